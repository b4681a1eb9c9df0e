/*
 * Loads the renzgamebg and dongwus sprite-frame sets, then adds an AnimalScene as a child. On exit
 * it undoes that loading by dropping both frame sets and their textures.
 */
package com.dravefen.game.geniubaby.scene.puzzle;

import com.dravefen.game.geniubaby.scene.BaseLayer;
import com.dravefen.game.geniubaby.scene.level.AnimalScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

//preloading resources two scene
public class PreloadSceneTwo extends BaseLayer {

	public PreloadSceneTwo() {
		loadSpriteFrames();
			
		// Created only after loadSpriteFrames has run, so both frame sets are in the cache first.
		addChild(new AnimalScene());
		
	}
	
	private void loadSpriteFrames() {
		
		//load sprite frames
		frameCache.addSpriteFrames("renzgamebg.plist");
		frameCache.addSpriteFrames("dongwus.plist");
	}
	
    @Override
    public void onExit(){
		super.onExit();
		
		//release sprite frames and textures
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("renzgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("renzgamebg.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("dongwus.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("dongwus.png");
	}
	

}
