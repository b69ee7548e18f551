/*
 * Shows emotion emojis in a RecyclerView as rows of six, with optional rows of recently used
 * emojis placed first and a group title row between the two blocks. All rows live in one flat view
 * model list, recent rows first, and the two row counters map adapter positions onto that list
 * while skipping the title. The constructor builds rows from the emotion set at once, then fetches
 * recent emojis in a coroutine and rebuilds. A click redraws the list outside search mode and
 * passes the emoji to the listener, which also gets the group title after every rebuild.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.BigComposerEmojisGroupTitleViewHolder
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.BigComposerEmojisViewHolder
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerEmojisViewModel
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler
import co.galtefen.alsma.presentation.resources.SR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmilesAdapter (context: Context,
    private val listener: IChosenActionListener,
    private var isNotSearch: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TITLE = 0
        private const val SMILES = 1
    }

    /**
     * These are row counts for each block; together with the title row they give getItemCount and
     * the position shift in onBindViewHolder.
     */
    private var emojiRowsCount = 0
    private var recentlyUsedEmojiRowsCount = 0
    private var emojiList: List<Emoji> = arrayListOf()
    private var recentlyUsedEmojis: MutableList<Emoji> = arrayListOf()
    /**
     * The first recentlyUsedEmojiRowsCount entries are recent rows and the rest are regular rows;
     * the title row has no entry here.
     */
    private val emojisViewModels: MutableList<BigComposerEmojisViewModel> = arrayListOf()
    var stringResources : IStringResources? = null

    init {
        stringResources = App.getApplication(context).stringResources
        // These are the emotion-type emojis, passed through EmojiHandler; this list is the regular
        // block for every later rebuild.
        emojiList = EmojiHandler.getResourceIdsForEmojis(context, Emoji.getEmojis(Emoji.TYPE_EMOTIONS).toCollection(arrayListOf()))
        val chatDataProvider = App.getApplication(context).appComponent.provideChatDataProvider()
        // The coroutine replaces the recentlyUsedEmojis reference on the main thread and, outside
        // search mode, rebuilds the rows. The call below uses whatever list is current at that moment.
        GlobalScope.launch {
            val responseRecentlyEmojis = chatDataProvider.getRecentEmojis()
            withContext(Dispatchers.Main) {
                recentlyUsedEmojis = responseRecentlyEmojis.data?.toMutableList() ?: arrayListOf()
                // In search mode the dialog builds its own rows, so its shown results stay.
                if (isNotSearch) {
                    updateEmojis(emojiList, recentlyUsedEmojis)
                    refresh()
                }
            }
        }
        // Rows are built at once so the list has content before the fetch finishes; while the
        // recent list is empty, no recent rows and no title are counted.
        updateEmojis(emojiList, recentlyUsedEmojis)
    }

    val recentlyEmojiRowsCount get() = recentlyUsedEmojiRowsCount
    val recentlyEmojis get() = recentlyUsedEmojis

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * The emoji is appended only if the list does not already contain it, then rows are rebuilt;
     * in search mode null is passed, so recent rows are left out. This does not redraw, so a
     * refresh must follow.
     */
    fun addToRecentlySmiles(emoji: Emoji) {
        if (!recentlyUsedEmojis.contains(emoji)) {
            recentlyUsedEmojis.add(emoji)
        }
        updateEmojis(emojiList, if (isNotSearch) recentlyUsedEmojis else null)
    }

    // Splits emojis into rows of six, recently used rows first
    fun updateEmojis(emojis: List<Emoji>?, recentlyUsedEmoji: List<Emoji>?) {
        // A null emoji list leaves the current rows and counters untouched.
        emojis?.let { nnEmojis ->
            recentlyUsedEmojiRowsCount = 0
            emojisViewModels.clear()
            emojiRowsCount = 0
            val emojisRow = mutableListOf<Emoji>()
            recentlyUsedEmoji?.let { rEmoji ->
                rEmoji.indices.forEach {
                    emojisRow.add(rEmoji[it])

                    // The buffer is cleared after each flush, so a size of six marks a full row,
                    // and the last index flushes a shorter one. Example: 8 recent emojis give rows
                    // of 6 and 2, so the recent row count is 2.
                    if (emojisRow.size % 6 == 0 || it == rEmoji.size - 1) {
                        emojisViewModels.add(BigComposerEmojisViewModel(emojisRow.toMutableList()))
                        emojisRow.clear()
                        recentlyUsedEmojiRowsCount++
                    }
                }
            }
            emojisRow.clear()
            nnEmojis.indices.forEach {
                emojisRow.add(nnEmojis[it])

                // Example: 40 emojis give six full rows and one row of 4, so emojiRowsCount is 7.
                if (emojisRow.size % 6 == 0 || it == nnEmojis.size - 1) {
                    emojisViewModels.add(BigComposerEmojisViewModel(emojisRow.toMutableList()))
                    emojisRow.clear()
                    emojiRowsCount++
                }
            }
            updateGroupTitle()
        }
    }

    private fun updateGroupTitle() {
        // The title reads as recently used when any recent row exists, and as the feature name
        // otherwise.
        listener.updateGroupTitle(stringResources?.getString(if (recentlyUsedEmojiRowsCount > 0)
                SR.smiles_recentlyused else SR.smiles_featurename).toString())
    }

    override fun getItemViewType(position: Int): Int {
        // The title sits right after the recent rows, so with 2 recent rows it is at position 2;
        // with no recent rows there is no title at all.
        return if (recentlyUsedEmojiRowsCount > 0 && position == recentlyUsedEmojiRowsCount) {
            TITLE
        } else {
            SMILES
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TITLE -> {
                BigComposerEmojisGroupTitleViewHolder.newInstance(parent)
            }
            else -> {
                BigComposerEmojisViewHolder.newInstance(parent, object : BigComposerEmojisViewHolder.ItemEventListener{
                    override fun onItemClick(emoji: Emoji) {
                        // Outside search mode the whole list is redrawn before the emoji is
                        // forwarded.
                        if (isNotSearch) refresh()
                        listener.onChosenEmoji(emoji)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 2 recent rows, 7 regular rows and one title give 10 items.
        return emojiRowsCount + recentlyUsedEmojiRowsCount + if (recentlyUsedEmojiRowsCount > 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is BigComposerEmojisViewHolder -> {
                var pos = position
                // Positions after the title move back by one to skip it, so position 3 reads entry
                // 2, the first regular row. Title holders fall through the when and are not bound.
                if (recentlyUsedEmojiRowsCount != 0 && pos >= recentlyUsedEmojiRowsCount) {
                    pos -= 1
                }
                holder.bind(emojisViewModels[pos])
            }
        }
    }

    /**
     * This listener receives each chosen emoji and the title text computed after every rebuild.
     */
    interface IChosenActionListener {
        fun onChosenEmoji(emoji: Emoji)
        fun updateGroupTitle(title: String)
    }
}
