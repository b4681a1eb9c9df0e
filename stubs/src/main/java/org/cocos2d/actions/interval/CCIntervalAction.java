package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCIntervalAction: an action that lasts duration seconds and is
 * updated with the fraction of it that has passed.
 */
public abstract class CCIntervalAction extends CCAction {
    protected final float duration;
    private float elapsed;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        elapsed = 0;
    }

    public void step(float dt) {
        // The first step's dt counts here, unlike cocos2d-android, whose first step keeps elapsed
        // at 0.
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    protected abstract void update(float t);
}
