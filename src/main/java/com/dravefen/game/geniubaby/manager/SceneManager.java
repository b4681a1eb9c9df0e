/*
 * Switches the cocos2d scene by integer id and tracks navigation in two static fields. replaceTo
 * builds the matching scene through its static scene() factory, hands it to the shared CCDirector,
 * sets ad visibility, then records the previous and current ids. backTo reads the current id to
 * pick a parent menu and goes through replaceTo. Ad changes are posted to the Android UI thread of
 * the director's activity.
 */
package com.dravefen.game.geniubaby.manager;

import org.cocos2d.nodes.CCDirector;

import com.dravefen.game.geniubaby.AdsVisibilityTask;
import com.dravefen.game.geniubaby.GeniusBabyActivity;

import com.dravefen.game.geniubaby.scene2.BabySpeakScene;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;
import com.dravefen.game.geniubaby.scene2.RenzMenuScene;
import com.dravefen.game.geniubaby.scene2.XuexiMenuScene;
import com.dravefen.game.geniubaby.scene2.YuleMenuScene;
import com.dravefen.game.geniubaby.scene2.link.LianlianScene;
import com.dravefen.game.geniubaby.scene2.link.RenzDongwuSceneB;
import com.dravefen.game.geniubaby.scene2.link.RenzDongwuSceneC;
import com.dravefen.game.geniubaby.scene2.renz.RenzDongwuScene;
import com.dravefen.game.geniubaby.scene2.renz.RenzQinrenScene;
import com.dravefen.game.geniubaby.scene2.renz.RenzQiqiuScene;
import com.dravefen.game.geniubaby.scene2.xuex.XuexDongwuScene;
import com.dravefen.game.geniubaby.scene2.xuex.XuexShuziScene;
import com.dravefen.game.geniubaby.scene2.xuex.XuexSuansuScene;

public class SceneManager {

	private static SceneManager instance;

	/* 主段落 */
	public static final int SCENE_MAINMENU = 0; // main scene

	/* 认知段落 */
	public static final int SCENE_RENZMENU = 1;
	/**
	 * Ids do not follow section order: menus are 0 to 3 and leaf scenes 4 to 14.
	 */
	public static final int SCENE_DONGWU = 4;
	public static final int SCENE_QINREN = 5;
	public static final int SCENE_QIQIU = 6;

	/* 学习段落 */
	public static final int SCENE_XUEXIMENU = 2;
	public static final int SCENE_JIYI = 7;
	public static final int SCENE_SUANSU = 8;
	public static final int SCENE_DANCI = 9;

	/* 娱乐段落 */
	public static final int SCENE_YULEMENU = 3;
	public static final int SCENE_PEIDUI = 10;
	public static final int SCENE_LIANXIAN = 11;
	public static final int SCENE_PINTU = 12;

	/* 宝宝说话界面 */
	public static final int SCENE_BABYSPEAK = 13;
	
	public static final int SCENE_CONGLIN = 14;

	/**
	 * previous and current scene
	 */
	public static int SCENE_PRE = 0;
	public static int SCENE_CURRENT = 0;

	/**
	 * Creates the single instance on first call; the navigation state itself lives in static
	 * fields, not in the instance.
	 */
	public static SceneManager sharedSceneManager() {

		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	/**
	 * @return true : a parent scene was shown
	 */
	public boolean backTo() {
		// Returns false for the main menu, for SCENE_DANCI, SCENE_PEIDUI and SCENE_PINTU, and for
		// any unknown id, leaving the scene unchanged so the caller can handle back itself.
		// Example: current 8 (SCENE_SUANSU) calls replaceTo(2), which shows XuexiMenuScene;
		// afterwards SCENE_PRE is 8 and SCENE_CURRENT is 2.
		switch (SCENE_CURRENT) {
		case SCENE_MAINMENU:
			return false;
		case SCENE_RENZMENU:
			replaceTo(SCENE_MAINMENU);
			break;
		case SCENE_XUEXIMENU:
			replaceTo(SCENE_MAINMENU);
			break;
		case SCENE_YULEMENU:
			replaceTo(SCENE_MAINMENU);
			break;
		case SCENE_DONGWU:
			replaceTo(SCENE_RENZMENU);
			break;
		case SCENE_QINREN:
			replaceTo(SCENE_XUEXIMENU);
			break;
		case SCENE_QIQIU:
			replaceTo(SCENE_RENZMENU);
			break;
		case SCENE_JIYI:
			replaceTo(SCENE_XUEXIMENU);
			break;
		case SCENE_SUANSU:
			replaceTo(SCENE_XUEXIMENU);
			break;
		case SCENE_DANCI:
			return false;
		case SCENE_PEIDUI:
			return false;
		case SCENE_LIANXIAN:
			replaceTo(SCENE_RENZMENU);
			break;
		case SCENE_PINTU:
			return false;
		case SCENE_BABYSPEAK:
			replaceTo(SCENE_XUEXIMENU);
			break;
		// SCENE_CONGLIN has no case in replaceTo, but going back from it still reaches the Renz
		// menu.
		case SCENE_CONGLIN:
			replaceTo(SCENE_RENZMENU);
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * manage to replace scene one by one
	 * 
	 * @param index
	 *            : scene index
	 */
	public void replaceTo(int index) {
		// Every known scene except SCENE_LIANXIAN shows the ads, and SCENE_LIANXIAN hides them. An
		// id without a case, such as SCENE_CONGLIN, changes no scene and no ads.
		switch (index) {
		case SCENE_MAINMENU:
			CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
			setAds(true);
			break;
		case SCENE_RENZMENU:
			CCDirector.sharedDirector().replaceScene(RenzMenuScene.scene());
			setAds(true);
			break;
		case SCENE_XUEXIMENU:
			CCDirector.sharedDirector().replaceScene(XuexiMenuScene.scene());
			setAds(true);
			break;
		case SCENE_YULEMENU:
			CCDirector.sharedDirector().replaceScene(YuleMenuScene.scene());
			setAds(true);
			break;
		case SCENE_DONGWU:
			CCDirector.sharedDirector().replaceScene(RenzDongwuScene.scene());
			setAds(true);
			break;
		case SCENE_QINREN:
			CCDirector.sharedDirector().replaceScene(RenzQinrenScene.scene());
			setAds(true);
			break;
		case SCENE_QIQIU:
			CCDirector.sharedDirector().replaceScene(RenzQiqiuScene.scene());
			setAds(true);
			break;
		case SCENE_JIYI:
			CCDirector.sharedDirector().replaceScene(XuexShuziScene.scene());
			setAds(true);
			break;
		case SCENE_SUANSU:
			CCDirector.sharedDirector().replaceScene(XuexSuansuScene.scene());
			setAds(true);
			break;
		case SCENE_DANCI:
			CCDirector.sharedDirector().replaceScene(XuexDongwuScene.scene());
			setAds(true);
			break;
		case SCENE_PEIDUI:
			CCDirector.sharedDirector().replaceScene(RenzDongwuSceneB.scene());
			setAds(true);
			break;
		case SCENE_LIANXIAN:
			CCDirector.sharedDirector().replaceScene(LianlianScene.scene());
			setAds(false);
			break;
		case SCENE_PINTU:
			CCDirector.sharedDirector().replaceScene(RenzDongwuSceneC.scene());
			setAds(true);
			break;
		case SCENE_BABYSPEAK:
			CCDirector.sharedDirector().replaceScene(BabySpeakScene.scene());
			setAds(true);
			break;
		default:
			break;
		}
		// These run for every index, including one without a case, so SCENE_CURRENT always holds
		// the last id passed in, even if no scene was shown.
		SCENE_PRE = SCENE_CURRENT;
		SCENE_CURRENT = index;
	}
	
	public void setAds(boolean toshow){
		// The director's activity must be a GeniusBabyActivity for this cast to succeed. The
		// visibility change is posted with runOnUiThread because Android views may only be changed
		// on the UI thread.
		GeniusBabyActivity activity = (GeniusBabyActivity) CCDirector.sharedDirector().getActivity();
		activity.runOnUiThread(new AdsVisibilityTask(activity, toshow));
	}
}
