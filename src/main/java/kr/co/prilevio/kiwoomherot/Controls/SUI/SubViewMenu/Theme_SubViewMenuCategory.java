/*
 * Builds one category block of an icon menu for one table index: an optional divider line, a title
 * bar, and rows of icon buttons for the view ids listed at that index. Every size comes from the
 * given width and the number of icons per row. Edit-menu constants and drawables are used when
 * iconSizeType is 2, and theme-manager resources otherwise. Each row is a horizontal LinearLayout
 * whose width is shared out by weights, with gap views between the icons. Every icon reports
 * clicks, long clicks and touches back to this view, which passes them to the click or edit
 * listener the caller set.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.SubViewMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUISubViewIconButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo_Tables;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

/* 기능점 배열 메뉴에서의 Category View
 */
public class Theme_SubViewMenuCategory extends LinearLayout
	implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener
{
	/**
	 * Margin between icons, as a fraction of one column's width. The main-menu title height reuses
	 * this value as a fraction of the full width.
	 */
	public final float			MARGIN_RATE 		= 0.08f;
	
	// member data for main menu
	public final float			TITLE_HEIGHT_RATE_MAIN_MENU = MARGIN_RATE;
	public final float			TITLE_TEXT_SIZE_RATE_MAIN_MENU = 0.55f;
	public final float			TITLE_WIDTH_RATE_MAIN_MENU = 0.27f;
	public final float			ITEM_TEXT_SIZE_RATE_MAIN_MENU = 0.23f;
	public final float			ITEM_BOTTOM_PADDING_RATE_MAIN_MENU = 0;
	public final int 				DIVIDER_HEIGHT_MAIN_MENU = 1;
	public final int 		DIVIDER_BOTTOM_MARGIN_MAIN_MENU = 10;
	public final float			ITEM_LINE_HEIGHT_RATE_MAIN_MENU = 0.62f;
	
	// member data for edit menu
	public final float			TITLE_HEIGHT_RATE_EDIT_MENU = 0.07f;
	public final float			TITLE_TEXT_SIZE_RATE_EDIT_MENU = 0.7f;
	public final float			ITEM_TEXT_SIZE_RATE_EDIT_MENU = 0.25f;
	public final float			ITEM_BOTTOM_PADDING_RATE_EDIT_MENU = 0.04f;
	public final int 				DIVIDER_HEIGHT_EDIT_MENU = 2;
	public final int 		DIVIDER_BOTTOM_MARGIN_EDIT_MENU = 17;
	public final float			ITEM_LINE_HEIGHT_RATE_EDIT_MENU = 0.7f;
	
	// constructor
	public Theme_SubViewMenuCategory(Context context)
	{
		super(context);
		
		m_pContext	= context;
		  
	}
	
	/**
	 * Only indexes 0 to 4 build anything. Any other index leaves an empty layout, and m_pContext
	 * stays null.
	 */
	public Theme_SubViewMenuCategory( Context context, int nIndex, int nWidth, int cntPerLine, int iconSizeType, SUISubViewIconButton.DragChecker dragChecker )
	{
		super(context);
		
		if( nIndex >= 0 && nIndex < 5 )
		{
			m_pContext = context;
			init( nIndex, nWidth, cntPerLine, iconSizeType, dragChecker );
		}
	}
	
	private void init( int nIndex, int base_item_width, int cntPerLine, int iconSizeType, SUISubViewIconButton.DragChecker dragChecker )
	{
		float 	text_size_rate_view_height;
		float	item_line_height_rate;
		
		float	margin_rate;
		float	item_bottom_padding_rate;
		
		Drawable divider_image;
		int 	divider_margin;
		int 	divider_height;
		
		float	title_height_rate;
		Drawable title_bkg;
		float	title_text_size_rate;
		int 	title_text_color;
		float	title_width_rate;
		int		title_text_gravity;
		
		m_strName = TTSUIViewInfo_Tables.szName[nIndex];
		m_nCntView = TTSUIViewInfo_Tables.cntView[nIndex];
		// m_arrViewIDs must hold at least m_nCntView ids, because the row loop reads that many.
		// The row count below rounds up: 9 views at 4 per row gives (9-1)/4+1 = 3 rows, and zero
		// views give no rows.
		m_arrViewIDs = TTSUIViewInfo_Tables.viewIDs[nIndex];
		
		// number of item lines needed for all views
		int cntLine = m_nCntView <= 0 ? 0 : (m_nCntView - 1) / cntPerLine + 1;

		margin_rate = MARGIN_RATE;
		// base_item_width / cntPerLine is integer division done before scaling. For example, width
		// 1000 at 4 per row gives 250 * 0.08 = 20. A full row holds cntPerLine+3 margins of gap
		// (one leading, one before each icon, two trailing), so item_width is (1000 - 20*7)/4 =
		// 215.
		float margin = base_item_width / cntPerLine * margin_rate;			// 마진
		float item_width = (base_item_width - margin * (cntPerLine + 3)) / cntPerLine;		// 아이템
		
		int margin_pixel = (int)(margin + 0.5f);
		int divider_bottom_margin;
		
		// Mode 2 is the edit menu. There the title weight is the width left after four margins.
		// The main menu gives the title 27 percent of the width instead, e.g. 270 of 1000.
		if( 2 == iconSizeType )
		{
			divider_bottom_margin 	= ScreenScale.toScaledY( DIVIDER_BOTTOM_MARGIN_EDIT_MENU );
			divider_image 			= getResources().getDrawable(R.drawable.common_line_tab);
			title_height_rate 		= TITLE_HEIGHT_RATE_EDIT_MENU;
			title_text_size_rate 	= TITLE_TEXT_SIZE_RATE_EDIT_MENU;
			title_bkg 				= getResources().getDrawable(R.drawable.edit_menu_label_category_bg);
			item_bottom_padding_rate= ITEM_BOTTOM_PADDING_RATE_EDIT_MENU;
			title_width_rate 		= base_item_width - margin * 4;
			title_text_color		= Color.BLACK;
			title_text_gravity		= Gravity.CENTER_VERTICAL | Gravity.LEFT;
			item_line_height_rate		= ITEM_LINE_HEIGHT_RATE_EDIT_MENU;
			text_size_rate_view_height	= ITEM_TEXT_SIZE_RATE_EDIT_MENU;
			divider_height				= DIVIDER_HEIGHT_EDIT_MENU;
			// Adds the divider's own height (2 here, 1 in the main menu) to its bottom margin,
			// giving the vertical space the divider takes in category_height.
			divider_margin				= divider_bottom_margin + 2;
		}
		else 
		{
			ThemeManager thm 		= App.getInstance().getThemeManager();
			divider_bottom_margin 	= ScreenScale.toScaledY( DIVIDER_BOTTOM_MARGIN_MAIN_MENU );
			// Main-menu drawables and colour come from the theme manager by numeric id, so they
			// follow the active theme.
			divider_image 			= thm.getDrawable(268435906);
			title_height_rate 		= TITLE_HEIGHT_RATE_MAIN_MENU;
			title_text_size_rate 	= TITLE_TEXT_SIZE_RATE_MAIN_MENU;
			title_bkg 				= thm.getDrawable(268435900);
			item_bottom_padding_rate= ITEM_BOTTOM_PADDING_RATE_MAIN_MENU;
			title_width_rate 		= base_item_width * TITLE_WIDTH_RATE_MAIN_MENU;
			title_text_color		= thm.getColor(268435511);
			title_text_gravity		= Gravity.CENTER;
			item_line_height_rate		= ITEM_LINE_HEIGHT_RATE_MAIN_MENU;
			text_size_rate_view_height	= ITEM_TEXT_SIZE_RATE_MAIN_MENU;
			divider_height				= DIVIDER_HEIGHT_MAIN_MENU;
			divider_margin				= divider_bottom_margin + 1;
		}
		
		// calculate widths and heights
		int title_height = (int)(base_item_width * title_height_rate + 0.5f);		
		// Pixel sizes are rounded. With the main-menu numbers above, the title is 1000*0.08 = 80
		// high with text 80*0.55 = 44, and an icon row is 215*0.62 ≈ 133 high with text 133*0.23 ≈
		// 31.
		int item_height = (int)(item_width * item_line_height_rate + 0.5f);
		int title_text_size = (int)(title_height * title_text_size_rate + 0.5f);
		int item_text_size	= (int)(item_height * text_size_rate_view_height + 0.5f);		
		int item_bottom_padding = (int)(item_height * item_bottom_padding_rate + 0.5f);
		// Height sums the divider space, the title, every row, and cntLine+2 pixel margins: the
		// title's bottom margin, each row's bottom margin, and one more.
		int category_height = divider_margin + title_height + cntLine * item_height + margin_pixel * (cntLine + 2);		
		// FILL_PARENT makes the block's width, and the heights of the title and of the gap views,
		// match their parent.
		int base_width 		= ViewGroup.LayoutParams.FILL_PARENT;
		int base_height		= LayoutParams.FILL_PARENT;
		
		int category_width = base_width;	
		
		// start to init vertical linear layout
		LinearLayout.LayoutParams category_layout = 
			new LinearLayout.LayoutParams(
					category_width, category_height		
				);
		// When there is divider space, the block's spacing goes below it; otherwise it goes above.
		if( divider_margin > 0 )
		{
			category_layout.bottomMargin = margin_pixel;
		}
		else
		{
			category_layout.topMargin = margin_pixel;
		}
		this.setLayoutParams(category_layout);		
		this.setOrientation(LinearLayout.VERTICAL);
	
		// add a view for divider of category
		if( divider_margin > 0 )
		{
			View div_view = new View(m_pContext);
			
			// The view is added to the parent before its layout params are read, because addView
			// supplies default LinearLayout params; read any earlier, they would be null. The
			// params are then edited in place, and the same pattern is used for the label, rows
			// and gaps below.
			this.addView(div_view);
			div_view.setBackgroundDrawable(divider_image);
			LinearLayout.LayoutParams div_view_param = 
				(LinearLayout.LayoutParams)div_view.getLayoutParams();
			div_view_param.bottomMargin = divider_bottom_margin;
			div_view_param.width = base_width;
			div_view_param.height = divider_height;
		}

		// add a label for this category
		LinearLayout label_layout = 
			new LinearLayout(m_pContext);

		this.addView(label_layout);
		label_layout.setOrientation(LinearLayout.HORIZONTAL);
		// The weight sum equals base_item_width, so each weight is a width in the same units as
		// the margins. In edit mode, 2m + (width - 4m) + 2m fills the row exactly. In the main
		// menu, e.g. 40 + 270 + 40 = 350 of 1000, which leaves the rest blank.
		label_layout.setWeightSum(base_item_width);
		LinearLayout.LayoutParams label_layout_param = 
			(LinearLayout.LayoutParams)label_layout.getLayoutParams();
		label_layout_param.width = base_width;
		label_layout_param.height = title_height;
			
		label_layout_param.bottomMargin = margin_pixel;
				
		// add a gap view
		addHorizontalGapView(label_layout, margin * 2);
		
		TextView title = 
			new TextView(m_pContext);
					
		label_layout.addView(title);
		LinearLayout.LayoutParams title_param = 
			(LinearLayout.LayoutParams)title.getLayoutParams();		
		title_param.width = 0;
		title_param.height = base_height;
		title_param.weight = title_width_rate;
		
		title.setGravity(title_text_gravity);
		title.setPadding(margin_pixel, 0, 0, 0);  
		title.setText(m_strName);
		title.setTextColor(title_text_color);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_text_size);
		// Without a title drawable the background is fully transparent.
		if( title_bkg != null )
		{
			title.setBackgroundDrawable(title_bkg);   
		}
		else
		{
			title.setBackgroundColor(0x00000000);
		}

		// add a gap view		
		addHorizontalGapView(label_layout, margin * 2);
		
		// create view items
		int item_index = 0;
		
		for(int line = 0; cntLine > line; line++ )
		{  
			// add a horizontal linear layout for this item line
			LinearLayout item_layout = new LinearLayout(m_pContext);
			this.addView(item_layout);
			item_layout.setOrientation(LinearLayout.HORIZONTAL);
			item_layout.setWeightSum(base_item_width);
			
			LinearLayout.LayoutParams item_layout_param = (LinearLayout.LayoutParams)item_layout.getLayoutParams();
			item_layout_param.width = base_width;
			item_layout_param.height = item_height;
			item_layout_param.bottomMargin = margin_pixel;
		
			// add a gap view
			addHorizontalGapView(item_layout, margin);
			
			int col;
			
			// Each column adds a margin gap and then an icon. After the last view id the loop
			// bumps col before breaking, so col counts the icons placed in this row.
			for( col = 0; cntPerLine > col; col++ )
			{  								
				addHorizontalGapView(item_layout, margin);
				
				SUISubViewIconButton item_view = new SUISubViewIconButton( 
						m_pContext,
						m_arrViewIDs[item_index++], 0, base_width, item_width, iconSizeType );
								
				item_layout.addView(item_view);

				item_view.setPadding(
						0, 
						0,
						0,
						item_bottom_padding	);
				
				item_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, item_text_size);				
				
				// This view listens to every icon, which is why the handlers below can cast their
				// view to SUISubViewIconButton.
				item_view.setOnClickListener(this);
				item_view.setOnLongClickListener(this);
				item_view.setOnTouchListener(this);
				item_view.setLongClickable(true);
				item_view.setDragChecker( dragChecker );
				
				if( item_index >= m_nCntView )
				{ 
					col++;
					break;
				}				
			} 
							
			// Trailing gap weight. A full row of 4 ends with col 4 and gets margin*(4-3+1) = 2
			// margins. A last row holding 2 icons ends with col 2 and gets margin*(4-1+1) = 4
			// margins.
			addHorizontalGapView( item_layout, margin * (cntPerLine - (col - 1) + 1) );
		}
	}
	
	/**
	 * Appends a zero-width view as tall as its parent, whose weight reserves that share of the
	 * row's weight sum.
	 */
	private void addHorizontalGapView( ViewGroup layout, float weight)
	{
		View gap_view = new View(m_pContext);
		
		layout.addView(gap_view);
		LinearLayout.LayoutParams gap_param = (LinearLayout.LayoutParams)gap_view.getLayoutParams();
		
		gap_param.width = 0;
		gap_param.height = ViewGroup.LayoutParams.FILL_PARENT;
		gap_param.weight = weight;
	}
	
	@Override
	public void onClick(View v)
	{
		if( m_subViewIconButtonClickListener != null )
		{
			m_subViewIconButtonClickListener.onSubViewIconButtonClick((SUISubViewIconButton)v);
		}
	}
	
	@Override
	public boolean onLongClick(View v)  
	{ 
		// Returning false when no edit listener is set leaves the long click unconsumed.
		if (m_subViewIconButtonEditListener != null)
		{
			return 	m_subViewIconButtonEditListener.onSubViewIconButtonLongClick((SUISubViewIconButton)v);
		}
		
		return false;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false when no edit listener is set lets the button's own touch handling run,
		// including click and long-click detection.
		if (m_subViewIconButtonEditListener != null)
		{
			return m_subViewIconButtonEditListener.onSubViewIconButtonTouch((SUISubViewIconButton)v, event);
		}
		
		return false;
	}
			 
	/**
	 * The listeners are read at event time, so they can be set or replaced after the icons are
	 * built.
	 */
	public void setOnItemClickListener(OnSubViewIconButtonClickListener l)
	{
		m_subViewIconButtonClickListener = l;
	}

	public void setOnItemEditListener(OnSubViewIconButtonEditListener l)
	{
		m_subViewIconButtonEditListener = l;
	}

	public interface OnSubViewIconButtonEditListener
	{
		boolean onSubViewIconButtonLongClick(SUISubViewIconButton subViewIconButton); 
		boolean onSubViewIconButtonTouch(SUISubViewIconButton subViewIconButton, MotionEvent event);
	}
	 
	public interface OnSubViewIconButtonClickListener
	{ 
		void onSubViewIconButtonClick(SUISubViewIconButton subViewIconButton);    
	}     

	/**
	 * Set only when construction stores it; needed by init to create every child view.
	 */
	public Context										m_pContext;
	public String		 								m_strName;
	public int											m_nCntView;			// counter of views
	public int[]										m_arrViewIDs;		// array of view ids
	
	public OnSubViewIconButtonEditListener 		m_subViewIconButtonEditListener;
	public OnSubViewIconButtonClickListener 		m_subViewIconButtonClickListener;
}
