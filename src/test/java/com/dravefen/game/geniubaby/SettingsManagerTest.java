/*
 * Checks SettingsManager against the default SharedPreferences of the Robolectric application:
 * values of each type the test covers are written, read back and deleted, and other types or nulls
 * are neither stored nor read back. Both tests use the one shared instance, which is given the
 * application before each test. They also read the store directly through prefs, so a wrong write
 * shows up even when the read path would hide it.
 */
package com.dravefen.game.geniubaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravefen.game.geniubaby.manager.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsManagerTest extends GameTestCase {

    private SettingsManager settings;
    private SharedPreferences prefs;

    @Before
    public void initialize() {
        // getInstance returns the shared manager, so it is given the application again before
        // every test, before any read or write.
        settings = SettingsManager.getInstance();
        settings.initialize(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedValuesRoundTripAndMissingKeysGiveTheDefault() {
        // One value per boxed type, each default of the same type; assertEquals compares with
        // equals, so a value that came back as another type, such as an Integer 7 where a Long is
        // due, fails.
        Object[] values = { Boolean.FALSE, 7, 2.5f, 1L << 40, SettingsManager.HARD };
        Object[] defaults = { Boolean.TRUE, 0, 0f, 0L, SettingsManager.EASY };
        for (int i = 0; i < values.length; i++) {
            // Each type gets its own key, so a value stored by one pass is never read as another
            // type by the next.
            String key = "difficulty_" + i;
            assertEquals(defaults[i], settings.readSetting(key, defaults[i]));
            settings.writeSetting(key, values[i]);
            // getAll returns the stored object itself, so this checks the stored type too: 1L <<
            // 40 (1099511627776) must be kept as a Long, not cut to an int.
            assertEquals(values[i], prefs.getAll().get(key));
            assertEquals(values[i], settings.readSetting(key, defaults[i]));
            // After deletion the key is gone from the store, and reading it gives the default
            // again.
            settings.deleteSetting(key);
            assertFalse(prefs.contains(key));
            assertEquals(defaults[i], settings.readSetting(key, defaults[i]));
        }
    }

    @Test
    public void unsupportedOrNullValuesPassThroughUnread() {
        // A String sits under SOUND, yet a Double default comes back as the very same object and a
        // null default as null; the stored String is never returned.
        settings.writeSetting(SettingsManager.SOUND, "on");
        Double other = 1.5;
        assertSame(other, settings.readSetting(SettingsManager.SOUND, other));
        assertNull(settings.readSetting(SettingsManager.SOUND, null));
        // Writing null or a Double stores nothing: the earlier "on" survives the null write under
        // SOUND, and neither numbered key appears.
        settings.writeSetting(SettingsManager.SOUND, null);
        settings.writeSetting("difficulty_1", null);
        settings.writeSetting("difficulty_2", other);
        assertEquals("on", prefs.getString(SettingsManager.SOUND, null));
        assertFalse(prefs.contains("difficulty_1"));
        assertFalse(prefs.contains("difficulty_2"));
    }
}
