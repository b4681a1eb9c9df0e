/*
 * Builds the baby speaking scene: loads two sprite sheets into the shared frame cache, then adds a
 * BabyStatusLayer; onExit drops those frames and textures again.
 */
package com.dravefen.game.geniubaby.scene2;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

import com.dravefen.game.geniubaby.scene.BabyStatusLayer;

public class BabySpeakScene extends BaseScene {

	
	private BabySpeakScene() {
		// Sheets are added before the layer is built, so frame lookups in its constructor find
		// them.
		loadFrames();
		BabyStatusLayer babyStatusLayer = new BabyStatusLayer();
		addChild(babyStatusLayer);
	}

	private void loadFrames(){
		spriteFrameCache.addSpriteFrames("babyspeakbg.plist");
		spriteFrameCache.addSpriteFrames("speakbabys.plist");
	}
	
	public static BabySpeakScene scene() {
		return new BabySpeakScene();
	}

	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("babyspeakbg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("babyspeakbg.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("speakbabys.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("speakbabys.png");
	}

	
}
