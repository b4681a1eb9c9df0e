/*
 * A menu screen with a background and three picture buttons. Each button plays the click effect
 * and replaces the scene through SceneManager with SCENE_QIQIU, SCENE_DONGWU or SCENE_LIANXIAN.
 * The back button comes from BackButtonLayer, whose constructor runs before this one.
 */
package com.dravefen.game.geniubaby.scene;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.util.LayoutHelper;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;

public class PlayMenuLayer extends BackButtonLayer {

    /**
     * The background is added first, so the buttons, added at the same z order, draw above it; the
     * back button sits higher still at z 5.
     */
    public PlayMenuLayer() {
        addBackground();
        addGameButtons();
    }

    /**
     * Adds the three game buttons.
     */
    private void addGameButtons() {
        // Each item pairs a normal and a pressed sprite with the name of its public callback;
        // positions come from LayoutHelper.xzhengPoint with design numbers.
        CCMenuItemSprite balloonButton = CCMenuItemSprite.item(SpriteBase.CCSprite("iuqiujipo.png"),
                SpriteBase.CCSprite("qiuqiujipo_1.png"), this, "ccsqiqiu");
        balloonButton.setPosition(LayoutHelper.xzhengPoint(580, 182));

        CCMenuItemSprite animalButton = CCMenuItemSprite.item(SpriteBase.CCSprite("dongwunongchang.png"),
                SpriteBase.CCSprite("dongwunongchang_1.png"), this, "ccsdongwu");
        animalButton.setPosition(LayoutHelper.xzhengPoint(326, 215));

        CCMenuItemSprite connectionButton = CCMenuItemSprite.item(SpriteBase.CCSprite("quweilianxian.png"),
                SpriteBase.CCSprite("quweilianxian_1.png"), this, "ccslianxian");
        connectionButton.setPosition(LayoutHelper.xzhengPoint(500, 303));

        // The menu is placed at the origin so that item positions stay as set.
        CCMenu menu = CCMenu.menu(balloonButton, animalButton, connectionButton);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        addChild(menu);
    }

    private void addBackground() {
        // Anchor (0, 0) at position (0, 0) puts the background's bottom-left corner at the screen
        // origin.
        SpriteBase background = createSprite("main_renzhi.png", 0, 0);
        background.setPosition(0, 0);
        addChild(background);
    }

    /**
     * All three callbacks follow the same pattern: play the click effect, then call replaceTo with
     * the game's scene constant. Their names must match the strings given to
     * CCMenuItemSprite.item.
     */
    public void ccsdongwu(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_DONGWU);
    }

    public void ccslianxian(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_LIANXIAN);
    }

    public void ccsqiqiu(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_QIQIU);
    }

    public void ccsconglin(Object sender) {

    }
}
