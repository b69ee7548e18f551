/*
 * Top-filter entry for a date range: it holds a start and an end date, shows them as a compact
 * label, and on click leads the user through two date pickers in turn. Choosing a start date
 * writes filterItem.fromDt, notifies the callback and then opens the end picker. Choosing the end
 * date writes filterItem.toDt, notifies again, marks the filter active and refreshes it.
 */
package co.galtefen.alsma.presentation.adapter.holder.top_filter

import android.app.DatePickerDialog
import android.content.Context
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.utils.DateTimeUtils
import java.util.Calendar
import java.util.Date

class DateRangeFilterViewModel(filterItem: FilterItem): TopFilterItemViewModel(filterItem, null) {

    /**
     * The start defaults to 60 × 30 = 1800 days before construction time, and the end defaults to
     * the moment of construction.
     */
    var startDate = Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 30 * 60)
    var endDate = Date()

    override fun getText(): String {
        val fromDate = Calendar.getInstance()
        fromDate.timeInMillis = startDate.time
        val toDate = Calendar.getInstance()
        toDate.timeInMillis = endDate.time

        val fromYear = fromDate[Calendar.YEAR]
        val toYear = toDate[Calendar.YEAR]
        val fromMonth = fromDate[Calendar.MONTH]
        val toMonth = toDate[Calendar.MONTH]
        val fromDay = fromDate[Calendar.DAY_OF_MONTH]
        val toDay = toDate[Calendar.DAY_OF_MONTH]

        // Month names come from DateTimeUtils with pattern MMM. The end month reuses the start's
        // string when the two month numbers match.
        val fromMonthStr =
            DateTimeUtils.getInstance().formatWithPattern(startDate, "MMM", false)
        val toMonthStr =
            if (fromMonth == toMonth) fromMonthStr else DateTimeUtils.getInstance()
                .formatWithPattern(endDate, "MMM", false)

        // The year is printed once when shared, and the month once when year and month both match.
        // For example, start day 3 and end day 9 of one month give "3 - 9 <month>, <year>".
        return if (fromYear != toYear) {
            "$fromDay $fromMonthStr, $fromYear - $toDay $toMonthStr, $toYear"
        } else if (fromMonth != toMonth) {
            "$fromDay $fromMonthStr - $toDay $toMonthStr, $fromYear"
        } else {
            "$fromDay - $toDay $fromMonthStr, $fromYear"
        }
    }

    override fun onClick(context: Context) {
        val calender = Calendar.getInstance()
        // The picker opens on the current start date with its time cleared, and the selection
        // callback later changes this same Calendar.
        calender.timeInMillis = DateTimeUtils.clearTime(startDate.time)
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                DateTimeUtils.setCalendar(calender, year, month, dayOfMonth)
                startDate = calender.time

                filterItem.fromDt = DateTimeUtils.getInstance().formatWithPattern(
                    startDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    true
                )
                callback?.onFilterValuesChanged(filterItem)
                // By this point the start date is already applied and reported, so cancelling the
                // end picker keeps the new start without setting isActive.
                showEndDatePicker(context)
            },
            calender[Calendar.YEAR],
            calender[Calendar.MONTH],
            calender[Calendar.DAY_OF_MONTH]
        ).show()
    }

    private fun showEndDatePicker(context: Context) {
        val calender = Calendar.getInstance()
        calender.timeInMillis =
            DateTimeUtils.clearTime(endDate.time)
        val dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                DateTimeUtils.setCalendar(calender, year, month, dayOfMonth)
                endDate = calender.time

                filterItem.toDt = DateTimeUtils.getInstance().formatWithPattern(
                    endDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    true
                )
                callback?.onFilterValuesChanged(filterItem)
                isActive = true
                onFilterUpdated()
            },
            calender[Calendar.YEAR],
            calender[Calendar.MONTH],
            calender[Calendar.DAY_OF_MONTH]
        )
        dialog.show()
    }
}
