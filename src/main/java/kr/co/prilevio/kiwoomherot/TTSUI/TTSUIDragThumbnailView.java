/*
 * Floating frame that shows an enlarged thumbnail while an icon is dragged. initWithContext
 * centres a hidden thumbnail in the frame; setViewID fills it, shows it and plays a 200 ms
 * scale-up to s_fScale that stays applied. setEnableDrop dims it to 30% opacity when a drop is not
 * allowed. setFrame doubles the given rect around its centre, leaving room for the scaled
 * thumbnail, and dealloc stops the animation before detaching and releasing it.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

public class TTSUIDragThumbnailView extends TTSUIFrameLayout {

    public static final float s_fScale  = 1.25f;
    public TTSUIThumbnailView m_pView;

    public TTSUIDragThumbnailView(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    public TTSUIDragThumbnailView(CGRect rect) {
        super(rect);
    }

    public void dealloc() {
        cancelAnimation();
        m_pView.removeFromSuperview();
        m_pView.release();
        m_pView = null;
        super.dealloc();
    }

    public void initWithContext(Context context, CGRect rcScreen) {
        super.initWithContext(context, rcScreen);

        // The cast applies to the difference before the integer halving: frame width 200 and
        // thumbnail width 100 give x = 50.
        int x = (int)(m_rcFrame.size.width - TTSUIThumbnailView.s_nThumbnailWidth) / 2;
        int y = (int)(m_rcFrame.size.height - TTSUIThumbnailView.s_nThumbnailHeight) / 2;

        m_pView = new TTSUIThumbnailView(x, y, TTSUIThumbnailView.s_nThumbnailWidth, TTSUIThumbnailView.s_nThumbnailHeight);
        addSubview(m_pView);
        m_pView.setVisibility(View.INVISIBLE);
    }

    public void setEnableDrop(boolean bEnable) {
        m_pView.setAlpha(bEnable ? 1.0f : 0.3f);
    }

    public void setFrame(CGRect rcScreen) {
        CGRect rc = new CGRect(rcScreen);
        // The rect keeps its centre while doubling: (100,100) with size 40x40 becomes (80,80) with
        // size 80x80.
        rc.size.width *= 2.0f;
        rc.size.height *= 2.0f;
        rc.origin.x -= rcScreen.size.width / 2.0f;
        rc.origin.y -= rcScreen.size.height / 2.0f;
        super.setFrame(rc);
    }

    public void setViewID(int dwViewID) {
        m_pView.SetViewID(dwViewID);
        m_pView.setVisibility(View.VISIBLE);

        // Clearing the old animation first makes a new id restart the scale from 1.0.
        cancelAnimation();

        // The pivot is the thumbnail's centre in its own coordinates, so it grows evenly in all
        // directions, and fill-after keeps the 1.25 size once the animation ends.
        ScaleAnimation animation = new ScaleAnimation(
                1.0f, s_fScale, 1.0f, s_fScale,
                TTSUIThumbnailView.s_nThumbnailWidth / 2,
                TTSUIThumbnailView.s_nThumbnailHeight / 2);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        m_pView.startAnimation(animation);
    }

    private void cancelAnimation() {
        m_pView.clearAnimation();
    }

}
