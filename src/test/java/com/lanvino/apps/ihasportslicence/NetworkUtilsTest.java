/*
 * Checks NetworkUtils against networks faked with InstallActivityTest.setNetwork: Wi-Fi and LTE
 * are allowed, GPRS and an unknown mobile subtype are connected but not allowed, and with no
 * network both checks fail.
 */
package com.lanvino.apps.ihasportslicence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Asserts first that the faked network counts as connected, so a false result reflects only
     * the kind of network, not a missing connection.
     */
    boolean allowed(int type, int subType) {
        InstallActivityTest.setNetwork(context, type, subType);
        assertTrue(NetworkUtils.isConnected(context));
        return NetworkUtils.isConnectedToAllowedNetwork(context);
    }

    @Test
    public void wifiAndFastMobileAreAllowedSlowUnknownAndNoneAreNot() {
        assertTrue(allowed(ConnectivityManager.TYPE_WIFI, 0));
        assertTrue(allowed(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertFalse(allowed(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS));
        assertFalse(allowed(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN));

        InstallActivityTest.setNetwork(context, -1, 0);
        assertFalse(NetworkUtils.isConnected(context));
        assertFalse(NetworkUtils.isConnectedToAllowedNetwork(context));
    }
}
