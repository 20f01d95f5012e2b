/*
 * A dimmed overlay that previews one view in a temporary TTSUIChildFrameWnd and lets the user drop
 * it into one of four grid cells near the scroll position. SetViewID creates the frame on demand,
 * loads the view into slot 0 and activates it. It then doubles the frame's width or height for
 * views that cannot show 1x1 and carry expand flags, and centres it. RemoveView hides the overlay
 * and releases the frame. onClick handles close (id 200) and the four corner add buttons (ids
 * 100–103); SetVSManager and SetVSView must be called before an add button is pressed.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.View;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.inc.TTSUIViewID;

import unnamed.HandlerRegistry;
import unnamed.ScreenScale;

public class TTSUIVsTempView extends TTSUIFrameLayout implements View.OnClickListener
{

	public TTSUIChildFrameWnd          m_pChildFrame;
	public int 						m_nViewID;
	public TTSUIVirtualSpaceManager	m_pVSManager;
	public TTSUIVirtualSpaceViewWnd	m_pVSView;
	public TTSUIView[]       			m_pBtnAdd;
	public TTSUIView                   m_pBtnClose;

	public TTSUIVsTempView(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public TTSUIVsTempView(CGRect rcFrame) {
		super(rcFrame);
	}

	public void SetVSManager(TTSUIVirtualSpaceManager pVSManager)
	{
		m_pVSManager = pVSManager;
	}

	public void SetVSView(TTSUIVirtualSpaceViewWnd pVSView)
	{
		m_pVSView = pVSView;
	}

	public void RemoveView()
	{
		m_nViewID = 0;
		setVisibility(View.INVISIBLE);
		
		if(m_pChildFrame == null) return;
		// All nine slots are emptied, with no active index, before the frame is detached and
		// released.
		int [] viewIds = new int[9];
		for(int ii = 0; ii < viewIds.length; ++ii) viewIds[ii] = 0;
		m_pChildFrame.SetChildView(viewIds, -1, 0);
		
		m_pChildFrame.removeFromSuperview();
		m_pChildFrame.release();
		m_pChildFrame = null;
	}

	public int SetViewID(int nViewID)
	{
		// A view ID of 0 means "clear", and returns 0 like a failed load.
		if(nViewID == 0)
		{
			RemoveView();
			return 0;
		}

		if(m_pChildFrame == null) 
		{
			 // A provisional centred position at the base size; the final frame is set further
			 // down once the expand flags are known.
			 m_pChildFrame = new TTSUIChildFrameWnd(((int)m_rcFrame.size.width - TTSUIViewSize.CHILDFRAME_WIDTH)/2, ((int)m_rcFrame.size.height - TTSUIViewSize.CHILDFRAME_HEIGHT)/2, TTSUIViewSize.CHILDFRAME_WIDTH, TTSUIViewSize.CHILDFRAME_HEIGHT);
			 m_pChildFrame.m_bTempView = true;
			 m_pChildFrame.m_nID = 36;
			 addSubview(m_pChildFrame);
			 m_pChildFrame.setId(10);
			 // The new frame was added last, so the add and close buttons are raised again to stay
			 // above it and clickable.
			 for(int ii=0; ii<4; ii++)	bringChildToFront(m_pBtnAdd[ii]);
			 bringChildToFront(m_pBtnClose);
		}

		int [] viewIds = new int[9];
		for(int ii = 0; ii < viewIds.length; ++ii) viewIds[ii] = 0;
		viewIds[0] = nViewID;
		m_pChildFrame.SetChildView(viewIds,  0, 0);
		m_nViewID = nViewID;
		
		TTSUIChildViewController pViewCtrl = m_pChildFrame.GetActiveViewController();
		// If the frame yields no controller, the overlay closes and 0 is returned.
		if(pViewCtrl == null) 
		{
			RemoveView();
			return 0;
		}

		pViewCtrl.OnActivate(3);

		boolean bNotSupport1x1 = TTSUIViewInfo.isNotSupport1x1(nViewID);
		char wExFlag = TTSUIViewInfo.getExpandFlag(nViewID);
		int nExpand = 0;
		int nX, nY, nW, nH;
		nW = TTSUIViewSize.CHILDFRAME_WIDTH;
		nH = TTSUIViewSize.CHILDFRAME_HEIGHT;

		// Only views flagged as not supporting 1x1 grow. With the MAX flag the frame becomes 2W x
		// 2H and nExpand 0x22; with the horizontal flag alone it becomes 2W x H and nExpand 2.
		if(bNotSupport1x1)
		{
			if( ((wExFlag & TTSUIViewID.FLAG_VIEWEXPAND_MAX) != 0) || ((wExFlag & TTSUIViewID.FLAG_VIEWEXPAND_HORIZONTAL) != 0) )
			{
				nW += TTSUIViewSize.CHILDFRAME_WIDTH;
				nExpand |= 2;
			}

			if( ((wExFlag & TTSUIViewID.FLAG_VIEWEXPAND_MAX) != 0) || ((wExFlag & TTSUIViewID.FLAG_VIEWEXPAND_VERTICAL) != 0) )
			{
				nH += TTSUIViewSize.CHILDFRAME_HEIGHT;
				nExpand |= 0x20;
			}
		}

		setVisibility(View.VISIBLE);
		// Centred in the overlay: for example, an overlay 400 wide with a frame 300 wide gives nX
		// = 50, and a wider frame gives a negative x.
		nX = (((int)m_rcFrame.size.width - nW)/2);
		nY = (((int)m_rcFrame.size.height - nH)/2);
		
		m_pChildFrame.setFrame(new CGRect(nX, nY, nW, nH));
		m_pChildFrame.OnExpandView(nExpand);
		
		return nViewID;
	}

	@Override
	public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);

		// Black at alpha 0xb3, about 70%, dims whatever lies under the overlay.
		setBackgroundColor(0xb3000000);
		setMultipleTouchEnabled(false);
		setVisibility(View.INVISIBLE);
		setOnClickListener(null);
			
		

		int l,t,w,h;	
		m_pChildFrame = null;
		m_pBtnAdd = new TTSUIView[4];
		for(int ii=0; ii<4; ii++)
		{
			// Even indices go left and odd indices right; 0 and 1 are top, 2 and 3 bottom. The
			// left and top margins are a raw 12, while the right and bottom use the scaled 45+12.
			l = (ii%2==0)?12:((int)rcFrame.size.width - ScreenScale.toScaledX(45+12)); 
			t = (ii > 1)?((int)rcFrame.size.height - ScreenScale.toScaledY(45+12)):12;
			w = ScreenScale.toScaledX(45);
			h = ScreenScale.toScaledY(45);
			
			m_pBtnAdd[ii] = new TTSUIView(l, t, w, h);
			m_pBtnAdd[ii].setBackgroundDrawable(getResources().getDrawable(R.drawable.imsi_btn_add));
			m_pBtnAdd[ii].setId(100+ii);
			m_pBtnAdd[ii].setClickable(true);
			m_pBtnAdd[ii].setOnClickListener(this);
			addSubview(m_pBtnAdd[ii]);
		}
		// The close button is centred horizontally, 76 scaled units above the bottom edge.
		l = ((int)rcFrame.size.width - ScreenScale.toScaledX(122))/2;
		t = (int)rcFrame.size.height - ScreenScale.toScaledY(76);
		w = ScreenScale.toScaledX(122);
		h = ScreenScale.toScaledY(38);
		
		m_pBtnClose = new TTSUIView(l, t, w, h);
		m_pBtnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.imsi_btn_close));
		m_pBtnClose.setId(200);
		m_pBtnClose.setClickable(true);
		m_pBtnClose.setOnClickListener(this);
		addSubview(m_pBtnClose);

		
		m_nViewID = 0;
		m_pVSManager = null;
		m_pVSView = null;

	}

	@Override
	public void dealloc() {
		if(m_pChildFrame != null)
		{
			m_pChildFrame.removeFromSuperview();	
			m_pChildFrame.release();
			m_pChildFrame = null;
		}
		for(int ii=0; ii<4; ii++)
		{
			m_pBtnAdd[ii].removeFromSuperview();
			m_pBtnAdd[ii].release();
			m_pBtnAdd[ii] = null;
		}
		m_pBtnAdd = null;
		m_pBtnClose.removeFromSuperview();
		m_pBtnClose.release();
		super.dealloc();
	}
   
	@Override
	public void onClick(View sender) {
		int btnid = sender.getId();
		if(btnid == 200) RemoveView();
		else if(btnid >= 100 && btnid <= 103)
		{
			// 네 모서리의 추가 버튼 위치에 해당하는 자식 프레임 인덱스 계산
			int nChildInx = btnid - 100;
			CGPoint ptScroll = m_pVSManager.GetScreenSettings().GetScrollPos();
			// The grid is 6 cells wide. Example: scroll (2,1) and button 103 (index 3) give column
			// 2+1=3 and row 1+1=2, so cell 3 + 2*6 = 15.
			int startChildInx = (int)ptScroll.x + nChildInx%2 + ((int)ptScroll.y + nChildInx/2)*6;
			
			TTSUIChildFrameWnd pChild = m_pVSView.GetChildFrame(startChildInx);
			// A full folder shows a popup and leaves the overlay open with its view.
			if(pChild.GetViewCount() >= TTSUIFolderView.MAX_CHILD_VIEW)
			{
				SUIPopup pPopup = new SUIPopup(getContext());
				pPopup.initPopup(SUIPopup.POPUP_SYSTEM_C2, this, const_.S4(11911), const_.S4(11912));
				pPopup.addBtn(const_.S4(11913));
				pPopup.show();
				return;
			}
			
			// A non-zero result is treated as failure, and the overlay stays open.
			if(m_pVSManager.InsertChildView(m_nViewID, -1, startChildInx, -1) != 0) return;

			
			int viewCnt = pChild.GetViewCount();
			// With several views, the last index (the one just inserted) is made active. With
			// exactly one, its controller is activated directly and message 1006 is dispatched.
			if (viewCnt > 1) pChild.SetActiveView(viewCnt-1);
			else
			{
				if (viewCnt == 1) 
				{	
					TTSUIChildViewController pChildCtrl = pChild.GetActiveViewController();
					if(pChildCtrl != null) pChildCtrl.OnActivate(3);
				}
				HandlerRegistry.dispatchToHandlers(1006, new Integer(0), new Integer(0), null);
			}
			RemoveView();
		}
	}

}
