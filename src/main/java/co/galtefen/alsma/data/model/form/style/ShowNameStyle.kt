/*
 * Makes a label visible: applyStyle sets View.VISIBLE on the target, and a null target is skipped.
 * isSupported accepts only objects that are both VisibilityEditable and LabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style

import android.view.View

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable

class ShowNameStyle: IStyle, StyleApplyHelper<VisibilityEditable> {

    override fun applyStyle(t: VisibilityEditable?) {
        t?.applyVisibility(View.VISIBLE)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is VisibilityEditable && obj is LabelStyleable
    }

}
