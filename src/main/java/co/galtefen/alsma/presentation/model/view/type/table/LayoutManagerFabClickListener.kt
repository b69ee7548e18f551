/*
 * FAB click callback that does nothing, whatever the isClearAction flag.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager

internal class LayoutManagerFabClickListener : FABLayoutManager.OnFABClick {
    override fun onClick(isClearAction: Boolean) {
    }
}
