package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

/**
 * Stand-in for cocos2d-android's CCDrawingPrimitives. A renderer is not rebuilt: the director
 * never draws, so this draws nothing.
 */
public class CCDrawingPrimitives {

    /**
     * cocos2d draws the points as a GL line loop when closed and as a line strip otherwise; this
     * stub does nothing.
     */
    public static void ccDrawPoly(GL10 gl, CGPoint[] points, int count, boolean closed) {
    }
}
