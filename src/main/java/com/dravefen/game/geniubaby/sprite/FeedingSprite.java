/*
 * Animated sprite with three named frame loops, feeding, listening and speaking, built from the
 * shared sprite frame cache when it is constructed. The constructor places the sprite and
 * registers the animations but starts none of them; a caller picks one with changeAni, which stops
 * whatever is running and loops the chosen one forever. The frame names used here must already be
 * in the cache before construction.
 */
package com.dravefen.game.geniubaby.sprite;

import java.util.ArrayList;

import com.dravefen.game.geniubaby.util.LayoutHelper;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class FeedingSprite extends SpriteBase {
    private ArrayList frames;
    public static String Ani_feeding = "feeding", Ani_listening = "listening", Ani_speaking = "speaking";
    
    /**
     * Seconds per frame. It is read when the animations are built, so changing it later affects
     * only sprites created afterwards. At 0.2 s per frame, the 6-, 2- and 12-frame loops last 1.2,
     * 0.4 and 2.4 s per cycle.
     */
    public static float Ani_dt = 0.2f;

    public FeedingSprite() {
        super("feeding_000.png");
        setStartPosition();
        loadAnimations();
    }

    private void playAnimation(String animationName) {
        CCRepeatForever action = CCRepeatForever.action(CCAnimate
                .action(animationByName(animationName)));
        runAction(action);
    }

    private void addFrameAnimation(String anitag, ArrayList frames, float dt) {
        CCAnimation animation = CCAnimation.animation(anitag, dt,
                frames);
        addAnimation(animation);
    }

    private void setStartPosition() {
        setPosition(LayoutHelper.xzhengPoint(410, 350));
    }

    private void loadAnimations() {
        CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

        frames = new ArrayList();
        for (int i = 0; i < 6; i++) {
            // %03d pads the index to three digits, so i = 5 gives feeding_005.png.
            CCSpriteFrame spriteFrame = frameCache.getSpriteFrame(String.format(
                    "feeding_%03d.png", i));
            frames.add(spriteFrame);
        }

        addFrameAnimation(Ani_feeding, frames, Ani_dt);

        frames.clear();

        for (int i = 0; i < 2; i++) {
            CCSpriteFrame spriteFrame = frameCache.getSpriteFrame(String.format(
                    "listen_%03d.png", i));
            frames.add(spriteFrame);
        }

        addFrameAnimation(Ani_listening, frames, Ani_dt);

        frames.clear();

        for (int i = 0; i < 12; i++) {
            CCSpriteFrame spriteFrame = frameCache.getSpriteFrame(String.format(
                    "speak_%03d.png", i));
            frames.add(spriteFrame);
        }

        addFrameAnimation(Ani_speaking, frames, Ani_dt);

        frames.clear();

    }
    
    /**
     * tomode should be one of Ani_feeding, Ani_listening or Ani_speaking. Stopping first keeps the
     * old loop from running alongside the new one, but it also cancels any other action running on
     * this sprite.
     */
    public void changeAni(String tomode) {
        stopAllActions();
        playAnimation(tomode);
    }

}
