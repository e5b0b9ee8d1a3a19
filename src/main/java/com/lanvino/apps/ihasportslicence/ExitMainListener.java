/*
 * Same exit behaviour for the intro screen's prompt: cancel the dialog, then terminate the
 * process; the stored activity is never read.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.DialogInterface;

class ExitMainListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    ExitMainListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        System.exit(0);
    }
}
