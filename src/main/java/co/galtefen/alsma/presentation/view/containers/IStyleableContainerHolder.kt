/*
 * Declares one operation: applying a possibly null list of background styles to a given view.
 */
package co.galtefen.alsma.presentation.view.containers

import android.view.View
import co.galtefen.alsma.data.model.form.style.IStyle

interface IStyleableContainerHolder {
    fun applyBackgroundStyles(aView: View, aStyles: List<IStyle>?)
}
