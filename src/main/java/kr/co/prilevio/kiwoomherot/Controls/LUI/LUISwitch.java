/*
 * An image view used as an on/off switch: the background is the track, and the thumb image is
 * scaled to half the view's width. The thumb moves by scrolling the view's content sideways.
 * onSizeChanged derives the thumb width and travel limit, so parking positions only make sense
 * after the first layout. A drag scrolls the thumb within those limits through drawSwitch, and
 * releasing flips the state. tryToSetSwitch then notifies the listener and parks the thumb at the
 * matching end. While disabled, both drawables are dimmed by a translucent cover.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 
 * !!! 
 * 토글버튼의 드로블 은 On/OFF 두개를 모두 담아놓고 ex) /////////on/off
 * 투명으로 마스킹하는 방식이 아닌,
 * 보이는 뷰는 하나만 ( on without 투명영역 ) 이 들어가야하고,
 * 런타임시 애니메이션 처리가 된다.
 * 
 */
public class LUISwitch extends ImageView implements View.OnTouchListener
{
	/**
	 * Translucent black at alpha 30 of 255, laid over both the track and the thumb with SRC_ATOP
	 * while disabled.
	 */
	public static int COVER = Color.argb(30, 0, 0, 0);

	public LUISwitch(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// 그림 데이터를 적용할 경우 반드시 setWillNotDraw(false)로 설정할 필요가 있음
		this.setWillNotDraw(false);

		setScaleType(ScaleType.FIT_CENTER);
	}

	public OnLUISwitchListener mListener;
	public int mSwitchBackWidth;
	public int mSwitchWidth;
	public boolean mSwitch = false;

	public int mOldX;
	public int mSwitchDelta;

	public static interface OnLUISwitchListener
	{
		abstract public boolean onSwitchChanged(LUISwitch switchView, boolean state);
	}

	/**
	 * Adds delta to the current scroll and clamps the result to the travel limits. When
	 * mSwitchWidth is odd the positive limit gets one extra pixel, so with a 51 px thumb the
	 * scroll stays within -25 to 26.
	 */
	private void drawSwitch(int delta)
	{
		int toX;
		toX = getScrollX() + delta;

		if (toX > mSwitchDelta)
		{
			if (mSwitchWidth % 2 == 0)
				toX = mSwitchDelta;
			else
				toX = mSwitchDelta + 1;
		}
		else if (toX < -mSwitchDelta)
		{
			toX = -mSwitchDelta;
		}
		scrollTo(toX, 0);
	}

	@Override
	public void finalize() throws Throwable
	{
		mListener = null;
		super.finalize();
	}

	public boolean getSwitch()
	{
		return mSwitch;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		if (getBackground().equals(0))
		{
		}
		else
		{
			mSwitchBackWidth = w;
			mSwitchWidth = w / 2;

			// The thumb must be a BitmapDrawable, or this cast throws. It is rescaled to half the
			// view width and the full view height.
			Bitmap bm = ((BitmapDrawable)getDrawable()).getBitmap();
			Bitmap bm_new = Bitmap.createScaledBitmap(bm, mSwitchWidth, getHeight(), false);

			BitmapDrawable bd = new BitmapDrawable(bm_new);
			setImageDrawable(bd);

			// Half the thumb width, truncated: a 102 px view gives a 51 px thumb and a delta of
			// 25.
			mSwitchDelta = (int)(mSwitchWidth / 2.0f);
		}

		// Parks the thumb again at the end that matches the current state, using the new limits.
		setSwitch(mSwitch);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void startParkingAnimation()
	{
		// On parks the scroll at -mSwitchDelta, which shifts the thumb into the right half. Off
		// parks it at the positive limit, which puts the thumb in the left half.
		scrollTo(mSwitch ? -mSwitchDelta : mSwitchWidth % 2 == 0 ? mSwitchDelta : mSwitchDelta + 1, 0);
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false lets the touch reach onTouchEvent, where all the handling happens.
        return false;
    }

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A disabled switch does not consume the event, so it neither moves nor toggles.
		if (!this.isEnabled())
		{
			return false;
		}

		final int action = event.getAction();
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
		{
			setPressed(true);
			mOldX = (int)event.getX();

			trackTouchEvent(event);
		}
			break;

		case MotionEvent.ACTION_MOVE:
		{
			trackTouchEvent(event);
		}
			break;

		// Release always flips the state whatever the drag distance, so a tap and a drag both
		// toggle.
		case MotionEvent.ACTION_UP:
		{
			trackTouchEvent(event);

			if (mSwitch)
			{
				tryToSetSwitch(false);
			}
			else
			{
				tryToSetSwitch(true);
			}

			// ungroup to pressed state
			setPressed(false);
		}
			break;

		case MotionEvent.ACTION_CANCEL:
		{
			// Cancel keeps the current state, but still parks the thumb again and reports that
			// state to the listener.
			tryToSetSwitch(mSwitch);
			// ungroup to pressed state
			setPressed(false);
		}
			break;

		}
		// Consuming the down event keeps the move and up events of the same gesture coming to this
		// view.
		return true;
	}


	@Override
	public void setEnabled(boolean enabled) 
	{
		// Both drawables must already be set, or the filter calls throw NullPointerException.
		Drawable img = getDrawable(); 
		Drawable background = getBackground();
		
		if(enabled) {
			background.clearColorFilter();
			img.clearColorFilter();
		}
		else
		{
			background.setColorFilter(COVER, PorterDuff.Mode.SRC_ATOP);
			img.setColorFilter(COVER, PorterDuff.Mode.SRC_ATOP);
		}
		
		setBackgroundDrawable(background);
		
		super.setEnabled(enabled);
	}
	
	public void setOnSwitchListener(OnLUISwitchListener listener)
	{
		this.mListener = listener;
	}

	public void setSwitch(boolean switchOn)
	{
		// Unlike touch input, this path never calls the listener.
		mSwitch = switchOn;
		startParkingAnimation();
	}

	/**
	 * 
	 * 토글 백드라운드와 Thumb 을 각각 지정한다.
	 * 
	 * @param a_drawableBG
	 * @param a_drawableThumb
	 */
	public void setSwitchDrawable(Drawable a_drawableBG, Drawable a_drawableThumb)
	{
		// The background acts as the track, and the image is the thumb that scrolls over it.
		setBackgroundDrawable(a_drawableBG);
		setImageDrawable(a_drawableThumb);

		setOnTouchListener(this);
	}

	/**
	 * 
	 * 토글 백드라운드와 Thumb 을 각각 지정한다.
	 * 
	 * @param a_nResID_BG
	 * @param a_nResID_Thumb
	 */
	public void setSwitchResource(int a_nResID_BG, int a_nResID_Thumb)
	{
		setBackgroundResource(a_nResID_BG);
		setImageResource(a_nResID_Thumb);

		setOnTouchListener(this);
	}

	private void trackTouchEvent(MotionEvent event)
	{
		// delta is previous x minus current x, so moving a finger from 40 to 30 gives 10 and
		// raises the scroll by 10.
		final int x = (int)event.getX();
		final int delta = mOldX - x;

		mOldX = x;

		drawSwitch(delta);
	}

	private void tryToSetSwitch(boolean switchOn)
	{
		try
		{
			// mSwitch is set before the listener runs. The finally block parks the thumb on every
			// exit, whatever the listener returns or throws.
			mSwitch = switchOn;
			if (mListener == null)
				return;
			if (mListener.onSwitchChanged(this, switchOn))
				return;
		}
		finally
		{
			startParkingAnimation();
		}
	}
}
