/*
 * Sets letter spacing from a pixel value by dividing it by a fixed 16 px em, for both measuring
 * and drawing.
 */
package co.galtefen.alsma.presentation.view.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(private val spacingPx: Float) : MetricAffectingSpan() {

    private val oneEMSize: Float = 16f


    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.apply()
    }

    private fun TextPaint.apply() {
        // Example: a spacingPx of 2 gives a letterSpacing of 0.125 em.
        this.letterSpacing = this@LetterSpacingSpan.spacingPx / oneEMSize
    }
}
