/*
 * Shows a full-screen popup that hosts a WebView for a tutorial or customer-board page. Any
 * constructor inflates the layout and attaches the popup to the main activity's frame at once.
 * initControlWithStyle must then be called with a page index: it sets the title from m_strTitle
 * and loads the matching entry of m_strURL. The customer-board page, index 0, goes through
 * URLMergeAES, which stores an encrypted cookie and appends an encrypted user token to the address
 * before loading. The toolbar buttons share onClick to close, go home, move through history or
 * reload, and the WebView client shows a progress dialog between page start and page finish.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;
import unnamed.DrawableFactory;

public class TutorialPopupView extends FrameLayout implements View.OnClickListener
{
    //////////////////////////////////////////////////////////////////
    // Defines
    //////////////////////////////////////////////////////////////////
    //
    public static final int TURORIAL_LAYOUT_WIDTH           = 990;
    /**
     * These sizes and margins are passed to ViewUtil in viewInitialize. For example, the outer
     * panel gets 990 by 705 from this pair, and the web area gets 950 by 617.
     */
    public static final int TURORIAL_LAYOUT_HEIGHT          = 705;
    public static final int TURORIAL_TITLE_WIDTH            = 637;
    public static final int TURORIAL_TITLE_HEIGHT           = 47;
    public static final int TURORIAL_TITLE_PADDING_LEFT     = 22;
    public static final int TURORIAL_CLOSE_BTN_HEIGHT       = 20;
    public static final int TURORIAL_CLOSE_BTN_WIDTH        = 21;
    public static final int TURORIAL_BTN_MARGIN             = 11;
    public static final int TURORIAL_HOME_BTN_WIDTH         = 30;
    public static final int TURORIAL_HOME_BTN_HEIGHT        = 25;
    public static final int TURORIAL_HOMEBTN_MARGIN_LEFT    = 14;
    public static final int TURORIAL_BTN_WIDTH              = 17;
    public static final int TURORIAL_BTN_HEIGHT             = 20;
    public static final int TURORIAL_WEBVIEW_WIDTH          = 950;
    public static final int TURORIAL_WEBVIEW_HEIGHT         = 617;
    //
    ///////////////////////////////////////////////////////////

	//
    public static final String BOARD_URL2 = "&mdgb=06&gubun=m";
    //
    //////////////////////////////////////////////////////////////////
    // Tutorial Page Enum
    //////////////////////////////////////////////////////////////////
    public static final int TUTORIAL_CUSTOMER_BOARD = 0;
    /**
     * Page indices double as positions in m_strURL and m_strTitle. Index 0 is the customer board,
     * 1 to 19 share one common title, and 20 to 25 share the edit title. A new page needs an entry
     * at the same index in both arrays, or the lookups in initControlWithStyle go out of bounds.
     */
    public static final int TUTORIAL_COMMON_TOTAL = 1;
    public static final int TUTORIAL_COMMON_JONGMOK = 2;
    public static final int TUTORIAL_COMMON_INFO = 3;
    public static final int TUTORIAL_COMMON_KWANSIM = 4;
    public static final int TUTORIAL_COMMON_IMSI = 5;
    public static final int TUTORIAL_COMMON_MINIMAP = 6;
    public static final int TUTORIAL_COMMON_USERSCR = 7;
    public static final int TUTORIAL_COMMON_HELP = 8;
    public static final int TUTORIAL_COMMON_SETTING = 9;
    public static final int TUTORIAL_COMMON_FOLDER = 10;
    public static final int TUTORIAL_COMMON_ZOOM = 11;
    public static final int TUTORIAL_COMMON_JUMUN = 12;
    public static final int TUTORIAL_COMMON_CHART = 13;
    public static final int TUTORIAL_COMMON_NEWS = 14;
    public static final int TUTORIAL_COMMON_IPCHOOL = 15;
    public static final int TUTORIAL_COMMON_SEARCH = 16;
    public static final int TUTORIAL_COMMON_JONGMOKTUJAJA = 17;
    public static final int TUTORIAL_COMMON_MOVESPACE = 18;
    public static final int TUTORIAL_COMMON_ACTIVESPACE = 19;
    //
    public static final int TUTORIAL_EDIT_GUIDE = 20;
    public static final int TUTORIAL_EDIT_SCRSETNAME = 21;
    public static final int TUTORIAL_EDIT_SCRLIST = 22;
    public static final int TUTORIAL_EDIT_THEME = 23;
    public static final int TUTORIAL_EDIT_SCRSETCHANGE = 24;
    /**
     * TUTORIAL_EDIT_SCRMODIFY is the upper bound of the loop that fills the edit titles, so a
     * later edit page added past 25 gets no title unless that loop and the array size change too.
     */
    public static final int TUTORIAL_EDIT_SCRMODIFY = 25;
    //
    public static final int TUTORIAL_BTN_LINE_MARGIN_W = 10;   // 버튼사이의 라인이미지의 가로 여백
    public static final int TUTORIAL_BTN_LINE_MARGIN_TOP = 5;  // 버튼사이의 라인이미지의 상단 여백
    public static final int TUTORIAL_BTN_LINE_MARGIN_BOTTOM = 3;  // 버튼사이의 라인이미지의 하단 여백
    //
    //////////////////////////////////////////////////////////////////
    // Instances
    //////////////////////////////////////////////////////////////////
    //
    public static final String[] m_strURL = new String[]
            {
            	const_.S4(9956)
                //
                , const_.S4(9957)
                , const_.S4(9958)
                , const_.S4(9959)
                , const_.S4(9960)
                , const_.S4(9961)
                , const_.S4(9962)
                , const_.S4(9963)
                , const_.S4(9964)
                , const_.S4(9965)
                //
                , const_.S4(9966)
                , const_.S4(9967)
                , const_.S4(9968)
                , const_.S4(9969)
                , const_.S4(9970)
                , const_.S4(9971)
                , const_.S4(9972)
                , const_.S4(9973)
                , const_.S4(9974)
                //
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/menu_activity.html"
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/main_edit.html"
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/menu_screenname.html"
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/menu_screenlist.html"
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/menu_thema.html"
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/menu_screenchange.html"
                , "https://www.broker.example/m/mts/assets/std/html/tutorial/menu_individual.html"
                //
            };

    // 페이지별 제목: 고객게시판, 공통 안내(1~19), 편집 안내(20~25)
    public static final String[] m_strTitle = new String[26];

    /**
     * Fills all 26 title slots. Slot 0 gets its own string, slots 1 to 19 share one string, and
     * slots 20 to 25 share another, so every valid page index from 0 to 25 has a non-null title.
     */
    static
    {
        m_strTitle[TUTORIAL_CUSTOMER_BOARD] = const_.S4(9975);
        String commonTitle = const_.S4(9976);
        for (int i = TUTORIAL_COMMON_TOTAL; i <= TUTORIAL_COMMON_ACTIVESPACE; i++) {
            m_strTitle[i] = commonTitle;
        }
        String editTitle = const_.S4(9977);
        for (int i = TUTORIAL_EDIT_GUIDE; i <= TUTORIAL_EDIT_SCRMODIFY; i++) {
            m_strTitle[i] = editTitle;
        }
    }

    //////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////
    public int iType;
    /**
     * Set only by initControlWithStyle and called when the close button is pressed. If that method
     * was never called, this is null and pressing close throws a NullPointerException.
     */
    public SettingBaseView.OnViewCloseListener mListener;
    public FrameLayout m_WebLayout;
    public LinearLayout m_Layout;
    public LUIButton m_HomeBtn, m_BackBtn, m_ForwardBtn, m_RefreshBtn, m_CloseBtn;
    public WebView m_Web;
    public TextView m_Title;
    /**
     * Created in onPageStarted and dismissed and cleared in onPageFinished. The null check in
     * onPageStarted stops a second start, such as a redirect, from opening a second dialog over
     * the first.
     */
    public ProgressDialog progressDialog;
    //
    //////////////////////////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////////////////////////
    public TutorialPopupView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // init attaches the popup to the main frame before inflating it, so each constructor both
        // builds the view and puts it on screen.
        init();
    }

    public TutorialPopupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TutorialPopupView(Context context)
    {
        super(context);
        init();
    }
    //
    @Override
    public void finalize() throws Throwable
    {
       // Drops the WebView client and nulls the view references held in the fields before the
       // superclass finalizer runs.
       setFinalize();
       super.finalize();
    }
    //
    public void initControlWithStyle(int _style, SettingBaseView.OnViewCloseListener _closeListener)
    {
    	// _style must be a page index from 0 to 25. Any other value makes the title lookup below
    	// throw ArrayIndexOutOfBoundsException before any page loads.
    	iType = _style;
    	mListener = _closeListener;
    	//
    	m_Title.setText(m_strTitle[iType]);
    	//
    	if(iType == TUTORIAL_CUSTOMER_BOARD){
    		// The customer board is the only page whose address is built at run time. App.ET picks
    		// the base address, and URLMergeAES adds the encrypted token and writes the cookie
    		// before loadUrl runs.
    		if (App.ET) {
    			m_Web.loadUrl(URLMergeAES(const_.S4(9984),""));
    		} else {
    			m_Web.loadUrl(URLMergeAES(m_strURL[iType],""));
    		}
    	}
    	else {
    		// Every other page loads its fixed address from m_strURL unchanged.
    		m_Web.loadUrl(m_strURL[iType]);
    	}
    }

    //
    //////////////////////////////////////////////////////////////////
    // Interface Callbacks
    //////////////////////////////////////////////////////////////////
    public void onClick(View v)
    {
    	String loadURL = null;
        switch(v.getId()) 
        {
            case R.id.tutorialCloseBtn: {
                // Hides the popup before telling the listener. This method does not remove the
                // view from its parent.
                setVisibility(View.GONE);
                mListener.viewClose(this);
            }
            break;
            case R.id.tutorialHomeBtn:
            	// Home on the customer board rebuilds the address through URLMergeAES, so the
            	// cookie is rewritten and a fresh token is appended. In the ET case the base comes
            	// from a different constant than the one initControlWithStyle uses.
            	if(iType == TUTORIAL_CUSTOMER_BOARD){
            		if (App.ET) {
            			loadURL = URLMergeAES(const_.S4(9985),"");
            		} else {
            			loadURL = URLMergeAES(m_strURL[iType],"");
            		}
    				m_Web.loadUrl(loadURL);
    			}
    			else {
    				// Besides the board, only the edit guide (index 20) and the common total page
    				// (index 1) have a home address. For any other page the home button does
    				// nothing and the method returns early.
    				if (iType == TUTORIAL_EDIT_GUIDE) {
    					loadURL = m_strURL[TUTORIAL_EDIT_GUIDE];
    					m_Web.loadUrl(loadURL);
    				} else if (iType == TUTORIAL_COMMON_TOTAL) {
    					loadURL = m_strURL[TUTORIAL_COMMON_TOTAL];
    					m_Web.loadUrl(loadURL);
    				} else {
    					return;
    				}
    			}
                break;
            case R.id.tutorialBackBtn:
                // History moves only when the WebView reports a page in that direction, so presses
                // at either end of the history are ignored.
                if(m_Web.canGoBack() == true) m_Web.goBack();
                break;
            case R.id.tutorialFowardBtn:
                if(m_Web.canGoForward() == true) m_Web.goForward();
                break;
            case R.id.tutorialRefBtn:
            	// Reloads by loading the current address again. This fires onPageStarted, so the
            	// progress dialog shows again.
            	loadURL = m_Web.getUrl();
                m_Web.loadUrl(loadURL);
                break;

            default: break;
        }
    }
    
    
    /**
     * Clears expired and session cookies and syncs. It then writes one cookie for _strDomain,
     * built from the name, value, domain and _nTime joined by constant separators, and syncs
     * again. The thread sleeps 300 ms after the first sync and 500 ms after the second, so each
     * call blocks its caller for at least 800 ms.
     */
    public void setCookie(String _strName, String _strValue, String _strDomain, int _nTime) {
    	
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();

        // Cookie acceptance is switched on before anything is written, so the setCookie call below
        // is not dropped.
        cookieManager.setAcceptCookie(true);

        // 세션쿠키 삭제 
        cookieManager.removeExpiredCookie();
        // Both removals run before the new cookie is written, so the clearing cannot remove the
        // value set further down.
        cookieManager.removeSessionCookie();
        
        cookieSyncManager.sync();
        
        try {
	    	Thread.sleep(300);
			
		} catch (InterruptedException e) {
			// An interrupt only prints the stack trace, and the method goes on to write the cookie
			// as usual.
			e.printStackTrace();
		}

        // _strDomain is used both as the target address and inside the cookie text. _nTime is
        // written as given; URLMergeAES passes 180.
        cookieManager.setCookie(_strDomain,  _strName+const_.S4(9986)+_strValue+const_.S4(9987)+_strDomain+const_.S4(9988)+_nTime+const_.S4(9989));

        cookieSyncManager.sync();
        // 싱크 후 잠시 대기한다.
    	try {
	    	Thread.sleep(500);
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	
    }

    //////////////////////////////////////////////////////////////////
    // Private Methods
    //////////////////////////////////////////////////////////////////
    private void init()
    {
        // show() runs first, so the popup is already in the main frame when the layout is inflated
        // into it.
        show();

        //
        final View v = ((LayoutInflater) getContext().getSystemService(const_.S4(9983)))
                .inflate(R.layout.screensubview_common_tutorial_popup, this);

        //
        v.setOnClickListener(null);
        // inflate with a root returns that root, so v is this popup. Setting a null click listener
        // still marks it clickable, so taps on the dim area are consumed instead of reaching views
        // underneath.
        v.setOnTouchListener(null);
        //
        viewInitialize(v);
    }
    
    /**
     * Called only from finalize. m_Web is used before it is nulled, so this relies on
     * viewInitialize having set it.
     */
    private void setFinalize()
    {
            m_Web.setWebViewClient( null );
            progressDialog = null;
            m_HomeBtn = null;
            m_BackBtn = null;
            m_ForwardBtn = null;
            m_RefreshBtn = null;
            m_Web = null;
            m_CloseBtn = null;
            m_Title = null;
    }


    private void show()
    {
        // Fills the main activity's frame. bringToFront puts the popup above the frame's other
        // children.
        App.getInstance().getMainStartActivity().getMainFrame().addView(this, new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        //
        bringToFront();
    }

    /**
     * Finds each child of the inflated layout by id, sizes it with the class constants, sets its
     * background and registers the five toolbar buttons with onClick. An id missing from the
     * layout leaves a null reference, and the next call on it throws.
     */
    private void viewInitialize(View rootV)
    {

        //
        m_Layout = (LinearLayout) rootV.findViewById(R.id.tutorialLayout);
        // The outer panel is sized after its rounded background is set, so the background
        // stretches to the fixed 990 by 705 area.
        m_Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_round));

        ViewUtil.setSize(m_Layout, TURORIAL_LAYOUT_WIDTH, TURORIAL_LAYOUT_HEIGHT);

        LinearLayout TitleView = (LinearLayout) rootV.findViewById(R.id.tutorialTitleLayout);
        ViewUtil.setSize(TitleView, TURORIAL_LAYOUT_WIDTH, TURORIAL_TITLE_HEIGHT);
        m_Title = (TextView) rootV.findViewById(R.id.tutorialTitle);
        m_Title.setPadding(0, 0, 0, 0);
        // The title width of 637 is narrower than the 990-wide title bar, which leaves the rest of
        // the row for the toolbar buttons and the close button.
        ViewUtil.setWidth(m_Title, TURORIAL_TITLE_WIDTH);
        m_Title.setTextColor(-12763799);
        ViewUtil.setTextSize(m_Title, 25);
        //
        m_CloseBtn = (LUIButton) rootV.findViewById(R.id.tutorialCloseBtn);
        // The close, back, forward and refresh buttons each get the shared 11 margin on the first
        // two sides; the home button uses 14 on its first side instead.
        ViewUtil.setSize(m_CloseBtn, TURORIAL_CLOSE_BTN_WIDTH, TURORIAL_CLOSE_BTN_HEIGHT);
        ViewUtil.setMargins(m_CloseBtn, TURORIAL_BTN_MARGIN, TURORIAL_BTN_MARGIN, 0, 0);
        m_CloseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_close));
        m_CloseBtn.setOnClickListener(this);
        //
        m_HomeBtn = (LUIButton) rootV.findViewById(R.id.tutorialHomeBtn);
        ViewUtil.setSize(m_HomeBtn, TURORIAL_HOME_BTN_WIDTH, TURORIAL_HOME_BTN_HEIGHT);
        ViewUtil.setMargins(m_HomeBtn, TURORIAL_HOMEBTN_MARGIN_LEFT, TURORIAL_BTN_MARGIN, 0, 0);
        m_HomeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_home));
        m_HomeBtn.setOnClickListener(this);
        //
        m_BackBtn = (LUIButton) rootV.findViewById(R.id.tutorialBackBtn);
        ViewUtil.setSize(m_BackBtn, TURORIAL_BTN_WIDTH, TURORIAL_BTN_HEIGHT);
        ViewUtil.setMargins(m_BackBtn, TURORIAL_BTN_MARGIN, TURORIAL_BTN_MARGIN, 0, 0);
        m_BackBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_left));
        m_BackBtn.setOnClickListener(this);
        //
        m_ForwardBtn = (LUIButton) rootV.findViewById(R.id.tutorialFowardBtn);
        ViewUtil.setSize(m_ForwardBtn, TURORIAL_BTN_WIDTH, TURORIAL_BTN_HEIGHT);
        ViewUtil.setMargins(m_ForwardBtn, TURORIAL_BTN_MARGIN, TURORIAL_BTN_MARGIN, 0, 0);
        m_ForwardBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_right));
        m_ForwardBtn.setOnClickListener(this);
        //
        m_RefreshBtn = (LUIButton) rootV.findViewById(R.id.tutorialRefBtn);
        ViewUtil.setSize(m_RefreshBtn, TURORIAL_BTN_WIDTH, TURORIAL_BTN_HEIGHT);
        ViewUtil.setMargins(m_RefreshBtn, TURORIAL_BTN_MARGIN, TURORIAL_BTN_MARGIN, 0, 0);
        m_RefreshBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_refresh));
        m_RefreshBtn.setOnClickListener(this);
        //
        View title_line = (View) rootV.findViewById(R.id.tutorial_title_line);
        ViewUtil.setHeight(title_line, 3);
        ViewUtil.setMargins(title_line, 3, 3,0,0);
        title_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
        //
        //
        View line1 = (View) rootV.findViewById(R.id.tutorial_btn_line1);
        // The four divider lines between toolbar buttons are 2 wide and take the same margins: 10
        // on each side, 5 on top and 3 below.
        ViewUtil.setWidth(line1, 2);
        ViewUtil.setMargins(line1, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_TOP, TUTORIAL_BTN_LINE_MARGIN_BOTTOM);
        line1.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_line));
        //
        View line2 = (View) rootV.findViewById(R.id.tutorial_btn_line2);
        ViewUtil.setWidth(line2, 2);
        ViewUtil.setMargins(line2, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_TOP, TUTORIAL_BTN_LINE_MARGIN_BOTTOM);
        line2.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_line));
        //
        View line3 = (View) rootV.findViewById(R.id.tutorial_btn_line3);
        ViewUtil.setWidth(line3, 2);
        ViewUtil.setMargins(line3, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_TOP, TUTORIAL_BTN_LINE_MARGIN_BOTTOM);
        line3.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_line));
        //
        View line4 = (View) rootV.findViewById(R.id.tutorial_btn_line4);
        ViewUtil.setWidth(line4, 2);
        ViewUtil.setMargins(line4, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_W, TUTORIAL_BTN_LINE_MARGIN_TOP, TUTORIAL_BTN_LINE_MARGIN_BOTTOM);
        line4.setBackgroundDrawable(getResources().getDrawable(R.drawable.help_btn_line));
        //
        ///////////////////////////////////////////////////////////////////
        //
        m_WebLayout = (FrameLayout) rootV.findViewById(R.id.tutorialWebviewLayout);
        m_WebLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_contents_bg));
        // The web area is 950 wide. Together with the margins of 13 and 12 below, it spans 975 of
        // the panel's 990 width.
        ViewUtil.setSize(m_WebLayout, TURORIAL_WEBVIEW_WIDTH, TURORIAL_WEBVIEW_HEIGHT);
        ViewUtil.setMargins(m_WebLayout, 13, 0, 12, 0);
    	m_Web = (WebView) rootV.findViewById(R.id.tutorialWebview);
        // JavaScript is enabled so tutorial pages can run scripts; their alert and confirm calls
        // reach the chrome client below.
        m_Web.getSettings().setJavaScriptEnabled(true);
        m_Web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        
        
        // Shows page alerts as native dialogs on the main activity. Returning true tells the
        // WebView the dialog is handled, and the page waits until result.confirm is called.
        // setCancelable(false) means only the button can close it, so the result is always
        // answered.
        m_Web.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result ) {
                      new AlertDialog.Builder(App.getInstance().getMainStartActivity())
                          .setTitle(const_.S4(9953))
                          .setMessage(message)
                          .setPositiveButton(android.R.string.ok, 
                                  new AlertDialog.OnClickListener(){
                                  public void onClick(DialogInterface dialog, int which) {
                                      result.confirm();
                                  }
                          })
                          .setCancelable(false)
                          .create()
                          .show();
                      return true;
                }
            
                // Same approach for confirm: OK calls result.confirm and Cancel calls
                // result.cancel. Because the dialog cannot be cancelled otherwise, the page's
                // confirm call always gets one of the two answers.
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                      new AlertDialog.Builder(App.getInstance().getMainStartActivity())
                          .setTitle(const_.S4(9954))
                          .setMessage(message)
                          .setPositiveButton(android.R.string.ok,
                              new AlertDialog.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int which) {
                                      result.confirm();
                                  }
                              })
                          .setNegativeButton(android.R.string.cancel,
                              new AlertDialog.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int which) {
                                      result.cancel();
                                  }
                              })
                          .setCancelable(false)
                          .create()
                          .show();
                      return true;
                }
            });
    	
        
    	@SuppressWarnings("deprecation")
		WebViewClient webview = new WebViewClient () {
    		
    		    
                @Override
                public void onPageFinished(WebView view, String url) {
                      // Dismisses the dialog only if it is still showing, then clears the field so
                      // the next onPageStarted creates a new one.
                      if (progressDialog != null) {
                              if (progressDialog.isShowing() == true) {
                                      progressDialog.dismiss();
                              }
                              progressDialog = null;
                      }
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                   // Only one dialog exists at a time. It is created on the main activity because
                   // this callback gets no activity of its own.
                   if (progressDialog == null) {
                      progressDialog = new ProgressDialog(
                            App.getInstance().getMainStartActivity());
                      progressDialog.setMessage(const_.S4(9955));
                      progressDialog.show();
                   }
                }
                
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                      // Errors get the default handling only. The progress dialog is still cleared
                      // when onPageFinished fires for the failed load.
                      super.onReceivedError(view, errorCode, description, failingUrl);
                }
                    
    	};
    	
    	// Set after the chrome client. setFinalize later clears this client, so neither page
    	// callback runs after finalization.
    	m_Web.setWebViewClient(webview); 

    	View tutoController = (View) rootV.findViewById(R.id.tutorialView);
    	tutoController.setBackgroundDrawable(DrawableFactory.createDrawable(24));
        
    }
    
    
    private String URLMerge(String URL1, String URL2)
    {
        return URL1 + ViewUtil.encode(App.getInstance().getMainStartActivity().getUserInfo().userId) + URL2;
    }
    
    // urlMerge 암호화 
    
    private String URLMergeAES(String URL1, String URL2) {
    	//
		String passenc = ViewUtil.getPassword();
		// Builds a token from the stored password and the user id, joined by a constant separator,
		// and AES-encrypts it with a key from const_. The password alone is encrypted with the
		// same key and stored as a cookie for the domain that App.ET picks, with time 180. Because
		// setCookie runs inside this call, the cookie is written and synced before the caller
		// passes the result to loadUrl, and the call blocks for the sleeps in setCookie.
		String userid = App.getInstance().getUserInfo().userId;
		String tmpstr = passenc + const_.S4(9978) +  userid;
		String aeskey = const_.S4(9979);
		String easc = ViewUtil.encryptAES(aeskey, tmpstr);	
		
		String strDonmain = App.ET ? const_.S4(9980) : const_.S4(9981);
		String strEncPass = ViewUtil.encryptAES(aeskey, passenc);
		setCookie(const_.S4(9982),strEncPass,strDonmain,180);
	    
		// The result is URL1, then the encrypted token, then URL2. Both callers pass an empty
		// URL2, so the token ends the address.
		return URL1 + ViewUtil.encryptAES(aeskey, tmpstr) + URL2;
    }
}
