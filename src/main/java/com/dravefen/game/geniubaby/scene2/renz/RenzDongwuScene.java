/*
 * Builds a scene that registers the renzgamebg and dongwus frame sheets, then hosts an
 * AnimalScene; the private constructor leaves scene() as the only way in. Every exit removes both
 * plists and releases their textures, whatever scene comes next.
 */
package com.dravefen.game.geniubaby.scene2.renz;

import com.dravefen.game.geniubaby.scene.level.AnimalScene;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 动物
public class RenzDongwuScene extends BaseScene {

	private RenzDongwuScene() {
		loadFrames();
		this.addChild(new AnimalScene());
	}

	private void loadFrames() {
		RenzDongwuScene.addSpriteFrames("renzgamebg.plist");
		RenzDongwuScene.addSpriteFrames("dongwus.plist");
	}

	public static RenzDongwuScene scene() {
		return new RenzDongwuScene();
	}

	@Override
	public void onExit() {
		// Calling super.onExit() first lets the children exit while their frames still exist.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("dongwus.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("dongwus.png");
	}
}
