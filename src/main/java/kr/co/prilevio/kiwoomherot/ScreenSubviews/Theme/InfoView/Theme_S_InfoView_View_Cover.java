/*
 * Draws the row of four page-indicator dots over the info pages and lights the one for the current
 * page. initWithContext records the view in the static instance, inflates the infoview_cover
 * layout into itself, then sizes and places each dot and lights dot 0. The scroller's
 * end-of-scroll handler calls setIndicator through that static instance, and release clears it
 * only if it still points at this view.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

public class Theme_S_InfoView_View_Cover extends Theme_S_InfoView_View_Base 
{
	static public Theme_S_InfoView_View_Cover instance;
	public final int NumberOfChildView = 4;
	public ImageView[] m_ivChildIndicator;
	
	public Theme_S_InfoView_View_Cover(int x, int y, int w, int h) 
	{
		super(x, y, w, h);
	}
	
	public Theme_S_InfoView_View_Cover(Context context, AttributeSet attrs) 
	{
		super(0, 0, -1, -1);
	}
	
	@Override
	public void initWithContext(Context context, CGRect rcFrame)
	{
		super.initWithContext(context, rcFrame);
		
		instance = this;
		m_ivChildIndicator = new ImageView[NumberOfChildView];
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( const_.S4(10009) );
		try
		{
			// If inflation fails the error is only printed and the dot slots stay null; every loop
			// below skips null slots.
			initializeView((FrameLayout) inflater.inflate(R.layout.infoview_cover, this, true));
		}
		catch(InflateException e)
		{
			e.printStackTrace();
		}
	}
	
	private void initializeView(View _view)
	{
		m_ivChildIndicator[0] = (ImageView)_view.findViewById(R.id.infoview_cover_newsjisu);
		m_ivChildIndicator[1] = (ImageView)_view.findViewById(R.id.infoview_cover_georaewon);
		m_ivChildIndicator[2] = (ImageView)_view.findViewById(R.id.infoview_cover_chegyul);
		m_ivChildIndicator[3] = (ImageView)_view.findViewById(R.id.infoview_cover_tujaja);
		
		for(int i=0;i<NumberOfChildView;++i)
		{
			if(m_ivChildIndicator[i]==null)
			{
				continue;
			}
			FrameLayout.LayoutParams params;
			params = (FrameLayout.LayoutParams) m_ivChildIndicator[i].getLayoutParams();
			// Dots are 8 by 8 scaled units, 145 down, with left margins of 165 plus 18 times i:
			// 165, 183, 201 and 219.
			params.width = ScreenScale.toScaledX(8);
			params.height = ScreenScale.toScaledY(8);
			params.topMargin = ScreenScale.toScaledY(145);
			params.leftMargin = ScreenScale.toScaledX(162+3+i*18);
		}
		
		setIndicator(0);
	}
	
	/**
	 * Any page number outside 0 to 3 turns every dot off.
	 */
	public void setIndicator(int a_nPage)
	{
		ThemeManager themeMgr = App.getInstance().getThemeManager();
		for(int i=0;i<NumberOfChildView;++i)
		{
			if(m_ivChildIndicator[i]==null)
			{
				continue;
			}
			
			// theme drawable for the current page's indicator, another for the rest
			m_ivChildIndicator[i].setBackgroundDrawable(a_nPage==i?themeMgr.getDrawable(Res.drawable.choogainfo_pagemark_on):themeMgr.getDrawable(Res.drawable.choogainfo_pagemark_off));
		}
	}
	
	@Override
	public void release()
	{
		// Another cover may have replaced the static instance since; clearing it only when it is
		// this keeps the newer one reachable.
		if(instance == this)
		{
			instance = null;
		}
		unLoadSubViews();
		super.release();
	}
	
	@Override
	public void unLoadSubViews()
	{
		for(int i=0;i<NumberOfChildView;++i)
		{
			if(m_ivChildIndicator[i]!=null)
			{
				m_ivChildIndicator[i] = null;
			}
		}
		super.unLoadSubViews();
	}
}
