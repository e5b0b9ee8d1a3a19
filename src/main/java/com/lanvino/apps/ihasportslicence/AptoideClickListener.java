/*
 * Click handler for the install screen: each click asks Android to view the screen's siteUrl,
 * starting whatever activity handles that address from the install screen itself.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AptoideClickListener implements View.OnClickListener {

    final InstallActivity installActivity;

    AptoideClickListener(InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View v) {
        installActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(installActivity.siteUrl)));
    }
}
