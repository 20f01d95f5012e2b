package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * Blocking wait cover: a dimmed layer with a spinner that swallows touches while a request runs.
 * Screen type 0 adds the cover into the parent view (which must be a ViewGroup) with
 * parent-filling layout params; any other type shows it in a full-size PopupWindow over the
 * parent. Subclasses may inflate their own content in init(Context) and build their own parts in
 * initLUIWaitCover, as SUIProgressWaitCover does.
 */
public class LUIWaitCover extends FrameLayout implements View.OnClickListener {

	public View mMyView;
	public View mParentView;
	public int mScreenType;
	public FrameLayout.LayoutParams m_lParam;
	public PopupWindow mPopupWindow;
	public ProgressBar mProgressBar;

	// True between start() and stop().
	public boolean mIsWaiting;

	public LUIWaitCover(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Builds the cover's content: a spinner in the middle. Clickable, so touches on the cover are
	 * consumed instead of reaching the views beneath it.
	 */
	public void init(Context _context) {
		mProgressBar = new ProgressBar(_context);
		mProgressBar.setIndeterminate(true);
		addView(mProgressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		mMyView = this;
		mMyView.setClickable(true);
	}

	public void initLUIWaitCover(View _parentView, int _scrType) {
		mParentView = _parentView;
		mScreenType = _scrType;

		if (0 == mScreenType) {
			m_lParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		}
		else {
			mPopupWindow = new PopupWindow(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable());
		}
		// Black at alpha 0x40 dims the content behind the cover.
		setBackgroundColor(0x40000000);
	}

	/**
	 * Shows the cover. Does nothing while it is already shown or before initLUIWaitCover.
	 */
	public void start() {
		if (mIsWaiting || mParentView == null) return;
		mIsWaiting = true;

		if (0 == mScreenType) {
			((ViewGroup) mParentView).addView(this, m_lParam);
		}
		else {
			mPopupWindow.showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, 0, 0);
		}
	}

	/**
	 * Hides the cover: removes it from its parent, or dismisses its window.
	 */
	public void stop() {
		if (!mIsWaiting) return;
		mIsWaiting = false;

		if (0 == mScreenType) {
			ViewGroup parent = (ViewGroup) getParent();
			if (parent != null) parent.removeView(this);
		}
		else {
			mPopupWindow.dismiss();
		}
	}

	public boolean getWaitStatus() {
		return mIsWaiting;
	}

	@Override
	public void onClick(View v) {
	}
}
