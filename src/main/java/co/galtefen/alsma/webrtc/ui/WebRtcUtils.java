/*
 * Static helpers for the WebRTC call screens. isOffer checks whether a signaling message is a JSON
 * offer, getIceServers builds the ICE server list for a peer connection, and the two shortId
 * methods keep the last three characters of an id.
 */
package co.galtefen.alsma.webrtc.ui;

import android.text.TextUtils;

import co.galtefen.alsma.data.SynergySDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class WebRtcUtils {


    /**
     * Returns false for an empty message, for the text null in any letter case, for text that is
     * not a JSON object (the exception is printed), and when the type field is missing or is not
     * exactly offer, for example {"type":"answer"}.
     */
    public static boolean isOffer(String msg) {
        if (TextUtils.isEmpty(msg) || msg.toLowerCase().equals("null"))
            return false;

        try {
            JSONObject json = new JSONObject(msg);
            String type = json.optString("type");
            if (type.equals("offer"))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static List<PeerConnection.IceServer> getIceServers() {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();

        // Three servers are added in this order: TURN over TCP with credentials, STUN without
        // credentials, then TURN on the same host and port with the default transport.
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder("turn:turn.relay.example:3478?transport=tcp").setUsername("TURN_USERNAME").setPassword("TURN_PASSWORD").createIceServer();
        iceServers.add(iceServer);

        iceServer = PeerConnection.IceServer.builder("stun:turn.relay.example:3478").createIceServer();
        iceServers.add(iceServer);

        iceServer = PeerConnection.IceServer.builder("turn:turn.relay.example:3478").setUsername("TURN_USERNAME").setPassword("TURN_PASSWORD").createIceServer();
        iceServers.add(iceServer);

        return iceServers;
    }

    public static String shortId() {
        // Returns the last three characters of the SDK account's id; an id shorter than three
        // characters makes substring throw.
        return SynergySDK.getInstance().getAccount().getIdAsString().substring(SynergySDK.getInstance().getAccount().getIdAsString().length() - 3);
    }

    /**
     * Same rule as above for any id, but an id of three characters or fewer is returned whole; a null
     * id throws.
     */
    public static String shortId(String id) {
        return id.substring(Math.max(0, id.length() - 3));
    }
}
