/*
 * Base sprite created from a cached sprite frame name, with a bounding-box hit test and a helper
 * that positions the sprite from the top edge.
 */
package com.dravefen.game.geniubaby.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SpriteBase extends CCSprite {
	
	public SpriteBase(String spriteFrameName) {
		super(spriteFrameName, true);
	}
	
	public static SpriteBase CCSprite(String spriteFrameName) {
		return new SpriteBase(spriteFrameName);
	}
	
	public boolean checkTouch(CGPoint startPoint) {
		// The bounding box is in the parent's coordinates, so startPoint must be in that space
		// too.
		return CGRect.containsPoint(getBoundingBox(), startPoint);
	}
	
	// y is measured from the top of a 480 high screen
	public void  setPositionPs(float x,float y){
	    // For example, y = 100 becomes 380.
	    setPosition(x,480.0f-y );
		}
	
}
