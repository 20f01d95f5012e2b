/*
 * Wraps an inflated SUIButton as an order button that forwards clicks to one listener, and adds an
 * ImageView overlay that can play a repeating frame animation. Init must finish before
 * initControlWithStyle, setText or setTextColor, because they all use mBtn. The animation loop
 * runs through the Handler. StartAnimation posts mStartRun after 1100 ms, and mStartRun calls
 * StartBtnAni, which rebuilds and starts the drawable and posts mStartRun again. It repeats until
 * StopAnimation removes the pending post and clears the drawable.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Animator.FrameAnimatorBase;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

public class SUIJumunButton extends FrameLayout
		implements View.OnClickListener {

	public static interface JumunButtonListener {
		public void onJumunButtonClick();
	}
	
	public int mStyle;
	public JumunButtonListener mListener = null;
	
	public AnimationDrawable	mDrawableRes;
	public AnimationDrawable 	mBtnAni;
	public Handler 			mHandler;
	public FrameAnimatorBase 	mAnimator;
	public TranslateAnimation 	mTrans;
	
	public SUIButton 		mBtn;
	public ImageView		mImgAnimation;
	/**
	 * True only between StartBtnAni and StopAnimation. StopAnimation relies on it because mBtnAni
	 * and mAnimator are null before the first start and after removeAnimation.
	 */
	public boolean			isStartAni;
	
	public SUIJumunButton(Context context) {
		super(context);
		Init();
	}
	
	public SUIJumunButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}
	
	public void Init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S3(8924));
		inflater.inflate(R.layout.sui_paris_jumunbutton, this);
		
		mBtn = (SUIButton)findViewById(R.id.paris_jumunbutton_btn);
		mBtn.setOnClickListener(this);
		
		mImgAnimation = (ImageView)findViewById(R.id.paris_jumunbutton_img);
		isStartAni = false;
		
		mHandler = new Handler();
	}
	
	public void initControlWithStyle(int nStyle, JumunButtonListener _listener) {
		mStyle = nStyle;
		mBtn.setInitStyle(nStyle);
		
		mListener = _listener;
	}
	
	public void setText(String _text){
		mBtn.setTexts(_text);
	}
	
	public void setTextColor(int _color){
		mBtn.setTextColor(_color);
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are dropped until initControlWithStyle has set a non-null listener.
		if ( mListener != null )
			mListener.onJumunButtonClick();
	}
	
	
	/////////////////////////////////////////////////////////////////
	/////	Animation
	/////////////////////////////////////////////////////////////////
	
	public void SetAnimation() {
		mAnimator = new FrameAnimatorBase(App.getInstance());
		// set_JumunBtn_Res is called twice here, the first time only for its length, so the seven
		// theme drawables are looked up twice on each rebuild.
		mDrawableRes = mAnimator.createFrameAnimation(set_JumunBtn_Res().length, set_JumunBtn_Res(), 150);
		mImgAnimation.setBackgroundDrawable(mDrawableRes);
		// Read back from the view so that later start and stop calls act on the drawable the
		// ImageView actually holds.
		mBtnAni = (AnimationDrawable)mImgAnimation.getBackground();
	}
	
	public void StartAnimation(){
		mHandler.postDelayed(mStartRun, 1100);
	}

	public void StopAnimation(){
		mHandler.removeCallbacks(mStartRun);
		if ( isStartAni ){
			mHandler.removeCallbacks(mStartRun);
			mBtnAni.stop();
			removeAnimation();
			isStartAni = false;
		}
	}
	
	public void StartBtnAni(){
		// Drops any pending post first, so a direct call and a queued one do not both schedule
		// another restart.
		mHandler.removeCallbacks(mStartRun);
		
		SetAnimation();
		mBtnAni.start();
		isStartAni = true;
		StartAnimation();
	}
	
	public Runnable mStartRun = new Runnable() {
		public void run() {
			StartBtnAni();
		}
	};
	
	public void removeAnimation() {
		mAnimator.removeAllViews(); //자원을 받아서 사용하기 때문에 사용후 꼭 해제해줘야 한다.
		mAnimator = null;
		mDrawableRes = null;
		mImgAnimation.setBackgroundDrawable(null);
		mBtnAni = null;
	}
	
	public Drawable[] set_JumunBtn_Res() {
		ThemeManager _theme_mgr = App.getInstance().getThemeManager();
		Drawable[] _resid = { _theme_mgr.getDrawable(0x10000037), _theme_mgr.getDrawable(0x10000038),
				_theme_mgr.getDrawable(0x10000039), _theme_mgr.getDrawable(0x1000003A),
				_theme_mgr.getDrawable(0x1000003B), _theme_mgr.getDrawable(0x1000003C),
				_theme_mgr.getDrawable(0x1000003D) };
		return _resid;
	}
}
