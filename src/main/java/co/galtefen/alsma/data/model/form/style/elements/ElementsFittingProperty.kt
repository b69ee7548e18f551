/*
 * Holds a fitting-property choice read from JSON, where the SerializedName tags map lowercase
 * strings onto the enum constants. It pushes that choice onto a target implementing
 * FittingPropertyStyleable, and isSupported lets callers check a target's type first.
 */
package co.galtefen.alsma.data.model.form.style.elements

import co.galtefen.alsma.data.model.form.style.inversion.FittingPropertyStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import com.google.gson.annotations.SerializedName

class ElementsFittingProperty(): ElementsStyle, StyleApplyHelper<FittingPropertyStyleable> {
    /**
     * lateinit with no default, so calling applyStyle with a non-null target before the value is
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var value: FittingProperty
        private set

    override fun applyStyle(t: FittingPropertyStyleable?) {
        t?.apply(value)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is FittingPropertyStyleable
    }


    enum class FittingProperty {
        @SerializedName("statistic")STATISTIC,
        @SerializedName("label")LABEL,
        @SerializedName("equal")EQUAL,
        @SerializedName("priority")PRIORITY,
        /**
         * NONE has no SerializedName, so Gson matches it only by its constant name.
         */
        NONE
    }
}
