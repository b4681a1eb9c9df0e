/*
 * Sprite that shows its own frame and can flip to the memory_wenhao.png frame through a two-frame
 * animation. It tracks whether it is hidden with the shown flag and carries an integer tag for the
 * caller. beginHide plays the flip and marks the sprite hidden only when the animation ends;
 * checkClick turns a hidden sprite back to its own frame.
 */
package com.dravefen.game.geniubaby.sprite;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class SuanziSprite extends SpriteBase {

	private int suanziTag;
	private boolean shown;
	private final String animName = "ani"; 
	
	public SuanziSprite(String spriteFrameName) {
		super(spriteFrameName);
		resetState();
		buildAnimation(spriteFrameName);
	}


	private void buildAnimation(String spriteFrameName) {
		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
		ArrayList frames = new ArrayList();

		CCSpriteFrame spriteFrame = frameCache.getSpriteFrame(spriteFrameName);
		CCSpriteFrame spriteFrame2 = frameCache.getSpriteFrame("memory_wenhao.png");

		frames.add(spriteFrame);
		frames.add(spriteFrame2);

		// Each frame holds for 1.0 s, so the flip takes 2 s.
		CCAnimation animation = CCAnimation.animation(animName, 1.0f, frames);
		addAnimation(animation);

	}



	private void resetState() {
		this.suanziTag = 0;
		this.shown = true;
	}
	

	public void beginHide(){
		// Passing false keeps the last frame on screen instead of restoring the first. ccsToHide
		// is then called by name, so it must stay public.
		runAction(CCSequence.actions(CCAnimate.action(
				animationByName(animName),false), CCCallFunc.action(this,
				"ccsToHide")));
		
	}
	
	public void ccsToHide(){
		shown = false;
	}
	
	
	public void checkClick(){
		// Only hidden sprites react. While the flip is still playing, shown is true, so a click
		// does nothing.
		if(shown == false){
			shown = true;
			this.setDisplayFrame(animName, 0);
		}
	}


	public int getSuanzitag() {
		return suanziTag;
	}
	
	public boolean isShow() {
		return shown;
	}
	
	public void setShow(boolean shown) {
		this.shown = shown;
	}
	
	public void setSuanzitag(int suanzitag) {
		this.suanziTag = suanzitag;
	}

}
