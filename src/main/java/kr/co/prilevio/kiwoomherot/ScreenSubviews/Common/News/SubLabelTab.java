/*
 * Holds the view ids of one setting row: its radio group, its on button and its off button.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

public class SubLabelTab {

	public int mTabId;
	public int mOnBtnId;
	public int mOffBtnId;


	public SubLabelTab(int _tap,int _onbtn,int _offbtn)
	{
		mTabId = _tap;
		mOnBtnId = _onbtn;
		mOffBtnId = _offbtn;
	}


	public int getTab()
	{
		return mTabId;
	}


	public int getOnBtn()
	{
		return mOnBtnId;
	}

	public int getOffBtn()
	{
		return mOffBtnId;
	}
}
