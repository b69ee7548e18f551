/*
 * Base for delegates that react only to foregrounding; the background callback does nothing.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

abstract class AppInForegroundDelegate: IBackgroundForegroundDelegate {
    override fun onAppInBackground(context: Context) {}
}
