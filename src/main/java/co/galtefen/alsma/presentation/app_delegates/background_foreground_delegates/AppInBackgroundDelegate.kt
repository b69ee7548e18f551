/*
 * Base for delegates that react only to backgrounding; the foreground callback does nothing.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

abstract class AppInBackgroundDelegate: IBackgroundForegroundDelegate {
    override fun onAppInForeground(context: Context) {}
}
