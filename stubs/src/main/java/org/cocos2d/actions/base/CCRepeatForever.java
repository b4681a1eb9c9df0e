/*
 * Drops the ended cycle's leftover time, which cocos2d-android steps the restarted action by.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCRepeatForever: restarts its inner action each time it ends.
 */
public class CCRepeatForever extends CCAction {
    private final CCAction other;

    protected CCRepeatForever(CCAction action) {
        other = action;
    }

    public static CCRepeatForever action(CCAction action) {
        return new CCRepeatForever(action);
    }

    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        other.startWithTarget(node);
    }

    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) {
            other.startWithTarget(target);
        }
    }

    public boolean isDone() {
        return false;
    }

    public void stop() {
        other.stop();
    }
}
