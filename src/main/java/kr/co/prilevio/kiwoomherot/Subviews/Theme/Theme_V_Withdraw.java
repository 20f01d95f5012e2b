/*
 * Drives a money-withdrawal screen: the user picks a source account, a destination institution and
 * account, and an amount, and the screen then walks a chain of server queries before it submits
 * the transfer. btnWithdraw checks the inputs and starts either the withdrawal-limit query or the
 * designated-account check. Each reply handler in onDataEvent reads header fields into the shared
 * m-fields and sends the next query, through the security-medium lookup, the fee query, optional
 * ARS or SMS additional authentication and the high-value warning. ConfirmPopup, an inner view,
 * shows the summary and collects the OTP, security-card number or certificate password, through
 * the secure keypad or the mobile OTP app, and hands them to btnCfOk. btnCfOk verifies the
 * certificate password and picks the matching verification query. A successful verification leads
 * to QueryWithdrawSeq3, which may first raise a money setting before the withdrawal itself is
 * submitted, and the result reply clears the form.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kiwoom.remotebiotp.BIOTPConstants;
import com.kiwoom.remotebiotp.BIOTPResponseData;
import com.kiwoom.remotebiotp.BIOTPReturnCode;
import com.kiwoom.remotebiotp.HexConvert;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.telvolin.datamanager.MTSPacketCert;
import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import kr.co.prilevio.kiwoomherot.Animator.Theme.ThemeWithdrawAnimator;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITitleView;
import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.Account;
import unnamed.BiotpRemoteManager;
import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.ReflectiveLog;
import unnamed.ScreenScale;
import unnamed.StateDrawableFactory;
import unnamed.StringTable;
import unnamed.TradeQueryRequest;
import unnamed.ViewUtil;

/**
 * Withdrawal screen. Server replies arrive in onDataEvent and are dispatched by I/O name and
 * controller identity. Each step of the withdraw chain is sent by the handler of the previous
 * reply, so most state lives in the m-fields until clearControls resets it.
 */
public class Theme_V_Withdraw extends TTSUIChildViewController implements View.OnClickListener,
        LUIComboButton.OnLUIComboListener, SUITitleView.TitleViewClickListener, AccountManager.onSecureKeyboardListener,
        Theme_V_WithdrawPopupAcc.OnPopupAccListener, Theme_V_WithdrawPopup.OnPopupWidthdrawListener {
    public static final String ThisViewID = "0001";
    /**
     * Created in viewInitialize and added to mAniLayout. onDataEvent calls show() on it only after
     * a successful withdrawal result whose theme parameter and animation setting both match.
     */
    public ThemeWithdrawAnimator mWithdrawAnimator;
    /**
     * Filled from the string table in both constructors, which use different table entries. The
     * field is final, so every constructor must assign it.
     */
    public final String CODE_KIWOOM;
    /**
     * Lets one tap on the amount field be swallowed. btnWithdraw sets it false, and the next tap
     * on the amount field only sets it back to true instead of opening the keypad.
     * callChulgeumPopup also re-arms it.
     */
    public boolean mIsKeybordFocus;
    /**
     * Comma-free copy of mPrice. The high-value checks parse it as a double and compare it with
     * 5,000,000.
     */
    public String mPriceCheck;
    /**
     * Display name of the destination institution. It is set from list popups, from the bank/stock
     * popup or from the in-bank button text in btnWithdraw, and it is used in the confirm popup
     * and in the OTP request packets.
     */
    public String mBankName;
    /**
     * Plain destination account number. getLinkBankList compares it with the linked accounts, and
     * setWithdrawSeq1 compares its first eight characters with the source account prefix.
     */
    public String mBankAccount;
    /**
     * Destination institution code. It is sent, padded to three characters, with the
     * designated-account and high-value queries. After a successful withdrawal it is compared with
     * a table code to decide whether sendInquiry runs.
     */
    public String mBankCode;
    /**
     * Destination holder name. onAccountInfo sets it from a list row, and setWithdrawSeq1
     * overwrites it with header 1 of the fee reply.
     */
    public String mBankAccountName;
    /**
     * Withdrawable amount as sent by the server. btnAllcash treats null or empty as not yet looked
     * up, which is also the state clearControls leaves behind.
     */
    public String mPossiblePrice;
    /**
     * Amount as typed, possibly with commas. Several senders strip the commas and some store the
     * stripped text back here, so its form depends on which step ran last.
     */
    public String mPrice;
    /**
     * Fee text normalized by setWithdrawSeq1 through Integer.valueOf, so a header of 0000500
     * becomes 500. QueryWithdrawSeq3 and sendWonJumunMoenySet parse it as a number, so the fee
     * reply must have arrived first.
     */
    public String mSoosoo;
    /**
     * Security medium code read from header 0 of the sequence-2 reply. callChulgeumPopup and
     * btnCfOk choose the popup layout and the verification query by comparing its ending with
     * table strings.
     */
    public String mCheackMedia;
    /**
     * Branch code from header 2 of the fee reply, passed unchanged to both submit variants.
     */
    public String mBranchCode;
    /**
     * Security-card index from header 1 of the sequence-2 reply. setOTP formats it into the card
     * title, and makeCheckSecurityCardPacket sends it with the typed number.
     */
    public String mSecurityCardRandNumber;
    /**
     * Clearing house value from header 3 of the fee reply, passed as it is to both submit
     * variants.
     */
    public String mClearingHouse;
    /**
     * Header 2 of the sequence-2 reply. setWithdrawSeq1 calls equals on it directly, so the
     * sequence-2 reply must be processed before the fee reply.
     */
    public String mDeptCode;
    /**
     * Header 3 of the sequence-2 reply. When it matches a table string, setWithdrawSeq1 allows
     * only one medium code and stops the chain with an error for any other.
     */
    public String mCompanyGubun;
    /**
     * Header 4 of the sequence-2 reply, compared with a yes string by isSkipOTP and by both
     * high-value checks.
     */
    public String mCheckIcheYakJeong;    //선이체약정
    /**
     * Header 6 of the sequence-2 reply. isSkipOTP needs either this flag or the agreement flag to
     * be yes; the high-value warning needs both.
     */
    public String mCheckMyOwnAccount;
    /**
     * Header 7 of the sequence-2 reply. When it equals the table flag, setWithdrawSeq1 starts
     * additional authentication by requesting customer info instead of going straight to the
     * high-value check.
     */
    public String m_dbac_add_crtf_yn; //추가인증 여부
    public SUIAccount mAccount;                        //계좌번호 위젯
    public LUILabel mLabelSearch;                    //출금가능금액 라벨
    public SUIButton mBtnSearch;                    //출금 가능금액 버튼
    public CustomTextField_Base mLabelPrice;                    //출금액 라벨
    public SUIButton mBtnAllcash;                    //모두 입력 버튼
    public SUIButton mBtnBank;                        //이용한 은행 버튼
    public SUIButton mBtnAccount;                    //키움계좌 버튼
    public SUIButton mBtnFavorite;                    //자주 사용하는 계좌 버튼
    public SUIButton mBtnLately;                    //최근 이용한 계좌 버튼
    public SUIButton mBtninBank;                    //입금 은행 콤보 버튼
    public SUIButton mBtnWithdraw;                    //출금 버튼(확인팝업 Sequence 시작)
    public LUILabel mLabelAccount;                //출금 계좌번호 라벨
    public RelativeLayout mConfirmLayout;            //출금 최종 확인 팝업이 있는 레이아웃
    public RelativeLayout mPopupAccLayout;            //은행 계좌 선택 팝업이 있는 레이아웃
    public RelativeLayout mPopupLayout;            //은행/증권 팝업이 있는 레이아웃
    public RelativeLayout mAdditionCertLayout;        // 추가인증 팝업이 있는 레이아웃
    public Theme_V_WithdrawPopupAcc mPopupAcc;        //은행 계좌 선택 팝업
    public ConfirmPopup mPopupConfirm;                //출금 최종 확인 팝업
    public Theme_V_WithdrawPopup mPopup;            //은행/증권 팝업
    public FrameLayout mAniLayout;                    //애니메이션이 있는 레이아웃
    /**
     * Parser of the most recent reply. Each handler overwrites it. getLinkBankList, onBtnBank and
     * the popups in onDataEvent read it without taking a parameter, so they must run right after
     * the reply they concern is stored.
     */
    public PacketRecord mWPP;                        //서버에서 리턴받은 패킷
    public Theme_V_AdditionCertSelectPopup mPopupTypeSelect;    //추가 인증 일반 팝업
    public Theme_V_AdditionCertSMSPopup mPopupSMS;            //추가 인증 SMS 팝업
    public Theme_V_AdditionCertARSPopup mPopupARS;            //추가 인증 ARS 팝업


    /**
     * True only after an SMS send reply has delivered a transaction ID. The SMS popup's confirm
     * button refuses to send a code while it is false. Choosing SMS in the type selector and a
     * failed send both reset it.
     */
    public boolean m_bSMSSend;                    //SMS 전송

    /**
     * Transaction ID taken from field 10 of the SMS send reply. sendRqSMSConfirm pads it to 20
     * characters so the confirmation refers to that send.
     */
    public String m_strTid;                        //전송ID
    /**
     * Bank names here and their codes in the next list are kept in parallel: entry i of one
     * belongs to entry i of the other. onClickBankStock relies on this when it maps the tapped
     * index.
     */
    public ArrayList<String> mArrayBankName;        //은행명 List
    public ArrayList<String> mArrayBankCode;        //은행코드 List
    /**
     * Securities names and, in the next list, their codes, in the same parallel order as the bank
     * lists. btninBank clears all four lists before it sends its requests.
     */
    public ArrayList<String> mArrayStockName;        //증권명 List
    public ArrayList<String> mArrayStockCode;        //증권코드 List
    /**
     * Linked destination rows as four strings rebuilt from reply columns 2, 1, 3 and 0.
     * getLinkBankList matches index 1 against the chosen account and index 3 against the chosen
     * code.
     */
    public ArrayList<String[]> mConnectedAccount;    //설정된 계좌 List
    /**
     * Rows built locally in btnAccount from the account manager's transfer accounts, five strings
     * each.
     */
    public ArrayList<String[]> mKiwoomAccount;        //키움계좌 List
    /**
     * Favourite rows reordered from reply columns 1 to 4 and then 0. They accumulate across paged
     * replies, and btnFavorite empties the list.
     */
    public ArrayList<String[]> mFaverAccount;        //자주 사용하는 계좌 List
    /**
     * Recent rows taken from reply columns 3, 4, 5 and 2. The reply handler empties the list
     * before it fills it.
     */
    public ArrayList<String[]> mRecentAccount;        //최근 이용한 계좌 List
    /**
     * Table of the latest list reply. unLoadSubViews clears and drops it.
     */
    public StringTable mPacketData;                //패킷 데이터
    /**
     * Taken from the application in initAccount and again on each onMessage in certificate login
     * mode. btnAccount reads its transfer account list.
     */
    public AccountManager mAccountManager;
    /**
     * Medium kinds passed to ConfirmPopup.onShow and handed back to btnCfOk as its type argument.
     * setOTP switches its layout on them, and the OK button picks its checks by them.
     */
    public static final int SECURITY_MEDIA_NONE = 0;            // 암호화보안매체(오류상태)
    public static final int SECURITY_MEDIA_CARD = 1;            // 암호화보안매체(보안카드)
    public static final int SECURITY_MEDIA_OTP = 2;            // 암호화보안매체(일반OTP)
    public static final int SECURITY_MEDIA_SMART_OTP = 3;        // 암호화보안매체(SMARTOTP)
    public static final int SECURITY_MEDIA_SKIP_OTP = 4;        // 암호화보안매체(OTP 제외(이체약정 or 본인계좌))
    public static final int SECURITY_MEDIA_MOBILE_OTP = 5;    // 암호화보안매체(모바일OTP)
    /**
     * Cipher text of a destination account typed through the secure keypad. Empty means the
     * account came from a list or popup, and QueryWithdrawSeq3Ori then uses the plain submit
     * instead of the E2E one. Every destination change made from a list resets it.
     */
    public String mEncBankAccount = "";
    /**
     * Cleared after QueryEnableTransferAmount picks its controller, and set again by the
     * registered amount reply. QueryWithdrawSeq3 compares it to decide whether the limit check
     * applies.
     */
    public String isReg; //이체가능금액의 [공인인증제출]값
    public final String OTP_TYPE_NORMAL; // OTP타입 : 일반OTP
    public final String OTP_TYPE_SMART; // OTP타입 : 스마트OTP
    public final String OTP_TYPE_MOBILE; // OTP타입 : 모바일Otp
    /**
     * Header 5 of the sequence-2 reply. callChulgeumPopup sends the smart OTP or the mobile OTP
     * info request when it matches either table string; any other value shows the regular OTP
     * popup.
     */
    public String mCheckTypeOTP = "";
    /**
     * Header 2 minus header 3 of the registered amount reply; with 1,000,000 and 200,000 it holds
     * 800,000. QueryWithdrawSeq3 compares it with the amount plus the fee.
     */
    public double ableMoney;//이체가능금액
    /**
     * Set by sendInquiry and cleared once its reply is handled. The inquiry controller is shared,
     * so onDataEvent passes a reply to onReceiveOutInquiry when this is empty and to
     * onReceiveInquiry when it is filled.
     */
    public String inputAccNum; //입금구좌 번호
    /**
     * True only for a PIN requested with the popup's button; the reply then shows the server
     * message. The manual-input checkbox requests a PIN with this false, so that reply fills the
     * PIN silently. The reply handler always resets it.
     */
    public boolean mUserRequestPin = false;
    public boolean m_bLinkBank = false; // 등록계좌 등록여부인증

    /**
     * Holder name; together with birth and sex it comes from the customer info reply. The SMS send
     * and confirm packets carry all three, so they are null until that reply arrives.
     */
    public String name; //한글명
    public String birth; //생년월일
    public String sex; //성별
    /**
     * Warning popup for high-value transfers. Its delegate either continues the chain or stops it.
     */
    public SUIPopup m_PopupAlertChulgeumConfirm;//안내 팝업
    /**
     * Set true by sendQuery_HighValue_Transfer_Check only for button value 2. The delegates test
     * it right after that call to decide whether to open the confirm popup.
     */
    public boolean m_bHighValueTransfer;

    /**
     * Frame given as coordinates. Each constructor fills the four final strings from its own table
     * entries.
     */
    public Theme_V_Withdraw(int _x, int _y, int _width, int _height) {
        super(_x, _y, _width, _height);
        CODE_KIWOOM = const_.S4(11412);
        OTP_TYPE_NORMAL = const_.S4(11413);
        OTP_TYPE_SMART = const_.S4(11414);
        OTP_TYPE_MOBILE = const_.S4(11415);
    }

    /**
     * Frame given as a rectangle. Otherwise the same as the coordinate constructor, but with
     * different table entries.
     */
    public Theme_V_Withdraw(CGRect _rcFrame) {
        super(_rcFrame);
        CODE_KIWOOM = const_.S4(11416);
        OTP_TYPE_NORMAL = const_.S4(11417);
        OTP_TYPE_SMART = const_.S4(11418);
        OTP_TYPE_MOBILE = const_.S4(11419);
    }

    /**
     * True after sendENCA2954 and false after sendENCA2959. Both use m_pEDC_Controller, and
     * onDataEvent handles that controller's reply only while this is true, so only the reply to
     * the failed-password report is shown.
     */
    public boolean m_isApcl2954 = true;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    public WingDataController mWDCBank;                //은행 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCStock;            //증권 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCPossiblePrice;    //출금가능금액 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCPossiblePriceWon;    //공인인증제출완료계좌 출금가능금액 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCConnectedAccount;    //설정된 계좌 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCFaverAccount;    //자주 사용하는 계좌 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCRecentAccount;    //최근 입금계좌 내역 정보를 서버에 요청하는 Data Controller
    /**
     * Used by queryTransferContract from the designated-account and contract-check handlers.
     */
    public WingDataController mWDCWithdraw;
    public WingDataController mWDCSooSooFee;    //출금 수수료 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCConfirm;            //출금금액 정보를 서버에 요청하는 Data Controller
    public WingDataController mWDCConfirm_E2E;        //출금금액 정보를 서버에 요청하는 Data Controller(E2E)
    public WingDataController mWDCConfirmOTP;
    /**
     * Carries the OTP verification request built by makeCheckOTPCertPacket.
     */
    public WingDataController mWDCConfirmOTP_E2E;
    public WingDataController mWDCConfirmSecuritycard;    //보안카드 인증 Data Controller
    public WingDataController m_WDCGibonYetak;    //기본약정

    public WingDataController m_WDCJijungCheck;    //지정계좌 체크

    public WingDataController m_WDCPinRequest;    //pin 번호 요청
    public WingDataController m_WDCD2;            //D2약정과 출금한도 조회

    public WingDataController mWDCSendSmartOtpGeoraeInfo;            //출금금액 정보를 서버에 요청하는 Data Controller(SMART OTP)
    public WingDataController mWDCSmartOtpGeoraeConfirm;            //출금금액 정보를 서버에 요청하는 Data Controller(SMART OTP)

    /**
     * Sent by sendWonJumunMoenySet when the amount plus the fee exceeds ableMoney. Its reply leads
     * to QueryWithdrawSeq3Ori.
     */
    public WingDataController m_DCHeajiWonJumunMoney;
    public WingDataController m_DCInquiryWDC;                    //입금구좌 조회
    public WingDataController m_DCMoneyChgWDC;                    //공인인증제출 금액 변경

    public WingDataController m_mobileOTPSendInfoDataDC;    // 모바일OTP 거래정보 전송
    public WingDataController m_mobileOTPConfirm;                    // 모바일OTP 거래 인증 요청
    public WingDataController m_mobileOTPConfirmEnc;                    // 모바일OTP E2E 거래 인증 요청
    public WingDataController m_certMobileOtpDataDC;                //    모바일OTP 거래 인증 서버요청
    public EtcDataController m_pEDC_cusInfo;  //고객 정보 요청

    public EtcDataController m_pEDC_phoneNumberCheck;  //휴대폰번호조회

    public EtcDataController m_pEDC_2CHS;  //ARS 인증

    public EtcDataController m_pEDC_TCOS;  //SMS 전송

    public EtcDataController m_pEDC_TCOV;

    public WingDataController m_pWC_HighValueTransferCheck;  //고액이체 주의 검증

    public WingDataController m_pWDC_FDSCertComplete; //FDS 이체 인증 내역 저장

    /**
     * Shared by the success and failure certificate password reports. m_isApcl2954 records which
     * one was sent last.
     */
    public EtcDataController m_pEDC_Controller;

    /**
     * Set by getLinkBankList: true when the destination is not a linked account but the skip-OTP
     * condition holds. btnCfOk reads it on the no-authentication medium path and clears it there.
     */
    public boolean mCheckCert = false;    //추가인증 체크

    /**
     * Registers every data controller with the base class through addDC. The casts show that kind
     * 2 yields a WingDataController and kind 3 an EtcDataController. Replies later reach
     * onDataEvent together with their controller, and most are told apart by its I/O name.
     */
    @Override
    public void SetDC() {
        String bankDcName = const_.S4(11607);
        // Both controllers share one name on purpose. Replies are told apart by comparing the
        // controller instance in onDataEvent.
        mWDCBank = (WingDataController) addDC(2, bankDcName);                                        //계좌 목록에서 은행 정보를 요청하기 위해 생성
        mWDCStock = (WingDataController) addDC(2, bankDcName);                                    //계좌 목록에서 증권 정보를 요청하기 위해 생성
        mWDCPossiblePrice = (WingDataController) addDC(2, const_.S4(11608));
        mWDCPossiblePriceWon = (WingDataController) addDC(2, const_.S4(11609));
        mWDCConnectedAccount = (WingDataController) addDC(2, const_.S4(11610));                        //계좌 목록에서 설정된 계좌 정보를 요청하기 위해 생성
        mWDCFaverAccount = (WingDataController) addDC(2, const_.S4(11611));                            //자주 사용하는 계좌 정보를 요청하기 위해 사용 (반복 처리)
        mWDCRecentAccount = (WingDataController) addDC(2, const_.S4(11612));                            //최근 이용한 계좌 정보를 요청하기 위해 사용
        mWDCWithdraw = (WingDataController) addDC(2, const_.S4(11613));
        mWDCSooSooFee = (WingDataController) addDC(2, const_.S4(11614));
        mWDCConfirm = (WingDataController) addDC(2, const_.S4(11615));
        mWDCConfirm_E2E = (WingDataController) addDC(2, const_.S4(11616));
        mWDCConfirmOTP = (WingDataController) addDC(2, const_.S4(11617));
        mWDCConfirmOTP_E2E = (WingDataController) addDC(2, const_.S4(11618));
        mWDCConfirmSecuritycard = (WingDataController) addDC(2, const_.S4(11619));
        m_WDCGibonYetak = (WingDataController) addDC(2, const_.S4(11620));                //기본약정
        m_WDCJijungCheck = (WingDataController) addDC(2, const_.S4(11621));                //지정계좌체크
        m_WDCPinRequest = (WingDataController) addDC(2, const_.S4(11622));                //pin 번호 요청
        m_WDCD2 = (WingDataController) addDC(2, const_.S4(11623));
        mWDCSendSmartOtpGeoraeInfo = (WingDataController) addDC(2, const_.S4(11624));
        mWDCSmartOtpGeoraeConfirm = (WingDataController) addDC(2, const_.S4(11625));            //smartOtp 인증
        m_DCHeajiWonJumunMoney = (WingDataController) addDC(2, const_.S4(11626));
        m_DCInquiryWDC = (WingDataController) addDC(2, const_.S4(11627));                            //입금구좌 조회
        m_DCMoneyChgWDC = (WingDataController) addDC(2, const_.S4(11628));
        m_mobileOTPSendInfoDataDC = (WingDataController) addDC(2, const_.S4(11629));
        m_mobileOTPConfirm = (WingDataController) addDC(2, const_.S4(11630));                        // 모바일OTP 거래 인증 요청
        m_mobileOTPConfirmEnc = (WingDataController) addDC(2, const_.S4(11631));                    // 모바일OTP 거래 인증 요청 (E2E)
        m_certMobileOtpDataDC = (WingDataController) addDC(2, const_.S4(11632));                    // 모바일OTP 거래 인증 서버요청

        m_pWC_HighValueTransferCheck = (WingDataController) addDC(2, const_.S4(11633));  /* 고액이체 주의 검증 */

        m_pEDC_cusInfo = (EtcDataController) addDC(3, const_.S4(11634));        /* 고객정보 요청 */

        m_pEDC_phoneNumberCheck = (EtcDataController) addDC(3, const_.S4(11635));    //휴대폰번호 조회
        m_pEDC_2CHS = (EtcDataController) addDC(3, const_.S4(11636));            // ARS 인증

        m_pEDC_TCOS = (EtcDataController) addDC(3, const_.S4(11637));        // SMS전송

        m_pEDC_TCOV = (EtcDataController) addDC(3, const_.S4(11638));

        m_pWDC_FDSCertComplete = (WingDataController) addDC(2, const_.S4(11639));  // FDS 정보 저장

        m_pEDC_Controller = (EtcDataController) addDC(3, const_.S4(11640));

    }

    /**
     * Inflates the withdraw layout into mContentView and wires the widgets and popups before the
     * base class finishes loading, so every widget field is set when the base call runs.
     */
    @Override
    public void loadSubviews() {
        mContentView = (FrameLayout) ((LayoutInflater) getContext().getSystemService(
                const_.S4(11705))).inflate(R.layout.jobs_paris_withdraw, mContentView);
        viewInitialize(mContentView);
        super.loadSubviews();
    }

    /**
     * After base loading, prepares the account widget and the certificate block view only when
     * m_nState is 3. In any other state the form is left as inflated.
     */
    @Override
    public void onLoadSubviewsFinish() {
        super.onLoadSubviewsFinish();
        if (this.m_nState != 3) {
            return;
        }
        initAccount();
        CheckAndShowCertBlockView();
    }

    /**
     * Hides the certificate block, drops the controller references and nulls the widgets, popups
     * and lists. Code that runs after this meets null widget and list fields.
     */
    @Override
    public void unLoadSubViews() {
        HideCertBlockView();
        removeDC();
        mAccount = null;
        mLabelSearch = null;
        mBtnSearch = null;
        mLabelPrice = null;
        mBtnAllcash = null;
        mBtnBank = null;
        mBtnAccount = null;
        mBtnFavorite = null;
        mBtnLately = null;
        mBtninBank = null;
        mLabelAccount = null;
        mBtnWithdraw = null;
        mAniLayout = null;
        mWithdrawAnimator = null;
        mAccountManager = null;
        mWPP = null;
        if (mPacketData != null) {
            mPacketData.clear();
            mPacketData = null;
        }
        // The popup layouts exist only after viewInitialize, so this block is skipped when the
        // views were never built.
        if (mPopupAccLayout != null) {
            mPopupLayout.removeView(mPopup);
            mPopupAccLayout.removeView(mPopupAcc);
            // setOTP registers the confirm popup as the mobile OTP listener. Clearing it here
            // stops callbacks into a popup that is being removed.
            BiotpRemoteManager.getInstance().setListener(null);
            // The keyboard is hidden while the confirm popup is still attached, because
            // hideKeybord needs the window token of its password field.
            mPopupConfirm.hideKeybord();
            mConfirmLayout.removeView(mPopupConfirm);
            mAdditionCertLayout.removeAllViews();
            mPopup = null;
            mPopupAcc = null;
            mPopupConfirm = null;
            mPopupLayout = null;
            mPopupAccLayout = null;
            mConfirmLayout = null;
            mAdditionCertLayout = null;
        }
        if (mArrayBankName != null) {
            mArrayBankName.clear();
        }
        if (mArrayBankCode != null) {
            mArrayBankCode.clear();
        }
        if (mArrayStockName != null) {
            mArrayStockName.clear();
        }
        if (mArrayStockCode != null) {
            mArrayStockCode.clear();
        }
        if (mConnectedAccount != null) {
            mConnectedAccount.clear();
        }
        if (mKiwoomAccount != null) {
            mKiwoomAccount.clear();
        }
        if (mFaverAccount != null) {
            mFaverAccount.clear();
        }
        if (mRecentAccount != null) {
            mRecentAccount.clear();
        }
        mArrayBankName = null;
        mArrayBankCode = null;
        mArrayStockName = null;
        mArrayStockCode = null;
        mConnectedAccount = null;
        mKiwoomAccount = null;
        mFaverAccount = null;
        mRecentAccount = null;

        m_dbac_add_crtf_yn = null;

        m_strTid = null;

        birth = null;
        sex = null;
        name = null;

        super.unLoadSubViews();
    }

    /**
     * Places the three quick-help items at base coordinates scaled to the screen, indexed 0 to 2.
     */
    @Override
    public void SetQuickHelpArticlPosition() {
        m_quickHelpAnimator.showItem(ScreenScale.toScaledX(154), ScreenScale.toScaledY(322), 0);
        m_quickHelpAnimator.showItem(ScreenScale.toScaledX(7), ScreenScale.toScaledY(218), 1);
        m_quickHelpAnimator.showItem(ScreenScale.toScaledX(110), ScreenScale.toScaledY(218), 2);
        super.SetQuickHelpArticlPosition();
    }

    /**
     * Binds every widget from the inflated layout, applies theme colours and text sizes, and
     * builds the hidden popups with their listeners. It also creates the working lists, so every
     * list handler depends on it having run.
     */
    private void viewInitialize(View _v) {
        ThemeManager tm = App.getInstance().getThemeManager();
        LUILabel title_label = (LUILabel) _v.findViewById(R.id.withdraw_withdraw_title);
        title_label.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_bg));
        title_label.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_text));
        ViewUtil.applyTextSize(title_label, 16);
        mAccount = (SUIAccount) _v.findViewById(R.id.paris_jobs_withdraw_account);
        mAccount.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_acc_bg));
        mAccount.setShowState(0, 8);

        TextView iche_text = (TextView) _v.findViewById(R.id.iche_text);
        ViewUtil.applyTextSize(iche_text, 14);
        iche_text.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));

        mLabelSearch = (LUILabel) _v.findViewById(R.id.paris_jobs_withdraw_searchout);
        mLabelSearch.setBackgroundDrawable(tm.getDrawable(Res.drawable.iche_grayspace_bg));
        mLabelSearch.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_outputbox_text));
        mLabelSearch.setText("");
        ViewUtil.applyTextSize(mLabelSearch, 14);
        mLabelSearch.setStringFormat(0x40001);
        LUILabel searchWon = (LUILabel) _v.findViewById(R.id.won_label0);
        searchWon.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(searchWon, 14);
        mBtnSearch = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_searchbtn);
        mBtnSearch.setInitStyle(8);
        ViewUtil.applyTextSize(mBtnSearch, 14);
        mBtnSearch.setOnClickListener(this);
        LUILabel iche_money_label = (LUILabel) _v.findViewById(R.id.withdraw_iche_money_label);
        iche_money_label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(iche_money_label, 14);
        mLabelPrice = (CustomTextField_Base) _v.findViewById(R.id.paris_jobs_withdraw_price);
        mLabelPrice.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
        mLabelPrice.setCustomTextField("", 0, 15, this);
        mLabelPrice.setKeypadInit();
        ViewUtil.applyTextSize(mLabelPrice, 14);
        mLabelPrice.setOnClickListener(this);
        mLabelPrice.setPadding(0, 0, 3, 0);
        LUILabel won = (LUILabel) _v.findViewById(R.id.won_label1);
        won.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(won, 14);
        mBtnAllcash = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_allcashbtn);
        mBtnAllcash.setInitStyle(8);
        ViewUtil.applyTextSize(mBtnAllcash, 14);
        mBtnAllcash.setOnClickListener(this);
        // The all-in button starts disabled and half transparent. The withdrawable amount handlers
        // enable it once the server has answered.
        mBtnAllcash.setEnabled(false);
        mBtnAllcash.setAlpha(0.5f);
        LUIImageView lImage = (LUIImageView) _v.findViewById(R.id.paris_jobs_withdraw_arrowimage);
        lImage.setBackgroundDrawable(tm.getDrawable(Res.drawable.withdraw_arrow));
        LUILabel title_label1 = (LUILabel) _v.findViewById(R.id.withdraw_deposit_title);
        title_label1.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_bg));
        title_label1.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_title_text));
        ViewUtil.applyTextSize(title_label1, 14);
        LinearLayout mSelectLayout = (LinearLayout) _v.findViewById(R.id.select_btn_layout);
        mSelectLayout.setBackgroundColor(tm.getColor(Res.color.sv_tt_cm_acc_bg));
        mBtnBank = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_bankbtn);
        mBtnBank.setInitStyle(17);
        ViewUtil.applyTextSize(mBtnBank, 12);
        mBtnBank.setOnClickListener(this);
        mBtnAccount = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_accountbtn);
        mBtnAccount.setInitStyle(17);
        mBtnAccount.setOnClickListener(this);
        ViewUtil.applyTextSize(mBtnAccount, 12);
        mBtnFavorite = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_favoritebtn);
        mBtnFavorite.setInitStyle(17);
        mBtnFavorite.setOnClickListener(this);
        ViewUtil.applyTextSize(mBtnFavorite, 12);
        mBtnLately = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_laterybtn);
        mBtnLately.setInitStyle(17);
        mBtnLately.setOnClickListener(this);
        ViewUtil.applyTextSize(mBtnLately, 12);
        LUILabel deposit_target_label = (LUILabel) _v.findViewById(R.id.deposit_target_label);
        deposit_target_label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(deposit_target_label, 14);
        mBtninBank = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_inbankbtn);
        mBtninBank.setInitStyle(37);
        ViewUtil.applyTextSize(mBtninBank, 14);
        mBtninBank.setOnClickListener(this);
        LUILabel deposit_account_label = (LUILabel) _v.findViewById(R.id.deposit_account_label);
        deposit_account_label.setTextColor(tm.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(deposit_account_label, 14);
        mLabelAccount = (LUILabel) _v.findViewById(R.id.paris_jobs_withdraw_tfaccount);
        mLabelAccount.setBackgroundDrawable(tm.getDrawable(Res.drawable.common_inputbox));
        mLabelAccount.setTextColor(tm.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
        ViewUtil.applyTextSize(mLabelAccount, 14);
        mLabelAccount.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        mLabelAccount.setOnClickListener(this);
        mLabelAccount.setPadding(0, 0, 6, 0);
        mBtnWithdraw = (SUIButton) _v.findViewById(R.id.paris_jobs_withdraw_withdrawbtn);
        mBtnWithdraw.setInitStyle(13);
        mBtnWithdraw.setOnClickListener(this);
        ViewUtil.applyTextSize(mBtnWithdraw, 15);
        mPopupAccLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_popupacc);
        mPopupLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_popup);
        mConfirmLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_confirm);
        mAdditionCertLayout = (RelativeLayout) _v.findViewById(R.id.paris_jobs_withdraw_additionCertPopup);
        mAniLayout = (FrameLayout) _v.findViewById(R.id.paris_jobs_withdraw_anim);
        // The animator lives in its own layout so it can play over the form after a successful
        // withdrawal.
        mWithdrawAnimator = new ThemeWithdrawAnimator(getContext());
        mAniLayout.addView(mWithdrawAnimator);
        // Each popup is created hidden and added to its own centred layout. This screen is the
        // listener for the bank/stock popup and the account-list popup.
        mPopup = new Theme_V_WithdrawPopup(getContext());
        mPopup.setOnPopupWidthdrawListener(this);
        mPopup.setVisibility(View.GONE);
        mPopupLayout.addView(mPopup);
        mPopupLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        mPopupAcc = new Theme_V_WithdrawPopupAcc(getContext());
        mPopupAcc.setOnPopupAccListener(this);
        mPopupAcc.setVisibility(View.GONE);


        mPopupTypeSelect = new Theme_V_AdditionCertSelectPopup(getContext());
        mPopupTypeSelect.setVisibility(View.GONE);
        // Type selector: after checkValidation passes, a selected type of 1001 opens the ARS popup
        // and 1000 opens the SMS popup. The selector hides itself in either case.
        mPopupTypeSelect.setOnBasePopupListener(new Theme_V_BasePopup.OnBasePopupBtnListener() {
            @Override
            public void onClickClose() {
                mPopupTypeSelect.setVisibility(View.GONE);
            }

            @Override
            public void onClickBottomLeft() {
                if (mPopupTypeSelect.checkValidation()) {
                    if (1001 == mPopupTypeSelect.getSelectedCertType()) {
                        mPopupARS.setVisibility(View.VISIBLE);
                    } else if (1000 == mPopupTypeSelect.getSelectedCertType()) {
                        // A new SMS flow must send a fresh code before confirming, so the send
                        // flag is reset.
                        m_bSMSSend = false;
                        mPopupSMS.setVisibility(View.VISIBLE);
                    }

                    mPopupTypeSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickBottomRight() {
                mPopupTypeSelect.setVisibility(View.GONE);
            }
        });
        mAdditionCertLayout.addView(mPopupTypeSelect);

        mPopupARS = new Theme_V_AdditionCertARSPopup(getContext());
        mPopupARS.setVisibility(View.GONE);
        mPopupARS.setOnBasePopupListener(new Theme_V_BasePopup.OnBasePopupBtnListener() {
            @Override
            public void onClickClose() {
                mPopupARS.setVisibility(View.GONE);
            }

            @Override
            public void onClickBottomLeft() {
                // The ARS request is sent only for a valid phone choice. The toast appears before
                // the request goes out.
                if (mPopupARS.checkValidation()) {
                    ViewUtil.showToast(const_.S4(11379));
                    sendRQ2CH(mPopupARS.getSelectedTelNum());
                }

            }

            @Override
            public void onClickBottomRight() {
                mPopupARS.setVisibility(View.GONE);
            }
        });
        mAdditionCertLayout.addView(mPopupARS);

        mPopupSMS = new Theme_V_AdditionCertSMSPopup(getContext());
        mPopupSMS.setVisibility(View.GONE);

        mPopupSMS.setOnReqNumClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code request needs all terms to be agreed first and then a valid number. Only
                // then is the SMS send packet built.
                if (!mPopupSMS.checkSMSAllTermsAgree()) {
                    ViewUtil.showToast(const_.S4(11380));
                    return;
                }
                if (mPopupSMS.checkReqNumValidation()) {
                    sendRqSMSCert(mPopupSMS.getTelecomCode(), mPopupSMS.getTelNum());
                }
            }
        });
        mPopupSMS.setOnBasePopupListener(new Theme_V_BasePopup.OnBasePopupBtnListener() {
            @Override
            public void onClickClose() {
                mPopupSMS.setVisibility(View.GONE);
            }

            @Override
            public void onClickBottomLeft() {

                // Confirmation is refused until a send reply has set m_bSMSSend and stored a
                // transaction ID.
                if (m_bSMSSend) {
                    if (mPopupSMS.checkAuthNumValidation()) {
                        sendRqSMSConfirm(mPopupSMS.getTelecomCode(), mPopupSMS.getTelNum(), mPopupSMS.getAuthNum());
                    }
                } else {
                    ViewUtil.showToast(const_.S4(11381));
                }
            }

            @Override
            public void onClickBottomRight() {
                mPopupSMS.setVisibility(View.GONE);
            }
        });
        mAdditionCertLayout.addView(mPopupSMS);

        mAdditionCertLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mPopupAccLayout.addView(mPopupAcc);
        mPopupAccLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The confirm popup gets this screen as mWithdraw, so its buttons can call btnCfOk and
        // btnCfCancle.
        mPopupConfirm = new ConfirmPopup(getContext(), this);
        mPopupConfirm.setVisibility(View.GONE);
        mConfirmLayout.addView(mPopupConfirm);
        mConfirmLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The working lists are created here and nulled in unLoadSubViews.
        mArrayBankName = new ArrayList<String>();
        mArrayBankCode = new ArrayList<String>();
        mArrayStockName = new ArrayList<String>();
        mArrayStockCode = new ArrayList<String>();

        mConnectedAccount = new ArrayList<String[]>();
        mKiwoomAccount = new ArrayList<String[]>();
        mFaverAccount = new ArrayList<String[]>();
        mRecentAccount = new ArrayList<String[]>();
        // Starts true so the first tap on the amount field opens its keypad.
        mIsKeybordFocus = true;
    }

    /**
     * Routes taps by view id. Server-backed buttons start a query whose result onDataEvent shows.
     * The account field opens the secure keypad, and the amount field opens its own keypad.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paris_jobs_withdraw_searchbtn:
                btnSearch();
                break;
            case R.id.paris_jobs_withdraw_allcashbtn:
                btnAllcash();
                break;
            case R.id.paris_jobs_withdraw_bankbtn:
                // The same controller answers both the bank-list button and the destination check
                // in setWithdrawSeq1. This flag picks setLinkBankCheck (show list) over
                // getLinkBankList (verify) in onDataEvent.
                m_bLinkBank = true;//등록계좌 등록여부 인증 요청
                QueryLinkBankCheck();
                break;
            case R.id.paris_jobs_withdraw_accountbtn:
                btnAccount();
                break;
            case R.id.paris_jobs_withdraw_favoritebtn:
                btnFavorite();
                break;
            case R.id.paris_jobs_withdraw_laterybtn:
                btnLately();
                break;
            case R.id.paris_jobs_withdraw_inbankbtn:
                btninBank();
                break;
            case R.id.paris_jobs_withdraw_tfaccount:
                // Registers this screen with the main activity before launching the keypad with
                // request code 2008. onSecurityKeypadResult stores that result as the destination
                // account, up to 20 characters.
                App.getInstance().getMainStartActivity().setV_Withdraw(this);
                showSecurityKeypad(const_.S4(11728), 20, 2008, 4);
                break;
            case R.id.paris_jobs_withdraw_price:
                // After btnWithdraw has cleared the flag, this tap only re-arms it and no keypad
                // opens.
                if (mIsKeybordFocus) {
                    mLabelPrice.showKeypad();
                } else {
                    mIsKeybordFocus = true;
                }
                break;
            case R.id.paris_jobs_withdraw_withdrawbtn:
                btnWithdraw();
                break;
            default:
                break;
        }
    }

    /**
     * Combo selection needs no action here.
     */
    @Override
    public void onSelecetdIndex(LUIComboButton luiCombo, int index) {
    }

    /**
     * Info selection needs no action here.
     */
    @Override
    public void onSelectedInfo(int index, String _code) {
    }

    /**
     * Shows an error text from the account widget in a C2 popup with a table title.
     */
    @Override
    public void ErrorPopup(String error) {
        SUIPopup popup = new SUIPopup(getContext());
        popup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11605), error);
        popup.show();
    }

    /**
     * Shows password errors in a popup, except one table message, which is dropped without a
     * popup.
     */
    @Override
    public void PasswordError(String error) {
        if (!error.equals(const_.S4(11606))) {
            SUIPopup popup = new SUIPopup(getContext());
            popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, null, error);
            popup.show();
        }
    }

    /**
     * Withdrawable amount lookup. With a confirmed password it calls sendOutInquiry, whose reply
     * sets isReg and then requests the amount from one of two controllers.
     */
    private void btnSearch() {
        if (!mAccount.isPasswordOk()) {
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11459), const_.S4(11460));
            mPopup.show();
        } else {
            sendOutInquiry();
        }
    }

    /**
     * Copies the last withdrawable amount into the amount field after ViewUtil.normalizeAmount.
     * Without a looked-up amount it only shows a notice.
     */
    private void btnAllcash() {
        if (this.mPossiblePrice == null || this.mPossiblePrice.equals("")) {
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11448), const_.S4(11449));
            mPopup.show();
        } else {
            mLabelPrice.setInputText("" + ViewUtil.normalizeAmount(this.mPossiblePrice));
        }
    }

    /**
     * Lists the user's own transfer accounts as destinations without a server request. Each row is
     * title, display text, name, a table string and prefix, and the popup opens in mode 1.
     */
    private void btnAccount() {
        if (!mAccount.isPasswordOk()) {
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11444), const_.S4(11445));
            mPopup.show();
        } else {
            mKiwoomAccount.clear();
            String kiwoomTitle = const_.S4(11446);

            for (Account mAccountInfo : mAccountManager.getIcheAccountInfoList()) {
                String[] mTemp = {kiwoomTitle, mAccountInfo.buildDisplayText(1),
                        mAccountInfo.getName(), const_.S4(11447), mAccountInfo.getAccountPrefix()};
                mKiwoomAccount.add(mTemp);
            }

            // Opening only when hidden keeps a second tap from reloading the popup under the user.
            if (mPopupAcc.getVisibility() == View.GONE) {
                mPopupAcc.onShow(kiwoomTitle, new StringTable(mKiwoomAccount), 1);
                mPopupAcc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Favourites arrive in pages. The list is emptied here so the paged replies accumulate into a
     * fresh list.
     */
    private void btnFavorite() {
        if (!mAccount.isPasswordOk()) {
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11453), const_.S4(11454));
            mPopup.show();
        } else {
            TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
            atr.queryAccountWithPassword(const_.S4(11455), mWDCFaverAccount);
            mFaverAccount.clear();
            startWaitIndicator();
        }
    }

    /**
     * Requests recently used destinations. The reply handler empties mRecentAccount itself, so
     * nothing is cleared here.
     */
    private void btnLately() {
        if (!mAccount.isPasswordOk()) {
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11456), const_.S4(11457));
            mPopup.show();
        } else {
            TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
            atr.queryAccountWithPassword(const_.S4(11458), mWDCRecentAccount);
            startWaitIndicator();
        }
    }

    /**
     * Fetches banks and securities firms with two requests that share one I/O name and differ only
     * by type. onDataEvent tells the replies apart by controller and opens the popup once both
     * name lists have entries.
     */
    private void btninBank() {
        mArrayBankName.clear();
        mArrayBankCode.clear();
        mArrayStockName.clear();
        mArrayStockCode.clear();
        TradeQueryRequest atr = new TradeQueryRequest();
        String ioName = const_.S4(11468);
        atr.queryWithBankType(ioName, mWDCBank, const_.S4(11469));
        atr.queryWithBankType(ioName, mWDCStock, const_.S4(11470));
        startWaitIndicator();
    }

    /**
     * Drops this screen's controller references. unLoadSubViews calls it after the certificate
     * view is hidden.
     */
    private void removeDC() {
        mWDCBank = null;
        mWDCStock = null;
        mWDCPossiblePrice = null;
        mWDCConnectedAccount = null;
        mWDCFaverAccount = null;
        mWDCRecentAccount = null;
        mWDCWithdraw = null;
        mWDCSooSooFee = null;
        mWDCConfirm = null;
        mWDCConfirm_E2E = null;
        mWDCConfirmOTP = null;
        mWDCConfirmOTP_E2E = null;
        mWDCConfirmSecuritycard = null;

        mWDCSendSmartOtpGeoraeInfo = null;
        mWDCSmartOtpGeoraeConfirm = null;

        m_mobileOTPSendInfoDataDC = null;
        m_mobileOTPConfirm = null;
        m_mobileOTPConfirmEnc = null;
        m_certMobileOtpDataDC = null;
        m_pEDC_cusInfo = null;
        m_pEDC_phoneNumberCheck = null;
        m_pEDC_2CHS = null;
        m_pEDC_TCOS = null;

        m_pWDC_FDSCertComplete = null;
    }

    /**
     * Resets the form and the per-withdrawal fields. It runs from initAccount and after a
     * successful withdrawal, so the next withdrawal starts with an empty amount, destination,
     * medium and fee.
     */
    private void clearControls() {
        mLabelSearch.setText("");
        mLabelPrice.setInputText("");
        // The destination button goes back to a table placeholder. btnWithdraw treats empty text,
        // or one table string, as no destination chosen.
        mBtninBank.setText(const_.S4(11531));
        mLabelAccount.setText("");
        mEncBankAccount = "";
        mBtnAllcash.setEnabled(false);
        mBtnAllcash.setAlpha(0.5f);
        mBankCode = "";
        mCheackMedia = "";
        mSecurityCardRandNumber = "";
        mBankName = "";
        mBankAccount = "";
        mBankAccountName = "";
        mPossiblePrice = "";
        mPrice = "";
        mSoosoo = "";
        mBranchCode = "";
        mClearingHouse = "";
        mCheckIcheYakJeong = "";
        mCheckMyOwnAccount = "";
        mCheckTypeOTP = "";
    }

    /**
     * Runs only in certificate login mode and only after the views exist. It makes this screen the
     * account widget's listener and clears the form.
     */
    private void initAccount() {
        if (!IsCertLoginMode()) return;
        if (mAccount == null) return;
        mAccount.initAccountCtrl(4, false/*is Passwd*/, this);
        mAccountManager = App.getInstance().getAccountManager();
        clearControls();
    }

    /**
     * Destination chosen from an account-list popup. Clearing mEncBankAccount makes the later
     * submit use the plain account just chosen rather than an encrypted one typed earlier.
     */
    @Override
    public void onAccountInfo(String _accountName, String _account, String _code, String _name, String _nick, int _type) {
        mBankName = _accountName;
        mBankAccount = _account;
        mBankCode = _code;
        mBankAccountName = _name;
        mBtninBank.setText(_accountName);
        mLabelAccount.setText(_account);
        mEncBankAccount = "";
        if (mPopupAcc.getVisibility() == View.VISIBLE)
            mPopupAcc.setVisibility(View.GONE);
    }

    /**
     * Kind 100 maps the index into the bank lists and 200 into the securities lists. Other kinds
     * change nothing but still close the popup. The account field is cleared because the old
     * number belonged to another institution.
     */
    @Override
    public void onClickBankStock(int _kind, int _index) {
        switch (_kind) {
            case 100:   // 은행
                mBankName = mArrayBankName.get(_index);
                mBankCode = mArrayBankCode.get(_index);
                break;
            case 200:   // 증권
                mBankName = mArrayStockName.get(_index);
                mBankCode = mArrayStockCode.get(_index);
                break;
        }
        if (_kind == 100 || _kind == 200) {
            mBtninBank.setText(mBankName);
            mLabelAccount.setText("");
            mEncBankAccount = "";
        }
        if (mPopup.getVisibility() == View.VISIBLE)
            mPopup.setVisibility(View.GONE);
    }

    /**
     * Hides the confirm popup. The chain stays where it stopped, and a new btnWithdraw starts it
     * again.
     */
    private void btnCfCancle() {
        if (mPopupConfirm.getVisibility() == View.VISIBLE)
            mPopupConfirm.setVisibility(View.GONE);
    }


    /**
     * Last step before verification. It first checks the certificate password and reports the
     * result to the server; on failure it stops after the report. The ending of mCheackMedia then
     * picks the path: the no-medium code submits, OTP media verify by type, and card media verify
     * the card number.
     */
    private void btnCfOk(String _EncOTP, String _OTP, String _cert, int type, boolean isManualInput) {
        boolean isOkPassword = checkCertPassword(App.getInstance().getMainStartActivity().getSelectedPubCert(), _cert);
        String id = App.getInstance().getUserInfo().userId;
        String dn = getSubjectDn(App.getInstance().getMainStartActivity()
                .getSelectedPubCert());
        if (isOkPassword) {
            sendENCA2959(id, dn);
        } else {
            sendENCA2954(id, dn);
            return;
        }

        // No-authentication medium. mCheckCert marks a destination accepted by getLinkBankList
        // under the skip-OTP rule, and it is cleared here so that it applies once.
        if (mCheackMedia.endsWith(const_.S4(11450))) {                          //인증없이 출금
            if (mCheckCert) {
                if (isSkipOTP()) {
                    mCheckCert = false;
                    // A non-face-to-face login submits without any further condition.
                    if (App.getInstance().getConnectionManager().isEmergencyID()) {  // 비대면 로그인 인 경우
                        QueryWithdrawSeq3();
                    } else {
                        if (isOkPassword) {
                            QueryWithdrawSeq3();
                        }
                    }
                } else {
                    QueryWithdrawSeq3();
                }

            } else {
                QueryWithdrawSeq3();
            }

        } else if (mCheackMedia.endsWith(const_.S4(11451))) {
            // OTP medium, reached only with a correct certificate password. Skip-OTP submits
            // directly. A smart OTP not typed by hand goes to smart OTP confirmation. A mobile OTP
            // from the app goes to the encrypted confirmation, and a typed one goes to certificate
            // verification. Every other case goes to the plain OTP check.
            if (isOkPassword) {
                if (type == Theme_V_Withdraw.SECURITY_MEDIA_SKIP_OTP) {
                    QueryWithdrawSeq3();
                } else if (type == Theme_V_Withdraw.SECURITY_MEDIA_SMART_OTP && !isManualInput) {
                    QueryWithdrawSmartOTP(_OTP);
                } else if (type == Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP) {
                    if (!isManualInput) {
                        QueryMobileOtpGeoraeConfirmEnc(_EncOTP);
                    } else {
                        QueryMobileOtpCertificate(_EncOTP, _OTP);
                    }
                } else {
                    makeCheckOTPCertPacket(_EncOTP, _OTP);
                }
            }
        } else if (mCheackMedia.endsWith(const_.S4(11452))) {
            // Security-card medium: the typed number is sent with the card index from the
            // sequence-2 reply.
            if (isOkPassword) {
                makeCheckSecurityCardPacket(_OTP);
            }
        }
    }

    /**
     * True when either the advance transfer agreement flag or the own-account flag from the
     * sequence-2 reply equals the table yes string. The comparison is case-sensitive.
     */
    private boolean isSkipOTP() {
        //선이체 약정 또는 본계좌일경우만 OTP 없이 가능
        String yes = const_.S4(11535);
        if (yes.equals(mCheckIcheYakJeong) ||
                yes.equals(mCheckMyOwnAccount)) {
            return true;
        }
        return false;
    }


    // 공인인증 암호 유효성 확인
    public boolean checkCertPassword(int _certIdx, String _pwd) {
        // Checks the certificate password locally. It returns true at once under App.ESU or a
        // non-face-to-face login. Otherwise it loads the certificate list and returns false on a
        // load error. A check result of -1001, -3002 or any other negative value counts as a wrong
        // password, so 0 passes and -7 fails.
        if (App.ESU)
            return true;
        if (App.getInstance().getConnectionManager().isEmergencyID()) {  // 비대면 로그인 인 경우
            return true;
        }
        int nReturn = 0;
        Vector<KSCertificate> certs;
        try {
            certs = KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity());
        } catch (KSException e) {
            e.printStackTrace();
            return false;
        }
        nReturn = MTSPacketCert.CheckCertPasswd(certs.elementAt(_certIdx), _pwd);
        if (nReturn == -1001 || nReturn == -3002) {
            return false;
        } else {
            return nReturn >= 0;
        }
    }

    // dn얻기
    private String getSubjectDn(int _certIdx) {
        // Returns the subject DN of the certificate at the given index. Any failure, including a
        // bad index, yields an empty string, which callers still pad and send.
        String dn = "";
        try {
            Vector<KSCertificate> certs;
            certs = KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity());
            KSCertificate cert = (KSCertificate) certs.elementAt(_certIdx);
            dn = cert.getSubjectDn();
        } catch (Exception e) {
        }
        return dn;
    }

    /**
     * Reports a failed certificate password, with the ID padded to 8 characters and the DN to 256.
     * The flag makes onDataEvent show the reply, and the indicator stays up until then.
     */
    public void sendENCA2954(String id, String subjectDn) {
        m_isApcl2954 = true;
        m_pEDC_Controller.Query(const_.S4(11733), ViewUtil.padRight(id, 8), ViewUtil.padRight(subjectDn, 256));
        startWaitIndicator();
    }

    /**
     * Reports a correct certificate password with the same layout. Clearing the flag makes
     * onDataEvent ignore its reply. No indicator is started because btnCfOk goes on at once.
     */
    public void sendENCA2959(String id, String subjectDn) {
        m_isApcl2954 = false;
        m_pEDC_Controller.Query(const_.S4(11734), ViewUtil.padRight(id, 8), ViewUtil.padRight(subjectDn, 256));
    }

    /**
     * Customer number from field 18 of the logon info, trimmed and parsed as an integer so leading
     * zeros drop: 000123 becomes 123. Logon info with 18 or fewer fields, or a blank field, gives
     * an empty string. The value is logged.
     */
    public String getCustomerNo() {
        String[] logonInfo = App.getInstance().getService().GetLogonInfo();
        String customerNo = "";
        String rawCustomerNo;
        if (logonInfo != null && logonInfo.length > 18) {
            rawCustomerNo = logonInfo[18].trim();
        } else {
            rawCustomerNo = "";
        }
        if (!TextUtils.isEmpty(rawCustomerNo)) {
            customerNo = String.valueOf(ViewUtil.toInteger(rawCustomerNo.trim()));
        }
        String logMessage = const_.S4(11702) + customerNo + const_.S4(11703);
        ReflectiveLog.logFiltered(false, const_.S4(11704), logMessage);
        return customerNo;
    }

    // ARS 인증 요청
    private void sendRQ2CH(String telNum) {
        // ARS request with 30 fields in a fixed order and fixed widths; the blank fields are
        // padding of the given widths. The selected phone number goes in field 7, padded to 20,
        // and the device ID goes last, padded to 64. Moving any entry shifts every later field.
        String field1 = ViewUtil.padRight(const_.S4(11558), 20);
        String field2 = ViewUtil.padRight("", 20);
        String field3 = ViewUtil.padRight(const_.S4(11559), 20);
        String blank40 = ViewUtil.padRight("", 40);
        String blank13 = ViewUtil.padRight("", 13);
        String blank2a = ViewUtil.padRight("", 2);
        String blank2b = ViewUtil.padRight("", 2);
        String blank2c = ViewUtil.padRight("", 2);
        String blank2d = ViewUtil.padRight("", 2);
        String blank2e = ViewUtil.padRight("", 2);
        String blank2f = ViewUtil.padRight("", 2);
        String blank2g = ViewUtil.padRight("", 2);
        String blank2h = ViewUtil.padRight("", 2);
        String blank2i = ViewUtil.padRight("", 2);
        String blank2j = ViewUtil.padRight("", 2);
        getCustomerNo();
        String blank16 = ViewUtil.padRight("", 16);
        String deviceId = ViewUtil.padRight(App.getInstance().getDeviceManager().getDeviceId(), 64);
        String phone = ViewUtil.padRight(telNum, 20);
        // The index order is the request layout, so fields must keep these exact positions.
        Object[] params = new Object[30];
        params[0] = App.getInstance().getUserInfo().userId;
        params[1] = getCustomerNo();
        params[2] = ViewUtil.padRight("", 16);
        params[3] = const_.S4(11560);
        params[4] = field1;
        params[5] = field2;
        params[6] = field3;
        params[7] = phone;
        params[8] = const_.S4(11561);
        String flag = const_.S4(11562);
        params[9] = flag;
        params[10] = const_.S4(11563);
        params[11] = flag;
        params[12] = flag;
        params[13] = blank40;
        params[14] = blank13;
        params[15] = blank2a;
        params[16] = blank2b;
        params[17] = blank2c;
        params[18] = blank2d;
        params[19] = blank2e;
        params[20] = blank2f;
        params[21] = blank2g;
        params[22] = blank2h;
        params[23] = blank2i;
        params[24] = blank2j;
        params[25] = const_.S4(11564);
        params[26] = const_.S4(11565);
        params[27] = const_.S4(11566);
        params[28] = blank16;
        params[29] = deviceId;
        m_pEDC_2CHS.Query(params);
        startWaitIndicator();
    }

    // SMS 인증번호 요청
    private void sendRqSMSCert(String comCode, String telNum) {
        // SMS code request, marked R, with 33 fixed fields. The request time uses a table date
        // pattern and is logged. Birth, sex and name come from the customer info reply, so this
        // request must follow that reply.
        String field1 = ViewUtil.padRight(const_.S4(11567), 20);
        String field2 = ViewUtil.padRight(const_.S4(11568), 25);
        String blank2 = ViewUtil.padRight("", 2);
        String blank4a = ViewUtil.padRight("", 4);
        String blank160a = ViewUtil.padRight("", 160);
        String blank64 = ViewUtil.padRight("", 64);
        String blank24 = ViewUtil.padRight("", 24);
        String blank10 = ViewUtil.padRight("", 10);
        String blank6 = ViewUtil.padRight("", 6);
        String blank12a = ViewUtil.padRight("", 12);
        String blank20 = ViewUtil.padRight("", 20);
        String blank1a = ViewUtil.padRight("", 1);
        String blank15 = ViewUtil.padRight("", 15);
        String blank1b = ViewUtil.padRight("", 1);
        String blank4b = ViewUtil.padRight("", 4);
        String blank160b = ViewUtil.padRight("", 160);
        String blank12b = ViewUtil.padRight("", 12);
        getCustomerNo();
        String blank16 = ViewUtil.padRight("", 16);
        String deviceId = ViewUtil.padRight(App.getInstance().getDeviceManager().getDeviceId(), 64);
        Date date = new Date();
        String requestTime = new SimpleDateFormat(const_.S4(11569)).format(date);
        String logMessage = const_.S4(11570) + requestTime;
        ReflectiveLog.logFiltered(true, const_.S4(11571), logMessage);
        String userName = ViewUtil.padRight(name, 12);
        Object[] params = new Object[33];
        params[0] = "R";
        params[1] = App.getInstance().getUserInfo().userId;
        params[2] = getCustomerNo();
        params[3] = ViewUtil.padRight("", 16);
        params[4] = field1;
        params[5] = field2;
        params[6] = const_.S4(11572);
        params[7] = blank2;
        params[8] = requestTime;
        params[9] = blank4a;
        params[10] = blank160a;
        params[11] = blank64;
        params[12] = const_.S4(11573);
        params[13] = blank24;
        params[14] = comCode;
        params[15] = telNum;
        params[16] = blank10;
        params[17] = blank6;
        params[18] = blank12a;
        params[19] = blank20;
        params[20] = blank1a;
        params[21] = blank15;
        params[22] = blank1b;
        params[23] = blank4b;
        params[24] = blank160b;
        params[25] = birth;
        params[26] = sex;
        params[27] = userName;
        params[28] = blank12b;
        params[29] = const_.S4(11574);
        params[30] = const_.S4(11575);
        params[31] = blank16;
        params[32] = deviceId;
        m_pEDC_TCOS.Query(params);
        startWaitIndicator();
    }

    // SMS 인증번호 확인
    private void sendRqSMSConfirm(String comCode, String telNum, String authNum) {
        // SMS code confirmation, marked C, with 34 fixed fields. It follows the send layout
        // through field 12, then carries the transaction ID from the send reply and, in field 17,
        // the typed code. The tail widths differ from those of the send request.
        String field1 = ViewUtil.padRight(const_.S4(11576), 20);
        String field2 = ViewUtil.padRight(const_.S4(11577), 25);
        String blank2 = ViewUtil.padRight("", 2);
        String blank4a = ViewUtil.padRight("", 4);
        String blank160a = ViewUtil.padRight("", 160);
        String blank64 = ViewUtil.padRight("", 64);
        String blank10 = ViewUtil.padRight("", 10);
        String blank12 = ViewUtil.padRight("", 12);
        String blank20 = ViewUtil.padRight("", 20);
        String blank1a = ViewUtil.padRight("", 1);
        String blank15 = ViewUtil.padRight("", 15);
        String blank1b = ViewUtil.padRight("", 1);
        String blank4b = ViewUtil.padRight("", 4);
        String blank160b = ViewUtil.padRight("", 160);
        String blank90 = ViewUtil.padRight("", 90);
        String blank70 = ViewUtil.padRight("", 70);
        getCustomerNo();
        String blank16 = ViewUtil.padRight("", 16);
        String deviceId = ViewUtil.padRight(App.getInstance().getDeviceManager().getDeviceId(), 64);
        Date date = new Date();
        String requestTime = new SimpleDateFormat(const_.S4(11578)).format(date);
        String tid = ViewUtil.padRight(m_strTid, 20);
        String userName = ViewUtil.padRight(name, 12);
        Object[] params = new Object[34];
        params[0] = "C";
        params[1] = App.getInstance().getUserInfo().userId;
        params[2] = getCustomerNo();
        params[3] = ViewUtil.padRight("", 16);
        params[4] = field1;
        params[5] = field2;
        params[6] = const_.S4(11579);
        params[7] = blank2;
        params[8] = requestTime;
        params[9] = blank4a;
        params[10] = blank160a;
        params[11] = blank64;
        params[12] = const_.S4(11580);
        params[13] = tid;
        params[14] = comCode;
        params[15] = telNum;
        params[16] = blank10;
        params[17] = authNum;
        params[18] = blank12;
        params[19] = blank20;
        params[20] = blank1a;
        params[21] = blank15;
        params[22] = blank1b;
        params[23] = blank4b;
        params[24] = blank160b;
        params[25] = birth;
        params[26] = sex;
        params[27] = userName;
        params[28] = blank90;
        params[29] = blank70;
        params[30] = const_.S4(11581);
        params[31] = const_.S4(11582);
        params[32] = blank16;
        params[33] = deviceId;
        m_pEDC_TCOS.Query(params);
        startWaitIndicator();
    }

    /**
     * Requests the fee for this destination and the comma-free amount. setWithdrawSeq1 reads fee,
     * holder name, branch and clearing house from the header of the sequence-1 reply.
     */
    private void QueryWithdrawSeq1() {
        TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
        String price = ViewUtil.stripCommas(mLabelPrice.getText().toString());
        atr.requestWithdrawal(const_.S4(11439), mWDCSooSooFee, mBankAccount, mBankCode, price);
    }

    /**
     * Requests the linked destination accounts. The same request serves the bank button and the
     * destination check in setWithdrawSeq1; m_bLinkBank, set by the caller, decides how
     * onDataEvent uses the reply. Without a confirmed password it only shows a notice.
     */
    private void QueryLinkBankCheck() {
        if (!mAccount.isPasswordOk()) {
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11429), const_.S4(11430));
            mPopup.show();
        } else {
            TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
            atr.queryAccountWithPassword(const_.S4(11431), mWDCConnectedAccount);
            startWaitIndicator();
        }
    }

    /**
     * Basic agreement check. The 10-digit source account is split 8+2. mPrice is stored back
     * without commas and left-padded to 15, so 1,500,000 is sent as 1500000 with leading padding.
     */
    private void QueryCheckGibonYetak() {
        String accountNumberPrefix = mAccount.getFullAccountNumber().substring(0, 8);
        String accountNumberSuffix = mAccount.getFullAccountNumber().substring(8, 10);
        mPrice = NumberFormatter.removeCommas(mPrice);
        String amount = ViewUtil.padLeft(mPrice, 15);
        String[] values = {const_.S4(11420), accountNumberPrefix, accountNumberSuffix, amount};
        m_WDCGibonYetak.Query(const_.S4(11421), values);
    }

    /**
     * Designated-account check for the chosen destination, with the bank code left-padded to 3 and
     * the account right-padded to 20. Its reply decides between the basic agreement check and the
     * transfer contract query.
     */
    final void QueryCheckJijung() {
        String accountNumberPrefix = mAccount.getFullAccountNumber().substring(0, 8);
        String accountNumberSuffix = mAccount.getFullAccountNumber().substring(8, 10);
        String[] values = {const_.S4(11422), accountNumberPrefix, accountNumberSuffix,
                ViewUtil.padLeft(mBankCode, 3), ViewUtil.padRight(mBankAccount, 20)};
        m_WDCJijungCheck.Query(const_.S4(11423), values);
    }

    /**
     * Asks for the withdrawal limit of the source account, sending its encrypted password. The
     * reply handler compares the limit with the typed amount before it calls QueryCheckJijung.
     */
    private void QueryD2ChulgeumGaneung() {        // 출금계좌의 출금 가능여부 확인하기
        String accountNumberPrefix = mAccount.getFullAccountNumber().substring(0, 8);
        String accountNumberSuffix = mAccount.getFullAccountNumber().substring(8, 10);
        String[] values = {const_.S4(11424), accountNumberPrefix, accountNumberSuffix, mAccount.getEncPassword(),
                const_.S4(11425)};
        m_WDCD2.Query(const_.S4(11426), values);
    }

    /**
     * Validates in order: password, amount, destination institution, destination account. The
     * first failure picks the message. Type stays 6 except for a missing amount, which uses popup
     * type 1. Each passing step stores its value in mPrice, mBankName or mBankAccount before the
     * chain starts.
     */
    private void btnWithdraw() {
        mIsKeybordFocus = false;


        String price;
        String title = const_.S4(11461);
        String msg;
        int Type = 6;

        if (!mAccount.isPasswordOk()) {
            msg = const_.S4(11462);
        } else {
            price = mLabelPrice.getText().toString();

            // An empty amount, or one equal to a table string, counts as no amount.
            if (price.length() <= 0 || price.equals(const_.S4(11463))) {
                msg = const_.S4(11467);
                Type = 1;
            } else {
                mPrice = price;
                price = mBtninBank.getText().toString();
                if (price.length() <= 0 || price.equals(const_.S4(11464))) {
                    msg = const_.S4(11466);
                } else {
                    mBankName = price;
                    price = mLabelAccount.getText().toString();
                    if (price.length() <= 0) {
                        msg = const_.S4(11465);
                    } else {
                        mBankAccount = price;
                        Account account = App.getInstance().getAccountManager().getSelectedChulgeumAccountInfo();
                        // Accounts with the info flag first check the withdrawal limit, whose
                        // handler then calls QueryCheckJijung. All other accounts go straight to
                        // the designated-account check.
                        if (account.hasInfoFlagY()) {
                            // 보유 계좌의 출금 가능여부 체크
                            QueryD2ChulgeumGaneung();
                        } else {
                            QueryCheckJijung();
                        }
                        // The indicator stays up across the whole chain. Handlers that send the
                        // next query return before onDataEvent reaches its final
                        // stopWaitIndicator.
                        startWaitIndicator();
                        return;
                    }
                }
            }
        }

        SUIPopup mPopup = new SUIPopup(getContext());
        mPopup.initPopup(Type, this, title, msg);
        mPopup.show();
    }

    /**
     * Registered amount reply. Header 0 is the submission flag, header 2 the withdrawable amount
     * and header 3 an amount subtracted from it into ableMoney; with 1,000,000 and 200,000,
     * ableMoney becomes 800,000. The server message is shown and the all-in button enabled even
     * when the header is empty.
     */
    private void onReceiveAbleTransferAmountWonJumun(WingDataController pDataController) {
        mWPP = pDataController.m_wingParser;
        if (!mWPP.isError()) {
            if (mWPP.getHeaderList().size() > 0) {
                //이체가능금액 [공인인증제출여부]
                isReg = (String) mWPP.getHeaderList().get(0);
                mPossiblePrice = (String) mWPP.getHeaderList().get(2);//이체가능금액

                if (mPossiblePrice.length() > 0) {
                    mLabelSearch.setText(mPossiblePrice);
                } else {
                    mLabelSearch.setText("");
                }

                String ableWithdrawAmount = (String) mWPP.getHeaderList().get(2);
                String useAbleMoney = (String) mWPP.getHeaderList().get(3);
                ableMoney = Double.valueOf(ableWithdrawAmount) - Double.valueOf(useAbleMoney);
            }
            // 응답받은 패킷에 기록된 메시지를 읽음
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1, this, const_.S4(11540), mWPP.label);
            mPopup.show();
            mBtnAllcash.setEnabled(true);
            mBtnAllcash.setAlpha(1f);
        } else {
            showWPPErrorMsgD1(mWPP);
        }
    }

    /**
     * Reply to sendInputAccWonjumunChg; nothing follows it.
     */
    private void onReceiveInputAccWonjumunChg(WingDataController pWing) {
    }

    /**
     * Destination inquiry reply after a withdrawal. When header 0 equals the table flag, the
     * destination's money setting is changed. inputAccNum is cleared only after
     * sendInputAccWonjumunChg has read it, so later replies on the shared controller go to
     * onReceiveOutInquiry.
     */
    private void onReceiveInquiry(WingDataController pWing) {
        mWPP = pWing.m_wingParser;
        if (!mWPP.isError()) {
            //[공인인증여부]
            Object isAccountMatch = mWPP.getHeaderList().get(0);
            if (const_.S4(11541).equals(isAccountMatch)) {
                sendInputAccWonjumunChg();
            }
            inputAccNum = null;
        } else {
            inputAccNum = null;
            showWPPErrorMsgD1(mWPP);
        }
    }

    /**
     * Source inquiry reply: header 0 becomes isReg, which picks the controller in
     * QueryEnableTransferAmount.
     */
    private void onReceiveOutInquiry(WingDataController pWing) {
        mWPP = pWing.m_wingParser;
        if (!mWPP.isError()) {
            //[공인인증여부]
            isReg = (String) mWPP.getHeaderList().get(0);
            QueryEnableTransferAmount();
        } else {
            showWPPErrorMsgD1(mWPP);
        }
    }

    //이체가능 금액 조회 패킷 전송
    private void QueryEnableTransferAmount() {
        // A registered account, whose isReg equals the table flag, uses mWDCPossiblePriceWon;
        // every other account uses mWDCPossiblePrice. isReg is cleared once the choice is made,
        // and it is set again only by onReceiveAbleTransferAmountWonJumun or by a new source
        // inquiry reply.
        TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
        boolean isRegistered = const_.S4(11427).equals(isReg);
        String ioName = const_.S4(11428);
        if (isRegistered) {
            atr.queryAccountWithCode(ioName, mWDCPossiblePriceWon, 400);
        } else {
            atr.queryAccountWithCode(ioName, mWDCPossiblePrice, 400);
        }
        isReg = "";
        startWaitIndicator();
    }

    /**
     * Reply to the money setting. Success continues to the actual submit; failure shows the server
     * message and stops.
     */
    private void onReceiveWonJumunMoenySet(WingDataController pWing) {
        mWPP = pWing.m_wingParser;
        if (!mWPP.isError()) {
            QueryWithdrawSeq3Ori();
        } else {
            showWPPErrorMsgD1(mWPP);
        }
    }

    /**
     * Entry point to the submit. For a registered account it first checks ableMoney against the
     * amount plus the fee. With ableMoney 800,000, amount 800,000 and fee 500, the total of
     * 800,500 exceeds it, so sendWonJumunMoenySet runs first. With amount 790,000 the submit goes
     * out straight away.
     */
    private void QueryWithdrawSeq3() {
        boolean flag = false;
        double price = Double.valueOf(ViewUtil.stripCommas(mLabelPrice.getText().toString()));
        double soosoo = Double.parseDouble(mSoosoo);
        if (const_.S4(11440).equals(isReg)) {//공인인증제출
            if (ableMoney < (price + soosoo)) {//출금가능금액 < (출금금액 + 수수료)
                flag = true;
            }
        }
        if (flag) {
            sendWonJumunMoenySet();
        } else {
            QueryWithdrawSeq3Ori();
        }
        // The indicator covers both branches until the final reply arrives.
        startWaitIndicator();
    }

    /**
     * The actual submit. A destination typed through the secure keypad has cipher text in
     * mEncBankAccount and goes through the E2E variant, which carries both the cipher and the
     * plain account. Otherwise the plain variant is used. Both carry medium, branch, clearing
     * house and holder name from earlier replies.
     */
    private void QueryWithdrawSeq3Ori() {
        mPrice = ViewUtil.stripCommas(mPrice);
        TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());

        if (mEncBankAccount.isEmpty()) {
            atr.submitWithdrawal(const_.S4(11441), mWDCConfirm, mPrice, mSoosoo, mBankAccount, mBankCode, mCheackMedia, mBranchCode, mClearingHouse, mBankAccountName, "", "");
        } else {
            atr.submitEncryptedWithdrawal(const_.S4(11442), mWDCConfirm_E2E, "", mPrice, mSoosoo, mEncBankAccount, mBankAccount, mBankCode, mCheackMedia, mBranchCode, mClearingHouse, mBankAccountName, "", "");
        }
    }

    //원화 스마트 OTP 상태 요청
    private void QuerySendSmartOtpInfo() {
        // Sends the transfer details to the smart OTP service with the 8-digit account prefix.
        // setSmartOtpGeoraeInfo opens the confirm popup when the reply succeeds.
        WingDataController dc = mWDCSendSmartOtpGeoraeInfo;
        String accountNumber = mAccount.getFullAccountNumber().substring(0, 8);

        makeWingForSendOtpGeoraeInfo(dc, accountNumber, const_.S4(11438), mBankName, mBankAccount, mBankAccountName, ViewUtil.stripCommas(mPrice), "");
    }

    /**
     * Sends the same details to the mobile OTP service. setMobileOtpGeoraeInfo handles the reply.
     */
    private void QueryMobileOtpSendGeoraeInfo() {
        WingDataController dc = m_mobileOTPSendInfoDataDC;
        String accountNumber = mAccount.getFullAccountNumber().substring(0, 8);
        makeWingForMobileOtpSendGeoraeInfo(dc, accountNumber, const_.S4(11435), mBankName, mBankAccount, mBankAccountName, ViewUtil.stripCommas(mPrice), "");
    }

    /**
     * Certificate verification of a typed mobile OTP, sent as the encrypted OTP together with the
     * transfer details.
     */
    private void QueryMobileOtpCertificate(String encOTP, String OTP) {
        WingDataController wing = m_certMobileOtpDataDC;
        String bankName = mBankName;
        String inputAccount = mBankAccount;
        String inputAccountName = mBankAccountName;
        String amount = ViewUtil.stripCommas(mPrice);
        String georaeInfo = const_.S4(11432);
        String restInfo = "";
        makeWingForMobileOtpCertificateE2E(wing, encOTP, georaeInfo, bankName, inputAccount, inputAccountName, amount, restInfo);
    }

    /**
     * Mobile OTP confirmation with a plain OTP and the transfer details, built by
     * makeWingForMobileOtpGeoraeConfirm.
     */
    private void QueryMobileOtpGeoraeConfirm(String otp) {
        WingDataController wing = m_mobileOTPConfirm;
        String accountNumber = mAccount.getFullAccountNumber().substring(0, 8);
        String bankName = mBankName;
        String inputAccount = mBankAccount;
        String inputAccountName = mBankAccountName;
        String amount = ViewUtil.stripCommas(mPrice);
        String georaeInfo = const_.S4(11433);
        String restInfo = "";
        makeWingForMobileOtpGeoraeConfirm(wing, accountNumber, otp, georaeInfo, bankName, inputAccount, inputAccountName, amount, restInfo);
    }

    /**
     * Mobile OTP confirmation with the encrypted OTP that the app returned.
     */
    private void QueryMobileOtpGeoraeConfirmEnc(String otpEnc) {
        WingDataController wing = m_mobileOTPConfirmEnc;
        String accountNumber = mAccount.getFullAccountNumber().substring(0, 8);
        String bankName = mBankName;
        String inputAccount = mBankAccount;
        String inputAccountName = mBankAccountName;
        String amount = ViewUtil.stripCommas(mPrice);
        String georaeInfo = const_.S4(11434);
        String restInfo = "";
        makeWingForMobileOtpGeoraeConfirmEnc(wing, accountNumber, otpEnc, georaeInfo, bankName, inputAccount, inputAccountName, amount, restInfo);
    }

    /**
     * Requests the smart OTP PIN for the source account prefix. The PIN branch of onDataEvent
     * writes it into the confirm popup.
     */
    private void QueryPinRequest() {
        String accountNumber = mAccount.getFullAccountNumber().substring(0, 8);
        String[] values = {const_.S4(11436), accountNumber};
        m_WDCPinRequest.Query(const_.S4(11437), values);
    }

    /**
     * Smart OTP confirmation with the OTP from the popup and the transfer details.
     */
    private void QueryWithdrawSmartOTP(String otp) {
        String accountNumber = mAccount.getFullAccountNumber().substring(0, 8);
        makeWingForOtpGeoraeConfirm(mWDCSmartOtpGeoraeConfirm, accountNumber, otp, const_.S4(11443), mBankName, mBankAccount, mBankAccountName, ViewUtil.stripCommas(mPrice), "");
    }

    /**
     * Eight fields: a fixed code, the account prefix, the info flag, the bank name cut to 40, the
     * account padded to 20, the holder name cut to 60, the amount right-padded to 15 and the
     * remaining info cut to 1000.
     */
    public void makeWingForSendOtpGeoraeInfo(WingDataController Wing, String accountNo, String georaeInfoYn, String bankName,
                                             String inputAccountNo, String inputAccountName, String amount, String restInfo) {
        String[] value = new String[8];
        value[0] = const_.S4(11726);
        value[1] = accountNo;
        value[2] = georaeInfoYn;
        value[3] = ViewUtil.truncate(bankName, 40);
        value[4] = ViewUtil.padRight(inputAccountNo, 20);
        value[5] = ViewUtil.truncate(inputAccountName, 60);
        value[6] = ViewUtil.padRight(amount, 15);
        value[7] = ViewUtil.truncate(restInfo, 1000);
        Wing.Query(const_.S4(11727), value);
    }

    /**
     * The same layout as the info request, with the OTP padded to 8 characters as field 2, which
     * makes nine fields.
     */
    public void makeWingForOtpGeoraeConfirm(WingDataController Wing, String accountNo, String otpValue, String georaeInfoYn, String bankName,
                                            String inputAccountNo, String inputAccountName, String amount, String restInfo) {
        String[] values = new String[9];
        values[0] = const_.S4(11724);
        values[1] = accountNo;
        values[2] = ViewUtil.padRight(otpValue, 8);
        values[3] = georaeInfoYn;
        values[4] = ViewUtil.truncate(bankName, 40);
        values[5] = ViewUtil.padRight(inputAccountNo, 20);
        values[6] = ViewUtil.truncate(inputAccountName, 60);
        values[7] = ViewUtil.padRight(amount, 15);
        values[8] = ViewUtil.truncate(restInfo, 1000);
        Wing.Query(const_.S4(11725), values);
    }

    /**
     * Mobile OTP counterpart of the smart OTP info request; here the amount is left-padded to 15.
     */
    public void makeWingForMobileOtpSendGeoraeInfo(WingDataController Wing, String accountNo, String georaeInfoYn, String bankName,
                                                   String inputAccountNo, String inputAccountName, String amount, String restInfo) {
        String[] value = new String[8];
        value[0] = const_.S4(11722);
        value[1] = accountNo;
        value[2] = georaeInfoYn;
        value[3] = ViewUtil.truncate(bankName, 40);
        value[4] = ViewUtil.padRight(inputAccountNo, 20);
        value[5] = ViewUtil.truncate(inputAccountName, 60);
        value[6] = ViewUtil.padLeft(amount, 15);
        value[7] = ViewUtil.truncate(restInfo, 1000);
        Wing.Query(const_.S4(11723), value);
    }

    /**
     * Nine fields, with the plain OTP padded to 8 and the amount left-padded to 15.
     */
    public void makeWingForMobileOtpGeoraeConfirm(WingDataController Wing, String accountNo, String otpValue, String georaeInfoYn, String bankName,
                                                  String inputAccountNo, String inputAccountName, String amount, String restInfo) {
        String[] values = new String[9];
        values[0] = const_.S4(11718);
        values[1] = accountNo;
        values[2] = ViewUtil.padRight(otpValue, 8);
        values[3] = georaeInfoYn;
        values[4] = ViewUtil.truncate(bankName, 40);
        values[5] = ViewUtil.padRight(inputAccountNo, 20);
        values[6] = ViewUtil.truncate(inputAccountName, 60);
        values[7] = ViewUtil.padLeft(amount, 15);
        values[8] = ViewUtil.truncate(restInfo, 1000);
        Wing.Query(const_.S4(11719), values);
    }

    /**
     * The same layout as the plain mobile confirmation, but the OTP field holds the encrypted
     * value at its wider width.
     */
    public void makeWingForMobileOtpGeoraeConfirmEnc(WingDataController Wing, String accountNo, String otpValue, String georaeInfoYn, String bankName,
                                                     String inputAccountNo, String inputAccountName, String amount, String restInfo) {
        String[] values = new String[9];
        values[0] = const_.S4(11720);
        values[1] = accountNo;
        values[2] = ViewUtil.padRight(otpValue, 32); //32자리의 암호화 OTP
        values[3] = georaeInfoYn;
        values[4] = ViewUtil.truncate(bankName, 40);
        values[5] = ViewUtil.padRight(inputAccountNo, 20);
        values[6] = ViewUtil.truncate(inputAccountName, 60);
        values[7] = ViewUtil.padLeft(amount, 15);
        values[8] = ViewUtil.truncate(restInfo, 1000);
        Wing.Query(const_.S4(11721), values);
    }

    /**
     * Three fields: a code, the account prefix and the OTP padded to 6.
     */
    public void makeWingForMobileOtpCertificate(WingDataController Wing, String optValue) {
        String accountNumberPrefix = mAccount.getFullAccountNumber().substring(0, 8);
        String otpCode = ViewUtil.padRight(optValue, 6);
        String[] values = new String[3];
        values[0] = const_.S4(11706);
        values[1] = accountNumberPrefix;
        values[2] = otpCode;
        Wing.Query(const_.S4(11707), values);
    }

    /**
     * Seven fields: two codes, the account prefix, two more codes, the encrypted OTP and 6 blank
     * characters.
     */
    public void makeWingForMobileOtpCertificateE2E(WingDataController Wing, String otpEnc, String otpValue) {
        String[] values = {const_.S4(11708), const_.S4(11709), mAccount.getFullAccountNumber().substring(0, 8),
                const_.S4(11710), const_.S4(11711), otpEnc, ViewUtil.padRight("", 6)};
        Wing.Query(const_.S4(11712), values);
    }

    /**
     * Nineteen fields. The head is a code, the separator, the account prefix, two codes, the
     * encrypted OTP and 8 blanks. Each transfer detail follows, preceded by the same separator
     * string and at the widths the other builders use.
     */
    public void makeWingForMobileOtpCertificateE2E(WingDataController Wing, String otpEnc, String georaeInfoYn, String bankName,
                                                   String inputAccountNo, String inputAccountName, String amount, String restInfo) {
        String[] values = new String[19];
        values[0] = const_.S4(11713);
        String separator = const_.S4(11714);
        values[1] = separator;

        values[2] = mAccount.getFullAccountNumber().substring(0, 8);
        values[3] = const_.S4(11715);
        values[4] = const_.S4(11716);
        values[5] = otpEnc; //암호화 OTP
        values[6] = ViewUtil.padRight("", 8);
        values[7] = separator;
        values[8] = georaeInfoYn;
        values[9] = separator;
        values[10] = ViewUtil.truncate(bankName, 40);
        values[11] = separator;
        values[12] = ViewUtil.padRight(inputAccountNo, 20);
        values[13] = separator;
        values[14] = ViewUtil.truncate(inputAccountName, 60);
        values[15] = separator;
        values[16] = ViewUtil.padLeft(amount, 15);
        values[17] = separator;
        values[18] = ViewUtil.truncate(restInfo, 1000);
        Wing.Query(const_.S4(11717), values);
    }

    /**
     * Launches the secure keypad activity for a result. It first flags the main activity's
     * secure-keyboard state, then passes the keypad type, title and maximum length. The request
     * code comes back to the matching onSecurityKeypadResult.
     */
    public void showSecurityKeypad(String _title, int _pwdLength, int activityID, int keypadType) {
        App.getInstance().getMainStartActivity().m_bSecureKeyboardStat = true;
        Intent senderIntent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);
        senderIntent.putExtra(const_.S4(11735), keypadType);
        senderIntent.putExtra(const_.S4(11736), 2);
        senderIntent.putExtra(const_.S4(11737), _title);
        senderIntent.putExtra(const_.S4(11738), _pwdLength);
        senderIntent.putExtra(const_.S4(11739), 1);
        senderIntent.putExtra(const_.S4(11740), new byte[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '_'});
        senderIntent.putExtra(const_.S4(11741), false);
        senderIntent.putExtra(const_.S4(11742), true);
        senderIntent.putExtra(const_.S4(11743), true);
        App.getInstance().getMainStartActivity().startActivityForResult(senderIntent, activityID);
    }

    /**
     * Result of the destination-account keypad; result code 0 stores nothing. Otherwise the
     * returned cipher is decrypted with the returned key into a buffer of the returned length. For
     * request code 2008 the plain text fills the account field and mBankAccount, and the cipher
     * goes to mEncBankAccount for the E2E submit. Failures are printed and leave the fields
     * unchanged.
     */
    public void onSecurityKeypadResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == 0) {
            data.getStringExtra(const_.S4(11729));
        } else {
            String cipherValue = data.getStringExtra(const_.S4(11730));
            byte[] secureKey = data.getByteArrayExtra(const_.S4(11731));
            int cipherLength = data.getIntExtra(const_.S4(11732), 0);
            try {
                TransKeyCipher tkcipher = new TransKeyCipher("SEED");
                tkcipher.setSecureKey(secureKey);
                byte[] plain = new byte[cipherLength];
                if (tkcipher.getDecryptCipherData(cipherValue, plain)) {
                    String result = new String(plain);
                    if (requestCode == 2008) {
                        mLabelAccount.setText(result);
                        mBankAccount = result;
                        mEncBankAccount = cipherValue;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error popup showing the server label of the given reply.
     */
    private void showWPPErrorMsgD1(PacketRecord _WPP) {
        SUIPopup mPopup = new SUIPopup(getContext());
        mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11604), _WPP.label);
        mPopup.show();
    }

    /**
     * Final confirmation overlay. It shows institution, account, holder, amount, fee and total,
     * and collects the medium input and the certificate password before it calls btnCfOk on
     * mWithdraw. It also receives mobile OTP results as a remote listener.
     */
    public class ConfirmPopup extends RelativeLayout implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener, BiotpRemoteManager.ResultListener {
        public Theme_V_Withdraw mWithdraw;
        public LUILabel mOrganText;

        public LUILabel mAccText;
        public LUILabel mAccNameText;
        public LUILabel mPriceText;
        public LUILabel mCommiText;
        public LUILabel mAllpriceText;
        public LUILabel mShowSmartOTP;
        public LUILabel mNBInputOTP;
        public LUILabel mNBInputCert;
        /**
         * Plain OTP or card number, as last read from the label or decrypted from the keypad.
         */
        public String mOTP;
        /**
         * Cipher of the OTP: either the keypad cipher text or the hex of the app's encrypted OTP.
         * onShow empties it.
         */
        public String mEncOTP = "";
        /**
         * Plain certificate password, read from its label on each click.
         */
        public String mCert;
        public FrameLayout mLayoutSmartOTPFrame;    //스마트 OTP영역
        public LinearLayout mLayoutSmartOTP;        //스마트OTP 입력 layout
        public LinearLayout m_layoutIn, m_layoutSmartOtpManualInput, m_layoutManualInputArea;
        public LUILabel mLabelOTPTitle, mLabelCertTitle;
        /**
         * Kind last passed to setOTP. The OK button chooses its checks by it.
         */
        public int mOtpKind;

        public LinearLayout mPassWordLayout;
        /**
         * True when the OTP was typed by hand. btnCfOk picks the smart OTP and mobile OTP
         * verification path by it.
         */
        public boolean isManualInput;
        public SUIButton m_btnStartMobileOtpApp;
        public SUICheckButton m_CheckOtpInput;
        public SUIButton m_btnStartSmartOtpApp;
        public SUIButton m_btnStartSmartOtpAppDummy;
        public LUILabel m_LabOtpInput;
        public LUILabel m_LabMobileOtpUsage;

        /**
         * Keeps the owning screen and builds the layout at once, so every widget field is set when
         * construction ends.
         */
        public ConfirmPopup(Context _context, Theme_V_Withdraw _withdraw) {
            super(_context);
            mWithdraw = _withdraw;
            initConfirmPopup();
        }

        /**
         * Inflates the confirm layout into this view, sizes and colours the labels, hooks inputs
         * and buttons to onClick, and hides the medium-specific widgets until setOTP shows them.
         */
        private void initConfirmPopup() {
            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                    const_.S4(11383));
            RelativeLayout mLayout = (RelativeLayout) mInflater.inflate(R.layout.jobs_paris_withdraw_confirm, this, true);
            this.setOnTouchListener(null);
            this.setOnClickListener(null);
            ThemeManager tm = App.getInstance().getThemeManager();
            // The popup body is 255 by 323 base units, and both sides are scaled by the X factor.
            mLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenScale.toScaledX(255), ScreenScale.toScaledX(323)));
            LinearLayout mConfirmLayout = (LinearLayout) mLayout.findViewById(R.id.withdraw_confirm_body_layout0);
            ViewUtil.setPaddingDp(mConfirmLayout, 0, 0, 4, 0);
            ViewUtil.setHeightScaled(mConfirmLayout, 319);
            LinearLayout mConfirmLayout1 = (LinearLayout) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_body_layout1);
            ViewUtil.setPaddingDp(mConfirmLayout1, 25, 25, 0, 0);
            LinearLayout mConfirmLayout2 = (LinearLayout) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_body_layout2);
            ViewUtil.setPaddingDp(mConfirmLayout2, 25, 25, 0, 0);
            RelativeLayout mConfirmLayout3 = (RelativeLayout) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_btn_layout);
            ViewUtil.setPaddingDp(mConfirmLayout3, 20, 20, 0, 0);

            mPassWordLayout = (LinearLayout) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_pwon_layout);
            ViewUtil.setPaddingDp(mPassWordLayout, 25, 25, 0, 0);

            mConfirmLayout.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_body));
            mConfirmLayout2.setBackgroundDrawable(tm.getDrawable(Res.drawable.money_groupbox));

            LUILabel mLabelOrgan = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_organ_title);
            LUILabel mLabelAcc = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_acc_title);
            LUILabel mLabelName = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_accname_title);
            LUILabel mLabelPrice = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_price_title);
            LUILabel mLabelWon0 = (LUILabel) mLayout.findViewById(R.id.confirm_won_label0);
            LUILabel mLabelCommi = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_commi_title);
            LUILabel mLabelWon1 = (LUILabel) mLayout.findViewById(R.id.confirm_won_label1);
            LUILabel mLabelAllprice = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_allprice_title);
            LUILabel mLabelWon2 = (LUILabel) mLayout.findViewById(R.id.confirm_won_label2);
            mLabelOTPTitle = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_otp_title);
            mLabelCertTitle = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_password_title);
            int color = tm.getColor(Res.color.sv_tt_cm_popup_body_title_text);

            mLayoutSmartOTP = (LinearLayout) mLayout.findViewById(R.id.layoutSmartOTP);
            LUILabel spOTP = (LUILabel) mLayout.findViewById(R.id.titleSmartOTP);
            ViewUtil.applyTextSize(spOTP, 12);
            spOTP.setTextColor(color);
            SUIButton requestOTP = (SUIButton) mLayout.findViewById(R.id.buttonSmartOTP);
            requestOTP.setTextSize(12);
            requestOTP.setTextColor(color);
            requestOTP.setBackgroundDrawable(tm.getDrawable(Res.drawable.deposit_gigwan_bank_odd_btn));
            requestOTP.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_btn_kikwan_text));
            // Manual PIN button. It marks the request as user-made so the reply shows its message,
            // and blanks the OTP field because a new PIN is coming.
            requestOTP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUserRequestPin = true;   //pin번호 요청 패킷
                    startWaitIndicator();
                    mNBInputOTP.setText("");
                    QueryPinRequest();
                }
            });
            mShowSmartOTP = (LUILabel) mLayout.findViewById(R.id.showSmartOTP);
            ViewUtil.applyTextSize(mShowSmartOTP, 14);
            mShowSmartOTP.setBackgroundDrawable(tm.getDrawable(Res.drawable.inputboxpopup_input));
            mShowSmartOTP.setTextColor(color);
            mShowSmartOTP.setClickable(false);
            mShowSmartOTP.setText("");

            m_layoutManualInputArea = (LinearLayout) findViewById(R.id.chulgeum_manual_input_area_layout); // 수동입력 체크박스 영역
            m_layoutIn = (LinearLayout) findViewById(R.id.paris_jobs_withdraw_confirm_in_layout);
            mLayoutSmartOTPFrame = (FrameLayout) findViewById(R.id.layoutSmartOTPFrame);
            m_layoutSmartOtpManualInput = (LinearLayout) findViewById(R.id.chulgeum_manual_input_layout); // 수동입력 영역
            // The manual input area stays hidden until setOTP shows it for a smart OTP.
            m_layoutSmartOtpManualInput.setVisibility(View.GONE);
            m_CheckOtpInput = (SUICheckButton) findViewById(R.id.chulgeum_checkbutton_manual_input); // 수동입력 체크박스
            m_CheckOtpInput.setButtonDrawable(StateDrawableFactory.createSelector(32));
            m_CheckOtpInput.setPadding(20, 20, 20, 20);
            m_CheckOtpInput.setChecked(false);
            m_CheckOtpInput.setOnCheckedChangeListener(this);
            m_LabOtpInput = (LUILabel) findViewById(R.id.chulgeum_label_manual_input);
            m_LabOtpInput.setTextSize(10);
            m_LabOtpInput.setText(const_.S4(11384));
            m_LabOtpInput.setTextColor(color);
            isManualInput = false;

            m_btnStartSmartOtpApp = (SUIButton) findViewById(R.id.button_smartopt_app); // 스마트OTP 앱 실행 버튼
            m_btnStartSmartOtpApp.setTextSize(12);
            m_btnStartSmartOtpApp.setOnClickListener(this);
            m_btnStartSmartOtpApp.setBackgroundDrawable(tm.getDrawable(Res.drawable.deposit_gigwan_bank_odd_btn));
            m_btnStartSmartOtpApp.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_btn_kikwan_text));
            m_btnStartSmartOtpApp.setVisibility(View.GONE);

            m_LabMobileOtpUsage = (LUILabel) findViewById(R.id.mobile_otp_usage); // 모바일 OTP  사용방법 문구
            m_LabMobileOtpUsage.setTextSize(6);
            m_LabMobileOtpUsage.setText(getResources().getString(R.string.mobile_otp_message_text));
            m_LabMobileOtpUsage.setTextColor(color);
            m_LabMobileOtpUsage.setVisibility(View.GONE);

            m_btnStartSmartOtpAppDummy = (SUIButton) findViewById(R.id.button_smartopt_app_dummy);
            m_btnStartSmartOtpAppDummy.setVisibility(View.GONE);

            m_btnStartMobileOtpApp = (SUIButton) findViewById(R.id.button_mobile_opt_app); // 모바일OTP 앱 호출 버튼
            m_btnStartMobileOtpApp.setTextSize(6);
            m_btnStartMobileOtpApp.setOnClickListener(this);
            m_btnStartMobileOtpApp.setBackgroundDrawable(tm.getDrawable(Res.drawable.deposit_gigwan_bank_odd_btn));
            m_btnStartMobileOtpApp.setTextColor(tm.getColor(Res.color.sv_tt_cm_popup_btn_kikwan_text));
            m_btnStartMobileOtpApp.setVisibility(View.GONE);


            ViewUtil.setSizeScaled(mLabelOrgan, 77, 20);
            ViewUtil.setSizeScaled(mLabelAcc, 77, 20);
            ViewUtil.setSizeScaled(mLabelName, 77, 20);
            ViewUtil.setSizeScaled(mLabelPrice, 77, 20);
            ViewUtil.setSizeScaled(mLabelWon0, 20, 20);
            ViewUtil.setSizeScaled(mLabelCommi, 77, 20);
            ViewUtil.setSizeScaled(mLabelWon1, 20, 20);
            ViewUtil.setSizeScaled(mLabelAllprice, 77, 20);
            ViewUtil.setSizeScaled(mLabelWon2, 20, 20);

            ViewUtil.applyTextSize(mLabelOrgan, 14);
            ViewUtil.applyTextSize(mLabelAcc, 14);
            ViewUtil.applyTextSize(mLabelName, 14);
            ViewUtil.applyTextSize(mLabelPrice, 14);
            ViewUtil.applyTextSize(mLabelWon0, 14);
            ViewUtil.applyTextSize(mLabelCommi, 14);
            ViewUtil.applyTextSize(mLabelWon1, 14);
            ViewUtil.applyTextSize(mLabelAllprice, 14);
            ViewUtil.applyTextSize(mLabelWon2, 14);

            ViewUtil.applyTextSize(mLabelOTPTitle, 14);
            ViewUtil.applyTextSize(mLabelCertTitle, 14);

            mLabelOrgan.setTextColor(color);
            mLabelAcc.setTextColor(color);
            mLabelName.setTextColor(color);
            mLabelPrice.setTextColor(color);
            mLabelWon0.setTextColor(color);
            mLabelCommi.setTextColor(color);
            mLabelWon1.setTextColor(color);
            mLabelAllprice.setTextColor(color);
            mLabelWon2.setTextColor(color);
            mLabelOTPTitle.setTextColor(color);
            mLabelCertTitle.setTextColor(color);

            mOrganText = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_organ_text);

            mAccText = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_acc_text);
            mAccNameText = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_accname_text);
            mPriceText = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_price_text);
            mCommiText = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_commi_text);
            mAllpriceText = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_allprice_text);
            mNBInputOTP = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_otp_input);
            mNBInputCert = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_password_input);

            ViewUtil.setSizeScaled(mOrganText, 130, 20);
            ViewUtil.setSizeScaled(mAccText, 130, 20);
            ViewUtil.setSizeScaled(mAccNameText, 130, 20);
            ViewUtil.setSizeScaled(mPriceText, 110, 20);
            ViewUtil.setSizeScaled(mCommiText, 110, 20);
            ViewUtil.setSizeScaled(mAllpriceText, 110, 20);

            ViewUtil.applyTextSize(mOrganText, 14);
            ViewUtil.applyTextSize(mAccText, 14);
            ViewUtil.applyTextSize(mAccNameText, 14);
            ViewUtil.applyTextSize(mPriceText, 14);
            ViewUtil.applyTextSize(mCommiText, 14);
            ViewUtil.applyTextSize(mAllpriceText, 14);
            ViewUtil.applyTextSize(mNBInputOTP, 14);
            ViewUtil.applyTextSize(mNBInputCert, 14);

            int color2 = tm.getColor(Res.color.sv_tt_cm_popup_body_data_txt);
            mOrganText.setTextColor(color2);
            mAccText.setTextColor(color2);
            mAccNameText.setTextColor(color2);
            mPriceText.setTextColor(color2);
            mCommiText.setTextColor(color2);
            mCommiText.setStringFormat(1);
            mAllpriceText.setTextColor(color2);
            mAllpriceText.setStringFormat(1);
            mNBInputOTP.setTextColor(color2);
            mNBInputCert.setTextColor(color2);
            mNBInputOTP.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            mNBInputOTP.setBackgroundDrawable(tm.getDrawable(Res.drawable.inputboxpopup_input));
            mNBInputOTP.setOnClickListener(this);
            mNBInputCert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            mNBInputCert.setBackgroundDrawable(tm.getDrawable(Res.drawable.inputboxpopup_input));
            mNBInputCert.setOnClickListener(this);

            SUIButton btnOK = (SUIButton) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_okbtn);
            ViewUtil.applyIconStyle(btnOK, 2);
            SUIButton btnCancle = (SUIButton) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_canclebtn);
            ViewUtil.applyTitleStyle(btnCancle, 2);
            btnOK.setInitStyle(10);
            btnOK.setOnClickListener(this);
            btnCancle.setInitStyle(10);
            btnCancle.setOnClickListener(this);
            LUILabel mTitle = (LUILabel) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_title);
            ViewUtil.setSizeScaled(mTitle, 115, 39);
            ViewUtil.applyTitleStyle(mTitle, 15);
            ViewUtil.applyTextSize(mTitle, 16);
            LUIButton btnClose = (LUIButton) mLayout.findViewById(R.id.paris_jobs_withdraw_confirm_close_btn);
            ViewUtil.setSizeScaled(btnClose, 41, 39);
            ViewUtil.applyIconStyle(btnClose, 15);
            mTitle.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_title));
            mTitle.setTextColor(tm.getColor(Res.color.cm_lst_title_popup_text));
            btnClose.setBackgroundDrawable(tm.getDrawable(Res.drawable.other_popup_closebtn));
            btnClose.setOnClickListener(this);
        }

        /**
         * Fills the summary and the total. The total is the amount plus the fee after stripping
         * commas: 1,000,000 and 500 give 1000500, which the label then formats. The inputs and
         * mEncOTP are cleared; mOTP and mCert are not, but onClick reads them again from the
         * labels.
         */
        public void onShow(String _bankName, String _bankAccount, String _AccountName, String _price, String _soosoo, int _otpKind, String _otpRand) {
            mOrganText.setText(_bankName);
            mAccText.setText(_bankAccount);
            mAccNameText.setText(_AccountName);
            mPriceText.setText(_price);
            mCommiText.setText(_soosoo);
            long totalPrice = Long.valueOf(ViewUtil.stripCommas(_price)) + Long.valueOf(ViewUtil.stripCommas(_soosoo));
            mAllpriceText.setText(String.valueOf(totalPrice));
            setOTP(_otpKind, _otpRand);
            mNBInputOTP.setText("");
            mEncOTP = "";
            mNBInputCert.setText("");
            mShowSmartOTP.setText("");
        }

        /**
         * Clears focus from the password field, moves focus to a dummy view and hides the soft
         * keyboard for that field's window.
         */
        public void hideKeybord() {
            mNBInputCert.clearFocus();
            App.getInstance().getMainStartActivity().requestDummyFocus();

            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(
                    const_.S4(11401));

            mInputMethodManager.hideSoftInputFromWindow(mNBInputCert.getWindowToken(), 0);
        }

        // OTP Kind 세팅
        private void setOTP(int _otpKind, String _otpRand) {
            // Arranges the popup for the medium kind. The first five kinds fall through to a
            // shared tail that hides the mobile OTP hint and button and resets the input weight to
            // 5. Mobile OTP registers this popup with the remote manager and returns after setting
            // its own weight; unknown kinds return without changes.
            mOtpKind = _otpKind;

            switch (_otpKind) {
                case Theme_V_Withdraw.SECURITY_MEDIA_NONE:
                    mLabelOTPTitle.setVisibility(View.INVISIBLE);
                    mLabelCertTitle.setVisibility(View.INVISIBLE);
                    mNBInputOTP.setVisibility(View.INVISIBLE);
                    mNBInputCert.setVisibility(View.INVISIBLE);
                    mLayoutSmartOTP.setVisibility(View.INVISIBLE);
                    changeWeightForOtp();
                    m_layoutSmartOtpManualInput.setVisibility(View.GONE);
                    m_btnStartSmartOtpApp.setVisibility(View.GONE);
                    m_layoutIn.setVisibility(View.VISIBLE);
                    break;
                case Theme_V_Withdraw.SECURITY_MEDIA_CARD:
                    ViewUtil.applyTextSize(mLabelOTPTitle, 12);
                    mLabelOTPTitle.setVisibility(View.VISIBLE);
                    mLabelCertTitle.setVisibility(View.VISIBLE);
                    // The card title includes the card index from the server.
                    mLabelOTPTitle.setText(String.format(const_.S4(11386), _otpRand));
                    mNBInputOTP.setVisibility(View.VISIBLE);
                    mNBInputCert.setVisibility(View.VISIBLE);
                    mLayoutSmartOTP.setVisibility(View.INVISIBLE);
                    changeWeightForOtp();
                    m_layoutSmartOtpManualInput.setVisibility(View.GONE);
                    mLayoutSmartOTP.setVisibility(View.GONE);
                    m_btnStartSmartOtpApp.setVisibility(View.GONE);
                    m_layoutIn.setVisibility(View.VISIBLE);
                    break;
                case Theme_V_Withdraw.SECURITY_MEDIA_OTP:
                    ViewUtil.applyTextSize(mLabelOTPTitle, 14);
                    mLabelOTPTitle.setVisibility(View.VISIBLE);
                    mLabelCertTitle.setVisibility(View.VISIBLE);
                    mLabelOTPTitle.setText(const_.S4(11385));
                    mNBInputOTP.setVisibility(View.VISIBLE);
                    mNBInputCert.setVisibility(View.VISIBLE);
                    mLayoutSmartOTP.setVisibility(View.INVISIBLE);
                    changeWeightForOtp();
                    m_layoutSmartOtpManualInput.setVisibility(View.GONE);
                    mLayoutSmartOTP.setVisibility(View.GONE);
                    m_btnStartSmartOtpApp.setVisibility(View.GONE);
                    m_layoutIn.setVisibility(View.VISIBLE);
                    break;
                case Theme_V_Withdraw.SECURITY_MEDIA_SMART_OTP:
                    ViewUtil.applyTextSize(mLabelOTPTitle, 14);
                    mLabelOTPTitle.setVisibility(View.VISIBLE);
                    mLabelCertTitle.setVisibility(View.VISIBLE);
                    mLabelOTPTitle.setText(const_.S4(11385));
                    mNBInputOTP.setVisibility(View.VISIBLE);
                    mNBInputCert.setVisibility(View.VISIBLE);
                    mLayoutSmartOTP.setVisibility(View.VISIBLE);
                    findViewById(R.id.delimeter);
                    m_layoutSmartOtpManualInput.setVisibility(View.VISIBLE);
                    // The PIN area is visible only in manual mode; the checkbox toggles it later.
                    if (isManualInput) {
                        mLayoutSmartOTP.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutSmartOTP.setVisibility(View.INVISIBLE);
                    }
                    m_btnStartSmartOtpApp.setVisibility(View.VISIBLE);
                    m_layoutIn.setVisibility(View.VISIBLE);
                    break;
                case Theme_V_Withdraw.SECURITY_MEDIA_SKIP_OTP:
                    ViewUtil.applyTextSize(mLabelOTPTitle, 14);
                    mLabelOTPTitle.setVisibility(View.GONE);
                    mLabelCertTitle.setVisibility(View.VISIBLE);

                    mNBInputOTP.setVisibility(View.GONE);
                    mNBInputCert.setVisibility(View.VISIBLE);

                    mLayoutSmartOTP.setVisibility(View.GONE);

                    // Skip-OTP has no OTP row, so the password row gets the smaller weight of 40.
                    m_layoutIn.setVisibility(View.GONE);
                    changeWeightForOtpLine1();
                    break;
                case Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP:
                    BiotpRemoteManager.getInstance().setListener(this);
                    ViewUtil.applyTextSize(mLabelOTPTitle, 14);
                    mLabelOTPTitle.setVisibility(View.VISIBLE);
                    mLabelCertTitle.setVisibility(View.VISIBLE);
                    mLabelOTPTitle.setText(const_.S4(11385));
                    mNBInputOTP.setVisibility(View.VISIBLE);
                    mNBInputCert.setVisibility(View.VISIBLE);
                    mLayoutSmartOTP.setVisibility(View.INVISIBLE);

                    changeWeightForOtp();
                    m_layoutSmartOtpManualInput.setVisibility(View.GONE);

                    mLayoutSmartOTP.setVisibility(View.GONE);
                    m_btnStartSmartOtpApp.setVisibility(View.GONE);

                    m_layoutIn.setVisibility(View.VISIBLE);
                    m_btnStartSmartOtpAppDummy.setVisibility(View.INVISIBLE);
                    // With the app installed, the input shrinks to weight 3 to leave room for the
                    // app button. Without the app it keeps weight 5 and shows a usage hint.
                    if (BiotpRemoteManager.getInstance().checkAppInstalled(getContext(), false, "")) { // 설치되어있으면
                        changeWeightInputForOtpBtn(3);
                        m_LabMobileOtpUsage.setVisibility(View.GONE);
                        m_btnStartMobileOtpApp.setVisibility(View.VISIBLE);
                    } else {
                        changeWeightInputForOtpBtn(5);
                        m_LabMobileOtpUsage.setVisibility(View.VISIBLE);
                        m_btnStartMobileOtpApp.setVisibility(View.GONE);
                    }
                    return;
                default:
                    return;
            }

            m_LabMobileOtpUsage.setVisibility(View.GONE);
            m_btnStartSmartOtpAppDummy.setVisibility(View.GONE);

            changeWeightInputForOtpBtn(5);
            m_btnStartMobileOtpApp.setVisibility(View.GONE);
        }

        /**
         * Sets the OTP input's weight within its row.
         */
        private void changeWeightInputForOtpBtn(int _weight) {
            LUILabel linearlayout = (LUILabel) findViewById(R.id.paris_jobs_withdraw_confirm_otp_input);
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) linearlayout.getLayoutParams();
            layoutparams.weight = _weight;
        }

        /**
         * Gives the password row weight 80 next to the manual input area's weight of 1.
         */
        private void changeWeightForOtp() {
            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.paris_jobs_withdraw_confirm_pwon_layout);
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) linearlayout.getLayoutParams();
            LinearLayout m_layoutManualInputArealayout = m_layoutManualInputArea;
            LinearLayout.LayoutParams m_layoutManualInputArealayoutParams = (LinearLayout.LayoutParams) m_layoutManualInputArealayout
                    .getLayoutParams();
            layoutparams.weight = 80;
            m_layoutManualInputArealayoutParams.weight = 1;
        }

        /**
         * Single-line variant, with a password row weight of 40.
         */
        private void changeWeightForOtpLine1() {
            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.paris_jobs_withdraw_confirm_pwon_layout);
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) linearlayout.getLayoutParams();
            LinearLayout m_layoutManualInputArealayout = m_layoutManualInputArea;
            LinearLayout.LayoutParams m_layoutManualInputArealayoutParams = (LinearLayout.LayoutParams) m_layoutManualInputArealayout
                    .getLayoutParams();
            layoutparams.weight = 40;
            m_layoutManualInputArealayoutParams.weight = 1;
        }

        /**
         * Shows a PIN from the server in the read-only label.
         */
        public void setPinNumber(String pinNumber) {
            mShowSmartOTP.setText(pinNumber);
        }

        /**
         * Stores both forms of the OTP and shows the plain one. An empty pair resets the mobile
         * OTP input.
         */
        public void setMobileOtpText(String _encOtpNum, String _otpNum) { // OTP 가 입력되면..
            mEncOTP = _encOtpNum;
            mOTP = _otpNum;
            mNBInputOTP.setText(_otpNum);
        }

        /**
         * Whether the popup was last set up for mobile OTP.
         */
        public boolean isMobileOtpType() {
            return mOtpKind == Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP;
        }

        // 모바일OTP 응답 처리
        @Override
        public void onSuccess(BIOTPResponseData _respData) {
            // Mobile OTP app callback. Only a REQUEST_OTP action with the table success code is
            // used: the encrypted OTP becomes hex and the plain OTP a string. Both reach the
            // fields only while the popup is in mobile OTP mode. Setting isManualInput false makes
            // btnCfOk send the encrypted confirmation. Other results are only logged.
            if (_respData == null) return;

            String LOG_TAG = const_.S4(11387);
            String logMessage = LOG_TAG + _respData.toString() + const_.S4(11388);
            String tag = const_.S4(11389);
            ReflectiveLog.logFiltered(false, tag, logMessage);

            String retCode = _respData.getRespCode();
            String separator = const_.S4(11390);

            if (_respData.getAction().equals(BIOTPConstants.Action.REQUEST_OTP.name())) {
                if (const_.S4(11391).equals(retCode)) {
                    isManualInput = false;
                    String enc_OTP = "";
                    if (_respData.getEncOtp() != null) {
                        enc_OTP = HexConvert.asHex(_respData.getEncOtp());
                    }
                    String OTP = "";
                    if (_respData.getOtp() != null) {
                        OTP = new String(_respData.getOtp());
                    }
                    ReflectiveLog.logFiltered(false, tag, const_.S4(11395));

                    if (isMobileOtpType()) {
                        setMobileOtpText(enc_OTP, OTP);
                    }
                } else {
                    ReflectiveLog.logFiltered(false, const_.S4(11396), LOG_TAG + retCode + separator + BIOTPReturnCode.getReturnDesc(retCode));
                }
            } else {
                ReflectiveLog.logFiltered(false, const_.S4(11397), LOG_TAG + retCode + separator + BIOTPReturnCode.getReturnDesc(retCode));
            }
        }

        /**
         * Errors are only logged; the fields keep their values.
         */
        @Override
        public void onError(String _retCode) {
            String logMessage = const_.S4(11398) + _retCode + const_.S4(11399) + BIOTPReturnCode.getReturnDesc(_retCode);
            ReflectiveLog.logFiltered(false, const_.S4(11400), logMessage);
        }

        /**
         * Asks the mobile OTP app for a new OTP. The answer comes back through onSuccess or
         * onError.
         */
        private void requestBIOTP() {
            BiotpRemoteManager.getInstance().requestAuth(
                    getContext(),
                    BIOTPConstants.Action.REQUEST_OTP,
                    null,
                    "",
                    "",
                    false,
                    ""
            );
        }

        @Override
        public void onClick(View v) {
            // Both inputs are read again on every click, so the OK checks see exactly what the
            // labels show.
            mOTP = mNBInputOTP.getText().toString();
            mCert = mNBInputCert.getText().toString();

            switch (v.getId()) {
                case R.id.button_smartopt_app:
                    try {
                        // Launches the OTP app when it is installed and otherwise opens its store
                        // page. Any launch failure is ignored.
                        String packageName = "com.kftc.smartotp";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        if (ViewUtil.isPackageInstalled(packageName)) {
                            intent = getContext().getPackageManager()
                                    .getLaunchIntentForPackage(packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                    }
                    break;
                case R.id.button_mobile_opt_app:
                    // Clears the old OTP and asks the app for a new one. onSuccess sets
                    // isManualInput back to false when the app answers.
                    isManualInput = true;
                    setMobileOtpText("", "");
                    requestBIOTP();
                    break;
                case R.id.paris_jobs_withdraw_confirm_otp_input:
                    App.getInstance().getMainStartActivity().setV_WithdrawPopup(this);
                    String OTPPurpose = const_.S4(11403);

                    // OTP keypad with request code 2009: six characters for mobile OTP, which is
                    // also marked as manual, and eight for the other kinds.
                    if (isMobileOtpType()) {
                        isManualInput = true;
                        setMobileOtpText("", "");
                        showSecurityKeypad(OTPPurpose, 6, 2009, 4);
                    } else {
                        showSecurityKeypad(OTPPurpose, 8, 2009, 4);
                    }
                    break;
                case R.id.paris_jobs_withdraw_confirm_password_input:
                    App.getInstance().getMainStartActivity().setV_WithdrawPopup(this);
                    // Certificate password keypad, up to 64 characters, with request code 2010.
                    showSecurityKeypad(const_.S4(11402), 64, 2010, 5);
                    break;
                case R.id.paris_jobs_withdraw_confirm_close_btn:
                case R.id.paris_jobs_withdraw_confirm_canclebtn:
                    hideKeybord();
                    mWithdraw.btnCfCancle();
                    break;
                case R.id.paris_jobs_withdraw_confirm_okbtn:
                    // OK button. No-medium passes without checks. OTP kinds need an OTP, then a
                    // password. Card needs a card number, then a password. Skip-OTP needs a
                    // password. Only a complete set reaches btnCfOk.
                    if (mNBInputCert.isFocused())
                        hideKeybord();
                    switch (mOtpKind) {
                        case Theme_V_Withdraw.SECURITY_MEDIA_NONE:
                            mWithdraw.btnCfOk(mEncOTP, mOTP, mCert, mOtpKind, false);
                            break;
                        case Theme_V_Withdraw.SECURITY_MEDIA_OTP:
                        case Theme_V_Withdraw.SECURITY_MEDIA_SMART_OTP:
                        case Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP: {
                            if (mOTP.length() <= 0) {
                                SUIPopup mPopup = new SUIPopup(getContext());
                                mPopup.initPopup(SUIPopup.POPUP_SUB_C2, mWithdraw, const_.S4(11405), const_.S4(11406));
                                mPopup.show();
                            } else if (mCert.length() <= 0) {
                                SUIPopup mPopup = new SUIPopup(getContext());
                                mPopup.initPopup(SUIPopup.POPUP_SUB_C2, mWithdraw, const_.S4(11405), const_.S4(11404));
                                mPopup.show();
                            } else {
                                mWithdraw.btnCfOk(mEncOTP, mOTP, mCert, mOtpKind, isManualInput);
                            }
                            break;
                        }
                        case Theme_V_Withdraw.SECURITY_MEDIA_CARD:
                            if (mOTP.length() <= 0) {
                                SUIPopup mPopup = new SUIPopup(getContext());
                                mPopup.initPopup(SUIPopup.POPUP_SUB_C2, mWithdraw, const_.S4(11405), const_.S4(11407));
                                mPopup.show();
                            } else if (mCert.length() <= 0) {
                                SUIPopup mPopup = new SUIPopup(getContext());
                                mPopup.initPopup(SUIPopup.POPUP_SUB_C2, mWithdraw, const_.S4(11405), const_.S4(11404));
                                mPopup.show();
                            } else {
                                mWithdraw.btnCfOk(mEncOTP, mOTP, mCert, mOtpKind, false);
                            }
                            break;
                        case Theme_V_Withdraw.SECURITY_MEDIA_SKIP_OTP:
                            if (mCert.length() <= 0) {
                                SUIPopup mPopup = new SUIPopup(getContext());
                                mPopup.initPopup(SUIPopup.POPUP_SUB_C2, mWithdraw, const_.S4(11405), const_.S4(11404));
                                mPopup.show();
                            } else {
                                mWithdraw.btnCfOk(mEncOTP, mOTP, mCert, mOtpKind, isManualInput);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Keypad results for the popup. After decryption, as in the screen's own handler, 2009
         * stores the plain OTP and its cipher in mEncOTP, and 2010 stores the password in plain
         * form only. Other codes are ignored.
         */
        public void onSecurityKeypadResult(int requestCode, int resultCode, Intent intent) {

            if (intent == null) {
                return;
            } else if (resultCode == 0) {
                intent.getStringExtra(const_.S4(11408));
            } else {
                String s = intent.getStringExtra(const_.S4(11409));
                byte[] b = intent.getByteArrayExtra(const_.S4(11410));
                int ResultLen = intent.getIntExtra(const_.S4(11411), 0);
                TransKeyCipher tkcipher;
                try {
                    tkcipher = new TransKeyCipher("SEED");
                    tkcipher.setSecureKey(b);
                    byte[] getPlain = new byte[ResultLen];
                    if (tkcipher.getDecryptCipherData(s, getPlain)) {
                        String result = new String(getPlain);
                        switch (requestCode) {
                            case 2009:
                                mNBInputOTP.setText(result);
                                mOTP = result;
                                mEncOTP = s;
                                break;
                            case 2010:
                                mNBInputCert.setText(result);
                                mCert = result;
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shows or hides the password row while keeping its space.
         */
        public void changePasswordLayout(boolean _b) {
            mPassWordLayout.setVisibility(_b ? View.VISIBLE : View.INVISIBLE);
        }

        // 수동입력 체크박스
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Manual smart OTP input. Checking shows the PIN area and requests a PIN without the
            // user-request flag, so the reply fills it silently. Unchecking hides the area.
            if (buttonView.equals(m_CheckOtpInput)) {
                if (m_CheckOtpInput.isChecked()) {
                    isManualInput = true;
                    mLayoutSmartOTP.setVisibility(View.VISIBLE);
                    QueryPinRequest();
                } else {
                    isManualInput = false;
                    mLayoutSmartOTP.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Single entry point for every reply. Kind 87 carries Wing replies and kind 69 Etc replies;
     * any other kind returns at once. Within each kind the I/O name selects the handler. Branches
     * that send a follow-up query return before the final stopWaitIndicator, and the rest fall
     * through to it. The result is 0 in every case.
     */
    @Override
    public int onDataEvent(int nKind, Object pPacket, Object pDataController) {
        String successCode = const_.S4(11641);
        String errorTitle = const_.S4(11642);
        SUIPopup popup;
        if (nKind == 87) {      // Wing 패킷
            WingDataController dc = (WingDataController) pDataController;
            String ioName = dc.m_ioName;
            boolean isPossiblePrice = ioName.equals(const_.S4(11643));
            String title = const_.S4(11644);
            // Withdrawable amount from header 0. The label is blanked for an empty value, and the
            // all-in button is enabled after any successful reply.
            if (isPossiblePrice) {        // 출금가능금액
                mWPP = dc.m_wingParser;
                if (!mWPP.isError()) {
                    if (mWPP.getHeaderList().size() > 0) {
                        mPossiblePrice = (String) mWPP.getHeaderList().get(0);
                        if (mPossiblePrice.length() > 0) {
                            mLabelSearch.setText(mPossiblePrice);
                        } else {
                            mLabelSearch.setText("");
                        }
                    }
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1, this, title, mWPP.label);
                    popup.show();
                    mBtnAllcash.setEnabled(true);
                    mBtnAllcash.setAlpha(1f);
                } else {
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                    popup.show();
                }
            } else if (ioName.equals(const_.S4(11645))) {
                onReceiveAbleTransferAmountWonJumun(dc);
            } else if (ioName.equals(const_.S4(11646))) {        // 은행/증권 목록
                mWPP = dc.m_wingParser;
                if (!mWPP.isError()) {
                    mPacketData = mWPP.getTable();
                    if (mPacketData.size() > 0) {
                        // For each row, column 1 is the name and column 0 the code.
                        if (pDataController.equals(mWDCBank)) {
                            for (String[] strings : mPacketData.getRows()) {
                                mArrayBankName.add(strings[1]);
                                mArrayBankCode.add(strings[0]);
                            }
                        }
                        if (pDataController.equals(mWDCStock)) {
                            for (String[] strings : mPacketData.getRows()) {
                                mArrayStockName.add(strings[1]);
                                mArrayStockCode.add(strings[0]);
                            }
                        }
                        // Either reply may come first. The popup opens after the second one, once
                        // both name lists have entries.
                        if (mArrayBankName.size() > 0 && mArrayStockName.size() > 0 && mPopup.getVisibility() == View.GONE) {
                            mPopup.onShow(mArrayBankName, mArrayStockName);
                            mPopup.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                    popup.show();
                }
            } else if (ioName.equals(const_.S4(11647))) {        // 설정된 계좌
                mWPP = dc.m_wingParser;
                // Button-initiated requests show the list; otherwise the reply verifies the
                // destination for the withdrawal chain.
                if (m_bLinkBank) {
                    setLinkBankCheck(mWPP);
                } else {
                    getLinkBankList();
                }
            } else if (ioName.equals(const_.S4(11648))) {        // 자주 사용하는 계좌
                mWPP = dc.m_wingParser;
                if (!mWPP.isError()) {
                    mPacketData = mWPP.getTable();
                    if (mPacketData.size() > 0) {
                        for (String[] strings : mPacketData.getRows()) {
                            // Rows reordered from columns 1, 2, 3, 4 and then 0.
                            String[] temp = {strings[1], strings[2], strings[3], strings[4], strings[0]};
                            mFaverAccount.add(temp);
                        }

                        // While hasNextPage() holds, the next page is requested and rows keep
                        // piling up in mFaverAccount. The list popup opens only after the last
                        // page. btnFavorite clears the list, so a new search starts from empty.
                        if (mWPP.hasNextPage()) {
                            mWDCFaverAccount.QueryNext(const_.S4(11649));// 반복요청
                            return 0;
                        }
                        if (mFaverAccount.size() > 0 && mPopupAcc.getVisibility() == View.GONE) {
                            mPopupAcc.onShow(const_.S4(11650), new StringTable(mFaverAccount), 2);
                            mPopupAcc.setVisibility(View.VISIBLE);
                        }
                    }
                    // The server message is shown after the last page, or after an empty page.
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1, this, title, mWPP.label);
                } else {
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                }
                popup.show();
            } else if (ioName.equals(const_.S4(11651))) {        // 최근 사용한 계좌
                mWPP = dc.m_wingParser;
                if (!mWPP.isError()) {
                    mPacketData = mWPP.getTable();
                    if (mPacketData.size() > 0) {
                        mRecentAccount.clear();
                        for (String[] strings : mPacketData.getRows()) {
                            // Rows taken from columns 3, 4, 5 and 2, shown in popup mode 0.
                            String[] temp = {strings[3], strings[4], strings[5], strings[2]};
                            mRecentAccount.add(temp);
                        }
                        if (mRecentAccount.size() > 0 && mPopupAcc.getVisibility() == View.GONE) {
                            mPopupAcc.onShow(const_.S4(11652), new StringTable(mRecentAccount), 0);
                            mPopupAcc.setVisibility(View.VISIBLE);
                        }
                    }
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1, this, title, mWPP.label);
                } else {
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                }
                popup.show();
            } else if (ioName.equals(const_.S4(11653))) {            // 출금 시퀀스 2
                mWPP = dc.m_wingParser;
                // Sequence-2 handling sends the fee query, so the indicator stays up.
                setWithdrawSeq2(mWPP);
                return 0;
            } else if (ioName.equals(const_.S4(11654))) {            // 출금 시퀀스 1
                mWPP = dc.m_wingParser;
                setWithdrawSeq1(mWPP);
                return 0;
            } else if (ioName.equals(const_.S4(11655))) {
                mWPP = dc.m_wingParser;
                if (!mWPP.isError()) {
                    QueryWithdrawSeq3();
                    return 0;
                }
                popup = new SUIPopup(getContext());
                popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                popup.show();
            } else if (ioName.equals(const_.S4(11656)) || ioName.equals(const_.S4(11657))) {
                mWPP = dc.m_wingParser;
                // A row count of 855067 is handled like an error, here and in the OTP handlers.
                if (mWPP.rowCount != 855067 && !mWPP.isError()) {
                    QueryWithdrawSeq3();
                    return 0;
                }
                popup = new SUIPopup(getContext());
                popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                popup.show();
            } else if (ioName.equals(const_.S4(11658)) || ioName.equals(const_.S4(11659))) {    // 출금 결과
                mWPP = dc.m_wingParser;
                if (!mWPP.isError()) {
                    // sendInquiry reads the account label, so it must run before clearControls
                    // blanks it.
                    if (const_.S4(11683).equals(mBankCode)) {
                        sendInquiry();
                    }
                    clearControls();
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1, this, title, mWPP.label);
                    popup.show();
                    // The animation plays only when the theme parameter matches and the global
                    // animation setting equals the success code.
                    if (App.getInstance().getThemeManager().getThemeParameter(const_.S4(11684)).equals(const_.S4(11685))
                            && TTSUIGlobal.GetInstance().g_pGlobalData.animationSetting.equals(successCode)) {
                        mWithdrawAnimator.show();
                    }
                } else {
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_C2, this, errorTitle, mWPP.label);
                    popup.show();
                }
                // The confirm popup is closed after either outcome.
                if (mPopupConfirm.getVisibility() == View.VISIBLE) {
                    mPopupConfirm.setVisibility(View.GONE);
                }
            } else {
                boolean isContractCheck = ioName.equals(const_.S4(11660));
                String cancelText = const_.S4(11661);
                String yesCode = const_.S4(11662);
                // Contract check; the indicator stops first. One result code sends the contract
                // query straight away. The yes code asks the user, and the popup's first button
                // sends the query. Any other code ends the chain silently.
                if (isContractCheck) {
                    stopWaitIndicator();
                    mWPP = dc.m_wingParser;
                    if (!mWPP.isError()) {
                        ArrayList<String> list = mWPP.getHeaderList();
                        String resultCode = list.get(0);
                        String message = list.get(1);
                        if (resultCode.equals(const_.S4(11663))) {
                            TradeQueryRequest atr = new TradeQueryRequest();
                            atr.setAccountNumber(mAccount.getFullAccountNumber().substring(0, 8));
                            String accountNumberSuffix = mAccount.getFullAccountNumber().substring(8, 10);
                            atr.queryTransferContract("0001", this.mWDCWithdraw, accountNumberSuffix, this.mBankCode, this.mBankAccount);
                            startWaitIndicator();
                            return 0;
                        }
                        if (!resultCode.equals(yesCode)) {
                            return 0;
                        }
                        popup = new SUIPopup(getContext());
                        popup.initPopup(SUIPopup.POPUP_SUB_C3, this, errorTitle, message);
                        popup.setDelegate(new SUIPopup.SUIPopupDelegate() {
                            @Override
                            public void popupDismissed(int _btnIndex) {
                            }

                            @Override
                            public void popupFun1Btn() {
                                TradeQueryRequest atr = new TradeQueryRequest();
                                atr.setAccountNumber(mAccount.getFullAccountNumber().substring(0, 8));
                                atr.queryTransferContract("0001", mWDCWithdraw, mAccount.getFullAccountNumber().substring(8, 10), mBankCode, mBankAccount);
                                startWaitIndicator();
                            }

                            @Override
                            public void popupFun2Btn() {
                            }
                        });
                        popup.setBtnTxts(title, cancelText);
                        popup.show();
                        return 0;
                    }
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                    popup.show();
                    return 0;
                }
                // The PIN reply fills the popup. Its message appears only for a user-requested
                // PIN, while errors always appear.
                if (ioName.equals(const_.S4(11664))) {      // pin 번호 응답
                    stopWaitIndicator();
                    mWPP = dc.m_wingParser;
                    if (!mWPP.isError()) {
                        String pinNumber = (String) mWPP.getHeaderList().get(0);
                        mPopupConfirm.setPinNumber(pinNumber);
                        if (mUserRequestPin) {
                            popup = new SUIPopup(getContext());
                            popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                            popup.show();
                        }
                    } else {
                        popup = new SUIPopup(getContext());
                        popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                        popup.show();
                    }
                    mUserRequestPin = false;
                    return 0;
                }
                // Designated-account reply. A yes header continues with the basic agreement check
                // when the source suffix equals a table value, and with the contract query
                // otherwise. Any other value shows a system popup whose buttons do nothing, which
                // ends the chain.
                if (ioName.equals(const_.S4(11665))) {      // 지정계좌 체크 응답
                    stopWaitIndicator();
                    mWPP = dc.m_wingParser;
                    if (mWPP.isError()) {
                        popup = new SUIPopup(getContext());
                        popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                    } else {
                        if (((String) mWPP.getHeaderList().get(0)).equalsIgnoreCase(yesCode)) {
                            if (mAccount.getFullAccountNumber().substring(8, 10).equals(const_.S4(11666))) {
                                QueryCheckGibonYetak();
                            } else {
                                TradeQueryRequest atr = new TradeQueryRequest();
                                atr.setAccountNumber(mAccount.getFullAccountNumber().substring(0, 8));
                                String accountNumberSuffix = mAccount.getFullAccountNumber().substring(8, 10);
                                atr.queryTransferContract(const_.S4(11667), mWDCWithdraw, accountNumberSuffix, mBankCode, mBankAccount);
                            }
                            startWaitIndicator();
                            return 0;
                        }
                        popup = new SUIPopup(getContext());
                        popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, this, const_.S4(11668), const_.S4(11669));
                        popup.addBtn(title);
                        popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
                            @Override
                            public void dialogBtn1() {
                            }

                            @Override
                            public void dialogBtn2() {
                            }

                            @Override
                            public void dialogBtn3() {
                            }
                        });
                    }
                    popup.show();
                    return 0;
                }
                // Limit reply: total is the limit minus the amount. With a limit of 3,000,000 and
                // an amount of 3,500,000 the total is -500,000, and the popup shows 3,500,000 and
                // 500,000; its first button still goes on to QueryCheckJijung. A total of zero or
                // more continues at once.
                if (ioName.equals(const_.S4(11670))) {      // D2 약정과 출금한도 응답
                    stopWaitIndicator();
                    mWPP = dc.m_wingParser;
                    if (!mWPP.isError()) {
                        String priceText = mLabelPrice.getText().toString();
                        long price = Long.parseLong(ViewUtil.stripCommas(priceText));
                        long total = Long.parseLong(NumberFormatter.formatNumber(mWPP.getHeaderList().get(0), NumberFormatter.FLAG_TRIM_SPACES))
                                - price;
                        if (total >= 0L) {
                            QueryCheckJijung();
                            return 0;
                        }
                        String abs = NumberFormatter.formatNumber(String.valueOf(Math.abs(total)), 1);
                        Object[] objStr = {NumberFormatter.formatNumber(priceText, 1), abs};
                        String message = String.format(const_.S4(11671), objStr);
                        popup = new SUIPopup(getContext());
                        popup.setDelegate(new SUIPopup.SUIPopupDelegate() {
                            @Override
                            public void popupDismissed(int _btnIndex) {
                            }

                            @Override
                            public void popupFun1Btn() {
                                QueryCheckJijung();
                            }

                            @Override
                            public void popupFun2Btn() {
                            }
                        });
                        popup.initPopup(SUIPopup.POPUP_SUB_C3, this, const_.S4(11672), message);
                        popup.setBtnTxts(title, cancelText);
                        popup.show();
                        return 0;
                    }
                    popup = new SUIPopup(getContext());
                    popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                    popup.show();
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11673))) {
                    setSmartOtpGeoraeInfo(dc);
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11674))) {
                    setSmartOtpGeoraeConfirm(dc);
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11675))) {
                    onReceiveWonJumunMoenySet(dc);
                    return 0;
                }
                // The inquiry controller is shared: an empty inputAccNum marks the source inquiry
                // started by btnSearch.
                if (dc.m_ioName.equals(const_.S4(11676))) {
                    stopWaitIndicator();
                    if (TextUtils.isEmpty(inputAccNum)) {
                        onReceiveOutInquiry(dc);
                        return 0;
                    }
                    onReceiveInquiry(dc);
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11677))) {
                    onReceiveInputAccWonjumunChg(dc);
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11678))) {
                    setMobileOtpGeoraeInfo(dc);
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11679))
                        || dc.m_ioName.equals(const_.S4(11680))) {
                    setMobileOtpGeoraeConfirm(dc);
                    return 0;
                }
                if (dc.m_ioName.equals(const_.S4(11681))) {
                    setMobileOtpWitdraw(dc);
                    return 0;
                }
                // The remaining names return quietly, except one name, which shows the server
                // message when its reply is an error or has a row count of 855067.
                mWPP = dc.m_wingParser;
                if (!const_.S4(11682).equals(dc.m_ioName) || mWPP.rowCount != 855067 && !mWPP.isError()) {
                    return 0;
                }
                popup = new SUIPopup(getContext());
                popup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, title, mWPP.label);
                popup.show();
            }
        } else if (nKind == 69) {      // Etc 패킷
            EtcDataController controller = (EtcDataController) pDataController;
            String[] packetData = controller.getPacketData();
            // Customer info. The name comes from field 1. Field 2, trimmed, gives six birth digits
            // and a one-character sex code. The phone numbers are requested next. A reply with
            // fewer than three fields shows an error instead.
            if (const_.S4(11686).equals(controller.m_ioName)) {        // 고객정보
                if (packetData.length > 2) {
                    name = packetData[1].trim();
                    birth = packetData[2].trim().substring(0, 6);
                    sex = packetData[2].trim().substring(6, 7);
                    m_pEDC_phoneNumberCheck.Query(App.getInstance().getUserInfo().userId);
                    return 0;
                }
                ViewUtil.showErrorMessage(this, const_.S4(11687));
                return 0;
            }
            if (const_.S4(11688).equals(controller.m_ioName)) {        // 휴대폰번호 조회
                // The phone reply needs more than ten fields and the success code in field 1.
                // Mobile, home and work numbers, three parts each, fill the ARS popup, and then
                // the type selector opens.
                if (packetData.length > 10 && successCode.equals(packetData[1])) {
                    String hp1 = packetData[2].trim();
                    String hp2 = packetData[3].trim();
                    String hp3 = packetData[4].trim();
                    String home1 = packetData[5].trim();
                    String home2 = packetData[6].trim();
                    String home3 = packetData[7].trim();
                    String work1 = packetData[8].trim();
                    String work2 = packetData[9].trim();
                    String work3 = packetData[10].trim();
                    mPopupARS.setCbHPValue(hp1, hp2, hp3);
                    mPopupARS.setCbHomeValue(home1, home2, home3);
                    mPopupARS.setCbWorkValue(work1, work2, work3);
                    mPopupTypeSelect.setVisibility(View.VISIBLE);
                    return 0;
                }
                ViewUtil.showErrorMessage(this, const_.S4(11689));
                return 0;
            }
            boolean isArs = const_.S4(11690).equals(controller.m_ioName);
            String alertMessage = const_.S4(11691);
            // ARS reply. Field 5 is mapped by checkException2ChResult, and an empty message means
            // success. Once the notice is dismissed, the FDS record is saved and the chain resumes
            // at the high-value check.
            if (isArs) {        // ARS 인증 응답
                stopWaitIndicator();
                String errorMsg = checkException2ChResult(packetData[5].trim());
                if (!"".equals(errorMsg)) {
                    ViewUtil.showToast(errorMsg);
                    return 0;
                }
                mPopupARS.setVisibility(View.GONE);
                ViewUtil.showMessage(alertMessage, new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupDismissed(int _btnIndex) {
                        sendFDSCertComplete();
                        checkHighTransferValue();
                    }

                    @Override
                    public void popupFun1Btn() {
                    }

                    @Override
                    public void popupFun2Btn() {
                    }
                });
                return 0;
            }
            // SMS reply, with the result in field 6. When field 2 marks a send, the transaction ID
            // from field 10 is kept and the confirm button is unlocked. Otherwise it was a
            // confirmation, and dismissing the notice closes the popup, saves the FDS record and
            // resumes the chain. A failure toasts field 7.
            if (const_.S4(11692).equals(controller.m_ioName)) {        // SMS 전송/인증 응답
                String resultCode = packetData[6].trim();
                if (const_.S4(11693).equals(resultCode)) {
                    String iResp = packetData[2].trim();
                    if (const_.S4(11694).equals(iResp)) {
                        m_strTid = packetData[10].trim();
                        ViewUtil.showToast(const_.S4(11695));
                        m_bSMSSend = true;
                    } else {
                        ViewUtil.showMessage(alertMessage, new SUIPopup.SUIPopupDelegate() {
                            @Override
                            public void popupDismissed(int _btnIndex) {
                                mPopupSMS.setVisibility(View.GONE);
                                sendFDSCertComplete();
                                checkHighTransferValue();
                            }

                            @Override
                            public void popupFun1Btn() {
                            }

                            @Override
                            public void popupFun2Btn() {
                            }
                        });
                    }
                } else {
                    ViewUtil.showToast(packetData[7].trim());
                    m_bSMSSend = false;
                }
            } else {
                // Password report reply, handled only after a failure report. Field 2 tells
                // whether it was processed, and field 1 is a count: 1 to 4 is shown in the
                // message, 5 shows a separate message, and other values show a generic error.
                if (!const_.S4(11696).equals(controller.m_ioName) || !m_isApcl2954) {
                    return 0;
                }
                // [1]통신오류횟수,[2]처리구분
                boolean isProcessed = packetData[2].equals(const_.S4(11697));
                String certErrorMsg = const_.S4(11698);
                if (isProcessed) {
                    if (ViewUtil.toInteger(packetData[1]).intValue() > 0 && ViewUtil.toInteger(packetData[1]).intValue() < 5) {
                        String msg = const_.S4(11699) + packetData[1] + const_.S4(11700);
                        popup = new SUIPopup(getContext());
                        popup.initPopup(SUIPopup.POPUP_SUB_C2, this, errorTitle, msg);
                        popup.show();
                    } else if (ViewUtil.toInteger(packetData[1]).intValue() == 5) {
                        popup = new SUIPopup(getContext());
                        popup.initPopup(SUIPopup.POPUP_SUB_C2, this, errorTitle, const_.S4(11701));
                        popup.show();
                    } else {
                        ViewUtil.showErrorMessage(this, certErrorMsg);
                    }
                } else {
                    ViewUtil.showErrorMessage(this, certErrorMsg);
                }
            }
        } else {
            return 0;
        }
        // Reached by every branch that did not return early.
        stopWaitIndicator();
        return 0;
    }

    /**
     * Outside certificate login only message 1007 matters, and it shows the block view. In
     * certificate login, 1007 hides every popup, 1010 stops the indicator, and 1029 or 1030 do
     * nothing else; all three then set up the account again. 1009 with obj 4 sets up the account
     * and hides the block view. Other messages are ignored.
     */
    @Override
    public void onMessage(Message _msg) {
        if (!IsCertLoginMode()) {
            if (_msg.what == 1007) {
                CheckAndShowCertBlockView();
            }
            return;
        }
        mAccountManager = App.getInstance().getAccountManager();
        switch (_msg.what) {
            case 1007:
                stopWaitIndicator();
                if (mPopup != null) {
                    mPopup.setVisibility(View.GONE);
                }
                if (mPopupAcc != null) {
                    mPopupAcc.setVisibility(View.GONE);
                }
                if (mPopupConfirm != null) {
                    mPopupConfirm.setVisibility(View.GONE);
                }
                if (mPopupTypeSelect != null) {
                    mPopupTypeSelect.setVisibility(View.GONE);
                }
                if (mPopupARS != null) {
                    mPopupARS.setVisibility(View.GONE);
                }
                if (mPopupSMS != null) {
                    mPopupSMS.setVisibility(View.GONE);
                }
                break;
            case 1009:
                if (((Integer) _msg.obj).intValue() == 4) {
                    initAccount();
                    HideCertBlockView();
                }
                return;
            case 1010:
                stopWaitIndicator();
                break;
            case 1029:
            case 1030:
                break;
            default:
                return;
        }
        initAccount();
    }

    /**
     * 모바일OTP 거래인증에 대한 응답 처리
     */
    private void setMobileOtpWitdraw(WingDataController pWing) {
        // Mobile OTP certificate reply. An error, or a row count of 855067, clears the OTP in the
        // popup and shows the message. The success code submits; other codes do nothing.
        SUIPopup mPopup = null;
        mWPP = pWing.m_wingParser;

        if (mWPP.rowCount == 855067 || mWPP.isError()) {
            initMobileOtpInput();
            mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11591), mWPP.label);
            mPopup.show();
            return;
        }

        String returnCode = (String) mWPP.getHeaderList().get(0);
        if (const_.S4(11590).equals(returnCode)) {
            QueryWithdrawSeq3();
        }
    }

    /**
     * 모바일OTP 정보 확인 응답 처리
     */
    private void setMobileOtpGeoraeInfo(WingDataController pWing) {
        // Mobile OTP info reply. With the OTP app installed on API level 30 or later, a target-SDK
        // popup is shown, and the confirm popup opens, whatever the return code, when an app with
        // a fixed package name targets 30 or later; a missing app is ignored. In every other case
        // the popup opens only on the success code.
        SUIPopup mPopup = null;
        mWPP = pWing.m_wingParser;
        if (!mWPP.isError()) {
            String returnCode = (String) mWPP.getHeaderList().get(0);

            boolean check = BiotpRemoteManager.getInstance().checkAppInstalled(getContext(), false, "");
            String code = const_.S4(11589);
            if (check) {            // 설치되어있으면
                if (Build.VERSION.SDK_INT >= 30) {
                    BiotpRemoteManager.getInstance().showTargetSdkPopup(getContext(), this);
                    try {
                        PackageManager pm = getContext().getPackageManager();
                        ApplicationInfo appInfo = pm.getApplicationInfo("com.kiwoom.unitycert", 0);

                        if (appInfo == null) return;
                        if (appInfo.targetSdkVersion >= 30) {
                            mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP, mSecurityCardRandNumber);
                            mPopupConfirm.setVisibility(View.VISIBLE);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                } else {
                    if (code.equals(returnCode)) {
                        mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP, mSecurityCardRandNumber);
                        mPopupConfirm.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            } else {            // 설치되어있지 않으면
                if (code.equals(returnCode)) {
                    mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_MOBILE_OTP, mSecurityCardRandNumber);
                    mPopupConfirm.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } else {
            mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11588), mWPP.label);
            mPopup.show();
        }
    }

    /**
     * 모바일OTP 거래 인증 응답 처리
     */
    private void setMobileOtpGeoraeConfirm(WingDataController pWing) {
        // Mobile OTP confirmation reply, plain or encrypted. Errors clear the OTP input; the
        // success code submits.
        SUIPopup mPopup;
        mWPP = pWing.m_wingParser;

        if (mWPP.rowCount == 855067 || mWPP.isError()) {
            initMobileOtpInput();
            mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11587), mWPP.label);
            mPopup.show();
            return;
        }

        String returnCode = (String) mWPP.getHeaderList().get(0);

        if (const_.S4(11586).equals(returnCode)) {
            QueryWithdrawSeq3();
        }
    }

    /**
     * SmartOTP 거래인증에 대한 응답 처리
     *
     * @param pWing
     */
    private void setSmartOtpGeoraeConfirm(WingDataController pWing) {
        // Smart OTP confirmation reply. Errors only show the message; the success code submits.
        SUIPopup mPopup = null;
        mWPP = pWing.m_wingParser;

        if (mWPP.rowCount == 855067 || mWPP.isError()) {

            mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11593), mWPP.label);
            mPopup.show();
            return;
        }

        String returnCode = (String) mWPP.getHeaderList().get(0);

        if (returnCode.equals(const_.S4(11592))) {
            QueryWithdrawSeq3();
        }
    }

    /**
     * SmartOTP 정보처리에 대한 응답 처리
     *
     * @param pWing
     */
    private void setSmartOtpGeoraeInfo(WingDataController pWing) {
        // Smart OTP info reply. On the success code the confirm popup opens in smart OTP mode and
        // a PIN is requested silently.
        SUIPopup mPopup = null;
        mWPP = pWing.m_wingParser;
        if (!mWPP.isError()) {
            String returnCode = (String) mWPP.getHeaderList().get(0);

            if (returnCode.equals(const_.S4(11595))) {
                mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_SMART_OTP, mSecurityCardRandNumber);
                QueryPinRequest();
                mPopupConfirm.setVisibility(View.VISIBLE);
            }
        } else {
            mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11594), mWPP.label);
            mPopup.show();
        }
    }

    /**
     * Money setting before a registered submit: the amount plus the fee as integers, left-padded
     * to 15, so 800,000 and 500 give 800500. mPrice is stored back without commas.
     */
    private void sendWonJumunMoenySet() {
        mPrice = ViewUtil.stripCommas(mPrice);
        String amt = "" + (Integer.valueOf(mPrice).intValue() + Integer.valueOf(mSoosoo).intValue());

        String accountNumber = mAccount.getFullAccountNumber();
        String[] values = {const_.S4(11583), ViewUtil.getAccountHead(accountNumber), ViewUtil.getAccountTail(accountNumber),
                mAccount.getEncPassword(), const_.S4(11584), ViewUtil.padLeft(amt, 15)};
        m_DCHeajiWonJumunMoney.Query(const_.S4(11585), values);
    }

    //입금구좌 조회
    private void sendInquiry() {
        // Destination inquiry after a successful withdrawal to the table bank code. Only account
        // numbers of 8 or 10 characters are sent, and an 8-character number gets a table suffix.
        // Other lengths send nothing and empty inputAccNum.
        inputAccNum = mLabelAccount.getText().toString();
        if (inputAccNum.length() == 10 || inputAccNum.length() == 8) {
            String accountNumberPrefix = ViewUtil.getAccountHead(inputAccNum);
            accountNumberPrefix = ViewUtil.padLeft(accountNumberPrefix, 8);

            String accountNumberSuffix = ViewUtil.getAccountTail(inputAccNum);
            accountNumberSuffix = ViewUtil.padLeft(accountNumberSuffix, 2);

            if (inputAccNum.length() == 8)
                accountNumberSuffix = const_.S4(11548);
            String[] values = {const_.S4(11549), accountNumberPrefix, accountNumberSuffix};
            m_DCInquiryWDC.Query(const_.S4(11550), values);
        } else {
            inputAccNum = "";
        }

    }

    /**
     * Source inquiry for btnSearch. An empty account sends nothing and starts no indicator.
     */
    private void sendOutInquiry() {
        String accountNumber = mAccount.getFullAccountNumber();
        if (!TextUtils.isEmpty(accountNumber)) {
            String[] values = {const_.S4(11551), ViewUtil.getAccountHead(accountNumber), ViewUtil.getAccountTail(accountNumber)};
            m_DCInquiryWDC.Query(const_.S4(11552), values);
            startWaitIndicator();
        }
    }

    /**
     * Changes the destination's money setting. The prefix is padded to 8 and the suffix to 2, or a
     * table value is used for 8-character numbers; fields 1 and 2 hold the same table string.
     * inputAccNum is emptied after use.
     */
    private void sendInputAccWonjumunChg() {
        String accountNumberPrefix = ViewUtil.getAccountHead(inputAccNum);
        accountNumberPrefix = ViewUtil.padLeft(accountNumberPrefix, 8);

        String accountNumberSuffix = ViewUtil.getAccountTail(inputAccNum);
        accountNumberSuffix = ViewUtil.padLeft(accountNumberSuffix, 2);
        if (inputAccNum.length() == 8)
            accountNumberSuffix = const_.S4(11543);
        String[] values = new String[8];
        values[0] = const_.S4(11544);
        values[2] = values[1] = const_.S4(11545);
        values[3] = accountNumberPrefix;
        values[4] = accountNumberSuffix;
        values[5] = ViewUtil.padRight("", 64);
        values[6] = const_.S4(11546);
        values[7] = ViewUtil.padLeft("", 15);
        m_DCMoneyChgWDC.Query(const_.S4(11547), values);
        inputAccNum = "";
    }

    /**
     * Fee reply. It stores fee, holder name, branch and clearing house, applies the company and
     * department rules, and goes on to additional authentication or the high-value check. The
     * indicator stops at the end because the next step waits on the user; the linked-account
     * branch returns first and keeps it up.
     */
    private void setWithdrawSeq1(PacketRecord _WPP) {
        if (!_WPP.isError()) {
            if (_WPP.getHeaderList().size() > 0) {
                // Integer.valueOf drops the padding zeros, so 0000500 becomes 500.
                mSoosoo = String.valueOf(Integer.valueOf((String) _WPP.getHeaderList().get(0)));
                mBankAccountName = (String) _WPP.getHeaderList().get(1);//계좌명
                mBranchCode = (String) _WPP.getHeaderList().get(2);//지점 번호
                mClearingHouse = (String) _WPP.getHeaderList().get(3);

                // For this company type only one medium code is allowed; any other stops the chain
                // with an error.
                if (mCompanyGubun.equals(const_.S4(11596))) {
                    if (!mCheackMedia.equals(const_.S4(11597))) {
                        SUIPopup mPopup = new SUIPopup(getContext());
                        mPopup.initPopup(SUIPopup.POPUP_SUB_D1_ERR, this, const_.S4(11598), const_.S4(11599));
                        mPopup.show();
                        stopWaitIndicator();
                        return;
                    }
                }

                // For this department and medium, a destination that is not the source's own
                // account at the table bank code must be a linked account. Setting m_bLinkBank
                // false makes the reply verify the destination instead of listing accounts.
                if (mDeptCode.equals(const_.S4(11600))) {
                    String skipOtpMedia = const_.S4(11601);
                    if (mCheackMedia.equals(skipOtpMedia)) {
                        String preFixAccount = mAccount.getFullAccountNumber().substring(0, 8);
                        if (!mBankCode.equals(const_.S4(11602))
                                || !preFixAccount.equals(mBankAccount.substring(0, 8))) { // 연결된 계좌가 아닌 다른 계좌일 경우
                            m_bLinkBank = false;
                            QueryLinkBankCheck();
                            return;
                        }
                        mCheackMedia = skipOtpMedia;
                    }
                }

                //추가인증대상일경우
                if (const_.S4(11603).equals(m_dbac_add_crtf_yn)) {
                    // Additional authentication starts with customer info. Its handler chain ends
                    // in the high-value check.
                    m_pEDC_cusInfo.Query(App.getInstance().getUserInfo().userId);
                } else {
                    checkHighTransferValue();
                }
            }
        } else {
            showWPPErrorMsgD1(_WPP);
        }

        stopWaitIndicator();
    }

    // 고액이체 안내
    final void checkHighTransferValue() {
        // Reads the amount from the field again. From 5,000,000 up, and only when both the
        // own-account and the agreement flags are yes, a warning asks the user. Button 1 reports
        // proceed and opens the confirm popup; button 2 reports stop and ends the chain. An amount
        // of 4,999,999 goes straight to callChulgeumPopup.
        mPrice = mLabelPrice.getText().toString();
        mPriceCheck = NumberFormatter.removeCommas(mPrice);
        if (Double.parseDouble(mPriceCheck) >= 5E06) {
            String yes = const_.S4(11521);
            if (yes.equals(mCheckMyOwnAccount) && yes.equals(mCheckIcheYakJeong)) {
                m_PopupAlertChulgeumConfirm = new SUIPopup(getContext());
                String message = String.format(const_.S4(11522), new Object[0]);
                m_PopupAlertChulgeumConfirm.setDelegate(new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupDismissed(int _btnIndex) {
                    }

                    @Override
                    public void popupFun1Btn() {
                        sendQuery_HighValue_Transfer_Check(2);
                        if (m_bHighValueTransfer) {
                            callChulgeumPopup();
                        }
                    }

                    @Override
                    public void popupFun2Btn() {
                        sendQuery_HighValue_Transfer_Check(3);
                    }
                });
                m_PopupAlertChulgeumConfirm.initPopup(SUIPopup.POPUP_SUB_C3, this, const_.S4(11523), message);
                m_PopupAlertChulgeumConfirm.setBtnTxts(const_.S4(11524), const_.S4(11525));
                m_PopupAlertChulgeumConfirm.show();
                return;
            }
        }
        callChulgeumPopup();
    }

    /**
     * The same warning for a verified destination; continuing calls callLinkBank with the given
     * medium.
     */
    private void checkHighTransferValueLinkBank(final int mediaType) {
        mPrice = mLabelPrice.getText().toString();
        mPriceCheck = NumberFormatter.removeCommas(mPrice);
        if (Double.parseDouble(mPriceCheck) >= 5E06) {
            String yes = const_.S4(11526);
            if (yes.equals(mCheckMyOwnAccount) && yes.equals(mCheckIcheYakJeong)) {
                m_PopupAlertChulgeumConfirm = new SUIPopup(getContext());
                String message = String.format(const_.S4(11527), new Object[0]);
                m_PopupAlertChulgeumConfirm.setDelegate(new SUIPopup.SUIPopupDelegate() {
                    @Override
                    public void popupDismissed(int _btnIndex) {
                    }

                    @Override
                    public void popupFun1Btn() {
                        sendQuery_HighValue_Transfer_Check(2);
                        if (m_bHighValueTransfer) {
                            callLinkBank(mediaType);
                        }
                    }

                    @Override
                    public void popupFun2Btn() {
                        sendQuery_HighValue_Transfer_Check(3);
                    }
                });
                m_PopupAlertChulgeumConfirm.initPopup(SUIPopup.POPUP_SUB_C3, this, const_.S4(11528), message);
                m_PopupAlertChulgeumConfirm.setBtnTxts(const_.S4(11529), const_.S4(11530));
                m_PopupAlertChulgeumConfirm.show();
                return;
            }
        }
        callLinkBank(mediaType);
    }

    /**
     * Fills and shows the confirm popup with the medium chosen for a linked or skip-OTP destination.
     */
    private void callLinkBank(int mediaType) {
        mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, mediaType, "");
        mPopupConfirm.setVisibility(View.VISIBLE);
    }

    // 고액이체 주의 검증 전송 (_btnInt == 2 : 진행)
    private void sendQuery_HighValue_Transfer_Check(int _btnInt) {
        // Reports the user's choice: 2 sends the proceed code and sets m_bHighValueTransfer, and
        // any other value sends the stop code. The holder name falls back to a table string when
        // empty and is cut to 40. The account is split 8+2, the bank code padded to 3, the account
        // to 20, and the amount left-padded to 15.
        m_bHighValueTransfer = false;
        String fullAccountNumber = mAccount.getFullAccountNumber();
        String accountName = const_.S4(11553);
        String truncated;
        if (mBankAccountName != null && !"".equals(mBankAccountName)) {
            truncated = ViewUtil.truncate(mBankAccountName, 40);
        } else {
            truncated = ViewUtil.truncate(accountName, 40);
        }
        if (truncated != null && !"".equals(truncated)) {
            accountName = truncated;
        }
        String choice;
        if (_btnInt == 2) {
            m_bHighValueTransfer = true;
            choice = const_.S4(11554);
        } else {
            choice = const_.S4(11555);
        }
        String price = NumberFormatter.removeCommas(mPrice);
        String accountNumberPrefix = ViewUtil.padLeft(ViewUtil.getAccountHead(fullAccountNumber), 8);
        String accountNumberSuffix = ViewUtil.padLeft(ViewUtil.getAccountTail(fullAccountNumber), 2);
        String bankCode = ViewUtil.padRight(mBankCode, 3);
        String bankAccount = ViewUtil.padRight(mBankAccount, 20);
        String amount = ViewUtil.padLeft(price, 15);
        String[] values = {const_.S4(11556), accountNumberPrefix, accountNumberSuffix, bankCode, bankAccount, accountName, amount, choice};
        m_pWC_HighValueTransferCheck.Query(const_.S4(11557), values);
    }

    /**
     * Saves the FDS record for the source account, split 8+2, after ARS or SMS has succeeded.
     */
    final void sendFDSCertComplete() {
        TradeQueryRequest atr = new TradeQueryRequest();
        atr.setAccountNumber(mAccount.getFullAccountNumber().substring(0, 8));
        String accountNumberSuffix = mAccount.getFullAccountNumber().substring(8, 10);
        atr.saveFdsCertComplete(const_.S4(11542), m_pWDC_FDSCertComplete, accountNumberSuffix);
    }

    /**
     * Opens the confirm popup for the medium, but only while it is hidden. The no-medium ending,
     * two other endings and an empty medium show no-medium mode and rewrite mCheackMedia to the
     * no-medium code, so btnCfOk takes its first branch. OTP media use skip-OTP, smart OTP info,
     * mobile OTP info or plain OTP mode. Card media show the card index.
     */
    private void callChulgeumPopup() {
        if (mPopupConfirm.getVisibility() == View.GONE) {
            String noMedia = const_.S4(11471);
            if (mCheackMedia.endsWith(noMedia)) {
                mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_NONE, "");
                mPopupConfirm.setVisibility(View.VISIBLE);
            } else if (mCheackMedia.endsWith(const_.S4(11472))) {
                if (isSkipOTP()) {
                    mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_SKIP_OTP, "");
                    mPopupConfirm.setVisibility(View.VISIBLE);
                } else {
                    if (const_.S4(11473).equals(mCheckTypeOTP)) {
                        QuerySendSmartOtpInfo();
                    } else if (const_.S4(11474).equals(mCheckTypeOTP)) {
                        // 모바일 OTP 조회
                        QueryMobileOtpSendGeoraeInfo();
                    } else {
                        mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_OTP, mSecurityCardRandNumber);
                        mPopupConfirm.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mCheackMedia.endsWith(const_.S4(11475))) {
                mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_CARD, mSecurityCardRandNumber);
                mPopupConfirm.setVisibility(View.VISIBLE);
            } else if (mCheackMedia.endsWith(const_.S4(11476)) || mCheackMedia.endsWith(const_.S4(11477))
                    || mCheackMedia.equals("")) {
                mCheackMedia = noMedia;
                mPopupConfirm.onShow(mBankName, mBankAccount, mBankAccountName, mPrice, mSoosoo, Theme_V_Withdraw.SECURITY_MEDIA_NONE, "");
                mPopupConfirm.setVisibility(View.VISIBLE);
            }
            if (!mIsKeybordFocus) {
                this.mIsKeybordFocus = true;
            }
        }
    }

    /**
     * Shows the linked accounts with the server message, but only when the list has entries and
     * the popup is hidden. onDataEvent stops the indicator afterwards in either case.
     */
    private void onBtnBank() {
        if (mConnectedAccount.size() > 0 && mPopupAcc.getVisibility() == View.GONE) {
            mPopupAcc.onShow(const_.S4(11538), new StringTable(mConnectedAccount), 0);
            mPopupAcc.setVisibility(View.VISIBLE);
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_D1, this, const_.S4(11539), mWPP.label);
            mPopup.show();
            stopWaitIndicator();
        }
    }

    /**
     * Bank-button reply. It resets m_bLinkBank so the next reply on this controller verifies a
     * destination, then rebuilds the list and shows it.
     */
    private void setLinkBankCheck(PacketRecord _WPP) {
        m_bLinkBank = false;
        if (!_WPP.isError()) {
            mPacketData = _WPP.getTable();
            mConnectedAccount.clear();
            for (String[] strings : mPacketData.getRows()) {
                String[] temp = {strings[2], strings[1], strings[3], strings[0]};
                mConnectedAccount.add(temp);    //mConCode, mConAc 사용
            }
            onBtnBank();
        } else {
            showWPPErrorMsgD1(_WPP);
        }
    }

    /**
     * Verification reply; an error keeps the previous list. A destination that matches a row's
     * account and code continues with medium 0. Otherwise skip-OTP continues with the skip medium
     * and sets mCheckCert, and without skip-OTP the withdrawal is refused. The server message
     * shows in both non-matching cases.
     */
    private void getLinkBankList() {
        if (!mWPP.isError()) {
            mPacketData = mWPP.getTable();
            mConnectedAccount.clear();
            for (String[] strings : mPacketData.getRows()) {
                String[] temp = {strings[2], strings[1], strings[3], strings[0]};
                mConnectedAccount.add(temp);    //mConCode, mConAc 사용
            }
        }
        for (int j = 0; j < mConnectedAccount.size(); j++) {
            String mTemp[] = mConnectedAccount.get(j);
            String mConAc = mTemp[1];
            String mConCode = mTemp[3];

            if (mBankAccount.equals(mConAc) && mBankCode.equals(mConCode)) {
                checkHighTransferValueLinkBank(0);
                return;
            }
        }
        if (isSkipOTP()) {
            mCheckCert = true;
            checkHighTransferValueLinkBank(Theme_V_Withdraw.SECURITY_MEDIA_SKIP_OTP);
        } else {
            mCheckCert = false;
            SUIPopup mPopup = new SUIPopup(getContext());
            mPopup.initPopup(SUIPopup.POPUP_SUB_C2, this, const_.S4(11532), const_.S4(11533));
            mPopup.show();
        }
        SUIPopup mPopup = new SUIPopup(getContext());
        mPopup.initPopup(SUIPopup.POPUP_SUB_D1, this, const_.S4(11534), mWPP.label);
        mPopup.show();
    }

    /**
     * Sequence-2 reply. Headers 0 to 3 are medium, card index, department and company type; 4 is
     * the agreement flag, 5 the OTP type, 6 the own-account flag and 7 the
     * additional-authentication flag. The fee is requested next.
     */
    private void setWithdrawSeq2(PacketRecord _WPP) {
        if (!_WPP.isError()) {
            ArrayList<String> list = _WPP.getHeaderList();
            if (list.size() > 0) {
                mCheackMedia = (String) _WPP.getHeaderList().get(0);
                mSecurityCardRandNumber = (String) _WPP.getHeaderList().get(1);
                mDeptCode = (String) _WPP.getHeaderList().get(2);
                mCompanyGubun = (String) _WPP.getHeaderList().get(3);
                mCheckTypeOTP = list.get(5);
                mCheckIcheYakJeong = list.get(4);
                mCheckMyOwnAccount = list.get(6);
                m_dbac_add_crtf_yn = list.get(7);

                QueryWithdrawSeq1();
            }
        } else {
            showWPPErrorMsgD1(_WPP);
            stopWaitIndicator();
        }
    }

    /**
     * Secure keypad editing callbacks need no action.
     */
    @Override
    public void TransKeyDidBeginEditing(Object transKey) {

    }

    @Override
    public void TransKeyDidEndEditing(Object transKey) {

    }

    @Override
    public void TransKeyShouldReturn(Object transKey) {

    }

    // ARS 처리결과 코드에 대한 오류 메시지 (정상이면 "")
    private String checkException2ChResult(String errorCode) {
        // Maps an ARS result code to a message. The success code gives an empty string. A group of
        // sixteen codes shares one message, nine codes have their own messages, and four more
        // share another. One code, and any code not listed, keeps the default message.
        String resultMsg = const_.S4(11479);

        if (const_.S4(11478).equals(errorCode)) {
            resultMsg = "";
        } else if (errorCode.equals(const_.S4(11480)) ||
                errorCode.equals(const_.S4(11481)) ||
                errorCode.equals(const_.S4(11482)) ||
                errorCode.equals(const_.S4(11483)) ||
                errorCode.equals(const_.S4(11484)) ||
                errorCode.equals(const_.S4(11485)) ||
                errorCode.equals(const_.S4(11486)) ||
                errorCode.equals(const_.S4(11487)) ||
                errorCode.equals(const_.S4(11488)) ||
                errorCode.equals(const_.S4(11489)) ||
                errorCode.equals(const_.S4(11490)) ||
                errorCode.equals(const_.S4(11491)) ||
                errorCode.equals(const_.S4(11492)) ||
                errorCode.equals(const_.S4(11493)) ||
                errorCode.equals(const_.S4(11494)) ||
                errorCode.equals(const_.S4(11495))) {
            resultMsg = const_.S4(11520);
        } else if (!errorCode.equals(const_.S4(11496))) {
            if (errorCode.equals(const_.S4(11497))) {
                resultMsg = const_.S4(11498);
            } else if (errorCode.equals(const_.S4(11499))) {
                resultMsg = const_.S4(11500);
            } else if (errorCode.equals(const_.S4(11501))) {
                resultMsg = const_.S4(11502);
            } else if (errorCode.equals(const_.S4(11503))) {
                resultMsg = const_.S4(11504);
            } else if (errorCode.equals(const_.S4(11505))) {
                resultMsg = const_.S4(11506);
            } else if (errorCode.equals(const_.S4(11507))) {
                resultMsg = const_.S4(11508);
            } else if (errorCode.equals(const_.S4(11509))) {
                resultMsg = const_.S4(11510);
            } else if (errorCode.equals(const_.S4(11511))) {
                resultMsg = const_.S4(11512);
            } else if (errorCode.equals(const_.S4(11513))) {
                resultMsg = const_.S4(11514);
            } else if (errorCode.equals(const_.S4(11515)) ||
                    errorCode.equals(const_.S4(11516)) ||
                    errorCode.equals(const_.S4(11517)) ||
                    errorCode.equals(const_.S4(11518))) {
                resultMsg = const_.S4(11519);
            }
        }

        return resultMsg;
    }

    /**
     * Sends the typed card number with the card index from the sequence-2 reply for verification.
     */
    private void makeCheckSecurityCardPacket(String _OTP) {
        TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
        atr.verifyCardNumber(const_.S4(11537), mWDCConfirmSecuritycard, _OTP, mSecurityCardRandNumber);
        startWaitIndicator();
    }

    /**
     * Sends the OTP for verification, as both cipher and plain text, on the E2E controller.
     */
    private void makeCheckOTPCertPacket(String _encOTP, String _OTP) {
        TradeQueryRequest atr = new TradeQueryRequest(mAccount.getFullAccountNumber(), mAccount.getEncPassword());
        atr.submitOtp(const_.S4(11536), mWDCConfirmOTP_E2E, _encOTP, _OTP);
        startWaitIndicator();
    }

    /**
     * Clears the mobile OTP fields only when the popup exists and is in mobile OTP mode.
     */
    private void initMobileOtpInput() {
        if (mPopupConfirm != null && mPopupConfirm.isMobileOtpType()) {
            mPopupConfirm.setMobileOtpText("", "");
        }
    }

}
