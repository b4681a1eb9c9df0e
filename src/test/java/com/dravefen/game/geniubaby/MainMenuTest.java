/*
 * Covers the home screen's sound icon and the exit dialog. The icon at (750, 450) flips the music,
 * the stored preference and which of the two icon sprites shows. The choice must survive a
 * simulated restart through freshProcess and launch. Back in scenes that have no parent opens a
 * confirmation dialog: its negative button keeps the game running and its positive button finishes
 * the activity.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.scene.HomeLayer;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends GameTestCase {

    @Test
    public void soundIconTogglesMusicAndSettingAndANewLaunchKeepsIt() throws Exception {
        launch();
        MediaPlayer music = (MediaPlayer) get(SoundEngine.sharedEngine(), "current");
        assertTrue(music.isPlaying());
        tap(750, 450);
        assertFalse(music.isPlaying());
        assertSound(false);
        tap(750, 450);
        assertTrue(music.isPlaying());
        assertSound(true);
        tap(750, 450);
        assertSound(false);

        // freshProcess drops the singletons, but the default SharedPreferences remain, so the
        // relaunch reads sound as off. No music player is created at all in that case.
        freshProcess();
        launch();
        assertSound(false);
        assertNull(get(SoundEngine.sharedEngine(), "current"));
    }

    @Test
    public void backKeyWithoutParentAsksBeforeExiting() throws Exception {
        launch();
        // At the main menu (id 0), Back shows a dialog instead of leaving. The negative button
        // closes it and leaves the scene at 0.
        AlertDialog dialog = pressBack(null);
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getText(R.string.dialog_title), shadow.getTitle());
        assertEquals(R.drawable.info, shadow.getIconId());
        assertEquals(activity.getText(R.string.dialog_message), shadow.getMessage());
        assertEquals(activity.getText(R.string.dialog_negative),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, SceneManager.SCENE_CURRENT);

        // Scene 9 also has no parent, so Back asks there too without changing the scene. The
        // positive button finishes the activity.
        SceneManager.sharedSceneManager().replaceTo(9);
        idle(50);
        dialog = pressBack(dialog);
        assertEquals(9, SceneManager.SCENE_CURRENT);
        assertEquals(activity.getText(R.string.dialog_positive),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private AlertDialog pressBack(AlertDialog previous) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each Back press must create a new dialog, not show the old one again.
        assertNotSame(previous, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertSound(boolean on) throws Exception {
        // The default is the opposite of the expected value, so a missing key fails the check.
        assertEquals(on, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", !on));
        HomeLayer home = (HomeLayer) layer();
        assertEquals(on, ((CCSprite) get(home, "soundOnSprite")).getVisible());
        assertEquals(!on, ((CCSprite) get(home, "soundOffSprite")).getVisible());
    }
}
