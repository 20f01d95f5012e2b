/*
 * Date picker panel with Done and Cancel buttons, shown by adding itself to a parent ViewGroup.
 * Months are 1-based at both ends: the dated constructors subtract 1 before init, and Done reports
 * getMonth() + 1. Either button removes the panel from its parent and drops its child views and
 * references, so an instance is shown once. show needs a parent from a constructor or from
 * show(ViewGroup).
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvinix.StringTable;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class LUICustomDatePickerView extends LinearLayout implements View.OnClickListener {

	/**
	 * monthOfYear arrives as 1 to 12.
	 */
	public interface OnDateSetListener {

		abstract void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	public LUIButton mBtnDone, mBtnCancel;
	public DatePicker mDatePicker;
	public OnDateSetListener mListener;
	public LinearLayout mBgView;
	public ViewGroup mParentView;


	public LUICustomDatePickerView(Context context) {
		super(context);
		initView();
	}

	public LUICustomDatePickerView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView();
	}

	/**
	 * The parent is only stored; the panel is added by show.
	 */
	public LUICustomDatePickerView(final Context context, ViewGroup _parent){
		super(context);
		this.mParentView        =   _parent;
		initView();
	}


    public LUICustomDatePickerView(final Context context, int year, int monthOfYear, int dayOfMonth){
        super(context);
        initView(year, monthOfYear, dayOfMonth);
    }

    public LUICustomDatePickerView(final Context context, ViewGroup _parent, int year, int monthOfYear, int dayOfMonth){
        super(context);
        this.mParentView        =   _parent;
        initView(year, monthOfYear, dayOfMonth);
    }


	/**
	 * Inflates into this view. setOnClickListener(null) still makes the view clickable, so touches
	 * on the panel are not passed to views beneath it.
	 */
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringTable.S3(8784));
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.lui_customdatepickerview, this);
		view.setOnClickListener(null);
		view.setOnTouchListener(null);

		RelativeLayout mToolbar = (RelativeLayout) view.findViewById(R.id.luicustomdatepicker_toolbar);
		mToolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_datepicker));

		mBtnDone     =   (LUIButton)   view.findViewById(R.id.luicustomdatepicker_toolbar_btn_done);
		ViewUtil.setButtonScale(this.mBtnDone, 53);
		mBtnDone.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_datepicker));
		mBtnDone.setTextColor(getResources().getColor(R.color.white));

		mBtnCancel     =   (LUIButton)   view.findViewById(R.id.luicustomdatepicker_toolbar_btn_cancel);
		ViewUtil.setButtonScale(this.mBtnCancel, 53);
		mBtnCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_datepicker));
		mBtnCancel.setTextColor(getResources().getColor(R.color.white));

		mDatePicker  =   (DatePicker)  view.findViewById(R.id.luicustomdatepicker_date_picker);

		mBgView =   (LinearLayout)  view.findViewById(R.id.luicustomdatepicker_bg);
		ViewUtil.setLayoutScale( mBgView, 191);
		mDatePicker.setBackgroundColor(Color.BLACK);

		mBtnDone.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
	}

    private void initView(int year, int monthOfYear, int dayOfMonth){
        initView();
        // For example, monthOfYear 1 becomes 0, the picker's first month.
        mDatePicker.init(year, (monthOfYear - 1), dayOfMonth, null);  //월은 시스템이 0부터 카운트
    }

	private void resetAttribute(){
		mBtnDone = null;
		mBtnCancel = null;
		mDatePicker = null;
		mListener = null;
		removeAllViews();
	}

	@Override
	public void finalize() throws Throwable {

		resetAttribute();
        if(this.mParentView!=null){
            this.mParentView.removeView(this);
            this.mParentView=null;
        }

		super.finalize();
	}//destructor

	public LinearLayout getBackBG() {
		return mBgView;
	}

	/**
	 * Done reads the picker before resetAttribute clears mDatePicker; Cancel skips the report.
	 * Focus is taken off the picker and handed to the main activity before removal. mParentView
	 * must be set here, as it is after show.
	 */
	@Override
	public void onClick(View view) {

		if(view.equals(mBtnDone)){

			if(mListener != null){
				mListener.onDateSet(mDatePicker, mDatePicker.getYear(), (mDatePicker.getMonth()+1), mDatePicker.getDayOfMonth());
			}
		}

		if (mDatePicker.isFocused()){
			mDatePicker.clearFocus();
			App.getInstance().getMainStartActivity().requestDummyFocus();
		}

		resetAttribute();
		mParentView.removeView(this);
		mParentView = null;
	}

	public void setOnDateSetListener(OnDateSetListener _listener) {
		this.mListener = _listener;
	}


	/**
	 * Does nothing without a parent.
	 */
	public void show(){
		if(this.mParentView != null){
			this.mParentView.addView(this);
			this.mParentView.bringChildToFront(this);
		}
	}

	/**
	 * A null group is ignored and keeps any earlier parent.
	 */
	public void show(ViewGroup _parent){
		if(_parent!=null){
			mParentView = _parent;
			show();
		}
	}


}
