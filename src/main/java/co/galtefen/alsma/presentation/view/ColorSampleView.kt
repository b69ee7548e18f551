/*
 * Draws a colour sample as a filled circle inside a thin light grey ring sized to the shorter
 * side, with an optional plus sign. setColor and setPickVisible store the value and invalidate,
 * and onDraw reads both fields on each pass.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A round sample of a colour with a thin grey outline, so white and transparent samples stay
 * visible. No colour (null) shows the outline only.
 */
class ColorSampleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        // One density-scaled pixel, so the ring keeps the same physical thickness on every screen.
        strokeWidth = resources.displayMetrics.density
    }

    private var color: Int? = null

    fun setColor(color: Int?) {
        this.color = color
        invalidate()
    }

    fun getColor(): Int? = color

    private var pickVisible = false

    /** A pickable sample shows a small plus in its middle. */
    fun setPickVisible(visible: Boolean) {
        pickVisible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Inset by the stroke width so the ring stays inside the view; e.g. a 40x30 view at
        // density 2 gives radius 30 / 2 - 2 = 13.
        val radius = minOf(width, height) / 2f - outlinePaint.strokeWidth
        color?.let {
            // The shared fill paint takes the colour on each draw, so setColor needs no paint
            // update.
            fillPaint.color = it
            canvas.drawCircle(cx, cy, radius, fillPaint)
        }
        canvas.drawCircle(cx, cy, radius, outlinePaint)
        if (pickVisible) {
            // Each arm of the plus is a third of the radius, e.g. radius 13 gives arms about 4.33
            // long, drawn with the grey outline paint.
            val arm = radius / 3f
            canvas.drawLine(cx - arm, cy, cx + arm, cy, outlinePaint)
            canvas.drawLine(cx, cy - arm, cx, cy + arm, outlinePaint)
        }
    }
}
