/*
 * States for the recorder (R_) and player (P_) sides of the record-and-play cycle.
 */
package com.dravefen.game.geniubaby.audio;

public enum RecordPlayState {
    R_INITIALIZING,
    R_READY,
    R_RECORDING,
    R_ERROR,
    R_STOPPED,
    P_INITIALIZING,
    P_READY,
    P_RECORDING,
    P_ERROR,
    P_STOPPED;

}
