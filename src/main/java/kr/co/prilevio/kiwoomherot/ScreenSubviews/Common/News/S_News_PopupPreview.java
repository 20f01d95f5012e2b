/*
 * Shows a news preview panel with a title label, a WebView for the article body and a drag button
 * that resizes the host layout. updatePopupPreview converts plain text to HTML with newsHtml
 * before loading it. goneWebView and visibleWebView swap the WebView for a white filler view. Drag
 * events on the height button are forwarded to the S_News_Base registered through
 * setOnNewsPreviewListener, and without that listener dragging has no effect.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.ViewUtil;

public class S_News_PopupPreview extends LinearLayout implements LinearLayout.OnTouchListener {

	public LinearLayout mMainLayout;
	public LUIButton mHeightBtn;
	public LUILabel mTitle;
	public WebView mWebView;
	public View mView;
	
	public S_News_Base	mNewsBase = null;
	public boolean 	mbHeightBtn;
	public int 		btnEventCnt;
	
	public S_News_PopupPreview(Context context) {
		super(context);
		initNews_PopupPreview(context);
	}

	public S_News_PopupPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNews_PopupPreview(context);
	}

	private void initNews_PopupPreview(Context context) {

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(const_.S4(9423));
		li.inflate(R.layout.screensubview_common_news_popuppreview, this);

		mMainLayout = (LinearLayout) findViewById(R.id.screensubview_common_news_popuppreview_layout);
		mMainLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_contents_bg));

		// 높이 조절 버튼 설정
		mHeightBtn = (LUIButton) findViewById(R.id.screensubview_common_news_popuppreview_heightbtn);
		mHeightBtn.setOnTouchListener(this);
		mHeightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_news_height));
		mHeightBtn.setTextColor(Color.WHITE);

		// 타이틀 뷰
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.screensubview_common_news_popuppreview_title_layout);
		ViewUtil.setHeightScaled(titleLayout, 50);

		mTitle = (LUILabel) findViewById(R.id.screensubview_common_news_popuppreview_title);
		mTitle.setTextColor(0xff3d3d69);
		ViewUtil.setTextSizeScaled(mTitle, 18);

		// border horizontal line
		ImageView horizontalBorder = (ImageView) findViewById(R.id.screensubview_common_news_horizontal_line);
		horizontalBorder.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		
		mWebView = (WebView) findViewById(R.id.screensubview_common_news_popuppreview_webview);
		// Keeps the layout params from the inflated XML and only sets 5 px margins on the left,
		// right and bottom.
		final LinearLayout.LayoutParams newsWebViewMagin = (LinearLayout.LayoutParams) mWebView.getLayoutParams(); 
		newsWebViewMagin.rightMargin = 5; 
		newsWebViewMagin.leftMargin = 5;
		newsWebViewMagin.bottomMargin = 5;
		mWebView.setLayoutParams(newsWebViewMagin);
	}

	/**
	 * Text with an <HTML or <html tag found after its first character is returned as it is.
	 * Otherwise each newline becomes <br>, so "a\nb" gives "a<br>b". For provider code "04" the
	 * newline is dropped instead, giving "ab". Any exception, such as a null _text, makes the
	 * method return an empty string.
	 */
	public String newsHtml(String _text, String _providerCode) {
		String result = "";

		try {

			StringBuffer html = new StringBuffer("");

			int nLen = _text.length();

			// html이 아닌 경우 \n를 <br>로 변환
			if (_text.indexOf("<HTML") > 0 || _text.indexOf("<html") > 0) {
				return _text;
			} else {
				for (int i = 0; i < nLen; i++) {
					char cChar = _text.charAt(i);

					if (cChar == '\n') {
						if(_providerCode.equals("04")) {
							html.append("");	
						} 
						else
							html.append("<br>");
					} else {
						html.append(cChar);
					}
				}
			}

			_text = html.toString();
			result = _text;

		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * The mView null check means repeated calls add only one filler view. The filler has weight 1,
	 * so it takes the space the hidden WebView left.
	 */
	public void goneWebView() {
		mWebView.setVisibility(View.GONE);
		if (mView != null)
			return;

		mView = new View(getContext());
		mView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		param.weight = 1;
		mView.setLayoutParams(param);
		mMainLayout.addView(mView);

	}
	
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.screensubview_common_news_popuppreview_heightbtn: 
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				
				if(mNewsBase == null)
					return false;
				
				// Only every third move event resizes the layout, at counts 0, 3, 6 and so on,
				// which throttles resize calls during a drag. The Y value passed is the touch
				// position relative to the button.
				if(btnEventCnt % 3 == 0)
					mNewsBase.setBaseLayoutSize(event.getY());
				
				++btnEventCnt;
				mHeightBtn.setAlpha(0.7f);
				
				break;
				
			// Lifting the finger resets the counter, so the next drag resizes on its very first
			// move event, and restores full opacity.
			case MotionEvent.ACTION_UP:
				btnEventCnt = 0;
				mHeightBtn.setAlpha(1.0f);
				
				break;
				
			}
			break;

		default:
			break;

		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;
	}

	public void setOnNewsPreviewListener(S_News_Base _newsBase) {
		mNewsBase = _newsBase;
	}

	/**
	 * Removes the filler that goneWebView added and clears mView, so a later goneWebView call can
	 * add a new filler.
	 */
	public void visibleWebView() {
		mWebView.setVisibility(View.VISIBLE);
		if (mView != null) {
			mMainLayout.removeView(mView);
			mView = null;			
		}

	}
	
	public void updatePopupPreview(String _title, String _data, String _providerCode) {
		// If any argument is null, the title and the web content are both cleared instead of
		// partly updated.
		if(_title == null || _data == null || _providerCode == null) {
			mTitle.setText("");
			mWebView.loadData("", "", "");			
		}
		else {
			mTitle.setText(const_.S4(9424) + _title);
			_data = newsHtml(_data, _providerCode);
			mWebView.loadDataWithBaseURL(const_.S4(9425), _data, const_.S4(9426), const_.S4(9427), null);
		}
	}
}
