/*
 * Builds the text-style page of the composer's bottom container: a vertical list backed by a
 * TextStyleAdapter, created once in init with the dark-mode flag. A style tapped in the list
 * reaches the ItemPageEventListener through this holder. updateChosenTextStylePosition goes the
 * other way, moving the adapter's selection to a position chosen elsewhere and redrawing the list.
 * It uses the same layout binding as the color-picker page and differs only in the adapter placed
 * in the list.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.databinding.ItemPageBigComposerBinding

class BigComposerPageTextStyleViewHolder(
    val binding: ItemPageBigComposerBinding,
    aDarkModeEnable: Boolean,
    private val listener: ItemPageEventListener
) : IBindableHolder<IBigComposerBottomDataContainer>,
    IBigComposerBottomContainerViewHolder {

    private var textStyleAdapter: TextStyleAdapter? = null

    init {
        val context = binding.root.context
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.itemPageBigComposerRecyclerView.layoutManager = linearLayoutManager
        textStyleAdapter = TextStyleAdapter(context, aDarkModeEnable,
            object : TextStyleAdapter.IChosenActionListener {
                override fun onChosenTextStyleType(type: BigComposerEditModeType) {
                    listener.onChosenTextStyleType(type)
                }
            })
        binding.itemPageBigComposerRecyclerView.adapter = textStyleAdapter
    }

    fun updateChosenTextStylePosition(chosenPosition: Int) {
        // refresh runs only if updateChosenTextStylePosition returns a non-null value, because
        // apply is reached through a safe call; a null adapter skips both calls.
        textStyleAdapter?.updateChosenTextStylePosition(chosenPosition)?.apply { textStyleAdapter?.refresh() }
    }

    override fun bind(item: IBigComposerBottomDataContainer) {}

    override fun handlePositionBasedActions(position: Int) {}

    interface ItemPageEventListener {
        fun onChosenTextStyleType(type: BigComposerEditModeType)
    }

    companion object {
        fun newInstance(
            viewGroup: ViewGroup,
            aDarkModeEnable: Boolean,
            listener: ItemPageEventListener
        ): BigComposerPageTextStyleViewHolder {
            val binding = ItemPageBigComposerBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return BigComposerPageTextStyleViewHolder(binding, aDarkModeEnable, listener)
        }
    }
}
