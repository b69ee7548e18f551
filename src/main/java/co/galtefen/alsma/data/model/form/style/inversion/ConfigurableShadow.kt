/*
 * Target for a custom shadow: horizontal and vertical offsets in pixels, an optional gradient
 * radius and size, and a color.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface ConfigurableShadow : ModularStyles {

    fun applyCustomShadow(horizontalOffsetPx: Float,
                          verticalOffsetPx: Float,
                          shadowGradientRadiusPx: Float?,
                          shadowSizePx: Float?,
                          shadowColor: Int)

}
