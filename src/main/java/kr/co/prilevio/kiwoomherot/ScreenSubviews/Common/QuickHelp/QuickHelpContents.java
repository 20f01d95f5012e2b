/*
 * Builds the help pane that shows one article: init inflates the layout, sizes each child in
 * unscaled units through ViewUtil, places it with margins converted by ScreenScale, and routes the
 * close button's clicks to this view. setQuickHelpInit must run first, since it creates the
 * QuickHelpData that setQuickHelpTitle and setQuickHelpContent read. Those two fill the title
 * label from the article name table and load the article page into the WebView. A close click is
 * only passed on to the registered QuickHelpCloseBtnClickListener. stopAnimation clears the
 * images, hides the page and cancels any timer before the owner animates the pane out.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.QuickHelp;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class QuickHelpContents extends FrameLayout implements View.OnClickListener {
	/**
	 * Callback the close button forwards to; QuickHelpPopup implements it to start its closing
	 * animation.
	 */
	public interface QuickHelpCloseBtnClickListener {
		
		public void OnQuickHelpClose();
	}
	
	public static final int QUICKHELP_CONTENTS_W = 835;
	public static final int QUICKHELP_CONTENTS_H = 700;
	
	public static final int QUICKHELP_CONTENTS_AREA_W = 835;
	/**
	 * The outer area is 30 units taller than the 700-unit background because init pushes the
	 * background down by a top margin of 20, so 20 + 700 = 720 fits inside 730.
	 */
	public static final int QUICKHELP_CONTENTS_AREA_H = QUICKHELP_CONTENTS_H + 30;
	
	/**
	 * The page is 10 units narrower and 29 shorter than its 765 x 525 backdrop; with left margins
	 * of 40 and 35 it runs from 40 to 795 inside 35 to 800 (5 units each side), and from 194 to
	 * 690 inside 179 to 704 vertically.
	 */
	public static final int QUICKHELP_WEBVIEW_H = 496;
	public static final int QUICKHELP_WEBVIEW_W = 755;
	
	public static final int QUICKHELP_WEBVIEW_BG_H = 525;
	public static final int QUICKHELP_WEBVIEW_BG_W = 765;
	
	public static final int QUICKHELP_HUMAN_H = 194;
	public static final int QUICKHELP_HUMAN_W = 180;
	
	public static final int QUICKHELP_ANIMAL_H = 78;
	public static final int QUICKHELP_ANIMAL_W = 67;
	
	public static final int QUICKHELP_CLOSE_H = 26;
	public static final int QUICKHELP_CLOSE_W = 25;
	
	public static final int QUICKHELP_TITLE_H = 85;
	public static final int QUICKHELP_TITLE_W = 275;
	
	public static final int QUICKHELP_ANIMAL_MARGIN_LEFT = 700;
	public static final int QUICKHELP_ANIMAL_MARGIN_TOP = 116;
	
	/**
	 * With its 25-unit width the close button spans 780 to 805, leaving 30 units to the
	 * background's right edge at 835.
	 */
	public static final int QUICKHELP_CLOSE_MARGIN_LEFT = 780;
	
	public static final int QUICKHELP_TITLE_MARGIN_LEFT = 324;
	
	public FrameLayout m_QuickHelpContents;
	public FrameLayout m_BG;
	public FrameLayout m_WebViewBG;
	public ImageView m_HumanImg;
	public ImageView m_AnimalImg;
	public ImageView m_BangImg;
	public LUILabel m_TitleLabel;
	public LUIButton m_CloseBtn;
	public WebView m_ContentWebView;
	
	/**
	 * stopAnimation cancels this timer whenever it is not null.
	 */
	public CountDownTimer m_timer;
	
	/**
	 * Created by setQuickHelpInit; until then setQuickHelpTitle and setQuickHelpContent have no
	 * data to read and throw.
	 */
	public QuickHelpData m_qhelpData;
	public QuickHelpCloseBtnClickListener m_listener = null;
	
	public int m_aniCount;
	public boolean m_beRunAni;
	public int m_dogCount;
	
	public QuickHelpContents(Context context) {
		super(context);
		init(context);
	}
	
	public QuickHelpContents(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public QuickHelpContents(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context _context) {
		ThemeManager tManager = App.getInstance().getThemeManager();
		// Inflating with this as root attaches the layout's views to this FrameLayout, which is
		// why the findViewById calls below find them.
		LayoutInflater layer = (LayoutInflater)_context.getSystemService(const_.S4(9445));
		layer.inflate(R.layout.screensubviews_common_quickhelp_quickhelpcontent, this);
		
		m_QuickHelpContents = (FrameLayout)findViewById(R.id.quickHelpContentArea);
		ViewUtil.setSize(m_QuickHelpContents, QUICKHELP_CONTENTS_AREA_W, QUICKHELP_CONTENTS_AREA_H);

		m_BG = (FrameLayout)findViewById(R.id.quickHelpContentBG);
		ViewUtil.setSize(m_BG, QUICKHELP_CONTENTS_W, QUICKHELP_CONTENTS_H);
		m_BG.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_round));
		
		m_WebViewBG = (FrameLayout)findViewById(R.id.quickHelpWebViewBG);
		ViewUtil.setSize(m_WebViewBG, QUICKHELP_WEBVIEW_BG_W, QUICKHELP_WEBVIEW_BG_H);
		m_WebViewBG.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_contents_bg));
		
		// theme images: quickhelp_pop_1 = human, quickhelp_pop_2 = animal
		m_HumanImg = (ImageView)findViewById(R.id.quickHelpHumanImg);
		ViewUtil.setSize(m_HumanImg, QUICKHELP_HUMAN_W, QUICKHELP_HUMAN_H);
		m_HumanImg.setBackgroundDrawable(tManager.getDrawable(Res.drawable.quickhelp_pop_1));

		m_AnimalImg = (ImageView)findViewById(R.id.quickHelpAnimalImg);
		ViewUtil.setSize(m_AnimalImg, QUICKHELP_ANIMAL_W, QUICKHELP_ANIMAL_H);
		m_AnimalImg.setBackgroundDrawable(tManager.getDrawable(Res.drawable.quickhelp_pop_2));
		
		m_BangImg = (ImageView)findViewById(R.id.quickHelpBangImg);
		
		m_TitleLabel = (LUILabel)findViewById(R.id.quickHelpContentTitle);
		m_TitleLabel.setTextColor(-12763799);
		m_TitleLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.quickhelp_title_bg));
		ViewUtil.setSize(m_TitleLabel, QUICKHELP_TITLE_W, QUICKHELP_TITLE_H);
		ViewUtil.setTextSize(m_TitleLabel, 30);
		
		m_CloseBtn = (LUIButton)findViewById(R.id.quickHelpCloseButton);
		m_CloseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_close));
		ViewUtil.setSize(m_CloseBtn, QUICKHELP_CLOSE_W, QUICKHELP_CLOSE_H);
		
		m_ContentWebView = (WebView)findViewById(R.id.quickHelpWebView);
		// Setting a plain WebViewClient makes links load inside this WebView instead of being
		// handed to another app.
		m_ContentWebView.setWebViewClient(new WebViewClient());
		ViewUtil.setSize(m_ContentWebView, QUICKHELP_WEBVIEW_W, QUICKHELP_WEBVIEW_H);
		
		m_HumanImg.setBackgroundDrawable(tManager.getDrawable(Res.drawable.quickhelp_pop_1));
		m_AnimalImg.setBackgroundDrawable(tManager.getDrawable(Res.drawable.quickhelp_pop_2));
		
		// Each child's current FrameLayout params are fetched, changed and set back so the new
		// scaled margins take effect; the casts need the inflated layout to give these children
		// FrameLayout params.
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)m_BG.getLayoutParams();
		param.topMargin = ScreenScale.toScaledY(20);
		m_BG.setLayoutParams(param);
		
		param = (FrameLayout.LayoutParams)m_TitleLabel.getLayoutParams();
		param.topMargin = ScreenScale.toScaledY(65);
		param.leftMargin = ScreenScale.toScaledX(QUICKHELP_TITLE_MARGIN_LEFT);
		m_TitleLabel.setLayoutParams(param);
		
		param = (FrameLayout.LayoutParams)m_CloseBtn.getLayoutParams();
		param.topMargin = ScreenScale.toScaledY(35);
		param.leftMargin = ScreenScale.toScaledX(QUICKHELP_CLOSE_MARGIN_LEFT);
		m_CloseBtn.setLayoutParams(param);
		
		param = (FrameLayout.LayoutParams)m_WebViewBG.getLayoutParams();
		param.topMargin = ScreenScale.toScaledY(179);
		param.leftMargin = ScreenScale.toScaledX(35);
		m_WebViewBG.setLayoutParams(param);
		
		param = (FrameLayout.LayoutParams)m_ContentWebView.getLayoutParams();
		param.topMargin = ScreenScale.toScaledY(194);
		param.leftMargin = ScreenScale.toScaledX(35 + 5);
		m_ContentWebView.setLayoutParams(param);
		
		// Only the left margin is set, so the human image keeps whatever top position the layout
		// gives it.
		param = (FrameLayout.LayoutParams)m_HumanImg.getLayoutParams();
		param.leftMargin = ScreenScale.toScaledX(45);
		m_HumanImg.setLayoutParams(param);
		
		param = (FrameLayout.LayoutParams)m_AnimalImg.getLayoutParams();
		param.topMargin = ScreenScale.toScaledY(QUICKHELP_ANIMAL_MARGIN_TOP);
		param.leftMargin = ScreenScale.toScaledX(QUICKHELP_ANIMAL_MARGIN_LEFT);
		m_AnimalImg.setLayoutParams(param);
		
		m_CloseBtn.setOnClickListener(this);
	}
	
	/**
	 * Called only from finalize; drops the child, listener, data and timer references.
	 */
	private void setFinalize() {
		m_BG = null;
		m_WebViewBG = null;
		m_HumanImg = null;
		m_AnimalImg = null;
		m_BangImg = null;
		m_TitleLabel = null;
		m_CloseBtn = null;
		m_ContentWebView = null;
		m_listener = null;
		m_qhelpData = null;
		m_timer = null;
	}
	
	@Override
	public void finalize() throws Throwable {
		setFinalize();
		super.finalize();
	}
	
	@Override
	public void onClick(View v) {
		// Only the close button is handled; clicks from other views are ignored, and with no
		// listener registered the close click does nothing.
		if(v.equals(m_CloseBtn)) {
			if(m_listener != null) {
				m_listener.OnQuickHelpClose();
			}
		}
	}
	
	public void setOnQuickHelpCloseBtnClickListener(QuickHelpCloseBtnClickListener _listener) {
		m_listener = _listener;
	}
	
	public void setQuickHelpContent(int _selectedArticleID) {
		// The URL joins the data's prefix, the article's HTML file name and a constant suffix; the
		// argument is an article ID, not a list position.
		m_ContentWebView.loadUrl(m_qhelpData.getURLPrefix() + m_qhelpData.getArticleHtmlName(_selectedArticleID) + const_.S4(9446));
	}
	
	/**
	 * _selectedIdx is a position in the view's article list: with a list of {4, 9, 12} and
	 * _selectedIdx 1, article 9 is titled and loaded; an index outside the list throws.
	 */
	public void setQuickHelpInit(int _viewID, int _selectedIdx) {
		m_qhelpData = new QuickHelpData(_viewID);
		int[] articleList = new int[m_qhelpData.getArticleCount()];
		articleList = m_qhelpData.getArticleList();
		setQuickHelpTitle(articleList[_selectedIdx]);
		setQuickHelpContent(articleList[_selectedIdx]);
	}
	
	public void setQuickHelpTitle(int _selectedArticleID) {
		m_TitleLabel.setText(m_qhelpData.getArticleName(_selectedArticleID));
	}

	/**
	 * Setting background resource 0 removes both character images, and the page is hidden, so
	 * neither is shown while QuickHelpPopup runs its animation right after this call.
	 */
	public void stopAnimation() {
		m_HumanImg.setBackgroundResource(0);
		m_AnimalImg.setBackgroundResource(0);
		
		m_ContentWebView.setVisibility(View.INVISIBLE);
		
		m_beRunAni = false;
		
		if(m_timer != null) {
			m_timer.cancel();
		}
	}
}
