/*
 * Abstract base for theme order screens: each order arrives as a map, is read into an
 * OrderRequest, turned into a message, and sent through one of several WingDataController slots.
 * The slot is chosen by order kind, by cash versus credit, and by the index that getJongmokType
 * returns. SetDC must run before any order, amount or balance call, because those calls
 * dereference the controllers it registers. Subclasses supply the theme-specific trading type,
 * sell credit type, loan date and market-price rule through four abstract methods. The class also
 * pages unfilled-order rows into a table for a popup, queries orderable amounts, and plays or
 * removes a sign animator according to a theme parameter and the global animation setting.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvinix.const_;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Animator.Common.JumunSignAnimator;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.GridData;
import unnamed.OrderRequest;
import unnamed.StringTable;
import unnamed.TradeQueryRequest;

/**
 * 주문화면 부모
 */
public abstract class JumunViewBase extends TTSUIChildViewController {
    // 주문매수 콜백 리스트 (현금, 신용)
    public WingDataController[] m_ArrWDCHyeonGeumJumunMaesu = new WingDataController[2];
    /**
     * Each of these two-slot arrays is indexed by m_jumunMgr.getJongmokType(), so that call must
     * return 0 or 1 or the lookup throws ArrayIndexOutOfBoundsException; SetDC registers both
     * slots of every array.
     */
    public WingDataController[] m_ArrWDCSinyoungJumunMaesu = new WingDataController[2];

    // 주문매도 콜백 리스트 (현금, 신용)
    public WingDataController[] m_ArrWDCHyeonGeumJumunMaedo = new WingDataController[2];
    public WingDataController[] m_ArrWDCSinyoungJumunMaedo = new WingDataController[2];

    // 주문정정 콜백 리스트
    public WingDataController[] m_ArrWDCJumunJeongJeong = new WingDataController[2];

    // 주문정정(시장가) 콜백 리스트
    public WingDataController[] m_ArrWDCJumunJeongJeongSijang = new WingDataController[2];

    // 주문취소 콜백 리스트
    public WingDataController[] m_ArrWDCJumunCancel = new WingDataController[2];

    // 미체결잔고 DataController
    public NormalDataController m_michegyulDC;

    // 주문 Manager
    public OrderRequest m_jumunMgr;

    // 미체결 table data
    public StringTable m_TableDataA;

    // 미체결 잔고 팝업
    public Theme_Jumun_MiCheGyul_Popup m_mcgPopup;
    /**
     * Nothing in this class assigns it, yet initAccount, getEncPwd and getEncPwdLength dereference
     * it, so it must be set before any order or amount query runs.
     */
    public SUIAccount m_accountCtrl;

    // 주문 입력 DictionaryKey
    public static final String JUMUN_JONGMOK_KEY = "jongmok";
    public static final String JUMUN_JONGRYU_KEY = "jongryu";
    public static final String JUMUN_SURYANG_KEY = "suryang";
    public static final String JUMUN_MAEMAE_KEY = "measuOrMeado";
    public static final String JUMUN_PRICE_KEY = "price";
    public static final String JUMUN_WONJM_NUM_KEY = "wonjumunNum";
    public static final String JUMUN_GUBUN_KEY = "isCache";
    public static final String JUMUN_SINYONG_KEY = "sinyongGubun";
    public static final String JUMUN_SIJANG_KEY = "sijang";

    // 주문 구분
    public static final int JUMUN_KIND_MEADO = 0;
    /**
     * getJumunOrderKind switches on these values, and each handler passes its own value as the
     * first argument of OrderRequest.initRequest; any other value matches no case and sends
     * nothing.
     */
    public static final int JUMUN_KIND_MEASU = 1;
    public static final int JUMUN_KIND_JJUNG = 2;
    public static final int JUMUN_KIND_CANCL = 3;

    /**
     * These start as empty strings rather than null.
     */
    public String m_wjm_num = "";         //주문번호
    public String m_wjm_gaguck = "";      //주문가격
    public String m_wjm_suryang = "";     //주문수량
    public String m_wjm_measuOrDo = "";   //매수,매도 구분
    public String m_wjm_jumunJongryu = "";//호가유형
    public String m_wjm_jongmokName = "";  //종목명
    public String m_wjm_jongmok = "";     //종목코드
    public String m_wjm_isCache = "";     //신용,현금 구분
    public String m_wjm_sGubun = "";      //신용대출 구분

    /**
     * sendGaneungWithG picks one of these three by buy or sell and by cash or credit;
     * unLoadSubViews clears and nulls them.
     */
    public WingDataController m_WDCGaneungHyeongeum;     // 주문가능금액(주문 - 현금)
    public WingDataController m_WDCGaneungShinyoung;     // 주문가능금액(주문 - 신용)
    public WingDataController m_WDCGaneungShinyoungDaeJu;    // 주문가능금액(주문 - 대주)

    /**
     * Only the frame is passed to the superclass; every controller stays null until SetDC runs.
     */
    public JumunViewBase(CGRect rcFrame) {
        super(rcFrame);
    }

    public JumunViewBase(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    // 미체결 팝업 표시 여부
    public boolean m_ShowMcgPopup;

    // SET
    public int set_MSSuryangPcnt = 0;
    public int set_MSHyunjaegaOrGijunga = 0;
    public int set_MSInputValue = 0;
    public int set_MSTickOrPcnt = 0;
    public int set_JangoSuryangPcnt = 0;
    public int set_MDHyunjaegaOrJumunga = 0;
    public int set_MDInputValue = 0;
    public int set_MDTickOrPcnt = 0;
    public int set_JJCSuryangPcnt = 0;
    public boolean set_JJCHyunjaegaJumunga = false;
    public int set_JJCInputValue = 0;
    public int set_JJCTickOrPcnt = 0;
    public boolean set_PriceWhenJongmokChanged = true;
    public boolean set_QuantityWhenJongmokChanged = false;
    public boolean set_PriceWhenTapMoved = true;
    public boolean set_QuantityWhenTapMoved = false;
    public int set_CreditOrSinyoung = 0;
    public boolean set_ShowJumunConfirmSheet = true;
    public boolean set_EraseSuryangAfterJumun = true;
    public boolean set_EraseGagyuckAfterJumun = false;
    public boolean set_NoChangeMaemaeJongryuWhenJongmokChange = true;
    public boolean set_OriginalJumunInputAfterJumun = false;
    public boolean set_HideMarketPriceBtn = false;
    // SET END

    public JumunSignAnimator m_jumunSignAni;

    // 테마 주문 애니메이션
    private void checkAndMakeSignAni() {
        // Created lazily, filling this view, and kept GONE so it shows nothing until
        // startSignAnimation makes it VISIBLE; because deleteJumunAni nulls the field, the next
        // play call builds a fresh animator.
        if( m_jumunSignAni == null ) {
            m_jumunSignAni = new JumunSignAnimator(getContext());
            m_jumunSignAni.setVisibility(View.GONE);
            addView(m_jumunSignAni, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void SetDC() {
        // The kind passed to addDC pairs with the cast: kind 1 here is cast to
        // NormalDataController, and every kind-2 result below is cast to WingDataController.
        m_michegyulDC = (NormalDataController) addDC(1, const_.S4(10768));

        // 주문가능금액 요청 (현금)
        m_WDCGaneungHyeongeum = (WingDataController) addDC(2, const_.S4(10769));

        // 주문가능금액 요청 (신용-유가)
        m_WDCGaneungShinyoung = (WingDataController) addDC(2, const_.S4(10770));

        // 주문가능금액 요청 (신용대주)
        m_WDCGaneungShinyoungDaeJu = (WingDataController) addDC(2, const_.S4(10771));


        // 현금 주문 매수 주문
        m_ArrWDCHyeonGeumJumunMaesu[0] = (WingDataController) addDC(2, const_.S4(10772));
        // Slots 0 and 1 are registered separately, and each order handler picks one at send time
        // through getJongmokType.
        m_ArrWDCHyeonGeumJumunMaesu[1] = (WingDataController) addDC(2, const_.S4(10773));
        // 신용 주문 매수 주문
        m_ArrWDCSinyoungJumunMaesu[0] = (WingDataController) addDC(2, const_.S4(10774));
        m_ArrWDCSinyoungJumunMaesu[1] = (WingDataController) addDC(2, const_.S4(10775));
        // 현금 주문 매도 주문
        m_ArrWDCHyeonGeumJumunMaedo[0] = (WingDataController) addDC(2, const_.S4(10776));
        m_ArrWDCHyeonGeumJumunMaedo[1] = (WingDataController) addDC(2, const_.S4(10777));
        // 신용 주문 매도 주문
        m_ArrWDCSinyoungJumunMaedo[0] = (WingDataController) addDC(2, const_.S4(10778));
        m_ArrWDCSinyoungJumunMaedo[1] = (WingDataController) addDC(2, const_.S4(10779));

        // 주문 정정 주문
        m_ArrWDCJumunJeongJeong[0] = (WingDataController) addDC(2, const_.S4(10780));
        m_ArrWDCJumunJeongJeong[1] = (WingDataController) addDC(2, const_.S4(10781));
        // 주문 정정(시장가) 주문
        m_ArrWDCJumunJeongJeongSijang[0] = (WingDataController) addDC(2, const_.S4(10782));
        m_ArrWDCJumunJeongJeongSijang[1] = (WingDataController) addDC(2, const_.S4(10783));
        // 주문 취소 주문
        m_ArrWDCJumunCancel[0] = (WingDataController) addDC(2, const_.S4(10784));
        m_ArrWDCJumunCancel[1] = (WingDataController) addDC(2, const_.S4(10785));
    }

    ///<summary>
    /// 테마 계좌 컨트롤 인증 초기화
    ///</summary>
    public void initAccount() {
        // The account control is set up only when both certificate login mode and account login
        // mode are on; otherwise it is left as it is.
        if (IsCertLoginMode() && IsAccountLoginMode()) {
            ((SUIAccount) m_accountCtrl).initAccountCtrl(0, false, this);
        }
    }

    ///<summary>
    /// 테마 계좌 비밀번호 암호화된 값
    ///</summary>
    public String getEncPwd() {
        // The result feeds OrderRequest and TradeQueryRequest; sendGaneungWithG treats a null or
        // empty value as a missing password and shows a popup instead of querying.
        return ((SUIAccount) m_accountCtrl).getEncPassword();
    }

    ///<summary>
    /// 테마 계좌 비밀번호 길이
    ///</summary>
    public int getEncPwdLength() {
        return ((SUIAccount) m_accountCtrl).getEncPwdLength();
    }

    /// <summary>
    ///  현재 선택된 계좌번호 Return
    /// </summary>
    public String getCurrentFullAccountNumber() {
        // The account comes from the app-wide selected order account, not from m_accountCtrl.
        return App.getInstance().getAccountManager().getSelectedJoomoonAccountInfo().getAccountPrefix();
    }

    // 매매구분 테마 별 인자 전달
    public abstract int getMaemaeGubun( int subGubun );

    // 신용구분 테마 별 인자 전달
    public abstract int getMedoSinyongGubun( int subGubun );

    // 테마별 대출일자 계산로직
    public abstract String getDaechulDate();

    // 테마별 시장가 여부 확인
    public abstract boolean isSijangga( boolean isSijanggaBtn );


    // 주문 유형별 처리
    public void getJumunOrderKind(String strViewID, int _knd, HashMap<String, Object> _order)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null order shows an error popup and returns before dispatch, so no request is sent and
        // no animation starts.
        if(_order == null) {
            SUIPopup popup = new SUIPopup(getContext());
            popup.initPopup(SUIPopup.POPUP_SUB_D2_ERR, this, const_.S4(10786), const_.S4(10787));
            popup.show();
            return;
        }
        // A _knd outside the four kind constants matches no case and is ignored without any
        // message.
        switch (_knd) {
            case JUMUN_KIND_CANCL:
                processCancel(strViewID, _order);
                break;
            case JUMUN_KIND_JJUNG:
                processJJung(strViewID, _order);
                break;
            case JUMUN_KIND_MEASU:
                processMeasu(strViewID, _order);
                break;
            case JUMUN_KIND_MEADO:
                processMeado(strViewID, _order);
                break;
        }
    }

    // 주문 유형 : 취소
    private void processCancel(String strViewID, HashMap<String, Object> order)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String wjmPass = getEncPwd();
        String wjmAcc = getCurrentFullAccountNumber();
        // Map values are cast and unboxed directly: a missing Boolean or Integer entry throws
        // NullPointerException, and a value of the wrong type throws ClassCastException.
        String jongmok = (String) order.get(const_.S4(10736));
        String wonjumunNum = (String) order.get(const_.S4(10737));
        boolean isSijanggaBtn = (Boolean) order.get(const_.S4(10738));
        // Cancel and modify always take the trading type from getMaemaeGubun(0) rather than from
        // the order map.
        int measu = getMaemaeGubun(0);
        int suryang = (Integer) order.get(const_.S4(10739));
        int gagyuk = (Integer) order.get(const_.S4(10740));

        if(m_jumunMgr == null) {
            // One OrderRequest is created on first use and then reused by every order kind; each
            // handler calls initRequest with the current order's values before building a message.
            m_jumunMgr = new OrderRequest();
        }
        // Cancel passes true as the cash flag whatever the order held.
        m_jumunMgr.initRequest(JUMUN_KIND_CANCL, wjmAcc, wjmPass, jongmok, measu, true, suryang, gagyuk);

        // The message is keyed by the original order number read from the map.
        String query = m_jumunMgr.buildCancelMessage(wonjumunNum);
        String code = const_.S4(10741);
        (m_ArrWDCJumunCancel[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        // The animation starts as soon as Query returns, not when the server replies.
        startSignAnimation();
    }

    // 주문 유형 : 정정
    private void processJJung(String strViewID, HashMap<String, Object> order)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String wjmPass = getEncPwd();
        String wjmAcc = getCurrentFullAccountNumber();
        String jongmok = (String) order.get(const_.S4(10742));
        String wonjumunNum = (String) order.get(const_.S4(10743));
        boolean isSijanggaBtn = (Boolean) order.get(const_.S4(10744));
        int measu = getMaemaeGubun(0);
        int suryang = (Integer) order.get(const_.S4(10745));
        int gagyuk = (Integer) order.get(const_.S4(10746));
        // The theme turns the map's button flag into the market-price decision, which chooses both
        // the message format and the controller array below.
        boolean isSijangga = isSijangga((Boolean) order.get(const_.S4(10747)));

        if(m_jumunMgr == null) {
            m_jumunMgr = new OrderRequest();
        }
        m_jumunMgr.initRequest(JUMUN_KIND_JJUNG, wjmAcc, wjmPass, jongmok, measu, true, suryang, gagyuk);
        String query = m_jumunMgr.buildModifyMessage(wonjumunNum, isSijangga);
        String code = const_.S4(10748);
        // Market-price modifications go through the separate market-price array, and all others
        // through the plain modify array; both use the same code.
        if(isSijangga) {
            (m_ArrWDCJumunJeongJeongSijang[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        } else {
            (m_ArrWDCJumunJeongJeong[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        }
        startSignAnimation();
    }

    // 주문 유형 : 매도
    private void processMeado(String strViewID, HashMap<String, Object> order)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String wjmPass = getEncPwd();
        String wjmAcc = getCurrentFullAccountNumber();
        String jongmok = (String) order.get(const_.S4(10749));
        // isCache true means a cash order: it selects the cash array and skips the loan-date step,
        // while false selects the credit array.
        boolean isCache = (Boolean) order.get(const_.S4(10750));
        // Sell takes the trading type from the map unchanged and passes only the credit type
        // through the theme, getMedoSinyongGubun; buy does the reverse.
        int measu = (Integer) order.get(const_.S4(10751));
        int suryang = (Integer) order.get(const_.S4(10752));
        int gagyuk = (Integer) order.get(const_.S4(10753));
        int sinyongGB = getMedoSinyongGubun((Integer) order.get(const_.S4(10754)));

        if(m_jumunMgr == null) {
            m_jumunMgr = new OrderRequest();
        }
        m_jumunMgr.initRequest(JUMUN_KIND_MEADO, wjmAcc, wjmPass, jongmok, measu, isCache, suryang, gagyuk);

        String query, code;

        // 현금이 아닐 경우 대출일자 계산
        String daechulDate = null;
        // For cash orders daechulDate stays null and is passed to the message builder as null.
        if( !isCache ) {
            daechulDate = getDaechulDate();
        }

        // Sell uses buildSinyongMessage for both cash and credit orders; only the loan date
        // differs.
        query = m_jumunMgr.buildSinyongMessage(sinyongGB, daechulDate);

        code = const_.S4(10755);
        if(isCache) {
            ((WingDataController)m_ArrWDCHyeonGeumJumunMaedo[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        } else {
            ((WingDataController)m_ArrWDCSinyoungJumunMaedo[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        }
        startSignAnimation();
    }

    // 주문 유형 : 매수
    private void processMeasu(String strViewID, HashMap<String, Object> order)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String wjmPass = getEncPwd();
        String wjmAcc = getCurrentFullAccountNumber();
        String jongmok = (String) order.get(const_.S4(10756));
        boolean isCache = (Boolean) order.get(const_.S4(10757));
        // Buy maps the map's trading type through getMaemaeGubun but uses the credit type exactly
        // as stored in the map.
        int measu = getMaemaeGubun((Integer) order.get(const_.S4(10758)));
        int suryang = (Integer) order.get(const_.S4(10759));
        int gagyuk = (Integer) order.get(const_.S4(10760));
        int sinyongGB = (Integer) order.get(const_.S4(10761));

        if(m_jumunMgr == null) {
            m_jumunMgr = new OrderRequest();
        }
        m_jumunMgr.initRequest(JUMUN_KIND_MEASU, wjmAcc, wjmPass, jongmok, measu, isCache, suryang, gagyuk);

        String query, code;

        String daechulDate = null;
        // 현금이 아니면 대출일 계산
        if (!isCache) {
            daechulDate = getDaechulDate();
        }
        // Buy builds its message with buildSinyongSubmitMessage; for cash orders the loan date is
        // null.
        query = m_jumunMgr.buildSinyongSubmitMessage(sinyongGB, daechulDate);

        code = const_.S4(10762);
        if(isCache) {
            ((WingDataController)m_ArrWDCHyeonGeumJumunMaesu[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        } else {
            ((WingDataController)m_ArrWDCSinyoungJumunMaesu[m_jumunMgr.getJongmokType()]).Query(strViewID, code, query);
        }
        startSignAnimation();
    }

    // 계좌 비밀번호가 없을 때 안내 팝업
    private void showAccountPassWDPopup() {
        // Shown by sendGaneungWithG when the encrypted password is null or empty.
        String errTitle = const_.S4(10763);
        String errMsg = const_.S4(10764);
        makePopup(errTitle, errMsg);
    }

    // 테마 별 주문 애니 처리 (+, -)
    private void startSignAnimation() {
        // The animation plays only when both the theme parameter and the global animation setting match.
        // In every other case an existing animator is removed, so a stale one is not left on
        // screen.
        String anim = App.getInstance().getThemeManager().getThemeParameter(const_.S4(10765));

        // Only this path makes the animator VISIBLE; the success and failure animations below
        // reuse whatever animator this leaves in place.
        if (anim.equals(const_.S4(10766)) && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10767))) {
            checkAndMakeSignAni();
            m_jumunSignAni.setVisibility(View.VISIBLE);
            m_jumunSignAni.playSignAnimation();
        } else {
            deleteJumunAni(null);
        }
    }

    // 주문 성공 시  테마 별 애니메이션 효과 (+)
    public void startJumunSuccessAni( Object sender ){
        // Unlike startSignAnimation, a mismatch here has no else branch, so an existing animator
        // is left as it is.
        String anim = App.getInstance().getThemeManager().getThemeParameter(const_.S4(10792));

        if( anim.equals(const_.S4(10793)) && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10794))) {
            checkAndMakeSignAni();
            m_jumunSignAni.playCompleteAnimation();
            // The Handler posts to the looper of the calling thread; after 1600 ms it removes
            // whatever animator the field holds at that moment, which could be one created by a
            // later order.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleteJumunAni( null );
                }
            }, 1600);
        }
    }

    // 주문 실패 시  테마 별 애니메이션 효과 (-)
    public void startJumunFailAni( Object sender ){
        String anim = App.getInstance().getThemeManager().getThemeParameter(const_.S4(10789));

        // Mirrors startJumunSuccessAni, but plays the reject animation and then removes the
        // animator after 1600 ms.
        if ( anim.equals(const_.S4(10790)) && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(const_.S4(10791))) {
            checkAndMakeSignAni();
            m_jumunSignAni.playRejectAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleteJumunAni( null );
                }
            }, 1600);
        }
    }

    // 테마 별 주문 애니메이션 제거
    public void deleteJumunAni( Object sender ) {
        if( m_jumunSignAni != null ) {
            // The view is removed from whichever parent holds it, not only from this view, and a
            // view that is already detached is simply dropped.
            ViewGroup parent = (ViewGroup)m_jumunSignAni.getParent();
            if( parent != null ) {
                parent.removeView( m_jumunSignAni );
            }
            m_jumunSignAni = null;
        }
    }

    /**
     * 미체결잔고 요청
     */
    public void startMichegyulTableDC() {
        // This needs m_mcgPopup, m_TableDataA (set by dataInit) and m_michegyulDC (set by SetDC)
        // to be non-null; clearing the table, the buffer and the controller first keeps rows from
        // an earlier query out of the new result.
        m_mcgPopup.mMichegyulScrollTable.clearTable();
        m_TableDataA.clear();
        m_michegyulDC.clearAll();
        String wjmAcc = getCurrentFullAccountNumber();
        GridData req = new GridData();
        // The first request asks for a page of 30 rows for the current account, and
        // nextMichegyulTableDC asks for the following 30.
        m_michegyulDC.sendRequest(wjmAcc, req.buildRequest(30), null);
    }

    /**
     * 미체결잔고 다음 요청
     */
    public void nextMichegyulTableDC() {
        // This relies on the controller state kept from startMichegyulTableDC, so it must follow
        // that call, not replace it.
        m_michegyulDC.sendNextRequest(30);
    }

    /**
     * 미체결 table data 임시 저장 (1 page : 0 ~ 29)
     */
    public void addTempDataToArray() {
        // Rows are appended, not replaced, so successive pages build up in m_TableDataA; a page of
        // zero rows adds nothing. Each row is copied into a 12-column string array in a fixed
        // column order.
        GridData data = m_michegyulDC.getGridData();
        for(int i = 0; i < data.rowCount; i++) {
            String[] strArr = new String[12];
            strArr[0] = m_michegyulDC.getGridData(i, 9203);
            strArr[1] = m_michegyulDC.getGridData(i, 302);
            strArr[2] = m_michegyulDC.getGridData(i, 905);
            strArr[3] = m_michegyulDC.getGridData(i, 901);
            strArr[4] = m_michegyulDC.getGridData(i, 902);
            strArr[5] = m_michegyulDC.getGridData(i, 10);
            strArr[6] = m_michegyulDC.getGridData(i, 900);
            strArr[7] = m_michegyulDC.getGridData(i, 9001);
            strArr[8] = m_michegyulDC.getGridData(i, 906);
            strArr[9] = m_michegyulDC.getGridData(i, 907);
            strArr[10] = m_michegyulDC.getGridData(i, 904);
            strArr[11] = m_michegyulDC.getGridData(i, 908);
            m_TableDataA.add(strArr);
        }
    }

    // 주문 이동 시 초기화
    public void dataInit() {
        // This replaces the buffer with an empty table; it must run before addTempDataToArray or
        // startMichegyulTableDC, which call methods on it.
        m_TableDataA = new StringTable();
    }

    /**
     * 미체결 잔고 팝업 close
     */
    public void closeMCGPopup() {
        //popup close and clear data
        this.m_mcgPopup.mMichegyulScrollTable.clearTable();
        // The same clearing as startMichegyulTableDC runs before the popup is dismissed and the
        // show flag is reset.
        m_TableDataA.clear();
        m_michegyulDC.clearAll();

        m_mcgPopup.popupDismissed();
        m_ShowMcgPopup = false;
    }

    // 주문가능금액 조회
    public void sendGaneungWithG(String strViewID, final int maemaeGB, boolean misuGB, final int isCash, String _price, final int _maesuOrDo, int _maedoGB) {
        // The password is checked before any request is built, so an empty one never reaches
        // TradeQueryRequest.
        final String wjmPass = getEncPwd();
        final String wjmAcc = getCurrentFullAccountNumber();

        if(wjmPass != null && wjmPass.length() > 0) {
            TradeQueryRequest tqr = new TradeQueryRequest(wjmAcc, wjmPass);
            // The stock code comes from the app-wide current stock manager, not from a parameter.
            String excCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
            int measu = getMaemaeGubun(maemaeGB);
            // The boolean is sent as 302 when true and 303 when false.
            int misuGubun = misuGB ? 302 : 303;
            String date;

            // _maesuOrDo 0 sends code 301 and 1 sends code 300; isCash 0 selects the cash
            // controller and any other value selects credit. Example: _maesuOrDo=1, isCash=1,
            // _maedoGB=2 goes to m_WDCGaneungShinyoungDaeJu through submitOrder with no loan date.
            if (_maesuOrDo == 0) {//매수가능금액
                if (isCash == 0) {//현금
                    tqr.submitOrder(strViewID, m_WDCGaneungHyeongeum, 301, excCode, _price, misuGubun, measu);
                } else {//유가
                    date = getDaechulDate();
                    tqr.submitOrderWithDate(strViewID, m_WDCGaneungShinyoung, 301, excCode, _price, misuGubun, measu, date);
                }
            } else if (_maesuOrDo == 1) {
                if (isCash == 0) {//현금
                    tqr.submitOrder(strViewID, m_WDCGaneungHyeongeum, 300, excCode, _price, misuGubun, measu);
                } else {//유가
                    if (_maedoGB == 2) {
                        tqr.submitOrder(strViewID, m_WDCGaneungShinyoungDaeJu, 300, excCode, _price, misuGubun, measu);
                    } else {
                        date = getDaechulDate();
                        tqr.submitOrderWithDate(strViewID, m_WDCGaneungShinyoung, 300, excCode, _price, misuGubun, measu, date);
                    }
                }
            } else {
                // Any other _maesuOrDo returns here, so no request is sent and the wait indicator
                // is not started.
                return;
            }
            // starts waiting animation
            startWaitIndicator();
        }else {
            // A null or empty password shows the password popup instead of sending a query.
            showAccountPassWDPopup();
        }
    }

    public void makePopup(String msg1, String msg2) {
        SUIPopup popup = new SUIPopup(getContext());
        // One-button popup: the first button gets a fixed label and the second label is null.
        popup.initPopup(SUIPopup.POPUP_SUB_C2, this, msg1, msg2);
        popup.setBtnTxts(const_.S4(10788), null);
        popup.show();
    }

    @Override
    public void unLoadSubViews() {
        // Views are removed first, then each orderable-amount and order controller is cleared and
        // nulled, then the table and the manager; m_michegyulDC and m_accountCtrl are left as they
        // are.
        if (m_mcgPopup != null) {
            removeView(m_mcgPopup);
            m_mcgPopup = null;
        }

        if (m_jumunSignAni != null) {
            removeView(m_jumunSignAni);
            m_jumunSignAni = null;
        }

        if (m_WDCGaneungHyeongeum != null) {
            m_WDCGaneungHyeongeum.clearAll();
            m_WDCGaneungHyeongeum = null;
        }

        if (m_WDCGaneungShinyoung != null) {
            m_WDCGaneungShinyoung.clearAll();
            m_WDCGaneungShinyoung = null;
        }

        if (m_WDCGaneungShinyoungDaeJu != null) {
            m_WDCGaneungShinyoungDaeJu.clearAll();
            m_WDCGaneungShinyoungDaeJu = null;
        }

        // The bound of 2 matches the size of every controller array declared above.
        for (int i = 0; i < 2; i++) {
            if (m_ArrWDCHyeonGeumJumunMaesu[i] != null) {
                m_ArrWDCHyeonGeumJumunMaesu[i].clearAll();
                m_ArrWDCHyeonGeumJumunMaesu[i] = null;
            }
            if (m_ArrWDCSinyoungJumunMaesu[i] != null) {
                m_ArrWDCSinyoungJumunMaesu[i].clearAll();
                m_ArrWDCSinyoungJumunMaesu[i] = null;
            }
            if (m_ArrWDCHyeonGeumJumunMaedo[i] != null) {
                m_ArrWDCHyeonGeumJumunMaedo[i].clearAll();
                m_ArrWDCHyeonGeumJumunMaedo[i] = null;
            }
            if (m_ArrWDCSinyoungJumunMaedo[i] != null) {
                m_ArrWDCSinyoungJumunMaedo[i].clearAll();
                m_ArrWDCSinyoungJumunMaedo[i] = null;
            }

            if (m_ArrWDCJumunJeongJeong[i] != null) {
                m_ArrWDCJumunJeongJeong[i].clearAll();
                m_ArrWDCJumunJeongJeong[i] = null;
            }
            if (m_ArrWDCJumunJeongJeongSijang[i] != null) {
                m_ArrWDCJumunJeongJeongSijang[i].clearAll();
                m_ArrWDCJumunJeongJeongSijang[i] = null;
            }
            if (m_ArrWDCJumunCancel[i] != null) {
                m_ArrWDCJumunCancel[i].clearAll();
                m_ArrWDCJumunCancel[i] = null;
            }
        }

        if (m_TableDataA != null) {
            m_TableDataA.clear();
            m_TableDataA = null;
        }
        m_jumunMgr = null;
        // The superclass teardown runs last, after this class has released its own views,
        // controllers and data.
        super.unLoadSubViews();
    }
}
