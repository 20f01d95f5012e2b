/*
 * Integer constants shared by the login connection flow: connection-manager states, login and
 * logon-parameter modes, process and job identifiers, and error kinds. procList lists job IDs in
 * run order, one row per process. The jobs in this package read these values. JobConnectPreLogin
 * and JobConnectRealLogin set the PRELOGIN and REALLOGIN states, JobBeginRealLogin picks an
 * MTSLOGON_TYPE from the process ID, and JobPiboEnca switches the login mode to LOGINMODE_CERT.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager;

import com.cyvinix.const_;

public interface ConnectionManagerInterface {
	// 접속처리 관련
	public static final int CONNMNGR_STATE_NONE 				= -1;
	public static final int CONNMNGR_STATE_PRELOGIN 			= 0;
	public static final int CONNMNGR_STATE_PRELOGINCOMPLETE 	= 1;
	public static final int CONNMNGR_STATE_REALLOGIN 			= 2;
	public static final int CONNMNGR_STATE_REALLOGINCOPLETE 	= 3;
	
	//실서비스 로그인모드
	public static final int LOGINSERVERMODE_NORMAL				= 0;
	public static final int LOGINSERVERMODE_VIRTUAL 				= 1;
	
	//금액인증서 종류
	public static final int ENCA_SIGNKOREA	= 1;
	public static final int ENCA_ETC		= 2;
	public static final int MTSL_INPUT = 1;
	public static final int MTSL_CHECK = 2;
	
	// 로그온 Parameter
	public static final int LOGON_PARAM_START   	= 0;
	public static final int LOGON_PARAM_PRELOGON	= 1;
	public static final int LOGON_PARAM_DEVICE 		= 2;
	public static final int LOGON_PARAM_PASSWD		= 3;
	public static final int LOGON_PARAM_CERT		= 4;
	
	// 로그인 Login Step
	public static final int PROC_PRELOGIN 						= 0;
	public static final int PROC_PRELOGIN_RECONNECT 			= 1;
	public static final int PROC_REALLOGIN_CERT 				= 2;
	public static final int PROC_REALLOGIN_SISE 				= 3;
	
	public static final int PROC_REALLOGIN_SIMUL 				= 4;
	public static final int PROC_REALLOGIN_RECONNECT_SISE 		= 5;
	public static final int PROC_REALLOGIN_RECONNECT_CERT 		= 6;
	public static final int PROC_AFTER_REALLOGIN 				= 7;
	
	public static final int PROC_SIMPLE_RECONNECT_SISE 	= 8;
	public static final int PROC_SIMPLE_RECONNECT_CERT  = 9;
	public static final int PROC_CERT_INAPP				= 10;
	public static final int PROC_LOGOUT_PRELOGIN		= 11;
	public static final int PROC_ISSUEJONGMOK_MASTER_DOWN = 12;

	
	/**
	 * LOGINMODE values equal the matching LOGON_PARAM values: device 2, password 3 and cert 4.
	 * JobConnectRealLogin passes the mode straight to ConnectRealLogon and sends an empty password
	 * only for LOGINMODE_DEVICE.
	 */
	public static final int LOGINMODE_DEVICE  	= 2;
	public static final int LOGINMODE_PW  		= 3;
	public static final int LOGINMODE_CERT  	= 4;
	
	//에러종류
	public static final int ERROR_RECONNECT	= 0;
	public static final int ERROR_EXIT = 1;
	public static final int ERROR_LOGON = 2;
	public static final int ERROR_ETC = 3;
	
	/**
	 * JobBeginPreLogin sends 0, the PRE value. JobBeginRealLogin sends SIMPLE_CERT for
	 * PROC_SIMPLE_RECONNECT_CERT, SIMPLE_SISE for PROC_SIMPLE_RECONNECT_SISE, and REAL for every
	 * other process.
	 */
	public static final int MTSLOGON_TYPE_PRE 					= 0;
	public static final int MTSLOGON_TYPE_REAL 					= 1;
	public static final int MTSLOGON_TYPE_REAL_SIMPLE_SISE 		= 2;
	public static final int MTSLOGON_TYPE_REAL_SIMPLE_CERT 		= 3;
	
	public static final int MAX_PROC_SIZE = 20;
	
	public static final int MAX_AUTO_RECONNECT_COUNT_MAIN = 2;
	public static final int MAX_AUTO_RECONNECT_COUNT_SUB = 2;
	
	// 프로세스별 Job ID 실행 순서
	static int[][] procList = {
		{0, 1, 2, 6, 3, 15, 4},
		{0, 1, 2, 6, 3, 4},
		{5, 6, 7, 8, 14, 16, 10, 17},
		{5, 6, 7, 8},
		{5, 6, 7},
		{5, 6, 7},
		{5, 6, 7, 14, 10, 17},
		{11, 12, 13},
		{5, 6, 7},
		{5, 6, 7, 14, 10, 17},
		{14, 16, 10, 17},
		{0, 2, 6, 3, 15, 4}
	};
	
	/**
	 * Has 18 entries, one for each job ID 0 to 17 defined by the JOB_ constants below. The
	 * procList rows above hold such IDs in run order. For example, row 2 runs connect real login
	 * (5), key exchange (6), begin real login (7) and emergency check (8), then 14, 16, 10 and 17.
	 */
	static String[]  jobClassNames = {
		const_.S5(12094),
		const_.S5(12095),
		const_.S5(12096),
		const_.S5(12097),
		const_.S5(12098),
		const_.S5(12099),
		const_.S5(12100),
		const_.S5(12101),
		const_.S5(12102),
		const_.S5(12103),
		const_.S5(12104),
		const_.S5(12105),
		const_.S5(12106),
		const_.S5(12107),
		const_.S5(12108),
		const_.S5(12109),
		const_.S5(12110),
		const_.S5(12111)
	};

	/**
	 * Job IDs run from 0 to 17 with no gaps, and these are the values the procList rows contain.
	 */
	public static final int JOB_CONNECT_PRELOGIN = 0;
	public static final int JOB_CONNECT_REALLOGIN = 5;

	public static final int JOB_PIBOENCA = 10;
	
	public static final int JOB_PIIO1607 = 9;
	public static final int JOB_PIHOLTXU = 12;
	public static final int JOB_PIBOINTJ = 13;
	public static final int JOB_SHOW_CERTSELECT = 16;
	
	
	public static final int JOB_PIHOMCBK = 17;
	public static final int JOB_CHECK_CERT7_ERROR = 14;
	public static final int JOB_SHOW_INFOPOPUP = 15;
	
	public static final int JOB_BEGIN_PRELOGIN = 3;
	public static final int JOB_BEGIN_REALLOGIN = 7;
	public static final int JOB_KEY_EXCHANGE 	= 6;
	public static final int JOB_CHECK_EMERGENCY = 8; //긴급공지 체크
	public static final int JOB_MASTER_DOWNLOAD = 2;
	public static final int JOB_SISECONNECT_VALIDATE = 4;
	
	public static final int JOB_PIIOMTSC = 1;
	public static final int JOB_SISECONNECT_REGISTER = 11;
}
