/*
 * Builds a scene that registers the renzgamebg and qiqiu frame sheets, then hosts a
 * TouchCatchScene; only scene() creates it. Every exit removes both plists and releases their
 * textures, regardless of which scene follows.
 */
package com.dravefen.game.geniubaby.scene2.renz;

import com.dravefen.game.geniubaby.scene.level.TouchCatchScene;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 气球
public class RenzQiqiuScene extends BaseScene {

	private RenzQiqiuScene() {
		loadFrames();

		this.addChild(new TouchCatchScene());

	}

	private void loadFrames() {
		RenzQiqiuScene.addSpriteFrames("renzgamebg.plist");
		RenzQiqiuScene.addSpriteFrames("qiqiu.plist");
	}

	public static RenzQiqiuScene scene() {
		return new RenzQiqiuScene();
	}

	@Override
	public void onExit() {
		// super.onExit() runs first so that children exit while their frames are still loaded.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("qiqiu.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("qiqiu.png");
	}
}
