/*
 * Converts a serialized date-time string into a timestamp through DateTimeUtils on every call;
 * "countdown" is its style name.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.utils.DateTimeUtils

class CountdownTimerStyle : IStyle {

    @SerializedValue
    private var value: String? = null

    fun getValue(): Long {
        return DateTimeUtils.stringToTimestampWithTZ(value)
    }

    companion object {
        const val NAME = "countdown"
    }
}
