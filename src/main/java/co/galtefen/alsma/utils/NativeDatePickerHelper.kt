/*
 * Opens Android date picker dialogs, including one that turns a picked day into a from/to range
 * written back to a filter item. showDatePickerForFilter reads the filter's styles and
 * classifications to get a from-date-only flag, a day offset and optional min/max bounds. It then
 * hands these to showDatePickerBasedOnNetworkTimeZoneId, which builds the dialog and returns it
 * inside an Observable without showing it, so the caller must subscribe and call show. When the
 * instance has a network default timezone id, the timezone list is read on the io scheduler before
 * the dialog is emitted on the main thread.
 */
package co.galtefen.alsma.utils

import android.app.DatePickerDialog
import android.content.Context
import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.TimeZoneDictModel
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.filter.ShowFromDateOnlyStyle
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.utils.CalendarUtils.toDateRangeFormat
import co.galtefen.alsma.utils.CalendarUtils.toEndOfDay
import co.galtefen.alsma.utils.Extensions.clearTime
import co.galtefen.alsma.utils.Extensions.offsetDayBy
import co.galtefen.alsma.utils.Extensions.offsetHourBy
import co.galtefen.alsma.utils.Extensions.offsetMinuteBy
import co.galtefen.alsma.utils.Extensions.offsetSecondBy
import co.galtefen.alsma.utils.Extensions.setDate
import co.galtefen.alsma.utils.Extensions.setEndOfDay
import java.util.Calendar
import java.util.TimeZone
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object NativeDatePickerHelper {
    @JvmOverloads
    fun showDatePicker(context: Context,
                       calendar: Calendar? = null,
                       onDateSetListener: DatePickerDialog.OnDateSetListener) {
        // A null calendar falls back to now; the dialog is shown at once and the listener gets the
        // raw year, month and day.
        val date = calendar ?: Calendar.getInstance()
        val dialog = DatePickerDialog(context, onDateSetListener, date.get(Calendar.YEAR),
                date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        dialog.show()
    }

    @JvmOverloads
    fun showDatePickerBasedOnNetworkTimeZoneId(context: Context,
                                               selectedDate: Calendar? = null,
                                               isFromDateOnly: Boolean = false,
                                               offset: Int? = null,
                                               minDate: Long? = null,
                                               maxDate: Long? = null,
                                               onDateSetListener: (Calendar, Calendar) -> Unit): Observable<DatePickerDialog> {
        val date = selectedDate ?: Calendar.getInstance()
        val dialog = DatePickerDialog(
                context,
                R.style.SynergyDatePickerDialogTheme,
                { _, year, month, day ->
                    val calendarFrom = Calendar.getInstance()
                    // The fresh instance carries the current time of day. Picking the same day as
                    // the preselected date keeps that time, so picking today at 14:30 gives a
                    // from-value of today 14:30; any other day goes through clearTime.
                    calendarFrom.setDate(year, month, day)
                    if (!DateTimeUtils.isSameDate(date, calendarFrom)) {
                        calendarFrom.clearTime()
                    }
                    // calendarTo is a copy, so shifting it leaves calendarFrom untouched; with no
                    // offset both hold the same instant.
                    val calendarTo = Calendar.getInstance().apply { time = calendarFrom.time }
                    // With offset 7 and 3 May picked, calendarTo moves to 10 May and then to the
                    // end of that day; offset 0 gives the end of the picked day.
                    if (offset != null) {
                        calendarTo.offsetDayBy(offset)
                        calendarTo.setEndOfDay()
                    }
                    onDateSetListener(calendarFrom, calendarTo)
                },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        )

        // Bounds are epoch milliseconds and are set only when given.
        if (minDate != null) {
            dialog.datePicker.minDate = minDate
        }
        if (maxDate != null) {
            dialog.datePicker.maxDate = maxDate
        }

        // Missing preferences or a missing id skip the database lookup and emit the dialog
        // unchanged.
        val timezoneId = InstanceManager.getCurrentInstancePreferencesWithoutDb()
                ?.networkDefaultTimezoneId
        return if (timezoneId == null) {
            Observable.just(dialog)
        } else Observable.just(SynergySDK.getInstance().synergyDatabase.timezoneDao())
                .observeOn(Schedulers.io())
                .flatMap { Observable.just(it.getTimeZones()).subscribeOn(Schedulers.io()) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { it?.firstOrNull { it?.id == timezoneId } }
                .map { model: TimeZoneDictModel? ->
                    if (model != null && isFromDateOnly) {
                        val tz = TimeZone.getTimeZone(model.symbolicName)
                        // This replaces any minDate passed in, with the current instant as its
                        // value.
                        dialog.datePicker.minDate = Calendar.getInstance(tz).timeInMillis
                    }
                    return@map dialog
                }
    }

    fun showDatePickerForFilter(context: Context, filterItem: FilterItem,
                                filterChangesListeners: List<FilterChangesListener?>): Observable<DatePickerDialog> {
        // The == true check turns null styles into false.
        val isFromDateOnly = filterItem.styles?.any { it is ShowFromDateOnlyStyle } == true
        // A missing or non-numeric default value gives a null offset, so the range ends at the
        // picked instant.
        val offset = filterItem.getDefaultValueFromClassification()?.toIntOrNull()

        // Without a min_dt_formula or max_dt_formula classification, the picker gets no lower or
        // upper bound.
        val minDateFormula = filterItem.getClassificationsHierarchy().find { it.classificationSymbolicName == "min_dt_formula" }
        val minDate = minDateFormula?.let { getDateFromFormula(it) }

        val maxDateFormula = filterItem.getClassificationsHierarchy().find { it.classificationSymbolicName == "max_dt_formula" }
        val maxDate = maxDateFormula?.let { getDateFromFormula(it) }


        return NativeDatePickerHelper
                .showDatePickerBasedOnNetworkTimeZoneId(
                        context = context,
                        selectedDate = filterItem.getFromDt()?.let { CalendarUtils.fromDateRangeFormat(it) },
                        isFromDateOnly = isFromDateOnly,
                        offset = offset,
                        minDate = minDate,
                        maxDate = maxDate,
                        onDateSetListener = { from, to ->

                            val fromStr = toDateRangeFormat(from)
                            val toStr = toDateRangeFormat(to, true)
                            filterItem.fromDt = fromStr
                            filterItem.toDt = toStr

                            filterChangesListeners.forEach {
                                // Null listeners are skipped, and each listener runs only after
                                // both fromDt and toDt are set.
                                it?.onFilterValuesChanged(filterItem)
                            }
                        }
                )

    }


    /**
     * Returns null without a now_plus child. Its children shift the calendar by days, hours,
     * minutes or seconds, and other names are ignored. A value that is not an integer makes toInt
     * throw.
     */
    private fun getDateFromFormula(dateFormula: Classification): Long? {
        val nowPlus = dateFormula.childClassifications?.firstOrNull { it.classificationSymbolicName == "now_plus" }
        return nowPlus?.let {
            val calendar = CalendarUtils.current
            var isEndOfDay = false
            it.childClassifications?.forEach {
                when (it.classificationSymbolicName ?: "") {
                    "days" -> it.valueAsString?.toInt()?.let {
                        calendar.offsetDayBy(it) }
                    "hours" -> it.valueAsString?.toInt()?.let {
                        calendar.offsetHourBy(it) }
                    "minutes" -> it.valueAsString?.toInt()?.let {
                        calendar.offsetMinuteBy(it) }
                    "seconds" -> it.valueAsString?.toInt()?.let {
                        calendar.offsetSecondBy(it) }
                    "days_end" -> isEndOfDay = true
                }
            }
            // The end-of-day step runs after all offsets whatever the children's order, so days=2
            // with days_end gives the end of the day two days ahead.
            if (isEndOfDay) {
                toEndOfDay(calendar)
            }
            calendar.timeInMillis
        }
    }
}
