package org.cocos2d.types;

/**
 * Stand-in for cocos2d-android's CGPoint (the engine is not served by any registry here): a
 * plain x/y pair.
 */
public class CGPoint {
    public float x;
    public float y;

    public CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint ccp(float x, float y) {
        return new CGPoint(x, y);
    }

    public static CGPoint zero() {
        return new CGPoint(0, 0);
    }
}
