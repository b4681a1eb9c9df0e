package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCLayer: a node that, while touch is enabled and it is in the
 * running scene, receives the touches that CCGLSurfaceView hands on.
 */
public class CCLayer extends CCNode {
    private boolean isTouchEnabled;

    public CCLayer() {
        relativeAnchorPoint = false;
    }

    /**
     * Only stores the flag; cocos2d-android also registers or removes the layer with its touch
     * dispatcher.
     */
    public void setIsTouchEnabled(boolean enabled) {
        isTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return isTouchEnabled;
    }

    /** Receives the DOWN of each touch. */
    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    /** Receives the UP of each touch. */
    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
