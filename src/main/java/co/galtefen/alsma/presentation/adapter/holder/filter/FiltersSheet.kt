/*
 * Builds a full-screen dialog that lists filter groups, each with checkbox rows for its values,
 * and forwards user actions to IFilterViewChangesListener. The constructor inflates the layout,
 * wires the clear, apply and close actions and creates the dialog. One of the two show overloads
 * then fills filtersContainer through createFilterItemsList and opens the dialog. Group and row
 * bindings are kept in two maps, so updateFilters can later relabel and hide rows without
 * rebuilding them. infoForFilterId is set only by the single-filter show, and it switches clear
 * and close to act on that one filter.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterViewChangesListener
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.databinding.ItemFilterListBinding
import co.galtefen.databinding.ItemFiltersListItemBinding
import co.galtefen.databinding.SheetFiltersBinding

class FiltersSheet(
        context: Context,
        private val filterChanges: IFilterViewChangesListener
) : BaseFilterSheet() {

    /**
     * Group bindings keyed by filterId and filled in createFilterItemsList. A later group with the
     * same id replaces the earlier entry, and nothing here clears the map when the container is
     * emptied.
     */
    private val listBindingsMap = HashMap<String, ItemFilterListBinding>()

    /**
     * Row bindings keyed by itemId, or by id when itemId is null. updateFilters looks rows up here
     * by the value's itemId.
     */
    private val listItemsBindingsMap = HashMap<String, ItemFiltersListItemBinding>()

    private var binding: SheetFiltersBinding? = SheetFiltersBinding.inflate(LayoutInflater.from(context))

    private var bottomSheet: Dialog? = null

    /**
     * Set only by the single-filter show overload; nothing in this class resets it to null.
     */
    private var infoForFilterId: String? = null

    init {
        // In dark mode the flag is set and the close icon is tinted white; executePendingBindings
        // then applies the flag at once.
        if (InstanceManager.isDarkModeEnable()) {
            binding!!.darkModeEnable = true
            binding!!.close.drawable.setTint(0xFFFFFFFF.toInt())
        }
        binding!!.executePendingBindings()
        binding?.clickListener = object : IFilterSheetActions {
            override fun onClearFilters() {
                // With no single filter targeted, clearing resets all filters and explores again;
                // otherwise only the filter with id infoForFilterId is cleared.
                if (infoForFilterId == null) {
                    filterChanges.clearFiltersAndExplore()
                } else {
                    filterChanges.clearFilter(infoForFilterId!!, true)
                }
                bottomSheet?.dismiss()
            }

            override fun apply() {
                filterChanges.applyFilters()
                bottomSheet?.dismiss()
            }

            override fun close() {
                // Closing without applying asks the targeted group's view model to restore its
                // original parameters; in whole-list mode nothing is restored.
                infoForFilterId?.let { listBindingsMap[it]?.viewModel?.setOriginFilterParameters() }
                bottomSheet?.dismiss()
            }

        }

        val stringResources = App.getApplication(binding!!.root.context).stringResources

        binding?.titleText?.text = stringResources.getString(SR.filters_title).toString()
        binding?.clearButton?.text = stringResources.getString(SR.clear_text).toString()
        binding?.applyButton?.text = stringResources.getString(SR.apply_text).toString()
        // A black no-title theme plus a MATCH_PARENT window layout makes the dialog fill the
        // screen.
        bottomSheet = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        bottomSheet?.setContentView(binding!!.root)
        bottomSheet?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Shows only the filters that have an IFilterItem with the same id, keeping the order of
     * filters. Only the last shown group gets isLast true. For example, with filters A, B and C
     * and items for A and C, A and C are shown and C is last.
     */
    fun show(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>) {
        // Emptying the container first stops groups from an earlier show from staying on screen.
        binding?.filtersContainer?.removeAllViews()
        filters.filter { filterValueItem ->
            filterItems.any { it.id == filterValueItem.filterId }
        }.let { shownFilters ->
            shownFilters.forEachIndexed { index, filter ->
                val binding = createFilterItemsList(filter, filterItems, index == shownFilters.size - 1)
                this.binding?.filtersContainer?.addView(binding.root)
            }
        }
        bottomSheet?.show()
    }

    /**
     * initColors runs with aStyles before the group is built because the rows read mTextColor and
     * mTextSelectColor; checkColorStyles then styles the clear and apply buttons.
     */
    fun show(filterData: FilterAutocompleteItem, filterItems: List<IFilterItem>, aStyles: List<IStyle>?) {
        infoForFilterId = filterData.filterId

        initColors(aStyles, binding!!.filtersContainer.context)

        binding!!.filtersContainer.removeAllViews()
        val binding = createFilterItemsList(filterData, filterItems, true)
        this.binding!!.filtersContainer.addView(binding.root)

        checkColorStyles(this.binding!!.clearButton, this.binding!!.applyButton)

        bottomSheet?.show()
    }

    val isShowing: Boolean
        get() = if (bottomSheet != null) bottomSheet!!.isShowing else false

    /**
     * Relabels rows that already exist. For each incoming filter with a stored group, every value
     * of that group is handled in turn. An unchecked row is hidden, then shown again with a fresh
     * "title (count)" label if the incoming filter still lists its itemId. Checked rows stay
     * visible and keep their state. A null filters list does nothing.
     */
    fun updateFilters(filters: List<FilterAutocompleteItem>?, filterItems: List<IFilterItem>?) {
        if (filters != null) {
            for (filter in filters) {
                val binding = filterItems?.firstOrNull { filter.filterId == it.id }?.id?.let { listBindingsMap[it] }

                val viewModel = binding?.viewModel
                val parentFilter = viewModel?.filter

                if (parentFilter != null) {
                    val filterValues = parentFilter.values
                    if (filterValues != null) {
                        for (filterValue in filterValues) {
                            val valueBinding = listItemsBindingsMap[filterValue.itemId]
                            if (valueBinding != null && !valueBinding.checkBox.isChecked) valueBinding.root.visibility = View.GONE
                            if (filter.values.firstOrNull { it.itemId == filterValue.itemId } != null) {
                                // The valuesStat entry is appended as it is, not through asString
                                // as in createFilterItemsList; a missing entry shows as "null".
                                val title = filterValue.title + " (" + filter.valuesStat[filterValue.id] + ")"
                                // The new view model keeps the current checkbox state; the row's
                                // isEnabled, set at creation, is not updated here.
                                valueBinding?.viewModel = FiltersListItemViewModel(title, valueBinding?.checkBox?.isChecked ?: false)
                                valueBinding?.root?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates one group and its value rows, registers both in the maps and wires checkbox changes
     * to the listener.
     */
    private fun createFilterItemsList(filter: FilterAutocompleteItem, filterItems: List<IFilterItem>, isLast: Boolean): ItemFilterListBinding {
        val context = binding!!.root.context
        val inflater = LayoutInflater.from(context)
        val listBinding = ItemFilterListBinding.inflate(inflater, binding!!.container as ViewGroup?, false)

        if (InstanceManager.isDarkModeEnable()) {
            listBinding.darkModeEnable = true
            listBinding.collapse.drawable.setTint(0xFFFFFFFF.toInt())
        }

        listBindingsMap[filter.filterId] = listBinding

        // The parent item is found by filter id and safe-cast, so it is null when it is missing or
        // is not a FilterItem.
        val viewModel = FilterListViewModel(filter, false, filterItems.firstOrNull { it.id == filter.filterId } as? FilterItem?, mutableListOf(), isLast)
        listBinding.viewModel = viewModel

        // Each click flips isCollapsed, swaps the plus and minus icons, and reassigns viewModel so
        // the binding re-evaluates.
        val collapseClickListener = View.OnClickListener {
            viewModel.isCollapsed = !viewModel.isCollapsed

            if (viewModel.isCollapsed) {
                listBinding.collapse.setImageResource(R.drawable.ico_plus)
            } else {
                listBinding.collapse.setImageResource(R.drawable.ico_minus_n)
            }

            listBinding.viewModel = viewModel
        }
        listBinding.collapseContainer.setOnClickListener(collapseClickListener)

        // In single-filter mode the collapse icon is hidden, but collapseContainer keeps its click
        // listener.
        if (infoForFilterId != null) {
            listBinding.collapse.visibility = View.GONE
        }

        val topMargin = DeviceUtils.convertDpToPixel(10f, context)

        // A checked/unchecked tint is built only when both colors are set; otherwise each checkbox
        // falls back to the modal window button color.
        var colorStateList: ColorStateList? = null
        if (mTextColor != null && mTextSelectColor != null) {

            val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
            )

            val colors = intArrayOf(
                    mTextColor!!,
                    mTextSelectColor!!
            )

            colorStateList = ColorStateList(states, colors)
        }

        val isDarkMode = InstanceManager.isDarkModeEnable()

        val items = filter.values
        for (item in items) {
            val itemBinding = ItemFiltersListItemBinding.inflate(inflater, listBinding.filterItems as ViewGroup?, false)

            if (isDarkMode) {
                itemBinding.checkBox.setTextColor(ResourcesUtils.getColorCompat(itemBinding.checkBox.context, R.color.label_dark_mode_color))
            }

            if (colorStateList != null) {
                itemBinding.checkBox.buttonTintList = colorStateList
            } else {
                BindingAdapters.setTintCheckBox(itemBinding.checkBox, CR.modal_window_button_color, CR.modal_window_button_color)
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Falls back to id when itemId is null, and then id must be non-null or !! throws.
            val itemId = item.itemId ?: item.id!!
            // The row is checked if any filter item, in any group, already holds a parameter with
            // this value id.
            val isChecked = filterItems.firstOrNull { filterItem ->
                filterItem.filterParameters.any { it.valueId == itemId }
            } != null
            // A missing stat yields a label such as "Blue (null)", and the row stays enabled
            // because only the text "0" disables it.
            val enable = filter.valuesStat[item.id]?.asString
            val title = item.title + " (" + enable + ")"
            itemBinding.viewModel = FiltersListItemViewModel(title, isChecked)
            // The state is set before the listener is attached, so building a row does not call
            // addFilterParameter.
            itemBinding.checkBox.isChecked = isChecked

            // Each toggle updates selectedList and the listener. filterItemParent must be non-null
            // by then, or !! throws.
            itemBinding.checkBox.setOnCheckedChangeListener { _, isCheck ->
                if (isCheck) {
                    viewModel.selectedList.add(item)
                    filterChanges.addFilterParameter(viewModel.filterItemParent!!, item as IItemIdentificable)
                } else {
                    filterChanges.removeFilterParameter(viewModel.filterItemParent!!, item as IItemIdentificable)
                    viewModel.selectedList.remove(item)
                }
            }

            params.topMargin = topMargin
            // Values with a zero count can't be selected
            itemBinding.root.isEnabled = "0" != enable
            // A repeated itemId in another group overwrites this entry, so updateFilters would
            // reach only the latest row.
            listItemsBindingsMap[itemId] = itemBinding

            listBinding.filterItems.addView(itemBinding.root, params)
        }
        return listBinding
    }

    /**
     * Actions behind the sheet's clear, apply and close controls; the constructor's implementation
     * dismisses the dialog after each one.
     */
    interface IFilterSheetActions {
        fun onClearFilters()
        fun apply()
        fun close()
    }
}
