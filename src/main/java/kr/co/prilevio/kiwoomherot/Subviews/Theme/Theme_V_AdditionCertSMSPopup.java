/*
 * Shows an SMS verification popup with a carrier combo and a phone number split across a prefix
 * combo and two text fields. It also holds a request button, an auth-code field and a foldable
 * block of five terms with agree checkboxes. initContentLayout inflates and styles the views and
 * routes their clicks to onClick, which toggles terms, keeps the all-agree box equal to the AND of
 * the five, and opens a term's page in another activity. Callers validate with the two check
 * methods, then read the input through getTelNum, getTelecomCode and getAuthNum. Setting
 * visibility to GONE resets the form, and the next draw after a visibility change re-applies the
 * fold height.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITextField;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.lui.LLUILabelFrontLine;
import kr.co.prilevio.kiwoomherot.lui.UIFont;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorUtil;
import unnamed.ViewUtil;

/**
 * Each agreement flag is paired with an ImageButton whose selected state displays it; inside this
 * class only the set...Agree methods write them, so flag and checkbox stay in step.
 */
public class Theme_V_AdditionCertSMSPopup extends Theme_V_BasePopup implements SettingBaseView.OnViewCloseListener {
	
	/**
	 * Lists the entries of corps; its selected index is what getTelecomCode converts.
	 */
	public SUIComboButton comCorp;
	/**
	 * Lists the entries of nums1; its text becomes the leading part of getTelNum.
	 */
	public SUIComboButton comNum1;

	public SUITextField num2;
	public SUITextField num3;

	public SUIButton reqNum;

	public SUITextField authNum;

	/**
	 * Item lists for comNum1 and corps for comCorp, filled in initContentLayout; initValue selects
	 * index 0 of each.
	 */
	public ArrayList<String> nums1;
	public ArrayList<String> corps;
	
	public ImageButton mSMSTermsFoldingButton;
    public ImageButton mSMSTermsAllAgreeButton;
    public ImageButton mSMSTerms1AgreeButton;
    public ImageButton mSMSTerms2AgreeButton;
    public ImageButton mSMSTerms3AgreeButton;
    public ImageButton mSMSTerms4AgreeButton;
    public ImageButton mSMSTerms5AgreeButton;
	
	public SUILabel mSMSTermsTitle;
    public SUILabel mSMSTermsAllTitle;
    public SUILabel mSMSTerms1Title;
    public SUILabel mSMSTerms2Title;
    public SUILabel mSMSTerms3Title;
    public SUILabel mSMSTerms4Title;
    public SUILabel mSMSTerms5Title;
    
    public SUIButton mSMSTerms1ViewButton;
    public SUIButton mSMSTerms2ViewButton;
    public SUIButton mSMSTerms3ViewButton;
    public SUIButton mSMSTerms4ViewButton;
    public SUIButton mSMSTerms5ViewButton;
    
	public ScrollView mScrollView;
    public LinearLayout mContentsLayout;
    public LinearLayout mSMSDetailTermsLayout;
    
    /**
     * True while the detail terms are hidden; setSMSTermsFolding pushes it into the layout and
     * onDraw re-applies it.
     */
    public boolean mSMSTermsFolding;
    public boolean mSMSTermsAllAgree     = false;
    public boolean mSMSTerms1Agree     = false;
    public boolean mSMSTerms2Agree     = false;
    public boolean mSMSTerms3Agree     = false;
    public boolean mSMSTerms4Agree     = false;
    public boolean mSMSTerms5Agree     = false;
    
    /**
     * Raised on every visibility change and cleared by onDraw, which then redoes the fold sizing
     * once the scroll view has real dimensions.
     */
    public boolean mNeedUpdateView;
    
    /**
     * Pages opened by the five view buttons in showSMSTerms, filled by whichever constructor ran.
     */
    public String WEBURL_SMS_TERMS_1_URL;
    public String WEBURL_SMS_TERMS_2_URL;
    public String WEBURL_SMS_TERMS_3_URL;
    public String WEBURL_SMS_TERMS_4_URL;
    public String WEBURL_SMS_TERMS_5_URL;
    
	public Theme_V_AdditionCertSMSPopup(Context context) {
		super(context);
		// Each constructor fills the five URL fields from its own range of const_.S4 indexes
		// before any click can reach showSMSTerms.
		WEBURL_SMS_TERMS_1_URL = const_.S4(10813);
		WEBURL_SMS_TERMS_2_URL = const_.S4(10814);
		WEBURL_SMS_TERMS_3_URL = const_.S4(10815);
		WEBURL_SMS_TERMS_4_URL = const_.S4(10816);
		WEBURL_SMS_TERMS_5_URL = const_.S4(10817);
		
		// Lets onDraw run for this view; the deferred fold recalculation guarded by
		// mNeedUpdateView depends on it.
		setWillNotDraw( false );
	}

	public Theme_V_AdditionCertSMSPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		WEBURL_SMS_TERMS_1_URL = const_.S4(10818);
		WEBURL_SMS_TERMS_2_URL = const_.S4(10819);
		WEBURL_SMS_TERMS_3_URL = const_.S4(10820);
		WEBURL_SMS_TERMS_4_URL = const_.S4(10821);
		WEBURL_SMS_TERMS_5_URL = const_.S4(10822);
		
		setWillNotDraw( false );
	}
	
	/**
	 * Sets the checkbox and the flag together; the all-agree box is left alone, so callers follow
	 * up with checkSMSAllTermsAgree.
	 */
	private void setSMSTerms1Agree( boolean bAgree ) {
		mSMSTerms1AgreeButton.setSelected( bAgree );
		mSMSTerms1Agree = bAgree;
	}
	
	private void setSMSTerms2Agree( boolean bAgree ) {
		mSMSTerms2AgreeButton.setSelected( bAgree );
		mSMSTerms2Agree = bAgree;
	}
	
	private void setSMSTerms3Agree( boolean bAgree ) {
		mSMSTerms3AgreeButton.setSelected( bAgree );
		mSMSTerms3Agree = bAgree;
	}
	
	private void setSMSTerms4Agree( boolean bAgree ) {
		mSMSTerms4AgreeButton.setSelected( bAgree );
		mSMSTerms4Agree = bAgree;
	}
	
	private void setSMSTerms5Agree( boolean bAgree ) {
		mSMSTerms5AgreeButton.setSelected( bAgree );
		mSMSTerms5Agree = bAgree;
	}
    
	/**
	 * Changes only the all-agree box and flag; copying the value to the five terms is done by
	 * onClick.
	 */
	private void setSMSTermsAllAgree( boolean bAgree ) {
		mSMSTermsAllAgreeButton.setSelected( bAgree );
		
		mSMSTermsAllAgree = bAgree;
	}
	
	/**
	 * Sizes the contents layout from the scroll view. Folded, it takes the scroll view's height
	 * with a weight sum of 65; unfolded, it grows to 1.76 times that height with a weight sum of
	 * 115 to make room for the detail terms.
	 */
	private void setSMSTermsFolding( boolean bFolding ) {
		mSMSTermsFoldingButton.setSelected( bFolding );
		mSMSTermsFolding = bFolding;

        // Before the first layout pass these sizes are 0, which is why onDraw calls this method
        // again after a visibility change.
        int nViewHet = mScrollView.getHeight();
        int nViewWet = mScrollView.getWidth();
        int nHet = nViewHet;
        float nWeightSum = 65;
		if( bFolding ) {
			mSMSDetailTermsLayout.setVisibility( View.GONE );
		} else {
		    // The int cast truncates, for example a 500 px scroll view gives 880 and a 333 px one
		    // gives 586 (586.08 truncated).
		    nHet = (int)(nViewHet * 1.76);
			mSMSDetailTermsLayout.setVisibility( View.VISIBLE );
			nWeightSum = 115;
		}
		
		// Replaces the contents layout's params with fixed pixel width and height, so the result
		// only stays right while the scroll view keeps the size read above.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nViewWet, nHet);
        mContentsLayout.setLayoutParams( params );
        mContentsLayout.setWeightSum( nWeightSum );
	}
	
	/**
	 * Opening a term counts as agreeing to it. The matching flag is set, the all-agree box is
	 * recomputed, and the term's URL is handed to a new activity. onClick only calls this for the
	 * five view buttons, so strURL is always replaced.
	 */
	private void showSMSTerms( View v ) {
		String strURL = "";
		if( v.equals( mSMSTerms1ViewButton ) ) {
			strURL = WEBURL_SMS_TERMS_1_URL;
			setSMSTerms1Agree( true );
		} else if( v.equals( mSMSTerms2ViewButton ) ) {
			strURL = WEBURL_SMS_TERMS_2_URL;
			setSMSTerms2Agree( true );
		} else if( v.equals( mSMSTerms3ViewButton ) ) {
			strURL = WEBURL_SMS_TERMS_3_URL;
			setSMSTerms3Agree( true );
		} else if( v.equals( mSMSTerms4ViewButton ) ) {
			strURL = WEBURL_SMS_TERMS_4_URL;
			setSMSTerms4Agree( true );
		} else if( v.equals( mSMSTerms5ViewButton ) ) {
			strURL = WEBURL_SMS_TERMS_5_URL;
			setSMSTerms5Agree( true );
		}
		
		// Viewing the last unagreed term turns the all-agree box on here, just as ticking its
		// checkbox would.
		setSMSTermsAllAgree( checkSMSAllTermsAgree() );
		
		Uri uri = Uri.parse( strURL );
		// The action string comes from const_.S4 and the URI is parsed from the chosen URL;
		// startActivity runs on this view's context.
		Intent intent = new Intent(const_.S4(10823), uri );
		getContext().startActivity( intent );
	}
	
	private void toggleSMSTerms1Agree() {
		setSMSTerms1Agree( !mSMSTerms1Agree );
	}
	
	private void toggleSMSTerms2Agree() {
		setSMSTerms2Agree( !mSMSTerms2Agree );
	}
	
	private void toggleSMSTerms3Agree() {
		setSMSTerms3Agree( !mSMSTerms3Agree );
	}
	
	private void toggleSMSTerms4Agree() {
		setSMSTerms4Agree( !mSMSTerms4Agree );
	}
	
	private void toggleSMSTerms5Agree() {
		setSMSTerms5Agree( !mSMSTerms5Agree );
	}
	
	/**
	 * Flips only the all-agree state; onClick then copies the new value into each of the five
	 * terms.
	 */
	private void toggleSMSTermsAllAgree() {
		setSMSTermsAllAgree( !mSMSTermsAllAgree );
	}
	
	private void toggleSMSTermsFolding() {
		setSMSTermsFolding( !mSMSTermsFolding );
	}
	
	@Override
	public void initContentLayout(final Context context) {
		// Title, bottom button texts and the content layout are set before any findViewById below,
		// since those views come from that layout.
		setPopupTitle(const_.S4(10826));
		setPopupBottomBtnTxt(const_.S4(10827),
				const_.S4(10828));
		setContentLinearLayout( R.layout.additioncert_sms_popup );


        // colorC is the themed popup content background, used for the sub2 label.
        ThemeManager themeMgr = App.getInstance().getThemeManager();
        int colorC = themeMgr.getColor(Res.color.db_cm_popup_content_bg);
		corps = new ArrayList<String>();
		corps.add(const_.S4(10829));
		corps.add(const_.S4(10830));
		corps.add(const_.S4(10831));
		corps.add(const_.S4(10832));
		corps.add(const_.S4(10833));
		corps.add(const_.S4(10834));


		nums1 = new ArrayList<String>();
		nums1.add(const_.S4(10835));
		nums1.add(const_.S4(10836));
		nums1.add(const_.S4(10837));
		nums1.add(const_.S4(10838));
		nums1.add(const_.S4(10839));
		nums1.add(const_.S4(10840));

		LinearLayout layout_one = (LinearLayout)findViewById(R.id.paris_jobs_additioncert_sms_popup_ly1);
		ViewUtil.setMargins(layout_one, 12, 12, 0, 0);
		ViewUtil.setPadding(layout_one, 4, 2, 4, 2);

		comCorp  = (SUIComboButton)findViewById(R.id.paris_jobs_additioncert_sms_popup_corp);
        comCorp.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.chart_btn_period));
		comCorp.setArrangeLeft(true, SUIComboButton.PADDING_LEFT);
		comCorp.setValue(1, corps, SUIComboButton.LIST_ROW_HEIGHT * 3, this);
		
		comNum1 = (SUIComboButton)findViewById(R.id.paris_jobs_additioncert_sms_popup_num1);
        comNum1.setBackgroundDrawable(themeMgr.getDrawable(Res.drawable.chart_btn_period));
		comNum1.setArrangeLeft(true, 10);
		comNum1.setValue(1, nums1, SUIComboButton.LIST_ROW_HEIGHT * 3, this);
		ViewUtil.setMargins(comNum1, 4, 2, 0, 0);

		num2     = (SUITextField)findViewById(R.id.paris_jobs_additioncert_sms_popup_num2);
		num2.setBackgroundDrawable( getResources().getDrawable(R.drawable.c_input_white));
		ViewUtil.setMargins(num2, 2, 4, 0, 0);
		ViewUtil.setPadding(num2, 0, 0, 0, 0);
		ViewUtil.setTextSize(num2, 14);
		
		num3     = (SUITextField)findViewById(R.id.paris_jobs_additioncert_sms_popup_num3);
		num3.setBackgroundDrawable( getResources().getDrawable(R.drawable.c_input_white));
		ViewUtil.setPadding(num3, 0, 0, 0, 0);
		ViewUtil.setTextSize(num3, 14);

		LinearLayout layout_two = (LinearLayout)findViewById(R.id.paris_jobs_additioncert_sms_popup_ly2);
		ViewUtil.setMargins(layout_two, 12, 12, 0, 0);
		ViewUtil.setPadding(layout_two, 4, 2, 4, 2);
		
		reqNum   = (SUIButton)findViewById(R.id.paris_jobs_additioncert_sms_popup_reqnum);
		reqNum.setInitStyle(8);
		// Clicks start out going to onClick here; setOnReqNumClickListener can later replace this
		// listener.
		reqNum.setOnClickListener(this);
		ViewUtil.setTextSize(reqNum, 14);
		ViewUtil.setTextSize(reqNum, 14);

		LinearLayout layout_third = (LinearLayout)findViewById(R.id.paris_jobs_additioncert_sms_popup_ly3);
		ViewUtil.setMargins(layout_third, 12, 12, 2, 0);
		ViewUtil.setPadding(layout_third, 4, 2, 4, 2);
		
		SUILabel sub2 = (SUILabel)findViewById(R.id.paris_jobs_additioncert_sms_popup_sub2);
		sub2.setTextColor(ColorUtil.getColor(9));
		sub2.setBackgroundColor(colorC);
		ViewUtil.setTextSize(sub2, 14);
		ViewUtil.setPadding(sub2, 10, 0, 0, 0);
		ViewUtil.setMargins(sub2, 0, 4, 0, 0);
		
		authNum  = (SUITextField)findViewById(R.id.paris_jobs_additioncert_sms_popup_authnum);
		authNum.setBackgroundDrawable( getResources().getDrawable(R.drawable.c_input_white));
		ViewUtil.setPadding(authNum, 0, 0, 0, 0);
		ViewUtil.setTextSize(authNum, 14);

		LLUILabelFrontLine info1 = (LLUILabelFrontLine)findViewById(R.id.paris_jobs_additioncert_sms_popup_info1);
		info1.setFont(UIFont.defaultFontWithSize(8.0f));
		info1.setTextAutoFit(false);
		info1.setTextColor(ColorUtil.getColor(9));
		info1.setContentLineSpacing(2.0f);
		info1.setFrontText(const_.S4(10841));
		info1.setContentTextWrapText(const_.S4(10842));
		ViewUtil.setTextSize(info1.getFront(), 8);
		ViewUtil.setTextSize(info1.getContent(), 14);
		ViewUtil.setPadding(info1, 20, 4, 20, 0);

		mScrollView = (ScrollView)findViewById(R.id.additioncert_sms_scrollview);
		mContentsLayout = (LinearLayout)findViewById(R.id.additioncert_sms_contents_layout);
		mSMSDetailTermsLayout = (LinearLayout)findViewById(R.id.additioncert_sms_detail_terms_layout);
		
		mSMSTermsFoldingButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_folding_button);
		mSMSTermsFoldingButton.setOnClickListener( this );
		
		mSMSTermsTitle = (SUILabel)findViewById(R.id.additioncert_sms_terms_title_label);
		mSMSTermsTitle.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTermsTitle, 14);
		mSMSTermsAllTitle = (SUILabel)findViewById(R.id.additioncert_sms_terms_all_title_label);
		mSMSTermsAllTitle.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTermsAllTitle, 14);
		
		mSMSTerms1Title = (SUILabel)findViewById(R.id.additioncert_sms_terms_1_title_label);
		mSMSTerms1Title.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTerms1Title, 14);
		mSMSTerms2Title = (SUILabel)findViewById(R.id.additioncert_sms_terms_2_title_label);
		mSMSTerms2Title.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTerms2Title, 14);
		mSMSTerms3Title = (SUILabel)findViewById(R.id.additioncert_sms_terms_3_title_label);
		mSMSTerms3Title.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTerms3Title, 14);
		mSMSTerms4Title = (SUILabel)findViewById(R.id.additioncert_sms_terms_4_title_label);
		mSMSTerms4Title.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTerms4Title, 14);
		mSMSTerms5Title = (SUILabel)findViewById(R.id.additioncert_sms_terms_5_title_label);
		mSMSTerms5Title.setTextColor(Color.BLACK);
		ViewUtil.setTextSize(mSMSTerms5Title, 14);
		
		mSMSTerms1ViewButton = (SUIButton)findViewById(R.id.additioncert_sms_terms_1_view_button);
		ViewUtil.setTextSize(mSMSTerms1ViewButton, 14);
		mSMSTerms1ViewButton.setOnClickListener( this );
		mSMSTerms2ViewButton = (SUIButton)findViewById(R.id.additioncert_sms_terms_2_view_button);
		ViewUtil.setTextSize(mSMSTerms2ViewButton, 14);
		mSMSTerms2ViewButton.setOnClickListener( this );
		mSMSTerms3ViewButton = (SUIButton)findViewById(R.id.additioncert_sms_terms_3_view_button);
		ViewUtil.setTextSize(mSMSTerms3ViewButton, 14);
		mSMSTerms3ViewButton.setOnClickListener( this );
		mSMSTerms4ViewButton = (SUIButton)findViewById(R.id.additioncert_sms_terms_4_view_button);
		ViewUtil.setTextSize(mSMSTerms4ViewButton, 14);
		mSMSTerms4ViewButton.setOnClickListener( this );
		mSMSTerms5ViewButton = (SUIButton)findViewById(R.id.additioncert_sms_terms_5_view_button);
        ViewUtil.setTextSize(mSMSTerms5ViewButton, 14);
		mSMSTerms5ViewButton.setOnClickListener( this );
		
		mSMSTermsAllAgreeButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_all_agree_chk_button);
		mSMSTermsAllAgreeButton.setOnClickListener( this );
		
		mSMSTerms1AgreeButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_1_agree_chk_button);
		mSMSTerms1AgreeButton.setOnClickListener( this );
		mSMSTerms2AgreeButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_2_agree_chk_button);
		mSMSTerms2AgreeButton.setOnClickListener( this );
		mSMSTerms3AgreeButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_3_agree_chk_button);
		mSMSTerms3AgreeButton.setOnClickListener( this );
		mSMSTerms4AgreeButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_4_agree_chk_button);
		mSMSTerms4AgreeButton.setOnClickListener( this );
		mSMSTerms5AgreeButton = (ImageButton)findViewById(R.id.additioncert_sms_terms_5_agree_chk_button);
		mSMSTerms5AgreeButton.setOnClickListener( this );
		
		// The scroll view has usually not been laid out yet, so this first pass may size the
		// contents with zeros until onDraw repeats it.
		setSMSTermsFolding( true );
		
		// Puts the form into its empty, all-unagreed, folded starting state, the same state
		// restored whenever the popup is hidden.
		initValue();
	}

	/**
	 * Resets both combos to their first item, clears the three text fields, and clears the
	 * all-agree flag and each of the five. It also folds the terms, reusing the setters so
	 * checkbox state matches the flags.
	 */
	public void initValue() {
		comCorp.setChangedIndex(0);
		comNum1.setChangedIndex(0);
		num2.setText("");
		num3.setText("");
		authNum.setText( "" );
		
		setSMSTermsAllAgree( false );
		setSMSTerms1Agree( false );
		setSMSTerms2Agree( false );
		setSMSTerms3Agree( false );
		setSMSTerms4Agree( false );
		setSMSTerms5Agree( false );
		
		setSMSTermsFolding( true );
	}

	@Override
	public void onClick(View v) {
		// The base popup handles the click first, then the branches below check it against this
		// popup's own buttons.
		super.onClick( v );

		if( v.equals( mSMSTermsFoldingButton ) ) {
			toggleSMSTermsFolding();
		} else if( v.equals( mSMSTermsAllAgreeButton ) ) {
			// Toggling the master box forces the five terms to its new value, for example turning
			// it on with two terms agreed marks all five agreed.
			toggleSMSTermsAllAgree();
			
			setSMSTerms1Agree( mSMSTermsAllAgree );
			setSMSTerms2Agree( mSMSTermsAllAgree );
			setSMSTerms3Agree( mSMSTermsAllAgree );
			setSMSTerms4Agree( mSMSTermsAllAgree );
			setSMSTerms5Agree( mSMSTermsAllAgree );
		} else if( v.equals( mSMSTerms1AgreeButton ) ) {
			// After a single term changes, the master box becomes the AND of the five; with four
			// agreed, ticking the fifth turns it on, and unticking any one turns it off.
			toggleSMSTerms1Agree();
			setSMSTermsAllAgree( checkSMSAllTermsAgree() );
		} else if( v.equals( mSMSTerms2AgreeButton ) ) {
			toggleSMSTerms2Agree();
			setSMSTermsAllAgree( checkSMSAllTermsAgree() );
		} else if( v.equals( mSMSTerms3AgreeButton ) ) {
			toggleSMSTerms3Agree();
			setSMSTermsAllAgree( checkSMSAllTermsAgree() );
		} else if( v.equals( mSMSTerms4AgreeButton ) ) {
			toggleSMSTerms4Agree();
			setSMSTermsAllAgree( checkSMSAllTermsAgree() );
		} else if( v.equals( mSMSTerms5AgreeButton ) ) {
			toggleSMSTerms5Agree();
			setSMSTermsAllAgree( checkSMSAllTermsAgree() );
		} else if( v.equals( mSMSTerms1ViewButton ) ||
				v.equals( mSMSTerms2ViewButton ) || 
				v.equals( mSMSTerms3ViewButton ) ||
				v.equals( mSMSTerms4ViewButton ) ||
				v.equals( mSMSTerms5ViewButton ) ) {
			// Routing all five view buttons to one method keeps the URL choice and the
			// agree-on-view rule in a single place.
			showSMSTerms( v );
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The flag limits the resize to one pass per visibility change; without clearing it, every
		// redraw would reset the layout params and could trigger another layout.
		if( mNeedUpdateView ) {
			mNeedUpdateView = false;
			setSMSTermsFolding( mSMSTermsFolding );
		}
	};
	
	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		
		// Sizes may differ after being shown again, so the next onDraw redoes the fold layout.
		mNeedUpdateView = true;
	};
	
	/**
	 * A view keeps a single click listener, so this replaces the popup as reqNum's listener and
	 * onClick no longer receives reqNum clicks.
	 */
	public void setOnReqNumClickListener(View.OnClickListener listener) {
		reqNum.setOnClickListener(listener);
	}
	
	@Override
	public void setVisibility(int visibility) {
		// The form is cleared before the view is hidden, so reopening the popup shows blank fields
		// and unagreed terms. Other visibility values leave the entered data untouched.
		if(visibility == View.GONE) initValue();
		super.setVisibility( visibility );
	}
	
	/**
	 * Joins the three parts with no separator, for example a prefix P with "1234" and "5678" gives
	 * P12345678; empty fields simply add nothing.
	 */
	public String getTelNum() {
		return comNum1.getText().toString() +
				num2.getText().toString() +
				num3.getText().toString();
	}

	/**
	 * Maps the selected carrier index through ViewUtil.getCorpCode and returns the result as a
	 * string.
	 */
	public String getTelecomCode() {
		return String.valueOf(
				ViewUtil.getCorpCode(comCorp.getSelectedIdex()));
	}

	public String getAuthNum() {
		return authNum.getText().toString();
	}

	/**
	 * True only when each of the five term flags is set; the all-agree flag itself is not
	 * consulted.
	 */
	public boolean checkSMSAllTermsAgree() {
		return mSMSTerms1Agree &&
				mSMSTerms2Agree &&
				mSMSTerms3Agree &&
				mSMSTerms4Agree &&
				mSMSTerms5Agree;
	}

	/**
	 * Only the length is checked, and fewer than 6 characters fails with a toast; "12345" fails
	 * while "123456" passes, whatever the characters are.
	 */
	public boolean checkAuthNumValidation() {
		boolean checkAuthNum = true;
		if(authNum.getText().toString().length() < 6) {
			checkAuthNum = false;
			ViewUtil.showToast(const_.S4(10824));
		}
		
		return checkAuthNum;
	}

	/**
	 * Both number fields need at least 4 characters, for example "123" and "5678" fail with a
	 * toast, and "1234" and "5678" pass; the prefix combo is not checked.
	 */
	public boolean checkReqNumValidation() {
		boolean checkReq = true;
		if(num2.getText().toString().length() < 4 ||
		   num3.getText().toString().length() < 4) {
			checkReq = false;
			ViewUtil.showToast(const_.S4(10825));
		}
		
		return checkReq;
	}

	@Override
	public void viewClose(View _clickedView) {
		
	}
}
