/*
 * Turns a comma-separated color string into a list of parsed color ints.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.utils.SynergyColorParser

class ChartColorRangeStyle(@SerializedValue private val value: String) : IStyle {

    private var _colors: MutableList<Int>? = null

    val colors: List<Int>
        get() {
            // Built on first read and cached; value is immutable, so the cached list cannot go
            // stale.
            if (_colors == null) {
                _colors = mutableListOf()
                // Without commas the list has exactly one parsed color.
                if (value.contains(",")) {
                    value.split(",").forEach {
                        _colors?.add(SynergyColorParser.parseColor(it))
                    }
                } else {
                    _colors?.add(SynergyColorParser.parseColor(value))
                }
            }
            return _colors!!
        }
}
