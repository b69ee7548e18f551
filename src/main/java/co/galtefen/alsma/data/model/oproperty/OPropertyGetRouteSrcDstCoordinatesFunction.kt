/*
 * Copies a route's source and destination latitude and longitude from screen fields into the
 * updating-values map under src_lat, src_lon, dst_lat and dst_lon. The property names the four
 * fields by dataname. Each field's data is read through ScreenCommunication, and its string is
 * taken in the SDK's current language.
 */
package co.galtefen.alsma.data.model.oproperty

import android.text.TextUtils

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication

import java.util.HashMap

class OPropertyGetRouteSrcDstCoordinatesFunction(private val screenCommunication: ScreenCommunication?, private val oProperty: OProperty) : OPropertyFunction(){
    override fun executeFun(aUpdatingValuesMap: HashMap<String, String>?): Boolean {
        // When either the map or the screen link is missing, nothing is written and false is
        // returned.
        if (aUpdatingValuesMap != null && screenCommunication != null) {
            if (!TextUtils.isEmpty(oProperty.srcLatFieldDataname) && !TextUtils.isEmpty(oProperty.srcLonFieldDataname)
                    && !TextUtils.isEmpty(oProperty.dstLatFieldDataname) && !TextUtils.isEmpty(oProperty.dstLonFieldDataname)) {
                val srcLat = screenCommunication.getDataFromView(null, oProperty.srcLatFieldDataname!!, null)
                // A field whose data is not a TextLocaleFormDataModel is skipped silently. Some
                // keys may therefore be absent while the method still returns true.
                if (srcLat is TextLocaleFormDataModel)
                    aUpdatingValuesMap.put("src_lat", srcLat.getStringValue(SynergySDK.getInstance().languageId))
                val srcLon = screenCommunication.getDataFromView(null, oProperty.srcLonFieldDataname!!, null)
                if (srcLon is TextLocaleFormDataModel)
                    aUpdatingValuesMap.put("src_lon", srcLon.getStringValue(SynergySDK.getInstance().languageId))
                val dstLat = screenCommunication.getDataFromView(null, oProperty.dstLatFieldDataname!!, null)
                if (dstLat is TextLocaleFormDataModel)
                    aUpdatingValuesMap.put("dst_lat", dstLat.getStringValue(SynergySDK.getInstance().languageId))
                val dstLon = screenCommunication.getDataFromView(null, oProperty.dstLonFieldDataname!!, null)
                if (dstLon is TextLocaleFormDataModel)
                    aUpdatingValuesMap.put("dst_lon", dstLon.getStringValue(SynergySDK.getInstance().languageId))
                return true
            } else if (oProperty.categorySN != "uis_route_settings") {
                // Fixed fallback coordinates when the route fields are not configured
                aUpdatingValuesMap.put("src_lat", "32.079864")
                aUpdatingValuesMap.put("src_lon", "34.783201")
                aUpdatingValuesMap.put("dst_lat", "32.055132")
                aUpdatingValuesMap.put("dst_lon", "34.772076")
            }
        }
        return false
    }

}
