/*
 * Checks the app version against the server and shows an update or notice popup. Begin sends a
 * request made of a fixed prefix and the app's current version. The reply comes in as a String
 * array through state JOBSTATE_PIIOMTSC, and handleJobPIIOMTSC turns it into an UPDATE_GUBUN_*
 * code through checkVersion and builds the popup. The chosen button labels are kept in
 * m_btn1String and m_btn2String so that state JOBSTATE_WAITMTSCPOPUP can map the pressed button
 * index back to an action. Day-of-month and revision values kept in preferences limit how often
 * the same notice appears.
 */
package kr.co.prilevio.kiwoomherot.connectionmanager.job;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.cyvinix.const_;

import java.util.Calendar;

import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PrefsHelper;
import unnamed.ViewUtil;

public class JobPiioMtsc extends Job {

	public static final int JOBSTATE_PIIOMTSC = 0;
	public static final int JOBSTATE_WAITMTSCPOPUP = 1;

	public static final String STR_UPDATE = "업데이트";

	public String m_RecvServerVer;
	public String m_btn1String;
	public String m_btn2String;

	public int m_localToday;
	public int m_localToday2;
	public String m_rev;

	public static final int UPDATE_GUBUN_UP_TO_DATE = 0;
	public static final int UPDATE_GUBUN_SKIP_POPUP = 1;
	public static final int UPDATE_GUBUN_MUST_UPDATE = 2;
	public static final int UPDATE_GUBUN_ENABLE_UPDATE = 3;
	public static final int UPDATE_GUBUN_NOTICE = 4;
	public static final int UPDATE_GUBUN_NOTICE_UPDATE = 5;
	public static final int UPDATE_GUBUN_UNKNOWNERROR = 6;

	@Override
	public int Begin() {
		m_connMgr.m_EtcDC_MTSC.sendRequest(makePacketPIIOMTSC());
		return 1;
	}

	@Override
	public int OnJobStateChange(int _jobState, Object _param) {
		int retCode;
		switch (_jobState) {
		case JOBSTATE_PIIOMTSC:
			retCode= handleJobPIIOMTSC((String[]) _param);
			break;
		case JOBSTATE_WAITMTSCPOPUP:
			retCode=handleJobWaitMtscPopup((Integer) _param);
			break;
		default:
			retCode= 2;
		break;
		}
		return retCode;
	}

	/**
	 * The prefix and the version string are joined directly, with no separator added here.
	 */
	private String makePacketPIIOMTSC(){
		String version=const_.S5(12174);
		version += App.getCurrentVersionInfo();
		return version;
	}


	/**버전체크
	 * <p>
	 * 서버 버전과 앱 버전을 비교하여 업데이트 구분값(UPDATE_GUBUN_*)을 리턴한다.<br>
	 * 날짜나 리비전이 바뀌면 저장값을 갱신한다.
	 * </p>
	 */

	private int checkVersion(int _gubun,String _ver, String _rivisoin){
		// Only the day of the month (1 to 31) is stored, so a stored value matches again on the
		// same day of a later month. isPref is set when either the day or the revision has
		// changed, and only kind 50 uses it, to allow NOTICE.
		int today=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		PrefsHelper prefs=new PrefsHelper(App.getInstance(), const_.S5(12146));
		boolean isPref =false;
		m_localToday= prefs.getInt(const_.S5(12147));
		m_rev =prefs.getString(const_.S5(12148));

		if(m_localToday != today){
			prefs.putInt(const_.S5(12147), today);
			prefs.apply();
			isPref=true;
		}

		// A changed revision also sets isPref, so a new notice revision can show again on a day
		// that has already been seen.
		if( !m_rev.equals(_rivisoin)){
			prefs.putString(const_.S5(12148), _rivisoin);
			prefs.apply();
			isPref=true;
		}
		int[] ver=getServerVersionInfo(_ver);

		if(ver[0]==-1||ver[0]==-1||ver[0]==-1 ){
			return UPDATE_GUBUN_UNKNOWNERROR;
		}

		// m_RecvServerVer is read later by handleJobPIIOMTSC to build the popup text, so it must
		// be set before that text is made.
		m_RecvServerVer = String.format(const_.S5(12149), ver[0],ver[1],ver[2]);
		// For example, 1.2.3 packs to 1*100000 + 2*1000 + 3 = 102003. The ordering holds while
		// minor is below 100 and revision is below 1000.
		long recvVer = getVersionNumber(ver[0], ver[1], ver[2]);
		int App_versionCode1 = ViewUtil.getIntValue(const_.S5(12150));
		int App_versionCode2 = ViewUtil.getIntValue(const_.S5(12151));
		int App_versionCode3 = ViewUtil.getIntValue(const_.S5(12152));
		long appVer = getVersionNumber(App_versionCode1, App_versionCode2, App_versionCode3);

		// _gubun is the character code of the kind: 49 is '1', 48 is '0' and 50 is '2'. A newer
		// server under '1' returns MUST_UPDATE. Under '0' it returns ENABLE_UPDATE only when not
		// reconnecting. Under '2' a newer server returns NOTICE_UPDATE, and otherwise NOTICE once
		// isPref is set. Any other kind reaches UP_TO_DATE.
		switch (_gubun) {
			case 49:
				if( recvVer >appVer){
					return UPDATE_GUBUN_MUST_UPDATE;
				}
				return UPDATE_GUBUN_SKIP_POPUP ;
			case 48:
				if( recvVer >appVer && !m_connMgr.isReconnectMode()){
					return UPDATE_GUBUN_ENABLE_UPDATE;
				}
				return UPDATE_GUBUN_SKIP_POPUP;
			case 50:
				if( recvVer >appVer){
					return UPDATE_GUBUN_NOTICE_UPDATE;
				}else{
					if(isPref==true)
						return UPDATE_GUBUN_NOTICE;
				}
				return UPDATE_GUBUN_SKIP_POPUP;
		}
		return UPDATE_GUBUN_UP_TO_DATE;
	}

	/** 단말 모델명이 목록에 해당하는지 확인한다.
	 */

	private boolean checkModel(String[] _model){
		// Returns true as soon as an entry equals a fixed constant or is a prefix of Build.MODEL.
		// An empty list returns false.
		String mPhoneNumber = Build.MODEL;

		for(String value:_model){
			if( value.equals(const_.S5(12145)) ||  mPhoneNumber.startsWith(value) ){
				return true;
			}
		}

		return false;
	}

	private boolean checkVersion(String[] _pver){
		boolean bret=false;
		String ver[] = Build.VERSION.RELEASE.split(const_.S5(12153));

		// Only the first two parts of the OS release are kept, so a release with three parts
		// matches a list entry made of its first two.
		String pver=ver.length > 1 ? ver[0]+const_.S5(12154)+ver[1] : ver[0];

		for(String value:_pver){
			if(value.equals(const_.S5(12155)) ||  value.equals(pver)){
				bret =true;
				break;
			}
		}
		return bret;
	}

	/**서버버전 정보를 정수의 배열로 리턴 한다.
	 * 파싱에 실패하면 모든 값이 -1
	 */
	private int[] getServerVersionInfo(String _ver){
		// Expects three-digit fields at positions 0-2, 4-6 and 8-10, each followed by one
		// separator character. For example, "001.002.003" gives {1,2,3}. A shorter string or
		// non-digits throws, and every field becomes -1.
		int[] ret=new int[3];
		try {
			ret[0]=Integer.parseInt(_ver.substring(0, 3));
			ret[1]=Integer.parseInt(_ver.substring(4, 7));
			ret[2]=Integer.parseInt(_ver.substring(8, 11));
		} catch (Exception e) {
			ret[0]=-1;
			ret[1]=-1;
			ret[2]=-1;
			e.printStackTrace();
		}
		return ret;
	}

	private long getVersionNumber(int major, int minor, int revision){
		return major * 100000 + minor * 1000 + revision;
	}

	private int handleJobPIIOMTSC(final String[] _data){
		// A reply with fewer than 8 fields ends with 0 and shows no popup. Field 2 is the server
		// version, the first character of field 3 is the kind, fields 4 and 5 are URLs, 6 is the
		// title and 7 is the message.
		if(_data.length <8){
			return 0;
		}

		String appversion = _data[2];
		char gubun = _data[3].charAt(0);
		String infourl =_data[5];
		String title =_data[6];
		String msg=_data[7];
		int recvDay =Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int result = msg.indexOf(const_.S5(12156));
		boolean isPOPUP = false;
		boolean isTarget = true;
		String rev =null;

		//갱신제외 처리
		if(result != -1){

			// The marked message splits into five parts: the model list, the OS version list, the
			// revision, the popup flag and the message text. Only a device matching both lists is
			// a target.
			String[] m = msg.split(const_.S5(12156));
			String s = m[0];
			String[] modelList = s.split(const_.S5(12157));

			s=m[1];
			String[] versionList = s.split(const_.S5(12157));

			s=m[2];
			rev =s;

			s=m[3];
			isPOPUP =const_.S5(12158).equals(s);

			s=m[4];
			msg=s;

			//모델과 OS 버전이 모두 목록에 해당할 때만 안내창 대상
			isTarget = checkModel(modelList) && checkVersion(versionList);

		}else{
			// Without the marker, the revision is the text after the last '_' in the title. This
			// applies only to kind '2'; other kinds get "".
			rev = getCheckRivision(gubun, title);
		}

		App.mUpdateURL=_data[5];


		//버전 체크
		int appVer = checkVersion(gubun, appversion,rev);

		// This line depends on checkVersion having already set m_RecvServerVer.
		String vervalue=m_RecvServerVer+const_.S5(12159)+infourl+const_.S5(12160);

		// The URL left for handleJobWaitMtscPopup to open is field 4.
		App.mUpdateURL=_data[4];
		int today=recvDay;
		title=getCheckTitleString(gubun, title);


		String update=const_.S5(12161);
		String notice=const_.S5(12162);
		String noupdate =const_.S5(12163);
		String enableupdate =const_.S5(12164);
		boolean showPopup = false;

		switch (appVer) {
			case UPDATE_GUBUN_UP_TO_DATE:
				return 0;
			case UPDATE_GUBUN_SKIP_POPUP:
				// m_localToday still holds the day read before checkVersion stored today's value.
				// The popup therefore shows only when the previous stored day and this second
				// stored day both differ from today, and it is then recorded for today.
				PrefsHelper pref=new PrefsHelper(App.getInstance(), const_.S5(12166));
				m_localToday2= pref.getInt(const_.S5(12167));

				if(m_localToday2 != today &&  m_localToday != today){

					pref.putInt(const_.S5(12167), today);
					pref.apply();

					// A title that contains the noupdate label never gets this daily popup.
					if(title.indexOf(noupdate) == -1){
						m_btn1String=enableupdate;
						m_btn2String=null;
						showPopup =true;
					}else return 0;
				}else{
					return 0;
				}
				break;
			case UPDATE_GUBUN_MUST_UPDATE:
				if(isPOPUP==true){
					m_btn1String=enableupdate;
					m_btn2String=null;
				}else{
					m_btn1String=noupdate;
					m_btn2String=null;
				}
				update=notice;
				break;

			case UPDATE_GUBUN_ENABLE_UPDATE:
				m_btn1String=enableupdate;

				if(isPOPUP==true){
					m_btn2String=null;
				}else{
					m_btn2String=noupdate;
				}
				update=const_.S5(12165);
				break;
			case UPDATE_GUBUN_NOTICE:
				m_btn1String=enableupdate;
				break;
			case UPDATE_GUBUN_NOTICE_UPDATE:
				if(isPOPUP==true){
					m_btn1String=enableupdate;
					m_btn2String=null;
				}else{
					m_btn1String=noupdate;
					m_btn2String=null;
				}
				update=notice;
				break;
			case UPDATE_GUBUN_UNKNOWNERROR:
				// With kind ' ', an unparsable version ends quietly. Any other kind falls through
				// and gets a null prefix.
				if(gubun==' ')
					return 0;
				// 그 외에는 default와 같이 처리
			default:
				update=null;
				break;
		}

		String Tab = const_.S5(12168);
		// NOTICE_UPDATE replaces the message with fixed text, NOTICE keeps the server message as
		// it is, and every other case puts the prefix and version line in front of it.
		if(appVer==UPDATE_GUBUN_NOTICE_UPDATE){
			msg =update+Tab+vervalue+const_.S5(12169);
		}else if(appVer!=UPDATE_GUBUN_NOTICE){
			msg =update+Tab+vervalue+const_.S5(12170)+msg;
		}

		// Kind '1' is eligible even while reconnecting; other kinds are eligible only on a fresh
		// connection.
		boolean ispopup = !m_connMgr.isReconnectMode() || gubun=='1';

		// The daily popup ignores isTarget and reconnect mode.
		if(showPopup){
			m_connMgr.showPopupForJob(m_jobID, 1, title, msg, m_btn1String, m_btn2String, null);
			return 1;
		}

		if(ispopup && isTarget){
			// While reconnecting with kind '1', no popup is shown, yet 1 is still returned.
			if(!(m_connMgr.isReconnectMode()==true && gubun=='1')){
				if(appVer==UPDATE_GUBUN_ENABLE_UPDATE){
					m_connMgr.showPopupForJob(m_jobID, 1, title, msg, m_btn1String, m_btn2String, null);
				}else if(appVer==UPDATE_GUBUN_NOTICE_UPDATE){
					m_connMgr.showPopupForJob(m_jobID, 1, "업데이트 공지", msg, m_btn1String, null, null);
					return 1;
				}else{
					m_connMgr.showPopupForJob(m_jobID, 1, title, msg, m_btn1String, null, null);
				}
			}
			return 1;
		}

		// Reached when no popup is shown, for example when the device is not a target.
		return 2;
	}




	private int handleJobWaitMtscPopup(int _btnIndex){
		int retcode=2;

		// Index 0 maps to the first label and index 1 to the second.
		String pressedButtonText = (_btnIndex==0 ? m_btn1String :
			(_btnIndex==1 ? m_btn2String : null));

		// One label opens App.mUpdateURL through an Intent and finishes the app. Another label
		// returns 0, and any other label returns 2.
		if (pressedButtonText.equals(const_.S5(12171))) {
			Uri uri = Uri.parse(App.mUpdateURL);
			Intent intent = new Intent(const_.S5(12172), uri);
			App.getInstance().getMainStartActivity().startActivity(intent);
			App.getInstance().getConnectionManager().doAppFinish();
		}else if(pressedButtonText.equals(const_.S5(12173))){
			retcode= 0;
		}

		return retcode;
	}

	public String getCheckTitleString(int gubun, String title){
		String ret=title;
		if(gubun == 50 ){
			// Scans back to the last '_' and drops it and the text after it, so "Notice_3" gives
			// "Notice". Index 0 is never checked, so "_x" stays as it is. Only kind 50 is trimmed.
			int len = title.length()-1;
			int i=len;
			for(;i>0;i--){
				char ch =title.charAt(i);
				if(ch == '_'){
					ret=title.substring(0,i);
					break;
				}
			}
		}else{
			ret = title;
		}
		return ret;
	}

	public String getCheckRivision(int gubun, String title){
		String ret="";
		if(gubun == 50 ){
			// Mirrors getCheckTitleString and keeps the text after the last '_': "Notice_3" gives
			// "3", and a title with no '_' gives "".
			int len = title.length()-1;
			int i=len;
			for(;i>0;i--){
				char ch =title.charAt(i);
				if(ch == '_'){
					ret=title.substring(i+1);
					break;
				}
			}
		}
		return ret;
	}

}
