/*
 * Turns a structured table row into a schedule entry. The start and end calendars are parsed on
 * first use from the row's dt_from and dt_to values and cached in lateinit fields. The day check,
 * the filter string and the millisecond times all derive from these calendars. The title is the
 * row name, and no activities are ever reported.
 */
package co.galtefen.alsma.data.model.schedule

import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.utils.DateTimeUtils
import java.util.Calendar
import java.util.GregorianCalendar

class StructuredTableScheduleItem:StructuredTableItem(), IScheduleItem, IExploreListModel {
    companion object{
        const val DUMMY_SP_OBJECT_TYPE = "table_schedule"
    }

    /**
     * Stays uninitialized while the date key is missing, so each later call repeats the lookup
     * until a value appears.
     */
    private lateinit var _from:Calendar
    private lateinit var _to:Calendar

    override fun getFromCalendar(): Calendar? {
        if (!::_from.isInitialized) {
            val fromCal = GregorianCalendar()

            getDataMap()["dt_from"]?.let {
                // If parsing yields null, the calendar keeps its construction time, the current
                // moment, rather than returning null.
                val date = DateTimeUtils.getInstance().parse(SynergyWildCardValue(it).getAsObjectValue("value"), "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
                if(date!=null)
                    fromCal.timeInMillis = date.time
            } ?: return null
            _from = fromCal
        }
        return _from
    }

    override fun getToCalendar(): Calendar? {
        if (!::_to.isInitialized) {
            val toCal = GregorianCalendar()
            getDataMap()["dt_to"]?.let{
                val asObjectValue = SynergyWildCardValue(it).getAsObjectValue("value")
                val date = DateTimeUtils.getInstance().parse(asObjectValue, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
                if(date!=null)
                    toCal.setTimeInMillis(date.time)
            } ?: return null
            _to = toCal
        }
        return _to
    }

    override fun isSameDay(year: Int, month: Int, dayOfMonth: Int): Boolean {
        // Throws when dt_from is missing. The month is zero-based, as with Calendar.MONTH, so
        // March is passed as 2.
        return getFromCalendar()!!.get(Calendar.YEAR) == year &&
                getFromCalendar()!!.get(Calendar.MONTH) == month &&
                getFromCalendar()!!.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
    }

    override fun getDtFromForFilter(): String? {
        if(getFromCalendar() == null) return null
        // Reformats the cached start instant with milliseconds and a numeric zone offset.
        return DateTimeUtils.timestampToString(getFromCalendar()!!.timeInMillis, "yyyy-MM-dd HH:mm:ss.SSSSZ")
    }

    override fun startTime(): Long {
        // Both times are 0 when the matching date key is missing.
        return getFromCalendar()?.timeInMillis ?: 0L;
    }

    override fun endTime(): Long {
        return getToCalendar()?.timeInMillis ?: 0L;
    }

    override fun getTitle(): String {
        return getName();
    }

    override fun hasActivity(): Boolean {
        return false;
    }

    override fun getActivities(): List<AlsmaActivity>? {
        return null;
    }

}
