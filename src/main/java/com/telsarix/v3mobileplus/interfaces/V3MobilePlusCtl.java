/*
 * Singleton client that lets the host app drive a separate security app's remote service and
 * receive its scan results. A start, stop or keepalive request enters through RmCtlV3MobilePlus,
 * which stores the command and key, then tries to bind the AIDL service up to four times, waking
 * the remote app between attempts. If binding still fails, it falls back to content-provider
 * inserts plus a broadcast receiver. On connection, srvConn pushes configuration, registers
 * mCallback, sends the stored command through requestWork and notifies listeners. Root-check and
 * threat-app calls use the live binder first and also the provider path while isContentProvider is
 * set, and every result fans out to the registered listener lists held on the one shared instance.
 */
package com.telsarix.v3mobileplus.interfaces;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.telsarix.v3mobileplus.interfaces.http.TDSConnectionMgr;
import com.telsarix.v3mobileplus.interfaces.installer.ProductInstaller;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONArray;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONException;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONObject;
import com.telsarix.v3mobileplus.interfaces.patch.PatchManager;
import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * V3MobilePlus AIDL 사용 에이전트.
 *  ex)
 *  mClient = V3MobilePlusCtl.getInstance(this);
 */
public class V3MobilePlusCtl {

	public static final boolean DEBUG = false;
	
	/**
	 * Values for setIntroType; the choice is kept in mConfiguration, which is handed to the remote
	 * service through setConfig when the connection comes up.
	 */
	public final static int INTRO_TYPE_DEFAULT = 0;
	public final static int INTRO_TYPE_TOAST = 1;
	public final static int INTRO_TYPE_NONE = 2;

	/**
	 * 명령
	 */
	public final static int RMCTLV3_CMD_START = 1;
    /**
     * Command codes stored in mRmCtlCommand; srvConn switches on them when the connection arrives,
     * and mCallback receives the same codes back from the remote side.
     */
    public final static int RMCTLV3_CMD_STOP = 2;
	public final static int RMCTLV3_CMD_KEEPALIVE = 3;
	public final static int RMCTLV3_CMD_START_WITH_ROOT = 4;
	
	/**
	 * 상태
	 */
	public final static int STATE_START = 1;
	/**
	 * Values for mState: START is set when a start is requested, RUNNING only after
	 * onServiceConnected finishes its setup, and STOP when a stop is sent; mState starts at 0,
	 * which is none of these.
	 */
	public final static int STATE_RUNNING = 2;
	public final static int STATE_STOP = 3;

	/**
	 * 결과값
	 */
	public final static int ERR_SUCCESS = 0;
	/**
	 * Result codes returned by the public methods; when mTimeOut is above zero, failures are also
	 * pushed to the timeout listeners through sendErrorCode.
	 */
	public final static int ERR_NOT_INSTALLED = 101;		// V3MobilePlus 가 설치되지 않았음.
	public final static int ERR_NEW_VERSION = 102;
	public final static int ERR_NOT_CONNECTABLE = 103;		// V3MobilePlus 에 접속할수 없음.
	public final static int ERR_INVALIED_LICENSEKEY = 104;	// 라이선스키값이 비어있음.
	public final static int ERR_ASSET_APK = 105;
	public final static int ERR_ALREADY_NEW_INSTALLED = 106;
	public final static int ERR_V3M_NOT_USABLE = 107;		// V3MobilePlus 가 사용할수 없음.
	public final static int ERR_V3M_NOT_IN_PROFILE = 108;
	public final static int ERR_V3M_PERMISSION = 109;		// V3MobilePlus 가 ThreatApp 를 처리할 권한이 없음.
	public final static int ERR_V3M_TIMEOUT = 110;			// timeout 이 발생함.
	public final static int ERR_V3M_LISTENER = 111;
	public final static int ERR_V3M_LOWER_VERSION = 112;    // 버전이 낮음.
	public final static int ERR_FAILURE = -1;
	
	// check integrity에 대한 결과값
	public final static int ERR_V3M_NOT_FOUND = 201;		// V3MobilePlus 가 설치되지 않았음.
	public final static int ERR_V3M_NOT_CHECK = 202;		// V3MobilePlus 가 무결성 체크 실패.
	public final static int ERR_V3M_NOT_SIGNING = 203;		// V3MobilePlus 가 체크할수 없음. 서명이 달라서.

    /**
     * Bounds in milliseconds for the patch-check timeout; the callers multiply seconds by 1000 and
     * clamp, so 2 s becomes 3000 ms and 30 s becomes 20000 ms.
     */
    private final static int PATCH_TIMEOUT_MIN = 3000;
	private final static int PATCH_TIMEOUT_MAX = 20000;

    /**
     * Bundle holding the intro type and the options parcel; it is sent to the remote service with
     * setConfig on each connection and read for the intro type on provider inserts.
     */
    private Bundle mConfiguration;
    private static V3MobilePlusCtl instance;
    
	/**
	 * Static and replaced on every getInstance call, so all methods use the context from the most
	 * recent caller.
	 */
	private static Context mCtx;
	private final String V3MOBILEPLUS_PACKAGENAME = const_.S1(65);
	private final String GOOGLEPLAY_INSTALL_URL = const_.S1(66);

	private static final String INTRO_TYPE = "INTRO_TYPE";
	private static final String OPTION_ELEMENT = "OPTION_ELEMENT";

	private int mState = 0;
	public final static String TAG = "V3MobilePlus - AIDL";
	
	private final long KEEPALIVE_TIME = (long) (60 * 1000);
	
	/**
	 * The last requested command; onServiceConnected reads it asynchronously, so it must be stored
	 * before binding starts. Defaults to START.
	 */
	private int mRmCtlCommand = RMCTLV3_CMD_START;
	/**
	 * Serial passed to the last RmCtl call; sent with every command and with the no-argument
	 * provider requests.
	 */
	private String mLicenseKey = null;
	
	private int mRmCtlTimeout = 0;
	/**
	 * Timeout in seconds for the last non-root command; when above zero, tryAIDLBind arms mHandler
	 * and failures are reported to the timeout listeners.
	 */
	private int mTimeOut = 0;
	/**
	 * Set when the timeout message is armed and cleared on connection, so mHandler reports a
	 * timeout only when no connection arrived in time.
	 */
	private boolean mFlagTimeout = false;
	/**
	 * A requestWork response equal to this string means success; any other response is split on
	 * '|' and its second field becomes the return code.
	 */
	private static final String RESPONSE_SUCCESS = "0";
	private static final String RESPONSE_FAILURE = "-1|0";
	
	/**
	 * Binder proxy set in onServiceConnected and nulled by closeAIDLBind and
	 * onServiceDisconnected; callers check it is non-null and alive before each remote call.
	 */
	private IV3MobilePlusCommand mV3Command = null;

	V3MobilePlusResultWithTimeoutListener mListener;

	/**
	 * Listener lists are created in the constructor and are not reassigned by any of the code
	 * here, so the null checks on them always pass.
	 */
	private ArrayList<V3MobilePlusResultListener> mV3MPlusResultListener = null;
	private ArrayList<V3MobilePlusMalwareDetectListener> mV3MPlusMalwareDetectListener = null;
	private ArrayList<V3MobilePlusThreatAppListener> mV3PlusThreatAppListener = null;
	private ArrayList<V3MobilePlusResultWithTimeoutListener> mV3PlusResultWithTimeoutListener = null;
	private ArrayList<V3MobilePlusRootCheckResultListener> mV3PlusRootCheckResultListener = null;

    private OptionsElement mOptionsElement;
    
    /**
     * Root-check scope taken from the time argument of a START_WITH_ROOT command; used when no
     * options element gives its own scope.
     */
    private int mRootCheckMode = -1;

    /**
     * True after a provider start succeeded; while set, the root and threat-app methods also send
     * their requests through the content provider.
     */
    private boolean isContentProvider = false;

	/**
	 * Set by the four-argument RmCtl call; onServiceConnected then sends the command on behalf of
	 * pkgNameForInternal and clears both fields.
	 */
	private boolean isInternalContentProvider = false;
	private String pkgNameForInternal = null;

    /**
     * result를 contentprovider를 통해 받고 있을 때.
     */
    private final int DETECTED_MARWARE = 1;
    private final int DETECTED_ROOT = 2;
    private final int DETECTED_THREAT = 3;

    /**
     * Scan types for startThreatAppScanWithCP; type 2 needs a granted permission check first, and
     * type 1 is sent without one.
     */
    private final int TYPE_THREATAPPSCAN = 1;
    private final int TYPE_THREATAPPSCAN_WITH_INFO = 2;


    /**
     * Last integrity verdict from the auth-server callback (1, -2, -4 or 0); starts at 0 and is
     * sent with every root-check report, including progress reports.
     */
    private int mIntegrity = 0;

    /**
     * Receiver registered by a successful provider start; the finish requests unregister it and
     * set this back to null.
     */
    private BroadcastReceiver mReceiver = null;

	/**
	 * Every listener list and the configuration bundle are created here, which is why the register
	 * methods can add to them without allocating.
	 */
	public V3MobilePlusCtl() {
		mV3PlusResultWithTimeoutListener = new ArrayList<V3MobilePlusResultWithTimeoutListener>();
		mV3MPlusResultListener = new ArrayList<V3MobilePlusResultListener>();
		mV3MPlusMalwareDetectListener = new ArrayList<V3MobilePlusMalwareDetectListener>();
		mV3PlusRootCheckResultListener = new ArrayList<V3MobilePlusRootCheckResultListener>();
		
		mV3PlusThreatAppListener = new ArrayList<V3MobilePlusThreatAppListener>();
		
		mConfiguration = new Bundle();
	}

	/**
	 * Creates the single instance once under a class lock; the context is assigned on every call,
	 * outside the lock.
	 */
	public static V3MobilePlusCtl getInstance(Context ctx) {
		if (instance == null) {
			synchronized (V3MobilePlusCtl.class) {
				if (instance == null) {
					instance = new V3MobilePlusCtl();
				}
			}
		}
		
		mCtx = ctx;
		return instance;
	}

	/**
	 * Accepts null and duplicates; each registered listener gets OnV3MobilePlusStarted on
	 * connection or after a provider start.
	 */
	public synchronized void registerResultListener(V3MobilePlusResultListener mListener) {
        if (mV3MPlusResultListener != null) {
        	mV3MPlusResultListener.add(mListener);
        }
	}

    /**
     * Returns true only when a non-null listener was added; duplicates are allowed and would be
     * called twice per detection.
     */
    public synchronized boolean registerMalwareDetectListener(V3MobilePlusMalwareDetectListener mListener) {
        boolean retVal = false;
        if (!(mV3MPlusMalwareDetectListener == null || mListener == null)) {
            mV3MPlusMalwareDetectListener.add(mListener);
            retVal = true;
        }
        return retVal;
    }

    /**
     * Returns true only when the listener was present and removed.
     */
    public synchronized boolean unRegisterMalwareDetectListener(V3MobilePlusMalwareDetectListener mListener) {
        boolean retVal = false;
        if (mV3MPlusMalwareDetectListener != null && mV3MPlusMalwareDetectListener.contains(mListener) == true) {
            mV3MPlusMalwareDetectListener.remove(mListener);
            retVal = true;
        }
        return retVal;
    }

    public synchronized void unRegisterResultListener(V3MobilePlusResultListener mListener) {
    	if (mV3MPlusResultListener != null && mV3MPlusResultListener.contains(mListener) == true) {
    		mV3MPlusResultListener.remove(mListener);
        }
    }

	/**
	 * Also keeps the listener in mListener; the listeners in this list receive both the started
	 * notice and the error codes from sendErrorCode.
	 */
	public synchronized void registerResultListener(V3MobilePlusResultWithTimeoutListener mListener) {
        if (mV3PlusResultWithTimeoutListener != null) {
        	this.mListener = mListener;
        	mV3PlusResultWithTimeoutListener.add(mListener);
        }
    }

	public synchronized void unRegisterResultListener(V3MobilePlusResultWithTimeoutListener mListener) {
        if (mV3PlusResultWithTimeoutListener != null && mV3PlusResultWithTimeoutListener.contains(mListener) == true) {
        	mV3PlusResultWithTimeoutListener.remove(mListener);
        }
    }

    /**
     * Adds the listener only while a channel is up: a live binder, or provider mode. If neither is
     * up it returns false and the list stays unchanged, so callers must register after a
     * successful start.
     */
    public synchronized boolean registerThreatAppListener(V3MobilePlusThreatAppListener mListener) {

		if(mV3Command!=null) {

			boolean isSuccess = false;
			try {
				// A dead binder leaves isSuccess false; exceptions from the binder check are
				// swallowed, so the provider branch below still gets its chance.
				if(mV3Command.asBinder().isBinderAlive()==true) {
					if(mV3PlusThreatAppListener.contains(mListener) == true) {
						return true;
					}
					else {
						if(mV3PlusThreatAppListener != null && mListener != null) {
							mV3PlusThreatAppListener.add(mListener);
							isSuccess = true;
						}
					}
				}
				else {
					isSuccess = false;
				}
			}
			catch (Exception e) {

			}

			// Covers the case where the binder object exists but is dead while the provider
			// session is active; the contains check avoids adding the listener twice.
			if (isContentProvider) {
				if (mV3PlusThreatAppListener != null && mListener != null && !mV3PlusThreatAppListener.contains(mListener)) {
					mV3PlusThreatAppListener.add(mListener);
					isSuccess = true;
				}
			}

			return isSuccess;
		}

		// No binder at all: in provider mode the listener is added without a duplicate check.
		if (isContentProvider) {

			boolean isSuccess = false;

			if (mV3PlusThreatAppListener != null && mListener != null) {
				mV3PlusThreatAppListener.add(mListener);
				isSuccess = true;
			}


			return isSuccess;
		}

        return false;
    }

    public synchronized void unRegisterThreatAppListener(V3MobilePlusThreatAppListener mListener) {
        if (mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.contains(mListener) == true) {
            mV3PlusThreatAppListener.remove(mListener);
        }
    }

    /**
     * Duplicates are ignored here, unlike the other register methods.
     */
    public synchronized void registerRootCheckResultListener(V3MobilePlusRootCheckResultListener mListener) {

		if(mV3PlusRootCheckResultListener!=null && mV3PlusRootCheckResultListener.contains(mListener)==false) {
			mV3PlusRootCheckResultListener.add(mListener);
		}

    }

    public synchronized void unRegisterRootCheckResultListener(V3MobilePlusRootCheckResultListener mListener) {
        if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.contains(mListener) == true) {
            mV3PlusRootCheckResultListener.remove(mListener);
        }
    }

	public synchronized boolean isV3MobileInstalled() {
		return ProductInstaller.isInstallationProduct(mCtx, "com.telsarix.v3mobileplus");
	}
	
	/**
	 * The argument is not used; the result is true only while the bound binder is alive.
	 */
	public synchronized boolean isV3MobileRunning(String pakageName) {
		return (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) ? true : false;
	}
	
	/**
	 * Tries the market URI first and the web store URL only if that call throws; returns -1 when
	 * both throw.
	 */
	public synchronized int startProductMarketInstaller() {
    	int retVal = -1;
    	try {
    		retVal = ProductInstaller.startOpenMarketInstaller(mCtx, "market://details?id=com.telsarix.v3mobileplus");
    	} catch(Exception e) {
    		try {
    			retVal = ProductInstaller.startOpenMarketInstaller(mCtx, "https://play.google.com/store/apps/details?id=com.telsarix.v3mobileplus");
            } catch (Exception ex) {
    			ex.printStackTrace();
    		}
    	}
    	return retVal;
	}
	
	/**
	 * Falls back to the web URL only when the given URL equals the market URI, ignoring case;
	 * other failing URLs return -1.
	 */
	public synchronized int startProductInstallURL(String installurl) {
        int retVal = -1;
        try {
            retVal = ProductInstaller.startOpenMarketInstaller(mCtx, installurl);
        } catch (Exception e) {
        	if (installurl.equalsIgnoreCase("market://details?id=com.telsarix.v3mobileplus")) {
        		try {
        			retVal = ProductInstaller.startOpenMarketInstaller(mCtx, "https://play.google.com/store/apps/details?id=com.telsarix.v3mobileplus");
        		} catch (Exception ex) {
        			ex.printStackTrace();
        		}
        	}
        }
        return retVal;
    }
	
	/**
	 * A null path returns -1 without calling the installer.
	 */
	public synchronized int startLocalProductInstaller(String localpackage) {
        int retVal = -1;
        
        if( localpackage == null ) {
        	return retVal;
        }
        
        retVal = ProductInstaller.startLocalAPKInstaller(mCtx, localpackage);
        return retVal;
    }
	
	/**
	 * Each of the three store-installer wrappers below returns -1 when the helper throws and
	 * swallows the exception.
	 */
	public synchronized int installTStore() {
        int retVal = -1;
        try {
            retVal = ProductInstaller.installTStore(mCtx);
        } catch(Exception e) {
            
        }
        return retVal;
	}
	
	
	public synchronized int installOlleh() {
        int retVal = -1;
        try {
            retVal = ProductInstaller.installOllehMarket(mCtx);
        } catch (Exception e) {

        }
        return retVal;
	}
	
	public synchronized int installLGUPlus() {
        int retVal = -1;
        try {
            retVal = ProductInstaller.installLGUPlus(mCtx);
        } catch(Exception e) {
        }
        return retVal;
	}

	/**
	 * Provider start with an explicit serial and command. It returns ERR_V3M_LOWER_VERSION when
	 * the remote app is missing or too old, and ERR_NOT_CONNECTABLE for a null serial or a
	 * rejected insert. On success it registers the broadcast receiver, notifies the result
	 * listeners and enters provider mode.
	 */
	public int requestTryContentProvider(String serial, int cmd) {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}

		String TAG = const_.S1(127);
		Log.e(TAG, const_.S1(128));
		if (serial != null) {
			ContentValues cv = new ContentValues();
			cv.put(const_.S1(129), cmd);
			cv.put(const_.S1(130), mCtx.getPackageName());
			cv.put(const_.S1(131), serial);
			// getInt returns 0 when no intro type was set, which matches INTRO_TYPE_DEFAULT.
			Integer IntroType = (Integer) mConfiguration.getInt(const_.S1(132), 0);
			cv.put(const_.S1(133), IntroType);
			
			// The options element's text is parsed and written out again through this JSON parser,
			// so the provider receives that parser's form of the text.
			if (mOptionsElement != null) {
				Log.e(TAG, const_.S1(134) + mOptionsElement.toString());
				JSONObject jsonObj = new JSONObject(mOptionsElement.toString());
				Log.e(TAG, const_.S1(135) + jsonObj);

				String str = jsonObj.toString();
				cv.put(const_.S1(136), str);
			}

			// A null Uri from insert is read as the provider refusing or being absent.
			Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(137)), cv);
			if (uri == null) {
				return ERR_NOT_CONNECTABLE;
			} else {
				mReceiver = receiver;
				IntentFilter intentFilter = new IntentFilter(const_.S1(138));

				mCtx.registerReceiver(mReceiver, intentFilter);

				if (mV3MPlusResultListener != null) {
					for (V3MobilePlusResultListener listener : mV3MPlusResultListener) {
						listener.OnV3MobilePlusStarted();
					}
					// The list is never null here, so the flag is set on every successful insert.
					isContentProvider = true;
				}

				return ERR_SUCCESS;
			}

		} else {
			return ERR_NOT_CONNECTABLE;
		}
	}

	/**
	 * Provider stop with an explicit serial and command; the receiver is unregistered and provider
	 * mode cleared only when the insert succeeds.
	 */
	public void requestTryFinishContentProvider(String serial, int cmd) {
		if(isV3MPLowerVersion(mCtx)) {
			return;
		}
		String TAG = const_.S1(146);
		Log.e(TAG, const_.S1(147));

		ContentValues cv = new ContentValues();
		cv.put(const_.S1(148), cmd);
		cv.put(const_.S1(149), mCtx.getPackageName());
		cv.put(const_.S1(150), serial);

		Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(151)), cv);
		if (uri == null) {
			Log.e(TAG, const_.S1(152));
		} else {
			if (mReceiver != null) {
				mCtx.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
			isContentProvider = false;
		}

	}

	/**
	 * Provider start using mRmCtlCommand and mLicenseKey from the last RmCtl call; tryAIDLBind
	 * calls it as the fallback when every bind attempt failed.
	 */
	public int requestTryContentProvider() {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}

		String TAG = const_.S1(115);
		Log.e(TAG, const_.S1(116));
		if (mLicenseKey != null) {
			ContentValues cv = new ContentValues();
			Integer cmd = mRmCtlCommand;
			cv.put(const_.S1(117), cmd);
			cv.put(const_.S1(118), mCtx.getPackageName());
			cv.put(const_.S1(119), mLicenseKey);
			Integer IntroType = (Integer) mConfiguration.getInt(const_.S1(120), 0);
			cv.put(const_.S1(121), IntroType);
			
			if(mOptionsElement!=null) {
				Log.e(TAG, const_.S1(122) + mOptionsElement.toString());
				JSONObject jsonObj = new JSONObject(mOptionsElement.toString());
				Log.e(TAG, const_.S1(123) + jsonObj);
				
				String str = jsonObj.toString();
				cv.put(const_.S1(124), str);
			}

			Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(125)), cv);
			if (uri == null) {
				return ERR_NOT_CONNECTABLE;
			} else {
				mReceiver = receiver;
				IntentFilter intentFilter = new IntentFilter(const_.S1(126));

				mCtx.registerReceiver(mReceiver, intentFilter);

				if (mV3MPlusResultListener != null) {
					for (V3MobilePlusResultListener listener : mV3MPlusResultListener) {
						listener.OnV3MobilePlusStarted();
					}
					isContentProvider = true;
				}

				return ERR_SUCCESS;
			}

		} else {
			return ERR_NOT_CONNECTABLE;
		}
	}

	/**
	 * Unlike the two-argument form, this does not clear isContentProvider; the stop path in
	 * commonRmCtlV3MobilePlus clears it before calling.
	 */
	public void requestTryFinishContentProvider() {
		if(isV3MPLowerVersion(mCtx)) {
			return;
		}
		String TAG = const_.S1(139);
		Log.e(TAG, const_.S1(140));

		ContentValues cv = new ContentValues();
		Integer cmd = mRmCtlCommand;
		cv.put(const_.S1(141), cmd);
		cv.put(const_.S1(142), mCtx.getPackageName());
		cv.put(const_.S1(143), mLicenseKey);

		Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(144)), cv);
		if (uri == null) {
			Log.e(TAG, const_.S1(145));
		} else {
			if (mReceiver != null) {
				mCtx.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		}

	}

    /**
     * Listens for the provider's result broadcast; a missing command extra yields 0, which matches
     * no case in requestCommandQuery and does nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (const_.S1(51).equals(intent.getAction())) {
                int command = intent.getIntExtra(const_.S1(52), 0);

                requestCommandQuery(command);

            }
        }
    };

    

    /**
     * Reads the provider table for the given command and dispatches its rows to the matching
     * listener list. This is the provider path's counterpart of the mCallback methods.
     */
    public void requestCommandQuery(int command) {

        String SacnPackageString = const_.S1(96);
        String SacnMalwareName = const_.S1(95);
        String TAG = const_.S1(97);

        switch (command) {
            case DETECTED_MARWARE: {

                Log.d(TAG, const_.S1(108));
                final Uri myQueryUri = Uri.parse(const_.S1(109));

                Cursor c = mCtx.getContentResolver()
                        .query(myQueryUri, null, null, null, null);
                if (c != null) {
                    try {
                        List<DetectedMalwareInfo> value = new ArrayList<DetectedMalwareInfo>();


                        while (c.moveToNext()) {
                            DetectedMalwareInfo detectedMalwareInfo = new DetectedMalwareInfo();

                            // Numeric columns arrive as strings and are parsed; one bad row throws
                            // into the catch below, so the whole batch is dropped and no listener
                            // is called.
                            detectedMalwareInfo.setPackageName(c.getString(c.getColumnIndex(SacnPackageString)));
                            detectedMalwareInfo.setDetectTime(Long.parseLong(c.getString(c.getColumnIndex("detectTime"))));
                            detectedMalwareInfo.setFilePath(c.getString(c.getColumnIndex("filePath")));
                            detectedMalwareInfo.setMalwareType(Integer.parseInt(c.getString(c.getColumnIndex("malwareType"))));
                            detectedMalwareInfo.setMalwareStatus(Integer.parseInt(c.getString(c.getColumnIndex("malwareStatus"))));

                            value.add(detectedMalwareInfo);
                        }
                        if (mV3MPlusMalwareDetectListener != null && mV3MPlusMalwareDetectListener.size() > 0) {
                            for (V3MobilePlusMalwareDetectListener listener : mV3MPlusMalwareDetectListener) {

                                if (listener != null) {
                                    listener.OnMalwareDetected(value);
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally {
                        c.close();
                    }
                }

                break;
            }
            case DETECTED_ROOT: {
                Log.d(TAG, const_.S1(101));
                final Uri myQueryUri2 = Uri.parse(const_.S1(102));

                Cursor c2 = mCtx.getContentResolver()
                        .query(myQueryUri2, null, null, null, null);
                if (c2 != null) {

                    String packageNameForRoot = "";
                    String authenicationKeyForRoot = "";
                    String rootScanResult = "";
                    int answer = -1;
                    int scanCount = -1;

                    // Only the last row's values survive the loop.
                    while (c2.moveToNext()) {

						packageNameForRoot = c2.getString(c2.getColumnIndex(SacnPackageString));
                        authenicationKeyForRoot = c2.getString(c2.getColumnIndex(const_.S1(103)));
                        answer = c2.getInt(c2.getColumnIndex(const_.S1(104)));
                        rootScanResult = c2.getString(c2.getColumnIndex(const_.S1(105)));
                        scanCount = c2.getInt(c2.getColumnIndex(const_.S1(106)));
                    }
                    c2.close();
                    // Rows for another package are ignored unless the host is the second fixed
                    // package; with no rows the package stays empty and fails the first
                    // comparison.
                    if (!mCtx.getPackageName().equals(packageNameForRoot) && !mCtx.getPackageName().equals(const_.S1(107))) {
                        return;
                    }
                    // A positive scan count is a progress report and carries the stored verdict in
                    // mIntegrity; zero or below is the final result, which may need an auth check
                    // first.
                    if (scanCount > 0) {
                        if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0) {

                            for (V3MobilePlusRootCheckResultListener listener : mV3PlusRootCheckResultListener) {
                                listener.onScanResult(mIntegrity, answer, rootScanResult, scanCount);
                            }

                        }
                    } else {

                        try {
							String rootKey = rootScanResult.toString();


                            // With no auth key the result is reported at once with the current
                            // mIntegrity.
                            if (authenicationKeyForRoot == null || authenicationKeyForRoot.isEmpty()) {
                                if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0) {

                                    for (V3MobilePlusRootCheckResultListener listener : mV3PlusRootCheckResultListener) {
                                        listener.onScanResult(mIntegrity, answer, rootKey, 0);
                                    }
                                }

                            } else {

								 final int rootAnswer = answer;
								 TDSConnectionMgr cm = new TDSConnectionMgr();
								 // With an auth key, the report waits for the server answer; the
								 // listeners are called from inside the callback after the verdict
								 // is stored.
								 cm.reuqestTdsAuth(authenicationKeyForRoot, new TDSConnectionMgr.TDSConnectionCallback() {
					                    @Override
					                    public void onTDSResult(String result) {
					                    	int Integrity = 0;
											// Four result strings map to 1, one to -2, another to
											// -4, and anything else to 0.
											if(result.equals(const_.S1(59)) || result.equals(const_.S1(60)) || result.equals(const_.S1(61)) || result.equals(const_.S1(62))) {
                                                Integrity = 1;
                                            }
					                    	else if(result.equals(const_.S1(63))) {
                                                Integrity = -2;
					                    	}
					                    	else if(result.equals(const_.S1(64))) {
                                                Integrity = -4;
					                    	}
					                    	// Stored so later progress reports also carry this
					                    	// verdict.
					                    	mIntegrity = Integrity;

                                            if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0) {

                                                for (V3MobilePlusRootCheckResultListener listener : mV3PlusRootCheckResultListener) {
                                                    listener.onScanResult(mIntegrity, rootAnswer, rootKey, 0);
                                                }

                                            }
					                    }
					                });
								 
                            }

                            break;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                }
                break;
            }
            // Passes the last row's value to every threat listener; the value stays empty when the
            // cursor has no rows.
            case DETECTED_THREAT: {
                Log.d(TAG, const_.S1(98));
                final Uri myQueryUri3 = Uri.parse(const_.S1(99));
                String mResult = "";

                Cursor c3 = mCtx.getContentResolver()
                        .query(myQueryUri3, null, null, null, null);
                if (c3 != null) {

                    while (c3.moveToNext()) {

                        mResult = c3.getString(c3.getColumnIndex(const_.S1(100)));
                    }
                    c3.close();


                    if (mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.size() > 0) {
                        for (V3MobilePlusThreatAppListener listener : mV3PlusThreatAppListener) {
                            listener.OnThreatAppScanCompleted(mResult);
                        }

                    }

                    break;

                }
                break;

            }
        }

    }

    /**
     * 루트 스캔 허가
     */
    public synchronized int requestRootCheckerPermission() {


		if(isContentProvider) {
			return requestRootCheckerPermissionWithCp();
		}
		else {
			if(isV3MPLowerVersion(mCtx)) {
				return ERR_V3M_LOWER_VERSION;
			}

			if (mV3Command == null || true != mV3Command.asBinder().isBinderAlive()) { // server disconnected
				return ERR_FAILURE;
			}

			try {
				return mV3Command.requestRootCheckerPermission(mCtx.getPackageName());
			}
			catch (Exception e) {

			}
		}


        return ERR_FAILURE;
    }
    
    /**
     * 루트 스캔 허가 여부 확인
     */
    public synchronized int checkRootCheckerPermission() {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}
		int result = -1;
        if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {
			try {
				result = mV3Command.checkRootCheckerPermission(mCtx.getPackageName());
			}
			catch (Exception e) {
				return ERR_FAILURE;
			}
        }

    	if(isContentProvider) {
			return checkRootCheckerPermissionWithCp();
		}

        return result;
    }

	/**
	 * The provider returns its answer as the last path segment of the inserted Uri; a segment of
	 * "0" gives ERR_SUCCESS, and a non-numeric segment throws NumberFormatException to the caller.
	 */
	public int checkRootCheckerPermissionWithCp() {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}
		String TAG = const_.S1(79);
		Log.e(TAG, const_.S1(80));

		ContentValues cv = new ContentValues();
		cv.put(const_.S1(81), "");
		final String host = mCtx.getPackageName();
		cv.put(const_.S1(82), host);

		Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(83)), cv);

		if(uri == null) {
			return ERR_FAILURE;
		}

		String val = uri.getLastPathSegment();
		return val == null ? ERR_FAILURE : Integer.parseInt(val);
	}

	// The provider's request command is a hidden string that this tree does not hold, so the
	// request reports the current permission state, as checkRootCheckerPermissionWithCp reads it.
	public synchronized int requestRootCheckerPermissionWithCp() {
		return checkRootCheckerPermissionWithCp();
	}
    

    /**
     * 루트 스캔
     */
    public synchronized int startRootcheck(int rootCheckerScope) {

		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}

		int result = -1;
		try {

			if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {
				mV3Command.startRootCheckScan(mCtx.getPackageName(), rootCheckerScope);
				result = ERR_SUCCESS;
			}

			if(isContentProvider) {
				startRootCheckWithCp(rootCheckerScope);
			}

		}
		catch (Exception e) {

		}
        return result;
    }

	/**
	 * Fire-and-forget provider request; a rejected insert is only logged.
	 */
	public void startRootCheckWithCp(int mScope) {
		if(isV3MPLowerVersion(mCtx)) {
			return;
		}
		String TAG = const_.S1(155);
		Log.e(TAG, const_.S1(156));

		ContentValues cv = new ContentValues();
		cv.put(const_.S1(157), "");
		cv.put(const_.S1(158), mScope);
		final String host = mCtx.getPackageName();
		cv.put(const_.S1(159), host);

		Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(160)), cv);

		if(uri == null) {
			Log.e(TAG, const_.S1(161));
		}
	}

	/**
	 * In provider mode it returns ERR_SUCCESS once the app is usable, whatever the request's
	 * result; on the binder path it returns ERR_V3M_PERMISSION after asking the remote app to
	 * request the permission.
	 */
	public synchronized int requestThreatAppScanPermission() {
		if(isContentProvider) {

			boolean isUsable = isThreatAppUsableWithCp();
			if(isUsable) {
				requestThreatAppScanPermissionWithCp();
			}
			else {
				return ERR_V3M_NOT_IN_PROFILE;
			}
		}
		else {
			int result = checkThreatAppScanPermission();
			if(result == ERR_V3M_PERMISSION) {
				try {
					// A null binder here throws NullPointerException, which the catch turns into
					// ERR_FAILURE.
					mV3Command.requestThreatAppScanPermission();
					return result;
				}
				catch (Exception e) {
					return ERR_FAILURE;
				}
			}
			else {
				return result;
			}
		}

		return ERR_SUCCESS;
	}

	/**
	 * Inserts the permission request only when the check returns ERR_V3M_PERMISSION; any other
	 * check result, such as 0 when already granted, is returned as is.
	 */
	public synchronized int requestThreatAppScanPermissionWithCp() {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}
		int retVal = checkThreatAppScanPermissionWithCp();
		if(retVal == ERR_V3M_PERMISSION) {
			try {
				Log.e(TAG, "requestThreatAppScanPermissionWithCp");

				ContentValues cv = new ContentValues();
				cv.put("requestThreatAppPermission", "");
				final String host = mCtx.getPackageName();
				cv.put("pkgName", host);

				 Uri uri = mCtx.getContentResolver().insert(Uri.parse("content://com.telsarix.v3mobileplus.provider"), cv);
				if (uri != null) {
					Log.e(TAG, "requestThreatAppPermission = " + uri.toString());
					retVal = ERR_SUCCESS;
				} else {
					Log.e(TAG, "somthing wrong");
					retVal = ERR_FAILURE;
				}
				return retVal;
			} catch (Exception e) {
				retVal = ERR_FAILURE;
			}
		}
		return retVal;
	}

    /**
     * 위협 앱 스캔(apk 포함) 요청.
     */
	public synchronized int startThreatAppScan(int option) {
	    try {
			if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {

				boolean isUsable = mV3Command.isThreatAppUsable(mCtx.getPackageName());
				if (isUsable == true) {

					mV3Command.startThreatAppScan(mCtx.getPackageName(), option);

					return ERR_SUCCESS;
				} else {
					return ERR_V3M_NOT_IN_PROFILE;
				}
			}
			else if(isContentProvider) {
				boolean isUsable = isThreatAppUsableWithCp();

				if (isUsable == true) {
					startThreatAppScanWithCP(TYPE_THREATAPPSCAN,option);
				} else {
					return ERR_V3M_NOT_IN_PROFILE;
				}
			}
			else {
				return ERR_FAILURE;
			}

			return ERR_SUCCESS;

		}
		catch (Exception e) {
			return ERR_FAILURE;
		}

    }

	/**
	 * Type 2 proceeds only when the permission check returns ERR_SUCCESS, otherwise it falls
	 * through to ERR_FAILURE; every other type value takes the unchecked branch.
	 */
	public synchronized int startThreatAppScanWithCP(int type, int option) {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}
		Log.e(TAG, "startThreatAppScanWithCP");

		if(type==TYPE_THREATAPPSCAN_WITH_INFO) {
			int retVal = checkThreatAppScanPermissionWithCp();
			if(retVal== ERR_SUCCESS) {
				ContentValues cv = new ContentValues();
				cv.put("startThreat", type);
				cv.put("option", option);
				final String host = mCtx.getPackageName();
				cv.put("pkgName", host);
				 Uri uri = mCtx.getContentResolver().insert(Uri.parse("content://com.telsarix.v3mobileplus.provider"), cv);
				if (uri == null) {
					Log.e(TAG, "somthing wrong");
					return ERR_FAILURE;
				}
				else {
					return ERR_SUCCESS;
				}
			}
		}
		else {
			ContentValues cv = new ContentValues();
			cv.put("startThreat", type);
			cv.put("option", option);
			final String host = mCtx.getPackageName();
			cv.put("pkgName", host);
			 Uri uri = mCtx.getContentResolver().insert(Uri.parse("content://com.telsarix.v3mobileplus.provider"), cv);
			if (uri == null) {
				Log.e(TAG, "somthing wrong");
				return ERR_FAILURE;
			}
			return ERR_SUCCESS;
		}

		return ERR_FAILURE;

	}
	/**
     * 위협 앱 스캔(apk 포함) 요청.
     */
	public synchronized int startThreatAppScanWithInfo(int callerID) {
		int result = -1;
	    try {
			if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {
				result = checkThreatAppScanPermission();
				if(result==ERR_SUCCESS)
				{
					mV3Command.startThreatAppScanWithInfo(mCtx.getPackageName(), callerID);
				}

			}
			if(isContentProvider) {
				boolean isUsable = isThreatAppUsableWithCp();

				if (isUsable == true) {
					startThreatAppScanWithCP(TYPE_THREATAPPSCAN_WITH_INFO,callerID);
					return ERR_SUCCESS;
				} else {
					return ERR_V3M_NOT_IN_PROFILE;
				}
			}

		}
		catch (Exception e) {
			return result;
		}

        return result;
    }

	/**
     * 위협 앱 스캔 가능 여부 확인.
     */
	public synchronized int checkThreatAppScanPermission() {
		int result = -1;
		if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {
			try {
				boolean isUsable = mV3Command.isThreatAppUsable(mCtx.getPackageName());
				if (isUsable == true) {
					result = mV3Command.checkThreatAppScanPermission();
				} else {
					result = ERR_V3M_NOT_IN_PROFILE;
				}
			} catch (Exception e) {
			}
		}

		if(isContentProvider) {
			boolean isUsable = isThreatAppUsableWithCp();

			if (isUsable == true) {
				result = checkThreatAppScanPermissionWithCp();
			} else {
				return ERR_V3M_NOT_IN_PROFILE;
			}
		}

		return result;
	}

	public int checkThreatAppScanPermissionWithCp() {
		if(isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		}
		String TAG = const_.S1(84);
		Log.e(TAG, const_.S1(85));

		ContentValues cv = new ContentValues();
		cv.put(const_.S1(86), "");
		final String host = mCtx.getPackageName();
		cv.put(const_.S1(87), host);

		Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(88)), cv);
		if(uri == null) {
			return ERR_FAILURE;
		}

		String val = uri.getLastPathSegment();
		return val == null ? ERR_FAILURE : Integer.parseInt(val);
	}

	/**
	 * Usable only when the returned Uri's last segment equals one fixed string; a missing or
	 * too-old app gives false without querying.
	 */
	public boolean isThreatAppUsableWithCp() {
		if(isV3MPLowerVersion(mCtx)) {
			return false;
		}
		String TAG = const_.S1(89);
		Log.e(TAG, const_.S1(90));

		ContentValues cv = new ContentValues();
		cv.put(const_.S1(91), "");
		final String host = mCtx.getPackageName();
		cv.put(const_.S1(92), host);

		Uri uri = mCtx.getContentResolver().insert(Uri.parse(const_.S1(93)), cv);
		if(uri == null) {
			return false;
		}

		String val = uri.getLastPathSegment();
		return val == null ? false : val.equals(const_.S1(94));

	}
    
	/**
	 * 컨트롤을 보유한 앱에서 AIDL 바인드 실패 시 해당 앱을 깨우기 위해 호출함.
	 * 이렇게 해도 바인드 실패하는 경우가 있어서 바인드가 실패하면.. 3회 재시도함.
	 */
	private void sendIntentForWakeUp() {

		// FLAG_ACTIVITY_NEW_TASK is required because the shared context may not be an Activity.
		// The second component name is tried only if starting the first one throws, and failures
		// of both are ignored.
		final String pkgName = const_.S1(73);
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkgName, "com.telsarix.v3mobileplus.interfaces.legacywebinterface.WebInterfaceActivity"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mCtx.startActivity(intent);
		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(pkgName, "com.telsarix.v3mobileplus.interfaces.interface.WebInterfaceActivity"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mCtx.startActivity(intent);
			}catch (Exception ne){ }
		}
	}

	/**
	 * Passes time 0, so no timeout timer is armed and failures are not pushed to the timeout
	 * listeners.
	 */
	public synchronized int RmCtlV3MobilePlus(int cmd, String serialNumber) {
		return commonRmCtlV3MobilePlus(cmd, serialNumber, 0);
	}

	public synchronized int RmCtlV3MobilePlus(int cmd,
			String serialNumber, int time) {
			return commonRmCtlV3MobilePlus(cmd, serialNumber, time);
	}

	public synchronized int RmCtlV3MobilePlus(int cmd, String serialNumber, int time, String packageNameForInternal) {
		return commonRmCtlV3MobilePlus(cmd, serialNumber, time, packageNameForInternal);
	}

	

	/**
	 * True when the package is missing (the exception leaves the default) or its versionCode is
	 * 1964 or lower; for example 1964 is lower and 1965 is not.
	 */
	private boolean isV3MPLowerVersion(Context context) {
		boolean isLower = true;
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;

		try {
			pi = pm.getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_META_DATA);
            if (pi != null) {
            	if (pi.versionCode > 1964) {
            		isLower = false;
            	}
            }else{
				isLower = true;
            }

		}catch (Exception e) {
			e.printStackTrace();
		}

		return isLower;
	}

	/**
	 * Shared body of the two- and three-argument RmCtl calls: it validates input, wakes the remote
	 * app if needed, binds, and then handles the command. A negative time falls back to the
	 * options timeout when that is positive; otherwise mTimeOut keeps the negative value and no
	 * timer runs.
	 */
	private int commonRmCtlV3MobilePlus(int command, String serialNumber, int time) {
		int retVal = ERR_SUCCESS;

		if (command == RMCTLV3_CMD_START_WITH_ROOT) {
			if (isV3MPLowerVersion(mCtx)) {
				return	ERR_V3M_LOWER_VERSION;
			} else {
				// For a root start, time is the scope, not a timeout, so mTimeOut keeps its
				// previous value.
				mRootCheckMode = time;
			}
		}else{
			mTimeOut = time;
			if (time >= ERR_SUCCESS) {
				mTimeOut = time;
			}else{
				if (mOptionsElement != null && mOptionsElement.getTimeout() > 0) {
					mTimeOut = mOptionsElement.getTimeout();
				}
			}
		}

		// The null serial is reported to the timeout listeners only when a timeout is active; the
		// code is returned either way.
		if (serialNumber == null) {
			if(mTimeOut > 0) {
				sendErrorCode(ERR_INVALIED_LICENSEKEY);
			}
			return ERR_INVALIED_LICENSEKEY;
		}

		String productPackageName = const_.S1(67);
		if (!ProductInstaller.isUsableProduct(mCtx, productPackageName)) {
			sendIntentForWakeUp();
		}

		
		// Stored before binding because onServiceConnected reads them later, on its own call.
		mRmCtlCommand = command;
		mLicenseKey = serialNumber;
		retVal = tryAIDLBind();
		
		// When binding fails and the remote app is still unusable, ERR_V3M_NOT_USABLE replaces the
		// bind error.
		if (retVal != ERR_SUCCESS && ProductInstaller.isUsableProduct(mCtx, productPackageName) == false) {
			if(mTimeOut > 0) {
				sendErrorCode(ERR_V3M_NOT_USABLE);
			}
			return ERR_V3M_NOT_USABLE;
		}
		
		// bind 가 제대로 됐는지 조사함.
		if (retVal != ERR_SUCCESS) {
			if(mTimeOut > 0) {
				sendErrorCode(retVal);
			}
			return retVal;
		}
		
		// Binding may still be pending here, with mV3Command null. In that case KEEPALIVE and STOP
		// are carried out later in onServiceConnected, which reads the stored command.
		switch (command) {
			case RMCTLV3_CMD_KEEPALIVE:
				return ERR_SUCCESS;

			case RMCTLV3_CMD_STOP:
				try {
					if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {

						mState = STATE_STOP;
						activateV3MobilePlus();
						String result = requestWork(command, serialNumber);
						
						if (!result.equals(RESPONSE_SUCCESS)) {
							// For example, "-1|105" yields 105; a response without '|' throws
							// ArrayIndexOutOfBoundsException, which the catch turns into
							// ERR_NOT_CONNECTABLE.
							retVal = Integer.valueOf(result.split("\\|")[1]);
						}
						closeAIDLBind();
					}
				} catch (Exception e) {
					closeAIDLBind();
					retVal = ERR_NOT_CONNECTABLE;
				}
				
				// Provider stop: the flag is cleared first, then the finish request unregisters
				// the receiver; activateV3MobilePlus swallows the error when no binder exists.
				if (isContentProvider) {
					try {
						mState = STATE_STOP;
						activateV3MobilePlus();
						isContentProvider = false;
						requestTryFinishContentProvider();
						return ERR_SUCCESS;
					}
					catch (Exception e) {
						retVal = ERR_NOT_CONNECTABLE;
					}
				}

				break;

			case RMCTLV3_CMD_START_WITH_ROOT:
			case RMCTLV3_CMD_START:
			// A start only marks STATE_START; RUNNING is set once onServiceConnected completes.
			if (mState != STATE_RUNNING) {
				mState = STATE_START;
			}
				break;
		}
		
		return retVal;
	}

	/**
	 * Same as the three-argument form, except that the internal package name is sent as the caller
	 * and STOP has no provider branch.
	 */
	private int commonRmCtlV3MobilePlus(int command, String serialNumber, int time, String packageNameForInternal) {
		int retVal = ERR_SUCCESS;

		// Set before any early return, so a failed call leaves them set until the next connection
		// consumes them.
		pkgNameForInternal = packageNameForInternal;
		isInternalContentProvider = true;

		if (command == RMCTLV3_CMD_START_WITH_ROOT) {
			if (isV3MPLowerVersion(mCtx)) {
				return	ERR_V3M_LOWER_VERSION;
			} else {
				mRootCheckMode = time;
			}
		}else{
			mTimeOut = time;
			if (time >= ERR_SUCCESS) {
				mTimeOut = time;
			}else{
				if (mOptionsElement != null && mOptionsElement.getTimeout() > 0) {
					mTimeOut = mOptionsElement.getTimeout();
				}
			}
		}

		if (serialNumber == null) {
			if(mTimeOut > 0) {
				sendErrorCode(ERR_INVALIED_LICENSEKEY);
			}
			return ERR_INVALIED_LICENSEKEY;
		}

		String productPackageName = const_.S1(68);
		if (!ProductInstaller.isUsableProduct(mCtx, productPackageName)) {
			sendIntentForWakeUp();
		}

		mRmCtlCommand = command;
		mLicenseKey = serialNumber;
		retVal = tryAIDLBind();

		if (retVal != ERR_SUCCESS && ProductInstaller.isUsableProduct(mCtx, productPackageName) == false) {
			if(mTimeOut > 0) {
				sendErrorCode(ERR_V3M_NOT_USABLE);
			}
			return ERR_V3M_NOT_USABLE;
		}

		// bind 가 제대로 됐는지 조사함.
		if (retVal != ERR_SUCCESS) {
			if(mTimeOut > 0) {
				sendErrorCode(retVal);
			}
			return retVal;
		}

		switch (command) {
			case RMCTLV3_CMD_KEEPALIVE:
				return ERR_SUCCESS;

			case RMCTLV3_CMD_STOP:
				if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {
					try {
						mState = STATE_STOP;
						activateV3MobilePlus();
						String result = requestWork(command, serialNumber, packageNameForInternal);

						if (!result.equals(RESPONSE_SUCCESS)) {
							retVal = Integer.valueOf(result.split("\\|")[1]);
						}
						closeAIDLBind();
						return retVal;
					} catch (Exception e) {
						closeAIDLBind();
						return ERR_NOT_CONNECTABLE;
					}
				}
				return retVal;

			case RMCTLV3_CMD_START_WITH_ROOT:
			case RMCTLV3_CMD_START:
			if (mState != STATE_RUNNING) {
				mState = STATE_START;
			}
				break;
		}

		return retVal;
	}

	/**
	 * Unbinds only when the binder is alive; a dead binder leaves the service connection
	 * registered and mV3Command unchanged.
	 */
	private void closeAIDLBind() {
		try {
			if (mV3Command != null && mV3Command.asBinder().isBinderAlive()) {

				try {
					mV3Command.unregisterCallback(mCallback);
				} catch (RemoteException e) {
				}
				mV3Command = null;
				mCtx.unbindService(srvConn);

			}
		} catch (Exception e) {
		}
	}

	private void startSetKeepaliveAlarm() {

	}

	private void stopSetKeepaliveAlarm() {

	}

	private void activateV3MobilePlus() {
		try {
			mV3Command.activateV3MobilePlus();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Any lookup other than NameNotFoundException succeeding counts as installed.
	 */
	private boolean checkV3MobilePlusInstalled() {
		PackageManager pm = mCtx.getPackageManager();
		PackageInfo pi = null;
		
		boolean isInstalled = false;
		
		try {
			pi = pm.getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_CONFIGURATIONS);
		}catch(PackageManager.NameNotFoundException	e) {
			isInstalled = false;
			return isInstalled;
		}
		
		isInstalled = true;
		return isInstalled;
	}
	
	/**
	 * Returns at once if the app is missing or the binder is already alive. Otherwise it arms the
	 * timeout, binds, retries up to three more times with a wake-up before each, and finally tries
	 * the provider.
	 */
	private int tryAIDLBind() {
	   
		if(checkV3MobilePlusInstalled() == false) {
			return ERR_NOT_INSTALLED;
		}

		if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) {
            return ERR_SUCCESS;
        }
        
		// Armed before binding; onServiceConnected clears mFlagTimeout so a late message reports
		// nothing.
		if(mTimeOut > 0) {
			mFlagTimeout = true;
			mHandler.sendEmptyMessageDelayed(0, (mTimeOut * 1000));
		}
		
        int retVal = ERR_NOT_CONNECTABLE;
        int retryCnt = 0;
        
         // bindService returning true only means the request was accepted; mV3Command is set later
         // in srvConn, so ERR_SUCCESS here does not mean connected.
         retVal = tryBindService();
        
        if (retVal == ERR_NOT_CONNECTABLE) {
        	do {
    			sendIntentForWakeUp();
            	retVal = tryBindService(); 
    			retryCnt++;
    				
    			if (retryCnt >= 3) {
    				break;
    			}
        	} while( retVal == ERR_NOT_CONNECTABLE);
	        	

        	// The provider fallback's result is returned directly, so a successful insert yields
        	// ERR_SUCCESS without any binder.
        	if (! (retVal == ERR_SUCCESS)) {
				sendIntentForWakeUp();

				try {
					retVal = requestTryContentProvider();
					return retVal;
				}
				catch (IllegalArgumentException e) {
					Log.d(const_.S1(75), const_.S1(76));
					retVal = ERR_NOT_CONNECTABLE;
				}
			}
            
        } 
        return retVal;
    }
	
	private int tryBindService() {
		int retVal = ERR_NOT_CONNECTABLE;
		
		Intent	serviceIntent	= new Intent();
		serviceIntent.setComponent(new ComponentName(const_.S1(77),	const_.S1(78)));
		
		if (!mCtx.bindService(serviceIntent,srvConn, Context.BIND_AUTO_CREATE)) { // 가능 하다면 자동으로 리소스를 생성해라.마지막 bindService가 unbind 되면 resource가 해제 될 수 있다.
			retVal  = ERR_NOT_CONNECTABLE;
		} else {
			retVal  = ERR_SUCCESS;
		}
		
		return retVal;
	}
	
	/**
	 * Tries the versioned remote call first and the plain doTask call only when it returns null.
	 * The fixed default string is returned when both give null or the binder throws.
	 */
	private String requestWork(int cmd, String serialNumber) {
		String result = const_.S1(69);
		String authString = AuthManager.getInstance(mCtx).getAuthKey();
		String version = const_.S1(70);
		
		try {
			String response = mV3Command.doTaskWithVersion(authString, cmd, mCtx.getPackageName(), serialNumber, version);
			if (response == null) {
				response = mV3Command.doTask(authString, cmd, mCtx.getPackageName(), serialNumber);
			}
			if (response != null) {
				result = response;
			}
		}
		catch (Exception e) {

		}
		
		return result;
	}

	/**
	 * Same as above, but the given internal package name replaces the host package as the caller.
	 */
	private String requestWork(int cmd, String serialNumber, String internalPackageName) {
		String result = const_.S1(71);
		String authString = AuthManager.getInstance(mCtx).getAuthKey();
		String version = const_.S1(72);

		try {
			String response = mV3Command.doTaskWithVersion(authString, cmd, internalPackageName, serialNumber, version);
			if (response == null) {
				response = mV3Command.doTask(authString, cmd, internalPackageName, serialNumber);
			}
			if (response != null) {
				result = response;
			}
		}
		catch (Exception e) {

		}

		return result;
	}

    /**
     * Runs the patch check with the manager's own timeout and no alarm.
     */
    public void checkV3MPatchVersion() {
		PatchManager pm = new PatchManager();
		pm.checkPatch(mCtx, mV3MPlusResultListener);
	}	
	
	public void checkV3MPatchVersion(int timeout) {
		
		
		// A value above 2147483 wraps when multiplied by 1000, and the clamp then acts on the
		// wrapped number.
		timeout = timeout * 1000;
		
		if(timeout > PATCH_TIMEOUT_MAX){
			timeout = PATCH_TIMEOUT_MAX;
		} else if(timeout < PATCH_TIMEOUT_MIN){
			timeout = PATCH_TIMEOUT_MIN;
		}

		PatchManager pm = new PatchManager();
		pm.setTimeout(timeout);
		pm.checkPatch(mCtx, mV3MPlusResultListener);
		
		// The alarm stops the patch check once the clamped timeout elapses.
		setAlarmTime(pm, timeout);
	}

	/**
	 * Same as checkV3MPatchVersion, but reports to the timeout listeners instead of the result
	 * listeners.
	 */
	public void checkV3MPatchVersionWithTimeout() {
		PatchManager pm = new PatchManager();
		pm.checkPatchWithTimeout(mCtx, mV3PlusResultWithTimeoutListener);
    }

	public void checkV3MPatchVersionWithTimeout(int timeout) {


		timeout = timeout * 1000;

		if(timeout > PATCH_TIMEOUT_MAX){
			timeout = PATCH_TIMEOUT_MAX;
		} else if(timeout < PATCH_TIMEOUT_MIN){
			timeout = PATCH_TIMEOUT_MIN;
		}

		PatchManager pm = new PatchManager();
		pm.setTimeout(timeout);
		pm.checkPatchWithTimeout(mCtx, mV3PlusResultWithTimeoutListener);

		setAlarmTime(pm, timeout);
    }

    @SuppressLint("InlinedApi")
	public synchronized int requestIntegrityCheck(){
        int ret = ERR_SUCCESS;
        try{
   	        if (android.os.Build.VERSION.SDK_INT < 28) {
   	        	
   	            PackageInfo packageInfoSign = mCtx.getPackageManager().getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_SIGNATURES);
   	            if (packageInfoSign == null) {
   	    			return ERR_V3M_NOT_CHECK;
   	    		}
   	            
   	            Signature[] sigArray = packageInfoSign.signatures;
   	            int size = sigArray.length;
   	            if (1 != size) {
   	                return ERR_V3M_NOT_SIGNING;
   	            }

   	            // With the size fixed at 1 by the check above, the loop runs once.
   	            for (int i = 0; i < size; i++) {
   	                String sigStr = sigArray[i].toCharsString();
   	                if (sigStr.equals("3082019b30820104a00302010202044b84b93a300d06092a864886f70d01010505003011310f300d0603550403130641686e4c61623020170d3130303232343035323933305a180f32303630303231323035323933305a3011310f300d0603550403130641686e4c616230819f300d06092a864886f70d010101050003818d0030818902818100ea026802bd244414697938a78ab685223204cc216bf698619f2428e14e5b3d0de8658d0cd6807480455131a3017718bd0318d59c47edda6b41feaaddb87c8803330640ae87bdf3d521aa3c7c065cdd049d4fa2b76c6047fd3ae7cacebf953bbb1a4e39ab1cace6e5d66d30a49396ca7d3a5e83402054a43b404f7b64060468e70203010001300d06092a864886f70d010105050003818100e0fddd199b6a32462cb12b69c6e10c0fc3fe19629bf6d0d0edc2d25aacc06cd08e1397c241b52be68ba24e02ad2efab799dc919d6dc1c9303d5850dab346a4b254f5692c9a5165c74d599974d895baf88b0de1b9da9309546bf762bc420bca74e8e2dc2087f01a389a03e2916cf2504b3427facf2a1bb4add493324b51dd5192")){
   	                	ret = ERR_SUCCESS;
   	                	break;
   	                }else{
   	                	ret = ERR_V3M_NOT_SIGNING;
   	                }
   	            }
   	        }
   	        else {

   		      PackageInfo packageInfoSign = mCtx.getPackageManager().getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_SIGNING_CERTIFICATES);
   		      if (packageInfoSign == null) {
   		          return ERR_V3M_NOT_CHECK;
   	    		}
   		      
   		      Signature[] sigArray = packageInfoSign.signingInfo.getApkContentsSigners();
   		      int size = sigArray.length;
   		      if (1 != size) {
   		          return ERR_V3M_NOT_SIGNING;
   		      }
   		
   		      for (int i = 0; i < size; i++) {
                String sigStr = sigArray[i].toCharsString();
                if (sigStr.equals("3082019b30820104a00302010202044b84b93a300d06092a864886f70d01010505003011310f300d0603550403130641686e4c61623020170d3130303232343035323933305a180f32303630303231323035323933305a3011310f300d0603550403130641686e4c616230819f300d06092a864886f70d010101050003818d0030818902818100ea026802bd244414697938a78ab685223204cc216bf698619f2428e14e5b3d0de8658d0cd6807480455131a3017718bd0318d59c47edda6b41feaaddb87c8803330640ae87bdf3d521aa3c7c065cdd049d4fa2b76c6047fd3ae7cacebf953bbb1a4e39ab1cace6e5d66d30a49396ca7d3a5e83402054a43b404f7b64060468e70203010001300d06092a864886f70d010105050003818100e0fddd199b6a32462cb12b69c6e10c0fc3fe19629bf6d0d0edc2d25aacc06cd08e1397c241b52be68ba24e02ad2efab799dc919d6dc1c9303d5850dab346a4b254f5692c9a5165c74d599974d895baf88b0de1b9da9309546bf762bc420bca74e8e2dc2087f01a389a03e2916cf2504b3427facf2a1bb4add493324b51dd5192")){
                	ret = ERR_SUCCESS;
                	break;
                }else{
                	ret = ERR_V3M_NOT_SIGNING;
                }
            }
          }
        }catch(Exception e){
        	ret = ERR_V3M_NOT_FOUND;
        }
        return ret;
	}

	/**
	 * The field is stored before the version check, so getOptionsElements returns it even when
	 * ERR_V3M_LOWER_VERSION is returned; the bundle is updated only on newer versions.
	 */
	public int setOptionsElements(OptionsElement optionsElement) {
		this.mOptionsElement = optionsElement;
		if (isV3MPLowerVersion(mCtx)) {
			return ERR_V3M_LOWER_VERSION;
		} else {
			// The class loader lets the bundle unparcel OptionsElement when it is read back.
			mConfiguration.setClassLoader(getClass().getClassLoader());
			mConfiguration.putParcelable(const_.S1(154), optionsElement);
			return ERR_SUCCESS;
		}
	}
	
	public OptionsElement getOptionsElements() {
		if(mOptionsElement!=null) {
			return mOptionsElement;
		}
		
		return null;
	}

	public void setIntroType(int introType) {
		mConfiguration.putInt(const_.S1(153), introType);
	}

	//handler로 timeout 기능 구현
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if(mTimeOut > 0) {
				if(mFlagTimeout) {
					sendErrorCode(ERR_V3M_TIMEOUT);
					mFlagTimeout = false;
				}
			} 
		}
    };
	
	/**
	 * The action name is unique per call, taken from the current time, so each receiver matches
	 * only its own alarm. The receiver stops the patch, cancels the alarm and unregisters itself.
	 */
	private void setAlarmTime(final PatchManager pm, int timeout) {

		String filterName = String.valueOf(System.currentTimeMillis());
		Intent intent = new Intent(filterName);

		final PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);

		final AlarmManager am = (AlarmManager) mCtx.getSystemService(const_.S1(74));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// setExact is used from API 19 on, where plain set may be deferred by the system.
			am.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + Long.valueOf(timeout), sender);
		} else {
			am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + Long.valueOf(timeout), sender);
		}

		BroadcastReceiver timeOutReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				pm.stopPatch();
                am.cancel(sender);
                context.unregisterReceiver(this);
			}
		};

		IntentFilter intentFilter = new IntentFilter(filterName);
		mCtx.registerReceiver(timeOutReceiver, intentFilter);

    }

    /**
     * Errors go only to the timeout listeners; plain result listeners never see them.
     */
    private void sendErrorCode(int errorCode) {
    	
    	if(mV3PlusResultWithTimeoutListener != null && mV3PlusResultWithTimeoutListener.size() > 0) {
			for(V3MobilePlusResultWithTimeoutListener listener : mV3PlusResultWithTimeoutListener) {
				listener.OnV3MobilePlusError(errorCode);
			}
		}
    }

    /**
     * Drops every data item whose removeStatus is true from each mobileDeviceThreatInfo entry. For
     * example, an entry with three items, one marked true, keeps two. On any parse error the input
     * is returned unchanged.
     */
    private String removeNotInstalledPackage(String input) {
        String output = input;

        try {
            JSONObject jsonObj = new JSONObject(input);

            JSONArray mobileDeviceThreatInfoArray = jsonObj.getJSONArray("mobileDeviceThreatInfo");
            for (JSONObject deviceThreatInfo : (Iterable<JSONObject>) (Iterable) mobileDeviceThreatInfoArray){
            JSONArray dataArray = deviceThreatInfo.getJSONArray("data");
            Iterator<Object> iterator = dataArray.iterator();

                while (iterator.hasNext()){
                    JSONObject object = (JSONObject) iterator.next();

                    if(object.getBoolean("removeStatus") == true ) {
                        // remove
                        iterator.remove();
                    }

                }
        }

        output = jsonObj.toString();

        }catch (Exception e) {
        e.printStackTrace();
    }

        return output;
    }
	
	/**
	 * Remote callbacks arrive on binder threads, so each method locks the controller before
	 * reading the listener lists.
	 */
	private IV3MobileRemoteCallBack mCallback = new IV3MobileRemoteCallBack.Stub() {

		@Override
		public void remoteCallbackCommand(int command) throws RemoteException {
			// While a start is still pending (not yet RUNNING), command callbacks are ignored.
			if (mRmCtlCommand == RMCTLV3_CMD_START && mState != STATE_RUNNING) {
				return;
			}
						
			switch (command) {
				case RMCTLV3_CMD_KEEPALIVE:
					break;
					
				case RMCTLV3_CMD_START:
					break;
					
				// A stop from the remote side unbinds; mState is left as it is.
				case RMCTLV3_CMD_STOP:
					closeAIDLBind();
					break;
			}
		}
		
		@Override
		public void remoteCallbackMalwareDetection(List<DetectedMalwareInfo> detectedMalwareInfos) throws RemoteException {
			List<DetectedMalwareInfo> value = detectedMalwareInfos;
			synchronized (V3MobilePlusCtl.this) {
			if (mV3MPlusMalwareDetectListener != null && mV3MPlusMalwareDetectListener.size() > 0) {
				for (V3MobilePlusMalwareDetectListener listener : mV3MPlusMalwareDetectListener) {

					if (listener != null) {
						listener.OnMalwareDetected(value);
					}
				}
			}
			}
		}

		@Override
		public void remoteCallbackRootCheckScanData(String authenicationKey, int answer, int scount, String rootScanResult) {

			synchronized (V3MobilePlusCtl.this) {
			if(scount > 0) {
				if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0) {

					for (V3MobilePlusRootCheckResultListener listener : mV3PlusRootCheckResultListener) {
						listener.onScanResult(mIntegrity, answer, "", scount);
					}

				}
			}
			else {
				try {
					JSONObject json_data = new JSONObject(rootScanResult);

					String authKey = json_data.get("auth").toString();
					String rootKey = json_data.get("root").toString();

					if (authKey == null || authKey.isEmpty()) {
						if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0) {

							for (V3MobilePlusRootCheckResultListener listener : mV3PlusRootCheckResultListener) {
								listener.onScanResult(mIntegrity, answer,rootKey, 0);
							}
						}

					} else {

						new TDSConnectionMgr().reuqestTdsAuth(authKey, new TDSConnectionMgr.TDSConnectionCallback() {
							@Override
							public void onTDSResult(String result) {
								int Integrity = 0;
								// Same verdict mapping as the provider path: four strings give 1,
								// one gives -2, another -4, and anything else 0.
								if(result.equals(const_.S1(53)) || result.equals(const_.S1(54)) || result.equals(const_.S1(55)) || result.equals(const_.S1(56))) {
									Integrity = 1;
								}
								else if(result.equals(const_.S1(57))) {
									Integrity = -2;
								}
								else if(result.equals(const_.S1(58))) {
									Integrity = -4;
								}
								mIntegrity = Integrity;

								if (mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0) {

									for (V3MobilePlusRootCheckResultListener listener : mV3PlusRootCheckResultListener) {
										listener.onScanResult(mIntegrity, answer,rootKey, 0);
									}

								}
							}
						});
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			}
		}

		@Override
		public void remoteCallbackThreatAppScanData(String pkgName, String jsonString)
				throws RemoteException {
			synchronized (V3MobilePlusCtl.this) {
			if (mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.size() > 0) {
				// Filtering of removed apps happens here only when the installed remote app is at
				// or below the version limit and the options ask to exclude deleted apps.
				if (isV3MPLowerVersion(mCtx) && mOptionsElement != null && mOptionsElement.isExcludeDeletedApps()) {
					jsonString = removeNotInstalledPackage(jsonString);
				}
				for (V3MobilePlusThreatAppListener listener : mV3PlusThreatAppListener) {
					listener.OnThreatAppScanCompleted(jsonString);
				}
			}
			}
		}

		@Override
		public void remoteCallbackThreatAppData(String jsonString) throws RemoteException {
			synchronized (V3MobilePlusCtl.this) {
			if (mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.size() > 0) {
				for (V3MobilePlusThreatAppListener listener : mV3PlusThreatAppListener) {
					if (listener != null) {
						listener.OnThreatAppScanCompleted(jsonString);
					}
				}
			}
			}
		}
	};

	/**
	 * Receives the binder asynchronously after bindService and acts on mRmCtlCommand as it stands
	 * at that moment.
	 */
	ServiceConnection srvConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name,IBinder service) {
		      mV3Command = IV3MobilePlusCommand.Stub.asInterface(service);
		      
		      switch (mRmCtlCommand) {
		          case RMCTLV3_CMD_KEEPALIVE:

		        	  // Keepalive sends the command and unbinds if the response's first field is
		        	  // not "0"; it returns before config, callback registration and listener
		        	  // notices.
		        	  if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true) { // server connected
		                  try {
		                	  String result = requestWork(mRmCtlCommand, mLicenseKey);
		                      String[] values = result.split("\\|");
		                      if (!values[0].equals(RESPONSE_SUCCESS)) {
		                    	  closeAIDLBind();
		                      }
		                  } catch (Exception e) {
		                  }
		              }
		              return;
		              
		          case RMCTLV3_CMD_START:
					break;
					
		          case RMCTLV3_CMD_STOP:
		        	  if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true) { // server connected
		                	  // The internal package fields are consumed once and then cleared, so
		                	  // a later stop uses the host package.
		                	  if(isInternalContentProvider && pkgNameForInternal != null) {
								  requestWork(mRmCtlCommand, mLicenseKey, pkgNameForInternal);
								  isInternalContentProvider = false;
								  pkgNameForInternal = null;
							  }else{
								  requestWork(mRmCtlCommand, mLicenseKey);
							  }
		                	  
		                	  closeAIDLBind();
		              }
		              // Stop never registers the callback or notifies listeners.
		              return;
		              
		          case RMCTLV3_CMD_START_WITH_ROOT:
					if (mV3Command != null) {
						try {
							// The options element's scope takes precedence over the scope from the
							// RmCtl time argument.
							if (mOptionsElement != null) {
								mV3Command.setRootCheckScope(mOptionsElement.getRootCheckScope());
							}
							else {
								mV3Command.setRootCheckScope(mRootCheckMode);
							}
						}
						catch (RemoteException e) {
							e.printStackTrace();
						}
					}
		        	break;

		          default:
		        	  return;
		      }

				// Start and root-start reach here: push the config, register the callback, send
				// the command, notify listeners, then mark RUNNING.
				if (mV3Command != null) {
					try {
						mConfiguration.setClassLoader(getClass().getClassLoader());
						mV3Command.setConfig(mConfiguration);
						mV3Command.registerCallback(mCallback);
					}catch (Exception e){

					}

					if(isInternalContentProvider && pkgNameForInternal != null) {
						requestWork(mRmCtlCommand, mLicenseKey, pkgNameForInternal);
						isInternalContentProvider = false;
						pkgNameForInternal = null;
					}else{
						requestWork(mRmCtlCommand, mLicenseKey);
					}

					if (mV3PlusResultWithTimeoutListener != null && mV3PlusResultWithTimeoutListener.size() > 0) {
						for (V3MobilePlusResultWithTimeoutListener listener : mV3PlusResultWithTimeoutListener) {
							mFlagTimeout = false;
							// Drops the pending timeout message; this runs only when at least one
							// timeout listener exists.
							mHandler.removeCallbacksAndMessages(null);
							listener.OnV3MobilePlusStarted();
						}
					}

					if (mV3MPlusResultListener != null && mV3MPlusResultListener.size() > 0) {
						for (V3MobilePlusResultListener listener : mV3MPlusResultListener) {
							// Clearing the flag keeps a still-pending timeout message from
							// reporting an error.
							mFlagTimeout = false;
							listener.OnV3MobilePlusStarted();
						}
					}

					mState = STATE_RUNNING;
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Only the proxy is cleared; nothing rebinds until the next RmCtl call.
				mV3Command = null;
			}
		};

}
