/*
 * Holds an activity and a flag; when run, it sets the activity's ad container to VISIBLE if the
 * flag is true, or to GONE (which also gives up its layout space) if it is false.
 */
package com.dravefen.game.geniubaby;

import android.view.View;

/**
 * Shows or hides the ad strip. It touches views, so it runs on the UI thread.
 */
public class AdsVisibilityTask implements Runnable {

    final GeniusBabyActivity activity;
    final boolean toshow;

    public AdsVisibilityTask(GeniusBabyActivity activity, boolean toshow) {
        this.activity = activity;
        this.toshow = toshow;
    }

    @Override
    public void run() {
        activity.adContainer.setVisibility(toshow ? View.VISIBLE : View.GONE);
    }
}
