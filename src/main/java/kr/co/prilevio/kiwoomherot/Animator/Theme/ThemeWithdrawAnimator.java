/*
 * Plays a short themed withdraw animation inside this FrameLayout. Either constructor calls
 * initViews, which inflates the withdraw layout into this view, builds an AnimationDrawable from
 * the seven withdraw drawables in getFrames and adds it, inside a new ImageView, to the inner
 * withdraw layout. show() reveals that layout, starts the frames and schedules a 1500 ms
 * CountDownTimer whose onFinish calls finishAnimation, which calls resetAndHide to reverse those
 * steps. All framework calls here are reflective, with method names produced by
 * StringDecryptor.decode, and failures are rethrown unchecked by rethrow.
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
import android.view.animation.AlphaAnimation;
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
 * The listener callbacks below do nothing; hiding happens only through the timer that show starts.
 */
public class ThemeWithdrawAnimator extends FrameLayout implements Animation.AnimationListener {
    public FrameLayout withdrawLayout;
    public ImageView withdrawImage;
    /**
     * Obtained from withdrawImage in initViews and shared by show and resetAndHide; it is null if
     * initViews fails before its last step.
     */
    public AnimationDrawable withdrawAnimation;
    public AlphaAnimation withdrawAlpha;
    public Animation withdrawFade;
    public ImageView withdrawIcon;

    public FrameAnimatorBase frameAnimator;

    public ThemeWithdrawAnimator(Context context) {
        super(context);
        initViews();
    }

    public ThemeWithdrawAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Steps depend on one another: inflation into this must come before findViewById, and
     * withdrawImage must have its drawable set before withdrawAnimation is read from it.
     */
    private void initViews() {
        try {
            // Framework methods are looked up reflectively by encrypted name
            Context context = getContext();
            // Passed as the only String argument to a reflectively found method on the context,
            // whose return value is cast to LayoutInflater.
            String serviceName = StringDecryptor.decode(-176512524,
                    new byte[]{}, -1021563596,
                    -336170068, -1918150827);
            LayoutInflater inflater = (LayoutInflater) context.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1373741289, -1611357692, -1225360501), String.class)
                    .invoke(context, serviceName);
            // Passing this as the parent attaches the inflated withdraw layout under this view, so
            // findViewById below can reach it.
            inflater.getClass()
                    .getMethod(StringDecryptor.decode(-982077429, 585759218, 752945836, new byte[]{}),
                            int.class, ViewGroup.class)
                    .invoke(inflater, R.layout.ani_paris_withdrawanimator, this);

            frameAnimator = new FrameAnimatorBase(App.getInstance());
            // If the inflated layout lacks this id, withdrawLayout is null and the next line
            // throws NullPointerException, which surfaces from the constructor.
            withdrawLayout = (FrameLayout) findViewById(R.id.ani_paris_withdraw_layout);
            // Calls an int method found by a decoded name with 8; the same decoded name is used
            // with VISIBLE in show and INVISIBLE in resetAndHide.
            withdrawLayout.getClass()
                    .getMethod(StringDecryptor.decode(689031965, new byte[]{}, 1263281758), int.class)
                    .invoke(withdrawLayout, 8);
            withdrawImage = new ImageView(getContext());
            // The first getFrames call supplies the count of 7 and the second supplies the
            // drawables, so the theme manager is queried 14 times; 100 is passed along as well.
            AnimationDrawable frameAnimation = frameAnimator.createFrameAnimation(getFrames().length, getFrames(), 100);
            withdrawImage.getClass()
                    .getMethod(StringDecryptor.decode(960872649, new byte[]{}, 1860814845, -121926647),
                            Drawable.class)
                    .invoke(withdrawImage, frameAnimation);
            // Adds withdrawImage as a child view of withdrawLayout through a method that takes a
            // View.
            withdrawLayout.getClass()
                    .getMethod(StringDecryptor.decode(1347497429, new byte[]{}, 1012221974, -1790794985, -442755204),
                            View.class)
                    .invoke(withdrawLayout, withdrawImage);
            // The no-argument result is cast to AnimationDrawable; any other drawable type throws
            // ClassCastException, which is rethrown unchecked.
            withdrawAnimation = (AnimationDrawable) withdrawImage.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 461557983, -344791860, -1648641626))
                    .invoke(withdrawImage);
        } catch (Throwable thrown) {
            // Checked reflection exceptions are rethrown unchanged, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Needs a completed initViews; each call starts its own timer, so overlapping calls each
     * trigger a later resetAndHide.
     */
    public void show() {
        try {
            withdrawLayout.getClass()
                    .getMethod(StringDecryptor.decode(689031965, new byte[]{}, 1263281758), int.class)
                    .invoke(withdrawLayout, View.VISIBLE);
            // The int method is called with 255 here and with 0 in resetAndHide.
            withdrawAnimation.getClass()
                    .getMethod(StringDecryptor.decode(27195248, 339497370, -2102435980, new byte[]{}, 1449691401),
                            int.class)
                    .invoke(withdrawAnimation, 255);
            withdrawAnimation.getClass()
                    .getMethod(StringDecryptor.decode(564712283, new byte[]{}, 971328088, 1509077072, -748396883))
                    .invoke(withdrawAnimation);

            // onTick is empty and both durations are 1500, so the only effect is onFinish about
            // 1500 ms after show.
            new CountDownTimer(1500, 1500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    finishAnimation(ThemeWithdrawAnimator.this);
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
     * Static helper called from the timer in show; target must not be null.
     */
    public static void finishAnimation(ThemeWithdrawAnimator target) {
        target.resetAndHide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Runs in the reverse order of show: the int call with 0, a no-argument call on the animation,
     * then the layout call with INVISIBLE.
     */
    private void resetAndHide() {
        try {
            withdrawAnimation.getClass()
                    .getMethod(StringDecryptor.decode(27195248, 339497370, -2102435980, new byte[]{}, 1449691401),
                            int.class)
                    .invoke(withdrawAnimation, 0);
            withdrawAnimation.getClass()
                    .getMethod(StringDecryptor.decode(-866923886, 1778542781, new byte[]{}, -817012381))
                    .invoke(withdrawAnimation);
            withdrawLayout.getClass()
                    .getMethod(StringDecryptor.decode(689031965, new byte[]{}, 1263281758), int.class)
                    .invoke(withdrawLayout, View.INVISIBLE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a new seven-element array on each call, in order 00 to 06, resolved through the
     * current theme manager.
     */
    public Drawable[] getFrames(){
        ThemeManager manager = App.getInstance().getThemeManager();
        Drawable[] frames = {
                manager.getDrawable(Res.drawable.ani_withdraw_00),
                manager.getDrawable(Res.drawable.ani_withdraw_01),
                manager.getDrawable(Res.drawable.ani_withdraw_02),
                manager.getDrawable(Res.drawable.ani_withdraw_03),
                manager.getDrawable(Res.drawable.ani_withdraw_04),
                manager.getDrawable(Res.drawable.ani_withdraw_05),
                manager.getDrawable(Res.drawable.ani_withdraw_06),
        };
        return frames;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as it is
        // while callers, with T inferred as RuntimeException, need no throws clause; nothing is
        // ever returned.
        throw (T) thrown;
    }
}
