package org.cocos2d.nodes;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for cocos2d-android's CCNode (the engine is not served by any registry here): the node
 * tree with position, anchor, content size, scale and visibility, and the node's timers and
 * actions, which CCDirector's main loop runs. Nothing is rendered.
 */
public class CCNode {
    protected CCNode parent;
    protected ArrayList children = new ArrayList();
    protected int zOrder;
    protected CGPoint position = CGPoint.zero();
    protected CGPoint anchorPoint = CGPoint.zero();
    protected CGSize contentSize = new CGSize(0, 0);
    protected float scale = 1.0f;
    protected boolean visible = true;
    /** Layers and scenes are placed by their origin whatever their anchor. */
    protected boolean relativeAnchorPoint = true;
    protected boolean isRunning;

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        child.zOrder = z;
        child.parent = this;
        int i = 0;
        while (i < children.size() && ((CCNode) children.get(i)).zOrder <= z) {
            i++;
        }
        children.add(i, child);
        if (isRunning) {
            child.onEnter();
        }
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent == null) {
            return;
        }
        parent.children.remove(this);
        parent = null;
        if (isRunning) {
            onExit();
        }
        if (cleanup) {
            CCDirector.sharedDirector().removeAll(this);
        }
    }

    public ArrayList getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.ccp(x, y);
    }

    public CGSize getContentSize() {
        return contentSize;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The node's box in its parent's space: position less the scaled anchor offset. */
    public CGRect getBoundingBox() {
        float w = contentSize.width * scale;
        float h = contentSize.height * scale;
        CGPoint offset = anchorOffset();
        return CGRect.make(position.x - offset.x * scale, position.y - offset.y * scale, w, h);
    }

    private CGPoint anchorOffset() {
        if (!relativeAnchorPoint) {
            return CGPoint.zero();
        }
        return CGPoint.ccp(anchorPoint.x * contentSize.width, anchorPoint.y * contentSize.height);
    }

    /** Maps a point of the root's (GL) space into this node's own space. */
    public CGPoint convertToNodeSpace(CGPoint world) {
        CGPoint p = parent == null ? world : parent.convertToNodeSpace(world);
        CGPoint offset = anchorOffset();
        return CGPoint.ccp((p.x - position.x) / scale + offset.x, (p.y - position.y) / scale + offset.y);
    }

    public CCAction runAction(CCAction action) {
        action.startWithTarget(this);
        // The action steps from the next frame even when this node is not running. cocos2d adds it
        // paused until onEnter.
        CCDirector.sharedDirector().addAction(this, action);
        return action;
    }

    public void stopAllActions() {
        CCDirector.sharedDirector().removeActions(this);
    }

    /** Calls the public method name(float dt) every interval seconds while the loop runs. */
    public void schedule(String name, float interval) {
        // The timer fires from the next frame even when this node is not running. cocos2d
        // schedules it paused until onEnter.
        CCDirector.sharedDirector().schedule(this, name, interval);
    }

    public void unschedule(String name) {
        CCDirector.sharedDirector().unschedule(this, name);
    }

    public void onEnter() {
        isRunning = true;
        Object[] nodes = children.toArray();
        for (int i = 0; i < nodes.length; i++) {
            ((CCNode) nodes[i]).onEnter();
        }
    }

    /**
     * Here onExit drops the node's timers and actions for good, so a later onEnter does not bring
     * them back. cocos2d's onExit only pauses them, and cleanup removes them.
     */
    public void onExit() {
        isRunning = false;
        Object[] nodes = children.toArray();
        for (int i = 0; i < nodes.length; i++) {
            ((CCNode) nodes[i]).onExit();
        }
        CCDirector.sharedDirector().removeAll(this);
    }

    /** Nothing is drawn without GL, so the director never calls this. */
    public void draw(GL10 gl) {
    }
}
