/*
 * Wraps a bound connection to WebRTCCallService so callers can query and end the ongoing call.
 * startWebRTCServiceIdle must run first: it creates one ServiceConnection, starts the service idle
 * and binds. The binder it receives is shared state that every other method reads. Until
 * onServiceConnected fires, or after a disconnect or destroy, the binder is null, so the queries
 * return false or null and the hang-up methods do nothing. destroy unbinds and clears both fields
 * so a later startWebRTCServiceIdle can bind again.
 */
package co.galtefen.alsma.webrtc.ipc

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.service.webrtc.WebRTCCall
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService

class WebRTCServiceHandler() {
    private var binder: WebRTCCallService.RtcCallBinder? = null
    private var serviceConnection: ServiceConnection? = null

    fun startWebRTCServiceIdle(context: Context){
        // Guards against binding twice; a second call while a connection exists does nothing.
        if(serviceConnection == null){
            serviceConnection = object: ServiceConnection{
                override fun onServiceDisconnected(name: ComponentName?) {
                    binder = null
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // The cast throws if the delivered IBinder is null or not an RtcCallBinder.
                    binder = service as WebRTCCallService.RtcCallBinder
                }

            }
            WebRTCCallService.startIdleAndBind(context, serviceConnection!!)
        }
    }

    /**
     * getOngoingCall already needs a binder, so this returns true whenever an ongoing call existed
     * and the reject was sent.
     */
    fun hangUpAndRejectCall(): Boolean {
        val call = getOngoingCall() ?: return false

        if (binder != null)
            binder!!.hangupWithReject(call.chatStream!!.id)

        return (binder != null)
    }

    fun rejectAndEndCall(){
        val call = getOngoingCall() ?: return

        if (binder != null)
            binder!!.hangupWithReject(call.chatStream!!.id)
    }

    fun hangupWithoutReject() {
        val call = getOngoingCall() ?: return

        if (binder != null)
            binder!!.hangupWithoutReject(call.chatStream!!.id)
    }

    fun hasOngoingCall(): Boolean {
        val callBinder: WebRTCCallService.RtcCallBinder = binder ?: return false
        val call: WebRTCCall = getOngoingCall() ?: return false

        // A call counts as ongoing only once it has an rtcCallHandler and the binder does not
        // report its stream as unanswered.
        return (call.rtcCallHandler != null && !callBinder.isCallNoAnswer(call.chatStream!!.id))
    }

    fun getOngoingCall(): WebRTCCall? {
        return binder?.ongoingCall
    }

    fun getCurrentCallSynergyStream(): ChatStream?{
        return getOngoingCall()?.chatStream
    }

    fun destroy(context: Context){
        if(serviceConnection != null)
            WebRTCCallService.unbind(context, this.serviceConnection!!)

        serviceConnection = null
        binder = null
    }

    /**
     * A null stream id or a missing binder makes this a no-op.
     */
    fun onCallDeclined(streamId: String?){
        if(streamId != null && binder != null)
            binder!!.onCallDeclined(streamId)
    }
}
