package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class TTSUIFolderEditView extends TTSUIVsEditDragView
{
	public class TTSUIFolderEditThumbnailView extends TTSUIThumbnailView implements View.OnClickListener
	{
		// 삭제버튼
		public	TTSUIFolderEditRemoveButton		m_pRemoveButton;
		// 뷰의 위치번호=이 뷰의 번호
		public	int								m_nViewIndex;
		
		// 초기화
		public TTSUIFolderEditThumbnailView(int nX, int nY, int nWidth, int nHeight) {
			super(nX, nY, nWidth, nHeight);
		}
		// 초기화
		public TTSUIFolderEditThumbnailView(CGRect rcFrame) {
			super(rcFrame);
		}
		// 초기화
		@Override
		public void initWithContext(Context context, CGRect rcFrame) {
			super.initWithContext(context, rcFrame);
			m_nViewIndex	= -1;
			m_pRemoveButton	= null;
		}

		@Override
		public void onClick(View v) {
			if (v == m_pRemoveButton)
				OnBtnPressed(v);
		}

		@Override
		public void dealloc() {
			if (m_pRemoveButton != null) {
				m_pRemoveButton.removeFromSuperview();
				m_pRemoveButton.release();
				m_pRemoveButton = null;
			}
			super.dealloc();
		}

		// 삭제버튼의 크기, 위치를 구한다.
		private CGRect GetButtonRect() {
			return TTSUIFolderEditRemoveButton.GetButtonRect(getFrame());
		}

		// 뷰 삭제 버튼 추가하기
		public void AddButton() {
			// The button is added to the thumbnail's parent as a sibling, so this must run after
			// the thumbnail is attached. It silently does nothing when there is no parent.
			if (m_pRemoveButton != null)
				return;
			TTSUIFrameLayout	pParent;
			pParent = (TTSUIFrameLayout)getParent();
			if (pParent == null)
				return;
			CGRect	rcButton;
			rcButton	= GetButtonRect();
			m_pRemoveButton	= new TTSUIFolderEditRemoveButton(rcButton);
			m_pRemoveButton.addTarget(this);
			pParent.addSubview(m_pRemoveButton);
		}

		// 뷰ID 설정
		@Override
		public void SetViewID(int dwViewID) {
			super.SetViewID(dwViewID);
			int	visibility;
			// Empty (0) and placeholder (-1) slots are hidden, and the overridden setVisibility
			// hides the remove button with them.
			if (dwViewID == 0 || dwViewID == -1)
				visibility	= View.INVISIBLE;
			else
				visibility	= View.VISIBLE;
			setVisibility(visibility);
		}

		// 뷰의 위치번호 설정
		public void SetViewIndex(int nViewIndex) {
			m_nViewIndex	= nViewIndex;
		}

		// 삭제버튼을 누를 때
		public void OnBtnPressed(View sender) {
			// 뷰번호가 설정되여야 하며 비지 않아야 한다.
			if (m_nViewIndex < 0 || m_dwViewID <= 0 || m_dwViewID == -1)
				return;
			// Thumbnails are added to the folder view in initView, so the parent is the folder.
			TTSUIFolderEditView pParent;
			pParent = (TTSUIFolderEditView)getParent();
			pParent.OnRemoveButtonClicked(m_dwViewID, m_nViewIndex);
		}

		// 뷰 위치 설정
		@Override
		public void setFrame(CGRect rcFrame) {
			super.setFrame(rcFrame);
			// The button is a sibling, not a child, so it has to follow every frame change by
			// hand.
			if (m_pRemoveButton != null) {
				CGRect	rcButton;
				rcButton	= GetButtonRect();
				m_pRemoveButton.setFrame(rcButton);
			}
		}

		// 뷰가 나타나는지를 설정한다
		@Override
		public void setVisibility(int visibility) {
			if (m_pRemoveButton != null)
				m_pRemoveButton.setVisibility(visibility);
			super.setVisibility(visibility);
		}

		// 뷰 없앤다.
		@Override
		public void removeFromSuperview() {
			// The button lives in the parent, so it is removed before this view goes, or it would
			// be left behind.
			if (m_pRemoveButton != null) {
				m_pRemoveButton.removeFromSuperview();
				m_pRemoveButton.release();
				m_pRemoveButton = null;
			}
			super.removeFromSuperview();
		}
	}

	public class VsEditFolderViewInfo
	{
		// 뷰 아이디이다.
		public int							dwViewID;
		// 뷰 이미지이다.
		public TTSUIFolderEditThumbnailView	m_pThumbnailView;
		// 현재 위치이다.
		public CGPoint						ptCur;
		// 목표 위치이다.
		public CGPoint						ptDst;
		// 현재 이동모드에서 보내야 할 화면의 개수이다.
		public int							nFrame;
	}
	// 폴더 영역의 테두리와 풍선꼬리를 그리는 뷰이다.
	public class TTSUIFolderEditDrawView extends TTSUIView
	{
		// 그림에서 사용하는 임시기억갱신
		public CGPoint		m_ptOffset;
		public Paint		m_pPaint;
		public RectF		m_rctDraw;
		public Path			m_pathDraw;
		
		// 오프셋을 지적한다
		public void SetOffset(CGPoint ptOffset) {
			// The point is copied so later changes by the caller do not move the tail.
			m_ptOffset	= new CGPoint(ptOffset);
			invalidate();
		}
		
		// 초기화함수
		public TTSUIFolderEditDrawView(int nX, int nY, int nWidth, int nHeight) {
			super(nX, nY, nWidth, nHeight);
		}
		// 초기화함수
		public TTSUIFolderEditDrawView(CGRect rcFrame) {
			super(rcFrame);
		}
		// 초기화
		@Override
		public void initWithContext(Context context, CGRect rcFrame) {
			super.initWithContext(context, rcFrame);
			setBackgroundColor(0);
			m_ptOffset	= CGPoint.Make(0, 0);
			m_pPaint	= new Paint();
			m_rctDraw	= new RectF();
			m_pathDraw	= new Path();
			m_pPaint.setAntiAlias(true);
			m_pPaint.setStrokeWidth(m_nSizeBorder);
			m_pPaint.setStrokeCap(Paint.Cap.BUTT);
			m_pPaint.setStrokeJoin(Paint.Join.ROUND);
		}
		// 자원을 회수한다
		@Override
		public void dealloc() {
			m_ptOffset	= null;
			m_pPaint	= null;
			m_rctDraw	= null;
			m_pathDraw	= null;
			super.dealloc();
		}
		// 그린다.
		@Override
		public void onDraw(Canvas canvas) {
			// 외관설정
			int []		nBorderColor	= {255, 255, 255, 255};
			int []		nContentColor	= {255, 255, 255, 204};
			float		fCircle			= TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(12, true);
			int			nCallout		= TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(16, true);
			int			nCalloutHeight	= TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(17, true);
			int			nColorBorder, nColorContent;
			CGRect		rcBounds;
			float		fWidth, fHeight;
			float		xLeft, xRight, xCenter, yTop, yBottom, yCenter;
			// 색갈 처리하기
			nColorBorder	= Color.argb(nBorderColor[3], nBorderColor[0], nBorderColor[1], nBorderColor[2]);
			nColorContent	= Color.argb(nContentColor[3], nContentColor[0], nContentColor[1], nContentColor[2]);
			// 기점 변하기
			canvas.translate(0, m_nMarginHeight);
			// 실선이므로 반폭을 경계에서 떼내도록 한다.
			rcBounds	= getBounds();
			// The stroke is centred on the path, so the outline is inset by half the border to
			// keep it inside the bounds.
			xLeft	= m_nSizeBorder / 2.0f;
			yTop	= m_nSizeBorder / 2.0f;
			fWidth	= rcBounds.size.width - m_nSizeBorder;
			// The frame is taller than the folder by one margin above and one below (AddDrawView,
			// MoveView), and the canvas was shifted down by one margin. Both are removed here.
			fHeight	= rcBounds.size.height - m_nMarginHeight * 2 - m_nSizeBorder;
			xCenter	= (fWidth - 1.0f) / 2.0f + xLeft;
			xRight	= fWidth + xLeft - 1.0f;
			yCenter	= (fHeight - 1.0f) / 2.0f + yTop;
			yBottom	= fHeight + yTop - 1.0f;
			// 왼쪽변 가운데에서 시작한다.
			m_pathDraw.reset();
			m_pathDraw.moveTo(xLeft, yCenter);
			// 위변 그린다.
			// 풍선을 그릴 장소를 피한다.
			if (m_ptOffset.x > 0 && m_ptOffset.y < 0) {
				// 왼쪽위 모서리
				m_rctDraw.left		= xLeft;
				m_rctDraw.top		= yTop;
				m_rctDraw.right		= m_rctDraw.left + fCircle * 2;
				m_rctDraw.bottom	= m_rctDraw.top + fCircle * 2;
				m_pathDraw.lineTo(xLeft, yTop + fCircle);
				m_pathDraw.arcTo(m_rctDraw, 180, 90);
				// The tail's base spans offset.x ± nCallout, and its tip rises nCalloutHeight into
				// the top margin. It is drawn only when x>0 and y<0, and x or y of 0 means no
				// tail.
				m_pathDraw.lineTo(m_ptOffset.x - nCallout, yTop);
				m_pathDraw.lineTo(m_ptOffset.x, yTop - nCalloutHeight);
				m_pathDraw.lineTo(m_ptOffset.x + nCallout, yTop);
				// 오른쪽위 모서리
				m_rctDraw.left		= xRight - 2 * fCircle;
				m_rctDraw.top		= yTop;
				m_rctDraw.right		= xRight;
				m_rctDraw.bottom	= yTop + fCircle * 2;
				m_pathDraw.lineTo(xRight - fCircle, yTop);
				m_pathDraw.arcTo(m_rctDraw, 270, 90);
				m_pathDraw.lineTo(xRight, yCenter);
			}
			else {
				// 왼쪽위 모서리
				m_rctDraw.left		= xLeft;
				m_rctDraw.top		= yTop;
				m_rctDraw.right		= m_rctDraw.left + fCircle * 2;
				m_rctDraw.bottom	= m_rctDraw.top + fCircle * 2;
				m_pathDraw.lineTo(xLeft, yTop + fCircle);
				m_pathDraw.arcTo(m_rctDraw, 180, 90);
				m_pathDraw.lineTo(xCenter, yTop);
				// 오른쪽위 모서리
				m_rctDraw.left		= xRight - 2 * fCircle;
				m_rctDraw.top		= yTop;
				m_rctDraw.right		= xRight;
				m_rctDraw.bottom	= yTop + fCircle * 2;
				m_pathDraw.lineTo(xRight - fCircle, yTop);
				m_pathDraw.arcTo(m_rctDraw, 270, 90);
				m_pathDraw.lineTo(xRight, yCenter);
			}
			// 아래변 그린다.
			// 풍선을 그릴 장소를 피한다.
			if (m_ptOffset.x > 0 && m_ptOffset.y > 0) {
				// 오른쪽아래 모서리
				m_rctDraw.left		= xRight - 2 * fCircle;
				m_rctDraw.top		= yBottom - 2 * fCircle;
				m_rctDraw.right		= xRight;
				m_rctDraw.bottom	= yBottom;
				m_pathDraw.lineTo(xRight, yBottom  - fCircle);
				m_pathDraw.arcTo(m_rctDraw, 0, 90);
				// The bottom tail is drawn the same way when y>0, pointing down into the bottom
				// margin. The path runs clockwise, so the base is traced right to left here.
				m_pathDraw.lineTo(m_ptOffset.x + nCallout, yBottom);
				m_pathDraw.lineTo(m_ptOffset.x, yBottom + nCalloutHeight);
				m_pathDraw.lineTo(m_ptOffset.x - nCallout, yBottom);
			}
			else {
				// 오른쪽아래 모서리
				m_rctDraw.left		= xRight - 2 * fCircle;
				m_rctDraw.top		= yBottom - 2 * fCircle;
				m_rctDraw.right		= xRight;
				m_rctDraw.bottom	= yBottom;
				m_pathDraw.lineTo(xRight, yBottom  - fCircle);
				m_pathDraw.arcTo(m_rctDraw, 0, 90);
				m_pathDraw.lineTo(xCenter, yBottom);
			}
			// 왼쪽아래 모서리
			m_rctDraw.left		= xLeft;
			m_rctDraw.top		= yBottom - 2 * fCircle;
			m_rctDraw.right		= xLeft + 2 * fCircle;
			m_rctDraw.bottom	= yBottom;
			m_pathDraw.lineTo(xLeft + fCircle, yBottom);
			m_pathDraw.arcTo(m_rctDraw, 90, 90);
			// 왼쪽변 그린다.
			m_pathDraw.lineTo(xLeft, yCenter);
			m_pathDraw.close();
			// 내용을 그린다.
			m_pPaint.setStyle(Paint.Style.FILL);
			m_pPaint.setColor(nColorContent);
			// Fill is drawn before the stroke so the border lies over the fill's edge.
			canvas.drawPath(m_pathDraw, m_pPaint);
			// 테두리를 그린다.
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(nColorBorder);
			canvas.drawPath(m_pathDraw, m_pPaint);
		}
	}
	
	// 애니메이션을 위한 타이머처리핸들러이다.
	public class AniHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) {
			int	what	= msg.what;
			switch (what) {
				// The only message is 1, the same code that CancelTimer removes.
				case 1:
					OnAniTimer();
					break;
			}
		}
	};
	
	// 미리그림객체
	public TTSUIFolderEditDrawView		m_pDrawView;
	// 폴더 ID
	public int							m_nFolderID;
	// 자료; 각각의 뷰 썸네일은 아래의 자료를 가진다.
	public VsEditFolderViewInfo []		m_pViewInfo;
	// 크기되는 뷰 정보, 썸네일 정보
	public int							m_nThumbnailSizeH;
	public int							m_nThumbnailSizeV;
	public int							m_nSizeSpaceH;
	public int							m_nSizeSpaceV;
	// 가장자리 여유
	public int							m_nSizeBorder;
	// 컨트롤이 겹치는 문제 때문에 상, 하에 여유를 둔다.
	public int							m_nMarginHeight;
	
	// 에니메이션을 위한 타이머처리관련 자료
	public AniHandler					m_pAniHandler;
	
	// 초기화
	public TTSUIFolderEditView(int nX, int nY, int nWidth, int nHeight) {
		super(nX, nY, nWidth, nHeight);
	}
	// 초기화
	public TTSUIFolderEditView(CGRect rcFrame) {
		super(rcFrame);
	}

	// 초기화함수
	@Override
	public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);
		m_pViewInfo			= new VsEditFolderViewInfo[9];
		m_nThumbnailSizeH	= TTSUIThumbnailView.s_nThumbnailWidth;
		m_nThumbnailSizeV	= TTSUIThumbnailView.s_nThumbnailHeight;
		m_nSizeSpaceH		= 10;
		m_nSizeSpaceV		= 10;
		m_nSizeBorder		= 3;
		m_nMarginHeight		= 20;
		m_nFolderID			= -1;
		m_pAniHandler		= new AniHandler();
		for (int i = 0; i < 9; i++)
			m_pViewInfo[i]	= null;
		setBackgroundColor(0);
		m_pDrawView	= null;
	}
	// 자원을 회수하기
	@Override
	public void dealloc() {
		if (m_pDrawView != null) {
			m_pDrawView.removeFromSuperview();
			m_pDrawView.release();
			m_pDrawView	= null;
		}
		ClearResource();
		m_pAniHandler	= null;
		super.dealloc();
	}
	// 타이머 멈춤
	private void CancelTimer() {
		m_pAniHandler.removeMessages(0x01);
	}

	// 자원 정리하기
	public void ClearResource() {
		int		i;
		// 타이머 멈춤
		CancelTimer();
		for (i = 0; i < 9; i++) {
			if (m_pViewInfo[i] == null)
				continue;
			if (m_pViewInfo[i].m_pThumbnailView != null) {
				m_pViewInfo[i].m_pThumbnailView.removeFromSuperview();
				m_pViewInfo[i].m_pThumbnailView.release();
				m_pViewInfo[i].m_pThumbnailView	= null;
			}
			m_pViewInfo[i]	= null;
		}
	}

	// 삭제버튼의 크기를 화면크기에 맞춘다.
	public static void SetViewSize() {
		TTSUIFolderEditRemoveButton.SetViewSize();
	}

	// 창크기에 따르는 뷰 크기와 여백, 여유를 설정한다.
	public void SetScaledSize() {
		CGRect		rcFrame;
		int		nSizeWidth, nSizeHeight;
		int		nSizeGap, nSizeH;
		// 항목간격은 10 * 축소률[화면크기/스태짐크기]
		nSizeGap	= TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(10, true);
		nSizeH		= TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(3, true);
		m_nMarginHeight = TTSUIVirtualSpaceEditWnd.convertMaxScaleSize(20, true);
		// 섬네일 크기
		SetThumbnailSize(TTSUIThumbnailView.s_nThumbnailWidth, TTSUIThumbnailView.s_nThumbnailHeight);
		// 섬네일 간격
		SetSizeSpace(nSizeGap, nSizeGap, nSizeH);
		// 폴더 크기
		nSizeWidth	= 3 * m_nThumbnailSizeH + 4 * m_nSizeSpaceH + 2 * m_nSizeBorder;
		nSizeHeight	= 3 * m_nThumbnailSizeV + 4 * m_nSizeSpaceV + 2 * m_nSizeBorder;
		// 새 크기로 정의
		rcFrame		= getFrame();
		rcFrame.size.width	= nSizeWidth;
		rcFrame.size.height	= nSizeHeight;
		setFrame(rcFrame);
	}

	// 이 폴더의 아이디를 설정한다.
	public void setFolderID(int nFolderID) {
		m_nFolderID	= nFolderID;
	}

	// 뷰의 썸네일 크기를 설정한다.
	public void SetThumbnailSize(int nSizeH, int nSizeV) {
		m_nThumbnailSizeH	= nSizeH;
		m_nThumbnailSizeV	= nSizeV;
	}

	// 뷰사이의 간격을 설정한다.
	public void SetSizeSpace(int nSpaceH, int nSpaceV, int nBorder) {
		m_nSizeSpaceH	= nSpaceH;
		m_nSizeSpaceV	= nSpaceV;
		m_nSizeBorder	= nBorder;
	}

	// 폴더의 내부 뷰들중 nViewIndex번째 뷰의 좌표를 돌려준다.
	@Override
	public CGPoint GetChildViewPos(int nViewIndex) {
		CGPoint		pt;
		int		nCol, nRow;
		int		xLeft, yTop;
		// 가로 3, 세로3개
		// 뷰의 번호부터 그 위치를 얻는다.
		nCol		= nViewIndex % 3;
		nRow		= nViewIndex / 3;
		// 위치를 얻는다.
		xLeft		= nCol * (m_nThumbnailSizeH + m_nSizeSpaceH) + m_nSizeSpaceH + m_nSizeBorder;
		yTop		= nRow * (m_nThumbnailSizeV + m_nSizeSpaceV) + m_nSizeSpaceV + m_nSizeBorder;
		// 좌표를 얻는다.
		pt			= CGPoint.Make(xLeft, yTop);
		return pt;
	}

	// 마우스가 눌렸을때 사용자가 눌러준 뷰의 위치번호를 구한다.
	@Override
	public int GetSelectedViewIndex(CGPoint pt) {
		int		nViewIndex;
		nViewIndex	= GetViewIndexByPoint(pt, false);
		// 뷰가 이미 등록된 상태라야 한다.
		if (nViewIndex < 0)
			return -1;
		// Only a real view that is not mid-slide can be picked.
		if (m_pViewInfo[nViewIndex] == null ||
			m_pViewInfo[nViewIndex].dwViewID == 0 || m_pViewInfo[nViewIndex].dwViewID == -1)
			return -1;
		// 정지상태여야 한다.
		if (m_pViewInfo[nViewIndex].ptCur.x != m_pViewInfo[nViewIndex].ptDst.x ||
			m_pViewInfo[nViewIndex].ptCur.y != m_pViewInfo[nViewIndex].ptDst.y)
			return -1;
		return nViewIndex;
	}

	// 새로운 뷰를 추가할때 새 뷰를 끌수 있는 범위를 보여주기 위한 뷰를 추가하기
	public void AddDrawView() {
		// 부모위치에서의 그림뷰의 위치를 계산한다.
		CGRect			rcView;
		rcView		= getFrame();
		rcView.origin.y	-= m_nMarginHeight;
		rcView.size.height	+= 2 * m_nMarginHeight;
		// 그림뷰를 추가한다.
		m_pDrawView	= new TTSUIFolderEditDrawView(rcView);
		TTSUIFrameLayout pParent;
		pParent	= (TTSUIFrameLayout)getParent();
		pParent.addSubview(m_pDrawView);
	}

	// 폴더에 새 뷰를 삽입한다.
	// 파라메터: pt가 설정되면 마우스 눌렀을때의 뷰의 시작위치를 구할수 있으므로 그것으로 설정한다.
	// 돌림값: 삽입된 뷰의 번호를 돌려준다.
	public int InsertView(int dwViewID, int nInsertPos, CGPoint pt) {
		int		i, nPos, nNextPos;
		VsEditFolderViewInfo	pInfo;
		// 삽입위치가 이미 드래그중인 빈 자리이면 이 자리에 넣으면 된다.
		if (nInsertPos >= 0 && m_pViewInfo[nInsertPos].dwViewID == -1 && dwViewID == 0)
			return nInsertPos;
		// 먼저 드래그중인 빈 자리가 있는가를 보아야 한다.
		nPos		= -1;
		// Only the first placeholder (-1) counts. All nine records must already exist (initView),
		// and a folder with no placeholder and a real view in slot 8 is full, so -1 is returned.
		for (i = 0; i < 9; i++) {
			if (m_pViewInfo[i].dwViewID == -1) {
				nPos	= i;
				break;
			}
		}
		// 삽입가능하지 않다.
		// 마지막뷰가 설정된 것이라야 하므로 삽입불가능을 돌려주고 아무일 하지 않는다.
		if (nPos < 0 && m_pViewInfo[8].dwViewID > 0)
			return -1;
		// 만일 빈 자리가 명시되지 않았다면 유일하게 뷰가 삽입될수 있는 장소는 마지막 자리이다.
		if (nInsertPos < 0)
			nInsertPos	= 8;
		// 삽입위치가 비였으면 앞자리가 빈 동안 삽입위치를 앞으로 당긴다.
		if (m_pViewInfo[nInsertPos].dwViewID == 0) {
			// Pull the insert slot back while the slot before it is empty or the placeholder, so
			// real views stay packed from slot 0. For example, with real views in 0-2 and a drop
			// on 6, the loop stops at i=3 and the view goes to slot 3.
			for (i = nInsertPos; i > 0; i--) {
				if (m_pViewInfo[i - 1].dwViewID != 0 && m_pViewInfo[i - 1]. dwViewID != -1)
					break;
			}
			nInsertPos	= i;
		}
		// 드래그중인 빈 자리가 없으면 마지막 뷰 다음의 빈 자리를 쓴다.
		if (nPos < 0) {
			// With no placeholder, use the slot right after the last real view. For example, real
			// views in 0-3 give nPos=4, and an all-empty folder gives 0.
			for (i = 8; i > 0; i--) {
				if (m_pViewInfo[i - 1].dwViewID != 0 && m_pViewInfo[i - 1].dwViewID != -1)
					break;
			}
			nPos	= i;
		}
		// 삽입할 자리를 가지고 삽입된 자리를 정돈하기
		// 삽입하려고 하는 자리가 이전자리주소보다 앞에 놓여야 한다면 자료를 앞으로 밀어야 한다.
		nNextPos	= nPos;
		pInfo		= m_pViewInfo[nPos];
		// Moving the placeholder onto itself changes nothing, so return before any animation is
		// set up.
		if (nPos == nInsertPos) {
			if (dwViewID == 0)
				return nInsertPos;
		}
		else {
			if (nInsertPos < nPos) {
				// 뷰들을 앞쪽으로 밀이기
				do {
					nNextPos--;
					m_pViewInfo[nPos]	= m_pViewInfo[nNextPos];
					m_pViewInfo[nPos].m_pThumbnailView.SetViewIndex(nPos);
					m_pViewInfo[nPos].ptDst	= GetChildViewPos(nPos);
					nPos	= nNextPos;
				} while (nPos != nInsertPos);
			} else {
				// 삽입위치가 이전위치보다 뒤에 놓여있는 경우
				// 아래로 조정한다.
				do {
					nNextPos++;
					m_pViewInfo[nPos]	= m_pViewInfo[nNextPos];
					m_pViewInfo[nPos].m_pThumbnailView.SetViewIndex(nPos);
					m_pViewInfo[nPos].ptDst	= GetChildViewPos(nPos);
					nPos	= nNextPos;
				} while (nPos != nInsertPos);
			}
		}
		// 새로 삽입할 위치를 조정한다. 위치번호, 위치, 현재위치, 프레임수, 뷰아이디
		pInfo.m_pThumbnailView.SetViewIndex(nInsertPos);
		pInfo.ptDst	= GetChildViewPos(nInsertPos);
		// The inserted view jumps straight to its slot unless a drop point is given. In that case
		// it starts there and slides in.
		pInfo.ptCur	= new CGPoint(pInfo.ptDst);
		// 실제 뷰를 삽입하는 경우
		if (dwViewID > 0) {
			pInfo.dwViewID	= dwViewID;
			pInfo.m_pThumbnailView.SetViewID(pInfo.dwViewID);
			if (pt != null)
				pInfo.ptCur = new CGPoint(pt);
		}
		else
		{
			// 삽입하려는 뷰가 비였고 다음자리에 뷰가 존재하면 드래그와 관련된 값을 설정한다.
			nNextPos	= nInsertPos + 1;
			// An empty insert stays a placeholder (-1) only when a real view follows it. A gap
			// after the last view becomes plain empty (0).
			if (nNextPos < 9 && m_pViewInfo[nNextPos].dwViewID > 0)
				pInfo.dwViewID	= -1;
			else
				pInfo.dwViewID	= 0;
			pInfo.m_pThumbnailView.SetViewID(pInfo.dwViewID);
		}
		pInfo.m_pThumbnailView.setFrame(CGRect.Make(pInfo.ptCur.x, pInfo.ptCur.y,
				m_nThumbnailSizeH, m_nThumbnailSizeV));
		// 마지막에 위치를 자료에 설정하여서 실제로 삽입동작을 끝낸다.
		m_pViewInfo[nInsertPos]	= pInfo;
		// 자리 계산이 끝나였으므로 Frame을 지정하는 동작을 진행시킨다.
		BeginAnimation();
		// 삽입된 뷰의 위치를 돌려준다.
		return nInsertPos;
	}
	
	// 드래그 중 빈 자리를 드래그 위치로 옮긴다.
	public int OnEditDragMoved(CGPoint ptTouch, CGPoint ptOffset) {
		CGPoint		pt;
		// Touch minus the grab offset is the thumbnail's top-left, and adding half its size gives
		// the centre used for the hit test. A point outside the grid gives -1, which moves the
		// placeholder to just after the last view.
		int			nInsertPos;
		pt			= CGPoint.Make(ptTouch.x - ptOffset.x + TTSUIThumbnailView.s_nThumbnailWidth / 2,
						ptTouch.y - ptOffset.y + TTSUIThumbnailView.s_nThumbnailHeight / 2);
		// 드래그되는 점이 어디인가를 구한다.
		nInsertPos	= GetViewIndexByPoint(pt, true);
		// 드래그되는 점에 대응하는 위치를 해당 뷰의 위치번호에로 이동한다.
		InsertView(0, nInsertPos, null);
		return 0;
	}

	// 드래그 종료시 이 폴더뷰에서 사용자가 놓은 경우
	public int OnEditDragEnded(CGPoint ptTouch, CGPoint ptOffset, int dwViewID) {
		// The hit test uses the dragged thumbnail's centre, and the slide starts from the matching
		// top-left in this folder's thumbnail size.
		CGPoint		pt, ptCenter;
		// 드래그되는 썸네일의 중심점
		ptCenter	= CGPoint.Make(ptTouch.x - ptOffset.x + TTSUIThumbnailView.s_nThumbnailWidth / 2,
						ptTouch.y - ptOffset.y + TTSUIThumbnailView.s_nThumbnailHeight / 2);
		// 폴더 썸네일의 왼쪽위 위치
		pt			= CGPoint.Make(ptCenter.x - m_nThumbnailSizeH / 2, ptCenter.y - m_nThumbnailSizeV / 2);
		// 이 위치가 무슨 자리에 대응하는가를 구한다.
		// 바로 그 자리에 요구되는 뷰를 추가한다.
		return InsertView(dwViewID, GetViewIndexByPoint(ptCenter, true), pt);
	}

	// 자유공간페지가 드래그를 중단시켰을때
	public void OnEditDragCanceled(int dwViewID, int nViewIndex) {
		// 원래 뷰를 다시 삽입한다.
		InsertView(dwViewID, nViewIndex, null);
	}
	// 드래그 시작시 해당 자리를 빈 자리로 설정한다.
	@Override
	public void OnDragBegin(int nViewIndex) {
		// 이미 가지고 있었다면 뷰를 빈 것으로 설정한다.
		if (m_pViewInfo[nViewIndex].dwViewID > 0) {
			m_pViewInfo[nViewIndex].dwViewID	= -1;
			m_pViewInfo[nViewIndex].m_pThumbnailView.SetViewID(m_pViewInfo[nViewIndex].dwViewID);
		}
	}

	// 뷰 삭제버튼을 누를 때
	public int OnRemoveButtonClicked(int dwViewID, int nViewIndex) {
		RemoveView(nViewIndex);
		return 0;
	}

	// 뷰 삭제하기
	public void RemoveView(int nViewIndex) {
		int		dwViewID;
		dwViewID	= m_pViewInfo[nViewIndex].dwViewID;
		// Removal marks the slot as the placeholder, then inserts an empty item at the end to
		// close the gap. For example, with real views in 0-4 and a removal at 2, the views in 3
		// and 4 slide to 2 and 3. The id is read first because the record at nViewIndex is
		// replaced.
		OnDragBegin(nViewIndex);
		InsertView(0, -1, null);
		// 관리자에서 뷰를 삭제한다.
		if (((TTSUIMainFrameWnd)m_pManager.getMainFrame()).m_pVSManager
				.RemoveChildView(dwViewID, m_nFolderID, nViewIndex) == 0) {
			OnRemoveView(dwViewID, nViewIndex);
		}
	}

	// 뷰가 삭제되였을때 동작을 실행한다.
	public void OnRemoveView(int dwViewID, int nViewIndex) {
		// 상위 페지의 함수를 호출하여서 적절한 동작을 수행한다.
		TTSUIVirtualSpaceEditWnd pWnd = (TTSUIVirtualSpaceEditWnd)getParent().getParent();
		pWnd.OnRemoveView(m_nFolderID);
	}

	// 이동에니메이션 시작하기
	public boolean BeginAnimation() {
		int		i, nFrame, nFrame2, nFrame3;
		float	nStep, nSizeH, nSizeV;
		boolean	bStarted;
		nStep		= TTSUIVirtualSpaceEditWnd.convertMinScaleSize(10, true);
		bStarted	= false;
		// 자리이동이 끝났으므로 이동길이를 계산하여서 슬라이드를 설정한다.
		for (i = 0; i < 9; i++) {
			if (m_pViewInfo[i] == null)
				continue;
			// 화면을 출력하고있으면서 현재위치와 목표위치에서 최소 하나이상이 같지않을 때에만 슬라이드를 설정한다.
			if (m_pViewInfo[i].dwViewID > 0 && m_pViewInfo[i].dwViewID != -1 &&
				(m_pViewInfo[i].ptCur.x != m_pViewInfo[i].ptDst.x || m_pViewInfo[i].ptCur.y != m_pViewInfo[i].ptDst.y)) {
				nSizeH	= m_pViewInfo[i].ptDst.x - m_pViewInfo[i].ptCur.x;
				nSizeV	= m_pViewInfo[i].ptDst.y - m_pViewInfo[i].ptCur.y;
				if (nSizeH < 0)
					nSizeH	*= -1;
				if (nSizeV < 0)
					nSizeV	*= -1;
				// 프레임개수
				nFrame	= (int)(nSizeH / nStep);
				nFrame2	= (int)(nSizeV / nStep);
				// 정수로 자른 프레임개수로 이동이 모자라면 하나 더한다.
				if (nFrame * nStep < nSizeH)
					nFrame++;
				if (nFrame2 * nStep < nSizeV)
					nFrame2++;
				// 가로, 세로 프레임개수 가운데 더 큰 값을 취하여 사용한다.
				if (nFrame > nFrame2)
					nFrame3	= nFrame;
				else
					nFrame3	= nFrame2;
				m_pViewInfo[i].nFrame	= nFrame3;
				// 이동이 있다.
				bStarted	= true;
			}
			else {
				// 이동이 없다.
				m_pViewInfo[i].nFrame	= 0;
			}
		}
		// 이동에니메이션 시작한다.
		if (bStarted && !m_pAniHandler.hasMessages(0x01)) {
			// Post only if no tick is pending, so two timer chains never run at once.
			m_pAniHandler.sendEmptyMessage(0x01);
		} else {
			// 이동이 없으면 타이머를 멈춘다.
			if (!bStarted && m_pAniHandler.hasMessages(0x01)) {
				CancelTimer();
			}
		}
		return bStarted;
	}
	// 이동에니메이션 진행시키기
	public void OnAniTimer() {
		float		dx, dy;
		boolean		bMoveFinished;
		// 모든 출력장소들에 대하여 Frame설정
		// Pos1에서 Pos2로 nFrame만큼 이동
		bMoveFinished	= true;
		for (int i = 0; i < 9; i++) {
			if (m_pViewInfo[i] == null || m_pViewInfo[i].nFrame <= 0)
				continue;
			if (m_pViewInfo[i].dwViewID <= 0 || m_pViewInfo[i].dwViewID == -1 ||
				(m_pViewInfo[i].ptCur.x == m_pViewInfo[i].ptDst.x && m_pViewInfo[i].ptCur.y == m_pViewInfo[i].ptDst.y)) {
				m_pViewInfo[i].nFrame	= 0;
				continue;
			}
			// On the last frame the position snaps to the target. bMoveFinished stays true for it,
			// so the timer stops once every view has landed.
			if (m_pViewInfo[i].nFrame == 1) {
				// 마지막 프레임
				m_pViewInfo[i].ptCur.x	= m_pViewInfo[i].ptDst.x;
				m_pViewInfo[i].ptCur.y	= m_pViewInfo[i].ptDst.y;
				m_pViewInfo[i].nFrame	= 0;
			}
			else {
				// 남은 프레임들을 출력하는 과정
				dx		= (m_pViewInfo[i].ptDst.x - m_pViewInfo[i].ptCur.x) / m_pViewInfo[i].nFrame;
				// Each tick moves the remaining distance divided by the frames left, rounded. For
				// example, 25 over 3 frames moves 8, then 17 over 2 moves 9, and the last frame
				// snaps to ptDst, so rounding never leaves an offset.
				dy		= (m_pViewInfo[i].ptDst.y - m_pViewInfo[i].ptCur.y) / m_pViewInfo[i].nFrame;
				// 출력위치를 보정한다.
				m_pViewInfo[i].ptCur.x	+= (int)(dx + 0.5f);
				m_pViewInfo[i].ptCur.y	+= (int)(dy + 0.5f);
				m_pViewInfo[i].nFrame--;
				bMoveFinished	= false;
			}
			// 실제자리를 이동시킨다.
			m_pViewInfo[i].m_pThumbnailView.setFrame(CGRect.Make(m_pViewInfo[i].ptCur.x, m_pViewInfo[i].ptCur.y,
					m_nThumbnailSizeH, m_nThumbnailSizeV));
		}
		// 이동완료 처리
		if (bMoveFinished)
			CancelTimer();
		else {
			// 10ms 후에 다시 실행한다.
			m_pAniHandler.sendEmptyMessageDelayed(0x01, 10);
		}
	}
	
	// 뷰 위치를 설정하기 위한 초기화 단계
	// 0-비워져있는 상태, 아직 출력하지 않았음을 의미[현재뷰번호, 현재뷰이미지객체, 현재위치, 목표위치, 프레임수]를 가진다.
	// 이 경우에 뷰번호는 0, 현재가 목표이다.
	public void initView(int [] pViewID) {
		int		i, dwViewID;
		CGRect	rcView;
		// 타이머 멈춤
		CancelTimer();
		for (i = 0; i < 9; i++) {
			// 뷰자료가 비여있는 상태라면 새로 설정한다.
			if (m_pViewInfo[i] == null) {
				m_pViewInfo[i]	= new VsEditFolderViewInfo();
				m_pViewInfo[i].m_pThumbnailView	= null;
			}
			// 초기뷰아이디는 요구된 값이다.
			if (pViewID != null)
				dwViewID	= pViewID[i];
			else
				dwViewID	= 0;
			m_pViewInfo[i].dwViewID	= dwViewID;
			// 현재위치를 설정한다.
			m_pViewInfo[i].ptCur	= GetChildViewPos(i);
			m_pViewInfo[i].ptDst	= new CGPoint(m_pViewInfo[i].ptCur);
			// 아직은 frame수가 설정되지 않았고 따라서 에니메이션도 시작되지 않은 상태라야 한다.
			m_pViewInfo[i].nFrame	= 0;
			// rcFrame는 현재위치를 적용한다.
			rcView	= CGRect.Make(m_pViewInfo[i].ptCur.x, m_pViewInfo[i].ptCur.y, m_nThumbnailSizeH, m_nThumbnailSizeV);
			if (m_pViewInfo[i].m_pThumbnailView == null) {
				// AddButton needs a parent, so it runs only after addSubview. Later calls to
				// initView reuse the thumbnail and only move it.
				m_pViewInfo[i].m_pThumbnailView	= new TTSUIFolderEditThumbnailView(rcView);
				addSubview(m_pViewInfo[i].m_pThumbnailView);
				m_pViewInfo[i].m_pThumbnailView.AddButton();
			}
			else {
				m_pViewInfo[i].m_pThumbnailView.setFrame(rcView);
			}
			// 이 뷰가 9개의 뷰 가운데서 몇번째 위치인가를 설정한다.
			m_pViewInfo[i].m_pThumbnailView.SetViewIndex(i);
			m_pViewInfo[i].m_pThumbnailView.SetViewID(m_pViewInfo[i].dwViewID);
		}
	}
	
	// 폴더 내부에서 마우스점에 대응하는 뷰의 자리번호를 돌려주는 함수
	public int GetViewIndexByPoint(CGPoint ptPos, boolean bIgnoreMargin) {
		CGPoint		pt;
		int			xLimit, yLimit, nPos;
		int			xCol, yRow;
		xLimit	= 3 * m_nThumbnailSizeH + m_nSizeBorder + 4 * m_nSizeSpaceH;
		yLimit	= 3 * m_nThumbnailSizeV + m_nSizeBorder + 4 * m_nSizeSpaceV;
		// A worked example with thumbnail 100, gap 10 and border 3: xLimit=343, and a column is
		// (x-8)/110, clamped to 2. x=120 gives column 1, but that thumbnail starts at 123, so
		// strict mode returns -1 while bIgnoreMargin returns 1.
		if (ptPos.x < m_nSizeBorder || ptPos.x >= xLimit || ptPos.y < m_nSizeBorder || ptPos.y >= yLimit)
			return -1;
		// 마우스점이 어느 위치영역안에 있는가를 알기 위하여 자리번호를 구한다.
		if (ptPos.x < m_nSizeBorder + m_nSizeSpaceH / 2)
			xCol	= 0;
		else
			xCol	= ((int)ptPos.x - (m_nSizeBorder + m_nSizeSpaceH / 2)) /
					(m_nThumbnailSizeH + m_nSizeSpaceH);
		if (ptPos.y < m_nSizeBorder + m_nSizeSpaceV / 2)
			yRow	= 0;
		else
			yRow	= ((int)ptPos.y - (m_nSizeBorder + m_nSizeSpaceH / 2)) /
					(m_nThumbnailSizeV + m_nSizeSpaceV);
		if (xCol > 2)
			xCol	= 2;
		if (yRow > 2)
			yRow	= 2;
		nPos	= 3 * yRow + xCol;
		// 여백을 무시하면 바로 돌려준다.
		if (bIgnoreMargin)
			return nPos;
		// 왼쪽위 점의 위치
		pt		= GetChildViewPos(nPos);
		// 아직 위치가 유효한가를 검사한다.
		if (ptPos.x < pt.x || ptPos.x >= pt.x + m_nThumbnailSizeH ||
			ptPos.y < pt.y || ptPos.y >= pt.y + m_nThumbnailSizeV)
			return -1;
		return nPos;
	}
	// 위치번호에 대응하는 뷰아이디를 돌려준다.
	@Override
	public int GetViewID(int nViewIndex) {
		int		dwViewID;
		dwViewID	= m_pViewInfo[nViewIndex].dwViewID;
		// 빈 자리를 0으로 돌려준다.
		if (dwViewID == -1)
			dwViewID	= 0;
		return dwViewID;
	}
	// 폴더에 포함된 뷰들의 뷰아이디들을 돌려준다.
	public void GetViewIDs(int [] pdwViewIDs) {
		int		i, dwViewID;
		// pdwViewIDs must hold nine entries. Placeholders are reported as 0.
		for (i = 0; i < 9; i++) {
			// 자리가 설정되지 않았거나 빈 자리인 경우 0으로 돌려준다.
			dwViewID	= 0;
			// 유효한 번호를 돌려준다.
			if (m_pViewInfo[i] != null && m_pViewInfo[i].dwViewID != -1)
				dwViewID	= m_pViewInfo[i].dwViewID;
			// 자료를 돌려준다.
			pdwViewIDs[i]	= dwViewID;
		}
	}

	// 가상공간에서의 뷰 번호를 돌려준다.
	@Override
	public int GetVsViewIndex(int nViewIndex) {
		// Each folder owns nine consecutive indices. For example, folder 2, slot 4 gives 22.
		return m_nFolderID * 9 + nViewIndex;
	}

	// 썸네일 크기를 돌려준다.
	@Override
	public CGSize GetChildViewSize() {
		return CGSize.Make(m_nThumbnailSizeH, m_nThumbnailSizeV);
	}
	// 폴더 아이디를 돌려준다.
	public int GetFolderID() {
		return m_nFolderID;
	}
	// 상하 여유높이를 돌려준다.
	public int GetMarginHeight() {
		return m_nMarginHeight;
	}

	// 새 뷰를 이 폴더로 이동시켰을때의 처리
	public void MoveView(CGRect rcFrame, CGPoint ptOffset) {
		// Frame로 한다. 
		setFrame(rcFrame);
		if (m_pDrawView != null) {
			CGRect	rcView;
			rcView		= new CGRect(rcFrame);
			rcView.origin.y	-= m_nMarginHeight;
			rcView.size.height	+= 2 * m_nMarginHeight;
			// DrawView를 Frame로 한다.
			m_pDrawView.setFrame(rcView);
			// SetOffset이 invalidate를 유발한다.
			m_pDrawView.SetOffset(ptOffset);
		}
	}

	// 이 뷰를 앞쪽으로 올려놓는다.
	public void BringToFront() {
		TTSUIFrameLayout	pParent;
		pParent	= (TTSUIFrameLayout)getParent();
		// The draw view is raised first so the folder ends up above its outline.
		if (m_pDrawView != null)
			pParent.bringChildToFront(m_pDrawView);
		pParent.bringChildToFront(this);
	}

	// 그림뷰도 함께 보여주거나 감춘다.
	@Override
	public void setVisibility(int visibility) {
		if (m_pDrawView != null)
			m_pDrawView.setVisibility(visibility);
		super.setVisibility(visibility);
	}

	// 뷰 없애기
	@Override
	public void removeFromSuperview() {
		if (m_pDrawView != null) {
			m_pDrawView.removeFromSuperview();
			m_pDrawView.release();
			m_pDrawView	= null;
		}
		super.removeFromSuperview();
	}
}
