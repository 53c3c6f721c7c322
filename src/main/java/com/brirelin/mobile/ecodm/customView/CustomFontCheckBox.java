/*
 * A CheckBox whose four constructors each set the typeface returned by
 * FontOverride.applyCustomFont right after the superclass constructor: code-built instances pass a
 * style, NORMAL when none is given, and inflated ones pass their XML attributes. No default text
 * colour or background is applied here.
 */
package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

@SuppressWarnings("all")
public class CustomFontCheckBox extends CheckBox {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
	
	public CustomFontCheckBox(Context context) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, Typeface.NORMAL);
		setTypeface(customFont);
	}

	/**
	 * The style reaches only the font lookup; the CheckBox itself is built from the context alone,
	 * without attributes.
	 */
	public CustomFontCheckBox(Context context, int style) {
		super(context);
		final Typeface customFont = FontOverride.applyCustomFont(context, style);
		setTypeface(customFont);
	}

	public CustomFontCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
	}

	public CustomFontCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final Typeface customFont = FontOverride.applyCustomFont(context, attrs);
		setTypeface(customFont);
	}
	
}
