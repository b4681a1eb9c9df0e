/*
 * Flips a y from the top of the 480-high design into GL space, so xzhengPoint(100, 30) gives (100,
 * 450).
 */
package com.dravefen.game.geniubaby.util;

import org.cocos2d.types.CGPoint;

/**
 * Turns positions measured from the top-left of the 800x480 design into GL points, whose y is
 * measured from the bottom, as SpriteBase.setPositionPs does.
 */
public class LayoutHelper {

	public static CGPoint xzhengPoint(float x, float y) {
		return CGPoint.ccp(x, 480.0f - y);
	}
}
