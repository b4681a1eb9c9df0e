/*
 * Builds the Yule menu scene from a MainScene layer over two sprite sheets, which are loaded
 * before the layer is created and dropped again in onExit.
 */
package com.dravefen.game.geniubaby.scene2;

import com.dravefen.game.geniubaby.scene.MainScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class YuleMenuScene extends BaseScene {

	private YuleMenuScene() {
		loadFrames();
		MainScene gameMenuLayer = new MainScene();
		addChild(gameMenuLayer);
	}

	private void loadFrames(){
		spriteFrameCache.addSpriteFrames("yulbg.plist");
		spriteFrameCache.addSpriteFrames("yulbuttons.plist");
	}
	
	public static YuleMenuScene scene() {
		return new YuleMenuScene();
	}

	@Override
	public void onExit() {
		// By the time this runs, SceneManager has already built the next scene, so its sheets are
		// loaded before these are released.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("yulbg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("yulbg.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("yulbuttons.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("yulbuttons.png");
	}

	
}
