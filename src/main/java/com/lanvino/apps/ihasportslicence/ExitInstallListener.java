/*
 * Dialog button handler that closes the dialog and then ends the whole process with System.exit;
 * the stored activity is never read.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.DialogInterface;

class ExitInstallListener implements DialogInterface.OnClickListener {

    final InstallActivity installActivity;

    ExitInstallListener(InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        System.exit(0);
    }
}
