/*
 * Subclasses LLUIWebTransKeyView, adding a set of web view type codes and a setLoadURL method that
 * calls the inherited setTLoadURL.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;

import java.io.UnsupportedEncodingException;

import kr.co.prilevio.kiwoomherot.lui.LLUIWebTransKeyView;

public class SUIWebTranskeyView extends LLUIWebTransKeyView {

	/**
	 * Type codes numbered 1 to 7, each labelled by its trailing comment.
	 */
	public static final int WEBVIEW_TYPE_FUND = 1;	/*펀드*/
	public static final int WEBVIEW_TYPE_FUNDMAEMAE = 2;	/*펀드매매*/
	public static final int WEBVIEW_TYPE_AUTOTRANSFER = 3;	/*자동이체*/
	public static final int WEBVIEW_TYPE_JUMUNNAEYEOK = 4;	/*주문내역*/
	public static final int WEBVIEW_TYPE_ELS = 5; 	/*ELS*/
	public static final int WEBVIEW_TYPE_NOTICE = 6; 	/*공지사항*/
	public static final int WEBVIEW_TYPE_TRANSKEY = 7;	/*TRANSKEY*/
	
	public SUIWebTranskeyView(Context context, AttributeSet attrs)
			throws UnsupportedEncodingException {
		super(context, attrs);
	}
	
	/**
	 * Like the other constructor, this one declares UnsupportedEncodingException, so callers must
	 * handle it.
	 */
	public SUIWebTranskeyView(Context context, AttributeSet attrs, int defStyle)
			throws UnsupportedEncodingException {
		super(context, attrs);
	}
	
	public void setLoadURL() {
		setTLoadURL();
	}

}
