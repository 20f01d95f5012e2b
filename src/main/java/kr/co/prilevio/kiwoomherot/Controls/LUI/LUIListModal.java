/*
 * Builds a full-screen modal from the lui_modal layout: a colored backdrop holding a titled panel
 * with a caller-supplied content view and a set of buttons chosen by the modal type. Construction
 * inflates the layout, then initLUIModal looks up, styles and wires the child views, and
 * setLUIModal sizes the panel, inserts the content view and hides buttons by type. showAtLocation
 * attaches the modal to the main activity's content. Each button click is reported to
 * OnLUIModalListener, and the modal is then detached with dismiss, except when OK is pressed with
 * auto-close turned off.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class LUIListModal extends RelativeLayout implements View.OnClickListener{

	public final static int
			MODAL_NONE=0,
			MODAL_CLOSE=1,
			MODAL_OKCANCEL=2,
			MODAL_DOWN_CLOSE = 3;
			
	public final static int
			MODAL_BTN_CLOSE=0,
			MODAL_BTN_OK=1,
			MODAL_BTN_CANCEL=2;
			
	public OnLUIModalListener mListener;
	public LUILabel mTitle;
	public FrameLayout mSubView;
	public LinearLayout mLayOkCancel, mMain;
	public Button mBtnClose, mBtnOK, mBtnCancel, mBtnDownClose;
	public View mViewSub;
	public int mType, mWidth, mHeight;
	public boolean mAutoClose = true;

	public boolean m_isShowingKeypad = false;
	public int m_onMeasureFuncCallCount = 0;

	/**
	 * Width and height stay -1, the value of MATCH_PARENT, so the panel fills its parent.
	 */
	public LUIListModal(Context context, View _veiw, int _type) {
		super(context);
		LayoutInflater inflater = 
				(LayoutInflater)context.getSystemService( const_.S3(8792));
		// Inflating into this view must come first, because every findViewById in initLUIModal
		// reads the inflated children.
		inflater.inflate( R.layout.lui_modal, this);

		mViewSub = _veiw;
		mType = _type;
		mWidth = -1;
		mHeight = -1;
		
		initLUIModal();
		setLUIModal();
	}
	
	public LUIListModal(Context context, View _veiw, int _width, int _heigth, int _type ) {
		super(context);
		LayoutInflater inflater = 
				(LayoutInflater)context.getSystemService( const_.S3(8793));
		inflater.inflate( R.layout.lui_modal, this);
		
		mViewSub = _veiw;
		mType = _type;
		// Non-negative sizes are scaled through ScreenScale, while negative ones such as
		// MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through unchanged; for example, -2 keeps the
		// panel wrapping its content.
		if(_width >= 0)
		{
			mWidth = ScreenScale.toScaledX(_width);
		}
		else
			mWidth = _width;
		if(_heigth >= 0)
		{
			mHeight = ScreenScale.toScaledY(_heigth);
		}
		else
			mHeight = _heigth;
		
		initLUIModal();
		setLUIModal();
	}
	
	private void initLUIModal()
	{
		m_isShowingKeypad = false;
		m_onMeasureFuncCallCount = 0;

		FrameLayout laybg = (FrameLayout) this.findViewById(R.id.luimodal_bg);
		laybg.setBackgroundColor( this.getResources().getColor(R.color.PopupBG));

		mMain = (LinearLayout) this.findViewById(R.id.luimodal_main);

		Drawable backgroundDrawable = this.getResources().getDrawable(R.drawable.popup_bg_black);
		mMain.setBackgroundDrawable(backgroundDrawable);
		ViewUtil.setWidth(mMain, 200);

		RelativeLayout headerLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout1);
		ViewUtil.setHeight(headerLayout, 50);

		mTitle = (LUILabel) this.findViewById(R.id.luimodal_title);
		mTitle.setTextColor( this.getResources().getColor(R.color.white));
		ViewUtil.setTextSize(mTitle, 18);
		
		mSubView = (FrameLayout) this.findViewById(R.id.luimodal_subview);
		
		// OK, CANCEL 버튼이 포함된 LinearLayout
		mLayOkCancel = (LinearLayout) this.findViewById(R.id.luimodal_okcancel);
		ViewUtil.setHeight(mLayOkCancel, 30);
		ViewUtil.setMargin(mLayOkCancel, 0, 0, 10, 10);

		mBtnClose = (Button) this.findViewById(R.id.luimodal_btn_close);
		backgroundDrawable = this.getResources().getDrawable(R.drawable.popup_close);
		mBtnClose.setBackgroundDrawable(backgroundDrawable);
		
		mBtnOK = (Button) this.findViewById(R.id.luimodal_btn_ok);
		backgroundDrawable = this.getResources().getDrawable(R.drawable.popup_btn);
		mBtnOK.setBackgroundDrawable(backgroundDrawable);
		ViewUtil.setTextSize(mBtnOK, 15);
		
		mBtnCancel = (Button) this.findViewById(R.id.luimodal_btn_cancel);
		backgroundDrawable = this.getResources().getDrawable(R.drawable.popup_btn);
		mBtnCancel.setBackgroundDrawable(backgroundDrawable);
		ViewUtil.setTextSize(mBtnCancel, 15);
		
		mBtnDownClose = (Button) this.findViewById(R.id.luimodar_btn_down_close);
		backgroundDrawable = this.getResources().getDrawable(R.drawable.popup_btn);
		mBtnDownClose.setBackgroundDrawable(backgroundDrawable);
		ViewUtil.setTextSize(mBtnDownClose, 15);

		// The listener on the modal itself makes the backdrop clickable, so touches there are
		// consumed instead of reaching views underneath, and onClick ignores them and leaves the
		// modal open.
		this.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);
		mBtnOK.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnDownClose.setOnClickListener(this);
	}
	
	private void setLUIModal()
	{
		// mMain's existing layout params object is reused so its parent-specific type is kept, and
		// only width and height are replaced.
		ViewGroup.LayoutParams lp = mMain.getLayoutParams();
		lp.width = mWidth;
		lp.height = mHeight;
		// The content view is added next; it must not already have a parent, or addView throws, so
		// one view can back only one modal at a time.
		mMain.setLayoutParams(lp);
		
		// sub 컨포넌트 설정
		mSubView.addView(mViewSub);
		
		// 보일 버튼들 설정
		switch (mType) {
		case MODAL_CLOSE:
			mLayOkCancel.setVisibility(View.GONE);
			break;
		case MODAL_OKCANCEL:
			mBtnClose.setVisibility(View.GONE);
			mBtnDownClose.setVisibility(View.GONE);
			break;
		case MODAL_DOWN_CLOSE:
			mBtnClose.setVisibility(View.GONE);
			mBtnOK.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			break;
		// MODAL_NONE and any unknown type leave all four buttons visible.
		default:
			break;
		}
	}
	
	public void setOnLUIModalListener(OnLUIModalListener _listener)
	{
		mListener = _listener;
	}
	
	public interface OnLUIModalListener
	{
		public void onBtnClick(int _result);
	}
	
	public void setAutoClose( boolean _auto )
	{
		mAutoClose = _auto;
	}
	
	public void dismiss()
	{
		// Nothing happens when the modal is not attached, so dismiss can be called repeatedly;
		// when it is attached, the parent must be a FrameLayout for the cast.
		if(getParent() != null) {

			((FrameLayout)getParent()).removeView( this);
			this.setFocusable(false);

			// Keypad and measure counters return to their initial values so a later show starts
			// fresh.
			m_isShowingKeypad = false;
			m_onMeasureFuncCallCount = 0;

			App.getInstance().getMainStartActivity().requestDummyFocus();
		}
	}
	
	public void showAtLocation(View _parent, String _title)
	{
		// Dismissing first removes any earlier attachment, so repeated calls re-add the modal
		// instead of failing on a view that already has a parent.
		dismiss();
		
		mTitle.setText(_title);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT
				, LinearLayout.LayoutParams.MATCH_PARENT
		);

		// Match-parent params make the backdrop cover the whole content area, and bringToFront
		// keeps it above views added earlier.
		App.getInstance().getMainStartActivity().addContentView(this, params);  // 이거 추가해야 보임.
		this.setFocusable(true);
		this.bringToFront();
	}

	@Override
	public void onClick(View v) {
		// Each button reports its code before the modal closes; the down-close button reports
		// MODAL_BTN_CLOSE, the same code as the close button.
		if (v.equals(mBtnClose)) {
			if (mListener != null) {
				mListener.onBtnClick(MODAL_BTN_CLOSE);
			}
		}
		else if (v.equals(mBtnOK)) {
			if (mListener != null) {
				mListener.onBtnClick(MODAL_BTN_OK);
			}
			// Only OK honors mAutoClose; when it is false, the listener must call dismiss itself.
			if (!mAutoClose) {
				return;
			}
		}
		else if (v.equals(mBtnCancel)) {
			if (mListener != null) {
				mListener.onBtnClick(MODAL_BTN_CANCEL);
			}
		}
		else if (v.equals(mBtnDownClose)) {
			if (mListener != null) {
				mListener.onBtnClick(MODAL_BTN_CLOSE);
			}
		}
		else {
			// Clicks on any other view, such as the backdrop, leave the modal open.
			return;
		}

		dismiss();

	}
}
