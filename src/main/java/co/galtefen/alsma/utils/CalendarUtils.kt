/*
 * Thin wrappers that hand out fresh Calendar instances, shift or move them to end of day in place
 * through Extensions, and convert them to and from one fixed timestamp pattern via DateTimeUtils.
 */
package co.galtefen.alsma.utils

import co.galtefen.alsma.data.utils.DateTimeUtils
import java.util.Calendar

object CalendarUtils {

    /**
     * A new instance on every read, so callers can mutate it without affecting others.
     */
    val current: Calendar
        get() = Calendar.getInstance()

    fun offsetDayBy(calendar: Calendar, offset: Int) {
        with(Extensions) { calendar.offsetDayBy(offset) }
    }

    fun toEndOfDay(calendar: Calendar) {
        with(Extensions) { calendar.setEndOfDay() }
    }

    @JvmOverloads
    fun toDateRangeFormat(calendar: Calendar, fromGmtZero: Boolean = false): String {
        // The trailing 'Z' is a quoted literal, so the pattern itself adds no zone; fromGmtZero
        // goes straight to DateTimeUtils.
        return DateTimeUtils.getInstance().formatWithPattern(calendar.time,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", fromGmtZero)
    }


    fun fromDateRangeFormat(dateRange: String?): Calendar{
        val date = DateTimeUtils.getInstance()
            .parse(dateRange,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", false)
        return CalendarUtils.current.apply { time = date }
    }

}
