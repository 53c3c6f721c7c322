package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Gives the app's font, read from assets through FontCache, for a text style.
 */
public class FontOverride {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	public static final String FONT_NORMAL = "fonts/DejaVuSans.ttf";
	public static final String FONT_BOLD = "fonts/DejaVuSans-Bold.ttf";
	public static final String FONT_ITALIC = "fonts/DejaVuSans-Oblique.ttf";

	/**
	 * style : 0 normal, 1 gras, 2 italique
	 */
	public static Typeface applyCustomFont(Context context, int style) {
		switch (style) {
			case Typeface.BOLD:
				return FontCache.getTypeface(FONT_BOLD, context);
			case Typeface.ITALIC:
				return FontCache.getTypeface(FONT_ITALIC, context);
			default:
				return FontCache.getTypeface(FONT_NORMAL, context);
		}
	}

	/**
	 * Le style est lu dans l'attribut android:textStyle du layout
	 */
	public static Typeface applyCustomFont(Context context, AttributeSet attrs) {
		return applyCustomFont(context, attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL));
	}
}
