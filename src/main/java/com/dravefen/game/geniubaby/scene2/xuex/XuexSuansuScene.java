/*
 * Builds a scene that registers the xuexgamebg and suansuqiqiu frame sheets, then hosts a
 * MathQuizLayer; only scene() creates it. Every exit removes both plists and releases both
 * textures unconditionally, so a following scene that uses xuexgamebg must register it again.
 */
package com.dravefen.game.geniubaby.scene2.xuex;

import com.dravefen.game.geniubaby.minigame.MathQuizLayer;
import com.dravefen.game.geniubaby.scene2.BaseScene;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

// 算术
public class XuexSuansuScene extends BaseScene {

	private XuexSuansuScene() {
		loadFrames();
		this.addChild(new MathQuizLayer());
	}

	private void loadFrames() {
		XuexSuansuScene.addSpriteFrames("xuexgamebg.plist");
		XuexSuansuScene.addSpriteFrames("suansuqiqiu.plist");
	}

	public static XuexSuansuScene scene() {
		return new XuexSuansuScene();
	}

	@Override
	public void onExit() {
		// super.onExit() lets the children exit before their frames are removed.
		super.onExit();
		
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("xuexgamebg.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("xuexgamebg.png");

		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("suansuqiqiu.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("suansuqiqiu.png");
	}
}
