/*
 * Contract for creating a call fragment and checking on the last one created; shouldRing defaults
 * to false when callers omit it.
 */
package co.galtefen.alsma.webrtc.provider

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.webrtc.ui.CallFragment

interface ICallFragmentProvider {
    val existingCallFragment: CallFragment?
    fun isCallActive(): Boolean
    fun provideCallFragment(
            group: ChatStream,
            isVideo: Boolean,
            isIncomeCall: Boolean,
            isResumeCall: Boolean,
            shouldRing: Boolean = false): CallFragment
    fun clear()
}
