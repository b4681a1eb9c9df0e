/*
 * The baby-speak screen shows a background and an animated baby, and plays a sound when the baby
 * area is touched. While the screen is shown it polls the shared BabyStatusManager every 0.08 s
 * and switches the animation when the status changes. On entry it pauses the menu music and calls
 * readyRecord on the manager. On exit it stops polling and restarts the looping menu music.
 */
package com.dravefen.game.geniubaby.scene;

import android.view.MotionEvent;

import com.dravefen.game.geniubaby.manager.BabyStatus;
import com.dravefen.game.geniubaby.manager.BabyStatusManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.sprite.FeedingSprite;
import com.dravefen.game.geniubaby.sprite.SpriteBase;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class BabyStatusLayer extends BackButtonLayer {
    private FeedingSprite babyView;
    /**
     * Stays null until the first poll, so any non-null first status counts as a change.
     */
    private BabyStatus oldstatus;
    private BabyStatusManager statusManager;
    private CGRect touchArea;

    public BabyStatusLayer() {
        initBackground();
        initStatusManager();
        initBabyView();
        initTouchArea();
    }

    private void onTouchPoint(CGPoint point) {
        if (CGRect.containsPoint(touchArea, point)) {
            SoundManager.sharedSoundManager().playEffect(SoundManager.babyEnglish);
        }

    }

    private void initTouchArea() {
        // In GL coordinates with the origin at bottom-left, this covers x 350 to 490 and y 25 to
        // 175.
        touchArea = CGRect.make(350, 25, 140, 150);
    }

    private void initStatusManager() {
        statusManager = BabyStatusManager.sharedStatusManager();
    }

    private void initBabyView() {
        babyView = new FeedingSprite();
        addChild(babyView);
    }

    private void updateBabyAnimation() {
        BabyStatus newstatus = statusManager.getBabystatus();
        // Only a change of status touches the animation, so the 0.08 s poll does not restart it on
        // every tick.
        if (newstatus != oldstatus) {
            switch (newstatus) {
                case feeding:
                    babyView.changeAni(FeedingSprite.Ani_feeding);
                    // Entering feeding also calls readyRecord again.
                    statusManager.readyRecord();
                    break;
                case listening:
                    babyView.changeAni(FeedingSprite.Ani_listening);
                    break;
                case speaking:
                    babyView.changeAni(FeedingSprite.Ani_speaking);
                    break;
            }
            oldstatus = newstatus;
        }

    }

    private void initBackground() {
        SpriteBase background = createSprite("babyspeakbg.jpg", 0, 0);
        background.setPosition(0, 0);
        addChild(background);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Touch coordinates are in view space with y pointing down; convertToGL flips them to
        // match touchArea.
        CGPoint location = CGPoint.ccp(event.getX(), event.getY());
        onTouchPoint(CCDirector.sharedDirector().convertToGL(location));
        return true;
    }
    public void ccsCheckStatus(float dt) {
        updateBabyAnimation();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        SoundManager.sharedSoundManager().pauseSound();
        setIsTouchEnabled(true);
        // The scheduler finds the public method ccsCheckStatus by this name, so the two must stay
        // in step.
        this.schedule("ccsCheckStatus", 0.08f);
        statusManager.readyRecord();
    }

    @Override
    public void onExit() {
        super.onExit();
        unschedule("ccsCheckStatus");
        SoundManager.sharedSoundManager().playSound(SoundManager.MenuBg,true);
    }

}
