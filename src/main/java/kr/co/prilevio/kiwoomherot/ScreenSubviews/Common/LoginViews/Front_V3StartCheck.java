/*
 * Runs a start-up check with V3MobileClient as a small state machine that advances each time
 * onResumeProc is called. Construction marks the main start activity as checking and sets the
 * state to V3CHECK_NONE. If the client is not installed, a non-cancelable popup offers two
 * buttons, and both finish the app. Otherwise the client is started, and procV3_End clears the
 * checking flag and calls BeginProcess(0) on the connection manager.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.AppSetting;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.V3MobileClient;

public class Front_V3StartCheck  extends Front_SubView_Base {
	public final static int V3CHECK_NONE			= -1;
	public final static int V3CHECK_INSTALL		= 0;
	public final static int V3CHECK_STARTREALTIME	= 1;
	
	public int mV3CheckState;
	public AppSetting m_AppSetting;
	 
	public boolean				m_bShowV3InstallCheck	= false;
	public boolean				m_bShowV3Realtime		= false;
	
	public Front_V3StartCheck(Context context) {
		super(context);
		init();
	}

	public Front_V3StartCheck(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Front_V3StartCheck(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		m_bShowV3InstallCheck = App.getInstance().getGlobalData().checkInstallPopup;
		m_bShowV3Realtime     = App.getInstance().getGlobalData().checkV3Realtime;
		
		App.getInstance().getMainStartActivity().m_bV3StartChecking = true;
		mV3CheckState = V3CHECK_NONE;
	} 
	/**
	 * Dispatches on the state left by the previous step. V3CHECK_NONE runs the full check,
	 * V3CHECK_INSTALL (set by the popup's first button) goes on to start the client, and
	 * V3CHECK_STARTREALTIME only finishes.
	 */
	public void onResumeProc() {
		switch (mV3CheckState) {
		case V3CHECK_NONE:
			procV3_CheckRooting();
			break;
		case V3CHECK_INSTALL:
			procV3_RTimeCheck();
			break;
		case V3CHECK_STARTREALTIME:
			procV3_End();
			break;
		default:
			break;
		}
	}
	
	public void procV3_CheckRooting() {
		procV3_CheckV3();
	}
	
	public void procV3_CheckV3() 
	{
		boolean isV3NotInstalled = V3MobileClient.isNotInstalled(App.getInstance().getMainStartActivity());
		if (isV3NotInstalled)
		{
			LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainStartActivity().getSystemService(const_.S4(9286));

			View v3CheckViews = inflater.inflate(R.layout.popup_mainframe_checkv3, null);

			// 메시지 Text개체 설정
			LUILabel textStock = (LUILabel) v3CheckViews.findViewById(R.id.popup_mainframe_check_v3install_msg);
			textStock.setText(const_.S4(9287));

			SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
			popup.initPopup(10, this, const_.S4(9288), null);
			popup.addBtn(const_.S4(9289), const_.S4(9290));
			popup.addContentView(v3CheckViews);
			popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

				// The state is set to V3CHECK_INSTALL before the app is finished, so a later
				// onResumeProc continues with procV3_RTimeCheck.
				@Override
				public void dialogBtn1() {
					V3MobileClient.ping(App.getInstance().getMainStartActivity());
					mV3CheckState = V3CHECK_INSTALL;
					App.getInstance().getConnectionManager().doAppFinish();
				}

				@Override
				public void dialogBtn2() {
					procV3_End();
					App.getInstance().getConnectionManager().doAppFinish();
				}

				@Override
				public void dialogBtn3() {

				}

			});
			popup.setCancelable(false);
			popup.show();
		}
		else 
		{
			procV3_RTimeCheck();
		}
	}
	
	/**
	 * The state is advanced before the client is started, so if onResumeProc runs again it only
	 * repeats procV3_End and does not start the client a second time.
	 */
	public void procV3_RTimeCheck() 
	{
		mV3CheckState = V3CHECK_STARTREALTIME;
		V3MobileClient.start(App.getInstance().getMainStartActivity(), true);
		procV3_End();
	}
	
	public void procV3_End() {
		App.getInstance().getMainStartActivity().m_bV3StartChecking = false;
		App.getInstance().getConnectionManager().BeginProcess(0);
	}
	@Override
	public void unLoadSubViews() {
		m_AppSetting = null;
		super.unLoadSubViews();
	}
}
