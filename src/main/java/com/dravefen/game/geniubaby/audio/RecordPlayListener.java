/*
 * Callbacks that RecordPlayThread fires on its own thread when recording or playback starts or
 * stops, or when the worker fails.
 */
package com.dravefen.game.geniubaby.audio;

public interface RecordPlayListener {
    public  void RP_OnError();
    public  void RP_OnStartRecord();
    public  void RP_OnStartPlay();
    public  void RP_OnStopPlay();
    public  void RP_OnStopRecord();
}
