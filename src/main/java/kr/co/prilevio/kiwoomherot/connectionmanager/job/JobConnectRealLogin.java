/*
 * Opens the real-login connection. Begin sets the REALLOGIN state, connects with the stored
 * account ID and the current login mode, and starts the wait indicator that JobBeginRealLogin and
 * JobPiboEnca stop later. JOBSTATE_CONNECTREALLOGIN advances to the next job; any other state ends
 * the process with DO_END_PROCESS_OK.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import com.telvolin.datamanager.MTSService;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.LoginPrefs;

public class JobConnectRealLogin extends Job  {
	//JobState------------------------------------------------------------------
	public static final int JOBSTATE_CONNECTREALLOGIN = 0;
	
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: JobRealLogin시작
	 *************************************************************************************/
	@Override
	public int Begin() {
		MTSService service = App.getInstance().getService();
		LoginPrefs userInfo  = App.getInstance().getUserInfo();
		
		m_connMgr.setConnectionManagerState(ConnectionManagerInterface.CONNMNGR_STATE_REALLOGIN);
		
		// Device login sends empty strings for the password and third argument, with
		// LOGINMODE_DEVICE. Password and cert modes send the stored password and pass the mode
		// unchanged.
		if(m_connMgr.getLoginMode() == ConnectionManagerInterface.LOGINMODE_DEVICE)	
			service.ConnectRealLogon(userInfo.accountId, "", "", ConnectionManagerInterface.LOGINMODE_DEVICE);
		else
			service.ConnectRealLogon(userInfo.accountId, userInfo.getPassword(), "", m_connMgr.getLoginMode() );
		
		m_connMgr.startWaitIndicator();
		
		return DO_WAIT;
	}
	
	/*************************************************************************************
	 * @MethodName	: OnJobStateChange
	 * @Description	: State 변경 핸들러 
	 *************************************************************************************/
	@Override
	public int OnJobStateChange(int newState, Object _info) {
		switch(newState)
		{
		case JOBSTATE_CONNECTREALLOGIN:
			break;
		default:
			return DO_END_PROCESS_OK;
		}
		
		return DO_NEXT_JOB;
	}
	
	public SUIWaitCover waitCorver;
}
