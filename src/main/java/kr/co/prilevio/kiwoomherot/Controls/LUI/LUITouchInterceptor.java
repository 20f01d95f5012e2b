package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new position. A drag starts on a touch inside the row's
 * drag handle (the view whose id setDragger names), or, with no handle (-1), on a long press
 * anywhere in the row. While dragging, a picture of the row follows the finger inside the parent
 * frame given to setParentFrame. Releasing over the list calls DropListener.drop(from, to);
 * releasing beside the list (dragged out sideways) calls RemoveListener.remove(from).
 */
public class LUITouchInterceptor extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	public DropListener mDropListener;
	public RemoveListener mRemoveListener;

	// Id of the drag handle inside a row, or -1 for the whole row on a long press.
	public int mDraggerId = -1;

	// Frame that holds the floating row image, and its origin in the window.
	public FrameLayout mParentFrame;
	public int mParentX;
	public int mParentY;

	public View mDragRow;
	public ImageView mDragView;
	public int mDragSrcPos = INVALID_POSITION;
	public int mGrabOffsetY;
	public int mListOffsetX;
	public int mListOffsetY;

	private int mDownX;
	private int mDownY;
	private final int mTouchSlop;
	private Runnable mLongPress;

	public LUITouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDropListener(DropListener _listener) {
		mDropListener = _listener;
	}

	public void setRemoveListener(RemoveListener _listener) {
		mRemoveListener = _listener;
	}

	public void setDragger(int _viewId) {
		mDraggerId = _viewId;
	}

	public void setParentFrame(FrameLayout _frame, int _x, int _y) {
		mParentFrame = _frame;
		mParentX = _x;
		mParentY = _y;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mDropListener == null && mRemoveListener == null) {
			return super.onInterceptTouchEvent(ev);
		}
		if (mDragView != null) return true;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			mDownX = x;
			mDownY = y;
			final int pos = pointToPosition(x, y);
			if (pos == INVALID_POSITION) break;
			View row = getChildAt(pos - getFirstVisiblePosition());
			if (row == null) break;

			if (mDraggerId != -1) {
				View handle = row.findViewById(mDraggerId);
				if (handle != null && isInside(handle, (int) ev.getRawX(), (int) ev.getRawY())) {
					startDragging(pos, row, y);
					return true;
				}
			}
			else {
				mLongPress = new Runnable() {
					@Override
					public void run() {
						mLongPress = null;
						View r = getChildAt(pos - getFirstVisiblePosition());
						if (r != null) startDragging(pos, r, mDownY);
					}
				};
				postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
			}
			break;
		}
		default:
			cancelLongPressOn(ev);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** A move past the touch slop, a lift or a cancel ends the wait for a long press. */
	private void cancelLongPressOn(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (Math.abs((int) ev.getY() - mDownY) > mTouchSlop || Math.abs((int) ev.getX() - mDownX) > mTouchSlop) {
				stopLongPressWait();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopLongPressWait();
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragView == null && mDragSrcPos == INVALID_POSITION) {
			cancelLongPressOn(ev);
			return super.onTouchEvent(ev);
		}

		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveDragView(y);
			// Near the top or bottom edge the list scrolls, so rows out of sight can be reached.
			int edge = getHeight() / 6;
			if (y < edge) scrollListBy(-mTouchSlop);
			else if (y > getHeight() - edge) scrollListBy(mTouchSlop);
			break;
		case MotionEvent.ACTION_UP: {
			int from = mDragSrcPos;
			stopDragging();
			if (x < 0 || x > getWidth()) {
				if (mRemoveListener != null) mRemoveListener.remove(from);
			}
			else if (mDropListener != null) {
				mDropListener.drop(from, getDropPosition(y));
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			stopDragging();
			break;
		}
		return true;
	}

	/**
	 * The row under the y position; above the first row it is 0, below the last it is the last.
	 */
	public int getDropPosition(int y) {
		int pos = pointToPosition(getWidth() / 2, y);
		if (pos == INVALID_POSITION) {
			boolean above = getChildCount() == 0 || y < getChildAt(0).getTop();
			pos = above ? getFirstVisiblePosition() : getLastVisiblePosition();
		}
		if (pos < 0) pos = 0;
		if (pos >= getCount()) pos = getCount() - 1;
		return pos;
	}

	private void startDragging(int pos, View row, int y) {
		stopLongPressWait();
		mDragSrcPos = pos;
		mDragRow = row;
		mGrabOffsetY = y - row.getTop();

		if (mParentFrame != null && row.getWidth() > 0 && row.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
			row.draw(new Canvas(bitmap));

			int[] loc = new int[2];
			getLocationInWindow(loc);
			mListOffsetX = loc[0] - mParentX + row.getLeft();
			mListOffsetY = loc[1] - mParentY;

			mDragView = new ImageView(getContext());
			mDragView.setImageBitmap(bitmap);
			mDragView.setAlpha(0.7f);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(row.getWidth(), row.getHeight());
			lp.leftMargin = mListOffsetX;
			lp.topMargin = mListOffsetY + y - mGrabOffsetY;
			mParentFrame.addView(mDragView, lp);
		}
		else {
			// Without a frame the drag still works, only without the floating picture.
			mDragView = new ImageView(getContext());
		}
		row.setVisibility(View.INVISIBLE);
	}

	private void moveDragView(int y) {
		if (mDragView == null || mDragView.getParent() == null) return;
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDragView.getLayoutParams();
		lp.topMargin = mListOffsetY + y - mGrabOffsetY;
		mDragView.setLayoutParams(lp);
	}

	private void stopDragging() {
		if (mDragView != null && mParentFrame != null && mDragView.getParent() == mParentFrame) {
			mParentFrame.removeView(mDragView);
		}
		mDragView = null;
		if (mDragRow != null) mDragRow.setVisibility(View.VISIBLE);
		mDragRow = null;
		mDragSrcPos = INVALID_POSITION;
	}

	private void stopLongPressWait() {
		if (mLongPress != null) {
			removeCallbacks(mLongPress);
			mLongPress = null;
		}
	}

	private static boolean isInside(View v, int rawX, int rawY) {
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		return rawX >= loc[0] && rawX < loc[0] + v.getWidth() && rawY >= loc[1] && rawY < loc[1] + v.getHeight();
	}
}
