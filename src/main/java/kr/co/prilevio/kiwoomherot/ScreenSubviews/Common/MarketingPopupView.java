/*
 * Builds one popup card: a white frame, scaled from the given design size and centred in its
 * parent, holding a WebView that fills it and loads the URL. An X button sits at the top right.
 * Tapping it passes the construction index to the listener, so one listener can tell several
 * popups apart. The card never removes itself.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import unnamed.ScreenScale;

/**
 * 마케팅 팝업 한 장. MarketingPopup이 받은 크기(설계 좌표)로 화면 가운데에 놓이고, URL의 페이지를 보여 주며,
 * 닫기 버튼을 누르면 생성 때 받은 순번으로 리스너에 알린다.
 */
public class MarketingPopupView extends FrameLayout {

	public interface OnCloseButtonClickListener {
		public void onCloseButtonClick(int _index);
	}

	public int m_nIndex;
	public OnCloseButtonClickListener m_listener;
	public WebView m_webView;
	public Button m_closeButton;

	public MarketingPopupView(Context context, int _index, OnCloseButtonClickListener _listener, int _nWidth, int _nHeight, String _strURL) {
		super(context);
		m_nIndex = _index;
		m_listener = _listener;

		setLayoutParams(new FrameLayout.LayoutParams(ScreenScale.toScaledX(_nWidth), ScreenScale.toScaledY(_nHeight), Gravity.CENTER));
		setBackgroundColor(Color.WHITE);

		m_webView = new WebView(context);
		m_webView.loadUrl(_strURL);
		addView(m_webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		m_closeButton = new Button(context);
		m_closeButton.setText("X");
		m_closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener, the tap is consumed and nothing happens.
				if (m_listener != null) {
					m_listener.onCloseButtonClick(m_nIndex);
				}
			}
		});
		// This is added after the WebView, so it is drawn above the page and stays tappable.
		addView(m_closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}
}
