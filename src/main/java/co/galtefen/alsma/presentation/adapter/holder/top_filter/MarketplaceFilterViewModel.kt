/*
 * Single-choice top filter for marketplaces. bind loads the selectable values, onClick lists them
 * in a bottom sheet, and select reports the choice to the FilterChangesListener and refreshes the
 * filter. When none or more than one value is bound, a synthetic entry titled allText goes first
 * and stands for no selection.
 */
package co.galtefen.alsma.presentation.adapter.holder.top_filter

import android.content.Context
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ValueItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.dialog.action_sheet.SingleSelectBottomSheet
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem

class MarketplaceFilterViewModel(filterItem: FilterItem, private val filterChangesListener: FilterChangesListener?, context: Context) : TopFilterItemViewModel(filterItem, filterChangesListener) {
    private var sheet: SingleSelectBottomSheet? = null

    private var allItem: StructuredListItem? = null
    /**
     * Resolved once from the constructor's context, and also the label shown while nothing is
     * selected.
     */
    val allText: String = with(Extensions) { SR.all.asString(context) }

    val items: MutableList<ValueItem> = ArrayList()
    private var hasAll: Boolean = false
    var currentItem: ValueItem? = null
        private set

    fun bind(filter: FilterAutocompleteItem) {
        // With exactly one value, that value is preselected and no all entry is added. With zero
        // values, the list holds only the all entry.
        hasAll = filter.values.size != 1
        currentItem = if (hasAll) null else filter.values.first()
        items.clear()
        if (hasAll) {
            items.add(all)
        }
        items.addAll(filter.values)
        isActive = true
    }

    private fun select(item: ValueItem?) {
        currentItem = item
        // Picking all passes null, so the listener receives null rather than an empty list.
        val params: FilterParameter? = item?.let { FilterParameter(item.id, item.title) }
        filterChangesListener?.onFilterParametersChanged(filterItem, params?.let { listOf(it) })
        isActive = true
        onFilterUpdated()
    }

    private val all: StructuredListItem
        get() {
            if (allItem == null) {
                allItem = object: StructuredListItem() {
                    override val title: String
                        get() = allText
                }
            }
            return allItem!!
        }

    override fun getText(): String {
        return currentItem?.title ?: allText
    }

    override fun onClick(context: Context) {
        val items = this.items.map { SingleSelectBottomSheet.SingleSelectItemViewModel(it.title) }
        // The sheet is built on the first click and then reused, so its labels are those of items
        // at that time. The callback maps the chosen index back into items and turns the all
        // entry, matched by identity, into null.
        if (sheet == null) {
            sheet = SingleSelectBottomSheet(context, items) { which -> select(this.items[which].takeUnless { it === allItem }) }
        }
        sheet?.show()
    }
}
