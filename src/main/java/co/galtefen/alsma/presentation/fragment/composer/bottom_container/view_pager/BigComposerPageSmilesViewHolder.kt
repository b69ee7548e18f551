/*
 * Builds the emoji page of the composer's bottom container: a vertical list backed by a
 * SmilesAdapter, a title above it, and delete and search buttons. Taps on emojis, delete and
 * search are all forwarded to the ItemPageEventListener. The title is written from two places, the
 * adapter's updateGroupTitle callback and the scroll listener, so whichever ran last wins.
 * addToRecentlySmiles lets the owner feed a chosen emoji back into the adapter's recent section.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.ItemPageBigComposerSmilesBinding

class BigComposerPageSmilesViewHolder(
    val binding: ItemPageBigComposerSmilesBinding,
    private val listener: ItemPageEventListener
) : IBindableHolder<IBigComposerBottomDataContainer>,
    IBigComposerBottomContainerViewHolder {

    // Switches the title between "recently used" and the feature name depending on the scrolled section
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.layoutManager?.let { recyclerLayoutManager ->
                if (recyclerLayoutManager is LinearLayoutManager) {
                    // The title depends on the first visible row. With a non-empty recent section,
                    // rows up to and including recentlyEmojiRowsCount show the recently-used title
                    // and later rows show the feature name. For example, with
                    // recentlyEmojiRowsCount 2, first visible rows 0 to 2 give recently used and
                    // row 3 gives the feature name. A missing adapter counts as zero rows, which
                    // always selects the feature name.
                    val firstVisiblePosition = recyclerLayoutManager.findFirstVisibleItemPosition()
                    binding.bigComposerSearchEmojiLayoutTitle.text = stringResources
                        ?.getString(
                            if ((smilesAdapter?.recentlyEmojiRowsCount ?: 0) != 0) {
                                if (firstVisiblePosition <= smilesAdapter?.recentlyEmojiRowsCount ?: 0)
                                    SR.smiles_recentlyused
                                else
                                    SR.smiles_featurename
                            } else {
                                SR.smiles_featurename
                            })
                }
            }
        }
    }

    private var smilesAdapter: SmilesAdapter? = null
    var stringResources: IStringResources? = null

    init {
        // String resources come from the application object and are read at scroll time to build
        // the title.
        stringResources = App.getApplication(binding.root.context).stringResources
        val context = binding.root.context
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.itemPageBigComposerSmilesRecyclerView.layoutManager = linearLayoutManager
        smilesAdapter = SmilesAdapter(context, object : SmilesAdapter.IChosenActionListener {
            override fun onChosenEmoji(emoji: Emoji) {
                listener.onChosenEmoji(emoji)
            }

            override fun updateGroupTitle(title: String) {
                binding.bigComposerSearchEmojiLayoutTitle.text = title
            }
        })
        binding.itemPageBigComposerSmilesRecyclerView.adapter = smilesAdapter
        // The scroll listener is registered in a posted runnable, so scroll events delivered
        // before that runnable runs leave the title to the adapter's callback.
        binding.itemPageBigComposerSmilesRecyclerView.post {
            binding.itemPageBigComposerSmilesRecyclerView.addOnScrollListener(scrollListener)
        }

        binding.setOnDeleteSymbolClickListener { listener.onDeleteSymbol() }
        binding.setOnSearchSmilesClickListener { listener.onSearchSmiles() }
    }

    fun addToRecentlySmiles(emoji: Emoji) {
        // refresh runs only when the adapter's addToRecentlySmiles returns a non-null value,
        // because apply is reached through a safe call; a null adapter skips both calls.
        smilesAdapter?.addToRecentlySmiles(emoji)?.apply { smilesAdapter?.refresh() }
    }

    override fun bind(item: IBigComposerBottomDataContainer) {}

    override fun handlePositionBasedActions(position: Int) {}

    interface ItemPageEventListener {
        fun onChosenEmoji(emoji: Emoji)
        fun onDeleteSymbol()
        fun onSearchSmiles()
    }

    companion object {
        fun newInstance(
            viewGroup: ViewGroup,
            listener: ItemPageEventListener
        ): BigComposerPageSmilesViewHolder {
            val binding = ItemPageBigComposerSmilesBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return BigComposerPageSmilesViewHolder(binding, listener)
        }
    }
}
