/*
 * Runs the certificate selection step of login. Begin first closes the current connection, then
 * takes one of three paths: it ends at once for an emergency ID, reports failure or asks about a
 * missing certificate when none is stored, or opens the selection view and waits. The selection
 * outcome comes back through state JOBSTATE_SHOWCERTSELECT as a CERTSELECT_RESULT_* value. That
 * value becomes a next-job, fail or post-job result, and a failure switches login to password
 * mode. The static helpers find the user's certificate index from logon info and store it in
 * MTSPacketCert.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.telvolin.datamanager.MTSPacketCert;
import com.cyvinix.const_;

import java.io.UnsupportedEncodingException;

import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManagerInterface;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ReflectiveLog;

public class JobShowCertselect extends Job {
	public static final int JOBSTATE_SHOWCERTSELECT	= 0;
	public static final int JOBSTATE_WAITNOCERTPOPUP	= 1;

	public static final int CERTSELECT_RESULT_OK	= 0;
	public static final int CERTSELECT_RESULT_FAIL	= 1;
	public static final int CERTSELECT_RESULT_CANCEL	= 2;

	@Override
	public int Begin() {
		int retCode;

		//미리 접속 끊는다.
		m_connMgr.onFinsishedConnection();
		if (m_connMgr.isEmergencyID())
			retCode= DO_END_PROCESS_OK;
		else if (App.getInstance().getService().getCertificateCount() <= 0)
		{
			//인증서 없음.

			if (m_connMgr.getConnectionManagerState() == ConnectionManagerInterface.CONNMNGR_STATE_REALLOGINCOPLETE)
			{
				// The popup is used only after a real login has completed. Otherwise the FAIL
				// result is posted back into this job, which switches login to password mode.
				m_connMgr.showPopupForJob(m_jobID, JOBSTATE_WAITNOCERTPOPUP, const_.S5(12178), const_.S5(12179), const_.S5(12180), null, null);
			}
			else
				App.getInstance().getConnectionManager().SetJobStateChange(ConnectionManagerInterface.JOB_SHOW_CERTSELECT, JOBSTATE_SHOWCERTSELECT, CERTSELECT_RESULT_FAIL);
			retCode= DO_WAIT;
		}
		else
		{
			//인증서 선택창 띄움
			App.getInstance().getMainStartActivity().gotoView(const_.S5(12181), null, false);
			retCode= DO_WAIT;
		}

		return retCode;
	}

	@Override
	public int OnJobStateChange(int _jobState, Object _param) {
		int retCode;
		switch (_jobState) {
		case JOBSTATE_SHOWCERTSELECT:
			retCode=handleJobShowCertselect((Integer) _param);
			break;
		case JOBSTATE_WAITNOCERTPOPUP:
			retCode=DO_END_PROCESS_POSTJOB;
			break;
		default:
			retCode= DO_END_PROCESS_OK;
			break;
		}
		return retCode;
	}

	private int handleJobShowCertselect(int _result){
		// Result values outside the three known codes end the process as OK.
		int retcode=DO_END_PROCESS_OK;

		switch (_result) {
		case CERTSELECT_RESULT_OK:
			//인증서 선택 Activity에서 확인 눌렀다.
			retcode= DO_NEXT_JOB;
			break;
		case CERTSELECT_RESULT_FAIL:
			//인증서 선택 중에 에러남.
			m_connMgr.setLoginMode(ConnectionManagerInterface.LOGINMODE_PW);
			retcode=DO_END_PROCESS_FAIL;
			break;
		case CERTSELECT_RESULT_CANCEL:
			//인증서 선택 Activity내부에서 취소 눌렀다.
			retcode=DO_END_PROCESS_POSTJOB;
			App.getInstance().getConnectionManager().getProcID();
		break;
		default:
			break;
		}

		return retcode;
	}

	/**
	 * 로그온 정보로 사용자 인증서의 index를 찾아 저장하고 반환한다.<br>
	 * 찾지 못하면 -1
	 *
	 * @return 선택한 인증서의 index
     */
	public static int checkUserCertificate() {
		// The index stays -1 when logon info has 19 or fewer entries, the key is empty or null, or
		// the loader throws. That -1 is still passed to SetCertIndex.
		int certIndex = -1;

		String [] logonInfo = App.getInstance().getService().GetLogonInfo();
		if(logonInfo != null && logonInfo.length > 19){
			// Entry 19 of the logon info holds the certificate key used for the lookup.
			String certKey =logonInfo[19];

			String logtxt= const_.S5(12175) + certKey + const_.S5(12176);
			ReflectiveLog.logFiltered(false, const_.S5(12177), logtxt);


			if(certKey != null && !"".equals(certKey)){
				try {
					certIndex = KSCertificateLoader.getUserCertificate(certKey, App.getInstance().getMainStartActivity());
				} catch (KSException e) {
				} catch (UnsupportedEncodingException e) {
				}

			}
		}

		MTSPacketCert.SetCertIndex(certIndex);
		return certIndex;
	}

	public static void callMTSCertLogonAlt()
	{
		// The certificate index is stored first, so it is ready before the password prompt opens.
		checkUserCertificate();

		//인증서를 선택하러 가자.
		App.getInstance().getMainStartActivity().getLoginCertPassword();
	}
}
