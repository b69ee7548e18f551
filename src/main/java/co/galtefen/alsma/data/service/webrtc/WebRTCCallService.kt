/*
 * Runs WebRTC calls inside an Android service that is both started and bound, keeping one
 * WebRTCCall per stream id in a concurrent map. startCall packs the stream, its participants and
 * the call flags into an intent. onStartCommand unpacks that intent, makes sure the socket service
 * is started and bound, and creates the call. Bound clients then drive each call by stream id
 * through RtcCallBinder. The service also pauses and resumes live calls on phone call state
 * changes, and plays an outgoing ring while callState is CALLING and ringing was requested.
 * stopCallService or onDestroy destroys every call and releases listeners.
 */
package co.galtefen.alsma.data.service.webrtc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import androidx.lifecycle.Observer
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.provider.device.PhoneCallState
import co.galtefen.alsma.data.service.BaseService
import co.galtefen.alsma.data.service.SocketService
import co.galtefen.alsma.webrtc.call.ITopUsersReportListener
import co.galtefen.alsma.webrtc.call.IUserSpeakingListener
import co.galtefen.alsma.webrtc.call.RtcCallHandler
import co.galtefen.alsma.webrtc.ui.AvailableUsersManager
import co.galtefen.alsma.webrtc.ui.CallStateHolder
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener
import co.galtefen.alsma.webrtc.ui.ICallView
import co.galtefen.alsma.webrtc.ui.OutgoingCallRingManager
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

class WebRTCCallService : BaseService(), ICallStateChangeListener {

    companion object {

        private const val STREAM_KEY = "stream_key"
        private const val STREAM_PARTICIPANTS_KEY = "stream_participants_key"
        private const val IS_INCOME_CALL_KEY = "is_income_call"
        private const val IS_VIDEO_KEY = "is_video"
        private const val SHOULD_RING_KEY = "should_ring_outgoing"

        private const val ACTION_START_IDLE_AND_BIND = "start_idle+bind"
        private const val ACTION_START = "start_call"
        private const val ACTION_BIND = "bind_service"

        fun startCall(context: Context, chatStream: ChatStream?, isVideo: Boolean, isIncomeCall: Boolean,
                      shouldRing: Boolean) {
            val intent = Intent(context, WebRTCCallService::class.java)

            intent.action = ACTION_START
            if (chatStream != null) {
                intent.putExtra(STREAM_KEY, chatStream)
                // Participants travel under their own key so that onStartCommand can restore them
                // when the unparcelled stream arrives with no mParticipants.
                intent.putParcelableArrayListExtra(STREAM_PARTICIPANTS_KEY, chatStream.participants as ArrayList<out Parcelable>)
            }
            intent.putExtra(IS_VIDEO_KEY, isVideo)
            intent.putExtra(IS_INCOME_CALL_KEY, isIncomeCall)
            intent.putExtra(SHOULD_RING_KEY, shouldRing)

            context.startService(intent)
        }

        fun bind(context: Context, serviceConnection: ServiceConnection): Boolean {
            val intent = Intent(context, WebRTCCallService::class.java)
            intent.action = ACTION_BIND

            // Flags of 0 leave out BIND_AUTO_CREATE, so this bind does not create the service; a
            // connection follows only while the service runs, for example after startCall or
            // startIdleAndBind.
            return context.bindService(intent, serviceConnection, 0)
        }

        fun startIdleAndBind(context: Context, serviceConnection: ServiceConnection): Boolean {
            val intent = Intent(context, WebRTCCallService::class.java)
            intent.action = ACTION_START_IDLE_AND_BIND

            // Starting before binding keeps the service alive past unbinding, and lets the bind
            // with flags 0 find it running.
            context.startService(intent)
            return context.bindService(intent, serviceConnection, 0)
        }

        fun unbind(context: Context, serviceConnection: ServiceConnection) {
            context.unbindService(serviceConnection)
        }
    }

    var chatStream: ChatStream? = null
    private val calls: ConcurrentHashMap<String, WebRTCCall> = ConcurrentHashMap()
    private var observer: Observer<PhoneCallState>? = null
    private var isIncomeCall = false
    private var isVideo = false
    private var shouldRing = false
    private var serviceConnection: ServiceConnection? = null
    private var socketBinder: SocketService.SocketBinder? = null
    private var binder = RtcCallBinder()
    private val outgoingCallRingManager = OutgoingCallRingManager()
    /**
     * Leaving CALLING while shouldRing is set stops the ring. Setting CALLING again restarts it
     * only if it is not already playing. The speaker mode comes from the first call that is not
     * ending, or false when there is none.
     */
    var callState: ICallView.State = ICallView.State.CALLING
        set(value) {
            field = value

            if (value != ICallView.State.CALLING && shouldRing) {
                outgoingCallRingManager.stop()
            } else if (!outgoingCallRingManager.isPlaying() && value == ICallView.State.CALLING && shouldRing) {
                outgoingCallRingManager.start(this, calls.values.firstOrNull {
                    !it.isCallEnding
                }?.isSpeakerEnabled ?: false)
            }
        }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action

        // The phone state observer is created and registered once per service instance. HAS_CALL
        // pauses every call that is not ending, and any other state unpauses them.
        if (observer == null) {
            observer = Observer {
                if (it == PhoneCallState.HAS_CALL) {
                    calls.filter { !it.value.isCallEnding }
                        .forEach { call -> call.value.rtcCallHandler?.pauseCall() }

                } else {
                    calls.filter { !it.value.isCallEnding }
                        .forEach { call -> call.value.rtcCallHandler?.unPauseCall() }
                }
            }
            App.getApplication(this).appComponent.deviceEventsProvider.observePhoneCallState(
                observer!!
            )
        }

        // A null intent, as a START_STICKY restart delivers, is treated as a request to stop all
        // calls.
        if (action != null) {
            when (action) {
                ACTION_START -> {
                    addListenerIfNeed()
                    chatStream = intent.getParcelableExtra(STREAM_KEY)
                    // Participants from the separate extra are used only when the stream itself
                    // came without them.
                    if (chatStream != null && chatStream!!.mParticipants == null)
                        chatStream!!.mParticipants =
                            intent.getParcelableArrayListExtra(STREAM_PARTICIPANTS_KEY)
                    isIncomeCall = intent.getBooleanExtra(IS_INCOME_CALL_KEY, false)
                    isVideo = intent.getBooleanExtra(IS_VIDEO_KEY, false)
                    shouldRing = intent.getBooleanExtra(SHOULD_RING_KEY, false)

                    // The socket service is started and bound before the call is created, so the
                    // call starts with a socket connection already requested.
                    createAndBindSocketIfNeed()

                    createCall()
                    if (shouldRing) {
                        // The ring's speaker mode is read from the call just created for this
                        // stream, and falls back to false when there is no stream or no handler.
                        outgoingCallRingManager.start(this, chatStream?.let { calls[it.id] }?.rtcCallHandler?.isSpeakerOn ?: false)
                    }
                }
                ACTION_START_IDLE_AND_BIND -> {
                    addListenerIfNeed()
                    createAndBindSocketIfNeed()
                }
                // Binding is served by onBind, so this start needs no extra work.
                ACTION_BIND -> {
                }
            }
        } else {
            stopCallService()
        }
        return START_STICKY
    }

    private fun addListenerIfNeed() {
        // The check stops repeated start commands from registering the service more than once.
        if (!CallStateHolder.hasListener(this@WebRTCCallService)) {
            CallStateHolder.addStateChangeListener(this@WebRTCCallService)
        }
    }

    private fun createAndBindSocketIfNeed() {
        // The socket service is started on every call, but it is bound only once; the connection
        // stays in serviceConnection until onDestroy unbinds it.
        SocketService.startSocketService(this)

        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceDisconnected(name: ComponentName?) {
                    socketBinder = null
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // socketBinder stays null until the socket service connects, and becomes null
                    // again after a disconnect.
                    socketBinder = service as SocketService.SocketBinder?
                }

            }

            SocketService.bindSocketService(this, this.serviceConnection!!)
        }
    }

    /**
     * A second start for the same stream id releases the earlier call's handler before replacing
     * it in the map; no reject is sent, as the new call goes on in the same media chat.
     */
    @Synchronized
    private fun createCall() {
        // No call is created when the start intent carried no stream.
        val streamId = chatStream?.id ?: return
        calls.remove(streamId)?.rtcCallHandler?.destroy(false, null)
        val call = WebRTCCall(this, chatStream, isVideo, isIncomeCall, this)
        calls[streamId] = call
    }

    /**
     * Every client receives the same binder instance, which reads the shared calls map.
     */
    override fun onBind(intent: Intent?): IBinder {
        Timber.i("on bind")

        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.i("on unbind")

        // Returning false asks for no onRebind when clients bind again.
        return false
    }

    @Synchronized
    fun stopCallService() {
        // Each call is destroyed before the map is cleared, so no handler is left running once
        // stopSelf leads to onDestroy.
        calls.values.forEach { it.destroy(this) }

        stopSelf()
        calls.clear()
        observer?.let {
            App.getApplication(this).appComponent.deviceEventsProvider.stopObservingPhoneCallState(
                it
            )
        }
    }

    override fun onDestroy() {
        Timber.i("on Destroy")

        // After stopCallService this loop finds an empty map. It matters when the system destroys
        // the service while calls are still held.
        calls.values.forEach { it.destroy(this) }
        calls.clear()

        serviceConnection?.let {
            unbindService(it)
        }

        serviceConnection = null
        socketBinder = null
        CallStateHolder.removeStateChangeListener(this@WebRTCCallService)
        // The holder is cleared after this service unregisters.
        CallStateHolder.clear()

        outgoingCallRingManager.destroy()

        super.onDestroy()
    }

    override fun onCallDurationChanged(timeString: String) {

    }

    override fun onStateChanged(callState: ICallView.State) {
    }

    inner class RtcCallBinder : Binder() {
        /**
         * This returns the first call that is not ending. ConcurrentHashMap has no set order, so
         * when several calls qualify, any one of them may be returned.
         */
        val ongoingCall: WebRTCCall?
            get() = calls.values.firstOrNull {
                !it.isCallEnding
            }

        /**
         * This lock is on the binder instance, a different monitor from the one used by the
         * service's own synchronized methods.
         */
        @Synchronized
        fun getCall(streamId: String) = calls[streamId]


        fun getCallHandler(streamId: String) = getCall(streamId)?.rtcCallHandler

        fun addListener(streamId: String, listener: RTCCallListener) {
            getCall(streamId)?.addListener(listener)
        }

        fun removeListener(streamId: String, listener: RTCCallListener) {
            getCall(streamId)?.removeListener(listener)
        }

        @Synchronized
        fun hangupWithReject(streamId: String) {
            // The call hangs up and sends a reject before it leaves the map. Later lookups by this
            // id then return null.
            getCall(streamId)?.hangUpAndReject()
            calls.remove(streamId)
        }

        @Synchronized
        fun hangupWithoutReject(streamId: String) {
            // The call hangs up with no reject sent, then is dropped from the map.
            getCall(streamId)?.hangUpWithoutReject()
            calls.remove(streamId)
        }

        fun retry(streamId: String) = getCall(streamId)?.rtcCallHandler?.retry()

        fun switchVideo(streamId: String) = getCall(streamId)?.rtcCallHandler?.switchVideo()

        fun updateSurfaces(streamId: String) = getCall(streamId)?.rtcCallHandler?.updateSurfaces()

        @Synchronized
        fun updateSynergyStream(streamId: String, chatStream: ChatStream) {
            getCall(streamId)?.rtcCallHandler?.updateGroup(chatStream)

            // The call is re-keyed when the updated stream has a new id. For example, a call under
            // "a" updated with a stream whose id is "b" gets the new group, then moves from key
            // "a" to key "b". Callers must then use "b". With the same id, only the handler is
            // updated.
            if (streamId != chatStream.id) {
                val call = getCall(streamId) ?: return

                // The new key is added before the old one is removed, so a concurrent reader may
                // briefly see the call under both ids, but never under neither.
                calls[chatStream.id] = call
                calls.remove(streamId)
            }
        }

        fun pauseCall(streamId: String) = getCall(streamId)?.rtcCallHandler?.pauseCall()

        fun unPauseCall(streamId: String) = getCall(streamId)?.rtcCallHandler?.unPauseCall()

        fun getUsersManager(streamId: String): AvailableUsersManager? {
            return getCall(streamId)?.usersManager
        }

        fun getUsersToShow(streamId: String): Set<String> {
            // Missing calls or managers give an empty set rather than null.
            return getUsersManager(streamId)?.currentUsers ?: emptySet()
        }

        fun setLocalVideoEnabled(streamId: String, isEnabled: Boolean) {
            getCall(streamId)?.isLocalVideoEnabled = isEnabled
        }

        fun setMicEnabled(streamId: String, isEnabled: Boolean) {
            getCall(streamId)?.isMicEnabled = isEnabled
        }

        fun setSpeakerEnabled(streamId: String, isEnabled: Boolean) {
            getCall(streamId)?.isSpeakerEnabled = isEnabled

            // The ring's audio route changes only while the outgoing ring applies, that is, when
            // ringing was requested and the state is still CALLING.
            if (shouldRing && callState == ICallView.State.CALLING) {
                outgoingCallRingManager.setMode(this@WebRTCCallService, isEnabled)
            }
        }

        fun updateSurfaceForConnection(streamId: String, oldRemoteId: String, newRemoteId: String) {
            getCall(streamId)?.rtcCallHandler?.updateSurfaceForConnection(
                oldRemoteId,
                newRemoteId
            )
        }

        fun setStats(streamId: String, isEnabled: Boolean, statsListener: ITopUsersReportListener) {
            getCall(streamId)?.rtcCallHandler?.setStats(isEnabled, statsListener)
        }

        fun enableUserSpeakingListener(
            streamId: String,
            isEnabled: Boolean,
            listener: IUserSpeakingListener?
        ) {
            getCall(streamId)?.rtcCallHandler?.enableUserSpeakingListener(isEnabled, listener)
        }

        fun getTotalPeers(streamId: String): Int {
            // An unknown stream or a call without a handler counts as zero peers.
            return getCall(streamId)?.rtcCallHandler?.totalPeers ?: 0
        }

        fun getConnectedPeers(streamId: String): Int {
            return getCall(streamId)?.rtcCallHandler?.connectedPeers ?: 0
        }

        fun isSpeakerOn(streamId: String): Boolean {
            return getCall(streamId)?.rtcCallHandler?.isSpeakerOn ?: false
        }

        /**
         * The result is null when there is no call or handler, as distinct from false, which means
         * not muted.
         */
        fun isMute(streamId: String) = getCall(streamId)?.rtcCallHandler?.isMicEnabled?.not()

        fun isLocalVideoEnabled(streamId: String) = getCall(streamId)?.rtcCallHandler?.isLocalVideoEnabled

        fun isConnectionEstablished(streamId: String): Boolean {
            return getCall(streamId)?.isEstablishedConnection ?: false
        }

        fun hasAnyVideo(streamId: String): Boolean {
            return getCall(streamId)?.rtcCallHandler?.hasAnyVideo() ?: false
        }

        fun getCallState(streamId: String) = getCall(streamId)?.rtcCallHandler?.state

        fun isCallEnding(streamId: String) = getCall(streamId)?.isCallEnding

        /**
         * A missing call has a null state, which is not equal to NO_ANSWER, so the result is
         * false.
         */
        fun isCallNoAnswer(streamId: String) = getCallState(streamId) == ICallView.State.NO_ANSWER

        fun onCallDeclined(streamId: String) = getCall(streamId)?.rtcCallHandler?.onCallDeclined()
    }
}
