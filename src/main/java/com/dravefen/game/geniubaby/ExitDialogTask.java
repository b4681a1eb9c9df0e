/*
 * A Runnable that builds and shows the exit confirmation dialog, taking its title, message, button
 * texts and icon from app resources; the activity posts it to the UI thread when Back has nowhere
 * left to go.
 */
package com.dravefen.game.geniubaby;

import android.app.AlertDialog;

class ExitDialogTask implements Runnable {

    final GeniusBabyActivity activity;

    ExitDialogTask(GeniusBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Confirm finishes the activity through ExitConfirmListener, while cancel only dismisses
        // the dialog.
        new AlertDialog.Builder(activity).setTitle(activity.getResources().getText(R.string.dialog_title)).setIcon(R.drawable.info).setMessage(activity.getResources().getText(R.string.dialog_message)).setPositiveButton(activity.getResources().getText(R.string.dialog_positive), new ExitConfirmListener(this)).setNegativeButton(activity.getResources().getText(R.string.dialog_negative), new ExitCancelListener(this)).create().show();
    }
}
