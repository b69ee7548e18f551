/*
 * Runs a search bar whose ConstraintLayout switches between a row of predefined filter items and a
 * text search field, and passes the user's typing, keyboard actions and button clicks to the
 * eventsListener of the current SearchViewConfiguration. initView must run first because it stores
 * the binding that most other methods read, and setPredefinedFilters, toggleSearchMode and
 * cancelSearchMode force-unwrap it. onAttached and onDetach add and remove the property, rebind,
 * text and editor listeners as a pair. toggleSearchMode and cancelSearchMode share the searchMode
 * flag and rebuild the constraints by cloning the root layout, changing it and applying it inside
 * a delayed transition.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.Observable
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.transition.TransitionManager
import co.galtefen.BR
import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.presentation.fragment.content.layout.FilterItemsBindingsFactory
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Keyboard
import co.galtefen.databinding.ItemChatFilterNetworkAllBinding
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBinding
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding
import kotlin.math.max
import kotlin.math.min

class ChatSearchLayoutManager {

    /**
     * Null until initView runs. Most calls then use safe calls and do nothing, but the methods
     * that use !! throw if called first.
     */
    private var binding: LayoutSearchViewLayoutManagerBinding? = null
    private var searchViewConfiguration: SearchViewConfiguration? = null
    /**
     * Holds one entry for each filter the factory could build, in the order of the parameters.
     * Each setPredefinedFilters call replaces the list, and setCurrentFilterParameter reads it to
     * set the checked state.
     */
    private var filterParamsBindings: MutableList<ViewDataBinding>? = null
    /**
     * Set to true when toggleSearchMode expands the text field and to false by cancelSearchMode. A
     * later search-button press reads it to choose between expanding the field and the QR actions.
     */
    private var searchMode = false

    /**
     * Added in onAttached and removed in onDetach. Only the three listed binding property ids lead
     * to invalidateLayoutTies.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, keyChanged: Int) {
            // Binding property ids that affect the layout
            when (keyChanged) {
                BR.currentContentType,
                BR.hasAddButton,
                BR.hasFiltersButton -> invalidateLayoutTies()
            }
        }
    }

    private val rebindCallback = object : OnRebindCallback<LayoutSearchViewLayoutManagerBinding>() {
        // Starts a delayed transition on the root before each rebind, so visibility changes made
        // by the binding are animated. Returning true lets the rebind go ahead.
        override fun onPreBind(binding: LayoutSearchViewLayoutManagerBinding?): Boolean {
            TransitionManager.beginDelayedTransition(binding?.root as ViewGroup)
            return true
        }
    }

    /**
     * If the view is not bound yet, the configuration is only stored. initView calls this method
     * again after setting the binding, so the initial string still reaches the text field.
     */
    fun setSearchViewConfiguration(searchViewConfiguration: SearchViewConfiguration) {
        this.searchViewConfiguration = searchViewConfiguration
        if (binding != null && searchViewConfiguration.initialSearchString != null) {
            getSearchView()!!.setText(searchViewConfiguration.initialSearchString)
        }
    }

    /**
     * Requires initView to have run. Earlier filter views are removed and the binding list starts
     * empty, so calling this again replaces the filters.
     */
    fun setPredefinedFilters(params: List<IFilterParameter>) {
        this.filterParamsBindings = ArrayList()

        binding!!.hasPredefined = true
        binding!!.predefinedFiltersContainer.removeAllViews()
        val isDarkModeEnable = InstanceManager.isDarkModeEnable()
        for (param in params) {
            val filterInflaterBinding = FilterItemsBindingsFactory.provideItemBindingForFilterParamter(
                    binding!!.root.context,
                    param,
                    binding!!.predefinedFiltersContainer,
                    true,
                    isDarkModeEnable)

            // Parameters the factory returns null for get no click listener and are not tracked in
            // filterParamsBindings.
            if (filterInflaterBinding == null) {
                continue
            }
            filterInflaterBinding.root.setOnClickListener({ clickedView ->
                val position = binding!!.predefinedFiltersContainer.indexOfChild(clickedView)
                searchViewConfiguration?.eventsListener?.onSearchPredefinedItemClick(position)
            })
            filterParamsBindings?.add(filterInflaterBinding)
        }

        // Item widths depend on the measured width of the scrolling container, which exists only
        // after layout. This one-shot listener removes itself, resizes the items just before the
        // first draw, and returns false to cancel that frame so it is redrawn with the new widths.
        binding?.root?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding?.root?.viewTreeObserver?.removeOnPreDrawListener(this)
                optimizeFilterWidth()
                return false
            }

        })
    }

    /**
     * The watcher is detached while the text is cleared, so clearing triggers no onSearch or
     * cancelPreviousSearch, and it is reattached afterwards.
     */
    fun clearSearch() {
        binding?.searchTextArea?.removeTextChangedListener(mSearchTextWatcher)
        binding?.searchTextArea?.text = null
        binding?.searchTextArea?.addTextChangedListener(mSearchTextWatcher)
    }

    fun getSearchView() : EditText? {
        return binding?.searchTextArea
    }

    private val mSearchTextWatcher = object : TextWatcher {
        // Runs only when an eventsListener exists. With no initial string, the previous search is
        // cancelled only when QR scan is enabled; with an initial string it is always cancelled.
        // The full text is then sent to onSearch, and the cancel icon shows only for non-empty
        // text.
        override fun afterTextChanged(editable: Editable) {
            val eventsListener = searchViewConfiguration?.eventsListener
            if (eventsListener != null) {
                if (searchViewConfiguration!!.initialSearchString == null) {
                    if (searchViewConfiguration!!.isHasQrScan) {
                        eventsListener.cancelPreviousSearch()
                    }
                } else {
                    eventsListener.cancelPreviousSearch()
                }
                val searchValue = editable.toString()
                eventsListener.onSearch(searchValue)

                binding?.isCancelIconVisible = !TextUtils.isEmpty(searchValue)
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }
    }


    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, keyEvent ->
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            Keyboard.hide(view.context, view)

            // The keyboard is hidden even without a listener, but onSearchClick and clearing focus
            // happen only when an eventsListener exists.
            if (searchViewConfiguration != null && searchViewConfiguration!!.eventsListener != null) {
                searchViewConfiguration!!.eventsListener!!.onSearchClick(view.text.toString())
                if (null != binding && null != binding!!.searchTextArea) {
                    binding!!.searchTextArea!!.clearFocus()
                }
            }
            return@OnEditorActionListener true
        }

        return@OnEditorActionListener false
    }

    internal fun optimizeFilterWidth() {
        // Gives -1 when there is no binding, which skips the early return but leaves the loop
        // range 0..-2 empty. A count of 0 returns early and so avoids dividing by zero.
        val predefinedItemsCount = binding?.predefinedFiltersContainer?.let { it.childCount } ?: -1
        if (predefinedItemsCount == 0) {
            return
        }
        val containerWidth = binding?.predefinedFiltersScrollingContainer?.let { it.width } ?: 0
        val maxItemWidth = binding?.root?.let {
            it.resources.getDimensionPixelSize(R.dimen.streams_search_network_max_width)
        } ?: 0
        val minItemWidth = binding?.root?.let {
            it.resources.getDimensionPixelSize(R.dimen.streams_search_network_min_width)
        } ?: 0
        // Splits the container width evenly and clamps the result between the min and max
        // dimensions. For example, with a 900px container, 4 items, a max of 200 and a min of 120,
        // min(225, 200) = 200 and max(120, 200) = 200.
        val optimalWidth = max(minItemWidth, min(containerWidth / predefinedItemsCount, maxItemWidth))
        for (position in 0..(predefinedItemsCount - 1)) {
            val containerView = binding?.predefinedFiltersContainer?.let { it.getChildAt(position) }
            val containerLayoutParams = containerView?.let { it.layoutParams }
            containerLayoutParams?.let { it.width = optimalWidth }
            containerView?.requestLayout()
        }
    }

    /**
     * Compares with ===, so only the exact instance passed in is marked checked; an equal but
     * separate object is not. Bindings of other types keep their current state.
     */
    fun setCurrentFilterParameter(filterParameter: IFilterParameter) {
        filterParamsBindings?.forEach { binding: ViewDataBinding ->
            val bindingFilterParameter: IFilterParameter? = when(binding) {
                is ItemChatFilterNetworkAllBinding -> binding.item
                is ItemChatFilterNetworkSpecificBinding -> binding.item
                else -> null
            }
            bindingFilterParameter?.let { binding.setVariable(BR.checked, it === filterParameter) }
        }
    }

    internal fun invalidateLayoutTies() {

    }

    fun initView(searchViewConfiguration: SearchViewConfiguration,
                 binding: LayoutSearchViewLayoutManagerBinding) {
        // The binding is stored before setSearchViewConfiguration is called, so that call can put
        // the initial search string into the text field.
        this.binding = binding

        if (InstanceManager.isDarkModeEnable()) {
            this.binding?.darkModeEnable = true
        }

        setSearchViewConfiguration(searchViewConfiguration)

        this.binding?.searchConfiguration = searchViewConfiguration

        // If the text watcher is attached, setText("") also sends onSearch("") through it.
        // onSearchClick then receives the now-empty text. The root view's context must be an
        // Activity because of the cast.
        this.binding?.cancelSearchButton?.setOnClickListener {
            val eventsListener = this.searchViewConfiguration?.eventsListener
            if (eventsListener != null) {
                DeviceUtils.hideSoftKeyboard(this.binding?.root?.context as Activity)
                this.binding?.isCancelIconVisible = false
                this.binding?.searchTextArea?.setText("")
                eventsListener.onSearchClick(binding.searchTextArea.text!!.toString())
                this.binding?.searchTextArea?.clearFocus()
            }
        }

        // Sets the first cancel-icon state from any text the field already holds.
        this.binding?.isCancelIconVisible = !TextUtils.isEmpty(binding.searchTextArea?.text)

        this.binding?.searchBtn?.setOnClickListener { toggleSearchMode() }
        this.binding?.cancel?.setOnClickListener { cancelSearchMode() }

        this.binding?.isQrIcon = searchViewConfiguration.isHasQrScan

        // Applies the variables set above now, instead of on the next frame.
        this.binding?.executePendingBindings()
    }


    private fun toggleSearchMode() {
        // Only with predefined filters does the first press expand the text field. Once in search
        // mode, or when there are no predefined filters, the button acts as a QR button when QR
        // scan is enabled: it first clears a pending initial string, and otherwise asks for a QR
        // scan.
        if (binding!!.hasPredefined) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding!!.root as ConstraintLayout)
            TransitionManager.beginDelayedTransition(binding!!.root as ViewGroup)
            if (!searchMode) {
                binding?.isQrIcon = searchViewConfiguration?.isHasQrScan ?: false
                searchMode = true
                // Places the text field between the search button and the cancel button and hides
                // the filter row in its place.
                constraintSet.connect(R.id.search_text_area, ConstraintSet.END, R.id.cancel, ConstraintSet.START, 0)
                constraintSet.connect(R.id.search_text_area, ConstraintSet.START, R.id.search_btn, ConstraintSet.END, 0)
                constraintSet.setVisibility(R.id.cancel, View.VISIBLE)
                constraintSet.setVisibility(R.id.search_text_area, View.VISIBLE)
                constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, View.GONE)
                constraintSet.applyTo(binding!!.root as ConstraintLayout)
                binding!!.searchTextArea?.bringToFront()

                // Only when the root has a minHeight is the field's height set to that height
                // minus 2dp, converted to pixels.
                if ((binding!!.root as ConstraintLayout).minHeight > 0) {
                    val layoutParams = binding!!.searchTextArea!!.layoutParams
                    layoutParams.height = (binding!!.root as ConstraintLayout).minHeight - DeviceUtils.convertDpToPixel(2f, binding!!.root.context)
                    binding!!.searchTextArea!!.layoutParams = layoutParams
                }

                binding!!.cancel?.bringToFront()
                binding!!.searchTextArea?.requestFocus()
                DeviceUtils.showSoftKeyboard(binding!!.root.context as Activity)
            } else if (searchViewConfiguration != null && searchViewConfiguration!!.isHasQrScan) {
                if (searchViewConfiguration?.initialSearchString != null) {
                    searchViewConfiguration?.initialSearchString = null
                    binding?.searchTextArea?.setText(null)
                    searchViewConfiguration?.eventsListener?.onSearchClick("")
                    searchViewConfiguration?.eventsListener?.cancelPreviousSearch()
                } else {
                    searchViewConfiguration?.eventsListener?.onQrSearchClick()
                }
            }
        } else if (searchViewConfiguration != null && searchViewConfiguration!!.isHasQrScan) {
            if (searchViewConfiguration?.initialSearchString != null) {
                searchViewConfiguration?.initialSearchString = null
                binding?.searchTextArea?.setText(null)
                searchViewConfiguration?.eventsListener?.onSearchClick("")
                searchViewConfiguration?.eventsListener?.cancelPreviousSearch()
            } else {
                searchViewConfiguration?.eventsListener?.onQrSearchClick()
            }
        }

        // Runs after every branch. The QR branches have already cleared initialSearchString, so
        // this block acts only in the remaining cases, such as entering search mode or QR scan
        // being disabled.
        if (searchViewConfiguration?.initialSearchString != null) {
            searchViewConfiguration?.initialSearchString = null
            binding?.searchTextArea?.setText(null)
            searchViewConfiguration?.eventsListener?.onSearchClick("")
            searchViewConfiguration?.eventsListener?.cancelPreviousSearch()
        }
        binding?.cancelSearchButton?.bringToFront()
        binding?.root?.requestLayout()
    }

    /**
     * Reverses search mode: the field's end is tied back to the filter view, the field and cancel
     * button are hidden, and the filter row is shown again.
     */
    private fun cancelSearchMode() {
        binding?.isQrIcon = false
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding!!.root as ConstraintLayout)
        TransitionManager.beginDelayedTransition(binding!!.root as ViewGroup)
        searchMode = false
        constraintSet.connect(R.id.search_text_area, ConstraintSet.END, R.id.filter, ConstraintSet.START, 0)
        constraintSet.setVisibility(R.id.cancel, View.GONE)
        constraintSet.setVisibility(R.id.search_text_area, View.GONE)
        constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, View.VISIBLE)
        constraintSet.applyTo(binding!!.root as ConstraintLayout)
        binding!!.predefinedFiltersScrollingContainer?.bringToFront()
        DeviceUtils.hideSoftKeyboard(binding!!.root.context as Activity)

        // If the watcher is attached, clearing the text first sends onSearch with an empty string.
        // The explicit cancelPreviousSearch and onSearch(null) calls below then follow it.
        binding!!.searchTextArea?.text = null

        searchViewConfiguration?.eventsListener?.cancelPreviousSearch()
        searchViewConfiguration?.eventsListener?.onSearch(null)
    }

    /**
     * Registering the same listeners twice adds the text watcher twice, so it should be paired
     * with onDetach.
     */
    fun onAttached() {
        binding?.addOnPropertyChangedCallback(propertyChangedCallback)
        binding?.addOnRebindCallback(rebindCallback)
        binding?.searchTextArea?.addTextChangedListener(mSearchTextWatcher)
        binding?.searchTextArea?.setOnEditorActionListener(editorActionListener)

        // setSearchViewConfiguration may have filled the field before the watcher was attached,
        // which fires no callback. If the field still shows exactly the initial string, the search
        // is started here instead.
        if (searchViewConfiguration?.initialSearchString != null
                && searchViewConfiguration?.initialSearchString == getSearchView()?.text.toString()) {
            searchViewConfiguration?.eventsListener?.onSearch(searchViewConfiguration?.initialSearchString)
        }
    }

    /**
     * Removes what onAttached added. Bindings and the configuration are kept, so onAttached can be
     * called again.
     */
    fun onDetach() {
        binding?.removeOnPropertyChangedCallback(propertyChangedCallback)
        binding?.removeOnRebindCallback(rebindCallback)
        binding?.searchTextArea?.removeTextChangedListener(mSearchTextWatcher)
        binding?.searchTextArea?.setOnEditorActionListener(null)
    }

    fun getSearchViewConfiguration(): SearchViewConfiguration? {
        return searchViewConfiguration
    }
}
