/*
 * Implements AppRTCClient by carrying signaling over media chat messages. Outgoing SDP offers,
 * answers and ICE candidates become JSON strings, which sendMessage wraps in a MediaChatMessage
 * with the sid and both peer ids and sends through SendMediaChatMessageUseCase. Incoming strings
 * reach onReceive, which dispatches on the "type" field to SignalingEvents and tags each event
 * with the remote id. signalingParametersReady must come before any send or receive, since those
 * read parameters; disconnect clears events and parameters, so no send or receive may follow it.
 */
package co.galtefen.alsma.webrtc.socket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.usecase.SendMediaChatMessageUseCase;
import co.galtefen.alsma.webrtc.ui.LogUtil;
import co.galtefen.alsma.webrtc.ui.WebRtcUtils;

import java.util.UUID;

import org.bradarex.apprtc.AppRTCClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import timber.log.Timber;

public class SocketAppRtcClient implements AppRTCClient {
    private static final String TAG = SocketAppRtcClient.class.getSimpleName();
    private LogUtil log = LogUtil.inst();
    private SignalingParameters parameters;
    private SignalingEvents events;
    private final Context context;
    private boolean initiator;

    public SocketAppRtcClient(SignalingEvents events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public void signalingParametersReady(final SignalingParameters parameters) {
        // A missing offer for a non-initiator is only logged; the parameters are stored anyway.
        if (!parameters.initiator && parameters.offerSdp == null) {
            Log.w(TAG, "No offer SDP in room response.");
        }
        this.initiator = parameters.initiator;

        this.parameters = parameters;
    }

    /**
     * Errors are only logged and are not passed to the events listener.
     */
    private void reportError(String errorMessage) {
        Timber.e(errorMessage);

    }


    @Override
    public void sendOfferSdp(final SessionDescription sdp) {
        Log.v("BASE_FLOW", "send Offer");

        Log.d("RECONNECTION_TAG", "Send offer to " + WebRtcUtils.shortId(parameters.remoteId));
        JSONObject json = new JSONObject();
        // Produces {"sdp": <description>, "type": "offer"}, the shape onReceive parses on the
        // other side.
        jsonPut(json, "sdp", sdp.description);
        jsonPut(json, "type", "offer");
        Timber.v("sendOfferSdp %s", parameters.remoteId);
        log.logSent(parameters.remoteId, "sendOfferSdp");
        sendMessage(json.toString());
    }

    @Override
    public void sendAnswerSdp(final SessionDescription sdp) {
        Log.v("BASE_FLOW", "send Answer");
        Log.d("RECONNECTION_TAG", "Send answer to " + WebRtcUtils.shortId(parameters.remoteId));
        JSONObject json = new JSONObject();
        jsonPut(json, "sdp", sdp.description);
        jsonPut(json, "type", "answer");
        Timber.v("sendAnswerSdp %s", parameters.remoteId);
        log.logSent(parameters.remoteId, "sendAnswerSdp");
        sendMessage(json.toString());
    }

    @Override
    public void sendLocalIceCandidate(final IceCandidate candidate) {
        // Candidates are sent without the logSent entry the SDP messages get.
        JSONObject json = toJsonCandidate(candidate);
        sendMessage(json.toString());
    }

    // Send removed ICE candidates to the other participant.
    @Override
    public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates) {
        JSONObject json = new JSONObject();
        jsonPut(json, "type", "remove-candidates");
        JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
            jsonArray.put(toJsonCandidate(candidate));
        }
        jsonPut(json, "candidates", jsonArray);
        // Only the log line is skipped when parameters is null.
        if (parameters != null) {
            log.logSent(parameters.remoteId, "sendLocalIceCandidateRemovals");
        }
        sendMessage(json.toString());
    }

    // Put a |key|->|value| mapping in |json|.
    private static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one so the send methods need no
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    private void sendMessage(String msg) {
        LogUtil.inst().logSent(parameters.remoteId, "DATA: " + msg);
        MediaChatMessage message = new MediaChatMessage();
        message.setData(msg);
        message.setSid(parameters.sid);
        message.setThisId(parameters.localId);
        message.setRemoteId(parameters.remoteId);

        // Without a media chat id the message is dropped and the remote channel is reported closed
        // instead of sent.
        if (parameters.mediaChatId == null) {
            Timber.e("Media chat id == null. Closing call...");
            events.onChannelClose(parameters.remoteId);
            return;
        }

        // Each send gets a fresh random UUID; the result arrives asynchronously and is only
        // logged, so callers never learn whether it was delivered.
        new SendMediaChatMessageUseCase(SynergySDK.getInstance().getApi(),
                parameters.synergyStreamId,
                message,
                parameters.mediaChatId,
                parameters.remoteId,
                UUID.randomUUID().toString()).execute()
                .subscribe(
                        // onSuccess
                        (response) -> Timber.i("Success"),
                        // onFail
                        Timber::e);
    }

    // Converts a Java candidate to a JSONObject.
    private static JSONObject toJsonCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, "type", "candidate");
        JSONObject candidateJson = new JSONObject();
        // These key names must match the ones toJavaCandidate reads.
        jsonPut(candidateJson, "sdpMLineIndex", candidate.sdpMLineIndex);
        jsonPut(candidateJson, "sdpMid", candidate.sdpMid);
        jsonPut(candidateJson, "candidate", candidate.sdp);
        jsonPut(json, "candidate", candidateJson);
        return json;
    }

    // Handles offer, answer and ICE candidate messages from the remote side.
    @Override
    public void onReceive(String message) {
        // Empty input and the literal text null in any case are ignored before parsing.
        if (TextUtils.isEmpty(message) || message.toLowerCase().equals("null")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            if (message.length() > 0) {
                JSONObject parameters = json;
                String type = parameters.optString("type");
                // optString returns an empty string when "type" is absent, which falls to the
                // default branch and is logged.
                switch (type) {
                    case "bye":
                        events.onChannelClose(this.parameters.remoteId);
                        break;
                    case "offer":
                        SessionDescription offer = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(type),
                                parameters.getString("sdp"));
                        // Offers pass false and answers pass true as the second argument.
                        events.onRemoteDescription(this.parameters.remoteId, false, offer);
                        break;
                    case "answer":
                        SessionDescription answer = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(type),
                                parameters.getString("sdp"));
                        events.onRemoteDescription(this.parameters.remoteId, true, answer);
                        break;
                    case "candidate": {
                        IceCandidate candidate = toJavaCandidate(parameters);
                        events.onRemoteIceCandidate(this.parameters.remoteId, candidate);
                        break;
                    }
                    case "remove-candidates":
                        // Each element must have the nested "candidate" object that
                        // toJsonCandidate produces.
                        JSONArray candidateArray = parameters.getJSONArray("candidates");
                        IceCandidate[] candidates = new IceCandidate[candidateArray.length()];
                        for (int i = 0; i < candidateArray.length(); ++i) {
                            candidates[i] = toJavaCandidate(candidateArray.getJSONObject(i));
                        }
                        events.onRemoteIceCandidatesRemoved(this.parameters.remoteId, candidates);
                        break;
                    default:
                        reportError("Unexpected WebSocket message: " + message);
                        break;
                }
            }

        } catch (JSONException e) {
            // Malformed JSON, or a missing sdp or candidate field, drops the message with only a
            // log line.
            reportError("WebSocket message JSON parsing error: " + e.toString());
        }

    }

    // Converts a JSON candidate to a Java object.
    IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        // getString and getInt throw JSONException for missing fields, which onReceive catches.
        JSONObject candidateJson = json.getJSONObject("candidate");
        return new IceCandidate(
                candidateJson.getString("sdpMid"),
                candidateJson.getInt("sdpMLineIndex"),
                candidateJson.getString("candidate"));
    }


    @Override
    public void disconnect() {
        events = null;
        parameters = null;
    }
}
