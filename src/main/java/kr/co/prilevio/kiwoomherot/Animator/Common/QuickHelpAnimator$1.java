/*
 * Drives a timed image change on the animator's help image view. While the timer runs, every tick
 * puts the same drawable on that view through a one-argument method found by reflection. When time
 * runs out, the view's layout params are read and set back on it, and then a second drawable
 * replaces the first. The view and the drawable source are read from the owning QuickHelpAnimator
 * on each call, so whatever that animator holds at that moment is used. Any failure, including
 * reflection errors, is rethrown unchanged.
 */
package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.StringDecryptor;

public class QuickHelpAnimator$1 extends CountDownTimer {
    /**
     * Owner whose help view and drawable source every callback reads; it is set once in the
     * constructor.
     */
    public final QuickHelpAnimator animator;

    public QuickHelpAnimator$1(QuickHelpAnimator animator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // The help view is fetched from the animator on every tick rather than kept here, so a
            // view replaced in the animator is picked up.
            ImageView view = QuickHelpAnimator.getHelpImageView(this.animator);
            Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435554);
            // The view method is looked up by an encrypted name
            view.getClass()
                    .getMethod(StringDecryptor.decryptBytesFirst(new byte[]{}, -1979893502, -1563496499, 1782382784, 603631366), Drawable.class)
                    .invoke(view, drawable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onFinish() {
        try {
            ImageView view = QuickHelpAnimator.getHelpImageView(this.animator);
            // invoke returns Object, so the result is cast; if the view's params are not
            // FrameLayout.LayoutParams, a ClassCastException follows and leaves through rethrow.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getClass()
                    .getMethod(StringDecryptor.decryptBytesFirst(new byte[]{}, 1553551812, -1115714224, 1063399073, 42810586))
                    .invoke(view);
            ImageView view1 = QuickHelpAnimator.getHelpImageView(this.animator);
            // The params object just read is handed back through a second reflected method taking
            // ViewGroup.LayoutParams, before the final drawable is set.
            view1.getClass()
                    .getMethod(StringDecryptor.decryptBytesThird(208955573, -2123919068, new byte[]{}, -345831765, -979771341),
                            ViewGroup.LayoutParams.class)
                    .invoke(view1, params);
            ImageView view2 = QuickHelpAnimator.getHelpImageView(this.animator);
            Drawable drawable = QuickHelpAnimator.getDrawableResources(this.animator).getDrawable(268435553);
            view2.getClass()
                    .getMethod(StringDecryptor.decryptBytesFirst(new byte[]{}, -1979893502, -1563496499, 1782382784, 603631366), Drawable.class)
                    .invoke(view2, drawable);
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
