/*
 * A ProgressDialog that shows the app typeface on its title and message. The static show factory
 * sets the title, message, indeterminate and cancel options and shows the dialog in one call;
 * showing it runs onCreate, which looks up the platform title and message views and sets the font
 * on each.
 */
package com.brirelin.mobile.ecodm.customView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings("all")
public class CustomFontProgressDialog extends ProgressDialog {

	public CustomFontProgressDialog(Context context) {
		super(context);
	}
	
	public static CustomFontProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelMe) 
	{ 
		CustomFontProgressDialog dialog = new CustomFontProgressDialog(context); 
		dialog.setTitle(title); 
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate); 
		dialog.setCancelable(cancelable); 
		dialog.setOnCancelListener(cancelMe); 
		dialog.show(); 

		return dialog; 
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		// The superclass builds the dialog layout first, so the title and message lookups below
		// have views to find.
		super.onCreate(savedInstanceState); 

		// Récupère le titre et le message
		int alertTitleId = getContext().getResources().getIdentifier("alertTitle", "id", "android");
		final View alertTitle = findViewById(alertTitleId); 
		final View alertMessage = findViewById(android.R.id.message);

		// Applique la police personnalisée
		final Typeface customFont = FontOverride.applyCustomFont(getContext(), Typeface.NORMAL);

		// Either view may be absent from the platform layout, so each one is styled only when
		// found.
		if (alertTitle != null) {
			((TextView) alertTitle).setTypeface(customFont);
		}

		if (alertMessage != null) {
			((TextView) alertMessage).setTypeface(customFont);
		} 
	}
}
