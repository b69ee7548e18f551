/*
 * Base class for the chart data-set factories. Each subclass builds chart data from a
 * DataSetOptions through provideDataSet. Subclasses can also call populateMapWithTimestamps first,
 * which puts a zero value at each date step between two dates in a timestamp-to-value map.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory

import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.diagram.SynergyDateInterval

import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet

import java.util.Calendar

abstract class DataSetFactory {

    /**
     * Does nothing unless both arguments are non-null. Any matching key already in the map is set
     * back to zero. Example: from Jan 1, to Jan 3 and DAY gives keys for Jan 1, 2 and 3.
     */
    protected fun populateMapWithTimestamps(
        map: MutableMap<Long, Float>,
        startEndDateInterval: DateTimeUtils.DateInterval?,
        synergyDateInterval: SynergyDateInterval?
    ) {
        if (startEndDateInterval != null && synergyDateInterval != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = startEndDateInterval.from

            // The start timestamp is always added, even when from is later than to.
            map[calendar.timeInMillis] = 0f

            // Calendar uses the default time zone, so DAY steps follow local calendar days rather
            // than fixed 24-hour spans.
            while (calendar.timeInMillis <= startEndDateInterval.to) {
                when (synergyDateInterval) {
                    SynergyDateInterval.DAY -> calendar.add(Calendar.DAY_OF_YEAR, 1)
                    SynergyDateInterval.MONTH -> calendar.add(Calendar.MONTH, 1)
                    SynergyDateInterval.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
                }

                // The last step can go past to. This check keeps that timestamp out of the map,
                // and the loop then ends.
                if (calendar.timeInMillis <= startEndDateInterval.to) {
                    map[calendar.timeInMillis] = 0f
                }
            }
        }
    }

    abstract fun <T : ChartData<IDataSet<Entry>>> provideDataSet(
        dataSetOptions: DataSetOptions
    ): T
}
