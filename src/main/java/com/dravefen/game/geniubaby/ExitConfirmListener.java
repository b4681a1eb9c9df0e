/*
 * Handles the exit dialog's confirm button: it closes the dialog, then finishes the activity held
 * by the owning task.
 */
package com.dravefen.game.geniubaby;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ExitDialogTask task;

    ExitConfirmListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.finish();

    }
}
