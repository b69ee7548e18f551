/*
 * Passes a deserialized shadow description (offsets, gradient radius, size and color) to a
 * ConfigurableShadow target through applyCustomShadow.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ConfigurableShadow
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class BgBorderShadowStyle : DrawableFormingStyle, StyleApplyHelper<ConfigurableShadow> {

    @SerializedValue
    var value: FillBgShadow.FillBgShadowValue? = null
        private set

    override fun applyStyle(t: ConfigurableShadow?) {
        // Does nothing when no value was deserialized or the target is null.
        value?.let {
            t?.applyCustomShadow(it.horizontalOffsetPx, it.verticalOffsetPx, it.shadowGradientRadius, it.shadowSizePx, it.color)
        }
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is ConfigurableShadow
    }
}
