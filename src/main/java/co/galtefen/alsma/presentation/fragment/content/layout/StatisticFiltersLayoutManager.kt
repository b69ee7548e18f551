/*
 * Builds and manages a strip of filter buttons in two alternative layouts: a horizontally
 * scrolling compact row and a flow container, each holding its own copy of every button. Callers
 * set the configuration before initView, which creates the binding only when statistic filters are
 * allowed. They then call setVisibleFilters and then setFiltersData, which resolves colors and
 * inflates the buttons. updateButtonsState later recolors buttons by filter id and shows or hides
 * the clear button. Button clicks go to OnFilterClickListener, and the compact and flow layouts
 * are swapped by the first button in each.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.search.SearchBarAccentColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAlternativeAccentColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAlternativeTextColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarBGColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarBorderColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarFontColorStyle
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.adapter.holder.filter.IFilterOnToolbar
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.LocaleUtils
import co.galtefen.databinding.ItemStatisticFilterBinding
import co.galtefen.databinding.LayoutStatisticFiltersLayoutManagerBinding
import co.galtefen.databinding.StatisticFiltersClearBtnBinding

open class StatisticFiltersLayoutManager: FiltersLayoutManager() {

    /**
     * Read by initView and hasDefaultFiltersCompactLayoutParam; it must be set before initView, or
     * no binding is ever created and every later call does nothing.
     */
    private var mFiltersConfiguration: FiltersConfiguration? = null
    /**
     * Holds the filter buttons of both containers so setSelectViewForFilter can find them by
     * filterId; the drop buttons and clear buttons are never added here.
     */
    private val itemStatisticFilterBindingList: ArrayList<ItemStatisticFilterBinding> = ArrayList()

    /**
     * Filled by initColors before any button is built; after it runs, only mBtnBorderSelectColor
     * can still be null, when no alternative accent style is present.
     */
    private var mTextColor: Int? = null
    private var mTextSelectColor: Int? = null
    private var mBtnBorderColor: Int? = null
    private var mBtnBorderSelectColor: Int? = null
    private var mBtnBGSelectColor: Int? = null
    private var mBtnBGColor: Int? = null

    private var mVisibleFilters: List<IFilterItem>? = null
    /**
     * mVisible is the caller's request; hasFilterOnToolbar keeps the root shown even when mVisible
     * is false.
     */
    private var mVisible = false
    private var hasFilterOnToolbar = false


    private var mBinding: LayoutStatisticFiltersLayoutManagerBinding? = null

    /**
     * One clear button per container; setVisibilityCloseFilterButton always toggles both together.
     */
    private var mStatisticFilterBindingCompact: StatisticFiltersClearBtnBinding? = null
    private var mStatisticFilterBindingFlow: StatisticFiltersClearBtnBinding? = null

    /**
     * Call before initView, since initView returns early when this is null or disallows statistic
     * filters.
     */
    fun setStatisticFiltersConfiguration(filtersConfiguration: FiltersConfiguration?) {
        mFiltersConfiguration = filtersConfiguration
    }

    /**
     * Toolbar views are appended only when the binding already exists; a null list leaves
     * hasFilterOnToolbar unchanged, and each call appends the views again.
     */
    fun setVisibleFilters(aVisibleFilters: List<IFilterItem>?, aListFilterToolbar: List<IFilterOnToolbar>?) {
        mVisibleFilters = aVisibleFilters

        if (aListFilterToolbar != null) {
            for (toolbar in aListFilterToolbar) {
                mBinding?.filtersContainer?.addView(toolbar.view)
            }
        }

        if (aListFilterToolbar != null) {
            hasFilterOnToolbar = !aListFilterToolbar.isEmpty()
        }
    }

    /**
     * Builds in a fixed order: the layout-switch button first, then buttons for matching filters,
     * then date-range buttons without data, then the clear button last in each container.
     */
    fun setFiltersData(aFiltersData: List<FilterAutocompleteItem>?,
                       onFilterClickListener: OnFilterClickListener,
                       aHasDefaultFiltersCompactLayoutStyle: Boolean) {

        // Returns silently when called before initView created the binding or before
        // setVisibleFilters.
        if (mBinding == null || mVisibleFilters == null) {
            return
        }

        if (!aHasDefaultFiltersCompactLayoutStyle) {
            // With the default compact layout style, these empty checks are skipped, so the
            // buttons are built even when the lists are empty.
            if (mVisibleFilters?.isEmpty() == true
                || aFiltersData == null || aFiltersData.isEmpty()) {
                return
            }
        }

        // Colors must be resolved here, because every setButtonColor call below reads the fields
        // it fills.
        initColors()

        val layoutInflaterCompact = LayoutInflater.from(mBinding!!.compactContainer.context)
        val layoutInflaterFlow = LayoutInflater.from(mBinding!!.flowContainer.context)

        val app = App.getApplication(mBinding!!.root.context!!)
        val sr = app.stringResources!!

        // The compact row's first button switches to the flow layout when tapped.
        val compactDropButton = ItemStatisticFilterBinding.inflate(layoutInflaterCompact, mBinding!!.compactContainer, false)
        compactDropButton.title = sr.getString(SR.all_filters_title).toString()
        compactDropButton.clickListener = View.OnClickListener { setCompactVisibility(false) }
        mBinding!!.compactContainer.addView(compactDropButton.root)
        setButtonColor(compactDropButton, false)

        val flowDropButton = ItemStatisticFilterBinding.inflate(layoutInflaterFlow, mBinding!!.flowContainer, false)

        // This is true when the preference has any value and hideAllFiltersSelection is off; then
        // the flow button switches back to compact with its icon flipped. Otherwise it is a plain
        // label with no click listener, so the flow layout cannot switch.
        if (hasDefaultFiltersCompactLayoutParam(false))  {
            // addSelectFiltersButton
            flowDropButton.title = sr.getString(SR.all_filters_title).toString()
            flowDropButton.clickListener = View.OnClickListener { setCompactVisibility(true) }
            flowDropButton.dropIcon.scaleY = -1f
            setButtonColor(flowDropButton, false)
        } else {
            flowDropButton.title = sr.getString(SR.filters_title).toString()
            flowDropButton.dropIcon.visibility = View.GONE
            flowDropButton.bgFilterItem.background = null
        }

        mBinding!!.flowContainer.addView(flowDropButton.root)

        BindingAdapters.setBackgroundColorCR(mBinding!!.compactContainer, CR.colorPrimary)
        BindingAdapters.setBackgroundColorCR(mBinding!!.flowContainer, CR.colorPrimary)

        // Each data item is matched to the first visible filter with the same id. For example, a
        // range filter with count 0 and empty valuesStat gets no button, but a date-range filter
        // with count 0 still does. Duplicate data items produce duplicate buttons.
        if (aFiltersData != null) {
            for (filterAutocompleteItem in aFiltersData) {
                lef@for (filterItem in mVisibleFilters!!) {
                    if (filterAutocompleteItem.filterId == filterItem.id) {
                        val count = filterAutocompleteItem.count()
                        if (count > 0 || checkShowAsValueIndependentFilter(filterItem, filterAutocompleteItem.valuesStat)) {
                            addFilterButton(layoutInflaterCompact, mBinding!!.compactContainer, filterItem, onFilterClickListener)
                            addFilterButton(layoutInflaterFlow, mBinding!!.flowContainer, filterItem, onFilterClickListener)
                        }
                        break@lef
                    }
                }
            }
        }

        // Adds buttons for date-range filters that have no data item; those that do were handled
        // by the loop above.
        testAddDateRangeFilter(aFiltersData, onFilterClickListener, layoutInflaterCompact, layoutInflaterFlow)

        // Added after all filter buttons so the clear button sits at the end of each container.
        mStatisticFilterBindingCompact = addClearFiltersButton(layoutInflaterCompact, mBinding!!.compactContainer, onFilterClickListener)
        mStatisticFilterBindingFlow = addClearFiltersButton(layoutInflaterFlow, mBinding!!.flowContainer, onFilterClickListener)

        // Runs after the colorPrimary backgrounds set above, so a configured background replaces
        // them.
        checkBGStyles()
    }

    /**
     * Each style slot keeps the last matching style in the list. Each color then falls back from
     * style to instance preference to color resource; for example, with no border style and both
     * searchBarBorderColor and borderColor unset, the border becomes modal_window_button_color.
     */
    private fun initColors() {
        val instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb()

        val list = searchBarColorStyles

        var filterBorderStyle: IStyle? = null
        var filterBGStyle: IStyle? = null
        var filterSelectBGStyle: IStyle? = null
        var filterTextStyle: IStyle? = null
        var filterSelectTextStyle: IStyle? = null

        if (list != null) {
            for (style in list) {
                if (style is SearchBarBorderColorStyle) {
                    filterBorderStyle = style
                } else if (style is SearchBarFontColorStyle) {
                    filterTextStyle = style
                } else if (style is SearchBarAlternativeTextColorStyle) {
                    filterSelectTextStyle = style
                } else if (style is SearchBarAccentColorStyle) {
                    filterBGStyle = style
                } else if (style is SearchBarAlternativeAccentColorStyle) {
                    filterSelectBGStyle = style
                }
            }
        }

        val app = App.getApplication(mBinding!!.root.context!!)
        val res = app.colorResources!!

        res.getColorInt(CR.colorPrimary)
        val modal_window_button_color = res.getColorInt(CR.modal_window_button_color)
        val modal_window_button_text_color = res.getColorInt(CR.modal_window_button_text_color)

        val bgColor = filterBGStyle as? SearchBarAccentColorStyle
        mBtnBGColor = bgColor?.color ?: instancePreferences?.searchBarAccentColor ?: Color.WHITE

        val borderColor = filterBorderStyle as? SearchBarBorderColorStyle
        mBtnBorderColor = borderColor?.color ?: instancePreferences?.searchBarBorderColor ?:
            instancePreferences?.borderColor ?: modal_window_button_color

        val bgSelectColor = filterSelectBGStyle as? SearchBarAlternativeAccentColorStyle
        mBtnBGSelectColor = bgSelectColor?.color ?: instancePreferences?.searchBarAlternativeAccentColor ?:
                modal_window_button_color
        // Set only from the alternative accent style, with no fallback, so it is null when that
        // style is absent.
        mBtnBorderSelectColor = bgSelectColor?.color

        val textColor = filterTextStyle as? SearchBarFontColorStyle
        mTextColor = textColor?.color ?: instancePreferences?.searchBarFontColor ?:
                instancePreferences?.mainFontColor ?: modal_window_button_color

        val textSelectColor = filterSelectTextStyle as? SearchBarAlternativeTextColorStyle
        // The color is checked separately, so a style with a null color still falls back to the
        // preference.
        mTextSelectColor = if (textSelectColor != null && textSelectColor.color != null) {
            textSelectColor.color
        } else {
            instancePreferences?.searchBarAlternativeTextColor ?: modal_window_button_text_color
        }
    }

    /**
     * Unlike initColors, the first SearchBarBGColorStyle wins because of the break.
     */
    private fun checkBGStyles() {
        val instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb()

        val list = searchBarColorStyles
        var bgStyle: IStyle? = null
        if (list != null) {
            for (style in list) {
                if (style is SearchBarBGColorStyle) {
                    bgStyle = style
                    break
                }
            }
        }

        // A style takes precedence over the preference and is applied only to the two containers.
        // The parsed preference color also paints horizontalScrollableView.
        if (bgStyle != null) {
            (bgStyle as StyleApplyHelper<ModularStyles>).applyStyle(mBinding!!.compactContainer as ModularStyles)
            (bgStyle as StyleApplyHelper<ModularStyles>).applyStyle(mBinding!!.flowContainer as ModularStyles)
        } else if (instancePreferences != null) {
            val cssSearchBackgroundColor = instancePreferences.searchBackgroundColor
            if (cssSearchBackgroundColor != null) {
                val bgColor = SynergyColorParser.parseColor(cssSearchBackgroundColor)

                mBinding!!.compactContainer.setBackgroundColor(bgColor)
                mBinding!!.horizontalScrollableView.setBackgroundColor(bgColor)
                mBinding!!.flowContainer.setBackgroundColor(bgColor)
            }
        }
    }

    /**
     * Covers non-hidden date-range FilterItems that have no entry in the data; a date-range filter
     * present in the data was already given a button by setFiltersData's loop.
     */
    private fun testAddDateRangeFilter(aFiltersData: List<FilterAutocompleteItem>?,
                                       onFilterClickListener: OnFilterClickListener,
                                       layoutInflaterCompact: LayoutInflater,
                                       layoutInflaterFlow: LayoutInflater) {
        lef@for (filterItem in mVisibleFilters!!) {
            if (filterItem.isHidden) {
                continue
            }

            if (filterItem is FilterItem) {
                if (filterItem.isDateRange) {
                    if (aFiltersData != null && aFiltersData.any { it.filterId == filterItem.id }) {
                        continue@lef
                    }

                    addFilterButton(layoutInflaterCompact, mBinding!!.compactContainer, filterItem, onFilterClickListener)
                    addFilterButton(layoutInflaterFlow, mBinding!!.flowContainer, filterItem, onFilterClickListener)
                }
            }
        }
    }

    /**
     * A range filter shows only when it has value statistics, while a date-range filter always
     * shows.
     */
    private fun checkShowAsValueIndependentFilter(aFilterItem: IFilterItem, aValueStat: Map<String, SynergyWildCardValue>): Boolean {
        return if (aFilterItem is FilterItem) {
            (aFilterItem.isRange && aValueStat.isNotEmpty()) || aFilterItem.isDateRange
        } else false
    }

    /**
     * Starts hidden; tapping it hides both clear buttons before asking the listener to clear.
     * Tinting happens only when crossIcon has a background, and mutate keeps the tint from
     * spreading to other users of the same drawable.
     */
    private fun addClearFiltersButton(aLayoutInflater: LayoutInflater,
                                      aParentViewGroup: ViewGroup,
                                      onFilterClickListener: OnFilterClickListener): StatisticFiltersClearBtnBinding {
        var statisticFilterBindingTmp = StatisticFiltersClearBtnBinding.inflate(aLayoutInflater, aParentViewGroup, false)
        statisticFilterBindingTmp.root.visibility = View.GONE
        statisticFilterBindingTmp.clickListener = View.OnClickListener {
            setVisibilityCloseFilterButton(false)
            onFilterClickListener.clearSelectedFilters()
        }

        if (statisticFilterBindingTmp.crossIcon.background != null) {
            if (mTextSelectColor != null && mBtnBGColor != null) {
                statisticFilterBindingTmp.crossIcon.background.mutate().setTint(mTextSelectColor!!)
                BindingAdapters.setColoredBorderBackground(statisticFilterBindingTmp.bgFilterItem, mTextSelectColor!!, mBtnBGSelectColor, 1f, 25f)
            } else {
                BindingAdapters.setBackgroundTintWithDefaultCR(statisticFilterBindingTmp.crossIcon, CR.modal_window_button_color, CR.colorPrimaryDark)
                BindingAdapters.setColoredBorderBackgroundCR(statisticFilterBindingTmp.bgFilterItem, CR.modal_window_button_color, CR.colorPrimaryDark, 1f, 25f)
            }
        }

        aParentViewGroup.addView(statisticFilterBindingTmp.root)

        return statisticFilterBindingTmp
    }

    /**
     * Every item gets a titled and tagged button. Only FilterItem buttons get colors, a click
     * listener and an entry in itemStatisticFilterBindingList, so updateButtonsState never
     * recolors the others.
     */
    private fun addFilterButton(aLayoutInflater: LayoutInflater,
                                aParentViewGroup: ViewGroup,
                                aFilterItem: IFilterItem,
                                onFilterClickListener: OnFilterClickListener) {

        val statisticFilterBinding = ItemStatisticFilterBinding.inflate(aLayoutInflater, aParentViewGroup, false)
        statisticFilterBinding.title = aFilterItem.name
        statisticFilterBinding.filterId = aFilterItem.id

        aParentViewGroup.addView(statisticFilterBinding.root)

        if (aFilterItem !is FilterItem) {
            return
        }
        val filterItem = aFilterItem as FilterItem
        // Only value-list filters keep the drop icon. Value-list, range and date-range filters are
        // the only clickable ones.
        if (!filterItem.isCLSValues) {
            statisticFilterBinding.dropIcon.visibility = View.GONE
        }

        if (filterItem.isCLSValues || filterItem.isRange || filterItem.isDateRange) {
            statisticFilterBinding.clickListener = View.OnClickListener { onFilterClickListener.onFilterClick(aFilterItem)}
        }

        setButtonColor(statisticFilterBinding, false)

        itemStatisticFilterBindingList.add(statisticFilterBinding)
    }

    /**
     * The selected style uses the alternative text and accent colors, and the normal style uses
     * the base ones. The resource fallbacks apply only when the text color fields are still null.
     */
    private fun setButtonColor(aItemBinding: ItemStatisticFilterBinding, aIsSelectedStyle: Boolean) {
        if (aIsSelectedStyle) {
            if (mTextSelectColor != null) {
                aItemBinding.filterName.setTextColor(mTextSelectColor!!)
                aItemBinding.dropIcon.setColorFilter(mTextSelectColor!!)
            } else {
                BindingAdapters.setTextColorCRWithDefaults(aItemBinding.filterName, CR.modal_window_button_text_color, CR.toolbar_content_color)
                BindingAdapters.setTintWithDefault(aItemBinding.dropIcon, CR.modal_window_button_text_color, CR.toolbar_content_color)
            }
            BindingAdapters.setColoredBorderBackground(aItemBinding.bgFilterItem, mBtnBorderSelectColor, mBtnBGSelectColor, 1f, 25f)
        } else {
            if (mTextColor != null) {
                aItemBinding.filterName.setTextColor(mTextColor!!)
                aItemBinding.dropIcon.setColorFilter(mTextColor!!)
            } else {
                BindingAdapters.setTextColorCRWithDefaults(aItemBinding.filterName, CR.modal_window_button_color, CR.colorPrimaryDark)
                BindingAdapters.setTintWithDefault(aItemBinding.dropIcon, CR.modal_window_button_color, CR.colorPrimaryDark)
            }
            BindingAdapters.setColoredBorderBackground(aItemBinding.bgFilterItem, mBtnBorderColor, mBtnBGColor, 1f, 25f)
        }
    }

    fun isStatisticFiltersVisible(): Boolean {
        return mVisible
    }

    /**
     * mVisible is stored even without a binding so initView can apply it later. When mVisible is
     * false but toolbar filters exist, both button layouts are hidden while the root stays shown
     * for filtersContainer.
     */
    fun setStatisticFiltersVisible(visible: Boolean) {
        mVisible = visible

        if (mBinding == null) return

        val needTransition = mVisible || hasFilterOnToolbar
        if (needTransition) {
            if (mVisible) {
                // Opens compact only when the preference equals 1, otherwise opens the flow
                // layout.
                setCompactVisibility(hasDefaultFiltersCompactLayoutParam(true))
            } else {
                mBinding!!.horizontalScrollableView.visibility = View.GONE
                mBinding!!.flowContainer.visibility = View.GONE
            }
        }

        // A delayed transition starts only when the root's visibility is about to change, from
        // GONE to shown or from VISIBLE to hidden.
        if (needTransition) {
            if (mBinding!!.root.visibility == View.GONE) {
                val vg = root as ViewGroup
                TransitionManager.beginDelayedTransition(vg)
            }
        } else {
            if (mBinding!!.root.visibility == View.VISIBLE) {
                val vg = root as ViewGroup
                TransitionManager.beginDelayedTransition(vg)
            }
        }
        mBinding!!.root.visibility = if (mVisible || hasFilterOnToolbar) View.VISIBLE else View.GONE
    }

    /**
     * Buttons for each filter id are restyled as selected when the filter has values. Clear
     * buttons show only if some non-hidden filter has values, and a null list hides them.
     */
    fun updateButtonsState(aFilters: List<IFilterItem>?) {
        if (aFilters != null) {
            for (filterItem in aFilters) {
                setSelectViewForFilter(filterItem.hasValues(), filterItem.id)
            }
        }

        setVisibilityCloseFilterButton(aFilters != null && aFilters.any { !it.isHidden && it.hasValues() })
    }

    override fun initView(context: Context, parent: ViewGroup?) {
        super.initView(context, parent)
        // Without a configuration that allows statistic filters, mBinding stays null and the
        // public methods of this class return early.
        if (mFiltersConfiguration == null) return
        if (!mFiltersConfiguration!!.canShowStatisticFilters) {
            return
        }

        mBinding = LayoutStatisticFiltersLayoutManagerBinding.inflate(LayoutInflater.from(context), root as ViewGroup?, false)

        val layout: View = mBinding!!.root
        layout.visibility = if (mVisible) View.VISIBLE else View.GONE

        addTop(layout)

        // Reapplies any visibility requested before the binding existed.
        setStatisticFiltersVisible(mVisible)

        moveTableToolsTo(mBinding!!.filtersContainer)

        if (LocaleUtils.isRtl()) {
            mBinding!!.flowContainer.setRtl(true)
        }
    }

    /**
     * With aCheckValue true this needs the preference to equal 1; with false, any non-null value
     * counts. For example, a value of 0 adds the flow switch button but starts in flow.
     * hideAllFiltersSelection forces false in both cases.
     */
    private fun hasDefaultFiltersCompactLayoutParam(aCheckValue: Boolean): Boolean {
        if (mFiltersConfiguration != null && mFiltersConfiguration!!.hideAllFiltersSelection) {
            return false
        }

        val instance = InstanceManager.getCurrentInstancePreferencesWithoutDb()

        if (instance != null) {
            val value = instance.defaultFiltersCompactLayout

            if (aCheckValue && value != null && value == 1 || !aCheckValue && value != null) {
                return true
            }
        }

        return false
    }

    /**
     * Exactly one of the two layouts is shown at a time.
     */
    private fun setCompactVisibility(aIsCompact: Boolean) {
        if (aIsCompact) {
            mBinding!!.horizontalScrollableView.visibility = View.VISIBLE
            mBinding!!.flowContainer.visibility = View.GONE
        } else {
            mBinding!!.horizontalScrollableView.visibility = View.GONE
            mBinding!!.flowContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Matches both the compact and flow copies of a filter, since both share its id.
     */
    private fun setSelectViewForFilter(isSelect: Boolean, aId: String) {
        val filteredList = itemStatisticFilterBindingList.filter { it.filterId == aId }

        for (linking in filteredList) {
            setButtonColor(linking, isSelect)
        }
    }

    private fun setVisibilityCloseFilterButton(isVisible: Boolean) {
        if (isVisible) {
            mStatisticFilterBindingCompact?.root?.visibility = View.VISIBLE
            mStatisticFilterBindingFlow?.root?.visibility = View.VISIBLE
        } else {
            mStatisticFilterBindingCompact?.root?.visibility = View.GONE
            mStatisticFilterBindingFlow?.root?.visibility = View.GONE
        }
    }

    /**
     * Receives taps on clickable filter buttons and on the clear button.
     */
    interface OnFilterClickListener {
        fun onFilterClick(filterItem: IFilterItem)
        fun clearSelectedFilters()
    }
}
