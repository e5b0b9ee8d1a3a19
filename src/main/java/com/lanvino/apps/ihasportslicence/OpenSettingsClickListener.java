/*
 * Button handler that sends the user to system security settings; InstallActivity re-checks the
 * setting in onResume when the user comes back.
 */
package com.lanvino.apps.ihasportslicence;

import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

    final InstallActivity installActivity;

    OpenSettingsClickListener(InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View v) {
        UnknownSourcesHelper.openSecuritySettings(installActivity);
    }
}
