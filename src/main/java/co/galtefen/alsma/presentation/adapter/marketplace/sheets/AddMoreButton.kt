/*
 * Sheet row for an add-more button that only hands the SR resources to its binding; its bind does
 * nothing.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.ItemAddComponentsButtonBinding

class AddMoreButton(val binding: ItemAddComponentsButtonBinding, sr: SR) :
    SingleSelectSheetItem<Any>(binding.root) {

    init {
        binding.sr = sr
    }

    override fun bind(item: Any) {

    }

}
