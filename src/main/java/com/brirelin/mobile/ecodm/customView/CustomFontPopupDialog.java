package com.brirelin.mobile.ecodm.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirelin.mobile.ecodm.R;

/**
 * Dialog whose content always comes from layout_custom_dialog, themed with R.style.Dialog. Build
 * it through Builder rather than the constructors.
 */
@SuppressWarnings("all")
public class CustomFontPopupDialog extends Dialog {

	public CustomFontPopupDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomFontPopupDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private String neutralButtonText;
		private View contentView;		

		private DialogInterface.OnClickListener 
		positiveButtonClickListener,
		negativeButtonClickListener,
		neutralButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * @param message
		 * @return
		 */

		public Builder setMessage(int message) {
			// The resource text is stored as a String, so any styling it carries does not reach
			// the dialog.
			this.message = context.getString(message);
			return this;
		}


		/**
		 * Set the Dialog title from resource
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog.
		 * If a message is set, the contentView is not
		 * added to the Dialog...
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			// The view is used only when no message has been set. A message always takes
			// precedence over it.
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			// Text and listener are stored together. Calling again replaces both, and a null
			// listener still leaves a visible button.
			this.positiveButtonText = context.getString(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = context.getString(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}


		/**
		 * Set the neutral button resource and it's listener
		 * @param neutralButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNeutralButton(int neutralButtonText, DialogInterface.OnClickListener listener) {
			this.neutralButtonText = context.getString(neutralButtonText);
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the neutral button text and it's listener
		 * @param neutralButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNeutralButton(String neutralButtonText, DialogInterface.OnClickListener  listener) {
			this.neutralButtonText = neutralButtonText;
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CustomFontPopupDialog create() {
			// The builder state is read once here. Later setter calls do not change a dialog
			// already created.
			final LayoutInflater inflater = 
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final CustomFontPopupDialog dialog = new CustomFontPopupDialog(context, R.style.Dialog);

			final View layout = inflater.inflate(R.layout.layout_custom_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// set the dialog title
			if (title != null && !title.equals(""))
			{
				((CustomFontTextView) layout.findViewById(R.id.title)).setText(title);
			}
			else {
				
				// The whole ln_title container is hidden, not just the text, so no empty title bar
				// is shown.
				layout.findViewById(R.id.ln_title).setVisibility(View.GONE);
			}

			// set the first button
			if (positiveButtonText != null) {
				((CustomFontButton) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
				// Clicks are forwarded with the dialog and BUTTON_POSITIVE. Nothing here dismisses
				// the dialog, so the listener must do it if needed.
				if (positiveButtonClickListener != null) {
					layout.findViewById(R.id.positiveButton)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog, BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no button text
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}

			// set the second button
			if (negativeButtonText != null) {
				((CustomFontButton) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					layout.findViewById(R.id.negativeButton)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The negative button follows the same rule: it passes BUTTON_NEGATIVE
							// and never auto-dismisses.
							negativeButtonClickListener.onClick(dialog, BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				// if no button text
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}

			// set the third button
			if (neutralButtonText != null) {
				((CustomFontButton) layout.findViewById(R.id.neutralButton)).setText(neutralButtonText);
				if (neutralButtonClickListener != null) {
					layout.findViewById(R.id.neutralButton)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The neutral button passes BUTTON_NEUTRAL and, like the others,
							// leaves dismissal to the listener.
							neutralButtonClickListener.onClick(dialog, BUTTON_NEUTRAL);
						}
					});
				}
			} else {
				// if no button text
				layout.findViewById(R.id.neutralButton).setVisibility(View.GONE);
			}

						//set the content view
			if (message != null) {
				((CustomFontTextView) layout.findViewById(R.id.message)).setText(message);
				
			  } 
			  else if (contentView != null) { 
				  ((LinearLayout)	layout.findViewById(R.id.content)).removeAllViews();
				  ((LinearLayout)	layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
			  }
			 

			// The title, buttons and content views have all been set before the layout is
			// installed.
			dialog.setContentView(layout);
			return dialog;
		}
	}

}
