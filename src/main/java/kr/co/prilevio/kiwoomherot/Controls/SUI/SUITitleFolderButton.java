/*
 * Shows a folder button: a theme-drawn background and main icon beside a 3-by-3 grid of small
 * cells, where each cell shows whether a slot in the child view's folder is empty, holds the
 * current view, or holds another view. The constructors inflate the layout and size and position
 * every piece from fixed constants and theme parameters. setUpWithChildView must then be called,
 * because it supplies the controller whose folder ID picks the grid contents and then paints the
 * cells. finalize drops the held references.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class SUITitleFolderButton extends FrameLayout {
	/**
	 * var declare
	 */
	public TTSUIChildViewController m_childView;
	
	/**
	 * The nine grid cells in row-major order, so index (r-1)*3 + (c-1) holds the view with id
	 * folder_r_c.
	 */
	public View m_folder[] = null;
	public int m_fdID;
	/**
	 * View IDs for the nine cells, filled from the screen settings; 0 marks an empty slot.
	 */
	public int m_fdStorage[];
	
	/**
	 * static var
	 */
	public static final int FOLDER_CAPACITY = ( 3 * 3 );
	public static final int X_GRID_NUM = 3;
	public static final int Y_GRID_NUM = 3;
	public static final int BTN_FOLDER_TOP_MARGIN = 5;
	public static final int BTN_FOLDER_LEFT_MARGIN = 5;
	/**
	 * The folder and cell sizes are passed unscaled to ViewUtil.setSize, while the margins are
	 * scaled here with ScreenScale.toScaledX.
	 */
	public static final int BTN_FOLDER_WIDTH = 30;
	public static final int BTN_FOLDER_HEIGHT = 30;
	public static final int BTN_WIDTH = 6;
	public static final int BTN_HEIGHT = 6;
	
	public SUITitleFolderButton(Context context) {
		super(context);
		init(context);
	}
	
    public SUITitleFolderButton(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    	init(context);
    }
	
	public SUITitleFolderButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Clears the held views and arrays before the superclass finalizer runs.
	 */
	@Override
	public void finalize() throws Throwable{
		setFinalize();
		super.finalize();
	}
	
	private void init(Context _context) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S3(8928));
		// Attaching the inflated layout to this view lets the findViewById calls below find its
		// children directly.
		FrameLayout view_child = (FrameLayout)inflater.inflate(R.layout.sui_paris_titlefolderbutton, this, true);
		
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		// Theme parameters are read and converted with ViewUtil.toInt; they set the grid's outer
		// offset, the spacing between cells and the grid container's size.
		int _gridLeftTopMargin = ViewUtil.toInt(themeManager.getThemeParameter(const_.S3(8929)));
		int _gridTopMargin = ViewUtil.toInt(themeManager.getThemeParameter(const_.S3(8930)));
		int _gridLeftMargin = ViewUtil.toInt(themeManager.getThemeParameter(const_.S3(8931)));
		int _gridTopBottomMargin = ViewUtil.toInt(themeManager.getThemeParameter(const_.S3(8932)));
		int _layoutWidth = ViewUtil.toInt(themeManager.getThemeParameter(const_.S3(8933)));
		int _layoutHeight = ViewUtil.toInt(themeManager.getThemeParameter(const_.S3(8934)));
		
		/* Layout setup */
		FrameLayout.LayoutParams layoutParams;
		
		view_child.setBackgroundDrawable(themeManager.getDrawable(0x1000022C));
		
		/* folder_main_icon setup */
		View folder_main_icon = findViewById(R.id.folder_btn_icon);
		ViewUtil.setSize( folder_main_icon, BTN_FOLDER_WIDTH, BTN_FOLDER_HEIGHT);
		
		layoutParams = (FrameLayout.LayoutParams)folder_main_icon.getLayoutParams();
		layoutParams.leftMargin = ScreenScale.toScaledX(BTN_FOLDER_LEFT_MARGIN);
		layoutParams.topMargin = ScreenScale.toScaledX(BTN_FOLDER_TOP_MARGIN);
		
		folder_main_icon.setBackgroundDrawable(themeManager.getDrawable(0x1000024F));
		
		RelativeLayout folder_layout = (RelativeLayout)findViewById(R.id.folder_layout);
		ViewUtil.setSize(folder_layout, _layoutWidth, _layoutHeight);
		
		layoutParams = (FrameLayout.LayoutParams)folder_layout.getLayoutParams();
		layoutParams.leftMargin = ScreenScale.toScaledX(_gridLeftTopMargin);
		layoutParams.topMargin = ScreenScale.toScaledX(_gridTopMargin);
		
		m_folder = new View[FOLDER_CAPACITY];
		
		/* Setup  */
		RelativeLayout.LayoutParams lp;
		// The top-left cell gets no margins. The other first-row cells get only a left margin and
		// the first-column cells only a top margin, so the spacing builds up from the first cell.
		m_folder[0] = findViewById(R.id.folder_1_1);
		ViewUtil.setSize( m_folder[0], BTN_WIDTH, BTN_HEIGHT);
		
		m_folder[1] = findViewById(R.id.folder_1_2);
		ViewUtil.setSize( m_folder[1], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[1].getLayoutParams();
		lp.leftMargin = ScreenScale.toScaledX(_gridLeftMargin);
		
		m_folder[2] = findViewById(R.id.folder_1_3);
		ViewUtil.setSize(m_folder[2], BTN_WIDTH, BTN_HEIGHT);
		
		lp = (RelativeLayout.LayoutParams)m_folder[2].getLayoutParams();
		lp.leftMargin = ScreenScale.toScaledX(_gridLeftMargin);
		
		m_folder[3] = findViewById(R.id.folder_2_1);
		ViewUtil.setSize(m_folder[3], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[3].getLayoutParams();
		lp.topMargin = ScreenScale.toScaledX(_gridTopBottomMargin);
		
		m_folder[4] = findViewById(R.id.folder_2_2);
		ViewUtil.setSize(m_folder[4], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[4].getLayoutParams();
		lp.leftMargin = ScreenScale.toScaledX(_gridLeftMargin);
		lp.topMargin = ScreenScale.toScaledX(_gridTopBottomMargin);
		
		m_folder[5] = findViewById(R.id.folder_2_3);

		ViewUtil.setSize(m_folder[5], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[5].getLayoutParams();
		lp.leftMargin = ScreenScale.toScaledX(_gridLeftMargin);
		lp.topMargin = ScreenScale.toScaledX(_gridTopBottomMargin);
		
		m_folder[6] = findViewById(R.id.folder_3_1);
		ViewUtil.setSize(m_folder[6], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[6].getLayoutParams();
		lp.topMargin = ScreenScale.toScaledX(_gridTopBottomMargin);
		
		m_folder[7] = findViewById(R.id.folder_3_2);
		ViewUtil.setSize(m_folder[7], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[7].getLayoutParams();
		lp.leftMargin = ScreenScale.toScaledX(_gridLeftMargin);
		lp.topMargin = ScreenScale.toScaledX(_gridTopBottomMargin);
		
		m_folder[8] = findViewById(R.id.folder_3_3);
		ViewUtil.setSize(m_folder[8], BTN_WIDTH, BTN_HEIGHT);
		lp = (RelativeLayout.LayoutParams)m_folder[8].getLayoutParams();
		lp.leftMargin = ScreenScale.toScaledX(_gridLeftMargin);
		lp.topMargin = ScreenScale.toScaledX(_gridTopBottomMargin);
		// Makes the whole button take clicks, not only its child views.
		this.setClickable(true);
	}
	
	private void setFinalize() {
		if( m_folder != null) {
			for( int i = 0; i < FOLDER_CAPACITY; ++i)
				m_folder[i] = null;
		}
		m_folder = null;
		m_childView = null;
		m_fdStorage = null;
	}
	
	/**
	 * Must run after construction and before the grid is shown. The storage array is allocated
	 * here, so updateSubIconByFolder must not run before this call.
	 */
	public void setUpWithChildView(TTSUIChildViewController _childView) {
		m_childView = _childView;
		m_fdStorage = new int[FOLDER_CAPACITY];
		
		updateSubIconByFolder();
	}
	
	private void updateSubIconByFolder() {
		m_fdID = m_childView.getFolderID();
		// Folder IDs are laid out six per row: ID 14 gives col 14 % 6 = 2 and row 14 / 6 = 2.
		final int col = m_fdID % 6;
		final int row = m_fdID / 6;
		// The array allocated in setUpWithChildView is passed in and replaced by the returned one.
		// The loop below reads FOLDER_CAPACITY entries from it.
		m_fdStorage = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetChildViewIDs(col, row, m_fdStorage);
		
		ThemeManager themeManager = App.getInstance().getThemeManager();
		for( int i = 0; i < FOLDER_CAPACITY; ++i) {
			// Each cell falls into one of three cases. An empty slot gets the empty drawable, the
			// slot holding this controller's m_nViewID gets the current-view drawable, and any
			// other occupied slot has its background cleared.
			if ( m_fdStorage[i] == 0 ) { /* empty */
				m_folder[i].setBackgroundDrawable(themeManager.getDrawable(0x1000024D));
			}
			else if ( m_fdStorage[i] == m_childView.m_nViewID) { /* current view */
				m_folder[i].setBackgroundDrawable(themeManager.getDrawable(0x1000024E));
			}
			else {
				m_folder[i].setBackgroundDrawable(null);
			}
		}
	}
	
    /**
     * Measurement and drawing are left entirely to FrameLayout; the layout comes from the params
     * set in init.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
}
