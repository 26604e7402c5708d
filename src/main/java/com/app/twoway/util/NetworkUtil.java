/*
 * Reports whether the active network is connected, optionally telling the user with a toast when
 * it is not.
 */
package com.app.twoway.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.app.twoway.R;

/**
 * Whether the device is online.
 */
public class NetworkUtil {

    /**
     * Offline, a toast tells the user so when showMessage is true.
     */
    public static boolean getConnectivity(Context context, boolean showMessage) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled like having no active network, so the method
        // returns false instead of throwing.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, which also counts as offline.
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected && showMessage) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
