/*
 * Builds a block view from an inflated layout: init sizes the title area, keeps a button and
 * styles a rounded content frame, then one of two loaders sets up that button for a mode and
 * returns this view for the caller to add. LoadView makes the button a clickable 190x70 scaled
 * control that calls the connection manager's showCertAlertPopup, and sets m_iMode to 1.
 * LoadView_Account makes it a non-clickable 220x50 scaled label and sets m_iMode to 2. A loader
 * must run after construction, because the button exists only once init has inflated the layout.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;

/**
 * 인증서 관련 화면 공통블럭에 대한 뷰
 * 
 */
public class CertBlock_View extends LinearLayout {
	
	/**
	 * Only the loaders set this: 1 after LoadView, 2 after LoadView_Account, and it stays 0 until
	 * one of them runs.
	 */
	public int m_iMode;      //1: service인증서안내 Mode에서 Load 
							  //2: service인증서로딩 Mode에서 Load
	public SUICloseXButton m_LoadCertBtn;
	public LinearLayout mContentFrame;
	
	public CertBlock_View(Context context) {
		super(context);
		init();
	}

	public CertBlock_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * 초기화
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(10282));
		inflater.inflate(R.layout.subviews_common_certblock_view, this);
		
		// These FrameLayout params fill the parent, so a FrameLayout that adds this view without
		// its own params stretches it over the whole area.
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		setOrientation(LinearLayout.VERTICAL);
		
		View _titleLayout = findViewById(R.id.title_area);
		// The title area takes the same height as every other view sized from
		// TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT.
		_titleLayout.getLayoutParams().height = TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT;
		
		m_LoadCertBtn = (SUICloseXButton)findViewById(R.id.LoadCertBtn);
		
		m_LoadCertBtn.setTextColor(Color.WHITE);
		
		mContentFrame = (LinearLayout)findViewById(R.id.contentFrame);
		
		float[] freamRadii = {7.0f,7.0f, 7.0f,7.0f, 7.0f,7.0f, 7.0f,7.0f};
		// The same 7.0 radius is passed in all eight radius entries, with one fixed colour value
		// for the frame background.
		mContentFrame.setBackgroundDrawable(DrawableFactory.createRoundRectDrawable(freamRadii, 0x51000000));
	}
	
	private void selectBtn()
	{
		App.getInstance().getConnectionManager().showCertAlertPopup();
	}
	
	/**
	 * service인증서 안내 Mode에서 Load
	 * @return
	 */
	public View LoadView() {		
		// This cast needs the button's parent in the inflated layout to be a LinearLayout; the
		// params are edited in place and set again so the scaled size takes effect.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)m_LoadCertBtn.getLayoutParams();
		params.width = ScreenScale.toScaledX(190);
		params.height = ScreenScale.toScaledY(70);
		m_LoadCertBtn.setLayoutParams(params);
		m_LoadCertBtn.setBackgroundDrawable(DrawableFactory.createDrawable(1));
		m_LoadCertBtn.setText(const_.S4(10283));
		ViewUtil.setTextSizeScaled(m_LoadCertBtn, 17);
		// A click goes through selectBtn to the connection manager's showCertAlertPopup, and this
		// view keeps nothing from it.
		m_LoadCertBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectBtn();
			}
		});
		m_iMode = 1;
		
		return this;
	}
	
	/**
	 * service인증서 안내 Mode에서 Load
	 * @return
	 */
	public View LoadView_Account() {		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)m_LoadCertBtn.getLayoutParams();
		params.width = ScreenScale.toScaledX(220);
		params.height = ScreenScale.toScaledY(50);
		m_LoadCertBtn.setLayoutParams(params);
		m_LoadCertBtn.setBackgroundDrawable(DrawableFactory.createDrawable(1));
		m_LoadCertBtn.setText(const_.S4(10284));
		ViewUtil.setTextSizeScaled(m_LoadCertBtn, 17);
		// No listener is set here. If LoadView ran earlier on this instance, its listener stays
		// attached, but with clickable off the button ignores taps.
		m_LoadCertBtn.setClickable(false);
		m_iMode = 2;
		
		return this;
	}
	
	public void Onresize() {
	}
}
