/*
 * A GIF-capable image view whose scaling can be set from a style's image scale type; the
 * constructor also passes its XML attributes to BackgroundGeneratorAttributesHandler.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import co.galtefen.alsma.data.model.form.style.image.ImageBackgroundStyle
import co.galtefen.alsma.data.model.form.style.inversion.ImageScaleAppliable

import pl.droidsonroids.gif.GifImageView

class StyleableGifImageView : GifImageView, ImageScaleAppliable {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle) {
        BackgroundGeneratorAttributesHandler().handle(this, attrs)
    }

    override fun applyImageScaleType(imageScaleType: ImageBackgroundStyle.ImageScaleType) {
        scaleType = mapImageScaleTypeToAndroidScaleType(imageScaleType)
    }

    /**
     * CONTAIN fits the whole image inside the view keeping its aspect ratio; COVER fills the view
     * and crops the overflow. The when must cover every value, so adding a scale type needs a case
     * here.
     */
    private fun mapImageScaleTypeToAndroidScaleType(imageScaleType: ImageBackgroundStyle.ImageScaleType): ImageView.ScaleType {
        return when (imageScaleType) {
            ImageBackgroundStyle.ImageScaleType.CONTAIN -> ImageView.ScaleType.FIT_CENTER
            ImageBackgroundStyle.ImageScaleType.COVER -> ImageView.ScaleType.CENTER_CROP
        }
    }
}
