/*
 * A FrameLayout overlay that plays a sign frame sequence, and a complete or reject frame sequence
 * followed by a background colour flash and a blink. Each view and animator call is made through
 * reflection: methods and classes are found by names that StringDecryptor produces at run time,
 * and any failure is rethrown unchecked by sneakyThrow. Steps are chained by CountDownTimers.
 * playCompleteAnimation and playRejectAnimation start startBackgroundFlash after 600 ms, and that
 * method starts startBlink after a further 300 ms. The children, the pen AnimatorSet and the blink
 * animator are held in fields, and onAnimationEnd tells them apart by comparing the ending
 * animator with each field.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherot.Animator.FrameAnimatorBase;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.StringDecryptor;

/**
 * Implements both the Animator listener and the view Animation listener, but only
 * onAnimationEnd(Animator) has a body; all the other callbacks are empty.
 */
public class JumunSignAnimator extends FrameLayout implements Animator.AnimatorListener, Animation.AnimationListener
{
    /**
     * The child views are filled in by initViews from the inflated layout; every later method uses
     * them without a null check, so they must be set before any play method runs.
     */
    public View backgroundView;
    public ImageView signImage;
    public ImageView penImage;
    public ImageView passImage;
    public FrameLayout signFrame;

    /**
     * Built once by buildAnimatorSet; onAnimationEnd checks it first to pick the pen branch.
     */
    public AnimatorSet animatorSet;
    /**
     * Compared against in onAnimationEnd, where a match leads to no action; it is cleared in
     * finalize.
     */
    public ScaleAnimation scaleAnimation;
    /**
     * Created lazily by startBlink and reused on later calls; a match in onAnimationEnd resets the
     * background and sets the overlay GONE.
     */
    public ValueAnimator blinkAnimator;

    /**
     * Seven x,y rows read by buildAnimatorSet at fixed indexes 0 to 6, so the array needs at least
     * seven rows. Column 0 feeds the first keyframe series and column 1 the second. For example,
     * row 2 gives 143 at fraction 0.28 in the first series and 150 at fraction 0.28 in the second.
     */
    public float[][] keyframePoints = {
        { 56.0f, 180.0f },
        { 83.0f, 220.0f },
        { 143.0f, 150.0f },
        { 163.0f, 190.0f },
        { 203.0f, 210.0f },
        { 243.0f, 196.0f },
        { 274.0f, 180.0f }
    };

    /**
     * Eight drawable ids per sequence; the load methods size their arrays from these lengths. At
     * 100 ms per frame, eight frames run for 800 ms, so changing the count changes how long the
     * sequence runs compared with the fixed timers below.
     */
    public static final int[] signFrameIds = {
        Res.drawable.ani_jumun_sign_00,
        Res.drawable.ani_jumun_sign_01,
        Res.drawable.ani_jumun_sign_02,
        Res.drawable.ani_jumun_sign_03,
        Res.drawable.ani_jumun_sign_04,
        Res.drawable.ani_jumun_sign_05,
        Res.drawable.ani_jumun_sign_06,
        Res.drawable.ani_jumun_sign_07
    };

    public static final int[] completeFrameIds = {
        Res.drawable.ani_jumun_complete_00,
        Res.drawable.ani_jumun_complete_01,
        Res.drawable.ani_jumun_complete_02,
        Res.drawable.ani_jumun_complete_03,
        Res.drawable.ani_jumun_complete_04,
        Res.drawable.ani_jumun_complete_05,
        Res.drawable.ani_jumun_complete_06,
        Res.drawable.ani_jumun_complete_07
    };

    public static final int[] rejectFrameIds = {
        Res.drawable.ani_jumun_reject_00,
        Res.drawable.ani_jumun_reject_01,
        Res.drawable.ani_jumun_reject_02,
        Res.drawable.ani_jumun_reject_03,
        Res.drawable.ani_jumun_reject_04,
        Res.drawable.ani_jumun_reject_05,
        Res.drawable.ani_jumun_reject_06,
        Res.drawable.ani_jumun_reject_07
    };

    /**
     * Each constructor runs the matching FrameLayout constructor first and then initViews, so the
     * children exist as soon as the view is built.
     */
    public JumunSignAnimator(Context context)
    {
        super(context);
        this.initViews();
    }

    public JumunSignAnimator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initViews();
    }

    public JumunSignAnimator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.initViews();
    }

    /**
     * Inflates the layout into this view and caches its children. Each call is looked up by name
     * on the object's runtime class, so a missing method fails at run time instead of at compile
     * time.
     */
    private void initViews()
    {
        ThemeManager themeManager = App.getInstance().getThemeManager();

        try
        {
            Context context = this.getContext();
            // The context method takes one String, and its result is cast to LayoutInflater; a
            // result of any other type fails the cast.
            Method m1 = context.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, -1470404411, -155944319), String.class);
            Object v1 = m1.invoke(context, StringDecryptor.decodeBytesVariant1(new byte[]{}, 229410146, 1944628712));
            LayoutInflater inflater = (LayoutInflater) v1;

            Method m2 = inflater.getClass().getMethod(StringDecryptor.decodeBytesVariant2(1967868466, new byte[]{}, 118070431), int.class, ViewGroup.class);
            // The layout id and this are passed together as the (int, ViewGroup) arguments; the
            // View returned is the one that the int-argument lookups below search by id.
            View view = (View) m2.invoke(inflater, R.layout.animation_jumun_sign, this);

            Method m3 = view.getClass().getMethod(StringDecryptor.decodeBytesVariant9(289035712, new byte[]{}, -516829704, -715991402, 347994607), int.class);
            this.backgroundView = (View) m3.invoke(view, R.id.jumunSign_BG);

            // null is passed both as the click listener argument and as the touch listener
            // argument of the background view.
            Method m4 = this.backgroundView.getClass().getMethod(StringDecryptor.decodeBytesVariant6(1802442109, -410631297, new byte[]{}, 1243956029), View.OnClickListener.class);
            m4.invoke(this.backgroundView, (View.OnClickListener)null);

            Method m5 = this.backgroundView.getClass().getMethod(StringDecryptor.decodeBytesVariant7(1146238285, -417619511, -1242820050, new byte[]{}), View.OnTouchListener.class);
            m5.invoke(this.backgroundView, (View.OnTouchListener)null);

            Method m6 = view.getClass().getMethod(StringDecryptor.decodeBytesVariant9(289035712, new byte[]{}, -516829704, -715991402, 347994607), int.class);
            this.signImage = (ImageView) m6.invoke(view, R.id.jumunSign_signImg);

            Method m7 = view.getClass().getMethod(StringDecryptor.decodeBytesVariant9(289035712, new byte[]{}, -516829704, -715991402, 347994607), int.class);
            this.penImage = (ImageView) m7.invoke(view, R.id.jumunSign_penImg);
            // The pen image gets the first sign frame from the theme manager, so it shows the
            // theme's drawable before any animation runs.
            Drawable drawable = themeManager.getDrawable(Res.drawable.ani_jumun_sign_00);
            Method m8 = this.penImage.getClass().getMethod(StringDecryptor.decodeBytesVariant9(700062501, new byte[]{}, -1827883498, 1449179782, 1328660038), Drawable.class);
            m8.invoke(this.penImage, drawable);

            Method m9 = view.getClass().getMethod(StringDecryptor.decodeBytesVariant9(289035712, new byte[]{}, -516829704, -715991402, 347994607), int.class);
            this.passImage = (ImageView) m9.invoke(view, R.id.jumunSign_passImg);

            Method m10 = view.getClass().getMethod(StringDecryptor.decodeBytesVariant9(289035712, new byte[]{}, -516829704, -715991402, 347994607), int.class);
            this.signFrame = (FrameLayout) m10.invoke(view, R.id.jumunSign_signImgFrame);
        }
        catch (Throwable t)
        {
            // Failures inside Method.invoke arrive wrapped in InvocationTargetException, and that
            // wrapper is rethrown as it is, so callers see the wrapper and not the inner
            // exception.
            throw sneakyThrow(t);
        }
    }

    /**
     * Widens signFrame over 700 ms, with a tick every 100 ms. Then, in onFinish, it sets the width
     * to signWidth, an int read from signImage through a no-argument method.
     */
    private void startFrameExpand() {

        // CountDownTimer posts its callbacks through a Handler on the creating thread, so this
        // must be called from a thread that has a Looper.
        CountDownTimer timer = new CountDownTimer(700, 100) {
            @Override
            public void onTick(long millisUntilFinished)
                {
                try {
                    // startWidth is ScreenScale.toScaledX(46) and is recomputed on every tick, as
                    // is signWidth.
                    int startWidth = ScreenScale.toScaledX(46);
                    Method m1 = signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-99602966, 523551873, 1065304624, 1461415104, new byte[]{}));
                    int signWidth = ((Integer) m1.invoke(signImage)).intValue();
                    // The product is computed in long because millisUntilFinished is long, and is
                    // then cast to int. Example: signWidth 100 and millisUntilFinished 500 give
                    // 100 * 200 / 100 = 200, so the width becomes startWidth + 100 * 200 / 7 =
                    // startWidth + 2857 with integer division.
                    int progress = (int)(signWidth * (700 - millisUntilFinished) / 100);
                    Method m2 = signFrame.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1820525614, 1931232531, -111660163));
                    // The cast requires signFrame's layout params to be FrameLayout.LayoutParams.
                    // The object is changed in place and then handed back through the method that
                    // takes ViewGroup.LayoutParams.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) m2.invoke(signFrame);
                    params.width = startWidth + signWidth * progress / 7;
                    Method m3 = signFrame.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, -581601688, -868238479), ViewGroup.LayoutParams.class);
                    m3.invoke(signFrame, params);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void onFinish()
                {
                // onFinish replaces whatever width the last tick set with exactly signWidth,
                // without the startWidth term.
                try {
                    Method m1 = signFrame.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1820525614, 1931232531, -111660163));
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) m1.invoke(signFrame);
                    Method m2 = signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-99602966, 523551873, 1065304624, 1461415104, new byte[]{}));
                    params.width = ((Integer) m2.invoke(signImage)).intValue();
                    Method m3 = signFrame.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, -581601688, -868238479), ViewGroup.LayoutParams.class);
                    m3.invoke(signFrame, params);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }
        };
        timer.start();
    }

    /**
     * Passes 8 to passImage and 0 to signImage through the same int method, then sets the overlay
     * VISIBLE. hideSignViews and the other show methods use the same method with these two values.
     */
    private void showSignImage() {
        try {
            Method m1 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m1.invoke(this.passImage, Integer.valueOf(8));
            Method m2 = this.signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m2.invoke(this.signImage, Integer.valueOf(0));
            this.setVisibility(VISIBLE);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Passes 8 to both images and sets the overlay GONE. It runs from the sign timer's onFinish
     * after signImage's drawable has been cleared.
     */
    private void hideSignViews() {
        try {
            Method m1 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m1.invoke(this.passImage, Integer.valueOf(8));
            Method m2 = this.signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m2.invoke(this.signImage, Integer.valueOf(8));
            this.setVisibility(GONE);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes the same int that onAnimationEnd writes to the background after the blink; it is also
     * the first value of the flash pair in startBackgroundFlash.
     */
    private void resetBackground() {
        try {
            Method m1 = this.backgroundView.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, 1680319933, -2009740348, -1867380565), int.class);
            m1.invoke(this.backgroundView, Integer.valueOf(2013265920));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the pen motion once: two keyframe series from keyframePoints, two property holders,
     * and an animator on penImage given 700 as its long argument. It stores that animator in a new
     * animatorSet with this registered as listener. Once animatorSet is set, later calls do
     * nothing.
     */
    private void buildAnimatorSet()
    {
        try {
            if (this.animatorSet == null)
            {
                Class<?> kfClass = Class.forName(StringDecryptor.decodeBytesVariant8(new byte[]{}, 1514315225, 1143133309, 2051150057, 1274488715));
                // The static factory on the decoded class takes (float, float) and is called with
                // a null receiver; its results are later cast to Keyframe.
                Method m1 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                // The first series uses fractions 0, 0.07, 0.28, 0.42, 0.56, 0.7 and 0.84 with
                // column 0. The fractions rise from keyframe to keyframe and the order must be
                // kept.
                Object kf1 = m1.invoke(null, 0.0f, this.keyframePoints[0][0]);

                Method m2 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kf2 = m2.invoke(null, 0.07f, this.keyframePoints[1][0]);

                Method m3 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kf3 = m3.invoke(null, 0.28f, this.keyframePoints[2][0]);

                Method m4 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kf4 = m4.invoke(null, 0.42f, this.keyframePoints[3][0]);

                Method m5 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kf5 = m5.invoke(null, 0.56f, this.keyframePoints[4][0]);

                Method m6 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kf6 = m6.invoke(null, 0.7f, this.keyframePoints[5][0]);

                Method m7 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kf7 = m7.invoke(null, 0.84f, this.keyframePoints[6][0]);

                Class<?> phClass = Class.forName(StringDecryptor.decodeBytesVariant2(1595193982, new byte[]{}, -359889805));
                String prop = StringDecryptor.decodeBytesVariant7(-514882812, -178748407, -1523697366, new byte[]{});
                // methodName is decoded once and reused for both holders. The property name
                // decoded on the line above serves only ph1; ph2 gets its own name, decoded at its
                // call.
                String methodName = StringDecryptor.decodeBytesVariant10(860900767, 1708728271, new byte[]{}, 1368307185, 2064410065);
                Method m8 = phClass.getMethod(methodName, String.class, Keyframe[].class);
                Object ph1 = m8.invoke(null, prop, new Keyframe[] { (Keyframe) kf1, (Keyframe) kf2, (Keyframe) kf3, (Keyframe) kf4, (Keyframe) kf5, (Keyframe) kf6, (Keyframe) kf7 });

                Method m9 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                // The second series uses 0.14 at its second keyframe where the first uses 0.07, so
                // column 1 reaches row 1 later than column 0 does; the other fractions match.
                Object kfy1 = m9.invoke(null, 0.0f, this.keyframePoints[0][1]);

                Method m10 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kfy2 = m10.invoke(null, 0.14f, this.keyframePoints[1][1]);

                Method m11 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kfy3 = m11.invoke(null, 0.28f, this.keyframePoints[2][1]);

                Method m12 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kfy4 = m12.invoke(null, 0.42f, this.keyframePoints[3][1]);

                Method m13 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kfy5 = m13.invoke(null, 0.56f, this.keyframePoints[4][1]);

                Method m14 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kfy6 = m14.invoke(null, 0.7f, this.keyframePoints[5][1]);

                Method m15 = kfClass.getMethod(StringDecryptor.decodeBytesVariant11(-59288133, -1115127, -685115550, new byte[]{}, -2100183743), float.class, float.class);
                Object kfy7 = m15.invoke(null, 0.84f, this.keyframePoints[6][1]);

                Method m16 = phClass.getMethod(methodName, String.class, Keyframe[].class);
                Object ph2 = m16.invoke(null, StringDecryptor.decodeBytesVariant4(new byte[]{}, -953490594, 25164283, -374478604), new Keyframe[] { (Keyframe) kfy1, (Keyframe) kfy2, (Keyframe) kfy3, (Keyframe) kfy4, (Keyframe) kfy5, (Keyframe) kfy6, (Keyframe) kfy7 });

                Class<?> animatorClass = Class.forName(StringDecryptor.decodeBytesVariant3(-1488976842, 1488981040, new byte[]{}));
                Method m17 = animatorClass.getMethod(StringDecryptor.decodeBytesVariant9(1178929850, new byte[]{}, 630722770, -126151525, 1353144651), Object.class, PropertyValuesHolder[].class);
                // The animator factory takes the target object and a holder array, so both holders
                // drive penImage together.
                Object[] penParams = new Object[2];
                penParams[0] = this.penImage;
                penParams[1] = new PropertyValuesHolder[] { (PropertyValuesHolder) ph1, (PropertyValuesHolder) ph2 };
                Object penAnimator = m17.invoke(null, penParams);

                Method m18 = penAnimator.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1186505019, -2113430985), long.class);
                // From here on the object returned by the long-argument call is used, not
                // penAnimator.
                Object penObj = m18.invoke(penAnimator, Long.valueOf(700));

                Method m19 = penObj.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1710914805, -1301356972, new byte[]{}, 299014580, -759832042), int.class);
                m19.invoke(penObj, 0);

                // The AnimatorSet is only created inside the null check, so animatorSet keeps its
                // first instance across calls.
                this.animatorSet = new AnimatorSet();
                Method m20 = this.animatorSet.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-170808716, 187679867, new byte[]{}, -1586634697), Animator.AnimatorListener.class);
                m20.invoke(this.animatorSet, this);

                Method m21 = this.animatorSet.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2011512629, -1723847696, -170431682, 1297648990, new byte[]{}), Animator.class);
                m21.invoke(this.animatorSet, penObj);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Passes 8 to signImage and penImage and 0 to passImage, then shows the overlay.
     * playCompleteAnimation uses it.
     */
    private void showPassImage() {
        try {
            Method m1 = this.signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m1.invoke(this.signImage, Integer.valueOf(8));
            Method m2 = this.penImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m2.invoke(this.penImage, Integer.valueOf(8));
            Method m3 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m3.invoke(this.passImage, Integer.valueOf(0));
            this.setVisibility(VISIBLE);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Like showPassImage, but it leaves penImage untouched; playRejectAnimation uses it.
     */
    private void showPassOnly() {
        try {
            Method m1 = this.signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m1.invoke(this.signImage, Integer.valueOf(8));
            Method m2 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
            m2.invoke(this.passImage, Integer.valueOf(0));
            this.setVisibility(VISIBLE);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a colour animator on backgroundView running from 2013265920 to 2030043135, with 400
     * as its long argument and an ArgbEvaluator, and starts it. It then starts a 300 ms timer that
     * calls startBlink. A new animator is built on every call and no listener is registered on it,
     * so its end never reaches onAnimationEnd.
     */
    private void startBackgroundFlash() {
        CountDownTimer timer = null;
        try {
            Class<?> animatorClass = Class.forName(StringDecryptor.decodeBytesVariant3(-1488976842, 1488981040, new byte[]{}));
            Method m1 = animatorClass.getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, -1295026914, -709410274, -1457396803, 20762532), Object.class, String.class, int[].class);
            Object[] bgParams = new Object[3];
            bgParams[0] = this.backgroundView;
            bgParams[1] = StringDecryptor.decodeBytesVariant10(-478028554, -2125136113, new byte[]{}, 1461603016, -403692264);
            bgParams[2] = new int[] { 2013265920, 2030043135 };
            Object bgObj = m1.invoke(null, bgParams);

            Method m2 = bgObj.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1186505019, -2113430985), long.class);
            m2.invoke(bgObj, Long.valueOf(400));

            // ArgbEvaluator blends the two ints channel by channel instead of as plain numbers.
            ArgbEvaluator evaluator = new ArgbEvaluator();
            Method m3 = bgObj.getClass().getMethod(StringDecryptor.decodeBytesVariant10(20033250, 1648195188, new byte[]{}, 1500626875, -1672596728), TypeEvaluator.class);
            m3.invoke(bgObj, evaluator);

            Method m4 = bgObj.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1710914805, -1301356972, new byte[]{}, 299014580, -759832042), int.class);
            m4.invoke(bgObj, 0);

            Method m5 = bgObj.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 2079946350, 147173037, 1981122087, -1832018669));
            m5.invoke(bgObj);

            // The tick interval equals the timer length, so onTick has nothing to do; only
            // onFinish matters.
            timer = new CountDownTimer(300, 300) { @Override public void onFinish() { startBlink(); } @Override public void onTick(long millisUntilFinished) {} };
            timer.start();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the blink animator once, with the flash pair reversed (2030043135 back to
     * 2013265920), an ArgbEvaluator and this as listener, then starts it on every call. Because
     * this is registered, the blink's end reaches onAnimationEnd.
     */
    private void startBlink()
    {
        try {
            if (this.blinkAnimator == null)
            {
                Class<?> animatorClass = Class.forName(StringDecryptor.decodeBytesVariant3(-1488976842, 1488981040, new byte[]{}));
                Method m1 = animatorClass.getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, -1295026914, -709410274, -1457396803, 20762532), Object.class, String.class, int[].class);
                Object[] args = new Object[] { this.backgroundView, StringDecryptor.decodeBytesVariant10(-478028554, -2125136113, new byte[]{}, 1461603016, -403692264), new int[] { 2030043135, 2013265920 } };
                Object objAnimator = m1.invoke(null, args);

                Method m2 = objAnimator.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1186505019, -2113430985), long.class);
                // The result of the long-argument call is cast to ValueAnimator and stored, so
                // that call has to return an animator; otherwise the cast fails.
                this.blinkAnimator = (ValueAnimator) m2.invoke(objAnimator, Long.valueOf(1000));
                ArgbEvaluator evaluator = new ArgbEvaluator();
                Method m3 = this.blinkAnimator.getClass().getMethod(StringDecryptor.decodeBytesVariant10(20033250, 1648195188, new byte[]{}, 1500626875, -1672596728), TypeEvaluator.class);
                m3.invoke(this.blinkAnimator, evaluator);

                Method m4 = this.blinkAnimator.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1710914805, -1301356972, new byte[]{}, 299014580, -759832042), int.class);
                m4.invoke(this.blinkAnimator, 0);

                Method m5 = this.blinkAnimator.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-170808716, 187679867, new byte[]{}, -1586634697), Animator.AnimatorListener.class);
                m5.invoke(this.blinkAnimator, this);
            }
            Method m6 = this.blinkAnimator.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 2079946350, 147173037, 1981122087, -1832018669));
            m6.invoke(this.blinkAnimator);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each load method builds a fresh array through the theme manager, one drawable per id, in
     * table order. Nothing is cached, so every call repeats every lookup.
     */
    private Drawable[] loadCompleteFrames()
    {
        ThemeManager themeManager = App.getInstance().getThemeManager();
        Drawable[] frames = new Drawable[this.completeFrameIds.length];
        for (int i = 0; i < this.completeFrameIds.length; i++)
        {
            frames[i] = themeManager.getDrawable(this.completeFrameIds[i]);
        }
        return frames;
    }

    private Drawable[] loadRejectFrames()
    {
        ThemeManager themeManager = App.getInstance().getThemeManager();
        Drawable[] frames = new Drawable[this.rejectFrameIds.length];
        for (int i = 0; i < this.rejectFrameIds.length; i++)
        {
            frames[i] = themeManager.getDrawable(this.rejectFrameIds[i]);
        }
        return frames;
    }

    private Drawable[] loadSignFrames()
    {
        ThemeManager themeManager = App.getInstance().getThemeManager();
        Drawable[] frames = new Drawable[this.signFrameIds.length];
        for (int i = 0; i < this.signFrameIds.length; i++)
        {
            frames[i] = themeManager.getDrawable(this.signFrameIds[i]);
        }
        return frames;
    }

    /**
     * Shows signImage and runs the eight sign frames at 100 ms each. After an 800 ms timer, which
     * matches eight frames times 100 ms, it clears signImage's drawable and hides the views
     * through hideSignViews.
     */
    public void playSignAnimation() {
        try {
            this.showSignImage();
            FrameAnimatorBase animator = new FrameAnimatorBase(App.getInstance());
            // loadSignFrames runs twice, once for the count and once for the frames. The two
            // arrays hold separate drawables, but their lengths always match because both come
            // from signFrameIds.
            AnimationDrawable drawable = animator.createFrameAnimation(this.loadSignFrames().length, this.loadSignFrames(), 100);
            Method m1 = this.signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant9(700062501, new byte[]{}, -1827883498, 1449179782, 1328660038), Drawable.class);
            m1.invoke(this.signImage, drawable);
            Method m2 = this.signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant6(226030861, 1331247558, new byte[]{}, 1263777264));
            // The no-argument call's result is cast to AnimationDrawable before its own
            // no-argument method is invoked; a result of another type fails the cast.
            Object result = m2.invoke(this.signImage);
            ((AnimationDrawable) result).getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 2079946350, 147173037, 1981122087, -1832018669)).invoke(result);

            CountDownTimer timer = new CountDownTimer(800, 800) {
                @Override public void onTick(long millisUntilFinished)
                {
                }
                @Override public void onFinish()
                    {
                    try {
                        Method m1 = signImage.getClass().getMethod(StringDecryptor.decodeBytesVariant10(-1470221898, -1697112673, new byte[]{}, 860343993, 84545851), Drawable.class);
                        // The null Drawable is wrapped in an Object array, so the reflective call
                        // receives one null argument rather than no arguments.
                        m1.invoke(signImage, new Object[] { null });
                        hideSignViews();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }
            };
            timer.start();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Shows passImage, plays the eight complete frames on it, and starts startBackgroundFlash
     * after 600 ms, while the 800 ms of frames are still running.
     */
    public void playCompleteAnimation() {
        try {
            this.showPassImage();
            FrameAnimatorBase animator = new FrameAnimatorBase(App.getInstance());
            AnimationDrawable drawable = animator.createFrameAnimation(this.loadCompleteFrames().length, this.loadCompleteFrames(), 100);
            Method m1 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant9(700062501, new byte[]{}, -1827883498, 1449179782, 1328660038), Drawable.class);
            m1.invoke(this.passImage, drawable);
            Method m2 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant6(226030861, 1331247558, new byte[]{}, 1263777264));
            Object res = m2.invoke(this.passImage);
            ((AnimationDrawable) res).getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 2079946350, 147173037, 1981122087, -1832018669)).invoke(res);

            CountDownTimer timer = new CountDownTimer(600, 600) { @Override public void onTick(long millisUntilFinished) {} @Override public void onFinish() { startBackgroundFlash(); } };
            timer.start();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Follows playCompleteAnimation but uses the reject frames and showPassOnly, so penImage keeps
     * whatever state it had.
     */
    public void playRejectAnimation() {
        try {
            this.showPassOnly();
            FrameAnimatorBase animator = new FrameAnimatorBase(App.getInstance());
            AnimationDrawable drawable = animator.createFrameAnimation(this.loadRejectFrames().length, this.loadRejectFrames(), 100);
            Method m1 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant9(700062501, new byte[]{}, -1827883498, 1449179782, 1328660038), Drawable.class);
            m1.invoke(this.passImage, drawable);
            Method m2 = this.passImage.getClass().getMethod(StringDecryptor.decodeBytesVariant6(226030861, 1331247558, new byte[]{}, 1263777264));
            Object res = m2.invoke(this.passImage);
            ((AnimationDrawable) res).getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 2079946350, 147173037, 1981122087, -1832018669)).invoke(res);

            CountDownTimer timer = new CountDownTimer(600, 600) { @Override public void onTick(long millisUntilFinished) {} @Override public void onFinish() { startBackgroundFlash(); } };
            timer.start();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The view Animation callbacks are empty; nothing here reacts to them.
     */
    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    /**
     * Finds out which animator ended by comparing it with animatorSet, then scaleAnimation, then
     * blinkAnimator, through a one-argument method whose result is unboxed to boolean. The first
     * match wins. A match with animatorSet passes 8 to penImage, scaleAnimation does nothing, and
     * blinkAnimator resets the background and sets the overlay GONE. Any other animator falls
     * through without action.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        try
        {
            Method method1 = animation.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-1765111204, -1987780857, -268318422, new byte[]{}), Object.class);
            Object result1 = method1.invoke(animation, this.animatorSet);

            if ((boolean) result1)
            {
                Method setVis = this.penImage.getClass().getMethod(StringDecryptor.decodeBytesVariant12(2004108545, 368003530, 103384483, -1698602461, new byte[]{}), int.class);
                setVis.invoke(this.penImage, Integer.valueOf(8));
            }
            else
            {
                Method method2 = animation.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-1765111204, -1987780857, -268318422, new byte[]{}), Object.class);
                Object result2 = method2.invoke(animation, this.scaleAnimation);

                if ((boolean) result2)
                {
                    // Nothing to do when the scale animation ends
                }
                else
                {
                    Method method3 = animation.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-1765111204, -1987780857, -268318422, new byte[]{}), Object.class);
                    Object result3 = method3.invoke(animation, this.blinkAnimator);

                    if ((boolean) result3)
                    {
                        // The value written here is the one startBackgroundFlash starts from, so a
                        // later flash begins from the same background.
                        Method setBg = this.backgroundView.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, 1680319933, -2009740348, -1867380565), int.class);
                        setBg.invoke(this.backgroundView, Integer.valueOf(2013265920));
                        this.setVisibility(GONE);
                    }
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void onBlinkUpdate(ValueAnimator animation)
    {
        this.invalidate();
    }

    /**
     * Clears every view and animator reference, then calls super.finalize. Any Exception it throws
     * is ignored, but Errors and other Throwables that are not Exceptions still propagate.
     */
    @Override
    public void finalize() throws Throwable
    {
        this.signFrame = null;
        this.signImage = null;
        this.penImage = null;
        this.passImage = null;
        this.backgroundView = null;
        this.animatorSet = null;
        this.scaleAnimation = null;
        this.blinkAnimator = null;

        try
        {
            super.finalize();
        }
        catch (Exception e)
        {

        }

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged. At
        // each call site T is inferred as RuntimeException, which lets checked exceptions from
        // Method.invoke escape without a throws clause. The method never returns; its return type
        // only lets callers write throw sneakyThrow(t) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
