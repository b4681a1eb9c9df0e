/*
 * Owns the microphone recorder, the playback track and the shared buffers for a voice echo loop.
 * ReadyRecordAndPlay sets the flags and starts a RecordPlayThread, which reads and writes these
 * fields directly. StopRecordOrPlay clears the flags so the worker's loops end at their next
 * check. Both audio objects use 44100 Hz mono 16-bit PCM.
 */
package com.dravefen.game.geniubaby.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.ArrayList;

public class RecordPlayManager {

    // 录音处理对象
    AudioRecord recorder;
    // 播放处理对象
    AudioTrack player;
    // 监听器
    RecordPlayListener listener = null;
    // 缓存的大小
    int recordBufferSize;
    int playBufferSize;
    // 阀值声控
    int threshold = 4000;

    // 一段算从开始到结束状态的状态。
    boolean running = false;
    // 是否正在录音
    boolean recording = true;
    // 是否正在播放
    boolean playing = true;
    // 录音的buff对象
    short[] buffer;
    // 最大音频值
    int peakAmplitude = 0;
    // 多个录音对象
    ArrayList chunks = new ArrayList();
    private final Object lock = new Object();

    // 当前状态
    RecordPlayState state;

    private static final int[] SAMPLE_RATES = {44100, 22050, 11025, 8000};

    public RecordPlayManager(RecordPlayListener listener) {
        this.listener = listener;

        // 获取录音缓存的大小
        recordBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // 获取播放缓存的大小
        playBufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
        // If the recorder fails to initialise, player and buffer stay null. The worker thread's
        // outer catch then reports the failure through RP_OnError once it starts.
        if (AudioRecord.STATE_INITIALIZED != recorder.getState()) {
            Log.d("Error", "new AudioRecod");

        }
        else {
            player = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, playBufferSize, AudioTrack.MODE_STREAM);
            allocateBuffers();
        }
    }

    /**
     * Leaves buffer holding a fresh array of recordBufferSize shorts; the worker replaces it on
     * every read anyway.
     */
    private void allocateBuffers() {
        for (int i = 0; i < 10; i++) {
            buffer = new short[recordBufferSize];
        }
    }

    /**
     * All three flags are set before the thread starts, so its loop condition holds on the first
     * check; each call starts another thread.
     */
    public void ReadyRecordAndPlay() {
        running = true;
        recording = true;
        playing = true;
        new RecordPlayThread(this).start();
    }

    /**
     * Only clears the flags; the worker notices them at its next loop check and then stops the
     * player and the recorder itself.
     */
    public void StopRecordOrPlay() {
        running = false;
        recording  = false;
        playing = false;
    }

    public RecordPlayState getCurState() {
        return state;
    }

    /**
     * running also drops to false when a read returns no data or the worker fails.
     */
    public boolean isRunning() {
        return running;
    }
}
