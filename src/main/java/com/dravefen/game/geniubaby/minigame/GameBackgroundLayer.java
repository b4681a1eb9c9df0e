/*
 * Shows the animal background scene and manages its sprite sheets. The two frame sets are loaded
 * into the inherited frame cache before the AnimalScene child is built. When the layer leaves the
 * stage, both frame sets and their textures are released from the shared caches.
 */
package com.dravefen.game.geniubaby.minigame;

import com.dravefen.game.geniubaby.scene.BaseLayer;
import com.dravefen.game.geniubaby.scene.level.AnimalScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class GameBackgroundLayer extends BaseLayer {
	public GameBackgroundLayer() {
		super();
		loadSpriteFrames();
		addChild(new AnimalScene());
	}

	@Override
	public void onExit() {
		super.onExit();

		// Undoes what loadSpriteFrames added: each plist's frames leave the shared frame cache and
		// the matching texture is released.
		CCSpriteFrameCache.sharedSpriteFrameCache()
				.removePlistFrame("renzgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame(
				"dongwus.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("dongwus.png");
	}

	private void loadSpriteFrames() {
		frameCache.addSpriteFrames("renzgamebg.plist");
		frameCache.addSpriteFrames("dongwus.plist");
	}
}
