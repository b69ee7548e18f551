/*
 * Autoplay flag; comparing "1" first makes a null value simply false.
 */
package co.galtefen.alsma.data.model.form.style.video

class VideoAutoPlayStyle : VideoStyle {
    private val value: String? = null

    val isEnabled: Boolean
        get() = "1" == value
}
