/*
 * Reads the active network through the ConnectivityManager of the application context. Answers
 * whether that network is usable and whether it is Wi-Fi. A null context or a missing service
 * counts as no network.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    @Nullable
    private static NetworkInfo getActiveNetworkInfo(@Nullable Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when the active network is connected (or connecting) to the Internet.
     */
    public static boolean isConnected(@Nullable Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // isConnectedOrConnecting also counts a network that is still being set up, so this can be
        // true before data flows. isWiFi, in contrast, requires a full connection.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * True when the active, connected network is Wi-Fi.
     */
    public static boolean isWiFi(@Nullable Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
