package kr.co.prilevio.kiwoomherot.TTSUI;

/**
 * A point in view coordinates, the twin of CGRect's origin.
 */
public class CGPoint {
    public float x;
    public float y;

    public CGPoint()
    {
        x = 0.0f;
        y = 0.0f;
    }

    public CGPoint(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    // Copy Constructor
    public CGPoint(CGPoint pt)
    {
        x = pt.x;
        y = pt.y;
    }

    static public CGPoint Make(float x, float y)
    {
        return new CGPoint(x, y);
    }
}
