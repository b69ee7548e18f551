/*
 * Shows a full-screen dialog where the user types text to filter the emotions emoji set, picks
 * one, and has the pick reported to a listener when the dialog closes. onViewCreated builds a
 * SmilesAdapter, loads the emoji list and subscribes to the search bar's text events. Each event
 * either filters the list or restores the full set with its recent rows. Choosing an emoji,
 * pressing the system back key or tapping the back button all hide the search cursor and dismiss
 * after a 100 ms delay. onDismiss then hands chosenEmoji to the listener once and clears the
 * listener.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseIndependentDialogFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.SmilesAdapter
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.text.AbsEditText
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Keyboard
import co.galtefen.databinding.FragmentBigComposerSearchEmojiBinding
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class SearchSmilesDialogFragment : BaseIndependentDialogFragment() {

    /**
     * Receives null when the dialog closes without an emoji being chosen.
     */
    interface ISearchSmilesResult {
        fun onSendResult(emoji: Emoji?)
    }

    private var binding: FragmentBigComposerSearchEmojiBinding? = null
    private var resultListener: ISearchSmilesResult? = null
    /**
     * The emotions set with resource ids attached, loaded in onViewCreated. searchEmojis filters
     * this list, and an empty query restores it.
     */
    private var emojiList: List<Emoji>? = null
    private var smilesAdapter: SmilesAdapter? = null
    /**
     * Set only by the adapter's chosen-emoji callback and read by onDismiss, so it stays null
     * unless the user picked something.
     */
    private var chosenEmoji: Emoji? = null
    var stringResources: IStringResources? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The system back key is overridden so it closes the dialog like the other exits: the
        // cursor is hidden first, and dismissal is posted 100 ms later instead of running at once.
        return object : Dialog(context!!, R.style.SideMenuStyle) {
            override fun onBackPressed() {
                binding!!.bigComposerSearchSmilesSearchBar.findViewById<AbsEditText>(R.id.search).isCursorVisible = false
                Handler().postDelayed({ dismiss() }, 100)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBigComposerSearchEmojiBinding.inflate(inflater, container, false)
        binding!!.darkModeEnable = InstanceManager.isDarkModeEnable()
        // The binding flag drives the layout's own dark styling, while the search bar needs this
        // explicit call.
        if (binding!!.darkModeEnable)
            binding!!.bigComposerSearchSmilesSearchBar.setDarkModeEnable()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stringResources = App.getApplication(binding!!.root.context).stringResources
        val manager = LinearLayoutManager(binding!!.root.context, RecyclerView.VERTICAL, false)
        binding!!.bigComposerSearchSmilesRecyclerView.layoutManager = manager

        smilesAdapter = SmilesAdapter(binding!!.root.context, object : SmilesAdapter.IChosenActionListener {
            override fun updateGroupTitle(title: String) {
                binding!!.bigComposerSearchSmilesLayoutTitle.text = title
            }

            override fun onChosenEmoji(emoji: Emoji) {
                chosenEmoji = emoji
                binding!!.bigComposerSearchSmilesSearchBar.findViewById<AbsEditText>(R.id.search).isCursorVisible = false
                Handler().postDelayed({ dismiss() }, 100)
            }

        }, false)
        binding!!.bigComposerSearchSmilesRecyclerView.adapter = smilesAdapter
        binding!!.bigComposerSearchSmilesSearchBar.setShowAddButton(false)
        emojiList = EmojiHandler.getResourceIdsForEmojis(binding!!.root.context, Emoji.getEmojis(Emoji.TYPE_EMOTIONS).toList())
        // Posted so that adding the scroll listener and showing the keyboard run after
        // onViewCreated returns, not during view creation.
        binding!!.bigComposerSearchSmilesRecyclerView.post {
            binding!!.bigComposerSearchSmilesRecyclerView.addOnScrollListener(scrollListener)
            Keyboard.show(activity, binding!!.bigComposerSearchSmilesSearchBar.findViewById<AbsEditText>(R.id.search))
        }

        // The trim drops leading and trailing characters with codes up to space. So "  joy "
        // searches as "joy", and whitespace-only input counts as empty and restores the full list.
        addSubscription(
                binding!!.bigComposerSearchSmilesSearchBar.searchEvents()
                        .map { str -> str.trim { it <= ' ' } }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ text ->
                            if (text != null) {
                                if (text.isNotEmpty()) {
                                    val list = searchEmojis(text)
                                    // The results are passed with null recents, so no recently
                                    // used rows appear while a query is active.
                                    binding!!.isEmptyResults = list.isEmpty()
                                    smilesAdapter?.updateEmojis(list, null)
                                } else {
                                    binding!!.isEmptyResults = false
                                    smilesAdapter?.updateEmojis(emojiList, smilesAdapter?.recentlyEmojis)
                                }
                                smilesAdapter?.refresh()
                                // The title is recomputed after every refresh: it shows the
                                // feature name when the adapter reports zero recent rows, and the
                                // recently used label otherwise.
                                binding!!.bigComposerSearchSmilesLayoutTitle.text =
                                        stringResources?.getString(if (smilesAdapter?.recentlyEmojiRowsCount ?: 0 == 0) SR.smiles_featurename else SR.smiles_recentlyused)
                            }
                        }, { e ->
                            Timber.e(e, "Error on search smiles events")
                        })
        )

        // Unlike the overridden system back key, this path also hides the soft keyboard explicitly
        // before the delayed dismiss.
        binding!!.backClickListener = View.OnClickListener {
            binding!!.bigComposerSearchSmilesSearchBar.findViewById<AbsEditText>(R.id.search).isCursorVisible = false
            DeviceUtils.hideSoftKeyboard(context, binding!!.bigComposerSearchSmilesSearchBar.findViewById<AbsEditText>(R.id.search))
            Handler().postDelayed({ dismiss() }, 100)
        }
    }

    /**
     * Performs a case-insensitive substring match over every value of each emoji, keeping the
     * order of emojiList. An emoji whose values match twice, for example both "smile" and "smirk"
     * for "sm", is added only once because of the contains check.
     */
    private fun searchEmojis(text: String): List<Emoji> {
        val list = ArrayList<Emoji>()
        emojiList?.forEach { emoji ->
            emoji.values.forEach { value ->
                if (value.contains(text, true)) {
                    if (!list.contains(emoji))
                        list.add(emoji)
                }
            }
        }
        return list
    }

    /**
     * Keeps the title in step with scrolling. With no recent rows, it always shows the feature
     * name. Otherwise it switches to the feature name once the first visible position exceeds the
     * recent row count. For example, with 2 recent rows, positions 0 to 2 show recently used and
     * position 3 shows the feature name.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                binding!!.bigComposerSearchSmilesLayoutTitle.text =
                        stringResources?.getString(if (smilesAdapter?.recentlyEmojiRowsCount ?: 0 == 0) SR.smiles_featurename else if (firstVisibleItemPosition > smilesAdapter?.recentlyEmojiRowsCount ?: 0) SR.smiles_featurename else SR.smiles_recentlyused)
            }
        }
    }

    override fun onSetupWindowBehavior(): WindowBehavior {
        // Resize mode shrinks the content above the keyboard, which is opened as soon as the view
        // is laid out.
        return WindowBehavior.Builder().adjustSoftInput(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).build()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is called and then nulled, so any later dismiss callback reports nothing.
        resultListener?.onSendResult(chosenEmoji)
        resultListener = null
        super.onDismiss(dialog)
    }

    /**
     * Left empty; stringResources is fetched from the App in onViewCreated instead.
     */
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {

    }

    companion object {

        const val TAG = "Big_composer_search_smiles"

        /**
         * Creates the dialog, attaches the listener and shows it under TAG in one step.
         * newInstance attaches the listener without showing.
         */
        fun showSearchSmiles(fm: FragmentManager, listener: ISearchSmilesResult) {
            val searchEmojiDialogFragment = SearchSmilesDialogFragment()
            searchEmojiDialogFragment.resultListener = listener
            searchEmojiDialogFragment.show(fm, TAG)
        }

        fun newInstance(listener: ISearchSmilesResult): SearchSmilesDialogFragment {
            return SearchSmilesDialogFragment().apply { this.resultListener = listener }
        }
    }
}
