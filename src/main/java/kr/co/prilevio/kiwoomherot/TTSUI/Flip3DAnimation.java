/*
 * Animates a view rotating about its vertical axis, with the angle running linearly from a start
 * to an end degree value around a given center point. The Camera is created in initialize, so
 * applyTransformation relies on the framework calling initialize first.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {
    public final float m_fFromDegrees;
    public final float m_fToDegrees;
    public final float m_fCenterX;
    public final float m_fCenterY;
    public Camera m_pCamera;

    public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        m_fFromDegrees = fromDegrees;
        m_fToDegrees = toDegrees;
        m_fCenterX = centerX;
        m_fCenterY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        m_pCamera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fDegrees = m_fFromDegrees + ((m_fToDegrees - m_fFromDegrees) * interpolatedTime);
        double dRad = Math.abs(fDegrees);
        dRad = dRad * Math.PI / 180.0;
        // Depth grows with the angle's sine and peaks at 310 at 90 degrees, e.g. 30 degrees gives
        // 155. The abs keeps the depth non-negative for negative angles.
        final float fZDepth = (float) (Math.sin(dRad) * 310.0);
        final Camera camera = m_pCamera;
        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0, 0, fZDepth);
        camera.rotateY(fDegrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting to the center before the camera matrix and back after makes the rotation pivot
        // on the center rather than the top-left corner.
        matrix.preTranslate(-m_fCenterX, -m_fCenterY);
        matrix.postTranslate(m_fCenterX, m_fCenterY);
    }
}
