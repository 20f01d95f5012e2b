/*
 * A button showing the thumbnail and short name that TTSUIViewInfo gives for its current view id,
 * which setViewId can change later. While a DragChecker reports a drag of some other view, the
 * button refuses touches.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewInfo;
import kr.co.prilevio.kiwoomherot.proto.App;

public class SUISubViewIconButton extends Button {
	
	public interface DragChecker {
		public boolean isDrag();
		public int getDragViewId();
	}

	/**
	 * 다른 view와 달리 viewID가 변할수 있음.
	 */
	public int m_nViewId;
	
	public DragChecker m_pDragChecker;
	
	public SUISubViewIconButton(Context context) {
		super(context);
	}
	
	public SUISubViewIconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Only this constructor runs init. The other two leave the view id at 0, with no icon or text,
	 * until setViewId is called.
	 */
	public SUISubViewIconButton(Context context, int viewId,  int width, int height, float weight, int iconType) {
		super(context);
		m_nViewId = viewId;
		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(width, height, weight);
		setLayoutParams(lParam);
		
		init(iconType);
	}
	
	private void init(int iconType) {
		Drawable icon = TTSUIViewInfo.getThumbnailDrawable(m_nViewId, iconType);
		setBackgroundDrawable(icon);
		
		setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
		// Icon type 2 gets white text, and every other type uses a theme color.
		setTextColor(2 == iconType? Color.WHITE : App.getInstance().getThemeManager().getColor(0x10000038));
		setText(TTSUIViewInfo.getShortName(m_nViewId));
	}
	
	public int getViewId() {
		return m_nViewId;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		if (m_pDragChecker != null
				&& m_pDragChecker.isDrag()
				&& m_pDragChecker.getDragViewId() != m_nViewId) {
			// Returning false declines the gesture, so no click is delivered while another view is
			// being dragged.
			return false;
		}
		return super.onTouchEvent(me);
	}
	
	public void setDragChecker(DragChecker dragChecker) {
		m_pDragChecker = dragChecker;
	}
	
	public void setViewId(int viewId,int iconType) {
		m_nViewId = viewId;
		init(iconType);
	}
}
