/*
 * Adapter for a single-pick sheet over a fixed list of ValueItem rows given at construction. View
 * types and holders come from the shared sheet factory, and each row is bound to the item at its
 * position. When the adapter is attached to a RecyclerView, the first item that checkPreselect
 * accepts is flagged as picked, so the flag is already set when rows are first bound.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.ValueItem
import co.galtefen.alsma.presentation.adapter.ILoadMore

class CustomDataSinglePickSheetAdapter(
    private val items: ArrayList<ValueItem>,
    private val viewHolderFactory: MarketplaceActionSheetViewHolderFactory<SingleSelectSheetItem<Any>>
) : RecyclerView.Adapter<SingleSelectSheetItem<Any>>(), ILoadMore {

    var checkPreselect: ((ValueItem) -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectSheetItem<Any> {
        return viewHolderFactory.createViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return viewHolderFactory.getViewType(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getData(): List<ValueItem> {
        return items;
    }

    override fun onBindViewHolder(holder: SingleSelectSheetItem<Any>, position: Int) {
        if (position < items.size) {
            val data = items[position]
            holder.bind(data)
        }
    }

    /**
     * Nothing to page here, since all items arrive through the constructor.
     */
    override fun loadMore() {
    }

    private fun onData(t: List<ValueItem>?) {
        var preSelectedItem = t?.firstOrNull { it -> checkPreselect?.invoke(it) == true }
        preSelectedItem?.isPicked = true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onData(items)
    }
}
