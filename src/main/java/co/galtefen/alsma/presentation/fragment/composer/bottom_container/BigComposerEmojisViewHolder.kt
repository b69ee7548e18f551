/*
 * RecyclerView holder for one row of emojis. The bound view model holds the row's emoji list,
 * matched by index to the row's child views. A tap finds the pressed child's index, checks it
 * against the list and passes that emoji to the listener.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerEmojisViewModel
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.databinding.ItemBigComposerEmojiBinding

class BigComposerEmojisViewHolder(
        val binding: ItemBigComposerEmojiBinding,
        private val listener: ItemEventListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.itemClickListener = View.OnClickListener { view ->
            // index of the clicked child inside the row, -1 if not found
            val chosenEmojiPosition = (0 until (binding.root as ViewGroup).childCount)
                    .find { view.id == (binding.root as ViewGroup).getChildAt(it).id }
                    ?: -1
            // Taps that map to no emoji are dropped: -1 when no child matches, or, with 3 emojis
            // bound, any index of 3 or more.
            if (chosenEmojiPosition in 0 until (binding.viewModel?.emojis?.size ?: 0)) {
                binding.viewModel?.emojis?.get(chosenEmojiPosition)?.let(listener::onItemClick)
            }
        }
    }

    /**
     * Executing pending bindings at once makes the views show this view model before the row is
     * drawn.
     */
    internal fun bind(emojisViewModel: BigComposerEmojisViewModel) {
        binding.viewModel = emojisViewModel
        binding.executePendingBindings()
    }

    companion object {
        fun newInstance(viewGroup: ViewGroup, listener: ItemEventListener) =
                ItemBigComposerEmojiBinding
                        .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                        .let { binding -> BigComposerEmojisViewHolder(binding, listener) }
    }

    interface ItemEventListener {
        fun onItemClick(emoji: Emoji)
    }
}
