/*
 * Presenter for a call screen that connects an ICallView to a bound WebRTC call service, with
 * every service call keyed by the group's id. The constructor reads the group and call flags from
 * the view's arguments and starts the call unless one is already running. onResume binds to the
 * service and onStop unbinds, showing a foreground notification if the call is still live.
 * Commands issued while no binder is connected are queued and replayed once the binder arrives.
 * Service callbacks mostly funnel into updateView, which picks the layout from the participant
 * count and whether video is active.
 */
package co.galtefen.alsma.webrtc.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.service.webrtc.RTCCallListener
import co.galtefen.alsma.data.service.webrtc.WebRTCCallForegroundService
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber
import co.galtefen.alsma.webrtc.call.IRtcEventCallbacks
import co.galtefen.alsma.webrtc.call.ITopUsersReportListener
import co.galtefen.alsma.webrtc.call.IUserSpeakingListener
import co.galtefen.alsma.webrtc.call.RtcCallHandler
import kotlinx.coroutines.launch
import org.bradarex.apprtc.connection.PeerConnectionClient
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer
import org.bradarex.apprtc.util.ProxyRenderer
import org.webrtc.RendererCommon
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.ArrayDeque

/**
 * Receives call, top-user and speaking events from the service, and drives the view's layouts,
 * renderers and receivers.
 */
class CallPresenter(private val mCallView: ICallView) : ICallPresenter, IRtcEventCallbacks,
    ITopUsersReportListener, IUserSpeakingListener, RTCCallListener {
    /**
     * Taken from the view once, at construction; used only by editParticipants.
     */
    private val chatDataProvider: IChatDataProvider = mCallView.chatDataProvider

    /**
     * Holds binder calls made while mCallBinder is null. Each lambda reads mCallBinder again when
     * it runs, so it acts on whichever binder exists when the queue is drained.
     */
    private val actionsQueue = ArrayDeque<() -> Unit>()
    /**
     * Assigned only in initAfterBindToWebRTCService, and not cleared by onStop, so getCall may
     * return a handler from an earlier binding.
     */
    private var mCall: RtcCallHandler? = null
    /**
     * Null until the first bind. updateView checks it before the audio branch.
     */
    private var mUsersManager: AvailableUsersManager? = null

    /**
     * Must be present, because most methods dereference it with !!. onGroupUpdated replaces it, so
     * later service calls use the new group's id.
     */
    private var mGroup: ChatStream? = mCallView.arguments?.getParcelable("GROUP_BODY_EXTRA")
    private var mCallBinder: WebRTCCallService.RtcCallBinder? = null
    private var mServiceConnection: ServiceConnection? = null
    /**
     * Set by both hang-up methods. It keeps updateView from starting a second hang-up, and keeps
     * onPeerDisconnected from refreshing the layout while the call is being torn down.
     */
    private var isHangingUp: Boolean = false
    private var isIncomeCall = false
    private var isAlreadyCalling = false
    /**
     * Set in onStop, so the next bind checks whether the call ended while the screen was unbound.
     */
    private var isAfterStop = false

    init {
        // Requires non-null arguments; otherwise the !! throws while the presenter is being built.
        val isVideo = mCallView.arguments!!.getBoolean("VIDEO_EXTRA")
        val isIncomeCall = mCallView.arguments!!.getBoolean("IS_INCOME_CALL")
        val shouldRing = mCallView.arguments!!.getBoolean("SHOULD_RING")
        this.isIncomeCall = isIncomeCall
        isAlreadyCalling = mCallView.arguments!!.getBoolean("IS_ALREADY_CALLING", false)
        if (!isAlreadyCalling) {
            // Ringing is requested only for outgoing calls. For example, SHOULD_RING true with
            // IS_INCOME_CALL true passes false.
            WebRTCCallService.Companion.startCall(mCallView.activity, mGroup, isVideo, isIncomeCall, shouldRing && !isIncomeCall)
        }

    }

    /**
     * Runs from onServiceConnected, after mCallBinder is set, and registers this presenter for the
     * group's events.
     */
    private fun initAfterBindToWebRTCService() {
        mCall = mCallBinder!!.getCallHandler(mGroup!!.id)
        mUsersManager = mCallBinder!!.getUsersManager(mGroup!!.id)
        mCallBinder!!.addListener(mGroup!!.id, this)
        while (actionsQueue.isNotEmpty()) {
            // pollFirst drains the queue oldest-first, so queued actions run in the order they
            // were added; two queued toggles of the same setting end with the later one applied last.
            actionsQueue.pollFirst()?.invoke()
        }
        // Runs after the queue is drained, so the layout reflects any toggles that were queued.
        updateView()
        // A call that ended or lost its handler while the screen was stopped closes the screen
        // instead of showing a dead call.
        if (isAfterStop) {
            if (mCallBinder!!.isCallEnding(mGroup!!.id) == true ||
                mCallBinder!!.getCallHandler(mGroup!!.id) == null) {
                onLeftCall()
            }
        }
    }

    /**
     * Chooses video when any video exists and the connection is established, and audio otherwise.
     * Fewer than 2 current users gives the private layout; 2 or more gives the group layout, which
     * also turns on stats and the speaking listener. For example, 3 users with no video gives the
     * group audio layout. With no users it hangs up.
     */
    override fun updateView() {
        Timber.d("on update view")
        if (mCallBinder == null) return
        if (mCallBinder!!.hasAnyVideo(mGroup!!.id) && mCallBinder!!.isConnectionEstablished(mGroup!!.id)) {
            // This branch dereferences mUsersManager with !!, unlike the audio branch below.
            if (mUsersManager!!.currentUsers.size < 2) {
                mCallBinder!!.setStats(mGroup!!.id, false, this)
                mCallView.showPrivateVideoCall()
                mCallBinder!!.enableUserSpeakingListener(mGroup!!.id, false, null)
            } else {
                mCallBinder!!.setStats(mGroup!!.id, true, this)
                mCallView.showGroupVideoCall()
                mCallBinder!!.enableUserSpeakingListener(mGroup!!.id, true, this)
            }
            return
        }
        // mUsersManager may still be null here, and that is treated the same as having zero users.
        if (mUsersManager != null && mUsersManager!!.currentUsers.size != 0) {
            if (mUsersManager!!.currentUsers.size < 2) {
                mCallBinder!!.setStats(mGroup!!.id, false, this)
                mCallView.showPrivateAudioCall()
                mCallBinder!!.enableUserSpeakingListener(mGroup!!.id, false, null)
            } else {
                mCallBinder!!.setStats(mGroup!!.id, true, this)
                mCallView.showGroupAudioCall()
                mCallBinder!!.enableUserSpeakingListener(mGroup!!.id, true, this)
            }
            return
        }
        // An empty call that is not already hanging up is ended with a reject through
        // onCallHangUp.
        if (!isHangingUp) {
            onCallHangUp()
        }
    }

    override fun onResume() {
        bindToWebRTCService()
        // The foreground notification is only needed while the screen is away, so it is stopped
        // once the screen is visible again.
        WebRTCCallForegroundService.stopService(mCallView.activity)
    }

    override fun onStop() {
        isAfterStop = true
        // These values are read through the binder, so they must be captured before mCallBinder is
        // cleared below.
        val noLiveCall = mCallBinder?.getCall(mGroup!!.id) === null || mCallBinder?.isCallEnding(mGroup!!.id) == true
        val callNoAnswer = mCallBinder?.isCallNoAnswer(mGroup!!.id) == true
        val mute = isMute()
        val speakerOn = isSpeakerOn()
        // A notification is shown only for a live call that is not in the no-answer state.
        if (!noLiveCall && !callNoAnswer) {
            WebRTCCallForegroundService.show(mCallView.activity, mGroup, isLocalVideoEnabled(), isIncomeCall, mute, speakerOn)
        }
        // The listener is removed while the binder is still known, so events stop reaching this
        // presenter after it stops.
        mCallBinder?.removeListener(mGroup!!.id, this)
        mCallBinder = null
        unbindFromWebRTCService()
    }

    private fun bindToWebRTCService() {
        val connection = object : ServiceConnection {
            // Casting assumes the service returns its own RtcCallBinder; any other binder throws
            // here.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                mCallBinder = service as WebRTCCallService.RtcCallBinder
                initAfterBindToWebRTCService()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                mCallBinder = null
            }
        }
        mServiceConnection = connection
        // A failed bind falls through to onLeftCall and closes the screen.
        if (WebRTCCallService.Companion.bind(mCallView.activity, connection)) {
            // binding is asynchronous; without a binder yet the call is left to initAfterBindToWebRTCService
            if (mCallBinder == null) return
            // This runs only if the connection was delivered before bind returned. The screen
            // stays open only while the call is not ending and still has a handler.
            if (mCallBinder?.isCallEnding(mGroup!!.id) != true &&
                mCallBinder?.getCallHandler(mGroup!!.id) != null) return
        }
        onLeftCall()
    }

    private fun unbindFromWebRTCService() {
        // Unbinds only when a connection was recorded, so a second unbind does nothing.
        if (mServiceConnection != null) mCallView.activity?.unbindService(mServiceConnection!!)
        mServiceConnection = null
    }

    override fun onAddParticipantsClick() {
        showPeopleFragment()
    }

    /**
     * Opens a contact picker prefilled with the group's current participant ids and given the own
     * account id as a separate list. Chosen contacts go to editParticipants. Progress is cancelled
     * on both success and error.
     */
    private fun showPeopleFragment() {
        mCallView.showProgress()
        mCallView.addSubscription(mCallView.infoInteractor.chatContactsConfirmedView
            .observeOn(AndroidSchedulers.mainThread())
            .map { view ->
                view.pickMultiple(Parameters.empty(),
                    ArrayList(mGroup!!.participants).map { it.idLong }.map { it.toString() }.map { IItemIdentificable.Stub(it) },
                    listOf(IItemIdentificable.Stub(SynergySDK.getInstance().account.id)),
                    2,
                    object : ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error pick peoples") {
                        override fun onSuccess(value: List<IItemIdentificable>) {
                            editParticipants(value)
                        }
                    })
            }.subscribe({
                mCallView.cancelProgress()
                mCallView.router.showScreen(it);
            }) {
                mCallView.cancelProgress()
                Timber.e(it, "Error open peoples screen")
            })
    }

    /**
     * A default private group is turned into a new group, created from the picked ids and the
     * existing group's stringId. Any other group is edited in place by idLong, with an empty name
     * if it has none. Either way, success pushes the returned stream to the service and refreshes
     * the view. Failures show API errors and log every error, and progress is always cancelled.
     */
    internal fun editParticipants(list: List<IItemIdentificable>) {
        if (mGroup!!.isDefaultPrivateGroup) {
            mCallView.fragment.lifecycleScope.launch {
                mCallView.showProgress()
                val resource = chatDataProvider.createChatGroup(
                    SynergySDK.toStringList(list), mGroup!!.stringId
                )
                if (resource.status == Status.SUCCESS) {
                    // The !! on the returned group throws inside the coroutine if a successful
                    // response carries no group.
                    mCallBinder?.updateSynergyStream(
                        mGroup!!.id, resource.data?.group!!
                    )
                    mCallView.setGroup(mGroup)
                    // The count passed is the group's participant count minus one; for example, 5
                    // participants gives 4. It is skipped without a binder.
                    mCallBinder?.let { mCallView.setParticipantCount(it.getConnectedPeers(mGroup!!.id),mGroup!!.getParticipantsCount() - 1) }
                } else {
                    if (resource.error is ApiError) mCallView.errorHandler.builder()
                        .showApiErrorMessage(resource.error as ApiError)
                    Timber.e(resource.error)
                }
                mCallView.cancelProgress()
            }
        } else {
            mCallView.fragment.lifecycleScope.launch {
                mCallView.showProgress()
                val resource = chatDataProvider.editChatGroup(
                    mGroup!!.idLong, (mGroup!!.name?: ""), list
                )
                if (resource.status == Status.SUCCESS) {
                    mCallBinder?.updateSynergyStream(
                        mGroup!!.id, resource.data?.info?.first()!!
                    )
                    mCallView.setGroup(mGroup)
                    mCallBinder?.let { mCallView.setParticipantCount(it.getConnectedPeers(mGroup!!.id),mGroup!!.getParticipantsCount() - 1) }
                } else {
                    if (resource.error is ApiError) mCallView.errorHandler.builder()
                        .showApiErrorMessage(resource.error as ApiError)
                    Timber.e(resource.error)
                }
                mCallView.cancelProgress()
            }
        }
    }

    override fun setLocalVideoEnabled(isEnabled: Boolean) {
        // Without a binder the change is queued. The updateView that follows then returns at once,
        // since it needs a binder.
        if (mCallBinder != null) mCallBinder?.setLocalVideoEnabled(mGroup!!.id, isEnabled)
        else actionsQueue.add { mCallBinder?.setLocalVideoEnabled(mGroup!!.id, isEnabled) }
        updateView()
    }

    override fun setMicEnabled(isEnabled: Boolean) {
        // Unlike setLocalVideoEnabled, this does not refresh the layout itself.
        if (mCallBinder != null) mCallBinder?.setMicEnabled(mGroup!!.id, isEnabled)
        else actionsQueue.add { mCallBinder?.setMicEnabled(mGroup!!.id, isEnabled) }
    }

    override fun setSpeakerEnabled(isEnabled: Boolean) {
        if (mCallBinder != null) mCallBinder?.setSpeakerEnabled(mGroup!!.id, isEnabled)
        else actionsQueue.add { mCallBinder?.setSpeakerEnabled(mGroup!!.id, isEnabled) }
    }

    override fun onMuteChange(isMuted: Boolean) {
        updateView()
    }

    override fun onLocalVideoChange(isEnabled: Boolean) {
        updateView()
    }

    override fun onSpeakerChange(isEnabled: Boolean) {
        updateView()
    }

    override fun hangUpWithoutReject() {
        // With a binder, closing the screen is left to later service callbacks. Without one there
        // is no call to end, so the screen closes at once.
        isHangingUp = true
        mCallBinder?.hangupWithoutReject(mGroup!!.id)
        if (mCallBinder == null) onLeftCall()
    }

    override fun onCallHangUp() {
        // Same as hangUpWithoutReject, except the service is asked to reject the call.
        isHangingUp = true
        mCallBinder?.hangupWithReject(mGroup!!.id)
        if (mCallBinder == null) onLeftCall()
    }

    override fun onLeftCall() {
        mCallView.close()
    }

    override fun onRetryClick() {
        if (mCallBinder != null) mCallBinder?.retry(mGroup!!.id)
        else actionsQueue.add { mCallBinder?.retry(mGroup!!.id) }
    }

    override fun switchVideo() {
        if (mCallBinder != null) mCallBinder?.switchVideo(mGroup!!.id)
        else actionsQueue.add { mCallBinder?.switchVideo(mGroup!!.id) }
    }

    override fun onDestroy() {
        // Rejects and stops the foreground service when the screen is destroyed.
        mCallBinder = null
        WebRTCCallForegroundService.rejectAndStopService(mCallView.activity)
    }

    override fun isLocalVideoEnabled(): Boolean {
        // Returns false when no binder is connected; isMute and isSpeakerOn below do the same.
        return mCallBinder?.isLocalVideoEnabled(mGroup!!.id) == true
    }

    override fun isMute(): Boolean {
        return mCallBinder?.isMute(mGroup!!.id) == true
    }

    override fun isSpeakerOn(): Boolean {
        return mCallBinder?.isSpeakerOn(mGroup!!.id) ?:false
    }

    override fun onSurfacesReady() {
        Timber.d("on surfaces ready")
        // Surface updates made before binding are replayed in order once the binder connects.
        if (mCallBinder != null) mCallBinder?.updateSurfaces(mGroup!!.id)
        else actionsQueue.add { mCallBinder?.updateSurfaces(mGroup!!.id) }
    }

    override fun onSurfaceReadyForUser(oldRemoteId: String, newRemoteId: String) {
        Timber.d("on surface ready for user, old: %s, new: %s", oldRemoteId, newRemoteId)
        if (mCallBinder != null) mCallBinder?.updateSurfaceForConnection(mGroup!!.id, oldRemoteId, newRemoteId)
        else actionsQueue.add { mCallBinder?.updateSurfaceForConnection(mGroup!!.id, oldRemoteId, newRemoteId) }
    }

    override fun getCall(): RtcCallHandler? {
        return mCall
    }

    override fun getUsersToShow(): Set<String> {
        // Requires a bound service; with no binder the !! throws.
        return mCallBinder!!.getUsersToShow(mGroup!!.id)
    }

    override fun onPeerConnected(remoteId: String) {
        Timber.d("on peer connected %s", remoteId)
        updateView()
        // The receiver is told about the peer after the layout update, so the matching view
        // already exists.
        mCallView.currentReceiver?.onConnected(remoteId)
    }

    override fun onPeersConnected(remoteIds: List<String>) {
        for (remoteId in remoteIds) {
            onPeerConnected(remoteId)
        }
    }

    override fun onConnectionUpdated(remoteId: String, client: PeerConnectionClient, proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>, hasVideo: Boolean) {
        Timber.d("on connection updated, %s", remoteId)
        updateView()
        // Renderer work is posted to the view's thread. If the view is gone, nothing is posted.
        mCallView.view?.post (Runnable { updatePipRendererAndReceiver(remoteId, client, proxyRenderer, hasVideo) })
    }

    private fun updatePipRendererAndReceiver(remoteId: String, client: PeerConnectionClient, proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>, hasVideo: Boolean) {
        // Checked again because the posted runnable may run after the view has been torn down.
        if (mCallView.view == null) return
        val pip = mCallView.getRenderer(false, remoteId)
        Timber.i("pip is $pip")
        if (pip != null && hasVideo) {
            // A renderer is initialized only once, with the connection's render context. The proxy
            // targets it only when the peer has video.
            if (!pip.isInitialized) pip.init(client.renderContext, null)
            pip.setEnableHardwareScaler(true /* enabled */)
            pip.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            pip.setMirror(false)
            proxyRenderer.setTarget(pip)
        }
        mCallView.currentReceiver?.onUpdated(remoteId, hasVideo)
    }

    override fun onConnectionsUpdated(connections: List<RtcCallHandler.ConnectionDetails>, withVideosCount: Int) {
        updateView()
        for (i in connections) {
            onConnectionUpdated(i.remoteId, i.client, i.proxyRenderer, i.hasVideo)
            // The losing-connection banner is hidden once for each updated connection, so an empty
            // list leaves it showing.
            mCallView.hideLosingConnection()
        }
    }

    override fun onLosingConnectionWithPeer(remoteId: String) {
        Timber.d("on losing connection: %s", remoteId)
        mCallView.currentReceiver?.onLosingConnection(remoteId)
        mCallView.showLosingConnection()
    }

    override fun onAllDisconnected(streamId : String?) {
        // Only events for this screen's group stream count. A null id or an id from another stream
        // is ignored.
        if (streamId != null && streamId == mGroup?.id) {
            Timber.d("on all disconnected ${mGroup?.getParticipantsNameWithOutMe()}")
            // In the NO_ANSWER state the screen stays open rather than closing.
            if (ICallView.State.NO_ANSWER !== mCallView.state) {
                mCallView.close();
            }
        }
    }

    override fun onNoAnswer(streamId: String?) {
        Timber.d("on no answer")
        // Just refreshes the layout, whatever the stream id.
        updateView()
    }

    override fun onLocalVideoUpdated(client: PeerConnectionClient, proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>) {
        Timber.d("on local video updated")
        // Asks the view for the local renderer, which gets the same setup as remote renderers and
        // the MY_RENDERER tag.
        val view = mCallView.getRenderer(true, null)
        if (view != null) {
            if (!view.isInitialized) view.init(client.renderContext, null)
            view.setTag("MY_RENDERER")
            view.setEnableHardwareScaler(true /* enabled */)
            view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            view.setMirror(false)
            proxyRenderer.setTarget(view)
        }
    }

    override fun onPeerCountUpdated(count: Int) {
        Timber.d("on peer count updated %d", count)
        // Shows the connected count next to the group's participant count minus one.
        mCallView.setParticipantCount(count,mGroup!!.getParticipantsCount() - 1)
    }

    override fun onError(description: String) {
        Timber.e("Error: %s", description)
    }

    override fun onStateChanged(state: ICallView.State?) {
        mCallView.setState(state)
    }

    override fun onPeerDisconnected(remoteId: String) {
        Timber.d("on peer disconnected, %s", remoteId)
        mCallView.currentReceiver?.onDisconnected(remoteId)
        // Falls back to 0 without a binder. No refresh happens after the last peer leaves or
        // during a hang-up, so updateView cannot start a second hang-up.
        val lastPeers = mCallBinder?.getTotalPeers(mGroup!!.id) ?: 0
        if (lastPeers > 0 && !isHangingUp) updateView()
    }

    override fun onGroupUpdated(group: ChatStream) {
        Timber.d("on group updated")
        // From here on, every service call and view update uses the new group's id and details.
        mGroup = group
        mCallView.setGroup(mGroup)
        updateView()
    }

    override fun onTopUsers(ids: List<String>) {
        // Forwarded only when the view has a top-users receiver; otherwise the event is dropped.
        mCallView.topUsersReceiver?.onTopUsers(ids)
    }

    override fun userSpeakingChanged(userId: String, isSpeaking: Boolean) {
        mCallView.topUsersReceiver?.onSpeakingChanged(userId, isSpeaking)
    }
}
