/*
 * Plays a short themed deposit animation over whatever contains this FrameLayout. The constructors
 * call initViews, which inflates a layout into this view, builds a seven-frame AnimationDrawable
 * from theme drawables and puts it in an ImageView inside the inner deposit layout. show() makes
 * that layout visible, starts the frames and arms a 1500 ms timer whose finish goes through
 * finishAnimation into resetAndHide, which undoes what show did. Every framework call on these
 * views goes through reflection, using method names returned by StringDecryptor.decode, and any
 * failure is rethrown unchecked by rethrow.
 */
package kr.co.prilevio.kiwoomherot.Animator.Theme;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.prilevio.kiwoomherot.Animator.FrameAnimatorBase;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.StringDecryptor;

/**
 * The three Animation.AnimationListener callbacks below have empty bodies, so the show and hide
 * cycle is driven only by the CountDownTimer in show.
 */
public class ThemeDepositAnimator extends FrameLayout implements Animation.AnimationListener{
	public FrameLayout depositLayout;
	public ImageView depositImage;
	/**
	 * Read back from depositImage at the end of initViews; it stays null if initViews throws
	 * before then, and show and resetAndHide both depend on it.
	 */
	public AnimationDrawable depositAnimation;
    public Animation depositFade;
    public ImageView depositIcon;
    public boolean running;

    public FrameAnimatorBase frameAnimator;

	public ThemeDepositAnimator(Context context) {
	    super(context);
		initViews();
	}	

	public ThemeDepositAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	/**
	 * Order matters here: the layout must be inflated into this view before findViewById can
	 * return the inner deposit layout, and the image must have its drawable before that drawable
	 * is read back into depositAnimation.
	 */
	private void initViews(){
        try {
            // Framework methods are looked up reflectively by encrypted name
            Context context = getContext();
            // The decoded string is the single String argument passed to a reflectively found
            // method on the context, and that method's result is cast to LayoutInflater.
            String serviceName = StringDecryptor.decode(new byte[]{},
                    2131609764, -795335602, 813055381, 1597323126);
            LayoutInflater inflater = (LayoutInflater) context.getClass()
                    .getMethod(StringDecryptor.decode(-1106269693, new byte[]{}, 1888225312, 1855084897), String.class)
                    .invoke(context, serviceName);
            // Called with the layout resource and this as the parent, so the inflated views are
            // attached under this FrameLayout.
            inflater.getClass()
                    .getMethod(StringDecryptor.decode(-1489350604, 123524787, 887538443, new byte[]{}),
                            int.class, ViewGroup.class)
                    .invoke(inflater, R.layout.ani_paris_depositanimator, this);

            frameAnimator = new FrameAnimatorBase(App.getInstance());
            // Returns null if the inflated layout has no view with this id, and the next
            // reflective call would then throw a NullPointerException.
            depositLayout = (FrameLayout) findViewById(R.id.ani_paris_deposit_layout);
            // Calls an int-parameter method found by a decoded name with the value 8; show and
            // resetAndHide later call the same method with VISIBLE and INVISIBLE.
            depositLayout.getClass()
                    .getMethod(StringDecryptor.decode(342014537, -1884703905, new byte[]{}), int.class)
                    .invoke(depositLayout, 8);
            depositImage = new ImageView(getContext());
            // getFrames is called twice, so the theme manager is asked for 14 drawables; the first
            // call supplies the count of 7, the second supplies the frames, and 100 is passed with
            // them.
            AnimationDrawable frameAnimation = frameAnimator.createFrameAnimation(getFrames().length, getFrames(), 100);
            depositImage.getClass()
                    .getMethod(StringDecryptor.decode(1772314615, new byte[]{}, 1199359066, 338306238, -1504786316),
                            Drawable.class)
                    .invoke(depositImage, frameAnimation);
            depositLayout.getClass()
                    .getMethod(StringDecryptor.decode(248346097, new byte[]{}, 1775936364, 1568088828), View.class)
                    .invoke(depositLayout, depositImage);
            // The no-argument method's result is cast to AnimationDrawable, so a different
            // drawable type would raise ClassCastException, which is rethrown.
            depositAnimation = (AnimationDrawable) depositImage.getClass()
                    .getMethod(StringDecryptor.decode(-354886381, new byte[]{}, 1756918454, 2117827037))
                    .invoke(depositImage);
        } catch (Throwable thrown) {
            // Reflection errors such as InvocationTargetException propagate unchanged and
            // unchecked, so the constructor itself fails.
            throw rethrow(thrown);
        }
	}
	
	/**
	 * A new timer is started on every call, so two calls less than 1500 ms apart lead to two
	 * resetAndHide calls.
	 */
	public void show(){
        try {
            depositLayout.getClass()
                    .getMethod(StringDecryptor.decode(342014537, -1884703905, new byte[]{}), int.class)
                    .invoke(depositLayout, VISIBLE);

            // The same int method is called with 255 here and with 0 in resetAndHide.
            depositAnimation.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 1478759809, 1351995537, 1714631067), int.class)
                    .invoke(depositAnimation, 255);
            depositAnimation.getClass()
                    .getMethod(StringDecryptor.decode(-1854275525, -487804722, new byte[]{}, 1549801620, -1084028901))
                    .invoke(depositAnimation);
            // Both arguments are 1500 and onTick does nothing, so only onFinish, about 1500 ms
            // after show, has an effect.
            new CountDownTimer(1500, 1500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    
                }
                @Override
                public void onFinish() {
                    finishAnimation(ThemeDepositAnimator.this);
                }
            }.start();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	/**
	 * Static entry point used by the timer in show; target must not be null.
	 */
	public static void finishAnimation(ThemeDepositAnimator target){
		target.resetAndHide();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Undoes show in reverse: the int call with 0 instead of 255, a different no-argument call on
	 * the animation, then the layout call with INVISIBLE.
	 */
	private void resetAndHide(){
        try {
            depositAnimation.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 1478759809, 1351995537, 1714631067), int.class)
                    .invoke(depositAnimation, 0);
            depositAnimation.getClass()
                    .getMethod(StringDecryptor.decode(-1505396854, 174064227, new byte[]{}))
                    .invoke(depositAnimation);
            depositLayout.getClass()
                    .getMethod(StringDecryptor.decode(342014537, -1884703905, new byte[]{}), int.class)
                    .invoke(depositLayout, INVISIBLE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
	}

    /**
     * Builds a new array on every call from the theme manager; array order 00 to 06 is the frame
     * order.
     */
    public Drawable[] getFrames(){
        ThemeManager manager = App.getInstance().getThemeManager();
        Drawable[] frames = {
                manager.getDrawable(Res.drawable.ani_deposit_00),
                manager.getDrawable(Res.drawable.ani_deposit_01),
                manager.getDrawable(Res.drawable.ani_deposit_02),
                manager.getDrawable(Res.drawable.ani_deposit_03),
                manager.getDrawable(Res.drawable.ani_deposit_04),
                manager.getDrawable(Res.drawable.ani_deposit_05),
                manager.getDrawable(Res.drawable.ani_deposit_06),
        };
        return frames;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so no throws clause is needed, and
        // because of erasure the cast is unchecked and the original throwable is thrown as it is;
        // the method never returns, and callers write throw rethrow(...) so the compiler sees that
        // the path ends.
        throw (T) thrown;
    }
}
