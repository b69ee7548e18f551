/*
 * A link movement method that opens a URL span when a touch is lifted over it. On ACTION_UP, the
 * touch point is converted to layout coordinates by subtracting the total padding and adding the
 * scroll offset. That point is then turned into a line and a character offset. The first URLSpan
 * at that offset is clicked and the event is consumed. Any other action, or a lift over no link,
 * goes to LinkMovementMethod.
 */
package co.galtefen.alsma.presentation.view.text

import android.os.Build
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.RequiresApi

class TextViewLinkMovementMethod : LinkMovementMethod() {
    @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onTouchEvent(widget: TextView, buffer: Spannable?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()

                val contentX = x - widget.totalPaddingLeft
                val contentY = y - widget.totalPaddingTop
                // Example: x 50 with totalPaddingLeft 10 and scrollX 5 gives layoutX 45.
                val layoutX = contentX + widget.scrollX
                val layoutY = contentY + widget.scrollY

                val layout = widget.layout

                val line = layout.getLineForVertical(layoutY)
                val off = layout.getOffsetForHorizontal(line, layoutX.toFloat())

                val links = buffer?.getSpans(off, off, URLSpan::class.java)
                if (!links.isNullOrEmpty()) {
                    links.first().onClick(widget)
                    true
                } else super.onTouchEvent(widget, buffer, event)
            }
            else -> super.onTouchEvent(widget, buffer, event)
        }

    }
}
