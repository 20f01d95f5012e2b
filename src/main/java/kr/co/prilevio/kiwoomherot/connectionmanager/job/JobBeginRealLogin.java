/*
 * Sends the real-login logon packet with a type chosen from the current process ID, then handles
 * the login result. On JOBSTATE_BEGINREALLOGIN it may first send a PIIOMAPP query and wait.
 * Otherwise it saves credentials to preferences when allowed, shows a temporary-ID popup if the
 * logon status calls for one, and stops the wait indicator that JobConnectRealLogin started. On
 * JOBSTATE_PIIOMAPP it shows a popup that opens an intent URI, finishes the app, and ends the
 * process with the post-job result.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import android.content.Intent;
import android.net.Uri;

import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.LoginPrefs;
import unnamed.PrefsHelper;
import unnamed.ViewUtil;

public class JobBeginRealLogin extends Job {
	//JobState------------------------------------------------------------------
	public static final int JOBSTATE_BEGINREALLOGIN = 0;
	public static final int JOBSTATE_PIIOMAPP       = 1;
	
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: JobRealLogin시작
	 *************************************************************************************/
	@Override
	public int Begin() {
		int procid 		 = m_connMgr.getProcID();
		MTSService service = App.getInstance().getService();
		// Only the two simple-reconnect processes get their own logon types. Every other process
		// ID, PROC_REALLOGIN_CERT included, sends MTSLOGON_TYPE_REAL.
		switch(procid)
		{
		case ConnectionManagerInterface.PROC_SIMPLE_RECONNECT_CERT:
			service.PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_REAL_SIMPLE_CERT);
			break;
		case ConnectionManagerInterface.PROC_SIMPLE_RECONNECT_SISE:
			service.PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_REAL_SIMPLE_SISE);
			break;
		default:
			service.PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_REAL);
			break;
		}
		service.PostProcSendLogonPacket();
		
		return DO_WAIT;
	}
	
	/*************************************************************************************
	 * @MethodName	: OnJobStateChange
	 * @Description	: State 변경 핸들러
	 *************************************************************************************/
	@Override
	public int OnJobStateChange(int newState, Object _info) {
		int result  = DO_NEXT_JOB;
		App application = App.getInstance();
		LoginPrefs userInfo = application.getUserInfo();
		
		switch(newState)
		{
		case JOBSTATE_BEGINREALLOGIN: {
			String[] loginInfoArray=App.getInstance().getService().GetLogonInfo();

			if(loginInfoArray.length>12) {
			  String server = loginInfoArray[12].trim();
			  String Sha1code = App.getInstance().getDeviceManager().getSHA1();
			  
			  // The server and SHA1 are fitted to 40 characters and the IP to 16. The account ID
			  // is passed as stored, without trimming or fitting.
			  if( App.getInstance().getService().functionA( Sha1code ) <= 0) {
	          	server = ViewUtil.fitToLength(server, 40);
	          	Sha1code = ViewUtil.fitToLength(Sha1code, 40);
	  			
	  			String userIp	 = App.getInstance().getDeviceManager().getLocalIp();
				String accountID = App.getInstance().getUserInfo().accountId;
				
				userIp = ViewUtil.fitToLength(userIp, 16);
				m_connMgr.m_EtcDC_PIIOMAPP.Query( const_.S5(12125), accountID, userIp, server, Sha1code);
				result = DO_WAIT;
				// Breaking here leaves the switch with DO_WAIT, so on this path no preferences are
				// written and the wait indicator keeps running.
				break;
			  };
		  	}
			// Credentials are saved only when saveUsername is set, this is not a reconnect, and
			// the mode is not device login. For example, a first password login with saveUsername
			// true writes both the password and the account ID.
			if(userInfo.saveUsername && !m_connMgr.isReconnectMode() && m_connMgr.getLoginMode() != ConnectionManagerInterface.LOGINMODE_DEVICE ) {
				PrefsHelper preference = new PrefsHelper(application, const_.S5(12127) );
				preference.putString(const_.S5(12126), userInfo.getStoredPasswordOrDefault() );
				preference.putString(const_.S5(12128), userInfo.accountId );
				preference.apply();
			}
			
			
			// In device login mode only the password is written, and only when a non-empty
			// password is held.
			if(m_connMgr.getLoginMode() == ConnectionManagerInterface.LOGINMODE_DEVICE && userInfo.getPassword() != null && userInfo.getPassword().length() > 0) {
				PrefsHelper preference = new PrefsHelper(application, const_.S5(12127) );
				preference.putString(const_.S5(12126), userInfo.getStoredPasswordOrDefault() );
				preference.apply();
			}
			
  		    //============ 임시ID 팝업 UI처리 ============ 
			int nLogonIDStatus = App.getInstance().getService().GetLogonIDStatusParam();
			// Any positive logon ID status shows the temporary-ID popup. Zero or a negative value
			// shows nothing.
			if(nLogonIDStatus > 0) {
				m_connMgr.showPopupForTempID(nLogonIDStatus);
			}
			
			m_connMgr.stopWaitIndicator();
		} break;
		
		case JOBSTATE_PIIOMAPP: {
			SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity() );
			popup.initPopup( SUIPopup.POPUP_SYSTEM_C3, null,  const_.S5(12122),  const_.S5(12123) );
			popup.addBtn( const_.S5(12124) );
			popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
				@Override	public void dialogBtn3() { }
				@Override	public void dialogBtn2() { }

				@Override
				public void dialogBtn1() {
					Uri marketLaunch = Uri.parse(const_.S5(12120));
					Intent intent = new Intent( const_.S5(12121), marketLaunch);
					App.getInstance().getMainStartActivity().startActivity(intent);
					App.getInstance().getConnectionManager().doAppFinish();
				}
			});

			popup.show();
			
			App.getInstance().getConnectionManager().onFinsishedConnection();
			result = DO_END_PROCESS_POSTJOB;
		} break;
			
		default : result=DO_END_PROCESS_OK; break;
		}
		
		return result;
	}
}
