/*
 * Hosts a web view, eIljiChart, that shows a chart page for the current stock code. loadSubviews
 * inflates the view and registers this controller with the main activity. When loading finishes in
 * state 3, the stock code is read and loadWebInfo runs: it encrypts the token, user id and code
 * into the URL, stores the encrypted token as a cookie, and then loads the page.
 * onSecurityKeypadResult decrypts secure keypad results and can load a given URL into the same
 * view.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import com.softsecurity.transkey.TransKeyCipher;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIAccount;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWebTranskeyView;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.ViewUtil;

public class Theme_V_IljiChart extends TTSUIChildViewController {

  public LayoutInflater vi;
  public View iljiView;

  public SUIWebTranskeyView eIljiChart;

  public final String ILJICHART_URL_REAL;
  public final String ILJICHART_URL_TEST;
  public AccountManager mAccountManager;
  public MainStartActivity.HoneycombHandler mHoneycombHandler;
  public String mStringCode;
  public SUIAccount m_accountCtrl;

  public Theme_V_IljiChart(int x, int y, int width, int height) {
    super(x, y, width, height);
    ILJICHART_URL_REAL = const_.S4(10941);
    ILJICHART_URL_TEST = const_.S4(10942);
  }

  public Theme_V_IljiChart(CGRect rcFrame) {
    super(rcFrame);
    ILJICHART_URL_REAL = const_.S4(10943);
    ILJICHART_URL_TEST = const_.S4(10944);
  }

  @Override
  public void onMessage(Message _msg) {
    if (!IsCertLoginMode()) {
      CheckAndShowCertBlockView();
    } else {
      HideCertBlockView();
    }

    switch (_msg.what) {

    }
  }

  @Override
  public void loadSubviews() {
    mStringCode = const_.S4(10952);
    mContentView = new LinearLayout(getContext());
    mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    vi = null;
    iljiView = null;
    eIljiChart = null;

    vi = (LayoutInflater) getContext().getSystemService(const_.S4(10953));
    iljiView = (LinearLayout) vi.inflate(R.layout.v_iljichart_webtrans, null);
    eIljiChart = (SUIWebTranskeyView) iljiView.findViewById(R.id.iljichart_webtrans_view_layout);
    eIljiChart.setBackgroundColor(App.getInstance().getThemeManager().getColor(Res.color.sv_cp_news_content_bg));

    mContentView.setBackgroundColor(getResources().getColor(R.color.gray));

    mContentView.addView(iljiView);

    App.getInstance().getMainStartActivity().setV_IljiChart(this);

    super.loadSubviews();
  }

  @Override
  public void onLoadSubviewsFinish() {
    super.onLoadSubviewsFinish();
    // Nothing below runs unless m_nState is 3, including the cert block check.
    if (m_nState != 3)
      return;

    // 종목코드 요청
    mStringCode = App.getInstance().getHyunjongmokManager().getJongmokCode();

    // The page loads only when the code is non-empty and differs from the stored constant string;
    // otherwise the web view keeps its current page.
    if (mStringCode.length() > 0 && !mStringCode.equals(const_.S4(10954))) {
      loadWebInfo();
    }

    if (!IsCertLoginMode()) {
      CheckAndShowCertBlockView();
    } else {
      HideCertBlockView();
    }
  }

  /**
   * 웹 페이지 URL 생성 및 로드
   */
  private void loadWebInfo() {

    // 인증정보 암호화처리
    String strObtainedToken = ViewUtil.getToken();
    String strUserId = App.getInstance().getUserInfo().userId;
    String strSeparator = const_.S4(10945);
    String strAppCode = null;

    // 세션값(토큰) / 사용자ID / 앱코드(로그인인증 토큰인경우; 값 없음) / 종목코드
    String strCallParam = null;
    // The token, user id, app code and stock code are joined in that order by strSeparator. The
    // whole string then goes through ViewUtil.encrypt with readyStr before being appended to the
    // URL.
    strCallParam = strObtainedToken + strSeparator + strUserId + strSeparator + strAppCode + strSeparator + mStringCode;

    String readyStr = const_.S4(10946);

    // 암호화 처리부분
    strCallParam = ViewUtil.encrypt(readyStr, strCallParam);

    // The token alone is encrypted a second time for the cookie value, while the URL carries the
    // full encrypted parameter string.
    String strObtained = ViewUtil.encrypt(readyStr, strObtainedToken); // 토큰키

    // 서버 설정값 처리(운영/개발 설정.)
    String iljiStrUrl = null;
    String iljiCookieDomain = null;
    // App.ET selects which pair of URL prefix and cookie domain is used; both branches append the
    // same encrypted parameter.
    if (!App.ET) {
      iljiStrUrl = const_.S4(10947) + strCallParam;
      iljiCookieDomain = const_.S4(10948);
    } else {
      iljiStrUrl = const_.S4(10949) + strCallParam;
      iljiCookieDomain = const_.S4(10950);
    }

    // 쿠키처리
    setCookie(const_.S4(10951), strObtained, iljiCookieDomain, 21600);

    eIljiChart.setURL(iljiStrUrl);
  }

  /**
   * 쿠키설정
   * 
   * @param _strName 쿠키명
   * @param _strValue 쿠키값
   * @param _strDomain 도매인
   * @param _nTime 쿠키 보관시간
   */
  public void setCookie(String _strName, String _strValue, String _strDomain, int _nTime) {
    // Clears expired cookies and every session cookie in the shared WebView cookie store, not just
    // this page's. It then sets one cookie for _strDomain built from the name, value, domain and
    // _nTime, syncing after each stage.
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.removeExpiredCookie();
    cookieManager.removeSessionCookie();
    CookieSyncManager.getInstance().sync();

    try {
      // Each pause follows a sync and blocks the calling thread, for 300 ms here and 500 ms after
      // the cookie is set.
      Thread.sleep(300);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // 쿠키셋팅
    cookieManager.setCookie(_strDomain, _strName + const_.S4(10959) + _strValue + const_.S4(10960) + _strDomain + const_.S4(10961) + _nTime
                    + const_.S4(10962));

    CookieSyncManager.getInstance().sync();

    try {
      Thread.sleep(500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void unLoadSubViews() {

    // After this runs, request code 2019 in onSecurityKeypadResult has no view to load into until
    // loadSubviews runs again.
    mStringCode = null;

    eIljiChart = null;

    super.unLoadSubViews();
  }

  public void onSecurityKeypadResult(int requestCode, int resultCode, Intent intent, String strJs) {

    String key = null;
    String cipherData = null;
    byte[] secureKey = null;
    int dataLen = 0;
    TransKeyCipher transKeyCipher = null;
    String strResultPlain = null;

    if (intent == null) {
      return;
    }

    // Only a non-cancelled result is decrypted; for a cancelled result, only the key extra is
    // read.
    if (resultCode == Activity.RESULT_CANCELED) {
      key = intent.getStringExtra(const_.S4(10955));
    } else {

      cipherData = intent.getStringExtra(const_.S4(10956));
      secureKey = intent.getByteArrayExtra(const_.S4(10957));
      dataLen = intent.getIntExtra(const_.S4(10958), 0);

      try {

        transKeyCipher = new TransKeyCipher("SEED");
        /** 복호화를 위해 키패드를 통해 설정된 SecureKey를 설정 */
        transKeyCipher.setSecureKey(secureKey);

        /** 복호화 된 데이터를 얻기 위해 decData 데이터를 파라미터로 입력 */
        /** decData 데이터 사이즈는 dataLen 값만큼 */
        byte[] decData = new byte[dataLen];
        boolean rtn = transKeyCipher.getDecryptCipherData(cipherData, decData);
        if (rtn) {
          strResultPlain = new String(decData);

          // Request code 2019 loads strJs into the web view, and other codes take no action here.
          switch (requestCode) {
          case 2019:
            eIljiChart.setURL(strJs);
            break;
          }

        } else {
          // invalid decData
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

}
