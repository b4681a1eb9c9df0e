/*
 * Registers the same renzgamebg and dongwus sheets as RenzDongwuSceneB, but hosts a
 * PreloadSceneTwo; only scene() creates it. Each exit unconditionally removes both frame plists
 * and releases both textures, so anything shown afterwards that needs them must register them
 * again.
 */
package com.dravefen.game.geniubaby.scene2.link;

import com.dravefen.game.geniubaby.scene.puzzle.PreloadSceneTwo;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 动物
public class RenzDongwuSceneC extends BaseScene {

	private RenzDongwuSceneC() {
		loadFrames();
		this.addChild(new PreloadSceneTwo());
	}

	private void loadFrames() {
		RenzDongwuSceneC.addSpriteFrames("renzgamebg.plist");
		RenzDongwuSceneC.addSpriteFrames("dongwus.plist");
	}

	public static RenzDongwuSceneC scene() {
		return new RenzDongwuSceneC();
	}

	@Override
	public void onExit() {
		// Child nodes exit through super.onExit() before their frames are removed.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("dongwus.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("dongwus.png");
	}
}
