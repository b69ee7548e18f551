/*
 * Lists the three axis steps from finest to coarsest.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram

/**
 * Step of a diagram's time axis: one point per day, week or month.
 */
enum class SynergyDateInterval {
    DAY,
    WEEK,
    MONTH
}
