/*
 * Radio-option row for a sheet of StructuredListItem entries, showing the title, an optional
 * image, the first subline and the checked state.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemSheetContentRadioOptionBinding

import com.bumptech.glide.RequestManager

class SheetSelectItemViewHolder(private val binding: ItemSheetContentRadioOptionBinding,
                                private val requestManager: RequestManager?,
                                private val onPicked: (model: StructuredListItem, position: Int) -> Unit) :
    SingleSelectSheetItem<StructuredListItem>(binding.root) {

    private var item: StructuredListItem? = null

    /**
     * The listeners are set once and read the item stored by the latest bind, so they follow
     * recycling. bind must run before any click, and adapterPosition can be NO_POSITION once the
     * holder is detached.
     */
    init {
        binding.root.setOnClickListener {
            onPicked(item!!, adapterPosition)
        }
        binding.checkBox.setOnClickListener {
            onPicked(item!!, adapterPosition)
        }
    }

    override fun bind(item: StructuredListItem) {
        this.item = item
        binding.setName(item.title)
        if (item.imageUrl.isNullOrEmpty()) binding.glide = null
        else binding.glide = requestManager?.load(ImageData.ofImaginable(item))
        binding.subTitle = item.sublines?.firstOrNull()?.valueTrimmed
        binding.isChecked = item.isPicked
    }
}
