package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCSequence: runs its actions one after another; an action that
 * follows a finished one starts in the same frame.
 */
public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int current;

    protected CCSequence(CCAction[] actions) {
        this.actions = actions;
    }

    public static CCSequence actions(CCAction first, CCAction... rest) {
        CCAction[] all = new CCAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        current = 0;
        actions[0].startWithTarget(node);
    }

    public void step(float dt) {
        while (current < actions.length) {
            actions[current].step(dt);
            if (!actions[current].isDone()) {
                return;
            }
            actions[current].stop();
            // Leftover time is dropped, unlike cocos2d-android, whose sequence passes it on to the
            // next action.
            dt = 0;
            current++;
            if (current < actions.length) {
                actions[current].startWithTarget(target);
            }
        }
    }

    public boolean isDone() {
        return current >= actions.length;
    }

    public void stop() {
        if (current < actions.length) {
            actions[current].stop();
        }
    }
}
