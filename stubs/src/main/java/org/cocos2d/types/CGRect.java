package org.cocos2d.types;

/**
 * Stand-in for cocos2d-android's CGRect: an origin and a size, with point containment.
 */
public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public CGRect(float x, float y, float w, float h) {
        origin = new CGPoint(x, y);
        size = new CGSize(w, h);
    }

    public static CGRect make(float x, float y, float w, float h) {
        return new CGRect(x, y, w, h);
    }

    public static boolean containsPoint(CGRect rect, CGPoint point) {
        return rect.contains(point.x, point.y);
    }

    public boolean contains(float x, float y) {
        // Points on the far edges count as inside, which cocos2d-android's containsPoint excludes.
        return x >= origin.x && x <= origin.x + size.width
                && y >= origin.y && y <= origin.y + size.height;
    }
}
