/*
 * Builds a scene that registers the renzgamebg and dongwus frame sheets and then hosts a
 * PreloadSceneOne; instances come only from scene(). Every exit removes both plists and releases
 * their textures without checking the next scene, so a following scene that uses them must
 * register them again.
 */
package com.dravefen.game.geniubaby.scene2.link;

import com.dravefen.game.geniubaby.scene.puzzle.PreloadSceneOne;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 动物
public class RenzDongwuSceneB extends BaseScene {

	private RenzDongwuSceneB() {
		loadFrames();
		this.addChild(new PreloadSceneOne());
	}

	private void loadFrames() {
		RenzDongwuSceneB.addSpriteFrames("renzgamebg.plist");
		RenzDongwuSceneB.addSpriteFrames("dongwus.plist");
	}

	public static RenzDongwuSceneB scene() {
		return new RenzDongwuSceneB();
	}

	@Override
	public void onExit() {
		// super.onExit() runs first, so child nodes finish exiting before their frames go.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("dongwus.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("dongwus.png");
	}
}
