package kr.co.prilevio.kiwoomherot.Animator.Common;

import android.os.CountDownTimer;
import android.widget.ImageView;

import unnamed.StringDecryptor;

public class QuickHelpAnimator$6 extends CountDownTimer {
    public final QuickHelpAnimator animator;

    public QuickHelpAnimator$6(QuickHelpAnimator animator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        try {
            for (int i = 0; i < QuickHelpAnimator.getCatCount(this.animator); i++) {
                if (QuickHelpAnimator.getCatFlags(this.animator)[i] == 1) {
                    ImageView view = QuickHelpAnimator.getCatViews(this.animator)[i];
                    // The view method is looked up by an encrypted name
                    view.getClass()
                            .getMethod(StringDecryptor.decryptBytesFirst(new byte[]{}, -1978017474, -395207078, 1597515272, 1752943483), int.class)
                            .invoke(view, 0);
                }
            }
            this.animator.hideCats();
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
