package com.evlelix.app.Class;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

    /**
     * Returns true if the mobile or Wi-Fi network is connected or still connecting.
     * A null activity, or any other state, gives false.
     */
    public Boolean internetcheck(Activity activity) {

        if (activity != null) {

            ConnectivityManager conMgr =
                    (ConnectivityManager)
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A device without a mobile or Wi-Fi radio has no info for that type; it counts as
            // not connected.
            NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobile != null && mobile.getState() ==
                    NetworkInfo.State.CONNECTED ||
                    mobile != null && mobile.getState() ==
                            NetworkInfo.State.CONNECTING ||
                    wifi != null && wifi.getState() ==
                            NetworkInfo.State.CONNECTING ||
                    wifi != null && wifi.getState() ==
                            NetworkInfo.State.CONNECTED) {
                return true;
            } else if (mobile != null && mobile.getState() ==
                    NetworkInfo.State.DISCONNECTED ||
                    wifi != null && wifi.getState() ==
                            NetworkInfo.State.DISCONNECTED) {

                return false;
            }

            return false;
        } else {
            return false;
        }
    }
}
