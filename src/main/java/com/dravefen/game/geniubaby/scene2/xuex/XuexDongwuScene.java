/*
 * Builds a scene that registers the xuexgamebg and dongwus frame sheets, then hosts a
 * GameBackgroundLayer; instances come only from scene(). Each exit removes both plists and
 * releases both textures without any check on the next scene.
 */
package com.dravefen.game.geniubaby.scene2.xuex;

import com.dravefen.game.geniubaby.minigame.GameBackgroundLayer;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 动物
public class XuexDongwuScene extends BaseScene {

	private XuexDongwuScene() {
		loadFrames();
		this.addChild(new GameBackgroundLayer());
	}

	private void loadFrames() {
		XuexDongwuScene.addSpriteFrames("xuexgamebg.plist");
		XuexDongwuScene.addSpriteFrames("dongwus.plist");
	}

	public static XuexDongwuScene scene() {
		return new XuexDongwuScene();
	}

	@Override
	public void onExit() {
		// Children exit through super.onExit() before their frames are removed.
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("xuexgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("xuexgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("dongwus.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("dongwus.png");
	}
}
