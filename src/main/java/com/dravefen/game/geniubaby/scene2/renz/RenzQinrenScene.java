/*
 * Builds a scene that registers the renzgamebg and qinren frame sheets, then hosts a FamilyScene,
 * and is created only through scene(). On every exit it removes both plists and releases both
 * textures, so a later scene that shares renzgamebg has to register it again.
 */
package com.dravefen.game.geniubaby.scene2.renz;

import com.dravefen.game.geniubaby.scene.level.FamilyScene;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 亲人
public class RenzQinrenScene extends BaseScene {

	private RenzQinrenScene() {
		loadFrames();
        this.addChild(new FamilyScene());
	}

    private void loadFrames() {
        RenzQinrenScene.addSpriteFrames("renzgamebg.plist");
        RenzQinrenScene.addSpriteFrames("qinren.plist");
    }

	public static RenzQinrenScene scene() {
		return new RenzQinrenScene();
	}

    @Override
    public void onExit() {
        // Children exit through super.onExit() before their frames are dropped.
        super.onExit();
        CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzgamebg.plist");
        CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");

        CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("qinren.plist");
        CCTextureCache.sharedTextureCache().releaseTexture("qinren.png");
    }
}
