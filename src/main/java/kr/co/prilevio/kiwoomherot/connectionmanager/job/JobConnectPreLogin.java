/*
 * Opens the pre-login connection. Begin moves the connection manager into the PRELOGIN state,
 * starts the connection and waits. A JOBSTATE_CONNECTPRELOGIN notification advances to the next
 * job; any other state ends the process with DO_END_PROCESS_OK.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.proto.App;

public class JobConnectPreLogin extends Job {
	//JobState---------------------------------------------------------------
	public static final int JOBSTATE_CONNECTPRELOGIN = 0;
	
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: PreLogin접속 작업 시작
	 *************************************************************************************/
	@Override
	public int Begin() {
		m_connMgr.setConnectionManagerState(ConnectionManagerInterface.CONNMNGR_STATE_PRELOGIN);
		App.getInstance().getService().ConnectPreLogon();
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
		case JOBSTATE_CONNECTPRELOGIN:
			break;
		default:
			// Unrecognised states end the process instead of leaving the job waiting.
			return DO_END_PROCESS_OK;
		}	
		return DO_NEXT_JOB;
	}
}
