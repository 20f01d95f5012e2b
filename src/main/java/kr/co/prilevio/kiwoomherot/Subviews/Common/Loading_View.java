/*
 * Inflates a loading layout into this LinearLayout and styles its top title and body text with
 * scaled text sizes, factory backgrounds and white text. Callers change the top title through
 * setStrTitle and the body text through the public m_LoadTitle field.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Common;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

import unnamed.ViewUtil;
import unnamed.DrawableFactory;

public class Loading_View extends LinearLayout {
	
	public TextView m_LoadTopTitle;
	public TextView m_LoadTitle;
	
	public Loading_View(Context context) {
		super(context);
		init();
	}

	public Loading_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * 초기화
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10285));
		// With attachToRoot true, inflate returns the root, which is this view, so the orientation
		// set next applies to this layout itself.
		LinearLayout _LoadView = (LinearLayout)inflater.inflate(R.layout.subviews_common_loading_view, this, true);
		
		_LoadView.setOrientation(LinearLayout.VERTICAL);
		
		m_LoadTopTitle = (TextView)findViewById(R.id.LoadTopTitle);
		((LinearLayout.LayoutParams)m_LoadTopTitle.getLayoutParams()).height = TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT;
		// OR-ing in FAKE_BOLD_TEXT_FLAG keeps the paint flags already set and adds synthetic
		// bolding.
		m_LoadTopTitle.setPaintFlags(m_LoadTopTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

		ViewUtil.setTextSizeScaled(m_LoadTopTitle, 21);
		m_LoadTitle = (TextView)findViewById(R.id.LoadTitle);
		
		ViewUtil.setTextSizeScaled(m_LoadTitle, 14);
		// The body text keeps at least a 30-unit scaled height even when it is empty.
		ViewUtil.setMinHeightScaled(m_LoadTitle, 30);
		
		m_LoadTopTitle.setBackgroundDrawable(DrawableFactory.createDrawable(10));
		m_LoadTopTitle.setTextColor(getResources().getColor(R.color.white));
		
		LinearLayout loadTitleLayout = (LinearLayout)findViewById(R.id.loadTitleLayout);
		loadTitleLayout.setBackgroundDrawable(DrawableFactory.createDrawable(10));
		m_LoadTitle.setBackgroundDrawable(DrawableFactory.createDrawable(11));
		m_LoadTitle.setTextColor(getResources().getColor(R.color.white));
		
	}
	
	public void setStrTitle(String _strTitle) { 
		m_LoadTopTitle.setText(_strTitle);
	}
}
