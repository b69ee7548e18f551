/*
 * Passes width and height dimensions, plus the parent's size, to the target, which sizes itself.
 * The two-argument applyStyle stores the parent and delegates, and the parent stays stored for
 * later calls.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.view.View
import co.galtefen.alsma.data.model.SynergyDimension

class ViewSizeStyle(private val widthValue: SynergyDimension? = null,
                    private val heightValue: SynergyDimension? = null
) : IViewSizeStyle, StyleApplyHelper<IViewSizeStyleable> {
    private var _parentView: View? = null

    override fun applyStyle(t: IViewSizeStyleable?) {
        var parentWidth  = 0
        var parentHeight = 0

        if (_parentView != null) {
            parentWidth  = Math.max(_parentView!!.measuredWidth, _parentView!!.layoutParams.width)
            // Larger of measured and requested size, as in the min-size style; with no stored
            // parent both stay 0.
            parentHeight = Math.max(_parentView!!.measuredHeight, _parentView!!.layoutParams.height)
        }

        // Null dimensions are passed through for the target to handle.
        t?.setViewWidthHeightFromStyle(widthValue, heightValue, parentWidth, parentHeight)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IViewSizeStyleable
    }

    override fun applyStyle(t: IViewSizeStyleable?, aParentView: View?) {
        _parentView = aParentView

        applyStyle(t)
    }
}
