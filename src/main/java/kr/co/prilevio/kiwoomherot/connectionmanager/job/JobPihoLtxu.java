/*
 * Sends the account ID as a PIHO_LTXU request and handles the reply. If entry 20 of the logon info
 * matches a fixed member type and the stored-time check passes, it shows the illegal-login popup.
 * A reply with more than two fields is then shown in a popup and the process moves on; a shorter
 * reply ends the process.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import com.cyvinix.const_;

import java.util.Calendar;

import kr.co.prilevio.kiwoomherot.Controls.SUI.LtxuPopup;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.LoginPrefs;
import unnamed.PrefsHelper;
import unnamed.ReflectiveLog;
import unnamed.ViewUtil;

public class JobPihoLtxu extends Job {
	//JobState------------------------------------------------------------------
	public static final int JOBSTATE_PIHOLTXU = 0;
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: 불법로그인 체크  (PIHO_LTXU) 
	 *************************************************************************************/
	@Override
	public int Begin() {
		m_connMgr.m_EtcDC_LTXU.sendRequest(makePacketLTXU());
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
		case JOBSTATE_PIHOLTXU:
			// GetLogonInfo must return at least 21 entries here, or indexing throws.
			String MemberType = App.getInstance().getService().GetLogonInfo()[20];		//회원등급 정보
			if(const_.S5(12144).equals(MemberType)) {
				if(checkDateforIllegalLogin()) {
					App.getInstance().getMainStartActivity().showIllegalPopup();
				}
			}
			return handleJobLtxu((String[])_info);
		default: break;
		}
		return DO_END_PROCESS_OK;
	}
	
	private boolean checkDateforIllegalLogin() {
		PrefsHelper preference = new PrefsHelper(App.getInstance(), const_.S5(12138) );
		String key = const_.S5(12139) + App.getInstance().getUserInfo().accountId;
		long serverTime = ViewUtil.getServerTime();
		// The key combines a fixed prefix with the account ID, so each account keeps its own time.
		// A fixed default string is parsed when no value is stored yet.
		long lastTime = Long.valueOf(preference.getString(key, const_.S5(12140)));

		ReflectiveLog.logFiltered(true, const_.S5(12142), const_.S5(12141) + serverTime); 
		ReflectiveLog.logFiltered(true, const_.S5(12142), const_.S5(12143) + lastTime); 
		
		// When the server time is later than the stored time, the current device time is stored
		// and true is returned. Otherwise nothing is written.
		if (serverTime > lastTime) {
			preference.putString(key, String.valueOf( Calendar.getInstance().getTimeInMillis()) );
			preference.apply();
			return true;
		}else 
			return false;
	}
	
	/*************************************************************************************
	 * @MethodName	: handleJobLtxu
	 * @Description	: 불법로그인 체크  (PIHO_LTXU)  데이터 처리
	 *************************************************************************************/
	private int handleJobLtxu(String[] data)
	{	
		// Replies with three or more fields open the popup and continue to the next job. One or
		// two fields end the process with DO_END_PROCESS_OK.
		if(data.length>2) {
			new LtxuPopup(App.getInstance().getMainStartActivity()).showPopup(data);
			return DO_NEXT_JOB;
		}
		return DO_END_PROCESS_OK;
	}
	
	/*************************************************************************************
	 * @MethodName	: makePacketLTXU
	 * @Description	: 불법로그인 체크  (PIHO_LTXU) 요청 Packet 만들기
	 *************************************************************************************/
	private String makePacketLTXU()
	{
		LoginPrefs userInfo  = App.getInstance().getUserInfo();
		
		return userInfo.accountId;
	}
}
