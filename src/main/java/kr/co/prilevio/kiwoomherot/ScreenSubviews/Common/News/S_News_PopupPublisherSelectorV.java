/*
 * Shows a publisher selector made of a scrollable radio list and a settings button, and relays
 * events to an S_News_Base. The owner must call setOnPublisherListener first.
 * setUpNewsPopupPubSelectorDataA then passes that same S_News_Base to the radio list, and the
 * settings button calls it directly. getRadioBtnIndex reports the current choice, or -1 before any
 * titles have been set up.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.DrawableFactory;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class S_News_PopupPublisherSelectorV extends LinearLayout implements LinearLayout.OnClickListener {

	public S_News_RadioButton mNewsRaidoBtn;
	public LUIButton mSettingBtn;
	public S_News_Base	mNewsBase;
	
	public S_News_PopupPublisherSelectorV(Context context) {
		super(context);
		
		initNews_S_News_PopupPublisherSelectorV(context);		
	}

	public S_News_PopupPublisherSelectorV(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initNews_S_News_PopupPublisherSelectorV(context);
	}
	
	private void initNews_S_News_PopupPublisherSelectorV(Context context) {

		LayoutInflater li = (LayoutInflater)context.getSystemService(const_.S4(9428));
		li.inflate(R.layout.screensubview_common_news_popuppublisher, this);
		mSettingBtn = (LUIButton)findViewById(R.id.screensubview_common_news_publisher_settingbtn);
		mSettingBtn.setTextColor(Color.WHITE);
		mSettingBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		ViewUtil.setHeightScaled(mSettingBtn, 40);
		mSettingBtn.setOnClickListener(this);

        // The padding is a minimum-scaled 3 units, so the radio list keeps an inset from its
        // drawable background whatever the screen size.
        int radioBtnBkgPadding = ScreenScale.toScaledMin(3);

        S_News_RadioButton radioBtn = (S_News_RadioButton) findViewById(R.id.screensubview_common_news_publisher_radiobtn);
        radioBtn.setBackgroundDrawable(DrawableFactory.createDrawable(14));
        radioBtn.setPadding(radioBtnBkgPadding, radioBtnBkgPadding, radioBtnBkgPadding, radioBtnBkgPadding);
		
	}
	
	public void setOnPublisherListener(S_News_Base _newsBase) {
		mNewsBase = _newsBase;
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.screensubview_common_news_publisher_settingbtn:
			
			// This needs setOnPublisherListener to have been called before the button is clicked,
			// because mNewsBase is not null-checked here.
			mNewsBase.publsherSetBtnPressed();
			
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * The radio list picks up whatever mNewsBase is at the time of this call, so registering a
	 * listener afterwards does not reach the radio list. A null title list leaves everything
	 * unchanged.
	 */
	public void setUpNewsPopupPubSelectorDataA( ArrayList<String> _titleA ) {		
		
		if( _titleA == null ) return;
		
		mNewsRaidoBtn = null;
		mNewsRaidoBtn = (S_News_RadioButton) findViewById(R.id.screensubview_common_news_publisher_radiobtn);
		mNewsRaidoBtn.setOnNewsRadioBrnListener(mNewsBase);
		mNewsRaidoBtn.setUpBtnTitleArray(_titleA);
		
	}
	
	public int getRadioBtnIndex() {
		if (mNewsRaidoBtn == null)
			return -1;
		return mNewsRaidoBtn.getRadioBtnIndex();
	}

}
