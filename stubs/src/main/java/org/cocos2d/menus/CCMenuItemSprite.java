package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCMenuItemSprite: shows its normal image, and its selected image
 * while pressed. Its size is the normal image's.
 */
public class CCMenuItemSprite extends CCMenuItem {
    private final CCNode normalImage;
    private final CCNode selectedImage;

    protected CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
        super(target, selector);
        normalImage = normal;
        selectedImage = selected;
        normal.setAnchorPoint(0, 0);
        normal.setPosition(0, 0);
        selected.setAnchorPoint(0, 0);
        selected.setPosition(0, 0);
        selected.setVisible(false);
        addChild(normal);
        addChild(selected);
        contentSize = normal.getContentSize();
    }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, target, selector);
    }

    /**
     * This skips super.selected(), which cocos2d-android's version calls first; unselected()
     * likewise skips super.unselected().
     */
    public void selected() {
        normalImage.setVisible(false);
        selectedImage.setVisible(true);
    }

    public void unselected() {
        normalImage.setVisible(true);
        selectedImage.setVisible(false);
    }
}
