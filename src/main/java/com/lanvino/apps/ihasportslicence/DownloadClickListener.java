/*
 * Each click starts a fresh download task for a fixed APK address and reuses the activity's
 * progress dialog, because an AsyncTask instance can execute only once.
 */
package com.lanvino.apps.ihasportslicence;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final InstallActivity installActivity;

    DownloadClickListener(InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View v) {
        new ApkDownloadTask(installActivity, installActivity.progressDialog).execute("http://app-host.example/ALTV.apk");
    }
}
