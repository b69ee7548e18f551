/*
 * Passes an image scale type to an ImageScaleAppliable target; the type defaults to COVER and is
 * readable outside but settable only inside the class.
 */
package co.galtefen.alsma.data.model.form.style.image

import co.galtefen.alsma.data.model.form.style.inversion.ImageScaleAppliable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

import com.google.gson.annotations.SerializedName

class ImageBackgroundStyle : IImageFieldStyle,
        StyleApplyHelper<ImageScaleAppliable> {

    var value: ImageScaleType? = ImageScaleType.COVER
        private set

    override fun applyStyle(t: ImageScaleAppliable?) {
        // Skips the call when the value is null or there is no target.
        if (value != null && t != null)
            t.applyImageScaleType(value!!)
    }

    override fun isSupported(obj: Any?): Boolean =
            obj is ImageScaleAppliable

    /**
     * Gson maps the lowercase names "contain" and "cover" onto these constants.
     */
    enum class ImageScaleType {

        /** не обрезать изображение но пустое пространство заполнить */
        @SerializedName("contain")
        CONTAIN,
        /** обрезать изображение, сохранить пропорцию, заполнить пустое пространство */
        @SerializedName("cover")
        COVER,
    }

}
