/*
 * Handles topUsers data channel messages. On the main thread it enables local video in the peer
 * connection handler when the local account id appears in the message data, and disables it
 * otherwise. It then passes the data to the registered listener. Other message types, and every
 * message that arrives while no listener is set, are ignored.
 */
package co.galtefen.alsma.webrtc.call;

import android.os.Handler;
import android.os.Looper;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;

public class TopUsersListener implements IDataChannelListener {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ITopUsersReportListener mListener;
    private PeerConnectionHandler mPeerConnectionHandler;

    public TopUsersListener(PeerConnectionHandler peerConnectionHandler) {
        mPeerConnectionHandler = peerConnectionHandler;
    }

    public void setListener(ITopUsersReportListener listener) {
        mListener = listener;
    }

    @Override
    public void onMessageFromChannel(String peerName, DataChannelMessage buffer) {
        if (buffer.getType() == DataChannelMessage.Type.topUsers && mListener != null) {
            mHandler.post(() -> {


                if (mPeerConnectionHandler != null) {
                    if (buffer.getData().contains(SynergySDK.getInstance().getAccount().getIdAsString())) {
                        mPeerConnectionHandler.setLocalVideoWhenTopUsers(true);
                    } else {
                        mPeerConnectionHandler.setLocalVideoWhenTopUsers(false);
                    }
                }
                // The listener is checked again inside the posted task because setListener may
                // clear it before the task runs.
                if (mListener != null) mListener.onTopUsers(buffer.getData());

            });

        }
    }
}
