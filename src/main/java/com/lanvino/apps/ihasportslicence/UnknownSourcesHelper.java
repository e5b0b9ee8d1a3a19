/*
 * Reads the secure setting that permits installing apps from outside the store, and opens the
 * security settings screen where the user can change it.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class UnknownSourcesHelper {

    public static boolean isUnknownSourcesAllowed(Context context) {

        try {
            // Only the value 1 counts as allowed; any other value, or a missing setting, gives
            // false.
            if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1) {
                return true;
            }
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
        return false;
    }

    public static void openSecuritySettings(Context context){
        Intent intentOpenSecuritySettings = new Intent();
        intentOpenSecuritySettings.setAction(Settings.ACTION_SECURITY_SETTINGS);
        // NEW_TASK lets this start from any Context, not only from an Activity.
        intentOpenSecuritySettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentOpenSecuritySettings);
    }
}
