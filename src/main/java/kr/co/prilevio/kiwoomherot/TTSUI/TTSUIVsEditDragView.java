/*
 * Turns a press-and-hold on one of this view's items into a drag carried out by a
 * TTSUIVsEditDragManager. onTouchEvent routes down, move and up/cancel to the touch handlers. A
 * down on a valid index arms a 100 ms message on m_pTimerHandler, and OnTimer then starts the drag
 * by handing the manager the main-frame point and a grab offset. Before the timer fires, moving
 * more than 10 pixels or onto another index cancels it; once dragging, moves go to onDragMove and
 * release to onDragEnd(false). Here GetSelectedViewIndex returns -1, so no drag starts unless a
 * subclass returns an index; initWithContext must run first because it creates the handler.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public class TTSUIVsEditDragView extends TTSUIFrameLayout
{
	public CGPoint					m_ptPrev;
	public CGPoint					m_ptTouch;
	public TTSUIVsEditDragManager	m_pManager;
	public boolean					m_bDrag;
	public int						m_nViewIndex;
	public Handler					m_pTimerHandler;



	public void touchesBegan(float x, float y)
	{
		// The manager's flag is shared, so a press is ignored while any view using the same
		// manager is already dragging.
		if (m_pManager.m_bDrag) return;
		m_ptTouch = new CGPoint(x, y);
		m_nViewIndex = GetSelectedViewIndex(m_ptTouch);
		if (m_nViewIndex < 0) return;
		// m_ptPrev stays at the press point, so the 10-pixel test in touchesMoved measures total
		// travel from the press, not the step since the last move.
		m_ptPrev = new CGPoint(m_ptTouch);
			//swipe 모드를 여기서 막고 touchMove에서 체크함.
		CancelTimer();
		// Example: a press at (50,50) starts a drag 100 ms later unless the finger first leaves
		// 40..60 in x or y, or moves onto another index.
		m_pTimerHandler.sendEmptyMessageDelayed(1, 100);
	}
	
	private void touchesEnded()
	{
		CancelTimer();
		// A release before the timer fires is only a tap: the pending message is removed and the
		// manager is told nothing.
		if (!m_bDrag) return;
	
		m_pManager.onDragEnd(false);
		m_bDrag = false;
	}


	
	private void touchesMoved(float x, float y)
	{
		m_ptTouch = new CGPoint(x, y);
		if (m_bDrag)
		{
			View mainFrame = m_pManager.getMainFrame();
			// The manager receives points in its main frame's coordinates, not in this view's.
			CGPoint pt = TTSUIView.ConvertPoint(m_ptTouch, this, mainFrame);
			m_pManager.onDragMove(pt);
			return;
		}

		// 대기 중인 드래그 타이머는 10픽셀 이상 움직이거나 다른 뷰로 옮겨가면 취소
		boolean bCancelClick;
		if (m_pTimerHandler.hasMessages(1) == false )	bCancelClick = false;
		else 
		{
			// The comparisons are strict, so a point exactly 10 pixels away still keeps the timer
			// armed.
			if ((m_ptTouch.y < (m_ptPrev.y-10)) || (m_ptTouch.y > (m_ptPrev.y+10)) || (m_ptTouch.x < (m_ptPrev.x-10)) || (m_ptTouch.x > (m_ptPrev.x+10))) 
				bCancelClick = true;
			else
			{
				int selectedIndex = GetSelectedViewIndex(m_ptTouch);
				bCancelClick = (m_nViewIndex != selectedIndex);
			}
		
		}
		if (bCancelClick)
			CancelTimer();
	}
	

	
	private void CancelTimer()
	{
		m_pTimerHandler.removeMessages(1);
	}

	public TTSUIVsEditDragView(CGRect rcFrame) {
		super(rcFrame);
	}

	public TTSUIVsEditDragView(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public void SetManager(Object manager)
	{
		// A non-null argument that is not a TTSUIVsEditDragManager makes the cast throw
		// ClassCastException; null just clears the manager.
		if (m_pManager != null) m_pManager = null;
		if(manager != null) m_pManager = (TTSUIVsEditDragManager)manager;
	}

	public CGSize GetChildViewSize()
	{
		return CGSize.Make(TTSUIThumbnailView.s_nThumbnailWidth, TTSUIThumbnailView.s_nThumbnailHeight);
	}
	public CGPoint GetChildViewPos(int childInx)
	{
		return CGPoint.Make(0, 0);
	}

	public int GetViewID(int view) 
	{
		return 0;
	}
	public int GetVsViewIndex(int viewIndex) 
	{
		return -1;
	}
	public void OnDragBegin(int view) 
	{
	}
	public int GetSelectedViewIndex(CGPoint pt)
	{
		return -1;
	}

	public void OnTimer()
	{
		CancelTimer();
		// Checked again because another view may have started a drag during the 100 ms wait.
		if (m_pManager.m_bDrag) return;
		m_bDrag = true;

			////////////////////
			// Drag 시작 처리
			////////////////////

		
		View mainFrame = m_pManager.getMainFrame();
		CGPoint		pt = TTSUIView.ConvertPoint(m_ptTouch, this, mainFrame);
		CGPoint childFramePos = GetChildViewPos(m_nViewIndex);
		CGSize childSize = GetChildViewSize();
		// The offset is the touch position inside the child, shifted so a thumbnail centres where
		// the child was. Example: touch (30,20), child at (10,10), child 100 wide, thumbnail 60
		// wide: x = 20 + 30 - 50 = 0.
		CGPoint offset = CGPoint.Make(m_ptTouch.x-childFramePos.x, m_ptTouch.y-childFramePos.y);
		offset.x += (TTSUIThumbnailView.s_nThumbnailWidth/2) - ((int)childSize.width)/2;
		offset.y += (TTSUIThumbnailView.s_nThumbnailHeight/2) - ((int)childSize.height)/2;
		int viewType = GetViewID(m_nViewIndex);
		int vsviewIndex = GetVsViewIndex(m_nViewIndex);
		OnDragBegin(m_nViewIndex);
		m_pManager.onDragBegin(pt, offset, viewType, vsviewIndex);
	}
	
	@Override
	public void initWithContext(Context newContext, CGRect frame) 
	{
		super.initWithContext(newContext, frame);
		
		setMultipleTouchEnabled(false);
		setExclusiveTouch(true);
		
		m_pManager = null;
		m_bDrag = false;
		
		// 메시지 1: 터치 후 일정 시간이 지나면 드래그 시작
		m_pTimerHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				if (msg.what == 1)
					OnTimer();
				      
			}
		};

	}
	@Override
	public void dealloc() 
	{
		CancelTimer();
		m_pTimerHandler = null;
		if (m_pManager != null) m_pManager = null;
		super.dealloc();
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		int iAction = event.getAction();
		float iX = event.getX();
		float iY = event.getY();
		
		switch (iAction)
		{
		case MotionEvent.ACTION_DOWN:
			touchesBegan(iX, iY);
			break;
		case MotionEvent.ACTION_MOVE:
			touchesMoved(iX, iY);
			break;
		case MotionEvent.ACTION_UP:
			touchesEnded();
			break;
		case MotionEvent.ACTION_CANCEL:
			touchesEnded();
			break;
		}
		// Returning true keeps this view receiving the MOVE and UP events of the same gesture.
		super.onTouchEvent(event);
		return true;
	}
}
