/*
 * Builds the Renz menu scene from a PlayMenuLayer over two sprite sheets, and releases those
 * sheets' frames and textures when the scene exits.
 */
package com.dravefen.game.geniubaby.scene2;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

import com.dravefen.game.geniubaby.scene.PlayMenuLayer;

public class RenzMenuScene extends BaseScene {

	private RenzMenuScene() {
		loadFrames();
		PlayMenuLayer playMenuLayer = new PlayMenuLayer();
		addChild(playMenuLayer);
	}

	private void loadFrames(){
		spriteFrameCache.addSpriteFrames("renzbg.plist");
		spriteFrameCache.addSpriteFrames("renzbuttons.plist");
	}
	
	/**
	 * The constructor is private, so this factory, used by SceneManager, is the only way to build
	 * the scene; each call builds a new one.
	 */
	public static RenzMenuScene scene() {
		return new RenzMenuScene();
	}

	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzbg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzbg.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzbuttons.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzbuttons.png");
	}

	
}
