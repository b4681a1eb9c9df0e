/*
 * A common base for the game's layers: it gives them the shared sprite frame cache, a sprite
 * factory that sets the anchor point, and the back action that menu items call by name.
 */
package com.dravefen.game.geniubaby.scene;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.sprite.SpriteBase;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class BaseLayer extends CCLayer {

    protected CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

    /**
     * x and y set the anchor, not the position; callers pass (0, 0) and then place the sprite at
     * the origin.
     */
    protected SpriteBase createSprite(String name, float x, float y) {
        SpriteBase sprite = SpriteBase.CCSprite(name);
        sprite.setAnchorPoint(x, y);
        return sprite;
    }

    /**
     * Public with an Object parameter so that menu items can call it by the name ccsbackTo.
     */
    public void ccsbackTo(Object sender) {
        SceneManager.sharedSceneManager().backTo();
    }


}
