/*
 * Drives the balloon scene (id 6) through a full round. It waits for each balloon to rise into
 * view, checks where it flies, and pops it with a tap that must land on it. It then follows the
 * shared spawn interval down until the round empties its queue and returns to the main menu. The
 * fields hold the running layer and its two live balloon lists, read by reflection, so popNext
 * sees the same lists the test body set up.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.scene.level.TouchCatchScene;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;
import com.dravefen.game.geniubaby.sprite.FlyingSprite;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class BalloonCatchTest extends GameTestCase {

    private CCNode scene;
    private List falling;
    private List queue;

    /** Waits for the next balloon to rise from below the screen, lets it fly 1 s and pops it. */
    private void popNext(int interval) throws Exception {
        // Polls in 16 ms steps, about one frame each, for at most 3 s, so a spawn that never comes
        // fails on the size check below instead of hanging.
        for (int t = 0; falling.isEmpty() && t < 3000; t += 16) {
            idle(16);
        }
        assertEquals(1, falling.size());
        // spawnInterval has already dropped by one when the balloon appears, which is why the
        // first pop expects 14 and the second 13.
        assertEquals(interval, get(scene, "spawnInterval"));
        CCNode ball = (CCNode) falling.get(0);
        CGPoint start = ball.getPosition();
        // The balloon starts more than 40 units below the bottom edge, so it enters from off
        // screen.
        assertTrue(start.y + 40 < 0);
        idle(1000);
        CGPoint p = ball.getPosition();
        assertEquals(start.x, p.x, 0.01);
        // After 1 s it must have risen more than 200 units but still be below the top, so the taps
        // below hit a visible balloon.
        assertTrue(p.y > start.y + 200 && p.y < 480);
        forgetEffects();
        // 480 - p.y turns the GL y into a screen y from the top. Subtracting 50 more taps 50 units
        // above the balloon's centre, which must miss, so no pop sound plays.
        tap(p.x, 480 - p.y - 50);
        assertFalse(effectPlayed(R.raw.qiqiubaoz));
        tap(p.x, 480 - p.y);
        assertTrue(effectPlayed(R.raw.qiqiubaoz));
        assertTrue(falling.isEmpty());
        // A popped balloon goes back to the end of the queue for reuse, and the star burst is
        // placed at the point where it burst.
        assertSame(ball, queue.get(queue.size() - 1));
        List stars = (List) get(scene, "activeParticles");
        CCQuadParticleSystem star = (CCQuadParticleSystem) stars.get(stars.size() - 1);
        assertTrue(star.getActive());
        assertEquals(p.x, star.getPosition().x, 0.01);
        assertEquals(p.y, star.getPosition().y, 0.01);
    }

    @Test
    public void balloonsRisePopAndTheRoundEndsAtAnEmptyQueue() throws Exception {
        launch();
        SceneManager.sharedSceneManager().replaceTo(6);
        idle(50);
        scene = layer();
        assertTrue(scene instanceof TouchCatchScene);
        falling = (List) get(scene, "fallingBalls");
        queue = (List) get(scene, "ballQueue");
        // No balloon is in flight 1.3 s after entering, and all 8 wait in the queue.
        idle(1300);
        assertTrue(falling.isEmpty());
        assertEquals(8, queue.size());
        popNext(14);
        popNext(13);
        // sent up again before its first flight would have ended, a popped balloon flies its new course
        FlyingSprite again = (FlyingSprite) queue.get(queue.size() - 1);
        again.showBegin(400, -45);
        idle(3000);
        assertTrue(again.isShow() && again.getVisible());
        // The expected y assumes 900 units of rise over 3.5 s. After 3 s that is -45 + 771.4 ≈
        // 726.4, checked within 10. This only holds if showBegin replaced the earlier course.
        assertEquals(-45 + 900 * 3 / 3.5f, again.getPosition().y, 10);
        // 10 spawns in all: the interval goes 15, 14, ... 7, 6 and stays at 6
        for (int t = 0; SceneManager.SCENE_CURRENT != 0 && t < 20000; t += 100) {
            idle(100);
        }
        idle(50);
        assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainMenuScene);
        assertTrue(queue.isEmpty());
        // At the end the queue is empty, and every one of the 8 balloons is left in the flying
        // list.
        assertEquals(8, falling.size());
        assertEquals(6, get(scene, "spawnInterval"));
    }
}
