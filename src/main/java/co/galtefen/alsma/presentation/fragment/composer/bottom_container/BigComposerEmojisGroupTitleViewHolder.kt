/*
 * RecyclerView holder for an emoji group title; it only inflates the layout and keeps the binding,
 * so content is set by whoever holds the binding.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.databinding.ItemBigComposerEmojiGroupTitleBinding

class BigComposerEmojisGroupTitleViewHolder(
        val binding: ItemBigComposerEmojiGroupTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The binding is inflated against the parent for layout params without being attached;
         * RecyclerView attaches it.
         */
        fun newInstance(viewGroup: ViewGroup) =
                ItemBigComposerEmojiGroupTitleBinding
                        .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                        .let { binding -> BigComposerEmojisGroupTitleViewHolder(binding) }
    }
}
