/*
 * Model type for ScheduleFilterViewHolder; it carries no properties or state.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule

class ScheduleFilterViewModel()
