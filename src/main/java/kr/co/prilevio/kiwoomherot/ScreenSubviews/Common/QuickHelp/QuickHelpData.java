/*
 * Looks up quick-help entries in the static tables of TTSUIQuickHelpStaticVars: the view ID picks
 * per-view rows (article count, article ID list, view name) and an article ID picks per-article
 * entries (display name, HTML file name). It holds no table data itself, so an ID outside a
 * table's range throws ArrayIndexOutOfBoundsException.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.QuickHelp;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIQuickHelpStaticVars;

public class QuickHelpData {
	public int m_viewID;
	public int m_selectedArticleID;

	public QuickHelpData(int _viewID) {
		m_viewID = -1;
		// Stays -1 until setSelectedArticleID is called.
		m_selectedArticleID = -1;
		m_viewID = _viewID;
	}
	
	public int getArticleCount() {
		return TTSUIQuickHelpStaticVars._qhArticleCnt[m_viewID];
	}
	
	public String getArticleHtmlName(int _qhArticleID) {
		return TTSUIQuickHelpStaticVars._qhArticleHtmlName[_qhArticleID];
	}
	
	public int[] getArticleList() {
		return TTSUIQuickHelpStaticVars._qhArticle[m_viewID];
	}
	
	public String getArticleName(int _qhArticleID) {
		return TTSUIQuickHelpStaticVars._qhArticleName[_qhArticleID];
	}
	
	public int getSelectedArticleID() {
		return m_selectedArticleID;
	}
	
	public String getTitleName() {
		return TTSUIQuickHelpStaticVars._qhViewName[m_viewID];
	}
	
	public String getURLPrefix() {
		return const_.S4(9447);
	}
	
	public int getViewID() {
		return m_viewID;
	}
	
	public void setSelectedArticleID(int _qhArticleID) {
		m_selectedArticleID = _qhArticleID;
	}
}
