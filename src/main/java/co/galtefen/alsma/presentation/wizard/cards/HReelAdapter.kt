/*
 * Adapter for a horizontal reel of string values with one selected item, each item bound through
 * an HReelViewModel.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.databinding.WizardHReelControlItemBinding

class HReelAdapter: RecyclerView.Adapter<HReelViewHolder>() {
    private val viewModels = ArrayList<HReelViewModel>()
    var valueType: String = ""

    var selectedPage: Int = 0
        set(value) {
            // Both the old and the new index must be inside the list; moving from 0 to 2 clears
            // and rebinds item 0, then marks and rebinds item 2.
            viewModels[field].isSelected = false
            notifyItemChanged(field)
            field = value
            viewModels[value].isSelected = true
            notifyItemChanged(field)
        }

    /**
     * Appends one model per value, tagged with the current valueType, so valueType must be set
     * first; the item at selectedPage is then marked selected.
     */
    fun setValues(values: List<String>) {
        values.forEach {
            val viewModel = HReelViewModel()
            viewModel.value = it
            viewModel.type = valueType
            viewModels.add(viewModel)
        }
        if(viewModels.isNotEmpty()) {
            viewModels[selectedPage].isSelected = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HReelViewHolder {
        return HReelViewHolder(WizardHReelControlItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun onBindViewHolder(holder: HReelViewHolder, position: Int) {
        val viewModel = viewModels[position]
        holder.bind(viewModel)
    }

}
