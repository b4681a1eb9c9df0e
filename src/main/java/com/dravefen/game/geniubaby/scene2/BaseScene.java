package com.dravefen.game.geniubaby.scene2;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSpriteFrameCache;

/**
 * base scene holding the shared sprite frame cache
 */
public class BaseScene extends CCScene {

	/**
	 * The process-wide cache. Subclasses add frames here and must release them in onExit.
	 */
	protected CCSpriteFrameCache spriteFrameCache;	
	
	public BaseScene(){
		spriteFrameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
	}

	/**
	 * Adds a sheet's frames to the shared cache, for the scenes that load their frames through
	 * their own class.
	 */
	public static void addSpriteFrames(String plist) {
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(plist);
	}

}
