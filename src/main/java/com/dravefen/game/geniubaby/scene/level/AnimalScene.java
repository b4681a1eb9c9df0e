/*
 * Shows a background and eight tappable image items; tapping one plays that item's own effect
 * through the shared SoundManager, and nothing here changes scene or keeps state. The constructor
 * adds the background first so the menu, added later, is drawn on top.
 */
package com.dravefen.game.geniubaby.scene.level;

import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.util.LayoutHelper;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.BackButtonLayer;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenu;

public class AnimalScene extends BackButtonLayer{

	public AnimalScene(){
		
		addBackground();
		addAnimalMenu();
	}
	
	/**
	 * Each item pairs a normal sprite with its _1 pressed sprite and names its handler as a
	 * string; cocos2d looks the handler up by reflection on this layer, so each name must match a
	 * public method taking one Object argument.
	 */
	private void addAnimalMenu(){
		
		CCMenuItemSprite niaoItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("niao.png"),
				SpriteBase.CCSprite("niao_1.png"),
				this, "ccsNiao");
		niaoItem.setPosition(LayoutHelper.xzhengPoint(111,120));
		
		CCMenuItemSprite gouItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("gou.png"),
				SpriteBase.CCSprite("gou_1.png"),
				this, "ccsGou");
		gouItem.setPosition(LayoutHelper.xzhengPoint(400,420));
		
		CCMenuItemSprite jiItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("ji.png"),
				SpriteBase.CCSprite("ji_1.png"),
				this, "ccsJi");
		jiItem.setPosition(LayoutHelper.xzhengPoint(733,200));
		
		CCMenuItemSprite maoItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("mao.png"),
				SpriteBase.CCSprite("mao_1.png"),
				this, "ccsMao");
		maoItem.setPosition(LayoutHelper.xzhengPoint(244,261));
		
		CCMenuItemSprite niuItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("niu.png"),
				SpriteBase.CCSprite("niu_1.png"),
				this, "ccsNiu");
		niuItem.setPosition(LayoutHelper.xzhengPoint(162,400));
		
		CCMenuItemSprite xiaomaItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("xiaoma.png"),
				SpriteBase.CCSprite("xiaoma_1.png"),
				this, "ccsXiaoma");
		xiaomaItem.setPosition(LayoutHelper.xzhengPoint(479,219));
		
		CCMenuItemSprite xiongItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("xiong.png"),
				SpriteBase.CCSprite("xiong_1.png"),
				this, "ccsXiong");
		xiongItem.setPosition(LayoutHelper.xzhengPoint(587,120));
		
		CCMenuItemSprite zhuItem = CCMenuItemSprite.item(
				SpriteBase.CCSprite("zhu.png"),
				SpriteBase.CCSprite("zhu_1.png"),
				this, "ccsZhu");
		zhuItem.setPosition(LayoutHelper.xzhengPoint(600,399));

		
		// Only items passed to this menu are shown and receive taps; an item created above but
		// left out here would never respond.
		CCMenu itemMenu = CCMenu.menu(
				niaoItem,gouItem,jiItem,maoItem,
				niuItem,xiaomaItem,xiongItem,zhuItem);
		// The menu is moved from its default screen-centre position to the origin so each item's
		// position is measured from the layer's corner.
		itemMenu.setAnchorPoint(0,0);
		itemMenu.setPosition(0,0);
		
		addChild(itemMenu);
	}
	
	private void addBackground(){
		
		SpriteBase ccsBg = createSprite("renzhigamebg.png", 0, 0);
		ccsBg.setPosition(0, 0);
		addChild(ccsBg);
	}
	
	/**
	 * Handlers ignore the sender; each maps one item to one fixed SoundManager effect, so adding
	 * an item needs an image pair, a handler and an entry in the menu.
	 */
	public void ccsNiao(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.niaosound);
	}
	
	public void ccsGou(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.gousound);
	}
	
	public void ccsJi(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.jisound);
	}
	
	public void ccsMao(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.maosound);
	}
	
	public void ccsNiu(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.niusound);
	}
	
	public void ccsXiaoma(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.xiaomasound);
	}
	
	public void ccsXiong(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.xiongsound);
	}
	
	public void ccsZhu(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.zhusound);
	}
}
