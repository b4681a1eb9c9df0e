/*
 * Shows a background with seven tappable image items, each playing a fixed voice effect from the
 * shared SoundManager when pressed; nothing here changes scene or keeps state. The background is
 * added before the menu so the items are drawn over it.
 */
package com.dravefen.game.geniubaby.scene.level;

import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.util.LayoutHelper;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.BackButtonLayer;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenu;

public class FamilyScene extends BackButtonLayer {

	public FamilyScene() {

		addBackground();
		addFamilyMenu();
	}

	/**
	 * Every item is built from a normal sprite, a pressed _1 sprite, this layer as target and a
	 * handler name that cocos2d resolves by reflection, so each string must match a public method
	 * below exactly.
	 */
	private void addFamilyMenu() {

		CCMenuItemSprite babaItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("baba.png"), SpriteBase
				.CCSprite("baba_1.png"), this, "ccsbaba");
		babaItem.setPosition(LayoutHelper
				.xzhengPoint(449, 245));

		CCMenuItemSprite mamaItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("mama.png"), SpriteBase
				.CCSprite("mama_1.png"), this, "ccsmama");
		mamaItem.setPosition(LayoutHelper
				.xzhengPoint(300, 300));

		CCMenuItemSprite yeyeItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("yeye.png"), SpriteBase
				.CCSprite("yeye_1.png"), this, "ccsyeye");
		yeyeItem.setPosition(LayoutHelper
				.xzhengPoint(100, 230));

		CCMenuItemSprite nainaiItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("nainai.png"), SpriteBase
				.CCSprite("nainai_1.png"), this, "ccsnainai");
		nainaiItem.setPosition(LayoutHelper
				.xzhengPoint(670, 250));

		CCMenuItemSprite gegeItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("gege.png"), SpriteBase
				.CCSprite("gege_1.png"), this, "ccsgege");
		gegeItem.setPosition(LayoutHelper
				.xzhengPoint(160, 378));

		CCMenuItemSprite jiejieItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("jiejie.png"), SpriteBase
				.CCSprite("jiejie_1.png"), this, "ccsjiejie");
		jiejieItem.setPosition(LayoutHelper
				.xzhengPoint(545, 386));

		CCMenuItemSprite miItem = CCMenuItemSprite.item(SpriteBase
				.CCSprite("mi.png"), SpriteBase
				.CCSprite("mi_1.png"), this, "ccsmi");
		miItem.setPosition(LayoutHelper
				.xzhengPoint(400, 425));

		// All seven items must be listed here to be shown and receive taps.
		CCMenu itemMenu = CCMenu
				.menu(babaItem, mamaItem, yeyeItem, nainaiItem,
						gegeItem, jiejieItem, miItem);
		// Anchoring and placing the menu at the origin replaces its default screen-centre
		// position, so the coordinates above are relative to the layer.
		itemMenu.setAnchorPoint(0, 0);
		itemMenu.setPosition(0, 0);

		addChild(itemMenu);
	}

	private void addBackground() {

		SpriteBase ccsBg = createSprite("renzhigamebg.png",
				0, 0);
		ccsBg.setPosition(0, 0);
		addChild(ccsBg);
	}

	/**
	 * Handlers ignore the sender argument; each is bound to a single item, so the tapped item is
	 * not needed.
	 */
	public void ccsbaba(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.babasound);
	}

	public void ccsmama(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.mamasound);
	}

	public void ccsyeye(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.yeyesound);
	}

	public void ccsnainai(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.nainaisound);
	}

	public void ccsgege(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.gegesound);
	}

	public void ccsjiejie(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.jiejiesound);
	}

	/**
	 * Unlike the other handlers, whose sound constant shares the item's name, the mi item plays
	 * SoundManager.babysound.
	 */
	public void ccsmi(Object sender) {

		SoundManager.sharedSoundManager().playEffect(
				SoundManager.babysound);
	}
}
