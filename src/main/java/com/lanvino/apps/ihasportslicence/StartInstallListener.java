/*
 * Positive-button handler for the intro's install prompt: it dismisses the dialog, then opens
 * InstallActivity from the stored intro activity, which stays underneath on the back stack.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.DialogInterface;
import android.content.Intent;

class StartInstallListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    StartInstallListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        mainActivity.startActivity(new Intent(mainActivity, InstallActivity.class));
    }
}
