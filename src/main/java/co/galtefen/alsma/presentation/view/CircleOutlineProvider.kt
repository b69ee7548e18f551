/*
 * Gives a view an oval outline matching its measured width and height; the outline is a circle
 * when the view is square.
 */
package co.galtefen.alsma.presentation.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class CircleOutlineProvider(): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val diameter = view?.measuredWidth
        val height = view?.measuredHeight

        // Nothing is set if the view or the outline is null.
        if (diameter != null && height != null && outline != null) {
            outline.setOval(0, 0, diameter, height)
        }
    }
}
