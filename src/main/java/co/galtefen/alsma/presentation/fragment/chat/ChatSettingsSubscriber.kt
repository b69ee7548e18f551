/*
 * Single subscriber for a chat settings result: on true, and only while the fragment has a current
 * group, it refreshes the call buttons for that group's string id; errors are only logged.
 */
package co.galtefen.alsma.presentation.fragment.chat

import rx.SingleSubscriber

import timber.log.Timber

class ChatSettingsSubscriber(
    private val fragment: ChatFragment
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(value: Boolean) {
        if (value && fragment.mGroup != null){
            fragment.updateCallButtons(fragment.mGroup!!.stringId)
        }
    }

    override fun onError(error: Throwable) {
        Timber.e(error)
    }
}
