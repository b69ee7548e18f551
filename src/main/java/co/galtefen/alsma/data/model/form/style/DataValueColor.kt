/*
 * Builds a lazily cached map from data names to colors out of a "name:color,name:color" string.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.utils.SynergyColorParser

class DataValueColor(@SerializedValue private val value: String) : IStyle {

    private var map: MutableMap<String, Int>? = null

    fun getValueColorMap(): Map<String, Int> {
        if (map == null) {
            map = hashMapOf()
            if (value.contains(",")) {
                value.split(",").forEach {
                    val pair = parse(it)
                    // A duplicate name keeps the color of its last entry.
                    map!![pair.first] = pair.second
                }
            } else {
                val pair = parse(value)
                map!![pair.first] = pair.second
            }
        }
        return map!!
    }

    private fun parse(string: String): Pair<String, Int> {
        // Each entry needs a colon, or array[1] throws IndexOutOfBoundsException. Anything after a
        // second colon is ignored.
        val array = string.split(":")
        return Pair(array[0], SynergyColorParser.parseColor(array[1]))
    }
}
