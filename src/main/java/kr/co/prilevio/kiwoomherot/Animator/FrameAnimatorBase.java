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
        Drawable[] frameDrawable = new Drawable[_frameCnt];

        for(int i=0;i<_frameCnt;i++){
            frameDrawable[i] = _resource[i];

            frameAnimation.addFrame(frameDrawable[i],_duration);
        }

        frameAnimation.setOneShot(true);

        return frameAnimation;
    }
}
