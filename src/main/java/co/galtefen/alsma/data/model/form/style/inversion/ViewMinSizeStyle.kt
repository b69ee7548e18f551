/*
 * Sets a view's minimum width and height from dimensions resolved against a parent's size. The
 * two-argument applyStyle stores the parent and then calls the one-argument form, which reads it.
 * The stored parent is kept for later calls.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.view.View
import co.galtefen.alsma.data.model.SynergyDimension

class ViewMinSizeStyle(private val widthValue: SynergyDimension? = null,
                       private val heightValue: SynergyDimension? = null
) : IViewSizeStyle, StyleApplyHelper<IViewSizeStyleable> {
    private var _parentView : View? = null
    override fun applyStyle(t: IViewSizeStyleable?) {
        if (t is View) {
            var parentWidth  = 0
            var parentHeight = 0

            if (_parentView != null) {
                // Larger of measured and requested size: before measuring (measured 0), a fixed
                // width of 300 gives 300, while MATCH_PARENT (-1) gives 0; with no stored parent
                // both stay 0.
                parentWidth  = Math.max(_parentView!!.measuredWidth, _parentView!!.layoutParams.width)
                parentHeight = Math.max(_parentView!!.measuredHeight, _parentView!!.layoutParams.height)
            }
            if (heightValue != null) {
                t.minimumHeight = heightValue.getValue(t.context, parentWidth, parentHeight)
            }
            if (widthValue != null) {
                t.minimumWidth = widthValue.getValue(t.context, parentWidth, parentHeight)
            }
        }
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IViewSizeStyleable
    }

    override fun applyStyle(t: IViewSizeStyleable?, aParentView : View?) {
        _parentView = aParentView
        applyStyle(t)
    }
}
