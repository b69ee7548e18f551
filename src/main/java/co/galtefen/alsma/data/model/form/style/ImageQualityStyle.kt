/*
 * Reads a percentage such as "80%" as the integer 80; a null value throws.
 */
package co.galtefen.alsma.data.model.form.style

class ImageQualityStyle(private val value: String?) : IStyle {

    companion object {

        const val NAME = "images_thumbnail_hd"
    }

    fun getValue(): Int = value!!.replace("%", "").toInt()
}
