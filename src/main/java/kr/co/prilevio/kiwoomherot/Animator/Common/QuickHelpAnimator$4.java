/*
 * Runs a two-phase image change over the flagged cat views of a QuickHelpAnimator, using the
 * animator's step counter as shared state. On a tick with step 1, each view whose flag is 1 gets
 * one drawable and the step is advanced. With step 2, those views get a second drawable and the
 * step is set to 0. Any other step leaves both the views and the counter alone. When the timer
 * ends, control passes to the animator's fade-out.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.ImageView;

import unnamed.StringDecryptor;

public class QuickHelpAnimator$4 extends CountDownTimer {
    public final QuickHelpAnimator animator;

    public QuickHelpAnimator$4(QuickHelpAnimator animator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (QuickHelpAnimator.getStep(this.animator) == 1) {
                // The loop runs to getCatCount, so the flag and view arrays must hold at least
                // that many entries; views whose flag is anything but 1 are skipped.
                for (int i = 0; i < QuickHelpAnimator.getCatCount(this.animator); i++) {
                    if (QuickHelpAnimator.getCatFlags(this.animator)[i] == 1) {
                        ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i];
                        Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435547);
                        // The view method is looked up by an encrypted name
                        view.getClass()
                                .getMethod(StringDecryptor.decryptBytesSecond(206139464, new byte[]{}, -796844251, -91516481), Drawable.class)
                                .invoke(view, drawable);
                    }
                }
                QuickHelpAnimator.incrementStep(this.animator);
            } else if (QuickHelpAnimator.getStep(this.animator) == 2) {
                for (int i2 = 0; i2 < QuickHelpAnimator.getCatCount(this.animator); i2++) {
                    if (QuickHelpAnimator.getCatFlags(this.animator)[i2] == 1) {
                        ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i2];
                        Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435548);
                        view.getClass()
                                .getMethod(StringDecryptor.decryptBytesSecond(206139464, new byte[]{}, -796844251, -91516481), Drawable.class)
                                .invoke(view, drawable);
                    }
                }
                // Only step 1 calls incrementStep, so after this reset later ticks do nothing
                // unless the animator sets the step again.
                QuickHelpAnimator.setStep(this.animator, 0);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onFinish() {
        this.animator.startFadeOut();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
