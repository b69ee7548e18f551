package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ConfigurableShadow
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

/**
 * Application of this style checks if applied to a compatible component.
 */
class FillBgShadow(val value: FillBgShadowValue?) : IStyle, StyleApplyHelper<ConfigurableShadow> {

    /**
     * Gradient radius and size may be null and are passed through unchanged. A value that could
     * not be read (null) applies nothing.
     */
    override fun applyStyle(compatibleType: ConfigurableShadow?) {
        value?.let {
            compatibleType?.applyCustomShadow(it.horizontalOffsetPx, it.verticalOffsetPx, it.shadowGradientRadius, it.shadowSizePx, it.color)
        }
    }

    /**
     * The shadow applies only to components implementing ConfigurableShadow.
     */
    override fun isSupported(aStylableElement: Any?): Boolean {
        return (aStylableElement is ConfigurableShadow)
    }

    /**
     * Offsets and size are in pixels; color is a packed colour int.
     */
    data class FillBgShadowValue(
        val horizontalOffsetPx: Float,
        val verticalOffsetPx: Float,
        val shadowGradientRadius: Float?,
        val shadowSizePx: Float?,
        val color: Int
    )
}
