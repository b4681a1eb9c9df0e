/*
 * Launches the game once and checks its starting state. That covers the main menu scene and layer,
 * the full-screen GL view, the top-centred ad strip, the sound setting, preloaded effects, the GL
 * coordinate flip, the frame interval and the loaded sprite frames. It then pauses the activity to
 * show that both music and scene changes wait until resume.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SettingsManager;
import com.dravefen.game.geniubaby.scene.HomeLayer;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;
import com.dravefen.game.geniubaby.scene2.RenzMenuScene;

import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class LaunchTest extends GameTestCase {

    @Test
    public void launchShowsTheMainMenuWithMusicAndPauses() throws Exception {
        launch();
        CCDirector director = CCDirector.sharedDirector();
        assertTrue(director.getRunningScene() instanceof MainMenuScene);
        assertTrue(layer() instanceof HomeLayer);
        // Printed only to show which scene and layer came up. Nothing depends on the output.
        System.out.println("GeniusBabyActivity started: main menu running ("
                + director.getRunningScene().getClass().getSimpleName() + " + "
                + layer().getClass().getSimpleName() + ")");

        assertTrue(glView() instanceof CCGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RelativeLayout.LayoutParams strip = (RelativeLayout.LayoutParams) activity.adContainer.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, strip.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, strip.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(Boolean.TRUE, SettingsManager.getInstance().readSetting(SettingsManager.SOUND, true));
        // All 25 sound effects are loaded into the engine at launch.
        assertEquals(25, ((Map) get(SoundEngine.sharedEngine(), "effects")).size());
        // convertToGL maps the top-left screen point to y 480, confirming a 480-high GL space with
        // its origin at the bottom.
        assertEquals(480f, director.convertToGL(CGPoint.ccp(0, 0)).y, 0);
        // The director schedules a frame every 16 ms, which is why helpers often idle in steps of
        // 16 or more.
        assertEquals(16L, get(director, "intervalMillis"));
        assertNotNull(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("back.png"));

        MediaPlayer music = (MediaPlayer) get(SoundEngine.sharedEngine(), "current");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        // While paused, a requested scene change is held even through 200 ms of idling. After
        // resume it lands within one frame, and the music plays again.
        controller.pause();
        assertFalse(music.isPlaying());
        SceneManager.sharedSceneManager().replaceTo(1);
        idle(200);
        assertTrue(director.getRunningScene() instanceof MainMenuScene);
        controller.resume();
        idle(50);
        assertTrue(director.getRunningScene() instanceof RenzMenuScene);
        assertTrue(music.isPlaying());
    }
}
