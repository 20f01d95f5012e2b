/*
 * Builds the expanded mini map panel: it inflates a layout, sizes its parts through ScreenScale
 * and ViewUtil, and hands a 9x4 table of slot names to the cover view. The 36 slots of the active
 * screen layout, numbered row-major on a 6x6 grid, are regrouped into nine 2x2 blocks. The table
 * is indexed by block first, then by position inside the block. loadSubviews builds the table and
 * registers mNotiHandler for global notifications; message 1006 then updates one slot or, with no
 * payload, rebuilds the whole table. unloadSubviews reverses this: it unregisters the handler,
 * clears both tables and removes the children.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_S_MiniMap extends FrameLayout implements View.OnTouchListener
{

	public Theme_MiniMHeadV				m_headV;
	public Theme_MiniMCoverView			m_coverV;
	/**
	 * First index 0 to 8 is the 2x2 block, row-major over a 3x3 arrangement; second index 0 to 3
	 * is top-left, top-right, bottom-left, bottom-right. An empty string marks an unused slot.
	 */
	public String[][]					m_fieldDataA;
	/**
	 * Four label strings for the cover view's input area, reset to empty on each rebuild.
	 */
	public String[]						m_inputVDataA;
	public View							mBGView;
	
	public static final int				MINIM_WIDTH = 324;
	public static final int				MINIM_HEIGHT = 361;
	public static final int				COUNT_MINIMAP_SUBFIELD_VIEW = 9;	// 36(field subview count)/4(subcount)	

	

	/**
	 * Each constructor builds the whole panel, including handler registration, right after the
	 * superclass is initialised.
	 */
	public Theme_S_MiniMap(final Context context, final ViewGroup viewgroup)
	{
		super(context);

		loadSubviews();
	}



	public Theme_S_MiniMap(final Context context, final AttributeSet attrs, final ViewGroup viewgroup)
	{
		super(context,  attrs);

		loadSubviews();
	}



	public Theme_S_MiniMap(final Context context, final AttributeSet attrs,	final int defStyle, final ViewGroup viewgroup)
	{
		super(context,  attrs, defStyle);

		loadSubviews();
	}

	
	
	/**
	 * Installed on the background view in loadSubviews; returning true consumes every touch on it,
	 * so events do not reach views underneath.
	 */
	@Override
	public boolean onTouch(View viewgroup, MotionEvent mevent)
	{
		return true;
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}
	

	
	/**
	 * Nulls all 36 entries and then both arrays; after this the table fields stay null until
	 * updateMiniMapByEdit runs again.
	 */
	private void setFinalize()
	{
		if(m_fieldDataA != null)
		{
			m_fieldDataA[0][0] = null;
			m_fieldDataA[0][1] = null;
			m_fieldDataA[0][2] = null;
			m_fieldDataA[0][3] = null;
			m_fieldDataA[1][0] = null;
			m_fieldDataA[1][1] = null;
			m_fieldDataA[1][2] = null;
			m_fieldDataA[1][3] = null;
			m_fieldDataA[2][0] = null;
			m_fieldDataA[2][1] = null;
			m_fieldDataA[2][2] = null;
			m_fieldDataA[2][3] = null;
			m_fieldDataA[3][0] = null;
			m_fieldDataA[3][1] = null;
			m_fieldDataA[3][2] = null;
			m_fieldDataA[3][3] = null;
			m_fieldDataA[4][0] = null;
			m_fieldDataA[4][1] = null;
			m_fieldDataA[4][2] = null;
			m_fieldDataA[4][3] = null;
			m_fieldDataA[5][0] = null;
			m_fieldDataA[5][1] = null;
			m_fieldDataA[5][2] = null;
			m_fieldDataA[5][3] = null;
			m_fieldDataA[6][0] = null;
			m_fieldDataA[6][1] = null;
			m_fieldDataA[6][2] = null;
			m_fieldDataA[6][3] = null;
			m_fieldDataA[7][0] = null;
			m_fieldDataA[7][1] = null;
			m_fieldDataA[7][2] = null;
			m_fieldDataA[7][3] = null;
			m_fieldDataA[8][0] = null;
			m_fieldDataA[8][1] = null;
			m_fieldDataA[8][2] = null;
			m_fieldDataA[8][3] = null;
			m_fieldDataA = null;
		}

		if(m_inputVDataA != null)
		{
			final int	COUNT_ROW = m_inputVDataA.length;
			for(int i = 0; i < COUNT_ROW; i++)
			{
				String	eachCol = m_inputVDataA[i];
			}

			m_inputVDataA	= null;
		}
	}


	
	/**
	 * Created as a field initializer, so it already exists when a constructor calls loadSubviews
	 * and registers it; the no-argument Handler binds to the looper of the thread constructing the
	 * panel.
	 */
	public Handler mNotiHandler	 = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			OnReceiveNotification(msg);
		}
	};
	

	
	private void OnReceiveNotification(final Message msg)
	{
		switch(msg.what)
		{
			// The payload is an Integer slot index for a single changed slot, or null after the
			// whole layout was edited.
			case 1006:
			{
				if(msg.obj != null)
				{
					int	subViewLoc = (Integer) msg.obj;

					// Example: slot 21 is row 3, column 3; block row 1 and block column 1 give
					// touchRow 4, and the odd row and column give touchCol 3. That is the same
					// cell updateMiniMapByEdit fills from slot 21.
					int	fieldFmRow = subViewLoc / 6;					// [0 ~ 5]
					int	fieldFmCol =subViewLoc % 6;					// [0 ~ 5]

					int	fmRowBypass = fieldFmRow / 2;
					int	fmColBypass = fieldFmCol / 2;
					int	toRowBypass = fieldFmRow % 2;
					int	toColBypass = fieldFmCol % 2;
					int	touchRow = (fmRowBypass * 3) + fmColBypass;			// [0 ~ 8]
					int	touchCol = (toRowBypass * 2) + toColBypass;			// [0 ~ 3]


					// Indices 0 to 35 give touchRow 8 at most; a larger index such as 36 (row 6,
					// touchRow 9) is ignored.
					if(touchRow < COUNT_MINIMAP_SUBFIELD_VIEW)
					{
						// sub data view
						int	updateViewId = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetActiveChildViewID(subViewLoc);
						String strShort = TTSUIViewInfo.getShortName(updateViewId);
						// Null, empty or const_.S4(10263) names are stored as an empty string, the
						// same rule updateMiniMapByEdit applies.
						if(strShort == null || strShort.length() <= 0 || strShort.equals(const_.S4(10263)))
							strShort = "";
		
						// Keeps the table in step with the single cell passed to the cover view
						// below.
						m_fieldDataA[touchRow][touchCol] = strShort;
		
						// gui updated by touch event
						m_coverV.setFieldData(strShort, touchRow, touchCol);
						m_coverV.makeCurrentTouchFieldIntoStopField();					// clear upated field after registering completed state
					}

					
				}
				else
				{
					// edited whole view
					updateMiniMapByEdit();						// deploy field sub data view
				}
			}
			break;
		}
	}
	
	
	
	private void loadSubviews()
	{
		ThemeManager themeMng = App.getInstance().getThemeManager();
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(const_.S4(10262));
		View rootView = layoutInflater.inflate(R.layout.screensubview_paris_minimap, this);
		
		
		mBGView = rootView.findViewById(R.id.minimap);
		FrameLayout.LayoutParams bgViewlp = (FrameLayout.LayoutParams)mBGView.getLayoutParams();
		// Raw layout numbers go through ViewUtil or ScreenScale before use, so they are not used
		// directly as pixel sizes.
		ViewUtil.setScaledSize(mBGView, MINIM_WIDTH, MINIM_HEIGHT);
		bgViewlp.leftMargin = ScreenScale.toScaledX(-6);
		bgViewlp.rightMargin = ScreenScale.toScaledX(5);
		mBGView.setOnTouchListener(this);
		
		LinearLayout minimapLayout = (LinearLayout)rootView.findViewById(R.id.miniMapLayout);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)minimapLayout.getLayoutParams();
		lp.height = ScreenScale.toScaledY(344);
		
		
		lp = (LinearLayout.LayoutParams)rootView.findViewById(R.id.mimimap_upperview).getLayoutParams();
		lp.height = ScreenScale.toScaledY(12);
			
		ImageView minimapArrow = (ImageView)rootView.findViewById(R.id.minimapArrow);
		lp = (LinearLayout.LayoutParams)minimapArrow.getLayoutParams();
		lp.width = ScreenScale.toScaledX(14);
		lp.height = ScreenScale.toScaledY(12);
		lp.leftMargin = ScreenScale.toScaledX(24);
		lp.topMargin = ScreenScale.toScaledY(-8);
		minimapArrow.setBackgroundDrawable(themeMng.getDrawable(Res.drawable.menubar_minim_arrow));
		
		
		minimapLayout.setBackgroundDrawable(themeMng.getDrawable(Res.drawable.minim_bg));
		
		
		lp = (LinearLayout.LayoutParams)rootView.findViewById(R.id.miniMapLayoutUpView).getLayoutParams();
		lp.height = ScreenScale.toScaledY(32);
		
		
		m_coverV = (Theme_MiniMCoverView)rootView.findViewById(R.id.minimapCoverView);
		lp = (LinearLayout.LayoutParams)m_coverV.getLayoutParams();
		lp.height = ScreenScale.toScaledY(305);
		lp.leftMargin = ScreenScale.toScaledX(9);
		lp.topMargin = ScreenScale.toScaledY(-1);
		// Gives the cover view a reference back to this panel.
		m_coverV.setMinimap(this);

		
		m_headV = (Theme_MiniMHeadV)rootView.findViewById(R.id.minimapHeadView);
		ViewUtil.setScaledSize(m_headV, 324, 43);
		
		
		// Must run after m_coverV is assigned, because updateMiniMapByEdit passes the tables to
		// it.
		updateMiniMapByEdit(); // view create
		
		// Registered last, so the handler is only reachable once the cover view and both tables
		// exist.
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(mNotiHandler);
	}


	
	public void unloadSubviews()
	{
		// Unregistering first stops message 1006 from reaching OnReceiveNotification, which
		// indexes the tables that setFinalize is about to null.
		App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mNotiHandler);
		
		setFinalize();

		removeAllViews();
	}



	private void updateMiniMapByEdit()
	{
		ThemeManager themeMng = App.getInstance().getThemeManager();
		// screen mapping
		int	idx[] = new int[36];
		for(int i = 0; i < 36; i++)
			idx[i] = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetActiveChildViewID(i);

		List<String> viewS = new ArrayList<String>();
		for(int i = 0; i < 36; i++)
		{
			String	viewNameE = TTSUIViewInfo.getShortName(idx[i]);
			// Empty names and names equal to const_.S4(10263) become empty strings, so viewS holds
			// exactly one entry per slot.
			if(viewNameE.length() <= 0 || viewNameE.equals(const_.S4(10263)))
				viewNameE = "";

			viewS.add(viewNameE);
		}
		
		// Block b takes two slots from grid row (b / 3) * 2 and two from the row below, starting
		// at column (b % 3) * 2. Example: block 1 starts at row 0, column 2, so it takes slots 2,
		// 3, 8 and 9.
		m_fieldDataA = new String[COUNT_MINIMAP_SUBFIELD_VIEW][4];
		m_fieldDataA[0][0] = viewS.get(0);
		m_fieldDataA[0][1] = viewS.get(1);	
		m_fieldDataA[0][2] = viewS.get(6);
		m_fieldDataA[0][3] = viewS.get(7);
		m_fieldDataA[1][0] = viewS.get(2);
		m_fieldDataA[1][1] = viewS.get(3);	
		m_fieldDataA[1][2] = viewS.get(8);
		m_fieldDataA[1][3] = viewS.get(9);
		m_fieldDataA[2][0] = viewS.get(4);
		m_fieldDataA[2][1] = viewS.get(5);	
		m_fieldDataA[2][2] = viewS.get(10);
		m_fieldDataA[2][3] = viewS.get(11);	
		m_fieldDataA[3][0] = viewS.get(12);
		m_fieldDataA[3][1] = viewS.get(13);	
		m_fieldDataA[3][2] = viewS.get(18);
		m_fieldDataA[3][3] = viewS.get(19);
		m_fieldDataA[4][0] = viewS.get(14);
		m_fieldDataA[4][1] = viewS.get(15);	
		m_fieldDataA[4][2] = viewS.get(20);
		m_fieldDataA[4][3] = viewS.get(21);
		m_fieldDataA[5][0] = viewS.get(16);
		m_fieldDataA[5][1] = viewS.get(17);	
		m_fieldDataA[5][2] = viewS.get(22);
		m_fieldDataA[5][3] = viewS.get(23);				
		m_fieldDataA[6][0] = viewS.get(24);
		m_fieldDataA[6][1] = viewS.get(25);	
		m_fieldDataA[6][2] = viewS.get(30);
		m_fieldDataA[6][3] = viewS.get(31);	
		m_fieldDataA[7][0] = viewS.get(26);
		m_fieldDataA[7][1] = viewS.get(27);
		m_fieldDataA[7][2] = viewS.get(32);
		m_fieldDataA[7][3] = viewS.get(33);	
		m_fieldDataA[8][0] = viewS.get(28);
		m_fieldDataA[8][1] = viewS.get(29);
		m_fieldDataA[8][2] = viewS.get(34);
		m_fieldDataA[8][3] = viewS.get(35);
		
		// new input win
		if(m_inputVDataA == null)
			m_inputVDataA = new String[4];

		m_inputVDataA[0]	= "";
		m_inputVDataA[1]	= "";
		m_inputVDataA[2]	= "";
		m_inputVDataA[3]	= "";

		
		m_coverV.setInputVData(m_inputVDataA, Res.drawable.minim_white_bg);
		m_coverV.setInputVFont(themeMng.getColor(Res.color.db_minimap_lbl_zoom_text), 18);
		// new data win
		m_coverV.setFieldData(m_fieldDataA, 0);
		 m_coverV.setFieldFont(themeMng.getColor(Res.color.db_minimap_lbl_unselect_text), 12);
		m_coverV.makeCurrentTouchFieldIntoStopField();
	}



}
