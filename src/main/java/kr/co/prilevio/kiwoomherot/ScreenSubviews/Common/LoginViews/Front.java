/*
 * Builds the pre-login front screen: loadSubviews runs init, which inflates the layout into this
 * view and styles its children, and a six-entry left menu then switches which of five content
 * panels is visible. The switch lives in onClick, which recolours every menu button, highlights
 * the pressed one and makes exactly one panel visible. The third and sixth entries also load an
 * address into the embedded WebView. OnActivate resets the screen to the first menu entry and
 * first warning tab and activates the child views. The progressDialog field is shared by the
 * WebView client callbacks and clearThisClass, which releases children and references on unload or
 * finalization.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorUtil;
import unnamed.DrawableFactory;
import unnamed.ScreenScale;
import unnamed.StateDrawableFactory;
import unnamed.ViewUtil;

/**
 * Acts as the listener for three sources: the warning tab group (onCheckedChanged), the theme
 * view's visibility callback (setFrontTopAreaVisibility) and the six left-menu buttons (onClick).
 */
public class Front extends Front_SubView_Base implements RadioGroup.OnCheckedChangeListener, Front_Theme.SetFrontTopAreaVisibilityListener, View.OnClickListener{

	/**
	 * Panel shown only for the second menu entry.
	 */
	public LinearLayout mCenter;
	/**
	 * Panel shown for the first menu entry, which OnActivate selects, so this is the default
	 * panel.
	 */
	public LinearLayout mFrontView;
	public TextView mTitle1;
	public WebView mWeb;
	public FrameLayout mWebPage;
	/**
	 * Panel shown for the fifth menu entry and by showCert.
	 */
	public LinearLayout mCert;
	public Front_JisuJonghap mJisujonghap;
	public Front_Theme mFront_theme;
	
	public Front_Login m_Enter;
	/**
	 * Two-tab group whose selected index decides mTitle1's text and which of the two warning
	 * contents is visible.
	 */
	public SUITab mWarnningBtn;
	/**
	 * Panel shown only for the fourth menu entry.
	 */
	public LinearLayout mWarnningView;
	
	public static final String ADVURL = "http://open.broker.example/std/html/mts/heroTmarketingareaAT.html";
	public static final String NOFICATIONURL = "https://www.broker.example/m/mtsLogin?menuId=HCM0001&enc_user_id=";
	public static final String MEMBERJOINURL = "https://www.broker.example/m/common/idmngr/VCustIdRegView";
	public static final String MEMBERJOINURL_TEST = "https://nkw.broker.example/m/common/idmngr/VCustIdRegView";

	/**
	 * The six menu buttons, in the same order that onClick tests them; null until init runs and
	 * after clearThisClass.
	 */
	public SUIButton[] mBtnLeftMenu;
	
	/**
	 * Releases references even if unLoadSubViews was never called. Every step in clearThisClass is
	 * null-guarded, so running it again after an unload does nothing.
	 */
	@Override
	public void finalize() throws Throwable {
		clearThisClass();
		super.finalize();
	}		
	
	@Override
	public void unLoadSubViews() {
		clearThisClass();
		
		super.unLoadSubViews();
	}
	
	/**
	 * Each child that has its own unLoadSubViews is unloaded before its reference is dropped. The
	 * null checks make a second call a no-op.
	 */
	private void clearThisClass() {
		mWarnningBtn = null;
		
		// A dialog still showing from an unfinished page load is dismissed here so it does not
		// stay on screen after the view is released.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		mCert = null;
		mWarnningView = null;
		mCenter = null;
		mFrontView = null;
		mTitle1 = null;
		
		if(mWeb != null) {
			// Detaching the client stops later page callbacks from reaching this instance's
			// progressDialog.
			mWeb.setWebViewClient(null);
			mWeb.removeAllViews();
			mWeb = null;
		}
		
		if(mWebPage != null) {
			mWebPage.removeAllViews();
			mWebPage = null;
		}

		if (mJisujonghap != null) {
			mJisujonghap.unLoadSubViews();
			mJisujonghap = null;
		}

		if(mFront_theme != null) {
			mFront_theme.unLoadSubViews();
			mFront_theme = null;
		}
		
		if (m_Enter != null) {
			m_Enter.unLoadSubViews();
			m_Enter = null;
		}
		
		if (mBtnLeftMenu != null) {
			for(int i  = 0; i< mBtnLeftMenu.length; i++) {
				mBtnLeftMenu[i] = null;
			}
		}
		mBtnLeftMenu = null;
	}

	/**
	 * None of the constructors builds the layout; that happens only in init, through loadSubviews.
	 */
	public Front(Context context) {
		super(context);
	}
	
	public Front(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public Front(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}
	
	/**
	 * Must run before OnActivate, onClick, showCert or setFrontTopAreaVisibility, because all of
	 * them dereference the fields assigned here without null checks.
	 */
	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(9207));
		// Inflating with attachToRoot true makes the layout's views children of this view, which
		// is why the findViewById calls below, made on this, can reach them.
		inflater.inflate(R.layout.screensubviews_common_loginviews_front, this, true);			
			
		LinearLayout loginFrontLayout = (LinearLayout) findViewById(R.id.loginFrontLayout);
		loginFrontLayout.setBackgroundDrawable(DrawableFactory.createDrawable(33));

		FrameLayout frontRightLayout = (FrameLayout) findViewById(R.id.frontRightLayout);
		frontRightLayout.setBackgroundColor(getResources().getColor(R.color.white));
		// Padding of 13 base units horizontally and 10 vertically, each converted by ScreenScale
		// for its own axis.
		frontRightLayout.setPadding(ScreenScale.toScaledX(13), ScreenScale.toScaledY(10), ScreenScale.toScaledX(13), ScreenScale.toScaledY(10));
			
		// Web
		findViewById(R.id.webBg).setBackgroundDrawable(getResources().getDrawable(R.drawable.view_bg2));
			
		((ImageView)findViewById(R.id.login_wcontent_img0)).setImageDrawable(getResources().getDrawable(R.drawable.login_wcontent0));
		((ImageView)findViewById(R.id.login_wcontent_img1)).setImageDrawable(getResources().getDrawable(R.drawable.login_wcontent1));
			
		m_Enter = (Front_Login) findViewById(R.id.Enter);
		ViewUtil.setMargins(m_Enter, 20, 20, 10, 15);
			
		mWarnningBtn = (SUITab) findViewById(R.id.WarnningBtn);
		LUITabButton btn;
		// Only the first two tab buttons are styled; a null tab button is skipped rather than
		// failing.
		for(int i = 0; i < 2; i++) {
			btn = mWarnningBtn.getTabButton(i);
			if(btn != null) {
				ViewUtil.setTextSize(btn, 18);
				btn.setIncludeFontPadding(false);
				btn.setGravity(Gravity.CENTER);
			}
		}
	
		mWarnningBtn.setOnCheckedChangeListener(this);
		mTitle1 = (TextView) findViewById(R.id.warnningTitle);		
				
		mWebPage = (FrameLayout) findViewById(R.id.WebPage);
			
		mJisujonghap = (Front_JisuJonghap) findViewById(R.id.jisujonghap);
		ViewUtil.setHeight(mJisujonghap, 502);
		ViewUtil.setWidth(mJisujonghap, 20);
		
		mFront_theme = (Front_Theme) findViewById(R.id.front_theme);
		
		// When the theme view reports a visibility change, setFrontTopAreaVisibility forwards that
		// value to mJisujonghap.
		mFront_theme.setSetFrontTopAreaVisibilityListener(this);
		
		mWeb = (WebView) findViewById(R.id.Web);
		mWeb.setWebViewClient(new WebViewClient() {
			 @Override 
			 public void onPageStarted(WebView view, final String url, Bitmap favicon) { 
				// A dialog is created only while none exists, so repeated starts, for example from
				// redirects, do not stack dialogs. The dialog is built on the main start activity
				// from App, not on this view's context.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(App.getInstance().getMainStartActivity());
					progressDialog.setMessage(const_.S4(9206));					
					progressDialog.show();
				}
			 }
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// Dismissing and then nulling the field lets the next page load create a fresh
				// dialog.
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = null;
				}
			}

			// Only delegates to the default handling.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
		});
		// JavaScript is enabled for every page this WebView loads, which means the third and sixth
		// menu entries.
		mWeb.getSettings().setJavaScriptEnabled(true);
		mWeb.requestFocus();		

		mCert = (LinearLayout) findViewById(R.id.Cert);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setBackgroundResource(R.drawable.notice_title);
		title.setTextColor(0xffffffff);
		ViewUtil.setTextSize(title, 24);
		title.setText(const_.S4(9208));
		title.setPadding(ScreenScale.toScaledX(20), 0, 0, 0);		
	
		mWarnningView = (LinearLayout) findViewById(R.id.WarnningView);
		
		TextView warnningText = (TextView) findViewById(R.id.warnningText);
		warnningText.setBackgroundResource(R.drawable.notice_title);
		warnningText.setTextColor(0xffffffff);
		ViewUtil.setTextSize(warnningText, 24);
		ViewUtil.setHeight(warnningText, 35);
		warnningText.setPadding(ScreenScale.toScaledX(20), 0, 0, 0);
		
		SUITabButton warnningBtn1Text = (SUITabButton) findViewById(R.id.warnningBtn1Text);
		warnningBtn1Text.setBackgroundDrawable(StateDrawableFactory.createSelector(43));
		warnningBtn1Text.setTextColor(ColorUtil.getColor(25));
		ViewUtil.setTextSize(warnningBtn1Text, 18);
		
		SUITabButton warnningBtn2Text = (SUITabButton) findViewById(R.id.warnningBtn2Text);
		warnningBtn2Text.setBackgroundDrawable(StateDrawableFactory.createSelector(43));
		warnningBtn2Text.setTextColor(ColorUtil.getColor(25));
		ViewUtil.setTextSize(warnningBtn2Text, 18);
		
		mTitle1.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_wtitleicon));
		mTitle1.setTextColor(0xffffffff);
		ViewUtil.setTextSize(mTitle1, 20);
		
		LinearLayout WarnningBottomLayout = (LinearLayout) findViewById(R.id.WarnningBottomLayout);
		WarnningBottomLayout.setBackgroundResource(R.drawable.shared_notice_bg);
		WarnningBottomLayout.setPadding(0, 0, 0, 0);
		
		mCenter = (LinearLayout) findViewById(R.id.Center);
		
		TextView centerText1 = (TextView) findViewById(R.id.centerText1);
		centerText1.setBackgroundResource(R.drawable.notice_title);
		centerText1.setTextColor(0xffffffff);
		ViewUtil.setTextSize(centerText1, 24);
		ViewUtil.setHeight(centerText1, 35);
		centerText1.setPadding(ScreenScale.toScaledX(20), 0, 0, 0);
		
		TextView centerText2 = (TextView) findViewById(R.id.centerText2);
		centerText2.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_centericon));
		centerText2.setTextColor(0xffffffff);
		ViewUtil.setTextSize(centerText2, 20);
		
		View centerContentsView = findViewById(R.id.centerContentsView);
		centerContentsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_center));
		
		mFrontView = (LinearLayout) findViewById(R.id.FrontView);
		
        LinearLayout frontLeftLayout = (LinearLayout) findViewById(R.id.frontLeftLayout);
        ViewUtil.setTopOffset(frontLeftLayout, 13);
        
        View loginLogo = findViewById(R.id.loginLogo);
        loginLogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_bg_top));
        
        View sep_left_1 = findViewById(R.id.sep_left1);
        sep_left_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_logo_sep));
        ViewUtil.setHeight(sep_left_1, 3);
       
        LinearLayout frontLeftBottomLayout = (LinearLayout) findViewById(R.id.frontLeftBottomLayout);
        frontLeftBottomLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_bg_bottom));
        
        View sep_left2 = findViewById(R.id.sep_left2);
        sep_left2.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_sep_bottom));
        ViewUtil.setHeight(sep_left2, 16);
        
        // These five arrays are parallel: index i in each refers to the same menu row, for example
        // i = 2 pairs frontMenuBtnLayout3, frontMenuBtn3, frontMenuIcon3, sepLeftMenuVert3 and the
        // notice icon. Each must hold six entries to match the loop bound below.
        int[] layout_id = {	R.id.frontMenuBtnLayout1, R.id.frontMenuBtnLayout2, R.id.frontMenuBtnLayout3,
        					R.id.frontMenuBtnLayout4, R.id.frontMenuBtnLayout5, R.id.frontMenuBtnLayout6};
        
        int[] button_id = {	R.id.frontMenuBtn1, R.id.frontMenuBtn2, R.id.frontMenuBtn3, 
        					R.id.frontMenuBtn4, R.id.frontMenuBtn5, R.id.frontMenuBtn6};
        
        int[] icon_id = {	R.id.frontMenuIcon1, R.id.frontMenuIcon2, R.id.frontMenuIcon3,
        					R.id.frontMenuIcon4, R.id.frontMenuIcon5, R.id.frontMenuIcon6};
        
        int[] sep_vert_id = {	R.id.sepLeftMenuVert1, R.id.sepLeftMenuVert2, R.id.sepLeftMenuVert3,
        						R.id.sepLeftMenuVert4, R.id.sepLeftMenuVert5, R.id.sepLeftMenuVert6};                
                
        int[] drawable_id = {R.drawable.front_left_menu_icon_front, R.drawable.front_left_menu_icon_cs, R.drawable.front_left_menu_icon_notice,
        					R.drawable.front_left_menu_icon_info, R.drawable.front_left_menu_icon_sec, R.drawable.front_left_menu_icon_signup} ;
    
        View v;
        // Array order sets menu order, which onClick relies on when it compares v against each
        // index.
        mBtnLeftMenu = new SUIButton[6];
        for(int i=0; i<6; i++){ 
            ((LinearLayout)findViewById(layout_id[i])).setGravity(Gravity.CENTER_VERTICAL);            
            v = findViewById(icon_id[i]);
            v.setBackgroundDrawable(getResources().getDrawable(drawable_id[i])); 
            ViewUtil.setSize(v, 25, 25);
            ViewUtil.setMargins(v, 15, 15, 0, 0);
            
            v = findViewById(sep_vert_id[i]);
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_menu_sep_vert));
            ViewUtil.setMargins(v, 0, 0, 5, 5);
            ViewUtil.setBorderWidth(v, 1);
        	
        	mBtnLeftMenu[i] = (SUIButton) findViewById(button_id[i]);
        	// This starting colour lasts only until the first onClick, which repaints every button
        	// with fixed colours.
        	mBtnLeftMenu[i].setTextColor(ColorUtil.getColor(26));
        	// Transparent, so the button shows the row behind it.
        	mBtnLeftMenu[i].setBackgroundColor(Color.TRANSPARENT);
        	mBtnLeftMenu[i].setOnClickListener(this);
        	mBtnLeftMenu[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        	mBtnLeftMenu[i].setTypeface(Typeface.MONOSPACE);
        	// OR-ing the flag into the current flags adds fake bold while keeping any flags
        	// already set.
        	mBtnLeftMenu[i].setPaintFlags(mBtnLeftMenu[i].getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            ViewUtil.setTextSize(mBtnLeftMenu[i], 16);
        	ViewUtil.setMargins(mBtnLeftMenu[i], 10, 0, 0, 0);
        }
        
        // Five inner separators sit between the six menu rows.
        int[] sep_id = {	R.id.sepLeftMenu1, R.id.sepLeftMenu2, R.id.sepLeftMenu3, 
					    	R.id.sepLeftMenu4, R.id.sepLeftMenu5};
        for(int i=0; i<5; i++){
        	v = findViewById(sep_id[i]);
        	v.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_left_login_sep_inner));
        	ViewUtil.setMargins(v, 10, 10, 0, 0);
        }
	}

	@Override
	public void setFrontTopAreaVisibility(int visibility) {
		mJisujonghap.setVisibility(visibility);
	}
	
	/**
	 * Reads the group's selected index rather than checkedId. Index 0 shows login_wcontent0, index
	 * 1 shows login_wcontent1, and each sets its own title text. Any other index changes nothing.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(group.equals(mWarnningBtn)) {
			int i = mWarnningBtn.getSelectedIndex();
			switch(i) {
				case 0:
					mTitle1.setText(const_.S4(9210));
					findViewById(R.id.login_wcontent0).setVisibility(View.VISIBLE);
					findViewById(R.id.login_wcontent1).setVisibility(View.GONE);
					break;
				case 1:
					mTitle1.setText(const_.S4(9209));
					findViewById(R.id.login_wcontent0).setVisibility(View.GONE);
					findViewById(R.id.login_wcontent1).setVisibility(View.VISIBLE);
					break;
			}
		}
	}
	
	@Override
	public void OnActivate(int nState) {
		onClick(mBtnLeftMenu[0]);
		m_Enter.setEditText0_ClearFocus();
		mWarnningBtn.selectButton(0);
		mJisujonghap.OnActivate(0);
		mFront_theme.OnActivate(0);
	}

	@Override
	public void loadSubviews() {
		// init runs before super.loadSubviews, so the fields are assigned before the base class
		// continues.
		init();
		super.loadSubviews();
	}
	
	public void onClick(View v) {
		// Focus moves to the login view's dummy input on every menu click, before the panel
		// changes.
		m_Enter.requestDummyInputFocus();

		// Every button is reset to the normal colour, then the pressed one gets the highlight
		// colour. v is cast to SUIButton, so passing any other view type throws
		// ClassCastException.
		for(int i=0; i<mBtnLeftMenu.length; i++){
        	mBtnLeftMenu[i].setTextColor(0xff3d3d6c);
        }
        ((SUIButton)v).setTextColor(0xffed1e79);
        
        if(v == mBtnLeftMenu[0]){
            mCert.setVisibility(View.GONE);
            mWebPage.setVisibility(View.GONE);
            mWarnningView.setVisibility(View.GONE);
            mCenter.setVisibility(View.GONE);
            mFrontView.setVisibility(View.VISIBLE);
        }
        else if(v == mBtnLeftMenu[1]){
            mCert.setVisibility(View.GONE);
            mWebPage.setVisibility(View.GONE);
            mWarnningView.setVisibility(View.GONE);      
            mCenter.setVisibility(View.VISIBLE);
            mFrontView.setVisibility(View.GONE);
        }
        else if(v == mBtnLeftMenu[2]){
            mCert.setVisibility(View.GONE);
            // The address is loaded on every click of this entry, so selecting it again reloads
            // the page.
            mWeb.loadUrl(const_.S4(9211));
            mWebPage.setVisibility(View.VISIBLE);
            mWarnningView.setVisibility(View.GONE);
            mCenter.setVisibility(View.GONE);
            mFrontView.setVisibility(View.GONE);
        }
        else if(v == mBtnLeftMenu[3]){
        	mCert.setVisibility(View.GONE);
        	mWebPage.setVisibility(View.GONE);
        	mWarnningView.setVisibility(View.VISIBLE);
        	mCenter.setVisibility(View.GONE);
        	mFrontView.setVisibility(View.GONE);
        }
        else if(v == mBtnLeftMenu[4]){
        	mCert.setVisibility(View.VISIBLE);
        	mWebPage.setVisibility(View.GONE);
        	mWarnningView.setVisibility(View.GONE);
        	mCenter.setVisibility(View.GONE);
        	mFrontView.setVisibility(View.GONE);
        }     
        else if(v == mBtnLeftMenu[5]){
        	mCert.setVisibility(View.GONE);
        	// App.ET chooses which of two addresses the sixth entry loads.
        	if(!App.ET)
        		mWeb.loadUrl(const_.S4(9212));
        	else
        		mWeb.loadUrl(const_.S4(9213));
            mWebPage.setVisibility(View.VISIBLE);
        	mWarnningView.setVisibility(View.GONE);
        	mCenter.setVisibility(View.GONE);
        	mFrontView.setVisibility(View.GONE);
        }	
	}
	
	/**
	 * Gives the same panel result as the fifth menu entry but leaves button colours and focus
	 * unchanged.
	 */
	public void showCert() {
		mCert.setVisibility(View.VISIBLE);
		mWebPage.setVisibility(View.GONE);
		mWarnningView.setVisibility(View.GONE);
		mCenter.setVisibility(View.GONE);
		mFrontView.setVisibility(View.GONE);	
	}
	
	/**
	 * Null means no dialog exists. It is set by onPageStarted and cleared by onPageFinished and
	 * clearThisClass.
	 */
	public ProgressDialog progressDialog;

}
