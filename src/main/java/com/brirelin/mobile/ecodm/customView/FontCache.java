/*
 * Loads typefaces from the app assets by file name and keeps them in a static map, so later calls
 * for the same name reuse the first one.
 */
package com.brirelin.mobile.ecodm.customView;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

@SuppressWarnings("all")
public class FontCache {
	
	private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();
	
	public static Typeface getTypeface(String fontname, Context context)
	{
		Typeface typeface = fontCache.get(fontname);
		if(typeface == null)
		{
			try
			{
				typeface = Typeface.createFromAsset(context.getAssets(), fontname);
			}
			catch(Exception e)
			{
				// Failures are not stored, so each later call with that name tries the asset load
				// again.
				return null;
			}
			fontCache.put(fontname, typeface);
		}
		return typeface;
	}

}
