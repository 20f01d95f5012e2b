/*
 * Shows an order confirmation sheet over a parent view and turns the confirmed values into an
 * order map. The constructors inflate the layout and apply scaled spacing once. A caller attaches
 * the sheet with showInParentView, which also stores the listener, and fills it with
 * initCtlForJCWithT or initCtlForMWithT. Those methods store m_kind, pick one of four setGUIFor...
 * stylings by kind, then call setM to write the labels and keep the code, quantity and flags in
 * fields. Approve and cancel clicks report 0 or 1 to the listener and hide the sheet. The caller
 * then reads getOrderDictForMeasuMeado or getOrderDictForJjungCancel, which rebuild values from
 * those fields and the label text.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Both buttons use this view as their click handler, and onClick tells them apart by view id.
 */
public class Theme_V_KiwoomJumun_ConfirmSheet extends FrameLayout implements View.OnClickListener {
    /**
     * onClick passes 0 for the approve button and 1 for the cancel button, and calls this before
     * the sheet is hidden.
     */
    public interface JumunConfirmSheetListner {
        void jumunConfirmBtnDidPress(int _btn);
    }

    public LinearLayout m_jumunConfMainBG;
    public SUIButton m_approveBtn;
    public SUIButton m_cancelBtn;
    public SUILabel m_titleV;
    public SUILabel m_jongmokL;
    public SUILabel m_jongryuL;
    public SUILabel m_quantityL;
    public SUILabel m_priceL;
    public SUILabel m_dachulil;
    public SUILabel m_wonjumunNumL;
    /**
     * Caption TextViews beside the value labels. init sets their text size, and each setGUIFor...
     * method recolors the ones that its mode shows.
     */
    public TextView jkL, jrL, wjL, qtL, prL, juL, woL, dcL;
    public TextView explainL;

    /**
     * Built in setM by formatting the _code argument with a const_ format string. Both order maps
     * store it as their first entry.
     */
    public String m_jongmok;
    public LinearLayout m_wonjumunLayout;
    public LinearLayout m_priceLayout;
    public LinearLayout m_jumunJongryuLay;
    public LinearLayout m_dateLayout;
    public JumunConfirmSheetListner mListener;
    /**
     * Stored by both init methods but read only by getOrderDictForJjungCancel.
     */
    public boolean m_sijang;
    /**
     * Parsed from the quantity string in setM and forced to 0 when _janryang is true. The order
     * maps use this value, not the quantity label text.
     */
    public int m_realQuantity;
    public int m_gubun;		//0:매수, 1:매도
    public int m_kind;		//0~99:매수, 100~199:매도, 201·211:정정, 202·212:취소
    /**
     * Taken from _jrIdx in setM. Only getOrderDictForMeasuMeado puts it in a map.
     */
    public int m_jumunJongryu;
    /**
     * The initCtlForJCWithT path always stores -1 here. Only getOrderDictForMeasuMeado reads it.
     */
    public int m_sinyongGubun;
    public LinearLayout m_jumunConfViewlay1;
    /**
     * Cover view behind the sheet body. Its margins are the negated 35 and 4 values used for the
     * root layout padding, and setPopUpColor recolors it on each show.
     */
    public View mBGView;
    public ViewGroup mMotherView;
    /**
     * Root returned by inflate. Because inflate is called with this as the root, it is this
     * FrameLayout itself.
     */
    public View mMyView;

    /**
     * Each constructor clears the listener and calls init. mListener stays null until
     * showInParentView supplies one.
     */
    public Theme_V_KiwoomJumun_ConfirmSheet(Context context) {
        super(context);
        mListener = null;
        init();
    }

    public Theme_V_KiwoomJumun_ConfirmSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListener = null;
        init();
    }

    public Theme_V_KiwoomJumun_ConfirmSheet(Context context,
                                            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mListener = null;
        init();
    }

    /**
     * Drops every view, string and listener reference it names, then calls the superclass
     * finalizer. Any Throwable from that call is swallowed.
     */
    @Override
    public void finalize() throws Throwable {
        m_jumunConfMainBG = null;
        m_approveBtn = null;
        m_cancelBtn = null;
        m_titleV = null;
        m_jongmokL = null;
        m_jongryuL = null;
        m_quantityL = null;
        m_priceL = null;
        m_dachulil = null;
        m_wonjumunNumL = null;
        jkL = null;
        jrL = null;
        wjL = null;
        qtL = null;
        prL = null;
        juL = null;
        woL = null;
        dcL = null;
        explainL = null;
        m_jongmok = null;
        m_wonjumunLayout = null;
        m_priceLayout = null;
        m_dateLayout = null;
        mListener = null;
        mMotherView = null;
        mBGView = null;
        try {
            super.finalize();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Private, so showInParentView is the only way a listener gets set.
     */
    private void setListener(JumunConfirmSheetListner _listener){
        mListener = _listener;
    }

    /**
     * Runs once per instance from the constructors. Every later method relies on the fields it
     * looks up here, so the layout must contain each id it reads.
     */
    private void init()
    {
        // On Android, setOnClickListener makes the view clickable even when given null. The sheet
        // therefore consumes taps instead of passing them to views behind it.
        setOnClickListener(null);
        setOnTouchListener(null);
        ThemeManager thManager = App.getInstance().getThemeManager();
        // The service name comes from the const_ table, and the cast means that entry must name
        // the layout inflater service.
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(const_.S4(11110));
        View cc = mMyView = li.inflate(R.layout.jumun_kiwoomjumun_confirmsheet, this);
        ViewUtil.applyPadding((FrameLayout)cc.findViewById(R.id.layoutJumunConfirmSheet), 35, 4, 35, 4);
        m_jumunConfMainBG = (LinearLayout)cc.findViewById(R.id.jumunConfMainBG);
        mBGView = cc.findViewById(R.id.jumunConfBGView);
        ViewUtil.applyMargins(mBGView, -35, -35, -4, -4);
        // These params are changed in place without setLayoutParams, which works because the view
        // has not been laid out yet. Every value here, including the top margin and the height, is
        // scaled with the X factor.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)m_jumunConfMainBG.getLayoutParams();
        lp.leftMargin = ScreenScale.toScaledX(40);
        lp.rightMargin = ScreenScale.toScaledX(40);
        lp.topMargin = ScreenScale.toScaledX(16);
        // The cast requires the parent of jumunConfViewlay0 to be a FrameLayout in the inflated
        // layout.
        lp = (FrameLayout.LayoutParams)((LinearLayout)cc.findViewById(R.id.jumunConfViewlay0)).getLayoutParams();
        lp.leftMargin = ScreenScale.toScaledX(47);
        lp.rightMargin = ScreenScale.toScaledX(47);
        lp.height = ScreenScale.toScaledX(36);

        // Approve and cancel get mirrored margins (4,1 against 1,4), and both route clicks to
        // this.onClick.
        m_approveBtn = (SUIButton)cc.findViewById(R.id.jumunConfApproveBtn);
        ViewUtil.applyMargins(m_approveBtn, 4, 1, 2, 3);
        m_approveBtn.setOnClickListener(this);

        m_cancelBtn = (SUIButton)cc.findViewById(R.id.jumunConfCancelBtn);
        ViewUtil.applyMargins(m_cancelBtn, 1, 4, 2, 3);
        m_cancelBtn.setOnClickListener(this);

        m_titleV = (SUILabel)cc.findViewById(R.id.jumunConfTitleL);
        m_titleV.setFitEnable(true);
        m_jongmokL = (SUILabel)cc.findViewById(R.id.jumunConfContentFld1);
        ViewUtil.applyMargins(m_jongmokL, 0, 0, 2, 2);
        m_jongmokL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_jongryuL = (SUILabel)cc.findViewById(R.id.jumunConfContentFld2);
        ViewUtil.applyMargins(m_jongryuL, 0, 0, 2, 2);
        m_jongryuL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_quantityL = (SUILabel)cc.findViewById(R.id.jumunConfContentFld4);
        m_quantityL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyMargins(m_quantityL, 0, 0, 2, 2);
        m_priceL = (SUILabel)cc.findViewById(R.id.jumunConfContentFld5);
        // The price label takes deepBlue from the app resources, not from ThemeManager, so its
        // color does not follow the theme. Each setGUIFor... method that recolors it does the
        // same.
        m_priceL.setTextColor(this.getResources().getColor(R.color.deepBlue));
        ViewUtil.applyTextSize(m_priceL, 16);
        ViewUtil.applyMargins(m_priceL, 0, 0, 2, 2);
        m_dachulil = (SUILabel)cc.findViewById(R.id.jumunConfContentFld6);
        ViewUtil.applyMargins(m_dachulil, 0, 0, 2, 2);
        m_dachulil.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_wonjumunNumL = (SUILabel)cc.findViewById(R.id.jumunConfContentFld3);
        m_wonjumunNumL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        ViewUtil.applyMargins(m_wonjumunNumL, 0, 0, 2, 2);
        m_jumunJongryuLay = (LinearLayout)	cc.findViewById(R.id.jumunConfViewlay1_2);
        ViewUtil.applyPadding(m_jumunJongryuLay, 0, 0, 12, 0);
        m_wonjumunLayout = (LinearLayout)	cc.findViewById(R.id.jumunConfViewlay1_3);
        ViewUtil.applyPadding(m_wonjumunLayout, 0, 0, 12, 0);
        m_priceLayout = (LinearLayout)	cc.findViewById(R.id.jumunConfViewlay1_5);
        ViewUtil.applyPadding(m_priceLayout, 0, 0, 12, 0);
        m_dateLayout = (LinearLayout)	cc.findViewById(R.id.jumunConfViewlay1_6);
        ViewUtil.applyPadding(m_dateLayout, 0, 0, 12, 0);
        m_jumunConfViewlay1 = (LinearLayout)cc.findViewById(R.id.jumunConfViewlay1);
        ViewUtil.applyMargins(m_jumunConfViewlay1, 1, 1, 0, 0);
        LinearLayout linearConf = (LinearLayout)cc.findViewById(R.id.layoutConfJongmok);
        ViewUtil.applyPadding(linearConf, 0, 0, 12, 0);
        linearConf = (LinearLayout)cc.findViewById(R.id.layoutConfAmount);
        ViewUtil.applyPadding(linearConf, 0, 0, 12, 0);

        jkL = (TextView)cc.findViewById(R.id.jumunConfContentL1);
        ViewUtil.applyTextSize(jkL, 14);
        jrL = (TextView)cc.findViewById(R.id.jumunConfContentL2);
        ViewUtil.applyTextSize(jrL, 14);
        wjL = (TextView)cc.findViewById(R.id.jumunConfContentL3);
        ViewUtil.applyTextSize(wjL, 14);
        qtL = (TextView)cc.findViewById(R.id.jumunConfContentL4);
        ViewUtil.applyTextSize(qtL, 14);
        prL = (TextView)cc.findViewById(R.id.jumunConfContentL5);
        ViewUtil.applyTextSize(prL, 14);
        dcL = (TextView)cc.findViewById(R.id.jumunConfContentL6);
        ViewUtil.applyTextSize(dcL, 14);
        juL = (TextView)cc.findViewById(R.id.jumunConfJooL);
        ViewUtil.applyTextSize(juL, 14);
        woL = (TextView)cc.findViewById(R.id.jumunConfWonL);
        ViewUtil.applyTextSize(woL, 14);
        explainL = (TextView)cc.findViewById(R.id.jumunConfExplainL);
        ViewUtil.applyTextSize(explainL, 12);
        // The theme-specific backgrounds apply only when the screen is scaled on at least one
        // axis. At exactly 1.0 on both axes, or for a theme ID matching none of the three const_
        // entries, the layout keeps its default backgrounds.
        if (ScreenScale.getScaleX() != 1.0f || ScreenScale.getScaleY() != 1.0f) {
            String curTheme = thManager.getCurrentThemeID();
            LinearLayout btnLayout = (LinearLayout)cc.findViewById(R.id.layoutOkCancel);
            if (curTheme.equalsIgnoreCase(const_.S4(11111))) {
                // Colors are literal ARGB values with full alpha. Each theme sets the explanation
                // label and the button row together.
                explainL.setBackgroundColor(0xffefd5e5);
                ViewUtil.applyBackgroundPadding(explainL, 5, 5, 0, 0);
                btnLayout.setBackgroundColor(0xffc7269c);
                ViewUtil.applyBackgroundPadding(btnLayout, 2, 2, 0, 2);
            } else if (curTheme.equalsIgnoreCase(const_.S4(11112))) {
                explainL.setBackgroundColor(0xffdf9db9);
                ViewUtil.applyBackgroundPadding(explainL, 5, 5, 0, 0);
                btnLayout.setBackgroundColor(0xffffe3ed);
                ViewUtil.applyBackgroundPadding(btnLayout, 3, 3, 0, 3);
            } else if (curTheme.equalsIgnoreCase(const_.S4(11113))) {
                explainL.setBackgroundColor(0xfff1dfcc);
                ViewUtil.applyBackgroundPadding(explainL, 9, 9, 0, 0);
                btnLayout.setBackgroundColor(0xfff1dfcc);
                ViewUtil.applyBackgroundPadding(btnLayout, 9, 9, 0, 6);
            }
        }
        // Padding is applied to the quantity and price labels again at the end of init. setM sets
        // the quantity padding again because its _janryang branch zeroes it.
        ViewUtil.applyPadding(m_quantityL, 0, 0, 5, 0);
        ViewUtil.applyPadding(m_priceL, 0, 0, 5, 0);
    }

    /**
     * Only hides the sheet, and it stays attached to its parent. A later showInParentView on the
     * same instance would add it a second time.
     */
    public void dismiss()
    {
        this.setVisibility(GONE);
    }

    public void show()
    {
        this.setVisibility(VISIBLE);
    }

    /**
     * Android's addView rejects a child that already has a parent, so the sheet must not be
     * attached when this is called. The listener is stored before show, so it is in place whenever
     * the buttons are visible.
     */
    public void showInParentView(ViewGroup _parentView,
                                 JumunConfirmSheetListner _listener)
    {
        mMotherView = _parentView;
        _parentView.addView(this);
        // These params come from the parent's defaults for a child added without params. The cast
        // needs _parentView to produce FrameLayout.LayoutParams. The top margin of 50 is scaled
        // with the Y factor, unlike the X-scaled margins in init.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.getLayoutParams();
        lp.topMargin = ScreenScale.toScaledY(50);
        this.setLayoutParams(lp);
        // The cover color is read from the current theme on every show, so a theme change between
        // shows is picked up.
        this.setPopUpColor();
        setListener(_listener);
        this.show();
    }

    private void setPopUpColor()
    {
        ThemeManager thManager = App.getInstance().getThemeManager();
        mBGView.setBackgroundColor(thManager.getColor(Res.color.cm_cover_bg));
    }

    /**
     * Needs the title text set first, which is why each setGUIFor... method calls it after its
     * switch. Example: a 10-character title gets weight 180, while an 11-character title gets 260.
     * It also fixes the title at size 16 bold.
     */
    public void adjustTitleFrameOnText() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)m_titleV.getLayoutParams();
        if (m_titleV.getText().length() < 11) {
            lp.weight = 180.0f;
        } else {
            lp.weight = 260.0f;
        }
        ViewUtil.applyTextSize(m_titleV, 16);
        m_titleV.setTypeface(null, Typeface.BOLD);
        m_titleV.setLayoutParams(lp);
    }

    //	-타이틀 설정 후 디자인 설정
    public void setGUIForJjung() {
        makeBasicTitleV();
        m_dateLayout.setVisibility(GONE);
        ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 5, 12, 5);
        switch (m_kind) {
            case 201:
                m_titleV.setText(const_.S4(11131));
                break;
            case 211:
                m_titleV.setText(const_.S4(11130));
                break;
            default:
                break;
        }
        this.adjustTitleFrameOnText();
        ThemeManager thManager = App.getInstance().getThemeManager();
        m_titleV.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_title_jungjung_text));
        m_jongmokL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_jongryuL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_wonjumunNumL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_quantityL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_priceL.setTextColor(this.getResources().getColor(R.color.deepBlue));
        m_titleV.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_jungjung_title));
        m_jongmokL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jongryuL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_quantityL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
        m_wonjumunNumL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jumunConfMainBG.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_jungjung_body));
        // The original-order row must be VISIBLE before setM runs, because setM writes the
        // original order number only into a visible label.
        m_wonjumunLayout.setVisibility(VISIBLE);
        m_priceLayout.setVisibility(VISIBLE);
        m_jumunJongryuLay.setVisibility(VISIBLE);

        jkL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        jrL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        wjL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        qtL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        prL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        juL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        woL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        explainL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_desc_jungjung_text));

        // Styles 30 and 31 are shared with setGUIForCancel. The other two modes use 26/27 and
        // 28/29.
        m_approveBtn.setInitStyle(30);
        m_cancelBtn.setInitStyle(31);
    }

    public void makeBasicTitleV() {
    }
    //	-타이틀 설정 후 디자인 설정
    public void setGUIForCancel() {
        makeBasicTitleV();
        m_dateLayout.setVisibility(GONE);
        ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 25, 12, 25);

        switch (m_kind) {
            case 202:
                m_titleV.setText(const_.S4(11129));
                break;
            case 212:
                m_titleV.setText(const_.S4(11128));
                break;
            default:
                break;
        }
        this.adjustTitleFrameOnText();
        ThemeManager thManager = App.getInstance().getThemeManager();
        m_titleV.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_title_jungjung_text));
        m_jongmokL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_jongryuL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_wonjumunNumL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_quantityL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_titleV.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_jungjung_title));
        m_jongmokL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jongryuL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_quantityL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        // The price label background is still set here even though its row is hidden below.
        m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
        m_wonjumunNumL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jumunConfMainBG.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_jungjung_body));
        m_wonjumunLayout.setVisibility(VISIBLE);
        m_priceLayout.setVisibility(GONE);
        m_jumunJongryuLay.setVisibility(GONE);

        jkL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        jrL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        wjL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        qtL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        juL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
        explainL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_desc_jungjung_text));

        m_approveBtn.setInitStyle(30);
        m_cancelBtn.setInitStyle(31);
    }

    //	-타이틀 설정 후 디자인 설정
    public void setGUIForMeasu() {
        makeBasicTitleV();
        switch (m_kind) {
            case 0:
                m_titleV.setText(const_.S4(11141));
                m_dateLayout.setVisibility(GONE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            case 1:
                m_titleV.setText(const_.S4(11140));
                m_dateLayout.setVisibility(GONE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            case 2:
                m_titleV.setText(const_.S4(11139));
                m_dateLayout.setVisibility(VISIBLE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 5, 12, 5);
                break;
            case 10:
                m_titleV.setText(const_.S4(11138));
                m_dateLayout.setVisibility(GONE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            default:
                break;
        }
        this.adjustTitleFrameOnText();
        ThemeManager thManager = App.getInstance().getThemeManager();
        m_titleV.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_title_maesu_text));
        m_jongmokL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_jongryuL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_quantityL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_priceL.setTextColor(this.getResources().getColor(R.color.deepBlue));
        m_dachulil.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_titleV.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_maesu_title));
        m_jongmokL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jongryuL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_quantityL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
        m_wonjumunNumL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_dachulil.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jumunConfMainBG.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_maesu_body));
        // Hiding the original-order row makes setM skip writing the original order number in this
        // mode.
        m_wonjumunLayout.setVisibility(GONE);
        m_priceLayout.setVisibility(VISIBLE);
        m_jumunJongryuLay.setVisibility(VISIBLE);

        jkL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        jrL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        qtL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        prL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        juL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        woL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        dcL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
        explainL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_desc_maesu_text));

        // Approve and cancel styles 26 and 27 mark this mode. setGUIForMeado uses 28 and 29.
        m_approveBtn.setInitStyle(26);
        m_cancelBtn.setInitStyle(27);
    }

    //	-타이틀 설정 후 디자인 설정
    public  void setGUIForMeado() {
        makeBasicTitleV();
        switch (m_kind) {
            case 100:
                m_titleV.setText(const_.S4(11136));
                m_dateLayout.setVisibility(GONE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            case 101:
                m_titleV.setText(const_.S4(11135));
                m_dateLayout.setVisibility(VISIBLE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 5, 12, 5);
                break;
            case 102:
                m_titleV.setText(const_.S4(11134));
                m_dateLayout.setVisibility(VISIBLE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            case 103:
                m_titleV.setText(const_.S4(11133));
                m_dateLayout.setVisibility(GONE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            case 104:
                m_titleV.setText(const_.S4(11132));
                m_dateLayout.setVisibility(VISIBLE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 5, 12, 5);
                break;
            case 110:
                m_titleV.setText(const_.S4(11137));
                m_dateLayout.setVisibility(GONE);
                ViewUtil.applyPadding(m_jumunConfViewlay1, 0, 15, 12, 15);
                break;
            default:
                break;
        }
        this.adjustTitleFrameOnText();
        ThemeManager thManager = App.getInstance().getThemeManager();
        m_titleV.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_title_maedo_text));
        m_jongmokL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_jongryuL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_quantityL.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_priceL.setTextColor(this.getResources().getColor(R.color.deepBlue));
        m_dachulil.setTextColor(thManager.getColor(Res.color.sv_cm_lbl_common_text));
        m_titleV.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_maedo_title));
        m_jongmokL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jongryuL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_quantityL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
        m_dachulil.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_wonjumunNumL.setBackgroundDrawable(thManager.getDrawable(Res.drawable.inputboxpopup_output));
        m_jumunConfMainBG.setBackgroundDrawable(thManager.getDrawable(Res.drawable.jumunpopup_maedo_body));
        // As in setGUIForMeasu, the original-order row is hidden, so setM leaves m_wonjumunNumL
        // untouched on this path.
        m_wonjumunLayout.setVisibility(GONE);
        m_priceLayout.setVisibility(VISIBLE);
        m_jumunJongryuLay.setVisibility(VISIBLE);

        jkL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        jrL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        qtL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        prL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        juL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        woL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        dcL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
        explainL.setTextColor(thManager.getColor(Res.color.sv_oa_cm_popup_lbl_desc_maedo_text));

        m_approveBtn.setInitStyle(28);
        m_cancelBtn.setInitStyle(29);
    }



    /**
     * Kinds 201 and 211 get setGUIForJjung, and 202 and 212 get setGUIForCancel. Any other kind
     * skips styling and keeps what an earlier call set. Styling runs before setM because setM
     * checks the original-order row's visibility. The credit-type value is passed to setM as -1.
     */
    public void initCtlForJCWithT(int _kind, String _jongmok, String _jongryu, String _quantity,
                                  String _price, String _code, String _wonjumunNum, int _gubn, int _jrIdx, boolean _janryang, boolean _sijang) {
        m_kind = _kind;
        m_sijang = _sijang;
        switch (m_kind) {
            case 201:
                this.setGUIForJjung();
                break;
            case 211:
                this.setGUIForJjung();
                break;
            case 202:
                this.setGUIForCancel();
                break;
            case 212:
                this.setGUIForCancel();
                break;
            default:
                break;
        }
        this.setM(_jongmok, _jongryu, _quantity, _price, _code, _gubn, _jrIdx, -1, _janryang, _sijang, _wonjumunNum);
    }

    /**
     * Kinds 0–99 go to setGUIForMeasu and kinds 100–199 to setGUIForMeado. Any other kind,
     * negative or 200 and above, skips styling. The date text is written before styling, and the
     * date row's visibility is decided afterwards by kind. Passing null for the original order
     * number makes setM leave that label unchanged.
     */
    public void initCtlForMWithT(int _kind, String _jongmok, String _jongryu, String _quantity,
                                 String _price, String _code, int _gubn, int _jrIdx, int _syGubn, boolean _janryang, boolean _sijang, String _date) {
        m_kind = _kind;
        m_sijang = _sijang;
        m_dachulil.setText(_date);
        if (_kind >= 0 && _kind < 100) {
            this.setGUIForMeasu();
        } else if (_kind >= 100 && _kind < 200) {
            this.setGUIForMeado();
        }
        this.setM(_jongmok, _jongryu, _quantity, _price, _code, _gubn, _jrIdx, _syGubn, _janryang, _sijang, null);
    }

    /**
     * Writes the display labels and stores the fields that the order-map methods read later. The
     * labels are set first because getOrderDict... parses the price back from m_priceL's text.
     */
    public void setM(String _jongmok, String _jongryu, String _quantity,
                     String _price, String _code, int _gubn, int _jrIdx, int _syGubn, boolean _janryang, boolean _sijang, String _wonjumunNum) {

        //	-넘버를 제외한 나머지 모든 field들을 설정하는 함수.
        m_jongmokL.setText(_jongmok);
        m_jongryuL.setText(_jongryu);
        // Every occurrence of the const_ entry is removed before parsing into m_realQuantity. The
        // label below formats the original _quantity string, not this stripped copy.
        String quantity = _quantity.replace(const_.S4(11142), "");
        m_realQuantity = ViewUtil.parseQuantity(quantity);
        // With _janryang set, the label shows a fixed const_ text, centered with zero padding, and
        // the stored quantity becomes 0. The else branch restores the right alignment and the
        // padding of 5 that this branch removes.
        if (_janryang) {
            m_quantityL.setText(const_.S4(11143));
            m_quantityL.setGravity(Gravity.CENTER);
            m_quantityL.setPadding(0, 0, 0, 0);
            m_realQuantity = 0;
        } else {
            m_quantityL.setText(ViewUtil.formatNumber(_quantity));
            ViewUtil.applyPadding(m_quantityL, 0, 0, 5, 0);
            m_quantityL.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }
        // A null, empty or whitespace-only price leaves the label blank. Example: "  " trims to
        // "", so the label is set to "". The order-map methods then call Integer.valueOf on that
        // blank text, which throws NumberFormatException.
        if (_price != null && !"".equals(_price.trim())) {
            m_priceL.setText(ViewUtil.formatNumber(_price));
        } else {
            m_priceL.setText("");
        }

        // The number is written only when the original-order row label is visible. So the buy/sell
        // path, which passes null and hides that row, never changes it.
        if (_wonjumunNum != null && m_wonjumunNumL.getVisibility() == VISIBLE) {
            m_wonjumunNumL.setText(_wonjumunNum);
        }
        m_jongmok = String.format(const_.S4(11144), _code);

        // These three values are read back only by the getOrderDict... methods. m_sinyongGubun is
        // -1 when setM was called from initCtlForJCWithT.
        m_gubun = _gubn;
        m_jumunJongryu = _jrIdx;
        m_sinyongGubun = _syGubn;
    }

    /**
     * Builds the map for the setGUIForMeasu and setGUIForMeado kinds. Keys come from the const_
     * table. It returns null only if one of the four label texts is null.
     */
    public HashMap<String, Object> getOrderDictForMeasuMeado() {
        // The flag is inverted from m_gubun. m_gubun 1 gives gubun 0 and a false flag, and any
        // other value, such as 0 or 2, gives true.
        int gubun = 1;
        if (m_gubun == 1) {
            gubun = 0;
        }
        if (m_jongmokL.getText() != null &&
                m_jongryuL.getText() != null &&
                m_quantityL.getText() != null &&
                m_priceL.getText() != null) {
            // The price is read back from the formatted label text, and the const_ separator is
            // stripped before parsing. Example: if the separator is removed from a label reading
            // 12,300, Integer.valueOf gets 12300. Any other non-digit left in the text makes
            // parsing throw NumberFormatException.
            String price = m_priceL.getText().toString();
            price = price.replace(const_.S4(11121), "");
            HashMap<String, Object> hm = new HashMap<String, Object>();
            hm.put(const_.S4(11122), m_jongmok);
            Integer integer = Integer.valueOf(m_jumunJongryu);
            hm.put(const_.S4(11123), integer);
            integer = Integer.valueOf(m_realQuantity);
            hm.put(const_.S4(11124), integer);
            integer = Integer.valueOf(price);
            hm.put(const_.S4(11125), integer);
            integer = Integer.valueOf(m_sinyongGubun);
            hm.put(const_.S4(11126), integer);
            Boolean buySell = Boolean.valueOf(gubun == 1);
            hm.put(const_.S4(11127), buySell); //True면 매수
            return hm;
        }
        return null;
    }

    /**
     * Builds the map for the 201/211/202/212 kinds. It adds the market-price flag and the original
     * order number, which it reads from the label text. It leaves out the order type and credit
     * values that the buy/sell map carries.
     */
    public HashMap<String, Object> getOrderDictForJjungCancel() {
        // Here only m_gubun 0 gives true, unlike the buy/sell map. Example: m_gubun 2 gives false
        // here but true in getOrderDictForMeasuMeado.
        boolean buySell = (m_gubun == 0); //True면 매수
        String price;
        if (m_jongmokL.getText() != null &&
                m_quantityL.getText() != null &&
                m_priceL.getText() != null &&
                m_wonjumunNumL.getText() != null) {

            // Same price handling as the buy/sell map. On the cancel path the price row is hidden,
            // but the label still holds whatever setM wrote, and a blank label makes
            // Integer.valueOf throw.
            price = m_priceL.getText().toString();
            price = price.replace(const_.S4(11114), "");
            HashMap<String, Object> hm = new HashMap<String, Object>();
            hm.put(const_.S4(11115), m_jongmok);
            Integer integer = Integer.valueOf(m_realQuantity);
            hm.put(const_.S4(11116), integer);
            integer = Integer.valueOf(price);
            hm.put(const_.S4(11117), integer);
            Boolean flag = Boolean.valueOf(m_sijang); //시장가일 때 True
            hm.put(const_.S4(11118), flag);
            flag = Boolean.valueOf(buySell); //True면 매수
            hm.put(const_.S4(11119), flag);
            hm.put(const_.S4(11120), m_wonjumunNumL.getText().toString());
            return hm;
        }
        return null;
    }

    /**
     * Approve maps to 0 and cancel to 1. Any other view id returns without notifying the listener
     * or hiding the sheet. mListener must already be set through showInParentView. The listener
     * runs before dismiss, so it still sees the sheet visible and can read the order maps in its
     * callback.
     */
    @Override
    public void onClick(View _v) {
        JumunConfirmSheetListner lsnr = mListener;
        int result;
        switch (_v.getId()) {
            case R.id.jumunConfApproveBtn:
                lsnr = mListener;
                result = 0;
                break;
            case R.id.jumunConfCancelBtn:
                lsnr = mListener;
                result = 1;
                break;
            default:
                return;
        }
        lsnr.jumunConfirmBtnDidPress(result);
        this.dismiss();
    }


}
