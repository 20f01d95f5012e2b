/*
 * Sends the pre-login logon packet, then handles the two job states it can be notified of. On
 * JOBSTATE_BEGINPRELOGIN it may send a PIIOMAPP query built from logon info, the device SHA1, the
 * local IP and the account ID, then wait. Otherwise it checks the device security state and either
 * shows the rooting error popup and waits, or moves to the next job. On JOBSTATE_PIIOMAPP it shows
 * a popup whose button opens an intent URI and finishes the app.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import android.content.Intent;
import android.net.Uri;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManager;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;
import unnamed.V3MobileClient;

public class JobBeginPreLogin extends Job {
	//JobState--------------------------------------------------------------------------
	public static final int JOBSTATE_BEGINPRELOGIN			= 0; // Begin or Popup
	public static final int JOBSTATE_PIIOMAPP				= 1;
	
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: JobPretLogin 시작
	 *************************************************************************************/	
	@Override
	public int Begin() {
		// 0 equals MTSLOGON_TYPE_PRE. DO_WAIT keeps this job current until a state change arrives.
		App.getInstance().getService().PostProcSendLogonPacket(0);
		return DO_WAIT;
	}
	
	/*************************************************************************************
	 * @MethodName	: OnJobStateChange
	 * @Description	: State 변경 핸들러
	 *************************************************************************************/
	@Override
	public int OnJobStateChange(int newState, Object _info) {
		int result=DO_END_PROCESS_OK;
		
		SUIPopup popup;
		String title = const_.S5(12114);
		
		switch(newState)
		{
		case JOBSTATE_BEGINPRELOGIN: {
			String[] loginInfoArray=App.getInstance().getService().GetLogonInfo();
			
			// Entry 12 is read only when the array has at least 13 entries. A shorter array skips
			// the query and goes straight to the security check.
			if(loginInfoArray.length>12) {
			  String server = loginInfoArray[12].trim();
			  String Sha1code = App.getInstance().getDeviceManager().getSHA1();
			  
			  // A functionA result of zero or less sends the query. The fields are fitted to fixed
			  // widths first: server 40, SHA1 40, IP 16 and account ID 8.
			  if( App.getInstance().getService().functionA( Sha1code ) <= 0) {
	          	server = ViewUtil.fitToLength(server, 40);
	          	Sha1code = ViewUtil.fitToLength(Sha1code, 40);
	  			
	  			String userIp	 = App.getInstance().getDeviceManager().getLocalIp();
				String accountID = App.getInstance().getUserInfo().accountId.trim();
				if( accountID.isEmpty() )  accountID = const_.S5(12117);
	  			
				userIp = ViewUtil.fitToLength(userIp, 16);
				accountID = ViewUtil.fitToLength(accountID, 8);
				m_connMgr.m_EtcDC_PIIOMAPP.Query( const_.S5(12118), accountID, userIp, server, Sha1code);
				result = DO_WAIT;
				// This break leaves the whole switch, so after the query is sent the security
				// check below is skipped and the job waits for a later state change.
				break;
			  };
		  	}
			
			
			boolean isNotSafeDeviceSecurity = V3MobileClient.checkSecurityState();
			// A true security result maps to error code 9, which shows the rooting popup and
			// waits. Code 1 continues with DO_NEXT_JOB.
			int errorCode = ( isNotSafeDeviceSecurity == true ) ? 9 : 1;
			
			
			if(errorCode == 9) {  //루팅 단말 체크
				
				ConnectionManager connManager = App.getInstance().getConnectionManager();

				if(connManager != null) {
					connManager.m_RC = true;
					connManager.showErrorRootingPopup(title, const_.S5(12119), ConnectionManagerInterface.ERROR_RECONNECT);
				}
				result = DO_WAIT;
				break;
			} else {
				result = DO_NEXT_JOB;
			}

		} break;
			
		case JOBSTATE_PIIOMAPP:{
			popup = new SUIPopup(App.getInstance().getMainStartActivity());
			popup.initPopup(SUIPopup.POPUP_SYSTEM_C3, null, title, const_.S5(12115));
			popup.addBtn(const_.S5(12116));
			popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
			
				@Override public void dialogBtn3() { }
				@Override public void dialogBtn2() {}
			
				@Override
				public void dialogBtn1() {
					Uri marketLaunch = Uri.parse(const_.S5(12112));
					Intent intent = new Intent(const_.S5(12113), marketLaunch);
					App.getInstance().getMainStartActivity().startActivity(intent);
					App.getInstance().getConnectionManager().doAppFinish();
				}
			});
			
			popup.show();
			// The connection is marked finished before DO_END_PROCESS_POSTJOB is returned, while
			// the popup stays on screen.
			App.getInstance().getConnectionManager().onFinsishedConnection();
			result = DO_END_PROCESS_POSTJOB;
		} break;
		
		
		default : {
			result=DO_END_PROCESS_OK;
		} break;
		}
		
		return result;
	}

}
