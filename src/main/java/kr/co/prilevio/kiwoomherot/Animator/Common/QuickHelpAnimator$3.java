package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.os.CountDownTimer;
import android.widget.ImageView;

import unnamed.StringDecryptor;

public class QuickHelpAnimator$3 extends CountDownTimer {
    public final QuickHelpAnimator animator;

    public QuickHelpAnimator$3(QuickHelpAnimator animator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        try {
            ImageView view = QuickHelpAnimator.getCatViews(this.animator)[0];
            // The view method is looked up by an encrypted name
            view.getClass()
                    .getMethod(StringDecryptor.decryptBytesLast(-23817944, 123390470, -828402181, new byte[]{}), int.class)
                    .invoke(view, 4);
            this.animator.startCatAnimations();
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
