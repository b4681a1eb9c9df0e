package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCScene: the root of a node tree that the director runs.
 */
public class CCScene extends CCNode {

    /**
     * Content size stays unset here, unlike cocos2d-android, which sizes a scene to the window.
     */
    public CCScene() {
        relativeAnchorPoint = false;
    }
}
