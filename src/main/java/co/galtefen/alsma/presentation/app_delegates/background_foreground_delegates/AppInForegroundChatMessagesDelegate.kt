/*
 * Runs the held update action each time the app comes to the foreground; clear() drops the action
 * so later foreground events do nothing.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

class AppInForegroundChatMessagesDelegate(private var updateAction: UpdateAction?) :
        AppInForegroundDelegate() {

    override fun onAppInForeground(context: Context) {
        updateAction?.update()
    }

    fun clear() {
        updateAction = null
    }

    interface UpdateAction {
        fun update()
    }
}
