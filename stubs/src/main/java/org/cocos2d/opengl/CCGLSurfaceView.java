package org.cocos2d.opengl;

import java.util.ArrayList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCGLSurfaceView: the view the game fills the window with. It
 * renders nothing; it hands each touch to the touch-enabled layers of the running scene, the
 * DOWN to ccTouchesBegan and the UP to ccTouchesEnded.
 */
public class CCGLSurfaceView extends SurfaceView {

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null) {
            return true;
        }
        ArrayList layers = new ArrayList();
        collectTouchLayers(scene, layers);
        for (int i = 0; i < layers.size(); i++) {
            CCLayer layer = (CCLayer) layers.get(i);
            // Moves, cancels and extra pointers reach no layer here, and layers are called in tree
            // order. cocos2d's touch dispatcher also sends moves and cancels, ordered by priority.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                layer.ccTouchesBegan(event);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                layer.ccTouchesEnded(event);
            }
        }
        return true;
    }

    private void collectTouchLayers(CCNode node, ArrayList layers) {
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
            layers.add(node);
        }
        ArrayList children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            collectTouchLayers((CCNode) children.get(i), layers);
        }
    }
}
