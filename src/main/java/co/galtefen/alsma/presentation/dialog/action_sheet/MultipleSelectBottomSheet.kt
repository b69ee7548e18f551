/*
 * Shows a bottom sheet that lists text items with checkboxes and reports which ones the user
 * ticked. Each view holder forwards its checkbox changes to the adapter's shared set of checked
 * positions. Pressing the search button reads that set into an IntArray, passes it to the callback
 * and dismisses the sheet. The close button dismisses the sheet without invoking the callback.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.databinding.ActionSheetMultipleSelectBinding
import co.galtefen.databinding.ItemActionsSheetMultipleSelectBinding

class MultipleSelectBottomSheet(
    context: Context,
    private val dataItems: List<MultipleSelectBottomSheet.MultipleSelectItemViewModel>,
    private val onItemSelected: (IntArray) -> Unit
) : BottomSheetDialog(context) {

    private val binding = ActionSheetMultipleSelectBinding.inflate(LayoutInflater.from(context))

    init {
        binding.closeBtn.setOnClickListener { dismiss() }

        val adapter = Adapter(dataItems)
        binding.list.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        // The callback receives indices into dataItems rather than the items themselves. If
        // nothing was ticked, it gets an empty array.
        binding.searchBtn.setOnClickListener {
            onItemSelected.invoke(adapter.getPositions())
            dismiss()
        }
    }

    override val rootViewToAnimate: View get() = provideContentView()

    override fun provideContentView(): View = binding.root

    class MultipleSelectItemViewModel(
        val text: String
    ) {
        /**
         * The adapter never writes this flag; it tracks checks by position in its own set instead.
         */
        var isSelected: Boolean = false
    }

    private class ViewHolder(
        private val binding: ItemActionsSheetMultipleSelectBinding,
        private val onItemSelected: (Int, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The holder reads its current adapter position when the event fires rather than
            // capturing one, because holders are reused across rows.
            binding.itemCheckbox.setOnCheckedChangeListener { compoundButton, isChecked ->
                onItemSelected.invoke(this@ViewHolder.adapterPosition, isChecked)
            }
        }

        fun bind(item: MultipleSelectItemViewModel) {
            binding.viewModel = item
        }
    }

    private class Adapter(
        private val data: List<MultipleSelectItemViewModel>
    ): RecyclerView.Adapter<ViewHolder>() {

        /**
         * Because this is a set, ticking the same row twice records it once, and removing a row
         * that was never added changes nothing.
         */
        private val checkedPositions = ArraySet<Int>()

        /**
         * Builds a new array of the set's current size, filled element by element, so later
         * checkbox changes do not touch the returned array.
         */
        fun getPositions(): IntArray {
            return IntArray(checkedPositions.size) {
                checkedPositions.elementAt(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemActionsSheetMultipleSelectBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false),
                onItemSelected = { position, isChecked ->
                    if (isChecked) {
                        checkedPositions.add(position)
                    } else {
                        checkedPositions.remove(position)
                    }
                }
            )
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }
    }
}
