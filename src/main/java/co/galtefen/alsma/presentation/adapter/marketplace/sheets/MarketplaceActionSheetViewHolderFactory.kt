/*
 * Row creation in two steps: getViewType maps a position to an int, and createViewHolder builds a
 * holder for that int under the parent.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the rows of a marketplace action sheet list; the view type is decided by position, so a
 * sheet can add rows (e.g. a trailing button) after its data.
 */
interface MarketplaceActionSheetViewHolderFactory<VH : RecyclerView.ViewHolder> {
    fun getViewType(position: Int): Int

    fun createViewHolder(parent: ViewGroup, viewType: Int): VH
}
