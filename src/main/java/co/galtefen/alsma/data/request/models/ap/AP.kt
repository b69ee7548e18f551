/*
 * Groups four compile-time String constants of numeric id text, typed String like the ap_id field
 * of AccessPointOperationRequest.
 */
package co.galtefen.alsma.data.request.models.ap

object AP {
    const val SENSOR_DATA_AP = "2882303764715578013"
    const val SENSORS_AP = "2882303764713449799"
    const val DEFAULT_SENSORS_PROFILES_AP = "2882303764715420250"
    const val SOS_AP = "2882303765115204001"
}
