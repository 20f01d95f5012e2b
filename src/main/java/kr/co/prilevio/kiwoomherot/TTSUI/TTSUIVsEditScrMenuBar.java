/*
 * A bar that builds three menu buttons on one scaled row and forwards their clicks to a single
 * listener. initWithContext creates the buttons with ids 206, 208 and 209, titles from const_.S4
 * and arrow icons, with the bar passed to each through addTarget. onClick passes the clicked view
 * on to the listener given to SetButtonClickListener. addButtons places the buttons in a
 * TTSUIScreenSubView_Edit rather than in the bar. OnEndEdit resets the popup state of the two
 * popup buttons, and dealloc detaches and releases all three.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ScreenScale;

public class TTSUIVsEditScrMenuBar extends TTSUIFrameLayout implements View.OnClickListener
{


	public TTSUIVsEditScrMenuButton m_btnTheme;
	public TTSUIVsEditScrMenuButton m_btnScreenSet;
	public TTSUIVsEditScrMenuButton m_btnHelp;

	public View.OnClickListener m_pButtonClickListener;

	public void OnBeginEdit()
	{
	}
	public void OnEndEdit()
	{
		// Only these two buttons were given a popup direction in initWithContext; the help button
		// has none.
		m_btnScreenSet.SetPopup(false);
		m_btnTheme.SetPopup(false);
	}

	public TTSUIVsEditScrMenuBar(CGRect rcFrame) {
		super(rcFrame);
	}

	public TTSUIVsEditScrMenuBar(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	public TTSUIVsEditScrMenuBar(Context context, AttributeSet attr)
	{
        super(context, attr);
	}
	
	public void SetButtonClickListener(View.OnClickListener pListener)
	{
		m_pButtonClickListener = pListener;
	}

	@Override
	public void initWithContext(Context context, CGRect rcFrame) {
		super.initWithContext(context, rcFrame);
		
		// Clicks are dropped until SetButtonClickListener is called after this point.
		m_pButtonClickListener = null;
		
		// OnEndEdit, addButtons and dealloc all use the three buttons, so they need this to run
		// with a non-null frame.
		if(rcFrame == null) return;
   		// Reference-layout values scaled by ScreenScale: a row at y 657, 48 high, with buttons at
   		// x 12, 112 and 282 and widths 94, 164 and 95, leaving 6-unit gaps (12+94=106,
   		// 112+164=276).
   		int top  = ScreenScale.toScaledY(657);
   		int height  = ScreenScale.toScaledY(48);
   		int l_theme  = ScreenScale.toScaledX(12);
   		int w_theme  = ScreenScale.toScaledX(94);
   		int l_screen = ScreenScale.toScaledX(112);
   		int w_screen = ScreenScale.toScaledX(164);
   		int l_help   = ScreenScale.toScaledX(282);
   		int w_help   = ScreenScale.toScaledX(95);
   		
		m_btnTheme = new TTSUIVsEditScrMenuButton(l_theme, top, w_theme, height);
		m_btnTheme.setId(206);
		m_btnTheme.SetTitle(const_.S4(11908));
		m_btnTheme.SetIconResID(R.drawable.common_btn_uparrow, R.drawable.common_btn_downarrow);
		m_btnTheme.SetPopupDir(1);
		m_btnTheme.addTarget(this);
		
		m_btnScreenSet = new TTSUIVsEditScrMenuButton(l_screen, top, w_screen, height);
		m_btnScreenSet.setId(208);
		m_btnScreenSet.SetTitle(const_.S4(11909));
		m_btnScreenSet.SetIconResID(R.drawable.common_btn_uparrow, R.drawable.common_btn_downarrow);
		m_btnScreenSet.SetPopupDir(1);
		m_btnScreenSet.addTarget(this);

		m_btnHelp = new TTSUIVsEditScrMenuButton(l_help, top, w_help, height);
		m_btnHelp.setId(209);
		m_btnHelp.SetTitle(const_.S4(11910));
		m_btnHelp.SetIconResID(R.drawable.common_btn_uparrow, R.drawable.common_btn_downarrow);
		m_btnHelp.addTarget(this);


	}
	
	@Override
	public void dealloc() 
	{
		m_pButtonClickListener = null;

		m_btnHelp.removeFromSuperview();
		m_btnHelp.release();
		m_btnHelp = null;
		
		m_btnTheme.removeFromSuperview();
		m_btnTheme.release();
		m_btnTheme = null;
		
		m_btnScreenSet.removeFromSuperview();
		m_btnScreenSet.release();
		m_btnScreenSet = null;		
		

		
		super.dealloc();
	}
	
	@Override
	public void onClick(View v) {
		// With no listener set, a click is silently ignored.
		if(m_pButtonClickListener != null)
			m_pButtonClickListener.onClick(v);
		
	}
	

	
	public void addButtons(TTSUIScreenSubView_Edit parent) {
			//화면구성 편집모드에서 다른 편집 버튼들의 Parent View에 버튼들을 부착.
			parent.addSubview(m_btnTheme);
			parent.addSubview(m_btnScreenSet);
			parent.addSubview(m_btnHelp);
	}

}
