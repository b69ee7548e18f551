/*
 * Computes a straight-line distance between two coordinates for the script engine, reading
 * latitude and longitude parameters from the child classifications of its event model. If the
 * second point is missing, it uses the device's current location from LocationController instead.
 * The result is null when there are no children, when the first point is incomplete, or when no
 * location is available.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.core.LocationController
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification.Companion.getParam
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.*
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

import timber.log.Timber

class GetDirectDistanceByLocationFunction(private val functionModel: EventModelClassification,
                                          private val screenCommunication: ScreenCommunication):
        SSFunction<Float> {

    override suspend fun executeFun() {
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): Float? {

        // With no child classifications there are no parameters to read, so the result is null.
        functionModel.childClassifications?:return null

        val params = functionModel.childClassifications!!
                .filter { it.eventModelType?.type == PARAMETER }
        // getParam resolves each parameter through the screen communication, and any of the four
        // values can come back null.
        val lat1 = getParam(params, PARAM_LATITUDE1, screenCommunication).getFloatValue()
        val long1 = getParam(params, PARAM_LONGITUDE1, screenCommunication).getFloatValue()
        val lat2 = getParam(params, PARAM_LATITUDE2, screenCommunication).getFloatValue()
        val long2 = getParam(params, PARAM_LONGITUDE2, screenCommunication).getFloatValue()

        var res: Float? = null

        if (lat1 != null && long1 != null) {
            Timber.d("DistanceByLocationFunction: latitude1 = $lat1  longitude1 = $long1" )
            // Both second coordinates must be present; if only one is set, the current location is
            // used in place of the second point.
            if (lat2 != null && long2 != null) {
                Timber.d("DistanceByLocationFunction: latitude2 = $lat2  longitude2 = $long2" )
                res = LocationController.getDistance(lat1.toDouble(), long1.toDouble(), lat2.toDouble(), long2.toDouble())
            } else {
                Timber.d("DistanceByLocationFunction: via LocationController.getLocation()")
                // If no location is known, the function returns null at once instead of a
                // distance.
                LocationController.getLocation()?.let {
                    res = LocationController
                            .getDistance(lat1.toDouble(), long1.toDouble(), it.latitude, it.longitude)
                } ?: return null
            }
            Timber.d("DistanceByLocationFunction: res = $res")
        }
        // Stays null when the first point lacks a latitude or a longitude.
        return  res
    }

    override fun isFunctionWithResult(): Boolean {

        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }
}
