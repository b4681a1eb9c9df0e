package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * Stand-in for cocos2d-android's CCMenu: a touch-enabled layer of items. A touch that goes down
 * on a visible item selects it; lifting it on the same item activates it.
 */
public class CCMenu extends CCLayer {
    private CCMenuItem selectedItem;

    /**
     * No position is set, unlike cocos2d-android, where a new menu starts centred on the window.
     */
    protected CCMenu(CCMenuItem[] items) {
        setIsTouchEnabled(true);
        for (int i = 0; i < items.length; i++) {
            addChild(items[i]);
        }
    }

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        selectedItem = itemForTouch(event);
        if (selectedItem != null) {
            selectedItem.selected();
        }
        return selectedItem != null;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItem item = selectedItem;
        selectedItem = null;
        if (item == null) {
            return false;
        }
        item.unselected();
        if (itemForTouch(event) == item) {
            item.activate();
        }
        return true;
    }

    private CCMenuItem itemForTouch(MotionEvent event) {
        for (CCNode node = this; node != null; node = node.getParent()) {
            if (!node.getVisible()) {
                return null;
            }
        }
        CGPoint point = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(
                CGPoint.ccp(event.getX(), event.getY())));
        for (int i = children.size() - 1; i >= 0; i--) {
            CCMenuItem item = (CCMenuItem) children.get(i);
            if (item.getVisible() && item.getBoundingBox().contains(point.x, point.y)) {
                return item;
            }
        }
        return null;
    }
}
