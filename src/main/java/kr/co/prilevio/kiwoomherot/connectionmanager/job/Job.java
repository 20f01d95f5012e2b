package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManager;
import kr.co.prilevio.kiwoomherot.proto.App;

abstract public class Job {
	public int m_jobID;
	public ConnectionManager m_connMgr;
	
	public static final int DO_NEXT_JOB = 0;  // 다음 Job으로 바로 이동
	public static final int DO_WAIT = 1; 	  // State 변경을 받기 위해 현재 Job에서 대기.(종료상태가 아님)
	public static final int DO_END_PROCESS_OK = 2;
	public static final int DO_END_PROCESS_FAIL = 3;
	public static final int DO_END_PROCESS_POSTJOB = 4;
	
	public Job()
	{
		m_jobID = -1;
		m_connMgr = App.getInstance().getConnectionManager();
	}
	
	// abstract function : 반드시 구현해야 하는 함수
	abstract public int Begin();
	abstract public int OnJobStateChange(int newState, Object _info);
	
	// virtual function : 필요한 경우에만 override 하는 함수 
	public void PostJob() {};
	
	public int GetJobID()
	{
		return m_jobID;
	}
	
	public void Init(int jobID)
	{
		m_jobID = jobID;
	}
}
