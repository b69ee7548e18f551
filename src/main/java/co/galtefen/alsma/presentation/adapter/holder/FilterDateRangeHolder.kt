/*
 * Builds one filter row for choosing a date range, with separate start and end date views. Each
 * date view's title goes into its own slot, while both date pickers share one container, and
 * opening one picker closes the other. The apply button writes the chosen dates, as formatted
 * strings, into the item last passed to bind, then notifies the visibility controller. Until bind
 * has run, apply does nothing; bind also decides whether an empty start date is refused.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.galtefen.R
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.CannotBeEmtpy
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager
import co.galtefen.alsma.presentation.fragment.universal.form.DateFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.Extensions.asString
import co.galtefen.alsma.utils.Extensions.asText
import java.util.Calendar

class FilterDateRangeHolder
private constructor(
        parent: ViewGroup,
        private val filterVisibilityController: FiltersLayoutManager.FilterVisibilityController?
) : IBindableHolder<IFilterItem> {

    // Inflated with attachToRoot false, so the caller must add root to its parent itself.
    val root: View = LayoutInflater.from(parent.context).inflate(R.layout.item_date_range_filters_row, parent, false)
    private val from: FrameLayout = root.findViewById(R.id.from)
    private val to: FrameLayout = root.findViewById(R.id.to)
    private val text: AbsTextView = root.findViewById(R.id.apply_button)
    private val pickerContainer = root.findViewById<FrameLayout>(R.id.picker_container)

    private val fromFormView: DateFormView
    private val toFormView: DateFormView

    // Set from the bound item's styles on each bind; read only by the apply handler.
    private var cannotBeEmpty: Boolean = false

    // Stays null until bind is called, and apply clicks are ignored while it is null.
    private var filterParam: IFilterItem? = null

    init {
        val context = parent.context
        // An inline date field model for the start date, labelled from a string resource; the end
        // date below is built the same way.
        val fromModel = object : FormFieldModel() {
            override fun getTypeName(): FormFieldModel.TypeName =
                FormFieldModel.TypeName.DATE

            override fun getName(): String =
                SR.from_text.asString(context)

            override fun getDataName(): String =
                ""
        }
        val entityFrom = FormEntity(fromModel, null)
        fromFormView = DateFormView(entityFrom)

        val toModel = object : FormFieldModel() {
            override fun getTypeName(): FormFieldModel.TypeName =
                FormFieldModel.TypeName.DATE

            override fun getName(): String =
                SR.to_text.asString(context)

            override fun getDataName(): String =
                ""
        }
        val entityTo = FormEntity(toModel, null)
        toFormView = DateFormView(entityTo)

        // Both views are put in EDIT state so their pickers can be opened from the start.
        fromFormView.setState(ViewState.EDIT)
        toFormView.setState(ViewState.EDIT)

        from.addView(fromFormView.titleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        to.addView(toFormView.titleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        text.background = ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(context, CR.modal_window_button_color)
        BindingAdapters.setTextColorCRWithDefaults(text, CR.modal_window_button_text_color, CR.toolbar_content_color)
        text.setTextCompat(SR.apply_text)

        // Hides the end picker when the start picker opens while isEditShowed is still false, so
        // only one picker shows in the shared container.
        fromFormView.setOnEditOpenListener {
            if (!fromFormView.isEditShowed) {
                toFormView.hideEdit()
            }
        }
        // Hidden before being added so the row first appears with no picker open.
        fromFormView.hideEdit()
        pickerContainer.addView(fromFormView.editView)

        toFormView.setOnEditOpenListener {
            if (!toFormView.isEditShowed) {
                fromFormView.hideEdit()
            }
        }
        toFormView.hideEdit()
        pickerContainer.addView(toFormView.editView)
        text.setOnClickListener {
            // Copies the mutable property into a local so the null check and FilterItem smart cast
            // stay valid.
            val filterParam = filterParam
            if (filterParam != null && filterParam is FilterItem) {
                if (filterParam.isDateRange) {
                    var from = fromFormView.calendar
                    var to = toFormView.calendar
                    // Clearing both dates removes the range from the filter entirely.
                    if (from == null && to == null) {
                        filterParam.fromDt = null
                        filterParam.toDt = null
                    } else {
                        // An empty end date defaults to the current time
                        val nowCalendar = Calendar.getInstance()
                        // A missing end date is set to now and also shown in the end view, so the
                        // user sees the value applied.
                        if (to == null) {
                            toFormView.calendar = nowCalendar
                            to = nowCalendar
                        }
                        val fromStr = from?.formatCalendar()
                        val toStr = (to?.formatCalendar() ?: nowCalendar.formatCalendar())
                        // Only the start can still be empty here. With a CannotBeEmtpy style, an
                        // error dialog is shown and fromDt and toDt keep their old values.
                        if (fromStr == null && cannotBeEmpty) {
                            showError(context, SR.cannot_be_blank)
                        } else {
                            filterParam.fromDt = fromStr
                            filterParam.toDt = toStr
                        }
                    }
                    // Runs on every apply of a date-range item, including after the empty-start
                    // error dialog.
                    filterVisibilityController?.onFilterClick()
                }
            }
        }
    }

    // Shows a cancelable dialog whose OK button only dismisses it.
    private fun showError(context: Context, message: SR) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message.asText(context))
        builder.setPositiveButton(SR.ok_btn_text.asText(context)) { dialog, _ -> dialog.dismiss() }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
    }

    override fun bind(item: IFilterItem) {
        filterParam = item
        // True only when the item is a FilterItem whose styles contain a CannotBeEmtpy entry;
        // other item types or null styles give false.
        cannotBeEmpty = (item as? FilterItem)?.styles?.any { it is CannotBeEmtpy } ?: false
    }

    // The row does nothing based on its position.
    override fun handlePositionBasedActions(position: Int) {}

    // The pattern gives date, time with milliseconds and a numeric zone offset, such as
    // 2000-01-02T03:04:05.006+0000.
    private fun Calendar.formatCalendar(): String =
            DateTimeUtils.getInstance().formatWithPattern(this.time, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", true)

    companion object {
        // The only way to build the holder, since its constructor is private.
        fun newInstance(parent: ViewGroup, filterVisibilityController: FiltersLayoutManager.FilterVisibilityController?): FilterDateRangeHolder {
            return FilterDateRangeHolder(parent, filterVisibilityController)
        }
    }


}
