/*
 * Application class that registers itself in the static `instance`, sets up the certificate
 * library, optionally prepares real-time log collection, runs the base startup and then gives
 * WebView a per-process data directory. Most instance getters forward to the `MainStartActivity`
 * stored by `setMainStartActivityContext`, so that call must come before them. The static switches
 * are assigned in `lateInit0` and the real-time counters are reset in `lateInit1`. `setRtmDataCnt`
 * counts incoming real data and adds a summary line about once a second, and `saveRealTimeLogFile`
 * writes the collected lines out.
 */
package kr.co.prilevio.kiwoomherot.proto;

import DUMMY_RESERVE.A0;
import DUMMY_RESERVE.A1;
import DUMMY_RESERVE.A10;
import DUMMY_RESERVE.A11;
import DUMMY_RESERVE.A12;
import DUMMY_RESERVE.A13;
import DUMMY_RESERVE.A14;
import DUMMY_RESERVE.A15;
import DUMMY_RESERVE.A16;
import DUMMY_RESERVE.A17;
import DUMMY_RESERVE.A18;
import DUMMY_RESERVE.A19;
import DUMMY_RESERVE.A2;
import DUMMY_RESERVE.A3;
import DUMMY_RESERVE.A4;
import DUMMY_RESERVE.A5;
import DUMMY_RESERVE.A6;
import DUMMY_RESERVE.A7;
import DUMMY_RESERVE.A8;
import DUMMY_RESERVE.A9;

import app.loader.EncryptedDexApplication;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.selvetra.ks.KSCertificateManager;
import com.telvolin.datamanager.MTSService;
import com.telvolin.etc.CertProvider;
import com.cyvinix.appsuitlibrary.SCRAM;
import com.cyvinix.appsuitlibrary.SCRAMReal;
import com.cyvinix.const_;
import com.cyvinix.simpleauth.Core;
import com.cyvinix.simpleauth.SimpleAuth;
import com.cyvinix.simpleauth.SimpleAuthReal;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManager;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.DeviceManager;
import kr.co.prilevio.kiwoomherot.manager.GwansimManager;
import kr.co.prilevio.kiwoomherot.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherot.manager.KwansimManager;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeDownloadManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;

import unnamed.LoginPrefs;
import unnamed.DeviceInfoLogger;
import unnamed.ViewUtil;
import unnamed.SettingsStore;


public class App extends EncryptedDexApplication
{
	public final static boolean SET_TIMEZONE = true;
	
	public static boolean ENABLE_REALTIME_LOG;
	
	public static boolean ENABLE_TRAFFIC;
	
	public final static String DATA_DIR_NAME = "";

	public static final char PLATFORM_ANDROID_TAB = '6';

	
	public static final String VERSIONINFO_MIDDLE = "";
	public static final String VERSIONINFO_MAJOR = "";
	public static final String VERSIONINFO_MINOR = "";
		
	/**
	 * Passes the three encoded version parts through `ViewUtil.toDisplayText` before they fill the
	 * encoded format pattern. `getCurrentVersionInfo` below fills its own pattern with the parts
	 * unchanged.
	 */
	public static String getCurrentDispVersionInfo()
	{
		return String.format(const_.S5(13134),
							 ViewUtil.toDisplayText(const_.S5(13131)), ViewUtil.toDisplayText(const_.S5(13132)), ViewUtil.toDisplayText(const_.S5(13133)));
	}

	public static String getCurrentVersionInfo()
	{
		return String.format(const_.S5(13138), 
							 const_.S5(13135), const_.S5(13136), const_.S5(13137));
	}

	public static final int DEBUG_TYPE_NONE = 0;
	public static final int DEBUG_TYPE_ALL = 1;
	public static final int DEBUG_TYPE_T = 2;
	public static final int DEBUG_TYPE_R = 3;
	public static final int DEBUG_TYPE_COMMON = 4;
	public static final int DEBUG_TYPE_ETC= 5;
	
	/**
	 * Assigned at the start of `onCreate`, so `getInstance` returns null before the Application
	 * has been created.
	 */
	public static App instance;
	public MainStartActivity mMainStartActivity = null;
	
	/**
	 * None of these forwarding getters checks `mMainStartActivity` for null. Each one throws
	 * `NullPointerException` until `setMainStartActivityContext` has stored an activity.
	 */
	public  MTSService getService() 
	{ 
		return mMainStartActivity.getService();
	}
	public  ConnectionManager getConnectionManager()
	{ 
		return mMainStartActivity.getConnectionManager();
	}

	public  SettingsStore getGlobalData() 
	{ 
		return mMainStartActivity.getGlobalData(); 
	}
	
	public  LoginPrefs getUserInfo() 
	{ 
		return mMainStartActivity.getUserInfo(); 
	}
	public AccountManager getAccountManager() 
	{
		return mMainStartActivity.getAccountManager();
	}
	public DeviceManager getDeviceManager()
	{
		return mMainStartActivity.getDeviceManager();
	}
	public MainStartActivity getMainStartActivity() 
	{
		return mMainStartActivity; 
	}
	public KwansimManager getKwansimManager()
	{
		return mMainStartActivity.getKwansimManager();
	}
	public GwansimManager getNewGwansimManager()
	{
		return mMainStartActivity.getNewGwansimManager();
	}
	public SelectedjongmokManager getHyunjongmokManager()
	{
		return mMainStartActivity.getHyunjongmokManager();
	}

	/**
	 * The theme managers are read straight from the activity's fields instead of through getters.
	 */
	public ThemeDownloadManager getThemeDownloadManager() 
	{ 
		return mMainStartActivity.m_themeDownloadManager; 
	}

	public ThemeManager getThemeManager() 
	{ 
		return mMainStartActivity.m_themeManager; 
	}

	public JongmokMemoManager getJongmokMemoManager()
	{
		return mMainStartActivity.getJongmokMemoManager();
	}
	public static String mUpdateURL;
	
	public static boolean mNewGwansim;
	public static boolean EVS;
	public static boolean ET;
	public static boolean IRC;
	public static boolean ESU;
	public static boolean ENABLE_EVERYTIME_COPY_THEME;
	public static boolean ENABLE_NEWS_TR_PIBOSRCH;
	public static boolean EVMC;
	
	
	/**
	 * Static feature switches. `ENABLE_REALTIME_LOG` is set to false here, so once this runs,
	 * `setRtmDataCnt` and `saveRealTimeLogFile` return at once unless the switch is set again.
	 */
	public static void lateInit0() 
	{
		EVS = false;
		ET = false;
		IRC = true;
		ESU = false;
		ENABLE_REALTIME_LOG = false;
		EVMC = true;
		ENABLE_EVERYTIME_COPY_THEME = false;
		ENABLE_NEWS_TR_PIBOSRCH = true;
		ENABLE_TRAFFIC = false;
		mNewGwansim = true;
	}
	
	public static App getInstance()
	{
		return instance;
	}
	
	public void setMainStartActivityContext(MainStartActivity _context)
	{
		mMainStartActivity = _context;
	}
	/**
	 * Counters for the current window, which starts at `m_rtmCheckStartTime`. `Bcnt` and `Dcnt`
	 * count 'B' and 'D' packets, and `cnt` counts all packets.
	 */
	public long m_rtmCheckStartTime;
	public int m_rtm_Bcnt;
	public int m_rtm_Dcnt;
	public int m_rtm_cnt;
	/**
	 * The list and the log file are created only in `onCreate` when `ENABLE_REALTIME_LOG` is true.
	 * Otherwise they stay null.
	 */
	public ArrayList<String> m_rtmLogStringList;
	public DeviceInfoLogger m_rtmLogFile;

	public SCRAMReal scramReal;
	public SimpleAuthReal simpleAuthReal;
	public CertProvider certProvider;
	public SCRAM scram;
	public Core simpleAuthCore;
	public SimpleAuth simpleAuth;
	public com.cyvinix.appsuitlibrary.Core appSuitCore;
	public A0 reserve0;
	public A1 reserve1;
	public A2 reserve2;
	public A3 reserve3;
	public A4 reserve4;
	public A5 reserve5;
	public A6 reserve6;
	public A7 reserve7;
	public A8 reserve8;
	public A9 reserve9;
	public A10 reserve10;
	public A11 reserve11;
	public A12 reserve12;
	public A13 reserve13;
	public A14 reserve14;
	public A15 reserve15;
	public A16 reserve16;
	public A17 reserve17;
	public A18 reserve18;
	public A19 reserve19;

	@Override
	public void lateInit1() 
	{
		// Because the start time is reset to 0, the first `setRtmDataCnt` call after this always
		// closes a window, since the current time is far above 1000 ms.
		m_rtm_Bcnt = 0;
		m_rtm_Dcnt = 0;
		m_rtm_cnt = 0;
		m_rtmCheckStartTime = 0;
	}

	@Override
	public void onCreate() 
	{
		// Set first so `getInstance` already works during the library and base initialisation
		// below.
		instance = this;
		// If `libInitialize(this)` returns -3700, nothing more happens. Any other result is
		// followed by the no-argument `libInitialize`.
		if (KSCertificateManager.libInitialize(this) == -3700)
		{
		} 
		else
		{
			KSCertificateManager.libInitialize();
		}

		if (ENABLE_REALTIME_LOG) 
		{
			m_rtmLogStringList = new ArrayList<>();
			m_rtmLogFile = new DeviceInfoLogger();
		}
		// The base `onCreate` runs only after the logging objects exist, and WebView setup comes
		// last.
		super.onCreate();
		initWebView();
	}

	/**
	 * Looks up the running process whose pid matches this one and returns its name. Returns null
	 * if `context` is null or no entry matches.
	 */
	private String getProcessName(Context context) 
	{
		if (context == null) 
		{
			return null;
		}

		android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(const_.S5(13139));

		for (android.app.ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) 
		{
			if (processInfo.pid == android.os.Process.myPid()) 
			{
				return processInfo.processName;
			}
		}

		return null;
	}

	private void initWebView() 
	{
		// `WebView.setDataDirectorySuffix` exists only from API 28 onward. It gives each process
		// other than the one named by the encoded constant its own WebView data directory. It
		// throws if WebView was already used in the process, and that exception is ignored.
		if (Build.VERSION.SDK_INT >= 28) 
		{
			String processName = getProcessName(this);

			if (!const_.S5(13140).equals(processName)) 
			{
				try 
				{
					WebView.setDataDirectorySuffix(processName);
				} 
				catch (Exception ignored) 
				{
				}
			}
		}
	}
	
	public void setRtmDataCnt(byte _GIDC)
	{
		// The time is read before the switch is checked, and a packet is counted before the window
		// test, so the total reported includes the current packet.
		long nowTime = System.currentTimeMillis();
		boolean timerChk = false;
		
		if (!ENABLE_REALTIME_LOG) return ;
		
		if(nowTime >= m_rtmCheckStartTime + 1000)
		{
			// Example: the window starts at 10000 and calls arrive at 10300, 10700 and 11050. The
			// third call sees 11050 >= 11000, so it records a total of 3, clears the counters and
			// starts the next window at 11050.
			timerChk = true;
		}
				
		if(_GIDC =='D')
		{
			m_rtm_Dcnt++;
		}
		else if(_GIDC == 'B')
		{
			m_rtm_Bcnt++;
		}
		m_rtm_cnt++;
		
		if (timerChk == true)
		{
			// Only the total count goes into the text, not the B/D split, and the same line is
			// added to the list two times.
			String temp = const_.S5(13141)
					+ m_rtm_cnt;
			m_rtmLogStringList.add(temp);
			m_rtmLogStringList.add(temp);
			m_rtm_Dcnt = 0;
			m_rtm_Bcnt = 0;
			m_rtm_cnt = 0;
			m_rtmCheckStartTime = nowTime;
		}
	}
			
	public void saveRealTimeLogFile() 
	{
		if (!ENABLE_REALTIME_LOG) return ;
		
		// Writes the whole list as it stands. The list is not cleared here, so the next save
		// writes these lines again.
		m_rtmLogFile.writeListToFile(m_rtmLogStringList);
	}
}
