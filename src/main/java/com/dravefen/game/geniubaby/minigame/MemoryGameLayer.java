/*
 * Runs a memory game: the numbered cards are shown during a countdown, then hidden, and must be
 * tapped in ascending tag order. onEnter starts a one-second timer, ccsToStart. When it reaches
 * zero it hides the cards and enables touches. Each correct tap advances nextTag, and after the
 * last card the win path waits a second and calls ccsRestart. That rebuilds the cards for the next
 * level and restarts the countdown. ccsRestart and ccsToStart are public and are found by name
 * through CCCallFunc and schedule, so renaming them breaks the flow.
 */
package com.dravefen.game.geniubaby.minigame;

import android.view.MotionEvent;

import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.BackButtonLayer;
import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.sprite.SuanziSprite;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class MemoryGameLayer extends BackButtonLayer {

	/**
	 * Holds the SuanziSprite cards, indexed by creation order, which equals each card's tag.
	 */
	private ArrayList cards;
	private int cardCount;
	private int level;
	private int nextTag;
	private Random random;
	private int[] order;
	/**
	 * Seconds left before the cards hide; shown as "00:" plus two digits, e.g. "00:05".
	 */
	private int countdown;
	private String labelPrefix;
	private CCBitmapFontAtlas countLabel;

	public MemoryGameLayer() {
		initFields();

		setupBackground();

		setupGame();

		// The label was built before setupGame set the countdown.
		countLabel.setString(labelPrefix + String.format("%02d", countdown));
	}

	private void initFields() {
		labelPrefix = "00:";
		level = 0;
		random = new Random();
		cards = new ArrayList();
	}

	/**
	 * count is the number of cards tapped so far. Turning touches off stops further taps during
	 * the one-second delay before the restart.
	 */
	private void checkWin(int count) {
		if (count >= cardCount) {
			setIsTouchEnabled(false);
			SoundManager.sharedSoundManager().playEffect(SoundManager.jiyiwin);
			runAction(CCSequence
					.actions(CCDelayTime.action(1.0f),
							CCCallFunc.action(this, "ccsRestart")));
		}
	}

	// Cards must be tapped in ascending tag order
	private void handleTouch(CGPoint point) {
		SuanziSprite card;

		// Only the card whose tag equals nextTag can be accepted; touching any other card falls
		// through to the wrong sound.
		for (int i = 0; i < cardCount; i++) {
			card = (SuanziSprite) cards.get(i);
			if (nextTag != card.getSuanzitag()) {
				continue;
			}

			if (card.checkTouch(point)) {
				// Tapping an expected card that is already shown is ignored; if the loop then
				// ends, it plays the wrong sound.
				if (card.isShow()) {
					continue;
				}

				SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);

				card.checkClick();

				nextTag++;

				checkWin(nextTag);

				return;
			}
		}

		// Reached when no expected, not-yet-shown card was under the touch, including taps on
		// empty space.
		SoundManager.sharedSoundManager().playEffect(SoundManager.wrong);
	}

	private void setupBackground() {
		SpriteBase background = createSprite("heiban.png", 0.0f, 0.0f);
		background.setPosition(0.0f, 0.0f);
		addChild(background);

		countLabel = CCBitmapFontAtlas.bitmapFontAtlas(labelPrefix
				+ String.format("%02d", countdown), "jiyinum.fnt");
		countLabel.setPosition(400.0f, 390.0f);
		addChild(countLabel);
	}

	private void setupGame() {
		resetMatched();

		createCards();

		layoutCards();
	}

	private void layoutCards() {
		int card;
		SuanziSprite card_sprite;

		// Slot i holds card order[i] on a 5-column grid; for example, slot 7 sits at x
		// 2*120+160=400 and y 300-110=190.
		for (int i = 0; i < cardCount; i++) {
			card = order[i];

			card_sprite = (SuanziSprite) cards
					.get(card);
			card_sprite.setSuanzitag(card);

			// Grid of 5 columns
			card_sprite.setPosition(
				i % 5 * 120 + 160,
				300 - i / 5 * 110
			);

			addChild(card_sprite);
		}
	}

	private void hideCards() {
		for (int i = 0; i < cardCount; i++) {
			((SuanziSprite) cards.get(i))
					.beginHide();
		}
	}

	private void resetMatched() {
		nextTag = 0;
	}

	private void createCards() {
		SuanziSprite card;

		// Levels 0-9 use 5 cards and 5 seconds; from level 10 on, both become 10.
		countdown = level < 10 ? 5 : 10;

		cardCount = level < 10 ? 5 : 10;

		order = new int[cardCount];

		for (int i = 0; i < cardCount; i++) {
			// Each new card uses the image memory_<i>.png and is appended to cards, which must be
			// empty beforehand so that index equals tag.
			card = new SuanziSprite(String.format("memory_%d.png", i));
			card.setSuanzitag(i);

			cards.add(card);
		}

		for (int i = 0; i < cardCount; i++) {
			order[i] = i;
		}

		// Shuffle the layout order by random swaps
		int m, n, t;
		// cardCount random swaps; swaps with equal indices are no-ops.
		for (int i = 0; i < cardCount; i++) {
			m = random.nextInt(cardCount);
			n = random.nextInt(cardCount);

			t = order[m];
			order[m] = order[n];
			order[n] = t;
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint pt = CGPoint.ccp(event.getX(),
				event.getY());
		pt = CCDirector.sharedDirector().convertToGL(pt);

		handleTouch(pt);

		return true;
	}

	/**
	 * Cards are taken off the layer before the list is cleared, so the old sprites are no longer
	 * displayed when setupGame adds new ones.
	 */
	public void ccsRestart() {
		int count = cards.size();
		SuanziSprite card;
		for (int i = 0; i < count; i++) {
			card = (SuanziSprite) cards.get(i);
			card.removeFromParentAndCleanup(true);
		}

		level++;
		cards.clear();
		order = null;

		setupGame();

		countLabel.setVisible(true);
		countLabel.setString(labelPrefix
				+ String.format("%02d", countdown));

		// Restarts the same countdown that onEnter started, so the new cards show until it reaches
		// zero.
		schedule("ccsToStart", 1.0f);
	}

	public void ccsToStart(float interval) {
		countdown--;

		countLabel.setString(labelPrefix
				+ String.format("%02d", countdown));

		// At zero, the timer stops, the label hides, the cards hide and taps start counting.
		if (countdown == 0) {
			unschedule("ccsToStart");
			countLabel.setVisible(false);

			hideCards();

			setIsTouchEnabled(true);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();

		schedule("ccsToStart", 1.0f);
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
