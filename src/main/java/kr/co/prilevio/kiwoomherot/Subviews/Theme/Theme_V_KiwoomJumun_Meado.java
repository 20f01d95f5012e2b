/*
 * Builds an order-entry panel as a LinearLayout: quantity and price fields, three combo buttons, a
 * two-button tab, a check button, a date button and an order button, with the visible controls
 * switching as the tab and the m_CobtnGubun index change. Before any event goes to the
 * JumunLogicManager from the constructor, setViewStateData copies each control's value, visibility
 * and enable flag into the manager's arrays. The listener method updateViewState reads those
 * arrays back into the controls in a fixed order. Received packets arrive through
 * processReceivedWingPacket, which either fills the quantity with a fraction of a parsed maximum
 * or passes an order number to the parent view. setMaedoBtnYellowLight runs after most changes and
 * animates the order button only while quantity, price and password length are all present.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUICustomDatePickerView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextFieldEx;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJumunCheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Serves as the listener for its own combos, tab group, text fields, check button, date pickers,
 * order button and logic manager, so each callback first works out which control fired by
 * comparing it with the fields.
 */
public class Theme_V_KiwoomJumun_Meado extends LinearLayout
        implements LUIComboButton.OnLUIComboListener, RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, SUIJumunButton.JumunButtonListener, DatePickerDialog.OnDateSetListener,
        CustomTextField_Base.OnCustomTextFieldListener, LUICustomDatePickerView.OnDateSetListener,
        LUIJumunCheckButton.onLUICheckChangedListener, JumunLogicManager.OnJumunLogicManagerListener {

    //view controls
    public SUITab          m_RabtnJongryu          = null;
    /**
     * Its text is compared with a fixed string in setViewStateData to produce 0 or 1 in the
     * manager's label array, and updateViewState writes one of two fixed strings back from that
     * flag.
     */
    public SUILabel        m_LabJongryu            = null;
    public TextView        m_gooboonL               = null;
    /**
     * Its index selects one of the four MEADO_*_STATE layouts in
     * makeStateForJumunSinyongGooBoonSelection; it starts hidden, at index 1.
     */
    public SUIComboButton  m_CobtnGubun            = null;
    public TextView        m_sooryangL              = null;
    /**
     * The quantity is cleared, typed, or filled from a fraction of a received maximum, and is read
     * by checkJumunCond and setViewStateData.
     */
    public CustomTextFieldEx m_PMSuryang             = null;
    /**
     * Index 0 means no fraction is applied; an index n above 0 requests the maximum and keeps (10
     * - (n - 1)) tenths of it once the reply arrives.
     */
    public SUIComboButton  m_CobtnPercent          = null;
    public SUIButton       m_BtnGaneungVertical    = null;
    /**
     * Price entry is enabled or disabled and dimmed by setComboAction and updateViewState,
     * depending on the selected kind and the market-price check.
     */
    public CustomTextFieldEx m_PMPrice               = null;
    public SUILabel        m_LabJumunNumber         = null;
    /**
     * Its check state is kept in step with m_CobtnJongryu index 1: checking it selects index 1,
     * and setComboAction(1) checks it.
     */
    public SUIJumunCheckButton m_ChbtnSijanga          = null;
    public TextView        m_dachulilL               = null;
    /**
     * Its text is either a date from getTodayDate, a picked date, or a fixed string;
     * setViewStateData turns it into an integer for the manager.
     */
    public SUIButton       m_DPDaechulil           = null;
    public SUIButton       m_BtnHyunjaega          = null;
    public SUIComboButton  m_CobtnJongryu          = null;
    /**
     * Its animation reflects checkJumunCond, and its click arrives in onJumunButtonClick.
     */
    public SUIJumunButton m_BtnMaedo              = null;
    public TextView        m_jongryuL               =null;
    public TextView        m_gagyuckL               =null;
    //Data
    public List<String>    m_JumunJongryuArray     = null;
    /**
     * The size of this list sets the drop-down height of m_CobtnGubun in viewInitialize.
     */
    public List<String>    m_jumunMeadoGooBoonA    = null;
    public List<String>    m_JumunPercentArray     = null;
    /**
     * Loaded into m_CobtnJongryu instead of m_JumunJongryuArray when the current item's market
     * code is 2.
     */
    public List<String>    m_JumunELWArray         = null;
    /**
     * Idx_MeadoSGubun follows m_CobtnGubun, Idx_MeadoPercent holds the last percent index used for
     * quantity replies, and Idx_MeadoJongryu holds the m_CobtnJongryu index, which the quantity
     * field also reads through m_cbGetIdx.
     */
    public int             Idx_MeadoSGubun,Idx_MeadoPercent,Idx_MeadoJongryu;

    /**
     * These are the values of Idx_MeadoSGubun; only MEADO_DAEJUMEADO_STATE is compared by name (in
     * onJumunButtonClick), while makeStateForJumunSinyongGooBoonSelection tests the literals 0 to
     * 3 in the same order.
     */
    public static final int MEADO_YUNGJA_STATE = 0;
    public static final int MEADO_YUNGJAHAP_STATE = 1;
    public static final int MEADO_DAEJUMEADO_STATE = 2;
    public static final int MEADO_DAECHULSANGWHAN_STATE = 3;
    /**
     * Set from the popup check box in onJumunButtonClick; when it is true at the moment the first
     * popup button is pressed, today's date is stored so the popup is not shown again for that
     * date.
     */
    public boolean mDejuMedoCheckEnable;
    /**
     * Kept as a field so the anonymous popup delegate can read the date string that was computed
     * when the order button was clicked.
     */
    public String mCheckDate;

    //class
    public Theme_V_KiwoomJumun                 m_jumunMotherClass  = null;
    public Theme_V_KiwoomJumun_ConfirmSheet    m_meadoOrderSheet  = null;
    /**
     * Holds the state arrays this view writes and reads, plus the tick or percent setting that the
     * current-price button uses.
     */
    public JumunLogicManager                   m_jumunLogicManeger = null;
    /**
     * Guards the order button animation so StartAnimation runs once per transition into a complete
     * input, not on every edit.
     */
    public boolean m_StartAnimationEnable;
    public JumunCommonFunction m_JumunCommonFunction;
    /**
     * Compared with 2 in processReceivedWingPacket to choose the quantity rounding and whether to
     * clear the price; it defaults to 0.
     */
    public int m_CurrentMarket;

    /**
     * The collaborators are stored before init because viewInitialize passes m_jumunMotherClass to
     * the combos and fields, which would otherwise receive null.
     */
    public Theme_V_KiwoomJumun_Meado(Context context, Theme_V_KiwoomJumun _motherClass,
                                     JumunLogicManager jumunLogicManager, JumunCommonFunction je) {
        super(context);

        m_jumunMotherClass = _motherClass;
        m_jumunLogicManeger = jumunLogicManager;
        m_JumunCommonFunction =je;
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become this view's children and
     * later findViewById calls on the returned view find them.
     */
    private void init() {
        View v = ((LayoutInflater) getContext().getSystemService(
                const_.S4(11172))).inflate(
                R.layout.jumun_kiwoomjumun_meado, this, true);

        // This must run before viewInitialize, which hands these lists to the combos and sizes
        // m_CobtnGubun's drop-down from m_jumunMeadoGooBoonA.size(); an empty list would give a
        // size of 0.
        dataInitialize();
        viewInitialize(v);
    }

    /**
     * On finalization, empties the option lists and drops the view and parent references; any
     * exception from the superclass finalize is caught and ignored.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {

        m_CobtnJongryu   = null;
        m_JumunJongryuArray.clear();
        m_JumunJongryuArray = null;

        m_RabtnJongryu=null;
        m_LabJongryu=null;
        m_gooboonL=null;
        m_CobtnGubun=null;
        m_jumunMeadoGooBoonA.clear();
        m_jumunMeadoGooBoonA=null;
        m_JumunELWArray.clear();
        m_JumunELWArray=null;
        m_PMSuryang=null;
        m_CobtnPercent=null;
        m_JumunPercentArray.clear();
        m_JumunPercentArray=null;
        m_BtnGaneungVertical=null;
        m_PMPrice=null;
        m_ChbtnSijanga=null;

        m_dachulilL=null;
        m_DPDaechulil=null;
        m_BtnHyunjaega=null;
        m_BtnMaedo=null;
        m_LabJumunNumber=null;

        m_jumunMotherClass    = null;
        m_meadoOrderSheet         = null;

        try {
            super.finalize();
        }catch(Exception e) {}
    }

    /**
     * Copies each JumunCommonID array into a new ArrayList so the lists can be cleared and
     * refilled later; seJongryuList refills any list that has become empty.
     */
    private void dataInitialize(){
        m_JumunJongryuArray = new ArrayList<String>();
        m_JumunPercentArray = new ArrayList<String>();
        m_jumunMeadoGooBoonA = new ArrayList<String>();
        m_JumunELWArray = new ArrayList<String>();

        for(int i=0; i<JumunCommonID.JUMUN_JONGRYU_LIST.length;i++){
            m_JumunJongryuArray.add(JumunCommonID.JUMUN_JONGRYU_LIST[i]);
        }

        for(int i=0; i<JumunCommonID.PERCENT_LIST.length;i++){
            m_JumunPercentArray.add(JumunCommonID.PERCENT_LIST[i]);
        }

        for(int i=0; i<JumunCommonID.SINYONG_MEADO_KIND_LIST.length;i++){
            m_jumunMeadoGooBoonA.add(JumunCommonID.SINYONG_MEADO_KIND_LIST[i]);
        }

        for(int i=0; i<JumunCommonID.JUMUN_ELW_JONGRYU_LIST.length;i++){
            m_JumunELWArray.add(JumunCommonID.JUMUN_ELW_JONGRYU_LIST[i]);
        }
    }
    /**
     * Looks up every control in the inflated view, applies theme drawables and colors, registers
     * this object as their listener, then lets initDefault set the starting visibility and
     * indexes.
     */
    @SuppressWarnings("deprecation")
    private void viewInitialize(View _v) {
        // Starts false, so the first complete input starts the order button animation.
        m_StartAnimationEnable = false;
        ThemeManager themeManager = App.getInstance().getThemeManager();

        SUITabButton    m_RabtnYungChaReset = (SUITabButton) _v.findViewById(R.id.meadoCacheCreditTapBtn0);
        SUITabButton    m_RabtnSnChaReset = (SUITabButton) _v.findViewById(R.id.meadoCacheCreditTapBtn1);

        m_RabtnYungChaReset.initControl(20, 4);
        m_RabtnSnChaReset.initControl(20, 5);
        //배경 셋팅
        LinearLayout ll = (LinearLayout) _v.findViewById(R.id.kiwoomjumun_meado_layout);
        ll.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_body_maedo_bg));

        m_jongryuL=(TextView) _v.findViewById(R.id.meadoJongryuLabel);
        ViewUtil.applyTextSize(m_jongryuL,14);
        //종류 콤보버튼
        m_CobtnJongryu = (SUIComboButton) _v.findViewById(R.id.meadoJongryuCombo);
        m_CobtnJongryu.setValue(1, m_JumunJongryuArray, ScreenScale.toScaledY(173), m_jumunMotherClass);
        m_CobtnJongryu.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_combo_maedo));

        m_CobtnJongryu.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);

        m_CobtnJongryu.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_CobtnJongryu.setOnLUIComboListener(this);

        //구분 라디오 탭
        m_RabtnJongryu = (SUITab) _v.findViewById(R.id.meadoCacheCreditTap);
        m_RabtnJongryu.initControl(20);
        m_RabtnJongryu.setOnCheckedChangeListener(this);

        //구분 라벨
        m_LabJongryu = (SUILabel) _v.findViewById(R.id.meadoOnlyCreditCacheBtn);
        m_LabJongryu.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.common_inputbox));
        m_LabJongryu.setTextColor(themeManager.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));
        //신용매도 종류 라벨
        m_gooboonL = (TextView) _v.findViewById(R.id.meadoGubunLabel);
        m_gooboonL.setTextColor(themeManager.getColor(Res.color.sv_oa_cm_lbl_title_text));
        //신용매도 종류 콤보버튼
        int comboBoxHeight;
        // The drop-down height grows with the option count: LIST_ROW_HEIGHT times the list size,
        // minus a scaled 20; for example, 4 entries with a row height of 40 give 160 minus the
        // scaled 20.
        comboBoxHeight = SUIComboButton.LIST_ROW_HEIGHT * m_jumunMeadoGooBoonA.size();
        comboBoxHeight -= ScreenScale.toScaledY(20);
        m_CobtnGubun = (SUIComboButton) _v.findViewById(R.id.meadoGubunCombo);
        m_CobtnGubun.setValue(1, m_jumunMeadoGooBoonA, comboBoxHeight, m_jumunMotherClass);
        m_CobtnGubun.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_combo_maedo));

        m_CobtnGubun.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);

        m_CobtnGubun.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_CobtnGubun.setOnLUIComboListener(this);

        //수량 라벨
        m_sooryangL = (TextView) _v.findViewById(R.id.meadoSooryangLabel);
        ViewUtil.applyTextSize(m_sooryangL,14);
        //수량 필드
        m_PMSuryang = (CustomTextFieldEx) _v.findViewById(R.id.meadoAmountField);
        m_PMSuryang.setCustomTextField("", 2, 8, m_jumunMotherClass);
        m_PMSuryang.setKeypadInit();
        m_PMSuryang.setOnClickListener(this);
        m_PMSuryang.setOnCustomTextFieldListener(this);
        // Kind index 0 matches Idx_MeadoJongryu as set in initDefault; onSelecetdIndex updates it
        // on each kind change.
        m_PMSuryang.setJumunJongRyu(0);
        m_PMSuryang.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_PMSuryang.setPadding(0, 0, 6, 0);
        m_PMSuryang.setJumunType(0, m_jumunMotherClass);

        //현재 주문 종류 idx를 넘겨주는 콜백을 설정한다.
        m_PMSuryang.setOnCbGetIdx(m_cbGetIdx);

        //퍼센트 콤보버튼
        m_CobtnPercent = (SUIComboButton) _v.findViewById(R.id.meadoPercentCombo);
        m_CobtnPercent.setValue(1, m_JumunPercentArray, ScreenScale.toScaledY(100), m_jumunMotherClass);
        m_CobtnPercent.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_combo_maedo));

        m_CobtnPercent.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);

        m_CobtnPercent.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_CobtnPercent.setOnLUIComboListener(this);
        //가능 버튼
        m_BtnGaneungVertical = (SUIButton) _v.findViewById(R.id.meadoGaneungBtn);
        m_BtnGaneungVertical.setInitStyle(33);
        m_BtnGaneungVertical.setOnClickListener(this);
        //가격 라벨
        m_gagyuckL = (TextView) _v.findViewById(R.id.meadoPriceLabel);
        ViewUtil.applyTextSize(m_gagyuckL,14);
        //가격 field
        m_PMPrice = (CustomTextFieldEx) _v.findViewById(R.id.meadoPriceField);
        m_PMPrice.setCustomTextField("", 1, 8, m_jumunMotherClass);
        m_PMPrice.setKeypadInit();
        // Clicks on either field reach onClick's default branch, which does nothing; changes to
        // the field content are handled through the text-field listener callbacks instead.
        m_PMPrice.setOnClickListener(this);
        m_PMPrice.setOnCustomTextFieldListener(this);
        m_PMPrice.setPadding(0, 0, 6, 0);
        m_PMPrice.setJumunType(1, m_jumunMotherClass);
        m_PMPrice.showPriceWon(true);
        m_PMPrice.setPriceCheckBG(true);
        m_PMPrice.setTextColor(getResources().getColor(R.color.deepBlue));
        //시장가 체크버튼
        m_ChbtnSijanga = (SUIJumunCheckButton) _v.findViewById(R.id.meadoMarketPriceBtn);
        m_ChbtnSijanga.setStyle(0, const_.S4(11186));
        m_ChbtnSijanga.setListener(this);
        //대출일 라벨
        m_dachulilL = (TextView) _v.findViewById(R.id.meadoDachulilL);
        m_dachulilL.setTextColor(themeManager.getColor(Res.color.sv_oa_cm_lbl_title_text));
        //대출일 date button
        m_DPDaechulil = (SUIButton) _v.findViewById(R.id.meadoDachulilBtn);
        m_DPDaechulil.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jumun_btn_jobday));
        m_DPDaechulil.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        // A press opens the picker through handlePullUpPicker, and the chosen date comes back
        // through onDateSet.
        m_DPDaechulil.setOnClickListener(this);

        //현재가 버튼
        m_BtnHyunjaega = (SUIButton) _v.findViewById(R.id.meadoCurrentPriceBtn);
        m_BtnHyunjaega.setInitStyle(33);
        // A press fills the price from the current price through setGagyuckFieldByCurrentPriceBtn.
        m_BtnHyunjaega.setOnClickListener(this);
        //주문 버튼
        m_BtnMaedo = (SUIJumunButton) _v.findViewById(R.id.meadoJumunBtn);
        // Registers this object as the JumunButtonListener, which is how onJumunButtonClick is
        // reached.
        m_BtnMaedo.initControlWithStyle(24,this);
        //주문 번호 라벨
        m_LabJumunNumber = (SUILabel) _v.findViewById(R.id.meadoJumunNumL);
        m_LabJumunNumber.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.common_inputbox));
        m_LabJumunNumber.setTextColor(themeManager.getColor(Res.color.sv_tt_cm_lbl_inputbox_text));

        //라벨 색상과 글자 크기 설정
        TextView jmMeado=(TextView)_v.findViewById(R.id.meadoJongryuLabel);
        jmMeado.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(jmMeado,16);

        TextView jmSuryang=(TextView)_v.findViewById(R.id.meadoSooryangLabel);
        jmSuryang.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(jmSuryang,16);

        TextView jmGagyuck=(TextView)_v.findViewById(R.id.meadoPriceLabel);
        jmGagyuck.setTextColor(themeManager.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyTextSize(jmGagyuck,16);
        initDefault();
    }

    /**
     * Starts in the first-tab layout: kind index 0, and m_CobtnGubun at index 1 but hidden along
     * with the date row, with the order number cleared.
     */
    private void initDefault() {
        //기본 view visible 셋팅
        m_gooboonL.setVisibility(View.INVISIBLE);
        m_CobtnGubun.setVisibility(View.INVISIBLE);

        m_dachulilL.setVisibility(View.INVISIBLE);
        m_DPDaechulil.setVisibility(View.INVISIBLE);

        Idx_MeadoJongryu = 0;
        m_CobtnJongryu.setChangedIndex(0);

        Idx_MeadoSGubun = 1;
        m_CobtnGubun.setChangedIndex(1);

        m_BtnMaedo.setText(const_.S4(11173));
        m_LabJumunNumber.setText("");
    }
    /**
     * Layout for the first tab button: hides the m_CobtnGubun row and the date row, and shows the
     * percent and available-quantity controls.
     */
    private void makeControlsHyunguemState() {
        m_dachulilL.setVisibility(View.INVISIBLE);
        m_DPDaechulil.setVisibility(View.INVISIBLE);

        m_gooboonL.setVisibility(View.INVISIBLE);
        m_CobtnGubun.setVisibility(View.INVISIBLE);

        m_BtnGaneungVertical.setVisibility(View.VISIBLE);
        m_CobtnPercent.setVisibility(View.VISIBLE);

        m_BtnMaedo.setText(const_.S4(11174));
    }

    /**
     * Used when the second tab button is picked, or when updateViewState sees a nonzero tab index;
     * unlike the overload below, it always shows m_CobtnGubun and uses a different order-button
     * text.
     */
    private void makeControlsSinyongAndYungjaState() {
        m_gooboonL.setVisibility(View.VISIBLE);
        m_CobtnGubun.setVisibility(View.VISIBLE);

        m_dachulilL.setVisibility(View.VISIBLE);
        m_DPDaechulil.setVisibility(View.VISIBLE);
        m_DPDaechulil.setAlpha(1.0f);
        m_DPDaechulil.setClickable(true);
        // The date text is reset to today every time this layout is entered, replacing any date
        // picked earlier.
        m_DPDaechulil.setText(getTodayDate());

        m_BtnMaedo.setText(const_.S4(11179));

        m_BtnGaneungVertical.setVisibility(View.VISIBLE);
        m_CobtnPercent.setVisibility(View.VISIBLE);
        // Visibility of the market-price check comes from the manager's array, not from this
        // layout.
        setSijangaVisibility();
    }

    /**
     * byComboBtnyesNo is true when the change came from m_CobtnGubun itself, and then the combo's
     * visibility is left as it is; false makes it visible.
     */
    private void makeControlsSinyongAndYungjaState(boolean byComboBtnyesNo) {
        m_gooboonL.setVisibility(View.VISIBLE);
        if (byComboBtnyesNo == false){
            m_CobtnGubun.setVisibility(View.VISIBLE);
        }

        m_dachulilL.setVisibility(View.VISIBLE);
        m_DPDaechulil.setVisibility(View.VISIBLE);
        m_DPDaechulil.setAlpha(1.0f);
        m_DPDaechulil.setText(getTodayDate());
        m_DPDaechulil.setClickable(true);

        m_BtnMaedo.setText(const_.S4(11180));

        m_BtnGaneungVertical.setVisibility(View.VISIBLE);
        m_CobtnPercent.setVisibility(View.VISIBLE);
        setSijangaVisibility();
    }

    /**
     * The date row is shown but dimmed to 0.3 and made unclickable, and it shows a fixed string
     * instead of a date; the percent and available-quantity controls are not touched.
     */
    private void makeControlsSinyongAndYungjaHapState(boolean byComboBtnyesNo) {
        m_gooboonL.setVisibility(View.VISIBLE);
        if (byComboBtnyesNo == false){
            m_CobtnGubun.setVisibility(View.VISIBLE);
        }

        setSijangaVisibility();

        m_dachulilL.setVisibility(View.VISIBLE);
        m_DPDaechulil.setAlpha(0.3f);
        m_DPDaechulil.setVisibility(View.VISIBLE);
        m_DPDaechulil.setText(const_.S4(11177));
        m_DPDaechulil.setClickable(false);

        m_BtnMaedo.setText(const_.S4(11178));
    }

    /**
     * Hides the date row and the market-price check outright rather than asking
     * setSijangaVisibility, and leaves the percent and available-quantity controls as they were.
     */
    private void makeControlsSinyongAndDaejuMeadoState(boolean byComboBtnyesNo) {
        m_gooboonL.setVisibility(View.VISIBLE);
        if (byComboBtnyesNo == false){
            m_CobtnGubun.setVisibility(View.VISIBLE);
        }

        m_dachulilL.setVisibility(View.INVISIBLE);

        m_DPDaechulil.setVisibility(View.INVISIBLE);
        m_DPDaechulil.setAlpha(1.0f);
        // The text is still set to today, so setViewStateData passes a date to the manager even
        // while the row is hidden.
        m_DPDaechulil.setText(getTodayDate());

        m_ChbtnSijanga.setVisibility(View.INVISIBLE);

        m_BtnMaedo.setText(const_.S4(11176));
    }

    /**
     * Matches the Yungja overload except for the order-button text: the date row is visible,
     * clickable and set to today.
     */
    private void makeControlsSinyongAndDaechulSangwhanState(boolean byComboBtnyesNo){
        m_gooboonL.setVisibility(View.VISIBLE);
        if (byComboBtnyesNo == false){
            m_CobtnGubun.setVisibility(View.VISIBLE);
        }

        m_dachulilL.setVisibility(View.VISIBLE);
        m_DPDaechulil.setVisibility(View.VISIBLE);
        m_DPDaechulil.setAlpha(1f);
        m_DPDaechulil.setText(getTodayDate());
        m_DPDaechulil.setClickable(true);

        m_BtnMaedo.setText(const_.S4(11175));

        m_BtnGaneungVertical.setVisibility(View.VISIBLE);
        m_CobtnPercent.setVisibility(View.VISIBLE);
        setSijangaVisibility();
    }

    /**
     * 신용구분이 변환 될때 화면관련
     *
     * @param selectState 선택된 신용구분 index
     * @param byComboBtnyesNo 콤보버튼에서 호출되었는지 여부
     */
    //콤보버튼에서 타게 된다면 콤보버튼 안보이게
    private void makeStateForJumunSinyongGooBoonSelection(int selectState,boolean byComboBtnyesNo) {
        // Stores the index and pushes it back into the combo before choosing the layout; an index
        // outside 0 to 3 updates the index but changes no controls.
        Idx_MeadoSGubun = selectState;
        m_CobtnGubun.setChangedIndex(Idx_MeadoSGubun);

        if (Idx_MeadoSGubun == 0) {
            makeControlsSinyongAndYungjaState(byComboBtnyesNo);
        } else if (Idx_MeadoSGubun == 1) {
            makeControlsSinyongAndYungjaHapState(byComboBtnyesNo);
        } else if (Idx_MeadoSGubun == 2) {
            makeControlsSinyongAndDaejuMeadoState(byComboBtnyesNo);
        }else if (Idx_MeadoSGubun == 3){
            makeControlsSinyongAndDaechulSangwhanState(byComboBtnyesNo);
        }
    }

    //주문 버튼의 노란색 불값을 셋팅
    public void setMaedoBtnYellowLight() {
        // Starts the animation only when moving into a complete state, using
        // m_StartAnimationEnable to avoid restarting it on every edit; any incomplete result calls
        // StopAnimation and clears the flag.
        int state = this.checkJumunCond();
        if (state == 0) { // 0은 값이 입력 되어 있기 때문에 반대로 살린다.
            if(m_StartAnimationEnable) return;
            else {
                m_BtnMaedo.StartAnimation();
                m_StartAnimationEnable = true;
            }

        } else {
            m_BtnMaedo.StopAnimation();
            m_StartAnimationEnable = false;
        }
    }

    /**
     * 버튼을 활성화 할지 아닐지 체크한다.
     *
     * @return 0 : 조건이 갖춰짐 (가격도 입력되어 있고, 수량도 입력되어 있고 비밀번호도 입력 되어 있으면 된다.)
     * 1 : 수량관련 속성값 셋팅
     * 2 : 가격관련 속성값 셋팅
     * 3 : 비밀번호 셋팅
     */

    private int checkJumunCond() {
        // Reports the first missing input, checking quantity, then price, then password. For
        // example, a quantity of 10 with an empty price returns 2, even if the password is also
        // empty.
        String suryang = m_PMSuryang.getInputText();
        String gagyuck = m_PMPrice.getInputText();

        if (suryang.length() <= 0 || suryang == null) {
            return 1;
        }
        if (gagyuck.length() <= 0 || gagyuck == null) {
            return 2;
        }

        // checkPasswordEmpty returns true when a password is present, so false here means it is
        // missing and gives 3.
        if(checkPasswordEmpty() == false) return 3;

        return 0;
    }
    /* 비밀번호 입력 여부 */
    private boolean checkPasswordEmpty(){
        // Only the parent's encrypted password length is examined.
        boolean ret_val = (m_jumunMotherClass.getEncPwdLength()>0)?true:false;
        return ret_val;
    }

    /**
     * 잔여 수량 중에서 %에 해당하는 수량을 리턴해준다.
     *
     * @param haveQuantity
     *            전체 수량.
     * @param sel
     *            콤보에서 선택된 항목 인덱스
     * @return 계산된 %의 수량.
     */

    private String getSuryang(int haveQuantity, int sel) {
        // A quantity of 0 or less, or a negative sel, gives an empty string, which leaves the
        // field blank; callers pass Idx_MeadoPercent - 1, so percent index 0 becomes sel -1.
        if (haveQuantity <= 0) {
            return "";
        }
        if (sel < 0) {
            return "";
        }

        // Integer division keeps (10 - sel) tenths: 157 with sel 0 stays 157, and with sel 3 it
        // becomes 157 * 7 / 10 = 109.
        String suryang = String.valueOf(haveQuantity * (10 - sel) / 10);

        // A result equal to this fixed string is also turned into an empty field.
        if (suryang.equals(const_.S4(11169))) {
            return "";
        }
        return suryang;
    }

    /**
     * 잔여 수량 중에서 %에 해당하는 수량을 리턴해준다. 종목 구분이 2면 10주 단위로 내림한다.
     *
     * @param haveQuantity
     *            전체 수량.
     * @param sel
     *            콤보에서 선택된 항목 인덱스
     * @return 계산된 %의 수량.
     */

    private String getSuryangChecked(int haveQuantity, int sel) {
        // Uses the same fraction as getSuryang, but rounds down to a multiple of 10 when
        // ViewUtil.getJongmokGubun reports 2 for the current item's code.
        String jongmok = App.getInstance().getMainStartActivity().getHyunjongmokManager()
                .getJongmokCode();

        if (haveQuantity <= 0) {
            return "";
        }
        if (sel < 0) {
            return "";
        }

        int jongyu = 0;
        jongyu = ViewUtil.getJongmokGubun(jongmok);

        String[] jongbi = App.getInstance().getMainStartActivity().getService()
                .GetJongmokInfo(jongmok, String.valueOf(19));
        try {
            ViewUtil.parseInt(jongbi[0]);
        } catch (Exception e) {}
        String suryang;

        // Subtracting the remainder mod 10 rounds down: 157 at sel 3 gives 109, then 109 - 9 =
        // 100; below 10 the result is 0.
        if (jongyu == 2) {
            suryang = String.valueOf(((haveQuantity * (10 - sel) / 10) - (haveQuantity * (10 - sel) / 10)
                    % 10));
        } else {
            suryang = String.valueOf((haveQuantity * (10 - sel) / 10));
        }
        if (suryang.equals(const_.S4(11170))) {
            return "";
        }
        return suryang;
    }

    /**
     * Passes true so the combo that fired keeps its current visibility, then refreshes the order
     * button light.
     */
    private void gooboonBtnPressed(Object sender) {
        int state = m_CobtnGubun.getSelectedIdex();
        Idx_MeadoSGubun = state;
        makeStateForJumunSinyongGooBoonSelection(state,true);
        setMaedoBtnYellowLight();
    }

    /**
     * Dispatches on which combo fired. A kind change reconfigures the price controls and the
     * quantity field's kind; an m_CobtnGubun change switches the layout; a percent change records
     * the index.
     */
    @Override
    public void onSelecetdIndex(LUIComboButton _combo, int _index) {
        if (_combo.equals(m_CobtnJongryu)) {

            Idx_MeadoJongryu = m_CobtnJongryu.getSelectedIdex();
            int idx = Idx_MeadoJongryu;
            setComboAction(idx);
            m_PMSuryang.setJumunJongRyu(Idx_MeadoJongryu);
            setMaedoBtnYellowLight();
        } else if (_combo.equals(m_CobtnGubun)){
            gooboonBtnPressed(_combo);

        } else if (_combo.equals(m_CobtnPercent)) {
            int gubun = m_CobtnPercent.getSelectedIdex(); /*콤보에 대한 index*/
            Idx_MeadoPercent = gubun;
            // A percent index above 0 sends event 1 to the manager, after a snapshot, to fetch the
            // maximum; index 0 is only recorded.
            if(gubun > 0)
                setByExternaJumunlDataEvents(1);
        }
    }

    @Override
    public void onSelectedInfo(int _gubun, String _code) {

    }

    /**
     * The first tab button picks the layout without m_CobtnGubun. The second shows it, forces
     * index 0, and calls the combo's onSelectedInfo with that index and its value.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (group.equals(m_RabtnJongryu)) {
            switch (checkedId) {
                case R.id.meadoCacheCreditTapBtn0:
                    makeControlsHyunguemState();
                    break;
                case R.id.meadoCacheCreditTapBtn1:
                    makeControlsSinyongAndYungjaState();
                    m_CobtnGubun.setChangedIndex(0);
                    m_CobtnGubun.onSelectedInfo(0, m_CobtnGubun.getSelectedValue());
                    break;
            }
            setMaedoBtnYellowLight();
        }
    }

    /**
     * The available-quantity button sets the percent combo to index 1, which
     * processReceivedWingPacket turns into sel 0, the whole received maximum.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.meadoDachulilBtn:
                handlePullUpPicker(v);
                break;
            case R.id.meadoGaneungBtn:
                m_CobtnPercent.setChangedIndex(1);
                m_CobtnPercent.onSelectedInfo(1,m_CobtnPercent.getSelectedValue());
                break;
            case R.id.meadoCurrentPriceBtn:
                setGagyuckFieldByCurrentPriceBtn();
                break;
            default:
                break;
        }

    }

    /**
     * Strips a fixed character and the sign from the current price, then moves it by the manager's
     * set_MDInputValue, either in ticks when set_MDTickOrPcnt is 0 or as a percent otherwise.
     */
    private void setGagyuckFieldByCurrentPriceBtn(){
        SelectedjongmokManager jmManager = App.getInstance().getHyunjongmokManager();
        String jongmokCode = jmManager.getJongmokCode();
        String str = new String(jmManager.getCurrentPrice());
        str = str.replace(const_.S4(11182),"");
        str = NumberFormatter.formatNumber(str, NumberFormatter.FLAG_STRIP_SIGN);
        int jumunGagu = 0;

        if(m_jumunLogicManeger.set_MDTickOrPcnt == 0) { // 가단
            jumunGagu = m_JumunCommonFunction.getGagyukPlusTik(jongmokCode, str, m_jumunLogicManeger.set_MDInputValue);
            // A computed price of 0 clears the field rather than writing 0, so checkJumunCond
            // still treats the price as missing.
            if(jumunGagu != 0) m_PMPrice.setInputText(String.valueOf(jumunGagu));
            else m_PMPrice.setInputText("");
        } else{ // 가율
            jumunGagu = m_JumunCommonFunction.getGagyukPercent(jongmokCode, str, m_jumunLogicManeger.set_MDInputValue);

            if(jumunGagu != 0) m_PMPrice.setInputText(String.valueOf(jumunGagu));
            else m_PMPrice.setInputText("");
        }
        setMaedoBtnYellowLight();
    }

    /**
     * Market code 2 skips the kind rules and always leaves price entry open. Otherwise kinds 0, 2,
     * 5 and 8 open price entry and uncheck the market-price button. Every other kind clears and
     * disables the price and dims it and the current-price button to 0.3; among these, only kind 1
     * checks the market-price button.
     */
    private void setComboAction(int index){

        if(App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokMarketGubun() == 2){
            m_PMPrice.setButtonEnable(true);
            m_PMPrice.setInputText("");
            m_PMPrice.setAlpha(1.0f);
            m_BtnHyunjaega.setAlpha(1.0f);
            m_BtnHyunjaega.setClickable(true);
            return;
        }

        if(index == 0 || index == 2 || index == 5 || index == 8){

            if(m_PMPrice.getText().toString().equals(const_.S4(11181))){
                m_PMPrice.setInputText("");
            }
            if(m_ChbtnSijanga.isChecked()) {
                m_ChbtnSijanga.m_isChecked = false;
                m_ChbtnSijanga.updateGUI();
            }

            m_PMPrice.setButtonEnable(true);
            m_PMPrice.setInputText("");
            m_PMPrice.setAlpha(1.0f);
            m_BtnHyunjaega.setAlpha(1.0f);
            m_BtnHyunjaega.setClickable(true);

        }else{
            if (index == 1) {
                m_ChbtnSijanga.m_isChecked = true;
            } else {
                m_ChbtnSijanga.m_isChecked = false;
            }
            m_ChbtnSijanga.updateGUI();
            m_PMPrice.setButtonEnable(true);


            m_PMPrice.setInputText("");

            m_PMPrice.setButtonEnable(false);

            m_PMPrice.setAlpha(0.3f);
            m_BtnHyunjaega.setAlpha(0.3f);
            m_BtnHyunjaega.setClickable(false);
        }
    }

    /**
     * Writes into the Calendar created by handlePullUpPicker; the month is reduced by 1 to match
     * the 1-based month handlePullUpPicker gave the picker.
     */
    @Override
    public void onDateSet(DatePicker _view, int _year, int _monthOfYear, int _dayOfMonth) {
        m_date.set(_year, _monthOfYear - 1, _dayOfMonth);
        m_DPDaechulil.setText(ViewUtil.formatDate(m_date));
    }

    /**
     * Resets the kind combo to index 0 and reloads it with the list for the current market: market
     * code 2 uses m_JumunELWArray, any other code uses m_JumunJongryuArray, and an emptied list is
     * refilled from JumunCommonID first.
     */
    private void seJongryuList() {
        m_CobtnJongryu.setChangedIndex(0);
        int marketGubun = App.getInstance().getMainStartActivity().getHyunjongmokManager().getJongmokMarketGubun();
        if(marketGubun != 2){ // elw가 아닌 경우
            if(m_JumunJongryuArray.size() == 0){
                for(int i = 0; i<JumunCommonID.JUMUN_JONGRYU_LIST.length;i++){
                    m_JumunJongryuArray.add(JumunCommonID.JUMUN_JONGRYU_LIST[i]);
                }
            }
            m_CobtnJongryu.setValue(1, this.m_JumunJongryuArray, ScreenScale.toScaledY(173), m_jumunMotherClass);
        }else{
            if(m_JumunELWArray.size() == 0){
                for(int i = 0; i<JumunCommonID.JUMUN_ELW_JONGRYU_LIST.length;i++){
                    m_JumunELWArray.add(JumunCommonID.JUMUN_ELW_JONGRYU_LIST[i]);
                }
            }
            m_CobtnJongryu.setValue(1, this.m_JumunELWArray, ScreenScale.toScaledY(173), m_jumunMotherClass);
        }
    }

    /**
     * Opens the picker at today's date from a Korean-locale Calendar and keeps that Calendar in
     * m_date, which onDateSet later sets to the chosen day.
     */
    private void handlePullUpPicker(Object _instance) {
        m_date = Calendar.getInstance(Locale.KOREAN);
        int year = m_date.get(Calendar.YEAR);
        int month = m_date.get(Calendar.MONTH) + 1;
        int day = m_date.get(Calendar.DAY_OF_MONTH);

        LUICustomDatePickerView datePicker = new LUICustomDatePickerView(getContext(), m_jumunMotherClass, year, month, day);
        datePicker.setOnDateSetListener(this);
        datePicker.show();
    }

    /**
     * Stays null until the date button is first pressed.
     */
    public Calendar m_date;

    /**
     * Passes year, 1-based month and day, in that order, to a fixed format pattern; used whenever
     * a layout resets the date button.
     */
    private String getTodayDate() {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        return String.format(const_.S4(11171), year, month, day);
    }

    /**
     * 주문 관련 수신 패킷을 처리한다.
     *
     * @param _packet 수신 패킷
     * @param _controller 데이터 컨트롤러
     */
    public void processReceivedWingPacket(Object _packet, Object _controller) {

        // Only the seven I/O names checked below are handled; any other name skips straight to the
        // button refresh. The first name reads the maximum from header index 4, the next two read
        // it from header index 1, and the remaining four are treated as order acknowledgements.
        WingDataController dataController = (WingDataController) _controller;
        String str_ioName = dataController.m_ioName;
        String suryangIoName = const_.S4(11192);
        boolean isSuryangIo = str_ioName.equals(suryangIoName);
        String suryangIoName3 = const_.S4(11193);
        String suryangIoName2 = const_.S4(11194);
        if(isSuryangIo || str_ioName.equals(suryangIoName2)||
                str_ioName.equals(suryangIoName3)||str_ioName.equals(const_.S4(11195))
                ||str_ioName.equals(const_.S4(11196))||str_ioName.equals(const_.S4(11197))
                ||str_ioName.equals(const_.S4(11198))){
            PacketRecord wingParser = dataController.m_wingParser;
            // An error reply skips every field update, but the order button light is still
            // refreshed afterwards.
            if (!wingParser.isError()) {
                String suryang = null;
                // The stored percent index is reduced by 1 in each call below, so index 1 means
                // the full maximum.
                int idx = Idx_MeadoPercent ;

                if (str_ioName.equals(suryangIoName)) {

                    //가능매도량
                    int maxSuryang =0;
                    maxSuryang = ViewUtil.parseInt((String) wingParser.getHeaderList().get(4));
                    // For market codes other than 2, kind indexes 11 and 12 skip the rounding done
                    // by getSuryangChecked; market code 2 always goes through it.
                    if(m_CurrentMarket != 2){
                        if(Idx_MeadoJongryu == 11 || Idx_MeadoJongryu == 12){
                            suryang = getSuryang(maxSuryang,idx-1);
                        }else{
                            suryang = getSuryangChecked(maxSuryang,idx-1);
                        }
                    }else{
                        suryang = getSuryangChecked(maxSuryang,idx-1);
                    }
                    m_PMSuryang.setInputText(suryang);
                }else if(str_ioName.equals(suryangIoName2)||
                        str_ioName.equals(suryangIoName3)) {
                    int maxSuryang = ViewUtil.parseInt((String) wingParser.getHeaderList().get(1));
                    if(Idx_MeadoJongryu == 11 || Idx_MeadoJongryu == 12){
                        suryang = getSuryang(maxSuryang,idx-1);
                    }else{
                        suryang = getSuryangChecked(maxSuryang,idx-1);
                    }
                    m_PMSuryang.setInputText(suryang);
                }else {

                    // The Handler is bound to the calling thread's Looper, and the parent's
                    // success animation starts 800 ms after the acknowledgement.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            m_jumunMotherClass.startJumunSuccessAni(null);
                        }
                    }, 800);

                    //주문 번호
                    String jumunNum = ViewUtil.trimNumber((String) wingParser.getHeaderList().get(1));
                    m_LabJumunNumber.setText(jumunNum);
                    // The wjm_* fields are copied to the parent together with the number; this
                    // class only reads them, so they carry whatever was stored in them before the
                    // reply.
                    m_jumunMotherClass.m_wjm_num = jumunNum;
                    m_jumunMotherClass.m_wjm_gaguck = wjm_Price;
                    m_jumunMotherClass.m_wjm_suryang = wjm_Quantity;
                    m_jumunMotherClass.m_wjm_measuOrDo = wjm_MeasuOrDo;
                    m_jumunMotherClass.m_wjm_jumunJongryu = wjm_Jongryu;
                    m_jumunMotherClass.m_wjm_jongmok = wjm_Jongmok;
                    m_jumunMotherClass.m_wjm_jongmokName = wjm_jongmokName;

                    //설정에 따라 주문 후 수량/가격 필드를 비운다.
                    if(m_jumunMotherClass.set_EraseSuryangAfterJumun){
                        m_PMSuryang.setInputText("");
                    }

                    // The price is cleared only where price entry is open (market code 2, or kinds
                    // 0, 2, 5 and 8, as in setComboAction), because setComboAction already keeps
                    // it empty for the other kinds.
                    if(m_jumunMotherClass.set_EraseGagyuckAfterJumun){
                        if(m_CurrentMarket == 2 || Idx_MeadoJongryu == 0 || Idx_MeadoJongryu == 2 || Idx_MeadoJongryu == 5 || Idx_MeadoJongryu ==8){
                            m_PMPrice.setInputText("");
                        }
                    }
                }
            }
        }


        // Runs for every packet, including unhandled names and error replies.
        setMaedoBtnYellowLight();
    }

    /**
     * Clears only the quantity; the price and the order number are kept.
     */
    public void clearScreen() {
        m_PMSuryang.setInputText("");
    }

    public void comboReset(){
        m_CobtnJongryu.onShow(false);
        m_CobtnGubun.onShow(false);
        m_CobtnPercent.onShow(false);
    }

    /**
     * Compares against each field's inner base view because that is the view this callback
     * receives; both branches refresh the order button, whether the keypad was closed with OK or
     * not.
     */
    @Override
    public void didKeypadDismiss(View _v, boolean _isOK) {

        if(_v.equals(m_PMSuryang.getCustomTextField_Base())) {
            setMaedoBtnYellowLight();
        }else if(_v.equals(m_PMPrice.getCustomTextField_Base())) {
            setMaedoBtnYellowLight();
        }
    }

    /**
     * Editing the quantity by hand resets Idx_MeadoPercent and the percent combo to 0; a later
     * quantity reply then computes with sel -1, which getSuryang and getSuryangChecked turn into
     * an empty string.
     */
    @Override
    public void didChangedTextField(View _v) {

        if(_v.equals(m_PMSuryang.getCustomTextField_Base())) {
            Idx_MeadoPercent = 0;
            m_CobtnPercent.setChangedIndex(Idx_MeadoPercent);
            setMaedoBtnYellowLight();
        }else if(_v.equals(m_PMPrice.getCustomTextField_Base())){
            setMaedoBtnYellowLight();
        }
    }

    /**
     * Sends event 3 directly unless all of these hold: today's formatted date differs from the
     * stored popup date, the second tab is selected, and Idx_MeadoSGubun is
     * MEADO_DAEJUMEADO_STATE. In that case a confirmation popup with a check box is shown first,
     * and its first button sends the event.
     */
    @Override
    public void onJumunButtonClick() {
        Calendar cal = new GregorianCalendar();
        String checkDate = String.format(const_.S4(11187), cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        mCheckDate = checkDate;

        if (!checkDate.equals(App.getInstance().getGlobalData().daeJuPopUpDate) &&
                m_RabtnJongryu.getCheckedRadioButtonId() != R.id.meadoCacheCreditTapBtn0) {
            if (Idx_MeadoSGubun == MEADO_DAEJUMEADO_STATE) {
                LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainStartActivity().getSystemService(const_.S4(11188));
                View checkDejuMedoLayout = inflater.inflate(R.layout.popup_mainframe_dejumedo, null);

                LUILabel labDejuMedo = (LUILabel) checkDejuMedoLayout.findViewById(R.id.popup_mainframe_check_dejumedo_msg);
                labDejuMedo.setText(const_.S4(11189));
                ViewUtil.applyTextSize(labDejuMedo,16);
                CheckBox checkDejuMedo = (CheckBox) checkDejuMedoLayout.findViewById(R.id.popup_mainframe_check_dejumedo_enable);
                // The check box state is copied into a field so the popup's button callback can
                // read it after the box is toggled.
                checkDejuMedo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mDejuMedoCheckEnable = isChecked;
                    }
                });

                SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
                popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, Theme_V_KiwoomJumun_Meado.this, const_.S4(11190),null);
                popup.addBtn(const_.S4(11191),null);
                popup.addContentView(checkDejuMedoLayout);
                popup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
                    @Override
                    public void dialogBtn1() {

                        // Only when the box is checked at confirm time is today's date stored and
                        // saved, so later clicks that day go straight to event 3.
                        if(mDejuMedoCheckEnable){
                            App.getInstance().getGlobalData().setDaeJuPopUpDate(mCheckDate);
                            App.getInstance().getGlobalData().saveConfig(11, "");
                        }
                        setByExternaJumunlDataEvents(3);
                    }

                    // The second button closes the popup without sending anything.
                    @Override
                    public void dialogBtn2() {
                        return;
                    }

                    @Override
                    public void dialogBtn3() {
                    }
                });

                popup.setCancelable(false);
                popup.show();

            } else {
                setByExternaJumunlDataEvents(3);
            }
        } else {
            setByExternaJumunlDataEvents(3);
        }
    }

    /**
     * 외부 이벤트에 의한 필드 정보 변경 처리 event 타입은 jumunlogicmanager에 상수를 참조.
     *
     * @param _iEvent 이벤트 타입
     */
    private void setByExternaJumunlDataEvents(int _iEvent) {
        // The snapshot comes first so the manager sees the current control values, and this view
        // is registered again as the manager's listener on every call.
        setViewStateData();
        m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
        m_jumunLogicManeger.setByExternalJumunDataEvents(0, 1, _iEvent);
    }
    /**
     * Checking the market-price button forces kind index 1 and unchecking it forces 0, in both the
     * combo and the value slot of the manager's m_JongryuButton, and then setComboAction
     * reconfigures the price controls.
     */
    @Override
    public void onLUICheckChanged(LUIJumunCheckButton _clickedView) {
        if (_clickedView.equals(m_ChbtnSijanga)) {
            if (m_ChbtnSijanga.isChecked()) {
                m_CobtnJongryu.setChangedIndex(1);
                m_jumunLogicManeger.m_JongryuButton[0] = 1;
                setComboAction(1);
            } else {
                m_CobtnJongryu.setChangedIndex(0);
                m_jumunLogicManeger.m_JongryuButton[0] = 0;
                setComboAction(0);
            }
        }
    }

    /**
     * Same snapshot and listener registration as setByExternaJumunlDataEvents, but forwarded to
     * the manager's logic-event entry point.
     */
    public void setByExternalLogicEvents(int _iEvent) {
        setViewStateData();
        m_jumunLogicManeger.setOnJumunLogicManagerListener(this);
        m_jumunLogicManeger.setByExternalLogicEvents(0, 1, _iEvent);
    }

    /**
     * Passes the event straight to setByExternalLogicEvents.
     */
    public void setEnvironmentByExternalEvents(int event) {
        setByExternalLogicEvents(event);
    }

    /**
     * 현재 각 항목의 값, visible, enable 상태를 JumunLogicManager의 배열에 저장한다.
     * 각 배열의 0은 값, 1은 visible, 2는 enable 이다.
     */
    private void setViewStateData() {

        // In each manager array, slot 0 holds the value, slot 1 the raw View visibility constant,
        // and slot 2 the enable state written as 0 for enabled and 1 for disabled. Since
        // View.VISIBLE is 0, updateViewState tests slot 1 against 0.
        m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] = m_RabtnJongryu.getSelectedIndex();
        m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] = m_RabtnJongryu.getVisibility();
        if (m_RabtnJongryu.isEnabled()) m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 0;
        else m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] = 1;

        // Slot 0 of the label array is 0 when the label text equals a fixed string and 1
        // otherwise.
        if (m_LabJongryu.getText().toString().equals(const_.S4(11183))) m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 0;
        else m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] = 1;
        m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] = m_LabJongryu.getVisibility();
        if (m_LabJongryu.isEnabled()) m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 0;
        else m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] = 1;

        m_jumunLogicManeger.m_JongryuButton[0] = m_CobtnJongryu.getSelectedIdex();
        m_jumunLogicManeger.m_JongryuButton[1] = m_CobtnJongryu.getVisibility();

        if (m_CobtnJongryu.isEnabled()) m_jumunLogicManeger.m_JongryuButton[2] = 0;
        else m_jumunLogicManeger.m_JongryuButton[2] = 1;

        // Only the value and enable slots of m_GubunButton are written here; its visibility slot
        // is left as it was.
        m_jumunLogicManeger.m_GubunButton[0] = m_CobtnGubun.getSelectedIdex();
        if (m_CobtnGubun.isEnabled()) m_jumunLogicManeger.m_GubunButton[2] = 0;
        else m_jumunLogicManeger.m_GubunButton[2] = 1;

        String suryang = m_PMSuryang.getText().toString();
        // -1 marks an empty quantity; otherwise a fixed character is removed and the rest is
        // converted with ViewUtil.toInt.
        m_jumunLogicManeger.m_SuryangInputBox[0] = -1;
        if (suryang != null && suryang.length() > 0) {
            suryang = suryang.replace(const_.S4(11184), "");
            m_jumunLogicManeger.m_SuryangInputBox[0] = ViewUtil.toInt(suryang);
        }

        m_jumunLogicManeger.m_SuryangInputBox[1] = m_PMSuryang.getVisibility();

        if (m_PMSuryang.isEnabled()) m_jumunLogicManeger.m_SuryangInputBox[2] = 0;
        else m_jumunLogicManeger.m_SuryangInputBox[2] = 1;

        m_jumunLogicManeger.m_PercentButton[0] = m_CobtnPercent.getSelectedIdex();
        m_jumunLogicManeger.m_PercentButton[1] = m_CobtnPercent.getVisibility();
        if (m_CobtnPercent.isEnabled()) m_jumunLogicManeger.m_PercentButton[2] = 0;
        else m_jumunLogicManeger.m_PercentButton[2] = 1;

        m_jumunLogicManeger.m_JumunGaneongButton[0] = 0;
        m_jumunLogicManeger.m_JumunGaneongButton[1] = m_BtnGaneungVertical.getVisibility();
        if (m_BtnGaneungVertical.isEnabled()) m_jumunLogicManeger.m_JumunGaneongButton[2] = 0;
        else m_jumunLogicManeger.m_JumunGaneongButton[2] = 1;

        String gagyeok = m_PMPrice.getText().toString().replace(const_.S4(11184), "");
        m_jumunLogicManeger.m_GagyeokInputBox[0] = -1;
        if (gagyeok != null && gagyeok.length() > 0) m_jumunLogicManeger.m_GagyeokInputBox[0] = ViewUtil.toInt(gagyeok);

        // A disabled price field always sends 0, whatever text it shows, so updateViewState clears
        // it again.
        if (!(m_PMPrice.getCustomTextField_Base().isEnabled())) m_jumunLogicManeger.m_GagyeokInputBox[0] = 0;

        m_jumunLogicManeger.m_GagyeokInputBox[1] = m_PMPrice.getVisibility();
        if (m_PMPrice.isEnabled()) m_jumunLogicManeger.m_GagyeokInputBox[2] = 0;
        else m_jumunLogicManeger.m_GagyeokInputBox[2] = 1;

        m_jumunLogicManeger.m_GagyeokInputBox[3] = 0;
        m_jumunLogicManeger.m_GagyeokInputBox[4] = 0;

        // The flag is inverted here: 0 means checked, matching updateViewState, which checks the
        // button when slot 0 is 0.
        if (m_ChbtnSijanga.isChecked())
            m_jumunLogicManeger.m_SijangGaCheckButton[0] = 0;
        else
            m_jumunLogicManeger.m_SijangGaCheckButton[0] = 1;
        m_jumunLogicManeger.m_SijangGaCheckButton[1] = m_ChbtnSijanga.getVisibility();

        if (m_ChbtnSijanga.isEnabled()) m_jumunLogicManeger.m_SijangGaCheckButton[2] = 0;
        else m_jumunLogicManeger.m_SijangGaCheckButton[2] = 1;

        String temp = m_DPDaechulil.getText().toString();
        // A 10-character date text is split into characters 0 to 3, 5 to 6 and 8 to 9, skipping
        // positions 4 and 7, and the pieces are rebuilt with a fixed pattern before
        // ViewUtil.toInt; any other length, such as the fixed text from the Hap layout, is
        // converted as it is.
        if (temp.length() == 10) {
            temp = String.format(const_.S4(11185), temp.substring(0, 4), temp.substring(5, 7), temp.substring(8, 10));
        }
        m_jumunLogicManeger.m_DaechulDateButton[0] = ViewUtil.toInt(temp);
        m_jumunLogicManeger.m_DaechulDateButton[1] = m_DPDaechulil.getVisibility();

        if (m_DPDaechulil.isEnabled()) m_jumunLogicManeger.m_DaechulDateButton[2] = 0;
        else m_jumunLogicManeger.m_DaechulDateButton[2] = 1;

        m_jumunLogicManeger.m_HyeonJegaButton[1] = m_BtnHyunjaega.getVisibility();

        if (m_BtnHyunjaega.isEnabled()) m_jumunLogicManeger.m_HyeonJegaButton[2] = 0;
        else m_jumunLogicManeger.m_HyeonJegaButton[2] = 1;

        // Slot 0 of m_JumunButton records the tab: 0 for the first tab button, 1 otherwise.
        if (m_RabtnJongryu.getSelectedIndex() == 0)
            m_jumunLogicManeger.m_JumunButton[0] = 0;
        else
            m_jumunLogicManeger.m_JumunButton[0] = 1;

        m_jumunLogicManeger.m_JumunButton[1] = m_BtnMaedo.getVisibility();

        if (m_BtnMaedo.isEnabled()) m_jumunLogicManeger.m_JumunButton[2] = 0;
        else m_jumunLogicManeger.m_JumunButton[2] = 1;

        // The order number value is always sent as 0, which updateViewState shows as an empty
        // label.
        m_jumunLogicManeger.m_JumunNumber[0] = 0;
        m_jumunLogicManeger.m_JumunNumber[1] = m_LabJumunNumber.getVisibility();

        if (m_LabJumunNumber.isEnabled()) m_jumunLogicManeger.m_JumunNumber[2] = 0;
        else m_jumunLogicManeger.m_JumunNumber[2] = 1;

        // The remaining arrays are zeroed because this panel has no controls for them.
        m_jumunLogicManeger.m_OriginNumber[0] =0;
        m_jumunLogicManeger.m_OriginNumber[1] =0;
        m_jumunLogicManeger.m_OriginNumber[2] =0;

        m_jumunLogicManeger.m_MichegyeolButton[0] =0;
        m_jumunLogicManeger.m_MichegyeolButton[1] =0;
        m_jumunLogicManeger.m_MichegyeolButton[2] =0;

        m_jumunLogicManeger.m_MaedosuGubun[0] =0;
        m_jumunLogicManeger.m_MaedosuGubun[1] =0;
        m_jumunLogicManeger.m_MaedosuGubun[2] =0;

        m_jumunLogicManeger.m_MichegyeolSuryang[0] =0;
        m_jumunLogicManeger.m_MichegyeolSuryang[1] =0;
        m_jumunLogicManeger.m_MichegyeolSuryang[2] =0;

        m_jumunLogicManeger.m_OriginJumunGagyeok[0] =0;
        m_jumunLogicManeger.m_OriginJumunGagyeok[1] =0;
        m_jumunLogicManeger.m_OriginJumunGagyeok[2] =0;

        m_jumunLogicManeger.m_JanryangCheckButton[0] =0;
        m_jumunLogicManeger.m_JanryangCheckButton[1] =0;
        m_jumunLogicManeger.m_JanryangCheckButton[2] =0;
    }

    /**
     * 외부로 부터 변환된 데이타 값을 받아서 뷰를 updated 한다.
     */
    @Override
    public void updateViewState() {

        // Applies the manager's arrays in a fixed order: date row, tab, label, current-price
        // button, market-price check, kind combo, price, quantity, percent, available-quantity
        // button, order number, m_CobtnGubun, date text, and finally the button light.
        if (m_jumunLogicManeger.m_DaechulDateButton[1] == 0) {
            m_dachulilL.setVisibility(View.VISIBLE);
            m_DPDaechulil.setVisibility(View.VISIBLE);
        } else {
            m_dachulilL.setVisibility(View.INVISIBLE);
            m_DPDaechulil.setVisibility(View.INVISIBLE);
        }

        if (m_jumunLogicManeger.m_DaechulDateButton[2] == 0) {
            m_DPDaechulil.setEnabled(true);
        } else {
            m_DPDaechulil.setEnabled(false);
        }

        //신용구분
        m_RabtnJongryu.selectButton(m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0]);
        // The layout call resets the date text to today, so the manager's date is written at the
        // end of this method to replace it.
        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] == 0) {
            makeControlsHyunguemState();
        } else {
            makeControlsSinyongAndYungjaState();
        }

        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[1] == 0) {
            m_RabtnJongryu.setVisibility(View.VISIBLE);
        } else {
            m_RabtnJongryu.setVisibility(View.GONE);
        }

        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[2] == 0) {
            m_RabtnJongryu.setEnabled(true);
        } else {
            m_RabtnJongryu.setEnabled(false);
        }

        //신용구분 Label 처리
        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[0] == 0) {

            m_LabJongryu.setText(const_.S4(11199));
        } else {

            m_LabJongryu.setText(const_.S4(11200));
        }


        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[1] == 0) {
            m_LabJongryu.setVisibility(View.VISIBLE);
        } else {
            m_LabJongryu.setVisibility(View.INVISIBLE);
        }

        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunLabel[2] == 0) {
            m_LabJongryu.setEnabled(true);
        } else {
            m_LabJongryu.setEnabled(false);
        }

        //현재가 처리
        String hyunjaega = "";

        // Slot 3 selects the current-price button text: 0 gives a fixed string, 1 formats slot 0
        // with one pattern, and any other value formats it with a second pattern.
        if (m_jumunLogicManeger.m_HyeonJegaButton[3] == 0) {
            hyunjaega = const_.S4(11201);
        } else if (m_jumunLogicManeger.m_HyeonJegaButton[3] == 1) {
            hyunjaega = String.format(const_.S4(11202), m_jumunLogicManeger.m_HyeonJegaButton[0]);

        } else {
            hyunjaega = String.format(const_.S4(11203), m_jumunLogicManeger.m_HyeonJegaButton[0]);

        }
        m_BtnHyunjaega.setText(hyunjaega);

        if (m_jumunLogicManeger.m_HyeonJegaButton[1] == 0) {
            m_BtnHyunjaega.setVisibility(View.VISIBLE);
        } else {
            m_BtnHyunjaega.setVisibility(View.INVISIBLE);
        }

        // Price entry is closed when the manager's enable slot is nonzero or when the market-price
        // button is checked at this point.
        if (m_jumunLogicManeger.m_HyeonJegaButton[2] != 0 || m_ChbtnSijanga.isChecked()) {

            m_PMPrice.setButtonEnable(false);
            m_PMPrice.setAlpha(0.3f);
            m_BtnHyunjaega.setAlpha(0.3f);
            m_BtnHyunjaega.setClickable(false);

        } else {
            m_PMPrice.setButtonEnable(true);
            m_PMPrice.setAlpha(1.0f);
            m_BtnHyunjaega.setAlpha(1.0f);
            m_BtnHyunjaega.setClickable(true);
        }

        //시장가처리
        if (m_jumunLogicManeger.m_SijangGaCheckButton[0] == 0) {
            m_ChbtnSijanga.setChecked(true);
        } else {
            m_ChbtnSijanga.setChecked(false);
        }

        setSijangaVisibility();

        if (m_jumunLogicManeger.m_SijangGaCheckButton[2] == 0) {
            m_ChbtnSijanga.setEnabled(true);
        } else {
            m_ChbtnSijanga.setEnabled(false);
        }

        //종목 시장구분에 맞는 종류 목록으로 다시 셋팅
        seJongryuList();
        // seJongryuList resets the combo to 0, so the manager's kind index is applied after it.
        // setComboAction then clears the price text, which is why the manager's price is written
        // below it.
        m_CobtnJongryu.setChangedIndex(m_jumunLogicManeger.m_JongryuButton[0]);
        Idx_MeadoJongryu = m_CobtnJongryu.getSelectedIdex();
        setComboAction(Idx_MeadoJongryu);
        if (m_jumunLogicManeger.m_JongryuButton[1] == 0) {
            m_CobtnJongryu.setVisibility(View.VISIBLE);
        } else {
            m_CobtnJongryu.setVisibility(View.INVISIBLE);
        }
        //가격
        if (m_jumunLogicManeger.m_GagyeokInputBox[0] > 0) {
            // Only a positive price is shown; both -1 (empty) and 0 (disabled) leave the field
            // empty.
            m_PMPrice.setInputText(String.valueOf(m_jumunLogicManeger.m_GagyeokInputBox[0]));
        } else {
            if(m_ChbtnSijanga.isChecked()){
                m_PMPrice.setInputText("");
            }else{
                m_PMPrice.setInputText("");
            }
        }


        if (m_jumunLogicManeger.m_GagyeokInputBox[1] == 0) {
            m_PMPrice.setVisibility(View.VISIBLE);
        } else {
            m_PMPrice.setVisibility(View.INVISIBLE);
        }
        //수량
        if (m_jumunLogicManeger.m_SuryangInputBox[0] > 0) {
            // As with the price, -1 from an empty quantity gives an empty field.
            m_PMSuryang.setInputText(String.valueOf(m_jumunLogicManeger.m_SuryangInputBox[0]));
        } else {
            m_PMSuryang.setInputText("");
        }

        if (m_jumunLogicManeger.m_SuryangInputBox[1] == 0) {
            m_PMSuryang.setVisibility(View.VISIBLE);
        } else {
            m_PMSuryang.setVisibility(View.INVISIBLE);
        }

        //퍼센트
        m_CobtnPercent.setChangedIndex(m_jumunLogicManeger.m_PercentButton[0]);
        // The percent index is restored without updating Idx_MeadoPercent, so quantity replies
        // still use the last index set by a combo pick or a manual edit.
        if (m_jumunLogicManeger.m_PercentButton[1] == 0) {
            m_CobtnPercent.setVisibility(View.VISIBLE);
        } else {
            m_CobtnPercent.setVisibility(View.INVISIBLE);
        }

        if (m_jumunLogicManeger.m_PercentButton[2] == 0) {
            m_CobtnPercent.setEnabled(true);
        } else {
            m_CobtnPercent.setEnabled(false);
        }

        //가능
        if (m_jumunLogicManeger.m_JumunGaneongButton[1] == 0) {
            m_BtnGaneungVertical.setVisibility(View.VISIBLE);
        } else {
            m_BtnGaneungVertical.setVisibility(View.INVISIBLE);
        }
        if (m_jumunLogicManeger.m_JumunGaneongButton[2] == 0) {
            m_BtnGaneungVertical.setEnabled(true);
        } else {
            m_BtnGaneungVertical.setEnabled(false);
        }

        //주문번호
        m_LabJumunNumber.setText((m_jumunLogicManeger.m_JumunNumber[0] == 0) ? "" : String.valueOf(m_jumunLogicManeger.m_JumunNumber[0]));

        // Visibility and enable follow the same convention: 0 means visible or enabled.
        if (m_jumunLogicManeger.m_JumunNumber[1] == 0) {
            m_LabJumunNumber.setVisibility(View.VISIBLE);
        } else {
            m_LabJumunNumber.setVisibility(View.INVISIBLE);
        }

        if (m_jumunLogicManeger.m_JumunNumber[2] == 0) {
            m_LabJumunNumber.setEnabled(true);
        } else {
            m_LabJumunNumber.setEnabled(false);
        }

        // For the second tab, m_CobtnGubun gets its index back and is forced visible and enabled;
        // for the first tab it stays as the layout call left it.
        if (m_jumunLogicManeger.m_HyeongeumSinyongGubunButton[0] != 0) {
            m_CobtnGubun.setChangedIndex(m_jumunLogicManeger.m_GubunButton[0]);
            m_CobtnGubun.onSelectedInfo(m_jumunLogicManeger.m_GubunButton[0], m_CobtnGubun.getSelectedValue());
            m_CobtnGubun.setVisibility(View.VISIBLE);
            m_CobtnGubun.setEnabled(true);
        }

        //대출일
        String value = String.valueOf(m_jumunLogicManeger.m_DaechulDateButton[0]);
        // The stored integer is formatted with FLAG_DASH_SPLIT_8 and replaces any date text the
        // layout calls above wrote.
        value = NumberFormatter.formatNumber(value, NumberFormatter.FLAG_DASH_SPLIT_8);
        m_DPDaechulil.setText(value);


        // Recomputes the light from the restored quantity, price and password length.
        setMaedoBtnYellowLight();
    }

    /**
     * Visibility comes from the manager's slot 1, where 0 is View.VISIBLE; every layout except the
     * MEADO_DAEJUMEADO_STATE one defers to this method.
     */
    public void setSijangaVisibility(){
        if(m_jumunLogicManeger.m_SijangGaCheckButton[1] == 0)
            m_ChbtnSijanga.setVisibility(View.VISIBLE);
        else
            m_ChbtnSijanga.setVisibility(View.INVISIBLE);
    }

    /* 수량 필드가 현재 주문 종류 idx를 가져가는 콜백 */
    public CustomTextFieldEx.GetIdxCB m_cbGetIdx = new CustomTextFieldEx.GetIdxCB() {
        @Override
        public int getIdx() {
            // Read on demand, so the quantity field always sees the latest kind index. The
            // instance comes from a field initializer that runs before the constructor body, so it
            // is already set when viewInitialize registers it.
            return Idx_MeadoJongryu;
        };
    };

    /**
     * These are copied into the parent when an order acknowledgement arrives; this class only
     * reads them.
     */
    public String wjm_jongmokName = "";
    public String wjm_Jongmok = "";
    public String wjm_Price = "";
    public String wjm_Quantity = "";
    public String wjm_MeasuOrDo = "";
    public String wjm_Jongryu = "";

}
