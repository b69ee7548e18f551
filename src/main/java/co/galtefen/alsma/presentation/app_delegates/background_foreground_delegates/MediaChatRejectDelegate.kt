/*
 * Calls the reject action at most once, on the first background event, and afterwards lets dispose
 * drop this delegate from the list.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate
import co.galtefen.alsma.presentation.app_delegates.IDisposableDelegate

class MediaChatRejectDelegate(private var mAction: IRejectAction?): AppInBackgroundDelegate(),
        IDisposableDelegate {
    /**
     * Set on every background event, so dispose removes the delegate only after at least one has
     * happened.
     */
    private var mDidAlreadyRun: Boolean = false

    override fun onAppInBackground(context: Context) {
        mDidAlreadyRun = true
        mAction?.let {
            it.reject()
            // Nulling the action makes later background events skip reject.
            mAction = null
        }
    }

    override fun dispose(delegates: MutableList<IAppDelegate>) {
        if (mDidAlreadyRun) delegates.remove(this)
    }

    interface IRejectAction {
        fun reject()
    }
}
