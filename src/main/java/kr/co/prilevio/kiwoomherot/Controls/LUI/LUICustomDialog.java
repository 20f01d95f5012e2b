/*
 * Builds a themed, non-cancelable dialog from the luicustomdialog layout. Builder collects a
 * title, either a message or a custom content view, and up to three buttons, each made of a text
 * and an optional DialogInterface listener. Every setter returns the builder, so calls chain in
 * any order. create() inflates the layout, applies screen-scaled sizes, backgrounds and colors,
 * and hides every button whose text was never set. It also wraps each listener so that it receives
 * the built dialog and the matching BUTTON_ constant. The int overloads resolve string resources
 * through the builder's context at the moment they are called.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Adds nothing to Dialog beyond its two constructors; all layout and wiring happens in
 * Builder.create().
 */
public class LUICustomDialog extends Dialog {

	public LUICustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public LUICustomDialog(Context context) {
		super(context);
	}

	/**
	 * Holds plain public fields that are read only when create() runs, so changing them after
	 * create() does not affect a dialog already built.
	 */
	public static class Builder {
		public Context context;
		public String title;
		public String message;
		public String positiveButtonText;
		public String neturalButtonText;
		public String negativeButtonText;
		public android.content.DialogInterface.OnClickListener positiveButtonClickListener;
		public android.content.DialogInterface.OnClickListener neturalButtonClickListener;
		public android.content.DialogInterface.OnClickListener negativeButtonClickListener;
		public View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// Resolves the resource id at once through context.getText, so the context passed to
			// the constructor must be non-null; a non-null message makes create() ignore any
			// content view.
			this.message = context.getText(message).toString();
			return this;
		}

		public Builder setTitle(int title) {
			this.title = context.getText(title).toString();
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The view replaces the children of the content area only when message is still null at
		 * create() time.
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * A null listener still leaves the button visible, but no click handler is installed on
		 * it; only a null text hides the button.
		 */
		public Builder setPositiveButton(int positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
			this.positiveButtonText = context.getText(positiveButtonText).toString();
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNeturalButton(int neturalButtonText, android.content.DialogInterface.OnClickListener listener) {
			this.neturalButtonText = context.getText(neturalButtonText).toString();
			this.neturalButtonClickListener = listener;
			return this;
		}

		public Builder setNeturalButton(String neturalButtonText, android.content.DialogInterface.OnClickListener listener) {
			this.neturalButtonText = neturalButtonText;
			this.neturalButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, android.content.DialogInterface.OnClickListener listener) {
			this.negativeButtonText = context.getText(negativeButtonText).toString();
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, android.content.DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public LUICustomDialog create() {
			// The system service named by const_.S3(8785) is cast to LayoutInflater, which then
			// inflates the layout below without a parent.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(const_.S3(8785));
			final LUICustomDialog dialog = new LUICustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.luicustomdialog, null);
			// With cancel disabled, the back key does not dismiss the dialog; the wrapped
			// listeners receive the dialog, but create() never dismisses it, so closing it is up
			// to each listener.
			dialog.setCancelable(false);
			((LinearLayout) layout.findViewById(R.id.layoutRoot)).setMinimumWidth(ScreenScale.toScaledX(220));
			((LinearLayout) layout.findViewById(R.id.titleLayout)).setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.popup_title_bg));
			// The title label is styled with white text at a scaled size of 17 before the title
			// string is applied further down.
			LUILabel t = (LUILabel) layout.findViewById(R.id.title);
			t.setTextColor(layout.getResources().getColor(R.color.white));
			ViewUtil.applyTextSize(t, 17);
			LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.content);
			contentLayout.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.popup_contents_bg));
			// Sizes go through ScreenScale, so the 60 minimum height and the 270 maximum message
			// width follow the device scale rather than raw pixels.
			contentLayout.setMinimumHeight(ScreenScale.toScaledY(60));
			TextView m = (TextView) layout.findViewById(R.id.message);
			m.setTextColor(Color.BLACK);
			m.setBackgroundColor(layout.getResources().getColor(R.color.white));
			m.setMaxWidth(ScreenScale.toScaledX(270));
			((LinearLayout) layout.findViewById(R.id.bottomLayout)).setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.popup_button_bg));
			LUIButton positiveButton = (LUIButton) layout.findViewById(R.id.positiveButton);
			positiveButton.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.popup_btn));
			// Only the positive button gets the 3-unit padding on every side; the neutral and
			// negative buttons keep their layout padding.
			ViewUtil.applyPadding(positiveButton, 3, 3, 3, 3);
			LUIButton neturalButton = (LUIButton) layout.findViewById(R.id.neutralButton);
			neturalButton.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.popup_btn));
			LUIButton negativeButton = (LUIButton) layout.findViewById(R.id.negativeButton);
			negativeButton.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.popup_btn));
			// The layout fills the dialog's width and wraps its height.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			t.setText(title);

			// set the confirm button
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The anonymous handler captures the final dialog, so the listener
							// gets the dialog, not the clicked View, along with BUTTON_POSITIVE.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// GONE rather than INVISIBLE, so an unset button takes no space in the bottom row;
				// the neutral and negative branches below follow the same rule.
				positiveButton.setVisibility(View.GONE);
			}

			// set the neutral button
			if (neturalButtonText != null) {
				neturalButton.setText(neturalButtonText);
				if (neturalButtonClickListener != null) {
					neturalButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							neturalButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
				}
			} else {
				neturalButton.setVisibility(View.GONE);
			}

			// set the cancel button
			if (negativeButtonText != null) {
				negativeButton.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				negativeButton.setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Runs after the texts, listeners and content have been placed; the dialog is returned
			// without being shown, so the caller must call show().
			dialog.setContentView(layout);
			return dialog;
		}
	}

}
