/*
 * Tests the fruit-link puzzle (scene 11) through its private state. The board is an int[8][7]
 * indexed [column][row], holding tile ids 0..55 with -1 for an empty cell. The first test rewrites
 * the board, calls layoutFruits to move the sprites to match, and then plays through selection,
 * linking, reshuffling, the timer, a win and a loss. The second test clears the board and asks
 * canConnect directly, counting the corner points it records in linkPoints.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.scene.puzzle.FruitLinkLayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;

public class FruitLinkTest extends GameTestCase {

    /**
     * Every test enters the puzzle from a fresh launch, so the board starts freshly dealt.
     */
    private FruitLinkLayer enter() throws Exception {
        launch();
        SceneManager.sharedSceneManager().replaceTo(11);
        idle(50);
        return (FruitLinkLayer) layer();
    }

    @Test
    public void fruitsLinkVanishReshuffleAndRoundsRestart() throws Exception {
        FruitLinkLayer game = enter();
        // The ad strip is hidden for as long as this scene runs.
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        int[][] board = (int[][]) get(game, "board");
        int[] ids = new int[56];
        for (int i = 0; i < 56; i++) {
            ids[i] = i;
        }
        // The dealt board holds each of the 56 ids exactly once, whatever the shuffle.
        assertArrayEquals(ids, sorted(board));
        // column-major ids, then 14 (kind 0) swapped next to 0 at (0,1); (1,0) holds 7
        for (int i = 0; i < 56; i++) {
            board[i / 7][i % 7] = i;
        }
        board[0][1] = 14;
        board[2][0] = 1;
        // layoutFruits must run after editing the board, or the taps would hit sprites still
        // placed for the old layout.
        call(game, "layoutFruits", null, null);
        Map sprites = (Map) get(game, "fruitSprites");
        // Tapping (1,0) after (0,0) moves the selection, shown by scale 1.3 on id 7 and 1.0 on id
        // 0, so those two tiles did not link.
        tapCell(0, 0);
        tapCell(1, 0);
        assertEquals(1.3f, get(sprites.get(7), "scale"));
        assertEquals(1.0f, get(sprites.get(0), "scale"));
        tapCell(0, 0);
        tapCell(0, 1);
        // a tap before the tick that removes the linked pair selects nothing
        tapCell(1, 0);
        assertEquals(1.0f, get(sprites.get(7), "scale"));
        assertEquals(Boolean.TRUE, get(game, "hintVisible"));
        // A straight link between neighbours is drawn through two points. The pair stays on the
        // board until a later tick clears it.
        assertEquals(2, ((Object[]) get(game, "linePoints")).length);
        assertEquals(14, board[0][1]);
        idle(120);
        // Both cells of a removed pair hold -1.
        assertTrue(board[0][0] == -1 && board[0][1] == -1);
        assertFalse(((CCNode) sprites.get(0)).getVisible() || ((CCNode) sprites.get(14)).getVisible());
        assertTrue(effectPlayed(R.raw.disappear1));
        idle(700);
        assertEquals(Boolean.FALSE, get(game, "hintVisible"));
        assertNull(get(game, "linePoints"));

        int[] kept = sorted(board);
        int[][] before = new int[8][];
        for (int x = 0; x < 8; x++) {
            before[x] = board[x].clone();
        }
        // A tap at (100, 240) shuffles the remaining tiles. The multiset of ids is kept, but their
        // positions change.
        tapAndSettle(100, 240);
        assertArrayEquals(kept, sorted(board));
        assertFalse(Arrays.deepEquals(before, board));

        int left = ((Integer) get(game, "timeLeft")).intValue();
        idle(500);
        int now = ((Integer) get(game, "timeLeft")).intValue();
        // timeLeft starts at no more than 1000 and falls as time passes. The label shows it
        // zero-padded to five digits, for example 998 becomes 00998.
        assertTrue(left <= 1000 && now < left);
        assertEquals(String.format("%05d", now), ((CCBitmapFontAtlas) get(game, "timerLabel")).getString());

        set(game, "remainingTiles", 0);
        idle(200);
        assertTrue(effectPlayed(R.raw.win));
        FruitLinkLayer next = (FruitLinkLayer) layer();
        assertNotSame(game, next);
        set(next, "timeLeft", 1);
        idle(200);
        assertTrue(effectPlayed(R.raw.lose));
        assertNotSame(next, layer());
        assertEquals(11, SceneManager.SCENE_CURRENT);
        // Back leaves the puzzle, and the ad strip becomes visible again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(50);
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    }

    @Test
    public void canConnectTakesAtMostTwoTurnsThroughEmptyCells() throws Exception {
        FruitLinkLayer game = enter();
        int[][] board = (int[][]) get(game, "board");
        for (int x = 0; x < 8; x++) {
            // An all -1 board is empty, so only the three tiles set below can block a path.
            Arrays.fill(board[x], -1);
        }
        board[0][0] = 0;
        board[0][3] = 14;
        board[1][1] = 1;
        // A cell never links to itself, and ids 0 and 1 do not pair.
        assertFalse(link(game, 0, 0, 0, 0));
        assertFalse(link(game, 0, 0, 1, 1));
        // Cells in the same column with empty cells between them link straight, giving two points.
        assertEquals(2, link(game, 0, 0, 0, 3) ? ((java.util.List) get(game, "linkPoints")).size() : 0);
        board[0][3] = -1;
        board[2][2] = 14;
        // (0,0) to (2,2) needs one turn through an empty corner, giving three points.
        assertTrue(link(game, 0, 0, 2, 2));
        assertEquals(3, ((java.util.List) get(game, "linkPoints")).size());
        board[1][1] = -1;
        board[0][2] = 1;
        board[2][0] = 2;
        // With both single-turn corners, (0,2) and (2,0), now filled, the path takes two turns and
        // four points. Reversing the argument order still links.
        assertTrue(link(game, 2, 2, 0, 0));
        assertEquals(4, ((java.util.List) get(game, "linkPoints")).size());
        board[1][0] = 3;
        board[0][1] = 4;
        // With (1,0) and (0,1) also filled, both neighbours of (0,0) are taken and the link fails.
        assertFalse(link(game, 0, 0, 2, 2));
    }

    private void tapCell(int col, int row) {
        // Cell centres sit at GL x = 200 + 50·col and y = 50 + 50·row, so row 0 is at the bottom.
        // The y is flipped to a screen y from the top, which tap expects.
        tap(200 + col * 50, 480 - (50 + row * 50));
    }

    private static boolean link(FruitLinkLayer game, int x1, int y1, int x2, int y2) throws Exception {
        return ((Boolean) call(game, "canConnect", new Class[] { Point.class, Point.class },
                new Object[] { new Point(x1, y1), new Point(x2, y2) })).booleanValue();
    }

    /**
     * Looks only at methods declared by FruitLinkLayer itself, unlike get, which also searches
     * superclasses.
     */
    private static Object call(Object owner, String name, Class[] types, Object[] args) throws Exception {
        Method method = FruitLinkLayer.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(owner, args);
    }

    private static void set(Object owner, String name, int value) throws Exception {
        Field field = FruitLinkLayer.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(owner, value);
    }

    private static int[] sorted(int[][] board) {
        int[] all = new int[56];
        for (int i = 0; i < 56; i++) {
            // Reads the board in the same column-major order used to fill it: i / 7 is the column
            // and i % 7 the row.
            all[i] = board[i / 7][i % 7];
        }
        Arrays.sort(all);
        return all;
    }
}
