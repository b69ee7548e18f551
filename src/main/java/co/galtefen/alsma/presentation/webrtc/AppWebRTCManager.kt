/*
 * Coordinates incoming and resumed calls for an Android screen. It reads call extras from a launch
 * intent, loads the matching chat stream through the chat data provider on an IO thread, and hands
 * a ready IncomeCallDialog or CallFragment back to the caller through callbacks on the main
 * thread. Call state comes from a lazily created WebRTCServiceHandler, and fragments come from the
 * optional ICallFragmentProvider. Two Rx subscriptions and the current dialog are kept in fields,
 * so a newer request cancels an older one. onDestroy releases the handler and the incoming-call
 * lookup.
 */
package co.galtefen.alsma.presentation.webrtc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.service.IncomingCallHeadsUpNotificationService
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.PermissionsUtil
import co.galtefen.alsma.webrtc.ipc.WebRTCServiceHandler
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider
import co.galtefen.alsma.webrtc.ui.CallFragment
import co.galtefen.alsma.webrtc.ui.ICallView
import co.galtefen.alsma.webrtc.ui.IncomeCallDialog

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.single

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class AppWebRTCManager(
    private val synergySDK: SynergySDK,
    private val chatDataProvider: IChatDataProvider,
    private var callFragmentProvider: ICallFragmentProvider?
) {

    /**
     * Created on first use, so building the manager does not create the service handler until a
     * call method needs it.
     */
    private val webRtcServiceHandler: WebRTCServiceHandler by lazy { WebRTCServiceHandler() }
    private var getSynergyStreamForResumeCallSubscription: Subscription? = null
    private var incomeCallDialogSubscription: Subscription? = null
    /**
     * When true, the next call to either incomeCall overload resets it to false and returns early,
     * dropping that one incoming call.
     */
    var isCloseChatCommand = false
    private var incomeCallDialog: IncomeCallDialog? = null

    fun startWebRTCService(context: Context) {
        webRtcServiceHandler.startWebRTCServiceIdle(context)
    }

    fun checkIncomeCall(
        activity: Activity,
        intent: Intent?,
        onIncomeCall: (IncomeCallDialog) -> Unit,
        onResumeCall: (CallFragment) -> Unit,
        onAlreadyAnswered: (String) -> Unit,
        onAlreadyDismissed: (String) -> Unit
    ) {
        // CALL_GROUP_ID takes priority over CALL_OPEN when both are present. Each handled extra is
        // removed so the same intent, if processed again, does not show the dialog or resume the
        // call a second time.
        intent?.apply {
            if (hasExtra("CALL_GROUP_ID")) {
                // ALREADY_ANSWERED means the call was already acted on: true goes to
                // onAlreadyAnswered, false to onAlreadyDismissed, and no dialog is built. The !!
                // assumes CALL_GROUP_ID holds a string whenever this extra is present.
                if (hasExtra("ALREADY_ANSWERED")) {
                    val isAnswered = getBooleanExtra("ALREADY_ANSWERED", false)
                    val streamId = getStringExtra("CALL_GROUP_ID")!!
                    if (isAnswered) onAlreadyAnswered(streamId) else onAlreadyDismissed(streamId)
                    removeExtra("ALREADY_ANSWERED")
                } else {
                    val streamId = getStringExtra("CALL_GROUP_ID")
                    incomeCall(streamId, onIncomeCall)
                }
                removeExtra("CALL_GROUP_ID")
                // The heads-up notification is removed in both branches once the call id has been
                // consumed.
                IncomingCallHeadsUpNotificationService.removeNotification(activity)
            } else if (getBooleanExtra("CALL_OPEN", false)) {
                val streamId = getStringExtra("CALL_OPEN_STREAM_ID")
                resumeCall(activity, streamId, onResumeCall)
                removeExtra("CALL_OPEN_STREAM_ID")
                removeExtra("CALL_OPEN")
            }
        }
    }

    /**
     * Null or empty ids are ignored. The earlier lookup is cancelled before the close flag is
     * checked, so a pending lookup is dropped even when this call is swallowed, and only the
     * latest streamId can reach onReady.
     */
    fun incomeCall(streamId: String?, onReady: (IncomeCallDialog) -> Unit) {
        if (streamId.isNullOrEmpty()) return
        incomeCallDialogSubscription.unsubscribeIfPossible()
        incomeCallDialogSubscription = null
        if (isCloseChatCommand) {
            isCloseChatCommand = false; return
        }
        // runBlocking waits for the flow's single emission on the IO scheduler chosen below.
        // NETWORK_ONLY skips any cache. If the flow emits none or several values, single() throws,
        // and the error handler logs it.
        incomeCallDialogSubscription = Observable.just(chatDataProvider)
            .flatMap { provider ->
                val getChatStreamResponse =
                    runBlocking { provider.getChatGroup(streamId, DataStrategy.NETWORK_ONLY).single() }
                if (getChatStreamResponse.status == Status.SUCCESS) {
                    val chatStreamsResponse = getChatStreamResponse.data
                    // A success with no streams passes null onward, which the ChatStream overload
                    // then ignores.
                    val stream = chatStreamsResponse?.streams?.firstOrNull()
                    Observable.just(stream)
                } else {
                    // A failed response ends in Timber logging only, and onReady is never called.
                    Observable.error(getChatStreamResponse.error)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stream -> incomeCall(stream, onReady) },
                { throwable ->
                    Timber.e(throwable)
                }
            )
    }

    fun incomeCall(chatStream: ChatStream?, onReady: (IncomeCallDialog) -> Unit) {
        // A stream without a mediaChatId is not treated as a call, so nothing is shown.
        if (chatStream?.mediaChatId == null) return
        if (isCloseChatCommand) {
            isCloseChatCommand = false; return
        }
        // Any dialog already held is dismissed and replaced. The new dialog also receives the
        // stream of the call already in progress, if there is one.
        incomeCallDialog?.dismiss()
        incomeCallDialog = null
        val currentCallSynergyStream = webRtcServiceHandler.getCurrentCallSynergyStream()
        incomeCallDialog?.dismiss()
        incomeCallDialog = null
        incomeCallDialog = IncomeCallDialog.newInstance(chatStream, currentCallSynergyStream)
        incomeCallDialog?.let { onReady.invoke(it) }
    }


    /**
     * Cancels an earlier resume lookup and reads through CACHE_WITH_NETWORK_FALLBACK. On success,
     * a null data value fails the !! inside flatMap and ends in the logging handler.
     */
    fun resumeCall(activity: Activity, streamId: String?, onReady: (CallFragment) -> Unit) {
        if (streamId.isNullOrEmpty()) return
        getSynergyStreamForResumeCallSubscription.unsubscribeIfPossible()
        getSynergyStreamForResumeCallSubscription = Observable.just(chatDataProvider)
            .flatMap { provider ->
                val getChatStreamResponse =
                    runBlocking { provider.getChatGroup(streamId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single() }
                if (getChatStreamResponse.status == Status.SUCCESS) {
                    Observable.just(getChatStreamResponse.data!!)
                } else {
                    Observable.error(getChatStreamResponse.error)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.streams }
            .filter { !it.isNullOrEmpty() }
            .map { it.first() }
            .subscribe(
                { chatStream -> resumeCall(activity, chatStream, onReady) },
                { throwable -> Timber.e(throwable) }
            )
    }

    /**
     * A resume always opens an audio fragment without ringing, and startCallFragment decides
     * whether it is allowed.
     */
    fun resumeCall(activity: Activity, chatStream: ChatStream, onReady: (CallFragment) -> Unit) {
        startCallFragment(
            activity,
            chatStream,
            isVideo = false,
            isIncomeCall = false,
            isResumeCall = true,
            shouldRing = false,
            onReady = onReady
        )
    }

    fun startCallFragment(
        activity: Activity,
        chatStream: ChatStream,
        isVideo: Boolean,
        isIncomeCall: Boolean,
        isResumeCall: Boolean,
        shouldRing: Boolean,
        onReady: (CallFragment) -> Unit
    ) {
        // A new call is refused while another is ongoing. A resume is allowed only when a call is
        // ongoing and the provider has no active fragment. For example, ongoing=true, resume=true,
        // isCallActive=false gives cantHandle=false; ongoing=false, resume=true gives true.
        val cantHandle = (hasOngoingCall() && !isResumeCall) ||
                isResumeCall && callFragmentProvider?.isCallActive() == true ||
                !hasOngoingCall() && isResumeCall
        // This runs before the cantHandle return. With no ongoing call, a fragment still marked
        // active is stale and is cleared even if the request is then refused.
        if (!hasOngoingCall()) {
            if (callFragmentProvider?.isCallActive() == true) callFragmentProvider?.clear()
        }
        if (cantHandle) return
        DeviceUtils.hideSoftKeyboard(activity)
        var permissions = CallFragment.MANDATORY_PERMISSIONS
        // BLUETOOTH_CONNECT is a runtime permission only from API level S onward, so it is
        // requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = permissions.plus(Manifest.permission.BLUETOOTH_CONNECT)
        }
        // The fragment is built only after the permission request emits. If the provider is null
        // or returns null, onReady is not called. Any error is logged and shown as a long toast
        // with its message.
        PermissionsUtil.requestPermissions(activity, *permissions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callFragmentProvider?.provideCallFragment(
                        chatStream,
                        isVideo = isVideo,
                        isIncomeCall = isIncomeCall,
                        isResumeCall = isResumeCall,
                        shouldRing = shouldRing
                    )?.let { callFragment ->
                        onReady.invoke(callFragment)
                    }
                },
                { exception ->
                    Timber.e(exception)
                    Toast.makeText(
                        activity.applicationContext, exception.message, Toast.LENGTH_LONG
                    ).show()
                }
            )
    }

    fun rejectAndEndCall() {
        webRtcServiceHandler.rejectAndEndCall()
    }

    fun hangupWithoutReject() {
        webRtcServiceHandler.hangupWithoutReject()
    }

    fun getCurrentCallFragment(): CallFragment? {
        return callFragmentProvider?.existingCallFragment
    }

    /**
     * With no ongoing call, a leftover fragment is closed only in the NO_ANSWER state, but the
     * provider is cleared either way. Returning false leaves back handling to the caller.
     * Otherwise the fragment handles back, and the result is false when there is no fragment.
     */
    fun checkCallFragmentOnBack(): Boolean {
        if (!hasOngoingCall() && callFragmentProvider?.existingCallFragment != null) {
            val state = callFragmentProvider?.existingCallFragment?.state
            // Close the fragment when the call went unanswered
            if (ICallView.State.NO_ANSWER == state) {
                callFragmentProvider?.existingCallFragment?.close()
            }
            callFragmentProvider?.clear()
            return false
        }
        return callFragmentProvider?.existingCallFragment?.onBackPressed() ?: false
    }

    fun closeCallFragment(fragmentAction: (CallFragment) -> Unit) {
    }

    fun onIncomeCallAnswer(
        activity: Activity,
        dialog: IncomeCallDialog?,
        chatStream: ChatStream,
        onLongOperationStart: () -> Unit,
        onLongOperationEnd: () -> Unit,
        onCallFragmentReady: (CallFragment) -> Unit
    ) {
        if (hasOngoingCall()) {
            onLongOperationStart()
            // The current call must be ended before the new one can start. If hangUpAndRejectCall
            // fails, the dialog stays open and the long operation ends.
            val success = webRtcServiceHandler.hangUpAndRejectCall()
            if (success) {
                onLongOperationEnd()
                dialog?.dismissAllowingStateLoss()
                // After a successful hang-up, startCallFragment still refuses the new call if
                // hasOngoingCall reports true at this point.
                startCallFragment(
                    activity,
                    chatStream,
                    isVideo = false,
                    isIncomeCall = true,
                    isResumeCall = false,
                    shouldRing = false,
                    onReady = onCallFragmentReady
                )
            } else {
                onLongOperationEnd()
            }
        } else {
            // With no call in progress, the dialog is closed and the incoming call's fragment is
            // opened directly.
            dialog?.dismissAllowingStateLoss()
            startCallFragment(
                activity,
                chatStream,
                isVideo = false,
                isIncomeCall = true,
                isResumeCall = false,
                shouldRing = false,
                onReady = onCallFragmentReady
            )
        }
    }

    /**
     * Null-safe helper; already unsubscribed subscriptions are left alone.
     */
    private fun Subscription?.unsubscribeIfPossible() {
        if (this != null && !isUnsubscribed) unsubscribe()
    }

    fun hasOngoingCall(): Boolean = webRtcServiceHandler.hasOngoingCall()

    fun getOngoingCall() = webRtcServiceHandler.getOngoingCall()

    /**
     * Declines the call held by the service handler, using its chat stream id, which may be null.
     * The lookup is read before the dialog is dismissed, and any pending incoming-call lookup is
     * cancelled afterwards.
     */
    fun stopIncomeCall() {
        val ongoingCall = getOngoingCall()
        incomeCallDialog?.dismissAllowingStateLoss()
        incomeCallDialog = null
        ongoingCall?.let {
            webRtcServiceHandler.onCallDeclined(it.chatStream?.id)
        }
        incomeCallDialogSubscription.unsubscribeIfPossible()
        incomeCallDialogSubscription = null
    }

    /**
     * Only hides the dialog, without touching the service or any pending lookup.
     */
    fun closeIncomeCallWithoutReject() {
        incomeCallDialog?.dismissAllowingStateLoss()
        incomeCallDialog = null
    }

    /**
     * Destroys the service handler with the given context, cancels the pending incoming-call
     * lookup, and drops the dialog reference.
     */
    fun onDestroy(context: Context) {
        webRtcServiceHandler.destroy(context)
        incomeCallDialogSubscription.unsubscribeIfPossible()
        incomeCallDialog = null
    }
}
