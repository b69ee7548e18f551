/*
 * Appends each ILabelStyle it receives to the caller's list, keeping arrival order and duplicates.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

internal class NestedPreloadedToolbarStyleCollector(
        private val list: MutableList<ILabelStyle>
) : (ILabelStyle) -> Unit {
    override fun invoke(style: ILabelStyle) {
        list.add(style)
    }
}
