/*
 * Shows a bottom sheet that lists ValueItems as radio rows and reports the row the user picks. The
 * constructor wraps the caller's onSelected so that it casts the pick back to ValueItem and then
 * dismisses the sheet. The nested factory hands each row holder an onPicked handler. That handler
 * clears the old pick, marks the new one, refreshes both rows through the adapter and forwards the
 * pick. The factory must get its adapter before any row is picked, because onPicked dereferences
 * it with !!.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ValueItem
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.CustomDataSinglePickSheetAdapter
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.MarketplaceActionSheetViewHolderFactory
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.SheetSelectItemViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.SingleSelectSheetItem
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Extensions
import co.galtefen.databinding.ItemSheetContentRadioOptionBinding
import co.galtefen.databinding.SheetSelectLayoutBinding

class CustomDataSinglePickSheetDialog(
    context: Context,
    private val title: String,
    items: java.util.ArrayList<ValueItem>,
    preselected: String,
    onSelected: (ValueItem) -> Unit
) : MarketplaceActionSheet(context, null) {

    private val adapter: CustomDataSinglePickSheetAdapter
    private val viewHolderFactory: ViewHolderFactory
    private val items: java.util.ArrayList<ValueItem>
    private val selectedCallback: (selected: StructuredListItem) -> Unit

    init {
        // The cast back to ValueItem holds because the adapter is built only from the ValueItem
        // list. Dismissing after onSelected lets the caller receive the value before the sheet
        // closes.
        selectedCallback = { selected: StructuredListItem ->
            onSelected(selected as ValueItem)
            dismiss()
        }
        this.items = items
        viewHolderFactory = ViewHolderFactory(selectedCallback, preselected)
        adapter = CustomDataSinglePickSheetAdapter(this.items, viewHolderFactory)
        // The adapter setter on the next line pushes the same checkPreselect again. The assignment
        // is what lets onPicked reach the adapter.
        adapter.checkPreselect = viewHolderFactory.checkPreselect
        viewHolderFactory.adapter = adapter
    }

    /**
     * Every position reports the same view type, so all rows are built from the radio-option
     * binding.
     */
    private class ViewHolderFactory(onSelected: (selected: StructuredListItem) -> Unit, val preselected: String) : MarketplaceActionSheetViewHolderFactory<SingleSelectSheetItem<Any>> {
        private val onPicked: (picked: StructuredListItem, position: Int) -> Unit
        val checkPreselect: (item: ValueItem) -> Boolean
            get() = field
        /**
         * Assigning an adapter also copies checkPreselect into it, so the adapter and factory
         * always share one preselect rule.
         */
        var adapter: CustomDataSinglePickSheetAdapter? = null
            set(value) {
                field = value
                value?.checkPreselect = this.checkPreselect
            }
        /**
         * This is null until the first pick, so the first pick unmarks nothing through this field.
         */
        private var currentPickedStructuredListItem: ValueItem? = null
        override fun getViewType(position: Int): Int {
            return NORMAL_TYPE
        }

        override fun createViewHolder(parent: ViewGroup, viewType: Int): SingleSelectSheetItem<Any> {
            val binding: ItemSheetContentRadioOptionBinding = ItemSheetContentRadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The holder is typed as SingleSelectSheetItem<Any> by unchecked casts, and the click
            // handler is passed through as onPicked.
            return SheetSelectItemViewHolder(binding, null, onPicked as (StructuredListItem, Int) -> Unit) as SingleSelectSheetItem<Any>
        }

        companion object {
            private const val NORMAL_TYPE = 0
        }

        init {
            // Preselection is an exact match between the item id and the preselected string.
            checkPreselect = { item -> item.id == preselected }
            // Unmarks the previously picked item and marks the new one before reporting it
            onPicked = { picked, position ->
                val adapter: CustomDataSinglePickSheetAdapter = adapter!!
                currentPickedStructuredListItem?.setPicked(false)

                currentPickedStructuredListItem?.let { adapter.notifyItemChanged(adapter.getData().indexOf(it)) }
                picked.setPicked(true)
                currentPickedStructuredListItem = picked as ValueItem
                adapter.notifyItemChanged(position)
                onSelected(picked)
            }
        }
    }

    override fun provideContentView(context: Context): View {
        // The title is the localized SR.select_text string, a space, and then the caller's title.
        setTitleName(Extensions.asString(SR.select_text, context) + " " + title)
        val binding: SheetSelectLayoutBinding = SheetSelectLayoutBinding.inflate(LayoutInflater.from(context))
        ((binding.root as RecyclerView).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        binding.setAdapter(adapter)
        return binding.root
    }

    /**
     * This 11dp value is converted to pixels, and the base class adds it to the existing top
     * padding.
     */
    override fun getPaddingTop(): Int {
        return DeviceUtils.convertDpToPixel(11f, getContext())
    }

    /**
     * Returning true makes the base class put this list in the independent scroll container, so
     * the RecyclerView does its own scrolling.
     */
    override fun isIndependentScrollable(): Boolean {
        return true
    }

    companion object {

        fun show(context: Context, title: String, data: java.util.ArrayList<ValueItem>, preselected: String?, onSelected: (selected: ValueItem) -> Unit): CustomDataSinglePickSheetDialog {
            // A null preselected becomes an empty string before it reaches the factory.
            val layout = CustomDataSinglePickSheetDialog(context, title, data, preselected ?: "", onSelected)
            // The sheet is shown at once, and the instance is returned so the caller can keep or
            // dismiss it.
            layout.show()
            return layout
        }
    }
}
