/*
 * Keeps a client-side list of named groups, each holding item codes with a one-character market
 * flag, and keeps it in step with a server. Outgoing requests are delimited strings built by the
 * make...Packet methods and sent through mKwansimDC, which setDC must create before any send.
 * Replies arrive in onDataEvent: 'C' replies are parsed by parseKPacket and page onward while
 * mConf is '0' or '1', and other kinds are forwarded to HandlerRegistry. The static helpers turn
 * coded instrument strings into display text through fixed lookup tables. mKGroupList,
 * mCurrentKGroupCount and mLastUpdateTime are shared by parsing, packet building and group edits;
 * mLastUpdateTime is echoed in each add, edit, delete and move packet.
 */
package kr.co.prilevio.kiwoomherot.manager;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Network.DataController.KwansimDataController;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.HandlerRegistry;
import unnamed.DataEventListener;
import unnamed.ViewUtil;

/**
 * Receives server replies through onDataEvent because setDC registers this instance with the data
 * controller.
 */
public class KwansimManager implements DataEventListener
{
	public MainStartActivity mMainContext;
	public KwansimDataController mKwansimDC;
	
	/**
	 * First character of field 0 of the last parsed packet; 'C' makes parseKPacket also read mConf
	 * and mLastRecvGCode.
	 */
	public char mGubun;
	/**
	 * First character of field 1 of the last parsed packet; hasReceivedError treats '1' and '2' as
	 * errors.
	 */
	public char mError;
	/**
	 * Read only from 'C' packets; onDataEvent requests another page while it is '0' or '1'.
	 */
	public char mConf;
	/**
	 * Expected number of groups, set by parsing to the list size before the packet plus the
	 * packet's count field, so it can differ from mKGroupList.size(); getKGroupNames and
	 * getKGroupIndex loop up to it.
	 */
	public int mCurrentKGroupCount;
	public String mLastUpdateTime;				// 마지막편집시간
	/**
	 * Last group code from a 'C' header, sent back as the continuation key by
	 * sendRequestKwansimGroupNextInquiry.
	 */
	public String mLastRecvGCode;
	public boolean mComplete;
	public boolean mIsInitialled;					// 관심종목 그룹 데이터를 모두 받고 초기화가 완료되었는가.
	public Boolean mIsDefault;

	public boolean mIsNoGroupInKwansimJongmok;	// 관심종목이 하나도 없을 경우 true로 설정
	public int mCurrentSelectedKwansimGroup;
	public int mCurrentSelectedDefaultKwansimGroup;
	public final static int FDM_TYPE_ALL = 0;
	public final static int FDM_TYPE_IBFX = 1;
	public final static int FDM_TYPE_GAIN = 2;
	public final static int JONGRYU_UNKNOWN = -1;
	public final static int JONGRYU_SUNMOOL_OPTION = 0;
	public final static int JONGRYU_UPJONG = 1;
	public final static int JONGRYU_JUSIK = 2;
	public final static int JONGRYU_PREEMPTIVE = 3;
	public final static String JONGMOK_NAME_SEP = "\n";
	public final static int KSGROUP_MAX_CNT = 99;
	public final static int TR_ID_MIN = 10;
	public int mCurrentSelectedNotDefaultKwansimGroup = -1;
	/**
	 * setKwansimJongmokStatus returns false once mRetryCount passes this: with 1, the first
	 * failing check raises the count to 1 and still passes, and the second raises it to 2 and
	 * fails.
	 */
	public final int RETRY_MAX_COUNT = 1;
	public boolean mIsRetryGetGroup;
	public int mRetryCount;
	public String mRemoveGcod;
	public String mRemoveGName;
	/**
	 * Read through getDefaultGroupNames, so only indexes 0 to 2 are valid.
	 */
	public String[] mDefaultGroupName = { const_.S5(12728), const_.S5(12729), const_.S5(12730) };
	/**
	 * Target group index of the last add request; onDataEvent uses it when the matching 'U' reply
	 * arrives.
	 */
	public int mAddGroupIdx;
	/**
	 * Set by sendRequestKWansimJongmok(int, String[]) and cleared by the next 'U' reply, which is
	 * then merged into the list instead of forwarded.
	 */
	public Boolean mIsAdded = false;
	
	public final int KWANSIM_TYPE_INQUIRY = 0;
	public final int KWANSIM_TYPE_ADD = 1;
	public final int KWANSIM_TYPE_MODIFY = 2;
	public final int KWANSIM_TYPE_DELETE = 3;
	
	/**
	 * Thirty pairs searched by getFOYear: column 0 is matched on its first character and column 1
	 * is returned. Spread names take substring(2) of column 1, so those entries need at least two
	 * characters.
	 */
	public static String CodeYear[][] = { {const_.S5(12668), const_.S5(12669)},
												{const_.S5(12670), const_.S5(12671)}, 
												{const_.S5(12672), const_.S5(12673)}, 
												{const_.S5(12674), const_.S5(12675)}, 
												{const_.S5(12676), const_.S5(12677)}, 
												{const_.S5(12678), const_.S5(12679)}, 
												{const_.S5(12680), const_.S5(12681)}, 
												{const_.S5(12682), const_.S5(12683)}, 
												{const_.S5(12684), const_.S5(12685)}, 
												{const_.S5(12686), const_.S5(12687)}, 
												{const_.S5(12688), const_.S5(12689)},
												{const_.S5(12690), const_.S5(12691)}, 
												{const_.S5(12692), const_.S5(12693)}, 
												{const_.S5(12694), const_.S5(12695)}, 
												{const_.S5(12696), const_.S5(12697)}, 
												{const_.S5(12698), const_.S5(12699)}, 
												{const_.S5(12700), const_.S5(12701)}, 
												{const_.S5(12702), const_.S5(12703)}, 
												{const_.S5(12704), const_.S5(12705)}, 
												{const_.S5(12706), const_.S5(12707)}, 
												{const_.S5(12708), const_.S5(12709)},
												{const_.S5(12710), const_.S5(12711)},
												{const_.S5(12712), const_.S5(12713)}, 
												{const_.S5(12714), const_.S5(12715)}, 
												{const_.S5(12716), const_.S5(12717)}, 
												{const_.S5(12718), const_.S5(12719)}, 
												{const_.S5(12720), const_.S5(12721)}, 
												{const_.S5(12722), const_.S5(12723)}, 
												{const_.S5(12724), const_.S5(12725)}, 
												{const_.S5(12726), const_.S5(12727)}
	};
	
	//관심종목그룹
	public ArrayList<KSGroup> mKGroupList;

	/**
	 * Restores the last selected group index from global data; the list starts empty and
	 * mKwansimDC stays null until setDC runs.
	 */
	public KwansimManager(MainStartActivity _context)
	{
		mMainContext = _context;
		mKGroupList = new ArrayList<KSGroup>();
		mCurrentSelectedKwansimGroup = App.getInstance().getGlobalData().getKwansimGroupIdx();
		mComplete = false;
		mIsDefault = true;
		mIsInitialled =  false;
	}
	
	/**
	 * Compares the input with each key in order and returns the paired text for the first exact
	 * match, or "" when none matches. The input must not be null, since equals is called on it.
	 */
	public static String getJisuName(String _str)
	{
		String ret;
		
		if(_str.equals(const_.S5(12893)) ) ret = const_.S5(12895); else
		if(_str.equals(const_.S5(12896)) ) ret = const_.S5(12897); else
		if(_str.equals(const_.S5(12898)) ) ret = const_.S5(12899); else
		if(_str.equals(const_.S5(12900)) ) ret = const_.S5(12901); else
		if(_str.equals(const_.S5(12902)) ) ret = const_.S5(12903); else
		if(_str.equals(const_.S5(12904)) ) ret = const_.S5(12905); else
		if(_str.equals(const_.S5(12906)) ) ret = const_.S5(12907); else
		if(_str.equals(const_.S5(12908)) ) ret = const_.S5(12909); else
		if(_str.equals(const_.S5(12910)) ) ret = const_.S5(12911); else
		if(_str.equals(const_.S5(12912)) ) ret = const_.S5(12913); else
		if(_str.equals(const_.S5(12914)) ) ret = const_.S5(12915); else
		if(_str.equals(const_.S5(12916)) ) ret = const_.S5(12917); else
		if(_str.equals(const_.S5(12918)) ) ret = const_.S5(12919); else
		if(_str.equals(const_.S5(12920)) ) ret = const_.S5(12921); else
		if(_str.equals(const_.S5(12922)) ) ret = const_.S5(12923); else
		if(_str.equals(const_.S5(12924)) ) ret = const_.S5(12925); else
		if(_str.equals(const_.S5(12926)) ) ret = const_.S5(12927); else
		if(_str.equals(const_.S5(12928)) ) ret = const_.S5(12929); else
		if(_str.equals(const_.S5(12930)) ) ret = const_.S5(12931); else
		if(_str.equals(const_.S5(12932)) ) ret = const_.S5(12933); else
		if(_str.equals(const_.S5(12934)) ) ret = const_.S5(12935); else
		if(_str.equals(const_.S5(12936)) ) ret = const_.S5(12937); else
		if(_str.equals(const_.S5(12938)) ) ret = const_.S5(12939); else
		if(_str.equals(const_.S5(12940)) ) ret = const_.S5(12941); else
		if(_str.equals(const_.S5(12942)) ) ret = const_.S5(12943); else
		if(_str.equals(const_.S5(12944)) ) ret = const_.S5(12945); else
		if(_str.equals(const_.S5(12946)) ) ret = const_.S5(12947); else
		if(_str.equals(const_.S5(12948)) ) ret = const_.S5(12949); else
		if(_str.equals(const_.S5(12950)) ) ret = const_.S5(12951); else
		if(_str.equals(const_.S5(12952)) ) ret = const_.S5(12953); else
		if(_str.equals(const_.S5(12954)) ) ret = const_.S5(12955); else
		if(_str.equals(const_.S5(12956)) ) ret = const_.S5(12957); else
		if(_str.equals(const_.S5(12958)) ) ret = const_.S5(12959); else
		if(_str.equals(const_.S5(12960)) ) ret = const_.S5(12894); else
		if(_str.equals(const_.S5(12961)) ) ret = const_.S5(12962); else
		if(_str.equals(const_.S5(12963)) ) ret = const_.S5(12964); else
		if(_str.equals(const_.S5(12965)) ) ret = const_.S5(12966); else
		if(_str.equals(const_.S5(12967)) ) ret = const_.S5(12968); else
		if(_str.equals(const_.S5(12969)) ) ret = const_.S5(12970);
		else if (_str.equals(const_.S5(12971)) ) ret = const_.S5(12972);
		else if (_str.equals(const_.S5(12973)) ) ret = const_.S5(12974);
		else if (_str.equals(const_.S5(12975)) ) ret = const_.S5(12976);
		else if (_str.equals(const_.S5(12977)) ) ret = const_.S5(12978);
		else if (_str.equals(const_.S5(12979)) ) ret = const_.S5(12980);
		else if (_str.equals(const_.S5(12981)) ) ret = const_.S5(12982);
		else if (_str.equals(const_.S5(12983)) ) ret = const_.S5(12984);
		else if (_str.equals(const_.S5(12985)) ) ret = const_.S5(12986);
		else
		{
			ret = "";
		}
		return ret;
	}
		
	/**
	 * Builds a display name from a positional code: char 0 selects the kind, chars 3 and 4 give
	 * year and month, '2' and '3' add a price from chars 5 to 7, and '4' adds a second year and
	 * month from chars 5 and 6. Any other leading character returns null. Kinds '2' and '3' need
	 * at least 8 characters, and '4' needs 7.
	 */
	public static String getFOJongmokName(String _code)
	{
		char a = _code.charAt(0);
		String jongmok = null;
		
		switch (a)
		{
		case '1' :
		{
			jongmok= const_.S5(12886) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) );
		}
			break;
		case '2' :
		{
			// For example, with substring(5, 8) equal to "257", getFOPrice appends its suffix for
			// a last digit of 7 and the result goes between the two fixed pieces.
			jongmok = const_.S5(12885) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) )
				+const_.S5(12881) + getFOPrice( _code.substring(5, 8) ) + const_.S5(12880);
		}
		    break;
		case '3' :
		{
			jongmok = const_.S5(12884) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) )
				+const_.S5(12881) + getFOPrice( _code.substring(5, 8) ) + const_.S5(12880);
		}
			break;
		case '4' :
		{
			// substring(2) throws when getFOYear returns "" for an unknown year character.
			jongmok= const_.S5(12882) + getFOYear(_code.charAt(3)).substring(2) + getFOMonth( _code.charAt(4) )
			+const_.S5(12883) + getFOYear(_code.charAt(5)).substring(2) + getFOMonth( _code.charAt(6) ) ;
		}
			break;
		}
		return jongmok;
	}
	
	/**
	 * Linear scan of CodeYear; the first row whose key starts with the given character wins, else
	 * "".
	 */
	public static String getFOYear( char _gubn )
	{
		int i = 0;
		for(i = 0; i < CodeYear.length; i++ )
		{
			if(CodeYear[i][0].charAt( 0 ) == _gubn)
			{
				return CodeYear[i][1];
			}
		}
		return "";
	}
	
	/**
	 * 'A', 'B' and 'C' map to fixed texts. Any character below ':' (the digits and everything
	 * before them) returns the prefix followed by the character itself, so '7' yields prefix plus
	 * "7". Anything else returns null.
	 */
	public static String getFOMonth( char _gubn )
	{
		switch(_gubn)
		{
		case 'A' : { return const_.S5(12890); }
		case 'B' : { return const_.S5(12889); }
		case 'C' : { return const_.S5(12888); }
		}
		if(_gubn < ':')
		{
			return const_.S5(12887) + _gubn;
		}
		return null;
	}
	

	/**
	 * Chooses a suffix by the last character: '2' or '7' get one suffix, and '0' or '5' get
	 * another. Any other ending returns "". An empty string throws because charAt(-1) is
	 * evaluated.
	 */
	public static String getFOPrice(String str)
	{
		if(str.charAt( str.length() -1 ) == '2' || str.charAt( str.length() -1 ) == '7')
		{
			return str + const_.S5(12892);
		}
		else if(str.charAt( str.length() -1 ) == '0' || str.charAt( str.length() -1 ) == '5')
		{
			return str + const_.S5(12891);
		}
		else
		{
			return "";
		}
	}

	/**
	 * The order of tests decides the result. A leading 'J' is checked before length, so "J1234567"
	 * is preemptive, not option. Codes of more than 7 characters not starting with '_' are
	 * options, and those of 4 to 7 such characters, like "005930", are stocks. Everything else,
	 * including "_001" and "101", falls to UPJONG.
	 */
	public static int getJongmokJongryu(String _code)
	{
		if(_code == null || "".equals(_code))
			return JONGRYU_UNKNOWN;
		
		if(_code.length() > 0 && _code.charAt(0) == 'J')
			return JONGRYU_PREEMPTIVE;
		
		if(_code.length() > 7 && _code.charAt(0) != '_')
			return JONGRYU_SUNMOOL_OPTION;
		
		if(_code.charAt(0) != '_' && _code.length() > 3)
			return JONGRYU_JUSIK;
		
		return JONGRYU_UPJONG;
	}

	/**
	 * Like getFOJongmokName but without the price part. Kinds '1' and '4' are prefixed with the
	 * base name from chars 1 and 2; passing "" as the name makes an unmatched base contribute "".
	 * Unknown kinds return null.
	 */
	public static String getJusikFOJongmokName(String _code)
	{
		String jongmok = null;
		
		char a = _code.charAt(0);

		switch (a)
		{
		case '1' : jongmok= getFOBaseName(_code, "") + const_.S5(12991) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) ); break;
		case '2' : jongmok= const_.S5(12990) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) ); break;
		case '3' : jongmok= const_.S5(12989) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) ); break;
		case '4' : jongmok= getFOBaseName(_code, "") + const_.S5(12987) + getFOYear(_code.charAt(3)).substring(2) + getFOMonth( _code.charAt(4) )
			+const_.S5(12988) + getFOYear(_code.charAt(5)).substring(2) + getFOMonth( _code.charAt(6) ) ; break;
		}
		return jongmok;
	}
	
	
	/**
	 * Same layout as getJusikFOJongmokName, but every kind gets the base-name prefix and its own
	 * set of connector texts.
	 */
	public String getJusikFOJongmokNameForChart( String _code )
	{
		String jongmok;
		char a;

		jongmok = null;
		a = _code.charAt(0);
		
		switch (a)
		{
		case '1' : jongmok= getFOBaseName(_code, "") + const_.S5(12998) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) ); break;
		case '2' : jongmok= getFOBaseName(_code, "") + const_.S5(12997) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) ); break;
		case '3' : jongmok= getFOBaseName(_code, "") + const_.S5(12996) + getFOYear(_code.charAt(3)) + getFOMonth( _code.charAt(4) ); break;
		case '4' : jongmok= getFOBaseName(_code, "") + const_.S5(12994) + getFOYear(_code.charAt(3)).substring(2) + getFOMonth( _code.charAt(4) )
			+const_.S5(12995) + getFOYear(_code.charAt(5)).substring(2) + getFOMonth( _code.charAt(6) ) ; break;
		}
		return jongmok;
	}
	
	/**
	 * Looks up chars 1 and 2 of the code in order; several keys share one result text. When
	 * nothing matches, a non-empty _name is cut before its first space, so "ABC DEF" gives "ABC".
	 * A name without a space makes indexOf return -1, and substring then throws.
	 */
	public static String getFOBaseName( String _code, String _name )
	{
		String gubn = _code.substring(1,3);

		if	( gubn.equals(const_.S5(12733)) ) return const_.S5(12734);
		else if	( gubn.equals(const_.S5(12735)) ) return const_.S5(12736);

		else if	( gubn.equals(const_.S5(12737)) ) return const_.S5(12738);
		else if	( gubn.equals(const_.S5(12739)) ) return const_.S5(12740);
		else if	( gubn.equals(const_.S5(12741)) ) return const_.S5(12742);
		else if	( gubn.equals(const_.S5(12743)) ) return const_.S5(12744);
		else if	( gubn.equals(const_.S5(12745)) ) return const_.S5(12746);
		else if	( gubn.equals(const_.S5(12747)) ) return const_.S5(12748);
		else if	( gubn.equals(const_.S5(12749)) ) return const_.S5(12750);
		else if	( gubn.equals(const_.S5(12751)) ) return const_.S5(12752);
		else if	( gubn.equals(const_.S5(12753)) ) return const_.S5(12754);
		else if	( gubn.equals(const_.S5(12755)) ) return const_.S5(12756);
		else if	( gubn.equals(const_.S5(12757)) ) return const_.S5(12758);
		else if	( gubn.equals(const_.S5(12759)) ) return const_.S5(12760);
		else if	( gubn.equals(const_.S5(12761)) ) return const_.S5(12762);
		else if	( gubn.equals(const_.S5(12763)) ) return const_.S5(12764);
		else if	( gubn.equals(const_.S5(12765)) ) return const_.S5(12766);
		else if	( gubn.equals(const_.S5(12767)) ) return const_.S5(12768);
		else if	( gubn.equals(const_.S5(12769)) ) return const_.S5(12770);
		else if	( gubn.equals(const_.S5(12771)) ) return const_.S5(12772);
		else if	( gubn.equals(const_.S5(12773)) ) return const_.S5(12774);
		else if	( gubn.equals(const_.S5(12775)) ) return const_.S5(12776);
		else if	( gubn.equals(const_.S5(12777)) ) return const_.S5(12778);
		else if	( gubn.equals(const_.S5(12779)) ) return const_.S5(12780);
		else if	( gubn.equals(const_.S5(12781)) ) return const_.S5(12782);
		else if	( gubn.equals(const_.S5(12783)) ) return const_.S5(12784);
		else if	( gubn.equals(const_.S5(12785)) ) return const_.S5(12786);
		else if	( gubn.equals(const_.S5(12787)) ) return const_.S5(12788);
		else if	( gubn.equals(const_.S5(12789)) ) return const_.S5(12790);
		else if	( gubn.equals(const_.S5(12791)) ) return const_.S5(12792);
		else if	( gubn.equals(const_.S5(12793)) ) return const_.S5(12794);
		else if	( gubn.equals(const_.S5(12795)) ) return const_.S5(12796);
		else if	( gubn.equals(const_.S5(12797)) ) return const_.S5(12798);
		else if	( gubn.equals(const_.S5(12799)) ) return const_.S5(12800);
		else if	( gubn.equals(const_.S5(12801)) ) return const_.S5(12802);
		else if	( gubn.equals(const_.S5(12803)) ) return const_.S5(12804);
		else if	( gubn.equals(const_.S5(12805)) ) return const_.S5(12806);
		else if	( gubn.equals(const_.S5(12807)) ) return const_.S5(12808);
		else if	( gubn.equals(const_.S5(12809)) ) return const_.S5(12810);
		else if	( gubn.equals(const_.S5(12811)) ) return const_.S5(12812);
		else if	( gubn.equals(const_.S5(12813)) ) return const_.S5(12814);
		else if	( gubn.equals(const_.S5(12815)) ) return const_.S5(12784);
		else if	( gubn.equals(const_.S5(12816)) ) return const_.S5(12817);
		else if	( gubn.equals(const_.S5(12818)) ) return const_.S5(12768);
		else if	( gubn.equals(const_.S5(12819)) ) return const_.S5(12794);
		else if	( gubn.equals(const_.S5(12820)) ) return const_.S5(12821);
		else if	( gubn.equals(const_.S5(12822)) ) return const_.S5(12823);
		else if	( gubn.equals(const_.S5(12824)) ) return const_.S5(12825);
		else if	( gubn.equals(const_.S5(12826)) ) return const_.S5(12827);
		else if	( gubn.equals(const_.S5(12828)) ) return const_.S5(12829);
		else if	( gubn.equals(const_.S5(12830)) ) return const_.S5(12831);
		else if	( gubn.equals(const_.S5(12832)) ) return const_.S5(12833);
		else if	( gubn.equals(const_.S5(12834)) ) return const_.S5(12835);
		else if	( gubn.equals(const_.S5(12836)) ) return const_.S5(12837);
		else if	( gubn.equals(const_.S5(12838)) ) return const_.S5(12839);
		else if	( gubn.equals(const_.S5(12840)) ) return const_.S5(12841);
		else if	( gubn.equals(const_.S5(12842)) ) return const_.S5(12843);
		else if	( gubn.equals(const_.S5(12844)) ) return const_.S5(12845);
		else if	( gubn.equals(const_.S5(12846)) ) return const_.S5(12847);
		else if	( gubn.equals(const_.S5(12848)) ) return const_.S5(12849);
		else if	( gubn.equals(const_.S5(12850)) ) return const_.S5(12851);
		else if	( gubn.equals(const_.S5(12852)) ) return const_.S5(12853);
		else if	( gubn.equals(const_.S5(12854)) ) return const_.S5(12855);
		else if	( gubn.equals(const_.S5(12856)) ) return const_.S5(12857);
		else if	( gubn.equals(const_.S5(12858)) ) return const_.S5(12859);
		else if	( gubn.equals(const_.S5(12860)) ) return const_.S5(12861);
		else if	( gubn.equals(const_.S5(12862)) ) return const_.S5(12863);
		else if	( gubn.equals(const_.S5(12864)) ) return const_.S5(12865);
		else if	( gubn.equals(const_.S5(12866)) ) return const_.S5(12867);
		else if	( gubn.equals(const_.S5(12868)) ) return const_.S5(12869);
		else if	( gubn.equals(const_.S5(12870)) ) return const_.S5(12871);
		else if	( gubn.equals(const_.S5(12872)) ) return const_.S5(12873);
		else if	( gubn.equals(const_.S5(12874)) ) return const_.S5(12875);
		else if	( gubn.equals(const_.S5(12876)) ) return const_.S5(12877);
		else if	( gubn.equals(const_.S5(12878)) ) return const_.S5(12879);
		
		return _name  != null && !_name.equals("") ? _name.substring( 0, _name.indexOf(' ')) : "";
	}
	
	
	/**
	 * True only when chars 1 and 2 equal the single key; the code needs at least three characters.
	 */
	public static boolean IsFOBaseJisu(String _code)
	{
		String gubn = _code.substring(1,3);

		if ( gubn.equals(const_.S5(12731)) ) return true;
		
		return false;
	}

	/**
	 * Sends nothing; with _async true it only empties the list, and with false it does nothing.
	 */
	public void requestKwansimJongmokGroup(boolean _async)
	{
		if(_async)
		{
			clearList();
		}		
	}
	
	/**
	 * Empties each group's code list before dropping the groups, so any KSGroup reference kept
	 * elsewhere also sees an empty list. It also resets the expected count to 0.
	 */
	public void clearList()
	{
		for(int i = 0; i < mKGroupList.size(); i++)
		{
			mKGroupList.get(i).mJongmokList.clear();
		}
		mKGroupList.clear();
		mCurrentKGroupCount = 0;
	}

	public boolean hasReceivedError()
	{
		if( (getError() == '1') || (getError() == '2') )
			return true;
		return false;
	}
	
	/**
	 * Walks the fields with a state machine. States 0 to 5 read the header (kind, error, time,
	 * then conf and last code only for 'C', then group count). States 6 to 9 read group code,
	 * time, name and item count, and states 10 and 11 read code and market pairs. State 19 has no
	 * case, so fields after the last expected item are ignored. Example: a header with count "1",
	 * then group "01","t","Name","2", then "A","1","B","2", on an empty list gives
	 * mCurrentKGroupCount 1. At the second pair mIdx is 1 and gIdx is 0, which meets both end
	 * tests, so parsing stops at 19.
	 */
	public void parseKPacket( String[] _data )
	{
		int state = 0;
		KSGroup kSGroup = null;
		// 새로 받은 그룹은 기존 목록 뒤에 이어 붙인다
		int gIdx = mKGroupList.size();
		KSJongmok kSJongmok = null;
		int mIdx = 0;

		for(int i = 0; i < _data.length; i++)
		{
			switch(state)
			{
				case 0 : mGubun = _data[i].charAt(0);					state = 1;  break;
				case 1 : mError = _data[i].charAt(0);					state = 2;  break;
				case 2 :
					mLastUpdateTime = _data[i];
					// Only 'C' replies carry the conf flag and last group code; other kinds go
					// straight to the count.
					if(mGubun == 'C'){
						state = 3;
					}
					else {
						state = 5;
					}
					break;
				case 3 : mConf = _data[i].charAt(0);						state = 4;  break;
				case 4 : mLastRecvGCode = _data[i];							state = 5; break;
				case 5 : 
					// Adds to the existing size because pages accumulate: a second page reporting
					// 3 groups after 5 already held gives 8.
					mCurrentKGroupCount = mKGroupList.size()
							+ ViewUtil.toInteger(_data[i]).intValue();
					state = 6;
					break;
				case 6 : kSGroup = new KSGroup(); kSGroup.setGroupCode(_data[i]);				state = 7;  break; 	// 관심그룹코드
				case 7 : kSGroup.setLastupdateTime(_data[i]);				 	state = 8;  break; 	// 마지막편집시간
				case 8 : kSGroup.setGroupName(_data[i].trim());					state = 9; break;	// 관심종목그룹명
				case 9 :
					kSGroup.setJongmokCount(ViewUtil.toInteger(_data[i]));	// 관심종목건수
					// gIdx starts at the old list size and grows by one per group, so this insert
					// always lands at the end.
					mKGroupList.add(gIdx, kSGroup);

					// A group with no items takes no pairs, so the parser either ends or moves to
					// the next group header.
					if(mKGroupList.get(gIdx).mJongmokCount <= 0)
					{
						if( mCurrentKGroupCount -1  <= gIdx ) { state = 19; }
						else { state = 6; gIdx++; }
					}
					else
						state = 10;
					break;
				case 10 : kSJongmok = new KSJongmok(); kSJongmok.setCode(_data[i].trim()); 		state = 11;  break;	// 종목코드
				case 11 :
					
					// An empty market field is stored as character 0 instead of throwing on
					// charAt.
					kSJongmok.setMarketGubun(_data[i].length() > 0 ? _data[i].charAt(0) : 0);
					mKGroupList.get(gIdx).mJongmokList.add(mIdx, kSJongmok);
					// Uses the count from the packet, not the list size, to decide when this
					// group's pairs are done.
					if(mKGroupList.get(gIdx).getJongmokCount() - 1 <= mIdx)
					{
						if(mCurrentKGroupCount - 1  <= gIdx) 	{ state = 19;  }
						else
						{
							state = 6; mIdx = 0; gIdx++;
						}
					}
					else 
					{
						state = 10; mIdx++;
					}
					break;
			}
		}
	}

	/**
	 * Requires setDC to have run, because mKwansimDC is used directly. The new group gets the
	 * lowest code not in use.
	 */
	public void sendRequestKwansimGroupAdd( String _gName )
	{
		String data = makeMakeNewGroupPacket( mMainContext.getUserInfo().userId, _gName );

		mKwansimDC.sendRequest(data);
	}

	/**
	 * Resends the group's full item list together with the new name, taken from the current
	 * in-memory group.
	 */
	public void sendRequestKwansimGroupModify( int _gIndex, String _gName )
	{
		String data = makeEditGroupPacket( mMainContext.getUserInfo().userId, _gIndex , _gName );

		mKwansimDC.sendRequest(data);
	}

	public void sendRequestKwansimGroupDelete( int _gIndex )
	{
		String data = makeDeleteGroupPacket( mMainContext.getUserInfo().userId, _gIndex );

		mKwansimDC.sendRequest(data);
	}
	
	/**
	 * Clears first so the paged replies rebuild the list from empty; the '1' flag and fixed key
	 * and count start paging from the beginning.
	 */
	public void sendRequestKwansimGroupInquiry()
	{
		//관심종목요청 이전에 List 클리어
		clearList();
		
		String data = makeLoginKwansimGroupPacket( mMainContext.getUserInfo().userId, '1', const_.S5(13010), const_.S5(13011) );

		mKwansimDC.sendRequest(data);
	}

	/**
	 * Continues paging with flag '0', the last received group code and the number of groups
	 * expected so far.
	 */
	public void sendRequestKwansimGroupNextInquiry()
	{
		String data = makeLoginKwansimGroupPacket( mMainContext.getUserInfo().userId, '0', mLastRecvGCode, String.valueOf(mCurrentKGroupCount) );

		mKwansimDC.sendRequest(data);
	}

	/**
	 * Targets the selected group and leaves mIsAdded false, so the 'U' reply is forwarded raw
	 * under code 1020.
	 */
	public void sendRequestKWansimJongmok( String[] _gCodes)
	{
		String data = makeMoveDeleteJongmokPacket( mMainContext.getUserInfo().userId, mCurrentSelectedKwansimGroup, _gCodes );

		mKwansimDC.sendRequest(data);
	}
	/**
	 * Marks the request so onDataEvent parses the 'U' reply and merges the group at _idx back into
	 * the list.
	 */
	public void sendRequestKWansimJongmok(int _idx, String[] _gCodes)
	{
		mIsAdded = true;
		mAddGroupIdx = _idx;
		
		String data = makeMoveDeleteJongmokPacket( mMainContext.getUserInfo().userId, _idx, _gCodes );
		
		mKwansimDC.sendRequest(data);
	}
	
	/**
	 * Joins user id, flag, continuation key and count with one separator.
	 */
	public String makeLoginKwansimGroupPacket( String _usid, char _disc, String _sconf, String _count )
	{
		String result = "";

		result = const_.S5(13003) + _usid + const_.S5(13004) + _disc + const_.S5(13004) + _sconf + const_.S5(13004) + _count;

		return result;
	}
	
	/**
	 * Carries mLastUpdateTime from the last parse along with a freshly chosen unused group code.
	 */
	public String makeMakeNewGroupPacket( String _usid, String _gName )
	{
		String result = "";
		
		result = const_.S5(13005) + _usid + const_.S5(13006) + mLastUpdateTime + const_.S5(13006) + getEmptyGroupCode() + const_.S5(13006) + _gName + const_.S5(13007);

		return result;
	}

	/**
	 * The item part pairs each code with its market flag: items A/'1' and B/'2' give A, 1, B, 2
	 * joined by the separator. It loops up to the stored count, so that count must not exceed the
	 * list size. getGroupInfo clamps a too-large index to the last group and returns null on an
	 * empty list.
	 */
	public String makeEditGroupPacket( String _usid, int _gIndex, String _gName )
	{
		String result = "";
		int i = 0;
		String jCodes = null;
		
		for(i = 0; i < getGroupInfo(_gIndex).getJongmokCount(); i++)
		{
			if(i == 0) 
			{
				jCodes = getGroupInfo(_gIndex).mJongmokList.get(i).getCode() + const_.S5(13001) + 
									getGroupInfo(_gIndex).mJongmokList.get(i).getMarketGubun();
				
			}
			else
				jCodes = jCodes + const_.S5(13001) + getGroupInfo(_gIndex).mJongmokList.get(i).getCode() + const_.S5(13001) + 
				getGroupInfo(_gIndex).mJongmokList.get(i).getMarketGubun();
		}

		result	= 	const_.S5(13002) + _usid + const_.S5(13001) + mLastUpdateTime
				+ const_.S5(13001) + getGroupInfo(_gIndex).getGroupCode()
				+ const_.S5(13001) + _gName
				+ const_.S5(13001) + getGroupInfo(_gIndex).getGroupUpdateTime()
				+ const_.S5(13001) + String.valueOf(getGroupInfo(_gIndex).getJongmokCount());
		// The item part is added only for a non-empty group; an empty group ends after its count
		// field.
		if(getGroupInfo(_gIndex).getJongmokCount() > 0) result += const_.S5(13001) + jCodes;
		
		return result;
	}
	
	public String makeDeleteGroupPacket( String _usid, int _gIndex )
	{
		String result = "";
		
		result = const_.S5(12999) + _usid + const_.S5(13000) + mLastUpdateTime
				+ const_.S5(13000) + getGroupInfo(_gIndex).getGroupCode()
				+ const_.S5(13000) + getGroupInfo(_gIndex).getGroupName()
				+ const_.S5(13000) + getGroupInfo(_gIndex).getGroupUpdateTime();
		
		return result;
	}
	
	/**
	 * Each code is paired with a literal "X" instead of its market flag: {"A","B"} gives A, X, B,
	 * X. The count field is the array length, and an empty array sends 0 with no item fields.
	 */
	public String makeMoveDeleteJongmokPacket( String _usid, int _gIndex, String[] _gCodes)
	{
		String result = "";
		int i = 0;
		String jCodes = null;
		
		for(i = 0; i < _gCodes.length; i++)
		{
			if(i == 0) jCodes = _gCodes[i] + const_.S5(13008) + "X";
			else jCodes = jCodes + const_.S5(13008) + _gCodes[i] + const_.S5(13008) + "X";
		}

		result = const_.S5(13009) + _usid + const_.S5(13008) + mLastUpdateTime
				+ const_.S5(13008) + getGroupInfo(_gIndex).getGroupCode()
				+ const_.S5(13008) + getGroupInfo(_gIndex).getGroupName().trim()
				+ const_.S5(13008) + getGroupInfo(_gIndex).getGroupUpdateTime()
				+ const_.S5(13008) + _gCodes.length;
		if(_gCodes.length > 0) result += const_.S5(13008) + jCodes;
		
		return result;
	}

	/**
	 * Finds the smallest n from 1 whose formatted code is not in use. On a hit, gidx becomes -1 so
	 * the loop's increment restarts the scan at 0. With codes for 2 and 1 present in that order,
	 * the scan hits 1, restarts, hits 2, restarts and returns the code for 3.
	 */
	private String getEmptyGroupCode()
	{
		int loopCount = 1;
		for(int gidx = 0; gidx < mKGroupList.size(); gidx++)
		{
			if(mKGroupList.get(gidx).getGroupCode().equals(String.format(const_.S5(12732), loopCount)))
			{
				loopCount++;
				// 사용 중인 코드이면 처음부터 다시 검사
				gidx = -1;
			}
		}
		return String.format(const_.S5(12732), loopCount);
			
	}
	 
	/**
	 * Skips a group whose code ViewUtil.toInteger turns negative; otherwise it appends and resets
	 * the count to the real size.
	 */
	public void addKwansimGroup(KSGroup _group, String _lastupdateTime)
	{
		if(ViewUtil.toInteger(_group.getGroupCode()).intValue() < 0)
			return;
		
		mKGroupList.add(_group);
		mCurrentKGroupCount = mKGroupList.size();
		mLastUpdateTime = _lastupdateTime;
	}
	
	/**
	 * Replaces the group with the same code in place, keeping its position; a null group or an
	 * unknown code changes nothing.
	 */
	public void modifyKwansimGroup(KSGroup _group, String _lastupdateTime)
	{
		int index = _group != null ? findGroupIndex(_group.getGroupCode()) : -1;
		if(index < 0)
			return;
		
		mKGroupList.set(index, _group);
		mCurrentKGroupCount = mKGroupList.size();
		mLastUpdateTime = _lastupdateTime;
	}
	
	public void removeKwansimGroup(String _gcode, String _lastupdateTime)
	{
		int index = findGroupIndex(_gcode);
		
		if(index < 0)
			return;
		
		mKGroupList.remove(index);
		mCurrentKGroupCount = mKGroupList.size();
		mLastUpdateTime = _lastupdateTime;
	}

	/**
	 * Returns the first group whose code equals _gcod, or -1.
	 */
	public int findGroupIndex(String _gcod)
	{
		for(int i = 0; i < mKGroupList.size(); i++)
		{
			if(mKGroupList.get(i).getGroupCode().equals(_gcod))
				return i;
		}
		return -1;
	}
	
	/**
	 * Reads field 1, not field 0 as onDataEvent does.
	 */
	public char getGubunCodeWithRawPkt(String[] _rawPkt)
	{
		return _rawPkt[1].charAt(0);
	}
		
	/**
	 * Indexes past the end fall back to the last group; a negative index still throws from get.
	 */
	public KSGroup getGroupInfo(int _gIndex)
	{
		if(mKGroupList.size() > 0)
		{
			if(mKGroupList.size() > _gIndex)
			{
				return mKGroupList.get( _gIndex );
			}
			else
			{
				return mKGroupList.get( mKGroupList.size() -1 );
			}
		}
		return null;
	}

	public int getCurrentSelectedIndex()
	{
		return mCurrentSelectedKwansimGroup;
	}
	
	/**
	 * Ignores an empty list or an index at or past the size; otherwise it stores the index and
	 * persists it through global data.
	 */
	public void setCurrentSelectedIndex(int _idx)
	{
		if(mKGroupList.size() <= 0)
			return;
		if(mKGroupList.size() > _idx)
		{
			mCurrentSelectedKwansimGroup = _idx;
			App.getInstance().getGlobalData().setKwansimGroupIdx(mCurrentSelectedKwansimGroup);
			App.getInstance().getGlobalData().saveConfig(6, null);
			return;
		}
	}
	
	public String getCurrentSelectedGroupName()
	{
		// Guards only the upper bound: when the selected index is past the list, "" is returned
		// instead of a name.
		if(mKGroupList.size() <= mCurrentSelectedKwansimGroup) 
			return "";
		return mKGroupList.get(mCurrentSelectedKwansimGroup).getGroupName();
	}

	public char getError()
	{
		return mError;
	}

	public int getKGroupCount()
	{
		return mCurrentKGroupCount;
	}

	/**
	 * Returns 0 both for a match at index 0 and for no match, so callers cannot tell the two
	 * apart.
	 */
	public int getKGroupIndex(String _grpName)
	{
		for(int idx = 0; idx < mCurrentKGroupCount; idx++)
		{
			if(_grpName.equals(mKGroupList.get(idx).getGroupName()))
				return idx;
		}
		return 0;
	}
	
	public String[] getKGroupNames()
	{
		// Sized by mCurrentKGroupCount, not the list size, so the two must agree or get throws.
		String[] results = new String[mCurrentKGroupCount]; 

		for(int idx = 0; idx < mCurrentKGroupCount; idx++)
		{
			results[idx] = mKGroupList.get(idx).getGroupName();
		}
		
		return results;
	}
	
	/**
	 * Creates the controller once and passes this so replies reach onDataEvent; later calls keep
	 * the first controller.
	 */
	public void setDC()
	{
		if(mKwansimDC == null)
		{
			mKwansimDC = (KwansimDataController)mMainContext.setSystemDC(this, 5, const_.S5(13012));
		}
	}
	
	/**
	 * Flags a mismatch between the list and the expected count in either direction, unless the
	 * no-group flag is set.
	 */
	public boolean isErrorKwansimJongmokInfo()
	{
		if(isNoGroupInKwansimJongmok()) 
			return false;
		if(mKGroupList.size() <= 0 && mCurrentKGroupCount > 0
				|| mCurrentKGroupCount <= 0 && mKGroupList.size() > 0)
			return true;
		return false;
	}
	
	public boolean isNoGroupInKwansimJongmok()
	{
		return mIsNoGroupInKwansimJongmok;
	}
	
	/**
	 * The no-group flag is set first, so a count of 0 or less never counts as an error. An error
	 * can only come from a positive count with an empty list. The selection is clamped to the last
	 * expected group, and false is returned only when retrying is on and the retry limit is
	 * passed.
	 */
	public boolean setKwansimJongmokStatus()
	{
		if(mCurrentKGroupCount <= 0)
			mIsNoGroupInKwansimJongmok = true;
		else
			mIsNoGroupInKwansimJongmok = false;
		
		if(mCurrentKGroupCount <= 0)
			mCurrentKGroupCount = 0;
		else if(mCurrentSelectedKwansimGroup >= mCurrentKGroupCount)
			mCurrentSelectedKwansimGroup = mCurrentKGroupCount-1; 
		
		if(isErrorKwansimJongmokInfo())
		{
			if(mIsRetryGetGroup)
			{
				if(++mRetryCount > RETRY_MAX_COUNT)
				{
					return false;
				}
			}
		}
		else
		{
			mIsRetryGetGroup = false;
		}
		
		return true;
	}

	public String getDefaultGroupNames(int index)
	{
		return mDefaultGroupName[index];
	}
	
	public String getLastUpdateTime()
	{
		return mLastUpdateTime;
	}
	
	/**
	 * Routes by the first character of field 0. 'C' parses and pages, and returns -1 while more
	 * pages are requested. On a header error it returns 0 without dispatching. 'N', 'D' and 'R'
	 * are forwarded raw under 1019. Any unlisted kind returns 0 with no effect.
	 */
	@Override
	public int onDataEvent(int nKind, Object pPacket, Object pDataController) {

		int ret = 0;
		String[] rPacket = (String[])pPacket;
		if( rPacket[0].charAt(0) == 'C')
		{
			parseKPacket(rPacket);
			if(hasReceivedError()) { return ret; }
			
			// mConf가 '0' 또는 '1'이면 다음 그룹 조회를 이어서 요청
			if(mConf == '0' || mConf == '1')
			{
				sendRequestKwansimGroupNextInquiry();
				return -1;
			}
			else
			{
				mIsInitialled = true;
			}
			// Dispatched only after the last page, with a null payload, once mIsInitialled is set.
			HandlerRegistry.dispatchToHandlers(1019, 0,0,null);
		}
		else if(rPacket[0].charAt( 0 ) == 'N' || rPacket[0].charAt( 0 ) == 'D' || rPacket[0].charAt( 0 ) == 'R')
		{
			HandlerRegistry.dispatchToHandlers(1019, 0,0,rPacket);
		}
		else if(rPacket[0].charAt( 0 ) == 'U' && mIsAdded)
		{
			mIsAdded = false;
			
			// Parses into a throwaway manager so this instance's header fields and list stay
			// untouched. That list holds only the packet's groups, so getGroupInfo clamps
			// mAddGroupIdx: with one group and an index of 3 it returns that single group.
			// modifyKwansimGroup then matches it by code.
			KwansimManager km = new KwansimManager(App.getInstance().getMainStartActivity());
			km.parseKPacket(rPacket);
			App.getInstance().getKwansimManager().modifyKwansimGroup(km.getGroupInfo(mAddGroupIdx), km.getLastUpdateTime());
		
			SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
			popup.initPopup(SUIPopup.POPUP_SUB_D1, null, const_.S5(12992), const_.S5(12993));
			popup.show();

			 // The view is refreshed only when the group just changed is the one on screen.
			 if(mAddGroupIdx == mCurrentSelectedKwansimGroup)
			 {
					 HandlerRegistry.dispatchToHandlers(1020, 0,0,0);			
			 }
		}
		else if(rPacket[0].charAt( 0 ) == 'U') 
		{
			HandlerRegistry.dispatchToHandlers(1020, 0,0,rPacket);
		}
		return ret;
	}
	
	/**
	 * A group counts as full at 100 items; the selected index must be in range or get throws.
	 */
	public boolean isFullJongmokInList()
	{
		if(mKGroupList.get(mCurrentSelectedKwansimGroup).mJongmokList.size() >= 100)
			return true;
		
		return false;
	}
	
	public boolean isFullJongmokInList(int _idx)
	{
		if(mKGroupList.get(_idx).mJongmokList.size() >= 100)
			return true;
		
		return false;
	}
	
	/**
	 * Exact code match within the group at _idx; each item's mCode must be set or equals throws.
	 */
	public boolean findSameJongmokCode(int _idx, String _code)
	{
		for(int i = 0; i < mKGroupList.get(_idx).mJongmokList.size(); i++)
		{
			if(mKGroupList.get(_idx).mJongmokList.get(i).mCode.equals(_code))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * An inner class, so instances belong to an enclosing manager, as in parseKPacket.
	 * mJongmokCount is stored apart from mJongmokList.size(); parsing sets it from the packet and
	 * then adds exactly that many items.
	 */
	public class KSGroup
	{
		public String mGroupCode;			// 관심종목그룹코드
		public char mAction;
		public String mLastUpdateTimeForG;			// 마지막 그룹편집시간	
		public String mGroupName;			// 관심종목그룹명
		public int mJongmokCount;			// 관심종목건수
		public ArrayList<KSJongmok> mJongmokList;

		public KSGroup()
		{
			mJongmokList = new ArrayList<KSJongmok>();
		}
		
		/**
		 * Loops up to mJongmokCount, so that count must not exceed the list size.
		 */
		public String makeJongmokString()
		{
			String jongs = "";
			jongs = String.format(const_.S5(12665), mJongmokCount);
			
			for(int i = 0; i < mJongmokCount; i++)
			{
				jongs = jongs + String.format(const_.S5(12666), mJongmokList.get(i).makePktString());
			}
			return jongs;
		}

		public void setLastupdateTime(String _lastupTime)
		{
			mLastUpdateTimeForG = _lastupTime;
		}
		
		public String getGroupCode()
		{
			return mGroupCode;
		}

		public String getGroupName()
		{
			return mGroupName;
		}

		public String getGroupUpdateTime()
		{
			return mLastUpdateTimeForG;
		}
		
		
		public int getJongmokCount()
		{
			return mJongmokCount;
		}
		
		/**
		 * Uses the real list size, unlike makeJongmokString, so it works even when the stored
		 * count disagrees.
		 */
		public String[] getJonmokList()
		{
			String[] jongmoks = new String[mJongmokList.size()];
			
			for(int i = 0; i < mJongmokList.size(); i++)
			{
				jongmoks[i] = mJongmokList.get(i).getCode();
			}
			return jongmoks;
		}
		
		public KSJongmok getJongmokInfo(int _jIndex)
		{
			return mJongmokList.get( _jIndex );
		}
		
		public void setGroupCode( String _data)
		{
			mGroupCode = _data;
		}

		public void setGroupName( String _data)
		{
			mGroupName = _data;
		}

		public void setJongmokCount(int _data)
		{
			mJongmokCount = _data;
		}
		
		public void setAction( char _data)
		{
			mAction = _data;
		}
	}

	/**
	 * One item: its code and the one-character market flag sent back in edit packets.
	 */
	public class KSJongmok
	{
		public String mCode;				// 종목코드
		public char mMarketGubun;
		public String mSequenceNumber;		// 관심종목순번

		public String getCode()
		{
			return mCode;
		}

		public char getMarketGubun()
		{
			return mMarketGubun;
		}

		public String getSequenceNumber()
		{
			return mSequenceNumber;
		}
		
		public void setCode( String _data)
		{
			mCode = _data;
		}
		
		public void setMarketGubun( char _data)
		{
			mMarketGubun = _data;
		}
		
		public void setSequenceNumber( String _data)
		{
			mSequenceNumber = _data;
		}
		
		/**
		 * Formats code and market flag with one fixed pattern for makeJongmokString.
		 */
		public String makePktString()
		{
			return String.format(const_.S5(12667), mCode, mMarketGubun);
		}
	}
}
