/*
 * Worker loop for the voice echo. It reads microphone blocks and keeps those whose peak exceeds
 * the threshold. Once half a second of quiet follows speech, it stops recording, plays the kept
 * blocks back and resumes listening. All state is shared through the owning RecordPlayManager's
 * fields, and listener callbacks run on this thread. The loop ends when running or recording is
 * cleared or when a read returns no data.
 */
package com.dravefen.game.geniubaby.audio;

import android.util.Log;

class RecordPlayThread extends Thread {

    final RecordPlayManager owner;

    RecordPlayThread(RecordPlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int bufferReadResult = 0;
        // -1 means no voice has been heard yet; otherwise it holds the time of the last loud block
        // in milliseconds.
        long beginSilence = -1;
        try {
            owner.chunks.clear();
            owner.recorder.startRecording();
            while (owner.running && owner.recording) {
                // Each read gets a fresh array, because the previous one may already be stored in
                // chunks.
                owner.buffer = new short[owner.recordBufferSize];
                try {
                    bufferReadResult = owner.recorder.read(owner.buffer, 0, owner.recordBufferSize);
                    // Zero or a negative error code ends the loop, and the worker counts as stopped.
                    if (bufferReadResult <= 0) {
                        owner.running = false;
                        break;
                    }
                } catch (Exception e) {
                    // A failed read is logged, and the new all-zero block is still analysed below.
                    Log.e("RecordAndPlayThread", "Exception");
                    bufferReadResult = 0;
                }
                //取录音的最大声音
                owner.peakAmplitude = 0;
                // Scans only the even indexes for the largest positive sample; for a buffer of 4
                // shorts, i runs 0 and 1, so indexes 0 and 2 are checked. Negative peaks are
                // ignored.
                for (int i = 0; i < owner.buffer.length / 2; i++) {
                    short sample = owner.buffer[i * 2];
                    if (sample > owner.peakAmplitude) {
                        owner.peakAmplitude = sample;
                    }
                }
                // 最大的录音 大于 阀值
                if (owner.peakAmplitude > owner.threshold) {
                    // 有录音
                    if (owner.chunks.size() == 0) {
                        if (owner.listener != null) {
                            owner.listener.RP_OnStartRecord();
                        }
                        owner.chunks.add(owner.buffer);
                    } else {
                        owner.chunks.add(owner.buffer);
                    }
                    // Every loud block restarts the silence timer.
                    beginSilence = System.currentTimeMillis();

                }
                // 最大的录音 小于 阀值
                else {
                    if (beginSilence != -1) {
                        // Quiet blocks within 500 ms of the last loud one are kept, so short
                        // pauses stay in the phrase. For example, with a loud block at t = 1000, a
                        // quiet block at t = 1400 is kept, and one at t = 1600 (600 ms later)
                        // triggers playback.
                        if (System.currentTimeMillis() - beginSilence < 500) {
                            owner.chunks.add(owner.buffer);
                        } else {
                            if (owner.listener != null) {
                                owner.listener.RP_OnStopRecord();
                            }
                            // 停止了录音
                            owner.recorder.stop();
                            // 播放模式
                            if (owner.listener != null) {
                                owner.listener.RP_OnStartPlay();
                            }
                            owner.player.play();
                            // Playback stops early if playing is cleared. Every block is written
                            // using the length of the last read, bufferReadResult.
                            for (int j = 0; j < owner.chunks.size() && owner.playing; j++) {
                                short[] pcm_buffer = (short[]) owner.chunks.get(j);
                                try {
                                    owner.player.write(pcm_buffer, 0, bufferReadResult);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            owner.player.flush();
                            owner.player.stop();
                            // chunks is cleared so the next phrase starts empty and fires
                            // RP_OnStartRecord again.
                            owner.chunks.clear();
                            if (owner.listener != null) {
                                owner.listener.RP_OnStopPlay();
                            }
                            // 恢复录音模式
                            owner.recorder.startRecording();
                            // Back to waiting for voice.
                            beginSilence = -1;
                        }
                    }
                }
            }

            // Reached when the loop ends without an exception; a failure while stopping is only
            // printed.
            try {
                owner.player.stop();
                owner.recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // Any other failure ends the thread and is reported through RP_OnError.
            Log.d(e.getMessage(), "W―Throwable");
            Log.i("LW", "Throw a new error" + e.getMessage());
            // The flag is cleared before the listener hears of the error, so isRunning already
            // reports false inside RP_OnError.
            owner.running = false;
            if (owner.listener != null) {
                owner.listener.RP_OnError();
            }
        }
    }
}
