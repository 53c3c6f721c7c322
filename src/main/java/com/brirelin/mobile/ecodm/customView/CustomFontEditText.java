package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brirelin.mobile.ecodm.R;

/**
 * EditText with the app typeface. Code-built instances always get the default text colour and
 * background drawable; inflated ones only where the layout sets none.
 */
@SuppressWarnings("all")
public class CustomFontEditText extends EditText {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
	
	public CustomFontEditText(Context context) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, Typeface.NORMAL);
		setTypeface(customFont);
		addStyleEditText();
	}

	public CustomFontEditText(Context context, int style) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, style);
		setTypeface(customFont);
		addStyleEditText();
	}

	public CustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
		addStyleEditText(attrs);
	}

	public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
		addStyleEditText(attrs);
	}
	
	/*
	 * 
	 * Si pas de style défini en XML, on applique les valeurs par défaut
	 * 
	 */
	private void addStyleEditText()
	{
		this.setTextColor(getResources().getColor(R.color.txt_color_edittext));
		
		this.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.custom_edittext_global));
	}
	
	/*
	 * 
	 * Si pas de style défini en XML, on applique les valeurs par défaut
	 * 
	 */
	private void addStyleEditText(AttributeSet attrs)
	{
		// Without a textColor from the layout or its style, the default colour is used.
		TypedArray given = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.background});
		if (!given.hasValue(0))
		{
			this.setTextColor(getResources().getColor(R.color.txt_color_edittext));
		}
		
		// The default drawable applies only when the layout supplies no background, so
		// per-layout backgrounds survive.
		if (!given.hasValue(1))
		{
			this.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.custom_edittext_global));
		}
		given.recycle();
	}

}
