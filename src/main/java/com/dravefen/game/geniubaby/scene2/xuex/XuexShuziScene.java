/*
 * Builds a scene that registers the xuexgamebg and xuexshuzi frame sheets, then hosts a
 * MemoryGameLayer, and is created only through scene(). On exit it drops both frame sheets and
 * textures unless the next scene is SCENE_JIYI, which keeps them loaded for that scene.
 */
package com.dravefen.game.geniubaby.scene2.xuex;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.minigame.MemoryGameLayer;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 数字
public class XuexShuziScene extends BaseScene {

	private int index;

	private XuexShuziScene() {
		resetIndex();
		// Frames go in before the layer is constructed, so any lookups the layer makes during
		// construction succeed.
		loadFrames();
		this.addChild(new MemoryGameLayer());
	}

	private void resetIndex() {
		this.index = 0;
	}

	private void loadFrames() {
		XuexShuziScene.addSpriteFrames("xuexgamebg.plist");
		XuexShuziScene.addSpriteFrames("xuexshuzi.plist");
	}

	public static XuexShuziScene scene() {
		return new XuexShuziScene();
	}

	@Override
	public void onExit() {
		super.onExit();
		// frames stay loaded while switching to scene 7
		if (SceneManager.SCENE_CURRENT != SceneManager.SCENE_JIYI) {
			CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("xuexgamebg.plist");
			CCTextureCache.sharedTextureCache().releaseTexture("xuexgamebg.png");

			CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("xuexshuzi.plist");
			CCTextureCache.sharedTextureCache().releaseTexture("xuexshuzi.png");
		}
	}
}
