package co.galtefen.alsma.presentation.view.containers.card

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline that casts a view's shadow: a rounded rect of the view's bounds, shrunk by the shadow
 * size (a bigger size gives a softer, smaller shadow body) and moved by the x and y shift.
 *
 * @param radius corner radius in px
 * @param shadowSize inset of the outline in px
 * @param xShift horizontal offset of the outline in px
 * @param yShift vertical offset of the outline in px
 */
class CustomOutlineProvider(
    var radius: Float,
    private var shadowSize: Int,
    private var xShift: Int,
    private var yShift: Int
) : ViewOutlineProvider() {

    fun setShadowSize(shadowSize: Int) {
        this.shadowSize = shadowSize
    }

    fun setXShift(xShift: Int) {
        this.xShift = xShift
    }

    fun setYShift(yShift: Int) {
        this.yShift = yShift
    }

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
            shadowSize + xShift,
            shadowSize + yShift,
            view.width - shadowSize + xShift,
            view.height - shadowSize + yShift,
            radius
        )
    }
}
