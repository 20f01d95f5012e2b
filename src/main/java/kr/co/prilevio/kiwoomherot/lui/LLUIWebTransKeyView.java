/*
 * Hosts a full-size WebView with JavaScript enabled and connects it to native screens. A
 * WebViewClient sends URLs with certain prefixes to Android intents instead of loading them, and a
 * WebChromeClient turns JavaScript alert and confirm into native dialogs and shows a loading
 * dialog. A JavaScript bridge lets the page open the TransKeyActivity keypad. Both clients and the
 * keypad launch use the main start activity from App: onPageFinished sets its isAfterCert flag,
 * which gates the loading dialog, and that activity starts the keypad and receives its result.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.softsecurity.transkey.TransKeyActivity;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Subviews.Common.JavascriptCallback;
import kr.co.prilevio.kiwoomherot.proto.App;

public class LLUIWebTransKeyView extends android.widget.LinearLayout implements View.OnClickListener
{
	public Context			m_conText;
	public WebView        m_webView;
	public ProgressDialog m_progressDialog;
	public LinearLayout	m_btnView;

    public kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton		m_btnBackward;
    public kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton		m_btnForward;
    public kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton		m_btnRefresh;
	/**
	 * Created while the constructor runs, so it posts to the looper of the thread that built the
	 * view; setKey uses it to leave the JavaScript bridge thread.
	 */
	public final Handler handler = new Handler();
	public boolean useDailog	= false;
	
	public LLUIWebTransKeyView(android.content.Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.m_conText = context;

		// Must run first, because everything below configures the WebView that createControl
		// creates.
		createControl();

		if( this.m_webView == null ){
			return;
		}
		
        this.m_webView.getSettings().setJavaScriptEnabled(true);
        this.m_webView.setHorizontalScrollBarEnabled(false);
        this.m_webView.setVerticalScrollBarEnabled(false);
		
        this.m_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            	// Until a page has finished loading once, onProgressChanged returns early and
            	// shows no loading dialog.
            	App.getInstance().getMainStartActivity().isAfterCert = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The MIME type is looked up from the URL's file extension and is used only by the
                // first branch, as the intent's data type; it is null when the extension is
                // unknown.
                String fileExt = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);

                if (url.startsWith(const_.S5(12208))) {
                    Intent intent = new Intent(const_.S5(12209));
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, mimeType);

                    m_conText.startActivity(intent);

                    // Returning true tells the WebView the URL was handled here and must not be
                    // loaded; the false at the end lets the WebView load it normally.
                    return true;
                } else if (url.startsWith(const_.S5(12210))) {
                    Uri  uri         = Uri.parse(url);
                    Intent myIntent = new Intent(const_.S5(12211), uri);
                    view.getContext().startActivity(myIntent);

                    return true;
                } else if (url.startsWith(const_.S5(12212))) {
                    // The matched pattern is removed from the URL with a regex replace before the
                    // URL is parsed into the intent's Uri.
                    Uri  uri         = Uri.parse(url.replaceAll(const_.S5(12213), ""));
                    Intent myIntent = new Intent(const_.S5(12214), uri);
                    view.getContext().startActivity(myIntent);

                    return true;
                }

                return false;
            }
        });
		
		// The page can call only methods marked @JavascriptInterface, so setKey is reachable from
		// the page and registerComplete is not.
		this.m_webView.addJavascriptInterface(new MTranskeyBridge(), const_.S5(12231));
		
		this.m_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result){
				new AlertDialog.Builder(getContext())
				.setTitle(const_.S5(12215))
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The JsResult must be confirmed or cancelled before the page's
								// script can continue; setCancelable(false) ensures that one of
								// the buttons resolves it.
								result.confirm();
							}
						})
						.setCancelable(false)
						.create()
						.show();

				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

				new AlertDialog.Builder(getContext())
				.setTitle(const_.S5(12216))
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Cancelling makes the page's confirm() call return false.
										result.cancel();
									}
								})
								.setCancelable(false)
								.create()
								.show();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {

				if(!App.getInstance().getMainStartActivity().isAfterCert) {
					return;
				}

				// The dialog is created on the first progress report after isAfterCert is set, and
				// reused for later reports of the same load.
				if(m_progressDialog == null)
				{
					m_progressDialog = new ProgressDialog(getContext());
					m_progressDialog.setMessage(const_.S5(12217));
					m_progressDialog.show();
				}

				// At 100 the dialog is dismissed and cleared, so the next load creates a new one;
				// if the first report is already 100, the dialog is shown and closed at once.
				if(progress == 100) {
					m_progressDialog.dismiss();
					m_progressDialog = null;
				}
			}
		});

		this.m_webView.requestFocus();

	}
	
	private void createControl()
	{
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);

        this.m_webView = new WebView(this.getContext());
        this.addView(this.m_webView);
	}

	public void clearHistory(){
		this.m_webView.clearHistory();
	}
	
	public void clearTitleBtnArea(){
		this.m_btnView.setVisibility(View.GONE);
	}
	
	/**
	 * Returns true when removing every match of the pattern leaves nothing, so an empty string
	 * also counts.
	 */
	private boolean isNumeric(String s){
		return s.replaceAll(const_.S5(12232), "").equals("") ? true : false;
	}

	@Override
	public void onClick(View v)
	{

	}
	
	/**
	 * Clears expired and session cookies before adding the new one; the two sleeps block the
	 * calling thread for about 500 ms in total, and an interrupt is only logged.
	 */
	public void setCookie(String _strName, String _strValue, String _strDomain, int _nTime){
		CookieManager cookieManager = CookieManager.getInstance();
		
		cookieManager.setAcceptCookie(true);
		cookieManager.removeExpiredCookie();
		cookieManager.removeSessionCookie();
		CookieSyncManager.getInstance().sync();
		
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// The cookie string joins name, value, domain and the time value with fixed separators,
		// and is stored with the domain used as its URL.
		String val = _strName + const_.S5(12251) + _strValue + const_.S5(12252) + _strDomain + const_.S5(12253) + _nTime + const_.S5(12254);
		cookieManager.setCookie(_strDomain,  val);
		
		CookieSyncManager.getInstance().sync();

		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public WebView getWebview(){
		return this.m_webView;
	}
	
	public void setPassetWetPasswodURL(String tmp){
		this.m_webView.loadUrl(tmp);
	}
	
	public void setReloadURL(){
		this.m_webView.reload();
	}
	
	public void setTLoadURL(){
		m_webView.loadUrl(const_.S5(12255));
	}
	
	public void setURL(String _url){
		this.m_webView.loadUrl(_url);
	}

	public void showTransKey(int keyPadType, int textType, String label, int maxLength, String key)
	{
		// Starts the keypad from the main start activity with request code TK_REQUESTCODE_BUTTON,
		// so the result goes to that activity's onActivityResult and not to this view.
		Intent intent1 = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);

		intent1.putExtra(const_.S5(12256), keyPadType);
		intent1.putExtra(const_.S5(12257), textType);
		intent1.putExtra(const_.S5(12258), label);
		intent1.putExtra(const_.S5(12259), maxLength);
		intent1.putExtra(const_.S5(12260), true);
		intent1.putExtra(const_.S5(12261), 1);
		// The session key is passed as the string's bytes in the platform default charset.
		byte[] sessionkey = key.getBytes();
		intent1.putExtra(const_.S5(12262), sessionkey);

		App.getInstance().getMainStartActivity().startActivityForResult(intent1, TK_REQUESTCODE_BUTTON);
	}
	
	/**
	 * Request code that lets the launching activity recognise the keypad's result.
	 */
	private static final int TK_REQUESTCODE_BUTTON = 2019;
	
	public Intent getIntentParam(int keyPadType, int textType, String label,
			String hint, int maxLength, String maxLengthMessage, int line3Padding, int reduceRate, byte[] secureKey)
	{
		// Only builds the keypad intent; the caller must start it and handle the result.
		Intent intent = new Intent(App.getInstance().getMainStartActivity(), TransKeyActivity.class);
		intent.putExtra(const_.S5(12233), keyPadType);
		intent.putExtra(const_.S5(12234), textType);
		intent.putExtra(const_.S5(12235), label);
		intent.putExtra(const_.S5(12236), false);
		intent.putExtra(const_.S5(12237), maxLength);
		intent.putExtra(const_.S5(12238), maxLengthMessage);
		intent.putExtra(const_.S5(12239), 1);
		intent.putExtra(const_.S5(12240), secureKey);
		intent.putExtra(const_.S5(12241), hint);
		intent.putExtra(const_.S5(12242), 0);
		intent.putExtra(const_.S5(12243), true);

		intent.putExtra(const_.S5(12244), reduceRate);
		intent.putExtra(const_.S5(12245), false);
		intent.putExtra(const_.S5(12246), const_.S5(12247));
		intent.putExtra(const_.S5(12248), line3Padding);
		intent.putExtra(const_.S5(12249), 1);
		intent.putExtra(const_.S5(12250), true);

		return intent;
	}

	public class MTranskeyBridge implements JavascriptCallback
	{
		/**
		 * Private, so only the enclosing view creates the bridge, which it does once in its
		 * constructor.
		 */
		private MTranskeyBridge()
		{
		}

		@Override
		@JavascriptInterface
		public void setKey(final String strKey)
		{
			// The WebView calls this on a background thread; posting to handler runs the parsing
			// and the activity launch on the view's thread.
			handler.post(new Runnable(){
				public void run() {

					// Defaults used when the string omits a field: mode 0, type 2, length 30 and
					// an empty session key.
					int			iMode		= 0;
					int			iType		= 2;
					int			iLength		= 30;
					String		sessionKey	= "";

					if(strKey.length() > 0){
						// The string is split into entries and each entry into a key and a value;
						// entries without a value are skipped.
						String[] array=strKey.split(const_.S5(12218));

						for(int i = 0 ; i < array.length ; i++){
							String[] arrayPair = array[i].split(const_.S5(12219));
							if(arrayPair.length < 2){
								continue;
							}

							if(arrayPair[0].equals(const_.S5(12220)) == true){
								// A session key is accepted only when it is exactly 16 characters
								// long; otherwise the empty default stays.
								if(arrayPair[1].length() == 16){
									sessionKey=arrayPair[1];
								}
							}
							else if(arrayPair[0].equals(const_.S5(12221)) == true){
								// the value is read but not applied; a fixed label is passed below
								String strTitle = arrayPair[1];
							}
							else if(arrayPair[0].equals(const_.S5(12222)) == true){
								// Any value other than the one mapped to 4 gives mode 5.
								if(arrayPair[1].equals(const_.S5(12223)) == true || (arrayPair[1].equals(const_.S5(12224)) == false)){
									iMode = 5;
								}
								else if(arrayPair[1].equals(const_.S5(12224)) == true){
									iMode = 4;
								}
							}
							else if(arrayPair[0].equals(const_.S5(12225)) == true){
								// Three recognised values give types 0, 1 and 2, and any other
								// value gives 0; only an absent field keeps the default 2.
								if(arrayPair[1].equals(const_.S5(12226)) == true){
									iType = 0;
								}
								else if(arrayPair[1].equals(const_.S5(12227)) == true){
									iType = 1;
								}
								else if(arrayPair[1].equals(const_.S5(12228)) == true){
									iType = 2;
								}
								else {
									iType = 0;
								}
							}
							else if(arrayPair[0].equals(const_.S5(12229)) == true){
								if(isNumeric(arrayPair[1])){
									// Numeric lengths from 0 to 16 are used as given and anything
									// else falls back to 16, so "8" gives 8 and "20" gives 16; a
									// non-numeric value keeps 30.
									iLength = ((Integer.parseInt(arrayPair[1])) <= 16 && (Integer.parseInt(arrayPair[1])) >= 0) ? (Integer.parseInt(arrayPair[1])) : 16;
								}
							}
						}
					}

					// The keypad opens even for an empty string, using the defaults.
					showTransKey(iMode, iType, const_.S5(12230), iLength, sessionKey);
				}
			});
		}

		@Override
		public void registerComplete(String strResult)
		{
		}
	}
}
