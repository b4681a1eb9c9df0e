package org.cocos2d.actions.interval;

import java.util.ArrayList;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/**
 * Stand-in for cocos2d-android's CCAnimate: steps a sprite through an animation's frames, each
 * for the animation's delay; when it stops it may put the sprite's first frame back.
 */
public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;
    private final boolean restoreOriginalFrame;
    private CCSpriteFrame originalFrame;

    protected CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
        super(animation.getFrames().size() * animation.getDelay());
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation, true);
    }

    public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(animation, restoreOriginalFrame);
    }

    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        originalFrame = ((CCSprite) node).displayedFrame();
    }

    protected void update(float t) {
        ArrayList frames = animation.getFrames();
        int index = Math.min((int) (t * frames.size()), frames.size() - 1);
        ((CCSprite) target).setDisplayFrame((CCSpriteFrame) frames.get(index));
    }

    /**
     * Unlike cocos2d-android's CCAnimate, this does not go on to call super.stop() after restoring
     * the frame.
     */
    public void stop() {
        if (restoreOriginalFrame) {
            ((CCSprite) target).setDisplayFrame(originalFrame);
        }
    }
}
