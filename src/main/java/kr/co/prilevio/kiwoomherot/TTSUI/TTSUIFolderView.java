/*
 * Shows a folder popup holding up to nine child views as a three-by-three grid of icon buttons
 * under a title, an edit check button and a close button. Construction goes through the
 * superclass, whose initWithContext override inflates the layout and places every widget. Callers
 * then supply IDs with setChildView and an index with setActiveView before loadResource paints
 * thumbnails, titles and the selection highlight. Clicks are passed to the parent
 * TTSUIChildFrameWnd as a slot index, and the edit button swaps the grid for a
 * TTSUIFolderEditModeView. Whether m_pEditView is null is the only record of the current mode.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICheckButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;
import unnamed.StateDrawableFactory;

/**
 * 
 * 폴더 View
 *
 */
public class TTSUIFolderView extends TTSUIFrameLayout implements View.OnClickListener
{
	/**
	 * Grid capacity; every per-slot array and loop uses it, so it must match the nine icon IDs
	 * listed in initWithFrame and the length of arrays passed to setChildView.
	 */
	public static final int	MAX_CHILD_VIEW = 9;
	
	// Left
	public final int LABEL_TITLE_X = 16;
	/**
	 * These int fields are compile-time constants, so they already hold their values when
	 * initWithFrame runs from the superclass constructor, before this class's own initializers.
	 */
	public final int LABEL_TITLE_Y = 0;
	public final int LABEL_TITLE_W = 290;
	public final int LABEL_TITLE_H = 44;
	
	public final int BTN_CHECK_EDIT_X = 322;
	public final int BTN_CHECK_EDIT_Y = 8;
	public final int BTN_CHECK_EDIT_W = 60;
	public final int BTN_CHECK_EDIT_H = 28;
	/**
	 * Unlike the int constants, this is assigned only after super() returns, so it is still null
	 * while initWithFrame runs.
	 */
	public final String	STR_EDIT;

	//Right
	public final int BTN_CLOSE_X = 390;
	public final int BTN_CLOSE_Y = 13;
	public final int BTN_CLOSE_W = 20;
	public final int BTN_CLOSE_H = 19;
		
	//line
	public final int LINE_TITLE_X		= 3;
	public final int LINE_TITLE_Y		= 44;
	public final int LINE_TITLE_W		= 423;
	public final int LINE_TITLE_H		= 3;

	//Icon
	public final int AREA_EDIT_ICON_X = 0;
	public final int AREA_EDIT_ICON_Y = 47;
	public final int AREA_EDIT_ICON_W = 429;
	public final int AREA_EDIT_ICON_H = 318;

	/**
	 * Gaps between grid cells; the shadow values make the selection highlight smaller than an icon
	 * cell by these amounts.
	 */
	public final int BTN_ICON_H_MARGIN = 16;
	public final int BTN_ICON_V_MARGIN = 10;
	public final int BTN_ICON_H_SHADOW = 2;
	public final int BTN_ICON_V_SHADOW = 3;

	public TextView			m_FolderViewTitle;			// Folder Title
	public SUICheckButton		m_FolderEditButton;			// Folder Edit Button
	public SUICloseXButton		m_FolderCloseButton;		// Folder Close Button	
	/**
	 * Selection highlight overlay, recreated by setSelectedImagePosition and null while edit mode
	 * is on.
	 */
	public View				m_FolderSelectedView;

	public Button[]	    	m_folderImage;				// Icon Button 

	/**
	 * Child view ID per grid slot in row-major order; a value above zero marks an occupied slot,
	 * and any other value shows the empty icon.
	 */
	public int[]				m_pViewIDs;					// Child View ID

	/**
	 * Index into m_pViewIDs of the active child; it must stay between 0 and 8 because loadResource
	 * indexes the array with it.
	 */
	public int 				m_nCurActivate;

	/**
	 * Edit-mode overlay; toggleMode treats a non-null value as edit mode being on.
	 */
	public TTSUIFolderEditModeView m_pEditView;	
	
	/**
	 * 생성자
	 * @param nX X좌표
	 * @param nY Y좌표
	 * @param nWidth 너비
	 * @param nHeight 높이
	 */		
	public TTSUIFolderView ( int nX, int nY, int nWidth, int nHeight )
	{
		super(nX, nY, nWidth, nHeight);
		// Runs after the superclass constructor has already built the whole view hierarchy through
		// initWithContext.
		STR_EDIT = const_.S4(11752);
	}
	
	/**
	 * 생성자.
	 * @param rcFrame 윈도우 Frame
	 */	
	public TTSUIFolderView(CGRect rcFrame)
	{
		super(rcFrame);
		STR_EDIT = const_.S4(11753);
	}

	/**
	 * View 초기화
	 */
	private void initWithFrame()
	{
		// XML Resource Load
		Context mContext = getContext();
		LayoutInflater inflaterService = (LayoutInflater)mContext.getSystemService( const_.S4(11754));
		// Inflating into this view makes the layout's widgets its children, so the findViewById
		// calls below resolve.
		inflaterService.inflate(R.layout.ttsui_folder_view, this);

		setBackgroundResource(R.drawable.folder_popup_bg);
		
		m_FolderViewTitle = (TextView)findViewById(R.id.folderViewTitle);

		ViewUtil.setViewRect(m_FolderViewTitle, LABEL_TITLE_X, LABEL_TITLE_Y, LABEL_TITLE_W, LABEL_TITLE_H);
		ViewUtil.setTextSize(m_FolderViewTitle, 24);
		// OR-ing keeps the existing paint flags while adding synthetic bold.
		m_FolderViewTitle.setPaintFlags(m_FolderViewTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		m_FolderViewTitle.setTextColor(-12763799);
		
		m_FolderEditButton = (SUICheckButton)findViewById(R.id.folderViewEditBtn);
		ViewUtil.setViewRect(m_FolderEditButton, BTN_CHECK_EDIT_X, BTN_CHECK_EDIT_Y, BTN_CHECK_EDIT_W, BTN_CHECK_EDIT_H);	
		m_FolderEditButton.setButtonDrawable(StateDrawableFactory.createSelector(34));
		m_FolderEditButton.setPadding(20, 0, 0, 0);
		ViewUtil.setTextSize(m_FolderEditButton, 18);
		m_FolderEditButton.setTextColor(-10000537);
		m_FolderEditButton.setText(const_.S4(11755));
		// Edit and close clicks are both handled by onClick below.
		m_FolderEditButton.setOnClickListener(this);
		m_FolderEditButton.setSingleLine();
		
		m_FolderCloseButton = (SUICloseXButton)findViewById(R.id.folderViewCloseBtn);
		ViewUtil.setViewRect(m_FolderCloseButton, BTN_CLOSE_X, BTN_CLOSE_Y, BTN_CLOSE_W, BTN_CLOSE_H);
		m_FolderCloseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_close));
		m_FolderCloseButton.setOnClickListener(this);
		
		View btnTitleLine = findViewById(R.id.folderViewTitleLine);
		ViewUtil.setViewRect(btnTitleLine, LINE_TITLE_X, LINE_TITLE_Y, LINE_TITLE_W, LINE_TITLE_H);
		btnTitleLine.setBackgroundResource(R.drawable.common_line_title);		
		
		// 자식 View의 ID 저장
		m_pViewIDs = new int[MAX_CHILD_VIEW];

		// 자식 View가 없을 경우 Empty Image를 표시
		Drawable emptyImg = getResources().getDrawable(R.drawable.folder_icon_empty);
		
		// Icon Button setting
		m_folderImage = new Button[MAX_CHILD_VIEW];
		int x, y;
		int columnSize = 3;
		// Listed row by row, so slot i sits at row i/3 and column i%3.
		int btnFoldericonID[] = {R.id.folderView_1_1,R.id.folderView_1_2,R.id.folderView_1_3,
				R.id.folderView_2_1,R.id.folderView_2_2,R.id.folderView_2_3,
				R.id.folderView_3_1,R.id.folderView_3_2,R.id.folderView_3_3};
		for(int i=0; i<MAX_CHILD_VIEW; i++)
		{	
			// Each cell is offset by one margin per cell up to and including itself plus the sizes
			// of the cells before it; for example, slot 4 (row 1, column 1) gets x = 16*2 + W and
			// y = 47 + 10*2 + H, where W and H are the icon width and height.
			x = AREA_EDIT_ICON_X+BTN_ICON_H_MARGIN*((i%columnSize)+1)+(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_WIDTH*(i%columnSize));
			y = AREA_EDIT_ICON_Y+BTN_ICON_V_MARGIN*((i/columnSize)+1)+(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_HEIGHT*(i/columnSize));
			
			m_folderImage[i] = (Button)this.findViewById(btnFoldericonID[i]);
			ViewUtil.setViewRect(m_folderImage[i], x, y, TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_WIDTH, TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_HEIGHT);
			// Every slot starts with the shared empty drawable until loadResource assigns
			// thumbnails.
			m_folderImage[i].setBackgroundDrawable(emptyImg);
			m_folderImage[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);		
			m_folderImage[i].setTextColor(Color.WHITE);
			// With bottom gravity, this lifts the label off the lower edge of the icon by a scaled
			// padding.
			m_folderImage[i].setPadding( 0 , 0 , 0 , ScreenScale.toScaledY(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_PADDING_BOTTOM));
			ViewUtil.setTextSize(m_folderImage[i], 16);
		}	
		
		// 선험조건
		m_nCurActivate = 0;
		// Starting with no overlay means the folder opens in normal mode.
		m_pEditView = null;
	}
	
	/**
	 * Icon Button visible setting
	 * @param nVisible visibility
	 */
	private void setIconBtnVisibility( int nVisible )
	{
		for(int i=0; i<MAX_CHILD_VIEW; i++)
		{
			m_folderImage[i].setVisibility(nVisible);
		}
	}
	
	/**
	 * 자식 View가 없을 경우 Icon Button 수정 못하도록 setting
	 */	
	private void setImageViewClickableFalse()
	{
		for(int i=0; i<MAX_CHILD_VIEW; i++)
		{
			// In Android, setOnClickListener makes a view clickable, so clickable is cleared
			// afterwards; loadResource then re-enables only occupied slots.
			m_folderImage[i].setOnClickListener(this);
			m_folderImage[i].setClickable(false);
		}
	}
	
	/**
	 * Focus Image 위치 및 크기 조정
	 */
	private void setSelectedImagePosition()
	{
		// The old highlight is dropped first so only one exists at a time.
		if(m_FolderSelectedView != null)
		{
			removeView(m_FolderSelectedView);
			m_FolderSelectedView = null;
		}
		
		// No highlight is drawn while the edit overlay is shown.
		if(m_pEditView != null)
			return;
		
		int x, y;
		int columnSize = 3;

		// Same cell formula as in initWithFrame, applied to the active index, so the highlight
		// starts at the active slot's top-left corner.
		x = AREA_EDIT_ICON_X+BTN_ICON_H_MARGIN*((m_nCurActivate%columnSize)+1)+(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_WIDTH*(m_nCurActivate%columnSize));
		y = AREA_EDIT_ICON_Y+BTN_ICON_V_MARGIN*((m_nCurActivate/columnSize)+1)+(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_HEIGHT*(m_nCurActivate/columnSize));

		m_FolderSelectedView = new View(getContext());
		addView(m_FolderSelectedView);
		// Width shrinks by 2 and height by 3, so the highlight is slightly smaller than the icon.
		ViewUtil.setViewRect(m_FolderSelectedView, x, y, TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_WIDTH-BTN_ICON_H_SHADOW, TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_HEIGHT-BTN_ICON_V_SHADOW);
		m_FolderSelectedView.setBackgroundResource(R.drawable.folder_icon_select);
	}	
	
	@Override
	public void dealloc()
	{
		// Detaches this view from its parent through the superclass.
		super.dealloc();
	}
	
	/**
	 * Title Bar
	 * @return 타이틀 바
	 */
	public View getTitleBar()
	{
		return m_FolderViewTitle;
	}

	@Override
	public void initWithContext(Context context, CGRect rcFrame)
	{
		super.initWithContext(context, rcFrame);
		
		// Runs after super so the frame is set before widgets are inflated and placed.
		initWithFrame();
	}
	
	/**
	 * Folder 자식 View의 Icon 및 Title 설정
	 */
	public void loadResource()
	{
		// Resources come from TTSUIView's static context rather than from getContext.
		Drawable emptyImg = TTSUIView.GetContext().getResources().getDrawable(R.drawable.folder_icon_empty);
		
		// Disables every slot first so slots that have become empty lose their clickability.
		setImageViewClickableFalse();

		for(int i=0; i<MAX_CHILD_VIEW; i++)
		{
			if(m_pViewIDs[i] > 0)
			{
				// Thumbnail and title are both looked up in TTSUIViewInfo by child ID.
				Drawable tempImg = TTSUIViewInfo.getThumbnailDrawable(m_pViewIDs[i], 3);
				m_folderImage[i].setBackgroundDrawable(tempImg);
				m_folderImage[i].setText(TTSUIViewInfo.getTitleName(m_pViewIDs[i]));
				m_folderImage[i].setClickable(true);	
			}
			else
			{
				m_folderImage[i].setBackgroundDrawable(emptyImg);
				m_folderImage[i].setText("");
			}
		}
		
		// The title follows the active slot, and the lookup runs even when that slot's ID is not
		// above zero.
		m_FolderViewTitle.setText(TTSUIViewInfo.getTitleName(m_pViewIDs[m_nCurActivate]));
		
		// Done last, after the grid has been refreshed.
		setSelectedImagePosition();
	}

	@Override
	public void onClick(View v)
	{
		// Requires the parent to be a TTSUIChildFrameWnd; any other parent makes this cast throw
		// ClassCastException.
		TTSUIChildFrameWnd frame = (TTSUIChildFrameWnd)getParent();

		if(m_pEditView != null)
		{
			// The edit button is excluded so toggleMode can still see the overlay and switch edit
			// mode off.
			if (!v.equals(m_FolderEditButton))
			{
				m_pEditView.removeFromSuperview();
				m_pEditView = null;
			}
		}
		
		// The highlight is removed on every click; a later loadResource recreates it.
		if(m_FolderSelectedView != null)
		{
			removeView(m_FolderSelectedView);
		}
		
		if(v.equals(m_FolderCloseButton))
		{
			// 닫기 버튼 클릭
			frame.OnSelectFolderView(m_nCurActivate);
			removeView(m_FolderSelectedView);
			// Leaves the edit button unchecked after closing.
			m_FolderEditButton.setChecked(false);
		}
		else if(v.equals(m_FolderEditButton))
		{
			// Reads m_pEditView, which the block above leaves intact for this button.
			toggleMode();
		}
		else if(v.equals(m_folderImage[0]))
		{
			// 첫번째 Icon Button 선택
			frame.OnSelectFolderView(0);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[1]))
		{
			// 두번째 Icon Button 선택
			frame.OnSelectFolderView(1);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[2]))
		{
			// 세번째 Icon Button 선택
			frame.OnSelectFolderView(2);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[3]))
		{
			// The remaining slots follow the same pattern and pass their own index to the parent
			// frame.
			frame.OnSelectFolderView(3);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[4]))
		{
			frame.OnSelectFolderView(4);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[5]))
		{
			frame.OnSelectFolderView(5);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[6]))
		{
			frame.OnSelectFolderView(6);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[7]))
		{
			frame.OnSelectFolderView(7);
			removeView(m_FolderSelectedView);
		}
		else if(v.equals(m_folderImage[8]))
		{
			frame.OnSelectFolderView(8);
			removeView(m_FolderSelectedView);
		}
	}
	
	/**
	 * 활성 View 지정
	 * @param nActiveView 활성 View Index
	 */
	public void setActiveView( int nActiveView )
	{
		// Not range-checked; the new index takes effect at the next loadResource.
		m_nCurActivate = nActiveView;
	}
	
	
	/**
	 * Child View ID 지정
	 * @param pViewIDs 자식 View ID Array
	 */
	public void setChildView( int[] pViewIDs )
	{
		// Copies exactly nine values, so pViewIDs needs at least nine entries or
		// ArrayIndexOutOfBoundsException is thrown; the caller's array itself is not kept.
		for(int i=0; i<MAX_CHILD_VIEW; i++)
			m_pViewIDs[i] = pViewIDs[i];
	}	
	
	/**
	 * Edit Mode 설정
	 * @param bEditMode 편집 모드 여부
	 */
	public void setEditMode( boolean bEditMode )
	{				
		if(bEditMode)
		{
			// 편집 모드로 전환
			if(m_pEditView == null)
			{
				// Edit Mode View Display
				m_pEditView = new TTSUIFolderEditModeView(ScreenScale.toScaledX(AREA_EDIT_ICON_X), ScreenScale.toScaledY(AREA_EDIT_ICON_Y), ScreenScale.toScaledX(AREA_EDIT_ICON_W), ScreenScale.toScaledY(AREA_EDIT_ICON_H)); 
				// The drag manager links the overlay to the main frame window obtained from the
				// App singleton.
				TTSUIVsEditDragManager dragMgr = new TTSUIVsEditDragManager(App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd(), m_pEditView);
				m_pEditView.SetManager( dragMgr );
				
				TTSUIChildFrameWnd frame = (TTSUIChildFrameWnd)getParent();

				// The edit grid uses the same spacing and icon size as the normal grid, converted
				// here through ScreenScale.
				m_pEditView.SetSizeSpace(ScreenScale.toScaledX(BTN_ICON_H_MARGIN), ScreenScale.toScaledY(BTN_ICON_V_MARGIN), 0);
				m_pEditView.SetThumbnailSize( ScreenScale.toScaledX(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_WIDTH), ScreenScale.toScaledY(TTSUIViewSize.DEF_FOLDERVIEW_BTN_ICON_HEIGHT) );
				// The parent frame's ID identifies the folder being edited.
				m_pEditView.setFolderID(frame.m_nID);
				m_pEditView.initView(m_pViewIDs);
				// addSubview places the overlay by its frame, which covers the icon area.
				addSubview( m_pEditView );
			}
			
			// Icon Button hide
			setIconBtnVisibility(View.INVISIBLE);
		}
		else
		{
			// 편집 모드 해제
			
			if(m_pEditView != null)
			{
				// Detaching and clearing makes toggleMode read normal mode afterwards.
				m_pEditView.removeFromSuperview();
				m_pEditView = null;
			}
			
			m_FolderEditButton.setChecked(false);
			
			// Icon Button show
			setIconBtnVisibility(View.VISIBLE);
			
			// Reloading also restores the highlight, because m_pEditView is now null.
			loadResource(); 	//Icon Image Setting
		}
	}
	
	/**
	 * Edit Mode 반전 (On->Off, Off->On)
	 */
	public void toggleMode()
	{
		// A null overlay means normal mode, so the request is to enter edit mode.
		boolean bEdit = (m_pEditView == null);
		setEditMode(bEdit);	
	}
}
