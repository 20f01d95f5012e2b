/*
 * Runs a timed image swap on the first cat view of a QuickHelpAnimator. Every tick sets one
 * drawable on that view through a method that takes a Drawable and is found by reflection.
 * Finishing sets a different drawable, so the view ends on the second image whatever the timer
 * length.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.ImageView;

import unnamed.StringDecryptor;

public class QuickHelpAnimator$2 extends CountDownTimer {
    public final QuickHelpAnimator animator;

    public QuickHelpAnimator$2(QuickHelpAnimator animator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Index 0 is always used, so the cat view array must not be empty. Each tick applies
            // the same drawable again, so ticks after the first change nothing visible.
            ImageView view = QuickHelpAnimator.getCatViews(this.animator)[0];
            Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435549);
            // The view method is looked up by an encrypted name
            view.getClass()
                    .getMethod(StringDecryptor.decryptBytesSecond(-1267685699, new byte[]{}, -1046289995, 1877129641), Drawable.class)
                    .invoke(view, drawable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onFinish() {
        try {
            ImageView view = QuickHelpAnimator.getCatViews(this.animator)[0];
            // The finishing drawable differs from the tick one and is the image the view keeps
            // once the timer stops.
            Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435550);
            view.getClass()
                    .getMethod(StringDecryptor.decryptBytesSecond(-1267685699, new byte[]{}, -1046289995, 1877129641), Drawable.class)
                    .invoke(view, drawable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
