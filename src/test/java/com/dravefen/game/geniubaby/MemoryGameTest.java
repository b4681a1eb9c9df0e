/*
 * Plays the number-order memory game (scene 7). It checks the countdown label, the cards turning
 * to question marks, and that cards must be tapped in number order, where each tap plays either a
 * click or a wrong sound. A full round plays the win sound and moves to the next level with new
 * cards. Setting level directly and calling ccsRestart shows how the card count and countdown
 * grow.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.minigame.MemoryGameLayer;
import com.dravefen.game.geniubaby.sprite.SuanziSprite;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class MemoryGameTest extends GameTestCase {

    private MemoryGameLayer game;

    private SuanziSprite card(int number) throws Exception {
        // The cards list is indexed by card number, so card(0) is the one that must be found
        // first.
        return (SuanziSprite) ((List) get(game, "cards")).get(number);
    }

    /** Taps a card and tells whether it played the click (true) or the wrong sound (false). */
    private boolean tapCard(int number) throws Exception {
        forgetEffects();
        CGPoint p = card(number).getPosition();
        // Taps the card's centre, flipping its GL y to a screen y from the top.
        tap(p.x, 480 - p.y);
        // Each tap must play exactly one of the two sounds, and the return value reports which.
        assertTrue(effectPlayed(R.raw.click) != effectPlayed(R.raw.eoore));
        return effectPlayed(R.raw.click);
    }

    private String label() throws Exception {
        return ((CCBitmapFontAtlas) get(game, "countLabel")).getString();
    }

    @Test
    public void cardsAreFoundInNumberOrderLevelAfterLevel() throws Exception {
        launch();
        SceneManager.sharedSceneManager().replaceTo(7);
        idle(50);
        game = (MemoryGameLayer) layer();
        CCBitmapFontAtlas countLabel = (CCBitmapFontAtlas) get(game, "countLabel");
        // A level starts with a 5 s countdown, shown as mm:ss and ticking once a second, with 5
        // cards.
        assertEquals("00:05", label());
        assertEquals(5, ((List) get(game, "cards")).size());
        idle(1100);
        assertEquals("00:04", label());
        idle(4000);
        assertEquals("00:00", label());
        assertFalse(countLabel.getVisible());
        // After the countdown ends and its label hides, the cards turn face down within a further
        // 2.1 s.
        idle(2100);
        for (int i = 0; i < 5; i++) {
            assertSame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("memory_wenhao.png"),
                    card(i).displayedFrame());
            assertFalse(card(i).isShow());
        }
        // Card 1 before card 0 is wrong and stays hidden. Tapping card 0 again once it is shown is
        // also wrong.
        assertFalse(tapCard(1));
        assertFalse(card(1).isShow());
        assertTrue(tapCard(0));
        assertTrue(card(0).isShow());
        assertSame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("memory_0.png"),
                card(0).displayedFrame());
        assertFalse(tapCard(0));
        SuanziSprite first = card(0);
        for (int i = 1; i < 5; i++) {
            assertFalse(effectPlayed(R.raw.heibanshengli));
            assertTrue(tapCard(i));
            assertTrue(card(i).isShow());
        }
        assertTrue(effectPlayed(R.raw.heibanshengli));
        idle(1100);
        assertEquals(1, get(game, "level"));
        // About 1.1 s after the last card, level 1 begins with a new set of card sprites.
        assertNotSame(first, card(0));
        assertEquals("00:05", label());
        assertTrue(countLabel.getVisible());

        Field level = MemoryGameLayer.class.getDeclaredField("level");
        level.setAccessible(true);
        // Level 9 gives 10 cards and a 10 s countdown, against 5 at level 0.
        level.setInt(game, 9);
        game.ccsRestart();
        assertEquals(10, get(game, "cardCount"));
        assertEquals(10, ((List) get(game, "cards")).size());
        assertEquals("00:10", label());
    }
}
