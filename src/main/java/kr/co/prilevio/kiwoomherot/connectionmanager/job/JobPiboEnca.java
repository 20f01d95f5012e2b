/*
 * Sends a request made of the account ID, password and the user's separator character over the
 * ENCA channel, then handles the reply. If the result field matches a fixed value, the login mode
 * switches to certificate and the job moves on. Otherwise it sets the cert password to an empty
 * string, sets the logon parameter to password, and shows a popup tagged with this job's ID and
 * JOBSTATE_WAITENCAPOPUP, a state that ends the process with DO_END_PROCESS_FAIL.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.LoginPrefs;

public class JobPiboEnca extends Job {
	//JobState-----------------------------------------------------------------
	public static final int JOBSTATE_PIBOENCA		= 0;
	public static final int JOBSTATE_WAITENCAPOPUP	= 1;
	
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: ENCA 처리
	 *************************************************************************************/
	@Override
	public int Begin() {
		char separator = App.getInstance().getUserInfo().separator;
		m_connMgr.m_EtcDC_ENCA.sendRequest(makePacketPIBOENCA(separator));
		return DO_WAIT;
	}
	
	/*************************************************************************************
	 * @MethodName	: OnJobStateChange
	 * @Description	: State 변경 핸들러
	 *************************************************************************************/
	@Override
	public int OnJobStateChange(int newState, Object _info) {
		// The wait indicator is stopped for every incoming state, before the state is examined.
		m_connMgr.stopWaitIndicator();
		switch(newState)
		{
		case JOBSTATE_PIBOENCA:
			return handleJobEnca((String[])_info);
		case JOBSTATE_WAITENCAPOPUP:
			return DO_END_PROCESS_FAIL;
		default: break;
		}
		return DO_END_PROCESS_OK;
	}
	
	/*************************************************************************************
	 * @MethodName	: handleJobEnca
	 * @Description	: 금액인증서  데이터 처리
	 *************************************************************************************/
	private int handleJobEnca(String[] data)
	{
		int ret = DO_NEXT_JOB;
		
		// The reply array needs at least three entries, or indexing throws. Entry 1 is the result
		// code compared below.
		String result = data[1];
		String errmsg = data[2];
		
		if(!result.equals(const_.S5(12133)))
		{
			App.getInstance().getMainStartActivity().setLoginCertPassword("");
			App.getInstance().getService().SetLogonParam(ConnectionManagerInterface.LOGON_PARAM_PASSWD);
			// 팝업처리
			m_connMgr.showPopupForJob(m_jobID, JobPiboEnca.JOBSTATE_WAITENCAPOPUP,
					const_.S5(12134), const_.S5(12135), const_.S5(12136), null, null);
			ret = DO_WAIT;
		}
        else {
        	m_connMgr.setLoginMode(ConnectionManagerInterface.LOGINMODE_CERT);	// 인증 접속 방법 변경
        }
		return ret;		
	}
	
	/*************************************************************************************
	 * @MethodName	: makePacketPIBOENCA
	 * @Description	: 금액인증서 요청 Packet 만들기
	 *************************************************************************************/
	private String makePacketPIBOENCA(char separator)
	{
		StringBuilder sbPkt = new StringBuilder();
		
		LoginPrefs userInfo  = App.getInstance().getUserInfo();
	
		// The account ID and the password are each followed by the same fixed delimiter, and the
		// separator character ends the packet: ID, delimiter, password, delimiter, separator.
		sbPkt.append(userInfo.accountId).append(const_.S5(12137));	// 아이디
		sbPkt.append(userInfo.getPassword()).append(const_.S5(12137));		// 비밀번호 
		sbPkt.append(separator);										// 구분자
			
		return sbPkt.toString();
	}
}
