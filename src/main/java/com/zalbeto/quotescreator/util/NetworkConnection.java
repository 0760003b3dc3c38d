/*
 * Answers whether the device currently has an active network carried over Wi-Fi or cellular, using
 * the capabilities API on Android M and later and the older NetworkInfo API below that.
 */
package com.zalbeto.quotescreator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class NetworkConnection {

    public static boolean isNetworkReachable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetwork and getNetworkCapabilities exist only from API 23, so older devices
        // fall back to the NetworkInfo branch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (cm == null) {
                return false;
            }
            // Other transports such as Ethernet or VPN-only links yield false, and a true result
            // shows only the transport type, not that the internet is reachable.
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            //It will check for both wifi and cellular network
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        else {
            if (cm == null) {
                return false;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            //It will check for both wifi and cellular network
            return ni != null && (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE);
        }
    }
}
