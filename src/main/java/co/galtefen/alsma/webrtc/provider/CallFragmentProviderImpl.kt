/*
 * Creates call fragments and remembers only the latest one through a weak reference, so the
 * provider never keeps a fragment alive by itself. existingCallFragment and isCallActive read that
 * reference and yield null or false once it is cleared or collected.
 */
package co.galtefen.alsma.webrtc.provider

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.webrtc.ui.CallFragment
import java.lang.ref.WeakReference

class CallFragmentProviderImpl : ICallFragmentProvider {

    private var mCallFragmentRef: WeakReference<CallFragment>? = null

    override val existingCallFragment: CallFragment?
        get() = mCallFragmentRef
                ?.get()

    override fun isCallActive(): Boolean {
        return mCallFragmentRef?.get()?.isAdded == true
    }

    override fun provideCallFragment(
            group: ChatStream,
            isVideo: Boolean,
            isIncomeCall: Boolean,
            isResumeCall: Boolean,
            shouldRing: Boolean): CallFragment {
        val fragment = CallFragment.newInstance(
                group,
                isVideo,
                isIncomeCall,
                isResumeCall,
                shouldRing)

        // Clearing the old reference first leaves only the new fragment reachable from here.
        mCallFragmentRef?.clear()
        mCallFragmentRef = WeakReference(fragment)

        // The local fragment variable keeps the object strongly reachable, so get() cannot return
        // null here.
        return mCallFragmentRef!!.get()!!
    }

    override fun clear() {
        mCallFragmentRef?.clear()
    }
}
