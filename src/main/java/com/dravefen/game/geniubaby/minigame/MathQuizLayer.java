/*
 * Runs a three-choice arithmetic quiz whose difficulty grows with the score. The constructor
 * resets state, builds the sprites and labels, and then asks the first question. newQuestion picks
 * an operator, picks operands, computes the answer and text, and fills the three option labels. A
 * tap on one of the three answer buttons is checked against correctIndex, which adjusts the score
 * and immediately asks the next question.
 */
package com.dravefen.game.geniubaby.minigame;

import android.view.MotionEvent;

import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.BackButtonLayer;
import com.dravefen.game.geniubaby.sprite.SpriteBase;

import java.util.Random;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class MathQuizLayer extends BackButtonLayer {

	/**
	 * Score thresholds: below 5 the operands are single digits, from 5 to 19 they go up to 99, and
	 * from 20 on multiplication is added.
	 */
	private final int stageOneScore = 5;
	private final int stageTwoScore = 20;

	/**
	 * Index 0-2 of the button whose option holds the answer; shuffleOptions sets it.
	 */
	private int correctIndex;

	private int score;
	private int operand1;
	private int operand2;
	private int answer;
	private Operator operator;

	private String questionText;
	private int[] options;
	private Random random;

	private CCBitmapFontAtlas scoreLabel;
	private CCBitmapFontAtlas questionLabel;

	private CCBitmapFontAtlas option1Label;
	private CCBitmapFontAtlas option2Label;
	private CCBitmapFontAtlas option3Label;

	private SpriteBase answerButton1;
	private SpriteBase answerButton2;
	private SpriteBase answerButton3;

	public MathQuizLayer() {
		super();

		initFields();

		buildLayout();

		newQuestion();
	}

	/**
	 * Maps 0, 1 and 2 to the three operators; any other value falls back to jia.
	 */
	private Operator operatorFor(int i) {
		switch (i) {
			case 0 : return Operator.jia;
			case 1 : return Operator.jian;
			case 2 : return Operator.chen;
			default : return Operator.jia;
		}
	}

	/**
	 * Buttons are tested in order 1, 2, 3, so only the first box that contains the point counts.
	 * Taps outside all three change nothing.
	 */
	private void handleTouch(CGPoint point) {
		boolean tapped = false;
		boolean correct = false;
		if (answerButton1.getBoundingBox().contains(point.x, point.y)) {
			tapped = true;
			correct = correctIndex == 0;
		} else if (answerButton2.getBoundingBox().contains(point.x, point.y)) {
			tapped = true;
			correct = correctIndex == 1;
		} else if (answerButton3.getBoundingBox().contains(point.x, point.y)) {
			tapped = true;
			correct = correctIndex == 2;
		}

		if (tapped) {
			if (correct) {
				SoundManager.sharedSoundManager().playEffect(SoundManager.suansuwin);
				score++;
			} else {
				// At score 0 a wrong tap plays no sound and the score stays at 0, but a new
				// question is still asked.
				if (score > 0) {
					SoundManager.sharedSoundManager().playEffect(SoundManager.suansulose);
					score--;
				}
			}

			// Pads to three digits, so a score of 7 shows as "007".
			scoreLabel.setString(String.format("%03d", score));

			nextQuestion();
		}
	}

	private void newQuestion() {
		pickOperator();

		pickOperands();

		updateQuestionText();

		setupOptions();
	}

	private void setupOptions() {
		shuffleOptions();
		updateOptionLabels();
	}

	private void nextQuestion() {
		newQuestion();
	}

	private void updateOptionLabels() {
		option1Label.setString(String.format("%d", options[0]));
		option2Label.setString(String.format("%d", options[1]));
		option3Label.setString(String.format("%d", options[2]));
	}

	/**
	 * Computes answer and the display text together. Subtraction can go negative, e.g. 3-7 gives
	 * answer -4.
	 */
	private void updateQuestionText() {
		switch (operator) {
			case jia: {
				answer = operand1 + operand2;
				questionText = operand1 + "+" + operand2 + " = ?";
				break;
			}

			case jian: {
				answer = operand1 - operand2;
				questionText = operand1 + "-" + operand2 + " = ?";
				break;
			}

			case chen: {
				answer = operand1 * operand2;
				questionText = operand1 + "*" + operand2 + " = ?";
				break;
			}
		}

		questionLabel.setString(questionText);
	}

	// Multiplication is only offered from the second stage on
	private void pickOperator() {
		int op;
		if (score < stageTwoScore) {
			// nextInt(2) yields only 0 or 1, so only jia or jian can be picked here.
			op = random.nextInt(2);
		} else {
			op = random.nextInt(3);
		}

		operator = operatorFor(op);
	}

	/**
	 * Must run after pickOperator, because the top stage reads operator: a jia or jian question
	 * uses operands 0-99, a chen question uses 0-9.
	 */
	private void pickOperands() {
		if (score < stageOneScore) {
			operand1 = random.nextInt(10);
			operand2 = random.nextInt(10);
		} else if (score < stageTwoScore) {
			operand1 = random.nextInt(100);
			operand2 = random.nextInt(100);
		} else {
			if (operator == Operator.chen) {
				operand1 = random.nextInt(10);
				operand2 = random.nextInt(10);
			} else {
				operand1 = random.nextInt(100);
				operand2 = random.nextInt(100);
			}
		}
	}

	/**
	 * Runs before newQuestion, so every label exists before it is written to.
	 */
	private void buildLayout() {
		SpriteBase background = createSprite("heiban.png", 0.0f, 0.0f);
		background.setPosition(0.0f, 0.0f);
		addChild(background);

		answerButton1 = createSprite("ans_1.png", 0.5f, 0.0f);
		answerButton1.setPosition(200.0f, 0.0f);
		addChild(answerButton1);

		answerButton2 = createSprite("ans_2.png", 0.5f, 0.0f);
		answerButton2.setPosition(400.0f, 0.0f);
		addChild(answerButton2);

		answerButton3 = createSprite("ans_3.png", 0.5f, 0.0f);
		answerButton3.setPosition(600.0f, 0.0f);
		addChild(answerButton3);

		CCSprite score_icon = CCSprite.sprite("score.png");
		score_icon.setPosition(120.0f, 360.0f);
		addChild(score_icon);

		scoreLabel = CCBitmapFontAtlas.bitmapFontAtlas(
			String.format("%03d", score),
			"suansu.fnt"
		);
		scoreLabel.setAnchorPoint(0.0f, 0.5f);
		scoreLabel.setPosition(180.0f, 360.0f);
		addChild(scoreLabel);

		// questionText is still empty here; newQuestion fills it in right after the layout is
		// built.
		questionLabel = CCBitmapFontAtlas
				.bitmapFontAtlas(questionText, "suansu.fnt");
		questionLabel.setPosition(400.0f, 300.0f);

		option1Label = CCBitmapFontAtlas.bitmapFontAtlas("0", "suansu.fnt");
		option1Label.setPosition(190.0f, 180.0f);

		option2Label = CCBitmapFontAtlas.bitmapFontAtlas("0", "suansu.fnt");
		option2Label.setPosition(390.0f, 180.0f);

		option3Label = CCBitmapFontAtlas.bitmapFontAtlas("0", "suansu.fnt");
		option3Label.setPosition(590.0f, 180.0f);

		addChild(questionLabel);
		addChild(option1Label);
		addChild(option2Label);
		addChild(option3Label);
	}

	/**
	 * Must come first in the constructor, because buildLayout formats score and newQuestion uses
	 * random and options.
	 */
	private void initFields() {
		correctIndex = 0;

		score = 0;
		operand1 = 0;
		operand2 = 0;
		answer = 0;
		operator = Operator.jia;
		questionText = "";

		options = new int[3];

		random = new Random();
	}

	// Fills the options with the answer and two wrong values, shuffles them
	// and remembers where the answer ended up
	private void shuffleOptions() {
		int o1, o2;
		// o1 lies in answer+1..answer+5 and o2 in answer-5..answer-1, so the three options always
		// differ. For answer 8 they could be 8, 11 and 5.
		o1 = answer + random.nextInt(5) + 1;
		o2 = answer - random.nextInt(5) - 1;

		options[0] = answer;
		options[1] = o1;
		options[2] = o2;

		int m, n, t;
		// Three random swaps. A swap with m equal to n does nothing, so the answer may stay in
		// slot 0.
		for (int i = 0; i < 3; i++) {
			m = random.nextInt(3);
			n = random.nextInt(3);

			t = options[m];
			options[m] = options[n];
			options[n] = t;
		}

		// The options are distinct, so exactly one slot matches the answer.
		for (int i = 0; i < 3; i++) {
			if (options[i] == answer) {
				correctIndex = i;
				break;
			}
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint pt = CGPoint.ccp(event.getX(), event.getY());

		// Turns the touch point into GL coordinates, which the bounding boxes use.
		pt = CCDirector.sharedDirector().convertToGL(pt);

		handleTouch(pt);

		return true;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Touches are turned on only after the layer enters the stage.
		setIsTouchEnabled(true);
	}
}
