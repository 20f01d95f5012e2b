/*
 * Builds and animates an overlay popup that shows details for one selected item. A full-size
 * backdrop closes the popup when tapped, and it holds a fixed-size panel with a title bar, six
 * rows of paired caption and value text views, and a bottom row of two buttons. The two-argument
 * constructor builds the whole view tree once through init, createLayout, createLabelToLayout and
 * createBtnToLayout, in that order, because each later step adds into rows made by the earlier
 * one. Callers fill the grid with setSangseData, may refresh one live value with setSansgeRTData,
 * and toggle the popup with show and close, which share m_closeAni to coordinate the
 * fade-and-slide animations.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.lui.HLUIJongmokMemo;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

/**
 * Extends LinearLayout so that the popup itself is the full-size backdrop; the visible panel is
 * its child m_popupLayout.
 */
public class Theme_S_Jongmok_InfoPopup extends LinearLayout {
	
	/**
	 * Type codes accepted by setSangseData and setSansgeRTData; each one selects which label slots
	 * are filled and whether the third column of rows 0 and 1 is shown.
	 */
	public static final int TYPE_JUSIK = 0;
	public static final int TYPE_ELW = 1;
	public static final int TYPE_ETF = 2;
	public static final int TYPE_ETN = 3;

	/**
	 * Panel size and offset inside the backdrop, in design units scaled through ScreenScale. The
	 * 270 height splits as a 41 title, 197 for the rows, and the 32 left over for the button row
	 * that createLayout stretches to fill.
	 */
	public final int POPUP_WIDTH = ScreenScale.toScaledX(303);
	public final int POPUP_HEIGHT = ScreenScale.toScaledY(270);
	public final int POPUP_X = ScreenScale.toScaledX(69);
	public final int POPUP_Y = ScreenScale.toScaledY(46);
	
	public final int TITLE_HEIGHT = ScreenScale.toScaledY(41);
	public final String TITLE_TEXT;
	public final int CLOSE_BTN_WIDTH;
	public final int CLOSE_BTN_HEIGHT;
	/**
	 * 197 design units fit six 32-unit rows plus five 1-unit dividers: 6 × 32 + 5 × 1 = 197.
	 */
	public final int ROW_BG_HEIGHT;
	public final int ROW_HEIGHT;
	public final String REGISTER_BTN_TEXT;
	public final String MEMO_BTN_TEXT;

	public final int HORIZONTAL_LINE_HEIGHT;
	public final int VERTICAL_LINE_WIDTH;
	public final int VERTICAL_LINE_HEIGHT;
	
	/**
	 * 28 slots: rows 0 and 1 hold three cells of two labels each (2 × 6 = 12), and rows 2 to 5
	 * hold two cells (4 × 4 = 16). Even indices are left-aligned and odd indices are
	 * right-aligned.
	 */
	public final int LABEL_CNT_MAX = 28;
	public final int LABEL_MARGIN;
	public final int LABEL_TEXT_SIZE;

	/**
	 * Number of leading rows (0 and 1) that carry the third cell, which
	 * setRightTopLayoutVisibility shows or hides.
	 */
	public final int VARIABLE_LINE_CNT_MAX = 2;
	/**
	 * Zero width with weight 1 makes the cells of a row share its width equally under
	 * LinearLayout's weight rules.
	 */
	public final int COLUMN_WIDTH;
	public final int COLUMN_HEIGHT;
	public final int COLUMN_WEIGHT;
	
	/**
	 * Six data rows plus the button row at index 6. LINE_ROW_LAST_IDX (5) is the last data row, so
	 * dividers follow only rows 0 to 4.
	 */
	public final int LINE_CNT_MAX = 7;
	public final int LINE_BOTTOM_BTN_IDX = 6;
	public final int LINE_ROW_LAST_IDX = LINE_CNT_MAX - 2;

	public Theme_S_Jongmok m_jongmokView;
	public SelectedjongmokManager m_JongmokManager;
	
	public LinearLayout m_popupLayout;
	public LUIButton m_registerBtn;
	public LUIButton m_MemoBtn;
	public HLUIJongmokMemo m_JongmokMemo;
	/**
	 * Non-null only while a close animation runs; show reads it to decide whether to act and
	 * cancels it.
	 */
	private AnimatorSet m_closeAni;
	
	/**
	 * Row containers indexed 0 to 6. m_labelText is filled row by row: slots 0–5 are in row 0 and
	 * 6–11 in row 1, then four per row: row 2 has 12–15, row 3 has 16–19, row 4 has 20–23 and row
	 * 5 has 24–27.
	 */
	public LinearLayout[] m_rowLayout;
	public TextView[] m_labelText;
	public View[] m_variableLine;
	public FrameLayout[] m_variableColumnLayout;
	
	/**
	 * Sets only the dimension and text constants and builds no child views, so the view arrays
	 * stay null, which clearThisClass tolerates.
	 */
	public Theme_S_Jongmok_InfoPopup(Context context) {
		super(context);
		
		TITLE_TEXT = const_.S4(10179);
		CLOSE_BTN_WIDTH = ScreenScale.toScaledX(26);
		CLOSE_BTN_HEIGHT = ScreenScale.toScaledY(22);
		ROW_BG_HEIGHT = ScreenScale.toScaledY(197);
		ROW_HEIGHT = ScreenScale.toScaledY(32);
		REGISTER_BTN_TEXT = const_.S4(10180);
		MEMO_BTN_TEXT = const_.S4(10181);
		
		HORIZONTAL_LINE_HEIGHT = ScreenScale.toScaledY(1);
		VERTICAL_LINE_WIDTH = ScreenScale.toScaledX(1);
		VERTICAL_LINE_HEIGHT = ScreenScale.toScaledY(13);

		LABEL_MARGIN = ScreenScale.toScaledX(4);
		LABEL_TEXT_SIZE = 14;

		COLUMN_WIDTH = 0;
		COLUMN_HEIGHT = ScreenScale.toScaledY(16);
		COLUMN_WEIGHT = 1;
	}
	
	/**
	 * Sets the same constants as the one-argument constructor, keeps the owning view for the
	 * register button, then builds the full view tree through init.
	 */
	public Theme_S_Jongmok_InfoPopup(Context context, Theme_S_Jongmok jongmokView) {
		super(context);		
		
		TITLE_TEXT = const_.S4(10182);
		CLOSE_BTN_WIDTH = ScreenScale.toScaledX(26);
		CLOSE_BTN_HEIGHT = ScreenScale.toScaledY(22);
		ROW_BG_HEIGHT = ScreenScale.toScaledY(197);
		ROW_HEIGHT = ScreenScale.toScaledY(32);
		REGISTER_BTN_TEXT = const_.S4(10183);
		MEMO_BTN_TEXT = const_.S4(10184);
		
		HORIZONTAL_LINE_HEIGHT = ScreenScale.toScaledY(1);
		VERTICAL_LINE_WIDTH = ScreenScale.toScaledX(1);
		VERTICAL_LINE_HEIGHT = ScreenScale.toScaledY(13);

		LABEL_MARGIN = ScreenScale.toScaledX(4);
		LABEL_TEXT_SIZE = 14;

		COLUMN_WIDTH = 0;
		COLUMN_HEIGHT = ScreenScale.toScaledY(16);
		COLUMN_WEIGHT = 1;
		
		m_jongmokView = jongmokView;
		init(context);
	}	
	
	@Override
	public void finalize() throws Throwable {
		clearThisClass();
		super.finalize();
	}

	/**
	 * Drops references to the built views and arrays. Each array is null-checked because it exists
	 * only after createLayout or createLabelToLayout has run.
	 */
	private void clearThisClass() {
		
		m_popupLayout = null;
		m_registerBtn = null;
		
		if (m_variableColumnLayout != null) {
			for (int i = 0; i < m_variableColumnLayout.length; i++)
				m_variableColumnLayout[i] = null;
			m_variableColumnLayout = null;
		}
		
		if (m_variableLine != null) {
			for (int i = 0; i < m_variableLine.length; i++)
				m_variableLine[i] = null;
			m_variableLine = null;
		}
		
		if (m_rowLayout != null) {
			for (int i = 0; i < m_rowLayout.length; i++)
				m_rowLayout[i] = null;
			m_rowLayout = null;
		}
		
		if (m_labelText != null) {
			for (int i = 0; i < m_labelText.length; i++)
				m_labelText[i] = null;
			m_labelText = null;
		}
	}
	
	/**
	 * Adds the two bottom buttons to row 6, so it must run after createLayout has created that
	 * row. Both buttons share one LayoutParams with weight 5, so they split the row in half.
	 */
	private void createBtnToLayout(Context context) {
		
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 5;

		m_registerBtn = new LUIButton(context);
		m_registerBtn.setLayoutParams(layoutParams);
		ViewUtil.setScaledTextSize(m_registerBtn, 15);
		m_registerBtn.setText(const_.S4(10185));
		m_registerBtn.setTextColor(themeManager.getColor(Res.color.db_cm_popup_btn_text));
		m_registerBtn.setGravity(Gravity.CENTER);
		m_registerBtn.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_bottombtn));
		
		m_registerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				registerBtnPressed();
			}
		});
		
		m_rowLayout[LINE_BOTTOM_BTN_IDX].addView(m_registerBtn);

		// The manager is captured once from the main activity; the memo button reads its current
		// code at each tap, not at construction.
		m_JongmokManager = App.getInstance().getMainStartActivity().mHyunjongmokManager;
		
		m_MemoBtn = new LUIButton(context);
		m_MemoBtn.setLayoutParams(layoutParams);
		ViewUtil.setScaledTextSize(m_MemoBtn, 15);
		
        m_JongmokMemo = new HLUIJongmokMemo(getContext());
        
		m_MemoBtn.setText(const_.S4(10186));
		m_MemoBtn.setTextColor(themeManager.getColor(Res.color.db_cm_popup_btn_text));
		m_MemoBtn.setGravity(Gravity.CENTER);
		m_MemoBtn.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_bottombtn));
		
		m_MemoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
		        // Opens the memo view for whatever code the manager holds at the moment of the
		        // tap.
		        m_JongmokMemo.onShow(0, m_JongmokManager.getJongmokCode());
			}
		});
		
		m_rowLayout[LINE_BOTTOM_BTN_IDX].addView(m_MemoBtn);
	}
	
	/**
	 * Order matters: the rows must exist before labels are placed in rows 0–5 and buttons in row
	 * 6.
	 */
	private void createControl(Context context, LinearLayout layout) {

		createLayout(context, layout);
		createLabelToLayout(context);		
		createBtnToLayout(context);
	}

	/**
	 * Builds one single-line label for a FrameLayout cell. Gravity.LEFT equals 3, so a left label
	 * gets a left margin and any other gravity gets a right margin. The two labels of a cell share
	 * the same frame, one pinned to each side.
	 */
	private TextView createLabel(Context context, int _gravity) {

		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		TextView tv = new TextView(context);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		if (3 == _gravity)
			layoutParams.leftMargin = LABEL_MARGIN;
		else
			layoutParams.rightMargin = LABEL_MARGIN;
		
		layoutParams.gravity = _gravity;		
		tv.setLayoutParams(layoutParams);
		tv.setGravity(_gravity | Gravity.CENTER_VERTICAL);
		tv.setTextColor(themeManager.getColor(Res.color.cm_lst_data_text));
		ViewUtil.setScaledTextSize(tv, LABEL_TEXT_SIZE);
		tv.setSingleLine();
		return tv;
	}
	
	/**
	 * Fills rows 0–5 with label cells, appending to m_labelText strictly in order so that the slot
	 * indices used by setSangseData line up with the grid.
	 */
	private void createLabelToLayout(Context context) {
		
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		m_labelText = new TextView[LABEL_CNT_MAX];
		m_variableColumnLayout = new FrameLayout[VARIABLE_LINE_CNT_MAX];
		m_variableLine = new View[VARIABLE_LINE_CNT_MAX];
		
		int labelCnt = 0;
		
		// Rows 0 and 1 get a left cell, a divider, a right cell, a second divider and a third
		// cell. For i = 0 the labels are 0,1 (left), 2,3 (right) and 4,5 (third); for i = 1 they
		// are 6–11 in the same pattern.
		for (int i = 0; i < VARIABLE_LINE_CNT_MAX; i++) {
			
			FrameLayout leftLayout = new FrameLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(COLUMN_WIDTH, COLUMN_HEIGHT);
			layoutParams.weight = COLUMN_WEIGHT;
			leftLayout.setLayoutParams(layoutParams);
			m_rowLayout[i].addView(leftLayout);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.LEFT);
			leftLayout.addView(m_labelText[labelCnt++]);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.RIGHT);
			leftLayout.addView(m_labelText[labelCnt++]);
			
			View verLine = new View(context);
			verLine.setLayoutParams(new LinearLayout.LayoutParams(VERTICAL_LINE_WIDTH, VERTICAL_LINE_HEIGHT));
			verLine.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_vbar));
			m_rowLayout[i].addView(verLine);
			
			FrameLayout rightLayout = new FrameLayout(context);
			layoutParams = new LinearLayout.LayoutParams(COLUMN_WIDTH, COLUMN_HEIGHT);
			layoutParams.weight = COLUMN_WEIGHT;
			rightLayout.setLayoutParams(layoutParams);
			m_rowLayout[i].addView(rightLayout);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.LEFT);
			rightLayout.addView(m_labelText[labelCnt++]);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.RIGHT);
			rightLayout.addView(m_labelText[labelCnt++]);

			// The second divider and the third cell are kept in arrays so that
			// setRightTopLayoutVisibility can hide or show them together.
			m_variableLine[i] = new View(context);
			layoutParams = new LinearLayout.LayoutParams(VERTICAL_LINE_WIDTH, VERTICAL_LINE_HEIGHT);
			m_variableLine[i].setLayoutParams(layoutParams);
			m_variableLine[i].setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_vbar));
			m_rowLayout[i].addView(m_variableLine[i]);
			
			m_variableColumnLayout[i] = new FrameLayout(context);
			layoutParams = new LinearLayout.LayoutParams(COLUMN_WIDTH, COLUMN_HEIGHT);
			layoutParams.weight = COLUMN_WEIGHT;
			m_variableColumnLayout[i].setLayoutParams(layoutParams);
			m_rowLayout[i].addView(m_variableColumnLayout[i]);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.LEFT);
			m_variableColumnLayout[i].addView(m_labelText[labelCnt++]);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.RIGHT);
			m_variableColumnLayout[i].addView(m_labelText[labelCnt++]);
		}
		
		// Rows 2 to 5 get only a left cell, a divider and a right cell. labelCnt enters at 12 and
		// ends at 28, exactly LABEL_CNT_MAX, so any extra cell would overrun m_labelText.
		for (int i = VARIABLE_LINE_CNT_MAX; i < LINE_BOTTOM_BTN_IDX; i++) {
			
			FrameLayout leftLayout = new FrameLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(COLUMN_WIDTH, COLUMN_HEIGHT);
			layoutParams.weight = COLUMN_WEIGHT;
			leftLayout.setLayoutParams(layoutParams);
			m_rowLayout[i].addView(leftLayout);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.LEFT);
			leftLayout.addView(m_labelText[labelCnt++]);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.RIGHT);
			leftLayout.addView(m_labelText[labelCnt++]);
			
			View verLine = new View(context);
			verLine.setLayoutParams(new LinearLayout.LayoutParams(VERTICAL_LINE_WIDTH, VERTICAL_LINE_HEIGHT));
			verLine.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_vbar));
			m_rowLayout[i].addView(verLine);
			
			FrameLayout rightLayout = new FrameLayout(context);
			layoutParams = new LinearLayout.LayoutParams(COLUMN_WIDTH, COLUMN_HEIGHT);
			layoutParams.weight = COLUMN_WEIGHT;
			rightLayout.setLayoutParams(layoutParams);
			m_rowLayout[i].addView(rightLayout);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.LEFT);
			rightLayout.addView(m_labelText[labelCnt++]);
			
			m_labelText[labelCnt] = createLabel(context, Gravity.RIGHT);
			rightLayout.addView(m_labelText[labelCnt++]);
		}
	}
	
	/**
	 * Builds the title bar, then the row background holding rows 0–5 with dividers, then row 6
	 * directly below it in the panel. Each child is added before its LayoutParams are fetched,
	 * because addView without params supplies the parent's default params, while a fresh view
	 * returns null.
	 */
	private void createLayout(Context context, LinearLayout layout) {
		
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		FrameLayout titleLayout = new FrameLayout(context);
		layout.addView(titleLayout);
		
		LinearLayout.LayoutParams layoutParams = (LayoutParams) titleLayout.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = TITLE_HEIGHT;
		titleLayout.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_top));
		
		TextView titleText = new TextView(context);
		titleLayout.addView(titleText);
		
		FrameLayout.LayoutParams frameParams = (android.widget.FrameLayout.LayoutParams) titleText.getLayoutParams();
		frameParams.width =  LinearLayout.LayoutParams.WRAP_CONTENT;
		frameParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		frameParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		
		ViewUtil.setScaledTextSize(titleText, 15);
		titleText.setTextColor(themeManager.getColor(Res.color.db_cm_popup_title_text));
		titleText.setGravity(Gravity.CENTER);
		titleText.setText(const_.S4(10187));
		
		LUIButton closeBtn = new LUIButton(context);
		titleLayout.addView(closeBtn);
		
		frameParams = (android.widget.FrameLayout.LayoutParams) closeBtn.getLayoutParams();
		frameParams.width = CLOSE_BTN_WIDTH;
		frameParams.height = CLOSE_BTN_HEIGHT;
		frameParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		
		closeBtn.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_closebtn));
		// The close button runs the same animated close as tapping the backdrop.
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		
		LinearLayout rowBgLayout = new LinearLayout(context);
		layout.addView(rowBgLayout);
		rowBgLayout.setOrientation(LinearLayout.VERTICAL);
		
		layoutParams = (LayoutParams) rowBgLayout.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = ROW_BG_HEIGHT;
		rowBgLayout.setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_middle));
		
		m_rowLayout = new LinearLayout[LINE_CNT_MAX];
		
		for (int i = 0; i < m_rowLayout.length; i++) {
			m_rowLayout[i] = new LinearLayout(context);
			
			// Rows 0–5 go into the fixed-height background. Row 6 goes into the panel itself with
			// MATCH_PARENT height, so it takes the space left below the title and the row
			// background.
			if (i < LINE_BOTTOM_BTN_IDX) {
				rowBgLayout.addView(m_rowLayout[i]);
				
				layoutParams = (LayoutParams) m_rowLayout[i].getLayoutParams();
				layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				layoutParams.height = ROW_HEIGHT;
			}
			else {
				layout.addView(m_rowLayout[i]);
				
				layoutParams = (LayoutParams) m_rowLayout[i].getLayoutParams();
				layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;	// LINE_BOTTOM_BTN_IDX에 적용됨
				m_rowLayout[i].setBackgroundDrawable(themeManager.getDrawable(Res.drawable.jongmokinfo_popup_bottom));
			}
			
			m_rowLayout[i].setOrientation(LinearLayout.HORIZONTAL);
			m_rowLayout[i].setGravity(Gravity.CENTER_VERTICAL);
			
			// A divider follows each of rows 0 to 4 (i < 5), giving five dividers between six
			// rows; no divider follows row 5 or the button row.
			if (i < LINE_ROW_LAST_IDX) {
				View View = new View(context);
				rowBgLayout.addView(View);
				layoutParams = (LayoutParams) View.getLayoutParams();
				layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				layoutParams.height = HORIZONTAL_LINE_HEIGHT;
				View.setBackgroundColor(themeManager.getColor(Res.color.db_cm_popup_content_divide_line));
			}
		}
	}
	
	/**
	 * Sizes this view as the backdrop and makes a tap on it close the popup, then adds the
	 * fixed-size panel offset by POPUP_X and POPUP_Y.
	 */
	private void init(Context context) {
		
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(TTSUIViewSize.SCRN_SUBVIEW_WIDTH, TTSUIViewSize.SCRN_SUBVIEW_HEIGHT));
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				close();
			}
		});

		m_popupLayout = new LinearLayout(context);
		addView(m_popupLayout);
		
		LinearLayout.LayoutParams layoutParams = (LayoutParams) m_popupLayout.getLayoutParams();
		layoutParams.width = POPUP_WIDTH;
		layoutParams.height = POPUP_HEIGHT;
		layoutParams.leftMargin = POPUP_X;
		layoutParams.topMargin = POPUP_Y;
		
		m_popupLayout.setOrientation(LinearLayout.VERTICAL);
		// setOnClickListener marks the panel clickable even with a null listener. Taps inside the
		// panel are therefore consumed there and do not reach the backdrop's close listener.
		m_popupLayout.setOnClickListener(null);
		createControl(context, m_popupLayout);
	}
	
	/**
	 * Delegates to the owning view; m_jongmokView is set only by the two-argument constructor.
	 */
	private void registerBtnPressed() {
		m_jongmokView.jongmokKwansimBtnPressed();
	}
	
	/**
	 * Blanks every label first, so setSangseData always starts from empty text. It then shows or
	 * hides the second divider and third cell of rows 0 and 1; with GONE, the remaining two cells
	 * share the full width through their weights.
	 */
	private void setRightTopLayoutVisibility(int visibility) {
		for (int i = 0; i < LABEL_CNT_MAX; i++) {
			m_labelText[i].setText("");
		}
		
		for (int i = 0; i < VARIABLE_LINE_CNT_MAX; i++) {
			m_variableColumnLayout[i].setVisibility(visibility);
			m_variableLine[i].setVisibility(visibility);
		}
	}
	
	/**
	 * Shows a value whose first character may be a marker string from const_. Null or empty input
	 * leaves the view untouched, which after setRightTopLayoutVisibility means blank.
	 */
	private void setValueText(TextView v, String _str) {
		
		ThemeManager themeManager = App.getInstance().getThemeManager();
		
		if (_str != null && _str.length() > 0) {
			
			// the leading character selects the text colour and is removed from the shown text
			int color;
			
			// With the first marker, the marker is stripped and the text uses the upward colour,
			// or the plain colour when the next character is '0'. For example, the marker followed
			// by "1.5" shows "1.5" in the upward colour, and the marker followed by "0.0" shows
			// "0.0" in the plain colour.
			if(_str.substring(0, 1).equals(const_.S4(10188))) {
				
				// The length check keeps charAt(1) from failing on a string that is only the
				// marker; such a string ends up as empty text in the upward colour.
				if (_str.length() > 1 && _str.charAt(1) == '0')
					color = themeManager.getColor(Res.color.cm_lst_data_text);
				else
					color = themeManager.getColor(Res.color.cm_upward_text);
				
				_str = _str.substring(1);
			}
			else if(_str.substring(0, 1).equals(const_.S4(10189))) {
				
				if (_str.length() > 1 && _str.charAt(1) == '0') {
					color = themeManager.getColor(Res.color.cm_lst_data_text);
					v.setText(_str.substring(1));
				}
				else
					color = themeManager.getColor(Res.color.cm_downward_text);
				
				_str = _str.substring(1);
			}
			else
				color = themeManager.getColor(Res.color.cm_lst_data_text);
			
			v.setText(_str);
			v.setTextColor(color);
		}
	}
	
	/**
	 * Plays two 300 ms animations on the panel together, one running 1 to 0 and the other 0 to
	 * -112, with their property names taken from const_. The set's end listener hides the whole
	 * view.
	 */
	private void startCloseAni() {
		
		AnimatorSet ani = new AnimatorSet();
		m_closeAni = ani;
		ObjectAnimator fadeAni = ObjectAnimator.ofFloat(m_popupLayout, const_.S4(10190), new float[] { 1.0f, 0.0f });
		fadeAni.setDuration(300);
		fadeAni.start();
		
		ObjectAnimator translateAni = ObjectAnimator.ofFloat(m_popupLayout, const_.S4(10191), new float[] { 0.0f, -112.0f });
		translateAni.setDuration(300);
		translateAni.start();
		
		ani.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The field is cleared only if it still holds this set, so the end of an older set
				// does not wipe a newer one stored later.
				if (m_closeAni == animation)
					m_closeAni = null;
				setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
		
		ani.play(fadeAni).with(translateAni);
		ani.start();
	}

	/**
	 * Entrance animation: 0 to 1 and -112 to 0 over 300 ms. It has no listener and no stored
	 * reference, because show has already set the view visible.
	 */
	private void startShowAni() {
		AnimatorSet ani = new AnimatorSet();
		ObjectAnimator fadeAni = ObjectAnimator.ofFloat(m_popupLayout, const_.S4(10192), new float[] { 0.0f, 1.0f });
		fadeAni.setDuration(300);
		fadeAni.start();
		
		ObjectAnimator translateAni = ObjectAnimator.ofFloat(m_popupLayout, const_.S4(10193), new float[] { -112.0f, 0.0f });
		translateAni.setDuration(300);
		translateAni.start();
		
		ani.play(fadeAni).with(translateAni);
		ani.start();
	}
	
	/**
	 * Does nothing when already GONE. Otherwise the popup stays visible until the close
	 * animation's end listener hides it.
	 */
	public void close() {
		
		if (getVisibility() == View.GONE)
			return;
		
		startCloseAni();
	}
	
	/**
	 * Writes _data into label slots by type, after setRightTopLayoutVisibility has cleared every
	 * label. TYPE_JUSIK reads _data[0] to _data[13], so it needs at least 14 entries; the other
	 * types read _data[0] to _data[9]. An unknown type changes nothing, not even the text.
	 */
	public void setSangseData(int _type, String[] _data) {
		
		// Two captions shared by all types. leftSharedLabel sits beside the slot that
		// setSansgeRTData later refreshes (21 for TYPE_JUSIK, 17 otherwise), and rightSharedLabel
		// sits beside the first slot filled through setValueText.
		final String rightSharedLabel = const_.S4(10194);
		final String leftSharedLabel = const_.S4(10195);
		
		switch(_type) {
			case TYPE_JUSIK:
				setRightTopLayoutVisibility(View.VISIBLE);
				// Slots 0 and 2 take data in the left-aligned position without a caption, and
				// right-aligned slots 1 and 3 stay blank from the clearing.
				m_labelText[0].setText(_data[0]);
				m_labelText[2].setText(_data[1]);
				m_labelText[4].setText(const_.S4(10212));
				m_labelText[5].setText(_data[4]);
				m_labelText[6].setText(_data[2]);
				m_labelText[8].setText(_data[3]);
				m_labelText[10].setText(_data[13]);
				m_labelText[12].setText(const_.S4(10213));
				m_labelText[13].setText(_data[5]);
				
				m_labelText[14].setText(const_.S4(10214));
				m_labelText[15].setText(_data[6]);
				
				m_labelText[16].setText(const_.S4(10215));
				m_labelText[17].setText(_data[7]);
				
				m_labelText[18].setText(const_.S4(10216));
				m_labelText[19].setText(_data[8]);
				// Slots 19 and 21 get an explicit colour because setText keeps any colour
				// setValueText left on these views during an earlier call with another type, where
				// these slots are marker-coloured values.
				m_labelText[19].setTextColor(Color.BLACK);
				
				m_labelText[20].setText(leftSharedLabel);
				m_labelText[21].setText(_data[9]);
				m_labelText[21].setTextColor(Color.BLACK);
				
				m_labelText[22].setText(rightSharedLabel);
				// Slots 23, 25 and 27 go through setValueText, so a leading marker picks their
				// colour.
				setValueText(m_labelText[23], _data[10]);
				
				m_labelText[24].setText(const_.S4(10217));
				setValueText(m_labelText[25], _data[11]);
				m_labelText[26].setText(const_.S4(10218));
				setValueText(m_labelText[27], _data[12]);
				break;
			case TYPE_ELW:
				// With the third cell hidden, slots 4, 5, 10 and 11 are unused. Rows 0 and 1 use
				// only slots 0–3 and 6–9, and row 5 (slots 24–27) stays blank for this type and
				// the two that follow.
				setRightTopLayoutVisibility(View.GONE);
				m_labelText[0].setText(const_.S4(10204));
				m_labelText[1].setText(_data[0]);
				m_labelText[2].setText(const_.S4(10205));
				m_labelText[3].setText(_data[1]);
				m_labelText[6].setText(const_.S4(10206));
				m_labelText[7].setText(_data[2]);
				m_labelText[8].setText(const_.S4(10207));
				m_labelText[9].setText(_data[3]);
				m_labelText[12].setText(const_.S4(10208));
				m_labelText[13].setText(_data[4]);
				m_labelText[14].setText(const_.S4(10209));
				m_labelText[15].setText(_data[5]);
				m_labelText[16].setText(leftSharedLabel);
				m_labelText[17].setText(_data[6]);
				m_labelText[18].setText(rightSharedLabel);
				setValueText(m_labelText[19], _data[7]);
				m_labelText[20].setText(const_.S4(10210));
				setValueText(m_labelText[21], _data[8]);
				m_labelText[22].setText(const_.S4(10211));
				setValueText(m_labelText[23], _data[9]);
				break;
			// Uses the same slots as TYPE_ELW, except that slots 0, 8, 12 and 14 take data with no
			// caption beside them. For this type, slot 3 is also overwritten by setSansgeRTData.
			case TYPE_ETF:
				setRightTopLayoutVisibility(View.GONE);
				m_labelText[0].setText(_data[0]);
				m_labelText[2].setText(const_.S4(10200));
				m_labelText[3].setText(_data[1]);
				m_labelText[6].setText(const_.S4(10201));
				m_labelText[7].setText(_data[2]);
				m_labelText[8].setText(_data[3]);
				m_labelText[12].setText(_data[4]);
				m_labelText[14].setText(_data[5]);
				m_labelText[16].setText(leftSharedLabel);
				m_labelText[17].setText(_data[6]);
				m_labelText[18].setText(rightSharedLabel);
				setValueText(m_labelText[19], _data[7]);
				m_labelText[20].setText(const_.S4(10202));
				setValueText(m_labelText[21], _data[8]);
				m_labelText[22].setText(const_.S4(10203));
				setValueText(m_labelText[23], _data[9]);
				break;
			// Same slot layout as TYPE_ETF, differing only in the caption strings.
			case TYPE_ETN:
				setRightTopLayoutVisibility(View.GONE);
				m_labelText[0].setText(_data[0]);
				m_labelText[2].setText(const_.S4(10196));
				m_labelText[3].setText(_data[1]);
				m_labelText[6].setText(const_.S4(10197));
				m_labelText[7].setText(_data[2]);
				m_labelText[8].setText(_data[3]);
				m_labelText[12].setText(_data[4]);
				m_labelText[14].setText(_data[5]);
				m_labelText[16].setText(leftSharedLabel);
				m_labelText[17].setText(_data[6]);
				m_labelText[18].setText(rightSharedLabel);
				setValueText(m_labelText[19], _data[7]);
				m_labelText[20].setText(const_.S4(10198));
				setValueText(m_labelText[21], _data[8]);
				m_labelText[22].setText(const_.S4(10199));
				setValueText(m_labelText[23], _data[9]);
				break;
		}
	}
	
	/**
	 * Refreshes one live value from the app-wide manager into the slot beside leftSharedLabel:
	 * slot 21 for TYPE_JUSIK and 17 for the others. The value passes through
	 * NumberFormatter.formatNumber with second argument 1.
	 */
	public void setSansgeRTData(int _type) {
		
		String mgam =NumberFormatter.formatNumber(App.getInstance().getHyunjongmokManager().getGeoraeryang(), 1);
		TextView tv = null;
		
		switch(_type) {
		case TYPE_JUSIK:
			tv = m_labelText[21];
			break;
		case TYPE_ELW:
			tv = m_labelText[17];
			break;
		case TYPE_ETF:
			// TYPE_ETF also replaces slot 3, first filled from _data[1], with the manager's getNAV
			// value formatted with second argument 513.
			String naf =NumberFormatter.formatNumber(App.getInstance().getHyunjongmokManager().getNAV(), 513);	
			m_labelText[3].setText(naf);
			
			tv = m_labelText[17];
			break;
		case TYPE_ETN:
			tv = m_labelText[17];
			break;
			// Any other type returns before a label is touched, so tv is never used while null.
			default : 
				return;
		}
		tv.setText(mgam);		 
	}
	
	public void show() {
		
		// show() acts only when the view is not VISIBLE or is still running the close animation;
		// a newly constructed View is VISIBLE, so it takes effect once close() has been called.
		if (getVisibility() == View.VISIBLE && m_closeAni == null)
			return;
		
		// Cancelling makes the set call its end listener, which sets GONE. setVisibility(VISIBLE)
		// below comes after it, so the popup still ends up visible.
		if (m_closeAni != null)
			m_closeAni.cancel();
		
        // The popup attaches itself to the main frame on each show. After an earlier show it
        // already has a parent, so addView throws IllegalStateException, which the empty catch
        // ignores.
        FrameLayout mainFrame = App.getInstance().getMainStartActivity().getMainFrame();
        
        try {
        	mainFrame.addView(this, new LinearLayout.LayoutParams(TTSUIViewSize.SCRN_SUBVIEW_WIDTH, TTSUIViewSize.SCRN_SUBVIEW_HEIGHT));
		} catch (Exception e) {}
		
		setVisibility(View.VISIBLE);
		// Raises the popup above siblings added to the main frame later, then plays the entrance
		// animation.
		bringToFront();
		startShowAni();
	}
}
