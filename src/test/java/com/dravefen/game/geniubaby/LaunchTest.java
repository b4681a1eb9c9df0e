package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravefen.game.geniubaby.scene.HomeLayer;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class LaunchTest extends GameTestCase {

    @Test
    public void launchShowsTheMainMenu() throws Exception {
        launch();
        assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainMenuScene);
        assertTrue(layer() instanceof HomeLayer);
        System.out.println("GeniusBabyActivity started: main menu running ("
                + CCDirector.sharedDirector().getRunningScene().getClass().getSimpleName() + " + "
                + layer().getClass().getSimpleName() + ")");
        tapAndSettle(530, 362);
        assertEquals(1, com.dravefen.game.geniubaby.manager.SceneManager.SCENE_CURRENT);
    }
}
