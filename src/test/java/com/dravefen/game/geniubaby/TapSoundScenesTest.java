/*
 * Drives the game in Robolectric by tapping screen points and checks which sound effects play and
 * which scenes run. Scenes are opened by number through the shared SceneManager, and idle lets the
 * game run after each switch so taps land on the new scene. tapEach checks each tapped item's
 * sound against every item in its table. The Yule menu test follows each button to its scene,
 * checks the farm or fruit link there, then presses Back from the menu and expects the main menu,
 * scene 0.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.scene.MainScene;
import com.dravefen.game.geniubaby.scene.level.AnimalScene;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;
import com.dravefen.game.geniubaby.scene2.YuleMenuScene;
import com.dravefen.game.geniubaby.scene2.link.LianlianScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class TapSoundScenesTest extends GameTestCase {

    // x, y from the top, sound: niao, gou, ji, mao, niu, xiaoma, xiong, zhu
    private static final int[][] ANIMALS = { { 111, 120, R.raw.niaosound }, { 400, 420, R.raw.gousound },
            { 733, 200, R.raw.jisound }, { 244, 261, R.raw.maosound }, { 162, 400, R.raw.niusound },
            { 479, 219, R.raw.xiaomasound }, { 587, 120, R.raw.xiongsound }, { 600, 399, R.raw.zhusound } };
    // baba, mama, yeye, nainai, gege, jiejie, mi
    private static final int[][] FAMILY = { { 449, 245, R.raw.father }, { 300, 300, R.raw.mother },
            { 100, 230, R.raw.grandfather }, { 670, 250, R.raw.grandmother }, { 160, 378, R.raw.bother },
            { 545, 386, R.raw.sister }, { 400, 425, R.raw.babytalk } };

    /**
     * The 50 of idle after each switch gives the new scene time to be in place before the next tap
     * or assertion.
     */
    private void open(int scene) {
        SceneManager.sharedSceneManager().replaceTo(scene);
        idle(50);
    }

    /** Taps the first n items; each must play its own sound and no other item's. */
    private void tapEach(int[][] items, int n) throws Exception {
        // Effects are forgotten before each tap so only this tap's sound counts; every row of the
        // table is then checked, not just the first n, so with n = 1 the single tap on the niao
        // also asserts that the other seven sounds stayed silent.
        for (int i = 0; i < n; i++) {
            forgetEffects();
            tapAndSettle(items[i][0], items[i][1]);
            for (int j = 0; j < items.length; j++) {
                assertEquals("item " + i + " sound " + j, i == j, effectPlayed(items[j][2]));
            }
        }
    }

    /**
     * Searches the node and all its descendants, so the check holds whether an AnimalScene is the
     * running scene itself or sits anywhere inside it.
     */
    private static boolean holdsAnimals(CCNode node) {
        if (node instanceof AnimalScene) {
            return true;
        }
        for (int i = 0; i < node.getChildren().size(); i++) {
            if (holdsAnimals((CCNode) node.getChildren().get(i))) {
                return true;
            }
        }
        return false;
    }

    /** The animal farm (9, 10, 12) somewhere in the running scene, or else the fruit link (11). */
    private void checkFarm(boolean farm) throws Exception {
        // A farm scene gets one tap, the niao at (111, 120), enough to show taps reach the
        // animals; scene 11 must hold no AnimalScene and must itself be a LianlianScene.
        CCNode scene = CCDirector.sharedDirector().getRunningScene();
        assertEquals(farm, holdsAnimals(scene));
        if (farm) {
            tapEach(ANIMALS, 1);
        } else {
            assertTrue(scene instanceof LianlianScene);
        }
    }

    @Test
    public void animalsAndFamilyPlayTheirOwnSounds() throws Exception {
        launch();
        open(4);
        tapEach(ANIMALS, ANIMALS.length);
        open(5);
        tapEach(FAMILY, FAMILY.length);
    }

    @Test
    public void yuleMenuOpensItsScenesAndBackReturnsHome() throws Exception {
        launch();
        // Each row is a button's x and y on the Yule menu and the scene number it must open; the
        // menu is reopened before each row, so every button is tried from the same start.
        int[][] buttons = { { 432, 211, 10 }, { 532, 311, 11 }, { 632, 411, 12 } };
        for (int i = 0; i < buttons.length; i++) {
            open(3);
            assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof YuleMenuScene);
            assertTrue(layer() instanceof MainScene);
            forgetEffects();
            tapAndSettle(buttons[i][0], buttons[i][1]);
            // The tap must have switched SCENE_CURRENT to the button's scene and played the click
            // sound.
            assertEquals(buttons[i][2], SceneManager.SCENE_CURRENT);
            assertTrue(effectPlayed(R.raw.click));
            checkFarm(buttons[i][2] != 11);
        }
        // Scene 9 is opened directly rather than by a button and must hold the farm as well.
        open(9);
        checkFarm(true);
        open(3);
        // Back is given to the activity as a DOWN KeyEvent; from the Yule menu it must lead to
        // scene 0, running MainMenuScene.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(50);
        assertEquals(0, SceneManager.SCENE_CURRENT);
        assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainMenuScene);
    }
}
