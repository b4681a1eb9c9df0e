/*
 * Maps the game's own sound ids to raw resource ids and plays them through the cocos2d
 * SoundEngine. The table is filled when the single instance is first created, so
 * sharedSoundManager must be called before any lookup. Looping background sounds, pausing and
 * resuming only act when the SOUND setting reads true, which needs SettingsManager initialized.
 * Short effects ignore that setting.
 */
package com.dravefen.game.geniubaby.manager;

import android.content.Context;

import com.dravefen.game.geniubaby.R;
import com.dravefen.game.geniubaby.audio.Logger;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundManager {

	private static SoundManager instance;

	/**
	 * Ids 0 to 25 are keys into soundIds, not resource ids; any other id has no entry and plays
	 * nothing.
	 */
	public static final int MenuBg = 0;
	public static final int ButtonClick = 1;
	public static final int niaosound = 2;
	public static final int gousound = 3;
	public static final int maosound = 4;
	public static final int zhusound = 5;
	public static final int xiaomasound = 6;
	public static final int niusound = 7;
	public static final int xiongsound = 8;
	public static final int jisound = 9;
	public static final int babasound = 10;
	public static final int mamasound = 11;
	public static final int yeyesound = 12;
	public static final int nainaisound = 13;
	public static final int gegesound = 14;
	public static final int jiejiesound = 15;
	public static final int babysound = 16;
	public static final int suansuwin = 17;
	public static final int suansulose = 18;
	public static final int jiyiwin = 19;
	public static final int qiqiubz = 20;
	public static final int wrong = 21;
	public static final int disapper = 22;
	public static final int lianxianwin = 23;
	public static final int lianxianlose = 24;
	public static final int babyEnglish = 25;

	/**
	 * Raw map from sound id to raw resource id; values are read back with an Integer cast.
	 */
	private static Map soundIds;

	private SoundManager() {

		soundIds = new HashMap();
		soundIds.put(MenuBg, R.raw.menu_music);
		soundIds.put(ButtonClick, R.raw.click);
		soundIds.put(niaosound, R.raw.niaosound);
		soundIds.put(gousound, R.raw.gousound);
		soundIds.put(maosound, R.raw.maosound);
		soundIds.put(niusound, R.raw.niusound);
		soundIds.put(xiaomasound, R.raw.xiaomasound);
		soundIds.put(jisound, R.raw.jisound);
		soundIds.put(xiongsound, R.raw.xiongsound);
		soundIds.put(zhusound, R.raw.zhusound);
		soundIds.put(mamasound, R.raw.mother);
		soundIds.put(babasound, R.raw.father);
		soundIds.put(yeyesound, R.raw.grandfather);
		soundIds.put(nainaisound, R.raw.grandmother);
		soundIds.put(gegesound, R.raw.bother);
		soundIds.put(jiejiesound, R.raw.sister);
		soundIds.put(babysound, R.raw.babytalk);
		soundIds.put(suansuwin, R.raw.sushuwin);
		soundIds.put(suansulose, R.raw.suansulose);
		soundIds.put(jiyiwin, R.raw.heibanshengli);
		soundIds.put(qiqiubz, R.raw.qiqiubaoz);
		soundIds.put(wrong, R.raw.eoore);
		soundIds.put(disapper, R.raw.disappear1); 
		soundIds.put(lianxianlose, R.raw.lose); 
		soundIds.put(lianxianwin, R.raw.win); 
		soundIds.put(babyEnglish, R.raw.ehelp); 
		
	}

	public static SoundManager sharedSoundManager() {
		if (instance == null) {
			instance = new SoundManager();
		}

		return instance;
	}

	public void pauseSound() {

		// With sound switched off, playSound never started background sound, so there is nothing
		// to pause.
		if ((Boolean) SettingsManager.getInstance().readSetting(
				SettingsManager.SOUND, true)) {
			SoundEngine.sharedEngine().pauseSound();
		}
	}

	public void playEffect(int soundId) {
		try {
			// Example: playEffect(ButtonClick) finds key 1, unboxes R.raw.click and plays it,
			// while an id such as 30 is skipped. Any exception from the engine is logged and
			// swallowed, so a failed effect never reaches the caller.
			if (soundIds.containsKey(soundId)) {
				int id = ((Integer) soundIds.get(soundId)).intValue();
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(), id);
			}
		} catch (Exception e) {
			Logger.e("SoundManager", e);
		}
	}

	public void playSound(int soundId, boolean loop) {
		// The SOUND setting defaults to true, so sound plays until it is explicitly written as
		// false.
		if ((Boolean) SettingsManager.getInstance().readSetting(
				SettingsManager.SOUND, true)) {
			if (soundIds.containsKey(soundId)) {
				SoundEngine.sharedEngine().playSound(
						CCDirector.sharedDirector().getActivity(),
						((Integer) soundIds.get(soundId)).intValue(), loop);
			}
		}
	}

	/**
	 * Preloads every mapped resource, so it must follow sharedSoundManager and reads the same
	 * table the play methods use.
	 */
	public void preload(Context context) {
		SoundEngine engine = SoundEngine.sharedEngine();

		// menu music is loaded as background sound, all others as effects
		Iterator iter = soundIds.values().iterator();
		while (iter.hasNext()) {
			Integer soundId = (Integer) iter.next();
			if (R.raw.menu_music == soundId.intValue()) {
				engine.preloadSound(context, soundId.intValue());
			} else {
				engine.preloadEffect(context, soundId.intValue());
			}
		}
	}

	public void resumeSound() {
		// Resume is gated the same way, so turning sound off while paused keeps the music paused.
		if ((Boolean) SettingsManager.getInstance().readSetting(SettingsManager.SOUND,
				true))
			SoundEngine.sharedEngine().resumeSound();
	}
}
