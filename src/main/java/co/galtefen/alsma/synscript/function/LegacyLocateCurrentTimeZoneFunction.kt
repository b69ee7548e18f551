/*
 * Finds the entry in the app's time-zone dictionary that matches the device's default zone and
 * passes its id to an optional callback. The dictionary arrives through an observable subscribed
 * to in executeFun. Each emission is searched first by Olson id, then by long and then short
 * display name, all compared against symbolicName.
 */
package co.galtefen.alsma.synscript.function

import android.content.Context
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.TimeZoneDictModel
import java.util.TimeZone

class LegacyLocateCurrentTimeZoneFunction(
    private val parentContext: Context,
    private val callBackFunc: ((retData: HashMap<String, String>) -> Unit)? = null
) {

    fun executeFun(): Boolean {
        // Passing false asks for the standard-time name, so the same names are compared whether or
        // not daylight time is in effect.
        val currentTimeZoneLongName = TimeZone.getDefault().getDisplayName(false, TimeZone.LONG)
        val currentTimeZoneShortName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        val currentTimeZoneOlson = TimeZone.getDefault().id

        val timeZonesProvider = App.getApplication(parentContext).appComponent.timeZonesProvider
        val observable = timeZonesProvider.getTimeZones()
        observable.subscribe { timeZones ->

            // Try to find the time zone by its OLSON id
            var findTimeZone: TimeZoneDictModel? = timeZones.find { it.symbolicName == currentTimeZoneOlson }

            // If not found, try to find the time zone, firstly by LONG name, and secondly by SHORT name
            if (findTimeZone == null) {
                findTimeZone = timeZones.find { it.symbolicName == currentTimeZoneLongName }
                if (findTimeZone == null) {
                    findTimeZone = timeZones.find { it.symbolicName == currentTimeZoneShortName }
                }
            }
            // A new map is built for each emission; when nothing matches it stays empty, so the
            // callback sees no "id" key rather than null.
            val retData = hashMapOf<String, String>()
            if (findTimeZone != null) {
                retData.put("id", findTimeZone.id)
            }
            callBackFunc?.invoke(retData)
        }

        // Returns true without waiting for the subscription, so the return value says nothing
        // about whether a zone was found.
        return true
    }

}
