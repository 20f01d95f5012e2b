/*
 * Shows a modal confirmation sheet for an order and packages the confirmed values for a listener.
 * The constructor inflates the layout into this view, scales margins, padding and text, and on
 * scaled screens applies per-theme backgrounds. A caller then uses one of the two init methods.
 * initCtlForJCWithT handles kinds 201 and 202, and initCtlForMWithT handles kinds 0 to 199. Each
 * restyles the sheet for its kind and calls setM, which fills the labels and stores the codes.
 * showInParentView attaches the sheet, registers the listener and makes it visible, and must run
 * before any button click. The getOrderDict methods read the labels and stored fields back into a
 * map keyed by strings from const_.S4.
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
 * The sheet reports approve and cancel clicks through onClick to a JumunConfirmSheetListner. It
 * builds its order maps from the label texts plus the fields set in setM.
 */
public class Theme_V_TimeJumun_ConfirmSheet extends FrameLayout implements View.OnClickListener  {
	public SUIButton  m_approveBtn;  // 확인 
	public SUIButton  m_cancelBtn;   // 취소
	public SUILabel   m_titleV;
	public SUILabel   m_jongmokL;    // 종목명
	public SUILabel   m_jongryuL;
	public SUILabel   m_dachulil;    // 대출일자 
	public SUILabel   m_quantityL;   // 주문수량 
	public SUILabel   m_priceL;      // 예상총액
	public SUILabel   m_wonjumunNumL;  // 원주문번호
	public TextView   jkL;  // 종목명
	public TextView   jrL;
	public TextView   wjL; // 원주문번호 
	public TextView   qtL; // 주문수량 
	public TextView   prL;    // 예상총액
	public TextView   juL;
	public TextView   woL;      // 주 
	public TextView   dcL;   // 대출일 
	public TextView   explainL;      // 설명
	public LinearLayout  m_jumunJongryuLay;  //종류layout
	public LinearLayout  m_wonjumunLayout;   //주문layout
	public LinearLayout  m_priceLayout;      //예상금액 layout
	public LinearLayout  m_jumunConfViewlay1;
	public LinearLayout  m_jumunConfMainBG;  //메인백그라운드
	public LinearLayout  m_dateLayout;       //일자layout
	
	public View mBGView;
	public View mMyView;
	
	/**
	 * Set by both init methods before any GUI setup, because the setGUIForMeado and setGUIForMeasu
	 * switches read it rather than a parameter.
	 */
	public int      m_kind;         //종류       
	/**
	 * Only getOrderDictForJjungCancel puts this into its map; getOrderDictForMeasuMeado ignores
	 * it.
	 */
	public boolean  m_sijang;
	/**
	 * Built in setM by formatting _code, not from the displayed name in m_jongmokL, so the map key
	 * and the visible text can differ.
	 */
	public String m_jongmok;       //종목
	/**
	 * Each getter reads this differently: getOrderDictForJjungCancel treats only 0 as true, while
	 * getOrderDictForMeasuMeado treats every value except 1 as true.
	 */
	public int    m_gubun;         //매매구분
	public int    m_jumunJongryu;  //주문 종류
	/**
	 * Holds -1 whenever the sheet was set up through initCtlForJCWithT, which passes -1 for it.
	 */
	public int    m_sinyongGubun;  //신용거래 종류
	
	// ret value
	public int    m_realQuantity;
	/**
	 * Assigned only through showInParentView; onClick calls it without a null check.
	 */
	public Theme_V_KiwoomJumun_ConfirmSheet.JumunConfirmSheetListner  mListener = null;
	/**
	 * Kept only as a reference; dismiss hides the sheet but leaves it attached to this parent.
	 */
	public ViewGroup					mMotherView;
	
	
	public  Theme_V_TimeJumun_ConfirmSheet(Context context){
		super(context);
		init();
	}
	
	
	public  Theme_V_TimeJumun_ConfirmSheet(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
        init();
	}
	
	public Theme_V_TimeJumun_ConfirmSheet(Context context, AttributeSet attrs, int defStyle) 
	{
	      super(context, attrs, defStyle);
	      
	      init();
	}
	
	/**
	 * All the lookups below depend on the inflate call running first, since every findViewById
	 * searches the views it adds.
	 */
	private void init() {
		
	    // setOnClickListener makes a view clickable even with a null listener, so the sheet
	    // consumes taps instead of passing them to views behind it.
	    this.setOnClickListener(null);
	    this.setOnTouchListener(null);
        
	    ThemeManager  themeMgr = App.getInstance().getThemeManager();
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(11269));
		// With a non-null root, inflate attaches the layout to this FrameLayout and returns the
		// root, so mMyView is this view itself.
		mMyView = inflater.inflate(R.layout.jumun_timejumun_confirmsheet, this);
		
		FrameLayout bgLayout = (FrameLayout)mMyView.findViewById(R.id.timeJumunConfBGLayout);
		ViewUtil.setPaddingScaled(bgLayout, 35, 4, 35, 4);
		
		m_jumunConfMainBG  = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfMainBG);
		mBGView = (View)mMyView.findViewById(R.id.timeJumunConfBGView);
		// Uses the same magnitudes, 35 and 4, as the bgLayout padding at 102, negated, so the
		// background view reaches past that padding.
		ViewUtil.setMarginsScaled(mBGView, -35, -35, -4, -4);
		// As at 93, this makes the background view clickable so it absorbs taps around the dialog
		// body.
		mBGView.setOnClickListener(null);
		mBGView.setOnTouchListener(null);
		
		// Inside a FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, so this cast
		// needs the body's parent to be a FrameLayout.
		LayoutParams  lp1 = (LayoutParams)m_jumunConfMainBG.getLayoutParams();
		// These params are changed in place without setLayoutParams. They take effect because the
		// view has not been laid out yet.
		lp1.leftMargin   = ScreenScale.toScaledX(40);
		lp1.rightMargin  = ScreenScale.toScaledX(40);
		lp1.topMargin = ScreenScale.toScaledX(16);
		
		LinearLayout  viewlay = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfViewlay0);
		lp1 = (LayoutParams)viewlay.getLayoutParams();		
		lp1.leftMargin   = ScreenScale.toScaledX(47);
		lp1.rightMargin  = ScreenScale.toScaledX(47);		
		lp1.height       = ScreenScale.toScaledX(36);
		
		m_approveBtn = (SUIButton)mMyView.findViewById(R.id.timeJumunConfApproveBtn);
		ViewUtil.setMarginsScaled(m_approveBtn, 4, 1, 2, 3);
		m_approveBtn.setOnClickListener(this);
		m_cancelBtn = (SUIButton)mMyView.findViewById(R.id.timeJumunConfCancelBtn);
		ViewUtil.setMarginsScaled(m_cancelBtn, 1, 4, 2, 3);
		m_cancelBtn.setOnClickListener(this);
		
		m_titleV = (SUILabel)mMyView.findViewById(R.id.timeJumunConfTitleL);
		m_titleV.setFitEnable(true);
		
		m_jongmokL = (SUILabel)mMyView.findViewById(R.id.timeJumunConfContentFld1);
		ViewUtil.setMarginsScaled(m_jongmokL, 0, 0, 2, 2);
		m_jongmokL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_jongryuL = (SUILabel)mMyView.findViewById(R.id.timeJumunConfContentFld2);
		ViewUtil.setMarginsScaled(m_jongryuL, 0, 0, 2, 2);
		m_jongryuL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_quantityL = (SUILabel)mMyView.findViewById(R.id.timeJumunConfContentFld4); //주문수량 체크필드
		ViewUtil.setMarginsScaled(m_quantityL, 0, 0, 2, 2);
		m_quantityL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_priceL = (SUILabel)mMyView.findViewById(R.id.timeJumunConfContentFld5);   //예상총액
		ViewUtil.setMarginsScaled(m_priceL, 0, 0, 2, 2);
		// Unlike the other value labels, the price colour comes from a fixed app resource, not the
		// ThemeManager, so it does not change with the theme.
		m_priceL.setTextColor(getResources().getColor(R.color.deepBlue));
		ViewUtil.scaleTextSize(m_priceL, 16);
		
		m_dachulil = (SUILabel)mMyView.findViewById(R.id.timeJumunConfContentFld6);   //대출일 
		ViewUtil.setMarginsScaled(m_dachulil, 0, 0, 2, 2);
		m_dachulil.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_wonjumunNumL = (SUILabel)mMyView.findViewById(R.id.timeJumunConfContentFld3);  //원주문번호
		m_wonjumunNumL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		ViewUtil.setMarginsScaled(m_wonjumunNumL, 0, 0, 2, 2);
		
		
		m_jumunJongryuLay = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfViewlay1_2);
		ViewUtil.setPaddingScaled(m_jumunJongryuLay, 0, 0, 12, 0);
		
		m_wonjumunLayout = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfViewlay1_3);
		ViewUtil.setPaddingScaled(m_wonjumunLayout, 0, 0, 12, 0);
		
		m_priceLayout = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfViewlay1_5);
		ViewUtil.setPaddingScaled(m_priceLayout, 0, 0, 12, 0);
		
		
		m_dateLayout = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfViewlay1_6);
		ViewUtil.setPaddingScaled(m_dateLayout, 0, 0, 12, 0);
		
		m_jumunConfViewlay1 = (LinearLayout)mMyView.findViewById(R.id.timeJumunConfViewlay1);
		ViewUtil.setMarginsScaled(m_jumunConfViewlay1, 1, 1, 0, 0);
		
		LinearLayout  layoutConfJongmok = (LinearLayout)mMyView.findViewById(R.id.layoutConfJongmok);
  	    ViewUtil.setPaddingScaled(layoutConfJongmok, 0, 0, 12, 0);
  	    
  	    LinearLayout  layoutConfAmount  = (LinearLayout)mMyView.findViewById(R.id.layoutConfAmount);
  	    ViewUtil.setPaddingScaled(layoutConfAmount, 0, 0, 12, 0);
  	    
  	    jkL   = (TextView)mMyView.findViewById(R.id.timeJumunConfContentL1);
		ViewUtil.scaleTextSize(jkL, 14);
  	    
		jrL   = (TextView)mMyView.findViewById(R.id.timeJumunConfContentL2);
		ViewUtil.scaleTextSize(jrL, 14);
  	    
		wjL  = (TextView)mMyView.findViewById(R.id.timeJumunConfContentL3);
		ViewUtil.scaleTextSize(wjL, 14);
		
		qtL  = (TextView)mMyView.findViewById(R.id.timeJumunConfContentL4);
		ViewUtil.scaleTextSize(qtL, 14);
		
		prL     = (TextView)mMyView.findViewById(R.id.timeJumunConfContentL5);
		ViewUtil.scaleTextSize(prL, 14);
		
		dcL     = (TextView)mMyView.findViewById(R.id.timeJumunConfContentL6);
		ViewUtil.scaleTextSize(dcL, 14);
		
		juL     = (TextView)mMyView.findViewById(R.id.timeJumunConfWonL);
		ViewUtil.scaleTextSize(juL, 14);
		
		woL     = (TextView)mMyView.findViewById(R.id.timeJumunConfJooL);
		ViewUtil.scaleTextSize(woL, 14);
		
		explainL     = (TextView)mMyView.findViewById(R.id.timeJumunConfExplainL);
		ViewUtil.scaleTextSize(explainL, 12);
	    
	    // This uses an exact float comparison, so on an unscaled screen none of the theme-specific
	    // backgrounds below are set. Only three theme IDs are matched, case-insensitively; any
	    // other ID leaves explainL and layoutOkCancel as inflated.
	    if(ScreenScale.getScaleX() != 1.0f || ScreenScale.getScaleY() != 1.0f){		
			String  themeIdStr = themeMgr.getCurrentThemeID();
			LinearLayout layoutOkCancel = (LinearLayout)mMyView.findViewById(R.id.layoutOkCancel);
			
			if(themeIdStr.equalsIgnoreCase(const_.S4(11270))){
				explainL.setBackgroundColor(-1059355);
				ViewUtil.setInsetsScaled(explainL, 5, 5, 0, 0);
				layoutOkCancel.setBackgroundColor(-3725668);
				ViewUtil.setInsetsScaled(layoutOkCancel, 2, 2, 0, 2);
			}else if(themeIdStr.equalsIgnoreCase(const_.S4(11271))){
				explainL.setBackgroundColor(-2122311);
				ViewUtil.setInsetsScaled(explainL, 5, 5, 0, 0);
				layoutOkCancel.setBackgroundColor(-7187);
				ViewUtil.setInsetsScaled(layoutOkCancel, 3, 3, 0, 3);
			}else if(themeIdStr.equalsIgnoreCase(const_.S4(11272))){
				explainL.setBackgroundColor(-925748);
				ViewUtil.setInsetsScaled(explainL, 9, 9, 0, 0);
				layoutOkCancel.setBackgroundColor(-925748);
				ViewUtil.setInsetsScaled(layoutOkCancel, 9, 9, 0, 6);
			}
		}
	    
	    
	    // setM sets this padding again in its non-_janryang branch and zeroes it in the _janryang
	    // branch, so these values are only the starting state.
	    ViewUtil.setPaddingScaled(m_quantityL, 0, 0, 5, 0);  //주문수량
	    ViewUtil.setPaddingScaled(m_priceL, 0, 0, 5, 0);     //예상총액

	}
	
	/**
	 * This must run after the title text is set, because it sizes the title from the text length.
	 * A 10-character title gets weight 180, and an 11-character title gets 260. The cast needs the
	 * title's parent to be a LinearLayout, and setLayoutParams asks for a new layout pass.
	 */
	private void adjustTitleFrameOnText() {
		LinearLayout.LayoutParams  layoutParam = (LinearLayout.LayoutParams) m_titleV.getLayoutParams();
		layoutParam.weight = m_titleV.getText().length() < 11 ? 180: 260;
		ViewUtil.scaleTextSize(m_titleV, 16);
		m_titleV.setTypeface(null, Typeface.BOLD);
		m_titleV.setLayoutParams(layoutParam);
	}
	public void makeBasicTitleV() {
	}
	
	/**
	 * This is private, so showInParentView is the only way a listener gets registered.
	 */
	private void setListener(Theme_V_KiwoomJumun_ConfirmSheet.JumunConfirmSheetListner _listener)
	{
		mListener = _listener;
	}
	
	@Override
	public void finalize() throws Throwable {
		m_jumunConfMainBG = null;
		m_approveBtn      = null;  //확인 
		m_cancelBtn       = null;   //취소
		m_titleV          = null;
		m_jongmokL        = null;    //종목명
		m_jongryuL        = null;
		m_quantityL       = null;   //주문수량 
		m_priceL          = null;      //예상총액
		m_dachulil        = null;
		m_wonjumunNumL    = null;
		jkL      = null;  //종목명
		jrL      = null;
		wjL     = null; //원주문번호 
		qtL     = null; //주문수량 
		prL        = null;    //예상총액
		juL          = null;
		woL          = null;      //주 
		dcL       = null;   //대출일 
		explainL          = null;
		m_jongmok         = null;       //종목
		m_wonjumunLayout  = null;
		m_priceLayout     = null;
		m_dateLayout      = null;
		mListener = null;
		mMotherView = null;
		mBGView = null;
		try {
			super.finalize();
		} catch (Throwable e) {
			// do nothing
		}
	}
	
	/**
	 * Kind 201 selects setGUIForJjung and 202 selects setGUIForCancel. Any other kind skips
	 * restyling but still fills the labels through setM. The credit code passed on is always -1.
	 */
	public void  initCtlForJCWithT(int  _kind, String _jongmok, String  _jongryu, 
			               String _quantity,  String _price, String  _code,
			               String _wonjumunNum, int _gubn, int  _jrIdx, boolean _janryang, boolean _sijang)
	{
	    m_kind = _kind;
	    m_sijang = _sijang;
	    
	    switch (_kind) {
		case 201:
			setGUIForJjung();
			break;

		case 202:
			setGUIForCancel();
			break;
		default:
			break;
		}
	    
	    // _sijang is stored in m_sijang above. setM takes it as a parameter but never reads it.
	    setM(_jongmok, _jongryu, _quantity, _price, _code, _gubn, _jrIdx, -1, _janryang, _sijang, _wonjumunNum);
	}
	
	/**
	 * Only the original-number row and the quantity row stay visible here; the kind row and the
	 * price row are hidden. m_dateLayout is not touched, so it keeps whatever visibility it
	 * already had.
	 */
	private void setGUIForCancel() {
		makeBasicTitleV();
		// The vertical padding is 25 here, against 5 in setGUIForJjung, where two more rows are
		// visible.
		ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 25, 12, 25);
		m_titleV.setText(const_.S4(11273));
		adjustTitleFrameOnText();
		
		ThemeManager  themeMgr = App.getInstance().getThemeManager();
		m_titleV.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_title_jungjung_text));
		m_jongmokL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_jongryuL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_wonjumunNumL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_quantityL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_titleV.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_jungjung_title));
		m_jongmokL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_jongryuL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_quantityL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		// The price label still gets its background even though its row is hidden below. prL, woL
		// and dcL are the labels that keep their earlier colours in this branch.
		m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
		m_wonjumunNumL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		
		m_jumunConfMainBG.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_jungjung_body));

		m_wonjumunLayout.setVisibility(View.VISIBLE);
		m_priceLayout.setVisibility(View.GONE);		
		m_jumunJongryuLay.setVisibility(View.GONE);
		
		jkL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		jrL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		wjL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		qtL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		juL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		
		explainL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_desc_jungjung_text));
	    
		// Style numbers 30 and 31 are shared with setGUIForJjung; the buy and sell variants use
		// 26/27 and 28/29.
		m_approveBtn.setInitStyle(30);
		m_cancelBtn.setInitStyle(31);
		
	}


	/**
	 * This shows the original-number, price and kind rows and hides the date row. That is why the
	 * vertical padding here is 5, not 25.
	 */
	private void setGUIForJjung() {
		makeBasicTitleV();
		ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 5, 12, 5);
		m_titleV.setText(const_.S4(11274));
		m_dateLayout.setVisibility(View.GONE);

		adjustTitleFrameOnText();
		
		ThemeManager  themeMgr = App.getInstance().getThemeManager();
		m_titleV.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_title_jungjung_text));
		m_jongmokL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_jongryuL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_wonjumunNumL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_quantityL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_priceL.setTextColor(getResources().getColor(R.color.deepBlue));
		
		m_titleV.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_jungjung_title));
		m_jongmokL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_jongryuL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_quantityL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
		m_wonjumunNumL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		
		m_jumunConfMainBG.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_jungjung_body));
		
		m_wonjumunLayout.setVisibility(View.VISIBLE);
		m_priceLayout.setVisibility(View.VISIBLE);		
		m_jumunJongryuLay.setVisibility(View.VISIBLE);
		
		jkL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		jrL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		wjL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		qtL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		prL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		juL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		woL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		dcL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_jungjung_text));
		
		explainL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_desc_jungjung_text));
		
		m_approveBtn.setInitStyle(30);
		m_cancelBtn.setInitStyle(31);
		
	}
	
	

	
	/**
	 * The date text is set before the kind is checked, so m_dachulil is filled even when its row
	 * ends up hidden. Kinds 0 to 99 use setGUIForMeasu and 100 to 199 use setGUIForMeado. A
	 * negative kind or one of 200 or more skips restyling. A null original number is passed, so
	 * setM leaves m_wonjumunNumL untouched.
	 */
	public void  initCtlForMWithT(int  _kind, String _jongmok, String  _jongryu, 
				   String _quantity,  String _price, String  _code, int _gubn,int  _jrIdx, int _syGubn, boolean _janryang, boolean _sijang, String _date)
	{
	    m_kind = _kind;
 	    m_sijang = _sijang;
 	    
	    m_dachulil.setText(_date); //대출일 

	    if (_kind >=0 && _kind< 100) {
	    	setGUIForMeasu();
	    } else if (_kind>=100 && _kind<200) {
	    	setGUIForMeado();
	    }
	    
	    
	    setM(_jongmok, _jongryu, _quantity, _price, _code, _gubn, _jrIdx, _syGubn, _janryang, _sijang, null);
	}
	
	/**
	 * The switch covers only kinds 100 to 103. For kind 150, the title text, date row and padding
	 * keep their previous state, while the colours and backgrounds below are still applied.
	 */
	private void setGUIForMeado() {
		//GUI setting...
		makeBasicTitleV();
		
		switch (m_kind) {
		case 100: {
			m_titleV.setText(const_.S4(11278));
			// Kinds 100 and 102 hide the date row and use padding 15; kinds 101 and 103 show it
			// and use padding 5.
			m_dateLayout.setVisibility(View.GONE);
			ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 15, 12, 15);
		}
			break;
			
		case 101: {
			m_titleV.setText(const_.S4(11277));
			m_dateLayout.setVisibility(View.VISIBLE);
			ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 5, 12, 5);
		}
			break;
			
		case 102: {
			m_titleV.setText(const_.S4(11276));
			m_dateLayout.setVisibility(View.GONE);
			ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 15, 12, 15);
		}
			break;
			
		case 103: {
			m_titleV.setText(const_.S4(11275));
			m_dateLayout.setVisibility(View.VISIBLE);
			ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 5, 12, 5);
		}
			break;
		}
		// This runs after the switch, so the title weight follows whichever title text was just
		// set, or the old one if no case matched.
		adjustTitleFrameOnText();
		
		ThemeManager  themeMgr = App.getInstance().getThemeManager();
		m_titleV.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_title_maedo_text));
		m_jongmokL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_jongryuL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_quantityL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_priceL.setTextColor(getResources().getColor(R.color.deepBlue));
		m_dachulil.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_titleV.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_maedo_title));
		m_jongmokL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_jongryuL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_quantityL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
		m_dachulil.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_wonjumunNumL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		
		m_jumunConfMainBG.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_maedo_body));

		// The original-number row is hidden for this family. Its label still receives a
		// background, and setM checks the label's own visibility, not this layout's.
		m_wonjumunLayout.setVisibility(View.GONE);
		m_priceLayout.setVisibility(View.VISIBLE);		
		m_jumunJongryuLay.setVisibility(View.VISIBLE);
		
		jkL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		jrL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		qtL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		prL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		juL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		woL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		dcL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maedo_text));
		
		explainL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_desc_maedo_text));
	    
		m_approveBtn.setInitStyle(28);
		m_cancelBtn.setInitStyle(29);
	}

	/**
	 * Only kinds 0 to 2 are handled. Kind 2 shows the date row with padding 5, and kinds 0 and 1
	 * hide it with padding 15. A kind from 3 to 99 keeps the previous title and row state.
	 */
	private void setGUIForMeasu() {
		//GUI setting...		
		makeBasicTitleV();
		switch (m_kind) {
		case 0: {
			m_titleV.setText(const_.S4(11281));
			m_dateLayout.setVisibility(View.GONE);
            ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 15, 12, 15);
		}
			break;
			
		case 1: {
			m_titleV.setText(const_.S4(11280));
			m_dateLayout.setVisibility(View.GONE);
			ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 15, 12, 15);
		}
			break;
			
		case 2: {
			m_titleV.setText(const_.S4(11279));
			m_dateLayout.setVisibility(View.VISIBLE);
			ViewUtil.setPaddingScaled(m_jumunConfViewlay1, 0, 5, 12, 5);
		}
			break;
		}
		adjustTitleFrameOnText();

		ThemeManager  themeMgr = App.getInstance().getThemeManager();
		m_titleV.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_title_maesu_text));
		m_jongmokL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_jongryuL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_quantityL.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		m_priceL.setTextColor(getResources().getColor(R.color.deepBlue));
		m_dachulil.setTextColor(themeMgr.getColor(Res.color.sv_cm_lbl_common_text));
		
		m_titleV.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_maesu_title));
		m_jongmokL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_jongryuL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_quantityL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_priceL.setBackgroundResource(R.drawable.c_popup_innerbox_gagyuk);
		m_dachulil.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		m_wonjumunNumL.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.inputboxpopup_output));
		
		m_jumunConfMainBG.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.jumunpopup_maesu_body));	

		m_wonjumunLayout.setVisibility(View.GONE);
		m_priceLayout.setVisibility(View.VISIBLE);		
		m_jumunJongryuLay.setVisibility(View.VISIBLE);
		
		jkL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		jrL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		qtL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		prL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		juL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		woL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		dcL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_maesu_text));
		
		explainL.setTextColor(themeMgr.getColor(Res.color.sv_oa_cm_popup_lbl_desc_maesu_text));
	    
		m_approveBtn.setInitStyle(26);
		m_cancelBtn.setInitStyle(27);
	}
	
	/**
	 * Fills the visible fields and records the codes the getters send. _quantity must not be null,
	 * because replace is called on it before the _janryang check.
	 */
	public void setM(String _jongmok, String _jongryu, String _quantity, String _price, String _code, int _gubn,
			int _jrIdx, int _syGubn, boolean _janryang, boolean _sijang, String _wonjumunNum) 
	{
		
		m_jongmokL.setText(_jongmok);
		m_jongryuL.setText(_jongryu);
		// The parse runs even when _janryang is true; its result is overwritten with 0 a few lines
		// below.
		m_realQuantity = ViewUtil.parseQuantity(_quantity.replace(const_.S4(11296), ""));
		
		// This branch sets fixed text, centres it and zeroes the padding. The else branch restores
		// the padding and right alignment, so a sheet that is reused with a different _janryang
		// flag shows the correct layout.
		if(_janryang) { // 잔량주문일 경우
			m_quantityL.setText(const_.S4(11297));
			m_quantityL.setGravity(Gravity.CENTER);
			m_quantityL.setPadding(0, 0, 0, 0);
			m_realQuantity = 0;							
		} else {
			m_quantityL.setText(ViewUtil.formatNumber(_quantity));			
			ViewUtil.setPaddingScaled(m_quantityL, 0, 0, 5, 0);	  // 주문수량 간격 조정
			m_quantityL.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
		
		// A null or blank price shows as an empty label. The getters turn that into an Integer 0
		// after stripping.
		if (_price == null || "".equals(_price.trim())) {
			m_priceL.setText("");
		} else {
			m_priceL.setText(ViewUtil.formatNumber(_price));
		}
		// getVisibility reads the label's own flag, not that of m_wonjumunLayout. Hiding the row
		// in a setGUI method therefore does not block this write, but a null _wonjumunNum does.
		if (_wonjumunNum != null && m_wonjumunNumL.getVisibility() == View.VISIBLE) {
			m_wonjumunNumL.setText(_wonjumunNum);
		}
		// The key is built from _code through a format string from const_.S4, not from the
		// _jongmok text shown in m_jongmokL.
		m_jongmok = String.format(const_.S4(11298), _code);
		m_gubun = _gubn;
		m_jumunJongryu = _jrIdx;
		m_sinyongGubun = _syGubn;
	}
	
	/**
	 * The order map is rebuilt from what is displayed rather than from the raw setM arguments, so
	 * the quantity comes from m_realQuantity and the price from the price label's text. It returns
	 * null if any of the four label texts is null.
	 */
	public HashMap<String, Object>  getOrderDictForJjungCancel()
	{
		// Only m_gubun equal to 0 makes this flag true. A sheet set up through initCtlForMWithT
		// with gubn 2 gives false here, but true in getOrderDictForMeasuMeado.
		boolean _isRefund = (m_gubun == 0);
		HashMap<String, Object>  retVal = null;
		if(m_jongmokL.getText() == null || m_quantityL.getText() == null 
				|| m_priceL.getText() == null || m_wonjumunNumL.getText() == null ) {
			retVal = null;
		} else {
			   String   jusik_number_str = m_priceL.getText().toString().replace(const_.S4(11282), "");
		    HashMap<String, Object>  argsData = new HashMap<String, Object>();
		    String JongmokStr = m_jongmok;
		    argsData.put(const_.S4(11283), JongmokStr);
		    argsData.put(const_.S4(11284), new Integer(m_realQuantity));
		    // new Integer throws NumberFormatException unless the price text is plain digits once
		    // the stripped substring is removed; an empty price from setM is sent as 0.
		    argsData.put(const_.S4(11285), jusik_number_str.length() == 0 ? new Integer(0) : new Integer(jusik_number_str));
		    argsData.put(const_.S4(11286), new Boolean(m_sijang));
		    argsData.put(const_.S4(11287), new Boolean(_isRefund));
		    
		    // If setM skipped writing this label, because it got a null number or the label was
		    // not visible, the map carries whatever text the label already held.
		    String  wonjmNumStr = m_wonjumunNumL.getText().toString();
		    argsData.put(const_.S4(11288), wonjmNumStr);
		    
		    retVal = argsData;
		}
		return retVal;
	}

	/**
	 * Builds the order map without an original-number or m_sijang entry, but with the kind and
	 * credit codes. It returns null when any of the four label texts is null, because the empty
	 * branch leaves retVal unset.
	 */
	public HashMap<String, Object>  getOrderDictForMeasuMeado()
	{
		// This is true for any m_gubun other than 1. For example, 0 gives true, 1 gives false and
		// 2 gives true.
		boolean _isRefund = (m_gubun != 1);
		HashMap<String, Object>  retVal = null;
		if (m_jongmokL.getText() == null || m_jongryuL.getText() == null 
				             || m_quantityL.getText() == null || m_priceL.getText() == null) {
			
		} else {
			  // The same strip-and-parse rule as in getOrderDictForJjungCancel applies. The text
			  // must reduce to plain digits or an empty string, otherwise new Integer throws.
			  String   jusik_number_str = m_priceL.getText().toString().replace(const_.S4(11289), "");
			    HashMap<String, Object>  argsData = new HashMap<String, Object>();
			    
			    argsData.put(const_.S4(11290), m_jongmok);
			    argsData.put(const_.S4(11291), new Integer(m_jumunJongryu));
			    argsData.put(const_.S4(11292), new Integer(m_realQuantity));
			    argsData.put(const_.S4(11293), jusik_number_str.length() == 0 ? new Integer(0) : new Integer(jusik_number_str));
			    // This is -1 when the sheet came from initCtlForJCWithT.
			    argsData.put(const_.S4(11294), new Integer(m_sinyongGubun));
			    argsData.put(const_.S4(11295), new Boolean(_isRefund));
			    
			    retVal = argsData;
			}
		return retVal;
	}


	@Override
	public void onClick(View v) {
		int idx = -1;
		switch (v.getId()) {
			case R.id.timeJumunConfApproveBtn: {
				// approved
				idx = 0;
				break;
			}
			
			case R.id.timeJumunConfCancelBtn: {
				//canceled
				idx = 1;
				break;
			}
			
			default:
				return;
		}
		
		// The listener runs before dismiss, so the sheet is still visible and its labels and
		// fields are intact while the listener handles the click. This throws if showInParentView
		// was never called.
		mListener.jumunConfirmBtnDidPress(idx);
		
		dismiss();
	}
	
	/**
	 * The sheet must not already have a parent, because addView throws IllegalStateException for a
	 * child that is already attached. After dismiss, use show to reopen it rather than calling
	 * this again.
	 */
	public void showInParentView(ViewGroup _parentView, Theme_V_KiwoomJumun_ConfirmSheet.JumunConfirmSheetListner  paris_V_TimeJumun_JungJungCancel)
	{
		mMotherView = _parentView;
		
		_parentView.addView(this);
		// The parameters only exist after addView, which takes them from the parent's defaults.
		// The cast therefore needs the parent to produce FrameLayout.LayoutParams.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
		params.topMargin = ScreenScale.toScaledY(50);
		setLayoutParams(params);
		
		this.setListener(paris_V_TimeJumun_JungJungCancel);
		// The cover colour is read from the ThemeManager at show time, so it follows the theme
		// that is active when the sheet appears, not the one active at construction.
		setPopUpColor();
		
		show();
		
	}
	
	private void setPopUpColor(){
		mBGView.setBackgroundColor(App.getInstance().getThemeManager().getColor(Res.color.cm_cover_bg));
	}
	
	public void show(){
		this.setVisibility(VISIBLE);
	}
	
	/**
	 * This only hides the sheet. It stays a child of mMotherView and keeps its listener and field
	 * values, so show can reopen it with the same data.
	 */
	public void  dismiss()
	{
		this.setVisibility(GONE);
	}
	
}
