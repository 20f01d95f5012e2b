/*
 * Builds one-shot AnimationDrawables whose frames all share one duration; CheGyulAnimator uses it
 * for its accept and reject sequences.
 */
package kr.co.prilevio.kiwoomherot.Animator;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class FrameAnimatorBase extends FrameLayout{
    public FrameAnimatorBase(Context context){
        super(context);
    }

    public AnimationDrawable createFrameAnimation(int _frameCnt, Drawable[] _resource, int _duration){
        AnimationDrawable frameAnimation = new AnimationDrawable();

        // _frameCnt must not exceed _resource.length, or the loop throws
        // ArrayIndexOutOfBoundsException; a count of zero gives an empty animation.
        for(int i=0;i<_frameCnt;i++){
            frameAnimation.addFrame(_resource[i],_duration);
        }

        frameAnimation.setOneShot(true);

        return frameAnimation;
    }
}
