/*
 * Paged adapter for a single-pick sheet. A SinglePickSheetItemsLoadDelegate delivers
 * StructuredListExploreResponse pages through onData, which keeps the StructuredListItem entries,
 * flags a preselected one and dispatches the change with DiffUtil. The first load starts when the
 * adapter attaches to a RecyclerView and later pages come from loadMore, so loadDelegate must be
 * assigned before attachment. When sr is present, one extra trailing row is counted; it gets a
 * holder from the factory but is never bound to data.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.response.StructuredListExploreResponse
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback
import co.galtefen.alsma.presentation.controllers.marketplace.SinglePickSheetItemsLoadDelegate
import co.galtefen.alsma.presentation.resources.SR

import timber.log.Timber

class SinglePickSheetAdapter(
    private val sr: SR?,
    private val viewHolderFactory: MarketplaceActionSheetViewHolderFactory<SingleSelectSheetItem<Any>>
) : RecyclerView.Adapter<SingleSelectSheetItem<Any>>(), ILoadDelegateCallback<StructuredListExploreResponse>, ILoadMore {

    private companion object {

        @Deprecated("")
        const val NORMAL_ITEM = 0

        @Deprecated("")
        const val BUTTON_ITEM = 1

    }

    private val items: ArrayList<StructuredListItem> = arrayListOf()
    var checkPreselect: ((StructuredListItem) -> Boolean)? = null
    lateinit var loadDelegate: SinglePickSheetItemsLoadDelegate

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectSheetItem<Any> {
        return viewHolderFactory.createViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return viewHolderFactory.getViewType(position)
    }

    override fun getItemCount(): Int {
        return items.size + if (sr != null) 1 else 0
    }

    fun getData(): List<StructuredListItem> {
        return items
    }

    override fun onBindViewHolder(holder: SingleSelectSheetItem<Any>, position: Int) {
        if (position < items.size) {
            val data = items[position]
            holder.bind(data)
        }
    }

    override fun onData(t: StructuredListExploreResponse?, isFirstLoad: Boolean) {
        // A null response or a null item list is ignored entirely, and entries of other types are
        // dropped.
        val models = t?.items ?: return
        onData(models.mapNotNull { it as? StructuredListItem }, isFirstLoad)
    }

    private fun onData(t: List<StructuredListItem>?, isFirstLoad: Boolean) {
        // The snapshot is taken before clearing or appending, so DiffUtil compares the previous
        // contents with the new ones. A first load with no items still dispatches the removal of
        // all old rows.
        val oldData = items.toList()

        if (isFirstLoad) items.clear()

        if (t.isNullOrEmpty()) {
            updateData(oldData, items)
            return
        }

        // Only the first match in each delivered page is flagged, and nothing is flagged when
        // checkPreselect is null.
        t.find { it ->
            checkPreselect?.invoke(it) == true
        }.apply {
            this?.isPicked = true
        }

        items.addAll(t)
        updateData(oldData, items)
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
    }

    private fun updateData(oldData: List<StructuredListItem>, newData: List<StructuredListItem>) {
        DiffUtil.calculateDiff(UniversalAdapterDiffUtilCallback(oldData, newData)).dispatchUpdatesTo(
            this
        )
    }

    override fun loadMore() {
        loadDelegate.loadData(false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadDelegate.loadData(true)
    }
}
