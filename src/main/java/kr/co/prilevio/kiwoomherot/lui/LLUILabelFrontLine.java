/*
 * Shows two LLUILabels in a LinearLayout: a wrap-content front label followed by a content label
 * that fills the rest. Text, color, font and fitting calls are forwarded to these labels. Content
 * text can be replaced, or appended as plain, colored or spanned text, optionally after
 * ViewUtil.wrapText. Both labels go through LLUILabel.setText, so their text is number-formatted
 * and fitted like a standalone label.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import unnamed.ViewUtil;

public class LLUILabelFrontLine extends LinearLayout {
	public LLUILabel front;
	public LLUILabel content;

	public LLUILabelFrontLine(Context context) {
		super(context);
		init();
	}

	public LLUILabelFrontLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LLUILabelFrontLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Every constructor builds the labels in code; front is added first so it comes before
	 * content.
	 */
	private void init() {
		front = new LLUILabel(getContext());
		front.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(front);

		content = new LLUILabel(getContext());
		content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(content);
	}

	public void setContentText(String str) {
		content.setText(str);
	}

	public void setContentTextWrapText(String str) {
		String wrapped = ViewUtil.wrapText(str);
		content.setText(wrapped);
	}
	
	public void setContentAppend(String str) {
		// Null or empty strings are ignored instead of being appended.
		if(TextUtils.isEmpty(str)){
			return;
		}
		content.append(str);
	}

	public void setContentAppendSpannableWrapText(String str, Object... obj) {
		String wrapped = ViewUtil.wrapText(str);
		content.appendSpannable(wrapped, obj);
	}

	public void setContentAppendWrapText(String str) {
		String wrapped = ViewUtil.wrapText(str);
		content.append(wrapped);
	}

	public void setContentAppendWrapText(String str, int iColor, boolean bold) {
		String wrapped = ViewUtil.wrapText(str);
		content.appendTextColor(wrapped, iColor, bold);
	}

	public void setContentLineSpacing(float lineSpacing) {
		// Converts dp to pixels for the extra line spacing: 4 dp at density 2 adds 8 px per line,
		// with the multiplier left at 1.
		float tmpDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing, getResources().getDisplayMetrics());
		content.setLineSpacing(tmpDensity, 1);
	}

	public void setFrontText(String fStr) {
		front.setText(fStr);
	}

	/**
	 * Sets both labels directly; a label's saved textColor only picks this up when the label is
	 * later disabled.
	 */
	public void setTextColor(int color) {
		front.setTextColor(color);
		content.setTextColor(color);
	}

	public void setTextColor(ColorStateList colors) {
		front.setTextColor(colors);
		content.setTextColor(colors);
	}

	public void setFont(UIFont __font) {
		front.setFont(__font);
		content.setFont(__font);
	}

	public LLUILabel getContent() {
		return content;
	}

	public LLUILabel getFront() {
		return front;
	}
	
	/**
	 * Applies to both labels, so front and content either both squeeze to fit or neither does.
	 */
	public void setTextAutoFit(boolean _b)
	{
		front.setTextAutoFit(_b);
		content.setTextAutoFit(_b);
	}
}
