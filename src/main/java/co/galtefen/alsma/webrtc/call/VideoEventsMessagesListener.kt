/*
 * Listens for data channel messages and turns startedVideo and stoppedVideo into calls that enable
 * or disable the sender's remote video on the PeerConnectionHandler.
 */
package co.galtefen.alsma.webrtc.call

import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener

class VideoEventsMessagesListener(
    private val peerConnectionHandler: PeerConnectionHandler
) : IDataChannelListener {

    override fun onMessageFromChannel(remoteId: String, message: DataChannelMessage?) {
        message ?: return

        // Null messages and every other type are ignored; stoppedVideo passes false.
        if (message.type != DataChannelMessage.Type.startedVideo
            && message.type != DataChannelMessage.Type.stoppedVideo
        ) {
            return
        }

        peerConnectionHandler.setRemoteVideoEnabled(
            remoteId,
            message.type == DataChannelMessage.Type.startedVideo)
    }

}
