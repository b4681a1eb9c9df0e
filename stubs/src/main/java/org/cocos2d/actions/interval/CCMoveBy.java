package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * Stand-in for cocos2d-android's CCMoveBy: moves its target by delta over the duration, from
 * wherever the target is when the action starts.
 */
public class CCMoveBy extends CCIntervalAction {
    private final CGPoint delta;
    private CGPoint start;

    protected CCMoveBy(float duration, CGPoint delta) {
        super(duration);
        this.delta = delta;
    }

    public static CCMoveBy action(float duration, CGPoint delta) {
        return new CCMoveBy(duration, delta);
    }

    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        start = node.getPosition();
    }

    protected void update(float t) {
        target.setPosition(start.x + delta.x * t, start.y + delta.y * t);
    }
}
