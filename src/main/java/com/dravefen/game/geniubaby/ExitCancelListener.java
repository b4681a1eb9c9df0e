/*
 * Dismisses the exit confirmation dialog and does nothing else; it keeps a reference to the task
 * that built the dialog.
 */
package com.dravefen.game.geniubaby;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

    final ExitDialogTask task;

    ExitCancelListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
