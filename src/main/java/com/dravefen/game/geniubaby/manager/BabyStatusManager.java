package com.dravefen.game.geniubaby.manager;

import com.dravefen.game.geniubaby.audio.RecordPlayListener;
import com.dravefen.game.geniubaby.audio.RecordPlayManager;

/**
 * Singleton that tracks the baby's status from recorder callbacks: feeding, then listening when
 * recording starts, speaking when playback starts, and back to feeding when playback stops.
 */
public class BabyStatusManager implements RecordPlayListener {

	public RecordPlayManager mRap;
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
		mRap = new RecordPlayManager(this);
	}

	/**
	 * Lazily created and not synchronized. The first call also builds the RecordPlayManager, with
	 * this manager as its listener.
	 */
	public static BabyStatusManager sharedStatuManager() {
		if (instance == null) {
			instance = new BabyStatusManager();
		}
		return instance;
	}

	public void readyRecord() {
		if (!mRap.isRunning()) {
			mRap.ReadyRecordAndPlay();
		}
	}

	public void stopRecord() {
		mRap.StopRecordOrPlay();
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
		// Recording and playback are stopped before the status goes back to feeding.
		stopRecord();
		babystatus = BabyStatus.feeding;
	}

	@Override
	public void RP_OnError() {

	}

}
