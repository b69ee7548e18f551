/*
 * Turns an address parameter from the event model's child classifications into a LatLng with the
 * Android Geocoder. If no address value is found, it uses the device's current location from
 * LocationController instead. A null result means there were no children, the geocoder found no
 * match, or no location is known.
 */
package co.galtefen.alsma.synscript.function

import android.location.Geocoder

import co.galtefen.alsma.core.LocationController
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification.Companion.getParam
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.*
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

import com.google.android.gms.maps.model.LatLng

class GetLocationFromAddress(private val functionModel: EventModelClassification,
                             private val screenCommunication: ScreenCommunication):
        SSFunction<LatLng> {

    override suspend fun executeFun() {}

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): LatLng? {

        var res:LatLng? = null

        // Without child classifications there is no address to read, so the result is null.
        functionModel.childClassifications?:return res

        val params = functionModel.childClassifications!!
                .filter { it.eventModelType?.type == PARAMETER }
        val address = getParam(params, PARAM_ADDRESS, screenCommunication).getStringValue()

        // The let block always returns Unit, so the fallback to the current location runs only
        // when the address is null; an address with no geocoder match leaves the result null.
        address?.let {
            // Needs a context from the screen communication; the non-null assertion throws if
            // there is none.
            val geocoder = Geocoder(screenCommunication.getContext()!!)
            // Asks for at most one match for the address text.
            val lst = geocoder.getFromLocationName(it, 1)

            if (lst?.isNotEmpty() == true) {
                res = LatLng(lst[0].latitude, lst[0].longitude)
            }

        } ?: run { res = LocationController.getLocation() }

        return  res
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

}
