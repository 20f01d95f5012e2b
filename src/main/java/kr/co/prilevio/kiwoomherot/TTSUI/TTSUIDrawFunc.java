/*
 * Static helpers that draw rounded rectangles from CGRect bounds onto a Canvas with the caller's
 * Paint. Each helper restores the Paint's style afterwards, and the gradient helper also restores
 * its shader, but DrawRoundRectFillAndStroke leaves the color at the stroke color. All helpers
 * reuse the static m_rctDraw, so calls must not overlap across threads.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class TTSUIDrawFunc {
    /**
     * Returns the value unchanged.
     */
    public static int GetColorFromRGB(int dwRGB) {
        return dwRGB;
    }

    public static RectF m_rctDraw = new RectF();

    public static void DrawRoundRect(Canvas canvas, Paint pPaint, CGRect rc, float fRadius, int dwFlags) {
        // dwFlags
        // - 1: Stroke, 0: Fill
        Paint.Style oldStyle = pPaint.getStyle();
        pPaint.setStyle(dwFlags == 1 ? Paint.Style.STROKE : Paint.Style.FILL);

        m_rctDraw.left = rc.origin.x;
        m_rctDraw.top = rc.origin.y;
        // One is subtracted so the rect ends on the last pixel of the size: x = 10 with width 20
        // gives right = 29.
        m_rctDraw.right = rc.origin.x + rc.size.width - 1;
        m_rctDraw.bottom = rc.origin.y + rc.size.height - 1;
        canvas.drawRoundRect(m_rctDraw, fRadius, fRadius, pPaint);

        pPaint.setStyle(oldStyle);
    }

    public static void DrawRoundRectFillAndStroke(Canvas canvas, Paint pPaint, CGRect rc, float fRadius, int nFillRGB, int nStrokeRGB) {
        pPaint.setColor(nFillRGB);
        // The fill is drawn before the stroke so the outline stays on top.
        DrawRoundRect(canvas, pPaint, rc, fRadius, 0);
        pPaint.setColor(nStrokeRGB);
        DrawRoundRect(canvas, pPaint, rc, fRadius, 1);
    }

    public static void DrawRoundRectWithGradient(Canvas canvas, Paint pPaint, CGRect rc, float fRadius, int nRGB) {

        Paint.Style oldStyle = pPaint.getStyle();
        Shader shader = pPaint.getShader();

        // The gradient runs from white at canvas y = 0 to nRGB at y = rc height, clamped beyond
        // that, whatever rc.origin.y is.
        pPaint.setShader(new LinearGradient(0, 0, 0, rc.size.height, Color.WHITE, nRGB, Shader.TileMode.CLAMP));
        pPaint.setStyle(Paint.Style.FILL);

        m_rctDraw.left = rc.origin.x;
        m_rctDraw.top = rc.origin.y;
        m_rctDraw.right = rc.origin.x + rc.size.width - 1;
        m_rctDraw.bottom = rc.origin.y + rc.size.height - 1;
        canvas.drawRoundRect(m_rctDraw, fRadius, fRadius, pPaint);

        pPaint.setStyle(oldStyle);
        pPaint.setShader(shader);
    }
}
