/*
 * RecyclerView holder for one text style button in the composer's bottom panel. The bound view
 * model carries the edit mode type, and a tap reports the holder's adapter position together with
 * that mode to the listener. Dark mode is applied once at inflation by tinting the icon and its
 * background.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerTextStyleViewModel
import co.galtefen.databinding.ItemBigComposerTextStylesBinding

class BigComposerTextStylesViewHolder(
    val binding: ItemBigComposerTextStylesBinding,
    private val isDarkModeEnable: Boolean,
    private val listener: ItemEventListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.itemClickListener = View.OnClickListener {
            // adapterPosition is read at click time, so it gives the item's current place in the
            // adapter rather than its place at bind time.
            listener.onItemClick(adapterPosition, binding.viewModel?.typeMode)
        }
    }

    internal fun bind(textStyleViewModels: BigComposerTextStyleViewModel) {
        binding.viewModel = textStyleViewModels
        binding.executePendingBindings()
    }

    companion object {
        fun newInstance(viewGroup: ViewGroup, aDarkModeEnable: Boolean, listener: ItemEventListener) =
                ItemBigComposerTextStylesBinding
                        .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                        .also {
                            // Only dark mode changes the views; in light mode the layout's own
                            // colors and the binding's default flag are left as they are.
                            if (aDarkModeEnable) {
                                it.darkModeEnable = true
                                // The icon gets the light color and its background the dark color.
                                it.bigComposerTextStylesIcon.setColorFilter(
                                    ContextCompat.getColor(
                                        it.root.context,
                                        R.color.text_style_icon_color_light
                                    )
                                )
                                it.bigComposerTextStylesIcon.background.setTint(
                                    ContextCompat.getColor(
                                        it.root.context,
                                        R.color.text_style_icon_color_dark
                                    )
                                )
                            }
                        }
                        .let { BigComposerTextStylesViewHolder(it, aDarkModeEnable, listener) }
    }

    /**
     * The mode type is nullable because it is read from a view model that may not be bound yet.
     */
    interface ItemEventListener {
        fun onItemClick(chosenItemPosition: Int, typeMode: BigComposerEditModeType?)
    }
}
