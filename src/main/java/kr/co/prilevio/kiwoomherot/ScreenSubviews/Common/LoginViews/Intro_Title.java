/*
 * Shows the intro title area with a background image, a version label and a display label, and on
 * its first layout pass sets up the app's screen scaling. The constructor builds the views only
 * when the main start activity reports no screen popup. Without that, both label fields stay null,
 * and setDispText and onLayout guard against this. The first onLayout call hands this view's size
 * and window position to ScreenScale, scales both labels, and then applies the scale to the main
 * frame. Later layout passes do nothing extra.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.connectionmanager.ConnectionManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Intro_Title extends LinearLayout {

	public LUILabel mVersionText;
	public LUILabel mDispText;

	public boolean			m_bInitSize = false;

	public Intro_Title(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);

		// When a screen popup is active, init is skipped, so no layout is inflated and
		// mVersionText and mDispText remain null.
		if(App.getInstance().getMainStartActivity().checkScreenPopup()) {
			return;
		}

		init();
	}

	@Override
	public void finalize() throws Throwable {
		mDispText = null;
		mVersionText = null;
		super.finalize();
	}

	private void init() {

		// Inflates the title layout and attaches it to this view. Both labels are looked up from
		// the inflated tree.
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(const_.S4(9291));
		View v = li.inflate(R.layout.screensubviews_common_loginviews_intro_title, this, true);

		LinearLayout introTitleLayout = (LinearLayout)findViewById(R.id.introTitleLayout);
		introTitleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.intro));

		mVersionText = (LUILabel)v.findViewById(R.id.versionText);
		mDispText = (LUILabel)v.findViewById(R.id.DispText);

		int nTextColor = Color.BLACK;
		mVersionText.setTextColor(nTextColor);
		mDispText.setTextColor(nTextColor);

		// The version label reads a fixed prefix followed by ConnectionManager's version number.
		// When no version is known yet, a separate fixed text is used instead.
		String szVerText = null;
		String szVersion = ConnectionManager.m_strMyVersionNumber;
		if(szVersion != null) {
			szVerText = const_.S4(9292) + szVersion;
		} else {
			szVerText = const_.S4(9293);
		}

		mVersionText.setText(szVerText);
	}
	
	/**
	 * A null text is ignored, so the label keeps what it showed before. The call also does nothing
	 * when init never ran.
	 */
	public void setDispText(String _szText) {
		if(mDispText != null) {
			if(_szText != null) {
				mDispText.setText(_szText);
			}
		}
	}

	public void onRatate()
	{
		
	}
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		int				   scrWidth = 0;
		int				   scrHeight = 0;
		int                left_screen = 0;
		int                top_screen = 0;
		
		// Screen scaling is initialized once, from the first layout pass
		if(m_bInitSize == false){
			// The flag is set before scaling runs, so any relayout that scaling causes does not
			// initialise ScreenScale a second time.
			m_bInitSize = true;
			scrWidth = right - left;
			scrHeight = bottom - top;
			
			int[] offset_screen = new int[2];
			// getLocationInWindow fills the array with this view's x and y offset inside the
			// window. These offsets, with the width and height from the layout bounds, define the
			// frame that ScreenScale works from.
			getLocationInWindow(offset_screen);
			left_screen = offset_screen[0];
			top_screen = offset_screen[1];
			
			ScreenScale.init(left_screen, top_screen, scrWidth, scrHeight);
			// Label sizes are scaled only after ScreenScale.init, because the scaled value depends
			// on the frame just recorded.
			if(mVersionText != null){
				ViewUtil.setTextSizeScaled(mVersionText, 20);
			}
			if(mDispText != null){
				ViewUtil.setTextSizeScaled(mDispText, 20);
			}
			
			ScreenScale.applyScaleToFrame(App.getInstance().getMainStartActivity().getMainFrame());
		}
	}

}
