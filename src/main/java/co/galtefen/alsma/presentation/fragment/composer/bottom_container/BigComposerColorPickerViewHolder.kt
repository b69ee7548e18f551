/*
 * RecyclerView holder for one row of color swatches in the composer's color picker. The bound view
 * model supplies the row's colors, and the layout's child views line up with that list by index. A
 * tap finds which child was pressed, turns that color into an int for the current light or dark
 * mode, and hands it to the listener.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerColorPickerViewModel
import co.galtefen.alsma.utils.ColorUtils
import co.galtefen.databinding.ItemBigComposerColorPickerBinding

class BigComposerColorPickerViewHolder(
        val binding: ItemBigComposerColorPickerBinding,
        private val isDarkModeEnable: Boolean,
        private val listener: ItemEventListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.itemClickListener = View.OnClickListener { view ->
            // index of the clicked child inside the row, -1 if not found
            val chosenColorPosition = (0 until (binding.root as ViewGroup).childCount)
                    .find { view.id == (binding.root as ViewGroup).getChildAt(it).id }
                    ?: -1
            // The dark-mode flag given at creation decides which variant of the chosen color the
            // listener receives.
            binding.viewModel?.colors?.get(chosenColorPosition)?.let {
                val colorCode = ColorUtils.getIntColorByLightDarkMode(it, isDarkModeEnable)
                listener.onItemClick(colorCode)
            }
        }
    }

    internal fun bind(colorViewModel: BigComposerColorPickerViewModel) {
        binding.viewModel = colorViewModel
        // Only the row at adapter position 0 gets the top margin; every other row is set back to 0
        // because recycled holders would otherwise keep a margin from an earlier bind.
        binding.root.layoutParams.let { it as ViewGroup.MarginLayoutParams }.apply {
            topMargin = if (adapterPosition == 0)
                itemView.context.resources.getDimensionPixelSize(R.dimen.big_composer_color_picker_margin_top)
            else
                0
        }
        binding.executePendingBindings()
    }

    companion object {
        /**
         * The dark-mode flag goes both to the binding, for layout expressions, and to the holder,
         * for resolving colors on click.
         */
        fun newInstance(viewGroup: ViewGroup, aDarkModeEnable: Boolean, listener: ItemEventListener) =
                ItemBigComposerColorPickerBinding
                        .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                        .apply { darkModeEnable = aDarkModeEnable }
                        .let { binding -> BigComposerColorPickerViewHolder(binding, aDarkModeEnable, listener) }
    }

    /**
     * Receives the chosen color already resolved for light or dark mode.
     */
    interface ItemEventListener {
        fun onItemClick(color: Int)
    }
}
