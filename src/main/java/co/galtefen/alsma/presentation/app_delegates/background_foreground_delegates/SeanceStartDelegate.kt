/*
 * On each return to the foreground, starts the seance service, but only when SessionManager holds
 * a session id; backgrounding does nothing.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.service.SeanceService

class SeanceStartDelegate : IBackgroundForegroundDelegate {

    override fun onAppInForeground(context: Context) {
        if (SessionManager.sessionId != null)
            SeanceService.startSeanceService(context, true)
    }

    override fun onAppInBackground(context: Context) {

    }
}
