/*
 * Answers two connectivity questions about the active network: whether anything is connected, and
 * whether the connection is Wi-Fi or one of the listed faster mobile types. Both public checks
 * fetch the same NetworkInfo and treat a null result as not connected. InstallActivity uses the
 * plain check to decide what to show, while ApkDownloadTask uses the stricter one before
 * downloading.
 */
package com.lanvino.apps.ihasportslicence;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    // Wi-Fi and the faster mobile network types count as allowed.
    private static boolean isAllowedNetworkType(int type, int subType) {
        // Only TYPE_WIFI and TYPE_MOBILE can return true; any other type, such as Ethernet, falls
        // to the outer default and is refused.
        switch (type) {
            case TYPE_WIFI:
                return true;
            case TYPE_MOBILE:
                // Refused subtypes are 1xRTT, CDMA, EDGE, GPRS and iDEN; the EVDO variants, the
                // HSPA family, UMTS, eHRPD and LTE are allowed, and any subtype not listed returns
                // false through the default.
                switch (subType) {
                    case NETWORK_TYPE_1xRTT:
                        return false;
                    case NETWORK_TYPE_CDMA:
                        return false;
                    case NETWORK_TYPE_EDGE:
                        return false;
                    case NETWORK_TYPE_EVDO_0:
                        return true;
                    case NETWORK_TYPE_EVDO_A:
                        return true;
                    case NETWORK_TYPE_GPRS:
                        return false;
                    case NETWORK_TYPE_HSDPA:
                        return true;
                    case NETWORK_TYPE_HSPA:
                        return true;
                    case NETWORK_TYPE_HSUPA:
                        return true;
                    case NETWORK_TYPE_UMTS:
                        return true;
                    case NETWORK_TYPE_EHRPD:
                        return true;
                    case NETWORK_TYPE_EVDO_B:
                        return true;
                    case NETWORK_TYPE_HSPAP:
                        return true;
                    case NETWORK_TYPE_IDEN:
                        return false;
                    case NETWORK_TYPE_LTE:
                        return true;
                    // Unknown
                    case NETWORK_TYPE_UNKNOWN:
                    // NETWORK_TYPE_UNKNOWN falls through here, so an unreported subtype is refused
                    // like any unlisted one.
                    default:
                        return false;
                }
            // Every inner case returns, so control never falls from TYPE_MOBILE into this default.
            default:
                return false;
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedToAllowedNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Short-circuit order means the type and subtype are read only for a non-null, connected
        // network.
        return info != null && info.isConnected() && isAllowedNetworkType(info.getType(), info.getSubtype());
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // getActiveNetworkInfo returns null when there is no default network; both callers above
        // handle that null.
        ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return mConnMgr.getActiveNetworkInfo();
    }
}
