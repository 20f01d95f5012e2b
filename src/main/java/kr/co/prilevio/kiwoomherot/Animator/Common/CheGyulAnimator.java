/*
 * A FrameLayout that plays a one-shot frame animation, chosen from two 14-frame sets by type,
 * together with a text banner that slides in and later out. Callers must call show(type, text)
 * first, which builds the views through initViews, and then startAnimation, which lays out and
 * starts the image, fills the text and schedules timers at 1000, 1900 and 3000 ms. mAniFlag is the
 * shared guard: while it is set, show does not rebuild and startAnimation does nothing. When
 * themeFlag is set, the 3000 ms timer calls releaseAnimation to tear the image down. Most
 * framework calls go through reflection, and every exception they throw is rethrown unchanged via
 * sneakyThrow.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherot.Animator.FrameAnimatorBase;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.StringDecryptor;
import unnamed.ViewUtil;

/**
 * 체결 등 특수 상황시 애니메이션을 구현하는 클래스
 */

public class CheGyulAnimator extends FrameLayout {
    /**
     * initViews uses the accept frames only when type equals TYPE_FIRST; any other value,
     * including TYPE_SECOND and the initial -1, selects the reject frames.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    /**
     * Fetched once in init and used by initViews to inflate the layout into this view.
     */
    public LayoutInflater mInflater;
    /**
     * Kept after the first inflation so that later initViews calls skip inflating again.
     */
    public View mRoot;
    /**
     * Recreated on every initViews call and set to null by releaseAnimation.
     */
    public FrameAnimatorBase mFrame;
    /**
     * The drawable read back from mAniImage after the frame animation is attached to it.
     * startAnimation invokes it with 255 and releaseAnimation with 0.
     */
    public AnimationDrawable mFrameAnimation;
    public FrameLayout mAniChegyulLayout;
    public TextView mOutput_text;
    public FrameLayout mText_Layout;
    public ImageView mAniImage;
    public TranslateAnimation inTranslateAnimation;
    public TranslateAnimation outTranslateAnimation;
    public String mText;
    public int type;
    /**
     * Set by startAnimation and cleared only by the 3000 ms timer; while true, show skips
     * initViews and startAnimation returns without doing anything.
     */
    public boolean mAniFlag = false;
    public int beforeType;
    /**
     * Recomputed on every initViews call; it decides whether the 3000 ms timer releases the image.
     */
    public boolean themeFlag;

    public CheGyulAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheGyulAnimator(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from both constructors. A failure to obtain the inflater is rethrown unchecked, so the
     * constructor itself throws.
     */
    private void init(){
        try {
            type = -1;
            beforeType = -1;
            Context context = getContext();
            String name = StringDecryptor.decode(new byte[]{}, -487567238, -1239516383);
            mInflater = (LayoutInflater) context.getClass()
                    .getMethod(StringDecryptor.decode(397788492, 577791387, new byte[]{}), String.class)
                    .invoke(context, name);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void initViews() {
        try {
            App app = App.getInstance();
            // If the theme parameter is null, the reflective call on its class throws a
            // NullPointerException, which is rethrown.
            String themeValue = app.getThemeManager()
                    .getThemeParameter(StringDecryptor.decode(new byte[]{}, 902055748, 2136221623, -195695087));
            String flagValue = StringDecryptor.decode(1414833647, -527460978, new byte[]{}, 1857390222, 61974053);
            // The comparison is looked up on the runtime class of the theme value as a one-Object
            // method returning Boolean. Both branches assign themeFlag, so a value from an earlier
            // show never carries over.
            if((Boolean) themeValue.getClass()
                    .getMethod(StringDecryptor.decode(859578138, -205673747, new byte[]{}, 1931089015, -1860747935), Object.class)
                    .invoke(themeValue, flagValue)){
                themeFlag = true;
            }else{
                themeFlag = false;
            }

            // The layout is inflated into this view on the first show only; later shows reuse it.
            if(mRoot == null) {
                mRoot = (View) mInflater.getClass()
                        .getMethod(StringDecryptor.decode(-129336513, new byte[]{}, -724690284, -269379950), int.class, ViewGroup.class)
                        .invoke(mInflater, R.layout.ani_chegyulanimator, this);
            }
            // This layout is found through mRoot, while the bar layout and the text view are found
            // with findViewById on this view. All three are fetched again on each call.
            mAniChegyulLayout = (FrameLayout) mRoot.getClass()
                    .getMethod(StringDecryptor.decode(893926947, new byte[]{}, 378822602, 655170928, 1833474283), int.class)
                    .invoke(mRoot, R.id.ani_chegyul_layout);
            mText_Layout = (FrameLayout)findViewById(R.id.text_layout);
            Resources resources = getResources();
            // The bar drawable is passed to the bar layout through the same one-Drawable method
            // that later gives mAniImage its frame animation.
            Drawable barDrawable = (Drawable) resources.getClass()
                    .getMethod(StringDecryptor.decode(89778960, 549938879, new byte[]{}, -1995552914, -1994878567), int.class)
                    .invoke(resources, R.drawable.common_chegyul_type1_bar);
            mText_Layout.getClass()
                    .getMethod(StringDecryptor.decode(1694974556, 1682537130, new byte[]{}, -599413087, -522245174), Drawable.class)
                    .invoke(mText_Layout, barDrawable);
            mOutput_text = (TextView)findViewById(R.id.text_out);

            // The constructor arguments move the banner from an x offset of 900 to 0, with no
            // vertical change. The out animation moves it from 0 to -1200. Each animation then
            // gets a long value and an int 0. The 900L given to the out animation equals the 900
            // ms timer that runs after the slide-out starts.
            inTranslateAnimation = new TranslateAnimation(900,0,0,0);
            inTranslateAnimation.getClass()
                    .getMethod(StringDecryptor.decode(771687687, 500156557, -895504614, new byte[]{}, -648449063), long.class)
                    .invoke(inTranslateAnimation, 700L);
            inTranslateAnimation.getClass()
                    .getMethod(StringDecryptor.decode(1197465962, 1420728824, new byte[]{}), int.class)
                    .invoke(inTranslateAnimation, 0);
            outTranslateAnimation = new TranslateAnimation(0,-1200,0,0);
            outTranslateAnimation.getClass()
                    .getMethod(StringDecryptor.decode(771687687, 500156557, -895504614, new byte[]{}, -648449063), long.class)
                    .invoke(outTranslateAnimation, 900L);
            outTranslateAnimation.getClass()
                    .getMethod(StringDecryptor.decode(1197465962, 1420728824, new byte[]{}), int.class)
                    .invoke(outTranslateAnimation, 0);

            // The App instance serves as the context here, not this view's context.
            mFrame = new FrameAnimatorBase(App.getInstance());
            // The previous show's image is removed unless releaseAnimation already did, so only one stays.
            if(mAniImage != null) mAniChegyulLayout.removeView(mAniImage);
            // A new ImageView is made on every show, so each run gets its own drawable.
            mAniImage = new ImageView(getContext());
            if(type==TYPE_FIRST) {
                // getAcceptFrames is called twice and builds two arrays: the first supplies the
                // count (14), the second supplies the frames. At 100 ms per frame, the one-shot
                // run lasts 14 × 100 = 1400 ms.
                AnimationDrawable itemAnimation = mFrame.createFrameAnimation(getAcceptFrames().length, getAcceptFrames(), 100);
                mAniImage.getClass()
                        .getMethod(StringDecryptor.decode(1694974556, 1682537130, new byte[]{}, -599413087, -522245174), Drawable.class)
                        .invoke(mAniImage, itemAnimation);
            }else{
                AnimationDrawable itemAnimation = mFrame.createFrameAnimation(getRejectFrames().length, getRejectFrames(), 100);
                mAniImage.getClass()
                        .getMethod(StringDecryptor.decode(1694974556, 1682537130, new byte[]{}, -599413087, -522245174), Drawable.class)
                        .invoke(mAniImage, itemAnimation);
            }
            // The image must be added to the FrameLayout before startAnimation, because
            // setAniLayout casts the image's layout params to FrameLayout.LayoutParams.
            mAniChegyulLayout.getClass()
                    .getMethod(StringDecryptor.decode(1867859990, 722703884, new byte[]{}, 448826529, -229326959), View.class)
                    .invoke(mAniChegyulLayout, mAniImage);
            // The drawable read back from the image is stored, so later calls act on the drawable
            // the image actually holds.
            mFrameAnimation = (AnimationDrawable) mAniImage.getClass()
                    .getMethod(StringDecryptor.decode(1255996703, new byte[]{}, 1967274066))
                    .invoke(mAniImage);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 애니메이션 이미지에 대한 레이아웃 셋팅
     */
    private void setAniLayout() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // All values are scaled on the Y axis, including the width. For example, with a scale
        // factor of 1 the top margin is 768 - 385 = 383, the bottom margin is 64 and the width is
        // 512, centred horizontally.
        int scaledHeight = ScreenScale.toScaledY(768);
        FrameLayout.LayoutParams params = (LayoutParams) mAniImage.getClass()
                .getMethod(StringDecryptor.decode(597847517, new byte[]{}, 1054567094))
                .invoke(mAniImage);
        params.topMargin = scaledHeight - ScreenScale.toScaledY(385);
        params.bottomMargin = ScreenScale.toScaledY(64);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = ScreenScale.toScaledY(512);
        // The edited params object is passed back through a one-LayoutParams method so the new
        // margins and width are applied.
        mAniImage.getClass()
                .getMethod(StringDecryptor.decode(1209901988, new byte[]{}, 1821362781, -2019644650, 1874283499), ViewGroup.LayoutParams.class)
                .invoke(mAniImage, params);
    }

    /**
     * 애니메이션 해제 함수
     */
    private void releaseAnimation(){
        // Undoes startAnimation: the drawable gets 0 in place of the 255 it got there, then a
        // no-argument call, and the image is removed from its layout.
        try {
            mFrameAnimation.getClass()
                    .getMethod(StringDecryptor.decode(-190397536, -1409849289, new byte[]{}, 1163655613, 229047189), int.class)
                    .invoke(mFrameAnimation, 0);
            mFrameAnimation.getClass()
                    .getMethod(StringDecryptor.decode(1169833038, 498665439, -794882653, new byte[]{}, 1839395132))
                    .invoke(mFrameAnimation);
            mAniChegyulLayout.getClass()
                    .getMethod(StringDecryptor.decode(-2120900726, 750713854, new byte[]{}, 1827590986, -1952693271), View.class)
                    .invoke(mAniChegyulLayout, mAniImage);
            // Wrapping null in Object[] passes one null argument. A bare null would be taken as
            // the whole argument array, meaning no arguments.
            mAniImage.getClass()
                    .getMethod(StringDecryptor.decode(1694974556, 1682537130, new byte[]{}, -599413087, -522245174), Drawable.class)
                    .invoke(mAniImage, new Object[]{null});
            // 쌓인 애니메이션 삭제
            mFrame.removeAllViews();
            // 애니메이션 생성 객체 해제
            mFrame = null;
            // After this, mAniImage is null, so the next initViews skips the removeView. A
            // startAnimation call without a new show would then fail on null. mFrameAnimation
            // still refers to the old drawable until the next initViews replaces it.
            mAniImage = null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     *
     * @param _type 애니메이션 타입
     * @param _text 텍스트 출력 내용
     */
    public void show( int _type, String _text) {
        // Only stores the values and builds the views. Nothing plays until startAnimation. While a
        // run is active, the views are not rebuilt, so the new type appears only after a later
        // show.
        type = _type;
        mText = _text;
        if(!mAniFlag) {
            initViews();
        }
    }

    /**
     * Builds a fresh 14-entry array from the theme manager on every call. The array order, acc00
     * to acc13, is the playback order.
     */
    public Drawable[] getAcceptFrames(){
        ThemeManager themeManager = App.getInstance().getThemeManager();
        Drawable[] acceptFrames = new Drawable[]{
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc00),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc01),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc02),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc03),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc04),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc05),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc06),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc07),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc08),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc09),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc10),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc11),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc12),
                themeManager.getDrawable(Res.drawable.ani_chegyul_acc13)
        };
        return acceptFrames;
    }

    /**
     * Same as getAcceptFrames, but with the rej00 to rej13 drawables; used for any type other than
     * TYPE_FIRST.
     */
    public Drawable[] getRejectFrames(){
        ThemeManager themeManager = App.getInstance().getThemeManager();
        Drawable[] rejectFrames = new Drawable[]{
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej00),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej01),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej02),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej03),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej04),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej05),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej06),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej07),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej08),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej09),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej10),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej11),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej12),
                themeManager.getDrawable(Res.drawable.ani_chegyul_rej13)
        };
        return rejectFrames;
    }

    // 애니메이션 시작
    public void startAnimation(){
        // This no-argument method overloads View.startAnimation(Animation) and does not override
        // it. It needs a prior show, because it uses mAniImage, mFrameAnimation and the text views
        // that initViews creates.
        try {
            if(!mAniFlag) {
                mAniImage.getClass()
                        .getMethod(StringDecryptor.decode(-1490851382, new byte[]{}, 1561912188), int.class)
                        .invoke(mAniImage, 0);
                // Runs after the image is in its layout, which initViews guarantees.
                setAniLayout();

                mFrameAnimation.getClass()
                        .getMethod(StringDecryptor.decode(-190397536, -1409849289, new byte[]{}, 1163655613, 229047189), int.class)
                        .invoke(mFrameAnimation, 255);
                mFrameAnimation.getClass()
                        .getMethod(StringDecryptor.decode(1622486772, 1600964370, new byte[]{}, 910724550, 828885270))
                        .invoke(mFrameAnimation);


                mOutput_text.getClass()
                        .getMethod(StringDecryptor.decode(-2090240682, 750749444, new byte[]{}, -1051838051, -1806952309), Animation.class)
                        .invoke(mOutput_text, inTranslateAnimation);
                mOutput_text.getClass()
                        .getMethod(StringDecryptor.decode(1936925447, 350334585, new byte[]{}), CharSequence.class)
                        .invoke(mOutput_text, mText);
                ViewUtil.applyTextSize(mOutput_text, 30);
                // A class loaded by name supplies a static three-int method, called with a null
                // receiver and 255, 219, 0. Its int result is then passed to the text view.
                int packedInt = (Integer) Class.forName(StringDecryptor.decode(71230095, new byte[]{}, -1938687774, -1608099349))
                        .getMethod(StringDecryptor.decode(744980665, new byte[]{}, -2017955773, -27680192, -335507446), int.class, int.class, int.class)
                        .invoke(null, 255, 219, 0);
                mOutput_text.getClass()
                        .getMethod(StringDecryptor.decode(1595066105, new byte[]{}, -1345121539), int.class)
                        .invoke(mOutput_text, packedInt);

                mText_Layout.getClass()
                        .getMethod(StringDecryptor.decode(-1490851382, new byte[]{}, 1561912188), int.class)
                        .invoke(mText_Layout, 0);
                mOutput_text.getClass()
                        .getMethod(StringDecryptor.decode(-1490851382, new byte[]{}, 1561912188), int.class)
                        .invoke(mOutput_text, 0);
                // The flag is set before the timers start, so any call in the next 3000 ms returns
                // at once.
                mAniFlag = true;

                // Total time and interval are both 3000 ms, so onTick does nothing useful and only
                // onFinish, 3000 ms after the start, matters.
                new CountDownTimer(3000, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        mAniFlag = false;
                        // Without themeFlag, the image and its drawable stay attached until the
                        // next initViews removes the old image.
                        if(themeFlag) {
                            releaseAnimation();
                        }
                    }
                }.start();

                // Timeline: the slide-out starts at 1000 ms, the nested 900 ms timer fires at 1000
                // + 900 = 1900 ms, and the flag clears at 3000 ms.
                new CountDownTimer(1000, 1000){
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        try {
                            // The out animation goes through a different one-Animation method from
                            // the one used for the in animation.
                            mOutput_text.getClass()
                                    .getMethod(StringDecryptor.decode(-518981207, -1193710974, 1702716957, new byte[]{}, -1024597621), Animation.class)
                                    .invoke(mOutput_text, outTranslateAnimation);
                            new CountDownTimer(900, 900){

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    try {
                                        // The bar layout and the text view both get 8 here, while
                                        // startAnimation gave them 0.
                                        mText_Layout.getClass()
                                                .getMethod(StringDecryptor.decode(-1051833439, -2071786974, new byte[]{}), int.class)
                                                .invoke(mText_Layout, 8);
                                        mOutput_text.getClass()
                                                .getMethod(StringDecryptor.decode(-1051833439, -2071786974, new byte[]{}), int.class)
                                                .invoke(mOutput_text, 8);
                                    } catch (Throwable e) {
                                        // Exceptions inside timer callbacks are rethrown on the
                                        // callback's thread, not to the caller of startAnimation.
                                        throw sneakyThrow(e);
                                    }
                                }
                            }.start();
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }
                }.start();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site, T is inferred as RuntimeException, and erasure makes the cast
        // unchecked, so a checked exception escapes without a throws clause. The method never
        // returns normally. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), so the compiler sees that path end.
        throw (T) thrown;
    }
}
