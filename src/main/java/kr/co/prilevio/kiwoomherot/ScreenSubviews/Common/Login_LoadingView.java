/*
 * A loading overlay for the login screen that inflates its layout, covers a backing view in
 * half-transparent black, shows a tip background and steps a star image through loading frames.
 * Construction also advances a login-loading counter in global config: it loads config slot 6
 * before reading the counter and saves that slot after writing it. start runs a timed frame cycle,
 * setTip can hide the tip area, and stop hides the whole view.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

public class Login_LoadingView extends LinearLayout {
	public LinearLayout m_HelpBg;
	public TextView m_NullSpace;
	public ImageView m_starImg;
	public View m_alphaBg;
	public ObjectAnimator m_translateAni;
	
	/**
	 * Wrap limit for the saved counter, so the counter alternates between 0 and 1.
	 */
	public static final int LOGIN_IMG_MAXCOUNT = 2;
	
	public ThemeManager mThemeManager;
	public boolean bUse;
	
	public int m_Count;

	public Login_LoadingView(Context context) {
		super(context);
		init(context);
	}

    public Login_LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
	public Login_LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * 로그인 화면 로딩 팁 
	 */
	private void handlingLoginLoadingCount()
	{
		// 로그인 로딩 팁 
		App.getInstance().getGlobalData().loadConfig(6);

		// Example: a stored 0 becomes 1 and is saved; a stored 1 becomes 2, reaches the limit and
		// is saved as 0.
		int count = App.getInstance().getGlobalData().getLoginLoadingCount() + 1;

		if( count >= LOGIN_IMG_MAXCOUNT)
			count = 0;
		
		App.getInstance().getGlobalData().setLoginLoadingCount(count);
		
		App.getInstance().getGlobalData().saveConfig(6, null);	

		m_HelpBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_tip));
	}

	private void init(Context _context) 
	{
		LayoutInflater inflater = (LayoutInflater)_context.getSystemService(const_.S4(9294));
		inflater.inflate(R.layout.screensubview_common_login_loadingview,this);
		
		m_HelpBg = (LinearLayout)findViewById(R.id.helpBG);
		m_HelpBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_tip));
		
		m_NullSpace = (TextView)findViewById(R.id.login_loading_nullSpace);
		m_starImg = (ImageView)findViewById(R.id.login_loading_star);

		m_alphaBg = findViewById(R.id.login_loading_alphaBG);
		m_alphaBg.setBackgroundColor(Color.BLACK);
		// Black at alpha 0.5 makes the backing view a half-transparent dark layer.
		m_alphaBg.setAlpha(0.5f);
		
		handlingLoginLoadingCount();
	}
	
	private void setFinalize() 
	{
		m_HelpBg = null;
		m_NullSpace = null;
		m_starImg = null;
		m_alphaBg = null;
		m_translateAni = null;
	}
	
	@Override
	public void finalize() throws Throwable 
	{

		setFinalize();
		super.finalize();
	}
	
	public boolean getTip() 
    {
		return bUse;
	}
	
	public void setAnimation()
	{
		mThemeManager = App.getInstance().getThemeManager();
		m_starImg.setBackgroundDrawable( mThemeManager.getDrawable(Res.drawable.ani_loading_00));
		
		// m_Count runs from 1 to 7 and back to 1, and the frames rise 00 to 03 at 4, then fall
		// again. Starting at 2 makes the first tick show frame 01.
		m_Count = 2;
		
		// The timer ticks about every 100 ms for 3000 ms, giving roughly 30 frame changes.
		// onFinish does nothing, so the last frame shown stays.
		new CountDownTimer(3000, 100)
		{
			@Override
			public void onFinish()
			{
			}
			
			@Override
			public void onTick(long millisUntilFinished)
			{
				switch( m_Count )
				{
				case 1:
				case 7:
					m_starImg.setBackgroundDrawable( mThemeManager.getDrawable(Res.drawable.ani_loading_00));
					break;
					
				case 2:
				case 6:
					m_starImg.setBackgroundDrawable( mThemeManager.getDrawable(Res.drawable.ani_loading_01));
					break;
					
				case 3:
				case 5:
					m_starImg.setBackgroundDrawable( mThemeManager.getDrawable(Res.drawable.ani_loading_02));
					break;
					
				case 4:
					m_starImg.setBackgroundDrawable( mThemeManager.getDrawable(Res.drawable.ani_loading_03));
					break;
				}
				
				// Count 7 shows frame 00, and the reset to 1 shows frame 00 again, so that frame
				// holds for two ticks in each cycle.
				if( m_Count < 7 )
					m_Count++;
				else
					m_Count = 1;
			}
		}.start();		
	}
	
	/**
	 * Passing false hides the tip background and the spacer. Passing true only records the flag
	 * and does not reshow views hidden earlier.
	 */
	public void setTip(boolean _nUse) 
	{
		bUse = _nUse;
		if( bUse == false)
		{
			m_HelpBg.setVisibility( View.GONE);
			m_NullSpace.setVisibility( View.GONE);
		}
	}
	
	public void start()
	{
		setAnimation();
	}
	
	public void stop()
	{
		// Cancels the animator only when one has been assigned; the view is set GONE in either
		// case.
		if( m_translateAni != null)
		{
			m_translateAni.cancel();
		}

		setVisibility( (View.GONE));
	}
}
