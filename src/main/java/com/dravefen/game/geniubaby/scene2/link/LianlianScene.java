/*
 * Builds a scene that registers two sprite frame sheets and then hosts a FruitLinkLayer; instances
 * come only from the static scene() factory. On exit it drops those frames and their textures,
 * except when the game is moving on to SCENE_LIANXIAN.
 */
package com.dravefen.game.geniubaby.scene2.link;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.scene.puzzle.FruitLinkLayer;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 水果连连看
public class LianlianScene extends BaseScene {

	private LianlianScene() {
		// Frames are registered before the layer is built, so any frame name lookups made while
		// building the layer find them.
		loadFrames();
		this.addChild(new FruitLinkLayer());
	}

	private void loadFrames() {
		LianlianScene.addSpriteFrames("lianlianbg.plist");
		LianlianScene.addSpriteFrames("lianlianshuiguo.plist");
	}

	public static LianlianScene scene() {
		return new LianlianScene();
	}

	@Override
	public void onExit() {
		super.onExit();
		// frames stay loaded while switching to scene 11
		if (SceneManager.SCENE_CURRENT != SceneManager.SCENE_LIANXIAN) {
			CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("lianlianbg.plist");
			CCTextureCache.sharedTextureCache().releaseTexture("lianlianbg.png");

			CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame(
					"lianlianshuiguo.plist");
			CCTextureCache.sharedTextureCache().releaseTexture("lianlianshuiguo.png");
		}
	}
}
