/*
 * Shows one list filter as a picker field. For an ordinary filter, bind builds an autocomplete
 * popup from the filter's parameters and restores the selection in one of two ways: from the
 * "param_selected" soft-refresh parameter kept on the matching FilterItem in the presenter's
 * FilterDelegate, or else from the classification's "default_value", which may be resolved
 * asynchronously through FunctionFactory. Choosing an item writes its text into the field, stores
 * it back under "param_selected" and launches an ON_FILTER_OPTION_SET event. For a date-range
 * filter the field shows the start date, and tapping it opens the presenter's filters action sheet
 * instead of the popup.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.galtefen.alsma.data.model.AutocompleteListItem
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownTextPaddingStyle
import co.galtefen.alsma.data.model.form.style.dropdown.IDropDownApplyStyle
import co.galtefen.alsma.data.model.form.style.dropdown.IDropDownStyle
import co.galtefen.alsma.data.model.form.style.dropdown.IInputBgStyle
import co.galtefen.alsma.data.model.form.style.dropdown.IInputTextStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.AutocompleteAdapter
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.presentation.view.StyleableListPopupWindow
import co.galtefen.alsma.synscript.function.FunctionFactory
import co.galtefen.alsma.utils.CalendarUtils
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.databinding.PickerFilterBinding
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The constructor is private, so holders are built through newInstance, which passes the parent
 * view group's context as parentContext.
 */
class PickerFilterViewHolder private constructor(
    val binding: PickerFilterBinding,
    screenCommunication: ScreenCommunication?,
    private val parentContext: Context
) : BaseViewHolder<SingleItemAdIdea>(binding.root, screenCommunication), Clearable, FilterChangesListener
{
    // Replaced on every bind of a non-date-range filter and left untouched by date-range binds;
    // stays null until the first such bind.
    private var listPopupWindow: StyleableListPopupWindow? = null
    private val autocompleteAdapter = AutocompleteAdapter()
    private var item: SingleItemAdIdea? = null
    private var clickListener: IClickableClickListener? = null
    private var itemSelected: AutocompleteListItem? = null // Hold current selection

    private fun dismissListPopupWindow() {
        listPopupWindow?.dismiss()
    }

    // Detaches this holder's data-set listener from the bound item so the item no longer calls
    // back into a recycled holder.
    override fun clear() {
        item?.onFilterDataSetListener = null
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        this.clickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
    }

    // Never hides a visible popup despite the name. A date-range filter opens the action sheet
    // with this holder as listener, so onFilterValuesChanged later refreshes the text. Otherwise
    // the popup is shown only when it is not already showing and the adapter has items. With no
    // items it is dismissed, and a popup already showing with items is left alone.
    private fun showHideDataWindow() {
      item?.filterItem?.also {
          if (it.isDateRange) {
              screenCommunication?.showFiltersActionSheet(listOf(it), this)
          } else {
              listPopupWindow?.also { popup ->
                  if (!popup.isShowing && CollectionsUtils.isNotEmpty(autocompleteAdapter.getItems())) {
                      popup.initPopup(binding.text, 0, autocompleteAdapter)

                      popup.show()

                      // The search string holds the text of the current selection, so the freshly
                      // shown list scrolls toward that entry.
                      autocompleteAdapter.searchString?.also { ss ->
                          val items = autocompleteAdapter.getItems()
                          popup.testAutoscrollBySearchString(items, ss, true, null, null)
                      }
                  } else if (CollectionsUtils.isEmpty(autocompleteAdapter.getItems())) {
                        dismissListPopupWindow()
                  }


              }
          }
      }
    }

    // The view holder can be reused for another filter, so text, search string and selection are
    // reset before defaults are applied.
    override fun bind(aItem: SingleItemAdIdea) {
        item = aItem
        val filterItem = aItem.filterItem
        if (filterItem != null) {
            if (!filterItem.isDateRange) {
                listPopupWindow = StyleableListPopupWindow(parentContext, null)

                val items = ArrayList<AutocompleteListItem>()

                binding.text.setText("")
                autocompleteAdapter.setSearchString(null)
                itemSelected = null

                // Fills items from the filter parameters and may select one before the adapter
                // receives the list on the next line.
                trySetDefaultValue(aItem, filterItem.isDateRange, items)

                autocompleteAdapter.setItems(items, null, false)
                autocompleteAdapter.notifyDataSetChanged()

                // A row tap counts as a user choice (isDefaultSelectedItem false), so it is stored
                // and fires the filter event.
                listPopupWindow?.setOnItemClickListener { _, _, position, _ ->
                    val item = autocompleteAdapter.getItem(position)
                    setFilterSelectedValue(item, false)
                    dismissListPopupWindow()
                }

                listPopupWindow?.initPopup(binding.text, 0, autocompleteAdapter)
                
                listPopupWindow?.setOnDismissListener {
                    Timber.i("listPopupWindow Dismiss")
                }

            } else {
                trySetDefaultValue(aItem, filterItem.isDateRange, null)
            }
        }
        // Runs after the popup is created so that popup styles have a target; for date-range
        // filters it styles whatever popup the holder already had.
        checkStyles(item?.filterItem?.styles)
        }

    // Requires screenCommunication to be a ListPresenter whose FilterDelegate holds a filter with
    // the bound item's id; otherwise getScreenCommunicationFilterItem throws.
    private fun trySetDefaultValue(aItem: SingleItemAdIdea, isDateRange: Boolean, items: ArrayList<AutocompleteListItem>?) {
        if (!isDateRange) {
            val filterItem = getScreenCommunicationFilterItem()
            val defaultFilterVal = filterItem.softRefreshParameters["param_selected"] as FilterParameter?
            val defaultVal = aItem.filterItem?.getClassificationValueFromHierarchy("default_value")

            // A stored selection wins over the classification default
            var selectedFilterValueId = if (defaultFilterVal != null) defaultFilterVal.valueId else defaultVal?.valueId

            val params = aItem.filterItem?.getFilterParameters()
            if (params != null) {
                for (i in params) {
                    val r = AutocompleteListItem(i.valueId, JsonPrimitive(i.name))
                    items?.add(r)

                    // Passing defaultFilterVal != null means a stored selection is only
                    // redisplayed, while a match on the classification default is treated as new.
                    // Example: stored value id 5 sets the text with no event; no stored value but
                    // default id 5 stores it and fires the event.
                    if (selectedFilterValueId != null && selectedFilterValueId == i.valueId) {
                        setFilterSelectedValue(r, defaultFilterVal != null)
                    }
                }
            }

            // Reached only when a default value exists without a valueId, so its function is run
            // and the result picks the item.
            if (selectedFilterValueId == null && defaultFilterVal == null) {
                // Resolve the default value through its classification function
                defaultVal?.also {
                    FunctionFactory.executeFunction(parentContext,
                        it,
                        ::callBackSelectFilterValue
                    )
                }
            }
        } else {
            applyDateRangeFilterValue(aItem.filterItem)
        }
    }

    // Items without an id and add-button rows are ignored; the title is shown when present,
    // otherwise the name.
    private fun setFilterSelectedValue(item: AutocompleteListItem, isDefaultSelectedItem: Boolean) {
        if (item.hasId() && !item.isAddButton) {

            val filteredText = if (item.title == null) item.name else item.title
            binding.text.setText(filteredText)
            autocompleteAdapter.setSearchString(filteredText)
            itemSelected = item

            // Store the selection and fire the filter option event
            if (!isDefaultSelectedItem) {
                val filterItem = getScreenCommunicationFilterItem()
                val fpr = FilterParameter(item.id, filteredText)
                filterItem.setSoftRefreshParameter("param_selected", fpr)

                // The event runs in the parent fragment's lifecycle scope, so it is cancelled if
                // that fragment's lifecycle is destroyed.
                val parentFragment = (screenCommunication as ListPresenter).fragment
                val eventModelDelegate = EventModelDelegate(screenCommunication)
                parentFragment.lifecycleScope.launch {
                    eventModelDelegate.runWithCls(
                        EventModelType.Type.ON_FILTER_OPTION_SET,
                        filterItem.classificationsHierarchy,
                        filterItem
                    )
                }
            }
        }
    }

    // The cast throws when no item is bound or no delegate filter shares its id, since the lookup
    // then yields null.
    private fun getScreenCommunicationFilterItem(): FilterItem {
        return item?.filterItem?.let { item ->
            val filterDelegate = (screenCommunication as ListPresenter).getSingleDelegate(
                FilterDelegate::class.java
            )
                .get()
            filterDelegate.filterItems.find { it.id == item.id }
        } as FilterItem
    }

    // An empty result selects the first item; otherwise the item whose id equals aRes["id"].
    // Example: items 3 and 7 with id "7" give item 7, and id "9" falls back to item 3. With no
    // items nothing is selected.
    private fun callBackSelectFilterValue(aRes: HashMap<String, String>) {
        val selectedVal = if (aRes.isEmpty() && autocompleteAdapter.getItems().size > 0) {
            autocompleteAdapter.getItems()[0]
        } else {
            autocompleteAdapter.getItems().find { it.id == aRes["id"]}
        }

        if (selectedVal == null && autocompleteAdapter.getItems().size > 0) {
            autocompleteAdapter.getItems()[0]
        } else {
            selectedVal
        }?.also {
            setFilterSelectedValue(it, false)
        }
    }

    // Falls back to the current time when fromDt is absent; the pattern is rendered in the
    // device's default locale and time zone.
    private fun applyDateRangeFilterValue(aFilterItem: FilterItem?) {
        val startCal: Calendar = aFilterItem?.fromDt?.let { CalendarUtils.fromDateRangeFormat(it) }
            ?: Calendar.getInstance()

        val sdf = SimpleDateFormat("EE, MMM dd, yyyy")
        sdf.setTimeZone(TimeZone.getDefault())

        binding.text.setText(sdf.format(startCal.time))
    }

    // Inside when only the first matching branch applies, so a style fitting several cases reaches
    // only the earlier target. Drawable-forming styles are skipped here and combined in the second
    // pass.
    private fun checkStyles(aStyles: MutableList<out IStyle>?) {
        aStyles?.also {
            it.forEach { style ->
                when {
                    style is IDropDownApplyStyle && style !is DrawableFormingStyle -> {
                    listPopupWindow?.also { popup ->
                        style.applyStyle(popup as ModularStyles)
                    }
                }
                    style is DropDownTextPaddingStyle -> {
                        listPopupWindow?.setTextPaddingFromStyle(style)
                    }
                    style is IInputTextStyle -> {
                        if(style is StyleApplyHelper<*>){
                            if(style.isSupported(binding.text)){
                                style.applyStyle(binding.text as ModularStyles)
                            }
                        }
                    }
                    // Any remaining helper style goes to the arrow button, but only if it reports
                    // support for that view.
                    style is StyleApplyHelper<*> -> {
                        if(style.isSupported(binding.arrowButton)){
                            style.applyStyle(binding.arrowButton as ModularStyles)
                        }
                    }
                }
            }

        }
        // All drawable-forming dropdown styles are merged into one background for the popup.
        // Drawable-forming input-background styles are merged for the root container. Nothing is
        // set when a group is empty, so existing backgrounds stay.
        aStyles?.also {
            it.filterIsInstance<IDropDownStyle>()
                .filterIsInstance<DrawableFormingStyle>()
                .apply {
                    if (isNotEmpty()) {
                        listPopupWindow?.setStyleBackgroundDrawable(
                            DrawableGenerator.fromStyles(parentContext, this)
                        )
                    }
                }

            it.filterIsInstance<IInputBgStyle>()
                .filterIsInstance<DrawableFormingStyle>()
                .apply {
                if (isNotEmpty()) {
                    binding.rootContainer.background = (
                            DrawableGenerator.fromStyles(parentContext, this)
                        )
                }
            }
        }
    }


    // Parameter list changes are not reflected; the popup items change only on the next bind.
    override fun onFilterParametersChanged(
        filterItem: FilterItem,
        filterParameters: List<IFilterParameter>?
    ) {
    }

    // Only date-range filters refresh here; other filters keep their displayed selection.
    override fun onFilterValuesChanged(filterItem: FilterItem) {
        if (filterItem.isDateRange) {
            applyDateRangeFilterValue(filterItem)
        }
    }

    companion object {

        /**
         * Inflates without attaching to the parent, leaving the RecyclerView to add the view
         * itself.
         */
        fun newInstance(
            viewGroup: ViewGroup,
            screenCommunication: ScreenCommunication?
        ): PickerFilterViewHolder {
            return PickerFilterViewHolder(
                PickerFilterBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ),
                screenCommunication,
                viewGroup.context,
            )
        }

    }

    // The text field and the arrow button share one handler, so tapping either has the same
    // effect.
    init {
        binding.also { b ->
            b.text.setOnClickListener {
                showHideDataWindow()
            }
            b.arrowButton.setOnClickListener {
                showHideDataWindow()
            }
        }
    }
}
