package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCAction: started on a target node, then stepped by the
 * director's main loop with each frame's dt until it is done.
 */
public abstract class CCAction {
    protected CCNode target;

    public void startWithTarget(CCNode node) {
        target = node;
    }

    public abstract void step(float dt);

    public abstract boolean isDone();

    /**
     * Leaves target set, unlike cocos2d-android, whose stop clears it.
     */
    public void stop() {
    }
}
