/*
 * Scanner view that decides where the framing rect sits. With a fixed framingRectSize, the rect is
 * centred horizontally and placed at the XML topMargin, or centred vertically when there is no
 * margin. Without a fixed size, it becomes a square inset from the visible area.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import co.galtefen.R
import com.journeyapps.barcodescanner.BarcodeView

class CircleBarcodeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                  defStyle: Int = 0): BarcodeView(context, attributeSet, defStyle) {

    /**
     * Stays null when the view is built without XML attributes, and becomes -1 when the attribute
     * is absent from the XML.
     */
    private var topMargin: Float? = null

    private val debugPaint = Paint().apply {
        color = Color.RED
    }

    init {
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.CircleBarcodeView)
            this.topMargin = array.getDimension(R.styleable.CircleBarcodeView_topMargin, -1F)
            array.recycle()
        }
    }

    /**
     * Example: a 600x600 framingRectSize on a 1080x1920 overlap with no margin gives left
     * (1080-600)/2 = 240 and top (1920-600)/2 = 660, so the rect is 240,660 to 840,1260. The
     * offsets are measured from 0, not from the overlap's own left and top.
     */
    override fun calculateFramingRect(container: Rect?, surface: Rect?): Rect {
        val intersection = Rect(container)
        intersection.intersect(surface!!)
        if (framingRectSize != null) {

            val leftOffset = Math.max(0, (intersection.width() - framingRectSize.width) / 2)
            // A missing or -1 top margin centers the frame vertically
            val topOffset = Math.max(0, topMargin.let {
                if (it == null || it == -1F) (intersection.height() - framingRectSize.height) / 2
                else it.toInt()
            })

            intersection.left = leftOffset
            intersection.top = topOffset
            intersection.right = framingRectSize.width + leftOffset
            intersection.bottom = framingRectSize.height + topOffset
        } else {
            // With no fixed size, both sides are inset by the smaller side times marginFraction,
            // then a tall result is trimmed to a square. With 0.1 on 1080x1920, the inset is 108,
            // leaving 864x1704, and then 420 comes off the top and the bottom, giving 864x864.
            val margin = Math.min(intersection.width() * marginFraction, intersection.height() * marginFraction).toInt()
            intersection.inset(margin, margin)
            if (intersection.height() > intersection.width()) {
                intersection.inset(0, (intersection.height() - intersection.width()) / 2)
            }
        }
        return intersection
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isInEditMode && canvas != null) {
            // Layout editor only: draws a red guide line at the top margin, or at y 150 when the
            // margin is null.
            canvas.drawLine(0F, topMargin?:150F, this.width.toFloat(), topMargin?:150F, debugPaint)
        }
    }
}
