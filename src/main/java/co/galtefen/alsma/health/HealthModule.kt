/*
 * Builds a package-scoped action name once, from the Context passed at construction.
 */
package co.galtefen.alsma.health

import android.content.Context

class HealthModule(context: Context) {

    /**
     * For package a.b this yields a.b.HEALTH_JSON_DATA_RECEIVER.
     */
    private val actionName = context.packageName + ".HEALTH_JSON_DATA_RECEIVER"

    fun start(context: Context) {}

    fun stop(context: Context) {}

    fun notifyUser(context: Context, message: String) {
    }

    fun registerService(context: Context) {

    }

    fun unregisterService(context: Context) {

    }
}
