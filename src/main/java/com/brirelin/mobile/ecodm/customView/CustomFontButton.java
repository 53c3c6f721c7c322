package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.brirelin.mobile.ecodm.R;

@SuppressWarnings("all")
public class CustomFontButton extends Button {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	public CustomFontButton(Context context) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, Typeface.NORMAL);
		setTypeface(customFont);
		addStyleButton();
	}

	/**
	 * The style value goes only to FontOverride. The Button super constructor never sees it.
	 */
	public CustomFontButton(Context context, int style) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, style);
		setTypeface(customFont);
		addStyleButton();
	}

	public CustomFontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
		addStyleButton(attrs);
	}

	public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
		addStyleButton(attrs);
	}
	
	/*
	 * 
	 * Si pas de style défini en XML, on applique les valeurs par défaut
	 * 
	 */
	private void addStyleButton()
	{
		this.setTextColor(getResources().getColor(R.color.fond_appli));
		
		this.setBackgroundColor(this.getContext().getResources().getColor(R.color.fond_boutton_vert));
	}
	
	/*
	 * 
	 * Si pas de style défini en XML, on applique les valeurs par défaut
	 * 
	 */
	private void addStyleButton(AttributeSet attrs)
	{
		// Only when the layout, or its style, gives no textColor is the default text colour
		// applied.
		TypedArray given = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.background});
		if (!given.hasValue(0))
		{
			this.setTextColor(getResources().getColor(R.color.fond_appli));
		}
		
		// The same rule applies to the background, so a layout-supplied background is kept.
		if (!given.hasValue(1))
		{
			this.setBackgroundColor(this.getContext().getResources().getColor(R.color.fond_boutton_vert));
		}
		given.recycle();
	}

}
