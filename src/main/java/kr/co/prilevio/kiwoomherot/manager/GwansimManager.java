package kr.co.prilevio.kiwoomherot.manager;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Network.DataController.KwansimDataController;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim.Theme_S_Kwansim;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.HandlerRegistry;
import unnamed.DataEventListener;
import unnamed.ReflectiveLog;
import unnamed.ViewUtil;

public class GwansimManager implements DataEventListener {

	public static String CodeYear [][] = {
		 { const_.S5(12298), const_.S5(12299) } ,
		 { const_.S5(12300), const_.S5(12301) } ,
		 { const_.S5(12302), const_.S5(12303) } ,
		 { const_.S5(12304), const_.S5(12305) } ,
		 { const_.S5(12306), const_.S5(12307) } ,
		 { const_.S5(12308), const_.S5(12309) } ,
		 { const_.S5(12310), const_.S5(12311) } ,
		 { const_.S5(12312), const_.S5(12313) } ,
		 { const_.S5(12314), const_.S5(12315) } ,
		 { const_.S5(12316), const_.S5(12317) } ,
		 { const_.S5(12318), const_.S5(12319) } ,
		 { const_.S5(12320), const_.S5(12321) } ,
		 { const_.S5(12322), const_.S5(12323) } ,
		 { const_.S5(12324), const_.S5(12325) } ,
		 { const_.S5(12326), const_.S5(12327) } ,
		 { const_.S5(12328), const_.S5(12329) } ,
		 { const_.S5(12330), const_.S5(12331) } ,
		 { const_.S5(12332), const_.S5(12333) } ,
		 { const_.S5(12334), const_.S5(12335) } ,
		 { const_.S5(12336), const_.S5(12337) }
		, { const_.S5(12338), const_.S5(12339) } 
		, { const_.S5(12340), const_.S5(12341) } 
		, { const_.S5(12342), const_.S5(12343) } 
		, { const_.S5(12344), const_.S5(12345) } 
		, { const_.S5(12346), const_.S5(12347) } 
		, { const_.S5(12348), const_.S5(12349) } 
		, { const_.S5(12350), const_.S5(12351) } 
		, { const_.S5(12352), const_.S5(12353) } 
		, { const_.S5(12354), const_.S5(12355) } 
		, { const_.S5(12356), const_.S5(12357) } 
	}; 
	
	public static final int TR_ID_MIN = 10;
	
	
	public KwansimDataController mGwansimDC;

	public int mCurrentGGroupCount;

	public boolean mIsInitialled;

	public MainStartActivity mMainContext;

	public char mGubun;
	public String mLastUpdateTime;
	public char mError;
	public char mConf;
	public String mLastRecvGGCode;
	public String mLastRecvJGCode;
	
	public boolean mIsAdded = false;
	public int mAddGroupIdx = 0;

	public String mCurrentSelectedGroupCode;

	public boolean bLtimUsed = false;
	public boolean mIsVerifySend = false;
	public boolean m_FlagCheckNextQuery = false;

	public int mCurrentSelectedGwansimGroup = App.getInstance().getGlobalData().getGwansimGroupIdx();

	public ArrayList<GSGroupTable> mGTableList = new ArrayList<GSGroupTable>();
	public ArrayList<GSGroup> mGGroupList = new ArrayList<GSGroup>();



	public GwansimManager(MainStartActivity _context) {
		mMainContext = _context;
		mIsInitialled = false;
	}

	private String getEmptyGroupCode() {
		int nCode = 1;
		for (int i = 0; i < mGTableList.size(); i++) {
			if (mGTableList.get(i).getGroupCode().equals(String.format(const_.S5(12358), Integer.valueOf(nCode)))) {
				nCode++;
				i = -1;
			}
		}
		return String.format(const_.S5(12358), Integer.valueOf(nCode));
	}

	private String getEmptyGroupSeqNum() {
		int sizeGroupTbl = mGTableList.size();
		return String.format(const_.S5(12359), sizeGroupTbl);
	}

	private char getError() {
		return mError;
	}


	private String makeAddGroupString(String _usid, String _gname) {
		String packet = "";
		String separator = const_.S5(12361);

		packet += const_.S5(12360);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += getEmptyGroupSeqNum();
		packet += separator;
		packet += getEmptyGroupCode();
		packet += separator;
		packet += _gname;
		packet += const_.S5(12362);
		
		ReflectiveLog.logFiltered(false, const_.S5(12364), const_.S5(12363) + packet);

		return packet;
	}

	private String makeAddJongmokPacket(String _usid, int _idx, String _Code, char _Market, ArrayList<GSJongmok> _JongmokInfoList) {
		String packet = "";
		String separator = const_.S5(12365);

		String JjCodes = "";

		String Code = "";
		char Market = '0';

		JjCodes += _Code;
		JjCodes += separator;
		JjCodes += _Market;
		JjCodes += separator;
		JjCodes += "0";
		JjCodes += const_.S5(12366);
		JjCodes += "0";
		JjCodes += separator;

		for (int i = 0; i < _JongmokInfoList.size(); i++) {
			Code = _JongmokInfoList.get(i).getCode();

			String trimmedCode = Code.trim();
			Market = _JongmokInfoList.get(i).getMarket();

			// an empty code is sent as a placeholder entry, the untrimmed code otherwise
			if (trimmedCode.length() == 0) {
				Code = const_.S5(12367);
				Market = '0';
			}

			JjCodes += (separator + Code + separator);
			JjCodes += (Market + separator);
			JjCodes += (_JongmokInfoList.get(i).getBookMark() + separator);
			JjCodes += (_JongmokInfoList.get(i).getBcolor() + separator);
			JjCodes += (_JongmokInfoList.get(i).getEmptySize() + separator);
			JjCodes += (_JongmokInfoList.get(i).getEmptyMemo());
		}

		packet += const_.S5(12368);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupSeqNum();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupCode();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupName().trim();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupUpdateTime();
		packet += separator;
		packet += 1 + _JongmokInfoList.size();
		packet += separator;
		packet += JjCodes;

		return packet;
	}

	private String makeDeleteGroupString(String _usid, int _idx) {
		String packet = "";
		String separator = const_.S5(12370);

		packet += const_.S5(12369);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupSeqNum();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupCode();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupName();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupUpdateTime();
		
		ReflectiveLog.logFiltered(false, const_.S5(12372), const_.S5(12371) + packet);

		return packet;
	}

	private String makeDownloadString(String _usid, String _ltim, char _conf, String _idseq, String _cdseq, String _nofi) {
		String packet = "";
		String separator = const_.S5(12374);

		packet += const_.S5(12373);
		packet += _usid;
		packet += separator;
		packet += _ltim;
		packet += separator;
		packet += _conf;
		packet += separator;
		packet += _idseq;
		packet += separator;
		packet += _cdseq;
		packet += separator;
		packet += _nofi;
		
		ReflectiveLog.logFiltered(false, const_.S5(12376), const_.S5(12375) + packet);

		return packet;
	}

	private String makeEditGroupString(String _usid, int _idx, String _name) {
		String packet = "";
		String separator = const_.S5(12378);

		packet += const_.S5(12377);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupSeqNum();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupCode();
		packet += separator;
		packet += _name;
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupUpdateTime();
		packet += separator;
		
		ReflectiveLog.logFiltered(false, const_.S5(12380), const_.S5(12379) + packet);

		return packet;
	}

	private String makeMoveDeleteJongmokPacket(String _usid, int _idx, ArrayList<GSJongmok> _list) {
		String packet = "";
		String JjCodes = "";
		String separator = const_.S5(12381);

		for (int i = 0; i < _list.size(); i++) {
			if (i == 0) {
				JjCodes = _list.get(i).getCode() + separator + _list.get(i).getMarket() + separator
					+ _list.get(i).getBookMark() + separator + _list.get(i).getBcolor() + separator
					+ _list.get(i).getEmptySize() + separator + _list.get(i).getEmptyMemo();
			}
			else {
				JjCodes += separator + _list.get(i).getCode() + separator + _list.get(i).getMarket()
					+ separator + _list.get(i).getBookMark() + separator + _list.get(i).getBcolor()
					+ separator + _list.get(i).getEmptySize() + separator + _list.get(i).getEmptyMemo();
			}
		}

		packet += const_.S5(12382);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupSeqNum();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupCode();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupName().trim();
		packet += separator;
		packet += getGroupTableInfo(_idx).getGroupUpdateTime();
		packet += separator;
		packet += _list.size();

		if (_list.size() > 0) {
			packet += separator;
			packet += JjCodes;
		}

		return packet;
	}

	private String makeMoveGroupString(String _usid, int _fromIdx, int _toIdx) {
		String packet = "";
		String separator = const_.S5(12384);

		packet += const_.S5(12383);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += getGroupTableInfo(_fromIdx).getGroupSeqNum();
		packet += separator;
		packet += getGroupTableInfo(_fromIdx).getGroupCode();
		packet += separator;
		packet += getGroupTableInfo(_fromIdx).getGroupName();
		packet += separator;
		packet += getGroupTableInfo(_fromIdx).getGroupUpdateTime();
		packet += separator;
		packet += getGroupTableInfo(_toIdx).getGroupSeqNum();
		packet += separator;
		packet += getGroupTableInfo(_toIdx).getGroupCode();
		packet += separator;
		packet += getGroupTableInfo(_toIdx).getGroupName();
		packet += separator;
		packet += getGroupTableInfo(_toIdx).getGroupUpdateTime();
		packet += separator;
		
		ReflectiveLog.logFiltered(false, const_.S5(12386), const_.S5(12385) + packet);

		return packet;
	}

	private String makeNextGroupString(String _usid, String _ltim, char _conf, String _idseq, String _cdseq, String _nofi) {
		String packet = "";
		String separator = const_.S5(12388);

		packet += const_.S5(12387);
		packet += _usid;
		packet += separator;
		packet += _ltim;
		packet += separator;
		packet += _conf;
		packet += separator;
		packet += _idseq;
		packet += separator;
		packet += _cdseq;
		packet += separator;
		packet += _nofi;

		for (int i = 0; i < mCurrentGGroupCount; i++) {
			packet += separator;
			packet += mGTableList.get(i).getGroupSeqNum();
			packet += separator;
			packet += mGTableList.get(i).getGroupCode();
			packet += separator;
			packet += mGTableList.get(i).getGroupName();
			packet += const_.S5(12389);
		}

		ReflectiveLog.logFiltered(false, const_.S5(12391), const_.S5(12390) + packet);

		return packet;
	}

	private String makeUpdateGroupString(String _usid, String _ltim, char _conf,
			String _idseq, String _cdseq, String _nofi) {
		String packet = "";
		String separator = const_.S5(12393);

		packet += const_.S5(12392);
		packet += _usid;
		packet += separator;
		packet += _ltim;
		packet += separator;
		packet += _conf;
		packet += separator;
		packet += _idseq;
		packet += separator;
		packet += _cdseq;
		packet += separator;
		packet += _nofi;

		for (int i = 0; i < mCurrentGGroupCount; i++) {
			packet += separator;
			packet += mGTableList.get(i).getGroupSeqNum();
			packet += separator;
			packet += mGTableList.get(i).getGroupCode();
			packet += separator;
			packet += mGTableList.get(i).getGroupName();
			packet += separator;
			packet += mGTableList.get(i).getGroupUpdateTime();
		}

		ReflectiveLog.logFiltered(false, const_.S5(12395), const_.S5(12394) + packet);
		return packet;
	}

	private String makeVerifyString(String _usid, char _conf, String _idseq, String _cdseq, String _nofi) {
		String packet = "";
		String separator = const_.S5(12397);

		packet += const_.S5(12396);
		packet += _usid;
		packet += separator;
		packet += mLastUpdateTime;
		packet += separator;
		packet += _conf;
		packet += separator;
		packet += _idseq;
		packet += separator;
		packet += _cdseq;
		packet += separator;
		packet += _nofi;
		
		ReflectiveLog.logFiltered(false, const_.S5(12399), const_.S5(12398) + packet);

		return packet;
	}

	public boolean IsFOBaseJisu(String _code) {

		String sCode = _code.substring(1, 3);
		if (sCode.equals(const_.S5(12400))) {
			return true;
		}
		else {
			return false;
		}
	}

	public void OnReceivePacketErrorCheck(String[] _data) {

		int status = 0;

		for (int j = 0; j < _data.length; j++) {
			switch(status) {
			case 0:
				status = 1;
				break;
			case 1:
				mError = _data[j].charAt(0);
				j=_data.length;
				break;
			}
		}
	}

	public void QueryGroupAdd(String _text) {
		String QueryString = makeAddGroupString(App.getInstance().getUserInfo().userId, _text);
		mGwansimDC.Query(QueryString);
	}

	public void QueryGroupDelete(int _index) {
		String QueryString = makeDeleteGroupString(App.getInstance().getUserInfo().userId, _index);
		mGwansimDC.Query(QueryString);
	}

	public void QueryGroupList() {
		clearList();
		String QueryString = makeDownloadString(mMainContext.getUserInfo().userId, const_.S5(12401), 
				'1', const_.S5(12402), 
				const_.S5(12403), const_.S5(12404));
		mGwansimDC.Query(QueryString);
	}

	public void QueryGroupListNext() {
		mIsVerifySend = true;
		m_FlagCheckNextQuery = true;
		String QueryString = makeDownloadString(mMainContext.getUserInfo().userId, const_.S5(12405), 
				mConf, mLastRecvGGCode, mLastRecvJGCode, const_.S5(12406));
		mGwansimDC.Query(QueryString);
	}

	public void QueryGroupModify(int _index, String _text) {
		String QueryString = makeEditGroupString(App.getInstance().getUserInfo().userId, _index, _text);
		mGwansimDC.Query(QueryString);
	}

	public void QueryGroupMove(int _fromIndex,int _toIndex) {
		String QueryString = makeMoveGroupString(App.getInstance().getUserInfo().userId, _fromIndex, _toIndex);
		mGwansimDC.Query(QueryString);
	}

	public void QueryGwansimVerify() {
		String QueryString = makeVerifyString(mMainContext.getUserInfo().userId, '1',
			const_.S5(12407), 
			const_.S5(12408), 
			const_.S5(12409));
		mGwansimDC.Query(QueryString);

	}

	public void QueryJongmokAdd(int _Index, String _Code) {
		mIsAdded = true;
		mAddGroupIdx = _Index;

		int idx = findGroupIndex(mGTableList.get(_Index).getGroupCode());

		if(idx < 0) {
			String msg = const_.S5(12410) + mGTableList.get(_Index).getGroupCode();
			ReflectiveLog.logFiltered(false, const_.S5(12411), msg);
			return;
		}

		String JongmokCompName[] = App.getInstance().getService().GetJongmokInfo(_Code, String.valueOf(6));
		int marketType;
		if( JongmokCompName == null || JongmokCompName[0].equals(const_.S5(12412)) || JongmokCompName[0].equals(const_.S5(12413)) )
		{
			marketType = '1';
		}
		else if( JongmokCompName[0].equals(const_.S5(12414)) )
		{
			marketType = '2';
		}
		else if( JongmokCompName[0].equals(const_.S5(12415)) )
		{
			marketType = '5';
		}
		else
		{
			marketType = '0';
		}
		

		String QueryString
		= makeAddJongmokPacket(App.getInstance().getUserInfo().userId, _Index, _Code, (char)marketType, 
				mGGroupList.get(idx).getJongmokInfo());
		mGwansimDC.Query(QueryString);
	}


	public void QueryJongmokEdit(ArrayList<GSJongmok> _jongmokInfoList) {
		String QueryString = makeMoveDeleteJongmokPacket( App.getInstance().getUserInfo().userId, mCurrentSelectedGwansimGroup, _jongmokInfoList );
		mGwansimDC.sendRequest( QueryString );
			
	}

	public void addGwansimGroupTable(GSGroupTable _info, String _ltime) {


		if (Integer.parseInt(_info.getGroupCode()) < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12417), const_.S5(12416) + _info.getGroupCode());
			return;
		}

		mGTableList.add(_info);
		mCurrentGGroupCount = mGTableList.size();
		mLastUpdateTime = _ltime;
	}



	@Override
	public int onDataEvent(int nKind, Object pPacket, Object pDataController) {
		String recvData[] = (String[]) pPacket;

		Theme_S_Kwansim viewKwansim;
		SUIPopup tmpPop;
		String msg;

		msg = const_.S5(12418);

		if (recvData[0].charAt(0) == 'C') {
			OnReceivePacketErrorCheck(recvData);

			GwansimManager recvObject = new GwansimManager(mMainContext);

			recvObject.parseKPacket(recvData);
			if (hasReceivedError() == true) {

				viewKwansim = mMainContext.getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();

				tmpPop = new SUIPopup(mMainContext);
				tmpPop.initPopup(SUIPopup.POPUP_SUB_D1, viewKwansim, null, msg);
				tmpPop.show();

				mIsVerifySend = false;

				QueryGroupList();


			} else {

				setGroupList(recvObject);


				if (mConf == '2') {
					QueryGroupListNext();
					return -1;
				} else {

					mIsInitialled = true;


					if (mGTableList.size() > 0) {
						if (mGTableList.size() <= mCurrentSelectedGwansimGroup) {
							mCurrentSelectedGwansimGroup = 0;
							viewKwansim = mMainContext.getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();
							viewKwansim.setNeedRefresh(true);
							viewKwansim.groupSelected(mCurrentSelectedGwansimGroup);
						} else {
							int tmpVal = mCurrentSelectedGwansimGroup;
								App.getInstance().getGlobalData().setGwansimGroupIdx(tmpVal);
						}
					} else {
						mCurrentSelectedGwansimGroup = 0;
					}
					setCurrentSelectedGroupCode(mCurrentSelectedGwansimGroup);
					HandlerRegistry.dispatchToHandlers(1019, 0, 0, null);
					HandlerRegistry.dispatchToHandlers(1021, 0, 0, recvData);
				}
			}
		} else {
			if (!recvData[1].equals(const_.S5(12419))) {

				viewKwansim = mMainContext.getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();

				tmpPop = new SUIPopup(mMainContext);
				tmpPop.initPopup(SUIPopup.POPUP_SUB_D1, viewKwansim, null, msg);
				tmpPop.show();

				QueryGroupList();

				return 0;
			}

			switch(recvData[0].charAt(0)) {
			case 'M':
			case 'R':
			case 'D':
				HandlerRegistry.dispatchToHandlers(1019, 0, 0, recvData);
				break;
			case 'A': {
				HandlerRegistry.dispatchToHandlers(1019, 0, 0, recvData);
				break;
			}
			case 'U':

				if(mIsAdded) {
					mIsAdded = false;

					GwansimManager newObject = new GwansimManager(mMainContext);
					newObject.parseKPacket(recvData);

					modifyGwansimGroupAndTable(newObject.getGroupTableInfo(0), newObject.getGroupInfo(0), newObject.getLastUpdateTime());



					viewKwansim = mMainContext.getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();

					msg = const_.S5(12420);

					tmpPop = new SUIPopup(mMainContext);
					tmpPop.initPopup(SUIPopup.POPUP_SUB_D1, viewKwansim, null, msg);
					tmpPop.show();

					if (mAddGroupIdx == mCurrentSelectedGwansimGroup) {
						HandlerRegistry.dispatchToHandlers(1020, 0, 0, recvData);
					}
				} else {
					GwansimManager tmpGL = new GwansimManager(mMainContext);
					tmpGL.parseKPacket(recvData);
					modifyGwansimGroupAndTable(tmpGL.getGroupTableInfo(0), tmpGL.getGroupInfo(0), tmpGL.getLastUpdateTime());
					HandlerRegistry.dispatchToHandlers(1020, 0, 0, recvData);
				}
				break;
			case 'V':
				GwansimManager gTmp = new GwansimManager(mMainContext);
				gTmp.parseKPacket(recvData);
				if(checkVerifyLtim(gTmp.getLastUpdateTime())){
					viewKwansim = mMainContext.getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();

					tmpPop = new SUIPopup(mMainContext);
					tmpPop.initPopup(SUIPopup.POPUP_SUB_D1, viewKwansim, null, msg);
					tmpPop.show();

					QueryGroupList();

					return 0;
				}else {
					HandlerRegistry.dispatchToHandlers(1022, 0, 0, null);
				}
				break;
			}
		}
		return 0;
	}


	public boolean checkVerifyLtim(String lTim){
		boolean result = true;

		if(lTim.equals(mLastUpdateTime)) {
			result = false;
		}else {
			mIsVerifySend = true;
		}

		return result;
	}

	public void clearList() {
		for (int i = 0; i < mGGroupList.size(); i++) {
			mGGroupList.get(i).mJongmokList.clear();
		}

		mGTableList.clear();
		mGGroupList.clear();
		mCurrentGGroupCount = 0;
	}

	public void createGSGroup(String _gcod) {
		GSGroup gsg = new GSGroup();
		gsg.setGroupCode(_gcod);
		gsg.setJongmokCount(0);
		mGGroupList.add(gsg);
	}

	public int findGroupIndex(String _gcod) {
		for (int i=0; i<mGGroupList.size(); i++) {
			if (mGGroupList.get(i).getGroupCode().equals(_gcod) == true) {
				return i;
			}
		}

		return -1;
	}

	public int findGroupIndex(String _gcod, ArrayList<GSGroup> _gList) {
		for (int i=0; i<_gList.size(); i++) {
			if (_gList.get(i).getGroupCode().equals(_gcod) == true) {
				return i;
			}
		}

		return -1;
	}

	public int findGroupTableIndex(String _gcod) {
		for (int i=0; i<mGTableList.size(); i++) {
			if (mGTableList.get(i).getGroupCode().equals(_gcod) == true) {
				return i;
			}
		}

		return -1;
	}

	public String getCurrentSelectedGroupCode() {
		return mCurrentSelectedGroupCode;
	}

	public String getCurrentSelectedGroupName() {
		return mGTableList.get(mCurrentSelectedGwansimGroup).getGroupName();
	}

	public int getCurrentSelectedIndex() {
		return mCurrentSelectedGwansimGroup;
	}

	public boolean getDuplicateJongmok(int _Index, String _Code) {
		int idx;
		idx = findGroupIndex(mGTableList.get(_Index).getGroupCode());
		for (int i=0; i<getGroupTableInfo(_Index).getJongmokCount(); i++) {
			if (getGroupInfo(idx).getJongmokInfo().get(i).getCode().equals(_Code)) {
				return true;
			}
		}
		return false;
	}


	public String getFOBaseName(String _code, String _name) {

		String sCode = _code.substring(1, 3);
		if (sCode.equals(const_.S5(12421))) {
			return const_.S5(12422);
		}
		else if (sCode.equals(const_.S5(12423))) {
			return const_.S5(12424);
		}
		else if (sCode.equals(const_.S5(12425))) {
			return const_.S5(12426);
		}
		else if (sCode.equals(const_.S5(12427))) {
			return const_.S5(12428);
		}
		else if (sCode.equals(const_.S5(12429))) {
			return const_.S5(12430);
		}
		else if (sCode.equals(const_.S5(12431))) {
			return const_.S5(12432);
		}
		else if (sCode.equals(const_.S5(12433))) {
			return const_.S5(12434);
		}
		else if (sCode.equals(const_.S5(12435))) {
			return const_.S5(12436);
		}
		else if (sCode.equals(const_.S5(12437))) {
			return const_.S5(12438);
		}
		else if (sCode.equals(const_.S5(12439))) {
			return const_.S5(12440);
		}
		else if (sCode.equals(const_.S5(12441))) {
			return const_.S5(12442);
		}
		else if (sCode.equals(const_.S5(12443))) {
			return const_.S5(12444);
		}
		else if (sCode.equals(const_.S5(12445))) {
			return const_.S5(12446);
		}
		else if (sCode.equals(const_.S5(12447))) {
			return const_.S5(12448);
		}
		else if (sCode.equals(const_.S5(12449))) {
			return const_.S5(12450);
		}
		else if (sCode.equals(const_.S5(12451))) {
			return const_.S5(12452);
		}
		else if (sCode.equals(const_.S5(12453))) {
			return const_.S5(12454);
		}
		else if (sCode.equals(const_.S5(12455))) {
			return const_.S5(12456);
		}
		else if (sCode.equals(const_.S5(12457))) {
			return const_.S5(12458);
		}
		else if (sCode.equals(const_.S5(12459))) {
			return const_.S5(12460);
		}
		else if (sCode.equals(const_.S5(12461))) {
			return const_.S5(12462);
		}
		else if (sCode.equals(const_.S5(12463))) {
			return const_.S5(12464);
		}
		else if (sCode.equals(const_.S5(12465))) {
			return const_.S5(12466);
		}
		else if (sCode.equals(const_.S5(12467))) {
			return const_.S5(12468);
		}
		else if (sCode.equals(const_.S5(12469))) {
			return const_.S5(12470);
		}
		else if (sCode.equals(const_.S5(12471))) {
			return const_.S5(12472);
		}
		else if (sCode.equals(const_.S5(12473))) {
			return const_.S5(12474);
		}
		else if (sCode.equals(const_.S5(12475))) {
			return const_.S5(12476);
		}
		else if (sCode.equals(const_.S5(12477))) {
			return const_.S5(12478);
		}
		else if (sCode.equals(const_.S5(12479))) {
			return const_.S5(12480);
		}
		else if (sCode.equals(const_.S5(12481))) {
			return const_.S5(12482);
		}
		else if (sCode.equals(const_.S5(12483))) {
			return const_.S5(12484);
		}
		else if (sCode.equals(const_.S5(12485))) {
			return const_.S5(12486);
		}
		else if (sCode.equals(const_.S5(12487))) {
			return const_.S5(12488);
		}
		else if (sCode.equals(const_.S5(12489))) {
			return const_.S5(12490);
		}
		else if (sCode.equals(const_.S5(12491))) {
			return const_.S5(12492);
		}
		else if (sCode.equals(const_.S5(12493))) {
			return const_.S5(12494);
		}
		else if (sCode.equals(const_.S5(12495))) {
			return const_.S5(12496);
		}
		else if (sCode.equals(const_.S5(12497))) {
			return const_.S5(12498);
		}
		else if (sCode.equals(const_.S5(12499))) {
			return const_.S5(12500);
		}
		else if(_name != null && !_name.equals("")) {
			return _name.substring(0, _name.indexOf(' '));
		}
		else {
			return "";
		}
	}

	public String getFOJongmokName(String _code) {
		char charCode = _code.charAt(0);
		StringBuilder builder = new StringBuilder();

		switch(charCode){
		case '1' :
			builder.append(const_.S5(12506));
			builder.append(getFOYear(_code.charAt(3)));
			builder.append(getFOMonth(_code.charAt(4)));
			break;
		case '2' :
			builder.append(const_.S5(12505));
			builder.append(getFOYear(_code.charAt(3)));
			builder.append(getFOMonth(_code.charAt(4)));
			builder.append(const_.S5(12501));
			builder.append(getFOPrice(_code.substring(5, 8)));
			break;
		case '3' :
			builder.append(const_.S5(12504));
			builder.append(getFOYear(_code.charAt(3)));
			builder.append(getFOMonth(_code.charAt(4)));
			builder.append(const_.S5(12501));
			builder.append(getFOPrice(_code.substring(5, 8)));
			break;
		case '4' :
			builder.append(const_.S5(12502));
			builder.append(getFOYear(_code.charAt(3)).substring(2));
			builder.append(getFOMonth(_code.charAt(4)));
			builder.append(const_.S5(12503));
			builder.append(getFOYear(_code.charAt(5)).substring(2));
			builder.append(getFOMonth(_code.charAt(6)));
			break;
		default:
			return null;
		}
		return builder.toString();
	}

	public String getFOMonth(char _gubn) {
		String strMonth = null;

		if (_gubn < '9'+1) {
			strMonth = const_.S5(12507) + _gubn;
		} else {
			switch (_gubn) {
			case 'A':
				strMonth = const_.S5(12510);
				break;
			case 'B':
				strMonth = const_.S5(12509);
				break;
			case 'C':
				strMonth = const_.S5(12508);
				break;
			}
		}
		return strMonth;
	}

	public String getFOPrice(String _price) {
		if (_price.charAt(_price.length() - 1) == '2' || _price.charAt(_price.length() - 1) == '7') {
			return _price + const_.S5(12512);
		}

		else if (_price.charAt(_price.length() - 1) == '0' || _price.charAt(_price.length() - 1) == '5') {
			return _price + const_.S5(12511);
		}

		return null;
	}

	public String getFOYear(char _gubn) {
		String ret = "";

		for (int i = 0; i < CodeYear.length; i++) {
			if (CodeYear[i][0].charAt(0) == _gubn) {
				ret = CodeYear[i][1];
				break;
			}
		}
		return ret;
	}

	public int getGGroupCount() {
		return mCurrentGGroupCount;
	}

	public int getGGroupIndex(String _grpName) {
		int index = 0;
		for (int i=0; i<mCurrentGGroupCount; i++) {
			if (_grpName.equals(mGTableList.get(i).getGroupName()) == true) {
				index = i;
				break;
			}
		}

		return index;
	}

	public String getGGroupName() {
		return mGTableList.get(mCurrentSelectedGwansimGroup).mGroupName;
	}

	public String[] getGGroupNames() {

		String[] ret = new String[mCurrentGGroupCount];

		for (int i=0; i<mCurrentGGroupCount; i++) {
			ret[i] = mGTableList.get(i).getGroupName();
		}
		return ret;
	}


	public GSGroup getGroupInfo(int _idx) {
		int nSize = this.mGGroupList.size();

		return (nSize > 0 ? (nSize > _idx ? this.mGGroupList.get(_idx) : this.mGGroupList.get(nSize - 1)) : null);
	}

	public GSGroup getGroupInfo(String _gcod) {
		int nSize = mGGroupList.size();
		if (nSize > 0) {
			for (int i=0; i<nSize; i++) {
				if (mGGroupList.get(i).getGroupCode().equals(_gcod) == true) {
					return mGGroupList.get(i);
				}
			}

			return null;
		}
		else {
			return null;
		}
	}

	public ArrayList<GSGroup> getGroupList() {
		return mGGroupList;
	}

	public ArrayList<GSGroupTable> getGroupTable() {
		return mGTableList;
	}

	public GSGroupTable getGroupTableInfo(int _idx) {
		int nSize = this.mGTableList.size();

		return (nSize > 0 ? (nSize > _idx ? this.mGTableList.get(_idx) : this.mGTableList.get(nSize - 1)) : null);
	}

	public String getIndexString(int val) {
		String ret = const_.S5(12513) + val;

		return ret.substring(ret.length()-3);

	}

	public String getJisuName(String jCode) {
		String ret = "";

		if(jCode.equals(const_.S5(12514))) {
			ret= const_.S5(12516);
		} else if(jCode.equals(const_.S5(12517))) {
			ret= const_.S5(12518);
		} else if(jCode.equals(const_.S5(12519))) {
			ret= const_.S5(12520);
		} else if(jCode.equals(const_.S5(12521))) {
			ret= const_.S5(12522);
		} else if(jCode.equals(const_.S5(12523))) {
			ret= const_.S5(12524);
		} else if(jCode.equals(const_.S5(12525))) {
			ret= const_.S5(12526);
		} else if(jCode.equals(const_.S5(12527))) {
			ret= const_.S5(12528);
		} else if(jCode.equals(const_.S5(12529))) {
			ret= const_.S5(12530);
		} else if(jCode.equals(const_.S5(12531))) {
			ret= const_.S5(12532);
		} else if(jCode.equals(const_.S5(12533))) {
			ret= const_.S5(12534);
		} else if(jCode.equals(const_.S5(12535))) {
			ret= const_.S5(12536);
		} else if(jCode.equals(const_.S5(12537))) {
			ret= const_.S5(12538);
		} else if(jCode.equals(const_.S5(12539))) {
			ret= const_.S5(12540);
		} else if(jCode.equals(const_.S5(12541))) {
			ret= const_.S5(12542);
		} else if(jCode.equals(const_.S5(12543))) {
			ret= const_.S5(12544);
		} else if(jCode.equals(const_.S5(12545))) {
			ret= const_.S5(12546);
		} else if(jCode.equals(const_.S5(12547))) {
			ret= const_.S5(12548);
		} else if(jCode.equals(const_.S5(12549))) {
			ret= const_.S5(12550);
		} else if(jCode.equals(const_.S5(12551))) {
			ret= const_.S5(12552);
		} else if(jCode.equals(const_.S5(12553))) {
			ret= const_.S5(12554);
		} else if(jCode.equals(const_.S5(12555))) {
			ret= const_.S5(12556);
		} else if(jCode.equals(const_.S5(12557))) {
			ret= const_.S5(12558);
		} else if(jCode.equals(const_.S5(12559))) {
			ret= const_.S5(12560);
		} else if(jCode.equals(const_.S5(12561))) {
			ret= const_.S5(12562);
		} else if(jCode.equals(const_.S5(12563))) {
			ret=const_.S5(12564);
		} else if(jCode.equals(const_.S5(12565))) {
			ret= const_.S5(12566);
		} else if(jCode.equals(const_.S5(12567))) {
			ret= const_.S5(12568);
		} else if(jCode.equals(const_.S5(12569))) {
			ret= const_.S5(12570);
		} else if(jCode.equals(const_.S5(12571))) {
			ret= const_.S5(12572);
		} else if(jCode.equals(const_.S5(12573))) {
			ret= const_.S5(12574);
		} else if(jCode.equals(const_.S5(12575))) {
			ret= const_.S5(12576);
		} else if(jCode.equals(const_.S5(12577))) {
			ret= const_.S5(12578);
		} else if(jCode.equals(const_.S5(12579))) {
			ret= const_.S5(12580);
		} else if(jCode.equals(const_.S5(12581))) {
			ret= const_.S5(12515);
		} else if(jCode.equals(const_.S5(12582))) {
			ret= const_.S5(12583);
		} else if(jCode.equals(const_.S5(12584))) {
			ret= const_.S5(12585);
		} else if(jCode.equals(const_.S5(12586))) {
			ret= const_.S5(12587);
		} else if(jCode.equals(const_.S5(12588))) {
			ret= const_.S5(12589);
		} else if(jCode.equals(const_.S5(12590))) {
			ret= const_.S5(12591);
		} else if(jCode.equals(const_.S5(12592))) {
			ret= const_.S5(12593);
		} else if(jCode.equals(const_.S5(12594))) {
			ret= const_.S5(12595);
		} else if(jCode.equals(const_.S5(12596))) {
			ret= const_.S5(12597);
		} else if(jCode.equals(const_.S5(12598))) {
			ret= const_.S5(12599);
		} else if(jCode.equals(const_.S5(12600))) {
			ret= const_.S5(12601);
		} else if(jCode.equals(const_.S5(12602))) {
			ret= const_.S5(12603);
		} else if(jCode.equals(const_.S5(12604))) {
			ret= const_.S5(12605);
		} else if(jCode.equals(const_.S5(12606))) {
			ret= const_.S5(12607);
		}

		return ret;
	}

	public String getJusikFOJongmokName(String _code) {
		char charCode = _code.charAt(0);
		StringBuilder builder = new StringBuilder();

		switch(charCode) {
			case '1':
				builder.append(getFOBaseName(_code, ""));
				builder.append(const_.S5(12612));
				builder.append(getFOYear(_code.charAt(3)));
				builder.append(getFOMonth(_code.charAt(4)));
				break;
			case '2':
				builder.append(const_.S5(12611));
				builder.append(getFOYear(_code.charAt(3)));
				builder.append(getFOMonth(_code.charAt(4)));
				break;
			case '3':
				builder.append(const_.S5(12610));
				builder.append(getFOYear(_code.charAt(3)));
				builder.append(getFOMonth(_code.charAt(4)));
				break;
			case '4':
				builder.append(getFOBaseName(_code, ""));
				builder.append(const_.S5(12608));
				builder.append(getFOYear(_code.charAt(3)).substring(2));
				builder.append(getFOMonth(_code.charAt(4)));
				builder.append(const_.S5(12609));
				builder.append(getFOYear(_code.charAt(5)).substring(2));
				builder.append(getFOMonth(_code.charAt(6)));
				break;
			default:
				return null;
		}
		return builder.toString();
	}

	public String getJusikFOJongmokNameForChart(String _code) {
		char charCode = _code.charAt(0);
		StringBuilder builder = new StringBuilder();

		switch(charCode) {
			case '1':
				builder.append(getFOBaseName(_code, ""));
				builder.append(const_.S5(12617));
				builder.append(getFOYear(_code.charAt(3)));
				builder.append(getFOMonth(_code.charAt(4)));
				break;
			case '2':
				builder.append(getFOBaseName(_code, ""));
				builder.append(const_.S5(12616));
				builder.append(getFOYear(_code.charAt(3)));
				builder.append(getFOMonth(_code.charAt(4)));
				break;
			case '3':
				builder.append(getFOBaseName(_code, ""));
				builder.append(const_.S5(12615));
				builder.append(getFOYear(_code.charAt(3)));
				builder.append(getFOMonth(_code.charAt(4)));
				break;
			case '4':
				builder.append(getFOBaseName(_code, ""));
				builder.append(const_.S5(12613));
				builder.append(getFOYear(_code.charAt(3)).substring(2));
				builder.append(getFOMonth(_code.charAt(4)));
				builder.append(const_.S5(12614));
				builder.append(getFOYear(_code.charAt(5)).substring(2));
				builder.append(getFOMonth(_code.charAt(6)));
				break;
			default:
				return null;
		}
		return builder.toString();
	}

	public String getLastUpdateTime() {
		return mLastUpdateTime;
	}

	public String getSeqNumerString(int val) {
		String ret =  const_.S5(12618) + (val + 1);
		return ret.substring(ret.length()-3);
	}

	public boolean hasReceivedError() {
		if (getError() == '0' || getError() == 'N' || getError() == 'Y') {
			return false;
		}
		else {
			return true;
		}
	}

	public boolean isFullJongmokInList() {
		boolean ret = false;

		if(mGGroupList.get(mCurrentSelectedGwansimGroup).mJongmokList.size() >= 100)	ret = true;

		return ret;
	}

	public boolean isFullJongmokInList(int _index) {
		boolean ret = false;

		if(mGGroupList.get(_index).mJongmokList.size() >= 100)	ret = true;

		return ret;
	}

	public void modifyGwansimGroup(String _gcod, GSGroup _infoGroup) {
		int i = findGroupIndex(_gcod);
		if (i >= 0) {
			mGGroupList.set(i, _infoGroup);
		}
	}

	public void modifyGwansimGroupAndTable(GSGroupTable _infoTable, GSGroup _infoGroup, String _ltime) {

		int idx;

		idx = findGroupTableIndex(_infoTable.getGroupCode());
		if (idx < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12619), const_.S5(12620) + _infoTable.getGroupCode());
			return;
		}

		mGTableList.set(idx, _infoTable);

		idx = findGroupIndex(_infoTable.getGroupCode());
		if (idx < 0) {

			ReflectiveLog.logFiltered(false, const_.S5(12619), const_.S5(12621) + _infoTable.getGroupCode());
			return;
		}

		mGGroupList.set(idx, _infoGroup);
		mLastUpdateTime = _ltime;
	}

	public void modifyGwansimGroupTable(GSGroupTable _infoTable, String _ltime) {

		int tableIdx;
		int idx;

		tableIdx = findGroupTableIndex(_infoTable.getGroupCode());
		if (tableIdx < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12622), const_.S5(12623) + _infoTable.getGroupCode());
			return;
		}

		idx = findGroupIndex(_infoTable.getGroupCode());
		if (idx < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12622), const_.S5(12624) + _infoTable.getGroupCode());
			return;
		}

		_infoTable.setJongmokCount(mGGroupList.get(idx).getJongmokCount());
		mGTableList.set(tableIdx, _infoTable);
		mCurrentGGroupCount = mGTableList.size();
		mLastUpdateTime = _ltime;

		if (tableIdx == mCurrentSelectedGwansimGroup || mCurrentGGroupCount <= mCurrentSelectedGwansimGroup) {
			setCurrentSelectedIndex(0);
		}
	}

	public void moveGwansimGroupTable(GwansimManager gwansimInfo) {
		ArrayList<GSGroup> gnccopy = (ArrayList<GSGroup>)mGGroupList.clone();
		ArrayList<GSGroupTable> ncclcopy = (ArrayList<GSGroupTable>)mGTableList.clone();

		int offset = 0;
		int newLocation = 0;
		String groupCode;

		int curcount = gwansimInfo.getGGroupCount();

		for (int i = 0; i < curcount; i++) {
			GSGroup tmpGSGroup = gwansimInfo.getGroupInfo(i);

			GSGroupTable tmpGSGroupTable = gwansimInfo.getGroupTableInfo(i);

			groupCode = tmpGSGroup.getGroupCode();

			offset = Integer.parseInt(tmpGSGroupTable.getGroupSeqNum());

			newLocation = offset - 1;

			if (newLocation < 0) {
				continue;
			}

			offset = findGroupIndex(groupCode, gnccopy);

			if(offset < 0)	      continue;

			mGGroupList.set(newLocation, gnccopy.get(offset));
			mGTableList.set(newLocation, ncclcopy.get(offset));

			mGTableList.get(newLocation).setGroupSeqNum(tmpGSGroupTable.getGroupSeqNum());
			mGTableList.get(newLocation).setLastupdateTime(tmpGSGroupTable.getGroupUpdateTime());

		}

		mLastUpdateTime = gwansimInfo.getLastUpdateTime();
	}


	public void parseKPacket(String[] _data) {

		int grpTCnt = 0;
		int status = 0;
		int offset = 0;
		GSGroupTable tmptable = null;
		GSGroup tmpGSG = null;
		GSJongmok tmpGSJ = null;

		grpTCnt = mGTableList.size();

		for (int j = 0; j < _data.length; j++) {
			switch(status) {
			case 0: 
				mGubun = _data[j].charAt(0);
				status = 1;
				break;
			case 1:
				mError = _data[j].charAt(0);
				status = 2;
				break;
			case 2:
				if (mConf != '\u0002' && bLtimUsed == false) {
					mLastUpdateTime = _data[j];
					bLtimUsed = true;
				}
				status = 3;
				break;
			case 3:
				mConf = _data[j].charAt(0);
				status = 4;
				break;
			case 4:
				mLastRecvGGCode = _data[j];
				status = 5;
				break;
			case 5:
				mLastRecvJGCode = _data[j];
				status = 6;
				break;
			case 6:
				mCurrentGGroupCount = mGTableList.size() + Integer.parseInt(_data[j]);
				status = 7;
				break;
			case 7:
				tmptable = new GSGroupTable();

				tmptable.setAction(_data[j].charAt(0));
				status = 8;
				break;
			case 8:
				tmptable.setGroupSeqNum(_data[j]);
				status = 9;
				break;
			case 9:
				tmpGSG = new GSGroup();
				tmpGSG.setGroupCode(_data[j]);

				tmptable.setGroupCode(_data[j]);
				status = 10;
				break;
			case 10:
				tmptable.setGroupName(_data[j].trim());
				status = 11;
				break;
			case 11:
				tmptable.setLastupdateTime(_data[j]);
				status = 12;
				break;
			case 12:
				tmptable.setJongmokCount(Integer.parseInt(_data[j]));

				tmpGSG.setJongmokCount(Integer.parseInt(_data[j]));

				mGTableList.add(grpTCnt, tmptable);
				mGGroupList.add(grpTCnt, tmpGSG);

				if(mGTableList.get(grpTCnt).mJongmokCount > 0) {
					status = 13;
				}
				else {
					if(!(mCurrentGGroupCount - 1 > grpTCnt)) {
						status = 20;
					}
					else {
						grpTCnt++;
						status = 7;
						offset = 0;
					}
				}
				break;
			case 13:
				tmpGSJ = new GSJongmok();
				tmpGSJ.setSeqNum(_data[j].trim());
				status = 14;
				break;
			case 14:
				tmpGSJ.setCode(_data[j].trim());
				status = 15;
				break;
			case 15:
				tmpGSJ.setMarket( ( _data[j].length() > 0 ? _data[j].charAt(0) : 0 ) );
				status = 16;
				break;
			case 16:
				char BookMark = ( _data[j].length() > 0 ? _data[j].charAt(0) : 0 );
				tmpGSJ.setBookMark(BookMark);
				if(BookMark == '1') {
					status = 17;
				}
				else {
					status = 18;
				}
				break;
			case 17:
				tmpGSJ.setBcolor(_data[j]);
				status = 18;
				break;
			case 18:
				tmpGSJ.setEmptySize(Integer.parseInt(_data[j]));
				if(Integer.parseInt(_data[j]) > 0) {
					status = 19;
				}
				else {
					mGGroupList.get(grpTCnt).mJongmokList.add(offset, tmpGSJ);

					if(!(mGTableList.get(grpTCnt).getJongmokCount() - 1 > offset)) {
						if(!(mCurrentGGroupCount - 1 > grpTCnt)) {
							status = 20;
						}
						else {
							grpTCnt++;
							status = 7;
							offset = 0;
						}
					}
					else{
						status = 13;
						offset++;
					}
				}
				break;
			case 19:
				tmpGSJ.setEmptyMemo(_data[j]);
				mGGroupList.get(grpTCnt).mJongmokList.add(offset, tmpGSJ);
				if(!(mGTableList.get(grpTCnt).getJongmokCount() - 1 > offset)) {
					if(!(mCurrentGGroupCount - 1 > grpTCnt)) {
						status = 20;
					}
					else {
						grpTCnt++;
						status = 7;
						offset = 0;
					}
				}
				else {
					status = 13;
					offset++;
				}
				break;
			case 20:

				j = _data.length;
				break;
			}
		}
	}

	public void removeGwansimGroup(GSGroupTable _infoTable, String _ltime) {
		int tableIdx = findGroupTableIndex(_infoTable.getGroupCode());
		if (tableIdx < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12625), const_.S5(12626) + _infoTable.getGroupCode());
			return;
		}

		int i = findGroupIndex(_infoTable.getGroupCode());
		if (i < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12625), const_.S5(12627) + _infoTable.getGroupCode());
			return;
		}

		mGTableList.remove(tableIdx);
		mCurrentGGroupCount = mGTableList.size();
		mLastUpdateTime = _ltime;
		mGGroupList.remove(i);
	}

	public void renameGwansimGroupTable(GSGroupTable _infoTable, String _ltime) {
		int tableIdx = findGroupTableIndex(_infoTable.getGroupCode());
		if (tableIdx < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12628), const_.S5(12629) + _infoTable.getGroupCode());
			return;
		}

		int i = findGroupIndex(_infoTable.getGroupCode());
		if (i < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12628), const_.S5(12630) + _infoTable.getGroupCode());
			return;
		}

		_infoTable.setJongmokCount(mGGroupList.get(i).getJongmokCount());

		mGTableList.set(tableIdx, _infoTable);
		mCurrentGGroupCount = mGTableList.size();
		mLastUpdateTime = _ltime;
	}

	public void setCurrentSelectedGroupCode(int _index) {
		if(mGTableList.size() > 0) {
			mCurrentSelectedGroupCode = mGTableList.get(_index).getGroupCode();
		}
	}

	public void setCurrentSelectedIndex(int _index) {
		
		int arraySize = mGGroupList.size();
		if( arraySize > 0  && arraySize > _index ) {
			mCurrentSelectedGwansimGroup = _index;

				App.getInstance().getGlobalData().setGwansimGroupIdx(mCurrentSelectedGwansimGroup);
				App.getInstance().getGlobalData().saveConfig(6, null);
			
			
		}
	}

	public void setDC() 
	{
		if (mGwansimDC == null)
		{
			mGwansimDC = (KwansimDataController)mMainContext.setSystemDC(this, 5, const_.S5(12631));
		}
		mIsVerifySend = false;
	}

	public void setGroupList(GwansimManager gwansimInfo) {
		int grpTCnt = 0;
		int offset = 0;
		int newLocation = 0;

		grpTCnt = gwansimInfo.mCurrentGGroupCount;
		if (mIsVerifySend == false) {
			mGTableList = gwansimInfo.getGroupTable();
			mGGroupList = gwansimInfo.getGroupList();
		}
		else {
			for (int i=0; i<grpTCnt; i++) {
				offset = Integer.parseInt(gwansimInfo.getGroupTableInfo(i).getGroupSeqNum());
				newLocation = offset - 1;
				if (newLocation < 0) {
					continue;
				}

				// deleted groups are stored in place and dropped after the loop
				if (gwansimInfo.getGroupTableInfo(i).getAction() != 'D') {
					if (mGTableList.size() <= newLocation) {
						mGTableList.add(gwansimInfo.getGroupTableInfo(i));
						mGGroupList.add(gwansimInfo.getGroupInfo(i));
						continue;
					}
					if (m_FlagCheckNextQuery) {
						int nListIndex = mGGroupList.get(newLocation).getJongmokInfo().size();

						int nSize = gwansimInfo.getGroupInfo(0).getJongmokCount();
						for (int nIdx = 0; nIdx < nSize; nIdx++) {
							GSJongmok info = new GSJongmok();
							GSJongmok tmp = gwansimInfo.getGroupInfo(0).mJongmokList.get(nIdx);
							info.setSeqNum(tmp.mSeqNum);
							info.setCode(tmp.mCode);
							info.setMarket(tmp.mMarket);
							info.setBookMark(tmp.mBookMark);
							info.setBcolor(tmp.mBColor);
							info.setEmptySize(tmp.mEmptySize);
							info.setEmptyMemo(tmp.mEmptyMemo);
							mGGroupList.get(newLocation).mJongmokList.add(nListIndex, info);
							nListIndex += 1;
						}
						nSize = mGGroupList.get(newLocation).mJongmokList.size();
						mGTableList.get(newLocation).setJongmokCount(nSize);
						mGGroupList.get(newLocation).setJongmokCount(nSize);

						m_FlagCheckNextQuery = false;
						continue;
					}
				}
				mGTableList.set(newLocation, gwansimInfo.getGroupTableInfo(i));
				mGGroupList.set(newLocation, gwansimInfo.getGroupInfo(i));
			}
			for (int j = mGTableList.size() - 1; j >= 0; j--)
			{
				if (mGTableList.get(j).getAction() == 'D')
				{
					mGTableList.remove(j);
					mGGroupList.remove(j);
				}
			}
		}

		this.mGubun = gwansimInfo.mGubun;
		this.mLastUpdateTime = gwansimInfo.mLastUpdateTime;
		this.bLtimUsed = gwansimInfo.bLtimUsed;
		this.mError = gwansimInfo.mError;
		this.mConf = gwansimInfo.mConf;
		this.mLastRecvGGCode = gwansimInfo.mLastRecvGGCode;
		this.mLastRecvJGCode = gwansimInfo.mLastRecvJGCode;
		this.mCurrentGGroupCount = mGTableList.size();
		mIsVerifySend = false;
		m_FlagCheckNextQuery = false;
	}

	public void setGroupListData(GwansimManager gwansimInfo, int grpKey) {
		int k = 0;
		int offset = 0;
		int newLocation = 0;
		int sizegnc = 0;

		GSGroupTable tmpGSTableList;

		sizegnc = gwansimInfo.mCurrentGGroupCount;

		mGTableList.remove(grpKey);
		mGGroupList.remove(grpKey);

		for (k = 0; k < sizegnc; k++) {
			tmpGSTableList = gwansimInfo.getGroupTableInfo(k);


			offset = Integer.parseInt(tmpGSTableList.getGroupSeqNum());
			newLocation = offset - 1;
			if(newLocation < 0) {
				continue;
			}
			mGTableList.set(newLocation, tmpGSTableList);
			mGTableList.get(newLocation).setAction('0');
		}

		this.mGubun = gwansimInfo.mGubun;
		this.mLastUpdateTime = gwansimInfo.mLastUpdateTime;
		this.bLtimUsed = gwansimInfo.bLtimUsed;
		this.mError = gwansimInfo.mError;
		this.mConf = gwansimInfo.mConf;
		this.mLastRecvGGCode = gwansimInfo.mLastRecvGGCode;
		this.mLastRecvJGCode = gwansimInfo.mLastRecvJGCode;
		this.mCurrentGGroupCount = gwansimInfo.mCurrentGGroupCount;

	}

	public void swapGwansimGroup(GwansimManager _info) {
		if (_info.getGGroupCount() != 2) {
			ReflectiveLog.logFiltered(false, const_.S5(12632), const_.S5(12633));
			return;
		}

		GSGroupTable rawTable0 = _info.getGroupTableInfo(0);
		GSGroupTable rawTable1 = _info.getGroupTableInfo(1);

		int idx0 = findGroupIndex(rawTable0.getGroupCode());
		int idx1 = findGroupIndex(rawTable1.getGroupCode());
		if (idx0 < 0 || idx1 < 0) {
			ReflectiveLog.logFiltered(false, const_.S5(12632), const_.S5(12634) + idx0 + const_.S5(12635) + idx1);
			return;
		}

		GSGroup currentGroup0 = mGGroupList.get(idx0);
		GSGroup currentGroup1 = mGGroupList.get(idx1);

		GSGroupTable currentGroupTable0 = mGTableList.get(idx0);
		GSGroupTable currentGroupTable1 = mGTableList.get(idx1);

		String savedSequenceNumber0 = currentGroupTable0.getGroupSeqNum();
		String savedSequenceNumber1 = currentGroupTable1.getGroupSeqNum();

		int nsidx0 = Integer.parseInt(savedSequenceNumber0) - 1;
		int nsidx1 = Integer.parseInt(savedSequenceNumber1) - 1;

		if (nsidx0 < 0 || nsidx1 < 0) {
			return;
		}

		mLastUpdateTime = (_info.getLastUpdateTime());
		currentGroupTable0.setLastupdateTime(rawTable0.mLastUpdateTime);
		currentGroupTable1.setLastupdateTime(rawTable1.mLastUpdateTime);

		currentGroupTable0.setGroupSeqNum(savedSequenceNumber1);
		currentGroupTable1.setGroupSeqNum(savedSequenceNumber0);

		mGTableList.set(nsidx0, currentGroupTable1);
		mGTableList.set(nsidx1, currentGroupTable0);

		mGGroupList.set(nsidx0, currentGroup1);
		mGGroupList.set(nsidx1, currentGroup0);
	}

	public class GSGroup {
		public String mGroupCode;
		public int mJongmokCount;
		public ArrayList<GSJongmok> mJongmokList = new ArrayList<GSJongmok>();

		public GSGroup() {
		}

		public String getGroupCode() {
			return mGroupCode;
		}

		public int getJongmokCount() {
			return mJongmokCount;
		}

		public ArrayList<GSJongmok> getJongmokInfo() {
			ArrayList<GSJongmok> ret = new ArrayList<GSJongmok>();

			for (int i=0; i<mJongmokList.size(); i++) {
				ret.add(mJongmokList.get(i));
			}
			return ret;
		}

		public ArrayList<String> getJongmokList() {
			ArrayList<String> ret = new ArrayList<String>();

			for (int i=0; i<mJongmokList.size(); i++) {
				ret.add(mJongmokList.get(i).getCode());
			}
			return ret;
		}

		public String[] getJongmokListString() {
			String[] ret = new String[mJongmokList.size()];
			for (int i=0; i<mJongmokList.size(); i++) {
				ret[i] = mJongmokList.get(i).getCode();
			}

			return ret;
		}

		public void setGroupCode(String _Code) {
			mGroupCode = _Code;
		}

		public void setJongmokCount(int _Count) {
			mJongmokCount = _Count;
		}
	}

	public class GSJongmok {
		public String mSeqNum;
		public String mCode;
		public char mMarket;
		public char mBookMark;
		public String mBColor;
		public int mEmptySize;
		public String mEmptyMemo;

		public GSJongmok() {
			mSeqNum = "";
			mCode = "";
			mMarket = '0';
			mBookMark = '0';
			mBColor = "";
			mEmptySize = 0;
			mEmptyMemo= "";
		}

		public GSJongmok(String _code, char _market, char _bookmark, String _bcolor,
							int _emptysize, String _emptymemo) {
			mCode = _code;
			mMarket = _market;
			mBookMark = _bookmark;
			mBColor = _bcolor;
			mEmptySize = _emptysize;
			mEmptyMemo= _emptymemo;
		}

		public String getBcolor() {
			return mBColor;
		}

		public char getBookMark() {
			return mBookMark;
		}

		public String getCode() {
			return mCode;
		}

		public String getEmptyMemo() {
			return mEmptyMemo;
		}

		public int getEmptySize() {
			return mEmptySize;
		}

		public char getMarket() {
			char returnValue = '0';
			int marketType;

			marketType = ViewUtil.getMarketType(mCode);

			switch(marketType)
			{
				case 0:
				case 3:
				case 4:
				case 5:
				case 6:
					returnValue = '1';
					break;
				case 1:
					returnValue = '2';
					break;
				default:
					returnValue = '0';
					break;
			}

			mMarket = returnValue;

			return returnValue;
		}


		public String getSeqNum() {
			return mSeqNum;
		}

		public void setBcolor(String _BColor) {
			mBColor= _BColor;
		}

		public void setBookMark(char _BookMark) {
			mBookMark = _BookMark;
		}

		public void setCode(String _Code) {
			mCode = _Code;
		}

		public void setEmptyMemo(String _EmptyMemo) {
			mEmptyMemo = _EmptyMemo;
		}

		public void setEmptySize(int _EmptySize) {
			mEmptySize = _EmptySize;
		}

		public void setMarket(char _Market) {
			mMarket = _Market;
		}

		public void setSeqNum(String _SeqNum) {
			mSeqNum = _SeqNum;
		}
	}

	public class GSGroupTable {
		public char mAction;
		public String mGroupSeqNum;
		public String mGroupCode;
		public String mGroupName;
		public String mLastUpdateTime;
		public int mJongmokCount;

		public GSGroupTable() {
		}

		public char getAction() {
			return mAction;
		}

		public String getGroupCode() {
			return mGroupCode;
		}

		public String getGroupName() {
			return mGroupName;
		}

		public String getGroupSeqNum() {
			return mGroupSeqNum;
		}

		public String getGroupUpdateTime() {
			return mLastUpdateTime;
		}

		public int getJongmokCount() {
			return mJongmokCount;
		}

		public void setAction(char _data) {
			mAction = _data;
		}

		public void setGroupCode(String _data) {
			mGroupCode = _data;
		}

		public void setGroupName(String _data) {
			mGroupName = _data;
		}

		public void setGroupSeqNum(String _data) {
			mGroupSeqNum = _data;
		}

		public void setJongmokCount(int _count) {
			mJongmokCount = _count;
		}

		public void setLastupdateTime(String _data) {
			mLastUpdateTime = _data;
		}
	}

	public class GwanJongInfo {

		public String mName;
		public String mCode;
		public char mGubun;
		public char mBookMark;
		public String mBColor;
		public int mEmptySize;
		public String mEmptyMemo;

		public GwanJongInfo(String _name, String _code, char _gubun, char _bookmark, String _bcolor,
				int emptysize, String emptymemo) {
			mName = _name;
			mCode = _code;
			mGubun = _gubun;
			mBookMark = _bookmark;
			mBColor = _bcolor;
			mEmptySize= emptysize;
			mEmptyMemo= emptymemo;
		}

		public String getBcolor() {
			return mBColor;
		}

		public char getBookMark() {
			return mBookMark;
		}

		public String getCode() {
			return mCode;
		}

		public String getEmptyMemo() {
			return mEmptyMemo;
		}

		public int getEmptySize() {
			return mEmptySize;
		}

		public char getMarket() {
			char returnValue = '0';
			int marketType;

			marketType = ViewUtil.getMarketType(mCode);

			switch(marketType)
			{
				case 0:
				case 3:
				case 4:
				case 5:
				case 6:
					returnValue = '1';
					break;
				case 1:
					returnValue = '2';
					break;
				default:
					returnValue = '0';
					break;
			}

			mGubun = returnValue;

			return returnValue;
		}
	}


}
