package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for cocos2d-android's CCDirector: the main loop runs as a main-looper Handler frame
 * every animation interval (so Robolectric's clock drives it), swaps a replaced scene on the next
 * frame, then fires the scheduled timers and steps the running actions. Nothing is rendered.
 */
public class CCDirector {
    private static CCDirector sharedDirector;

    private Activity activity;
    private Handler handler;
    private final MainLoop mainLoop = new MainLoop();
    private long intervalMillis = 16;
    private long lastFrame;
    private boolean looping;
    /**
     * The stub starts at 800 by 480 and changes only through setScreenSize, so convertToGL flips
     * against that height; cocos2d takes its window size from the GL surface.
     */
    private CGSize screenSize = new CGSize(800, 480);
    private CCScene runningScene;
    private CCScene nextScene;
    private final ArrayList timers = new ArrayList();
    private final ArrayList actions = new ArrayList();

    public static CCDirector sharedDirector() {
        if (sharedDirector == null) {
            sharedDirector = new CCDirector();
        }
        return sharedDirector;
    }

    public void attachInView(CCGLSurfaceView view) {
        activity = (Activity) view.getContext();
        handler = new Handler(Looper.getMainLooper());
        startLoop();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setScreenSize(float width, float height) {
        screenSize = new CGSize(width, height);
    }

    public void setAnimationInterval(double seconds) {
        intervalMillis = Math.max(1, (long) (seconds * 1000));
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
    }

    public void replaceScene(CCScene scene) {
        nextScene = scene;
    }

    public void pause() {
        looping = false;
        if (handler != null) {
            handler.removeCallbacks(mainLoop);
        }
    }

    public void resume() {
        if (!looping && handler != null) {
            startLoop();
        }
    }

    /**
     * The shared texture and sprite frame caches keep their entries after end in this stub,
     * whereas cocos2d's end also purges those caches.
     */
    public void end() {
        pause();
        if (runningScene != null) {
            runningScene.onExit();
        }
        runningScene = null;
        nextScene = null;
        timers.clear();
        actions.clear();
    }

    /** Touch points have their origin at the top left; GL's is at the bottom left. */
    public CGPoint convertToGL(CGPoint p) {
        return CGPoint.ccp(p.x, screenSize.height - p.y);
    }

    private void startLoop() {
        looping = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(mainLoop, intervalMillis);
    }

    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000.0f;
        lastFrame = now;
        if (nextScene != null) {
            CCScene scene = nextScene;
            nextScene = null;
            if (runningScene != null) {
                runningScene.onExit();
            }
            runningScene = scene;
            scene.onEnter();
        }
        Object[] due = timers.toArray();
        for (int i = 0; i < due.length; i++) {
            Timer timer = (Timer) due[i];
            if (timers.contains(timer)) {
                timer.update(dt);
            }
        }
        Object[] running = actions.toArray();
        for (int i = 0; i < running.length; i++) {
            RunningAction entry = (RunningAction) running[i];
            if (actions.contains(entry)) {
                entry.action.step(dt);
                if (entry.action.isDone() && actions.remove(entry)) {
                    entry.action.stop();
                }
            }
        }
    }

    void schedule(CCNode node, String name, float interval) {
        Timer timer = findTimer(node, name);
        if (timer != null) {
            timer.interval = interval;
            return;
        }
        try {
            Method method = node.getClass().getMethod(name, float.class);
            timers.add(new Timer(node, method, interval));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("no public method " + name + "(float) in " + node.getClass().getName(), e);
        }
    }

    void unschedule(CCNode node, String name) {
        timers.remove(findTimer(node, name));
    }

    private Timer findTimer(CCNode node, String name) {
        for (int i = 0; i < timers.size(); i++) {
            Timer timer = (Timer) timers.get(i);
            if (timer.target == node && timer.method.getName().equals(name)) {
                return timer;
            }
        }
        return null;
    }

    void addAction(CCNode node, CCAction action) {
        actions.add(new RunningAction(node, action));
    }

    void removeActions(CCNode node) {
        Object[] running = actions.toArray();
        for (int i = 0; i < running.length; i++) {
            RunningAction entry = (RunningAction) running[i];
            if (entry.target == node) {
                actions.remove(entry);
                entry.action.stop();
            }
        }
    }

    /** Drops the node's timers and actions, as its onExit and cleanup do. */
    void removeAll(CCNode node) {
        removeActions(node);
        for (int i = timers.size() - 1; i >= 0; i--) {
            if (((Timer) timers.get(i)).target == node) {
                timers.remove(i);
            }
        }
    }

    /** One frame of the main loop, posted again after each run while the loop is on. */
    private class MainLoop implements Runnable {
        public void run() {
            if (!looping) {
                return;
            }
            drawScene();
            handler.postDelayed(this, intervalMillis);
        }
    }

    private static class Timer {
        final CCNode target;
        final Method method;
        float interval;
        float elapsed;

        Timer(CCNode target, Method method, float interval) {
            this.target = target;
            this.method = method;
            this.interval = interval;
        }

        void update(float dt) {
            elapsed += dt;
            if (elapsed >= interval) {
                float fired = elapsed;
                elapsed = 0;
                invoke(target, method, new Object[] { Float.valueOf(fired) });
            }
        }
    }

    private static class RunningAction {
        final CCNode target;
        final CCAction action;

        RunningAction(CCNode target, CCAction action) {
            this.target = target;
            this.action = action;
        }
    }

    /** Calls a game method found by name; its failures surface unwrapped. */
    public static Object invoke(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
