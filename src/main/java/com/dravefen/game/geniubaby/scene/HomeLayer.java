/*
 * The main menu layer draws a background, two buttons that replace the scene with SCENE_RENZMENU
 * or SCENE_XUEXIMENU, and a sound toggle in the bottom-right corner. The toggle is two sprites at
 * the same spot, only one of them visible at a time. A touch inside their bounds flips the SOUND
 * setting, pauses or restarts the menu music, and swaps which sprite is shown.
 */
package com.dravefen.game.geniubaby.scene;

import android.view.MotionEvent;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SettingsManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.util.LayoutHelper;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class HomeLayer extends PlainLayer {
    private CCSprite soundOnSprite;
    private CCSprite soundOffSprite;
    /**
     * This box is taken from the on sprite and is used for touches whichever sprite is showing.
     */
    private CGRect soundBounds;

    public HomeLayer() {
        initBackgroundAndSound();
        addMenuButtons();
    }

    private void addMenuButtons() {

        // Each item takes a normal and a pressed sprite plus the name of the public callback
        // below.
        CCMenuItemSprite renzhiButton = CCMenuItemSprite.item(SpriteBase.CCSprite("buttonmain_renzhi_1.png"), SpriteBase
                .CCSprite("mainrenzhi_1.png"), this, "ccsrenzhi");
        renzhiButton.setPosition(LayoutHelper.xzhengPoint(530, 362));

        CCMenuItemSprite xuexiButton = CCMenuItemSprite.item(SpriteBase.CCSprite("buttonmain_xuexi.png"), SpriteBase.CCSprite("mainxuexi_1.png"), this,
                "ccsxuexi");
        xuexiButton.setPosition(LayoutHelper.xzhengPoint(360, 240));

        // The menu sits at the origin, so each item's position is used as set.
        CCMenu menu = CCMenu.menu(renzhiButton, xuexiButton);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        addChild(menu);
    }

    private void toggleSound(CGPoint touch) {
        if (CGRect.containsPoint(soundBounds, touch)) {
            // A stored true means sound is on, so this tap turns it off.
            Boolean b = (Boolean) SettingsManager.getInstance().readSetting(SettingsManager.SOUND, true);
            if (b) {
                // Music pauses before the setting is stored; the other branch stores first and
                // then starts the looping menu music.
                SoundManager.sharedSoundManager().pauseSound();
                SettingsManager.getInstance().writeSetting(SettingsManager.SOUND, false);
                soundOnSprite.setVisible(false);
                soundOffSprite.setVisible(true);
            } else {
                SettingsManager.getInstance().writeSetting(SettingsManager.SOUND, true);
                SoundManager.sharedSoundManager().playSound(SoundManager.MenuBg, true);
                soundOnSprite.setVisible(true);
                soundOffSprite.setVisible(false);
            }
        }
    }

    private void initBackgroundAndSound() {
        SpriteBase background = createSprite("mainbg.png", 0, 0);
        background.setPosition(0, 0);
        addChild(background);

        // Both sprites anchor at their bottom-right corner on (780, 0), so they overlap exactly.
        soundOnSprite = CCSprite.sprite("sound.png", true);
        soundOnSprite.setAnchorPoint(1, 0);
        soundOnSprite.setPosition(780, 0);
        addChild(soundOnSprite);

        soundOffSprite = CCSprite.sprite("soundno.png", true);
        soundOffSprite.setAnchorPoint(1, 0);
        soundOffSprite.setPosition(780, 0);
        addChild(soundOffSprite);

        // Taken after positioning, so the box lies at the sprite's final spot in layer
        // coordinates.
        soundBounds = soundOnSprite.getBoundingBox();

        // Only the sprite that matches the stored setting stays visible.
        Boolean b = (Boolean) SettingsManager.getInstance().readSetting(SettingsManager.SOUND, true);
        if (b) {
            soundOffSprite.setVisible(false);
        } else {
            soundOnSprite.setVisible(false);
        }
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        CGPoint location = CGPoint.ccp(event.getX(), event.getY());
        toggleSound(CCDirector.sharedDirector().convertToGL(location));
        return true;
    }

    /**
     * The menu calls this by the name passed to CCMenuItemSprite.item, so it must stay public with
     * an Object parameter. The click effect plays before the scene is replaced.
     */
    public void ccsrenzhi(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_RENZMENU);
    }

    public void ccsxuexi(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_XUEXIMENU);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Enables the touches that ccTouchesBegan handles.
        setIsTouchEnabled(true);
    }

}
