/*
 * Clears all WebView cookies, choosing the cookie API by platform level.
 */
package co.galtefen.alsma.utils

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

object WebViewUtils {

    // older devices lack removeAllCookies/flush, so the deprecated CookieSyncManager path is used there
    @Suppress("DEPRECATION")
    fun clearCookies(context: Context){
        // From API 22, removal runs asynchronously without a callback, and flush writes the cookie
        // store to persistent storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().apply {
                removeAllCookies(null)
                flush()
            }
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            // Both stored and session cookies are removed inside the sync window, and sync then
            // pushes the result out.
            CookieManager.getInstance().apply {
                removeAllCookie()
                removeSessionCookie()
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        }
    }
}
