/*
 * Takes the app from launch to the main trading screens. It checks runtime permissions and shows
 * an intro view, then runs a theme check. Only after that does it build the managers, start the
 * MTSService, and show the start-check and front views. Service messages reach HoneycombHandler,
 * which drives the TTSUIMainFrameWnd or forwards connection codes to ConnectionManager.
 * Secure-keypad and storage-picker results come back through onActivityResult and go to whichever
 * view registered itself through a setV_ setter. realGotoView swaps the contents of mMainFrame
 * between the front and the main window and schedules the first data requests on timers, while
 * other classes read shared state through getters: stock history, fee rates, the wing IO list,
 * pause time and exit flags.
 */
package kr.co.prilevio.kiwoomherot.proto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telvolin.cert.MTSCertCopy;
import com.telvolin.cert.MTSCertList;
import com.telvolin.cert.MTSCertLogon;
import com.telvolin.cert.MTSCertPasswd;
import com.telvolin.datamanager.MTSService;
import com.telvolin.ttsnet.TTSNetDataController;
import com.softsecurity.transkey.TransKeyActivity;
import com.cyvinix.StringTable;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.TimeZone;

import kr.co.prilevio.kiwoomherot.Animator.Common.CheGyulAnimator;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.KwansimDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.NoticeDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.UserRealTimeController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Front;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Front_Login;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Front_V3StartCheck;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Intro_Title;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Login_LoadingView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.MarketingPopup;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.MultiLoginSettingPopup;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_Deposit;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_IljiChart;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_JijungGeja;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_Withdraw;
import kr.co.prilevio.kiwoomherot.System.Etc.PermissionCheckView;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIMainFrameWnd;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIView;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManager;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.lui.SystemAlrimPopup;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.DeviceManager;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeDownloadManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;

import unnamed.DataEventListener;
import unnamed.HandlerRegistry;
import unnamed.IoDescriptor;
import unnamed.LoginPrefs;
import unnamed.MainActivityHolder;
import unnamed.PacketRecord;
import unnamed.PermissionRequester;
import unnamed.PrefsHelper;
import unnamed.RealtimeRegistration;
import unnamed.ReflectiveLog;
import unnamed.ScreenScale;
import unnamed.SettingsStore;
import unnamed.V3MobileClient;
import unnamed.ViewUtil;
import unnamed.BiotpRemoteManager;

@SuppressWarnings("hiding")
public class MainStartActivity<T> extends Activity implements DataEventListener, ConnectionManagerInterface {
	public static final String TAG = "MainStartActivity";

	public static final String MAINPREF_PUBCERT_INDEX = "PUBCERT_INDEX";

	/** 현재 View에 대한 상수값,현재는 쓰이지 않고 그냥 고정값인 0000으로 세팅함 */
	public static final String ThisViewID = "0000";	

	/** 인증서 비밀번호 자동입력에 의해서 사용되는 변수 */
	public static String mLoginCertPassword = "";

	// Copyed files backup check
	public String certificates_Completed, linkInfo_Completed, getCertFirst1;

	/**
	 * Request codes passed to startActivityForResult and switched on in onActivityResult to decide
	 * which registered view receives the returning keypad result. 4000 is the fixed code of the
	 * three-argument showSecurityKeypad overload, and 9999 marks a return from
	 * PermissionCheckView.
	 */
	public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD = 2000;
	public static final int EXTERNAL_ACTIVITY_PUBLICCERT_PWD = 2001;
	public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_SISE = 2002;
	public static final int EXTERNAL_ACTIVITY_PUBLICCERT = 2003;
	public static final int EXTERNAL_ACTIVITY_PUBLICCERT_PWD_CHANGE = 2004;
	public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_ONLINE = 2005;
	public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_JUMUN = 2006;
	public static final int EXTERNAL_ACTIVITY_WITHDRAW_PRICE = 2007;
	public static final int EXTERNAL_ACTIVITY_WITHDRAW_ACCOUNT = 2008;
	public static final int EXTERNAL_ACTIVITY_WITHDRAW_OTP = 2009;
	public static final int EXTERNAL_ACTIVITY_WITHDRAW_CERT = 2010;
	public static final int EXTERNAL_ACTIVITY_LOGIN_ID = 2011;
	public static final int EXTERNAL_ACTIVITY_LOGIN_PASSWORD = 2012;
	public static final int EXTERNAL_ACTIVITY_MULTILOGIN = 2013;
	public static final int EXTERNAL_ACTIVITY_JIJUNG_POPUP = 2014;
	public static final int EXTERNAL_ACTIVITY_DEPOSIT_PASSWORD = 2015;
	public static final int EXTERNAL_ACTIVITY_DEPOSIT_PRICE = 2016;
	public static final int EXTERNAL_ACTIVITY_JIJUNG_GEJA = 2017;
	public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_WITHDRAW = 2018;
	public static final int EXTERNAL_ACTIVITY_WEBSECURITYPASSOWORD = 2019;
	public static final int EXTERNAL_ACTIVITY_CERTPASSWORD = 4000;
	public static final int REQUEST_PERMISSION_RESULT = 9999;

	/**
	 * Request codes for storage-access tree picks. Each stores a pick that passes its suffix check
	 * in a preference and takes a persistable grant. 3001 then copies the tree on SDK 30 and up,
	 * 3002 loads it through MTSCertCopy.loadSAF_internal, and 3003 through loadSAF_common.
	 */
	public static final int EXTERNAL_SAF_OPEN = 3001;
	public static final int EXTERNAL_SAF_OPEN_FOR_READ = 3002;
	public static final int EXTERNAL_SAF_OPEN_FOR_READ_COMMON = 3003;

	/**
	 * Static, so the last picked URI is shared by every instance; it is assigned before the suffix
	 * check, so a rejected pick also replaces it.
	 */
	public static Uri savedUri;

	/**
	 * Created in makeAppReady before startSVC, because the service is started with this handler as
	 * its message target; sendMessageToActivity drops messages while it is still null.
	 */
	public HoneycombHandler mHoneycombHandler;
	public FrameLayout mMainFrame;
	public TTSUIMainFrameWnd mTTSUIMainFrameWnd;
	public Intro_Title mIntroView;

	public Front mFront;
	public Login_LoadingView mLoadingView;
	public SUIPopup mLoadingPopup;

	public LoginPrefs mUserInfo;	//아이디와 패스워드 정보

	public EditText mFocusEdit; 	

	public PrefsHelper	mMainPref;

	public AlertDialog.Builder m_alert;

	/**
	 * Null until startSVC(true) and again after startSVC(false); makeAppReady creates it before
	 * the AccountManager, which receives it in its constructor.
	 */
	public MTSService mService;

	public UserRealTimeController mUserRealtimeDataController;

	public SettingsStore g_pGlobalData;
	public GwansimManager mNewGwansimManager;// 관심그룹 관리자		
	public KwansimManager mKwansimManager;// 관심그룹 관리자
	public SelectedjongmokManager mHyunjongmokManager;// 현재 종목관련 관리자
	public JongmokMemoManager mJongmokMemoManager;
	public AccountManager mAccountManager;// 계좌관리자

	public NoticeDataController m_pNoticeDC;

	public HandlerRegistry globalNoti = new HandlerRegistry();

	/** 휴대폰 기기 정보 관련 (버전 정보 기타) */
	public DeviceManager mDeviceManager;		

	public ConnectionManager mConnectionManager;

	public ThemeManager m_themeManager;	
	public ThemeDownloadManager m_themeDownloadManager;

	/**
	 * Replaced on every sendSoosooFee call; the controller is built with this activity as
	 * receiver, and onDataEvent matches kind 87 and the fee IO name to read its reply.
	 */
	public WingDataController m_pWDC_SoosooFeeLevel;	

	public CheGyulAnimator g_pCheckGyulAniObj;

	public boolean isScrSetChanged;	

	public MTSCertCopy mCertCopy;
	public MTSCertLogon mCertLogonPopup;

	public MTSCertPasswd mCertPasswd;

	public LUINotiPopup mMultiLogin_Popup;
	public Toast mPopupToast;

	/**
	 * Stays true until the first onResume that gets past the start-check branch, so the
	 * security-state and install checks run only on later resumes.
	 */
	public boolean m_bFirstResume = true;
	public int m_nDeviceWidth, m_nDeviceHeight;
	
	/**
	 * Written in onPause and again in onStop, so the later onStop time wins; zero means no pause
	 * recorded, which checkStayingOver2HourOnAppPause treats as nothing to check.
	 */
	public long m_AppPauseTime;
	public boolean m_bStayingOver2HourOnAppPause;
	
	/**
	 * Set in onCreate so startPermissionCheck and the first onResume can tell a fresh creation
	 * from a return; that onResume clears it.
	 */
	public boolean isCreateView = false;

	/**
	 * Main-thread handler whose only code, 323, refreshes the certificate list; onResume posts it
	 * on every resume that does not return early for the start check.
	 */
	public Handler handlers = new Handler() {    	
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 323:
				MTSCertList.updateCertList();
				break;
			}
		}
	};

	/**
	 * Starts the theme download manager and reacts to its messages: what 100 asks whether the
	 * current theme needs updating, what 101 carries a Boolean result in obj. A theme needing no
	 * update, or a true result, continues startup through resumeStartProc. Otherwise a confirm
	 * popup offers to update the theme data with a progress view on mMainFrame, or to leave
	 * through exitAppPopupByTheme. Nothing else here calls resumeStartProc, so the rest of startup
	 * waits on one of those messages.
	 */
	private void checkTheme()
	{
		m_themeManager = new ThemeManager();
		m_themeDownloadManager = new ThemeDownloadManager(m_themeManager);
		m_themeDownloadManager.setCurrentHandler( new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				SUIPopup.SUIPopupDelegate delegate = new SUIPopup.SUIPopupDelegate() {					
					@Override
					public void popupFun2Btn() {
						exitAppPopupByTheme();
					}
					@Override
					public void popupFun1Btn()
					{
						m_themeDownloadManager.updateCurrentThemeData();
						m_themeDownloadManager.showProgress(MainStartActivity.this, mMainFrame );
					}
					@Override
					public void popupDismissed(int _btnIndex) {}
				};

				switch( msg.what )
				{
				case 100 : {
					if( m_themeDownloadManager.isNeedToUpdateCurrentTheme() ) {
						m_themeDownloadManager.showConfirmPopup( MainStartActivity.this, mMainFrame, delegate,
								String.format(StringTable.S5(13147),
										m_themeManager.getCurrentThemeInfo().strName),
										StringTable.S5(13148), 
										StringTable.S5(13149) );
					}
					else {
						resumeStartProc();
					}

					break;
				}
				case 101 : {
					if( !((Boolean)msg.obj).booleanValue() ) {
						m_themeDownloadManager.showConfirmPopup( MainStartActivity.this, mMainFrame, delegate,
								StringTable.S5(13145),
								StringTable.S5(13146), 
								StringTable.S5(13149) );
					}
					else {
						resumeStartProc();
					}
					break;
				}
				}
			};
		});

		m_themeDownloadManager.start();
	}

	/**
	 * One-button system popup shown when the theme step is refused; its button kills the process.
	 * m_alert is created here because makeAppReady, which otherwise creates it, may not have run
	 * yet on this path.
	 */
	private void exitAppPopupByTheme()
	{
		if (m_alert == null)
			m_alert = new AlertDialog.Builder(this);

		SUIPopup popup = new SUIPopup(this);
		popup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, StringTable.S5(13157), StringTable.S5(13158));
		popup.addBtn(StringTable.S5(13159));
		popup.setSystemPopupDelegate( new SUIPopup.SUISystemPopupDelegate() {
			@Override
			public void dialogBtn3() {}
			@Override
			public void dialogBtn2() {}
			@Override
			public void dialogBtn1() {
				
				android.os.Process.killProcess(android.os.Process.myPid());
				ViewUtil.releaseView(mMainFrame);
				System.gc();

			}
		});
		popup.show();
	}

	/**
	 * Builds the managers and starts the service in an order the calls depend on. The handler
	 * exists before startSVC hands it to the service, the service exists before AccountManager
	 * receives it, and DeviceManager exists before its phone and app details go to SetPhoneInfo
	 * and SetAppInfo. Only one of the two interest-group managers is created, chosen by
	 * App.mNewGwansim, so the getter for the other returns null.
	 */
	private void makeAppReady()
	{
		mUserInfo = new LoginPrefs();
		// The service reads the login ID as userId; the saved ID is loaded as accountId.
		mUserInfo.userId = mUserInfo.accountId;

		mHoneycombHandler = new HoneycombHandler();
		startSVC(true);
		g_pGlobalData = new SettingsStore();
		mDeviceManager = new DeviceManager(this); 

		new MarketingPopup().start();

		mHyunjongmokManager = new SelectedjongmokManager();
		if(App.mNewGwansim){
			mNewGwansimManager = new GwansimManager(this);
		}else{
			mKwansimManager = new KwansimManager(this);
		}
		mJongmokMemoManager = new JongmokMemoManager();
		mAccountManager = new AccountManager(this,mService);


		mMainPref = new PrefsHelper(this,StringTable.S5(13160));
		mUserRealtimeDataController = new UserRealTimeController();

		m_pNoticeDC = new NoticeDataController();
		MainActivityHolder.setActivity(this);		
		m_alert = new AlertDialog.Builder(this);

		// com.telvolin.datamanager.MTS Service 상에 중요 정보 셋팅
		mService.SetPhoneInfo(mDeviceManager.getLocalIp(),				
				mDeviceManager.getPhoneNumber(false),
				mDeviceManager.getMACAddress(),
				mDeviceManager.getDeviceId());

		// The format string and all three arguments come from the string table; parseInteger turns
		// each table entry into an Integer for the format.
		String appInfo = String.format(StringTable.S5(13164), ViewUtil.parseInteger(StringTable.S5(13161)),
				ViewUtil.parseInteger(StringTable.S5(13162)), ViewUtil.parseInteger(StringTable.S5(13163)));

		mService.SetAppInfo(mDeviceManager.getName(),
				mDeviceManager.getVersion(),
				appInfo,
				mDeviceManager.getSHA1());
	}

	/**
	 * Resumes the selected-stock manager; onResume calls it only when the connection state is 3
	 * and m_bSecureKeyboardStat is false.
	 */
	private void resumeManager()
	{
		getHyunjongmokManager().onManagerResume();
	}

	/**
	 * Second stage of startup, run once the theme step is settled. It prepares the managers, then
	 * recovers or backs up certificate files. On SDK 30 and up, whenever the preference does not
	 * already hold the marker string, it sets the first-cert flag and writes the marker so later
	 * starts skip this. Finally the start-check view is attached, and if a check is already in
	 * progress its resume step runs at once.
	 */
	private void resumeStartProc()
	{
		makeAppReady();
		this.backed_file_recovery();

		if (Build.VERSION.SDK_INT >= 30) {
			getCertFirst1 = ViewUtil.getPrefString(StringTable.S5(13165), "");
			if (!getCertFirst1.equalsIgnoreCase(StringTable.S5(13166))) {
				ViewUtil.setCertFirst(true);
				ViewUtil.putPrefString(StringTable.S5(13165), StringTable.S5(13166));
			}	
		}

		initV3StartCheck();
		if(m_bV3StartChecking)
		{
			mV3StartCheck.onResumeProc();
		}
	}

	/**
	 * The start-check view is created once and then reused, but it is added to mMainFrame on every
	 * call.
	 */
	private void initV3StartCheck()
	{
		if(mV3StartCheck == null)
			mV3StartCheck = new Front_V3StartCheck(this);

		mMainFrame.addView(mV3StartCheck);
	}

	/**
	 * Replaces the fill animator: the old one is released, and a new one is built on the
	 * application context and added to the main window, so mTTSUIMainFrameWnd must already exist.
	 * realGotoView and reloadMainFrame call this right after building a fresh window.
	 */
	private CheGyulAnimator setChegyulAni()
	{
		if( g_pCheckGyulAniObj != null ){
			//기존 애니메이션 객체 메모리 회수
			ViewUtil.releaseView(g_pCheckGyulAniObj);
		}
		g_pCheckGyulAniObj = new CheGyulAnimator(this.getApplicationContext());
		this.mTTSUIMainFrameWnd.addView(g_pCheckGyulAniObj);

		return g_pCheckGyulAniObj;	
	}

	/**
	 * Lazy version of setChegyulAni. It builds the animator on first use and attaches it only when
	 * the main window exists. An animator made while the window is null stays detached until
	 * setChegyulAni replaces it.
	 */
	public CheGyulAnimator getChegyulAni()
	{
		if( g_pCheckGyulAniObj == null ){
			g_pCheckGyulAniObj = new CheGyulAnimator(this.getApplicationContext());
			if( g_pCheckGyulAniObj != null && mTTSUIMainFrameWnd != null ){
				mTTSUIMainFrameWnd.addView(g_pCheckGyulAniObj);
			}
		}
		return g_pCheckGyulAniObj;
	}

	/**
	 * First visible stage. It inflates the layout, fills mMainFrame with the intro view, and
	 * starts the theme check whose messages lead on to resumeStartProc. Pause tracking is reset so
	 * no stale pause is seen. It runs from onCreate when permissions are already granted, or from
	 * the permission flow once they are.
	 */
	private void startHeroT()
	{
		setContentView(R.layout.main);
		mMainFrame = (FrameLayout) findViewById(R.id.MainFrame);

		//인트로 화면 부터 보여줌
		mIntroView = new Intro_Title(this, null);
		mMainFrame.addView(mIntroView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		checkTheme();
		
		m_AppPauseTime = 0;
		m_bStayingOver2HourOnAppPause = false;
	}

	public void getPinchAction(int kind)
	{

	}


	/**
	 * 남겨둔 인증서 파일들을 복구하는 작업 (SDK 30 미만은 인증서 백업)
	 */
	public void backed_file_recovery() {
		// The early return needs both preference flags to equal the same completed marker. If
		// either is not set, SDK 30 and up take the restore branch and older versions make a fresh
		// backup, so below SDK 30 backup_certificates runs on each start until both flags are set.
		String path = ViewUtil.getBasePath(this);
		this.certificates_Completed = ViewUtil.getPrefString(StringTable.S5(13172), "");
		this.linkInfo_Completed = ViewUtil.getPrefString(StringTable.S5(13173), "");

		if (certificates_Completed.equalsIgnoreCase(StringTable.S5(13174)) && 
				linkInfo_Completed.equalsIgnoreCase(StringTable.S5(13174))) { // both completed, return
			return;
		}
		// Android 11
		if (Build.VERSION.SDK_INT >= 30) {
			// The restore happens at most once on SDK 30 and up: the certificates flag is written
			// whether or not the backup path existed. The link-info flag is read again afterwards,
			// and the extra path is deleted only once both flags are complete.
			if (!certificates_Completed.equalsIgnoreCase(StringTable.S5(13174))) {
				String tmpPath = ViewUtil.getBasePath(this) + StringTable.S5(13175);
				File f = new File(tmpPath);
				if (f.exists()) {
					restore_NPKI_PRIV();
					ViewUtil.deletePath(path + StringTable.S5(13176));
					ViewUtil.deletePath(path + StringTable.S5(13177));
				}
				ViewUtil.putPrefString(StringTable.S5(13172), StringTable.S5(13174));
				linkInfo_Completed = ViewUtil.getPrefString(StringTable.S5(13173), "");
				if (linkInfo_Completed.equalsIgnoreCase(StringTable.S5(13174))) {
					ViewUtil.deletePath(path + StringTable.S5(13178));
				}
			}
		}
		else {
			backup_certificates();
		}
	}

	/**
	 * Deletes both destination paths first so each copy starts from an empty target, then copies
	 * the two table-named sources into them under the base path.
	 */
	public void backup_certificates() {
		String srcPath = ViewUtil.getBasePath(this) + StringTable.S5(13179);
		ViewUtil.deletePath(srcPath + StringTable.S5(13180));
		ViewUtil.deletePath(srcPath + StringTable.S5(13181));
		// file copy body
		String strCopyPath = srcPath + StringTable.S5(13180);
		ViewUtil.copyPath(StringTable.S5(13182), strCopyPath);

		strCopyPath = srcPath + StringTable.S5(13181);
		ViewUtil.copyPath(StringTable.S5(13183), strCopyPath);
	}

	/**
	 * Copies two items from the backup under the base path into the application data directory;
	 * the version check makes it a no-op below SDK 30, where backed_file_recovery backs up instead
	 * of restoring.
	 */
	public void restore_NPKI_PRIV() {
		String srcPath = ViewUtil.getBasePath(this) + StringTable.S5(13242);
		if (Build.VERSION.SDK_INT >= 30) {
			ViewUtil.copyPath(srcPath + StringTable.S5(13243), App.getInstance().getDataDir() + StringTable.S5(13244));
			ViewUtil.copyPath(srcPath + StringTable.S5(13245), App.getInstance().getDataDir() + StringTable.S5(13246));
		}
	}

	/**
	 * Routes each activity result by request code. Keypad results stop the connection wait
	 * indicator and go to the view registered for that code. Most targets are null-checked, but
	 * the account-password codes and 2003 call mAccountManager and mCertLogonPopup directly, so
	 * those must exist before such a keypad is opened. Permission, web-security and storage-picker
	 * results are handled inline.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
		case EXTERNAL_ACTIVITY_ACCOUNTPASSWORD:
		case EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_ONLINE:
		case EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_JUMUN:
		case EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_WITHDRAW:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			mAccountManager.onSecurityKeypadResult(requestCode, resultCode, data);
			break;
		case EXTERNAL_ACTIVITY_PUBLICCERT:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			mCertLogonPopup.onSecurityKeypadResult(requestCode, resultCode, data);
			break;
		case EXTERNAL_ACTIVITY_PUBLICCERT_PWD_CHANGE:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if(mCertPasswd != null){
				mCertPasswd.onSecurityKeypadResult(requestCode, resultCode, data);	
			}
			break;
		case EXTERNAL_ACTIVITY_WITHDRAW_PRICE:
		case EXTERNAL_ACTIVITY_WITHDRAW_ACCOUNT:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if( m_viewWithdraw != null ) {
				m_viewWithdraw.onSecurityKeypadResult(requestCode, resultCode, data);			}
			break;

		case EXTERNAL_ACTIVITY_WITHDRAW_OTP:           
		case EXTERNAL_ACTIVITY_WITHDRAW_CERT:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if (m_popupWithdraw != null) {
				m_popupWithdraw.onSecurityKeypadResult(requestCode, resultCode, data);
			}
			break;		

		case EXTERNAL_ACTIVITY_LOGIN_ID:
		case EXTERNAL_ACTIVITY_LOGIN_PASSWORD:
		case EXTERNAL_ACTIVITY_CERTPASSWORD:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if( m_frongLogin != null ) {
				m_frongLogin.onSecurityKeypadResult(requestCode, resultCode, data);
			}
			break;

		// Return from PermissionCheckView. Result 0 rechecks the permissions: if any are still
		// missing the screen is relaunched with state 5, and if none are, the app starts. Result 4
		// means the screen finished, so the app starts. Result 6 only records the state, and
		// onResume then rechecks, since it skips that only for 4 and 5. Any other result
		// relaunches with state 5. When starting from here, onStart is called by hand.
		case REQUEST_PERMISSION_RESULT : {
			if( m_pCheck == null ) {
				m_pCheck = new PermissionRequester(this);
			}
			// The requester is released before checkPermissions is called on it again below.
			m_pCheck.release();

			String value = StringTable.S5(13199);
			if( resultCode == 0 )
			{
				if( (m_nPermissionCheck = m_pCheck.checkPermissions()) != 0 )
				{
					m_nPermissionCheck = 5;
					Intent intent = new Intent( this, PermissionCheckView.class );
					intent.putExtra(value, m_nPermissionCheck);
					startActivityForResult( intent, REQUEST_PERMISSION_RESULT );
				}
				else {
					this.startHeroT();
					onStart();
				}
			}
			else if( resultCode == 4 )
			{
				// 권한 설정이 제대로 끝나면 result값이 4로 옴.
				m_nPermissionCheck = 0;
				this.startHeroT();
				onStart();
			}
			else if( resultCode == 6 ){
				m_nPermissionCheck = resultCode;
			}
			else
			{
				m_nPermissionCheck = 5;
				
				Intent intent = new Intent( this, PermissionCheckView.class );
				intent.putExtra(value, m_nPermissionCheck);
				startActivityForResult( intent, REQUEST_PERMISSION_RESULT );
			}
			// falls through
		}
		// Result 0 reads one extra and discards it. Any other result builds a request string from
		// two extras, with a table substitution applied to the second, and hands it to the
		// registered daily chart view. data must then carry the second extra, since replace is
		// called on it without a null check.
		case EXTERNAL_ACTIVITY_WEBSECURITYPASSOWORD: {
			if( resultCode == 0 )
			{
				if(data != null)
				{	
					data.getStringExtra(StringTable.S5(13200));
				}
			}
			else
			{
				if(data != null)
				{
					String firstExtra = data.getStringExtra(StringTable.S5(13201));
					String secondExtra = data.getStringExtra(StringTable.S5(13202));
					secondExtra = secondExtra.replace(StringTable.S5(13203), StringTable.S5(13204));

					String sendContent = StringTable.S5(13205)	+ firstExtra + StringTable.S5(13206)
							+ secondExtra + StringTable.S5(13207);

					if( m_iljichart != null )
					{
						m_iljichart.onSecurityKeypadResult(requestCode, resultCode, data, sendContent);			}		
				}
			}
			break;

		}
		case EXTERNAL_SAF_OPEN:
			if(data != null && resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				savedUri = uri;
				// In its simplest form, the URI for the top-level of the tree that was selected.
				String treePlainPath = data.getData().toString().substring(
						uri.toString().length() - 9);

				// The last nine characters of the picked URI must equal a table string. A
				// different tree shows a toast and reopens the picker, and break leaves before
				// anything is saved or granted.
				if (!StringTable.S5(13195).equals(treePlainPath)) 
				{
					Toast.makeText(getApplicationContext(), StringTable.S5(13196), Toast.LENGTH_SHORT).show();
					MTSCertCopy.openSAF_documentTree();
					break;
				}
				String urilocal = uri.toString();

				ViewUtil.putPrefString(StringTable.S5(13194), urilocal); // urilocal saving
				// The read bit is kept only if the picker granted it, while the write bit is
				// always requested. The grant is made persistable so the tree stays reachable
				// after restart; takePersistableUriPermission exists only from API 19, hence the
				// check.
				int takeFlags = (data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) |
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

				if (Build.VERSION.SDK_INT >= 19) {
					getApplicationContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
				} 

				if (Build.VERSION.SDK_INT >= 30) { // Android 11
					// Only SDK 30 and up copy the tree's contents right away; older versions keep
					// just the saved URI and grant.
					ViewUtil.copyDir(this, uri);
				} 
			}
			break;

		case EXTERNAL_SAF_OPEN_FOR_READ:
			if(data != null && resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				savedUri = uri;
				String treePlainPath = data.getData().toString().substring(
						uri.toString().length() - 9);

				if (!StringTable.S5(13195).equals(treePlainPath)) {
					Toast.makeText(getApplicationContext(), StringTable.S5(13196), Toast.LENGTH_SHORT).show();
					MTSCertCopy.openSAF_documentTree_forRead();
					break;
				}

				String urilocal = uri.toString();
				ViewUtil.putPrefString(StringTable.S5(13194), urilocal); // urilocal saving

				int takeFlags = (data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) |
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

				if (Build.VERSION.SDK_INT >= 19) {
					getApplicationContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
				}

				// Unlike 3001, this pick is loaded into the certificate list on every version, not
				// only on SDK 30 and up.
				MTSCertCopy.loadSAF_internal(uri);
			}
			break;

		case EXTERNAL_SAF_OPEN_FOR_READ_COMMON:
			if(data != null && resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				savedUri = uri;
				// This code checks a four-character suffix against a different table string and
				// stores the URI under its own preference key, so it does not overwrite the tree
				// saved by 3001 and 3002. A mismatch reopens the same read picker that 3002 uses.
				String etc = data.getData().toString().substring(uri.toString().length() - 4);

				if (!StringTable.S5(13197).equals(etc)) {
					Toast.makeText(getApplicationContext(), StringTable.S5(13196), Toast.LENGTH_SHORT).show();
					MTSCertCopy.openSAF_documentTree_forRead();
					break;
				}
				String urilocal = uri.toString();
				ViewUtil.putPrefString(StringTable.S5(13198), urilocal); // urilocal saving

				int takeFlags = (data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) |
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

				if (Build.VERSION.SDK_INT >= 19) {
					getApplicationContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
				}

				MTSCertCopy.loadSAF_common(uri);
			}
			break;

		case EXTERNAL_ACTIVITY_MULTILOGIN:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if(m_multiLoginPopup != null) {
				m_multiLoginPopup.onSecurityKeypadResult(requestCode, resultCode, data);
			}
			break;

		case EXTERNAL_ACTIVITY_JIJUNG_POPUP:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if( m_jijungPopup != null ) {
				m_jijungPopup.onSecurityKeypadResult(requestCode, resultCode, data);
			}
			break;

		case EXTERNAL_ACTIVITY_DEPOSIT_PASSWORD:
		case EXTERNAL_ACTIVITY_DEPOSIT_PRICE:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if( m_viewDeposit != null ) {
				m_viewDeposit.onSecurityKeypadResult(requestCode, resultCode, data);				
			}
			break;

		case EXTERNAL_ACTIVITY_JIJUNG_GEJA:
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if(m_jijungGeja != null){
				m_jijungGeja.onSecurityKeypadResult(requestCode, resultCode, data);
			}
			break;
		}
	}

	/**
	 * Permission state shared by the lifecycle methods. 0 means granted and gates all work in
	 * onPause and onResume. Nonzero values come from checkPermissions or from the permission
	 * screen's result, and onResume skips rechecking while the value is 4 or 5.
	 */
	public int m_nPermissionCheck = 0;
	public PermissionRequester m_pCheck;
	/**
	 * Registers this activity with App and sets a StrictMode policy that permits everything on
	 * this thread, including disk and network work. It then either starts the intro at once or
	 * leaves startup to the permission result. isCreateView is set before startPermissionCheck so
	 * that method does not start the app a second time. The BiotpRemoteManager service is bound
	 * here and again in onRestart, matching the unbind in onStop.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		ReflectiveLog.logFiltered(false, StringTable.S5(13208), StringTable.S5(13209));
		super.onCreate(savedInstanceState);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		((App)getApplication()).setMainStartActivityContext(this);
		isCreateView = true;
		m_bExit=false;

		startPermissionCheck();
		if( m_nPermissionCheck == 0 )
		{
			startHeroT();
		}
		
		BiotpRemoteManager.getInstance().bindService(this);
	}

	/**
	 * Asks the requester which permissions are missing and stores the answer in
	 * m_nPermissionCheck. A nonzero answer opens PermissionCheckView for a result under code 9999.
	 * Zero starts the app only outside the call made from onCreate, which starts it itself, and
	 * then calls onStart by hand.
	 */
	public void startPermissionCheck()
	{
		if( m_pCheck == null ) {
			m_pCheck = new PermissionRequester(this);
		}

		if( (m_nPermissionCheck = m_pCheck.checkPermissions()) != 0 )
		{
			Intent intent = new Intent( this, PermissionCheckView.class );
			String value = StringTable.S5(13281);
			intent.putExtra(value, m_nPermissionCheck);

			startActivityForResult( intent, REQUEST_PERMISSION_RESULT );

		}
		else {
			if( !isCreateView ) {
				startHeroT();
				onStart();
			}
		}
	}

	/**
	 * m_pCheck is set only once startPermissionCheck or the permission result has run, so calling
	 * this earlier dereferences null.
	 */
	public ArrayList<String> getPermissionList() {
		return m_pCheck.getPermissionList();
	}

	/**
	 * Updates the intro text only while the intro view exists; realGotoView nulls it once the
	 * front or main window replaces it.
	 */
	public void setIntroDnloadState(String _downState)
	{
		if( mIntroView != null ) {
			mIntroView.setDispText(_downState);
		}
	}


	public void setIntroVersionString(String _verStr)
	{
	}


	public MTSService getService() { return mService; }


	public SelectedjongmokManager getHyunjongmokManager() { return mHyunjongmokManager; }
	
	public NoticeDataController getNoticeDC(){ return m_pNoticeDC; }
	public KwansimManager getKwansimManager() { return mKwansimManager; }
	public GwansimManager getNewGwansimManager() { return mNewGwansimManager; }
	public JongmokMemoManager getJongmokMemoManager() { return mJongmokMemoManager; }

	public AccountManager getAccountManager() { return mAccountManager; }

	public SettingsStore getGlobalData() { return this.g_pGlobalData; }

	public TTSUIMainFrameWnd getTTSUIMainFrameWnd() { return mTTSUIMainFrameWnd; }


	/**
	 * Starting does nothing while a service exists. Otherwise it builds a new service and a new
	 * ConnectionManager, and starts the service with mHoneycombHandler and that manager's main
	 * connection address. Stopping calls Stop and clears the reference, so getService returns null
	 * afterwards and a later start creates a fresh service.
	 */
	public void startSVC(boolean bStart)
	{
		if (bStart)
		{
			if(mService == null)
			{
				mService = new MTSService(this, 6, StringTable.S5(13282));	         

				if(mService != null)
				{									
					mConnectionManager = new ConnectionManager();

					mService.Start(mHoneycombHandler, getConnectionManager().getMainConnectionAddress());
					mService.SetDebugInfo(0); //release - 0 /debug - 1
				}
			}            
		}
		else
		{
			if(mService != null)
			{
				mService.Stop();
				mService = null;
			}

		}
	}

	/**
	 * 서비스 종료
	 */
	public void AppDestroy()
	{			
		startSVC(false);	//service stop/real cancel
	}	

	public UserRealTimeController getUserRealtimeDataController() {
		return this.mUserRealtimeDataController;
	}

	/**
	 * Views that currently own a secure keypad request. Each is set through its setV_ method and
	 * read in onActivityResult to deliver the result, so a view that has not registered does not
	 * receive it.
	 */
	public Theme_V_Withdraw m_viewWithdraw = null;
	public Theme_V_Deposit m_viewDeposit = null;
	public Theme_V_Withdraw.ConfirmPopup m_popupWithdraw = null;
	public Front_Login m_frongLogin = null;

	public MultiLoginSettingPopup m_multiLoginPopup = null;
	public Theme_V_JijungGeja.JijungConfirmPopup m_jijungPopup = null;

	public Front_V3StartCheck mV3StartCheck;
	public Theme_V_JijungGeja m_jijungGeja = null;
	public Theme_V_IljiChart m_iljichart = null;
	/**
	 * When true, the next onResume skips resumeManager; onResume resets it to false every time it
	 * passes the permission gate.
	 */
	public boolean m_bSecureKeyboardStat = false;

	public String menuID;

	/**
	 * While true, resumeStartProc and onResume hand control to the start-check view's resume step.
	 * onResume then returns before the security checks, the m_bFirstResume update and the
	 * certificate-list refresh.
	 */
	public boolean m_bV3StartChecking = false;


	/**
	 * Stops the service, then ends the whole process unless m_bExit shows an exit is already under
	 * way; exitAppForPermission sets that flag before it finishes the activity.
	 */
	@Override
	public void onDestroy() 
	{
		ReflectiveLog.logFiltered(false, StringTable.S5(13210), StringTable.S5(13211));

		startSVC(false);	//service stop/real cancel
		
		if( !m_bExit ) {
			android.os.Process.killProcess(android.os.Process.myPid());
			m_bExit = true;
		}

		super.onDestroy();
	}

	/**
	 * Back is always consumed and turned into the exit confirmation popup, so the default back
	 * handling never finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			exitAppPopup();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Marker compared with table strings. One value seen in onPause finishes the app and resets
	 * the marker to empty; another seen in onResume reshows the multi-login popup.
	 */
	public String mMultiLogin_Home = "";

	/**
	 * Does its work only once permissions are granted. It records the pause time for the two-hour
	 * check and pauses the selected-stock manager when the connection state is 3, the same state
	 * onResume requires before resuming it.
	 */
	@Override
	public void onPause()
	{
		ReflectiveLog.logFiltered(false, StringTable.S5(13212), StringTable.S5(13213));

		if( m_nPermissionCheck == 0 )
		{
			if( mMultiLogin_Home != null && mMultiLogin_Home.equals(StringTable.S5(13214)) ) {
				getConnectionManager().doAppFinish();
				mMultiLogin_Home = "";
			}

			m_AppPauseTime = System.currentTimeMillis();
			if( mConnectionManager != null && getConnectionManager().getConnectionManagerState() == 3 )
			{
				getHyunjongmokManager().onManagerPause();
			}
		}
		super.onPause();
	}

	/**
	 * Forces the default time zone on every resume. With permissions granted it runs, in order,
	 * the multi-login popup, the touch flags, the two-hour check and the manager resume. The
	 * start-check path returns early. Without permissions, any resume other than the one right
	 * after onCreate rechecks them, unless the permission screen is already in progress.
	 */
	@Override
	public void onResume()
	{
		ReflectiveLog.logFiltered(false, StringTable.S5(13217), StringTable.S5(13218));
		setTimeZoneAsiaSeoul(StringTable.S5(13219));

		if( m_nPermissionCheck == 0 )
		{
			// createView를 거쳐 onResume이 호출되는 경우
			if( isCreateView ) {
				isCreateView = false;
			}

			if( mMultiLogin_Popup != null && !mMultiLogin_Popup.isShow() && mMultiLogin_Home.equals(StringTable.S5(13220)) ) {
				mMultiLogin_Popup.showDialog();
			}

			initTouchVariables();
			checkStayingOver2HourOnAppPause();
			
			if( mConnectionManager != null && getConnectionManager().getConnectionManagerState() == 3 ) 
			{
				if( !m_bSecureKeyboardStat)
				{
					resumeManager();
				}
			}
			m_bSecureKeyboardStat = false;

			if( m_bV3StartChecking ) {
				mV3StartCheck.onResumeProc();
				super.onResume();
				return;
			}
			if( !m_bFirstResume )
			{

				// The boolean security state is mapped to 9 or 1. Only 9 marks the connection
				// manager and shows its error popup, and only when a connection manager exists.
				int nSecurityState = V3MobileClient.checkSecurityState() ? 9 : 1;
				String strMessage = StringTable.S5(13221);


				//V3 설치된 상태에서 Rooting 감지 되었을 때
				if(nSecurityState == 9){
					if(this.mConnectionManager!=null) {
						this.mConnectionManager.m_RC  = true;
						this.mConnectionManager.showErrorRootingPopup(strMessage, StringTable.S5(13222), 0);
					}
				}

				// If the client is not installed, a popup whose only button pings the client and
				// finishes the app is shown; otherwise the client is started.
				if( V3MobileClient.isV3Installed(this) == false )
				{
					SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
					popup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, strMessage, StringTable.S5(13223));
					popup.addBtn(StringTable.S5(13224));
					popup.setSystemPopupDelegate( new SUIPopup.SUISystemPopupDelegate() {
						@Override
						public void dialogBtn3() {}

						@Override
						public void dialogBtn2() {}

						@Override
						public void dialogBtn1() {
							V3MobileClient.ping(App.getInstance().getMainStartActivity());
							App.getInstance().getConnectionManager().doAppFinish();
						}
					});
					popup.show();
				}
				else{ // resume일때 정상
					V3MobileClient.start(App.getInstance().getMainStartActivity(), true);
				}
			}
			m_bFirstResume = false;
			// createView가 호출되지 않고 onResume이 호출되는 경우 (권한창에 있다가 홈에 갔다가 다시 앱 실행하는 경우)
		} else {
			if( isCreateView ) {
				isCreateView = false;
			}else if( m_nPermissionCheck != 5 && m_nPermissionCheck != 4 ) {
				startPermissionCheck();
			}
		}
		
		// Posted rather than called directly, so the certificate-list refresh runs after this
		// onResume has returned.
		Message msg = handlers.obtainMessage( 323 );
		handlers.sendMessage(msg);

		super.onResume();
	}


	@Override
	public void onRestart() {
		super.onRestart();
		// Rebinds because onStop unbinds; the first bind happens in onCreate.
		BiotpRemoteManager.getInstance().bindService(this);
	}

	/**
	 * Also called by hand from the permission flow after startHeroT, so the readiness log of the
	 * remote manager can run outside the normal lifecycle.
	 */
	@Override
	public void onStart() {
		ReflectiveLog.logFiltered(false, StringTable.S5(13225), StringTable.S5(13226));
		super.onStart();
		boolean isReady = BiotpRemoteManager.getInstance().isReady(this);
		String strlog = StringTable.S5(13227) + String.valueOf(isReady) + StringTable.S5(13228);
		ReflectiveLog.logFiltered(false, StringTable.S5(13229), strlog);
	}

	@Override
	public void onStop()
	{
		ReflectiveLog.logFiltered(false, StringTable.S5(13230), StringTable.S5(13231));
		// Unbinds the remote manager and closes any open notice popup; the pause time written here
		// overwrites the one from onPause.
		BiotpRemoteManager.getInstance().unbindService();
		m_AppPauseTime = System.currentTimeMillis();
		
		if( m_pNoticeDC != null ) {
			m_pNoticeDC.closeNotiPopup();
		}

		super.onStop();
	}

	/**
	 * Returns true when the screen is too small. That means under 8 inches diagonal and, with the
	 * longer side taken as width, under 1024 wide or under 600 high. For example, 1080 by 1920
	 * pixels at 400 dpi gives sqrt(2.7 squared plus 4.8 squared), about 5.5 inches. Swapped to
	 * 1920 by 1080 it passes both limits, so the result is false. Any screen of 8 inches or more
	 * returns false before the pixel test.
	 */
	public boolean checkScreenSize()
	{
		final DisplayMetrics dm = new DisplayMetrics();

		int osVersion = android.os.Build.VERSION.SDK_INT;

		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Below API 13 the metrics are used as reported; from 13 on, the raw display size is read
		// by reflection.
		if( osVersion < 13 )
		{
			m_nDeviceWidth = dm.widthPixels;
			m_nDeviceHeight = dm.heightPixels;
		}
		else
		{
			getScreenSize_API13();
		}

		Double x = Math.pow(m_nDeviceWidth / dm.xdpi, 2), y = Math.pow(m_nDeviceHeight / dm.ydpi, 2);
		// 대각선 길이 inch 값
		double screenInches = Math.sqrt(x + y);

		if( screenInches >= 8 ){
			return false;
		}

		int nTempWidth = m_nDeviceWidth, nTempHeight = m_nDeviceHeight;

		if( nTempWidth < nTempHeight )
		{
			nTempWidth = m_nDeviceHeight;
			nTempHeight = m_nDeviceWidth;
		}

		if(nTempWidth < 1024 || nTempHeight < 600 )
		{
			return true;
		}

		return false;
	}

	/**
	 * Reads getRawWidth and getRawHeight by reflection, then swaps the pair when needed so that
	 * width is the shorter side in portrait and the longer side in landscape. A reflection failure
	 * is only printed and leaves the previous values in place. Any value still zero falls back to
	 * 1280 by 800 in finally, so callers never get a zero size from here.
	 */
	private void getScreenSize_API13()
	{
		try
		{
			Display display = this.getWindowManager().getDefaultDisplay();
			Method mGetRawW = Display.class.getMethod("getRawWidth");
			Method mGetRawH = Display.class.getMethod("getRawHeight");

			m_nDeviceWidth = (Integer) mGetRawW.invoke(display);
			m_nDeviceHeight = (Integer) mGetRawH.invoke(display);

			int nTempWidth = m_nDeviceWidth, nTempHeight = m_nDeviceHeight;
			Configuration config = getResources().getConfiguration();
			// portrait
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if( nTempWidth > nTempHeight )
				{
					nTempWidth = m_nDeviceHeight;
					nTempHeight = m_nDeviceWidth;

					m_nDeviceWidth = nTempWidth;
					m_nDeviceHeight = nTempHeight;
				}
			}

			// landscape
			else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				if( nTempWidth < nTempHeight )
				{
					nTempWidth = m_nDeviceHeight;
					nTempHeight = m_nDeviceWidth;

					m_nDeviceWidth = nTempWidth;
					m_nDeviceHeight = nTempHeight;
				}
			}
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if( m_nDeviceWidth == 0 ){
				m_nDeviceWidth = 1280;
			}
			if( m_nDeviceHeight == 0 ){
				m_nDeviceHeight = 800;
			}
		}
	}

	/**
	 * Shows a one-button popup that finishes the app when checkScreenSize reports a small screen,
	 * and returns whether it did so.
	 */
	public boolean checkScreenPopup(){
		if(checkScreenSize()) {

			SUIPopup popup = new SUIPopup(this);
			popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, StringTable.S5(13186), StringTable.S5(13187));
			popup.addBtn(StringTable.S5(13188));

			popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {							
				@Override
				public void dialogBtn3() {
				}

				@Override
				public void dialogBtn2() {
				}

				@Override
				public void dialogBtn1() {
					getConnectionManager().doAppFinish();
					ViewUtil.releaseView(mMainFrame);
					System.gc();
				}
			});			
			popup.show();
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// On API 24 and up, the scale is reset to the frame's visible area: window size minus the
		// frame's offset in the window, so 1080 by 2340 with an offset of (0, 63) gives 1080 by
		// 2277. The main window is rebuilt only if one exists, which leaves the intro and front
		// stages untouched.
		if( Build.VERSION.SDK_INT >= 24 ){
			runOnUiThread( new Runnable(){
				@Override
				public void run(){						
					DisplayMetrics metrics = getResources().getDisplayMetrics();
					final int realW = metrics.widthPixels, realH = metrics.heightPixels;
					final int[] offsets = new int[2];
					mMainFrame.getLocationInWindow( offsets );

					ScreenScale.setup(0, 0, realW-offsets[0], realH-offsets[1]);
					if( mTTSUIMainFrameWnd != null )
					{
						reloadMainFrame();	
					}
				}
			} );
		}
	}


	/**
	 * Rebuilds the main window at the new scaled size, as the main branch of realGotoView does.
	 * TTSUIView.SetContext must run before the window is constructed. A disabled 1 by 0 EditText
	 * takes focus so no visible field opens the keyboard. After 500 ms the screen settings, the
	 * animator, the selected-stock request, notification 1005 and the fee query are redone. Every
	 * child of mMainFrame is removed first.
	 */
	public void reloadMainFrame() // 메인프레임 세팅 따로 분리 시킴 
	{
		this.mMainFrame.removeAllViews();

		TTSUIView.SetContext(this);//TTSUIMainframwnd 가장큰 view,  Call First!!!!
		mTTSUIMainFrameWnd = new TTSUIMainFrameWnd(0, 0, ScreenScale.getScaledScreenWidth(), ScreenScale.getScaledScreenHeight());
		mMainFrame.addView(mTTSUIMainFrameWnd);

		mFocusEdit = new EditText(this);
		mFocusEdit.setLayoutParams (new FrameLayout.LayoutParams (1, 0));
		mFocusEdit.setEnabled(false);
		mMainFrame.addView(mFocusEdit);

		requestDummyFocus();

		new Handler().postDelayed(new Runnable(){
			@Override
			public void run(){
				mTTSUIMainFrameWnd.SetScreenSettings();
				//차트 애니매이션 설정
				setChegyulAni();

				// The most recent history entry is requested again; an empty history or an empty
				// code falls back to a table default.
				String strCurJmok = null;
				ArrayList<String[]> coa = App.getInstance().getGlobalData().jongmokHistory;
				if( coa.size() > 0 ){
					strCurJmok = coa.get(0)[0];
				}

				if( strCurJmok == null || strCurJmok.equals("") )
				{
					strCurJmok = StringTable.S5(13143);
				}

				getHyunjongmokManager().sendRequestSelectedJongmok(strCurJmok, 0, null);
				HandlerRegistry.dispatchToHandlers(1005, 0, 0, null); 

				sendSoosooFee(StringTable.S5(13144));
			}
		}, 500);
	}

	/**
	 * Resets the two-finger gesture flags; onResume calls it so a gesture cut off by a pause does
	 * not carry over.
	 */
	public void initTouchVariables()
	{
		bNewInput = true;
		bMsgSent = false;
	}

	public boolean bNewInput, bMsgSent;
	public float dist;
	public float xStartP, xEndP, yStartP, yEndP;
	public float firstDist;


	/**
	 * Receives messages from the service, which is started with this handler, and from
	 * sendMessageToActivity. Three platform attribute ids and one view id serve only as distinct
	 * what codes for main-window actions: scrolling the virtual space, showing a temporary view,
	 * starting or ending text input, and switching view mode. The listed numeric codes go to
	 * ConnectionManager.msgHandler. The window actions dereference mTTSUIMainFrameWnd, so they
	 * must arrive only after the main window exists.
	 */
	public class HoneycombHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case android.R.attr.label: {
				mTTSUIMainFrameWnd.m_pVirtualSpaceViewWnd.ScrollTo(msg.arg1, msg.arg2);
				break;
			}
			case android.R.attr.allowClearUserData: {
				mTTSUIMainFrameWnd.ShowTempView(msg.arg1);
				break;
			}
			case android.R.attr.manageSpaceActivity: {
				// arg1 of 0 ends text input; otherwise arg2 picks the flag passed to
				// OnTextInputBegin, with any nonzero value meaning true.
				if(msg.arg1 == 0){
					mTTSUIMainFrameWnd.m_pVirtualSpaceViewWnd.OnTextInputEnd();					
				}
				else{
					if(msg.arg2 == 0){
						mTTSUIMainFrameWnd.m_pVirtualSpaceViewWnd.OnTextInputBegin(false);
					}
					else{
						mTTSUIMainFrameWnd.m_pVirtualSpaceViewWnd.OnTextInputBegin(true);
					}
				}
				break;
			}
			case android.R.id.checkbox:{
				boolean bViewModeChanged = (msg.arg1 == 0 ? false : true);

				mTTSUIMainFrameWnd.m_pVSManager.ChangeVsViewMode(bViewModeChanged);
				break;
			}
			case 4099:
			case 4100:
			case 4101:
			case 4225:
			case 4226:
			case 4353:
				mConnectionManager.msgHandler(msg);				
				break;
			}
		}
	}


	public HoneycombHandler getHoneycombHandler() {
		return mHoneycombHandler;
	}


	/**
	 * 핸들러를 통해서 전달해야할 패킷이 있는 경우
	 */
	public void sendMessageToActivity(int _msgType, int _arg1, int _arg2, Object _obj) {
		// Drops the message silently until makeAppReady has created the handler.
		if(mHoneycombHandler == null) return;   

		Message tempMsg = mHoneycombHandler.obtainMessage();

		tempMsg.what = _msgType;
		tempMsg.arg1 = _arg1;
		tempMsg.arg2 = _arg2;
		tempMsg.obj  = _obj;

		mHoneycombHandler.sendMessage(tempMsg);
	}

	/**
	 * Builds a data controller for a receiver and IO name: type 1 NormalDataController, 2
	 * WingDataController, 3 EtcDataController, 5 KwansimDataController, and any other value, 4
	 * included, the base TTSNetDataController. It returns null while the app has no service, so
	 * callers must check before querying.
	 */
	public TTSNetDataController setSystemDC(DataEventListener _pReceiver, int _classType, String _strIOname)
	{
		if(App.getInstance().getService() == null) return null;

		TTSNetDataController pDC;

		switch(_classType) {
		case 1:
			pDC = new NormalDataController(_pReceiver, _strIOname);
			break;
		case 2:
			pDC = new WingDataController(_pReceiver, _strIOname);
			break;
		case 3:
			pDC = new EtcDataController(_pReceiver, _strIOname);
			break;
		case 5:
			pDC = new KwansimDataController(_pReceiver, _strIOname);
			break;
		default:
			pDC = new TTSNetDataController(_pReceiver, _strIOname);
			break;
		}

		pDC.SetIOName(_strIOname);

		return pDC;
	}



	/**
	 * Looks up the IO's fixed window id and realtime key bytes from the service. For a positive
	 * id, bits 8 to 15 become the registration id: 0x1234 shifted right by 8 and masked gives
	 * 0x12. Zero or negative ids give 0. Without key bytes nothing is registered and null is
	 * returned, which deRegisterRealtimes accepts.
	 */
	public RealtimeRegistration registerRealtimes(DataEventListener _pReceiver, String _ioName)
	{
		int nTMID = 0;

		int nWID = getService().GetFixedWidXY(_ioName);
		if( nWID > 0 ){
			nTMID = (nWID>>8) &0xFF;
		}

		byte[] _bytGIDC = getService().GetGIDC(_ioName);
		if( _bytGIDC!=null && _bytGIDC.length > 0)
		{
			RealtimeRegistration pDC = new RealtimeRegistration(_pReceiver, nTMID);
			pDC.addRealtimeData(_bytGIDC);
			return pDC;
		}
		return null;
	}


	/**
	 * Realtimes 제거
	 */
	public void deRegisterRealtimes(RealtimeRegistration _rDC)
	{
		if(_rDC != null)
			_rDC.clear();
	}


	/**
	 * Opens the secure keypad under the given request code, so its result returns through
	 * onActivityResult under that code. The 16-byte extra is built from the first 16 characters of
	 * a table string, each cast to a byte so only its low 8 bits are kept. The string must hold at
	 * least 16 characters, or charAt throws.
	 */
	public void showSecurityKeypad(String _title, int _pwdLength, int activityID, int keypadType) {
		Intent i = new Intent( this, TransKeyActivity.class );

		i.putExtra(StringTable.S5(13262), keypadType);
		i.putExtra(StringTable.S5(13263), 2);
		i.putExtra(StringTable.S5(13264), _title);
		i.putExtra(StringTable.S5(13265), _pwdLength);
		i.putExtra(StringTable.S5(13266), 1);
		i.putExtra(StringTable.S5(13267), true);	
		i.putExtra(StringTable.S5(13268), 1);

		byte[] b1 = new byte[16];
		for( int j=0; j<16; j++ ){
			b1[j] = (byte)StringTable.S5(13269).charAt(j);
		}
		i.putExtra(StringTable.S5(13270), b1);

		startActivityForResult(i, activityID);
	}

	/**
	 * Variant fixed to keypad type 5 and request code 4000, which onActivityResult routes to the
	 * registered front login view. It targets the main activity registered with App and carries
	 * one more extra than the other overload.
	 */
	public void showSecurityKeypad(String _title, boolean _useSetting, int _pwdLength) {
		Intent i = new Intent( App.getInstance().getMainStartActivity(), TransKeyActivity.class );

		i.putExtra(StringTable.S5(13271), 5);
		i.putExtra(StringTable.S5(13272), 2);
		i.putExtra(StringTable.S5(13273), _title);
		i.putExtra(StringTable.S5(13274), _pwdLength);
		i.putExtra(StringTable.S5(13275), 1);
		i.putExtra(StringTable.S5(13276), 0);
		i.putExtra(StringTable.S5(13277), 1);

		byte[] b = new byte[16];
		for( int j=0; j<16; j++ ){
			b[j] = (byte)StringTable.S5(13278).charAt(j);
		}
		i.putExtra(StringTable.S5(13279), b);
		i.putExtra(StringTable.S5(13280), true);
		startActivityForResult(i, EXTERNAL_ACTIVITY_CERTPASSWORD);
	}


	/**
	 * Handles only the fee reply: kind 87 from a wing controller whose IO name matches the fee IO.
	 * The first three header values become susuRateKospi, susuRateKosdaq and susuRateFutures, each
	 * divided by 100000000 and then by 100, so 1500000 gives 0.015 and then 0.00015. A parse error
	 * or an empty header list sets all three to 0.00015. The result is 0 in every case.
	 */
	@Override
	public int onDataEvent(int nKind, Object pPacket, Object wdc) {
		if(nKind == 87){
			WingDataController dc = (WingDataController)wdc;

			if(dc.m_ioName.equals(StringTable.S5(13171))) {

				PacketRecord parser = dc.m_wingParser;

				if( !parser.isError() ) {
					parser.getTable();

					ArrayList<String> tempList = parser.getHeaderList();
					if( tempList != null && tempList.size() > 0 ) {
						// The double cast makes both divisions floating point, so a rate below one
						// does not truncate to zero.
						this.g_pGlobalData.susuRateKospi = (double)Integer.valueOf(parser.getHeaderList().get(0)).intValue() / 100000000 / 100;
						this.g_pGlobalData.susuRateKosdaq = (double)Integer.valueOf(parser.getHeaderList().get(1)).intValue() / 100000000 / 100;
						this.g_pGlobalData.susuRateFutures = (double)Integer.valueOf(parser.getHeaderList().get(2)).intValue() / 100000000 / 100;
						return 0;
					}
				}
				this.g_pGlobalData.susuRateKospi = 0.00015;
				this.g_pGlobalData.susuRateKosdaq = 0.00015;
				this.g_pGlobalData.susuRateFutures = 0.00015;
			}
		}
		return 0;
	}


	/**
	 * Acts on the activity registered with App rather than on this instance, and reports job state
	 * change 16 with arguments 0 and 2 to the connection manager.
	 */
	public void cancelUserCert(){
		App.getInstance().getMainStartActivity().isAfterCert = false;		
		App.getInstance().getConnectionManager().SetJobStateChange(16, 0, 2);
	}


	/**
	 * Starts true; cancelUserCert is the only method here that clears it.
	 */
	public boolean isAfterCert = true;

	public void onInAppCertComplete()
	{
		HandlerRegistry.dispatchToHandlers(1009, 0, 0, 4);
	}

	/**
	 * Refreshes stock names in the history once the service can resolve them. An entry whose code
	 * has no name is removed, and i steps back so the entry shifted into that slot is still
	 * checked. For codes A, B, C with B unknown, B is removed at index 1, i returns to 0 and then
	 * reaches C at index 1. Null or empty codes are left as they are.
	 */
	public void onPreLoginComplete()
	{
		ArrayList<String[]> coa = App.getInstance().getGlobalData().jongmokHistory;
		if( coa != null && coa.size() > 0 )
		{
			for( int i = 0; i < coa.size(); i++ )
			{
				String code = coa.get(i)[0];
				if( code != null && !code.equals("") )
				{
					String name = App.getInstance().getService().GetJongmokName(code);
					if( name == null ) {
						// 종목명을 찾지 못한 항목은 제거
						coa.remove(i);
						i--;
					}
					else {
						coa.get(i)[1] = String.copyValueOf(name.toCharArray());
					}
				}
			}
		}
	}

	/**
	 * After a reconnect, the stored encrypted password is cleared when the save-password setting
	 * matches a table string; then the managers resume, notification 1007 goes out, and the
	 * reconnect notice reads the wing IO list. After a first login, the account is set and the
	 * main view is opened through gotoView. Both paths end by clearing the IO list, which is why
	 * the notice runs before that.
	 */
	public void onRealLoginComplete()
	{
		if(getConnectionManager().isReconnectMode())
		{
			if(App.getInstance().getGlobalData().savePasswordSetting.equals(StringTable.S5(13215))){
				App.getInstance().getAccountManager().clearEncPwd();
			}

			resumeManager();

			HandlerRegistry.dispatchToHandlers(1007, 0, 0, 0);

			ReconnectCheckWingNotiPopup();
		}
		else
		{
			mAccountManager.setAccount();
			resumeManager();

			gotoView(StringTable.S5(13216), "", true);

		}		
		IoListClean();
	}

	/**
	 * Lighter reconnect path: no account or password handling and no IO-list notice, only the
	 * manager resume and notification 1007.
	 */
	public void onRealLoginCompleteBySimpleReconnect()
	{
		resumeManager();
		HandlerRegistry.dispatchToHandlers(1007, 0, 0, 0);
	}

	/**
	 * Picks a notice from the wing IO list type: 1 and 2 share a title but differ in content, and
	 * 0 shows nothing. Notification 1028 is dispatched in every case, before any popup. The popup
	 * is attached to mMainFrame, and all its button handlers are empty.
	 */
	public void ReconnectCheckWingNotiPopup()
	{
		int checkType = IoListCheckType();
		String title = null;
		String contents = null;
		
		if(checkType == 1)
		{
			title = StringTable.S5(13167);
			contents = StringTable.S5(13168);
		}else if(checkType == 2)
		{
			title = StringTable.S5(13167);
			contents = StringTable.S5(13169);
		}
		
		HandlerRegistry.dispatchToHandlers(1028, 0, 0, 0);
		
		if(title != null && contents != null)
		{
			SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
			popup.addBtn(StringTable.S5(13170));
			popup.initPopup(SUIPopup.POPUP_SUB_C2, mMainFrame, title, contents);
			popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				@Override
				public void dialogBtn3() {	}

				@Override
				public void dialogBtn2() {	}

				@Override
				public void dialogBtn1(){ }
			});
			popup.show();
		}
	}
	/**
	 * Once true, onDestroy no longer kills the process itself; exitAppForPermission sets it first.
	 */
	public boolean m_bExit;
	public boolean isExit(){
		return m_bExit;
	}

	public void setExit(boolean _bExit) {
		m_bExit = _bExit;
	}

	public AlertDialog.Builder getSystemAlertDialig(){
		return m_alert;
	}	


	public void systemAlrimPopup(String title, String message)
	{
		SystemAlrimPopup popup = new SystemAlrimPopup(this);
		popup.show(title,message);
	}


	public ConnectionManager getConnectionManager() {
		return mConnectionManager;
	}


	public Front getFront() {
		return mFront;
	}


	public void setScreenSetChange(boolean _scrsetchange){	isScrSetChanged = _scrsetchange;	}

	public boolean getScreenSetChange(){	return isScrSetChanged;	}


	public LoginPrefs getUserInfo(){ return mUserInfo; }


	public void setMenuID(String _menuID){	menuID = _menuID;	}


	public void removeMenuID(){	menuID = null;}


	public String getMenuID(){ return menuID; }

	public FrameLayout getMainFrame() { return mMainFrame; }


	/**
	 * Thin entry point; all navigation work happens in realGotoView.
	 */
	public void gotoView(String _menuID, Object _startParam, boolean _simpleMove)
	{
		realGotoView(_menuID, _startParam, _simpleMove);
	}

	/**
	 * Switches the contents of mMainFrame by menu id, compared against table strings. The first id
	 * drops the main window, applies the keep-screen-on setting and shows the front in place of
	 * the intro. One id does nothing. Three ids open the certificate copy, password and logon
	 * views, and the logon popup is reused once made. The last id builds the main trading window.
	 */
	public void realGotoView(String _menuID, Object _startParam, boolean _simpleMove)
	{
		if(_menuID.equals(StringTable.S5(13232))){
			ViewUtil.releaseView(mTTSUIMainFrameWnd);
			mTTSUIMainFrameWnd = null;
			System.gc();	

			// Keep-screen-on follows displayOnSetting: only the value 1 adds the flag, and
			// anything else clears it.
			if(ViewUtil.parseInteger(g_pGlobalData.displayOnSetting).intValue() == 1) {
				MainStartActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				MainStartActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}

			App.getInstance().getConnectionManager().stopWaitIndicator();
			mFront = new Front(this);				
			mFront.OnActivate(0);

			mMainFrame.setBackgroundDrawable(null);
			mMainFrame.addView(mFront);
			mMainFrame.removeView(this.mIntroView);

			ViewUtil.releaseView(mIntroView);
			mIntroView = null;
			System.gc();
		}else if(_menuID.equals(StringTable.S5(13233))){
		}else if(_menuID.equals(StringTable.S5(13234))){
			mCertCopy = new MTSCertCopy(this);
			mCertCopy.show((View)_startParam);
		}else if(_menuID.equals(StringTable.S5(13235))){
			mCertPasswd = new MTSCertPasswd(this);
			mCertPasswd.show((View)_startParam);
		}else if(_menuID.equals(StringTable.S5(13236))){  
			if( mCertLogonPopup == null ) mCertLogonPopup = new MTSCertLogon(this);
			mCertLogonPopup.setLogin();
		}else if(_menuID.equals(StringTable.S5(13237))){
			// In the main-window branch, the menu id set here is cleared by the three-second timer
			// below, and exitAppPopup reads it through getMenuID. The front is released unless the
			// login mode is 2, but removeAllViews detaches it from the frame either way. After 500
			// ms the first stock request, notification 1008 and the fee query run. After 1000 ms
			// the loading view is removed and the interest groups are queried, so the window is
			// already set up by then.
			setMenuID(StringTable.S5(13238));			

			if(ViewUtil.parseInteger(g_pGlobalData.displayOnSetting).intValue() == 1) {
				MainStartActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				MainStartActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			App.getInstance().getConnectionManager().stopWaitIndicator();
			if( getConnectionManager().getLoginMode() != 2 ) {
				if(mFront != null) {
					mFront.unLoadSubViews();

					ViewUtil.releaseView(mFront);
					mFront = null;				
				}
			}

			//초기 view (intro view) 를 remove 해야함
			mMainFrame.removeAllViews();

			ViewUtil.releaseView(mIntroView);

			mIntroView = null;
			System.gc();

			TTSUIView.SetContext(this);//TTSUIMainframwnd 가장큰 view,  Call First!!!!
			mTTSUIMainFrameWnd = new TTSUIMainFrameWnd(0, 0, ScreenScale.getScaledScreenWidth(), ScreenScale.getScaledScreenHeight());
			mMainFrame.addView(mTTSUIMainFrameWnd);

			mFocusEdit = new EditText(this);
			mFocusEdit.setLayoutParams (new FrameLayout.LayoutParams (1, 0));
			mFocusEdit.setEnabled(false);
			mMainFrame.addView(mFocusEdit);

			requestDummyFocus();

			// The loading view is added on every entry but started only when a theme parameter
			// matches; the one-second timer stops it under a second theme check before removing
			// it.
			mLoadingView = new Login_LoadingView(this);
			mMainFrame.addView(mLoadingView);

			if( App.getInstance().getThemeManager().getThemeParameter(StringTable.S5(13239)).equals(
					StringTable.S5(13240)) )
			{
				mLoadingView.start();
			}

			new CountDownTimer(1000, 1000){			
				@Override
				public void onTick(long millisUntilFinished) {}
				@Override
				public void onFinish() {
					if(App.mNewGwansim){
						App.getInstance().getNewGwansimManager().setDC();
						App.getInstance().getNewGwansimManager().QueryGroupList();     
					}else{
						App.getInstance().getKwansimManager().setDC();
						App.getInstance().getKwansimManager().sendRequestKwansimGroupInquiry();   
					}

					if( mLoadingView != null )
					{
						if( App.getInstance().getThemeManager().getThemeParameter(StringTable.S5(13150)).equals(
								StringTable.S5(13151)) )
						{
							mLoadingView.stop();
						}

						mMainFrame.removeView(mLoadingView);

						mLoadingView = null;
					}
				}		
			}.start();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mTTSUIMainFrameWnd.SetScreenSettings();

					//차트 애니매이션 설정
					setChegyulAni();

					String strCurJmok = null;
					ArrayList<String[]> coa = App.getInstance().getGlobalData().jongmokHistory;

					if( coa.size() > 0 ){
						strCurJmok = coa.get(0)[0];
					}
					if( strCurJmok == null || strCurJmok.equals("") ) {
						strCurJmok = StringTable.S5(13152);
					}

					getHyunjongmokManager().sendRequestSelectedJongmok(strCurJmok, 0, null);
					HandlerRegistry.dispatchToHandlers(1008, 0, 0, null); 
					sendSoosooFee(StringTable.S5(13153));
				}
			}, 500);

			new CountDownTimer(3000, 3000){			
				@Override
				public void onTick(long millisUntilFinished) {}
				@Override
				public void onFinish() {
					removeMenuID();
				}		
			}.start();
		}
	}



	/**
	 * Queries the fee rates only when at least one account is known. Each call replaces the
	 * previous controller, and the reply is parsed in onDataEvent. With no accounts nothing is
	 * sent and the rate fields keep their current values.
	 */
	public void sendSoosooFee(String strViewID)
	{
		if(mAccountManager.getAllAccountInfoList().size() > 0)
		{			
			this.m_pWDC_SoosooFeeLevel = new WingDataController(this, 0, 0);
			m_pWDC_SoosooFeeLevel.SetIOName(StringTable.S5(13247));

			String _strNID = App.getInstance().getService().GetCommunicationGubun(6);
			m_pWDC_SoosooFeeLevel.Query(strViewID, StringTable.S5(13248), StringTable.S5(13249), _strNID);
		}
	}



	/**
	 * 앱이 일시정지된 뒤 2시간 이상 지났는지 확인
	 */
	public void checkStayingOver2HourOnAppPause()
	{
		// Two hours is 60*60*1000*2 = 7,200,000 ms, which fits in an int. The comparison is
		// strict, so a resume exactly 7,200,000 ms after the pause gives false and one 1 ms later
		// gives true. With no recorded pause the flag is left as it was, which startHeroT sets to
		// false.
		if(m_AppPauseTime > 0)
		{
			long now = System.currentTimeMillis();
			m_bStayingOver2HourOnAppPause = (now - m_AppPauseTime > 60*60*1000*2);
		}
	}

	public boolean isStayingOver2HourOnAppPause()
	{
		return m_bStayingOver2HourOnAppPause;
	}

	public void setStateStayingOver2HourOnAppPause(boolean _state)
	{
		m_bStayingOver2HourOnAppPause = _state;
	}


	public void requestDummyFocus()
	{
		// The EditText must already exist; realGotoView and reloadMainFrame create it just before
		// calling this. Focus moves to the hidden 1 by 0 field and the soft keyboard is hidden for
		// its window.
		mFocusEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager)getSystemService(StringTable.S5(13241));
		imm.hideSoftInputFromWindow(mFocusEdit.getWindowToken(), 0);
	}


	public int getSelectedPubCert()
	{	

		// Returns 0 when no index has been stored.
		return mMainPref.getInt(StringTable.S5(13193), 0);
	}


	public void  setSelectedPubCert(int _idx)
	{

		mMainPref.putInt(StringTable.S5(13250), _idx);


		mMainPref.apply();
	}


	public String getLoginCertPassword() {
		// The backing field is static, so every instance and caller shares one value.
		return mLoginCertPassword;
	}

	public void setLoginCertPassword(String pLoginCertPassword) {
		mLoginCertPassword = pLoginCertPassword;
	}

	public DeviceManager getDeviceManager(){return mDeviceManager;}

	public Intro_Title getIntroView() {
		return mIntroView;
	}

	/**
	 * Adds a stock at position idx in the recent list and saves the list. Codes with no known name
	 * are ignored. Earlier entries with the same code are removed first. If 20 or more entries
	 * remain, the last one is dropped, so a list that starts at 20 or fewer never grows past 20.
	 * idx must lie between 0 and the list size after these removals, or add throws.
	 */
	public void insertHistory(String code, int idx)
	{
		if( code != null && code.length() != 0 && App.getInstance().getGlobalData().jongmokHistory != null )
		{
			ArrayList<String[]> coa = App.getInstance().getGlobalData().jongmokHistory;
			String[] pair = { code, App.getInstance().getService().GetJongmokName(code) };
			if( coa != null && pair[1] != null && pair[0] != null )
			{
				for( int i = 0; i < coa.size(); i++ )
				{
					if( coa.get(i)[0].toString().equals(pair[0]) ) {
						coa.remove(i);
					}
				}
				// 최대 20개까지 유지
				if( coa.size() >= 20 ) {
					coa.remove(coa.size() - 1);
				}
				coa.add(idx, pair);
				App.getInstance().getGlobalData().saveConfig(1, null);
			}
		}
	}

	/**
	 * Makes the table-named zone the JVM default when the current default differs or is missing,
	 * logging the zone before and after together with the caller's name. TimeZone.setDefault
	 * affects all later date handling in the process that relies on the default zone.
	 */
	public void setTimeZoneAsiaSeoul(String activityName)
	{
		final TimeZone defaultSeoul = TimeZone.getTimeZone(StringTable.S5(13251));
		final TimeZone before = TimeZone.getDefault();
		final String separator = StringTable.S5(13252);
		final String tagTime = StringTable.S5(13253);

		ReflectiveLog.logFiltered(false, tagTime, before != null
				? StringTable.S5(13254) + before.getID() + separator + before.getDisplayName(false, TimeZone.SHORT) + separator + activityName
				: StringTable.S5(13255));

		if (before == null || defaultSeoul.equals(before) == false)
		{
			TimeZone.setDefault(defaultSeoul);
		}

		final TimeZone after = TimeZone.getDefault();

		ReflectiveLog.logFiltered(false, tagTime, after != null
				? StringTable.S5(13256) + after.getID() + separator + after.getDisplayName(false, TimeZone.SHORT) + separator + activityName
				: StringTable.S5(13257));
	}

	public void setV_Withdraw(Theme_V_Withdraw _view) { m_viewWithdraw = _view; }
	public void setV_Deposit(Theme_V_Deposit _view) { m_viewDeposit = _view; }
	public void setV_MultiLoginPopup(MultiLoginSettingPopup _view) { m_multiLoginPopup = _view; }
	public void setV_WithdrawPopup(Theme_V_Withdraw.ConfirmPopup _view) { m_popupWithdraw = _view; }
	public void setV_FrontLogin(Front_Login _view) { m_frongLogin = _view; }

	public void setV_JijungPopup(Theme_V_JijungGeja.JijungConfirmPopup _view) { m_jijungPopup = _view; }
	public void setV_JijungGeja(Theme_V_JijungGeja _view) { m_jijungGeja = _view; }
	public void setV_IljiChart(Theme_V_IljiChart _view) { m_iljichart = _view; }

	//비정상 단말 오류 메시지 출력
	public void showIllegalPopup()
	{
		// Unlike the other popups here, no delegate is set on this one.
		SUIPopup popup = new SUIPopup(this);
		popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, StringTable.S5(13258), StringTable.S5(13259));
		popup.addBtn(StringTable.S5(13260));
		popup.show();
	}

	public void showLoadingPopup(String _title, String _msg)
	{
		// Kept in mLoadingPopup, and all three button handlers are empty. exitAppPopup shows it
		// instead of exiting while the menu id matches.
		mLoadingPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mLoadingPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mLoadingPopup.addBtn(StringTable.S5(13261));
		mLoadingPopup.setSystemPopupDelegate( new SUIPopup.SUISystemPopupDelegate() {
			@Override
			public void dialogBtn3() { }
			@Override
			public void dialogBtn2() { }
			@Override
			public void dialogBtn1() { }
		});
		mLoadingPopup.show();
	}

	/**
	 * Distance between the first two touch points, which are also stored in the coordinate fields;
	 * the event must carry at least two pointers. Points (0,0) and (3,4) give 5.
	 */
	public float space(MotionEvent event) {
		xStartP = event.getX(0);
		xEndP = event.getX(1);
		yStartP = event.getY(0);
		yEndP = event.getY(1);
		return (float)Math.sqrt((xEndP-xStartP)*(xEndP-xStartP) + (yEndP-yStartP)*(yEndP-yStartP));
	}

	/**
	 * Returns the type of the first entry, in insertion order, whose type is 1 or 2; an unset list
	 * or one with neither type gives 0.
	 */
	public int IoListCheckType(){
		if(m_WingIOList == null)
			return 0;

		for(int i = 0; i < m_WingIOList.size(); i++)
		{			
			if(m_WingIOList.get(i).getIoType() == 1)
			{
				return 1;
			}else if(m_WingIOList.get(i).getIoType() == 2){
				return 2;
			}
		}
		return 0;

	}

	public ArrayList<IoDescriptor> m_WingIOList = null;
	/**
	 * Creates the list on first use and keeps a name only when IoDescriptor.classify gives it a
	 * positive type, so every entry added here has type 1 or more.
	 */
	public void addWingIOName(String strIOName){

		if(m_WingIOList== null){
			m_WingIOList = new ArrayList<IoDescriptor>();
		}

		int nType = 0;
		nType = IoDescriptor.classify(strIOName);

		if(nType>0){
			IoDescriptor IoData = new IoDescriptor(strIOName, nType);
			m_WingIOList.add(IoData);
		}
	}

	/**
	 * Removes only the first entry with that name, so a name added twice needs two calls.
	 */
	public void IoNameDelete(String IoName){
		if(m_WingIOList == null)
			return;

		for(int i = 0; i < m_WingIOList.size(); i++)
		{			
			if(m_WingIOList.get(i).getIoName().equals(IoName))
			{
				m_WingIOList.remove(i);
				break;
			}
		}

	}

	public void IoListClean(){
		if(m_WingIOList != null) {
			m_WingIOList.clear();
		}
		return;		
	}

	/**
	 * A null message becomes an empty one. On button press, the certificate keypad opens with
	 * length 100 only when showKeypad is true; the listener returns true either way.
	 */
	public void callCertAlertPopup(String msg, final boolean showKeypad){

		if(msg == null)	msg = "";

		LUINotiPopup mPopup = new LUINotiPopup(App.getInstance().getMainStartActivity(), StringTable.S5(13184), msg, StringTable.S5(13185));
		mPopup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {			
			@Override
			public boolean onPressButton(int _key) {		
				if(showKeypad)showSecurityKeypad(StringTable.S5(13142), false, 100);	
				return true;
			}
		});

		mPopup.showDialog();			
	}

	/**
	 * Sets the exit flag first so onDestroy will not kill the process, calls restartV3 with false,
	 * sends the task to the back, stops the service, finishes the activity and ends the JVM with
	 * System.exit(0).
	 */
	public void exitAppForPermission()
	{
		m_bExit = true;
		V3MobileClient.restartV3(App.getInstance().getMainStartActivity(), false);

		this.moveTaskToBack(true);
		AppDestroy();							
		this.finish();

		System.exit(0); // 앱을 아예 종료 해버려
	}

	/**
	 * Confirm-exit popup with two buttons, of which only the first has an action. While the menu
	 * id equals a table string it shows a loading popup instead and keeps the app running.
	 * Otherwise, if a connection manager exists, the stored password is cleared unless the state
	 * is 3, and the manager finishes the app; without one, the activity just finishes. The main
	 * frame is released in both of those cases.
	 */
	public void exitAppPopup() {
		SUIPopup popup = new SUIPopup(this);
		popup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, StringTable.S5(13189), StringTable.S5(13190));
		popup.addBtn(StringTable.S5(13191), StringTable.S5(13192));
		popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {							
			@Override
			public void dialogBtn3() {}

			@Override
			public void dialogBtn2() {}

			@Override
			public void dialogBtn1() {
				if(StringTable.S5(13154).equals(App.getInstance().getMainStartActivity().getMenuID()))
				{
					showLoadingPopup(StringTable.S5(13155), StringTable.S5(13156));
					return;

				}
				else {
					if( mConnectionManager != null )
					{
						if( mConnectionManager.getConnectionManagerState() != 3 )
							App.getInstance().getUserInfo().setPassword("");
						getConnectionManager().doAppFinish();
					}
					else {
						finish();
					}
					ViewUtil.releaseView(mMainFrame);
					System.gc();						
				}
			}
		});
		popup.show();
	}
}
