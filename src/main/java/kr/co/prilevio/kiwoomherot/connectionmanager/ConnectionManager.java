/*
 * Runs the app's connection and login flow as a table-driven state machine. BeginProcess selects a
 * process ID, and getNextJob creates each Job for that process by reflection from the procList and
 * jobClassNames tables. The return code of each Job's Begin or OnJobStateChange decides whether to
 * move to the next job, wait, end the process or hand off to PostJob. Service messages enter
 * through msgHandler and controller replies through onDataEvent, and both become SetJobStateChange
 * events for the current job. When a process ends, PostProcess either chains the next process or
 * records the final state in m_connMngrState and tells the main activity. Errors are sorted by
 * code into reconnect, exit and popup groups, and the popups' buttons and dismiss callbacks feed
 * back into the same machinery.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUICustomDialog;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.connectionmanager.job.Job;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.ReflectiveLog;
import unnamed.ViewUtil;
import unnamed.V3MobileClient;

/**
 * Serves as the DataEventListener for every EtcDataController built in setDC and as the dismiss
 * listener for most popups it shows, so network replies and popup closes both lead back into
 * SetJobStateChange or EndProcess.
 */
public class ConnectionManager implements ConnectionManagerInterface, DataEventListener, SUIPopup.OnDismissListener {
	
	public static String m_strIntServerAddr;
	public static String m_strExtServerAddr;
	
	public static final String SK1RIIP = "203.0.113.11";
	public static final String SK2RIIP = "203.0.113.12";
	public static final String VIIP = "203.0.113.14";
	public static final String KTRIIP = "203.0.113.10";
	public static final String TIIP = "203.0.113.13";
	
	/**
	 * Created by showConnectionPopup only when no dialog is showing, and set back to null by
	 * onFinsishedConnection after it dismisses a visible dialog.
	 */
	public MTSConnectionPopup mConnectionPopup;
	public SUIPopup mReconnectErrorPopup;
	public SUIPopup mExitErrorPopup;
	public SUIPopup mLoginErrorPopup;
	public SUIPopup mErrorPopup;
	public SUIPopup mRootingErrorPopup;
	public SUIPopup mLoadingPopup;
	/**
	 * Tracks one job popup at a time. showPopupForJob hides the previous popup before replacing
	 * it, and onDismissPopup reports tag1 and tag2 back as job ID and job state.
	 */
	public SUIPopup mPopupForJob = null;
	public SUIPopup m_certAlertPopup;
	
	/**
	 * Request channels whose replies arrive in onDataEvent, which tells them apart by comparing
	 * each controller's m_ioName.
	 */
	public EtcDataController m_EtcDC_LTXU;
	public EtcDataController m_EtcDC_1607;
	public EtcDataController m_EtcDC_APCL;
	public EtcDataController m_EtcDC_PIIOMAPP;
	public EtcDataController m_EtcDC_MTSC;
	public EtcDataController m_EtcDC_MTSL_Check;
	public EtcDataController m_EtcDC_MTSL_Input;
	public EtcDataController m_EtcDC_ENCA;
	public EtcDataController m_EtcDC_MCBK;

	/**
	 * Row of procList for the running process, or -1 when idle. isProcessing tests only whether
	 * this is negative.
	 */
	public int m_processID = -1;
	/**
	 * Written by EndProcess so that restart paths can rerun the process that just ended: the
	 * simple-reconnect popup, and RestartProcess when the current process is 7.
	 */
	public int m_lastProcessID = -1;
	/**
	 * Position inside procList[m_processID]. Starting at -1 makes the pre-increment in getNextJob
	 * select entry 0 first.
	 */
	public int m_idxJob = -1;
	public Job m_curJob = null;
	/**
	 * The code branches on 2 (log in right after connecting), 3 (set after logout or a failed
	 * mode-2 login) and 4 (chooses processes 6 and 9 instead of 5 and 8, and is set when process
	 * 10 completes). isCertLoginMode also accepts 104.
	 */
	public int m_loginMode;
	/**
	 * Set to 0 by the constructor. Zero and non-zero choose different title prefixes in
	 * showConnectionPopup and different address branches in the two address getters.
	 */
	public int m_loginServerMode;
	/**
	 * True while an established session is being recovered. It makes
	 * onPopupExit_Reconnect_Reconnect_Main start process 1 instead of 0, and it keeps
	 * reconnect-class errors away from OnErrorDuringProcess.
	 */
	public boolean m_bReconnectMode;
	public boolean m_bEmergencyID;
	/**
	 * -1 at start and after doAppFinish, 1 after the pre-login process or a logout, and 3 after
	 * real login. handleNotiError treats 3 as an established session that needs reconnecting.
	 */
	public int m_connMngrState = -1;
	/**
	 * Automatic retries happen only while this is below 2. handleNotiConnect resets it to 0, and a
	 * full reconnect sets it to 3 so that failures before the next connect notification go
	 * straight to a popup.
	 */
	public int m_nConnectionRetryCount_Main = 0;

	public String m_packageName;
	public SUIWaitCover m_waitCover;
	/**
	 * Written with ViewUtil.getCurrentDateTime. isDayFirstConnect reads characters 0-7 as a date
	 * and 8-11 as hours and minutes, then overwrites this field with the current time.
	 */
	public String m_strRealLoginCompleteTime;
	/**
	 * One-shot flag read by PostProcess for processes 0 and 11. When set, PostProcess logs in
	 * straight away with the stored user info and then clears the flag.
	 */
	public boolean m_bSkipChogiAndLoginView;
	/**
	 * While true, showConnectionPopup returns without doing anything. invisibleIntroView sets it
	 * back to false.
	 */
	public boolean m_bIsShowIntro = false;
	public boolean m_bSiseLogin = false;
	
	/**
	 * Formatted once, when the class is loaded, from the display version reported by App.
	 */
	public static String m_strMyVersionNumber = String.format(const_.S4(11983), App.getCurrentDispVersionInfo());
	
	/**
	 * Raised in PostProcess when V3MobileClient.checkSecurityState() is true. Error 1000 then
	 * shows the rooting popup instead of the login popup, and one onDataEvent reply branch calls
	 * doAppFinish instead of feeding jobs 3 or 7. doAppFinish and doLogout clear it.
	 */
	public boolean m_RC = false;
	
	public static final int ISRTSTATE = 9;
	
    /**
     * Puts the process machinery into the idle state, then derives the job package name and
     * creates the data controllers, each of which gets this instance as its listener.
     */
    public ConnectionManager()
    {
    	m_processID = -1;
    	m_lastProcessID = -1;
    	m_idxJob = -1;
    	m_curJob = null;
    	m_connMngrState = -1;
    	m_nConnectionRetryCount_Main = 0;
    	m_loginServerMode = 0;
    	
    	// Must run before any BeginProcess, because getNextJob builds every job class name from
    	// m_packageName.
    	setPackageName();
    	setDC();
    }
    
    public boolean isProcessing()
    {
    	if ( m_processID < 0 ) return false;
    	return true;
    }

	/**
	 * Ignores the call while another process runs, so code that switches processes calls
	 * EndProcess first, as PostProcess chains and the restart paths do. The first jobs run
	 * synchronously inside this call until one of them waits.
	 */
	public void BeginProcess(int procID){
		if ( isProcessing() ) return;
		
		m_processID = procID;
		m_idxJob = -1;
		doNextJob();
		
	}
	
	/**
	 * Returns the machine to idle and records the finished ID without notifying the job. Called
	 * while already idle, it copies -1 into m_lastProcessID.
	 */
	private void EndProcess()
	{
		m_lastProcessID = m_processID;
		m_processID = -1;
		m_idxJob = -1;
		if (m_curJob != null)
			m_curJob = null;

	}

	/**
	 * Delivers an event for job jobID to the current job and acts on its return code. If a process
	 * is running and the event names a different job, the event is dropped and the process
	 * restarts from its first job. With no current job the event is ignored.
	 */
	public void SetJobStateChange(int jobID, int jobState, Object param)
	{
		if ( m_curJob == null )
			return;
		
		if ( jobID != m_curJob.GetJobID() && isProcessing() ) {
			int tempID = m_processID;
			EndProcess();
			BeginProcess(tempID);
			return;
		}
		
		int retJob;
		int currentProcessId = m_processID;
		// Bounds check on the procList row. An out-of-range ID ends handling without touching the
		// job.
		if ( m_processID < 0 || m_processID >= procList.length ) return;
		boolean keepLooping = true;
		
		// 0: 다음 Job, 1: 대기, 2/3: 프로세스 종료, 4: PostJob, 그 외: 다시 호출
		while (keepLooping) {
			retJob = m_curJob.OnJobStateChange(jobState, param);	
			switch (retJob) {
				case 2:
				case 3:
					EndProcess();
					// currentProcessId was captured before EndProcess reset m_processID, so
					// PostProcess still learns which process ended.
					PostProcess(currentProcessId, retJob);
					keepLooping = false;
					break;
				case 1:
					keepLooping = false;
					break;
				case 4:
					// Kept in a local because EndProcess sets m_curJob to null before PostJob
					// runs.
					Job curJob = m_curJob;
					EndProcess();
					curJob.PostJob();
					keepLooping = false;
					break;
				case 0:
					keepLooping = false;
					doNextJob();
					break;
				default:
					break;
			}
			
		}
	}

	/**
	 * Takes jobs one after another and calls Begin on each. A return of 0 means the job finished
	 * at once, so the next job starts in the same call, and 1 means it waits for a later
	 * SetJobStateChange. Running past the last job ends the process and passes a lastRet of 2 to
	 * PostProcess, the same value a job returns to end it.
	 */
	private void doNextJob() {
		int currentProcessId = m_processID;
		int ret;
		int loopCond = 1;
		while (loopCond != 0 ) {	
			ret = getNextJob();
			if ( ret == 1 ) {
				loopCond = 0;
				EndProcess();
				PostProcess(currentProcessId, 2);
				return;
			}
			else if ( ret == 0 ) {
				ret = m_curJob.Begin();
				switch (ret) {
				case 1:
					loopCond = 0;
					break;
				case 0:
					break;
				case 2:
				case 3:
					EndProcess();
					PostProcess(currentProcessId, ret);
					loopCond = 0;
					break;
				case 4:
					Job curJob = m_curJob;
					EndProcess();
					curJob.PostJob();
					loopCond = 0;
					break;
				default:
					break;
				}

			} else {
				loopCond = 0;
				EndProcess();
			}
			
		}
	}
	

	/**
	 * Returns 1 when the job list is used up, 0 with a new Init-ed job in m_curJob, or -1 if the
	 * class cannot be loaded or instantiated. Class.newInstance needs a public no-argument
	 * constructor, so every name in jobClassNames must name such a Job class.
	 */
	private int getNextJob() {
		
		if (m_curJob != null)
			m_curJob = null;

		m_idxJob++;

		// Precondition: m_processID must be a valid row of procList. Nothing on the BeginProcess
		// path checks this before the array access here.
		if (m_idxJob >= procList[m_processID].length) { // 리스트 완료
			return 1;
		} else {
			
			int jobID = procList[m_processID][m_idxJob];
			String className = m_packageName+const_.S4(11988)+jobClassNames[jobID];
			try {
				m_curJob = (Job) Class.forName(className).newInstance();
				m_curJob.Init(jobID);
			} catch (Exception e) {
				System.out.println(const_.S4(11989) + jobID);
				e.printStackTrace();
				return -1;
			}
		}
		return 0;
	}

	/**
	 * Decides what follows a finished process, with lastRet being 2 or 3. Processes 1, 2, 3, 5 and
	 * 6 chain into another process. Processes 0/11, 7, 8/9 and 10 end by updating state and
	 * calling back the main activity. Any other ID does nothing.
	 */
	private void PostProcess(int procID, int lastRet) {
		switch (procID) {
		case 0:
		case 11:
			// The value passed to SetAddInfo is 9 when V3MobileClient.checkSecurityState() is true
			// and 1 otherwise, and only the 9 case raises m_RC.
			int address = 0;
			if (V3MobileClient.checkSecurityState()) {
				address = 9;
			}
			else {
				address = 1;
			}
			if(address == 9){
				m_RC =true;
			}

			char mode = V3MobileClient.resolveMode(App.getInstance());

			App.getInstance().getService().SetAddInfo(address, mode);

			m_connMngrState = 1;
			invisibleIntroView();
			if ( m_bSkipChogiAndLoginView ) {
				m_bSkipChogiAndLoginView = false;
				requestRealLogin(App.getInstance().getUserInfo().accountId, 
						App.getInstance().getUserInfo().getPassword(), 
						App.getInstance().getUserInfo().onlySise, 
						App.getInstance().getUserInfo().saveUsername);
			} else {
				// Mode 2 goes straight into real login with the stored credentials. Any other mode
				// opens the login view and passes it m_loginMode.
				if ( m_loginMode == 2 ) {
					requestRealLogin(App.getInstance().getUserInfo().accountId, 
							App.getInstance().getUserInfo().getPassword(), 
							App.getInstance().getUserInfo().onlySise, 
							App.getInstance().getUserInfo().saveUsername);
				} else {
					App.getInstance().getMainStartActivity().gotoView(const_.S4(11987), m_loginMode, true);
				}
			}

			// The connection dialog is dismissed before the activity hears that pre-login
			// finished.
			onFinsishedConnection();
            App.getInstance().getMainStartActivity().onPreLoginComplete();
			break;
		case 1:
			m_connMngrState = 1;
			// Example: when process 1 ends with m_loginMode 4, process 6 starts, and its own end
			// later reaches case 6 and starts process 7.
			BeginProcess(m_loginMode == 4 ? 6 : 5);
			break;
		case 2:
			// A job that ended process 2 with code 3 switches the login mode to 3, and process 7
			// still follows.
			if ( lastRet != 2 )
				m_loginMode = 3;
			BeginProcess(7);
			break;
		case 3:
		case 5:
		case 6:
			BeginProcess(7);
			break;
		case 7:
			m_connMngrState = 3; // 리얼콘 끝.
			invisibleIntroView();
			onFinsishedConnection();
	
			App.getInstance().getMainStartActivity().onRealLoginComplete();
			// Records the completion time that isDayFirstConnect later compares against to choose
			// between a simple and a full reconnect.
			m_strRealLoginCompleteTime = ViewUtil.getCurrentDateTime();
			m_bReconnectMode = false;
			break;
		// Simple-reconnect processes finish without touching the completion time or the intro
		// flag.
		case 8:
		case 9:	
			m_connMngrState = 3; // 리얼콘 끝.
			onFinsishedConnection();
			App.getInstance().getMainStartActivity().onRealLoginCompleteBySimpleReconnect();
			m_bReconnectMode = false;
			break;
		case 10:
			// Acts only when process 10 ran to its normal end (2). It then switches to mode 4,
			// hands the logon parameters to the service and notifies the activity.
			if ( lastRet == 2 ) {
				setLoginMode(4);
				App.getInstance().getService().SetLogonParam(4, App.getInstance().getUserInfo().userId , App.getInstance().getUserInfo().getPassword());
				App.getInstance().getMainStartActivity().onInAppCertComplete();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the progress dialog only when none is showing. Every later call just refreshes the
	 * detail and server lines from the service message. For what 4100, obj must be an int[] with
	 * at least four entries. For 4099 and 4097, arg1 picks the text, and arg2 also matters for
	 * 4097 with arg1 30.
	 */
	public void showConnectionPopup(Message _msg, int _connMode) {
		if (m_bIsShowIntro) return;
		if (mConnectionPopup == null || !mConnectionPopup.isShowing()) {
			mConnectionPopup = new MTSConnectionPopup(App.getInstance().getMainStartActivity(), new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
                    // MTSConnectionPopup.cancel calls this listener directly, so cancelling the
                    // dialog asks the activity to show its exit popup.
                    App.getInstance().getMainStartActivity().exitAppPopup();
				}
			});
			String connectionDesc = const_.S5(12059);
			switch (_connMode) {
			case 0:
				connectionDesc = const_.S5(12062);
				break;
			case 1:
				connectionDesc = const_.S5(12061);
				break;
			case 2:
				connectionDesc = const_.S5(12060);
				break;
			}
			mConnectionPopup.setCustomTitle(connectionDesc);
		}
		// Message kinds without a matching case leave detail empty. setCustomDetailInfo ignores
		// empty text, so the previous detail line stays visible.
		String detail = "";
		switch (_msg.what) {
		case 4100:
			int[] connectionInfo = (int[]) _msg.obj;
			// A zero in entry 3 selects a fixed message. Otherwise entries 2 and 3 fill the
			// format, so {…, …, 1, 3} shows the values 1 and 3.
			if (connectionInfo[3] == 0) {
				detail = const_.S5(12063);
			}
			else {
				detail = String.format(const_.S5(12064), connectionInfo[2], connectionInfo[3]);
			}
			break;
		case 4099:
			switch (_msg.arg1) {
			case 0:
				detail = const_.S5(12067);
				break;
			case 1:
				detail = const_.S5(12066);
				break;
			case 2:
				detail = const_.S5(12065);
				break;
			}
			break;
		case 4097:
			switch (_msg.arg1) {
			case 18:
				detail = const_.S5(12070);
				break;
			case 30:
				detail = _msg.arg2 == 1 ? const_.S5(12068) : const_.S5(12069);
				break;
			}
			break;
		}
		mConnectionPopup.setCustomDetailInfo(detail);
		
		String serverInfo = "";
		if (m_loginServerMode == 0 ) {
			// Each address getter makes a new random choice on every call, so this text is not
			// tied to any address picked earlier.
			serverInfo = const_.S5(12072) + getSubConnectionAddress() + const_.S5(12071) + getMainConnectionAddress();
		} else {
			serverInfo = const_.S5(12073) + getSubConnectionAddress() + const_.S5(12071) + getMainConnectionAddress();
		}
		mConnectionPopup.setCustomServerInfo(serverInfo);

		if ( !mConnectionPopup.isShowing() ) {
			mConnectionPopup.show();
		}
	}
	
	/**
	 * Covers the given view using wait-cover mode 1. The caller still has to call start.
	 */
	private SUIWaitCover makeWaitCover(View view) {
		SUIWaitCover newCover;
		newCover = new SUIWaitCover(App.getInstance().getMainStartActivity());
		newCover.initSUIWaitCover(view, 1);
		return newCover;
	}
	
	/**
	 * Stops the cover and drops the reference, so the next startWaitIndicator builds a new one.
	 */
	private void deleteWaitCover() {
		if (m_waitCover != null) {
			m_waitCover.stop();
			m_waitCover = null;
		}
	}
	
	private boolean getWaitCoverStatus() {
		if (m_waitCover != null) {
			return m_waitCover.getWaitStatus();
		}
		else {
			return false;
		}
	}
	
	/**
	 * Does nothing if a cover is already waiting. Otherwise it covers the front view, falls back
	 * to the main frame window, and gives up silently when neither exists.
	 */
	public void startWaitIndicator() {
		if (!getWaitCoverStatus()) {
			View view;
			if(App.getInstance().getMainStartActivity().getFront() != null){
				 view = App.getInstance().getMainStartActivity().getFront();	
			}else if(App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd() != null){
				view = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd();
			} else {
				return;
			}
			m_waitCover = makeWaitCover(view);
			m_waitCover.start();
		}
	}
	
	public void stopWaitIndicator() {
		deleteWaitCover();
	}
	
	/**
	 * Maps a logon-state value to job events: 2-4 and 102-104 go to job 7 with the value as param,
	 * 1 and 101 go to job 3, and 0 only updates the intro label. Other values are ignored.
	 */
	private void handleNotiLogonState(int _loginParam)
	{
		switch (_loginParam) {
			case 2:
			case 3:
			case 4:
				Message updMessage = new Message();
				updMessage.what = 4097;
				updMessage.arg1 = 30;
				updMessage.arg2 = 1;
	
				// If job 7 is not current while a process runs, SetJobStateChange restarts that
				// process instead of delivering this event.
				SetJobStateChange(7, 0, _loginParam);
	
				break;
			case 1:
			case 101:
	
				Message updMessage2 = new Message();
				updMessage2.what = 4097;
				updMessage2.arg1 = 30;
				updMessage2.arg2 = 0;
	
				SetJobStateChange(3, 0, null);
	
				break;
			case 102:
			case 103:
			case 104:
	
					Message updMessage3 = new Message();
					updMessage3.what = 4097;
					updMessage3.arg1 = 30;
					updMessage3.arg2 = 1;
	
					SetJobStateChange(7, 0, _loginParam);
	
					break;
			case 0:
				Message updMessage4 = new Message();
				updMessage4.what = 4099;
				updMessage4.arg1 = _loginParam;
					updateInfoLable(const_.S5(12004));
				break;
		}
	}
	
	/**
	 * Central error router. It stops the wait indicator and strips the 0x10000 flag, then checks
	 * the fixed codes 1999, 1998, 1997, 1405 and 1000 before the reconnect, exit and popup groups.
	 * Any other code gets an exit popup. Only the reconnect branch can retry without asking the
	 * user.
	 */
	private void handleNotiError(int _errorCode, String _data)
	{
		boolean bDayFirstConnect = false;
		stopWaitIndicator();
		
		// A code with bit 16 set keeps only its low 16 bits, so 0x10000 | 2002 (67538) becomes
		// 2002 and matches the tables below.
		if((_errorCode & 0x00010000) != 0 ) 
		{
			_errorCode = _errorCode & 0x0000FFFF;
		}
		
		if ( _errorCode == 1999 ) {
			showErrorExitPopup(String.format(const_.S4(11995), _errorCode), _data, _errorCode);
		} else if ( _errorCode == 1998 ) {
			showErrorExitPopup(const_.S4(11996), const_.S4(11997), _errorCode);
		} else if ( _errorCode == 1997 ) {
			showErrorExitPopup(const_.S4(11998), const_.S4(11999), _errorCode);
		} else if ( _errorCode == 1405 ) {
			
			// Clears the process ID without EndProcess so that the BeginProcess inside the
			// reconnect is not blocked. BeginProcess and getNextJob reset m_idxJob and m_curJob
			// themselves.
			m_processID = -1;
			onPopupExit_Reconnect_Reconnect_Main();
			
		} else if ( _errorCode == 1000 ) {		
			if(m_RC){

				showErrorRootingPopup(String.format(const_.S5(12000), _errorCode), _data, _errorCode);
			}else{
				showErrorLoginPopup(String.format(const_.S5(12000), _errorCode), const_.S5(12001) + _data + const_.S5(12002), _errorCode);	
			}
		} else if ( isReconnectErrorCase(_errorCode) ) {
			// During the first connection (not process 10 and not reconnect mode),
			// OnErrorDuringProcess kind 0 decides whether to retry or ask the user.
			if ( isProcessing() && m_processID != 10 && !m_bReconnectMode ) {
				OnErrorDuringProcess(0, _errorCode);
			} else {
				int savedProcID = -1;
				if ( isProcessing() ) {
					savedProcID =  m_processID;
					EndProcess();
				}
				// In an established session, a day-first connect or a long pause triggers a full
				// reconnect. Otherwise a simple reconnect runs process 9 in mode 4 and process 8
				// in any other mode.
				if ( m_connMngrState == 3 ) {
					m_bReconnectMode = true;
					
					bDayFirstConnect = isDayFirstConnect();
					if (bDayFirstConnect) {
						// Mode 2 makes the full reconnect log in again automatically through
						// PostProcess. A count of 3 sends the next failure before a connect
						// notification straight to a popup.
						m_nConnectionRetryCount_Main = 3;
						m_loginMode = 2;
						onPopupExit_Reconnect_Reconnect_Main();
					} else {
						if ( !App.getInstance().getMainStartActivity().isStayingOver2HourOnAppPause() ) {
							
							if ( m_loginMode == 4 ) {
								BeginProcess(9);
							} else {
								BeginProcess(8);	
							}		
						} else {
							App.getInstance().getMainStartActivity().setStateStayingOver2HourOnAppPause(false);
							m_nConnectionRetryCount_Main = 3;
							onPopupExit_Reconnect_Reconnect_Main();
						}						
					}					
				} else {
					if ( m_nConnectionRetryCount_Main >= 2 ) {
						
						// Codes 1200 and 3101 always get the full-reconnect popup. Otherwise,
						// failures of processes 8 or 9, and code 2002, get the simple-reconnect
						// popup.
						if ( isNeedFullReconnectErrorCase(_errorCode) ) {
							showErrorReconnectPopup_Main(String.format(const_.S4(11995), _errorCode), getPopupStringByErrorCode(_errorCode));
						}
						else 
						{
							if ( savedProcID == 8 ||
									savedProcID == 9 ||
									_errorCode == 2002 ) {
								showErrorReconnectPopup_SimpleReconnect(String.format(const_.S4(11995), _errorCode), getPopupStringByErrorCode(_errorCode));
							}
							else {
								showErrorReconnectPopup_Main(String.format(const_.S4(11995), _errorCode), getPopupStringByErrorCode(_errorCode));
							}
						}						
					} else {
						// Below two attempts, processes 8 and 9 are rerun, and so is an
						// interrupted process for 2002. Code 2002 with nothing running
						// (savedProcID -1) falls through to a full reconnect.
						if ( savedProcID == 8 ||
								savedProcID == 9 ||
								(_errorCode == 2002 && savedProcID >= 0) ) {
							BeginProcess(savedProcID);
						} else {
							m_nConnectionRetryCount_Main = 3;
							onPopupExit_Reconnect_Reconnect_Main();
						}					
					}
				}
				// Counted on every reconnect path. Starting from 0, the first two failures retry
				// and raise the count to 1 and then 2, so the third consecutive failure reaches a
				// popup.
				m_nConnectionRetryCount_Main++;
			}
			return;
		} else if ( isExitErrorCase(_errorCode) ) {
			showErrorExitPopup(String.format(const_.S4(11995), _errorCode), getPopupStringByErrorCode(_errorCode), _errorCode);
		} else if ( isPopupErrorCase(_errorCode) ) {
			showErrorPopup(String.format(const_.S4(11995), _errorCode), getPopupStringByErrorCode(_errorCode), _errorCode);
			return;
		} else {
			showErrorExitPopup(String.format(const_.S5(12003), _errorCode), getPopupStringByErrorCode(_errorCode), _errorCode);
		}
	}
	
	/**
	 * Dismisses only the connection-progress dialog. Other open popups stay up.
	 */
	private void closeAllExistPopup() {
		// 접속 팝업 제거.		
		onFinsishedConnection();
	}
	
	/**
	 * True if the last real login was on an earlier date and the time is now after 730 (730 itself
	 * gives false), or if it was before 730 today and the time is now 730 or later. Example: last
	 * login 700 today and now 745 gives true. The stored time is overwritten, so a second call at
	 * once gives false. A null time gives false and stays null.
	 */
	private boolean isDayFirstConnect() {
		boolean result = false;
		
		if (m_strRealLoginCompleteTime != null) {
			int lastLoginDate = Integer.parseInt(m_strRealLoginCompleteTime.substring(0, 8));
			int lastLoginTime = Integer.parseInt(m_strRealLoginCompleteTime.substring(8, 12));
			
			String currentTime = ViewUtil.getCurrentDateTime();		
			int currentDate = Integer.parseInt(currentTime.substring(0, 8));
			int currentTimeHHmm = Integer.parseInt(currentTime.substring(8, 12));
			
			if(lastLoginDate < currentDate ) {
				if(currentTimeHHmm > 730) 
					result = true;
			} else {
				if(lastLoginTime < 730 && currentTimeHHmm >= 730)  
					result = true;
			}
			m_strRealLoginCompleteTime = currentTime;			
		}
		return result;
		
	}
	
	/**
	 * Both codes are also reconnect codes. Here they only force the full-reconnect popup once the
	 * retries are used up.
	 */
	private boolean isNeedFullReconnectErrorCase( int _errorCode ) {
		if ( _errorCode == 1200 ||
			 _errorCode == 3101 ) {
			return true;
		}
		return false;
	}
	
	private boolean isReconnectErrorCase( int _errorCode ) {
		if ( _errorCode == 1100 ||
				_errorCode == 3101 ||
				_errorCode == 1200 ||
				_errorCode == 1201 ||
				_errorCode == 2001 ||
				_errorCode == 2002 ||
				_errorCode == 5000 ||
				_errorCode == 5001 ||
				_errorCode == 6000 ||
				_errorCode == 6001 ||

				_errorCode == 1300 ||
				_errorCode == 1301 ||
				_errorCode == 1302 ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Codes 1400-1404 delete the service's master file as a side effect of this test, before the
	 * exit popup appears.
	 */
	private boolean isExitErrorCase( int _errorCode ) {		
		if ( _errorCode == 2100 ||
				_errorCode == 1001 || 
				_errorCode == 2102 ||
				_errorCode == 2103	) {		
			return true;
		} else if (_errorCode == 1400 ||
				_errorCode == 1401 ||
				_errorCode == 1402 ||
				_errorCode == 1403 ||
				_errorCode == 1404 ) {
			
			App.getInstance().getService().deleteMasterFile();

			return true;
		} else {
			
			return false;
		}
	}
	
	private boolean isPopupErrorCase( int _errorCode ) {
		if ( _errorCode == 2000 ||
				_errorCode == 3100 ||
				_errorCode == 3200 ||
				_errorCode == 3201 ||
				_errorCode == 3202 ||
				_errorCode == 3203) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Groups the codes onto four messages from const_. 3100 and any unlisted code use the default
	 * message.
	 */
	private String getPopupStringByErrorCode( int _errorCase ) {
		String defaultStr = const_.S4(11990);
		switch ( _errorCase ) {
			case 2100:
				return const_.S4(11994);
			case 1001:
			case 2102:
			case 2103:
				return const_.S4(11994);
			case 1100:
			case 1200:
				return const_.S4(11993);
			case 1201:
				return const_.S4(11992);
			case 2001:
			case 2002:
				return const_.S4(11993);
			case 3101:
			case 5000:
			case 5001:
				return const_.S4(11991);
			case 6000:
			case 6001:
				return const_.S4(11993);
			case 1300:
			case 1301:
			case 1302:
				return const_.S4(11993);
			case 1400:
			case 1401:
			case 1402:
			case 1403:
			case 1404:
				return const_.S4(11994);
			case 3100:
				return defaultStr;
			default:
				return defaultStr;
		}
	}
		
	/**
	 * The single button disconnects and closes the activity through onPopupExit_Exit. Dismissing
	 * only clears the field in onDismissPopup.
	 */
	public void showErrorExitPopup(String _title, String _msg, int _errCode) {
		mExitErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mExitErrorPopup.tag1 = _errCode;
		mExitErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mExitErrorPopup.addBtn(const_.S5(12074));
		mExitErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
			}

			@Override
			public void dialogBtn1() {
				onPopupExit_Exit();
			}
		});
		mExitErrorPopup.setOnDismissListener(this);
		mExitErrorPopup.show();
	}
	
	
	/**
	 * The button ends the process. A dismiss while a process still runs goes to
	 * OnErrorDuringProcess kind 2, which falls back to mode 3 when the mode was 2.
	 */
	public void showErrorLoginPopup(String _title, String _msg, int _errCode) {
		mLoginErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mLoginErrorPopup.tag1 = _errCode;
		mLoginErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mLoginErrorPopup.addBtn(const_.S5(12075));
		mLoginErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
			}

			@Override
			public void dialogBtn1() {
				EndProcess();
			}
		});
		mLoginErrorPopup.setOnDismissListener(this);
		mLoginErrorPopup.show();
	}
	
	/**
	 * The button ends the process. A dismiss while a process runs goes to OnErrorDuringProcess
	 * kind 3, which also ends it.
	 */
	public void showErrorPopup(String _title, String _msg, int _errCode) {
		mErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mErrorPopup.tag1 = _errCode;
		mErrorPopup.addBtn(const_.S5(12076));
		mErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
			}

			@Override
			public void dialogBtn1() {
				EndProcess();
			}
		});
		mErrorPopup.setOnDismissListener(this);
		mErrorPopup.show();
	}

	/**
	 * Replaces any earlier rooting popup. The button sends a query through m_EtcDC_PIIOMAPP with
	 * four fields: the user ID padded to 8, the local IP in the field named macAddress padded to
	 * 16, and two 40-character padded empty fields. onDismissPopup has no branch for this popup.
	 */
	public void showErrorRootingPopup(String _title, String _msg, int _errCode) {
		if(mRootingErrorPopup!= null){
			mRootingErrorPopup.unShow();
		}
		mRootingErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mRootingErrorPopup.tag1 = _errCode;
		mRootingErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mRootingErrorPopup.addBtn(const_.S5(12087));
		mRootingErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
			}

			@Override
			public void dialogBtn1() {
               String VersionInfo = ViewUtil.toFixedLength("", 40);
               String TraceLog =  ViewUtil.toFixedLength("", 40);

               String strLocalIp = App.getInstance().getDeviceManager().getLocalIp();

                String userID = ViewUtil.toFixedLength(App.getInstance().getUserInfo().userId, 8);
                String macAddress = ViewUtil.toFixedLength(strLocalIp, 16);
               m_EtcDC_PIIOMAPP.Query(const_.S4(11982), userID, macAddress, VersionInfo, TraceLog); 
			}
		});
		mRootingErrorPopup.setOnDismissListener(this);
		mRootingErrorPopup.show();
	}
	
	/**
	 * Button 1 runs a full reconnect and button 2 exits the app.
	 */
	public void showErrorReconnectPopup_Main(String _title, String _msg) {
		closeAllExistPopup();
		
		mReconnectErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mReconnectErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, _title, _msg);
		mReconnectErrorPopup.addBtn(const_.S5(12078), const_.S5(12079));
		mReconnectErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
				onPopupExit_Exit();
			}

			@Override
			public void dialogBtn1() {
				onPopupExit_Reconnect_Reconnect_Main();
			}
		});
		mReconnectErrorPopup.setOnDismissListener(this);
		mReconnectErrorPopup.show();	
	}
	
	/**
	 * Button 1 runs a full reconnect after a day-first boundary, and otherwise reruns
	 * m_lastProcessID, which EndProcess in handleNotiError recorded.
	 */
	public void showErrorReconnectPopup_SimpleReconnect(String _title, String _msg) {
		closeAllExistPopup();
		
		mReconnectErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mReconnectErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, _title, _msg);
		mReconnectErrorPopup.addBtn(const_.S5(12085), const_.S5(12086));				
		
		mReconnectErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
				onPopupExit_Exit();
			}

			@Override
			public void dialogBtn1() {
				if ( isDayFirstConnect() ) {
					onPopupExit_Reconnect_Reconnect_Main();
				} else {
					BeginProcess(m_lastProcessID);
				}
			}
		});
		mReconnectErrorPopup.setOnDismissListener(this);
		mReconnectErrorPopup.show();		
	}
	
	/**
	 * When ViewUtil.shouldShowSystemAlert() is true, a system alert with an App.ET-dependent
	 * message is shown instead, and it offers no restart button.
	 */
	public void showErrorReconnectPopup_RestartProcess(String _title, String _msg) {
		closeAllExistPopup();
		if(ViewUtil.shouldShowSystemAlert()){
			String strMsg;
			if ( App.ET ) {
				strMsg = const_.S5(12080);	
			} else {
				strMsg = const_.S5(12081); 
			}				
			App.getInstance().getMainStartActivity().systemAlrimPopup(const_.S5(12082), strMsg);		
		}else{
			mReconnectErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
			mReconnectErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, _title, _msg);
			mReconnectErrorPopup.addBtn(const_.S5(12083), const_.S5(12084));
			mReconnectErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

				@Override
				public void dialogBtn3() {
				}

				@Override
				public void dialogBtn2() {
					onPopupExit_Exit();
				}

				@Override
				public void dialogBtn1() {
					onPopupExit_Reconnect_RestartProcess();
				}
			});
			mReconnectErrorPopup.setOnDismissListener(this);
			mReconnectErrorPopup.show();
		}

	}
	
	public void showErrorReconnectPopup_EndProcess(String _title, String _msg) {
		closeAllExistPopup();
		
		mReconnectErrorPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mReconnectErrorPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mReconnectErrorPopup.addBtn(const_.S5(12077));
		mReconnectErrorPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
			}

			@Override
			public void dialogBtn2() {
			}

			@Override
			public void dialogBtn1() {
				onPopupExit_Reconnect_EndProcess();
			}
		});
		mReconnectErrorPopup.setOnDismissListener(this);
		mReconnectErrorPopup.show();	
	}
	
	/**
	 * Restarts the running process. When that process is 7, it restarts m_lastProcessID instead,
	 * so process 2 that chained into 7 is rerun from its first job.
	 */
	private void onPopupExit_Reconnect_RestartProcess() {
		int procID;
		procID = m_processID;
		if( m_processID == 7)
		{
			procID = m_lastProcessID;
		}
		
		EndProcess();
		BeginProcess(procID);
	}
	
	private void onPopupExit_Reconnect_EndProcess() {
		EndProcess();
	}
	
	/**
	 * Starts the wait indicator and then process 1 in reconnect mode or 0 otherwise. Both reach
	 * PostProcess cases that reset the connection state.
	 */
	private void onPopupExit_Reconnect_Reconnect_Main() {
		startWaitIndicator();
		
		if( m_bReconnectMode ) {
			BeginProcess(1);
		} else {
			BeginProcess(0);
		}
		return;
	}
	
	/**
	 * Ends any running process through OnErrorDuringProcess kind 1, then disconnects the service
	 * and finishes the activity.
	 */
	private void onPopupExit_Exit(){
		if ( isProcessing() ) {
			OnErrorDuringProcess(1, null);
		}
		App.getInstance().getService().Disconnect();
        App.getInstance().getMainStartActivity().finish();
	}
	
	/**
	 * For processes 0, 1, 5, 6 and 8, and for 9 and 3 in mode 2, the process restarts
	 * automatically while the shared retry count is below 2, and a restart popup is shown after
	 * that. Other processes get the popup at once with a different message.
	 */
	private void OnErrorDuringProcess_ERROR_RECONNECT(int _errorCode) {
		boolean recon = false;
		int tempProcID = m_processID;
		if ( tempProcID == 0 ||
				tempProcID == 1 ||
				tempProcID == 6 ||
				tempProcID == 9 ||
				tempProcID == 5 ||
				tempProcID == 8 ||
				(m_loginMode == 2 && tempProcID == 3) ) {
			recon = true;
		} 
				
		if ( recon ) {
			if( m_nConnectionRetryCount_Main < 2) {
				m_nConnectionRetryCount_Main++;
				onPopupExit_Reconnect_RestartProcess();
			} else {				
				showErrorReconnectPopup_RestartProcess(
						String.format(const_.S4(11984), _errorCode), 
						const_.S4(11985));
			}
		} else {
			showErrorReconnectPopup_RestartProcess(
					String.format(const_.S4(11984), _errorCode), 
					const_.S4(11986));
		}
	}
	
	/**
	 * Kinds 1 and 3 end the process, kind 0 routes to reconnect handling, and kind 2 ends it with
	 * a fallback to the login view in mode 2.
	 */
	public void OnErrorDuringProcess(int nKind, Object param) {
		switch (nKind) {
			case 1:
			case 3:
				EndProcess();
				break;
			case 0: {
				// param must be an Integer error code. Unboxing a null throws
				// NullPointerException.
				OnErrorDuringProcess_ERROR_RECONNECT((Integer)param);
				
			}
				break;
			case 2: 
				// A failed automatic login switches to mode 3, tells the service, and opens the
				// login view. Reconnect mode is left.
				if ( m_loginMode == 2  ) {
					
					EndProcess();
					m_loginMode = 3;
					m_bReconnectMode = false;
					App.getInstance().getService().SetLogonParam(3);
                    App.getInstance().getMainStartActivity().gotoView(const_.S5(12019), null,true);
                    return;
				}
				EndProcess();
				break;
		}
	}
	
	/**
	 * Updates the intro download label only while an intro view exists.
	 */
	private void updateInfoLable( String _info ) {
		if (App.getInstance().getMainStartActivity().getIntroView() != null) {
            App.getInstance().getMainStartActivity().setIntroDnloadState(_info);
		}
	}
	
	public boolean isEmergencyID() {
		return m_bEmergencyID;
	}
	
	public void setEmergencyID( boolean _flag ) {
		m_bEmergencyID = _flag;
	}
	
	public void setReconnectMode(boolean _flag) {
		m_bReconnectMode = _flag;
	}
	
	/**
	 * Each controller is registered with this instance as listener and named before any query is
	 * sent.
	 */
	private void setDC() {	
		m_EtcDC_LTXU = new EtcDataController(this, 0, 0);
		m_EtcDC_LTXU.SetIOName(const_.S5(12010));
		
		m_EtcDC_PIIOMAPP = new EtcDataController(this, 0, 0);
		m_EtcDC_PIIOMAPP.SetIOName(const_.S5(12011));
		
		m_EtcDC_MTSC = new EtcDataController(this, 0, 0);
		m_EtcDC_MTSC.SetIOName(const_.S5(12012));
	
        m_EtcDC_MTSL_Check = new EtcDataController(this, 0, 0);
        m_EtcDC_MTSL_Check.SetIOName(const_.S5(12013));
	
		m_EtcDC_MTSL_Input = new EtcDataController(this, 0, 0);
		m_EtcDC_MTSL_Input.SetIOName(const_.S5(12014));

		m_EtcDC_ENCA = new EtcDataController(this, 0, 0);
		m_EtcDC_ENCA.SetIOName(const_.S5(12015));

        m_EtcDC_MCBK = new EtcDataController(this, 0, 0);
        m_EtcDC_MCBK.SetIOName(const_.S5(12016));
        
        m_EtcDC_APCL = new EtcDataController(this, 0, 0);
        m_EtcDC_APCL.SetIOName(const_.S5(12017));
	}
	
	/**
	 * Handles only ioID 69, dispatches on the controller's m_ioName, and always returns 0.
	 */
	@Override
	public int onDataEvent(int ioID, Object ioData, Object pDataController) {
		if ( ioID == 69 ) {
			EtcDataController etcDC = (EtcDataController) pDataController;
			if ( etcDC.m_ioName.equals(const_.S5(12020)) ) {
                SetJobStateChange(12, 0, etcDC.getPacketData());

			} else if ( etcDC.m_ioName.equals(const_.S5(12021)) ) {
				if ( m_RC ) {
					App.getInstance().getConnectionManager().doAppFinish();
					m_RC = false;
				} else {
					// The reply goes to whichever of jobs 3 and 7 is current, with state 1. With
					// neither current it is dropped.
					if ( m_curJob != null && m_curJob.GetJobID() == 3 ) {
						SetJobStateChange(3, 1, etcDC.getPacketData());
					} else if ( m_curJob != null && m_curJob.GetJobID() == 7 ) {
						SetJobStateChange(7, 1, etcDC.getPacketData());
					}
				}
				
				
			} else if ( etcDC.m_ioName.equals(const_.S5(12022)) ) {
				SetJobStateChange(10, 0, etcDC.getPacketData());
			} else if ( etcDC.m_ioName.equals(const_.S5(12023)) ) {
				SetJobStateChange(1, 0, etcDC.getPacketData());
			} else if ( etcDC.m_ioName.equals(const_.S5(12024)) ) {
				
			} else if ( etcDC.m_ioName.equals(const_.S5(12025)) ) {
	        	// Entry 1 of the packet is parsed as an int. Non-numeric text throws
	        	// NumberFormatException. Negative codes pick fixed messages, 1-4 and 5 or more
	        	// pick different suffixes around the count, and other values of 0 or less pick a
	        	// default.
	        	int errorCount = Integer.parseInt(etcDC.getPacketData()[1]);
	        	String errorMsg = "";
	        	if ( errorCount == -5 ) {
	    			errorMsg = const_.S5(12026);
	    		} else if ( errorCount == -1 ) {
	    			errorMsg = const_.S5(12027);
	    		} else if ( errorCount == -2 || errorCount == -4 ) {
	    			errorMsg = const_.S5(12033);
	    		} else if ( errorCount == -3 ) {
	    			errorMsg = const_.S5(12028);
	    		} else {
	    			if ( errorCount >=1 && errorCount < 5 ) {
	    				errorMsg = const_.S5(12029) + errorCount + const_.S5(12030);
	    			} else if ( errorCount <= 0 ) {
	    				errorMsg = const_.S5(12032);
	    			} else {
	    				errorMsg = const_.S5(12029) + errorCount + const_.S5(12031);
	    			}
	    		}
	        	// -5 or any count of 7 or more gets the one-button popup. Everything else gets two
	        	// buttons, for example 3 gives two buttons and 7 gives one.
	        	if ( errorCount != -5 && errorCount < 7 ) {
	        		popupPIBOAPCL2Btn(errorCount, errorMsg);
	        	} else {
	            	popupPIBOAPCL1Btn(errorCount, errorMsg);
	        	}
			}
		}
		return 0;
	}

	/**
	 * Any button press resumes job 16 with state 0 and param 1.
	 */
	private void popupPIBOAPCL1Btn(final int errCount, String errMsg) {
		LUINotiPopup pPopUp = new LUINotiPopup(App.getInstance().getMainStartActivity(), 
				const_.S5(12005), errMsg, const_.S5(12006));
		pPopUp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {

			@Override
			public boolean onPressButton(int _key) {
				SetJobStateChange(16, 0, 1);
				return true;
			}
		});
		pPopUp.showDialog();
	}

	/**
	 * Key 0 opens the security keypad on the cert logon popup, if one exists. The keypad is bound
	 * to login text field 2 only when the manager is not in state 3. Key 1 cancels the user
	 * certificate flow.
	 */
	private void popupPIBOAPCL2Btn(final int errCount, String errMsg) {
		LUINotiPopup pPopUp = new LUINotiPopup(App.getInstance().getMainStartActivity(), 
				const_.S5(12007), errMsg, const_.S5(12008), const_.S5(12009));
		pPopUp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {

			@Override
			public boolean onPressButton(int _key) {
				LUILabel etTemp = null;
				switch (_key) {
				case 0:
					if ( App.getInstance().getMainStartActivity().mCertLogonPopup != null ) {
						if ( (App.getInstance().getConnectionManager() == null ||
							App.getInstance().getConnectionManager().getConnectionManagerState() != 3) && 
							App.getInstance().getMainStartActivity().m_frongLogin != null )
						{
							etTemp = App.getInstance().getMainStartActivity().m_frongLogin.m_TextField[2];
						}
						App.getInstance().getMainStartActivity().mCertLogonPopup.showSecurityKeypad(const_.S4(11979), 
								false, 100, etTemp);
					}
					break;
					
				case 1:
                    App.getInstance().getMainStartActivity().cancelUserCert();
					break;
				}
				return true;
			}
		});
		pPopUp.showDialog();
	}
	
	/**
	 * Dismisses and forgets the dialog only while it is showing. A hidden instance stays
	 * referenced until showConnectionPopup replaces it.
	 */
	public void onFinsishedConnection() {
		if ( mConnectionPopup != null && mConnectionPopup.isShowing()) {
			mConnectionPopup.dismiss();
			mConnectionPopup = null;
		}
	}
	
	/**
	 * Routes service messages: 4353 to the error handler, 4225 to the connect handler, 4099 to
	 * logon state, 4100 with the whole Message to job 2, and 4101 to job 6.
	 */
	public void msgHandler(Message _msg){
		switch (_msg.what) {
		case 4353:
			handleNotiError(_msg.arg1, (String) _msg.obj);
			break;
		case 4225:
			handleNotiConnect(_msg.arg1);
			break;
		case 4099:
			handleNotiLogonState(_msg.arg1);
			break;
		case 4100:
			SetJobStateChange(2, 0, _msg);
			break;
		case 4101:
			SetJobStateChange(6, 0, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * A successful connect resets the retry count. It then resumes job 0 when the service's logon
	 * parameter is 0, and job 5 otherwise.
	 */
	private void handleNotiConnect(int _connectionID)
	{
		m_nConnectionRetryCount_Main = 0;
		if ( App.getInstance().getService().GetLogonParam() == 0 ) {
			SetJobStateChange(0, 0, null);
		} else {
			SetJobStateChange(5, 0, null);
		}
	}
	
	private void setPackageName() {
		String currentClassName = this.getClass().getName();
		// getClass() returns the runtime class, so the package comes from the actual object and
		// gets the const_ suffix appended.
		m_packageName = currentClassName.substring(0, currentClassName.lastIndexOf('.')) + const_.S5(12018);
	}
	
	public void setLoginMode(int _mode) {
		m_loginMode = _mode;
	}
	
	public void setConnectionManagerState(int _state) {
		m_connMngrState = _state;
	}
	
	public int getConnectionManagerState() {
		return m_connMngrState;
	}
	
	public int getProcID() {
		return m_processID;
	}
	
	public int getLoginMode() {
		return m_loginMode;
	}
	
	public boolean isReconnectMode() {
		return m_bReconnectMode;
	}
	
	public Job getCurJob(){
		return m_curJob;
	}
	
	private void invisibleIntroView() {		
		m_bIsShowIntro = false;
	}
	
	/**
	 * Stores the credentials in the shared user info, with userId and accountId set to the same
	 * value. Mode 2 or a sise-only login runs process 3, and any other login runs process 2. Both
	 * later chain into process 7.
	 */
	public void requestRealLogin( String _userId, String _passwd, boolean _bSise, boolean _bSaveId ) {
		App.getInstance().getUserInfo().userId = App.getInstance().getUserInfo().accountId = _userId;
		App.getInstance().getUserInfo().setPassword(_passwd);
		App.getInstance().getUserInfo().onlySise = _bSise;
		App.getInstance().getUserInfo().saveUsername = _bSaveId;
		
		if(m_loginMode == 2 || _bSise){
			BeginProcess(3);
		} else{
			
			BeginProcess(2);
		}

	}

	public void onError_PROC_FIRST_CONNECT() {
		
	}
	
	/**
	 * Statuses 1-3 pick the message text. Any other status shows an empty body. The button does
	 * nothing, and no dismiss listener is set.
	 */
	public void showPopupForTempID( int _status ) {
		String notiMsg = ""; 
		
		switch ( _status ) 
		{
			case 1:
				notiMsg = const_.S5(12091);
				break;
			
			case 2:
				notiMsg = const_.S5(12090);
				break;

			case 3:
				notiMsg = const_.S5(12089);
				break;
		}
		
		SUIPopup _Popup = new SUIPopup(App.getInstance().getMainStartActivity());
		_Popup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, const_.S5(12092), notiMsg);
		_Popup.addBtn(const_.S5(12093));
		_Popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

			@Override
			public void dialogBtn3() {
				
			}

			@Override
			public void dialogBtn2() {
				
			}

			@Override
			public void dialogBtn1() {
				
			}
		});
		_Popup.show();
	}
	
	/**
	 * Shows a one-button popup whose button does nothing. onDismissPopup has no branch for it, so
	 * closing it only closes it.
	 */
	public void showLoadingPopup(String _title, String _msg) {
		mLoadingPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		mLoadingPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _msg);
		mLoadingPopup.addBtn(const_.S5(12088));
		mLoadingPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {	
			@Override
			public void dialogBtn3() {
			}		
			@Override
			public void dialogBtn2() {		
			}		
			@Override
			public void dialogBtn1() {
			}
		});
		mLoadingPopup.setOnDismissListener(this);
		mLoadingPopup.show();
	}
	
	/**
	 * The button count follows which labels are null: no second label gives one button, and no
	 * third gives two. tag1 and tag2 store jobID and _jobState before show. Closing the popup
	 * reports them, with the dismiss argument, through onDismissPopup.
	 */
	public SUIPopup showPopupForJob(final int jobID, final int _jobState, String _title, String _body, String _btn1Str, String _btn2Str, String _btn3Str) {

		if (mPopupForJob != null) {
			mPopupForJob.unShow();
		}
		
		onFinsishedConnection();

		if (_btn2Str == null) { // one button
			mPopupForJob = new SUIPopup(App.getInstance().getMainStartActivity());
			mPopupForJob.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _body);
			mPopupForJob.addBtn(_btn1Str);
			mPopupForJob.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				@Override
				public void dialogBtn3() {
				}

				@Override
				public void dialogBtn2() {
				}

				@Override
				public void dialogBtn1() {
					// Button 1 on a job-1 popup resumes that job with param 0. Setting the field
					// to null means a dismiss arriving afterwards no longer matches in
					// onDismissPopup.
					if (jobID == 1) {
						int tempid = mPopupForJob.tag1;
						int statevar = mPopupForJob.tag2;
						SetJobStateChange(tempid, statevar, 0);
						mPopupForJob = null;
					} else if ( jobID == 16 ) {
						SetJobStateChange(16, 0, 2);
					} else if ( jobID == 10 ) {
						SetJobStateChange(10, 1, 3);
					} else if (jobID == 4) {
						// Job 4 ends the process, leaves reconnect mode, removes the main frame
						// and opens the view named by const_.
						stopWaitIndicator();
						EndProcess();
						m_bReconnectMode = false;

                        App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().RemoveMainFrameWndFromActivity();
                        ViewUtil.removeAllChildViews(App.getInstance().getMainStartActivity().getMainFrame());
                        App.getInstance().getMainStartActivity().gotoView(const_.S4(11980), null,true);
					}
				}
			});
		} else if (_btn3Str == null) { // two buttons
			mPopupForJob = new SUIPopup(App.getInstance().getMainStartActivity());
			mPopupForJob.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _body);
			mPopupForJob.addBtn(_btn1Str, _btn2Str);
			mPopupForJob.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {

				@Override
				public void dialogBtn3() {
				}

				@Override
				public void dialogBtn2() {
					if ( jobID == 1 )
					{
						 int tempid = mPopupForJob.tag1;
						 int statevar = mPopupForJob.tag2;
						 SetJobStateChange(tempid, statevar, 1);
						mPopupForJob = null;
					}
				}

				@Override
				public void dialogBtn1() {
					if ( jobID == 1 )
					{
						int tempid = mPopupForJob.tag1;
						int statevar = mPopupForJob.tag2;
						SetJobStateChange(tempid, statevar, 0);
						mPopupForJob = null;
					}
				}
			});
		} else { // three buttons
			mPopupForJob = new SUIPopup(App.getInstance().getMainStartActivity());
			mPopupForJob.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, _title, _body);
			mPopupForJob.addBtn(_btn1Str, _btn2Str, _btn3Str);
			// None of the three buttons acts directly. The job only hears about this popup through
			// the dismiss path.
			mPopupForJob.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				@Override
				public void dialogBtn3() {

				}

				@Override
				public void dialogBtn2() {

				}

				@Override
				public void dialogBtn1() {

				}
			});
		}
		mPopupForJob.tag1 = jobID;
		mPopupForJob.tag2 = _jobState;
		mPopupForJob.setOnDismissListener(this);
		mPopupForJob.show();
		
		return mPopupForJob;
	}
	
	/**
	 * Button 1 starts process 10, and BeginProcess ignores that while another process runs.
	 */
	public void showCertAlertPopup() {
		m_certAlertPopup = new SUIPopup(App.getInstance().getMainStartActivity());
		m_certAlertPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, null, null, const_.S5(12056));
		m_certAlertPopup.addBtn(const_.S5(12057), const_.S5(12058));
		m_certAlertPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
			
			@Override
			public void dialogBtn3() {
				
			}
			
			@Override
			public void dialogBtn2() {
				
			}
			
			@Override
			public void dialogBtn1() {
				BeginProcess(10);
			}
		});
		m_certAlertPopup.setOnDismissListener(this);
		m_certAlertPopup.show();
	}
	
	/**
	 * Clears the field of whichever tracked popup closed. Login and error popups report to
	 * OnErrorDuringProcess if a process is still running, and the job popup forwards its tags plus
	 * _arg to SetJobStateChange. Always returns true.
	 */
	@Override
	public boolean onDismissPopup(SUIPopup _popup, int _arg) {
		
		if ( _popup == mReconnectErrorPopup ) {
			mReconnectErrorPopup = null;
		} else if ( _popup == mExitErrorPopup ) {
			mExitErrorPopup = null;
		} else if ( _popup == mLoginErrorPopup ) {
			if ( isProcessing() ) {
				OnErrorDuringProcess(2, mLoginErrorPopup.tag1);
			}
			mLoginErrorPopup = null;
		}
		
		if( _popup == mErrorPopup){
			if ( isProcessing() ) {
				OnErrorDuringProcess(3, mErrorPopup.tag1);
			}
			mErrorPopup = null;
		} else if( _popup == mPopupForJob ) {
			SetJobStateChange(mPopupForJob.tag1, mPopupForJob.tag2, _arg);
			mPopupForJob = null;
		}
		
		return true;
	}
	
	public boolean isCertLoginMode() {
		if ( m_loginMode == 4 ||
				m_loginMode == 104 ||
				m_bEmergencyID
				) {
			return true;
		} else {
			return false;
		}
	}
	
	public int getLoginServerMode() {
		return m_loginServerMode;
	}
	
	/**
	 * Pads the ID to 8 characters and the DN to 256 before querying through m_EtcDC_APCL.
	 */
	public void callAPCL(String _t_id, String _t_DN) {
		m_EtcDC_APCL.Query(const_.S5(12034), ViewUtil.toFixedLength(_t_id, 8), ViewUtil.toFixedLength(_t_DN, 256));
	}
	
	/**
	 * True under App.ESU, server mode 1, an emergency ID, or login mode 4, and false otherwise.
	 */
	public boolean isPossibleJoomoon( String _prevUrl ) {
		if ( App.ESU ) return true;
		if ( m_loginServerMode == 1 ) return true;
		
		if ( isEmergencyID() ) {
			return true;
		} else if ( m_loginMode == 4 ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns true when it showed a popup. With no certificates, button 0 opens a view. Otherwise
	 * button 0 starts process 10.
	 */
	public boolean checkCertMode(String _prevUrl) {
		boolean popUp = false;
		if ( !isPossibleJoomoon(_prevUrl) ) {
			LUINotiPopup pPopUp;
			if ( App.getInstance().getService().getCertificateCount() <= 0 ) {
				pPopUp = new LUINotiPopup(App.getInstance().getMainStartActivity(), 
						const_.S5(12035), const_.S5(12036), 
						const_.S5(12037), const_.S5(12038));
				pPopUp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
					
					@Override
					public boolean onPressButton(int _key) {
						if ( _key == 0 ) {
                            App.getInstance().getMainStartActivity().gotoView(const_.S4(11981), null, true);		
						}
						return true;
					}
				});
			} else {
				pPopUp = new LUINotiPopup(App.getInstance().getMainStartActivity(), 
						const_.S5(12039), const_.S5(12040), 
						const_.S5(12041), const_.S5(12042));
				pPopUp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
					
					@Override
					public boolean onPressButton(int _key) {
						if ( _key == 0 ) {
							BeginProcess(10);
						}
						return true;
					}
				});
			}
			pPopUp.showDialog();
			popUp = true;
		}
		
		return popUp;
	}

	/**
	 * Resets the login flags and restarts V3MobileClient, then tears down the UI and disconnects.
	 * The real-time log is saved before killProcess, which ends the process, so that call has to
	 * come last.
	 */
	public void doAppFinish() {
		m_connMngrState = -1;
		m_loginMode = 0;
		m_bReconnectMode = false;
		m_bEmergencyID = false;
		m_RC = false;
		
		V3MobileClient.restartV3(App.getInstance().getMainStartActivity(), false);

		if ( App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd() != null ) {
			App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().RemoveMainFrameWndFromActivity();
		}

        App.getInstance().getService().Disconnect();

        App.getInstance().getMainStartActivity().getMainFrame().removeAllViews();
		
        App.getInstance().getMainStartActivity().finish();
        App.getInstance().saveRealTimeLogFile();
        
        android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Clears the password and sets state 1 and mode 3. It removes the main UI and restarts the
	 * service on a newly chosen main address, then runs process 11, which shares PostProcess
	 * handling with process 0.
	 */
	public void doLogout() {
		startWaitIndicator();
        App.getInstance().getUserInfo().setPassword("");
		m_connMngrState = 1;
		m_loginMode = 3;
		m_bReconnectMode = false;
		m_bEmergencyID = false;
		m_RC = false;
		
		App.getInstance().getHyunjongmokManager().onAppLogout();
		
		App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().RemoveMainFrameWndFromActivity();
		ViewUtil.removeAllChildViews(App.getInstance().getMainStartActivity().getMainFrame());

        App.getInstance().getService().Stop();
        App.getInstance().getService().Start(App.getInstance().getMainStartActivity().getHoneycombHandler(), getMainConnectionAddress());

        App.getInstance().getMainStartActivity().getNewGwansimManager().clearList();

		BeginProcess(11);
	}
	
	/**
	 * Dialog for connection progress. Its setters skip text with no graphic character, so an empty
	 * string keeps the earlier text.
	 */
	public static class MTSConnectionPopup extends LUICustomDialog {
		public TextView mTitleTv;
		public TextView mSeverInfoTv;
		public TextView mDetailTv;
		public DialogInterface.OnCancelListener mListener;
		public MTSConnectionPopup(Context context, DialogInterface.OnCancelListener cancel) {
			super(context, R.style.Theme_CustomDialog);
			setContentView(R.layout.popup_mainframe_connectionstatus);
			mDetailTv = (TextView) findViewById(R.id.connection_popup_detail);
			mDetailTv.setTextColor(context.getResources().getColor(R.color.white));
			mTitleTv = (TextView) findViewById(R.id.connection_popup_title);
			mTitleTv.setTextColor(context.getResources().getColor(R.color.white));
			mSeverInfoTv = (TextView) findViewById(R.id.connection_popup_serverinfo);
			mListener = cancel;
		}
		
		public void setCustomTitle(String _cust) {
			if ( !TextUtils.isGraphic(_cust) ) {
				return;
			} else {
				mTitleTv.setText(_cust);
			}
		}
		
		public void setCustomDetailInfo(String _cust) {
			if ( !TextUtils.isGraphic(_cust) ) {
				return;
			} else {
				mDetailTv.setText(_cust);
			}
		}
		
		public void setCustomServerInfo(String _cust) {
			if ( !TextUtils.isGraphic(_cust) ) {
				return;
			} else {
				mSeverInfoTv.setText(_cust);
			}
		}
		
		/**
		 * Calls the listener with a null dialog and does not call super.cancel(), so cancelling
		 * does not dismiss the dialog by itself.
		 */
		@Override
		public void cancel() {
			mListener.onCancel(null);
		}
	}

	
	
	/**
	 * In server mode 0 it returns the App.ET address, or one of three addresses chosen at random
	 * and logged. In any other mode it returns null.
	 */
	public String getMainConnectionAddress() {
		String address = null;
		if ( m_loginServerMode == 0 ) {
			if ( App.ET) {
				return const_.S5(12043);
			} else {
				// (int)(Math.random() * 3) is 0, 1 or 2 with roughly equal chance. For example,
				// 0.7 gives 2.1, which becomes 2 and selects the third address.
				int conditionNum = (int) (Math.random() * 3);			
				if ( conditionNum == 0 ) {
					address = const_.S5(12044);
				} else if ( conditionNum == 1 ) {
					address = const_.S5(12045);			
				} else {
					address= const_.S5(12046);
				}
				String readyLog = const_.S5(12047) + address;
				ReflectiveLog.logFiltered(false, const_.S5(12048), readyLog);	
			}
		}
		
		return address;
	}
	
	/**
	 * In mode 0 with App.ET it returns a fixed address. Otherwise both modes make the same
	 * three-way random choice, and only the log prefix differs.
	 */
	public String getSubConnectionAddress() {
		String address;
		
		if ( m_loginServerMode == 0 ) {
			if( App.ET ) {
				return const_.S5(12053);
			} else {
				int conditionNum = (int) (Math.random() * 3);			
				if ( conditionNum == 0 ) {
					address = const_.S5(12052);
				} else if ( conditionNum == 1 ) {
					address = const_.S5(12050);			
				} else {
					address= const_.S5(12051);
				}
				String readyLog = const_.S5(12054) + address;
				ReflectiveLog.logFiltered(false, const_.S5(12049), readyLog);
			}			
		} else {
			int conditionNum = (int) (Math.random() * 3);			
			if ( conditionNum == 0 ) {
				address = const_.S5(12052);
			} else if ( conditionNum == 1 ) {
				address = const_.S5(12050);			
			} else {
				address= const_.S5(12051);
			}
			String readyLog = const_.S5(12055) + address;
			ReflectiveLog.logFiltered(false, const_.S5(12049), readyLog);
		}
		
		return address;
	}

	/**
	 * Counts modes 2, 3 and 4 as real-login modes.
	 */
	public boolean isRealLoginMode(int a_nLoginMode)
	{
		if(2 == a_nLoginMode || 3 == a_nLoginMode || 4 == a_nLoginMode)
		{
			return true;
		}
		
		return false;
	}

}
