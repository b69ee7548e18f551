/*
 * Builds AppRTC signaling parameters for a call with one remote peer in a group. An empty payload
 * gives initiator parameters with no remote description and the current time as the session id. An
 * offer payload is parsed as JSON into a SessionDescription and gives non-initiator parameters
 * with the given sid. Any other payload, or invalid JSON, is logged and returns null, so callers
 * must check for null.
 */
package co.galtefen.alsma.webrtc.call;

import android.text.TextUtils;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.webrtc.ui.WebRtcUtils;

import org.bradarex.apprtc.AppRTCClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

import timber.log.Timber;

class SignalingParametersProvider {
    private String mLocalId;

    SignalingParametersProvider() {
        // The local account id is read once here, so each provider keeps the id that was current
        // when it was created.
        this.mLocalId = SynergySDK.getInstance().getAccount().getIdAsString();
    }


    public AppRTCClient.SignalingParameters provideSignalingParamters(
            final ChatStream group, final String payload, final String remoteId,
            final String sid) {

        if (TextUtils.isEmpty(payload)) {
            return new AppRTCClient.SignalingParameters(WebRtcUtils.getIceServers(),
                    true,
                    mLocalId, remoteId, group.getStringId(),
                    group.getMediaChatId(), null, null,
                    String.valueOf(System.currentTimeMillis()));
        }
        try {
            JSONObject json = new JSONObject(payload);
            String type = json.optString("type");
            if (WebRtcUtils.isOffer(payload)) {
                SessionDescription sdp = new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp"));
                return new AppRTCClient.SignalingParameters(
                        WebRtcUtils.getIceServers(), false,
                        mLocalId, remoteId, group.getStringId(),
                        group.getMediaChatId(), sdp, null,
                        sid);
            } else {
                Timber.e("Unexpected TCP message: " + payload);
                return null;
            }
        } catch (JSONException e) {
            Timber.e(e, "Error  parsing json");
        }
        return null;
    }


}
