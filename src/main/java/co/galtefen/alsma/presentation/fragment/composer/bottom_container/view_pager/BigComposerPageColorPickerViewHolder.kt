/*
 * Wraps the color-picker page of the composer's bottom container. Its layout holds a vertical list
 * driven by a ColorPickerAdapter, which is built once in init. Color taps go from the adapter's
 * listener through this holder to the ItemPageEventListener given at creation.
 * updateChosenTextColor goes the other way: it pushes a color chosen elsewhere into the adapter
 * and redraws the list.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.databinding.ItemPageBigComposerBinding

class BigComposerPageColorPickerViewHolder(
    val binding: ItemPageBigComposerBinding,
    aDarkModeEnable: Boolean,
    private val listener: ItemPageEventListener
) : IBindableHolder<IBigComposerBottomDataContainer>,
    IBigComposerBottomContainerViewHolder {

    private var colorPickerAdapter: ColorPickerAdapter? = null

    init {
        val context = binding.root.context
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.itemPageBigComposerRecyclerView.layoutManager = linearLayoutManager
        // The dark-mode flag is only passed on to the adapter here; the holder does not keep it.
        colorPickerAdapter = ColorPickerAdapter(context, aDarkModeEnable,
            object : ColorPickerAdapter.IChosenActionListener {
                override fun onChosenTextColor(color: Int) {
                    listener.onChosenTextColor(color)
                }
            })
        binding.itemPageBigComposerRecyclerView.adapter = colorPickerAdapter
    }

    fun updateChosenTextColor(color: Int) {
        // ColorPickerAdapter.updateChosenTextColor returns Unit, which is non-null, so the apply
        // block runs whenever the adapter exists and the list is redrawn after every call.
        colorPickerAdapter?.updateChosenTextColor(color)?.apply { colorPickerAdapter?.refresh() }
    }

    override fun bind(item: IBigComposerBottomDataContainer) {}

    override fun handlePositionBasedActions(position: Int) {}

    interface ItemPageEventListener {
        fun onChosenTextColor(color: Int)
    }

    companion object {
        fun newInstance(
            viewGroup: ViewGroup,
            aDarkModeEnable: Boolean,
            listener: ItemPageEventListener
        ): BigComposerPageColorPickerViewHolder {
            val binding = ItemPageBigComposerBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return BigComposerPageColorPickerViewHolder(binding, aDarkModeEnable, listener)
        }
    }
}
