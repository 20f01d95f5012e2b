/*
 * A semi-transparent black overlay that takes every touch and reports a lift or cancel to the
 * TTSUIVirtualSpaceEditWnd two levels up, through OnCoverTouchEnd.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

public class TTSUIVsEditCoverView extends TTSUIView {

	public TTSUIVsEditCoverView(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
	@Override 
	public void initWithContext(Context context, CGRect frame) {
		super.initWithContext(context, frame);
		
		// An alpha of 170 out of 255 darkens whatever is underneath by about two thirds.
		this.setBackgroundColor(Color.argb(170, 0, 0, 0));
		super.setMultipleTouchEnabled(false);
	}
	
	@Override
	public void dealloc() {
		super.dealloc();
	}
	
	public TTSUIVsEditCoverView(CGRect frame) {
		super(frame);
	}
	
	/**
	 * Assumes the grandparent is a TTSUIVirtualSpaceEditWnd.
	 */
	private void touchesEnded(){
		((TTSUIVirtualSpaceEditWnd)(this.getParent().getParent())).OnCoverTouchEnd();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me){
		int action = me.getAction();

		switch (action ) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
            break;

		case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	touchesEnded();
			break;
		}
		super.onTouchEvent(me);
		// Returning true keeps the gesture, so the later up or cancel event reaches this view.
		return true;
	}
}
