/*
 * Hosts the info container as the paged content of a horizontal scroll view and turns each
 * finished scroll into a page change. initWithContext makes the view its own delegate and enables
 * paging without indicators; initInfoViewContainer must then run to create the four-page-wide
 * container and set the content size. When a scroll ends, the offset is rounded to a page, passed
 * to the container's onPageScrolled and mirrored on the cover's indicator dots.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kr.co.prilevio.kiwoomherot.TTSUI.CGPoint;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIHorizontalScrollView;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIScrollViewDelegate;

public class Theme_S_InfoView_HScroll extends TTSUIHorizontalScrollView implements TTSUIScrollViewDelegate 
{
	public static final int nViewCnt = 4;
	public Theme_S_InfoView_Container m_infoView;
	public int m_nPageWidth;
	/**
	 * Offset at the last handled scroll end; it starts at 0, so a scroll that settles back on the
	 * first page before any move is ignored.
	 */
	public float m_fX;
	
	public Theme_S_InfoView_HScroll(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	@Override
	public void initWithContext(Context context, CGRect rcFrame)
	{
		super.initWithContext(context, rcFrame);
		
		setDelegate(this);
		setScrollEnabled(true);
		setPagingEnabled(true);
		setBounces(true);
		setDirectionalLockEnabled(true);
		setShowsHorizontalScrollIndicator(false);
		setShowsVerticalScrollIndicator(false);
		m_bEnableOuterSet = false;
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void initInfoViewContainer(int nPageWidth, int nPageHeight)
	{
		m_nPageWidth = nPageWidth;
		
		// Only the first call creates the container; later calls just update the page width used
		// for rounding.
		if(m_infoView==null)
		{
			// create infoview and add to scroll view.
			m_infoView = new Theme_S_InfoView_Container(0, 0, nPageWidth*Theme_S_InfoView_HScroll.nViewCnt, nPageHeight);
			addSubview(m_infoView);
			
			this.setContentSize(m_infoView.getFrame().size);
			this.setContentOffset(CGPoint.Make(0.0f, 0.0f), false);
		}
	}
	
	public void unLoadSubViews()
	{
		if(m_infoView!=null)
		{
			m_infoView.unLoadSubViews();
			m_infoView.removeFromSuperview();
			m_infoView = null;
		}
	}
	
	@Override
	public void dealloc()
	{
		unLoadSubViews();
		super.dealloc();
	}
	
	@Override
	public void scrollViewDidScroll(View pScrollView){}

	@Override
	public void scrollViewDidEndScroll(View pScrollView)
	{
		CGPoint ptOffset = this.getContentOffset();
		if(ptOffset.x==m_fX)
		{
			return;
		}
		
		m_fX = ptOffset.x;
		// Rounds to the nearest page: offset 700 with 360-wide pages gives 1.94 + 0.5, truncated
		// to 2.
		int nPage =(int)(ptOffset.x/m_nPageWidth + 0.5f);
		m_infoView.onPageScrolled(nPage);
		Theme_S_InfoView_View_Cover.instance.setIndicator(nPage);
	}
}
