/*
 * Shows a dimmed cover with a popup that holds a label, a progress bar and a cancel button, built
 * on LUIWaitCover. Callers use initSUIProgressWaitCover, which stores the label text, maximum and
 * cancel listener before running initLUIWaitCover, because that method reads those fields while
 * styling the inflated views. After that, setProgress moves the bar, and a press on the cancel
 * button calls the listener.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIWaitCover;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

import unnamed.ViewUtil;

public class SUIProgressWaitCover extends LUIWaitCover {

	public String 			m_strPopupLabelText;
	public int				m_nMaxProgress;
	
	public OnProgressCancelButtonClickListener 		m_cancelBtnClickListener;
	
	public interface OnProgressCancelButtonClickListener{
		public void onProgressCancelButtonClick();
	}
	
	public SUIProgressWaitCover(Context _context) {
		super(_context);
	}
	
	@Override
	public void init(Context _context){
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(const_.S3(8925));
		mMyView = inflater.inflate(R.layout.sui_progress_waitcover, this);
		// A clickable root consumes touches, so taps on the cover do not reach the views
		// underneath it.
		mMyView.setClickable(true);
	}
	
	@Override
	public void initLUIWaitCover(View _parentView, int _scrType){
		mParentView = _parentView;
		mScreenType = _scrType;
		
		LinearLayout popup_layout = (LinearLayout)findViewById(R.id.popup_layout);
		ViewUtil.setSize(popup_layout, TTSUIViewSize.DEF_POPUP_SHARED_WIDTH, TTSUIViewSize.DEF_POPUP_SHARED_HEIGHT);
		popup_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_sui));
		
		SUILabel popup_label = (SUILabel)findViewById(R.id.popup_label);
		ViewUtil.setHeight(popup_label, 16);
		ViewUtil.setMargins(popup_label, 0, 0, 46, 0);
		ViewUtil.setTextSize(popup_label, 14);
		popup_label.setTextColor(0xFF353535);
		popup_label.setText(m_strPopupLabelText);

		mProgressBar = (ProgressBar)findViewById(R.id.progress_bar);
		ViewUtil.setHeight(mProgressBar, 6);
		ViewUtil.setMargins(mProgressBar, 30, 30, 23, 0);
		// Taken from m_nMaxProgress, which stays 0 if initLUIWaitCover runs without
		// initSUIProgressWaitCover setting it first.
		mProgressBar.setMax(m_nMaxProgress);
		mProgressBar.setBackgroundResource(R.drawable.common_popup_progress_bar_bg);
		// The bar image is clipped horizontally from the left, so the progress level reveals a
		// matching share. With a maximum of 200 and progress 50, the left quarter shows.
		mProgressBar.setProgressDrawable(new ClipDrawable(getResources().getDrawable(R.drawable.common_popup_progress_bar), 
						Gravity.LEFT | Gravity.CENTER_VERTICAL, ClipDrawable.HORIZONTAL));
		
		SUIButton cancelButton = (SUIButton)findViewById(R.id.cancel_button);
		ViewUtil.setHeight(cancelButton, 42);
		ViewUtil.setMargins(cancelButton, 70, 70, 53, 0);
		ViewUtil.setTextSize(cancelButton, 18);
		cancelButton.setTextColor(0xFFFFFFFF);
		cancelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		cancelButton.setOnClickListener(this);

		// Screen type 0 prepares full-size FrameLayout parameters for placing the cover inside a
		// parent. Any other value wraps the cover in a full-size PopupWindow instead.
		if (0 == mScreenType) {
			m_lParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		}
		else {
			mPopupWindow = new PopupWindow(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable());
		}
		// ARGB 0x40000000 is black at alpha 64 of 255, about a quarter opacity, which dims
		// whatever lies behind the cover.
		setBackgroundColor(0x40000000);
	}
	
	public void initSUIProgressWaitCover
	(View _parentView, int _scrType, String _labelText, int _maxProgress, OnProgressCancelButtonClickListener _listener){
		m_strPopupLabelText = _labelText;
		m_nMaxProgress = _maxProgress;
		m_cancelBtnClickListener = _listener;
		
		initLUIWaitCover(_parentView, _scrType);
	}
	
	@Override
	public void onClick(View v) {
		if( R.id.cancel_button == v.getId() ){
			if( null != m_cancelBtnClickListener ){
				m_cancelBtnClickListener.onProgressCancelButtonClick();
			}
		}
	}
	
	public void setProgress(int _progress){
		// mProgressBar is assigned only in initLUIWaitCover, so this call must come after
		// initialization.
		mProgressBar.setProgress(_progress);
	}
	
}
