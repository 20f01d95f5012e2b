package kr.co.prilevio.kiwoomherot.TTSUI;

/**
 * A width and height, the twin of CGRect's size.
 */
public class CGSize {
    public float width;
    public float height;

    public CGSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    // Copy Constructor
    public CGSize(CGSize size)
    {
        width = size.width;
        height = size.height;
    }

    static public CGSize Make(float width, float height)
    {
        return new CGSize(width, height);
    }
}
