/*
 * Target that receives ImageBackgroundStyle's CONTAIN or COVER scale type, as that style passes
 * it.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.image.ImageBackgroundStyle

interface ImageScaleAppliable : ModularStyles {
    /**
     * Тип масштабирования изображения
     */
    fun applyImageScaleType(imageScaleType: ImageBackgroundStyle.ImageScaleType)
}
