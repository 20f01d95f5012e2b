/*
 * Asks the service to begin key exchange and waits. JOBSTATE_KEYEXCHANGE moves on to the next job,
 * and any other state ends the process. In procList, every row starting with job 5 runs key
 * exchange (6) right after it, and the pre-login rows run it after master download (2).
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import com.telvolin.datamanager.MTSService;

import kr.co.prilevio.kiwoomherot.proto.App;

public class JobKeyExchange extends Job {
	//JobState-----------------------------------------------------------------
	public static final int JOBSTATE_KEYEXCHANGE    = 0;
	
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: 키셋팅처리
	 *************************************************************************************/
	@Override
	public int Begin() {
		MTSService service = App.getInstance().getService();
		service.PostProcBeginKeyExchange();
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
		case JOBSTATE_KEYEXCHANGE:
			break;
		default:
			return DO_END_PROCESS_OK;
		}
		return DO_NEXT_JOB;
	}
}
