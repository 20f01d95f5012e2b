/*
 * Builds a popup with two grids of three-column buttons, one for each list of names passed to
 * onShow, and shows one grid at a time according to the selected tab. onShow builds both grids
 * once and gives each button an id made of the kind base plus its list index. onCheckedChanged
 * switches mKind and the visible grid, and onClick turns a clicked id back into (mKind, index) for
 * the listener. onTouch darkens a pressed grid button and records it in mSelBtnView, so a touch on
 * the scroll view can clear that highlight. The close button hides the whole view.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITab;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUITabButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Theme_V_WithdrawPopup extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener
{
	/**
	 * Receives a picked button: _kindType is JOB_BANK or JOB_STOCK, and _index is its position in
	 * the matching list given to onShow.
	 */
	public interface OnPopupWidthdrawListener{
		public void onClickBankStock(int _kindType, int _index);
	}

	public OnPopupWidthdrawListener mListener;
	
	public SUITab 				mTabBankStock;
	public ScrollView 			mScroll;
	public LinearLayout 		mGridViewBank;
	public LinearLayout 		mGridViewStock;
	public LUIButton			mXbtn;
	
	/**
	 * Grid button currently darkened by onTouch ACTION_DOWN; null when no highlight is showing.
	 */
	public View				mSelBtnView;
	
	public ArrayList<String> 	mArrayBank;
	public ArrayList<String>	mArrayStock;
	
	/**
	 * Id bases for grid buttons: bank buttons get 100 + index and stock buttons 200 + index;
	 * onTouch treats ids 100 to 299 as grid buttons.
	 */
	public static final int 	JOB_BANK	= 100;
	public static final int 	JOB_STOCK	= 200;
	/**
	 * Kind of the visible grid; onClick subtracts it from a clicked id, so it has to match the
	 * grid that is shown.
	 */
	public int					mKind;

	public Theme_V_WithdrawPopup(Context context) {
		super(context);
		
		Init(context);
	}
	
	public Theme_V_WithdrawPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Init(context);
	}
	
	private void Init(Context _context)
	{
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(const_.S4(11744));
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.jobs_withdraw_popup, this, true);
		ThemeManager _themeManager = App.getInstance().getThemeManager();
		// Both sizes use the X scale factor, so the popup keeps its 332:311 proportions on any
		// screen.
		RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(ScreenScale.toScaledX(332), ScreenScale.toScaledX(311));
		
		layout.setLayoutParams(paramsLayout);
		
		// setOnClickListener, even with null, makes this view clickable, so taps on the popup's
		// empty area are consumed and do not reach views underneath.
		setOnTouchListener(null);
		setOnClickListener(null);
		
		mTabBankStock = (SUITab) findViewById(R.id.paris_jobs_withdrawpopup_tab);
		mTabBankStock.initControl(7);
		mTabBankStock.setOnCheckedChangeListener(this);
		
		((SUITabButton) findViewById(R.id.paris_jobs_withdrawpopup_tab_btnbank)).initControl(7);
		((SUITabButton) findViewById(R.id.paris_jobs_withdrawpopup_tab_btnstock)).initControl(7);
		
		mScroll = (ScrollView) findViewById(R.id.paris_jobs_withdrawpopup_scrollView);
		ViewUtil.setPadding(mScroll, 18, 18, 0, 0);
		
		LUILabel _title = (LUILabel) findViewById(R.id.paris_jobs_withdraw_popup_title);
		ViewUtil.setSize(_title, 115, 39);
		ViewUtil.setMarginLeft(_title, 15);
		ViewUtil.setTextSize(_title, 16);
		_title.setTextColor(_themeManager.getColor(Res.color.cm_lst_title_popup_text));
		_title.setBackgroundDrawable(_themeManager.getDrawable(Res.drawable.deposit_gigwan_select_title));
		
		LinearLayout _ll = (LinearLayout) findViewById(R.id.paris_jobs_withdrawpopup_body_layout);
		_ll.setBackgroundDrawable(_themeManager.getDrawable(Res.drawable.deposit_gigwan_select_popup));
		ViewUtil.setHeight(_ll, 307);
		ViewUtil.setMarginTop(_ll, 4);
		
		mGridViewBank = (LinearLayout) findViewById(R.id.paris_jobs_withdrawpopup_bank);
		mGridViewStock = (LinearLayout) findViewById(R.id.paris_jobs_withdrawpopup_stock);
		
		mXbtn = (LUIButton) findViewById(R.id.paris_jobs_withdraw_popup_close_btn);
		ViewUtil.setSize(mXbtn, 41, 39);
		ViewUtil.setMarginRight(mXbtn, 15);
		mXbtn.setBackgroundDrawable(_themeManager.getDrawable(Res.drawable.other_popup_closebtn));
		mXbtn.setOnClickListener(this);
		
		// scrolling cancels the pressed highlight of the touched button
		mScroll.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event){
				if(mSelBtnView != null){
					mSelBtnView.getBackground().clearColorFilter();
					mSelBtnView.setBackgroundDrawable(mSelBtnView.getBackground());
					mSelBtnView.invalidate();

					mSelBtnView = null;
				}
				// Returning false leaves the event to the ScrollView, so it still scrolls after
				// the highlight is cleared.
				return false;
			}
		});
	}
	
	public void setOnPopupWidthdrawListener(OnPopupWidthdrawListener _listener)
	{
		mListener = _listener;
	}
	
	private SUIButton createButton(int _id, String _btnTtile, int _kind)
	{
		SUIButton _button = new SUIButton(getContext());
		_button.setFitEnable(true);
		
		LinearLayout.LayoutParams _p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		_p.setMargins(ScreenScale.toScaledX(2), ScreenScale.toScaledY(2),
						ScreenScale.toScaledX(2), ScreenScale.toScaledY(2));
		// The fixed height replaces MATCH_PARENT vertically, and weight 1 splits the row width
		// equally among its three cells.
		_p.height = ScreenScale.toScaledY(38);
		_p.weight = 1.0f;
		
		_button.setLayoutParams(_p);
		// Even ids get style 18 and odd ids style 19, so neighbouring buttons alternate.
		_button.setInitStyle((_id % 2 == 0)?18:19);
		_button.setId(_id);
		_button.setTexts(_btnTtile);
		_button.setTextSizes(13);
		
		return _button;
	}
	
	private LinearLayout createLinearLayout()
	{
		LinearLayout _ll = new LinearLayout(getContext());
		LinearLayout.LayoutParams _p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		_p.weight = 1.0f;
		_p.height = ScreenScale.toScaledY(40);
		_ll.setLayoutParams(_p);
		_ll.setOrientation(LinearLayout.HORIZONTAL);
		
		return _ll;
	}
	
	/**
	 * Empty weight-1 filler that pads a short last row to three cells, so the buttons in it keep
	 * the same width as those above.
	 */
	private View createVeiw()
	{
		View _v = new View(getContext());
		LinearLayout.LayoutParams _p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		_p.weight = 1.0f;
		_v.setLayoutParams(_p);
		
		return _v;
	}
	
	public void onShow(ArrayList<String> _arrayBank, ArrayList<String> _arrayStock)
	{
		// Grids are built only on the first call; a later call returns here, so its lists are
		// ignored and the shown grid is not re-selected.
		if(mArrayBank != null || mArrayStock != null)
			return;
		
		mArrayBank = _arrayBank;
		mArrayStock = _arrayStock;
		
		LinearLayout _lo = null;
		SUIButton _btn = null;
		int i = 0;
		for (String _str:_arrayBank)
		{
			// A new row starts at every third item: with 7 names, the rows hold indices 0-2, 3-5
			// and 6.
			if(i % 3 == 0){
				_lo = createLinearLayout();
				mGridViewBank.addView(_lo);
			}
			
			// button id = kind base + index
			_btn = createButton(JOB_BANK + i++, _str, JOB_BANK);
			_btn.setOnClickListener(this);
			_btn.setOnTouchListener(this);
			
			ViewUtil.setTextSize(_btn, 16);
			_btn.setSingleLine();
			_lo.addView(_btn);
		}
		
		// Pads the last row: 7 names leave i at 7, so fillers are added at 7 and 8 until i reaches
		// 9; an empty list adds none and never touches the null _lo.
		while (i % 3 != 0) {
			_lo.addView(createVeiw());
			i++;
		}
		
		i = 0;
		// Same layout for the stock list; i restarts at 0 so indices begin again, while ids use
		// the 200 base.
		for (String _str:mArrayStock)
		{
			if(i % 3 == 0){
				_lo = createLinearLayout();
				mGridViewStock.addView(_lo);
			}
			
			_btn = createButton(JOB_STOCK + i++, _str, JOB_STOCK);
			_btn.setOnClickListener(this);
			_btn.setOnTouchListener(this);
			
			ViewUtil.setTextSize(_btn, 16);
			_btn.setSingleLine();
			_lo.addView(_btn);
		}
		
		while (i % 3 != 0) {
			_lo.addView(createVeiw());
			i++;
		}
		
		// The first grid shown follows the tab that is already selected, index 0 meaning bank.
		if(mTabBankStock.getSelectedIndex() == 0){
			mKind = JOB_BANK;
		}
		else{
			mKind = JOB_STOCK;
		}
		
		setBankStockView(mKind);
	}
	
	private void setBankStockView(int _kind)
	{
		switch (_kind) {
		case JOB_BANK:
			mGridViewBank.setVisibility(View.VISIBLE);
			mGridViewStock.setVisibility(View.GONE);
			break;
		case JOB_STOCK:
			mGridViewBank.setVisibility(View.GONE);
			mGridViewStock.setVisibility(View.VISIBLE);
			break;
		// An unknown kind returns here without changing visibility or scrolling.
		default:
			return;
		}
		
		mScroll.fullScroll(ScrollView.FOCUS_UP);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id that matches neither tab button leaves mKind unchanged, and the current grid is
		// simply applied again.
		switch (checkedId) {
		case R.id.paris_jobs_withdrawpopup_tab_btnbank:
			mKind = JOB_BANK;
			break;
		case R.id.paris_jobs_withdrawpopup_tab_btnstock:
			mKind = JOB_STOCK;
			break;
		}
		
		setBankStockView(mKind);
	}

	@Override
	public void onClick(View _v) {
		if(_v.getId() == R.id.paris_jobs_withdraw_popup_close_btn){
			setVisibility(View.GONE);
		}
		else if(mListener != null){
			// Example: stock button id 204 while mKind is 200 gives index 4.
			mListener.onClickBankStock(mKind, _v.getId() - mKind);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View _v, MotionEvent _me) {
		// Only grid buttons get the press highlight; any other view returns at once.
		if(_v.getId() < JOB_BANK || _v.getId() >= JOB_STOCK + 100)
			return false;
		
		switch (_me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Black at alpha 75 of 255 drawn SRC_ATOP darkens only the drawable's visible pixels.
			_v.getBackground().setColorFilter(Color.argb(75, 0, 0, 0),PorterDuff.Mode.SRC_ATOP);
			_v.setBackgroundDrawable(_v.getBackground());
			_v.invalidate();

			mSelBtnView = _v;
			break;
		// Any move ends the highlight as well as lifting the finger.
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			_v.getBackground().clearColorFilter();
			_v.setBackgroundDrawable(_v.getBackground());
			_v.invalidate();

			mSelBtnView = null;
			break;
		}

		// Returning false lets the button's own click handling run, so onClick still fires.
		return false;
	}
}
