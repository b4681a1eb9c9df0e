package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Stand-in for cocos2d-android's SoundEngine: one background track at a time through
 * android.media.MediaPlayer, and short effects through android.media.SoundPool.
 */
public class SoundEngine {
    private static SoundEngine sharedEngine;

    private final SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    private final HashMap effects = new HashMap();
    private final HashMap tracks = new HashMap();
    private MediaPlayer current;

    public static SoundEngine sharedEngine() {
        if (sharedEngine == null) {
            sharedEngine = new SoundEngine();
        }
        return sharedEngine;
    }

    public void preloadEffect(Context context, int resId) {
        if (!effects.containsKey(resId)) {
            effects.put(resId, soundPool.load(context, resId, 1));
        }
    }

    public void playEffect(Context context, int resId) {
        preloadEffect(context, resId);
        soundPool.play(((Integer) effects.get(resId)).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
    }

    public void preloadSound(Context context, int resId) {
        if (!tracks.containsKey(resId)) {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player != null) {
                tracks.put(resId, player);
            }
        }
    }

    /** Pauses another playing track, then plays this one unless it is already playing. */
    public void playSound(Context context, int resId, boolean loop) {
        preloadSound(context, resId);
        MediaPlayer player = (MediaPlayer) tracks.get(resId);
        if (player == null) {
            return;
        }
        if (current != null && current != player && current.isPlaying()) {
            current.pause();
        }
        current = player;
        player.setLooping(loop);
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void pauseSound() {
        if (current != null && current.isPlaying()) {
            current.pause();
        }
    }

    public void resumeSound() {
        if (current != null && !current.isPlaying()) {
            current.start();
        }
    }
}
