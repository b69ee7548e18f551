/*
 * Holds five String id constants, grouped with no behaviour of their own.
 */
package co.galtefen.alsma.data.request.models.ap

object Filter {
    const val PERSON_FILTER_ID = "2882303764719187720"
    const val SENSOR_FILTER_ID = "2882303764719514641"
    const val DEFAULT_SENSOR_PROFILE_FILTER_ID = "2882303764719198540"
    /**
     * Equals the default spObjectTypeId of DefaultSensorProfileItem, so changing one alone makes
     * them differ.
     */
    const val DEFAULT_SENSOR_PROFILE_HARDCODED_VALUE_ID = "2882303764713498695"
    const val DEFAULT_SENSOR_PROFILE_FILTER_ID_1 = "2882303764789622741"

}
