/*
 * Holds the editable settings of one chart screen and moves them between three places: lists and
 * check arrays that a settings UI reads and writes by index, an MTSChartConfig object that the
 * chart view consumes, and a PrefsHelper store picked by folder ID and view index. InitValue must
 * run first, because the constructor leaves every list, array, string and m_ChartConfig null. The
 * line setters and setMoveValue update a list slot and the matching config field together.
 * getLoadSettingData and setSaveSettingData copy the state in and out of storage, and
 * setChartParam pushes config, overlay mask, indicator choices and period parameters into an
 * MTSChartView in one pass.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting;

import android.content.Context;
import android.graphics.Color;

import com.telvolin.datamanager.MTSChartConfig;
import com.telvolin.datamanager.MTSChartView;
import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;

import unnamed.PrefsHelper;
import unnamed.ViewUtil;

/**
 * Mutable holder with public fields. Callers can reach the fields directly as well as through the
 * accessors, and the list copy and the config copy of a line style or MA period match only when a
 * change goes through the setters.
 */
public class V_ChartSetting_Data 
//====================================================================================
{
	
	/**
	 * Sizes of the per-index collections: six moving-average slots (MA1 to MA6), eight minute and
	 * eight tick choices, and five jipyo and five overlay entries. InitValue sizes the check
	 * arrays with these, and the move, minute, tick, jipyo and overlay accessors compare indexes
	 * against them. The line-style accessors use the literal limits 6, 3, 5 and 3 instead.
	 */
	public static final int MOVEARRAYSIZE 		= 6;
	public static final int MINUTEARRAYSIZE 	= 8;
	public static final int JIPYOARRAYSIZE 	= 5;
	public static final int OVERLAYARRAYSIZE 	= 5;
	public static final int TICARRAYSIZE 		= 8;

	/**
	 * Default checks for the five overlay entries, with the first two on. The number of true
	 * entries equals OVERLAY_MAX_CHECK (2), and the default overlay indexes 0 and 1 set in
	 * InitValue point at exactly those entries.
	 */
	public static final boolean[] INDICATOR_OVERLAY_CHECK 	= new boolean[] {true, true, false, false, false};
	/**
	 * Default checks for the five jipyo entries, with the first three on. This matches
	 * SUPPORT_MAX_CHECK (3) and the default support indexes 0, 1 and 2 set in InitValue.
	 */
	public static final boolean[] INDICATOR_JIPYO_CHECK 	= new boolean[] {true, true, true, false, false};

	/**
	 * Eight entries, one per minute slot (MINUTEARRAYSIZE). InitValue and InitMinuteArray copy
	 * them into both m_MinuteValue and m_RealMinuteValue. Seven come from const_.S4 and the last
	 * is the literal "60".
	 */
	public static final String[] DAY_VALUE 				= new String[]{const_.S4(9456), const_.S4(9457), const_.S4(9458), const_.S4(9459), const_.S4(9460), const_.S4(9461), const_.S4(9462), "60"};
	// tick values share the first seven entries with the minute values
	public static final String[] TICK_VALUE 				= new String[]{DAY_VALUE[0], DAY_VALUE[1], DAY_VALUE[2], DAY_VALUE[3], DAY_VALUE[4], DAY_VALUE[5], DAY_VALUE[6], const_.S4(9463)};
	/**
	 * Display entries copied into m_OverlayArray and m_JipyoArray at init. Each array has five
	 * entries, matching OVERLAYARRAYSIZE and JIPYOARRAYSIZE, and its index is the same index the
	 * check arrays use.
	 */
	public static final String[] OVERLAYVALUEARRAY 		= new String[]{const_.S4(9464), const_.S4(9465), const_.S4(9466), const_.S4(9467), const_.S4(9468)};
	public static final String[] JIPYOVALUEARRAY 			= new String[]{const_.S4(9469), const_.S4(9470), const_.S4(9471), const_.S4(9472), const_.S4(9473)};
	
	/**
	 * Key-name constants. getLoadSettingData and setSaveSettingData read and write storage through
	 * const_.S4 keys rather than these constants, so changing a value here does not change what
	 * those two methods store.
	 */
	public static final String KEY_INDICATOR_SETTING_MA = "KEY_CHART_INDICATOR_CONFIG_MA";
	public static final String KEY_INDICATOR_SETTING_BB = "KEY_CHART_INDICATOR_CONFIG_BB";
	public static final String KEY_INDICATOR_SETTING_IM = "KEY_CHART_INDICATOR_CONFIG_IM";
	public static final String KEY_INDICATOR_SETTING_EV = "KEY_CHART_INDICATOR_CONFIG_EV";
		
	public static final String KEY_INDICATOR_SETTING_PBC = "KEY_CHART_INDICATOR_CONFIG_PBC";
	public static final String KEY_INDICATOR_SETTING_ER = "KEY_CHART_INDICATOR_CONFIG_ER";
	public static final String KEY_INDICATOR_SETTING_SS = "KEY_CHART_INDICATOR_CONFIG_SS";
	public static final String KEY_INDICATOR_SETTING_MACD = "KEY_CHART_INDICATOR_CONFIG_MACD";
	public static final String KEY_INDICATOR_SETTING_RSI = "KEY_CHART_INDICATOR_CONFIG_RSI";
	public static final String KEY_INDICATOR_SETTING_TV = "KEY_CHART_INDICATOR_CONFIG_TV";
	
	public static final String KEY_CHART_SETTING = "KEY_CHART_CONFIG";
	
	public static final String KEY_CHARTSETTING_CUR_BOJO = "KEY_CHART_CONFIG_CUR_BOJO";
	
	/**
	 * One check key per moving-average slot, MA1 to MA6, which matches MOVEARRAYSIZE.
	 */
	public static final String KEY_CHARTSETTING_MA1_CHECK = "KEY_CHART_CONFIG_MA1_CHECK";
	public static final String KEY_CHARTSETTING_MA2_CHECK = "KEY_CHART_CONFIG_MA2_CHECK";
	public static final String KEY_CHARTSETTING_MA3_CHECK = "KEY_CHART_CONFIG_MA3_CHECK";
	public static final String KEY_CHARTSETTING_MA4_CHECK = "KEY_CHART_CONFIG_MA4_CHECK";
	public static final String KEY_CHARTSETTING_MA5_CHECK = "KEY_CHART_CONFIG_MA5_CHECK";
	public static final String KEY_CHARTSETTING_MA6_CHECK = "KEY_CHART_CONFIG_MA6_CHECK";

	/**
	 * Colour and width keys for the BLACK group: six MA pairs, each with a value key, then three
	 * BB pairs, five IM pairs and three EV pairs. These counts match the sizes of m_LineColorMA,
	 * BB, IM and EV.
	 */
	public static final String KEY_CHARTSETTING_MA1_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_MA1_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_MA1_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_MA1_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_MA1_VALUE = "KEY_CHART_CONFIG_MA1_VALUE";
	public static final String KEY_CHARTSETTING_MA2_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_MA2_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_MA2_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_MA2_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_MA2_VALUE = "KEY_CHART_CONFIG_MA2_VALUE";
	public static final String KEY_CHARTSETTING_MA3_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_MA3_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_MA3_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_MA3_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_MA3_VALUE = "KEY_CHART_CONFIG_MA3_VALUE";
	public static final String KEY_CHARTSETTING_MA4_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_MA4_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_MA4_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_MA4_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_MA4_VALUE = "KEY_CHART_CONFIG_MA4_VALUE";
	public static final String KEY_CHARTSETTING_MA5_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_MA5_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_MA5_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_MA5_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_MA5_VALUE = "KEY_CHART_CONFIG_MA5_VALUE";
	public static final String KEY_CHARTSETTING_MA6_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_MA6_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_MA6_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_MA6_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_MA6_VALUE = "KEY_CHART_CONFIG_MA6_VALUE";
	
	public static final String KEY_CHARTSETTING_BB1_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_BB1_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_BB1_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_BB1_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_BB2_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_BB2_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_BB2_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_BB2_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_BB3_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_BB3_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_BB3_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_BB3_LINE_WIDTH_BLACK";

	public static final String KEY_CHARTSETTING_IM1_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_IM1_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_IM1_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_IM1_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_IM2_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_IM2_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_IM2_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_IM2_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_IM3_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_IM3_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_IM3_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_IM3_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_IM4_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_IM4_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_IM4_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_IM4_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_IM5_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_IM5_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_IM5_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_IM5_LINE_WIDTH_BLACK";
	
	public static final String KEY_CHARTSETTING_EV1_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_EV1_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_EV1_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_EV1_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_EV2_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_EV2_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_EV2_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_EV2_LINE_WIDTH_BLACK";
	public static final String KEY_CHARTSETTING_EV3_LINE_COLOR_BLACK = "KEY_CHART_CONFIG_EV3_LINE_COLOR_BLACK";
	public static final String KEY_CHARTSETTING_EV3_LINE_WIDTH_BLACK = "KEY_CHART_CONFIG_EV3_LINE_WIDTH_BLACK";
	
	/**
	 * The same colour and width slots for the WHITE group. The MA value keys appear only in the
	 * BLACK block above.
	 */
	public static final String KEY_CHARTSETTING_MA1_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_MA1_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_MA1_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_MA1_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_MA2_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_MA2_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_MA2_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_MA2_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_MA3_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_MA3_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_MA3_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_MA3_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_MA4_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_MA4_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_MA4_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_MA4_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_MA5_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_MA5_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_MA5_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_MA5_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_MA6_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_MA6_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_MA6_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_MA6_LINE_WIDTH_WHITE";
	
	public static final String KEY_CHARTSETTING_BB1_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_BB1_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_BB1_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_BB1_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_BB2_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_BB2_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_BB2_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_BB2_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_BB3_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_BB3_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_BB3_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_BB3_LINE_WIDTH_WHITE";
	
	public static final String KEY_CHARTSETTING_IM1_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_IM1_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_IM1_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_IM1_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_IM2_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_IM2_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_IM2_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_IM2_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_IM3_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_IM3_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_IM3_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_IM3_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_IM4_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_IM4_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_IM4_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_IM4_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_IM5_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_IM5_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_IM5_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_IM5_LINE_WIDTH_WHITE";
	
	public static final String KEY_CHARTSETTING_EV1_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_EV1_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_EV1_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_EV1_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_EV2_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_EV2_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_EV2_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_EV2_LINE_WIDTH_WHITE";
	public static final String KEY_CHARTSETTING_EV3_LINE_COLOR_WHITE = "KEY_CHART_CONFIG_EV3_LINE_COLOR_WHITE";
	public static final String KEY_CHARTSETTING_EV3_LINE_WIDTH_WHITE = "KEY_CHART_CONFIG_EV3_LINE_WIDTH_WHITE";
	
	/**
	 * Eight check keys and eight value keys for the minute slots, followed by the same for the
	 * tick slots. There is one key per index of m_MinuteCheck and m_MinuteValue, and of m_TicCheck
	 * and m_TicValue.
	 */
	public static final String KEY_CHARTSETTING_MINUTE1_CHECK = "KEY_CHART_CONFIG_MINUTE1_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE2_CHECK = "KEY_CHART_CONFIG_MINUTE2_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE3_CHECK = "KEY_CHART_CONFIG_MINUTE3_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE4_CHECK = "KEY_CHART_CONFIG_MINUTE4_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE5_CHECK = "KEY_CHART_CONFIG_MINUTE5_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE6_CHECK = "KEY_CHART_CONFIG_MINUTE6_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE7_CHECK = "KEY_CHART_CONFIG_MINUTE7_CHECK";
	public static final String KEY_CHARTSETTING_MINUTE8_CHECK = "KEY_CHART_CONFIG_MINUTE8_CHECK";
	
	public static final String KEY_CHARTSETTING_MINUTE1_VALUE = "KEY_CHART_CONFIG_MINUTE1_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE2_VALUE = "KEY_CHART_CONFIG_MINUTE2_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE3_VALUE = "KEY_CHART_CONFIG_MINUTE3_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE4_VALUE = "KEY_CHART_CONFIG_MINUTE4_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE5_VALUE = "KEY_CHART_CONFIG_MINUTE5_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE6_VALUE = "KEY_CHART_CONFIG_MINUTE6_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE7_VALUE = "KEY_CHART_CONFIG_MINUTE7_VALUE";
	public static final String KEY_CHARTSETTING_MINUTE8_VALUE = "KEY_CHART_CONFIG_MINUTE8_VALUE";
	
	public static final String KEY_CHARTSETTING_TICK1_CHECK = "KEY_CHART_CONFIG_TICK1_CHECK";
	public static final String KEY_CHARTSETTING_TICK2_CHECK = "KEY_CHART_CONFIG_TICK2_CHECK";
	public static final String KEY_CHARTSETTING_TICK3_CHECK = "KEY_CHART_CONFIG_TICK3_CHECK";
	public static final String KEY_CHARTSETTING_TICK4_CHECK = "KEY_CHART_CONFIG_TICK4_CHECK";
	public static final String KEY_CHARTSETTING_TICK5_CHECK = "KEY_CHART_CONFIG_TICK5_CHECK";
	public static final String KEY_CHARTSETTING_TICK6_CHECK = "KEY_CHART_CONFIG_TICK6_CHECK";
	public static final String KEY_CHARTSETTING_TICK7_CHECK = "KEY_CHART_CONFIG_TICK7_CHECK";
	public static final String KEY_CHARTSETTING_TICK8_CHECK = "KEY_CHART_CONFIG_TICK8_CHECK";
	
	public static final String KEY_CHARTSETTING_TICK1_VALUE = "KEY_CHART_CONFIG_TICK1_VALUE";
	public static final String KEY_CHARTSETTING_TICK2_VALUE = "KEY_CHART_CONFIG_TICK2_VALUE";
	public static final String KEY_CHARTSETTING_TICK3_VALUE = "KEY_CHART_CONFIG_TICK3_VALUE";
	public static final String KEY_CHARTSETTING_TICK4_VALUE = "KEY_CHART_CONFIG_TICK4_VALUE";
	public static final String KEY_CHARTSETTING_TICK5_VALUE = "KEY_CHART_CONFIG_TICK5_VALUE";
	public static final String KEY_CHARTSETTING_TICK6_VALUE = "KEY_CHART_CONFIG_TICK6_VALUE";
	public static final String KEY_CHARTSETTING_TICK7_VALUE = "KEY_CHART_CONFIG_TICK7_VALUE";
	public static final String KEY_CHARTSETTING_TICK8_VALUE = "KEY_CHART_CONFIG_TICK8_VALUE";

	/**
	 * Keys for the single-valued indicator parameters. The get and set pairs further down convert
	 * these parameters between text and m_ChartConfig fields.
	 */
	public static final String KEY_CHARTSETTING_BB_PERIOD = "KEY_CHART_CONFIG_BB_PERIOD";
	public static final String KEY_CHARTSETTING_BB_RATE = "KEY_CHART_CONFIG_BB_RATE";
	public static final String KEY_CHARTSETTING_PB_BC = "KEY_CHART_CONFIG_PB_BC";
	public static final String KEY_CHARTSETTING_ICHMOKU_SHORT = "KEY_CHART_CONFIG_ICHMOKU_SHORT";
	public static final String KEY_CHARTSETTING_ICHMOKU_MID = "KEY_CHART_CONFIG_ICHMOKU_MID";
	public static final String KEY_CHARTSETTING_ICHMOKU_LONG = "KEY_CHART_CONFIG_ICHMOKU_LONG";
	public static final String KEY_CHARTSETTING_ENV_PERIOD = "KEY_CHART_CONFIG_ENV_PERIOD";
	public static final String KEY_CHARTSETTING_ENV_PERCENT = "KEY_CHART_CONFIG_ENV_PERCENT";
	public static final String KEY_CHARTSETTING_MACD_SHORT = "KEY_CHART_CONFIG_MACD_SHORT";
	public static final String KEY_CHARTSETTING_MACD_LONG = "KEY_CHART_CONFIG_MACD_LONG";
	public static final String KEY_CHARTSETTING_MACD_SIGNAL = "KEY_CHART_CONFIG_MACD_SIGNAL";
	public static final String KEY_CHARTSETTING_SS_F = "KEY_CHART_CONFIG_SS_F";
	public static final String KEY_CHARTSETTING_SS_K = "KEY_CHART_CONFIG_SS_K";
	public static final String KEY_CHARTSETTING_SS_D = "KEY_CHART_CONFIG_SS_D";
	public static final String KEY_CHARTSETTING_RSI_PERIOD = "KEY_CHART_CONFIG_RSI_PERIOD";
	public static final String KEY_CHARTSETTING_ER_P1 = "KEY_CHART_CONFIG_ER_P1";
	public static final String KEY_CHARTSETTING_ER_P2 = "KEY_CHART_CONFIG_ER_P2";
	public static final String KEY_CHARTSETTING_ER_P3 = "KEY_CHART_CONFIG_ER_P3";
	public static final String KEY_CHARTSETTING_SEPERATOR = "KEY_CHART_CONFIG_SEPERATOR";
	public static final String KEY_CHARTSETTING_JONGMOK_CODE = "KEY_CHART_CONFIG_JONGMOK_CODE";
	public static final String KEY_CHARTSETTING_JONGMOK_NAME = "KEY_CHART_CONFIG_JONGMOK_NAME";
	public static final String KEY_CHARTSETTING_UPJONG_CODE = "KEY_CHART_CONFIG_UPJONG_CODE";
	public static final String KEY_CHARTSETTING_UPJONG_NAME = "KEY_CHART_CONFIG_UPJONG_NAME";
	public static final String KEY_CHARTSETTING_ZOOM_SIZE = "KEY_CHART_CONFIG_ZOOM_SIZE";
	public static final String KEY_CHARTSETTING_DAY_IDX = "KEY_CHART_CONFIG_DAY_IDX";
	public static final String KEY_CHARTSETTING_MIN_IDX = "KEY_CHART_CONFIG_MIN_IDX";
	public static final String KEY_CHARTSETTING_TICK_IDX = "KEY_CHART_CONFIG_TICK_IDX";
	
	/**
	 * Two overlay index keys and three support index keys, matching OVERLAY_MAX_CHECK and
	 * SUPPORT_MAX_CHECK below.
	 */
	public static final String KEY_CHARTSETTING_OVERLAY_CHECKED_NUM = "KEY_CHART_CONFIG_OVERLAY_CHECKED_NUM";
	public static final String KEY_CHARTSETTING_OVERLAY_CHECKED_IDX1 = "KEY_CHART_CONFIG_OVERLAY_CHECKED_IDX1";
	public static final String KEY_CHARTSETTING_OVERLAY_CHECKED_IDX2 = "KEY_CHART_CONFIG_OVERLAY_CHECKED_IDX2";
	public static final String KEY_CHARTSETTING_SUPPORT_CHECKED_NUM = "KEY_CHART_CONFIG_SUPPORT_CHECKED_NUM";
	public static final String KEY_CHARTSETTING_SUPPORT_CHECKED_IDX1 = "KEY_CHART_CONFIG_SUPPORT_CHECKED_IDX1";
	public static final String KEY_CHARTSETTING_SUPPORT_CHECKED_IDX2 = "KEY_CHART_CONFIG_SUPPORT_CHECKED_IDX2";
	public static final String KEY_CHARTSETTING_SUPPORT_CHECKED_IDX3 = "KEY_CHART_CONFIG_SUPPORT_CHECKED_IDX3";
	
    /**
     * Counts of checked overlay and jipyo entries. InitOverlay, InitJipyo and InitValue reset
     * m_OverlayCount and m_SupportCount to these values.
     */
    public static final int OVERLAY_MAX_CHECK = 2;
    public static final int SUPPORT_MAX_CHECK = 3;
    
	/**
	 * Selected positions of the day, minute and tick pickers. InitValue zeroes them, and the save
	 * and load methods store and restore them as plain ints with no range check.
	 */
	public int m_selectedDayComboIdx;
	public int m_selectedMinComboIdx;
	public int m_selectedTickComboIdx;
	
	/**
	 * Configuration object handed to the chart. Most setters write into it as well as into the
	 * lists and skip that write when it is null. The InitLine methods, InitMoveArray and
	 * getChartConfig use it without a null check, so they need InitValue to have run.
	 */
	public MTSChartConfig m_ChartConfig;
	/**
	 * Period text of each moving average, with index i holding MA(i+1). Text set through
	 * setMoveValue passes through setNullSpaceToZeroString, so an empty entry is kept as the
	 * const_.S4 replacement text.
	 */
	public ArrayList<String> m_MoveValue;
	/**
	 * Colour and width per line of each indicator group, with index i holding line i+1. After
	 * InitValue there are six MA, three BB, five IM and three EV entries. The setters replace
	 * entries with set(), so these lists must already be filled to size.
	 */
	public ArrayList<Integer> m_LineColorMA;
	public ArrayList<Integer> m_LineWidthMA;
	public ArrayList<Integer> m_LineColorBB;
	public ArrayList<Integer> m_LineWidthBB;
	public ArrayList<Integer> m_LineColorIM;
	public ArrayList<Integer> m_LineWidthIM;
	public ArrayList<Integer> m_LineColorEV;
	public ArrayList<Integer> m_LineWidthEV;
	/**
	 * m_MinuteValue holds all eight minute choices by slot. m_RealMinuteValue holds only the
	 * checked ones in slot order, and getChartOption indexes it with its second row. After a load
	 * or save, entry k of the real list is the k-th checked slot, not slot k.
	 */
	public ArrayList<String> m_MinuteValue;
	public ArrayList<String> m_RealMinuteValue;
	/**
	 * Tick counterparts of the two minute lists, with the same full-versus-filtered split and the
	 * same refresh points.
	 */
	public ArrayList<String> m_TicValue;
	public ArrayList<String> m_RealTicValue;
	/**
	 * Display entries for the overlay and jipyo pickers, five each, edited by index through
	 * setOverlayArray and setJipyoArray.
	 */
	public ArrayList<String> m_OverlayArray;
	public ArrayList<String> m_JipyoArray;
	/**
	 * One flag per slot of the matching list. The move checks decide which MA periods
	 * getChartConfig zeroes, the minute and tick checks decide what the real lists keep, and the
	 * overlay checks feed getOverlayIndicator.
	 */
	public boolean[] m_MoveCheck;
	public boolean[] m_MinuteCheck;
	public boolean[] m_TicCheck;
	public boolean[] m_JipyoCheck;
	public boolean[] m_OverlayCheck;
	/**
	 * Passed unchanged as the fourth argument of SetIndicators. InitValue resets it to 0, and
	 * getLoadSettingData restores it from storage.
	 */
	public int m_CurrentBojo;
	/**
	 * Saved and restored with the rest of the settings, and set to 7 by InitValue. No other method
	 * here reads it.
	 */
	public int m_Scale;
	/**
	 * Selects the code, name and gid set. The values 0 and 1 behave alike in getCode, getName and
	 * getGid. The value 2 switches to the upjong fields and the 3030 gid range, and 3 uses the
	 * jongmok code and the 3010 range. Any other value makes getCode and getName return null and
	 * getGid return 0.
	 */
	public int m_Seperator;
	/**
	 * Two code-and-name pairs that m_Seperator chooses between. InitValue empties the jongmok pair
	 * and fills the upjong pair from const_.S4.
	 */
	public String m_JongmokCode;
	public String m_JongmokName;
	public String m_UpjongCode;
	public String m_UpjongName;
	
	/**
	 * Overlay count and the two remembered overlay indexes, starting at OVERLAY_MAX_CHECK and at 0
	 * and 1. They are saved and loaded, but getOverlayIndicator reads m_OverlayCheck instead.
	 */
	public int m_OverlayCount; 
	public int m_OverlayCheckedIdx1; 
	public int m_OverlayCheckedIdx2; 
	
	/**
	 * Support count and three remembered indexes. setChartParam passes each index through
	 * getBojoParam, so an index of 0 to 4 becomes a parameter of 1 to 5.
	 */
	public int m_SupportCount; 
	public int m_SupportCheckedIdx1; 
	public int m_SupportCheckedIdx2; 
	public int m_SupportCheckedIdx3; 
	
	//====================================================================================
	public V_ChartSetting_Data(Context _context)
	{
	}
	//====================================================================================	

	//====================================================================================
	private void setFinalize()
	{
		// Drops every reference field so the objects they point to can be reclaimed. The int
		// fields keep their values. Once this has run, the list and array accessors throw
		// NullPointerException until InitValue runs again.
		m_ChartConfig = null;
		m_MoveValue = null;
		m_LineColorMA = null;
		m_LineWidthMA = null;
		m_LineColorBB = null;
		m_LineWidthBB = null;
		m_LineColorIM = null;
		m_LineWidthIM = null;
		m_LineColorEV = null;
		m_LineWidthEV = null;
		m_MinuteValue = null;
		m_RealMinuteValue = null;
		m_TicValue = null;
		m_RealTicValue = null;
		m_OverlayArray = null;
		m_JipyoArray = null;
		m_MoveCheck = null;
		m_MinuteCheck = null;
		m_TicCheck = null;
		m_JipyoCheck = null;
		m_OverlayCheck = null;
		m_JongmokCode = null;
		m_JongmokName = null;
		m_UpjongCode = null;
		m_UpjongName = null;
	}
	//====================================================================================	
	
	
	private String setNullSpaceToZeroString(String _str) {
		// Maps an empty string to the text from const_.S4(9474) and returns any other string
		// unchanged, so the parsers and m_MoveValue do not receive an empty string from the
		// setters. It calls equals on the argument, so a null argument throws
		// NullPointerException.
		if(_str.equals("")) {
			return const_.S4(9474);
		}
		
		return _str;
	}
	
	private String setZeroStringToNullSpace(String _str) {
		// Reverse direction for output: a string equal to const_.S4(9475) becomes empty, and any
		// other string is returned unchanged. The indicator getters pass String.valueOf of a
		// config field through it, so a field whose text equals that constant comes back empty.
		if(_str.equals(const_.S4(9475))) {
			return "";
		}
		
		return _str;
	}

	//====================================================================================
	public void InitJipyo() {
		// Restores the five jipyo entries and their default checks (first three on), then sets the
		// count back to SUPPORT_MAX_CHECK. m_SupportCheckedIdx1 to 3 are left as they are, so a
		// caller that also wants the indexes 0, 1 and 2 must set them itself.
		m_JipyoArray.clear();
		for (int i = 0; i < JIPYOARRAYSIZE; i++) {
			m_JipyoArray.add(JIPYOVALUEARRAY[i]);
			m_JipyoCheck[i] = INDICATOR_JIPYO_CHECK[i];
		}
		
		m_SupportCount = SUPPORT_MAX_CHECK;
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitLineBB() {
		// Clears both BB lists before refilling them. The refill uses add(), so without the clear
		// the lists would hold six entries, and the getters, which read indexes 0 to 2, would
		// still return the old values.
		m_LineColorBB.clear();
		m_LineWidthBB.clear();
		
		// A fresh MTSChartConfig supplies the defaults, so the lists and m_ChartConfig receive the
		// same values. The BB period and rate are not touched here; initBollingerBand resets
		// those.
		MTSChartConfig config = new MTSChartConfig();
		m_LineColorBB.add(config.BB1_Color);
		m_LineColorBB.add(config.BB2_Color);
		m_LineColorBB.add(config.BB3_Color);
		m_LineWidthBB.add(config.BB1_Width);
		m_LineWidthBB.add(config.BB2_Width);
		m_LineWidthBB.add(config.BB3_Width);
		
		m_ChartConfig.BB1_Color = config.BB1_Color;
		m_ChartConfig.BB2_Color = config.BB2_Color;
		m_ChartConfig.BB3_Color = config.BB3_Color;
		m_ChartConfig.BB1_Width = config.BB1_Width;
		m_ChartConfig.BB2_Width = config.BB2_Width;
		m_ChartConfig.BB3_Width = config.BB3_Width;
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitLineEV() {
		// Same reset as InitLineBB for the three EV lines. m_ChartConfig must be non-null.
		m_LineColorEV.clear();
		m_LineWidthEV.clear();
		
		MTSChartConfig config = new MTSChartConfig();
		m_LineColorEV.add(config.EV1_Color);
		m_LineColorEV.add(config.EV2_Color);
		m_LineColorEV.add(config.EV3_Color);
		m_LineWidthEV.add(config.EV1_Width);
		m_LineWidthEV.add(config.EV2_Width);
		m_LineWidthEV.add(config.EV3_Width);
		
		m_ChartConfig.EV1_Color = config.EV1_Color;
		m_ChartConfig.EV2_Color = config.EV2_Color;
		m_ChartConfig.EV3_Color = config.EV3_Color;
		m_ChartConfig.EV1_Width = config.EV1_Width;
		m_ChartConfig.EV2_Width = config.EV2_Width;
		m_ChartConfig.EV3_Width = config.EV3_Width;
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitLineIM() {
		// Same pattern for the five IM lines: default colours and widths from a new MTSChartConfig
		// go into the lists in the order IM1 to IM5 and into m_ChartConfig.
		m_LineColorIM.clear();
		m_LineWidthIM.clear();
		
		MTSChartConfig config = new MTSChartConfig();
		m_LineColorIM.add(config.IM1_Color);
		m_LineColorIM.add(config.IM2_Color);
		m_LineColorIM.add(config.IM3_Color);
		m_LineColorIM.add(config.IM4_Color);
		m_LineColorIM.add(config.IM5_Color);
		m_LineWidthIM.add(config.IM1_Width);
		m_LineWidthIM.add(config.IM2_Width);
		m_LineWidthIM.add(config.IM3_Width);
		m_LineWidthIM.add(config.IM4_Width);
		m_LineWidthIM.add(config.IM5_Width);
		
		m_ChartConfig.IM1_Color = config.IM1_Color;
		m_ChartConfig.IM2_Color = config.IM2_Color;
		m_ChartConfig.IM3_Color = config.IM3_Color;
		m_ChartConfig.IM4_Color = config.IM4_Color;
		m_ChartConfig.IM5_Color = config.IM5_Color;
		m_ChartConfig.IM1_Width = config.IM1_Width;
		m_ChartConfig.IM2_Width = config.IM2_Width;
		m_ChartConfig.IM3_Width = config.IM3_Width;
		m_ChartConfig.IM4_Width = config.IM4_Width;
		m_ChartConfig.IM5_Width = config.IM5_Width;
	}
	//====================================================================================	
		
	//====================================================================================
	public void InitLineMA() {
		// Resets the six MA lines the same way. The MA periods are left alone; InitMoveArray
		// resets them.
		m_LineColorMA.clear();
		m_LineWidthMA.clear();
		
		MTSChartConfig config = new MTSChartConfig();
		m_LineColorMA.add(config.MA1_Color);
		m_LineColorMA.add(config.MA2_Color);
		m_LineColorMA.add(config.MA3_Color);
		m_LineColorMA.add(config.MA4_Color);
		m_LineColorMA.add(config.MA5_Color);
		m_LineColorMA.add(config.MA6_Color);
		m_LineWidthMA.add(config.MA1_Width);
		m_LineWidthMA.add(config.MA2_Width);
		m_LineWidthMA.add(config.MA3_Width);
		m_LineWidthMA.add(config.MA4_Width);
		m_LineWidthMA.add(config.MA5_Width);
		m_LineWidthMA.add(config.MA6_Width);
		
		m_ChartConfig.MA1_Color = config.MA1_Color;
		m_ChartConfig.MA2_Color = config.MA2_Color;
		m_ChartConfig.MA3_Color = config.MA3_Color;
		m_ChartConfig.MA4_Color = config.MA4_Color;
		m_ChartConfig.MA5_Color = config.MA5_Color;
		m_ChartConfig.MA6_Color = config.MA6_Color;
		m_ChartConfig.MA1_Width = config.MA1_Width;
		m_ChartConfig.MA2_Width = config.MA2_Width;
		m_ChartConfig.MA3_Width = config.MA3_Width;
		m_ChartConfig.MA4_Width = config.MA4_Width;
		m_ChartConfig.MA5_Width = config.MA5_Width;
		m_ChartConfig.MA6_Width = config.MA6_Width;
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitMinuteArray() {
		// Resets both minute lists to the eight DAY_VALUE entries and checks every slot, so the
		// real list again equals the full list.
		m_MinuteValue.clear();
		m_RealMinuteValue.clear();
		for (int i = 0; i < MINUTEARRAYSIZE; i++) {
			m_MinuteValue.add(DAY_VALUE[i]);
			m_RealMinuteValue.add(DAY_VALUE[i]);
			m_MinuteCheck[i] = true;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitMoveArray() {
		// Restores the move checks (MA1 to MA5 on, MA6 off) and refills m_MoveValue with the
		// default periods as text, writing the same periods into m_ChartConfig.
		m_MoveValue.clear();
		for(int i = 0; i < MOVEARRAYSIZE; i++) {
			if( (i== 0) || (i == 1) || (i == 2) || (i == 3) || (i == 4) ) {
		    	m_MoveCheck[i] = true;
		    } else {
		    	m_MoveCheck[i] = false;
		    }
		
		}
		
		// The text and the config fields come from the same default object, so after this call
		// m_MoveValue.get(i) and MA(i+1)_Period agree.
		MTSChartConfig config = new MTSChartConfig();
		m_MoveValue.add(String.valueOf(config.MA1_Period));
		m_MoveValue.add(String.valueOf(config.MA2_Period));
		m_MoveValue.add(String.valueOf(config.MA3_Period));
		m_MoveValue.add(String.valueOf(config.MA4_Period));
		m_MoveValue.add(String.valueOf(config.MA5_Period));
		m_MoveValue.add(String.valueOf(config.MA6_Period));

		m_ChartConfig.MA1_Period = config.MA1_Period;
		m_ChartConfig.MA2_Period = config.MA2_Period;
		m_ChartConfig.MA3_Period = config.MA3_Period;
		m_ChartConfig.MA4_Period = config.MA4_Period;
		m_ChartConfig.MA5_Period = config.MA5_Period;
		m_ChartConfig.MA6_Period = config.MA6_Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitOverlay() {
		// Restores the five overlay entries, the default checks (first two on) and the count
		// OVERLAY_MAX_CHECK. The two remembered overlay indexes are not reset.
		m_OverlayArray.clear();
		for (int i = 0; i < OVERLAYARRAYSIZE; i++) {
			m_OverlayArray.add(OVERLAYVALUEARRAY[i]);
			m_OverlayCheck[i] = INDICATOR_OVERLAY_CHECK[i];
		}
		
		m_OverlayCount = OVERLAY_MAX_CHECK;
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitTicArray() {
		// Same reset as InitMinuteArray for ticks, using TICK_VALUE: all eight slots are checked
		// and both tick lists hold every entry.
		m_TicValue.clear();
		m_RealTicValue.clear();
		for (int i = 0; i < TICARRAYSIZE; i++) {
			m_TicValue.add(TICK_VALUE[i]);
			m_RealTicValue.add(TICK_VALUE[i]);
			m_TicCheck[i] = true;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void InitValue() {
		// Builds every collection from scratch and fills the whole state with defaults. It must
		// run before any other method that touches a list, a check array or m_ChartConfig, since
		// the constructor creates none of them. Calling it again discards all earlier edits,
		// because each list is replaced rather than cleared.
		m_MoveValue = new ArrayList<String>();
		m_LineColorMA = new ArrayList<Integer>();
		m_LineWidthMA = new ArrayList<Integer>();
		m_LineColorBB = new ArrayList<Integer>();
		m_LineWidthBB = new ArrayList<Integer>();
		m_LineColorIM = new ArrayList<Integer>();
		m_LineWidthIM = new ArrayList<Integer>();
		m_LineColorEV = new ArrayList<Integer>();
		m_LineWidthEV = new ArrayList<Integer>();
		m_MinuteValue = new ArrayList<String>();
		m_RealMinuteValue = new ArrayList<String>();
		m_TicValue = new ArrayList<String>();
		m_RealTicValue = new ArrayList<String>();
		m_OverlayArray = new ArrayList<String>();
		m_JipyoArray = new ArrayList<String>();
		// The check arrays are sized by the constants, so indexes 0 to size minus 1 are the valid
		// slots.
		m_MoveCheck = new boolean[MOVEARRAYSIZE];
		m_MinuteCheck = new boolean[MINUTEARRAYSIZE];
		m_TicCheck = new boolean[TICARRAYSIZE];
		m_JipyoCheck = new boolean[JIPYOARRAYSIZE];
		m_OverlayCheck = new boolean[OVERLAYARRAYSIZE];
		
		// The config is created before the lists are filled, because the periods, colours and
		// widths below are read from its defaults.
		m_ChartConfig = new MTSChartConfig();
		// MA1 to MA5 start checked and MA6 unchecked. With these checks, getChartConfig sends
		// period 0 for MA6 until that slot is checked.
		for(int i = 0; i < MOVEARRAYSIZE; i++) {
			if( (i== 0) || (i == 1) || (i == 2) || (i == 3) || (i == 4) ) {
		    	m_MoveCheck[i] = true;
		    } else {
		    	m_MoveCheck[i] = false;
		    }
		
		}
		
		// Periods go in as text. getChartConfig and setMoveValue parse them back into ints.
		m_MoveValue.add(String.valueOf(m_ChartConfig.MA1_Period));
		m_MoveValue.add(String.valueOf(m_ChartConfig.MA2_Period));
		m_MoveValue.add(String.valueOf(m_ChartConfig.MA3_Period));
		m_MoveValue.add(String.valueOf(m_ChartConfig.MA4_Period));
		m_MoveValue.add(String.valueOf(m_ChartConfig.MA5_Period));
		m_MoveValue.add(String.valueOf(m_ChartConfig.MA6_Period));
		
		// Colours and widths are added in line order, so list index i always lines up with the
		// config's line i+1 fields, which the setters' switch statements depend on.
		m_LineColorMA.add(m_ChartConfig.MA1_Color);
		m_LineColorMA.add(m_ChartConfig.MA2_Color);
		m_LineColorMA.add(m_ChartConfig.MA3_Color);
		m_LineColorMA.add(m_ChartConfig.MA4_Color);
		m_LineColorMA.add(m_ChartConfig.MA5_Color);
		m_LineColorMA.add(m_ChartConfig.MA6_Color);
		m_LineWidthMA.add(m_ChartConfig.MA1_Width);
		m_LineWidthMA.add(m_ChartConfig.MA2_Width);
		m_LineWidthMA.add(m_ChartConfig.MA3_Width);
		m_LineWidthMA.add(m_ChartConfig.MA4_Width);
		m_LineWidthMA.add(m_ChartConfig.MA5_Width);
		m_LineWidthMA.add(m_ChartConfig.MA6_Width);
		
		m_LineColorBB.add(m_ChartConfig.BB1_Color);
		m_LineColorBB.add(m_ChartConfig.BB2_Color);
		m_LineColorBB.add(m_ChartConfig.BB3_Color);
		m_LineWidthBB.add(m_ChartConfig.BB1_Width);
		m_LineWidthBB.add(m_ChartConfig.BB2_Width);
		m_LineWidthBB.add(m_ChartConfig.BB3_Width);
		
		m_LineColorIM.add(m_ChartConfig.IM1_Color);
		m_LineColorIM.add(m_ChartConfig.IM2_Color);
		m_LineColorIM.add(m_ChartConfig.IM3_Color);
		m_LineColorIM.add(m_ChartConfig.IM4_Color);
		m_LineColorIM.add(m_ChartConfig.IM5_Color);
		m_LineWidthIM.add(m_ChartConfig.IM1_Width);
		m_LineWidthIM.add(m_ChartConfig.IM2_Width);
		m_LineWidthIM.add(m_ChartConfig.IM3_Width);
		m_LineWidthIM.add(m_ChartConfig.IM4_Width);
		m_LineWidthIM.add(m_ChartConfig.IM5_Width);
		
		m_LineColorEV.add(m_ChartConfig.EV1_Color);
		m_LineColorEV.add(m_ChartConfig.EV2_Color);
		m_LineColorEV.add(m_ChartConfig.EV3_Color);
		m_LineWidthEV.add(m_ChartConfig.EV1_Width);
		m_LineWidthEV.add(m_ChartConfig.EV2_Width);
		m_LineWidthEV.add(m_ChartConfig.EV3_Width);
		
		// Minute and tick lists start with every slot checked, so the real lists equal the full
		// lists until a load or save filters them.
		for (int i = 0; i < MINUTEARRAYSIZE; i++) {
			m_MinuteValue.add(DAY_VALUE[i]);
			m_RealMinuteValue.add(DAY_VALUE[i]);
			m_MinuteCheck[i] = true;
		}
		
		for (int i = 0; i < TICARRAYSIZE; i++) {
			m_TicValue.add(TICK_VALUE[i]);
			m_RealTicValue.add(TICK_VALUE[i]);
			m_TicCheck[i] = true;
		}
		
		// Default scale is 7 and m_Seperator is 0, which selects the jongmok branch of getCode,
		// getName and getGid.
		m_Scale = 7;
		m_Seperator = 0;
		m_JongmokCode = "";
		m_JongmokName = "";
		m_UpjongCode = const_.S4(9476);
		m_UpjongName = const_.S4(9477);
		
	    // The jipyo and overlay entries and checks are set the same way InitJipyo and InitOverlay
	    // would set them.
	    for (int i = 0; i < JIPYOARRAYSIZE; i++) {
			m_JipyoArray.add(JIPYOVALUEARRAY[i]);
			m_JipyoCheck[i] = INDICATOR_JIPYO_CHECK[i];
		}
	    
	    for (int i = 0; i < OVERLAYARRAYSIZE; i++) {
			m_OverlayArray.add(OVERLAYVALUEARRAY[i]);
			m_OverlayCheck[i] = INDICATOR_OVERLAY_CHECK[i];
		}
	    
	    m_SupportCount = SUPPORT_MAX_CHECK;
	    m_OverlayCount = OVERLAY_MAX_CHECK;
	    
	    // The remembered indexes 0, 1 and 0, 1, 2 point at the entries whose default checks are
	    // on. On a fresh object, setChartParam therefore passes SetIndicators(1, 2, 3, 0).
	    m_OverlayCheckedIdx1 = 0;
	    m_OverlayCheckedIdx2 = 1;
	    
	    m_SupportCheckedIdx1 = 0;
	    m_SupportCheckedIdx2 = 1;
	    m_SupportCheckedIdx3 = 2;
	    
	    // Picker positions and m_CurrentBojo start at 0.
	    m_selectedDayComboIdx = 0;
	    m_selectedMinComboIdx = 0;
	    m_selectedTickComboIdx = 0;
	    
	    m_CurrentBojo = 0;
	}
	//====================================================================================	
	
	//====================================================================================
	@Override
	public void finalize() throws Throwable 
	{
		// Clears the references before the superclass finalizer runs.
		setFinalize();
		super.finalize();
	}
	//====================================================================================	
	
	//====================================================================================
	public int getBojoParam(int _index) {
		// Turns a remembered support index into the parameter SetIndicators takes. Indexes 0 to 4
		// give 1 to 5, and any other index gives 0. For example, m_SupportCheckedIdx2 = 3 yields
		// 4.
		int param = 0;
		
		switch(_index) {
		case 0:
			param = 1;
			break;
		case 1:
			param = 2;
			break;
		case 2:
			param = 3;
			break;
		case 3:
			param = 4;
			break;
		case 4:
			param = 5;
			break;
		}
		
		return param;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getBollingerBand_Period() {
		// The indicator getters share one pattern: null when m_ChartConfig is null, otherwise the
		// field as text, with the const_.S4(9475) text turned into an empty string.
		// setSaveSettingData stores these strings, and getLoadSettingData feeds them back through
		// the matching setters.
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.BollingerBand_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getBollingerBand_Rate() {
		String Rate = null;
		
		if( m_ChartConfig != null ) {
			// setBollingerBand_Rate fills this field with ViewUtil.parseDecimal, unlike the
			// integer periods, so its text form follows that parser's result type.
			Rate = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.BollingerBand_Rate) );
		}
		return Rate;
	}
	//====================================================================================	
	
	//====================================================================================
	public void getChartConfig(MTSChartView _p_Chart) {
		// Writes 0 into the period of every moving average whose check is off, and the period
		// parsed from m_MoveValue for every checked one, then hands the whole config to the chart.
		// This changes m_ChartConfig itself, so a zeroed period stays 0 only while the line is
		// unchecked. m_MoveValue keeps its text and is not touched. m_MoveCheck and m_ChartConfig
		// are used without a null check, so InitValue must have run.
		if( !m_MoveCheck[0] ) {
			m_ChartConfig.MA1_Period = 0;
		} else {
			m_ChartConfig.MA1_Period = ViewUtil.parseInt( m_MoveValue.get(0) );
		}
		
		if( !m_MoveCheck[1] ) {
			m_ChartConfig.MA2_Period = 0;
		} else {
			m_ChartConfig.MA2_Period = ViewUtil.parseInt( m_MoveValue.get(1) );
		}
		
		if( !m_MoveCheck[2] ) {
			m_ChartConfig.MA3_Period = 0;
		} else {
			m_ChartConfig.MA3_Period = ViewUtil.parseInt( m_MoveValue.get(2) );
		}
		
		if( !m_MoveCheck[3] ) {
			m_ChartConfig.MA4_Period = 0;
		} else {
			m_ChartConfig.MA4_Period = ViewUtil.parseInt( m_MoveValue.get(3) );
		}
		
		if( !m_MoveCheck[4] ) {
			m_ChartConfig.MA5_Period = 0;
		} else {
			m_ChartConfig.MA5_Period = ViewUtil.parseInt( m_MoveValue.get(4) );
		}
		
		if( !m_MoveCheck[5] ) {
			m_ChartConfig.MA6_Period = 0;
		} else {
			m_ChartConfig.MA6_Period = ViewUtil.parseInt( m_MoveValue.get(5) );
		}
		_p_Chart.SetConfig(m_ChartConfig);
	}
	//====================================================================================	
	
	//====================================================================================
	public String getChartOption(String _pName, int _nRow1, int _nRow2) {
		// Builds the option text for SetChartParam from const_.S4 fragments, _pName and today's
		// date. The branch depends on getPeriod(_nRow1): 4 (row 4) inserts a minute value, 0 (any
		// row outside 0 to 4, such as 5) inserts a tick value, and any other period adds neither.
		// For example, row 4 with _nRow2 = 1 appends m_RealMinuteValue.get(1), the second checked
		// minute slot.
		String chartOption = "";
		
		if(getPeriod(_nRow1) == 4) {
			chartOption = "";
			chartOption += const_.S4(9481);
			chartOption += _pName;
			chartOption += const_.S4(9480);
			chartOption += getTodayDate();
			chartOption += const_.S4(9478);
			// _nRow2 indexes the filtered real list, so it must be below the number of checked
			// minute slots, or get() throws IndexOutOfBoundsException.
			chartOption += m_RealMinuteValue.get(_nRow2);
			chartOption += const_.S4(9479);
		} else {
			// The value 0 comes only from rows that getPeriod does not list, so this branch covers
			// rows such as 5, which getGid still maps to a gid.
			if(getPeriod(_nRow1) == 0) {
				chartOption = "";
				chartOption += const_.S4(9481);
				chartOption += _pName;
				chartOption += const_.S4(9480);
				chartOption += getTodayDate();
				chartOption += const_.S4(9478);
				// Same insertion for ticks, read from the filtered m_RealTicValue with the same
				// index limit.
				chartOption += m_RealTicValue.get(_nRow2);
				chartOption += const_.S4(9479);
			} else {
				// Rows 0 to 3 end right after the date and the closing fragment, with no extra
				// segment.
				chartOption = "";
				chartOption += const_.S4(9481);
				chartOption += _pName;
				chartOption += const_.S4(9480);
				chartOption += getTodayDate();
				chartOption += const_.S4(9479);
			}
		}
		
		return chartOption;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getCode() {
		// Returns the jongmok code for separators 0, 1 and 3, the upjong code for 2, and null for
		// any other value.
		String code = null;
		
		if( (m_Seperator == 0) || (m_Seperator == 1) || (m_Seperator == 3) ) {
			code = m_JongmokCode;
		} else {
			if( (m_Seperator == 2) ) {
				code = m_UpjongCode;
			} 
		}
		
		return code;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getEnvelope_Percent() {
		String Percent = null;
		
		if( m_ChartConfig != null ) {
			Percent = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.Envelope_Percent) );
		}
		return Percent;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getEnvelope_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.Envelope_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getEstrangementRatio1_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.EstrangementRatio1_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getEstrangementRatio2_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.EstrangementRatio2_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getEstrangementRatio3_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.EstrangementRatio3_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public int getGid(int _nRow1) {
		// Maps a row to a gid from one of three ranges picked by m_Seperator: 3001 to 3006 for
		// separators 0 and 1, 3031 to 3036 for 2, and 3011 to 3016 for 3. Within a range, rows 0
		// to 3 take the base plus 3 to 6, row 4 the base plus 2 and row 5 the base plus 1. For
		// example, separator 2 with row 4 gives 3032. Other rows or separators give 0.
		int gid= 0;
		
		if((m_Seperator == 0) || (m_Seperator == 1)) {
			switch(_nRow1) {
			case 0:
				gid = 3003;
				break;
			case 1:
				gid = 3004;
				break;
			case 2:
				gid = 3005;
				break;
			case 3:
				gid = 3006;
				break;
			case 4:
				gid = 3002;
				break;
			case 5:
				gid = 3001;
				break;
			}
		} else {
			if(m_Seperator == 2) {
				switch(_nRow1) {
				case 0:
					gid = 3033;
					break;
				case 1:
					gid = 3034;
					break;
				case 2:
					gid = 3035;
					break;
				case 3:
					gid = 3036;
					break;
				case 4:
					gid = 3032;
					break;
				case 5:
					gid = 3031;
					break;
				}
			} else {
				if(m_Seperator == 3) {
					switch(_nRow1) {
					case 0:
						gid = 3013;
						break;
					case 1:
						gid = 3014;
						break;
					case 2:
						gid = 3015;
						break;
					case 3:
						gid = 3016;
						break;
					case 4:
						gid = 3012;
						break;
					case 5:
						gid = 3011;
						break;
					}
				} 
			}
		}			
		return gid;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getIchmoku_Long_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.Ichmoku_Long_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getIchmoku_Mid_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.Ichmoku_Mid_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getIchmoku_Short_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.Ichmoku_Short_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getJipyoArray(int _index) {
		// Valid indexes are 0 to 4. Indexes at or above JIPYOARRAYSIZE return null.
		if(_index >= JIPYOARRAYSIZE) {
			return null;
		}
		
		return m_JipyoArray.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public boolean getJipyoCheck(int _index) {
		// This reads the array directly, so an index outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException rather than returning a default.
		return m_JipyoCheck[_index];
	}
	//====================================================================================	
	
	//====================================================================================
	public String getJongmok() {
		return m_JongmokCode;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getJongmokName() {
		return m_JongmokName;
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineColorBB(int _index) {
		// Indexes at or above 3 return Color.BLACK instead of reading the list. The EV, IM and MA
		// colour getters do the same with limits 3, 5 and 6, and the width getters below return 0
		// past the same limits.
		if(_index >= 3) {
			return Color.BLACK;
		}
		
		return m_LineColorBB.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineColorEV(int _index) {
		if(_index >= 3) {
			return Color.BLACK;
		}
		
		return m_LineColorEV.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineColorIM(int _index) {
		if(_index >= 5) {
			return Color.BLACK;
		}
		
		return m_LineColorIM.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineColorMA(int _index) {
		if(_index >= 6) {
			return Color.BLACK;
		}
		
		return m_LineColorMA.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineWidthBB(int _index) {
		if(_index >= 3) {
			return 0;
		}
		
		return m_LineWidthBB.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineWidthEV(int _index) {
		if(_index >= 3) {
			return 0;
		}
		
		return m_LineWidthEV.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineWidthIM(int _index) {
		if(_index >= 5) {
			return 0;
		}
		
		return m_LineWidthIM.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public int getLineWidthMA(int _index) {
		if(_index >= 6) {
			return 0;
		}
		
		return m_LineWidthMA.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public void getLoadSettingData(int _nFolderID, int _nViewIndex) {
	    // Restores the saved state of one view from the store returned for that folder ID and view
	    // index.
	    PrefsHelper prefs = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetViewConfig(_nFolderID, _nViewIndex);
    
	    // If the stored flag is false, the method returns before changing anything, leaving
	    // whatever InitValue or earlier calls set.
	    if( prefs.getBoolean(const_.S4(9482)) == false ) {
	    	return;
	    }
	    
	    // Checks are applied first through the range-guarded setters, then the move values.
	    // setMoveValue also writes each MA period into m_ChartConfig.
	    setOverlayCheck(0, prefs.getBoolean(const_.S4(9483)));
	    setOverlayCheck(1, prefs.getBoolean(const_.S4(9484)));
	    setOverlayCheck(2, prefs.getBoolean(const_.S4(9485)));
	    setOverlayCheck(3, prefs.getBoolean(const_.S4(9486)));
	    setOverlayCheck(4, prefs.getBoolean(const_.S4(9487)));
	    
	    setJipyoCheck(0, prefs.getBoolean(const_.S4(9488)));
	    setJipyoCheck(1, prefs.getBoolean(const_.S4(9489)));
	    setJipyoCheck(2, prefs.getBoolean(const_.S4(9490)));
	    setJipyoCheck(3, prefs.getBoolean(const_.S4(9491)));
	    setJipyoCheck(4, prefs.getBoolean(const_.S4(9492)));
	    
	    setMoveCheck(0, prefs.getBoolean(const_.S4(9493)));
	    setMoveCheck(1, prefs.getBoolean(const_.S4(9494)));
	    setMoveCheck(2, prefs.getBoolean(const_.S4(9495)));
	    setMoveCheck(3, prefs.getBoolean(const_.S4(9496)));
	    setMoveCheck(4, prefs.getBoolean(const_.S4(9497)));
	    setMoveCheck(5, prefs.getBoolean(const_.S4(9498)));

	    setMoveValue(0, prefs.getString(const_.S4(9499)));
	    setMoveValue(1, prefs.getString(const_.S4(9500)));
	    setMoveValue(2, prefs.getString(const_.S4(9501)));
	    setMoveValue(3, prefs.getString(const_.S4(9502)));
	    setMoveValue(4, prefs.getString(const_.S4(9503)));
	    setMoveValue(5, prefs.getString(const_.S4(9504)));
	    
	    // The MA, BB, IM and EV styles are read from one of two key sets chosen by
	    // MTSChartView.getThemeChartStyle(): 0 picks the first set and any other value the second,
	    // the same split setSaveSettingData writes with. These getInt calls pass an explicit
	    // colour or width as the second argument, unlike the other int reads in this method.
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
		    // Each colour argument is built with Color.argb and alpha 255, giving an opaque ARGB
		    // int. The MA colours are the same under both styles, and only the keys differ.
		    setLineColorMA(0, prefs.getInt(const_.S4(9505), Color.argb(255, 255, 127, 0)));
		    setLineColorMA(1, prefs.getInt(const_.S4(9506), Color.argb(255, 0, 255, 0)));
		    setLineColorMA(2, prefs.getInt(const_.S4(9507), Color.argb(255, 0, 255, 255)));
		    setLineColorMA(3, prefs.getInt(const_.S4(9508), Color.argb(255, 219, 27, 180)));
		    setLineColorMA(4, prefs.getInt(const_.S4(9509), Color.argb(255, 12, 155, 58)));
		    setLineColorMA(5, prefs.getInt(const_.S4(9510), Color.argb(255, 10, 165, 206)));
		    
		    setLineWidthMA(0, prefs.getInt(const_.S4(9511), 0));
		    setLineWidthMA(1, prefs.getInt(const_.S4(9512), 0));
		    setLineWidthMA(2, prefs.getInt(const_.S4(9513), 0));
		    setLineWidthMA(3, prefs.getInt(const_.S4(9514), 0));
		    setLineWidthMA(4, prefs.getInt(const_.S4(9515), 0));
		    setLineWidthMA(5, prefs.getInt(const_.S4(9516), 0));
	    } else {
		    setLineColorMA(0, prefs.getInt(const_.S4(9517), Color.argb(255, 255, 127, 0)));
		    setLineColorMA(1, prefs.getInt(const_.S4(9518), Color.argb(255, 0, 255, 0)));
		    setLineColorMA(2, prefs.getInt(const_.S4(9519), Color.argb(255, 0, 255, 255)));
		    setLineColorMA(3, prefs.getInt(const_.S4(9520), Color.argb(255, 219, 27, 180)));
		    setLineColorMA(4, prefs.getInt(const_.S4(9521), Color.argb(255, 12, 155, 58)));
		    setLineColorMA(5, prefs.getInt(const_.S4(9522), Color.argb(255, 10, 165, 206)));
		    
		    setLineWidthMA(0, prefs.getInt(const_.S4(9523), 0));
		    setLineWidthMA(1, prefs.getInt(const_.S4(9524), 0));
		    setLineWidthMA(2, prefs.getInt(const_.S4(9525), 0));
		    setLineWidthMA(3, prefs.getInt(const_.S4(9526), 0));
		    setLineWidthMA(4, prefs.getInt(const_.S4(9527), 0));
		    setLineWidthMA(5, prefs.getInt(const_.S4(9528), 0));
	    }
	    
	    // For BB the two styles pass different colours; the widths are 1 in both.
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
		    setLineColorBB(0, prefs.getInt(const_.S4(9529), Color.argb(255, 213, 10, 231)));
		    setLineColorBB(1, prefs.getInt(const_.S4(9530), Color.argb(255, 233, 0, 0)));
		    setLineColorBB(2, prefs.getInt(const_.S4(9531), Color.argb(255, 12, 170, 189)));
		    
		    setLineWidthBB(0, prefs.getInt(const_.S4(9532), 1));
		    setLineWidthBB(1, prefs.getInt(const_.S4(9533), 1));
		    setLineWidthBB(2, prefs.getInt(const_.S4(9534), 1));
	    } else {
		    setLineColorBB(0, prefs.getInt(const_.S4(9535), Color.argb(255, 255, 223, 86)));
		    setLineColorBB(1, prefs.getInt(const_.S4(9536), Color.argb(255, 255, 105, 182)));
		    setLineColorBB(2, prefs.getInt(const_.S4(9537), Color.argb(255, 133, 238, 142)));
		    
		    setLineWidthBB(0, prefs.getInt(const_.S4(9538), 1));
		    setLineWidthBB(1, prefs.getInt(const_.S4(9539), 1));
		    setLineWidthBB(2, prefs.getInt(const_.S4(9540), 1));
	    }
	    
	    // The IM colours are identical for both styles, and only the keys differ.
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
		    setLineColorIM(0, prefs.getInt(const_.S4(9541), Color.argb(255, 10, 154, 132)));
		    setLineColorIM(1, prefs.getInt(const_.S4(9542), Color.argb(255, 120, 120, 120)));
		    setLineColorIM(2, prefs.getInt(const_.S4(9543), Color.argb(255, 167, 31, 223)));
		    setLineColorIM(3, prefs.getInt(const_.S4(9544), Color.argb(255, 247, 162, 106)));
		    setLineColorIM(4, prefs.getInt(const_.S4(9545), Color.argb(255, 106, 139, 239)));
		    
		    // The IM widths passed alternate 0, 1, 0, 1, 1 in slot order under both styles.
		    setLineWidthIM(0, prefs.getInt(const_.S4(9546), 0));
		    setLineWidthIM(1, prefs.getInt(const_.S4(9547), 1));
		    setLineWidthIM(2, prefs.getInt(const_.S4(9548), 0));
		    setLineWidthIM(3, prefs.getInt(const_.S4(9549), 1));
		    setLineWidthIM(4, prefs.getInt(const_.S4(9550), 1));
	    } else {
		    setLineColorIM(0, prefs.getInt(const_.S4(9551), Color.argb(255, 10, 154, 132)));
		    setLineColorIM(1, prefs.getInt(const_.S4(9552), Color.argb(255, 120, 120, 120)));
		    setLineColorIM(2, prefs.getInt(const_.S4(9553), Color.argb(255, 167, 31, 223)));
		    setLineColorIM(3, prefs.getInt(const_.S4(9554), Color.argb(255, 247, 162, 106)));
		    setLineColorIM(4, prefs.getInt(const_.S4(9555), Color.argb(255, 106, 139, 239)));
		    
		    setLineWidthIM(0, prefs.getInt(const_.S4(9556), 0));
		    setLineWidthIM(1, prefs.getInt(const_.S4(9557), 1));
		    setLineWidthIM(2, prefs.getInt(const_.S4(9558), 0));
		    setLineWidthIM(3, prefs.getInt(const_.S4(9559), 1));
		    setLineWidthIM(4, prefs.getInt(const_.S4(9560), 1));
	    }
	    
	    // EV passes the same three colours and width 1 under both styles.
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
		    setLineColorEV(0, prefs.getInt(const_.S4(9561), Color.argb(255, 213, 10, 231)));
		    setLineColorEV(1, prefs.getInt(const_.S4(9562), Color.argb(255, 233, 0, 0)));
		    setLineColorEV(2, prefs.getInt(const_.S4(9563), Color.argb(255, 12, 170, 189)));
		    
		    setLineWidthEV(0, prefs.getInt(const_.S4(9564), 1));
		    setLineWidthEV(1, prefs.getInt(const_.S4(9565), 1));
		    setLineWidthEV(2, prefs.getInt(const_.S4(9566), 1));
	    } else {
		    setLineColorEV(0, prefs.getInt(const_.S4(9567), Color.argb(255, 213, 10, 231)));
		    setLineColorEV(1, prefs.getInt(const_.S4(9568), Color.argb(255, 233, 0, 0)));
		    setLineColorEV(2, prefs.getInt(const_.S4(9569), Color.argb(255, 12, 170, 189)));
		    
		    setLineWidthEV(0, prefs.getInt(const_.S4(9570), 1));
		    setLineWidthEV(1, prefs.getInt(const_.S4(9571), 1));
		    setLineWidthEV(2, prefs.getInt(const_.S4(9572), 1));
	    }
	    
	    // Minute checks and values are loaded before the real list is rebuilt. The rebuild reads
	    // both, so moving it above them would filter stale data.
	    setMinuteCheck(0, prefs.getBoolean(const_.S4(9573)));
	    setMinuteCheck(1, prefs.getBoolean(const_.S4(9574)));
	    setMinuteCheck(2, prefs.getBoolean(const_.S4(9575)));
	    setMinuteCheck(3, prefs.getBoolean(const_.S4(9576)));
	    setMinuteCheck(4, prefs.getBoolean(const_.S4(9577)));
	    setMinuteCheck(5, prefs.getBoolean(const_.S4(9578)));
	    setMinuteCheck(6, prefs.getBoolean(const_.S4(9579)));
	    setMinuteCheck(7, prefs.getBoolean(const_.S4(9580)));

	    setMinuteValue(0, prefs.getString(const_.S4(9581)));
	    setMinuteValue(1, prefs.getString(const_.S4(9582)));
	    setMinuteValue(2, prefs.getString(const_.S4(9583)));
	    setMinuteValue(3, prefs.getString(const_.S4(9584)));
	    setMinuteValue(4, prefs.getString(const_.S4(9585)));
	    setMinuteValue(5, prefs.getString(const_.S4(9586)));
	    setMinuteValue(6, prefs.getString(const_.S4(9587)));
	    setMinuteValue(7, prefs.getString(const_.S4(9588)));

	    // For example, if only slots 0, 2 and 7 are checked, m_RealMinuteValue becomes the values
	    // of slots 0, 2 and 7, and getChartOption with _nRow2 = 2 picks the slot-7 value.
	    m_RealMinuteValue.clear();
	    for (int i = 0; i < MINUTEARRAYSIZE; i++) {
			if (getMinuteCheck(i)) {
				m_RealMinuteValue.add(m_MinuteValue.get(i));
			}
		}
	    
	    setTicCheck(0, prefs.getBoolean(const_.S4(9589)));
	    setTicCheck(1, prefs.getBoolean(const_.S4(9590)));
	    setTicCheck(2, prefs.getBoolean(const_.S4(9591)));
	    setTicCheck(3, prefs.getBoolean(const_.S4(9592)));
	    setTicCheck(4, prefs.getBoolean(const_.S4(9593)));
	    setTicCheck(5, prefs.getBoolean(const_.S4(9594)));
	    setTicCheck(6, prefs.getBoolean(const_.S4(9595)));
	    setTicCheck(7, prefs.getBoolean(const_.S4(9596)));
	    
	    setTicValue(0, prefs.getString(const_.S4(9597)));
	    setTicValue(1, prefs.getString(const_.S4(9598)));
	    setTicValue(2, prefs.getString(const_.S4(9599)));
	    setTicValue(3, prefs.getString(const_.S4(9600)));
	    setTicValue(4, prefs.getString(const_.S4(9601)));
	    setTicValue(5, prefs.getString(const_.S4(9602)));
	    setTicValue(6, prefs.getString(const_.S4(9603)));
	    setTicValue(7, prefs.getString(const_.S4(9604)));

	    // Same filtering for ticks, again after the checks and values are in place.
	    m_RealTicValue.clear();
	    for (int i = 0; i < TICARRAYSIZE; i++) {
			if (getTicCheck(i)) {
				m_RealTicValue.add(m_TicValue.get(i));
			}
		}
	    
	    // Indicator parameters go through the text setters, which map empty text with
	    // setNullSpaceToZeroString before parsing.
	    if( m_ChartConfig != null ) { 
		    setBollingerBand_Period(prefs.getString(const_.S4(9605)));
		    setBollingerBand_Rate(prefs.getString(const_.S4(9606)));
		    setPriceVolume_BlockCount(prefs.getString(const_.S4(9607)));
		    setIchmoku_Short_Period(prefs.getString(const_.S4(9608)));
		    setIchmoku_Mid_Period(prefs.getString(const_.S4(9609)));
		    setIchmoku_Long_Period(prefs.getString(const_.S4(9610)));
		    setEnvelope_Period(prefs.getString(const_.S4(9611)));
		    setEnvelope_Percent(prefs.getString(const_.S4(9612)));
		    setMACD_Short_Period(prefs.getString(const_.S4(9613)));
		    setMACD_Long_Period(prefs.getString(const_.S4(9614)));
		    setMACD_Signal(prefs.getString(const_.S4(9615)));
		    setStochasticsSlow_F_Period(prefs.getString(const_.S4(9616)));
		    setStochasticsSlow_K_Period(prefs.getString(const_.S4(9617)));
		    setStochasticsSlow_D_Period(prefs.getString(const_.S4(9618)));
		    setRSI_Period(prefs.getString(const_.S4(9619)));
		    setEstrangementRatio1_Period(prefs.getString(const_.S4(9620)));
		    setEstrangementRatio2_Period(prefs.getString(const_.S4(9621)));
		    setEstrangementRatio3_Period(prefs.getString(const_.S4(9622)));
	    }
	    
	    // Plain ints and strings follow with no validation. The m_Seperator value read here steers
	    // getCode, getName and getGid afterwards.
	    m_Seperator = prefs.getInt(const_.S4(9623));
	    m_selectedDayComboIdx = prefs.getInt(const_.S4(9624));
	    m_selectedMinComboIdx = prefs.getInt(const_.S4(9625));
	    m_selectedTickComboIdx = prefs.getInt(const_.S4(9626));
	    
	    setJongmok(prefs.getString(const_.S4(9627)));
	    setJongmokName(prefs.getString(const_.S4(9628)));
	    setUpjong(prefs.getString(const_.S4(9629)));
	    setUpjongName(prefs.getString(const_.S4(9630)));
	    
	    m_Scale = prefs.getInt(const_.S4(9631));
	    
	    m_CurrentBojo = prefs.getInt(const_.S4(9632));
	    
	    // The counts and remembered indexes are restored as stored, independent of the check
	    // arrays loaded above.
	    m_OverlayCount = prefs.getInt(const_.S4(9633));
	    m_OverlayCheckedIdx1 = prefs.getInt(const_.S4(9634));
	    m_OverlayCheckedIdx2 = prefs.getInt(const_.S4(9635));
	    
	    m_SupportCount = prefs.getInt(const_.S4(9636));
	    m_SupportCheckedIdx1 = prefs.getInt(const_.S4(9637));
	    m_SupportCheckedIdx2 = prefs.getInt(const_.S4(9638));
	    m_SupportCheckedIdx3 = prefs.getInt(const_.S4(9639));
	}
	//====================================================================================	
	
	//====================================================================================
	public String getMACD_Long_Period() {
		// The MACD getters follow the common getter pattern and return null when m_ChartConfig is
		// null.
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.MACD_Long_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getMACD_Short_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.MACD_Short_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getMACD_Signal() {
		String Signal = null;
		
		if( m_ChartConfig != null ) {
			Signal = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.MACD_Signal) );
		}
		return Signal;
	}
	//====================================================================================	
	
	//====================================================================================
	public boolean getMinuteCheck(int _index) {
		return m_MinuteCheck[_index];
	}
	//====================================================================================	
	
	//====================================================================================
	public String getMinuteValue(int _index) {
		// Reads the full slot list, not the filtered one, so a slot number refers to the same slot
		// whatever is checked.
		if(_index >= MINUTEARRAYSIZE) {
			return null;
		}
		
		return m_MinuteValue.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public boolean getMoveCheck(int _index) {
		return m_MoveCheck[_index];
	}
	//====================================================================================	
	
	//====================================================================================
	public String getMoveValue(int _index) {
		if(_index >= MOVEARRAYSIZE) {
			return null;
		}
		
		// Unlike the minute and tick getters, this turns the const_.S4(9475) text back into an
		// empty string. setSaveSettingData stores that form, and setMoveValue maps an empty value
		// forward again on load.
		return setZeroStringToNullSpace(m_MoveValue.get(_index));
	}
	//====================================================================================	
	
	//====================================================================================
	public String getName() {
		// Returns the jongmok name for separators 0 and 1, the upjong name for 2, the jongmok code
		// for 3, and null for any other value.
		String name = null;
		
		if( (m_Seperator == 0) || (m_Seperator == 1) ) {
			name = m_JongmokName;
		} else {
			if( (m_Seperator == 2) ) {
				name = m_UpjongName;
			} else {
				if( (m_Seperator == 3) ) {
					name = m_JongmokCode;
				}
			}
		}
		
		return name;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getOverlayArray(int _index) {
		if(_index >= OVERLAYARRAYSIZE) {
			return null;
		}
		
		return m_OverlayArray.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public boolean getOverlayCheck(int _index) {
		return m_OverlayCheck[_index];
	}
	//====================================================================================	
	
	//====================================================================================
	// combines the checked overlays into a bit mask for the chart view
	public int getOverlayIndicator() {
		// The weights are not in index order: entry 2 adds 16 and entry 4 adds 4. With the default
		// checks (0 and 1 on) the result is 1 + 2 = 3, and checking entry 2 as well gives 19.
		int indicator = 0;
		if( getOverlayCheck(0) ) indicator += 1;
		if( getOverlayCheck(1) ) indicator += 2;
		if( getOverlayCheck(2) ) indicator += 16;
		if( getOverlayCheck(3) ) indicator += 8;
		if( getOverlayCheck(4) ) indicator += 4;
		
		return indicator;
	}
	//====================================================================================	
	
	//====================================================================================
	public int getPeriod(int _nRow1) {
		// Maps a row to the period code given to SetChartParam: rows 0 to 4 give 3, 2, 1, 7 and 4.
		// Any other row gives 0, which getChartOption treats as the tick case.
		int period = 0;
		
		switch(_nRow1) {
		case 0:
			period = 3;
			break;
		case 1:
			period = 2;
			break;
		case 2:
			period = 1;
			break;
		case 3:
			period = 7;
			break;
		case 4:
			period = 4;
			break;
		}
		
		return period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getPriceVolume_BlockCount() {
		// Block count follows the common getter pattern; its setter parses with parseInt.
		String Count = null;
		
		if( m_ChartConfig != null ) {
			Count = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.PriceVolume_BlockCount) );
		}
		return Count;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getRSI_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.RSI_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getStochasticsSlow_D_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.StochasticsSlow_D_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getStochasticsSlow_F_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.StochasticsSlow_F_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getStochasticsSlow_K_Period() {
		String Period = null;
		
		if( m_ChartConfig != null ) {
			Period = setZeroStringToNullSpace( String.valueOf(m_ChartConfig.StochasticsSlow_K_Period) );
		}
		return Period;
	}
	//====================================================================================	
	
	//====================================================================================
	public boolean getTicCheck(int _index) {
		return m_TicCheck[_index];
	}
	//====================================================================================	
	
	//====================================================================================
	public String getTicValue(int _index) {
		if(_index >= TICARRAYSIZE) {
			return null;
		}
		
		return m_TicValue.get(_index);
	}
	//====================================================================================	
	
	//====================================================================================
	public String getTodayDate() {
		// Builds today's date from a new GregorianCalendar in the default time zone.
		// Calendar.MONTH is zero-based, hence the + 1, so March gives 3. The pattern from
		// const_.S4(9640) receives the year, month and day in that order.
		String date = null;
		Calendar calendar = new GregorianCalendar();
		
		Object[] objects = new Object[] { calendar.get(Calendar.YEAR),
				  						  calendar.get(Calendar.MONTH) + 1,
				  						  calendar.get(Calendar.DAY_OF_MONTH) };
		date = String.format(const_.S4(9640), objects);
		
		return date;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getUpjong() {
		return m_UpjongCode;
	}
	//====================================================================================	
	
	//====================================================================================
	public String getUpjongName() {
		return m_UpjongName;
	}
	//====================================================================================	
	
	//====================================================================================
	public void initBollingerBand() {
		// Resets only the BB period and rate in m_ChartConfig from a new default config, and does
		// nothing when m_ChartConfig is null. The BB line colours and widths are reset separately
		// by InitLineBB.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.BollingerBand_Period = config.BollingerBand_Period;
			m_ChartConfig.BollingerBand_Rate = config.BollingerBand_Rate;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initEnvelope() {
		// Resets the two envelope fields the same way. InitLineEV handles the EV line styles.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.Envelope_Percent = config.Envelope_Percent;
			m_ChartConfig.Envelope_Period = config.Envelope_Period;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initEstrangementRatio() {
		if( m_ChartConfig != null ) { 
			// Resets all three ratio periods together from one default object.
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.EstrangementRatio1_Period = config.EstrangementRatio1_Period;
			m_ChartConfig.EstrangementRatio2_Period = config.EstrangementRatio2_Period;
			m_ChartConfig.EstrangementRatio3_Period = config.EstrangementRatio3_Period;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initICHMOKU() {
		// Resets the short, mid and long periods together, so none of them keeps an edited value.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.Ichmoku_Short_Period = config.Ichmoku_Short_Period;
			m_ChartConfig.Ichmoku_Mid_Period = config.Ichmoku_Mid_Period;
			m_ChartConfig.Ichmoku_Long_Period = config.Ichmoku_Long_Period;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initMACD() {
		// Resets the short and long periods and the signal to their defaults in one call.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.MACD_Short_Period = config.MACD_Short_Period;
			m_ChartConfig.MACD_Long_Period = config.MACD_Long_Period;
			m_ChartConfig.MACD_Signal = config.MACD_Signal;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initPriceVolume_BlockCount() {
		// Only the block count is reset.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.PriceVolume_BlockCount = config.PriceVolume_BlockCount;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initRSI() {
		// Only the RSI period is reset.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.RSI_Period = config.RSI_Period;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void initStochasticsSlow() {
		// Resets the three slow-stochastic periods (D, F and K) together.
		if( m_ChartConfig != null ) { 
			MTSChartConfig config = new MTSChartConfig();
			m_ChartConfig.StochasticsSlow_D_Period = config.StochasticsSlow_D_Period;
			m_ChartConfig.StochasticsSlow_F_Period = config.StochasticsSlow_F_Period;
			m_ChartConfig.StochasticsSlow_K_Period = config.StochasticsSlow_K_Period;
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setBollingerBand_Period(String _period) {
		if( m_ChartConfig != null ) {
			// The text setters share one pattern: empty text is first mapped by
			// setNullSpaceToZeroString, then parsed by ViewUtil.parseInt, and nothing happens when
			// m_ChartConfig is null. A null argument throws NullPointerException inside
			// setNullSpaceToZeroString before any field changes.
			m_ChartConfig.BollingerBand_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setBollingerBand_Rate(String _rate) {
		if( m_ChartConfig != null ) {
			// The rate is parsed with ViewUtil.parseDecimal, as Envelope_Percent is. The other
			// parameter setters shown use parseInt.
			m_ChartConfig.BollingerBand_Rate = ViewUtil.parseDecimal( setNullSpaceToZeroString(_rate) );
		}
	}
	//====================================================================================	
		
	//====================================================================================
	public void setChartParam(MTSChartView _p_Chart, String _pName, int _nRow1, int _nRow2) {
		// getChartConfig runs first, so the chart receives the config, with the periods of
		// unchecked MA slots zeroed, before the overlay mask, indicators and period parameters are
		// set. With fresh defaults, separator 0 and row 0, the calls are SetOverlayIndicator(3),
		// SetIndicators(1, 2, 3, 0) and SetChartParam(3, 3003, option text).
		getChartConfig(_p_Chart);

		_p_Chart.SetOverlayIndicator(getOverlayIndicator());
		_p_Chart.SetIndicators(getBojoParam(m_SupportCheckedIdx1), getBojoParam(m_SupportCheckedIdx2), getBojoParam(m_SupportCheckedIdx3), m_CurrentBojo);
		// The same _nRow1 drives the period, the gid and the option text. _nRow2 matters only for
		// the minute and tick rows.
		_p_Chart.SetChartParam(getPeriod(_nRow1), getGid(_nRow1), getChartOption(_pName, _nRow1, _nRow2));
	}
	//====================================================================================	
	
	//====================================================================================
	public void setEnvelope_Percent(String _percent) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.Envelope_Percent = ViewUtil.parseDecimal( setNullSpaceToZeroString(_percent) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setEnvelope_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.Envelope_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setEstrangementRatio1_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.EstrangementRatio1_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setEstrangementRatio2_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.EstrangementRatio2_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setEstrangementRatio3_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.EstrangementRatio3_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setIchmoku_Long_Period(String _lPeriod) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.Ichmoku_Long_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_lPeriod) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setIchmoku_Mid_Period(String _mPeriod) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.Ichmoku_Mid_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_mPeriod) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setIchmoku_Short_Period(String _sPeriod) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.Ichmoku_Short_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_sPeriod) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setJipyoArray(int _index, String _pName) {
		if(_index >= JIPYOARRAYSIZE) {
			return;
		}
		
		m_JipyoArray.set(_index, _pName);
	}
	//====================================================================================	
	
	//====================================================================================
	public void setJipyoCheck(boolean[] _pArray) {
		// Copies the first five entries of _pArray. An array shorter than five throws
		// ArrayIndexOutOfBoundsException partway, after the earlier entries are already copied.
		for (int i = 0; i < JIPYOARRAYSIZE; i++) {
			m_JipyoCheck[i] = _pArray[i];
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setJipyoCheck(int _index, boolean _bUse) {
		// Indexes at or above JIPYOARRAYSIZE are ignored without any signal to the caller.
		if(_index >= JIPYOARRAYSIZE) {
			return;
		}
		
		m_JipyoCheck[_index] = _bUse;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setJongmok(String _pName) {
		// Stores the reference as given. getCode returns it for separators 0, 1 and 3, and getName
		// returns it for separator 3.
		m_JongmokCode = _pName;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setJongmokName(String _pName) {
		m_JongmokName = _pName;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineColorBB(int _index, int _color) {
		// Ignores indexes of 3 and up. Otherwise it replaces the list entry and, when
		// m_ChartConfig exists, the matching BB field, so the two copies stay equal. The EV, IM
		// and MA colour setters and all width setters below follow the same two steps with limits
		// 3, 5 and 6.
		if(_index >= 3) {
			return;
		}
		m_LineColorBB.set(_index, _color);
		
		if( m_ChartConfig != null ) {
			switch(_index) {
			case 0:
				m_ChartConfig.BB1_Color = _color;
				break;
			case 1:
				m_ChartConfig.BB2_Color = _color;
				break;
			case 2:
				m_ChartConfig.BB3_Color = _color;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineColorEV(int _index, int _color) {
		if(_index >= 3) {
			return;
		}
		m_LineColorEV.set(_index, _color);
		
		if( m_ChartConfig != null ) {
			switch(_index) {
			case 0:
				m_ChartConfig.EV1_Color = _color;
				break;
			case 1:
				m_ChartConfig.EV2_Color = _color;
				break;
			case 2:
				m_ChartConfig.EV3_Color = _color;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineColorIM(int _index, int _color) {
		if(_index >= 5) {
			return;
		}
		m_LineColorIM.set(_index, _color);
		
		if( m_ChartConfig != null ) {
			switch(_index) {
			case 0:
				m_ChartConfig.IM1_Color = _color;
				break;
			case 1:
				m_ChartConfig.IM2_Color = _color;
				break;
			case 2:
				m_ChartConfig.IM3_Color = _color;
				break;
			case 3:
				m_ChartConfig.IM4_Color = _color;
				break;
			case 4:
				m_ChartConfig.IM5_Color = _color;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineColorMA(int _index, int _color) {
		// The MA colour setter covers six slots. Index i writes MA(i+1)_Color, matching the order
		// InitValue added them in.
		if(_index >= 6) {
			return;
		}
		m_LineColorMA.set(_index, _color);
		
		if( m_ChartConfig != null ) { 
			switch(_index) {
			case 0:
				m_ChartConfig.MA1_Color = _color;
				break;
			case 1:
				m_ChartConfig.MA2_Color = _color;
				break;
			case 2:
				m_ChartConfig.MA3_Color = _color;
				break;
			case 3:
				m_ChartConfig.MA4_Color = _color;
				break;
			case 4:
				m_ChartConfig.MA5_Color = _color;
				break;
			case 5:
				m_ChartConfig.MA6_Color = _color;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineWidthBB(int _index, int _width) {
		// The width setters keep the list entry and the config width in step the same way; no
		// range check is made on the width value itself.
		if(_index >= 3) {
			return;
		}
		m_LineWidthBB.set(_index, _width);
		
		if( m_ChartConfig != null ) { 
			switch(_index) {
			case 0:
				m_ChartConfig.BB1_Width = _width;
				break;
			case 1:
				m_ChartConfig.BB2_Width = _width;
				break;
			case 2:
				m_ChartConfig.BB3_Width = _width;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineWidthEV(int _index, int _width) {
		if(_index >= 3) {
			return;
		}
		m_LineWidthEV.set(_index, _width);
		
		if( m_ChartConfig != null ) { 
			switch(_index) {
			case 0:
				m_ChartConfig.EV1_Width = _width;
				break;
			case 1:
				m_ChartConfig.EV2_Width = _width;
				break;
			case 2:
				m_ChartConfig.EV3_Width = _width;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineWidthIM(int _index, int _width) {
		if(_index >= 5) {
			return;
		}
		m_LineWidthIM.set(_index, _width);
		
		if( m_ChartConfig != null ) {
			switch(_index) {
			case 0:
				m_ChartConfig.IM1_Width = _width;
				break;
			case 1:
				m_ChartConfig.IM2_Width = _width;
				break;
			case 2:
				m_ChartConfig.IM3_Width = _width;
				break;
			case 3:
				m_ChartConfig.IM4_Width = _width;
				break;
			case 4:
				m_ChartConfig.IM5_Width = _width;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setLineWidthMA(int _index, int _width) {
		if(_index >= 6) {
			return;
		}
		m_LineWidthMA.set(_index, _width);
		
		if( m_ChartConfig != null ) { 
			switch(_index) {
			case 0:
				m_ChartConfig.MA1_Width = _width;
				break;
			case 1:
				m_ChartConfig.MA2_Width = _width;
				break;
			case 2:
				m_ChartConfig.MA3_Width = _width;
				break;
			case 3:
				m_ChartConfig.MA4_Width = _width;
				break;
			case 4:
				m_ChartConfig.MA5_Width = _width;
				break;
			case 5:
				m_ChartConfig.MA6_Width = _width;
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMACD_Long_Period(String _lPeriod) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.MACD_Long_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_lPeriod) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMACD_Short_Period(String _sPeriod) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.MACD_Short_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_sPeriod) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMACD_Signal(String _signal) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.MACD_Signal = ViewUtil.parseInt( setNullSpaceToZeroString(_signal) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMinuteCheck(int _index, boolean _bUse) {
		// Changes only the check. getLoadSettingData and setSaveSettingData refill
		// m_RealMinuteValue from the checks, so an option built before one of those still uses the
		// older filtered list.
		if(_index >= MINUTEARRAYSIZE) {
			return;
		}
		
		m_MinuteCheck[_index] = _bUse;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMinuteValue(int _index, String _pName) {
		// Stores the text as given, with no empty-string mapping, unlike setMoveValue.
		if(_index >= MINUTEARRAYSIZE) {
			return;
		}
		
		m_MinuteValue.set(_index, _pName);
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMoveCheck(int _index, boolean _bUse) {
		if(_index >= MOVEARRAYSIZE) {
			return;
		}
		
		m_MoveCheck[_index] = _bUse;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setMoveValue(int _index, String _pName) {
		if(_index >= MOVEARRAYSIZE) {
			return;
		}
		
		// The list gets the mapped text and the config period gets its parsed value, so both
		// copies agree. getChartConfig may later overwrite the period with 0 while the slot is
		// unchecked.
		m_MoveValue.set(_index, setNullSpaceToZeroString(_pName));
		
		if( m_ChartConfig != null ) { 
			switch(_index) {
			case 0:
				m_ChartConfig.MA1_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_pName) );
				break;
			case 1:
				m_ChartConfig.MA2_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_pName) );
				break;
			case 2:
				m_ChartConfig.MA3_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_pName) );
				break;
			case 3:
				m_ChartConfig.MA4_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_pName) );
				break;
			case 4:
				m_ChartConfig.MA5_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_pName) );
				break;
			case 5:
				m_ChartConfig.MA6_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_pName) );
				break;
			}
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setOverlayArray(int _index, String _pName) {
		if(_index >= OVERLAYARRAYSIZE) {
			return;
		}
		
		m_OverlayArray.set(_index, _pName);
	}
	//====================================================================================	
	
	//====================================================================================
	public void setOverlayCheck(boolean[] _pArray) {
		// Copies the first five entries of _pArray under the same length rule as the array form of
		// setJipyoCheck.
		for (int i = 0; i < OVERLAYARRAYSIZE; i++) {
			m_OverlayCheck[i] = _pArray[i];
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setOverlayCheck(int _index, boolean _bUse) {
		if(_index >= OVERLAYARRAYSIZE) {
			return;
		}
		
		m_OverlayCheck[_index] = _bUse;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setPriceVolume_BlockCount(String _pbc) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.PriceVolume_BlockCount = ViewUtil.parseInt( setNullSpaceToZeroString(_pbc) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setRSI_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.RSI_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setSaveSettingData(int _nFolderID, int _nViewIndex) {
	    // Writes the whole state to the store for one view. The keys and their order mirror
	    // getLoadSettingData, including the theme-style split.
	    PrefsHelper prefs = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetViewConfig(_nFolderID, _nViewIndex);
	    
	    // Sets the stored flag to true if it reads false; a flag already true is left as it is.
	    if( prefs.getBoolean(const_.S4(9641)) == false ) {
	    	prefs.putBoolean(const_.S4(9641), true);
	    }
	    
	    boolean tempBool;
	    tempBool = getOverlayCheck(0);
	    prefs.putBoolean(const_.S4(9642), tempBool);
	    tempBool = getOverlayCheck(1);
	    prefs.putBoolean(const_.S4(9643), tempBool);
	    tempBool = getOverlayCheck(2);
	    prefs.putBoolean(const_.S4(9644), tempBool);
	    tempBool = getOverlayCheck(3);
	    prefs.putBoolean(const_.S4(9645), tempBool);
	    tempBool = getOverlayCheck(4);
	    prefs.putBoolean(const_.S4(9646), tempBool);

	    tempBool = getJipyoCheck(0);
	    prefs.putBoolean(const_.S4(9647), tempBool);
	    tempBool = getJipyoCheck(1);
	    prefs.putBoolean(const_.S4(9648), tempBool);
	    tempBool = getJipyoCheck(2);
	    prefs.putBoolean(const_.S4(9649), tempBool);
	    tempBool = getJipyoCheck(3);
	    prefs.putBoolean(const_.S4(9650), tempBool);
	    tempBool = getJipyoCheck(4);
	    prefs.putBoolean(const_.S4(9651), tempBool);
	    
	    tempBool = getMoveCheck(0);
	    prefs.putBoolean(const_.S4(9652), tempBool);
	    tempBool = getMoveCheck(1);
	    prefs.putBoolean(const_.S4(9653), tempBool);
	    tempBool = getMoveCheck(2);
	    prefs.putBoolean(const_.S4(9654), tempBool);
	    tempBool = getMoveCheck(3);
	    prefs.putBoolean(const_.S4(9655), tempBool);
	    tempBool = getMoveCheck(4);
	    prefs.putBoolean(const_.S4(9656), tempBool);
	    tempBool = getMoveCheck(5);
	    prefs.putBoolean(const_.S4(9657), tempBool);
	    
	    String tempStr;
	    // Move values pass through getMoveValue, so text equal to const_.S4(9475) is written as an
	    // empty string.
	    tempStr = getMoveValue(0);
	    prefs.putString(const_.S4(9658), tempStr);
	    tempStr = getMoveValue(1);
	    prefs.putString(const_.S4(9659), tempStr);
	    tempStr = getMoveValue(2);
	    prefs.putString(const_.S4(9660), tempStr);
	    tempStr = getMoveValue(3);
	    prefs.putString(const_.S4(9661), tempStr);
	    tempStr = getMoveValue(4);
	    prefs.putString(const_.S4(9662), tempStr);
	    tempStr = getMoveValue(5);
	    prefs.putString(const_.S4(9663), tempStr);
	    
	    int tempInt;
	    // Style 0 writes one key set and any other style writes the other, the same split
	    // getLoadSettingData reads with.
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
	        tempInt = getLineColorMA(0);
	        prefs.putInt(const_.S4(9664), tempInt);
		    tempInt = getLineColorMA(1);
		    prefs.putInt(const_.S4(9665), tempInt);
		    tempInt = getLineColorMA(2);
		    prefs.putInt(const_.S4(9666), tempInt);
		    tempInt = getLineColorMA(3);
		    prefs.putInt(const_.S4(9667), tempInt);
		    tempInt = getLineColorMA(4);
		    prefs.putInt(const_.S4(9668), tempInt);
		    tempInt = getLineColorMA(5);
		    prefs.putInt(const_.S4(9669), tempInt);
		    
		    tempInt = getLineWidthMA(0);
		    prefs.putInt(const_.S4(9670), tempInt);
		    tempInt = getLineWidthMA(1);
		    prefs.putInt(const_.S4(9671), tempInt);
		    tempInt = getLineWidthMA(2);
		    prefs.putInt(const_.S4(9672), tempInt);
		    tempInt = getLineWidthMA(3);
		    prefs.putInt(const_.S4(9673), tempInt);
		    tempInt = getLineWidthMA(4);
		    prefs.putInt(const_.S4(9674), tempInt);
		    tempInt = getLineWidthMA(5);
		    prefs.putInt(const_.S4(9675), tempInt);
	    } else {
	        tempInt = getLineColorMA(0);
	        prefs.putInt(const_.S4(9676), tempInt);
		    tempInt = getLineColorMA(1);
		    prefs.putInt(const_.S4(9677), tempInt);
		    tempInt = getLineColorMA(2);
		    prefs.putInt(const_.S4(9678), tempInt);
		    tempInt = getLineColorMA(3);
		    prefs.putInt(const_.S4(9679), tempInt);
		    tempInt = getLineColorMA(4);
		    prefs.putInt(const_.S4(9680), tempInt);
		    tempInt = getLineColorMA(5);
		    prefs.putInt(const_.S4(9681), tempInt);
		    
		    tempInt = getLineWidthMA(0);
		    prefs.putInt(const_.S4(9682), tempInt);
		    tempInt = getLineWidthMA(1);
		    prefs.putInt(const_.S4(9683), tempInt);
		    tempInt = getLineWidthMA(2);
		    prefs.putInt(const_.S4(9684), tempInt);
		    tempInt = getLineWidthMA(3);
		    prefs.putInt(const_.S4(9685), tempInt);
		    tempInt = getLineWidthMA(4);
		    prefs.putInt(const_.S4(9686), tempInt);
		    tempInt = getLineWidthMA(5);
		    prefs.putInt(const_.S4(9687), tempInt);
	    }
	    
	    if( MTSChartView.getThemeChartStyle() == 0 ) { 
	        tempInt = getLineColorBB(0);
	        prefs.putInt(const_.S4(9688), tempInt);
		    tempInt = getLineColorBB(1);
		    prefs.putInt(const_.S4(9689), tempInt);
		    tempInt = getLineColorBB(2);
		    prefs.putInt(const_.S4(9690), tempInt);
		    
		    tempInt = getLineWidthBB(0);
		    prefs.putInt(const_.S4(9691), tempInt);
		    tempInt = getLineWidthBB(1);
		    prefs.putInt(const_.S4(9692), tempInt);
		    tempInt = getLineWidthBB(2);
		    prefs.putInt(const_.S4(9693), tempInt);
	    } else {
	        tempInt = getLineColorBB(0);
	        prefs.putInt(const_.S4(9694), tempInt);
		    tempInt = getLineColorBB(1);
		    prefs.putInt(const_.S4(9695), tempInt);
		    tempInt = getLineColorBB(2);
		    prefs.putInt(const_.S4(9696), tempInt);
		    
		    tempInt = getLineWidthBB(0);
		    prefs.putInt(const_.S4(9697), tempInt);
		    tempInt = getLineWidthBB(1);
		    prefs.putInt(const_.S4(9698), tempInt);
		    tempInt = getLineWidthBB(2);
		    prefs.putInt(const_.S4(9699), tempInt);
	    }
	    
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
	        tempInt = getLineColorIM(0);
	        prefs.putInt(const_.S4(9700), tempInt);
	        tempInt = getLineColorIM(1);
	        prefs.putInt(const_.S4(9701), tempInt);
	        tempInt = getLineColorIM(2);
	        prefs.putInt(const_.S4(9702), tempInt);
	        tempInt = getLineColorIM(3);
	        prefs.putInt(const_.S4(9703), tempInt);
	        tempInt = getLineColorIM(4);
	        prefs.putInt(const_.S4(9704), tempInt);
	        
	        tempInt = getLineWidthIM(0);
	        prefs.putInt(const_.S4(9705), tempInt);
	        tempInt = getLineWidthIM(1);
	        prefs.putInt(const_.S4(9706), tempInt);
	        tempInt = getLineWidthIM(2);
	        prefs.putInt(const_.S4(9707), tempInt);
	        tempInt = getLineWidthIM(3);
	        prefs.putInt(const_.S4(9708), tempInt);
	        tempInt = getLineWidthIM(4);
	        prefs.putInt(const_.S4(9709), tempInt);
	    } else {
	        tempInt = getLineColorIM(0);
	        prefs.putInt(const_.S4(9710), tempInt);
	        tempInt = getLineColorIM(1);
	        prefs.putInt(const_.S4(9711), tempInt);
	        tempInt = getLineColorIM(2);
	        prefs.putInt(const_.S4(9712), tempInt);
	        tempInt = getLineColorIM(3);
	        prefs.putInt(const_.S4(9713), tempInt);
	        tempInt = getLineColorIM(4);
	        prefs.putInt(const_.S4(9714), tempInt);
	        
	        tempInt = getLineWidthIM(0);
	        prefs.putInt(const_.S4(9715), tempInt);
	        tempInt = getLineWidthIM(1);
	        prefs.putInt(const_.S4(9716), tempInt);
	        tempInt = getLineWidthIM(2);
	        prefs.putInt(const_.S4(9717), tempInt);
	        tempInt = getLineWidthIM(3);
	        prefs.putInt(const_.S4(9718), tempInt);
	        tempInt = getLineWidthIM(4);
	        prefs.putInt(const_.S4(9719), tempInt);
	    }
	    
	    if( MTSChartView.getThemeChartStyle() == 0 ) {
	        tempInt = getLineColorEV(0);
	        prefs.putInt(const_.S4(9720), tempInt);
	        tempInt = getLineColorEV(1);
	        prefs.putInt(const_.S4(9721), tempInt);
	        tempInt = getLineColorEV(2);
	        prefs.putInt(const_.S4(9722), tempInt);
	        
	        tempInt = getLineWidthEV(0);
	        prefs.putInt(const_.S4(9723), tempInt);
	        tempInt = getLineWidthEV(1);
	        prefs.putInt(const_.S4(9724), tempInt);
	        tempInt = getLineWidthEV(2);
	        prefs.putInt(const_.S4(9725), tempInt);
	    } else {
	        tempInt = getLineColorEV(0);
	        prefs.putInt(const_.S4(9726), tempInt);
	        tempInt = getLineColorEV(1);
	        prefs.putInt(const_.S4(9727), tempInt);
	        tempInt = getLineColorEV(2);
	        prefs.putInt(const_.S4(9728), tempInt);
	        
	        tempInt = getLineWidthEV(0);
	        prefs.putInt(const_.S4(9729), tempInt);
	        tempInt = getLineWidthEV(1);
	        prefs.putInt(const_.S4(9730), tempInt);
	        tempInt = getLineWidthEV(2);
	        prefs.putInt(const_.S4(9731), tempInt);
	    }
	    
	    // Minute checks and values are written here, and m_RealMinuteValue is refilled from the
	    // current checks, so saving is one of the two points at which changed checks reach the
	    // filtered list.
	    tempBool = getMinuteCheck(0);
		prefs.putBoolean(const_.S4(9732), tempBool);
		tempBool = getMinuteCheck(1);
		prefs.putBoolean(const_.S4(9733), tempBool);
		tempBool = getMinuteCheck(2);
		prefs.putBoolean(const_.S4(9734), tempBool);
		tempBool = getMinuteCheck(3);
		prefs.putBoolean(const_.S4(9735), tempBool);
		tempBool = getMinuteCheck(4);
		prefs.putBoolean(const_.S4(9736), tempBool);
		tempBool = getMinuteCheck(5);
		prefs.putBoolean(const_.S4(9737), tempBool);
		tempBool = getMinuteCheck(6);
		prefs.putBoolean(const_.S4(9738), tempBool);
		tempBool = getMinuteCheck(7);
		prefs.putBoolean(const_.S4(9739), tempBool);
		
		tempStr = getMinuteValue(0);
		prefs.putString(const_.S4(9740), tempStr);
		tempStr = getMinuteValue(1);
		prefs.putString(const_.S4(9741), tempStr);
		tempStr = getMinuteValue(2);
		prefs.putString(const_.S4(9742), tempStr);
		tempStr = getMinuteValue(3);
		prefs.putString(const_.S4(9743), tempStr);
		tempStr = getMinuteValue(4);
		prefs.putString(const_.S4(9744), tempStr);
		tempStr = getMinuteValue(5);
		prefs.putString(const_.S4(9745), tempStr);
		tempStr = getMinuteValue(6);
		prefs.putString(const_.S4(9746), tempStr);
		tempStr = getMinuteValue(7);
		prefs.putString(const_.S4(9747), tempStr);
		
		m_RealMinuteValue.clear();
		for (int i = 0; i < MINUTEARRAYSIZE; i++) {
			if (getMinuteCheck(i)) {
				m_RealMinuteValue.add(m_MinuteValue.get(i));
			}
		}

		tempBool = getTicCheck(0);
		prefs.putBoolean(const_.S4(9748), tempBool);
		tempBool = getTicCheck(1);
		prefs.putBoolean(const_.S4(9749), tempBool);
		tempBool = getTicCheck(2);
		prefs.putBoolean(const_.S4(9750), tempBool);
		tempBool = getTicCheck(3);
		prefs.putBoolean(const_.S4(9751), tempBool);
		tempBool = getTicCheck(4);
		prefs.putBoolean(const_.S4(9752), tempBool);
		tempBool = getTicCheck(5);
		prefs.putBoolean(const_.S4(9753), tempBool);
		tempBool = getTicCheck(6);
		prefs.putBoolean(const_.S4(9754), tempBool);
		tempBool = getTicCheck(7);
		prefs.putBoolean(const_.S4(9755), tempBool);
		
		// The tick list is refilled before the tick values are written. The order does not matter,
		// because the refill only reads m_TicCheck and m_TicValue.
		m_RealTicValue.clear();
		for (int i = 0; i < TICARRAYSIZE; i++) {
			if (getTicCheck(i)) {
				m_RealTicValue.add(m_TicValue.get(i));
			}
		}
		
		tempStr = getTicValue(0);
		prefs.putString(const_.S4(9756), tempStr);
		tempStr = getTicValue(1);
		prefs.putString(const_.S4(9757), tempStr);
		tempStr = getTicValue(2);
		prefs.putString(const_.S4(9758), tempStr);
		tempStr = getTicValue(3);
		prefs.putString(const_.S4(9759), tempStr);
		tempStr = getTicValue(4);
		prefs.putString(const_.S4(9760), tempStr);
		tempStr = getTicValue(5);
		prefs.putString(const_.S4(9761), tempStr);
		tempStr = getTicValue(6);
		prefs.putString(const_.S4(9762), tempStr);
		tempStr = getTicValue(7);
		prefs.putString(const_.S4(9763), tempStr);
		
		// Each parameter is stored as the getter's text. When m_ChartConfig is null the getters
		// return null, and putString receives null.
		tempStr = getBollingerBand_Period();
		prefs.putString(const_.S4(9764), tempStr);
		tempStr = getBollingerBand_Rate();
		prefs.putString(const_.S4(9765), tempStr);
		tempStr = getPriceVolume_BlockCount();
		prefs.putString(const_.S4(9766), tempStr);
		tempStr = getIchmoku_Short_Period();
		prefs.putString(const_.S4(9767), tempStr);
		tempStr = getIchmoku_Mid_Period();
		prefs.putString(const_.S4(9768), tempStr);
		tempStr = getIchmoku_Long_Period();
		prefs.putString(const_.S4(9769), tempStr);
		tempStr = getEnvelope_Period();
		prefs.putString(const_.S4(9770), tempStr);
		tempStr = getEnvelope_Percent();
		prefs.putString(const_.S4(9771), tempStr);
		tempStr = getMACD_Short_Period();
		prefs.putString(const_.S4(9772), tempStr);
		tempStr = getMACD_Long_Period();
		prefs.putString(const_.S4(9773), tempStr);
		tempStr = getMACD_Signal();
		prefs.putString(const_.S4(9774), tempStr);
		tempStr = getStochasticsSlow_F_Period();
		prefs.putString(const_.S4(9775), tempStr);
		tempStr = getStochasticsSlow_K_Period();
		prefs.putString(const_.S4(9776), tempStr);
		tempStr = getStochasticsSlow_D_Period();
		prefs.putString(const_.S4(9777), tempStr);
		tempStr = getRSI_Period();
		prefs.putString(const_.S4(9778), tempStr);
		tempStr = getEstrangementRatio1_Period();
		prefs.putString(const_.S4(9779), tempStr);
		tempStr = getEstrangementRatio2_Period();
		prefs.putString(const_.S4(9780), tempStr);
		tempStr = getEstrangementRatio3_Period();
		prefs.putString(const_.S4(9781), tempStr);
		
		// Raw ints and strings are written as held, with no range check.
		tempInt = m_Seperator;
		prefs.putInt(const_.S4(9782), tempInt);
		tempInt = m_selectedDayComboIdx;
		prefs.putInt(const_.S4(9783), tempInt);
		tempInt = m_selectedMinComboIdx;
		prefs.putInt(const_.S4(9784), tempInt);
		tempInt = m_selectedTickComboIdx;
		prefs.putInt(const_.S4(9785), tempInt);
		
		tempStr = getJongmok();
		prefs.putString(const_.S4(9786), tempStr);
		tempStr = getJongmokName();
		prefs.putString(const_.S4(9787), tempStr);
		tempStr = getUpjong();
		prefs.putString(const_.S4(9788), tempStr);
		tempStr = getUpjongName();
		prefs.putString(const_.S4(9789), tempStr);
		
		tempInt = m_Scale;
		prefs.putInt(const_.S4(9790), tempInt);
		
		tempInt = m_CurrentBojo;
		prefs.putInt(const_.S4(9791), tempInt);
		
		tempInt = m_OverlayCount;
		prefs.putInt(const_.S4(9792), tempInt);
		tempInt = m_OverlayCheckedIdx1;
		prefs.putInt(const_.S4(9793), tempInt);
		tempInt = m_OverlayCheckedIdx2;
		prefs.putInt(const_.S4(9794), tempInt);
		
		tempInt = m_SupportCount;
		prefs.putInt(const_.S4(9795), tempInt);
		tempInt = m_SupportCheckedIdx1;
		prefs.putInt(const_.S4(9796), tempInt);
		tempInt = m_SupportCheckedIdx2;
		prefs.putInt(const_.S4(9797), tempInt);
		tempInt = m_SupportCheckedIdx3;
		prefs.putInt(const_.S4(9798), tempInt);
		
		// apply() is called once, after every put above.
		prefs.apply();
	}
	//====================================================================================	
	
	//====================================================================================
	public void setStochasticsSlow_D_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.StochasticsSlow_D_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setStochasticsSlow_F_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.StochasticsSlow_F_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setStochasticsSlow_K_Period(String _period) {
		if( m_ChartConfig != null ) {
			m_ChartConfig.StochasticsSlow_K_Period = ViewUtil.parseInt( setNullSpaceToZeroString(_period) );
		}
	}
	//====================================================================================	
	
	//====================================================================================
	public void setTicCheck(int _index, boolean _bUse) {
		// Indexes at or above TICARRAYSIZE are ignored. Like setMinuteCheck, this does not refresh
		// m_RealTicValue.
		if(_index >= TICARRAYSIZE) {
			return;
		}
		
		m_TicCheck[_index] = _bUse;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setTicValue(int _index, String _pName) {
		if(_index >= TICARRAYSIZE) {
			return;
		}
		
		// Stored as given, with no empty-string mapping.
		m_TicValue.set(_index, _pName);
	}
	//====================================================================================	
	
	//====================================================================================
	public void setUpjong(String _pName) {
		// getCode returns the value stored here when m_Seperator is 2.
		m_UpjongCode = _pName;
	}
	//====================================================================================	
	
	//====================================================================================
	public void setUpjongName(String _pName) {
		m_UpjongName = _pName;
	}
	//====================================================================================	

}
