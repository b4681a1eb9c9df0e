/*
 * Builds the main menu layer from a background and three image buttons; each button plays the
 * click effect and then asks the shared SceneManager to replace the scene with one of three game
 * scenes. The background is added first so the menu, added later, is drawn over it.
 */
package com.dravefen.game.geniubaby.scene;

import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.util.LayoutHelper;
import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SoundManager;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenu;

public class MainScene extends PlainLayer{
	
	public MainScene(){
		
		addBackground();
		addButtons();
	}
	
	/**
	 * Each item takes a normal sprite, a pressed _1 sprite, a target and a method name that
	 * cocos2d calls on this layer by reflection, so the strings must match the public handlers
	 * below exactly.
	 */
	private void addButtons(){
		
			//智能配对
			CCMenuItemSprite peiduiItem = CCMenuItemSprite.item (
				SpriteBase.CCSprite("zhinengpeidui.png"),
				SpriteBase.CCSprite("zhinengpeidui_1.png"), 
				this, "ccsRenzhi");
			peiduiItem.setPosition(LayoutHelper.xzhengPoint(432, 211));
			
			//趣味连线
			CCMenuItemSprite lianxianItem = CCMenuItemSprite.item (
				SpriteBase.CCSprite("quweilianxian.png"),
				SpriteBase.CCSprite("quweilianxian_1.png"), 
				this, "ccsXueXi");
			lianxianItem.setPosition(LayoutHelper.xzhengPoint(532, 311));
			
			//快乐拼图
			CCMenuItemSprite pintuItem = CCMenuItemSprite.item( 
				SpriteBase.CCSprite("kuailepintu.png"),
				SpriteBase.CCSprite("kuailepintu_1.png"),
				this, "ccsYuLe");
			pintuItem.setPosition(LayoutHelper.xzhengPoint(632, 411));
			
			
			CCMenu menu = CCMenu.menu(peiduiItem,lianxianItem, pintuItem);
			
			// A CCMenu starts centred on the screen; moving it to the origin makes the item
			// positions set above act as layer coordinates.
			menu.setAnchorPoint(0, 0);
			menu.setPosition(0, 0);
			
			addChild(menu); 
	
	}
	
	private void addBackground(){
		// 背景设定
		SpriteBase ccsBg = createSprite("main_yule.png", 0, 0);

		ccsBg.setPosition(0, 0);
		addChild(ccsBg);
	}
	
	public void ccsRenzhi(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
		SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_PEIDUI);
	}
	
	public void ccsXueXi(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
		SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_LIANXIAN);
	}
	
	public void ccsYuLe(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
		SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_PINTU);
	}
}
