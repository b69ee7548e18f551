/*
 * Normalizes a serialized format pattern once and passes the result to DataFormatStyleable
 * targets.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.DataFormatStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class DataFormatStyle : IStyle, StyleApplyHelper<DataFormatStyleable> {

    @SerializedValue
    lateinit var value: String
        private set

    private var _value: String? = null

    override fun applyStyle(t: DataFormatStyleable?) {
        // Normalization runs on the first apply only and is reused afterwards. Because value is
        // lateinit, applying before it is set throws UninitializedPropertyAccessException.
        if (_value == null) {
            // Cyrillic "х" and Latin "x" both act as digit placeholders
            _value = value.replace("\u0445", "#")
            _value = _value!!.replace("x", "#")
                .replace("#.##","0.00")
        }
        t?.apply(_value!!)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is DataFormatStyleable
    }
}
