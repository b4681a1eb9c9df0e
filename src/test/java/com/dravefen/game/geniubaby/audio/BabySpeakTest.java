/*
 * Tests the baby's listen-and-speak loop: a Mic source feeds Robolectric's ShadowAudioRecord,
 * RecordPlayManager's worker thread records while the input is loud and plays the phrase back
 * after quiet, and Events logs each callback in order. The first test runs the feeding scene (13)
 * and checks that the music pauses, that the baby's animation follows recording and playback, and
 * that a second entry still leaves one worker. The other two drive a RecordPlayManager alone, to
 * check where a phrase ends and that a failed recorder reports an error. After each test the
 * worker is stopped so none runs into the next.
 */
package com.dravefen.game.geniubaby.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.dravefen.game.geniubaby.GameTestCase;
import com.dravefen.game.geniubaby.R;
import com.dravefen.game.geniubaby.manager.BabyStatus;
import com.dravefen.game.geniubaby.manager.BabyStatusManager;
import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.sprite.FeedingSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;

public class BabySpeakTest extends GameTestCase {

    /**
     * Kept in a field so stopWorkers reaches the worker even when an assertion fails midway.
     */
    private RecordPlayManager rpm;

    @After
    public void stopWorkers() {
        if (rpm != null) {
            rpm.StopRecordOrPlay();
        }
    }

    @Test
    public void babyListensSpeaksBackAndHelps() throws Exception {
        // Mic(false) goes loud or quiet as the test sets level; setSource is static, so every
        // recorder the game creates after this reads from it.
        Mic mic = new Mic(false);
        ShadowAudioRecord.setSource(mic);
        launch();
        // The engine's current MediaPlayer must be playing on the menu, stop while the baby
        // listens and play again after Back.
        MediaPlayer music = (MediaPlayer) get(SoundEngine.sharedEngine(), "current");
        assertTrue(music.isPlaying());
        BabyStatusManager status = BabyStatusManager.sharedStatusManager();
        rpm = status.recordPlayManager;
        // Events replaces the manager's listener, so the status manager hears callbacks only
        // through it; with hold set, playback stops inside RP_OnStartPlay until release, so the
        // speaking baby can be checked.
        Events events = new Events(status, rpm);
        rpm.listener = events;
        events.hold = true;
        SceneManager.sharedSceneManager().replaceTo(13);
        idle(300);
        assertFalse(music.isPlaying());
        FeedingSprite baby = (FeedingSprite) get(layer(), "babyView");
        // Frames are looked up as feeding_000.png to feeding_005.png; workers() == 1 means
        // entering the scene started exactly one RecordPlayThread.
        assertTrue(shows(baby, "feeding", 6) && workers() == 1);

        // 300 ms of loud input, then quiet
        mic.level = 10000;
        // Once record is logged, the sleep lets more loud 10 ms buffers arrive while idle runs the
        // game, so the sprite can switch to listen.
        assertTrue(await(events, "record", true));
        Thread.sleep(300);
        idle(200);
        assertEquals(BabyStatus.listening, status.getBabystatus());
        assertTrue(shows(baby, "listen", 2));
        // Going quiet ends the phrase; when play is logged the worker is held, speak frames must
        // show, and loudPlayed > 1 means more than one loud buffer was kept.
        mic.level = 0;
        assertTrue(await(events, "play", true));
        idle(200);
        assertTrue(shows(baby, "speak", 12) && events.loudPlayed > 1);
        // Releasing the hold lets playback end; the log must then hold exactly one record, stop,
        // play, played cycle, and the baby is back on feeding with still one worker.
        events.release();
        assertTrue(await(events, "played", true));
        Thread.sleep(300);
        idle(200);
        assertEquals(Arrays.asList(new String[] { "record", "stop", "play", "played" }), events);
        assertTrue(shows(baby, "feeding", 6) && workers() == 1);

        // The tap at (420, 380) must play the ehelp effect; Back then leads to scene 2 and the
        // music plays again.
        tap(420, 380);
        assertTrue(effectPlayed(R.raw.ehelp));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(50);
        assertEquals(2, SceneManager.SCENE_CURRENT);
        assertTrue(music.isPlaying());

        // back in again while the recorder still runs: one worker, and the next phrase is answered
        SceneManager.sharedSceneManager().replaceTo(13);
        idle(300);
        assertEquals(1, workers());
        // The log is cleared so the second cycle is checked alone; hold is false since release, so
        // this time playback runs through.
        events.clear();
        mic.level = 10000;
        assertTrue(await(events, "record", true));
        mic.level = 0;
        assertTrue(await(events, "played", true));
        Thread.sleep(300);
        idle(200);
        assertEquals(Arrays.asList(new String[] { "record", "stop", "play", "played" }), events);
        // babyView is looked up again from the current layer rather than the sprite from the first
        // entry.
        assertTrue(shows((FeedingSprite) get(layer(), "babyView"), "feeding", 6) && workers() == 1);
    }

    /**
     * Counts live RecordPlayThread objects among all threads of the JVM, so a worker left running
     * from an earlier entry counts as well.
     */
    private static int workers() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            n += t instanceof RecordPlayThread && t.isAlive() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void phraseEndsAfterHalfASecondOfQuiet() throws Exception {
        // reads 0-4 quiet, 5-7 loud, 8-12 quiet (~50 ms), 13-14 loud, then quiet
        Mic mic = new Mic(true);
        ShadowAudioRecord.setSource(mic);
        // No status manager here, so Events only logs; owner gives RP_OnStartPlay the recorded
        // chunks.
        Events events = new Events(null, null);
        rpm = new RecordPlayManager(events);
        events.owner = rpm;
        // The worker is started directly without any scene, so await runs without idling the game.
        rpm.ReadyRecordAndPlay();
        assertTrue(await(events, "played", false));
        assertEquals(Arrays.asList(new String[] { "record", "stop", "play", "played" }), events);
        // The phrase begins at read 5, so entry k is read k + 5: entries 0-2 are reads 5-7 (loud),
        // 3-7 are reads 8-12 (quiet), 8-9 are reads 13-14 (loud), which gives the 3 + 2 = 5 loud
        // buffers.
        ArrayList phrase = events.phrase;
        assertEquals(5, events.loudPlayed);
        assertTrue(loud(phrase.get(0)) && loud(phrase.get(2)) && !loud(phrase.get(3)));
        assertTrue(!loud(phrase.get(7)) && loud(phrase.get(8)) && loud(phrase.get(9)));
        // The 50 ms gap did not end the phrase, and it runs on past the last loud read and ends on
        // quiet.
        assertTrue(phrase.size() > 10 && !loud(phrase.get(phrase.size() - 1)));
        // From the last loud read to RP_OnStopRecord must be at least 500 ms of quiet and less
        // than 2000 ms.
        long quiet = events.stopAt - mic.lastLoud;
        assertTrue(quiet >= 500 && quiet < 2000);
    }

    @Test
    public void aFailedWorkerReportsTheError() throws Exception {
        ShadowAudioRecord.setSource(new Mic(false));
        Events events = new Events(null, null);
        rpm = new RecordPlayManager(events);
        // The recorder is released before the worker starts, and the error must reach RP_OnError.
        rpm.recorder.release();
        rpm.ReadyRecordAndPlay();
        assertTrue(await(events, "error", false));
    }

    /**
     * Compares by identity with the cached frames name_000.png up to frames - 1; speak with 12
     * checks speak_000.png to speak_011.png.
     */
    private static boolean shows(FeedingSprite baby, String name, int frames) {
        for (int i = 0; i < frames; i++) {
            String frame = String.format("%s_%03d.png", name, i);
            if (baby.displayedFrame() == CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frame)) {
                return true;
            }
        }
        return false;
    }

    private static boolean loud(Object chunk) {
        // A buffer holds one level throughout, so its first sample tells 10000 (loud) from 0
        // (quiet); 4000 lies between.
        return chunk != null && ((short[]) chunk)[0] > 4000;
    }

    /** Waits up to 5 s of real time for the worker thread, letting the game's clock run too. */
    private static boolean await(Vector events, String event, boolean game) throws Exception {
        // 250 turns of 20 ms make the 5 s; with game set, each turn also idles 20 so the game
        // keeps pace with the worker.
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            if (game) {
                idle(20);
            }
            Thread.sleep(20);
        }
        return events.contains(event);
    }

    /** A microphone giving 10 ms buffers at the level the test sets, or scripted by read count. */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * level and lastLoud are volatile because the test thread writes level and reads lastLoud
         * while the worker's reads use level and write lastLoud.
         */
        volatile int level;
        volatile long lastLoud;
        int reads;
        final boolean scripted;

        Mic(boolean scripted) {
            this.scripted = scripted;
        }

        /**
         * Each read sleeps 10 ms, which sets the buffer pace; synchronized keeps reads counted
         * once each. An interrupt returns 0 samples without counting a read.
         */
        public synchronized int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return 0;
            }
            int n = reads++;
            // Scripted, only reads 5-7 and 13-14 are loud; at 10 ms a read, reads 8-12 make the
            // quiet gap of about 50 ms.
            boolean loud = scripted ? (n >= 5 && n < 8) || n == 13 || n == 14 : level > 0;
            if (loud) {
                lastLoud = System.currentTimeMillis();
            }
            Arrays.fill(buffer, offset, offset + size, (short) (loud ? 10000 : 0));
            return size;
        }
    }

    /** Records the worker's callbacks, passes them on, and can hold playback until released. */
    static class Events extends Vector implements RecordPlayListener {
        final RecordPlayListener next;
        RecordPlayManager owner;
        volatile boolean hold;
        volatile ArrayList phrase;
        volatile int loudPlayed;
        volatile long stopAt;

        Events(RecordPlayListener next, RecordPlayManager owner) {
            this.next = next;
            this.owner = owner;
        }

        public void RP_OnError() {
            add("error");
        }

        public void RP_OnStartRecord() {
            if (next != null) {
                next.RP_OnStartRecord();
            }
            add("record");
        }

        public void RP_OnStopRecord() {
            if (next != null) {
                next.RP_OnStopRecord();
            }
            stopAt = System.currentTimeMillis();
            add("stop");
        }

        public void RP_OnStartPlay() {
            // The chunks are copied when playback starts, so later changes to the worker's list
            // don't alter what is counted.
            phrase = new ArrayList(owner.chunks);
            int n = 0;
            for (int i = 0; i < phrase.size(); i++) {
                n += loud(phrase.get(i)) ? 1 : 0;
            }
            loudPlayed = n;
            if (next != null) {
                next.RP_OnStartPlay();
            }
            add("play");
            // While hold is set the worker waits here up to 5 s, waking every 50 ms or when
            // release notifies; an interrupt returns at once.
            synchronized (this) {
                long end = System.currentTimeMillis() + 5000;
                while (hold && System.currentTimeMillis() < end) {
                    try {
                        wait(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }

        public void RP_OnStopPlay() {
            if (next != null) {
                next.RP_OnStopPlay();
            }
            add("played");
        }

        synchronized void release() {
            hold = false;
            notifyAll();
        }
    }
}
