/*
 * Builds the main menu scene: starts looping menu music, loads its two sprite sheets and adds a
 * HomeLayer, then on exit removes the sheets' frames and textures.
 */
package com.dravefen.game.geniubaby.scene2;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.HomeLayer;

public class MainMenuScene extends BaseScene {

	private MainMenuScene() {
		playMenuMusic();
		loadFrames();
		HomeLayer homeLayer = new HomeLayer();
		addChild(homeLayer);
	}

	private void playMenuMusic() {
		// Goes through SoundManager.playSound, so nothing starts when the SOUND setting is off.
		SoundManager.sharedSoundManager().playSound(SoundManager.MenuBg, true);
	}

	private void loadFrames(){
		spriteFrameCache.addSpriteFrames("mainbg.plist");
		spriteFrameCache.addSpriteFrames("mainbuttons.plist");
	}
	
	public static MainMenuScene scene() {
		return new MainMenuScene();
	}

	@Override
	public void onExit() {
		// The parent's onExit runs first, then each plist's frames are removed before its matching
		// texture is released.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("mainbg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("mainbg.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("mainbuttons.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("mainbuttons.png");
	}

	
}
