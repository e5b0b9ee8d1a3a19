/*
 * Open-button handler that launches the installed target app through the activity, then finishes
 * the install screen so Back does not return to it.
 */
package com.lanvino.apps.ihasportslicence;

import android.view.View;

class OpenAppClickListener implements View.OnClickListener {

    final InstallActivity installActivity;

    OpenAppClickListener(InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View v) {
        installActivity.launchInstalledApp();
        installActivity.finish();
    }
}
