/*
 * Wraps the app's default SharedPreferences behind one shared instance, with typed reads and
 * writes chosen from the runtime type of the value passed in. initialize must run before any read,
 * write or delete, since the preferences field stays null until then.
 */
package com.dravefen.game.geniubaby.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsManager {

	public static final String EASY = "easy";
	public static final String NORMAL = "normal";
	public static final String HARD = "hard";

	public static final String heiban_renz = "difficulty_1";
	public static final String suashu_renz = "difficulty_2";
	public static final String yingyu_renz = "difficulty_3";
	public static final String peidui_yule = "difficulty_4";
	public static final String lianxian_yule = "difficulty_5";
	public static final String pintu_yule = "difficulty_6";

	/**
	 * Key for the sound on/off flag read by SoundManager, where an unset flag reads as true.
	 */
	public static final String SOUND = "sound";

	private SharedPreferences preferences = null;

	private static SettingsManager instance = null;

	public static SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}

		return instance;
	}

	public void deleteSetting(String key) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public void initialize(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public Object readSetting(String key, Object defaultValue) {
		Object settingValue = defaultValue;

		// The default's type picks the getter: readSetting(SOUND, true) calls getBoolean and
		// returns true when the key was never written. A null default or an unsupported type
		// returns the default without reading.
		if (defaultValue instanceof Boolean) {
			settingValue = preferences.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			settingValue = preferences.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Float) {
			settingValue = preferences.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			settingValue = preferences.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof String) {
			settingValue = preferences.getString(key, (String) defaultValue);
		}

		return settingValue;
	}

	public void writeSetting(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();

		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		}

		// commit writes synchronously; a null or unsupported value skips every put but still
		// commits an empty edit.
		editor.commit();
	}
}
