/*
 * Filters socket messages down to media-chat commands, media-chat video and chat participant
 * updates that are addressed to the current account, and passes each one to one of three actions
 * given at construction. Connect and disconnect events are ignored. Any of the three actions may
 * be null, in which case matching messages are silently dropped.
 */
package co.galtefen.alsma.webrtc.ui;

import android.util.Log;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class CallTrackingListener implements SocketApi.TrackingListener {

    private static final String TAG = "CallTrackingListener";

    private static final List<SocketMessageType> CHECK_TYPES = Arrays.asList(SocketMessageType.MEDIA_CHAT_COMMAND,
                                                                            SocketMessageType.MEDIA_CHAT_VIDEO,
                                                                            SocketMessageType.CHAT_UPDATE_PARTS);

    private Action1<SocketResponse> mediaChatCommandAction;
    private Action1<SocketResponse> mediaChatVideoAction;
    private final Action1<SocketResponse> otherAction;

    public CallTrackingListener(Action1<SocketResponse> mediaChatCommandAction,
                                Action1<SocketResponse> mediaChatVideoAction,
                                Action1<SocketResponse> otherAction) {
        this.mediaChatCommandAction = mediaChatCommandAction;
        this.mediaChatVideoAction = mediaChatVideoAction;
        this.otherAction = otherAction;
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onReceive(SocketResponse message) {
        // The type check runs first, so unrelated events skip the account lookup in
        // isWrongDestination.
        if (!CHECK_TYPES.contains(message.getEvent()))
            return;

        if (isWrongDestination(message))
            return;

        Log.d(TAG, "Receive message: " + message);
        switch (message.getEvent()){
            case MEDIA_CHAT_COMMAND:
                if (mediaChatCommandAction != null)
                    mediaChatCommandAction.call(message);
                break;
            case MEDIA_CHAT_VIDEO:
                if (mediaChatVideoAction != null)
                    mediaChatVideoAction.call(message);
                break;
            // Because of the CHECK_TYPES filter, only CHAT_UPDATE_PARTS reaches this branch.
            default:
                if (otherAction != null)
                    otherAction.call(message);
        }
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * A message is rejected if its user id differs from the current account's id. A video message
     * must also carry an inner message whose remote id equals that account id, and it is rejected
     * if the inner message or its remote id is missing.
     */
    private boolean isWrongDestination(SocketResponse message) {
        String userId = SynergySDK.getInstance().getAccount().getIdAsString();

        if (!message.getUserId().equals(userId)){
            return true;
        }

        if (message.getData() instanceof MediaChatVideo){
            MediaChatVideo mediaMessage = (MediaChatVideo) message.getData();

            return mediaMessage.getMsg() == null ||
                   mediaMessage.getMsg().getRemoteId() == null ||
                   !mediaMessage.getMsg().getRemoteId().equals(userId);
        }

        return false;
    }
}
