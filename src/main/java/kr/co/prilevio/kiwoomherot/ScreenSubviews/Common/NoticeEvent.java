/*
 * Shows a full-screen notice overlay that adds itself to the main activity's frame as soon as it
 * is constructed. It builds a title bar with a close button and loads a fixed URL into a WebView
 * with JavaScript enabled. While a page loads, a progress dialog is shown and then dismissed by
 * the WebViewClient. The close button tears down the WebView and then hands this view to the close
 * listener, which decides what happens to it next.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class NoticeEvent extends LinearLayout implements View.OnClickListener {

    public SettingBaseView.OnViewCloseListener m_viewCloseListener = null;
    public WebView mWeb;
    public ProgressDialog mProgressDialog;

    public NoticeEvent(Context context, SettingBaseView.OnViewCloseListener _viewCloseListener) {
        super(context);

        m_viewCloseListener = _viewCloseListener;

        init();
    }

    private void init() {
        // Constructing the view is enough to display it, because it attaches itself here before
        // inflating its content. The main activity's frame must already exist.
        App.getInstance().getMainStartActivity().getMainFrame().addView(this, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(9442));
        View view = inflater.inflate(R.layout.screensubview_common_notice_event, this, true);

        // A null click listener still makes the overlay clickable, so touches do not fall through.
        // 0x40000000 is black at about 25% opacity.
        this.setOnClickListener(null);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(TTSUIViewSize.VS_POS_X, TTSUIViewSize.VS_MARGIN_TOP, TTSUIViewSize.VS_MARGIN_RIGHT, TTSUIViewSize.VS_MARGIN_BOTTOM);
        this.setBackgroundColor(0x40000000);

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setPadding(ScreenScale.toScaledX(20), 0, 0, 0);
        title.setBackgroundResource(R.drawable.notice_title);
        title.setTextColor(0xFFFFFFFF);
        ViewUtil.setTextSize(title, 24);
        title.setText(const_.S4(9443));

        View btn = view.findViewById(R.id.closeBtn);
        btn.setBackgroundResource(R.drawable.shared_notice_close);
        btn.setOnClickListener(this);

        FrameLayout mWebBg = (FrameLayout)findViewById(R.id.webBg);
        mWebBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.shared_notice_bg));
        mWeb = (WebView)view.findViewById(R.id.Web);

        mWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null check keeps repeated page starts, such as redirects, from stacking
                // dialogs. Only one dialog exists until a page finishes.
                if(mProgressDialog == null){
                    mProgressDialog = new ProgressDialog(App.getInstance().getMainStartActivity());
                    mProgressDialog.setMessage(const_.S4(9441));
                    mProgressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(mProgressDialog != null){
                    if(mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // Dropping the reference lets the next onPageStarted create a fresh dialog.
                    mProgressDialog = null;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors use the default handling only. The dialog stays up until onPageFinished
                // runs.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });

        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWeb.requestFocus();
        mWeb.loadUrl(const_.S4(9444));
    }

    private void remove(){
        if(mWeb != null){
            // Detaching the client first stops loading callbacks from touching the dialog during
            // teardown. The view is then stopped, removed from its parent and destroyed. Because
            // mWeb is nulled, a second call skips the WebView steps.
            mWeb.setWebViewClient(null);
            mWeb.stopLoading();
            mWeb.removeAllViews();
            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
        }
        mProgressDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                // With a null listener the close button does nothing, and the WebView stays
                // loaded.
                if (m_viewCloseListener != null) {
                    remove();
                    m_viewCloseListener.viewClose(this);
                }
                break;
        }
    }

}
