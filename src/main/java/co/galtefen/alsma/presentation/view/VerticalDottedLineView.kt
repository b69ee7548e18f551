/*
 * Draws the dots in onDraw from the view's current size and padding; nothing is stored between
 * draws.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A vertical line of round dots down the middle of the view, e.g. joining the steps of a
 * roadmap. The dots take the view's width at most 3dp.
 */
class VerticalDottedLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.GRAY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        // The radius is 1.5dp capped at half the width, e.g. density 2 gives 3px, or 2px in a
        // 4px-wide view.
        val radius = minOf(width / 2f, 1.5f * density)
        // A zero width draws nothing.
        if (radius <= 0f) return
        // A dot, then a gap of the same size.
        val step = radius * 4
        val cx = width / 2f
        var cy = paddingTop + radius
        // Stops at the last whole dot that fits above the bottom padding, so none is cut; e.g.
        // height 30, no padding and radius 3 draw at 3, 15 and 27.
        while (cy + radius <= height - paddingBottom) {
            canvas.drawCircle(cx, cy, radius, paint)
            cy += step
        }
    }
}
