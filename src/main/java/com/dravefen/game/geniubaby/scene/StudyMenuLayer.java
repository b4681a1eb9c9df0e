/*
 * A menu screen with a background and four picture buttons. Each button plays the click effect and
 * replaces the scene through SceneManager with SCENE_QINREN, SCENE_SUANSU, SCENE_BABYSPEAK or
 * SCENE_JIYI. The back button comes from BackButtonLayer.
 */
package com.dravefen.game.geniubaby.scene;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.util.LayoutHelper;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;

public class StudyMenuLayer extends BackButtonLayer {

    /**
     * The superclass constructor has already added the back button at z 5, so it stays above the
     * background and menu added here at z 0.
     */
    public StudyMenuLayer() {
        addBackground();
        addStudyButtons();

    }

    private void addStudyButtons() {
        // Each item takes a normal sprite, a pressed sprite and the name of its public callback.
        CCMenuItemSprite memoryButton = CCMenuItemSprite.item(SpriteBase.CCSprite("jiyiheiban.png"),
                SpriteBase.CCSprite("jiyiheiban_1.png"), this, "ccsjiyi");
        memoryButton.setPosition(LayoutHelper.xzhengPoint(492, 417));

        CCMenuItemSprite calculateButton = CCMenuItemSprite.item(SpriteBase.CCSprite("shuxuesuanshu.png"),
                SpriteBase.CCSprite("shuxuesuans_1hu.png"), this, "ccssuansu");
        calculateButton.setPosition(LayoutHelper.xzhengPoint(427, 306));

        CCMenuItemSprite englishButton = CCMenuItemSprite.item(SpriteBase.CCSprite("qinrenyingyu.png"),
                SpriteBase.CCSprite("qinrenyingyu_1.png"), this, "ccsqinren");
        englishButton.setPosition(LayoutHelper.xzhengPoint(250, 232));

        CCMenuItemSprite babyspeakButton = CCMenuItemSprite.item(SpriteBase.CCSprite("babyspeak.png"),
                SpriteBase.CCSprite("babyspeak_1.png"), this, "ccsbabyspeak");
        babyspeakButton.setPosition(LayoutHelper.xzhengPoint(620, 222));

        // Items join the menu in this order, which differs from the order they were created in;
        // where buttons overlap, later ones draw on top.
        CCMenu menu = CCMenu.menu(englishButton, memoryButton, babyspeakButton, calculateButton);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        addChild(menu);
    }

    /**
     * Anchor and position (0, 0) put the background's bottom-left corner at the screen origin.
     */
    private void addBackground() {
        SpriteBase background = createSprite("main_xuexi.png", 0, 0);
        background.setPosition(0, 0);
        addChild(background);
    }

    /**
     * The menu calls these four methods by the names given to CCMenuItemSprite.item, so renaming
     * one means changing its string too. Each plays the click effect before calling replaceTo.
     */
    public void ccsqinren(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_QINREN);
    }

    public void ccssuansu(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_SUANSU);
    }

    public void ccsbabyspeak(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_BABYSPEAK);
    }

    public void ccsjiyi(Object sender) {
        SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
        SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_JIYI);
    }
}
