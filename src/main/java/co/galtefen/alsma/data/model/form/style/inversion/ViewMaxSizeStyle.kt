/*
 * Caps a styleable container's size using width and height dimensions resolved against its parent
 * view, and only when both dimensions are set.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.view.View
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.presentation.view.containers.IStyleableContainer

class ViewMaxSizeStyle(private val widthValue: SynergyDimension? = null,
                       private val heightValue: SynergyDimension? = null
) : IStyle, StyleApplyHelper<IStyleableContainer> {
    override fun applyStyle(t: IStyleableContainer?) {
        if (widthValue != null && heightValue != null && t is View) {
            // Both dimensions resolve against the parent, so a view whose parent is not a View
            // gets no cap.
            if (t.parent is View) {
                t.setMaxSize(widthValue.getValue(t.parent as View), heightValue.getValue(t.parent as View))
            }
        }
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IStyleableContainer
    }
}
