/*
 * Keeps one shared baby state and drives it from recorder callbacks. Creating the single instance
 * builds a RecordPlayManager with this object as its listener and starts in feeding. readyRecord
 * starts a record-then-play run. The start of recording switches to listening and the start of
 * playback to speaking. The end of playback stops the run and returns to feeding.
 */
package com.dravefen.game.geniubaby.manager;

import com.dravefen.game.geniubaby.audio.RecordPlayListener;
import com.dravefen.game.geniubaby.audio.RecordPlayManager;

public class BabyStatusManager implements RecordPlayListener {

	public RecordPlayManager recordPlayManager;
	public BabyStatus babystatus;
	private static BabyStatusManager instance;

	private BabyStatusManager() {
		initRecordPlayer();
		initStatus();
	}

	private void initStatus() {
		this.babystatus = BabyStatus.feeding;

	}

	public BabyStatus getBabystatus() {
		return babystatus;
	}

	public void setBabystatus(BabyStatus babystatus) {
		this.babystatus = babystatus;
	}

	private void initRecordPlayer() {
		recordPlayManager = new RecordPlayManager(this);
	}

	public static BabyStatusManager sharedStatusManager() {
		if (instance == null) {
			instance = new BabyStatusManager();
		}
		return instance;
	}

	public void readyRecord() {
		// Skips the call while a run is active, so repeated taps don't restart it.
		if (!recordPlayManager.isRunning()) {
			recordPlayManager.ReadyRecordAndPlay();
		}
	}

	public void stopRecord() {
		recordPlayManager.StopRecordOrPlay();
	}

	@Override
	public void RP_OnStartRecord() {
		babystatus = BabyStatus.listening;
	}

	@Override
	public void RP_OnStopRecord() {

	}

	@Override
	public void RP_OnStartPlay() {
		babystatus = BabyStatus.speaking;

	}

	@Override
	public void RP_OnStopPlay() {
		stopRecord();
		babystatus = BabyStatus.feeding;
	}

	@Override
	public void RP_OnError() {

	}

}
