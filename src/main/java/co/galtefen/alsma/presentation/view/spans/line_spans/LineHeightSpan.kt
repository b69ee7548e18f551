/*
 * Rewrites a line's font ascent and descent so that the line reaches a target height.
 * parsedDimension sets that height when present, either as a percentage of the font height or as
 * dp times the paint density. Otherwise the height is multiplier times the font height. setSpanPos
 * can limit the effect to lines that overlap a given character range.
 */
package co.galtefen.alsma.presentation.view.spans.line_spans

import android.graphics.Paint
import android.text.TextPaint
import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import kotlin.math.roundToInt

class LineHeightSpan(
    private val parsedDimension: SynergyDimension?, // prior is it
    val multiplier: Float?
) :
    android.text.style.LineHeightSpan.WithDensity {


    /**
     * These hold the last metrics this span wrote.
     */
    private var oldFMDescent = -1
    private var oldFMAscent = -1

    private var startSpanPos = -1
    private var endSpanPos = -1

    fun setSpanPos(aStartSpanPos: Int, aEndSpanPos: Int) {
        startSpanPos = aStartSpanPos
        endSpanPos = aEndSpanPos
    }

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        // With no paint, dp heights use a density of 1.
        chooseHeight(text, start, end, spanstartv, v, fm, null)
    }

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
        paint: TextPaint?
    ) {
        // A value of -1 means no range is set. When a range is set, lines outside it are left
        // unchanged.
        if (startSpanPos != -1 && endSpanPos != -1 && (startSpanPos >= end - 1 || endSpanPos < start))
            return
        val size = fm.descent - fm.ascent
        if (size > 0) {
            // Metrics equal to the last written values are already scaled. Scaling them again
            // would grow the line on every call.
            if (oldFMDescent == fm.descent && oldFMAscent == fm.ascent)
                return

            val lineHeight: Float = if (parsedDimension == null) {
                // multiplier must be non-null whenever parsedDimension is null.
                size * multiplier!!
            } else {
                if (MeasuringUnit.PERCENT == parsedDimension.unit) //percentage
                    size * (parsedDimension.value / 100)
                else                //in dp
                    parsedDimension.value * (paint?.density ?: 1F)
            }
            // Example: ascent -16 and descent 4 give a size of 20. A multiplier of 1.5 gives
            // lineHeight 30 and factor 1.5, so descent becomes 6 and ascent becomes -24. A
            // dimension of 24 dp at density 2 gives 48.
            val factor = 1.0f * lineHeight / size
            fm.descent = (fm.descent * factor).roundToInt()
            // Ascent comes from the rounded descent, so the line spans exactly the rounded height.
            fm.ascent = fm.descent - lineHeight.roundToInt()

            oldFMDescent = fm.descent
            oldFMAscent = fm.ascent

        }
    }
}
