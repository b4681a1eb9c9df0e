/*
 * A base layer that adds a back button in the bottom-right corner; tapping it calls the ccsbackTo
 * method inherited from BaseLayer.
 */
package com.dravefen.game.geniubaby.scene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;

public class BackButtonLayer extends BaseLayer {

    public BackButtonLayer() {
        addBackButton();
    }

    private void addBackButton() {
        CCMenuItem backButton = CCMenuItemSprite.item(CCSprite.sprite("back.png", true), CCSprite
                .sprite("back_1.png", true), this, "ccsbackTo");
        // Anchor (1, 0) puts the button's bottom-right corner at (780, 5), 20 px in from the right
        // of the 800-wide design screen.
        backButton.setAnchorPoint(1, 0);
        backButton.setPosition(780, 5);
        CCMenu menu = CCMenu.menu(backButton);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        // Z order 5 keeps the button above backgrounds and menus that subclasses add at the
        // default z of 0.
        addChild(menu, 5);
    }
}
