/*
 * Holds a rectangle as an origin point and a size, built from four floats or copied from another
 * rectangle, and converts it to an Android RectF.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.graphics.RectF;

public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public CGRect(float x, float y, float width, float height)
    {
        origin = new CGPoint(x,y);
        size = new CGSize(width, height);
    }

    // Copy Constructor
    public CGRect(CGRect rc)
    {
        origin = new CGPoint(rc.origin);
        size = new CGSize(rc.size);
    }

    static public CGRect Make(float x, float y, float width, float height)
    {
        return new CGRect(x,y,width,height);
    }

    public RectF GetRectF()
    {
        // Right and bottom are origin plus size minus one, e.g. x=0, width=10 gives right=9.
        return new RectF(origin.x, origin.y, origin.x + size.width - 1, origin.y +size.height - 1);
    }
}
