/*
 * Singleton logger that writes socket responses to logcat at verbose level. Each entry goes out
 * under several tags, built from the TAG prefix, a level name and a short form of the response's
 * remote id, so the same event can be found through more than one tag filter.
 */
package co.galtefen.alsma.webrtc.ui;

import android.util.Log;

import co.galtefen.alsma.data.socket.SocketResponse;

import org.bradarex.apprtc.util.BaseLogUtil;

public class LogUtil extends BaseLogUtil {
    public static final String TAG = "WRT_";

    public static final String RECONNECTION_TAG = "RECONNECTION_TAG";



    private static LogUtil INSTANCE = new LogUtil();

    public static LogUtil inst() {
    return INSTANCE;
    }

    /**
     * Emits four lines: the short text under two tags and the full toString output under two more.
     */
    public void logReceive(SocketResponse response) {
        Log.v(TAG + Level.R + "_" + shortId(response), response.toStringShort());
        Log.v(TAG + Level.RS + "_" + Level.R + " " + shortId(response), response.toStringShort());
        Log.v(TAG + Level.GR + "_" + shortId(response), response.toString());
        Log.v(TAG + Level.GRS + "_" + Level.R + " " + shortId(response), response.toString());
    }

    /**
     * Writes the same INFO text under six different tags.
     */
    public void logReceiveInfo(String info, SocketResponse response) {
        String str = "INFO: " + info;

        Log.v(TAG + Level.R + "_" + shortId(response), str);
        Log.v(TAG + Level.RS + "_" + Level.R + "_" + shortId(response), str);
        Log.v(TAG + Level.I + "_" + shortId(response), str);
        Log.v(TAG + Level.G + "_" + Level.R + "_" + shortId(response), str);
        Log.v(TAG + Level.GR + "_" + shortId(response), str);
        Log.v(TAG + Level.GRS + "_" + Level.R + "_" + shortId(response), str);
    }

    /**
     * Reads the remote id from the response data, so the response must carry data.
     */
    private String shortId(SocketResponse response) {
        return shortId(response.getData().getRemoteId());
    }
}
