/*
 * Shows a toggle button whose face is a 6x6 grid of cells reflecting which slots of the active
 * screen layout hold a view. Construction and a re-attach after detach both run the same three
 * steps. First, viewInitialize inflates the grid, collects its 36 cells and paints each one from
 * the screen settings. Then the button background is painted for the on/off state, and the four
 * cells of the selected 2x2 block are marked. A click or openMiniMap changes mIsOnOff, repaints
 * the background and branches to showMiniMap or hideMiniMap.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.MenuBar.MiniMap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIGlobal;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

public class Theme_MiniMapButton extends LinearLayout 
{
	/**
	 * The 36 grid cells in row-major order, so index = row * 6 + column; refilled by every
	 * viewInitialize call.
	 */
	public View[]						m_subFieldV;
	public LinearLayout					m_miniMap;
	/**
	 * Toggle state; true selects the highlighted button background and the showMiniMap branch.
	 */
	public boolean						mIsOnOff;
	public Drawable						m_drawCellOn;
	public Drawable						m_drawCellOff;
	/**
	 * Selected 2x2 block, 0 to 8, counted row-major over a 3x3 arrangement of blocks; passed to
	 * setFieldSubImgDeployLoc on every build.
	 */
	public int							m_miniMDeployLoc;

	public static final int				COUNT_MINIMAP_SUB_FIELD = 36;

	
	
	public Theme_MiniMapButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		init();		
	}
	
	
	
	public Theme_MiniMapButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		init();
	}
	
	
	
	public Theme_MiniMapButton(Context context)
	{
		super(context);
		
		init();
	}
	
	
	
	@Override
	public void finalize() throws Throwable
	{

		if(m_subFieldV != null)
		{
			for(int i = 0; i < COUNT_MINIMAP_SUB_FIELD; i++)
				m_subFieldV[i] = null;
			
			m_subFieldV = null;
		}


		m_drawCellOn = null;
		m_drawCellOff = null;
		
		super.finalize();
	}
	
	
	
	/**
	 * Sets the state directly rather than flipping it, so two calls with the same value leave it
	 * unchanged; each call runs the show or hide branch.
	 */
	public void openMiniMap(boolean _yesNo)
	{
		mIsOnOff = _yesNo;
		upateOnOffStateGUI();

		onClickToggleBtn();
	}
	
	
	
	private void init()
	{
		mIsOnOff = false;
		m_miniMDeployLoc = 4;		// default center

		// Both cell drawables are fetched once here and reused by every later repaint in this
		// class.
		ThemeManager themeMng = App.getInstance().getThemeManager();
		m_drawCellOn = themeMng.getDrawable(Res.drawable.minim_off_cell);
		m_drawCellOff = themeMng.getDrawable(Res.drawable.minim_on_cell);


		// Order matters: loadSubviews assigns m_miniMap and m_subFieldV, which the next two calls
		// dereference. The block marking runs last so its four cells override the per-slot
		// backgrounds set during inflation.
		loadSubviews();
		upateOnOffStateGUI();
		setFieldSubImgDeployLoc(m_miniMDeployLoc);
	}


	
	private void loadSubviews()
	{
		viewInitialize();

		// The state is flipped before onClickToggleBtn runs, so the branch follows the new value.
		this.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				setToggle();
				onClickToggleBtn();
			}
		});
	}
	
	
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Dropping the children lets onAttachedToWindow detect, by a child count of zero, that it
		// must rebuild.
		removeAllViews();	
	}



	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Skipped on the first attach after construction because init already inflated the
		// children; after a detach it repeats the build steps of init.
		if(getChildCount() == 0)
		{
			viewInitialize();
			upateOnOffStateGUI();
			setFieldSubImgDeployLoc(m_miniMDeployLoc);
		}
	}
	
	
	
	/**
	 * Only flips the state and repaints the background; unlike a click, it does not run the show
	 * or hide branch.
	 */
	public void setToggle()
	{
		mIsOnOff = !(mIsOnOff);
		
		upateOnOffStateGUI();
	}
	
	
	
	private void onClickToggleBtn()
	{
		if(mIsOnOff == true)			// mini map show
			showMiniMap();
		else										// mini map hide
			hideMiniMap();
	}
	
	
	
	public boolean isChecked()
	{
		return mIsOnOff;
	}
	
	
	
	private void upateOnOffStateGUI()
	{
		ThemeManager themeMng = App.getInstance().getThemeManager();
		if(mIsOnOff == true)
			m_miniMap.setBackgroundDrawable(themeMng.getDrawable(Res.drawable.main_selected_minimap_btn));
		else
			m_miniMap.setBackgroundDrawable(themeMng.getDrawable(Res.drawable.main_minimap_btn));
	}


		
	/**
	 * Expects 0 to 8; 9 or more produces indices of 36 or above and throws
	 * ArrayIndexOutOfBoundsException. Example: location 4 gives col 2 and row 2, so cells 14, 15,
	 * 20 and 21. Nothing here repaints the previously marked block.
	 */
	public void setFieldSubImgDeployLoc(int _subImgDeployLoc)
	{

		// top-left cell of the 2x2 block inside the 6x6 field grid
		int col = _subImgDeployLoc % 3 * 2;
		int row = _subImgDeployLoc / 3 * 2;
		// The block's cells are listed as top-left, top-right, then the two directly below, since
		// adding 6 moves down one grid row.
		int h[] = new int[4];
		h[0] = col + row * 6;
		h[1] = h[0] + 1;
		h[2] = h[0] + 6;
		h[3] = h[2] + 1;


		// off image
		for(int i = 0; i < 4; i++)
		{
			m_subFieldV[h[i]].setBackgroundDrawable(m_drawCellOff);
		}
	}
	
	
	
	private void showMiniMap()
	{
	}
	
	
	
	private void hideMiniMap()
	{
	}



	/** ==========================================================
	 * @brief		미니 맵에 표시될 현재 screen이 보유한 뷰정보 추출
	 * ========================================================== */
	private void viewInitialize()
	{
		// A new array on each call, so a rebuild after detach fills only cells from the new
		// inflation.
		m_subFieldV = new View[COUNT_MINIMAP_SUB_FIELD];

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(const_.S4(10260));
		// With attachToRoot true, inflate returns the root it was given, so m_miniMap is this
		// button itself and the background and orientation set below apply to the button.
		m_miniMap = (LinearLayout) layoutInflater.inflate(R.layout.screensubview_paris_minimap_btn, this, true);
		m_miniMap.setOrientation(LinearLayout.VERTICAL);

		ThemeManager themeMng = App.getInstance().getThemeManager();
		m_miniMap.setBackgroundDrawable(themeMng.getDrawable(Res.drawable.main_minimap_btn));

		int i = 0;
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV0);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV1);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV2);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV3);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV4);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV5);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV6);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV7);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV8);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV9);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV10);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV11);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV12);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV13);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV14);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV15);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV16);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV17);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV18);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV19);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV20);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV21);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV22);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV23);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV24);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV25);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV26);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV27);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV28);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV29);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV30);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV31);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV32);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV33);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV34);
		m_subFieldV[i++] = m_miniMap.findViewById(R.id.parisMiniBtnSubV35);


		// Paints occupied slots right away, so a rebuilt grid shows the current layout before the
		// block marking is applied.
		updateFieldViewByViewMapData();
	}
	
	
	
	public void updateFieldViewByViewMapData()
	{
		// Without screen settings the cells keep the background they already have.
		if(TTSUIGlobal.GetInstance().g_screenSettingsInfo == null)
			return;

		// All 36 view IDs are read before painting; settings slot i maps to cell i.
		int idx[] = new int[COUNT_MINIMAP_SUB_FIELD];
		for(int i = 0; i < COUNT_MINIMAP_SUB_FIELD; i++)
		{
			idx[i] = TTSUIGlobal.GetInstance().g_screenSettingsInfo.GetActiveChildViewID(i);
		}

		for(int i = 0; i < COUNT_MINIMAP_SUB_FIELD; i++)
		{
			String	viewNameE = TTSUIViewInfo.getShortName(idx[i]);

			// An empty short name, or one equal to the const_.S4(10261) string, leaves the cell
			// with no background; any other name gets m_drawCellOn.
			if(viewNameE.length() <= 0 || viewNameE.equals(const_.S4(10261)))
				m_subFieldV[i].setBackgroundDrawable(null);
			else
				m_subFieldV[i].setBackgroundDrawable(m_drawCellOn);

		}
	}



}
