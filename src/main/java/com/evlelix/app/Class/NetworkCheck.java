package com.evlelix.app.Class;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

    /**
     * Returns true if network type 0 (mobile) or type 1 (Wi-Fi) is connected or still connecting.
     * A null activity, or any other state, gives false.
     */
    public Boolean internetcheck(Activity view) {

        if (view != null) {
            view.getBaseContext();

            ConnectivityManager conMgr =
                    (ConnectivityManager)
                            view.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A device without a mobile or Wi-Fi radio has no info for that type; it counts as
            // not connected.
            NetworkInfo mobile = conMgr.getNetworkInfo(0);
            NetworkInfo wifi = conMgr.getNetworkInfo(1);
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
