/*
 * Carries a health snapshot read from JSON: heart rate, plus the location and battery of both the
 * wearable and the phone, and whether the wearable is connected. Only the connection flag is
 * required.
 */
package co.galtefen.alsma.data.model

import com.google.gson.annotations.SerializedName

data class HealthDataModel(
        @SerializedName("heart_rate") val heartRate: HeartRate? = null,
        @SerializedName("wearable_location") val wearableLocation: Location? = null,
        @SerializedName("wearable_battery_status") val wearableBatteryStatus: BatteryStatus? = null,
        @SerializedName("wearable_is_connected") val isWearableConnected: Boolean,
        @SerializedName("phone_location") val phoneLocation: Location? = null,
        @SerializedName("phone_battery_status") val phoneBatteryStatus: BatteryStatus? = null
) {
    data class HeartRate(val bpm: String, val timeMs: Long)
    /**
     * Both coordinates are nullable, so a reading can have a time but no position.
     */
    data class Location(val latitude: Double?, val longitude: Double?, val timeMs: Long)
    data class BatteryStatus(val percentage: Int, val timeMs: Long)
}
