/*
 * Builds a full-screen help overlay from a fixed five-slot layout, puts one label per help article
 * over another screen, and plays a timed chain of fades and character frame animations before
 * handing taps to a help popup. Callers construct it (initViews binds every child view), call
 * setup with a help id and anchor view to load QuickHelpData and hide everything, call showItem
 * once per article slot, then startIntroAnimation. When the label fade of the highest shown slot
 * ends, onAnimationEnd checks a theme parameter and may start the timer chain startLoopTimers,
 * startCatAnimations, startFadeOut, startFinalTimer, hideCats. The itemState array decides which
 * slots any stage touches, and articleCount bounds most loops. The close button or a dismissed
 * popup stops the stored animators and notifies the CloseListener.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.QuickHelp.QuickHelpData;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.QuickHelp.QuickHelpPopup;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.StringDecryptor;
import unnamed.ViewUtil;

// Most view and animator calls are resolved at run time by encrypted method name.
public class QuickHelpAnimator extends FrameLayout
        implements View.OnClickListener, Animator.AnimatorListener, QuickHelpPopup.QuickHelpPopupDismissListener {

    /**
     * Number of item slots the inflated layout provides (ids q_anim_*1 to q_anim_*5); every
     * per-slot view array is this long, so articleCount from the help data must not exceed it or
     * the slot loops index past these arrays.
     */
    public static final int MAX_ITEMS = 5;

    /**
     * Length in milliseconds of the goddessAnimator started in startIntroAnimation, which runs on
     * animBackground from 0.2 to 0.7.
     */
    private static final long GODDESS_FADE_DURATION  = 3500;

    /**
     * Length in milliseconds shared by each slot's label fade and question-image fade, both
     * running from 0 to 1.
     */
    private static final long TEXT_FADE_DURATION      = 300;

    /**
     * Length in milliseconds of each cat's X and Y animators in startCatAnimations; the frame
     * timer started with them ends at 900 ms, so the next stage begins before the moves finish.
     */
    private static final long CAT_MOVE_DURATION  = 1000;

    /**
     * Notified when the overlay should close; onClick and OnQuickHelpPopupDismiss call
     * stopAnimations first and then onClose, and do neither when no listener is set.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Root of the inflated layout; every child lookup in initViews goes through it.
     */
    public View rootView;
    public View animBackground;
    public Button closeButton;
    public ImageView goddessImage;
    public ImageView goddessStarImage;

    /**
     * Each slot array is indexed 0 to MAX_ITEMS-1 in the order of the layout ids, so index i in
     * catImages, catStarImages, textLabels and questionImages belongs to the same item.
     */
    public ImageView[] catImages;
    public ImageView[] catStarImages;
    public LUILabel[] textLabels;
    public ImageView[] questionImages;

    /**
     * Taken from QuickHelpData in setup; it bounds the loops over slots and sizes the position and
     * animator arrays.
     */
    public int articleCount;
    /**
     * Article ids indexed by slot; showItem uses articleIds[_idx] to look up the label text.
     */
    public int[] articleIds;
    /**
     * Help id passed to QuickHelpData in setup and to each QuickHelpPopup so the popup can show
     * that help set.
     */
    public int quickHelpId;
    /**
     * View whose no-argument integer method result places the close button horizontally in setup.
     */
    public View anchorView;
    public QuickHelpData helpData;
    public ThemeManager themeManager;

    /**
     * Reset to 0 by setup and set to 1 at the start of each timer stage.
     */
    public int phase;
    /**
     * Per-slot flag: -1 after resetItems, 1 once showItem has placed the slot. Each animation
     * stage acts only on slots holding 1.
     */
    public int[] itemState;
    /**
     * Label left and top margins per slot, stored by showItem; arrays are sized to articleCount in
     * setup, not to MAX_ITEMS.
     */
    public int[] itemPosX;
    public int[] itemPosY;
    /**
     * Target offsets per slot computed in layoutItem; startCatAnimations moves each cat from 0 to
     * these values.
     */
    public int[] questionOffsetX;
    public int[] questionOffsetY;

    /**
     * Animator built in startIntroAnimation on animBackground; its end is reported to
     * onAnimationEnd like the fades, and stopAnimations ends it.
     */
    public ObjectAnimator goddessAnimator;
    /**
     * These arrays are ended and cleared by stopAnimations whenever an entry is present.
     */
    public ObjectAnimator[] dotPulseAnimators;
    public ObjectAnimator[] starBlinkAnimators;
    public ObjectAnimator[] textFadeAnimators;
    public ObjectAnimator[] questionFadeAnimators;
    /**
     * Cat frame and move state; stopAnimations clears the entries of catAnimationDrawables and
     * both move arrays without calling anything on them.
     */
    public AnimationDrawable[] catAnimationDrawables;
    public ObjectAnimator[] catMoveXAnimators;
    public ObjectAnimator[] catMoveYAnimators;
    public AnimatorSet[] catAnimatorSets;

    /**
     * Highest slot index passed to showItem since the last reset; onAnimationEnd waits for the
     * label fade of this slot before it starts the timer chain.
     */
    public int lastActiveIndex = 0;

    /**
     * Set through setCloseListener; null turns off both close paths.
     */
    public CloseListener closeListener;

    /**
     * Each constructor calls initViews, so code-built and XML-built overlays get the same bound
     * children.
     */
    public QuickHelpAnimator(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Same binding as the one-argument constructor, with XML attributes passed to FrameLayout.
     */
    public QuickHelpAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Same binding, also passing a default style to FrameLayout.
     */
    public QuickHelpAnimator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Gets a LayoutInflater from the context, inflates the help layout with this overlay as
     * parent, and binds the background, close button, goddess views and five slot groups. Every
     * view call goes through a method looked up by encrypted name, and any failure is rethrown
     * through sneakyThrow, so the constructor fails with the thrown object. Since Method.invoke
     * wraps exceptions thrown by the target in InvocationTargetException, those errors reach the
     * caller wrapped.
     */
    private void initViews(Context _context) {
        try {
            Context context = _context;
            // Both the service name and the context method that receives it are encrypted strings;
            // the result is cast to LayoutInflater.
            String serviceName = StringDecryptor.decode(-2118303750, -77106935, 1298766305, new byte[]{}, 1291983885);
            LayoutInflater inflater = (LayoutInflater) context.getClass()
                    .getMethod(StringDecryptor.decode(972340713, 1460782877, new byte[]{}, 519275863), String.class)
                    .invoke(context, serviceName);
            // The layout id and this overlay are passed to a two-argument inflater method; its
            // return value becomes rootView.
            rootView = (View) inflater.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1735386435, -436129909, -1153486660, -2017650153),
                            int.class, ViewGroup.class)
                    .invoke(inflater, R.layout.screensubviews_common_quickhelp_quickhelpanim, this);
            // Fetched once here and reused by the later timer callbacks to load the themed
            // drawables.
            themeManager = App.getInstance().getThemeManager();

            animBackground = (View) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, R.id.q_anim_bg);
            // An int of -1 goes to a one-argument background method; startIntroAnimation later
            // calls the same method with 0xFF000000.
            animBackground.getClass()
                    .getMethod(StringDecryptor.decode(-82561049, 1270834677, 1153801485, new byte[]{}), int.class)
                    .invoke(animBackground, -1);
            // A boolean true goes to another animBackground method named by an encrypted string.
            animBackground.getClass()
                    .getMethod(StringDecryptor.decode(-2010117329, -1726172503, -1995753529, 1798175112, new byte[]{}), boolean.class)
                    .invoke(animBackground, true);

            closeButton = (Button) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, R.id.q_anim_closeBtn);
            // The close drawable comes from this view's Resources and is applied to the button
            // through a method taking a Drawable.
            Resources resources = getResources();
            Drawable closeDrawable = (Drawable) resources.getClass()
                    .getMethod(StringDecryptor.decode(-1889894956, new byte[]{}, -426183056, 462319430, 1404678546), int.class)
                    .invoke(resources, R.drawable.btn_closex);
            closeButton.getClass()
                    .getMethod(StringDecryptor.decode(-33616066, 228044676, -956100439, new byte[]{}, -1543153064), Drawable.class)
                    .invoke(closeButton, closeDrawable);
            // The button reports clicks to onClick, which tests the clicked view against
            // closeButton before any slot.
            closeButton.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1087266713, -1939952677), View.OnClickListener.class)
                    .invoke(closeButton, this);

            goddessImage = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, R.id.q_anim_goddess);
            goddessStarImage = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, R.id.q_anim_goddess_star);

            // The view arrays and itemState are sized to MAX_ITEMS because the layout always has
            // five slots; itemPosX and itemPosY are sized later, from the article count.
            catImages = new ImageView[MAX_ITEMS];
            catStarImages = new ImageView[MAX_ITEMS];
            textLabels = new LUILabel[MAX_ITEMS];
            questionImages = new ImageView[MAX_ITEMS];

            itemState = new int[MAX_ITEMS];
            questionOffsetX = new int[MAX_ITEMS];
            questionOffsetY = new int[MAX_ITEMS];

            int idx;

            // Five unrolled blocks follow, one per slot. Each sets idx and picks ids by nested
            // ternaries, so the block for idx 2 binds q_anim_cat3, q_anim_cat_star3, q_anim_text3
            // and q_anim_question3.
            idx = 0;
            catImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat1 :
                            idx == 1 ? R.id.q_anim_cat2 :
                            idx == 2 ? R.id.q_anim_cat3 :
                            idx == 3 ? R.id.q_anim_cat4 : R.id.q_anim_cat5);

            catStarImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat_star1 :
                            idx == 1 ? R.id.q_anim_cat_star2 :
                            idx == 2 ? R.id.q_anim_cat_star3 :
                            idx == 3 ? R.id.q_anim_cat_star4 : R.id.q_anim_cat_star5);

            textLabels[idx] = (LUILabel) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_text1 :
                            idx == 1 ? R.id.q_anim_text2 :
                            idx == 2 ? R.id.q_anim_text3 :
                            idx == 3 ? R.id.q_anim_text4 : R.id.q_anim_text5);

            // The label starts at 90 by 25 through ViewUtil; layoutItem later replaces its width
            // with the computed text width.
            ViewUtil.setViewSize(textLabels[idx], 90, 25);
            // Labels and question images both report to onClick, so tapping either opens the popup
            // for that slot; cats and stars get no listener.
            textLabels[idx].setOnClickListener(this);

            questionImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_question1 :
                            idx == 1 ? R.id.q_anim_question2 :
                            idx == 2 ? R.id.q_anim_question3 :
                            idx == 3 ? R.id.q_anim_question4 : R.id.q_anim_question5);
            // The question image gets this overlay as click listener through an encrypted method
            // that takes a View.OnClickListener.
            questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1087266713, -1939952677), View.OnClickListener.class)
                    .invoke(questionImages[idx], this);

            // Second slot; the ternaries pick the ids ending in 2.
            idx = 1;
            catImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat1 :
                            idx == 1 ? R.id.q_anim_cat2 :
                            idx == 2 ? R.id.q_anim_cat3 :
                            idx == 3 ? R.id.q_anim_cat4 : R.id.q_anim_cat5);

            catStarImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat_star1 :
                            idx == 1 ? R.id.q_anim_cat_star2 :
                            idx == 2 ? R.id.q_anim_cat_star3 :
                            idx == 3 ? R.id.q_anim_cat_star4 : R.id.q_anim_cat_star5);

            textLabels[idx] = (LUILabel) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_text1 :
                            idx == 1 ? R.id.q_anim_text2 :
                            idx == 2 ? R.id.q_anim_text3 :
                            idx == 3 ? R.id.q_anim_text4 : R.id.q_anim_text5);

            ViewUtil.setViewSize(textLabels[idx], 90, 25);
            textLabels[idx].setOnClickListener(this);

            questionImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_question1 :
                            idx == 1 ? R.id.q_anim_question2 :
                            idx == 2 ? R.id.q_anim_question3 :
                            idx == 3 ? R.id.q_anim_question4 : R.id.q_anim_question5);
            questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1087266713, -1939952677), View.OnClickListener.class)
                    .invoke(questionImages[idx], this);

            // Third slot, ids ending in 3.
            idx = 2;
            catImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat1 :
                            idx == 1 ? R.id.q_anim_cat2 :
                            idx == 2 ? R.id.q_anim_cat3 :
                            idx == 3 ? R.id.q_anim_cat4 : R.id.q_anim_cat5);

            catStarImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat_star1 :
                            idx == 1 ? R.id.q_anim_cat_star2 :
                            idx == 2 ? R.id.q_anim_cat_star3 :
                            idx == 3 ? R.id.q_anim_cat_star4 : R.id.q_anim_cat_star5);

            textLabels[idx] = (LUILabel) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_text1 :
                            idx == 1 ? R.id.q_anim_text2 :
                            idx == 2 ? R.id.q_anim_text3 :
                            idx == 3 ? R.id.q_anim_text4 : R.id.q_anim_text5);

            ViewUtil.setViewSize(textLabels[idx], 90, 25);
            textLabels[idx].setOnClickListener(this);

            questionImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_question1 :
                            idx == 1 ? R.id.q_anim_question2 :
                            idx == 2 ? R.id.q_anim_question3 :
                            idx == 3 ? R.id.q_anim_question4 : R.id.q_anim_question5);
            questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1087266713, -1939952677), View.OnClickListener.class)
                    .invoke(questionImages[idx], this);

            // Fourth slot, ids ending in 4.
            idx = 3;
            catImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat1 :
                            idx == 1 ? R.id.q_anim_cat2 :
                            idx == 2 ? R.id.q_anim_cat3 :
                            idx == 3 ? R.id.q_anim_cat4 : R.id.q_anim_cat5);

            catStarImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat_star1 :
                            idx == 1 ? R.id.q_anim_cat_star2 :
                            idx == 2 ? R.id.q_anim_cat_star3 :
                            idx == 3 ? R.id.q_anim_cat_star4 : R.id.q_anim_cat_star5);

            textLabels[idx] = (LUILabel) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_text1 :
                            idx == 1 ? R.id.q_anim_text2 :
                            idx == 2 ? R.id.q_anim_text3 :
                            idx == 3 ? R.id.q_anim_text4 : R.id.q_anim_text5);

            ViewUtil.setViewSize(textLabels[idx], 90, 25);
            textLabels[idx].setOnClickListener(this);

            questionImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_question1 :
                            idx == 1 ? R.id.q_anim_question2 :
                            idx == 2 ? R.id.q_anim_question3 :
                            idx == 3 ? R.id.q_anim_question4 : R.id.q_anim_question5);
            questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1087266713, -1939952677), View.OnClickListener.class)
                    .invoke(questionImages[idx], this);

            // Fifth slot; idx 4 falls through every ternary to the ids ending in 5.
            idx = 4;
            catImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat1 :
                            idx == 1 ? R.id.q_anim_cat2 :
                            idx == 2 ? R.id.q_anim_cat3 :
                            idx == 3 ? R.id.q_anim_cat4 : R.id.q_anim_cat5);

            catStarImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_cat_star1 :
                            idx == 1 ? R.id.q_anim_cat_star2 :
                            idx == 2 ? R.id.q_anim_cat_star3 :
                            idx == 3 ? R.id.q_anim_cat_star4 : R.id.q_anim_cat_star5);

            textLabels[idx] = (LUILabel) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_text1 :
                            idx == 1 ? R.id.q_anim_text2 :
                            idx == 2 ? R.id.q_anim_text3 :
                            idx == 3 ? R.id.q_anim_text4 : R.id.q_anim_text5);

            ViewUtil.setViewSize(textLabels[idx], 90, 25);
            textLabels[idx].setOnClickListener(this);

            questionImages[idx] = (ImageView) rootView.getClass()
                    .getMethod(StringDecryptor.decode(-26146664, 1430767836, new byte[]{}, -403339129, -1642729899), int.class)
                    .invoke(rootView, idx == 0 ? R.id.q_anim_question1 :
                            idx == 1 ? R.id.q_anim_question2 :
                            idx == 2 ? R.id.q_anim_question3 :
                            idx == 3 ? R.id.q_anim_question4 : R.id.q_anim_question5);
            questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1087266713, -1939952677), View.OnClickListener.class)
                    .invoke(questionImages[idx], this);
        } catch (Throwable e) {
            // The return type lets this be written as a throw statement, so the compiler treats
            // the catch block as not completing normally.
            throw sneakyThrow(e);
        }
    }

    /**
     * Tests v against the close button first, then against the label and question image of slots 0
     * to 4 in order, each through a one-argument boolean method named by an encrypted string. The
     * first match wins, and a view that matches nothing is ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            if ((Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, closeButton)) {
                // With no listener set, a close tap does nothing: animations keep running and the
                // overlay stays.
                if (closeListener != null) {
                    stopAnimations();
                    closeListener.onClose();
                }
            } else if ((Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, textLabels[0])
                    || (Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, questionImages[0])) {
                // The popup gets the slot index, not an article id; QuickHelpPopup receives
                // quickHelpId alongside it to resolve the article.
                showPopup(0);
            } else if ((Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, textLabels[1])
                    || (Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, questionImages[1])) {
                showPopup(1);
            } else if ((Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, textLabels[2])
                    || (Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, questionImages[2])) {
                showPopup(2);
            } else if ((Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, textLabels[3])
                    || (Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, questionImages[3])) {
                showPopup(3);
            } else if ((Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, textLabels[4])
                    || (Boolean) v.getClass()
                    .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                    .invoke(v, questionImages[4])) {
                showPopup(4);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Hides every slot and the goddess views, marks every slot as not shown, and resets
     * lastActiveIndex, so the next round of showItem calls starts from a blank state. setup and
     * showPopup both call it.
     */
    private void resetItems() {
        try {
            for (int i = 0; i < MAX_ITEMS; i++) {
                // -1 removes the slot from every later stage loop, which all test for 1.
                itemState[i] = -1;
                // Cat, cat star and question images get 4 through an encrypted one-argument
                // method; labels instead go straight to setVisibility(View.INVISIBLE).
                catImages[i].getClass()
                        .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                        .invoke(catImages[i], 4);
                catStarImages[i].getClass()
                        .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                        .invoke(catStarImages[i], 4);
                textLabels[i].setVisibility(View.INVISIBLE);
                questionImages[i].getClass()
                        .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                        .invoke(questionImages[i], 4);
            }
            // The goddess pair goes through the same call; the close button is left as it is.
            goddessImage.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(goddessImage, 4);
            goddessStarImage.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(goddessStarImage, 4);
            // Resetting to 0 lets showItem raise it again, because showItem only ever replaces it
            // with a larger or equal index.
            lastActiveIndex = 0;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sets the margins for one slot from the stored position and the given text width. With a
     * scale of 1, posX 200, posY 300 and width 90, the cat sits at (70, 68), its move target is
     * 200 + (90 - 44) / 2 - 70 = 153 by 300 - 44 - 68 = 188 (ending at 223, 256), and the question
     * image sits at (277, 288), at the label's top-right corner.
     */
    private void layoutItem(int idx, int _textWidth){
        try {
            // The cast assumes the child's params are this class's FrameLayout.LayoutParams; other
            // params would throw ClassCastException, rethrown below.
            LayoutParams catLp = (LayoutParams) catImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(-1960995745, -1108578692, -1442008332, 1419299155, new byte[]{}))
                    .invoke(catImages[idx]);
            // Every cat starts from the same scaled margin of 70, 68; only the translation target
            // differs per slot.
            catLp.leftMargin = ScreenScale.toScaledX(70);
            catLp.topMargin = ScreenScale.toScaledY(68);
            catImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1819094872, -1440694143), ViewGroup.LayoutParams.class)
                    .invoke(catImages[idx], catLp);

            // The 70 subtracted here cancels the cat's left margin, so after the move the cat's
            // left edge is at posX plus half of (width - 44).
            questionOffsetX[idx] = itemPosX[idx] + (_textWidth - ScreenScale.toScaledX(44)) / 2 - ScreenScale.toScaledX(70);
            // The 44 term uses the X scale while the 68 term uses the Y scale, as written.
            questionOffsetY[idx] = itemPosY[idx] - ScreenScale.toScaledX(44) - ScreenScale.toScaledY(68);

            // The label params are changed directly; the width written here overrides the 90 set
            // in initViews.
            LayoutParams textLp = (LayoutParams) textLabels[idx].getLayoutParams();
            textLp.leftMargin = itemPosX[idx];
            textLp.topMargin = itemPosY[idx];
            textLp.width = _textWidth;
            textLabels[idx].setLayoutParams(textLp);

            LayoutParams questionLp = (LayoutParams) questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(-1960995745, -1108578692, -1442008332, 1419299155, new byte[]{}))
                    .invoke(questionImages[idx]);
            // 13 to the left of the label's right edge and 12 above its top.
            questionLp.leftMargin = itemPosX[idx] + _textWidth - ScreenScale.toScaledX(13);
            questionLp.topMargin = itemPosY[idx] - ScreenScale.toScaledY(12);
            questionImages[idx].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1819094872, -1440694143), ViewGroup.LayoutParams.class)
                    .invoke(questionImages[idx], questionLp);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Opens a new QuickHelpPopup for the tapped slot, registers this overlay for its dismissal,
     * then hides all items while the popup is up. Dismissal leads to OnQuickHelpPopupDismiss,
     * which closes the overlay rather than restoring the items.
     */
    private void showPopup(int _selectedIndex) {
        QuickHelpPopup popup = new QuickHelpPopup(getContext());
        popup.setQuickHelpPopupDismissListener(this);
        popup.initWithPopup(this, quickHelpId, _selectedIndex);
        resetItems();
    }

    /**
     * Replaces any earlier listener; passing null turns off close handling in onClick and on popup
     * dismissal.
     */
    public void setCloseListener(CloseListener _listener) {
        closeListener = _listener;
    }

    /**
     * Must run after construction and before showItem: it loads the help data for _ViewID, sizes
     * the position arrays to the article count, places the goddess, goddess star and close button,
     * and hides all slots through resetItems. Running it again replaces the data and arrays, while
     * the animator arrays keep their entries until the next start or stop.
     */
    public void setup(int _ViewID, View _view) {
        try {
            this.quickHelpId = _ViewID;
            this.anchorView = _view;

            // QuickHelpData is built from the id alone; its article count and list drive every
            // later loop.
            this.helpData = new QuickHelpData(quickHelpId);

            this.articleCount = helpData.getArticleCount();
            this.articleIds = new int[articleCount];
            // showItem reads articleIds[_idx] for every accepted slot, so this list should hold at
            // least articleCount ids.
            articleIds = helpData.getArticleList();

            itemPosX = new int[articleCount];
            itemPosY = new int[articleCount];

            // Marks the overlay as not yet past the intro; each later timer stage sets it to 1.
            phase = 0;

            LayoutParams lp = (LayoutParams) goddessImage.getClass()
                    .getMethod(StringDecryptor.decode(-1960995745, -1108578692, -1442008332, 1419299155, new byte[]{}))
                    .invoke(goddessImage);
            // Goddess moved to a scaled left margin of 25, then given 4 through the same encrypted
            // method resetItems uses.
            lp.leftMargin = ScreenScale.toScaledX(25);
            goddessImage.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1819094872, -1440694143), ViewGroup.LayoutParams.class)
                    .invoke(goddessImage, lp);
            goddessImage.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(goddessImage, 4);

            lp = (LayoutParams) goddessStarImage.getClass()
                    .getMethod(StringDecryptor.decode(-1960995745, -1108578692, -1442008332, 1419299155, new byte[]{}))
                    .invoke(goddessStarImage);
            // Goddess star placed at scaled (100, 20).
            lp.leftMargin = ScreenScale.toScaledX(100);
            lp.topMargin = ScreenScale.toScaledY(20);
            goddessStarImage.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1819094872, -1440694143), ViewGroup.LayoutParams.class)
                    .invoke(goddessStarImage, lp);
            goddessStarImage.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(goddessStarImage, 4);

            lp = (LayoutParams) closeButton.getClass()
                    .getMethod(StringDecryptor.decode(-1960995745, -1108578692, -1442008332, 1419299155, new byte[]{}))
                    .invoke(closeButton);
            lp.topMargin = ScreenScale.toScaledY(1);
            // The button's left is the anchor view's integer value minus a scaled 50; with a value
            // of 720 and scale 1 it lands at 670.
            lp.leftMargin = ((Integer) anchorView.getClass()
                    .getMethod(StringDecryptor.decode(1929379249, 1701219830, new byte[]{}))
                    .invoke(anchorView)).intValue() - ScreenScale.toScaledX(50);
            closeButton.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1819094872, -1440694143), ViewGroup.LayoutParams.class)
                    .invoke(closeButton, lp);
            // The button gets 4 here and 0 in startIntroAnimation through the same method.
            closeButton.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(closeButton, 4);

            // Puts every slot at -1 so only later showItem calls make slots eligible for
            // animation.
            resetItems();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Places slot _idx at the given coordinates, which layoutItem uses as the label's left and top
     * margins, and fills the label with the article name. Indexes at or above articleCount are
     * ignored; a negative index passes the check and fails on the array access, and the failure is
     * rethrown.
     */
    public void showItem(int _iPosCenterX, int _iPosCenterY, int _idx) {
        try {
            if (_idx < articleCount) {
                // Marking the slot 1 is what makes startIntroAnimation and the timer stages
                // include it.
                itemState[_idx] = 1;
                itemPosX[_idx] = _iPosCenterX;
                itemPosY[_idx] = _iPosCenterY;

                // Keeps the highest slot index seen, so onAnimationEnd waits for the last slot's
                // fade; calling slots 3, 1, 2 leaves it at 3.
                if (lastActiveIndex <= _idx) {
                    lastActiveIndex = _idx;
                }

                String name = helpData.getArticleName(articleIds[_idx]);
                // The integer from an encrypted no-argument method on the name picks the width;
                // above 4 it is a scaled 120, otherwise 90.
                int nameLength = ((Integer) name.getClass()
                        .getMethod(StringDecryptor.decode(1289472396, 1342162678, new byte[]{}, -565629231))
                        .invoke(name)).intValue();
                int textWidth = ScreenScale.toScaledX(nameLength > 4 ? 120 : 90);

                textLabels[_idx].setText(name);

                layoutItem(_idx, textWidth);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Shows the close button and background, then for each shown slot starts a label fade and a
     * question-image fade (0 to 1, 300 ms, accelerating), and finally the background animator from
     * 0.2 to 0.7 over 3500 ms. All three kinds report their end to this overlay's onAnimationEnd.
     */
    public void startIntroAnimation() {
        try {
            closeButton.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(closeButton, 0);
            // The same background method that got -1 in initViews now gets opaque black, and a
            // float of 0.2 goes to a second method.
            animBackground.getClass()
                    .getMethod(StringDecryptor.decode(-82561049, 1270834677, 1153801485, new byte[]{}), int.class)
                    .invoke(animBackground, 0xFF000000);
            animBackground.getClass()
                    .getMethod(StringDecryptor.decode(445512728, 1238786478, new byte[]{}, -1721465559, 1477730207), float.class)
                    .invoke(animBackground, 0.2f);

            // Arrays sized to articleCount; slots not shown keep null entries, which
            // stopAnimations checks before ending them.
            textFadeAnimators = new ObjectAnimator[articleCount];
            questionFadeAnimators = new ObjectAnimator[articleCount];

            for (int idx =0; idx < articleCount; idx++){
                if(itemState[idx] == 1) {
                    // The label is given its background and made visible before its fade starts,
                    // so it fades in rather than appearing at once.
                    textLabels[idx].setBackgroundResource(R.drawable.quickhelp_animation_text);
                    textLabels[idx].setVisibility(View.VISIBLE);
                    // Built by a static three-argument factory on a class named by an encrypted
                    // string, for a property also named by an encrypted string, with float values
                    // 0 to 1.
                    textFadeAnimators[idx] = (ObjectAnimator) Class.forName(StringDecryptor.decode(-746271140, -433126564, new byte[]{}, 1873970381))
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1673709952, -69560858), Object.class, String.class, float[].class)
                            .invoke(null, textLabels[idx], StringDecryptor.decode(-2054253637, -993323366, new byte[]{}), new float[]{0.0f, 1.0f});
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1617542103, -924231313, -620001870, -262025089), long.class)
                            .invoke(textFadeAnimators[idx], TEXT_FADE_DURATION);
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-1236032440, new byte[]{}, -2037030055, -1784766309), TypeEvaluator.class)
                            .invoke(textFadeAnimators[idx], new FloatEvaluator());
                    // An int 0 goes to a further animator method; the goddess and cat animators
                    // get the same call.
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-922330866, new byte[]{}, 422147614), int.class)
                            .invoke(textFadeAnimators[idx], 0);
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(1445477635, -1975218005, 651964331, 105249523, new byte[]{}), TimeInterpolator.class)
                            .invoke(textFadeAnimators[idx], new AccelerateInterpolator());
                    // This overlay is the listener, so the end of every label fade reaches
                    // onAnimationEnd, though only the one at lastActiveIndex acts there.
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 822270263, 1273079552, 277158894, -1968161916), Animator.AnimatorListener.class)
                            .invoke(textFadeAnimators[idx], this);
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 648171176, 1470488620))
                            .invoke(textFadeAnimators[idx]);

                    // Blue question image first; startLoopTimers swaps in the orange one when the
                    // chain starts.
                    questionImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 1947892397, 531126829, 1628016088), int.class)
                            .invoke(questionImages[idx], R.drawable.quickhelp_animation_question_blue);
                    questionImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                            .invoke(questionImages[idx], 0);
                    questionFadeAnimators[idx] = (ObjectAnimator) Class.forName(StringDecryptor.decode(-746271140, -433126564, new byte[]{}, 1873970381))
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1673709952, -69560858), Object.class, String.class, float[].class)
                            .invoke(null, questionImages[idx], StringDecryptor.decode(-2054253637, -993323366, new byte[]{}), new float[]{0.0f, 1.0f});
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1617542103, -924231313, -620001870, -262025089), long.class)
                            .invoke(questionFadeAnimators[idx], TEXT_FADE_DURATION);
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-1236032440, new byte[]{}, -2037030055, -1784766309), TypeEvaluator.class)
                            .invoke(questionFadeAnimators[idx], new FloatEvaluator());
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-922330866, new byte[]{}, 422147614), int.class)
                            .invoke(questionFadeAnimators[idx], 0);
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(1445477635, -1975218005, 651964331, 105249523, new byte[]{}), TimeInterpolator.class)
                            .invoke(questionFadeAnimators[idx], new AccelerateInterpolator());
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 822270263, 1273079552, 277158894, -1968161916), Animator.AnimatorListener.class)
                            .invoke(questionFadeAnimators[idx], this);
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 648171176, 1470488620))
                            .invoke(questionFadeAnimators[idx]);
                }
            }

            // Despite its name, this animator targets animBackground, running from 0.2 to 0.7.
            goddessAnimator = (ObjectAnimator) Class.forName(StringDecryptor.decode(-746271140, -433126564, new byte[]{}, 1873970381))
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1673709952, -69560858), Object.class, String.class, float[].class)
                    .invoke(null, animBackground, StringDecryptor.decode(-2054253637, -993323366, new byte[]{}), new float[]{0.2f, 0.7f});
            goddessAnimator.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1617542103, -924231313, -620001870, -262025089), long.class)
                    .invoke(goddessAnimator, GODDESS_FADE_DURATION);
            goddessAnimator.getClass()
                    .getMethod(StringDecryptor.decode(-1236032440, new byte[]{}, -2037030055, -1784766309), TypeEvaluator.class)
                    .invoke(goddessAnimator, new FloatEvaluator());
            goddessAnimator.getClass()
                    .getMethod(StringDecryptor.decode(-922330866, new byte[]{}, 422147614), int.class)
                    .invoke(goddessAnimator, 0);
            goddessAnimator.getClass()
                    .getMethod(StringDecryptor.decode(1445477635, -1975218005, 651964331, 105249523, new byte[]{}), TimeInterpolator.class)
                    .invoke(goddessAnimator, new AccelerateInterpolator());
            goddessAnimator.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 822270263, 1273079552, 277158894, -1968161916), Animator.AnimatorListener.class)
                    .invoke(goddessAnimator, this);
            goddessAnimator.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 648171176, 1470488620))
                    .invoke(goddessAnimator);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts the timed chain: turns every shown question image orange, shows the goddess pair and
     * the first cat, and starts three CountDownTimers at once that all change cat 0.
     * CountDownTimer posts its callbacks to the looper of the thread that started it, so these
     * callbacks run one at a time; on a shared moment the later one decides cat 0's frame. Only
     * the 900 ms timer moves the chain forward, by calling startCatAnimations.
     */
    public void startLoopTimers() {
        try {
            for (int idx = 0; idx < articleCount; idx++){
                if(itemState[idx] == 1) {
                    // Only shown slots change; the others keep their blue resource and stay
                    // hidden.
                    questionImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 1947892397, 531126829, 1628016088), int.class)
                            .invoke(questionImages[idx], R.drawable.quickhelp_animation_question_orange);
                }
            }

            goddessImage.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(goddessImage, 0);
            goddessStarImage.getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(goddessStarImage, 0);
            // Cat 0 is used even if slot 0 was never shown by showItem.
            catImages[0].getClass()
                    .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                    .invoke(catImages[0], 0);
            // An int 0 goes to a second encrypted method on the goddess pair and cat 0.
            goddessImage.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 1947892397, 531126829, 1628016088), int.class)
                    .invoke(goddessImage, 0);
            goddessStarImage.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 1947892397, 531126829, 1628016088), int.class)
                    .invoke(goddessStarImage, 0);
            catImages[0].getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 1947892397, 531126829, 1628016088), int.class)
                    .invoke(catImages[0], 0);
            phase = 1;

            // 600 ms timer, ticking every 300 ms: each tick forces the goddess pair and cat 0
            // visible and resets cat 0 to the first wink frame.
            new CountDownTimer(600, 300) {
                @Override
                public void onTick(long millisUntilFinished) {
                    goddessImage.setVisibility(View.VISIBLE);
                    goddessStarImage.setVisibility(View.VISIBLE);
                    catImages[0].setVisibility(View.VISIBLE);
                    catImages[0].setImageResource(R.drawable.caracter_wink_00000);
                }
                @Override
                public void onFinish() {
                    try {
                        // The goddess image's params are read through one encrypted method and
                        // passed to another before its drawable is changed.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) goddessImage.getClass()
                                .getMethod(StringDecryptor.decode(new byte[]{}, 1553551812, -1115714224, 1063399073, 42810586))
                                .invoke(goddessImage);
                        goddessImage.getClass()
                                .getMethod(StringDecryptor.decode(208955573, -2123919068, new byte[]{}, -345831765, -979771341),
                                        ViewGroup.LayoutParams.class)
                                .invoke(goddessImage, params);
                        // Themed drawable looked up through ThemeManager by a Res id and applied
                        // through an encrypted method taking a Drawable.
                        Drawable drawable = themeManager.getDrawable(Res.drawable.ani_quickhelp_human_indication);
                        goddessImage.getClass()
                                .getMethod(StringDecryptor.decode(new byte[]{}, -1979893502, -1563496499, 1782382784, 603631366), Drawable.class)
                                .invoke(goddessImage, drawable);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }
            }.start();

            // 800 ms timer, ticking every 400 ms, stepping cat 0 through wink frames counted from
            // caracter_wink_00000.
            new CountDownTimer(800, 400) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Exactly 725 gives step 1, anything above 725 gives 0, and below it the step
                    // counts down from 29; for 325, (725 - 325) / 400 = 1, so step is 28.
                    int step = millisUntilFinished == 725 ? 1 : millisUntilFinished < 725 ? (int) (29 - Math.floor((725.0 - millisUntilFinished) / 400)) : 0;
                    // Adds the step to a resource id, so this assumes the wink drawables following
                    // caracter_wink_00000 have consecutive ids.
                    int resourceId = R.drawable.caracter_wink_00000 + step;
                    catImages[0].setImageResource(resourceId);
                }
                @Override
                public void onFinish() {
                    try {
                        // When this timer ends, cat 0 gets the themed animal5 drawable.
                        Drawable drawable = themeManager.getDrawable(Res.drawable.ani_quickhelp_animal5);
                        catImages[0].getClass()
                                .getMethod(StringDecryptor.decode(-1267685699, new byte[]{}, -1046289995, 1877129641), Drawable.class)
                                .invoke(catImages[0], drawable);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }
            }.start();

            // 900 ms timer with a 900 ms interval; its end hands control to startCatAnimations.
            new CountDownTimer(900, 900) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // At exactly 825 the frame is caracter_wink_00040; otherwise it is wink_00050
                    // plus 19 minus the floor of (825 - m) / 900, so m = 900 gives floor(-0.083) =
                    // -1 and an offset of 20.
                    int imageRes = millisUntilFinished == 825 ? 0 : (int) (19 - Math.floor((825.0 - millisUntilFinished) / 900));
                    int resourceId = millisUntilFinished == 825 ? R.drawable.caracter_wink_00040 : R.drawable.caracter_wink_00050 + imageRes;
                    catImages[0].setImageResource(resourceId);
                }
                @Override
                public void onFinish() {
                    try {
                        // The view method is looked up by an encrypted name
                        catImages[0].getClass()
                                .getMethod(StringDecryptor.decode(-23817944, 123390470, -828402181, new byte[]{}), int.class)
                                .invoke(catImages[0], 4);
                        // Cat 0 gets 4 through an encrypted method first, then every shown cat
                        // starts moving.
                        startCatAnimations();
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }
            }.start();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * For each shown slot, shows its cat with the themed animal1 drawable and plays X and Y
     * animators together from 0 to the layoutItem offsets over 1000 ms at a steady rate. A 900 ms
     * timer then changes the frames of every shown cat and calls startFadeOut when done. These
     * move animators get no listener, so their end does not reach onAnimationEnd.
     */
    public void startCatAnimations() {
        try {
            int idx =0;
            // Arrays are rebuilt on each call, so a second call drops references to the earlier
            // animators without ending them.
            catMoveXAnimators = new ObjectAnimator[articleCount];
            catMoveYAnimators = new ObjectAnimator[articleCount];
            catAnimatorSets = new AnimatorSet[articleCount];

            phase = 1;
            for (idx = 0; idx < articleCount; idx++){
                if(itemState[idx] == 1) {
                    catImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                            .invoke(catImages[idx], 0);
                    catImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(-33616066, 228044676, -956100439, new byte[]{}, -1543153064), Drawable.class)
                            .invoke(catImages[idx], themeManager.getDrawable(Res.drawable.ani_quickhelp_animal1));

                    // Two different encrypted property names are used for the X and Y animators,
                    // each with float values from 0 to the slot's offset.
                    catMoveXAnimators[idx] = (ObjectAnimator) Class.forName(StringDecryptor.decode(-746271140, -433126564, new byte[]{}, 1873970381))
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1673709952, -69560858), Object.class, String.class, float[].class)
                            .invoke(null, catImages[idx],
                                    StringDecryptor.decode(-83073657, new byte[]{}, 620332749, 673257456, -1139632643),
                                    new float[]{0.0f, questionOffsetX[idx]});
                    catMoveXAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1617542103, -924231313, -620001870, -262025089), long.class)
                            .invoke(catMoveXAnimators[idx], CAT_MOVE_DURATION);
                    catMoveXAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-1236032440, new byte[]{}, -2037030055, -1784766309), TypeEvaluator.class)
                            .invoke(catMoveXAnimators[idx], new FloatEvaluator());
                    catMoveXAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-922330866, new byte[]{}, 422147614), int.class)
                            .invoke(catMoveXAnimators[idx], 0);
                    catMoveXAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(1445477635, -1975218005, 651964331, 105249523, new byte[]{}), TimeInterpolator.class)
                            .invoke(catMoveXAnimators[idx], new LinearInterpolator());

                    catMoveYAnimators[idx] = (ObjectAnimator) Class.forName(StringDecryptor.decode(-746271140, -433126564, new byte[]{}, 1873970381))
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1673709952, -69560858), Object.class, String.class, float[].class)
                            .invoke(null, catImages[idx],
                                    StringDecryptor.decode(-1753728147, new byte[]{}, -2140344024, 1276130872, -274582737),
                                    new float[]{0.0f, questionOffsetY[idx]});
                    catMoveYAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1617542103, -924231313, -620001870, -262025089), long.class)
                            .invoke(catMoveYAnimators[idx], CAT_MOVE_DURATION);
                    catMoveYAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-1236032440, new byte[]{}, -2037030055, -1784766309), TypeEvaluator.class)
                            .invoke(catMoveYAnimators[idx], new FloatEvaluator());
                    catMoveYAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(-922330866, new byte[]{}, 422147614), int.class)
                            .invoke(catMoveYAnimators[idx], 0);
                    catMoveYAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(1445477635, -1975218005, 651964331, 105249523, new byte[]{}), TimeInterpolator.class)
                            .invoke(catMoveYAnimators[idx], new LinearInterpolator());

                    // Both moves go into one AnimatorSet through a method taking an Animator
                    // array, so they start together.
                    catAnimatorSets[idx] = new AnimatorSet();
                    Animator[] animators = {catMoveXAnimators[idx], catMoveYAnimators[idx]};
                    catAnimatorSets[idx].getClass()
                            .getMethod(StringDecryptor.decode(-1041454834, 1844140532, new byte[]{}), Animator[].class)
                            .invoke(catAnimatorSets[idx], new Object[]{animators});
                    catAnimatorSets[idx].getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, 648171176, 1470488620))
                            .invoke(catAnimatorSets[idx]);
                }
            }

            // 900 ms timer, ticking every 300 ms, giving all shown cats the same frame counted
            // from caracter_wink_00050.
            new CountDownTimer(900, 300) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // At exactly 700 the offset is 1; otherwise 10 minus the floor of 200 / m, so
                    // m = 600 gives 10 and m = 150 gives floor(1.33) = 1, hence 9.
                    int imageRes = millisUntilFinished == 700 ? 1 : (int) (10 - Math.floor(200.0 / millisUntilFinished));
                    for (int idx = 0; idx < articleCount; idx++){
                        if(itemState[idx] == 1) {
                            catImages[idx].setImageResource(R.drawable.caracter_wink_00050 + imageRes);
                        }
                    }
                }
                @Override
                public void onFinish() {
                    // The fade stage starts about 900 ms in, while the 1000 ms moves may still be
                    // running.
                    startFadeOut();
                }
            }.start();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Gives every shown cat the themed animal4 drawable, then runs a 1050 ms timer that steps all
     * of them through wave frames and calls startFinalTimer at the end.
     */
    public void startFadeOut() {
        try {
            for (int idx = 0; idx < articleCount; idx++){
                if(itemState[idx] == 1) {
                    catImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(-33616066, 228044676, -956100439, new byte[]{}, -1543153064), Drawable.class)
                            .invoke(catImages[idx], themeManager.getDrawable(Res.drawable.ani_quickhelp_animal4));
                }
            }
            phase = 1;

            new CountDownTimer(1050, 150) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // At exactly 975 the offset is 1; otherwise 19 minus the floor of (975 - m) /
                    // 150, so m = 675 gives 17 and m = 1050 gives floor(-0.5) = -1, hence 20.
                    int imageRes = millisUntilFinished == 975 ? 1 : (int) (19 - Math.floor((975.0 - millisUntilFinished) / 150));
                    for (int idx = 0; idx < articleCount; idx++){
                        if(itemState[idx] == 1) {
                            catImages[idx].setImageResource(R.drawable.caracter_wave_00000 + imageRes);
                        }
                    }
                }
                @Override
                public void onFinish() {
                    startFinalTimer();
                }
            }.start();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Last stage: steps only cat 0 through wave frames from caracter_wave_00020 for 600 ms, then
     * passes 0 to an encrypted method on every shown cat and hides them.
     */
    public void startFinalTimer() {
        phase = 1;
        new CountDownTimer(600, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // At exactly 500 the offset is 1; otherwise 19 minus the floor of (500 - m) / 200,
                // so m = 300 gives 18 and m = 600 gives 20.
                int frame = millisUntilFinished == 500 ? 1 : (int) (19 - Math.floor((500.0 - millisUntilFinished) / 200));
                catImages[0].setImageResource(R.drawable.caracter_wave_00020 + frame);
            }
            @Override
            public void onFinish() {
                try {
                    // Runs from the timer callback, so articleCount and itemState are read as they
                    // are when the timer ends, not when it started.
                    for (int i = 0; i < articleCount; i++) {
                        if (itemState[i] == 1) {
                            // The view method is looked up by an encrypted name
                            catImages[i].getClass()
                                    .getMethod(StringDecryptor.decode(new byte[]{}, -1978017474, -395207078, 1597515272, 1752943483), int.class)
                                    .invoke(catImages[i], 0);
                        }
                    }
                    // After the cats are hidden, labels and question images stay as they were, so
                    // items can still be tapped.
                    hideCats();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        }.start();
    }

    /**
     * Passes 4 to each shown cat through the same encrypted method resetItems uses; labels,
     * question images and the goddess pair are left alone.
     */
    public void hideCats() {
        try {
            for (int idx = 0; idx < articleCount; idx++){
                if(itemState[idx] == 1) {
                    catImages[idx].getClass()
                            .getMethod(StringDecryptor.decode(183446424, new byte[]{}, 1164728490, 862726539), int.class)
                            .invoke(catImages[idx], 4);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Required by Animator.AnimatorListener; start events need no action.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Receives the end of every label fade, question fade and background animator. It acts only
     * when the ending animator matches the label fade at lastActiveIndex, so the chain starts
     * once, after the last shown slot's label has appeared.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            if (textFadeAnimators != null) {
                // textFadeAnimators is null until startIntroAnimation runs, so ends before that
                // are skipped by the check above.
                ObjectAnimator lastTextAnimator = textFadeAnimators[lastActiveIndex];
                if ((Boolean) animation.getClass()
                        .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                        .invoke(animation, lastTextAnimator)) {
                    // The theme parameter key and the expected value are both encrypted strings;
                    // if the parameter is null, the getClass call throws NullPointerException,
                    // rethrown below.
                    String _option = App.getInstance().getThemeManager()
                            .getThemeParameter(StringDecryptor.decode(71030797, 1872865310, new byte[]{}, 1496191784, 1601625155));
                    String expected = StringDecryptor.decode(-1181793983, -1759146600, -433229931, new byte[]{}, 1994861378);
                    if ((Boolean) _option.getClass()
                            .getMethod(StringDecryptor.decode(-175294194, -1497163273, -134757820, new byte[]{}), Object.class)
                            .invoke(_option, expected)) {
                        // When the values differ, the overlay stays with labels, question images
                        // and background shown and no timers start.
                        startLoopTimers();
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Cancel events need no action here; what follows an animator's end is decided in
     * onAnimationEnd.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * None of the animators built here are given a repeat count through a visible call, so repeats
     * are not handled.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Drops every view, data and animator reference held by the overlay; finalize calls it. Each
     * slot element is cleared before its array reference, and afterwards any method that reaches
     * these fields throws NullPointerException.
     */
    private void releaseViews() {
        animBackground = null;
        closeButton = null;
        goddessImage = null;
        goddessStarImage = null;
        rootView = null;

        anchorView = null;
        helpData = null;

        goddessAnimator = null;
        catAnimatorSets = null;
        closeListener = null;

        // Loops over MAX_ITEMS because the view arrays always have five entries, unlike the
        // articleCount-sized arrays.
        for (int i = 0; i < MAX_ITEMS; i++) {
            catImages[i] = null;
            catStarImages[i] = null;
            textLabels[i] = null;
            questionImages[i] = null;
        }
        catImages = null;
        catStarImages = null;
        textLabels = null;
        questionImages = null;

        itemState = null;
        questionOffsetX = null;
        questionOffsetY = null;

        dotPulseAnimators = null;
        starBlinkAnimators = null;
        textFadeAnimators = null;
        questionFadeAnimators = null;
        catAnimationDrawables = null;
        catMoveXAnimators = null;
        catMoveYAnimators = null;

        articleIds = null;
        itemPosX = null;
        itemPosY = null;
    }

    /**
     * Empty hook; calling it has no effect.
     */
    public void onCatsHidden() {

    }

    /**
     * Empty hook; calling it has no effect.
     */
    public void onIdle() {

    }

    /**
     * Empty hook; calling it has no effect.
     */
    public void onPreStop() {

    }

    /**
     * Empty hook; calling it has no effect.
     */
    public void onStopped() {

    }

    /**
     * Empty hook; calling it has no effect.
     */
    public void onReleased() {

    }

    /**
     * For each slot below articleCount, ends any stored pulse, blink, label-fade and question-fade
     * animator through a no-argument encrypted method and clears the entry, and clears the entries
     * of the frame and move arrays; the goddess animator goes last. catAnimatorSets and the
     * CountDownTimers are not held in the fields touched here, so this method does not reach them.
     */
    public void stopAnimations() {
        try {
            for (int idx = 0; idx < articleCount; idx++){
                // Every array is checked for null because it only exists once the stage that
                // builds it has run.
                if (dotPulseAnimators != null && dotPulseAnimators[idx] != null) {
                    dotPulseAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(900868860, 1711847278, new byte[]{}, 1373951250))
                            .invoke(dotPulseAnimators[idx]);
                    // Clearing the entry after ending it makes a second stopAnimations call skip
                    // that slot.
                    dotPulseAnimators[idx] = null;
                }
                if (starBlinkAnimators != null && starBlinkAnimators[idx] != null) {
                    starBlinkAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(900868860, 1711847278, new byte[]{}, 1373951250))
                            .invoke(starBlinkAnimators[idx]);
                    starBlinkAnimators[idx] = null;
                }
                if (textFadeAnimators != null && textFadeAnimators[idx] != null) {
                    textFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(900868860, 1711847278, new byte[]{}, 1373951250))
                            .invoke(textFadeAnimators[idx]);
                    textFadeAnimators[idx] = null;
                }
                if (questionFadeAnimators != null && questionFadeAnimators[idx] != null) {
                    questionFadeAnimators[idx].getClass()
                            .getMethod(StringDecryptor.decode(900868860, 1711847278, new byte[]{}, 1373951250))
                            .invoke(questionFadeAnimators[idx]);
                    questionFadeAnimators[idx] = null;
                }
                if (catAnimationDrawables != null && catAnimationDrawables[idx] != null) {
                    catAnimationDrawables[idx] = null;
                }
                // Move animators are only cleared, with no call made on them first.
                if (catMoveXAnimators != null) {
                    catMoveXAnimators[idx] = null;
                }
                if (catMoveYAnimators != null) {
                    catMoveYAnimators[idx] = null;
                }
            }
            // Handled outside the loop because there is one background animator rather than one
            // per slot.
            if (goddessAnimator != null) {
                goddessAnimator.getClass()
                        .getMethod(StringDecryptor.decode(900868860, 1711847278, new byte[]{}, 1373951250))
                        .invoke(goddessAnimator);
                goddessAnimator = null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A dismissed popup closes the whole overlay through the same path as the close button, rather
     * than showing the items again.
     */
    @Override
    public void OnQuickHelpPopupDismiss() {
        if (closeListener != null) {
            stopAnimations();
            closeListener.onClose();
        }
    }

    /**
     * Runs when the garbage collector finalizes the object, on the finalizer thread rather than
     * the UI thread, and then calls FrameLayout's finalize.
     */
    @Override
    public void finalize() throws Throwable {
        releaseViews();
        super.finalize();
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object unchanged, checked
        // exceptions included, without the caller declaring them.
        throw (T) thrown;
    }
}
