package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCCallFunc: calls its target's public no-argument method, found
 * by name, once, when it is stepped.
 */
public class CCCallFunc extends CCAction {
    private final Object callTarget;
    private final String selector;
    private boolean done;

    protected CCCallFunc(Object target, String selector) {
        callTarget = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        done = false;
    }

    /**
     * Calls on the first step, unlike cocos2d-android, which calls as soon as the action starts.
     */
    public void step(float dt) {
        if (done) {
            return;
        }
        done = true;
        try {
            Method method = callTarget.getClass().getMethod(selector);
            CCDirector.invoke(callTarget, method, new Object[0]);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("no public method " + selector + "() in "
                    + callTarget.getClass().getName(), e);
        }
    }

    public boolean isDone() {
        return done;
    }
}
