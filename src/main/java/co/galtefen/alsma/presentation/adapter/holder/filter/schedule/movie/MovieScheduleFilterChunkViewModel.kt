/*
 * Holds the schedule items and club name shown by one schedule chunk holder.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie

import co.galtefen.alsma.data.model.FilterScheduleItem

class MovieScheduleFilterChunkViewModel(
        val filterScheduleItems: List<FilterScheduleItem>,
        val clubName: String?
)
