/*
 * Maps a text alignment that Gson reads from the "value" field to Android Gravity flags and
 * applies them to GravityStyleable targets. Align combines an optional horizontal part and an
 * optional vertical part. When both are absent, gravity is null and applyStyle does nothing.
 */
package co.galtefen.alsma.data.model.form.style.ad

import android.view.Gravity

import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.text.ITextFieldStyle

import com.google.gson.annotations.SerializedName

open class TextAlign : IAdStyle, ITextFieldStyle, InheritableByChild
                     , StyleApplyHelper<GravityStyleable> {
    enum class HorAlign(val gravity: Int) {
        @SerializedName("left") LEFT(Gravity.LEFT),
        /**
         * Gson reads both "middle" and "center" as CENTER.
         */
        @SerializedName(value = "middle", alternate = ["center"]) CENTER(Gravity.CENTER_HORIZONTAL),
        @SerializedName("right") RIGHT(Gravity.RIGHT),
        /**
         * JUSTIFY has no gravity of its own and lays out the same as LEFT.
         */
        @SerializedName("justify") JUSTIFY(Gravity.LEFT)

    }
    enum class VerAlign(val gravity: Int) {
        @SerializedName("top") TOP(Gravity.TOP),
        @SerializedName(value = "middle", alternate = ["center"]) CENTER(Gravity.CENTER_VERTICAL),
        @SerializedName("bottom") BOTTOM(Gravity.BOTTOM)
    }

    companion object {
        const val NAME = "text_align"
    }

    // The setter is private, so setAlign is the public way to change this. Gson sets the field
    // directly.
    @SerializedName("value") var alignment: Align? = null
        private set

    // Recomputed on every read from the current alignment; it is null while alignment is unset.
    val gravity: Int? get() = alignment?.gravity

    fun setAlign(align: Align) {
        alignment = align
    }

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is GravityStyleable
    }

    override fun applyStyle(aStylable: GravityStyleable?) {
        gravity?.let { aStylable?.applyGravity(it) }
    }

    class Align(horAlign: HorAlign?, verAlign: VerAlign?) {

        private val horizontalAlignment: HorAlign? = horAlign
        private val verticalAlignment: VerAlign? = verAlign

        /**
         * Whichever part is present supplies the gravity, and when both are present their flags
         * are combined.
         */
        val gravity: Int? get() {
            if(verticalAlignment == null && horizontalAlignment != null) return horizontalAlignment.gravity
            if(horizontalAlignment == null && verticalAlignment != null) return verticalAlignment.gravity
            if(verticalAlignment != null && horizontalAlignment != null) {
                // Example: RIGHT with BOTTOM gives Gravity.RIGHT or Gravity.BOTTOM, placing text
                // at the bottom right.
                return horizontalAlignment.gravity or verticalAlignment.gravity
            }
            return null
        }

    }


}
