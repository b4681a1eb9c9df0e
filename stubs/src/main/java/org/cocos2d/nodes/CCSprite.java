package org.cocos2d.nodes;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for cocos2d-android's CCSprite: shows one sprite frame (taken from the frame cache by
 * name) or a whole image file (through the texture cache), and keeps its named animations. Its
 * content size is that of the frame or image. Nothing is rendered.
 */
public class CCSprite extends CCNode {
    private CCSpriteFrame displayedFrame;
    private final HashMap animations = new HashMap();

    /** With isFrame the name is a cached sprite frame's, otherwise an image file in assets. */
    public CCSprite(String name, boolean isFrame) {
        setAnchorPoint(0.5f, 0.5f);
        if (isFrame) {
            CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name);
            if (frame == null) {
                throw new IllegalArgumentException("no sprite frame named " + name + " in the cache");
            }
            setDisplayFrame(frame);
        } else {
            CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(name);
            contentSize = new CGSize(texture.getWidth(), texture.getHeight());
        }
    }

    public static CCSprite sprite(String name, boolean isFrame) {
        return new CCSprite(name, isFrame);
    }

    public static CCSprite sprite(String file) {
        return new CCSprite(file, false);
    }

    /**
     * Only the content size follows the frame here; cocos2d also switches the sprite's texture and
     * texture rect.
     */
    public void setDisplayFrame(CCSpriteFrame frame) {
        displayedFrame = frame;
        if (frame != null) {
            contentSize = new CGSize(frame.rect.size.width, frame.rect.size.height);
        }
    }

    public void setDisplayFrame(String animationName, int index) {
        setDisplayFrame((CCSpriteFrame) animationByName(animationName).getFrames().get(index));
    }

    public CCSpriteFrame displayedFrame() {
        return displayedFrame;
    }

    public void addAnimation(CCAnimation animation) {
        animations.put(animation.name(), animation);
    }

    public CCAnimation animationByName(String name) {
        return (CCAnimation) animations.get(name);
    }
}
