/*
 * Returns the location LocationController.getLocation() gives as a LatLng, which may be null. It
 * reads no parameters, and executeFun and setVars do nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.core.LocationController
import co.galtefen.alsma.synscript.variable.SSVariable
import com.google.android.gms.maps.model.LatLng

class GetCurrentGpsLocationFunction : SSFunction<LatLng> {

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): LatLng? {
        return LocationController.getLocation()
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override suspend fun executeFun() {}

    override fun setVars(vararg vars: SSVariable<String>) {
    }

}
