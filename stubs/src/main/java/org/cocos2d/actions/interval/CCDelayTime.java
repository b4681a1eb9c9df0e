package org.cocos2d.actions.interval;

/**
 * Stand-in for cocos2d-android's CCDelayTime: does nothing for its duration.
 */
public class CCDelayTime extends CCIntervalAction {

    protected CCDelayTime(float duration) {
        super(duration);
    }

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }

    protected void update(float t) {
    }
}
