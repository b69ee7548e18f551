/*
 * Shows a Material date range picker for one FilterItem and writes the chosen range back to that
 * item. show() stores the item and the picker in two fields, seeds the picker with the item's
 * current bounds, and attaches a lifecycle observer. On every start the observer restyles the
 * dialog; on the first start only, it swaps the picker's own header and buttons for inflated title
 * and action panes. Those panes dismiss the picker, clear the filter through the listener, or pass
 * the selection to onApply, which formats it into the item and asks the listener to apply filters.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterViewChangesListener
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.SheetFilterActionButtonsBinding
import co.galtefen.databinding.SheetFilterTitleBinding

import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker

import java.util.Locale

import timber.log.Timber

class FilterDateRangeSheet(
    private val context: Context,
    private val filterChanges: IFilterViewChangesListener
) : BaseFilterSheet() {

    /**
     * Set in show() and read with !! by the observer and the pane callbacks, so those only work
     * after show() has received a FilterItem.
     */
    private var dateRangePicker: MaterialDatePicker<Pair<Long, Long>>? = null
    /**
     * The item being edited; onApply writes the formatted bounds into it, and clearing uses its
     * id.
     */
    private var filterItemParent: FilterItem? = null

    /**
     * A selection missing either end clears the filter, but only if the item already had an end
     * date; a complete selection is written to the item and then applied.
     */
    private fun onApply(aSelection: Pair<Long, Long>?) {
        if (
            aSelection?.first == null ||
            aSelection.second == null
        ) {
            filterItemParent?.let {
                if (it.toDt != null) filterChanges.clearFilter(it.id, true)
            }
        } else {
            val dtFrom = aSelection.first!!
            val dtTo = aSelection.second!!
            val fromDt = DateTimeUtils.timestampToStringOrigin(dtFrom)
            // The range end covers the whole last day, up to one second before midnight
            val toDt = DateTimeUtils.timestampToStringOrigin(
                (dtTo + DateTimeUtils.convertOneDayToMillisecondsStamp()) - 1000
            )
            Timber.i("Statistic date_range: from_dt = $fromDt; to_dt = $toDt")

            // applyFilters() below still runs even when no parent item is stored.
            filterItemParent?.apply {
                this.fromDt = fromDt
                this.toDt = toDt
            }

            filterChanges.applyFilters()
        }
    }

    /**
     * For any item that is not a FilterItem, only the colors are initialised and no picker is
     * shown.
     */
    fun show(aFilterItem: IFilterItem, aPresenter: BasePresenter, aStyles: List<IStyle>?) {
        initColors(aStyles, context)

        if (aFilterItem is FilterItem) {
            // Switches the context's resources to the default locale before the picker is built,
            // so its month and day texts follow that locale.
            val configuration = context.resources.configuration
            configuration.setLocale(Locale.getDefault())
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

            filterItemParent = aFilterItem

            // A missing bound defaults to the start of the current month in UTC; if both are
            // missing, the selection is a single day.
            val dtFrom = when (val from = aFilterItem.fromDt) {
                null -> MaterialDatePicker.thisMonthInUtcMilliseconds()
                else -> DateTimeUtils.stringToTimestampTZ(from, true)
            }

            val dtTo = when (val to = aFilterItem.toDt) {
                null -> MaterialDatePicker.thisMonthInUtcMilliseconds()
                else -> DateTimeUtils.stringToTimestampTZ(to, true)
            }

            val datePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(R.style.SynergyDateRangeDialogTheme)
                .setSelection(Pair(dtFrom, dtTo))
                .setTitleText(aFilterItem.name)
                .build()
                .apply {
                    dateRangePicker = this
                    // Back presses and outside taps cannot close the picker, so it is dismissed
                    // only through the inserted close, apply and clear buttons.
                    isCancelable = false
                    show(aPresenter.fragmentManager, aFilterItem.name)
                }

            // onStart can fire more than once for the same picker, so this flag stops the panes
            // from being inserted again while the styling below is repeated.
            var isFirstStart = true
            datePicker.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    dateRangePicker!!.dialog?.window?.setLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )

                    dateRangePicker!!.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))

                    val dpView = dateRangePicker!!.requireView()
                    val colorBTN = mTextColor
                    val colorBG = mBtnBGColor
                    // These colors come from initColors(); the navigation buttons keep their
                    // default look unless both colors are set.
                    if (colorBG != null && colorBTN != null) {
                        val btnNext = dpView.findViewById<MaterialButton>(R.id.month_navigation_next)
                        btnNext.setTextColor(colorBTN)
                        btnNext.setBackgroundColor(colorBG)
                        // The tint has a single enabled-state entry, and the previous and toggle
                        // buttons reuse it.
                        btnNext.iconTint = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(colorBTN))
                        btnNext.stateListAnimator = null

                        val btnPrev = dpView.findViewById<MaterialButton>(R.id.month_navigation_previous)
                        btnPrev.setTextColor(colorBTN)
                        btnPrev.setBackgroundColor(colorBG)
                        btnPrev.iconTint = btnNext.iconTint
                        btnPrev.stateListAnimator = null

                        val selection = dpView.findViewById<MaterialButton>(R.id.month_navigation_fragment_toggle)
                        selection.setTextColor(colorBTN)
                        selection.setBackgroundColor(colorBG)
                        selection.iconTint = btnNext.iconTint
                        selection.stateListAnimator = null
                    }

                    // The custom panes are inserted only once, on the first start
                    if (!isFirstStart)
                        return
                    else
                        isFirstStart = false

                    // The picker's own input toggle, title and button row are hidden, because the
                    // inserted header and actions pane replace them.
                    dpView.findViewById<ImageButton>(R.id.mtrl_picker_header_toggle).visibility = View.GONE
                    dpView.findViewById<TextView>(R.id.mtrl_picker_title_text).visibility = View.GONE
                    dpView.findViewById<LinearLayout>(R.id.date_picker_actions).visibility = View.GONE
                    insertHeaderPaneTo(dpView as ViewGroup, aFilterItem.name)

                    val mainPane = dpView.findViewById<LinearLayout>(R.id.mtrl_calendar_main_pane)
                    mainPane.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    insertActionsPaneTo(mainPane)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Removes the observer when the picker is destroyed, so it is not kept
                    // attached to that lifecycle.
                    dateRangePicker!!.lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * Places the title pane at index 0, above the picker's content; its close button only
     * dismisses and leaves the filter untouched.
     */
    private fun insertHeaderPaneTo(aViewGroup: ViewGroup, aText: String) {
        val sheetBinding = SheetFilterTitleBinding.inflate(LayoutInflater.from(context))
        aViewGroup.addView(sheetBinding.root, 0)

        sheetBinding.close.setOnClickListener { dateRangePicker!!.dismiss() }
        sheetBinding.titleText.text = aText
        sheetBinding.root.setPadding(
            0,
            DeviceUtils.convertDpToPixel(15f, context).toInt(), 0, 0
        )
    }

    /**
     * Appends the action buttons at the end of the calendar's main pane, below the month grid.
     */
    private fun insertActionsPaneTo(aViewGroup: ViewGroup) {
        val stringResources = App.getApplication(context).stringResources

        val sheetBinding = SheetFilterActionButtonsBinding.inflate(LayoutInflater.from(context))
        aViewGroup.addView(sheetBinding.root)

        // Apply passes the picker's current selection to onApply before dismissing; unlike
        // onApply, clear always calls clearFilter, whether or not the item has dates.
        sheetBinding.setClickListener(object : FilterRangeSheet.IFilterRangeSheetActions {
            override fun apply() {
                onApply(dateRangePicker!!.selection)
                dateRangePicker!!.dismiss()
            }

            override fun clearFilter() {
                filterItemParent?.let { filterChanges.clearFilter(it.id, true) }
                dateRangePicker!!.dismiss()
            }

            override fun close() {
                dateRangePicker!!.dismiss()
            }
        })

        // 5 dp is converted to pixels and used as the apply button's top and bottom margin.
        val padding = DeviceUtils.convertDpToPixel(5f, context).toInt()
        val layoutParams = sheetBinding.applyButton.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = padding
        layoutParams.bottomMargin = padding
        sheetBinding.applyButton.layoutParams = layoutParams
        sheetBinding.applyButton.text = stringResources.getString(SR.apply_text).toString()
        sheetBinding.clearButton.text = stringResources.getString(SR.clear_text).toString()
        // Styles both buttons with the colors prepared by initColors().
        checkColorStyles(sheetBinding.clearButton, sheetBinding.applyButton)
    }
}
