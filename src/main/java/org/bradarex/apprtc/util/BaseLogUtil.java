/*
 * Writes verbose Android log lines under tags built from "WRT_", a Level name and, for peer
 * messages, the last four characters of the peer id. One message is repeated under several tags so
 * it can be filtered by direction, peer or group. A shared instance comes from inst(), though the
 * public constructor also allows others.
 */
package org.bradarex.apprtc.util;

import android.util.Log;

public class BaseLogUtil {

    /**
     * Constants are used only as tag fragments; logAll writes one line per constant, nine in all.
     */
    public enum Level {
        G, I, IV, R, S, RS, GR, GS, GRS
    }

    public static BaseLogUtil inst() {
        return INSTANCE;
    }

    /**
     * Sender "abcd1234" yields six tags: "WRT_R_1234", "WRT_RS_R_1234", "WRT_I_1234",
     * "WRT_G_R_1234", "WRT_GR_1234" and "WRT_GRS_R_1234".
     */
    public void logReceiveInfo(final String senderId, final String msg) {
        Log.v(TAG + Level.R + "_" + shortId(senderId), msg);
        Log.v(TAG + Level.RS + "_" + Level.R + "_" + shortId(senderId), msg);
        Log.v(TAG + Level.I + "_" + shortId(senderId), msg);
        Log.v(TAG + Level.G + "_" + Level.R + "_" + shortId(senderId), msg);

        Log.v(TAG + Level.GR + "_" + shortId(senderId), msg);
        Log.v(TAG + Level.GRS + "_" + Level.R + "_" + shortId(senderId), msg);
    }

    /**
     * Receiver "abcd1234" yields "WRT_S_1234", "WRT_RS_S1234", "WRT_G_S1234", "WRT_GS_1234" and
     * "WRT_GRS_S1234".
     */
    public void logSent(final String receiverId, final String msg) {
        Log.v(TAG + Level.S + "_" + shortId(receiverId), msg);
        Log.v(TAG + Level.RS + "_" + Level.S + shortId(receiverId), msg);
        Log.v(TAG + Level.G + "_" + Level.S + shortId(receiverId), msg);

        Log.v(TAG + Level.GS + "_" + shortId(receiverId), msg);
        Log.v(TAG + Level.GRS + "_" + Level.S + shortId(receiverId), msg);
    }

    public void logInfo(final String where, final String s) {
        Log.v(TAG + BaseLogUtil.Level.I, where + " " + s);
        Log.v(TAG + BaseLogUtil.Level.G, where + " " + s);
    }

    public void logVideoInfo(final String id, final String from, final String msg) {
        String where = from + "VIDEO INFO: \n " + from;
        Log.v(TAG + BaseLogUtil.Level.I, where + " " + msg);
        Log.v(TAG + BaseLogUtil.Level.IV, where + " " + msg);
    }

    public void logAll(final String msg) {
        for (Level logLevel : Level.values()) {
            Log.v(TAG + logLevel, msg);
        }
    }

    public void logGlobal(final String id, final String msg) {
        Log.v(TAG + BaseLogUtil.Level.G + "_" + shortId(id), msg);
    }

    public BaseLogUtil() {
    }

    /**
     * Created when the class loads, so inst() never returns null.
     */
    private static BaseLogUtil INSTANCE = new BaseLogUtil();

    // Last four characters of the id, used as a tag suffix.
    protected String shortId(final String fullId) {
        // "abcd1234" yields "1234"; an id of four characters or fewer is used whole. A null id
        // throws.
        return fullId.substring(Math.max(0, fullId.length() - 4), fullId.length());
    }

    /**
     * Prefix shared by every tag; Level and peer suffix follow directly.
     */
    public final String TAG = "WRT_";
}
