/*
 * Carries one FittingType read from JSON through the SerializedName strings and passes it to any
 * FittingTypeStyleable target; isSupported performs the matching type check.
 */
package co.galtefen.alsma.data.model.form.style.elements

import co.galtefen.alsma.data.model.form.style.inversion.FittingTypeStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import com.google.gson.annotations.SerializedName

class ElementsFittingType() : ElementsStyle, StyleApplyHelper<FittingTypeStyleable> {
    /**
     * lateinit, so reading it while unset throws instead of yielding a default.
     */
    lateinit var value: FittingType
        private set

    override fun applyStyle(t: FittingTypeStyleable?) {
        t?.apply(value)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is FittingTypeStyleable
    }

    enum class FittingType {
        @SerializedName("fill")FILL,
        @SerializedName("cut")CUT,
        @SerializedName("integer")INTEGER,
        NONE
    }
}
