/*
 * Provides a scrolling vertical list of button labels that act as a single-choice radio group.
 * setUpBtnTitleArray rebuilds the labels from a title list, with a divider after each one, and
 * highlights the first. A click turns the label's view id back into an index, highlights that
 * label and reports the index and text to the registered S_News_Base.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ViewUtil;

public class S_News_RadioButton extends ScrollView implements View.OnClickListener {

	public LinearLayout mRadioGroup;
	public S_News_RadioButtonLabel[] mRadioRabel;
	public S_News_Base	mNewsBase;
	/**
	 * Label ids are this base plus the position, for example 1000, 1001 and 1002 for three titles.
	 * onClick subtracts the base to recover the position.
	 */
	public final int NEWS_RADIOBTN_ID = 1000;
	public int mCurBtnIndex;
	
	public S_News_RadioButton(Context context) {
		super(context);
		
		Init();
		
	}

	public S_News_RadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);

	    Init();
		
	}

	private  void Init() {
		
		mRadioGroup = new LinearLayout(this.getContext());
		mRadioGroup.setOrientation(LinearLayout.VERTICAL);
		this.addView(mRadioGroup);
		
	}
	
	public int getRadioBtnIndex() {
		return mCurBtnIndex;
	}
	
	/**
	 * When no listener is registered, a click changes neither the highlight nor mCurBtnIndex.
	 */
	public void onCheckedChanged(int _index) {
		if( mNewsBase != null ) {
			
			setOnbtn(_index);
			
			mNewsBase.radioButtonValueDidChange(_index, mRadioRabel[_index].getText().toString());
		}		
	}

	@Override
	public void onClick(View v) {
		onCheckedChanged(v.getId() - NEWS_RADIOBTN_ID);
	}
	
	public void setOnNewsRadioBrnListener(S_News_Base _newsBase) {
		mNewsBase = _newsBase;
	}
	
	/**
	 * The label at _index gets a dark background with white text and all others become transparent
	 * with black text. mCurBtnIndex changes only if _index is within the label array. This
	 * requires setUpBtnTitleArray to have built mRadioRabel first.
	 */
	public void setOnbtn(int _index) {

		for (int i = 0; i < mRadioRabel.length; i++) {
			if (i == _index) {
				mRadioRabel[i].setBackgroundColor(0xff484848);
				mRadioRabel[i].setTextColor(Color.WHITE);
				mCurBtnIndex = i;
			} 
			else {
				mRadioRabel[i].setBackgroundColor(Color.TRANSPARENT);
				mRadioRabel[i].setTextColor(Color.BLACK);
			}
		}
		
	}
	
	public void setUpBtnTitleArray(ArrayList<String> _titleA) {

		// Old labels are removed first, so calling this again replaces the list instead of
		// appending to it.
		mRadioGroup.removeAllViews();
		mRadioRabel = new S_News_RadioButtonLabel[_titleA.size()];

		for (int i = 0; i < _titleA.size(); i++) {

			mRadioRabel[i] = new S_News_RadioButtonLabel(this.getContext());
			mRadioRabel[i].setWidth(300);
			mRadioRabel[i].setText(_titleA.get(i));
			mRadioRabel[i].setGravity(Gravity.LEFT);
			mRadioRabel[i].setTextColor(Color.BLACK);
			ViewUtil.setTextSizeScaled(mRadioRabel[i], 14);
			mRadioRabel[i].setBackgroundColor(Color.WHITE);
			mRadioRabel[i].setId(NEWS_RADIOBTN_ID + i);
			mRadioRabel[i].setOnClickListener(this);

			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			param.leftMargin = 5;
			mRadioRabel[i].setLayoutParams(param);
			mRadioGroup.addView(mRadioRabel[i]);

			View lineView = new View(this.getContext());
			lineView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_tab));
			mRadioGroup.addView(lineView);

		}
		// Selecting index 0 here does not notify the listener, because only onCheckedChanged does
		// that. With an empty title list nothing is highlighted and mCurBtnIndex keeps its
		// previous value.
		setOnbtn(0);
		this.scrollTo(0, 0);
	}
}
