/*
 * Wraps a single ad idea as the model for a schedule filter entry.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie

import co.galtefen.alsma.data.model.ad.SingleItemAdIdea

class MovieScheduleFilterViewModel(val adIdea: SingleItemAdIdea)
