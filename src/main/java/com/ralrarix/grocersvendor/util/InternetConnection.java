/*
 * Reports whether the device has an active network, using ConnectivityManager's active network
 * info.
 */
package com.ralrarix.grocersvendor.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class InternetConnection {

    public static boolean checkConnection(Context context) {


        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo wifi = connMgr.getActiveNetworkInfo();

        // A non-null active network of any type, Wi-Fi or mobile, yields true; null yields false.
        if (wifi != null) {
            return  true;
        }else {
            return  false;
        }

    }
}
