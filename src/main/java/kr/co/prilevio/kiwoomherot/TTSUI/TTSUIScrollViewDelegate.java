/*
 * Callback pair a scroll view uses to report scrolling and its end.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.view.View;

public interface TTSUIScrollViewDelegate {

	void scrollViewDidEndScroll(View scrollView);
	void scrollViewDidScroll(View scrollView);
}
