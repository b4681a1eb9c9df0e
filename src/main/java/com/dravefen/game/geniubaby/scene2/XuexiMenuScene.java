/*
 * Builds the Xuexi menu scene from a StudyMenuLayer over two sprite sheets; onExit removes the
 * sheets' frames and releases their textures.
 */
package com.dravefen.game.geniubaby.scene2;

import com.dravefen.game.geniubaby.scene.StudyMenuLayer;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class XuexiMenuScene extends BaseScene {


	private XuexiMenuScene() {
		loadFrames();
		StudyMenuLayer studyMenuLayer = new StudyMenuLayer();
		addChild(studyMenuLayer);
	}

	private void loadFrames(){
		spriteFrameCache.addSpriteFrames("xuexbg.plist");
		spriteFrameCache.addSpriteFrames("xuexbuttons.plist");
	}
	
	public static XuexiMenuScene scene() {
		return new XuexiMenuScene();
	}

	@Override
	public void onExit() {
		super.onExit();
		// Each texture name matches its plist name, so a sheet's frames and its texture are freed
		// as a pair.
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("xuexbg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("xuexbg.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("xuexbuttons.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("xuexbuttons.png");
	}

	
}
