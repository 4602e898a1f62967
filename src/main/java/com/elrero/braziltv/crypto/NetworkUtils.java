package com.elrero.braziltv.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The KEY string is the AES key that config_url is encrypted with.
 */
public class NetworkUtils {
    /**
     * AES key that config_url is encrypted with.
     */
    public static final String KEY = "k7Qm2xVr9LpT4sWz";

    /**
     * True when the process's HTTP traffic is set to go through a proxy, so the decrypted panel
     * URL is not sent where it can be read.
     */
    public static boolean isConnectionBlocked() {
        // Only this JVM property is read. An empty value counts as no proxy.
        String proxyHost = System.getProperty("http.proxyHost");
        return proxyHost != null && !proxyHost.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network this gives null, which counts as unavailable.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
