/*
 * Common base for the info pages: it gives each a wait cover and a handler on the main activity's
 * global notification list that forwards messages to onMessage. didShow, didHide, SetDC, ClearDC,
 * onDataEvent and onMessage are empty here.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.HandlerRegistry;

public class Theme_S_InfoView_View_Base extends ScreenSubview_Base implements HandlerRegistry.MessageCallback
{
	/**
	 * Bases spaced ten apart, one per page kind.
	 */
	public final int DC_TR_ID_BASE_NEWS_JISU	  = 0*10;
	public final int DC_TR_ID_BASE_GEORAEWON    = 1*10;
	public final int DC_TR_ID_BASE_CHEGYUL	    = 2*10;
	public final int DC_TR_ID_BASE_TUJAJA_TODAY = 3*10;
	
	public SUIWaitCover m_waitCover;
	public boolean m_bVisible;
	
	public Handler m_notiHandler;
	
	public Theme_S_InfoView_View_Base(int x, int y, int w, int h) 
	{
		super(x, y, w, h);
	}
	
	@Override
	public void initWithContext(Context context, CGRect rcFrame)
	{
		super.initWithContext(context, rcFrame);
		
		m_waitCover = new SUIWaitCover(getContext());
		m_waitCover.initSUIWaitCover(this, 2);
		
		m_bVisible = false;
		
		// Created on the thread running initWithContext, so messages are handled on that thread's
		// looper.
		m_notiHandler = new Handler() 
		{
			@Override
			public void handleMessage(final Message msg)
			{
				onMessage(msg);
			}
		};
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(m_notiHandler);
	}
	
	@Override
	public void release()
	{
		unLoadSubViews();
		super.release();
	}
	
	@Override
	public void unLoadSubViews()
	{
		m_waitCover = null;
		
		// Unregisters before dropping the reference so the notification list stops calling
		// onMessage on a released view.
		App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(m_notiHandler);
		m_notiHandler = null;
		
		super.unLoadSubViews();
	}

	public void didShow()
	{
	}
    
	public void didHide()
	{
	}
	
	public void SetDC()
	{
	};
	
	public void ClearDC(int a_nReqType)
	{
	};
	
	@Override
	public int onDataEvent(int pid, Object packet, Object controller)
	{
		return 0;
	}

	@Override
	public void onMessage(Message _msg)
	{
	}
	
}
