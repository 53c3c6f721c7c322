package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brirelin.mobile.ecodm.R;

/**
 * TextView with the app typeface. Code-built instances always use txt_color; inflated ones keep
 * any textColor the layout or its style gives.
 */
@SuppressWarnings("all")
public class CustomFontTextView extends TextView {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	public CustomFontTextView(Context context) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, Typeface.NORMAL);
		setTypeface(customFont);
		addStyleTextView();
	}

	/**
	 * The style value picks the FontOverride font only. The TextView super constructor receives
	 * just the context.
	 */
	public CustomFontTextView(Context context, int style) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, style);
		setTypeface(customFont);
		addStyleTextView();
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
		addStyleTextView(attrs);
		
	}

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
		addStyleTextView(attrs);
	}
	
	/*
	 * 
	 * Si pas de style défini en XML, on applique les valeurs par défaut
	 * 
	 */
	private void addStyleTextView()
	{
		this.setTextColor(getResources().getColor(R.color.txt_color));
	}
	
	/*
	 * 
	 * Si pas de style défini en XML, on applique les valeurs par défaut
	 * 
	 */
	private void addStyleTextView(AttributeSet attrs)
	{
		// The default colour is applied only when the layout, or its style, gives no textColor.
		TypedArray given = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
		if (!given.hasValue(0))
		{
			this.setTextColor(getResources().getColor(R.color.txt_color));
		}
		given.recycle();
	}	

}
