/*
 * Walks the menu tree the way a user does, with taps on menu buttons, the on-screen back button at
 * (730, 450) and the Back key. Each step checks the scene id, the running scene class, and that
 * entering a scene loads its sprite frames while leaving one unloads them. It also checks
 * SceneManager.backTo against its parent table, and that the ad strip logs its events and hides
 * only in the fruit-link scene.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.scene2.BabySpeakScene;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;
import com.dravefen.game.geniubaby.scene2.RenzMenuScene;
import com.dravefen.game.geniubaby.scene2.XuexiMenuScene;
import com.dravefen.game.geniubaby.scene2.link.LianlianScene;
import com.dravefen.game.geniubaby.scene2.renz.RenzDongwuScene;
import com.dravefen.game.geniubaby.scene2.renz.RenzQinrenScene;
import com.dravefen.game.geniubaby.scene2.renz.RenzQiqiuScene;
import com.dravefen.game.geniubaby.scene2.xuex.XuexShuziScene;
import com.dravefen.game.geniubaby.scene2.xuex.XuexSuansuScene;
import com.kyview.AdViewLayout;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NavigationTest extends GameTestCase {

    @Test
    public void menuButtonsOpenTheirScenesAndBackReturnsToTheParent() throws Exception {
        launch();
        // Arguments are the tap point (screen y from the top), the expected scene id and class,
        // and a frame that scene must have loaded.
        go(530, 362, 1, RenzMenuScene.class, "iuqiujipo.png");
        // Entering a child scene unloads the parent menu's frames.
        assertNull(frame("buttonmain_renzhi_1.png"));
        go(326, 215, 4, RenzDongwuScene.class, "niao.png");
        assertNull(frame("iuqiujipo.png"));
        // The first argument chooses the Back key (true) or the on-screen button (false). The last
        // is a frame of the scene just left, which must be gone.
        back(false, 1, RenzMenuScene.class, "niao.png");
        go(580, 182, 6, RenzQiqiuScene.class, "qiqiu_1.png");
        back(true, 1, RenzMenuScene.class, "qiqiu_1.png");
        go(500, 303, 11, LianlianScene.class, "fruit_01.png");
        back(false, 1, RenzMenuScene.class, "fruit_01.png");
        back(true, 0, MainMenuScene.class, "iuqiujipo.png");
        go(360, 240, 2, XuexiMenuScene.class, "jiyiheiban.png");
        go(250, 232, 5, RenzQinrenScene.class, "baba.png");
        back(false, 2, XuexiMenuScene.class, "baba.png");
        go(492, 417, 7, XuexShuziScene.class, "memory_0.png");
        back(true, 2, XuexiMenuScene.class, "memory_0.png");
        go(427, 306, 8, XuexSuansuScene.class, "ans_1.png");
        back(false, 2, XuexiMenuScene.class, "ans_1.png");
        go(620, 222, 13, BabySpeakScene.class, "feeding_000.png");
        back(true, 2, XuexiMenuScene.class, "feeding_000.png");
        back(false, 0, MainMenuScene.class, "jiyiheiban.png");
    }

    @Test
    public void backToFollowsItsTableAndRefusesScenesWithoutParent() throws Exception {
        launch();
        // Pairs of (scene, parent). backTo returns true, moves to the parent and records the old
        // scene in SCENE_PRE. For example, 14 goes back to 1.
        int[] table = { 1, 0, 2, 0, 3, 0, 4, 1, 6, 1, 11, 1, 14, 1, 5, 2, 7, 2, 8, 2, 13, 2 };
        for (int i = 0; i < table.length; i += 2) {
            SceneManager.SCENE_CURRENT = table[i];
            assertTrue(SceneManager.sharedSceneManager().backTo());
            assertEquals(table[i + 1], SceneManager.SCENE_CURRENT);
            assertEquals(table[i], SceneManager.SCENE_PRE);
            idle(50);
        }
        Object scene = CCDirector.sharedDirector().getRunningScene();
        // These ids have no parent: backTo returns false, leaves both ids unchanged and does not
        // replace the running scene.
        int[] none = { 0, 9, 10, 12, 99 };
        for (int i = 0; i < none.length; i++) {
            SceneManager.SCENE_CURRENT = none[i];
            SceneManager.SCENE_PRE = 5;
            assertFalse(SceneManager.sharedSceneManager().backTo());
            assertEquals(none[i], SceneManager.SCENE_CURRENT);
            assertEquals(5, SceneManager.SCENE_PRE);
            idle(50);
            assertSame(scene, CCDirector.sharedDirector().getRunningScene());
        }
    }

    @Test
    public void adStripShowsLogsClicksAndHidesInFruitLink() throws Exception {
        launch();
        View ad = activity.adContainer.getChildAt(0);
        assertTrue(ad instanceof AdViewLayout);
        // The ad strip is a sibling of the GL view in the same root layout.
        assertSame(glView().getParent(), activity.adContainer.getParent());
        // The ad view logs display and click events under the tag "adview", and the click only
        // appears after performClick.
        assertTrue(logged("onDisplayAd"));
        assertFalse(logged("onClickAd"));
        ad.performClick();
        assertTrue(logged("onClickAd"));
        SceneManager.sharedSceneManager().replaceTo(11);
        idle(50);
        // Entering scene 11 hides the strip, and returning to scene 1 shows it again.
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        SceneManager.sharedSceneManager().replaceTo(1);
        idle(50);
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    }

    private void go(float x, float y, int id, Class scene, String frame) {
        tapAndSettle(x, y);
        assertEquals(id, SceneManager.SCENE_CURRENT);
        assertSame(scene, CCDirector.sharedDirector().getRunningScene().getClass());
        assertNotNull(frame(frame));
    }

    private void back(boolean key, int id, Class scene, String leftFrame) {
        if (key) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // The Back key gets 50 ms, about three frames, for the scene swap to land, the same as
            // tapAndSettle gives a tap.
            idle(50);
        } else {
            tapAndSettle(730, 450);
        }
        assertEquals(id, SceneManager.SCENE_CURRENT);
        assertSame(scene, CCDirector.sharedDirector().getRunningScene().getClass());
        assertNull(frame(leftFrame));
    }

    private static Object frame(String name) {
        return CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name);
    }

    private static boolean logged(String message) {
        // Scans every message logged under the tag "adview" for an exact match.
        for (Object item : ShadowLog.getLogsForTag("adview")) {
            if (message.equals(((ShadowLog.LogItem) item).msg)) {
                return true;
            }
        }
        return false;
    }
}
