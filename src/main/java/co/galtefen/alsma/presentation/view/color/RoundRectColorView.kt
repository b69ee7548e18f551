/*
 * Draws a colour swatch: a white rounded rectangle inside the padding, grey checker squares
 * clipped to its shape, then the chosen colour filled over them. setColor only changes the colour
 * paint and redraws; subclasses may change the shape through cornerRadius, which onDraw calls
 * after filling rect.
 */
package co.galtefen.alsma.presentation.view.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A colour swatch drawn as a rounded rectangle over a light checkerboard, so a translucent colour
 * shows its opacity.
 */
open class RoundRectColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val checkerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    protected val rect = RectF()
    private val clipPath = Path()

    init {
        colorPaint.color = Color.WHITE
    }

    fun setColor(color: Int) {
        colorPaint.color = color
        invalidate()
    }

    /** Corner radius of the shape; a quarter of the shorter side. */
    protected open fun cornerRadius(): Float = minOf(width, height) / 4f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Must come before cornerRadius(), since RoundColorView computes its radius from rect.
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(),
                (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        val radius = cornerRadius()
        val save = canvas.save()
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Clipping keeps the square checker cells out of the rounded corners; restoreToCount below
        // lifts the clip again.
        canvas.clipPath(clipPath)
        canvas.drawRoundRect(rect, radius, radius, backPaint)
        // Checkerboard of CELL_DP squares, visible through a translucent colour.
        val cell = CELL_DP * resources.displayMetrics.density
        var y = rect.top
        var row = 0
        while (y < rect.bottom) {
            // Odd rows start one cell in and each row steps two cells, so the squares alternate;
            // with 4dp at density 2, cells are 8 px and row 0 puts squares at left, left + 16, and
            // so on.
            var x = rect.left + if (row % 2 == 0) 0f else cell
            while (x < rect.right) {
                canvas.drawRect(x, y, minOf(x + cell, rect.right), minOf(y + cell, rect.bottom), checkerPaint)
                x += cell * 2
            }
            y += cell
            row++
        }
        canvas.restoreToCount(save)
        canvas.drawRoundRect(rect, radius, radius, colorPaint)
    }

    companion object {
        private const val CELL_DP = 4f
    }
}
