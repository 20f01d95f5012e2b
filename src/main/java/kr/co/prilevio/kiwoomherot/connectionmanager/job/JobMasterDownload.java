/*
 * Starts the master data download and reports its progress. Each JOBSTATE_MASTERDOWNLOAD
 * notification carries a Message whose int array and arg1 are turned into a progress string for
 * the intro screen. Once arg1 equals 2 the job moves on. Any other state ends the process.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import android.os.Message;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.proto.App;

public class JobMasterDownload extends Job{
	//JobState-----------------------------------------------------------------
	public static final int JOBSTATE_MASTERDOWNLOAD = 0;
	/*************************************************************************************
	 * @MethodName	: Begin
	 * @Description	: master파일Data 다운로드 작업 시작
	 *************************************************************************************/
	@Override
	public int Begin() {
		
		App.getInstance().getService().PostProcBeginDownload();
		return DO_WAIT;
	}
	
	/*************************************************************************************
	 * @MethodName	: OnJobStateChange
	 * @Description	: 다운로드 상태 처리
	 *************************************************************************************/
	@Override
	public int OnJobStateChange(int newState, Object _info){
		switch(newState)
		{
		case JOBSTATE_MASTERDOWNLOAD:
			return handleJobDownload(_info);
		}
		return DO_END_PROCESS_OK;
	}
	
	/*************************************************************************************
	 * @MethodName	: handleJobDownload
	 * @Description	: 마스터파일 다운로드
	 *************************************************************************************/
	private int handleJobDownload(Object _info)
	{
		Message msg = (Message)_info;			//무조건 Message Type !
		int []data = (int [])msg.obj;			//Download Data 0 : Recv Size 1 : Max Size 2:Current File Num 3:Max File Num
		int progressMode = msg.arg1;
			
		// Percent stays 100 when the maximum size is zero, which avoids dividing by zero.
		// Otherwise the value is truncated, so 250 of 1000 bytes gives 25.
		int Percent = 100;
		 if(data[1]!=0)
			 Percent=(int)(((float)data[0] / (float)data[1]) * 100);
			
		//Download Process Message
		String downloadMessage=null;
		// With a zero file count the message stays null, and null is what the intro screen
		// receives.
		if(data[3]!= 0)
			downloadMessage=const_.S5(12129)+(data[2])+const_.S5(12130)+data[3]+const_.S5(12131)+Percent+const_.S5(12132);
		
		// Mode 2 advances to the next job without updating the screen. Any other mode updates it
		// and keeps waiting for more progress.
		if(progressMode == 2)
			return DO_NEXT_JOB;
			
		App.getInstance().getMainStartActivity().setIntroDnloadState(downloadMessage);
		return DO_WAIT;
	}

}
