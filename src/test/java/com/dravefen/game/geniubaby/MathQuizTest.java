/*
 * Plays the mental-arithmetic quiz (scene 8). It answers right and wrong to check the score, its
 * three-digit label and the sounds. It then sets the private score and calls newQuestion 200 times
 * per stage, recording the largest operand and the operators seen. The fields carry those records
 * from checkQuestion back to the test, and sample resets them before each stage.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.minigame.MathQuizLayer;

import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;

public class MathQuizTest extends GameTestCase {

    /**
     * Operands are unsigned digits, so a question like "3-7 = ?" still parses and gives -4.
     */
    private static final Pattern QUESTION = Pattern.compile("(\\d+)([-+*])(\\d+) = \\?");

    private MathQuizLayer quiz;
    private int maxOperand;
    private int maxProductOperand;
    private String operators = "";

    /** Checks the shown question and its options; records operands and operator. */
    private void checkQuestion() throws Exception {
        String text = ((CCBitmapFontAtlas) get(quiz, "questionLabel")).getString();
        Matcher m = QUESTION.matcher(text);
        assertTrue(text, m.matches());
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        char op = m.group(2).charAt(0);
        // The answer is recomputed from the label text, not read from the layer, so a label and
        // answer out of step fails.
        int answer = op == '+' ? a + b : op == '-' ? a - b : a * b;
        int[] options = (int[]) get(quiz, "options");
        int found = 0;
        for (int i = 0; i < 3; i++) {
            found += options[i] == answer ? 1 : 0;
        }
        // Exactly one of the three options equals the answer, so a duplicated right answer would
        // also fail.
        assertEquals(text, 1, found);
        if (operators.indexOf(op) < 0) {
            operators += op;
        }
        maxOperand = Math.max(maxOperand, Math.max(a, b));
        if (op == '*') {
            maxProductOperand = Math.max(maxProductOperand, Math.max(a, b));
        }
    }

    private void answer(boolean right, int score, int sound, boolean played) throws Exception {
        checkQuestion();
        int correct = (Integer) get(quiz, "correctIndex");
        forgetEffects();
        // Options sit at x 200, 400 and 600. A wrong tap picks the next index, wrapping around:
        // with correct index 2, it taps index 0 at x 200.
        tap(200 + 200 * (right ? correct : (correct + 1) % 3), 400);
        assertEquals(score, get(quiz, "score"));
        assertEquals(String.format("%03d", score), ((CCBitmapFontAtlas) get(quiz, "scoreLabel")).getString());
        assertEquals(played, effectPlayed(sound));
    }

    /** 200 new questions at a given score. */
    private void sample(int score) throws Exception {
        Field field = MathQuizLayer.class.getDeclaredField("score");
        field.setAccessible(true);
        field.setInt(quiz, score);
        Method newQuestion = MathQuizLayer.class.getDeclaredMethod("newQuestion");
        newQuestion.setAccessible(true);
        maxOperand = 0;
        maxProductOperand = 0;
        operators = "";
        for (int i = 0; i < 200; i++) {
            newQuestion.invoke(quiz);
            checkQuestion();
        }
    }

    @Test
    public void answersScoreAndStagesFollowTheRules() throws Exception {
        launch();
        SceneManager.sharedSceneManager().replaceTo(8);
        idle(50);
        quiz = (MathQuizLayer) layer();
        // A wrong answer at score 0 keeps 0 and plays no lose sound. A right one adds 1 with the
        // win sound. A wrong one at 1 drops the score to 0 and plays the lose sound.
        answer(false, 0, R.raw.suansulose, false);
        answer(true, 1, R.raw.sushuwin, true);
        answer(false, 0, R.raw.suansulose, true);

        // At score 0 only single-digit + and - appear. At 5 the operands reach two digits, still
        // without *. At 20, * joins with single-digit factors while other operands stay within two
        // digits.
        sample(0);
        assertTrue(maxOperand <= 9);
        assertEquals(2, operators.length());
        assertFalse(operators.contains("*"));
        sample(5);
        assertTrue(maxOperand >= 10 && maxOperand <= 99);
        assertFalse(operators.contains("*"));
        sample(20);
        assertTrue(operators.contains("*"));
        assertTrue(maxProductOperand <= 9);
        assertTrue(maxOperand >= 10 && maxOperand <= 99);
    }
}
