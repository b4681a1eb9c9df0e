/*
 * Sprite that starts hidden. On showBegin it appears at a given point and drifts 900 units up over
 * 3.5 seconds, then hides itself. A click hides it at once. The shown flag records whether it is
 * currently out, alongside its visibility.
 */
package com.dravefen.game.geniubaby.sprite;

import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class FlyingSprite extends SpriteBase {

    private CCMoveBy moveAction;
	private boolean shown;
	
	public FlyingSprite(String spriteFrameName) {
		super(spriteFrameName);
        initMoveAction();
		hide();
	}
    private void initMoveAction(){
        moveAction = CCMoveBy
                .action(3.5f, CGPoint.ccp(0, 900));
    }
	private void hide() {
		this.setVisible(false);
		this.shown = false;
	}
	
	public void beClicked() {
		// Stopping actions also cancels the pending ccsmoveOver callback.
		stopAllActions();
		hide();
	}
	 
	public void ccsmoveOver(){
		hide();
	}

	public boolean isShow() {
		return shown;
	}
	
	public void setShow(boolean shown) {
		this.shown = shown;
	}

	public void showBegin(float posx, float posy) {
		setPosition(posx, posy );
		shown = true;
		this.setVisible(true);
		// CCCallFunc looks up ccsmoveOver by name, so that method must stay public and keep its
		// name.
		runAction(CCSequence.actions(this.moveAction, CCCallFunc.action(this,"ccsmoveOver")));
	}
	
}
