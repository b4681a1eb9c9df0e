/*
 * Base for the game's Robolectric tests. freshProcess runs before each test, and may also be
 * called again inside a test to mimic a restart; launch then builds and resumes the activity. Time
 * moves only when a test calls idle, which runs the main looper's due tasks, including the
 * director's frame loop. The tap, layer, sound and reflection helpers read the state that those
 * frames leave behind.
 */
package com.dravefen.game.geniubaby;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dravefen.game.geniubaby.manager.BabyStatusManager;
import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SettingsManager;
import com.dravefen.game.geniubaby.manager.SoundManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Launches the game the way a user does: a fresh process (the app's singletons dropped), then
 * GeniusBabyActivity, driven by touches on the GL view, the Back key and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    protected ActivityController controller;
    protected GeniusBabyActivity activity;

    @Before
    public void freshProcess() throws Exception {
        // Any static field whose type is its own class counts as a cached instance. Clearing it
        // makes the next shared accessor build a new one, instead of reusing state from an earlier
        // test.
        Class[] singletons = { SceneManager.class, SoundManager.class, SettingsManager.class,
                BabyStatusManager.class, CCDirector.class, CCSpriteFrameCache.class,
                CCTextureCache.class, SoundEngine.class };
        for (int i = 0; i < singletons.length; i++) {
            for (Field field : singletons[i].getDeclaredFields()) {
                if (field.getType() == singletons[i]) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These scene ids are plain static ints, not singleton fields, so they must be reset by
        // hand.
        SceneManager.SCENE_CURRENT = 0;
        SceneManager.SCENE_PRE = 0;
        ShadowMediaPlayer.setMediaInfoProvider(new HourLongMedia());
    }

    protected void launch() {
        // setup() takes the activity through create, start and resume, the same order a real
        // launch uses.
        controller = Robolectric.buildActivity(GeniusBabyActivity.class).setup();
        activity = (GeniusBabyActivity) controller.get();
        // Lets the first frames run so the first scene is already running when a test looks.
        idle(50);
    }

    protected static void idle(long millis) {
        // Runs every looper task due within the given span, advancing the shadow clock. Nothing
        // scheduled runs between calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected View glView() {
        // The content view's first child is the activity's root layout, and its first child is the
        // GL view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(0);
    }

    /** A finger down and up at a point of the 800x480 screen, y from the top. */
    protected void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time. The up event is stamped 50 ms later, but both are
        // dispatched at once, so no frame runs between them.
        glView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        glView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps and lets the next frame swap in any scene the tap asked for. */
    protected void tapAndSettle(float x, float y) {
        tap(x, y);
        idle(50);
    }

    protected static CCNode layer() {
        // Each scene's first child is the game layer that holds the state the tests read.
        return (CCNode) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    protected static boolean effectPlayed(int resId) throws Exception {
        // The shadow SoundPool records every resource played until forgetEffects clears it.
        return shadowOf(soundPool()).wasResourcePlayed(resId);
    }

    protected static void forgetEffects() throws Exception {
        shadowOf(soundPool()).clearPlayed();
    }

    private static SoundPool soundPool() throws Exception {
        return (SoundPool) get(SoundEngine.sharedEngine(), "soundPool");
    }

    /** Reads a private field of the game or the engine. */
    protected static Object get(Object owner, String name) throws Exception {
        // Walks from the concrete class up to Object, so fields declared in a base class are found
        // too. It throws only if no class in the chain declares the name.
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** An hour long: ShadowMediaPlayer doubles its pending events each time a looping track ends. */
    private static class HourLongMedia implements ShadowMediaPlayer.MediaInfoProvider {
        public ShadowMediaPlayer.MediaInfo get(DataSource source) {
            // Every media source reports 3,600,000 ms, so no looping track reaches its end during
            // a test.
            return new ShadowMediaPlayer.MediaInfo(3600000, 0);
        }
    }
}
