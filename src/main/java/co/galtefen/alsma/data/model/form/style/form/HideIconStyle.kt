/*
 * Hides an icon by telling a VisibilityEditable target to become View.GONE; it takes no parameters
 * and leaves applyFormStyle empty.
 */
package co.galtefen.alsma.data.model.form.style.form

import android.view.View
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable

class HideIconStyle : IFormStyle, StyleApplyHelper<VisibilityEditable> {
    override fun applyStyle(t: VisibilityEditable?) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        t?.applyVisibility(View.GONE)
    }

    override fun isSupported(obj: Any?) = obj is VisibilityEditable

    override fun applyFormStyle(style: ModularStyles) {}
}
