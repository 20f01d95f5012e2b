/*
 * Plays a five-frame image sequence on the flagged cat views of a QuickHelpAnimator, driven by the
 * animator's shared step counter. Each tick reads the step and puts the matching drawable on every
 * view whose flag is 1, through a method that takes a Drawable and is found by reflection. It then
 * advances the step for steps 1 to 4, or resets it to 0 after step 5. Steps outside 1 to 5 make
 * the tick do nothing. When the timer ends, the animator's final timer is started, so that phase
 * follows this one.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.ImageView;

import unnamed.StringDecryptor;

public class QuickHelpAnimator$5 extends CountDownTimer {
    public final QuickHelpAnimator animator;

    public QuickHelpAnimator$5(QuickHelpAnimator animator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // For a run that starts at step 1 and moves up one step per tick, the flagged views
            // show drawables 268435550, 268435549, 268435550, 268435551 and 268435552 over five
            // ticks, after which the step is 0.
            if (QuickHelpAnimator.getStep(this.animator) == 1) {
                for (int i = 0; i < QuickHelpAnimator.getCatCount(this.animator); i++) {
                    // Only views flagged 1 change, and the drawable is fetched again for each such
                    // view. The loop bound means the flag and view arrays must cover getCatCount
                    // entries.
                    if (QuickHelpAnimator.getCatFlags(this.animator)[i] == 1) {
                        ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i];
                        Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435550);
                        // The view method is looked up by an encrypted name
                        view.getClass()
                                .getMethod(StringDecryptor.decryptBytesLast(-2039137442, 686060331, 1888580764, new byte[]{}), Drawable.class)
                                .invoke(view, drawable);
                    }
                }
            } else if (QuickHelpAnimator.getStep(this.animator) == 2) {
                for (int i2 = 0; i2 < QuickHelpAnimator.getCatCount(this.animator); i2++) {
                    if (QuickHelpAnimator.getCatFlags(this.animator)[i2] == 1) {
                        ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i2];
                        Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435549);
                        view.getClass()
                                .getMethod(StringDecryptor.decryptBytesLast(-2039137442, 686060331, 1888580764, new byte[]{}), Drawable.class)
                                .invoke(view, drawable);
                    }
                }
            } else if (QuickHelpAnimator.getStep(this.animator) == 3) {
                for (int i3 = 0; i3 < QuickHelpAnimator.getCatCount(this.animator); i3++) {
                    if (QuickHelpAnimator.getCatFlags(this.animator)[i3] == 1) {
                        ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i3];
                        Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435550);
                        view.getClass()
                                .getMethod(StringDecryptor.decryptBytesLast(-2039137442, 686060331, 1888580764, new byte[]{}), Drawable.class)
                                .invoke(view, drawable);
                    }
                }
            } else if (QuickHelpAnimator.getStep(this.animator) == 4) {
                for (int i4 = 0; i4 < QuickHelpAnimator.getCatCount(this.animator); i4++) {
                    if (QuickHelpAnimator.getCatFlags(this.animator)[i4] == 1) {
                        ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i4];
                        Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435551);
                        view.getClass()
                                .getMethod(StringDecryptor.decryptBytesLast(-2039137442, 686060331, 1888580764, new byte[]{}), Drawable.class)
                                .invoke(view, drawable);
                    }
                }
            } else {
                // The last step resets the counter; any other step leaves it as it is
                if (QuickHelpAnimator.getStep(this.animator) == 5) {
                    for (int i5 = 0; i5 < QuickHelpAnimator.getCatCount(this.animator); i5++) {
                        if (QuickHelpAnimator.getCatFlags(this.animator)[i5] == 1) {
                            ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i5];
                            Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435552);
                            view.getClass()
                                    .getMethod(StringDecryptor.decryptBytesLast(-2039137442, 686060331, 1888580764, new byte[]{}), Drawable.class)
                                    .invoke(view, drawable);
                        }
                    }
                    // Resetting here instead of incrementing ends the sequence; on later ticks,
                    // step 0 falls through every check to this else branch and returns without
                    // touching any view.
                    QuickHelpAnimator.setStep(this.animator, 0);
                }
                // Returning here skips the shared incrementStep below, so step 5 stays reset and
                // unknown steps stay unchanged.
                return;
            }
            // Steps 1 to 4 all reach this single increment after their branch runs.
            QuickHelpAnimator.incrementStep(this.animator);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onFinish() {
        // Starting the next timer from onFinish chains the phases, so the final timer begins here
        // only after this one has run out.
        this.animator.startFinalTimer();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
