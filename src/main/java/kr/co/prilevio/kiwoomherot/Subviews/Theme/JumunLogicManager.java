/*
 * Keeps the state behind a stock order-entry screen and turns screen events into order requests.
 * Each field the screen shows lives in a small Integer array, where slot 0 usually holds the value
 * and higher slots hold display flags; the listener reads these back when updateViewState is
 * called. setByExternalLogicEvents reloads the settings for normal (m_JumunGubun 0) or overtime
 * (1) mode, then refreshes the fields on tab moves, stock changes, quoted prices, balance rows and
 * unfilled orders. setByExternalNormalDataEvents forwards data requests to JumunDataManager.
 * setByExternalJumunDataEvents checks the inputs, runs checkJumunLimit and its caution popups,
 * optionally shows a confirm sheet, then packs the order into a HashMap for JumunDataManager;
 * replies come back through processReceivedPacket, which fills quantities, records order results
 * in the global view store, shows result popups and plays the sign animations.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Animator.Common.JumunSignAnimator;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.DataEventListener;
import unnamed.PrefsHelper;
import unnamed.NumberFormatter;
import unnamed.ViewUtil;
import unnamed.SettingsStore;

/**
 * Acts as three listeners at once: it receives network packets as a DataEventListener, it is
 * registered on its own JumunDataManager, and it is handed to the confirm sheets so that
 * jumunConfirmBtnDidPress can send the order the sheet was showing.
 */
public class JumunLogicManager implements DataEventListener, JumunDataManager.OnJumunManagerListener, Theme_V_KiwoomJumun_ConfirmSheet.JumunConfirmSheetListner {

    public Context m_Context;
    public ViewGroup m_parentView;

    /// checkJumunLimit 결과값
    public static final int JUMUNLIMIT_OK = 0;
    /**
     * checkJumunLimit returns these numbers as bare literals. Codes 1 to 5 are plain amount or
     * price limits. For a sell or modify order only 0, 1, 4 and 5 can come back, because every
     * caution test also requires a buy event.
     */
    public static final int JUMUNLIMIT_PRICE = 1;
    public static final int JUMUNLIMIT_AMOUNT = 2;
    public static final int JUMUNLIMIT_BOTH = 3;
    public static final int JUMUNLIMIT_PRICE_ELW = 4;
    public static final int JUMUNLIMIT_PRICE_CORP = 5;
    public static final int JUMUNLIMIT_ETF_ETN_CAUTION = 6;
    /**
     * Codes 7, 8 and 9, and 14 to 19 below, make setByExternalJumunDataEvents set m_bPopups, so
     * confirming the first caution popup opens showPopup2 instead of going straight on to the
     * order.
     */
    public static final int JUMUNLIMIT_PRICE2 = 7;
    public static final int JUMUNLIMIT_PRICE_ELW2 = 8;
    public static final int JUMUNLIMIT_PRICE_CORP2 = 9;
    /**
     * Codes 10 to 13 come from buy orders under the amount threshold that carry the JUNGLIMAEMAE
     * flag (bit 4 of datas[1]) or a GWAYOUL flag (bit 1, 2 or 4 of datas[2]). Codes 12 and 13 are
     * their ELW forms, and all four get a single caution popup.
     */
    public static final int JUMUNLIMIT_JUNGLIMAEMAE_CAUTION_ONLY = 10;
    public static final int JUMUNLIMIT_GWAYOUL_CAUTION_ONLY = 11;
    public static final int JUMUNLIMIT_JUNGLIMAEMAE_ELW_CAUTION_ONLY = 12;
    public static final int JUMUNLIMIT_GWAYOUL_ELW_CAUTION_ONLY = 13;
    /**
     * Codes 14 to 19 combine an amount over the threshold with one of those flags: 14 and 17 for a
     * non-corporate login, 15 and 18 for a corporate login, and 16 and 19 for ELW.
     */
    public static final int JUMUNLIMIT_JUNGLIMAEMAE_PRICE_CAUTION_2 = 14;
    public static final int JUMUNLIMIT_JUNGLIMAEMAE_PRICE_CORP_CAUTION_2 = 15;
    public static final int JUMUNLIMIT_JUNGLIMAEMAE_PRICE_ELW_CAUTION_2 = 16;
    public static final int JUMUNLIMIT_GWAYOUL_PRICE_CAUTION_2 = 17;
    public static final int JUMUNLIMIT_GWAYOUL_PRICE_CORP_CAUTION_2 = 18;
    public static final int JUMUNLIMIT_GWAYOUL_PRICE_ELW_CAUTION_2 = 19;

    /**
     * Cap stored by step 0 of processDaejuSuryangPercent; step 1 clamps its computed quantity to
     * it. The cap starts at 0, so a positive step 1 result that arrives before any step 0 is
     * clamped to 0.
     */
    public int m_iDaejuSuryng = 0; /// 대주 최대 수량


    /**
     * Last stock code seen for each tab and mode; isSameJongmok reads and overwrites the one that
     * matches m_TabState and m_JumunGubun. They start as empty strings, so the first comparison
     * after construction reports a change unless the current code is also empty.
     */
    public String m_KiwoomJongmokCodeMaesu;          // 종목 코드
    public String m_KiwoomJongmokCodeMaedo;
    public String m_KiwoomJongmokCodeJeongJeongCancel;
    public String m_OverTimeJongmokCodeMaesu;
    public String m_OverTimeJongmokCodeMaedo;
    public String m_OverTimeJongmokCodeJeongJeongCancel;



    /**
     * Selected tab. The code treats 0 as buy, 1 as sell and any other value (2 in practice) as
     * modify/cancel.
     */
    public int m_TabState;
    //  0:매수, 1:매도, 2: 정정취소
    public int m_JumunGubun;
    //  0:일반, 1:시간외
    public int m_JumunGubunIndex;

    /**
     * View-state slots shared with the screen through the listener. By the code's use, slot 0
     * holds the selected value and slots 1 and 2 carry display flags. Every slot starts as null,
     * so a slot must be filled before code such as a switch on slot 0 unboxes it.
     */
    public Integer[] m_HyeongeumSinyongGubunButton;    //현금0, 신용1

    public Integer[] m_HyeongeumSinyongGubunLabel;     //용어 셋팅용

    /**
     * Slot 0 is the order kind index. It decides whether a price may be typed
     * (isPossibleInputPrice) and which price stands in for the limit check. When the stock is ELW,
     * the kind is remapped from 1 to 5 and from 2 to 8 before an order is sent.
     */
    public Integer[] m_JongryuButton;

    public Integer[] m_GubunButton;

    public Integer[] m_JangoButton;

    public Integer[] m_MisuCheckButton;

    /**
     * Five slots: 0 is the quantity, 2 is read as a flag for the modify/cancel confirm sheet, and
     * 3 and 4 receive the quantity step chosen in adjustCommonSettings.
     */
    public Integer[] m_SuryangInputBox;                //수량

    public Integer[] m_PercentButton;                  //퍼센트

    public Integer[] m_JumunGaneongButton;                //주문 가능 수량

    /**
     * Seven slots: 0 is the price, 2 is a flag for the modify/cancel confirm sheet, and 5 and 6
     * receive the stock's max and min prices in adjustCommonSettings. processUserGaneung uses slot
     * 5 as the price for several order kinds.
     */
    public Integer[] m_GagyeokInputBox;                //가격

    public Integer[] m_HogaButton;

    public Integer[] m_SijangGaCheckButton;            //시장가 버튼

    public Integer[] m_DaechulDateButton;              //대출일자

    /**
     * Five slots filled by setHyeonJegaButton. Slot 0 is the tick or percent offset and slot 3 the
     * offset mode (0 none, 1 tick, 2 percent). On the modify/cancel tab, slot 4 is 0 for the
     * current price or 1 for the order price.
     */
    public Integer[] m_HyeonJegaButton;

    public Integer[] m_JumunButton;                    //주문 버튼

    /**
     * initJumunNumberField clears both slots at the start of every setByExternalLogicEvents call.
     * processReceivedJumunResultWingPacket writes the order number into slot 0 and 1 into slot 3.
     */
    public Integer[] m_JumunNumber;                    //[0]: 주문번호, [3]: 주문 결과 수신 여부

    /// 정정/취소
    public Integer[] m_OriginNumber;                   //원주문번호
    public Integer[] m_MichegyeolButton;               //미체결
    public Integer[] m_MaedosuGubun;
    public Integer[] m_MichegyeolSuryang;              //정/취의 미체결 수량
    public Integer[] m_OriginJumunGagyeok;             //원주문 가격
    public Integer[] m_JanryangCheckButton;            //최대수량 사용 안함0, 사용1

    /**
     * Compared with the value returned for jongmok info key 24. A match on a buy of stock type 3
     * or 4 raises the ETF/ETN caution in checkJumunLimit.
     */
    public int CAUTION_ETF_ETN = 1;

    /**
     * True when the caution code chosen for a buy needs a second popup; showPopup1 reads it on
     * confirm and showPopup2 resets it.
     */
    public boolean m_bPopups = false;
    public JumunCommonFunction m_JumunCommonFunction;

    /**
     * Title, message and caution code carried from setByExternalJumunDataEvents through showPopup1
     * to showPopup2. showPopup2 keeps the earlier title and message when the code has no text of
     * its own.
     */
    public String m_strOutputTitle;
    public String m_strOutputMsb;
    public int m_intJumunCheck;

    /**
     * Sends every order and inquiry and calls back through OnJumunManagerListener. It is created
     * once in initJumunLogicManager with the same context and parent view as this object.
     */
    public JumunDataManager m_JumunManager;
    public OnJumunLogicManagerListener m_listener;

    /**
     * Percent index handed to getSuryang or getSuryangChecked when a response is turned into a
     * quantity. processGaneongData and setLinkedJangoInfo store the button or setting value minus
     * one, while setSooryangSetting and setSooryangUserSetting store the raw setting.
     */
    public int m_Percent;
    /**
     * Passed to getPwdLength. A length of 0 blocks every order event in checkBeforeJumun and stops
     * setSooryangSetting from setting the percent button. Set to 0 at construction and not changed
     * by this class.
     */
    public int type;
    public MainStartActivity m_MainStartActivity;


    /**
     * Compares the current stock code with the one remembered for the active tab and mode, then
     * stores the current code in its place. A second call with no stock change therefore returns
     * true. Example: remembered "" and current code A gives false and leaves A remembered.
     */
    private Boolean isSameJongmok(){
        String sCode = m_MainStartActivity.getHyunjongmokManager().getJongmokCode();
        String sOriginal;
        if(m_TabState == 0) {
            if(m_JumunGubun == 0) {
                sOriginal = m_KiwoomJongmokCodeMaesu;
                m_KiwoomJongmokCodeMaesu = sCode;
            } else {
                sOriginal = m_OverTimeJongmokCodeMaesu;
                m_OverTimeJongmokCodeMaesu = sCode;
            }
        } else if(m_TabState == 1){
            if(m_JumunGubun == 0) {
                sOriginal = m_KiwoomJongmokCodeMaedo;
                m_KiwoomJongmokCodeMaedo = sCode;
            } else {
                sOriginal = m_OverTimeJongmokCodeMaedo;
                m_OverTimeJongmokCodeMaedo = sCode;
            }
        } else {
            if(m_JumunGubun == 0) {
                sOriginal = m_KiwoomJongmokCodeJeongJeongCancel;
                m_KiwoomJongmokCodeJeongJeongCancel = sCode;
            } else {
                sOriginal = m_OverTimeJongmokCodeJeongJeongCancel;
                m_OverTimeJongmokCodeJeongJeongCancel = sCode;
            }
        }

        // The remembered code is never null after initJumunLogicManager, so equals is called on
        // it; a null current code gives false instead of an exception.
        return sOriginal.equals(sCode);
    }

    /**
     * Called at the end of every logic event, after processUserGaneung and after most handled
     * packets, so the screen reloads the arrays.
     */
    public static interface OnJumunLogicManagerListener {
        public void updateViewState();

    }

    public void setOnJumunLogicManagerListener(OnJumunLogicManagerListener listener) {
        m_listener = listener;
    }

    public SettingsStore m_GlobalData;


    /// 유저 셋팅 상태
    public int set_MSSuryangPcnt = 0;
    public int set_MSSuryangOption = 0;
    public long set_MSSuryangUserGeumaek = 0;
    public int set_MSHyunjaegaOrGijunga = 0;
    public int set_MSInputValue = 0;
    public int set_MSTickOrPcnt = 0;

    public int set_JangoSuryangPcnt = 0;

    public int set_MDHyunjaegaOrJumunga = 0;
    public int set_MDInputValue = 0;
    public int set_MDTickOrPcnt = 0;

    public int set_JJCSuryangPcnt = 0;
    public boolean set_JJCHyunjaegaJumunga = false;    /// false : 현재가, true : 주문가
    public int set_JJCInputValue = 0;
    public int set_JJCTickOrPcnt = 0;

    /**
     * Four flags read by adjustUserSetting to decide whether price and quantity are refilled when
     * the stock changes or the tab moves.
     */
    public boolean set_PriceWhenJongmokChanged = true;
    public boolean set_QuantityWhenJongmokChanged = false;
    public boolean set_PriceWhenTapMoved = true;
    public boolean set_QuantityWhenTapMoved = false;
    /**
     * 0 lets the user choose. adjustCommonSettings forces cash when it is 1 and credit for any
     * other nonzero value, and setLinkedJangoInfo refuses balance rows that conflict with the
     * forced choice.
     */
    public int set_CreditOrSinyoung = 0;
    /**
     * When true, each order goes through the confirm sheet in processJumunPopup; when false, the
     * request is sent straight away.
     */
    public boolean set_ShowJumunConfirmSheet = true;
    public boolean set_EraseSuryangAfterJumun = true;
    public boolean set_EraseGagyuckAfterJumun = false;
    public boolean set_NoChangeMaemaeJongryuWhenJongmokChange = true;
    public boolean set_OriginalJumunInputAfterJumun = false;
    public boolean set_HideMarketPriceBtn = false;
    /**
     * Quantity steps put into m_SuryangInputBox[3] and [4]. The Goga value is used for market 0
     * when the jongmok info key 19 value is 50000 or more.
     */
    public int set_SuryangJeunggamKospi = 1;
    public int set_SuryangJeunggamKosdaq = 1;
    public int set_SuryangJeunggamKospiGoga = 10;

    /**
     * The arrays are allocated before m_SharedPreference is set, and no settings are read here.
     * The set_ fields keep their declared values until setByExternalLogicEvents loads them.
     */
    public JumunLogicManager (Context _context, ViewGroup _parentView, JumunCommonFunction _JumunCommonFunction, PrefsHelper _pCtrler) {
        m_Context = _context;
        m_JumunCommonFunction = _JumunCommonFunction;
        m_parentView = _parentView;

        initJumunLogicManager();
        initViewStateDataInterface();

        m_SharedPreference = _pCtrler;

        processSetting();

    }

    /**
     * Takes the global data store and the main activity from App, so App must already hold them.
     * The remembered codes are set to empty strings so isSameJongmok never calls equals on null.
     */
    private void initJumunLogicManager() {
        m_GlobalData = App.getInstance().getGlobalData();
        m_MainStartActivity = App.getInstance().getMainStartActivity();

        // The manager is told to report back to this object; processGaneongData registers it again
        // before each inquiry.
        m_JumunManager = new JumunDataManager(m_Context, m_parentView);
        m_JumunManager.setOnJumunManagerListener(this);

        m_KiwoomJongmokCodeMaesu = "";
        m_KiwoomJongmokCodeMaedo = "";
        m_KiwoomJongmokCodeJeongJeongCancel = "";
        m_OverTimeJongmokCodeMaesu = "";
        m_OverTimeJongmokCodeMaedo = "";
        m_OverTimeJongmokCodeJeongJeongCancel = "";

        type = 0;
    }

    /**
     * Clears only the typed quantity and price. Callers clear the original-order slots themselves
     * when the stock changes on the modify/cancel tab.
     */
    private void initAllField(){
        /// 수량, 가격 초기화
        m_SuryangInputBox[0] = 0;
        m_GagyeokInputBox[0] = 0;

    }

    private void initJumunNumberField() {
        m_JumunNumber[0] = 0;
        m_JumunNumber[3] = 0;
    }

    /**
     * Allocates every view-state array with null slots. The sizes fix the highest index the code
     * may touch, such as slot 6 of m_GagyeokInputBox.
     */
    private void initViewStateDataInterface(){
        m_HyeongeumSinyongGubunButton = new Integer[3];
        m_HyeongeumSinyongGubunLabel = new Integer[3];
        m_JongryuButton = new Integer[3];
        m_GubunButton = new Integer[3];
        m_JangoButton = new Integer[3];
        m_MisuCheckButton = new Integer[3];
        m_SuryangInputBox = new Integer[5];
        m_PercentButton = new Integer[3];
        m_JumunGaneongButton = new Integer[3];
        m_GagyeokInputBox = new Integer[7];
        m_HogaButton = new Integer[3];
        m_SijangGaCheckButton = new Integer[3];
        m_DaechulDateButton = new Integer[3];
        m_HyeonJegaButton = new Integer[5];
        m_JumunButton = new Integer[3];
        m_JumunNumber = new Integer[4];

        m_OriginNumber = new Integer[3];
        m_MichegyeolButton = new Integer[3];
        m_MaedosuGubun = new Integer[3];
        m_MichegyeolSuryang = new Integer[3];
        m_OriginJumunGagyeok = new Integer[3];
        m_JanryangCheckButton = new Integer[3];
    }

    /**
     * Loads the normal-mode settings. If the key tested by contains is missing,
     * setInitJumunSetting first writes and applies the defaults; each read also carries its own
     * default for a key that is still absent.
     */
    private void getKiwoomJumunSetttingValue() {
        PrefsHelper pSharedPreference = m_SharedPreference;

        // The defaults are written only once, when the tested key is absent; later loads read
        // whatever the user saved.
        if(!pSharedPreference.contains(const_.S4(10505)))
            setInitJumunSetting(pSharedPreference);

        /// 주식 매수 설정
        set_MSSuryangPcnt = pSharedPreference.getInt(const_.S4(10506), 1);
        set_MSInputValue = pSharedPreference.getInt(const_.S4(10507), 0);
        set_MSTickOrPcnt = pSharedPreference.getInt(const_.S4(10508), 0);
        set_MSSuryangOption = pSharedPreference.getInt(const_.S4(10509), 0);
        // The user amount is stored as text with thousands separators. Removing the commas turns
        // "1,000,000" into 1000000, an empty result becomes 0, and any other non-digit text makes
        // Long.valueOf throw NumberFormatException.
        String userGeumaek = NumberFormatter.removeCommas(pSharedPreference.getString(const_.S4(10510), const_.S4(10511)));
        set_MSSuryangUserGeumaek = userGeumaek.isEmpty() ? 0 : Long.valueOf(userGeumaek);

        /// 잔고 매도 설정
        set_JangoSuryangPcnt = pSharedPreference.getInt(const_.S4(10512), 1);

        /// 미체결 매도 설정
        set_MDInputValue = pSharedPreference.getInt(const_.S4(10513), 0);
        set_MDTickOrPcnt = pSharedPreference.getInt(const_.S4(10514), 0);

        /// 정/취 재주문 설정
        set_JJCSuryangPcnt = pSharedPreference.getInt(const_.S4(10515), 1);
        set_JJCHyunjaegaJumunga = pSharedPreference.getBoolean(const_.S4(10516), false);
        set_JJCInputValue = pSharedPreference.getInt(const_.S4(10517), 0);
        set_JJCTickOrPcnt = pSharedPreference.getInt(const_.S4(10518), 0);

        /// 공통 설정
        set_PriceWhenJongmokChanged = pSharedPreference.getBoolean(const_.S4(10519), true);
        set_QuantityWhenJongmokChanged = pSharedPreference.getBoolean(const_.S4(10520), false);
        set_PriceWhenTapMoved = pSharedPreference.getBoolean(const_.S4(10521), true);
        set_QuantityWhenTapMoved = pSharedPreference.getBoolean(const_.S4(10522), false);
        set_CreditOrSinyoung = pSharedPreference.getInt(const_.S4(10523), 0);
        set_ShowJumunConfirmSheet = pSharedPreference.getBoolean(const_.S4(10524), true);
        set_EraseSuryangAfterJumun = pSharedPreference.getBoolean(const_.S4(10525), true);
        set_EraseGagyuckAfterJumun = pSharedPreference.getBoolean(const_.S4(10526), false);
        set_NoChangeMaemaeJongryuWhenJongmokChange = pSharedPreference.getBoolean(const_.S4(10527), true);
        set_OriginalJumunInputAfterJumun = pSharedPreference.getBoolean(const_.S4(10528), false);
        // Only the normal-mode loader reads this flag; getOverTimeJumunSetttingValue leaves it at
        // whatever value was loaded last.
        set_HideMarketPriceBtn = pSharedPreference.getBoolean(const_.S4(10529), false);

    }

    /**
     * Makes the same reads as the normal-mode loader but under the overtime keys, so switching
     * m_JumunGubun swaps every set_ value except set_HideMarketPriceBtn.
     */
    public void getOverTimeJumunSetttingValue(){

        PrefsHelper pSharedPreference =  m_SharedPreference;

        // The overtime defaults are written separately, so the two modes keep independent settings
        // from the first load.
        if(!pSharedPreference.contains(const_.S4(10635)))
            setInitTimeJumunSetting(pSharedPreference);

        /// 주식 매수 설정
        set_MSSuryangPcnt = pSharedPreference.getInt(const_.S4(10636), 1);
        set_MSInputValue = pSharedPreference.getInt(const_.S4(10637), 0);
        set_MSTickOrPcnt = pSharedPreference.getInt(const_.S4(10638), 0);
        set_MSSuryangOption = pSharedPreference.getInt(const_.S4(10639), 0);
        String userGeumaek = NumberFormatter.removeCommas(pSharedPreference.getString(const_.S4(10640), const_.S4(10641)));
        set_MSSuryangUserGeumaek = userGeumaek.isEmpty() ? 0 : Long.valueOf(userGeumaek);

        /// 잔고 매도 설정
        set_JangoSuryangPcnt = pSharedPreference.getInt(const_.S4(10642), 1);

        /// 미체결 매도 설정
        set_MDInputValue = pSharedPreference.getInt(const_.S4(10643), 0);
        set_MDTickOrPcnt = pSharedPreference.getInt(const_.S4(10644), 0);

        /// 정/취 재주문 설정
        set_JJCSuryangPcnt = pSharedPreference.getInt(const_.S4(10645), 1);
        set_JJCHyunjaegaJumunga = pSharedPreference.getBoolean(const_.S4(10646), false);
        set_JJCInputValue = pSharedPreference.getInt(const_.S4(10647), 0);
        set_JJCTickOrPcnt = pSharedPreference.getInt(const_.S4(10648), 0);

        /// 공통 설정
        set_PriceWhenJongmokChanged = pSharedPreference.getBoolean(const_.S4(10649), true);
        set_QuantityWhenJongmokChanged = pSharedPreference.getBoolean(const_.S4(10650), false);
        set_PriceWhenTapMoved = pSharedPreference.getBoolean(const_.S4(10651), true);
        set_QuantityWhenTapMoved = pSharedPreference.getBoolean(const_.S4(10652), false);
        set_CreditOrSinyoung = pSharedPreference.getInt(const_.S4(10653), 0);
        set_ShowJumunConfirmSheet = pSharedPreference.getBoolean(const_.S4(10654), true);
        set_EraseSuryangAfterJumun = pSharedPreference.getBoolean(const_.S4(10655), true);
        set_EraseGagyuckAfterJumun = pSharedPreference.getBoolean(const_.S4(10656), false);
        set_NoChangeMaemaeJongryuWhenJongmokChange = pSharedPreference.getBoolean(const_.S4(10657), true);
        set_OriginalJumunInputAfterJumun = pSharedPreference.getBoolean(const_.S4(10658), false);
    }

    private void processSetting(){

    }

    public PrefsHelper m_SharedPreference;

    /**
     * Writes the normal-mode defaults, including the key that getKiwoomJumunSetttingValue tests,
     * and commits them with one apply call at the end.
     */
    public void setInitJumunSetting(PrefsHelper pSharedPreference){
        pSharedPreference.putBoolean(const_.S4(10685), true);
        pSharedPreference.putInt(const_.S4(10686), 1);
        pSharedPreference.putInt(const_.S4(10687), 0);
        pSharedPreference.putInt(const_.S4(10688), 0);
        pSharedPreference.putInt(const_.S4(10689), 1);
        pSharedPreference.putInt(const_.S4(10690), 0);
        pSharedPreference.putInt(const_.S4(10691), 0);
        pSharedPreference.putInt(const_.S4(10692), 1);
        pSharedPreference.putBoolean(const_.S4(10693), false);
        pSharedPreference.putInt(const_.S4(10694), 0);
        pSharedPreference.putInt(const_.S4(10695), 0);
        pSharedPreference.putBoolean(const_.S4(10696), true);
        pSharedPreference.putBoolean(const_.S4(10697), false);
        pSharedPreference.putBoolean(const_.S4(10698), true);
        pSharedPreference.putBoolean(const_.S4(10699), false);
        pSharedPreference.putInt(const_.S4(10700), 0);
        pSharedPreference.putBoolean(const_.S4(10701), true);
        pSharedPreference.putBoolean(const_.S4(10702), true);
        pSharedPreference.putBoolean(const_.S4(10703), false);
        pSharedPreference.putBoolean(const_.S4(10704), true);
        pSharedPreference.putBoolean(const_.S4(10705), false);
        pSharedPreference.putBoolean(const_.S4(10706), false);
        pSharedPreference.putInt(const_.S4(10707), 0);
        pSharedPreference.apply();

    }

    /**
     * Overtime counterpart of setInitJumunSetting, written under the overtime keys and committed
     * with a single apply.
     */
    public void setInitTimeJumunSetting(PrefsHelper pSharedPreference){
        pSharedPreference.putBoolean(const_.S4(10708), true);
        pSharedPreference.putInt(const_.S4(10709), 1);
        pSharedPreference.putInt(const_.S4(10710), 0);
        pSharedPreference.putInt(const_.S4(10711), 0);
        pSharedPreference.putInt(const_.S4(10712), 1);
        pSharedPreference.putInt(const_.S4(10713), 0);
        pSharedPreference.putInt(const_.S4(10714), 0);
        pSharedPreference.putInt(const_.S4(10715), 1);
        pSharedPreference.putBoolean(const_.S4(10716), false);
        pSharedPreference.putInt(const_.S4(10717), 0);
        pSharedPreference.putInt(const_.S4(10718), 0);
        pSharedPreference.putBoolean(const_.S4(10719), true);
        pSharedPreference.putBoolean(const_.S4(10720), false);
        pSharedPreference.putBoolean(const_.S4(10721), true);
        pSharedPreference.putBoolean(const_.S4(10722), false);
        pSharedPreference.putInt(const_.S4(10723), 0);
        pSharedPreference.putBoolean(const_.S4(10724), true);
        pSharedPreference.putBoolean(const_.S4(10725), true);
        pSharedPreference.putBoolean(const_.S4(10726), false);
        pSharedPreference.putBoolean(const_.S4(10727), true);
        pSharedPreference.putBoolean(const_.S4(10728), false);
        pSharedPreference.putInt(const_.S4(10729), 0);
        pSharedPreference.apply();
    }


    /**
     * Decides whether a price may be entered. Overtime mode always allows it. In normal mode, the
     * modify/cancel tab allows it unless the market-price slot is 0; the other tabs allow kinds 0,
     * 2 and 5, 8 and any unlisted kind, and refuse 1, 3, 6, 7, 9, 10, 11 and 12.
     */
    private Boolean isPossibleInputPrice()
    {
        if(m_JumunGubun == 0)
        {
            //일반
            if(m_TabState == 2)
            {
                //정정취소일때
                if(m_SijangGaCheckButton[0] == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                // Kinds missing from this switch fall out of it and reach the final return true.
                switch (m_JongryuButton[0]) {
                    case 5:
                    case 2:
                    case 8:
                        return true;
                    case 3:
                    case 9:
                    case 6:
                    case 7:
                    case 1:
                    case 10:
                    case 11:
                    case 12:
                        return false;
                    case 0:
                        return true;
                }
            }
        }

        return true;
    }


    /**
     * Restores the order kind, credit and gubun last chosen for this market type and tab, and sets
     * the slot-1 display flags. setViewState first saves the current choice under the keys for the
     * type of the remembered stock code; then the saved choice for the current market is read
     * back. An ELW stock and a non-ELW stock therefore each keep their own choice.
     */
    private void adjustMarketGubun()
    {
        // Overtime mode leaves these fields untouched.
        if(m_JumunGubun == 1){
            return;
        }

        int iMarket = m_MainStartActivity.getHyunjongmokManager().getJongmokMarketGubun();

        int jongmokType = 0;
        // The sell code is also used on the modify/cancel tab. An empty code keeps jongmokType 0,
        // so the choice is saved under the non-ELW keys.
        if(m_TabState == 0){
            if(m_KiwoomJongmokCodeMaesu.equals("")){

            } else {
                jongmokType = ViewUtil.jongmokType(m_KiwoomJongmokCodeMaesu);
            }

        } else {
            if(m_KiwoomJongmokCodeMaedo.equals("")){

            } else {
                jongmokType = ViewUtil.jongmokType(m_KiwoomJongmokCodeMaedo);
            }
        }

        switch(iMarket) {
            case 2: //ELW
                if(jongmokType == 2) {
                    setViewState(2);
                } else {
                    setViewState(0);
                }

                String tmp = String.valueOf(m_JongryuButton[0]);
                if(m_TabState == 0){
                    tmp = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10492));
                } else {
                    tmp = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10493));
                }

                // Nothing is saved yet for this tab, so kind 0 is chosen and saved, and the next
                // read finds it.
                if(tmp != null){
                    m_JongryuButton[0] = ViewUtil.parseInt(tmp);
                } else {
                    m_JongryuButton[0] = 0;
                    setViewState(2);
                }

                // ELW offers no credit: credit is forced to cash, and flag slot 1 of the credit,
                // gubun, misu, market-price and loan-date fields is set to 1.
                m_HyeongeumSinyongGubunButton[0] = 0;
                m_HyeongeumSinyongGubunLabel[0] = 0;

                m_HyeongeumSinyongGubunButton[1] = 1;
                m_HyeongeumSinyongGubunLabel[1] = 1;
                m_GubunButton[1] = 1;
                m_MisuCheckButton[1] = 1;
                m_SijangGaCheckButton[1] = 1;
                m_DaechulDateButton[1] = 1;



                break;
            default:

                if(jongmokType == 2) {
                    setViewState(2);
                } else {
                    setViewState(0);
                }

                tmp = String.valueOf(m_JongryuButton[0]);
                tmp = String.valueOf(m_HyeongeumSinyongGubunButton[0]);
                tmp = String.valueOf(m_GubunButton[0]);

                String sJongryu;
                String sHyeonggeum;
                String sGubun;

                if(m_TabState == 0){

                    sJongryu = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10494));
                    sHyeonggeum = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10495));
                    sGubun = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10496));

                } else {

                    sJongryu = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10497));
                    sHyeonggeum = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10498));
                    sGubun = m_MainStartActivity.getGlobalData().getViewValue("", const_.S4(10499));

                }

                // A saved kind means the credit and gubun choices were saved with it. With no
                // saved kind, the current values are saved instead.
                if(sJongryu != null){
                    m_JongryuButton[0] = ViewUtil.parseInt(sJongryu);
                    m_HyeongeumSinyongGubunButton[0] = ViewUtil.parseInt(sHyeonggeum);
                    m_GubunButton[0] = ViewUtil.parseInt(sGubun);
                } else {
                    setViewState(0);
                }

                // With free choice (0) the credit button flag is cleared. Otherwise the credit
                // label flag is cleared, leaving the button flag set by adjustCommonSettings.
                if(set_CreditOrSinyoung == 0)
                    m_HyeongeumSinyongGubunButton[1] = 0;
                else
                    m_HyeongeumSinyongGubunLabel[1] = 0;

                m_GubunButton[1] = 0;
                m_MisuCheckButton[1] = 0;

                // Flag slot 1 of the misu check becomes 1 when credit is selected together with
                // gubun 1.
                if(m_HyeongeumSinyongGubunButton[0] != 0 && m_GubunButton[0] == 1)
                {
                    m_MisuCheckButton[1] = 1;
                }

                // Same rule as in adjustCommonSettings, applied again because this method rewrites
                // the slot-1 flags.
                if(set_HideMarketPriceBtn)
                    m_SijangGaCheckButton[1] = 1;
                else
                    m_SijangGaCheckButton[1] = 0;

                m_DaechulDateButton[1] = 0;
        }
    }

    /**
     * Refills price and quantity from the user settings, for the reason given by _userSettingKind:
     * 0 is a tab move with a stock change (either trigger flag counts), 1 a tab move, 2 quantity
     * on a tab move, 3 price on a tab move, 4 a stock change, 5 quantity on a stock change, and 6
     * price on a stock change. Kinds 0 and 4 also reset the percent button to 0 when the quantity
     * is not refilled.
     */
    private void adjustUserSetting(int _userSettingKind)
    {
        // Slot 2 of the percent and misu arrays follows the amount-based quantity option before
        // any refill happens.
        if(set_MSSuryangOption == 1)
        {
            m_PercentButton[2] = 1;
            m_MisuCheckButton[2] = 1;
        }
        else
        {
            m_PercentButton[2] = 0;
            m_MisuCheckButton[2] = 0;
        }

        switch(_userSettingKind)
        {
            case 0:
                if(set_PriceWhenTapMoved || set_PriceWhenJongmokChanged)
                {
                    setGagyuckFieldBySetting();
                }
                // Kind 0 refills the quantity when either trigger flag is on; if neither is on,
                // the percent button is reset below.
                if(set_QuantityWhenTapMoved || set_QuantityWhenJongmokChanged)
                {
                    // Option 1 derives the quantity from a fixed amount (setSooryangUserSetting).
                    // Otherwise it is a percent of the orderable quantity (setSooryangSetting),
                    // which may send an inquiry.
                    if(set_MSSuryangOption == 1)
                    {
                        setSooryangUserSetting();
                    }
                    else
                    {
                        setSooryangSetting();
                    }
                }
                else
                {
                    m_PercentButton[0] = 0;
                }
                break;
            case 4:
                if(set_PriceWhenJongmokChanged)
                {
                    setGagyuckFieldBySetting();
                }
                if(set_QuantityWhenJongmokChanged)
                {
                    if(set_MSSuryangOption == 1)
                    {
                        setSooryangUserSetting();
                    }
                    else
                    {
                        setSooryangSetting();
                    }
                }
                else
                {
                    m_PercentButton[0] = 0;
                }

                break;
            case 1:
                if(set_PriceWhenTapMoved)
                {
                    setGagyuckFieldBySetting();
                }
                if(set_QuantityWhenTapMoved)
                {
                    if(set_MSSuryangOption == 1)
                    {
                        setSooryangUserSetting();
                    }
                    else
                    {
                        setSooryangSetting();
                    }
                }
                break;
            case 3:
                if(set_PriceWhenTapMoved)
                {
                    setGagyuckFieldBySetting();
                }
                break;
            case 2:
                if(set_QuantityWhenTapMoved)
                {
                    if(set_MSSuryangOption == 1)
                    {
                        setSooryangUserSetting();
                    }
                    else
                    {
                        setSooryangSetting();
                    }
                }
                break;
            case 5:
                if(set_QuantityWhenJongmokChanged)
                {
                    if(set_MSSuryangOption == 1)
                    {
                        setSooryangUserSetting();
                    }
                    else
                    {
                        setSooryangSetting();
                    }
                }
                break;
            case 6:
                if(set_PriceWhenJongmokChanged)
                {
                    setGagyuckFieldBySetting();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves the current kind, credit and gubun into the global view store so adjustMarketGubun can
     * restore them. ELW (2) stores only the kind; other markets store all three. The buy tab and
     * the other tabs use separate keys.
     */
    private void setViewState(int _iMarket)
    {
        String sJongryu = String.valueOf(m_JongryuButton[0]);
        String sHyeonggeum = String.valueOf(m_HyeongeumSinyongGubunButton[0]);
        String sGubun = String.valueOf(m_GubunButton[0]);

        switch(_iMarket){
            case 2:/// ELW
                if(m_TabState == 0){
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10611), sJongryu);
                } else {
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10612), sJongryu);
                }
                break;
            default:
                if(m_TabState == 0){
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10613), sJongryu);
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10614), sHyeonggeum);
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10615), sGubun);
                } else {
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10616), sJongryu);
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10617), sHyeonggeum);
                    m_MainStartActivity.getGlobalData().putViewValue("", const_.S4(10618), sGubun);
                }
                break;
        }
    }

    /**
     * Handles a quoted price. setCompareJongmok may clear the fields first; then the quote fills
     * the price, or the stock-change price setting does when the quote is 0. On the buy tab, a
     * nonzero percent button sends a new orderable-quantity inquiry, because that quantity depends
     * on the price.
     */
    private void processGetHogaValue()
    {
        setCompareJongmok();

        if(isPossibleInputPrice())
        {
            int tmp = adjustHogaValue();

            // adjustHogaValue returns 0 both for a missing quote and for a quote that parses to 0,
            // so both fall back to the setting.
            if(tmp != 0){
                m_GagyeokInputBox[0] = tmp;
            } else {
                adjustUserSetting(6);
            }
        }
        else
        {
            m_GagyeokInputBox[0] = 0;
        }

        // Only the buy tab re-asks for the orderable quantity after a price change.
        if(m_TabState == 0) {

            if(m_PercentButton[0] > 0)
            {
                processGaneongData();
            }
        }
    }

    /**
     * Overtime orders read overTimeHogaText and normal orders hogaText; the marker text is stripped before
     * parsing. A result of 0 makes processGetHogaValue fall back to the stock-change price
     * setting.
     */
    private int adjustHogaValue(){

        String sHoga = null;

        if(m_JumunGubun == 1){
            sHoga = App.getInstance().getGlobalData().overTimeHogaText;
        } else {
            sHoga = App.getInstance().getGlobalData().hogaText;
        }

        // Stripping the fixed text leaves a number for ViewUtil.parseInt.
        if(sHoga != null)
            sHoga = sHoga.replace(const_.S4(10491), "");

        if(sHoga != null)
            return ViewUtil.parseInt(sHoga);
        else
            return 0;
    }


    /**
     * Reconciles the fields with the current stock. It returns false only when the fields were
     * reset for a new stock on the buy or sell tab, or when an earlier order's values were loaded
     * on the modify/cancel tab. Most paths call isSameJongmok, which also updates the remembered
     * code.
     */
    private Boolean setCompareJongmok()
    {
        if(m_TabState != 2)//정취가 아닐때
        {
            if(isSameJongmok() == false)
            {
                initAllField();
                return false;
            }
        }
        else//정취일때
        {
            String sOrder = m_GlobalData.getViewValue("", const_.S4(10586));
            int iOrder = 0;

            // With no saved order number, the original-order slots and the typed fields are
            // cleared only when the stock changed, and the result is true.
            if(sOrder == null)
            {
                if(isSameJongmok() == false)
                {
                    //종목이 다르면 필드 초기화 작업
                    m_OriginNumber[0] = 0;
                    m_MaedosuGubun[0] = 0;
                    m_MichegyeolSuryang[0] = 0;
                    m_OriginJumunGagyeok[0] = 0;

                    initAllField();
                }
                return true;
            } else {
                iOrder = ViewUtil.parseInt(sOrder);
            }

            // With the reuse setting on and a saved order, the saved stock must match the current
            // one. A match loads that order's number, balance kind, quantity and price into the
            // fields and returns false; processChangeJongmok and processMovingTab then refill only
            // the price.
            if(set_OriginalJumunInputAfterJumun && iOrder != 0)
            {
                String sJongmok = m_GlobalData.getViewValue("", const_.S4(10587));

                if(!sJongmok.equals(m_MainStartActivity.getHyunjongmokManager().getJongmokCode()))
                {
                    m_OriginNumber[0] = 0;
                    m_MaedosuGubun[0] = 0;
                    m_MichegyeolSuryang[0] = 0;
                    m_OriginJumunGagyeok[0] = 0;
                    initAllField();
                    return true;
                }

                // These three values are read from the global view store next to the saved order
                // number; ViewUtil.parseInt turns each into an int.
                int iJango = ViewUtil.parseInt(m_GlobalData.getViewValue("", const_.S4(10588)));
                int iOriginalAmount = ViewUtil.parseInt(m_GlobalData.getViewValue("", const_.S4(10589)));
                int iOriginalPrice = ViewUtil.parseInt(m_GlobalData.getViewValue("", const_.S4(10590)));

                m_OriginNumber[0] = iOrder;
                m_MaedosuGubun[0] = iJango;
                m_MichegyeolSuryang[0] = iOriginalAmount;
                m_OriginJumunGagyeok[0] = iOriginalPrice;


                // With the max-quantity check off, the percent button is set to 1 and the quantity
                // cleared. Otherwise the quantity is the chosen percent of the original amount;
                // the setting is 1-based, so set_JJCSuryangPcnt 3 passes index 2.
                if(m_JanryangCheckButton[0] == 0) /// 최대 수량 사용 안함
                {
                    m_JanryangCheckButton[0] = 0;
                    m_PercentButton[0] = 1;
                    m_SuryangInputBox[0] = 0;
                }
                else //최대수량 사용한다
                {
                    m_PercentButton[0] = set_JJCSuryangPcnt;
                    int tmp = ViewUtil.parseInt(m_JumunCommonFunction.getSuryang(iOriginalAmount, (set_JJCSuryangPcnt - 1)));
                    m_SuryangInputBox[0] = tmp;
                }

                int iPrice = iOriginalPrice;
                m_GagyeokInputBox[0] = iPrice;
                return false;
            }
            else
            {
                // Without reuse, only the original-order slots are cleared on a stock change; the
                // typed quantity and price are kept.
                if(isSameJongmok() == false)
                {
                    //종목이 다르면 필드 초기화 작업
                    m_OriginNumber[0] = 0;
                    m_MaedosuGubun[0] = 0;
                    m_MichegyeolSuryang[0] = 0;
                    m_OriginJumunGagyeok[0] = 0;

                }
                return true;
            }
        }

        return true;
    }

    /**
     * Stores the current stock code as the remembered normal-mode code for the active tab, without
     * comparing it.
     */
    private void setChangeJongmok()
    {
        switch (m_TabState) {
            case 0:
                m_KiwoomJongmokCodeMaesu = m_MainStartActivity.getHyunjongmokManager().getJongmokCode();
                break;
            case 1:
                m_KiwoomJongmokCodeMaedo = m_MainStartActivity.getHyunjongmokManager().getJongmokCode();
                break;
            case 2:
                m_KiwoomJongmokCodeJeongJeongCancel = m_MainStartActivity.getHyunjongmokManager().getJongmokCode();
                break;
        }
    }

    /**
     * Refills the quantity from the percent setting. On the modify/cancel tab it is computed
     * locally from the unfilled quantity. On the other tabs an orderable-quantity inquiry is sent,
     * except for credit with gubun 1, and the answer arrives later through processReceivedPacket.
     */
    private void setSooryangSetting()
    {
        if (m_TabState == 2)/// 정/취일때
        {
            if(m_MichegyeolSuryang[0] != 0){
                int iSuryang = m_MichegyeolSuryang[0];
                String tmp = m_JumunCommonFunction.getSuryang(iSuryang, (set_JJCSuryangPcnt - 1));
                int iSuryangInt = ViewUtil.parseInt(tmp);
                m_SuryangInputBox[0] = iSuryangInt;
            }

            m_PercentButton[0] = set_JJCSuryangPcnt;
        }
        else
        {
            int iCredit = m_HyeongeumSinyongGubunButton[0];

            if(m_TabState == 0)//매수
            {
                m_Percent = set_MSSuryangPcnt;
            }
            else
            {
                m_Percent = set_JangoSuryangPcnt;
            }

            int iGubun = m_GubunButton[0];
            // The percent button is set only when getPwdLength reports a nonzero length.
            int userLength = App.getInstance().getAccountManager().getPwdLength(type);
            if(userLength > 0){
                m_PercentButton[0] = m_Percent;
            }

            // Credit with gubun 1 skips the inquiry, so the quantity field keeps its earlier
            // value.
            if(!(iGubun == 1 && iCredit == 1))
            {
                processGaneongData();

            }
        }
    }

    /**
     * Works only on the buy tab. The amount-based quantity is computed at once by
     * processUserGaneung instead of through an inquiry.
     */
    private void setSooryangUserSetting()
    {
        if (m_TabState == 0)//매수
        {
            m_Percent = set_MSSuryangPcnt;
            if(set_MSSuryangOption == 1)
            {
                m_PercentButton[2] = 1;
                m_MisuCheckButton[2] = 1;
            }
            else
            {
                m_PercentButton[2] = 0;
                m_MisuCheckButton[2] = 0;
            }
            processUserGaneung();

        }
    }

    /**
     * Computes the default price from a start price plus the tab's tick or percent offset, applied
     * by JumunCommonFunction. The start is the current price, taken from the overtime global or
     * the selected stock, with a fixed text removed and the sign stripped. On the modify/cancel
     * tab with the order-price setting, the start is the original order price, or an empty string
     * when no original order is set.
     */
    private void setGagyuckFieldBySetting()
    {
        String sStartGagyeok = "";

        if(m_TabState != 2)
        {
            if(m_JumunGubun == 1){
                sStartGagyeok = App.getInstance().getGlobalData().overTimeCurrentPrice;
            } else {
                sStartGagyeok = m_MainStartActivity.getHyunjongmokManager().getCurrentPrice();
            }
            // The current price can carry a sign and extra text; removing both leaves a plain
            // number for the tick and percent helpers.
            sStartGagyeok = NumberFormatter.formatNumber(sStartGagyeok.replace(const_.S4(10591), ""), NumberFormatter.FLAG_STRIP_SIGN);
        }
        else// 정정일때
        {
            // set_JJCHyunjaegaJumunga true chooses the original order price, false the current
            // price.
            if(set_JJCHyunjaegaJumunga)//true 주문가
            {
                //원주문가격을 붙여준다
                if(m_OriginNumber[0] != 0)
                {
                    sStartGagyeok = String.valueOf(m_OriginJumunGagyeok[0]);
                }
            }
            else
            {
                if(m_JumunGubun == 1){
                    sStartGagyeok = App.getInstance().getGlobalData().overTimeCurrentPrice;
                } else {
                    sStartGagyeok = m_MainStartActivity.getHyunjongmokManager().getCurrentPrice();
                }

                sStartGagyeok = NumberFormatter.formatNumber(sStartGagyeok.replace(const_.S4(10591), ""), NumberFormatter.FLAG_STRIP_SIGN);
            }
        }

        int iTickOrPcnt = 0;
        int iGagyeok = 0;

        if(m_TabState == 0)//매수
        {
            iTickOrPcnt = set_MSTickOrPcnt;
            iGagyeok = set_MSInputValue;
        }
        else if(m_TabState == 1)//매도
        {
            iTickOrPcnt = set_MDTickOrPcnt;
            iGagyeok = set_MDInputValue;
        }
        else /// 정/취일때
        {
            iTickOrPcnt = set_JJCTickOrPcnt;
            iGagyeok = set_JJCInputValue;
        }

        int iResultGagyeok = 0;

        String sCode = m_MainStartActivity.getHyunjongmokManager().getJongmokCode();

        // When no price may be typed for this kind, the price slot is cleared instead of being
        // filled.
        if(isPossibleInputPrice())
        {
            // An offset of 0 uses the start price unchanged. Example: in tick mode on the buy tab
            // with set_MSInputValue 2, getGagyukPlusTik receives the stock code, the start price
            // and 2.
            if(iGagyeok != 0)
            {
                if(iTickOrPcnt == 0)    //틱
                {
                    m_GagyeokInputBox[0] = m_JumunCommonFunction.getGagyukPlusTik(sCode,sStartGagyeok, iGagyeok);
                }
                else
                {
                    String code = App.getInstance().getHyunjongmokManager().getJongmokCode();
                    iResultGagyeok = m_JumunCommonFunction.getGagyukPercent(code, sStartGagyeok, iGagyeok);
                    m_GagyeokInputBox[0] = iResultGagyeok;
                }
            }
            else
            {
                int iGagyeok2 = ViewUtil.parseIntSafe(sStartGagyeok);
                m_GagyeokInputBox[0] = iGagyeok2;
            }
        }
        else
        {
            m_GagyeokInputBox[0] = 0;
        }
    }

    /**
     * Computes a quantity from the fixed amount set_MSSuryangUserGeumaek and a price chosen by
     * order kind. Kinds 1, 3, 4, 6, 7, 9 and 10 use the max price in slot 5, kind 11 the jongmok
     * info key 19 value, kind 12 the current price, and other kinds the typed price. The result is
     * written at once and the listener is told.
     */
    public void processUserGaneung()
    {
        int iMarket = m_JongryuButton[0];
        int gagyuk = m_GagyeokInputBox[0];
        int hyeonjaega = ViewUtil.parseIntSafe(NumberFormatter.formatNumber(m_MainStartActivity.getHyunjongmokManager().getCurrentPrice().replace(const_.S4(10668), ""),NumberFormatter.FLAG_STRIP_SIGN));
        String sCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
        // GetJongmokInfo returns an array, and only its first element is read.
        int gijunga = ViewUtil.parseIntSafe(App.getInstance().getService().GetJongmokInfo(sCode, String.valueOf(19))[0]);

        switch(iMarket)
        {
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
                gagyuk = m_GagyeokInputBox[5];
                break;
            case 11:
                gagyuk = gijunga;
                break;
            case 12:
                gagyuk = hyeonjaega;
                break;
            default:
                // The warning popup does not stop the method; the quantity is then set to 0.
                if(gagyuk <= 0){
                    makePopup(const_.S4(10669),const_.S4(10670));
                }
                break;
        }


        // A price of 0 or less leaves the quantity at 0 rather than calling getSuryangInCash.
        if(gagyuk > 0)
        {
            int iSujang = m_JumunCommonFunction.getSuryangInCash(set_MSSuryangUserGeumaek, gagyuk);
            m_SuryangInputBox[0] = iSujang;
        }
        else
            m_SuryangInputBox[0] = 0;

        m_listener.updateViewState();
    }

    /**
     * Turns an orderable-quantity value from a response into a quantity using m_Percent. A null or
     * empty value leaves the field unchanged. Integer.valueOf throws on text that is not a number.
     */
    private void processSuryangPercent(String _strHyeongeumShinyongGubun, String _strValue)
    {
        int iMarket = m_JongryuButton[0];
        int iPercent = m_Percent;

        int iGubun = m_GubunButton[0];

        if(_strValue == null || _strValue.length() == 0)
        {
            return;
        }

        String strSuryang;
        int iValue;
        // A value that starts with the fixed character is first passed through formatNumber before
        // it is parsed.
        if((_strValue.substring(0,1)).equals(const_.S4(10584)))
        {
            String tmp = NumberFormatter.formatNumber(_strValue, 2097152);
            iValue = Integer.valueOf(tmp);

        }
        else
        {
            iValue = Integer.valueOf(_strValue);
        }

        // The first argument picks the helper. With one fixed value, getSuryangChecked is used
        // unless the stock is not ELW and the kind is 11, 12 or 13. With any other value,
        // getSuryang is used for kinds 11 to 13 and getSuryangChecked for the rest.
        if (_strHyeongeumShinyongGubun.equals(const_.S4(10585)))
        {
            if(App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() == 2 ||
                    (iMarket != 11 &&
                            iMarket != 12 &&
                            iMarket != 13))
            {
                strSuryang = m_JumunCommonFunction.getSuryangChecked(iValue, iPercent);
            }
            else
            {
                strSuryang = m_JumunCommonFunction.getSuryang(iValue, iPercent);
            }
        }
        else
        {

            if(iMarket == 11 ||
                    iMarket == 12 ||
                    iMarket == 13)
            {
                strSuryang = m_JumunCommonFunction.getSuryang(iValue, iPercent);
            }
            else
            {
                strSuryang = m_JumunCommonFunction.getSuryangChecked(iValue, iPercent);
            }

        }

        // The helper's text result replaces the quantity field whichever branch was taken.
        m_SuryangInputBox[0] = ViewUtil.parseInt(strSuryang);
    }

    /**
     * Two-step quantity for the daeju sell. Step 0 stores the computed value as the cap without
     * touching the field; a later step writes the smaller of its own value and the cap. Example:
     * step 0 gives 500; a step 1 value of 800 then writes 500, and 300 writes 300.
     */
    private void processDaejuSuryangPercent(int _step, String _strValue)
    {
        int iMarket = m_JongryuButton[0];
        int iPercent = m_Percent;

        if(_strValue == null || _strValue.length() == 0)
        {
            return;
        }

        String strSuryang;

        int iValue;
        if((_strValue.substring(0,1)).equals(const_.S4(10540)))
        {
            String tmp = NumberFormatter.formatNumber(_strValue, 2097152);
            iValue = Integer.valueOf(tmp);

        }
        else
        {
            iValue = Integer.valueOf(_strValue);
        }

        if(iMarket == 11 ||
                iMarket == 12 ||
                iMarket == 13)
        {
            strSuryang = m_JumunCommonFunction.getSuryang(iValue, iPercent);
        }
        else
        {
            strSuryang = m_JumunCommonFunction.getSuryangChecked(iValue, iPercent);
        }

        // 0단계에서 최대 수량을 저장하고, 이후에는 그 값으로 제한한다
        if(_step == 0)
        {
            // Step 0 changes only m_iDaejuSuryng; the field is written by the later step.
            m_iDaejuSuryng = ViewUtil.parseInt(strSuryang);
        }
        else
        {
            int tmp = ViewUtil.parseInt(strSuryang);
            if(tmp > m_iDaejuSuryng)
            {
                m_SuryangInputBox[0] = m_iDaejuSuryng;
            }
            else
            {
                m_SuryangInputBox[0] = tmp;
            }
        }
    }

    /**
     * The three data forwarders only start requests; their replies come back through
     * processReceivedPacket.
     */
    private void processHogaData()
    {
        m_JumunManager.processHoga();
    }

    /**
     * Applies a selected balance row. The stock comparison runs first so stale fields are cleared,
     * then the row is applied, then the price is refilled as for a stock change.
     */
    private void processJango()
    {
        setCompareJongmok();
        setLinkedJangoInfo();
        adjustUserSetting(6);
    }

    private void processJangoData()
    {
        m_JumunManager.processJango();
    }

    /**
     * Same order as processJango, but for the selected unfilled order.
     */
    private void processMichegyeol()
    {
        setCompareJongmok();
        setLinkedMichegyeolInfo();
        adjustUserSetting(6);
    }

    private void processMichegyeolData()
    {
        m_JumunManager.processMichegyeong();
    }

    private void processCheongsanJumunGaneongData()
    {

    }

    /**
     * On a tab move the refill depends on setCompareJongmok. On the modify/cancel tab, true gives
     * kind 1, and false (original order loaded) gives price only, kind 3. On the other tabs, true
     * (same stock) gives kind 1, and false (fields cleared for a new stock) gives kind 0.
     */
    private void processMovingTab()
    {
        Boolean bChanged = setCompareJongmok();

        if(m_TabState == 2)
        {
            if(bChanged)
            {
                adjustUserSetting(1);
            }
            else
            {
                adjustUserSetting(3);
            }
        }
        else
        {
            if(bChanged)
                adjustUserSetting(1);
            else
                adjustUserSetting(0);
        }
    }

    /**
     * Loads the selected unfilled order from the global cache: original number, sell/buy kind,
     * unfilled quantity and original price. The quantity follows the max-quantity check and the
     * JJC percent setting, and the price slot ends at 0.
     */
    private void setLinkedMichegyeolInfo()
    {
        String sOriginNo = NumberFormatter.formatNumber(m_GlobalData.findCacheValue("", const_.S4(10606)), NumberFormatter.FLAG_TRIM_CHECK);    //원주문번호
        String sMaedoGubun = NumberFormatter.formatNumber(m_GlobalData.findCacheValue("", const_.S4(10607)), NumberFormatter.FLAG_STRIP_SIGN);
        String sMichegyeolSuryang = m_GlobalData.findCacheValue("", const_.S4(10608));  //미체결수량
        String sOriginPrice = m_GlobalData.findCacheValue("", const_.S4(10609)); //원주문가격

        m_OriginNumber[0] = ViewUtil.parseInt(sOriginNo);

        // String.matches needs the whole text to match the pattern; a match gives 0 and anything
        // else gives 1.
        if(sMaedoGubun.matches(const_.S4(10610)))
        {
            m_MaedosuGubun[0] = 0;
        }
        else
        {
            m_MaedosuGubun[0] = 1;
        }

        m_MichegyeolSuryang[0] = ViewUtil.parseInt(sMichegyeolSuryang);
        m_OriginJumunGagyeok[0] = ViewUtil.parseInt(sOriginPrice);

        //최대 수량 사용
        if(m_JanryangCheckButton[0] == 0 ||
                set_JJCSuryangPcnt == 1) //최대 수량 사용 안함
        {
            m_JanryangCheckButton[0] = 0;
            m_PercentButton[0] = 1;
            m_SuryangInputBox[0] = 0;
        }
        else //최대수량 사용한다
        {
            m_PercentButton[0] = set_JJCSuryangPcnt;
            int iMichegyeolSuryang = ViewUtil.parseInt(sMichegyeolSuryang);
            int tmp = ViewUtil.parseInt(m_JumunCommonFunction.getSuryang(iMichegyeolSuryang, (set_JJCSuryangPcnt - 1)));
            m_SuryangInputBox[0] = tmp;
        }

        if(m_SijangGaCheckButton[0] == 0)
        {
            m_GagyeokInputBox[0] = 0;
        }
        else
        {
            m_GagyeokInputBox[0] = 0;
        }
    }

    /**
     * Applies the selected balance row. A row whose kind conflicts with the forced setting shows
     * only a warning popup: the first fixed kind with setting 2, or the credit kind with setting
     * 1. Otherwise, on the buy tab the row decides credit or cash. On the sell tab the row's kind
     * decides the credit gubun and loan date, and the quantity is computed from the balance with
     * the sell percent setting.
     */
    private void setLinkedJangoInfo()
    {
        String sGubun = m_GlobalData.findCacheValue("", const_.S4(10592));
        String sMaesu = m_GlobalData.findCacheValue("", const_.S4(10593));
        String sJango = m_GlobalData.findCacheValue("", const_.S4(10594));
        String sDate = m_GlobalData.findCacheValue("", const_.S4(10595));

        String sTitle = const_.S4(10596);
        String sMsg;
        // Both refusal tests run before any field is touched, so a refused row leaves the fields
        // as they were.
        if(sGubun.equals(const_.S4(10597)) && set_CreditOrSinyoung == 2)
            sMsg = const_.S4(10598);
        else
        {
            String sCreditGubun = const_.S4(10599);
            if(sGubun.equals(sCreditGubun) && set_CreditOrSinyoung == 1)
                sMsg = const_.S4(10600);
            else
            {
                if(m_TabState == 0)
                {
                    if(sGubun.equals(sCreditGubun))
                    {
                        // On the buy tab a credit row becomes a credit order only when a second
                        // cached value matches its fixed text. The loan date and quantity then
                        // come from the row; otherwise the order falls back to cash.
                        if(m_GlobalData.findCacheValue("", const_.S4(10601)).equals(const_.S4(10602)))
                        {
                            m_HyeongeumSinyongGubunButton[0] = 1;
                            m_HyeongeumSinyongGubunLabel[0] = 1;
                            m_GubunButton[0] = 1;
                            m_DaechulDateButton[0] = ViewUtil.parseInt(sDate);
                            m_SuryangInputBox[0] = ViewUtil.parseInt(sJango);
                        }
                        else// 현금으로 처리
                        {
                            m_HyeongeumSinyongGubunButton[0] = 0;
                            m_HyeongeumSinyongGubunLabel[0] = 0;
                            m_MisuCheckButton[1] = 0;
                            m_PercentButton[1] = 0;
                            m_JumunGaneongButton[1] = 0;
                        }
                    }
                    else
                    {
                        m_HyeongeumSinyongGubunButton[0] = 0;
                        m_HyeongeumSinyongGubunLabel[0] = 0;
                        m_MisuCheckButton[1] = 0;
                        m_PercentButton[1] = 0;
                        m_JumunGaneongButton[1] = 0;
                    }
                }
                else
                {
                    if(sGubun.equals(sCreditGubun))
                    {
                        int iMaesu = 2;
                        int iKind = ViewUtil.parseIntSafe(sMaesu);
                        // Kind 7 on the sell tab is handled as cash and returns before any
                        // quantity is computed.
                        if(iKind == 7)
                        {
                            m_HyeongeumSinyongGubunButton[0] = 0;
                            m_HyeongeumSinyongGubunLabel[0] = 0;
                            return;
                        }
                        else
                        {
                            m_HyeongeumSinyongGubunButton[0] = 1;
                            m_HyeongeumSinyongGubunLabel[0] = 1;
                            // Normal mode maps the row kind to a gubun: 3 to 0, 99 to 1 with the
                            // fixed loan date 99991231, and anything else to 3. Overtime maps 3 to
                            // 0, refuses 99 with a popup, and leaves other kinds at 2.
                            if(m_JumunGubun != 1)
                            {
                                if(iKind == 3)
                                    iMaesu = 0;
                                else if(iKind == 99)
                                    iMaesu = 1;
                                else if(iKind != 7)
                                    iMaesu = 3;
                                m_GubunButton[0] = iMaesu;
                                if(iKind == 99){
                                    m_DaechulDateButton[0] = 99991231;
                                } else {
                                    m_DaechulDateButton[0] = ViewUtil.parseInt(sDate);
                                }

                            }
                            else // 시간외
                            {
                                if(iKind == 3)
                                    iMaesu = 0;
                                else if(iKind == 99)
                                {
                                    sMsg = const_.S4(10603);
                                    makePopup(sTitle, sMsg);
                                    return;
                                }
                                else if(iKind == 7)
                                    iMaesu = 1;
                                m_GubunButton[0] = iMaesu;
                                m_DaechulDateButton[0] = ViewUtil.parseInt(sDate);
                            }


                            // The percent setting is 1-based, so set_JangoSuryangPcnt 2 stores 1
                            // in m_Percent before processSuryangPercent turns the balance into a
                            // quantity.
                            m_Percent = set_JangoSuryangPcnt - 1;
                            m_PercentButton[0] = set_JangoSuryangPcnt;
                            processSuryangPercent(const_.S4(10604), sJango);
                        }
                    }
                    else
                    {
                        //현금
                        m_HyeongeumSinyongGubunButton[0] = 0;
                        m_HyeongeumSinyongGubunLabel[0] = 0;

                        m_Percent = set_JangoSuryangPcnt - 1;
                        m_PercentButton[0] = set_JangoSuryangPcnt;
                        processSuryangPercent(const_.S4(10605), sJango);
                    }
                }
                // Every path that filled the fields returns here, so the popup below is reached
                // only by the two refused cases.
                return;
            }
        }

        makePopup(sTitle, sMsg);
    }

    /**
     * Builds and shows the confirm sheet for event 2 (buy), 3 (sell), 4 (modify) or 5 (cancel).
     * Each mode's sheet is created once and attached to the parent view. The normal sheet is shown
     * inside each case, while the overtime cases fall through to the show call at the end; unknown
     * events return without showing anything.
     */
    private void processJumunPopup(int _iEvent)
    {
        // The sheet is attached only when first built; later calls reuse it until
        // unloadJumunConfSheet removes it.
        if(m_JumunGubun == 1) {
            if (m_TimeJumunConfirm == null) {
                m_TimeJumunConfirm = new Theme_V_TimeJumun_ConfirmSheet(m_Context);
                m_TimeJumunConfirm.showInParentView(m_parentView, this);
            }
        } else {
            if (m_KiwoomJumunConfirm == null) {
                m_KiwoomJumunConfirm = new Theme_V_KiwoomJumun_ConfirmSheet(m_Context);
                m_KiwoomJumunConfirm.showInParentView(m_parentView, this);
            }
        }

        String sJongmokName = m_MainStartActivity.getHyunjongmokManager().getJongmokName();
        String sJongryu;
        // The kind label comes from the ELW table when the market is 2 and from the general table
        // otherwise, indexed by the kind slot.
        if(App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() != 2){ // 일반
            sJongryu = JumunCommonID.ID_KIWOOM_JUMUN_JONGRYU[m_JongryuButton[0]];
        } else {
            sJongryu = JumunCommonID.JUMUN_ELW_JONGRYU_LIST[m_JongryuButton[0]];
        }

        int iCredit;
        int iSinyong = 0;
        int iDaechul = 0;

        if(m_JongryuButton[0] != null) {
            iCredit = m_JongryuButton[0];
        } else {
            iCredit = 0;
        }

        // The price is formatted for display with FLAG_TRIM_CHECK; the quantity is passed as plain
        // digits.
        String sSuryang = String.valueOf(m_SuryangInputBox[0]);
        String sGagyuct = NumberFormatter.formatNumber(String.valueOf(m_GagyeokInputBox[0]), NumberFormatter.FLAG_TRIM_CHECK);

        if(m_GubunButton[0] != null && _iEvent != 4 && _iEvent != 5) {
            iDaechul = m_JumunButton[0];
        } else {
            iDaechul = 0;
        }

        if(m_GubunButton[0] != null) {
            iSinyong = m_GubunButton[0];
        } else {
            iSinyong = 0;
        }

        // Slot 0 of the market-price check equal to 0 counts as a market-price order; overtime
        // sheets are always given false.
        boolean bSijangga = m_SijangGaCheckButton[0] != null && m_SijangGaCheckButton[0] == 0;

        String sDaechulDate = NumberFormatter.formatNumber(String.valueOf(m_DaechulDateButton[0]), NumberFormatter.FLAG_DASH_SPLIT_8);

        Boolean bBooger;
        Boolean bGijongga;
        // Nonzero slot 2 of the quantity and price arrays becomes the two flags shown by the
        // modify/cancel sheet. The overtime sheet always gets false for the price flag.
        if(m_SuryangInputBox[2] != null && m_SuryangInputBox[2] != 0) {
            bBooger = true;
        } else {
            bBooger = false;
        }
        if(m_GagyeokInputBox[2] != null && m_GagyeokInputBox[2] != 0) {
            bGijongga = true;
        } else {
            bGijongga = false;
        }

        Boolean bJeongjeong = false;
        String sOriginNo = String.valueOf(m_OriginNumber[0]);

        switch (_iEvent){
            case 2: //매수
            {
                // Buy code: 0 for cash; with credit, 1 for gubun 0 and 2 for gubun 1. Other gubun
                // values stay 0.
                int jumunGubun = 0;
                if (m_HyeongeumSinyongGubunButton[0] != 0) {
                    switch (m_GubunButton[0]) {
                        case 0:
                            jumunGubun = 1;
                            break;
                        case 1:
                            jumunGubun = 2;
                            break;
                        default:
                            break;
                    }
                }

                // Normal mode shows its sheet and returns here. Overtime passes a fixed kind label
                // and false for market price instead.
                if(m_JumunGubun != 1) {
                    m_KiwoomJumunConfirm.initCtlForMWithT(jumunGubun, sJongmokName, sJongryu, sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), iDaechul, iCredit, iSinyong, bJeongjeong, bSijangga, sDaechulDate);
                    m_KiwoomJumunConfirm.show();
                    return;
                }

                m_TimeJumunConfirm.initCtlForMWithT(jumunGubun, sJongmokName, const_.S4(10576), sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), iDaechul, iCredit, iSinyong, bJeongjeong, false, sDaechulDate);

            }
            break;
            case 3: //매도
            {
                if(m_JumunGubun != 1) {
                    int jumunGubun = 0;

                    // Sell code: 100 for cash, and 101 to 104 for credit gubun 0 to 3 in normal
                    // mode.
                    if(m_HyeongeumSinyongGubunButton[0] == 0) {
                        jumunGubun = 100;
                    } else {
                        switch(m_GubunButton[0]) {
                            case 0:
                                jumunGubun = 101;
                                break;
                            case 1:
                                jumunGubun = 102;
                                break;
                            case 2:
                                jumunGubun = 103;
                                break;
                            case 3:
                                jumunGubun = 104;
                                break;
                        }
                    }

                    m_KiwoomJumunConfirm.initCtlForMWithT(jumunGubun, sJongmokName, sJongryu, sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), iDaechul, iCredit, iSinyong, bJeongjeong, bSijangga, sDaechulDate);
                    m_KiwoomJumunConfirm.show();
                    return;
                }
                // Overtime maps only gubun 0 to 2, so credit gubun 3 there leaves the code at 0.
                int jumunGubun = 0;

                if(m_HyeongeumSinyongGubunButton[0] == 0) {
                    jumunGubun = 100;
                } else {
                    switch(m_GubunButton[0]) {
                        case 0:
                            jumunGubun = 101;
                            break;
                        case 1:
                            jumunGubun = 102;
                            break;
                        case 2:
                            jumunGubun = 103;
                            break;
                    }
                }

                m_TimeJumunConfirm.initCtlForMWithT(jumunGubun, sJongmokName, const_.S4(10576), sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), iDaechul, iCredit, iSinyong, bJeongjeong, false, sDaechulDate);
            }

            break;
            case 4://정정
            {
                // Modify uses code 201 and cancel uses 202, each with its own tag on the sheet.
                String sTag = const_.S4(10574);
                int jumunGubun = 201;
                if(m_JumunGubun != 1) {
                    m_KiwoomJumunConfirm.setTag(sTag);
                    m_KiwoomJumunConfirm.initCtlForJCWithT(jumunGubun, sJongmokName, sJongryu, sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), sOriginNo, 0, 0, bBooger, bGijongga);
                    m_KiwoomJumunConfirm.show();
                    return;
                }

                m_TimeJumunConfirm.setTag(sTag);
                m_TimeJumunConfirm.initCtlForJCWithT(jumunGubun, sJongmokName, const_.S4(10575), sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), sOriginNo, 0, 0, bBooger, false);

            }

            break;
            case 5:// 취소
            {
                String sTag = const_.S4(10573);
                int jumunGubun = 202;
                if(m_JumunGubun != 1) {
                    m_KiwoomJumunConfirm.setTag(sTag);
                    m_KiwoomJumunConfirm.initCtlForJCWithT(jumunGubun, sJongmokName, sJongryu, sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), sOriginNo, 0, 0, bBooger, bGijongga);
                    m_KiwoomJumunConfirm.show();
                    return;
                }

                m_TimeJumunConfirm.setTag(sTag);
                m_TimeJumunConfirm.initCtlForJCWithT(jumunGubun, sJongmokName, const_.S4(10575), sSuryang, sGagyuct, App.getInstance().getHyunjongmokManager().getJongmokCode(), sOriginNo, 0, 0, bBooger, false);
            }
            break;
            default:
                return;
        }

        // Reached only by the overtime branches, which skip the early returns.
        m_TimeJumunConfirm.show();

    }

    public void closePopup() {

    }

    /**
     * Sends a buy. ELW kinds 1 and 2 are remapped to 5 and 8, the fields are packed into a HashMap
     * under fixed keys, the request name follows the mode, and the sign animation starts without
     * waiting for the reply.
     */
    private void processJumunMaesu() {

        int iMarket = m_JongryuButton[0];
        //ELW
        if(App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() == 2) {
            switch(iMarket)
            {
                case 1:
                    iMarket = 5;
                    break;
                case 2:
                    iMarket = 8;
                    break;
            }
        }

        int iCredit;
        // The gubun slot is unboxed here, so it must be filled before a buy is sent.
        iCredit = (int)(m_GubunButton[0]);

        String sGageagyuk = String.valueOf(m_GagyeokInputBox[0]);
        String sSuryang = String.valueOf(m_SuryangInputBox[0]);
        Boolean bBooger = m_HyeongeumSinyongGubunButton[0] == 1;
        String sBooger = String.valueOf(m_DaechulDateButton[0]);
        String sJongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();

        HashMap<String,Object> map = new HashMap<String,Object>();

        Integer jjBooger = new Integer((bBooger == true)?1:0);
        Integer ciMarket = new Integer(iMarket);
        Integer ciCredit = new Integer(iCredit);

        String cBooger = const_.S4(10564);
        String cJongmokCode = const_.S4(10565);
        String cJongryu = const_.S4(10566);
        String cGubun = const_.S4(10567);
        String cSuryang = const_.S4(10568);
        String cGagyeok = const_.S4(10569);
        String cDate = const_.S4(10570);

        map.put(cBooger, jjBooger);
        map.put(cJongmokCode, sJongmokCode);
        map.put(cJongryu, ciMarket);
        map.put(cGubun, ciCredit);
        map.put(cSuryang, sSuryang);
        map.put(cGagyeok, sGageagyuk);
        map.put(cDate, sBooger);

        // The request name is one of two fixed texts, chosen by m_JumunGubun.
        String sTime = "";
        if(m_JumunGubun == 1)
        {
            sTime = const_.S4(10571);
        }
        else
        {
            sTime = const_.S4(10572);
        }

        // The reply comes back through processReceivedPacket, which records the result and plays
        // the success or reject animation.
        m_JumunManager.processMeasu(sTime, map);

        startSignAnimation();    // 애니메이션
    }

    /**
     * Sends a sell in the same way as processJumunMaesu, but with the sell keys and request names.
     */
    private void processJumunMaedo(){
        int iMarket = m_JongryuButton[0];
        //ELW
        if(App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() == 2)
        {
            switch(iMarket) {
                case 1:
                    iMarket = 5;
                    break;
                case 2:
                    iMarket = 8;
                    break;
            }
        }

        String sTime = "";
        int iCredit = m_GubunButton[0];

        // Overtime shifts the gubun by one except for 0, so gubun 1 is sent as 2.
        if(m_JumunGubun == 1){
            sTime = const_.S4(10555);
            iCredit = (int)(m_GubunButton[0] == 0 ? (m_GubunButton[0]) : ((m_GubunButton[0] + 1)));
        } else {
            sTime = const_.S4(10556);
        }

        String sGageagyuk = String.valueOf(m_GagyeokInputBox[0]);
        String sSuryang = String.valueOf(m_SuryangInputBox[0]);

        Boolean bBooger = m_HyeongeumSinyongGubunButton[0] == 1;
        String sBooger = String.valueOf(m_DaechulDateButton[0]);
        String sJongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();

        HashMap<String,Object> map = new HashMap<String,Object>();

        Integer jjBooger = new Integer((bBooger == true)?1:0);
        Integer ciMarket = new Integer(iMarket);
        Integer ciCredit = new Integer(iCredit);

        String cBooger = const_.S4(10557);
        String cJongmokCode = const_.S4(10558);
        String cJongryu = const_.S4(10559);
        String cGubun = const_.S4(10560);
        String cSuryang = const_.S4(10561);
        String cGagyeok = const_.S4(10562);
        String cDate = const_.S4(10563);

        map.put(cBooger, jjBooger);
        map.put(cJongmokCode, sJongmokCode);
        map.put(cJongryu, ciMarket);
        map.put(cGubun, ciCredit);
        map.put(cSuryang, sSuryang);
        map.put(cGagyeok, sGageagyuk);
        map.put(cDate, sBooger);

        m_JumunManager.processMeado(sTime, map);
        startSignAnimation();    // 애니메이션
    }

    /**
     * Entry point for screen events, and the order of steps matters. Mode and tab are stored, that
     * mode's settings are loaded, common settings and the market-type choice are applied, and the
     * order-number slots are cleared. Then the event is handled (2 tab move, 3 stock change, 4
     * quoted price, 5 balance row, 6 unfilled order, 7 settings), and the listener is notified
     * last so it sees the finished arrays.
     */
    public void setByExternalLogicEvents(int _iJumunGubun, int _iTabState, int _iEvent)
    {
        m_JumunGubun = _iJumunGubun;
        m_TabState = _iTabState;

        // Settings must be loaded before adjustCommonSettings and adjustMarketGubun read the set_
        // fields.
        if(_iJumunGubun != 1) {
            /// 설정 로딩
            getKiwoomJumunSetttingValue();
        } else { /// 시간외 주문
            getOverTimeJumunSetttingValue();
        }

        // adjustMarketGubun runs after adjustCommonSettings, so its slot-1 flags win for the
        // non-overtime mode.
        adjustCommonSettings();

        adjustMarketGubun();

        //저장된 주문 번호 초기화
        initJumunNumberField();


        switch (_iEvent) {
            case 2:
                processMovingTab();
                break;
            case 3:
                processChangeJongmok();
                break;
            case 4:
                //현재가 값
                processGetHogaValue();
                break;
            case 5:
                //잔고
                processJango();
                break;
            case 6:
                //미체결
                processMichegyeol();
                break;
            case 7:
                //설정
                processSetting();
                break;
        }

        // Events 0 and 1, and unknown events, still reach this notification after the common
        // steps.
        sendViewStateData();

    }

    /**
     * 0 requests quotes, 1 the balance and 2 the unfilled orders; other values do nothing.
     */
    public void setByExternalNormalDataEvents(int _iEvent)
    {
        switch (_iEvent) {
            case 0:
                processHogaData();
                break;
            case 1:
                processJangoData();
                break;
            case 2:
                processMichegyeolData();
                break;
        }
    }

    /**
     * On a stock change the order kind is reset to 0 unless the keep-kind setting is on. On the
     * buy and sell tabs, a true result (same stock) stops there. On the modify/cancel tab, a false
     * result (original order loaded) refills only the price through kind 6. Every other case
     * refills through kind 4.
     */
    private void processChangeJongmok()
    {
        Boolean bChanged = setCompareJongmok();

        // The kind is reset before the refill, so isPossibleInputPrice already sees kind 0 when
        // the price is refilled.
        if(set_NoChangeMaemaeJongryuWhenJongmokChange == false) // false 이면 종류를 초기화한다
        {
            m_JongryuButton[0] = 0;
        }

        if(m_TabState != 2)
        {
            if(bChanged) // 종목이 같으면
            {
                return;
            }
        }
        else if(!bChanged) // 정취일때 종목이 다르면
        {
            adjustUserSetting(6);
            return;
        }
        adjustUserSetting(4);
    }

    private void sendViewStateData()
    {
        m_listener.updateViewState();
    }

    /**
     * Records an order result. Except for a cancel (event 5), the order number and the values sent
     * are written to seven global view keys; a cancel writes empty strings. The fields are then
     * cleared as the settings ask, and slot 3 is set to 1 to mark that a result was received.
     */
    private void processReceivedJumunResultWingPacket(String _strJumunNumber)
    {
        int iButton = m_JongryuButton[0];

        String sNum = "";
        String sJongmok = "";
        String sMaemae = "";
        String sCredit = "";
        String sSuryang = "";
        String sGageagyuk = "";
        String sBooger = "";

        // A cancel skips this block, so every stored value stays an empty string.
        if(m_JumunEventIndex != 5)
        {
            m_JumunNumber[0] = ViewUtil.parseInt(_strJumunNumber);
            sNum = String.valueOf(m_JumunNumber[0]);
            sJongmok = m_MainStartActivity.getHyunjongmokManager().getJongmokCode();
            if(m_TabState != 2)
            {
                // The buy/sell value is left empty on the modify/cancel tab.
                sMaemae = String.valueOf(m_TabState);
            }
            sCredit = String.valueOf(m_HyeongeumSinyongGubunButton[0]);
            if(m_JumunEventIndex == 4)
            {
                // For a modify with an empty quantity field, the unfilled quantity is recorded
                // instead.
                sSuryang = String.valueOf(m_SuryangInputBox[0]==0?m_MichegyeolSuryang[0]:m_SuryangInputBox[0]);
            }
            else
            {
                sSuryang = String.valueOf(m_SuryangInputBox[0]);
            }
            sGageagyuk = String.valueOf(m_GagyeokInputBox[0]);
            sBooger = String.valueOf(m_DaechulDateButton[0]);
        }

        m_GlobalData.putViewValue("", const_.S4(10577),  sNum);
        m_GlobalData.putViewValue("", const_.S4(10578),  sJongmok);
        m_GlobalData.putViewValue("", const_.S4(10579),  sMaemae);
        m_GlobalData.putViewValue("", const_.S4(10580),  sCredit);
        m_GlobalData.putViewValue("", const_.S4(10581),  sSuryang);
        m_GlobalData.putViewValue("", const_.S4(10582),  sGageagyuk);
        m_GlobalData.putViewValue("", const_.S4(10583),  sBooger);


        if(m_TabState !=2) {
            if(set_EraseSuryangAfterJumun) {
                m_SuryangInputBox[0] = 0;
            }

            // Only kinds 0, 2, 5, 8 and 13 have their price cleared; other kinds keep it.
            if(set_EraseGagyuckAfterJumun) {
                switch(iButton) {
                    case 0:
                    case 2:
                    case 5:
                    case 8:
                    case 13:
                        m_GagyeokInputBox[0] = 0;
                        break;
                }
            }
        } else {


            // After a modify or cancel, the original-order slots and the quantity are cleared, and
            // setCompareJongmok runs again so a saved order can be reloaded.
            if(m_JumunEventIndex == 4 || m_JumunEventIndex == 5) {
                m_OriginNumber[0] = 0;
                m_MaedosuGubun[0] = 0;
                m_MichegyeolSuryang[0] = 0;
                m_OriginJumunGagyeok[0] = 0;
                m_SuryangInputBox[0] = 0;

                if(set_EraseGagyuckAfterJumun) {
                    m_GagyeokInputBox[0] = 0;
                }
            }

            setCompareJongmok();
        }

        m_JumunNumber[3] = 1;
    }

    /**
     * Event index of the order in progress. checkJumunLimit reads it to decide whether caution
     * flags apply (buy only), and jumunConfirmBtnDidPress uses it to pick the request.
     */
    public int m_JumunEventIndex;
    public Theme_V_KiwoomJumun_ConfirmSheet m_KiwoomJumunConfirm;
    public Theme_V_TimeJumun_ConfirmSheet m_TimeJumunConfirm;

    private void setSettingValueToView() {
        adjustCommonSettings();
    }

    /**
     * Applies the settings that hold for every event: forced cash or credit, the market-price
     * button flag, the offset button through setHyeonJegaButton, the quantity step by market, and
     * the max and min prices.
     */
    private void adjustCommonSettings() {
        // With a forced choice, the credit button flag becomes 2 and the label flag 0. With free
        // choice (0), the button flag is 0 and the label flag 2.
        if(set_CreditOrSinyoung != 0)
        {
            m_HyeongeumSinyongGubunButton[1] = 2;
            m_HyeongeumSinyongGubunLabel[1] = 0;

            if(set_CreditOrSinyoung == 1)
            {
                m_HyeongeumSinyongGubunButton[0] = 0;
                m_HyeongeumSinyongGubunLabel[0] = 0;
            }
            else
            {
                m_HyeongeumSinyongGubunButton[0] = 1;
                m_HyeongeumSinyongGubunLabel[0] = 1;
            }
        }
        else
        {
            m_HyeongeumSinyongGubunButton[1] = 0;
            m_HyeongeumSinyongGubunLabel[1] = 2;
        }

        // Flag slot 1 of the market-price check is 1 when the user chose to hide that button, and
        // 0 otherwise.
        if(set_HideMarketPriceBtn)
        {
            m_SijangGaCheckButton[1] = 1;
        }
        else
        {
            m_SijangGaCheckButton[1] = 0;
        }

        setHyeonJegaButton();

        // Kinds below 11 pick the step by market. Market 0 uses the Kospi step when the key 19
        // value is under 50000 and the Goga step otherwise, so with the defaults 49999 gives 1 and
        // 50000 gives 10. Markets 1, 3, 4, 5 and 6 use the Kosdaq step, market 2 the Kospi step,
        // and any other market 1. Only market 0 also fills slot 4.
        if(m_JongryuButton[0] < 11) {
            int iMarket = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
            if (iMarket == 0) {///코스피
                String sCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
                String sSeung = App.getInstance().getService().GetJongmokInfo(sCode, String.valueOf(19))[0];
                if (ViewUtil.parseIntSafe(sSeung) < 50000) {
                    m_SuryangInputBox[3] = set_SuryangJeunggamKospi;
                    m_SuryangInputBox[4] = set_SuryangJeunggamKospi;
                } else {
                    m_SuryangInputBox[3] = set_SuryangJeunggamKospiGoga;
                    m_SuryangInputBox[4] = set_SuryangJeunggamKospiGoga;
                }
            } else if (iMarket == 1) { //코스닥
                m_SuryangInputBox[3] = set_SuryangJeunggamKosdaq;
            } else if (iMarket == 2) { //ELW
                m_SuryangInputBox[3] = set_SuryangJeunggamKospi;
            } else if (iMarket == 3) {
                m_SuryangInputBox[3] = set_SuryangJeunggamKosdaq;
            } else if (iMarket == 4 || iMarket == 5 || iMarket == 6) {

                m_SuryangInputBox[3] = set_SuryangJeunggamKosdaq;
            } else {
                m_SuryangInputBox[3] = 1;
            }
        } else {
            m_SuryangInputBox[3] = 1;
        }

        // The max and min prices have their sign stripped before parsing; processUserGaneung uses
        // slot 5 as the price for the market-type kinds.
        String maxPrice = App.getInstance().getHyunjongmokManager().getMaxPrice();
        String minPrice = App.getInstance().getHyunjongmokManager().getMinPrice();

        maxPrice = NumberFormatter.formatNumber(maxPrice, NumberFormatter.FLAG_STRIP_SIGN);
        minPrice = NumberFormatter.formatNumber(minPrice, NumberFormatter.FLAG_STRIP_SIGN);

        m_GagyeokInputBox[5] = ViewUtil.parseInt(maxPrice);
        m_GagyeokInputBox[6] = ViewUtil.parseInt(minPrice);
    }

    /**
     * Chooses the tab's offset setting. A value of 0 clears the offset; values from -998 to 999
     * set the mode to 1 for tick or 2 for percent and store the value. Values outside that range
     * leave slots 0 and 3 as they were.
     */
    private void setHyeonJegaButton() {
        int iTickOrPcnt = 0;
        int iValue = 0;

        switch (m_TabState) {
            case 0:
                iTickOrPcnt = set_MSTickOrPcnt;
                iValue = set_MSInputValue;
                break;
            case 1:
                iTickOrPcnt = set_MDTickOrPcnt;
                iValue = set_MDInputValue;
                break;
            case 2:
                iTickOrPcnt = set_JJCTickOrPcnt;
                iValue = set_JJCInputValue;
                // Slot 4 is written only on the modify/cancel tab; the other tabs leave it as it
                // was.
                if(!set_JJCHyunjaegaJumunga)
                {
                    m_HyeonJegaButton[4] = 0;
                }
                else //주문가
                {
                    m_HyeonJegaButton[4] = 1;
                }
                break;
        }

        // A tab value outside 0 to 2 leaves iValue at 0, which clears the offset.
        if(iTickOrPcnt == 0) { /// 틱
            if(iValue == 0) {
                m_HyeonJegaButton[3] = 0;
                m_HyeonJegaButton[0] = 0;
            } else if(iValue > -999 && iValue <= 999) {
                m_HyeonJegaButton[3] = 1;
                m_HyeonJegaButton[0] = iValue;
            }
        } else {
            if(iValue == 0) {
                m_HyeonJegaButton[3] = 0;
                m_HyeonJegaButton[0] = 0;
            } else if(iValue > -999 && iValue <= 999) {
                m_HyeonJegaButton[3] = 2;
                m_HyeonJegaButton[0] = iValue;
            }
        }
    }



    public JumunSignAnimator m_jumunSignAni;

    /**
     * Plays the sign animation only when the theme parameter and the global animation setting both
     * match their fixed values; otherwise any animator left over is removed.
     */
    private void startSignAnimation() {

        String sThemeValue = App.getInstance().getThemeManager().getThemeParameter(const_.S4(10628));
        if (sThemeValue.equals(const_.S4(10629)) && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10630))) {
            checkAndMakeSignAni();
            m_jumunSignAni.setVisibility(View.VISIBLE);
            m_jumunSignAni.playSignAnimation();
        } else {
            deleteJumunAni(null);
        }
    }

    /**
     * Plays the completion animation and removes the animator 1600 ms later. new Handler() binds
     * to the calling thread's Looper, so this must run on a thread that has one, such as the main
     * thread.
     */
    public void startJumunSuccessAni(Object sender) {
        String sThemeValue = App.getInstance().getThemeManager().getThemeParameter(const_.S4(10733));
        if (sThemeValue.equals(const_.S4(10734)) && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10735))) {
            checkAndMakeSignAni();
            m_jumunSignAni.playCompleteAnimation();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleteJumunAni(null);
                }
            }, 1600);
        }
    }

    /**
     * Same flow as startJumunSuccessAni, but with the reject animation.
     */
    public void startJumunFailAni(Object sender) {
        String sThemeValue = App.getInstance().getThemeManager().getThemeParameter(const_.S4(10730));
        if (sThemeValue.equals(const_.S4(10731)) && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10732))) {
            checkAndMakeSignAni();
            m_jumunSignAni.playRejectAnimation();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleteJumunAni(null);
                }
            }, 1600);
        }
    }

    /**
     * Creates the animator on first use, hidden and sized to fill the parent, so repeated plays
     * reuse one view until deleteJumunAni drops it.
     */
    private void checkAndMakeSignAni() {
        if(m_jumunSignAni == null) {
            m_jumunSignAni = new JumunSignAnimator(m_Context);
            m_jumunSignAni.setVisibility(View.GONE);
            m_parentView.addView(m_jumunSignAni, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Detaches and forgets the animator so the next play builds a new one; it does nothing when no
     * animator exists.
     */
    public void deleteJumunAni(Object sender) {
        if(m_jumunSignAni != null) {
            ViewGroup parent = (ViewGroup) m_jumunSignAni.getParent();
            if(parent != null) {
                parent.removeView(m_jumunSignAni);
            }
            m_jumunSignAni = null;
        }
    }

    public SUIWaitCover m_waitCover;
    public SUIPopup m_messagePopup = null;

    /**
     * Each cover is a new view attached to the parent view; deleteWaitCover detaches it again.
     */
    private void makeWaitCover() {
        m_waitCover = new SUIWaitCover(m_Context);
        m_waitCover.initSUIWaitCover(m_parentView, 0);
    }

    private void deleteWaitCover() {
        if(m_waitCover != null) {
            ViewGroup parent = (ViewGroup) m_waitCover.getParent();
            if(parent != null) {
                parent.removeView(m_waitCover);
            }
            m_waitCover = null;
        }
    }

    /**
     * Drops any cover still shown before adding a new one, so at most one wait cover from this
     * object is attached. Quantity inquiries start it, and processReceivedPacket stops it.
     */
    public void startWaitIndicator() {
        stopWaitIndicator();
        makeWaitCover();
        m_waitCover.start();
    }

    /**
     * stop is called before the view is detached, and the field is cleared either way.
     */
    public void stopWaitIndicator() {
        if(m_waitCover != null) {
            m_waitCover.stop();
        }
        deleteWaitCover();
    }

    /**
     * Entry point for order events. After checkBeforeJumun passes, events 0 and 1 send an
     * orderable-quantity inquiry and show the wait cover. Event 2 (buy) runs checkJumunLimit with
     * its caution popups, 3 (sell) and 4 (modify) show one confirm popup when a limit applies, and
     * 5 (cancel) skips the limit check. Each path ends in the confirm sheet or a direct send, as
     * set_ShowJumunConfirmSheet decides.
     */
    public void setByExternalJumunDataEvents(int _iJumunGubun, int _iTabState, int _iEvent){
        m_JumunGubun = _iJumunGubun;
        m_TabState = _iTabState;
        m_JumunEventIndex = _iEvent;

        // Mode, tab and event index are stored before the check, so a refused event still leaves
        // them changed.
        if(!checkBeforeJumun(_iEvent))
            return;

        // The inquiry is sent before the cover appears; processReceivedPacket removes the cover
        // when the answer or an error arrives.
        if (_iEvent == 0 || _iEvent == 1) {
            m_JumunGubunIndex = _iEvent;
            processGaneongData();
            startWaitIndicator();
            return;
        }

        // The popup texts are fixed strings fetched on each call and shared by the buy and
        // sell/modify branches.
        String sBothMsg = const_.S4(10671);
        String sAmountMsg = const_.S4(10672);
        String sDefaultText = const_.S4(10673);
        String sPriceMsg = const_.S4(10674);
        String sPriceCorpMsg = const_.S4(10675);

        switch (_iEvent) {
            case 2: //매수
            {
                // The popup state is reset for this buy so a leftover m_bPopups from an earlier
                // attempt cannot add a second popup.
                m_intJumunCheck = 0;
                m_bPopups = false;
                m_strOutputTitle = const_.S4(10679);
                m_strOutputMsb = m_strOutputTitle;

                // Code 3 keeps the both-limits text, and any code without its own text gets the
                // default title and message. Example: a non-corporate buy of 100000 shares at
                // 16000 totals 1,600,000,000, above the 1,500,000,000 threshold; with no caution
                // flags the code is 1, and the price text is shown.
                int iCause = checkJumunLimit();

                if (iCause > 0) /// 주문 제한이 있다면
                {
                    String sCautionTitle = const_.S4(10680);
                    String sPopupTitle = sCautionTitle;
                    String sPopupMsg = sBothMsg;

                    if (iCause == 1) {
                        sPopupMsg = sPriceMsg;
                    } else if (iCause == 5 || iCause == 4) {
                        sPopupMsg = sPriceCorpMsg;
                    } else if (iCause == 2) {
                        sPopupMsg = sAmountMsg;
                    } else if (iCause == 6) {
                        sPopupTitle = const_.S4(10681);
                        sPopupMsg = const_.S4(10682);
                    } else if (iCause == 7) {
                        m_bPopups = true;
                        sPopupMsg = sPriceMsg;
                    } else if (iCause == 9 || iCause == 8) {
                        m_bPopups = true;
                        sPopupMsg = sPriceCorpMsg;
                    } else if (iCause == 10 || iCause == 12) {
                        sPopupMsg = const_.S4(10684);
                        sPopupTitle = "\ud22c\uc790\uc8fc\uc758 \ud655\uc778";
                    } else if (iCause == 11 || iCause == 13) {
                        sPopupMsg = const_.S4(10683);
                        sPopupTitle = "\ud22c\uc790\uc8fc\uc758 \ud655\uc778";
                    } else if (iCause == 14 || iCause == 17) {
                        m_bPopups = true;
                        sPopupMsg = sPriceMsg;
                    } else if (iCause == 15 || iCause == 18 || iCause == 16 || iCause == 19) {
                        m_bPopups = true;
                        sPopupMsg = sPriceCorpMsg;
                    } else if (iCause != 3) {
                        sPopupTitle = sDefaultText;
                        sPopupMsg = sDefaultText;
                    }

                    showPopup1(iCause, sPopupTitle, sPopupMsg);

                } else {
                    // With no limit or caution, the buy goes to the confirm sheet or is sent at
                    // once.
                    if (set_ShowJumunConfirmSheet) {
                        processJumunPopup(2);

                    } else {
                        processJumunMaesu();
                    }
                }
                return;
            }
            case 3: //매도
            case 4: //정정
            {
                // For sell and modify the caution flags never apply, so checkJumunLimit can only
                // return 0, 1, 4 or 5 here, and 0 goes straight on.
                int iCause = checkJumunLimit();
                if (iCause <= 0) {
                    if (_iEvent == 3) {
                        if (set_ShowJumunConfirmSheet) {
                            processJumunPopup(3);
                        } else {
                            processJumunMaedo();
                        }
                    } else {
                        if (set_ShowJumunConfirmSheet) {
                            processJumunPopup(4);
                        } else {
                            processJumunJeongJeong();
                        }
                    }
                    return;
                }

                // The same text mapping as the buy branch, limited to the codes that can occur for
                // these events.
                String dd = sBothMsg;
                if (iCause == 1) {
                    dd = sPriceMsg;
                } else if (iCause == 5 || iCause == 4) {
                    dd = sPriceCorpMsg;
                } else if (iCause == 2) {
                    dd = sAmountMsg;
                } else if (iCause != 3) {
                    dd = sDefaultText;
                }

                // Confirming continues with the same event. The captured _iEvent is the method
                // parameter, not m_JumunEventIndex.
                SUIPopup popup = new SUIPopup(m_Context);
                popup.setDelegate(new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupFun1Btn() {
                        if (set_ShowJumunConfirmSheet) {
                            processJumunPopup(_iEvent);
                        } else if (_iEvent == 3) {
                            processJumunMaedo();
                        } else {
                            processJumunJeongJeong();
                        }
                    }

                    @Override
                    public void popupFun2Btn() {

                    }

                    @Override
                    public void popupDismissed(int _btnIndex) {

                    }
                });
                // A two-button popup; only the first button continues, the second does nothing.
                popup.initPopup(SUIPopup.POPUP_SUB_C3, m_parentView, const_.S4(10678), dd);
                popup.setBtnTxts(const_.S4(10677), const_.S4(10676));
                popup.show();
                return;
            }
            case 5://취소
            {
                if (set_ShowJumunConfirmSheet) {
                    processJumunPopup(5);
                } else {
                    processJumunCancel();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Sends a cancel with the original order number, stock code, quantity and price, all as
     * strings; the request name follows the mode.
     */
    private void processJumunCancel() {


        String sOriginNum = String.valueOf(m_OriginNumber[0]);
        String sJongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
        String sGagyeok = String.valueOf(m_GagyeokInputBox[0]);

        String sSuryang = String.valueOf(m_SuryangInputBox[0]);

        HashMap<String, Object> map = new HashMap<String, Object>();

        String sOriginNumStr = const_.S4(10543);

        String sJongmokCodeStr = const_.S4(10544);
        String sMeasuSuryangStr = const_.S4(10545);

        String sGageagyukStr = const_.S4(10546);

        map.put(sOriginNumStr, sOriginNum);

        map.put(sJongmokCodeStr, sJongmokCode);
        map.put(sMeasuSuryangStr, sSuryang);
        map.put(sGageagyukStr, sGagyeok);

        String sTime = "";
        if (m_JumunGubun == 1) {
            sTime = const_.S4(10547);
        } else {
            sTime = const_.S4(10548);
        }

        m_JumunManager.processCancl(sTime, map);

        startSignAnimation();    // 애니메이션
    }

    /**
     * Sends a modify in the same shape as processJumunCancel, but under the modify keys and
     * request names.
     */
    private void processJumunJeongJeong(){
        String sOriginNum = String.valueOf(m_OriginNumber[0]);
        String sJongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
        String sGagyeok = String.valueOf(m_GagyeokInputBox[0]);

        String sSuryang = String.valueOf(m_SuryangInputBox[0]);

        HashMap<String, Object> map = new HashMap<String, Object>();

        String sOriginNumStr = const_.S4(10549);

        String sJongmokCodeStr = const_.S4(10550);
        String sMeasuSuryangStr = const_.S4(10551);

        String sGageagyukStr = const_.S4(10552);

        map.put(sOriginNumStr, sOriginNum);

        map.put(sJongmokCodeStr, sJongmokCode);
        map.put(sMeasuSuryangStr, sSuryang);
        map.put(sGageagyukStr, sGagyeok);

        String sTime = "";
        if (m_JumunGubun == 1) {
            sTime = const_.S4(10553);
        } else {
            sTime = const_.S4(10554);
        }

        m_JumunManager.processJJung(sTime, map);

        startSignAnimation();    // 애니메이션
    }

    /**
     * Returns a limit or caution code for the pending order. The amount is quantity times price as
     * a long. The quantity falls back to the unfilled quantity when it is 0, and the price is
     * replaced for kinds with no typed price: the current price (or the base price when that is 0)
     * for kinds 1, 3, 4, 6, 7, 9 and 10, the base price for 11, and the current price for 12.
     */
    public int checkJumunLimit() {

        SelectedjongmokManager pHj = App.getInstance().getMainStartActivity().getHyunjongmokManager();
        String sCode = pHj.getJongmokCode();
        int iKind = ViewUtil.jongmokType(sCode);

        int iLimit = 1;
        int iReturnError = 0;

        String sKey = String.format(const_.S4(10631), 18);
        Long.parseLong(App.getInstance().getService().GetJongmokInfo(sCode, sKey)[0]);

        // Using long keeps quantity times price from overflowing int; a total such as
        // 1,600,000,000 times two would not fit in an int.
        long dSuryang = m_SuryangInputBox[0];
        if(dSuryang == 0) {
            dSuryang = m_MichegyeolSuryang[0];
        }
        // This typed price is used for kinds not listed in the switch below.
        long dPrice = m_GagyeokInputBox[0];
        int iJongryu = m_JongryuButton[0];

        MTSService mts = App.getInstance().getService();
        // One call returns three fields; datas[1] and datas[2] are tested below as bit sets.
        String[] datas = mts.GetJongmokInfo(sCode, String.format(const_.S4(10632), 6, 9, 10));

        // The base price is read from the selected-stock manager; the current price has a fixed
        // text and its sign removed before parsing.
        int gijunga = ViewUtil.parseIntSafe(pHj.getGijunga());
        int hyeonjaega = ViewUtil.parseIntSafe(NumberFormatter.formatNumber(m_MainStartActivity.getHyunjongmokManager().getCurrentPrice().replace(const_.S4(10633), ""), NumberFormatter.FLAG_STRIP_SIGN));
        String sCurrentCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
        int iEtfEtnFlag = Integer.parseInt(App.getInstance().getService().GetJongmokInfo(sCurrentCode, String.valueOf(24))[0]);

        // Gubun button 0 maps to 1, button 1 to 2 and anything else to 0, so the ETF/ETN caution
        // applies unless gubun button 1 is chosen.
        int iGubun;
        int iGubunButton = m_GubunButton[0];
        if(iGubunButton == 0) {
            iGubun = 1;
        } else if(iGubunButton == 1) {
            iGubun = 2;
        } else {
            iGubun = 0;
        }

        switch(iJongryu) {
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
                if(hyeonjaega == 0) {
                    dPrice = gijunga;
                } else {
                    dPrice = hyeonjaega;
                }
                break;
            case 11:
                dPrice = gijunga;
                break;
            case 12:
                dPrice = hyeonjaega;
                break;
            default:
                break;
        }

        boolean bMaesu = m_JumunEventIndex == 2;
        // The ETF/ETN caution needs a buy of stock type 3 or 4 whose key 24 value equals
        // CAUTION_ETF_ETN.
        boolean bEtfEtnCaution = bMaesu && (iKind == 3 || iKind == 4) && iEtfEtnFlag == CAUTION_ETF_ETN && (iGubun == 0 || iGubun == 1);

        // General types. A corporate login (logon field 21 equal to the fixed text) is limited
        // above 2,000,000,000, and other logins above 1,500,000,000; a corporate login under its
        // limit falls through to the caution-only branch. When a non-corporate amount is over the
        // limit and no caution applies, iLimit keeps its starting value of 1.
        if(iKind == 0 || iKind == 1 || iKind == 3 || iKind == 4 || iKind == 5 || iKind == 6) {
            String sLogonType = App.getInstance().getService().GetLogonInfo()[21];
            // Quantity times price gives the amount compared with the thresholds; a zero price
            // makes the amount 0.
            long dTotal = dSuryang * dPrice;
            String sCorpType = const_.S4(10634);
            if(sCorpType.equals(sLogonType) && dTotal > 2000000000L) {
                if(bEtfEtnCaution) {
                    iLimit = 9;
                } else if(bMaesu && (ViewUtil.parseInt(datas[1]) & (1 << 4)) > 0) { // 정리매매
                    iLimit = 15;
                } else if(bMaesu && ((ViewUtil.parseInt(datas[2]) & (1 << 1)) > 0 || (ViewUtil.parseInt(datas[2]) & (1 << 2)) > 0 ||
                        (ViewUtil.parseInt(datas[2]) & (1 << 4)) > 0)) { // 과열
                    iLimit = 18;
                } else {
                    iLimit = 5;
                }
            } else if(!sCorpType.equals(sLogonType) && dTotal > 1500000000L) {
                if(bEtfEtnCaution) {
                    iLimit = 7;
                } else if(bMaesu && (ViewUtil.parseInt(datas[1]) & (1 << 4)) > 0) {
                    iLimit = 14;
                } else if(bMaesu && ((ViewUtil.parseInt(datas[2]) & (1 << 1)) > 0 || (ViewUtil.parseInt(datas[2]) & (1 << 2)) > 0 ||
                        (ViewUtil.parseInt(datas[2]) & (1 << 4)) > 0)) {
                    iLimit = 17;
                }
            } else {
                if(bEtfEtnCaution) {
                    iLimit = 6;
                } else if(bMaesu && (ViewUtil.parseInt(datas[1]) & (1 << 4)) > 0) {
                    iLimit = 10;
                } else if(bMaesu && ((ViewUtil.parseInt(datas[2]) & (1 << 1)) > 0 || (ViewUtil.parseInt(datas[2]) & (1 << 2)) > 0 ||
                        (ViewUtil.parseInt(datas[2]) & (1 << 4)) > 0)) {
                    iLimit = 11;
                } else {
                    iLimit = 0;
                }
            }
            iReturnError = iLimit;
        } else if(iKind == 2) { // ELW
            if(dSuryang * dPrice > 2000000000L) {
                if(bEtfEtnCaution) {
                    iReturnError = 8;
                } else if(bMaesu && (ViewUtil.parseInt(datas[1]) & (1 << 4)) > 0) {
                    iReturnError = 16;
                } else if(bMaesu && ((ViewUtil.parseInt(datas[2]) & (1 << 1)) > 0 || (ViewUtil.parseInt(datas[2]) & (1 << 2)) > 0 ||
                        (ViewUtil.parseInt(datas[2]) & (1 << 4)) > 0)) {
                    iReturnError = 19;
                } else {
                    iReturnError = 4;
                }
            } else if(bMaesu && (ViewUtil.parseInt(datas[1]) & (1 << 4)) > 0) {
                iReturnError = 12;
            } else if(bMaesu && ((ViewUtil.parseInt(datas[2]) & (1 << 1)) > 0 || (ViewUtil.parseInt(datas[2]) & (1 << 2)) > 0 ||
                    (ViewUtil.parseInt(datas[2]) & (1 << 4)) > 0)) {
                iReturnError = 13;
            }
        } else {
            if(bEtfEtnCaution) {
                iReturnError = 6;
            } else if(bMaesu && (ViewUtil.parseInt(datas[1]) & (1 << 4)) > 0) {
                iReturnError = 10;
            } else if(bMaesu && ((ViewUtil.parseInt(datas[2]) & (1 << 1)) > 0 || (ViewUtil.parseInt(datas[2]) & (1 << 2)) > 0 ||
                    (ViewUtil.parseInt(datas[2]) & (1 << 4)) > 0)) {
                iReturnError = 11;
            } else {
                return 0;
            }
        }

        return iReturnError;
    }

    /**
     * Sends an orderable-quantity inquiry built from the current fields. m_Percent is set to the
     * percent button minus one for the reply, so button 3 gives 2. The quantity field is cleared
     * until the reply arrives.
     */
    private void processGaneongData() {
        m_Percent = m_PercentButton[0] - 1;

        int iMarket = m_JongryuButton[0];

        Boolean bBooger = false;

        // The misu flag is sent as true only on the buy tab with slot 0 of the misu check equal to
        // 0.
        if(m_TabState == 0 && m_MisuCheckButton[0] == 0)
        {
            bBooger = true;
        }

        String sGagyeok = String.valueOf(m_GagyeokInputBox[0]);

        String sBooger;
        int iCredit;
        int iBooger;
        // Cash sends an empty loan date and -1. Credit sends the loan date with the gubun;
        // overtime turns gubun 1 into 2 and any other gubun into -1.
        if (m_HyeongeumSinyongGubunButton[0] == 1) {
            sBooger = String.valueOf(m_DaechulDateButton[0]);
            iCredit = 1;

            if(m_JumunGubun == 1)
            {
                if(m_GubunButton[0] != 1)
                {
                    iBooger = -1;
                }
                else
                {
                    iBooger = m_GubunButton[0] + 1;
                }
            }
            else
            {
                iBooger = m_GubunButton[0];
            }
        } else {
            sBooger = "";
            iCredit = 0;
            iBooger = -1;
        }

        // The field is cleared so the screen does not show a stale quantity while the reply is
        // pending.
        m_SuryangInputBox[0] = 0;
        // The listener is registered again here, so replies to this inquiry reach this object.
        m_JumunManager.setOnJumunManagerListener(this);

        String sEvent = "";

        if (m_JumunGubun == 1) {
            sEvent = const_.S4(10541);
        } else {
            sEvent = const_.S4(10542);
        }
        m_JumunManager.sendGaneungWithG(sEvent, iMarket, bBooger, iCredit, sGagyeok, m_TabState, iBooger, sBooger);
    }

    /**
     * Sends the credit sell that follows the daeju flow. It adds the sequence number from the
     * response to the same fields processJumunMaedo sends; overtime shifts the gubun in the same
     * way. The request name starts at the overtime value and is replaced in normal mode.
     */
    private void processDaejuJumunMaedoCredit(String _seqNum){

        int iMarket = m_JongryuButton[0];
        //ELW
        if(App.getInstance().getHyunjongmokManager().getJongmokMarketGubun() == 2) {
            switch(iMarket) {
                case 1:
                    iMarket = 5;
                    break;
                case 2:
                    iMarket = 8;
                    break;
            }
        }

        String sTime = const_.S4(10530);
        int iCredit = m_GubunButton[0];
        if(m_JumunGubun == 1) {
            iCredit = (int)(m_GubunButton[0] == 0 ? (m_GubunButton[0]) : ((m_GubunButton[0] + 1)));
        } else {
            sTime = const_.S4(10531);
        }

        String sGageagyuk = String.valueOf(m_GagyeokInputBox[0]);

        String sSuryang = String.valueOf(m_SuryangInputBox[0]);

        Boolean bBooger = m_HyeongeumSinyongGubunButton[0] == 1;
        String sBooger = String.valueOf(m_DaechulDateButton[0]);

        String sJongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();

        HashMap<String,Object> map = new HashMap<String,Object>();

        Integer jjBooger = new Integer((bBooger == true)?1:0);
        Integer ciMarket = new Integer(iMarket);
        Integer ciCredit = new Integer(iCredit);

        String cBooger = const_.S4(10532);
        String cJongmokCode = const_.S4(10533);
        String cJongryu = const_.S4(10534);
        String cGubun = const_.S4(10535);
        String cSuryang = const_.S4(10536);
        String cGagyeok = const_.S4(10537);
        String cDate = const_.S4(10538);
        String cSeqnum = const_.S4(10539);

        map.put(cBooger, jjBooger);
        map.put(cJongmokCode, sJongmokCode);
        map.put(cJongryu, ciMarket);
        map.put(cGubun, ciCredit);
        map.put(cSuryang, sSuryang);
        map.put(cGagyeok, sGageagyuk);
        map.put(cDate, sBooger);
        map.put(cSeqnum, _seqNum);

        m_JumunManager.processDaejuMaedo(sTime, map);
        startSignAnimation();    // 애니메이션
    }

    /**
     * Checks run in order, and the first failure shows its popup and returns false. The checks are
     * a nonzero password length from getPwdLength, an original order number for modify and cancel,
     * a price of 0 or more (not checked for cancel), and a quantity of 0 or more (not checked for
     * inquiries). Zero passes these checks, and unknown events pass.
     */
    private Boolean checkBeforeJumun(int _iEvent) {
        String stsMsgNone = const_.S4(10500);
        String stsMsg1 = const_.S4(10501);
        String stsTitle = const_.S4(10502);

        switch (_iEvent) {
            case 0:
            case 1:
                // A password length of 0 is tested first, so it gives its own message whatever the
                // other fields hold.
                if (App.getInstance().getAccountManager().getPwdLength(type) != 0) {
                    if(m_GagyeokInputBox[0] >= 0) {
                        return true;
                    } else {
                        makePopup(stsTitle, stsMsgNone);
                    }
                } else {
                    makePopup(stsTitle, stsMsg1);
                }
                break;
            case 2:
            case 3:
            {
                String stsMsgSuryang = const_.S4(10503);
                if (App.getInstance().getAccountManager().getPwdLength(type) != 0) {
                    if(m_GagyeokInputBox[0] >= 0) {
                        if(m_SuryangInputBox[0] >= 0) {
                            return true;
                        } else {
                            makePopup(stsTitle, stsMsgSuryang);
                        }
                    } else {
                        makePopup(stsTitle, stsMsgNone);
                    }
                } else {
                    makePopup(stsTitle, stsMsg1);
                }
                break;
            }
            case 4:
            {
                String stsMsgSuryang = const_.S4(10503);
                String stsMsgOrigin = const_.S4(10504);
                if (App.getInstance().getAccountManager().getPwdLength(type) != 0) {
                    if (m_OriginNumber[0] != 0) {
                        if(m_GagyeokInputBox[0] >= 0) {
                            if(m_SuryangInputBox[0] >= 0) {
                                return true;
                            } else {
                                makePopup(stsTitle, stsMsgSuryang);
                            }
                        } else {
                            makePopup(stsTitle, stsMsgNone);
                        }
                    } else {
                        makePopup(stsTitle, stsMsgOrigin);
                    }
                } else {
                    makePopup(stsTitle, stsMsg1);
                }
                break;
            }
            case 5:
            {
                String stsMsgSuryang = const_.S4(10503);
                String stsMsgOrigin = const_.S4(10504);
                if (App.getInstance().getAccountManager().getPwdLength(type) != 0) {
                    if (m_OriginNumber[0] != 0) {
                        if(m_SuryangInputBox[0] >= 0) {
                            return true;

                        } else {

                            makePopup(stsTitle, stsMsgSuryang);
                        }
                    } else {
                        makePopup(stsTitle, stsMsgOrigin);
                    }
                } else {
                    makePopup(stsTitle, stsMsg1);
                }
                break;
            }
            default:
                return true;
        }
        return false;
    }

    /**
     * Removes only the sheet of the current mode and clears the field, so processJumunPopup builds
     * a new one next time.
     */
    public void unloadJumunConfSheet() {
        if(m_JumunGubun != 1) {
            if(m_KiwoomJumunConfirm != null) {
                ((ViewGroup)m_KiwoomJumunConfirm.getParent()).removeView(m_KiwoomJumunConfirm);
                m_KiwoomJumunConfirm = null;
            }
        }

        if(m_JumunGubun == 1) {
            if(m_TimeJumunConfirm != null) {
                ((ViewGroup)m_TimeJumunConfirm.getParent()).removeView(m_TimeJumunConfirm);
                m_TimeJumunConfirm = null;
            }
        }
    }

    /**
     * Packets are handled in processReceivedPacket; this callback does nothing and returns 0.
     */
    @Override
    public int onDataEvent(int nKind, Object pPacket, Object pDataController) {
        return 0;
    }

    /**
     * Handles replies. Kind 84 feeds step 1 of the daeju quantity, and kind 87 carries order
     * results, inquiry results and errors; any other kind returns at once. Several early returns
     * (errors, empty headers, daeju step 0) skip the final updateViewState.
     */
    @Override
    public void processReceivedPacket(int nKind, Object pPaket, Object pDataController, boolean etc) {

        // An error flag on kind 84 ends handling without stopping the wait cover.
        if (nKind == 84) { // T 패킷
            if(etc){/// 호출 에러
                return;
            }
            // Only the request whose io name matches is used; its sequence field supplies the
            // value for step 1.
            NormalDataController ndc = (NormalDataController) pDataController;
            if (ndc.m_ioName.equals(const_.S4(10660))) {
                processDaejuSuryangPercent(1, ndc.getSeqData(857));
                stopWaitIndicator();
            }
        } else {
            // Kinds other than 84 and 87 leave the fields and the listener untouched.
            if (nKind != 87) { // W 패킷만 처리
                return;
            }

            String sDaejuIo = const_.S4(10661);
            String sJumunGaneungIo = const_.S4(10662);
            String sResultTitle = const_.S4(10663);
            String sGaneungIo = const_.S4(10664);

            // On an error the wait cover is removed. A blank label ends there; otherwise an error
            // popup shows the label.
            if(etc){/// 에러 응답
                WingDataController wdc = (WingDataController)pDataController;
                if(android.text.TextUtils.isEmpty(wdc.m_wingParser.label)) {
                    stopWaitIndicator();
                    return;
                }

                // The reject animation follows 800 ms later unless the reply belongs to one of the
                // three inquiry requests.
                if(!wdc.m_ioName.equals(sGaneungIo) && !wdc.m_ioName.equals(sJumunGaneungIo) &&
                        !wdc.m_ioName.equals(sDaejuIo))
                {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startJumunFailAni(null);
                        }
                    }, 800);
                }

                SUIPopup popup = new SUIPopup(m_Context);
                popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, m_parentView, sResultTitle, wdc.m_wingParser.label);
                popup.show();
                stopWaitIndicator();
                return;
            }

            // The packet is an Object array whose first element is the io name used to route the
            // reply.
            Object[] infos = (Object[])pPaket;
            WingDataController wdc = (WingDataController) pDataController;
            String[] datas = wdc.m_wingParser.getHeaders();

            // Replies without header fields are ignored.
            if(datas.length == 0){
                return;
            }

            String sIoName = (String)infos[0];
            String sInfo1 = (String)infos[1];
            String sInfo5 = (String)infos[5];

            // Each inquiry reads its quantity from its own header position, 4 or 1. The daeju
            // reply stores the cap, starts the next step through processDaejuSuryang and returns
            // without a popup. The matched request submits the sell: cash through
            // processJumunMaedo, or credit with header 0 as the sequence number. Any other reply
            // is an order result.
            if(sIoName.equals(sGaneungIo)){
                processSuryangPercent(const_.S4(10665), datas[4]);
                stopWaitIndicator();
            } else if(sIoName.equals(sJumunGaneungIo)){
                processSuryangPercent(const_.S4(10666), datas[1]);
                stopWaitIndicator();
            } else if(sIoName.equals(sDaejuIo)){
                processDaejuSuryangPercent(0, datas[1]);
                m_JumunManager.processDaejuSuryang();
                return;
            } else if(sIoName.equals(const_.S4(10667))){
                String strJumunNumber1 = datas[0];
                if(m_HyeongeumSinyongGubunButton[0] == 0) //현금
                {
                    processJumunMaedo();
                } else {
                    processDaejuJumunMaedoCredit(strJumunNumber1);
                }
            } else {
                processReceivedJumunResultWingPacket(datas[0]);
                // The success animation starts 800 ms after the result is recorded; the result
                // popup below appears at once.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startJumunSuccessAni(null);
                    }
                }, 800);
            }

            // Every handled reply except the daeju step shows the server label in a result popup,
            // including the inquiry answers.
            SUIPopup popup = new SUIPopup(m_Context);
            popup.initPopup(SUIPopup.POPUP_SUB_D2, m_parentView, sResultTitle, wdc.m_wingParser.label);
            popup.show();
        }

        // Reached after a kind 84 reply, and after a kind 87 reply that did not return early.
        m_listener.updateViewState();
    }

    /**
     * Keeps one message popup from this method: the previous one is hidden before a new one-button
     * popup is shown.
     */
    public void makePopup(String titleStr, String body){
        if(m_messagePopup != null) {
            m_messagePopup.unShow();
        }
        m_messagePopup = new SUIPopup(m_Context);
        m_messagePopup.initPopup(SUIPopup.POPUP_SUB_C2,m_parentView,titleStr, body);
        m_messagePopup.setBtnTxts(const_.S4(10659), null);
        m_messagePopup.show();
    }

    /**
     * Button index 1 dismisses without sending; any other index sends the order for
     * m_JumunEventIndex.
     */
    @Override
    public void jumunConfirmBtnDidPress(int _index) {

        if(_index == 1) return;
        switch (m_JumunEventIndex) {
            case 2: //매수
                processJumunMaesu();
                break;
            case 3: //매도
                processJumunMaedo();
                break;
            case 4: //정정
                processJumunJeongJeong();
                break;
            case 5: // 취소
                processJumunCancel();

                break;
        }
    }

    /**
     * First caution popup for a buy. Its first button either opens showPopup2, when m_bPopups is
     * set, or goes on to the confirm sheet or a direct buy; the second button does nothing.
     */
    private void showPopup1(int _jumunCheck, String _strTitle, String _strMsg){
        m_intJumunCheck = _jumunCheck;
        m_strOutputTitle = _strTitle;
        m_strOutputMsb = _strMsg;
        SUIPopup popup = new SUIPopup(m_Context);
        popup.setDelegate(new SUIPopup.SUIPopupDelegate() {
            @Override
            public void popupFun1Btn() {
                // m_bPopups is read when the button is pressed, not when the popup is built.
                if(m_bPopups){
                    showPopup2(m_intJumunCheck);
                    return;
                } else if(!m_bPopups) {
                    if(set_ShowJumunConfirmSheet) {

                        processJumunPopup(2);

                    } else {
                        processJumunMaesu();
                    }
                }


            }

            @Override
            public void popupFun2Btn() {

            }

            @Override
            public void popupDismissed(int _btnIndex) {

            }
        });
        popup.initPopup(SUIPopup.POPUP_SUB_C3, m_parentView, m_strOutputTitle, m_strOutputMsb);
        popup.setBtnTxts(const_.S4(10619), const_.S4(10620));
        popup.show();
    }

    /**
     * Second caution popup. Codes 7 to 9 get their own title and message, and codes 14 to 16 and
     * 17 to 19 get a shared caution title with separate messages; any other code reuses the text
     * of the first popup. Confirming continues the buy.
     */
    private void showPopup2(int _jumunCheck){
        m_bPopups = false;

        // m_bPopups is already cleared, so a later buy starts without a pending second popup.
        if(_jumunCheck == 7 || _jumunCheck == 9 || _jumunCheck == 8) {
            m_strOutputTitle = const_.S4(10624);
            m_strOutputMsb = const_.S4(10625);
        } else {
            String sCautionTitle = const_.S4(10621);
            if (_jumunCheck == 14 || _jumunCheck == 15 || _jumunCheck == 16) {
                m_strOutputTitle = sCautionTitle;
                m_strOutputMsb = const_.S4(10623);
            } else if (_jumunCheck == 17 || _jumunCheck == 18 || _jumunCheck == 19) {
                m_strOutputTitle = sCautionTitle;
                m_strOutputMsb = const_.S4(10622);
            }
        }

        SUIPopup popup = new SUIPopup(m_Context);
        popup.setDelegate(new SUIPopup.SUIPopupDelegate() {
            @Override
            public void popupFun1Btn() {
                if(set_ShowJumunConfirmSheet) {

                    processJumunPopup(2);

                } else {
                    processJumunMaesu();
                }
            }

            @Override
            public void popupFun2Btn() {

            }

            @Override
            public void popupDismissed(int _btnIndex) {

            }
        });
        popup.initPopup(SUIPopup.POPUP_SUB_C3, m_parentView, m_strOutputTitle, m_strOutputMsb);
        popup.setBtnTxts(const_.S4(10626), const_.S4(10627));
        popup.show();
    }

}
