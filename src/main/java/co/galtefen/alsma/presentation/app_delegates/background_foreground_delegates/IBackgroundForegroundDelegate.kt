/*
 * Contract for app delegates that are told, with a Context, when the app moves between background
 * and foreground.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate

interface IBackgroundForegroundDelegate: IAppDelegate {
    fun onAppInBackground(context: Context)
    fun onAppInForeground(context: Context)
}
