/*
 * Holds a QuickHelpList and a QuickHelpContents and shows both in a full-screen PopupWindow.
 * initWithPopup must be called first: it loads the view's list and opening article into both panes
 * and creates m_popupWindow, which the click and animation callbacks use. A list click loads the
 * picked article's title and page into the content pane. The close button instead starts a 700 ms
 * animation on the content pane, and when it ends the dismiss listener is told and the window is
 * dismissed.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.QuickHelp;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ViewUtil;

public class QuickHelpPopup extends LinearLayout implements QuickHelpContents.QuickHelpCloseBtnClickListener, QuickHelpList.QuickHelpListItemClickListener, Animator.AnimatorListener
{
	public static interface QuickHelpPopupDismissListener{
		public void OnQuickHelpPopupDismiss();
	}
	
	public QuickHelpPopupDismissListener m_listener;
	public QuickHelpList m_list;
	public QuickHelpContents m_content;
	public PopupWindow m_popupWindow;
	public View m_myView;
	
	public int m_viewID;
	public int m_selectedArticleID;
	
	public QuickHelpPopup(Context context) {
		super(context);
		init(context);
	}
	
	public QuickHelpPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public QuickHelpPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context _context)
	{
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(const_.S4(9450));
		m_myView = inflater.inflate(R.layout.screensubviews_common_quickhelp_quickhelppopup, this);
		LinearLayout l = (LinearLayout)findViewById(R.id.quickHelpPopupLayout);
		
		m_list = (QuickHelpList)findViewById(R.id.quickHelpListPopup);
		ViewUtil.setRightMargin(m_list, 20);

		m_content = (QuickHelpContents)findViewById(R.id.quickHelpContentPopup);
		ViewUtil.setLeftMargin(m_content, 20);
		
		// This popup listens to both panes, so list picks and close clicks are both handled here.
		m_list.setQuickHelpListItemClickListener(this);
		m_content.setOnQuickHelpCloseBtnClickListener(this);
	}
	
	private void setFinalize() {
		m_list = null;
		m_content = null;
		m_popupWindow = null;
		m_myView = null;
		m_listener = null;
	}
	
	@Override
	public void finalize() throws Throwable {
		setFinalize();
		super.finalize();
	}
	
	/**
	 * Clears the content pane with stopAnimation first, then animates a float property of
	 * m_content, named by a constant, from 1.0 to 0.0 linearly over 700 ms with no repeat;
	 * onAnimationEnd does the dismissal.
	 */
	private void startAnimation() {
		m_popupWindow.setFocusable(false);
		
		m_content.stopAnimation();
		
		ObjectAnimator animation = ObjectAnimator.ofFloat(m_content, const_.S4(9451), new float[] {1.0f, 0.0f});
		animation.setDuration(700);
		animation.setEvaluator(new FloatEvaluator());
		animation.setRepeatCount(0);
		animation.setInterpolator(new LinearInterpolator());
		animation.addListener(this);
		animation.start();
	}
	
	@Override
	public void OnQuickHelpClose() {
		startAnimation();
	}
	
	@Override
	public void OnQuickHelpListItemClick(int ViewID, int SelectedArticleID) {
		m_content.setQuickHelpTitle(SelectedArticleID);
		m_content.setQuickHelpContent(SelectedArticleID);
		
		// update() reapplies the popup window's state after the content pane has changed.
		m_popupWindow.update();
	}

	public void initWithPopup(View _parentView, int _viewID, int _selectedArticleID) {
		m_viewID = _viewID;
		m_selectedArticleID = _selectedArticleID;		
		m_list.setQuickHelpList(_viewID, _selectedArticleID);
		// Both panes get the same value as a list position, so the highlighted row and the loaded
		// article match.
		m_content.setQuickHelpInit(m_viewID, m_selectedArticleID);
		
		// Filling the parent and anchoring at the top-left with zero offset makes the popup cover
		// the whole window; it is made focusable so it takes input while shown.
		m_popupWindow = new PopupWindow(m_myView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		m_popupWindow.setFocusable(true);
		
		m_popupWindow.showAtLocation(_parentView, Gravity.LEFT|Gravity.TOP, 0, 0);
	}
	
	public void setQuickHelpPopupDismissListener(QuickHelpPopupDismissListener _listener)
	{
		m_listener = _listener;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// The listener runs before dismiss, while the popup is still showing.
		if(m_listener != null)
		{
			m_listener.OnQuickHelpPopupDismiss();
		}
		m_popupWindow.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		
	}
}
