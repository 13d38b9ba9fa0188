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

            // Each comparison calls getNetworkInfo again, so the states are read fresh rather than
            // as one snapshot.
            if (conMgr.getNetworkInfo(0).getState() ==
                    NetworkInfo.State.CONNECTED ||
                    conMgr.getNetworkInfo(0).getState() ==
                            NetworkInfo.State.CONNECTING ||
                    conMgr.getNetworkInfo(1).getState() ==
                            NetworkInfo.State.CONNECTING ||
                    conMgr.getNetworkInfo(1).getState() ==
                            NetworkInfo.State.CONNECTED) {
                return true;
            } else if (conMgr.getNetworkInfo(0).getState() ==
                    NetworkInfo.State.DISCONNECTED ||
                    conMgr.getNetworkInfo(1).getState() ==
                            NetworkInfo.State.DISCONNECTED) {

                return false;
            }

            return false;
        } else {
            return false;
        }
    }
}
