/*
 * Defines a clickable schedule entry: a title, optional start and end calendars, activities, a day
 * check, millisecond bounds, a filter start string and a view id opened on click.
 */
package co.galtefen.alsma.data.model.schedule

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.models.view.AlsmaActivity
import java.util.Calendar

interface IScheduleItem: IClickable {
    fun getTitle(): String
    fun getFromCalendar(): Calendar?
    fun getToCalendar(): Calendar?
    fun getActivities(): List<AlsmaActivity>?

    fun isSameDay(year: Int, month: Int, dayOfMonth: Int): Boolean
    fun hasActivity(): Boolean
    fun startTime(): Long
    fun endTime(): Long
    fun getDtFromForFilter(): String?
    fun getOnClickViewId(): String?
}
