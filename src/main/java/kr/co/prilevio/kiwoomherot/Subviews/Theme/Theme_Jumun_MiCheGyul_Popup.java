/*
 * A full-area overlay popup holding a centred 400x300 scaled frame with a title, a close button
 * and a seven-column scroll table. showInParentView is the entry point: it adds the popup to a
 * parent, offsets it 50 scaled units from the top, stores the listener and makes the popup
 * visible. Tapping the close button or a table row notifies the listener, then hides the popup
 * with GONE and leaves it attached. When the table scrolls to its end, the popup asks the listener
 * for the next query.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIScrollTable;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_Jumun_MiCheGyul_Popup extends FrameLayout implements View.OnClickListener, LUIScrollableTable.OnLUITableListener {
	
	public View mMyView;
	public ViewGroup mContentView;
	public SUIScrollTable mMichegyulScrollTable;
	public Button m_btnClose;
	public ViewGroup mMotherView;
	/**
	 * There are seven widths, one per title_cell column: hWidths sizes the header and rWidths the
	 * rows. Field initializers run before the constructors call init, so initTable sees these
	 * values.
	 */
	public int hWidths[] = { 80,100,77,100,80,100,80};
	public int rWidths[] = { 80,100,77,100,80,100,80};
	
	public JumunMichegyulPopupListener mListener = null;
	
	public Theme_Jumun_MiCheGyul_Popup(Context context) {
		super(context);
		init();
	}
	
	public Theme_Jumun_MiCheGyul_Popup(Context context, AttributeSet attSet)
	{
		super(context, attSet);
		init();
	}

	public Theme_Jumun_MiCheGyul_Popup(Context context, AttributeSet attSet, int defStyle) {
		super(context, attSet, defStyle);
		init();
	}
	
	private void init() {
		ThemeManager _theme = App.getInstance().getThemeManager();
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10795));
		mMyView = inflater.inflate(R.layout.jumun_parisjumunmichegyul_popup, this);
		
		mContentView = (ViewGroup)mMyView.findViewById(R.id.jumunMichegyulContentView);
		ViewUtil.setPaddingScaled(mContentView, 0, 0, 10, 0);
		
		FrameLayout _frame = (FrameLayout)mMyView.findViewById(R.id.jumunMichegyulBGLayout);
		LayoutParams params = (LayoutParams) _frame.getLayoutParams();
		params.gravity = Gravity.CENTER;
		params.width = ScreenScale.toScaledX(400);
		params.height = ScreenScale.toScaledY(300);
		_frame.setLayoutParams(params);
		
		RelativeLayout lay0 = (RelativeLayout)mMyView.findViewById(R.id.jumunMichegyullay0);
		ViewUtil.setMinHeightScaled(lay0, 36);

		TextView textL = (TextView)mMyView.findViewById(R.id.jumunMichegyulTitleL);
		textL.setTextColor(_theme.getColor(0x1000001a));
		ViewUtil.setTextSizeScaled(textL, 18);
		ViewUtil.setTextWeight(textL, 15);
		ViewUtil.setMinWidthScaled(textL, 120);
		textL.setBackgroundDrawable(_theme.getDrawable(0x100001df));
		

		m_btnClose = (Button)mMyView.findViewById(R.id.jumunMichegyulCloseBtn);
		m_btnClose.setBackgroundDrawable(_theme.getDrawable(0x100001dd));
		// The onClick below is registered here for the close button only.
		m_btnClose.setOnClickListener(this);
		ViewUtil.setMarginScaled(m_btnClose, 14);
		ViewUtil.setSizeScaled(m_btnClose, 42, 39);

		mMichegyulScrollTable = (SUIScrollTable)mMyView.findViewById(R.id.jumunMichegyulScrollTable);
		mMichegyulScrollTable.setOnLUITableListener(this);
		initTable(mMichegyulScrollTable);
		ViewUtil.setPaddingScaled(mMichegyulScrollTable, 18, 18, 35, 25);
		
		
		mContentView.setBackgroundDrawable(_theme.getDrawable(0x100001db));
		
		// setOnClickListener(null) still marks the overlay clickable, so taps outside the frame
		// are consumed and do not reach views beneath it.
		setOnClickListener(null);
		setOnTouchListener(null);
		
	}
	
	private void initTable(SUIScrollTable _table)
	{
		String title_cell[] = { 
				const_.S4(10796),
				const_.S4(10797),
				const_.S4(10798),
				const_.S4(10799),
				const_.S4(10800),
				const_.S4(10801),
				const_.S4(10802),
		};
		// Every per-column array here needs seven entries to match title_cell and the width
		// arrays.
		int title_format[] 				= { 0 ,0,0,0,0,0,0};
		int title_align[] 				= { 17 , 17, 17, 17, 17, 17, 17};
		int data_format[] 				= { 0, 0, 8, 0, 0, 8, 0};
		int data_align[] 				= { 17, 3, 17, 5, 5, 5, 5};
		int data_cell[] 				= { 0 ,0,0,0,0,0,0};
		int data_fontstyle[] 			= { 262144, 2097152, 0, 2049, 1, 0, 1};
		int data_fontcolor[] 			= { 0 ,0,0,0,0,0,0};
		int row_height 					= 35;
		int header_height 				= 1;
	
		_table.initWithTableType(4);
		
		_table.setTableHeader(title_format,
								header_height,
								row_height,
								hWidths,
								title_cell,
								title_align,
								new int[] { 0 ,0,0,0,0,0,0});
	
		_table.setTableRow(data_format,
						row_height,
						rWidths,
						data_align,
						data_cell,
						data_fontstyle);
		
		_table.setTableEtc(data_fontcolor, 
				0, 0, 0);

		_table.setOnLUITableListener(this);
	}
	
	
	/**
	 * This is private, so a listener can only be supplied through showInParentView.
	 */
	private void setDelegate(JumunMichegyulPopupListener _listener) {
		mListener = _listener;
	}
	
	@Override
	public void finalize() throws Throwable {
		m_btnClose = null;
		mMichegyulScrollTable = null;
		mMotherView = null;
		mContentView = null;
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked,
			int position_y) {
	}

	public void onCheckedChanged(ImageView buttonView, boolean isChecked,
			int position_y) {
	}

	public void onClick(View view) {
		// The listener is notified before the popup hides; a null listener only skips the
		// notification.
		if ( mListener != null ) mListener.onMichegyulBtnPressed();
		popupDismissed();
	}

	public void onScrollEnd() {
		// The table calls this when its scroll reaches the end, and it depends on showInParentView
		// having set mListener.
		mListener.onMichegyulNextQuery();
	}
	
	/**
	 * 팝업 없앰
	 */
	public void popupDismissed() {
		// Only visibility changes: the popup stays in mMotherView, and show() displays it again.
		this.setVisibility(View.GONE);
	}
	
	/**
	 * 팝업을 보여줌
	 */
	public void show() {
		this.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 팝업 보여줌 : 넣어질 부모뷰 지정
	 * @param _parentView
	 */
	public void showInParentView(ViewGroup _parentView, JumunMichegyulPopupListener _listener) {
		mMotherView = _parentView;
		// A view can have only one parent, so a second call on the same instance fails unless the
		// popup was first removed. The cast below needs the parent to supply FrameLayout params,
		// which a FrameLayout parent does.
		mMotherView.addView(this);
		
		LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.topMargin = ScreenScale.toScaledY(50);
		setLayoutParams(params);
		
		setDelegate(_listener);
		
		this.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if ( mListener != null ) mListener.onMichegyulItemClick(parent, view, position, id);
		popupDismissed();
	}
	
	public interface JumunMichegyulPopupListener {
		void onMichegyulBtnPressed();
		void onMichegyulNextQuery();
		void onMichegyulItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
