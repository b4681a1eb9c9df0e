package org.cocos2d.menus;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCMenuItem: when activated it calls its target's public method
 * selector(Object sender), found by name.
 */
public class CCMenuItem extends CCNode {
    private final Object target;
    private final String selector;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    /**
     * No enabled check here; cocos2d-android activates only an enabled item.
     */
    public void activate() {
        try {
            Method method = target.getClass().getMethod(selector, Object.class);
            CCDirector.invoke(target, method, new Object[] { this });
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("no public method " + selector + "(Object) in "
                    + target.getClass().getName(), e);
        }
    }

    public void selected() {
    }

    public void unselected() {
    }
}
