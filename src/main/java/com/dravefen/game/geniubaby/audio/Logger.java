/*
 * Thin wrappers over android.util.Log that drop every message unless the matching flag is true;
 * both flags are false, so nothing is logged.
 */
package com.dravefen.game.geniubaby.audio;

import android.util.Log;

/**
 * Logging is switched off while LOGD / LOGE are false.
 */
public class Logger {
    public static void d(String tag, String msg) {
        if (LOGD) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logs the throwable with an empty message.
     */
    public static void e(String tag, Throwable err) {
        if (LOGE) {
            Log.e(tag, "", err);
        }
    }

    public static void e(String tag, String msg) {
        if (LOGE) {
            Log.e(tag, msg);
        }
    }

    public static final boolean LOGD = false;

    public static final boolean LOGE = false;
}
