/*
 * Holds a layout lead direction and hands it to OrderLeadStyleable targets through applyStyle,
 * with isSupported testing for that interface before use.
 */
package co.galtefen.alsma.data.model.form.style.elements

import co.galtefen.alsma.data.model.form.style.inversion.OrderLeadStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import com.google.gson.annotations.SerializedName

class ElementsOrderLead(): ElementsStyle, StyleApplyHelper<OrderLeadStyleable> {
    /**
     * Defaults to NONE, so with the no-arg constructor a JSON object lacking this field still
     * gives applyStyle a value.
     */
    var value: Lead = Lead.NONE
        private set

    enum class Lead {
        @SerializedName("horizontal")HORIZONTAL,
        @SerializedName("vertical")VERTICAL,
        @SerializedName("layers")LAYERS,
        @SerializedName("linebreak")LINEBREAK,
        NONE
    }

    override fun applyStyle(t: OrderLeadStyleable?) {
        t?.apply(value)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is OrderLeadStyleable
    }
}
