/*
 * Builds a clip path whenever the size changes and clips the image drawing to it. The path runs
 * along the top and right edges down to a baseline one radius above the bottom. It then arcs right
 * to left in equal half circles back to the left edge. Until a non-zero size gives a path, drawing
 * is unclipped.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose bottom edge is cut into a row of half circles (like a torn-off receipt). The
 * image is drawn only inside that shape.
 */
class CurlyEdgesImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val clipPath = Path()
    private val arcRect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildPath(w, h)
    }

    private fun buildPath(w: Int, h: Int) {
        clipPath.reset()
        if (w == 0 || h == 0) return
        // Each curl is a half circle hanging below the straight part; about 8dp wide.
        val curlWidth = EDGE_CURL_DP * resources.displayMetrics.density
        // Whole curls only, at least one; e.g. 100px wide at density 2 gives curl width 16, count
        // 6, step about 16.67 and radius about 8.33.
        val count = maxOf(1, (w / curlWidth).toInt())
        val step = w.toFloat() / count
        val radius = step / 2f
        // The curls' lowest points touch the bottom edge, since baseline plus radius equals h.
        val baseline = h - radius
        clipPath.moveTo(0f, 0f)
        clipPath.lineTo(w.toFloat(), 0f)
        clipPath.lineTo(w.toFloat(), baseline)
        // Right to left, so each arc starts where the path ends: sweeping 0 to 180 degrees from
        // the right point passes the bottom (y grows downward) and ends at the left point.
        for (i in count - 1 downTo 0) {
            arcRect.set(i * step, baseline - radius, (i + 1) * step, baseline + radius)
            clipPath.arcTo(arcRect, 0f, 180f)
        }
        // Closing joins the last arc's left end (0, baseline) back to the start along the left
        // edge.
        clipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        // An empty path means a zero size; clipping to it would hide everything.
        if (clipPath.isEmpty) {
            super.onDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    companion object {
        private const val EDGE_CURL_DP = 8f
    }
}
