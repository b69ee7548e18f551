/*
 * Builds line chart data with one line per selected filter item, sets it and a date axis formatter
 * on the chart view, and returns it. Each item starts from a copy of the shared timestamp map,
 * overwrites it with its own statistics, and is sorted by time into points. Lines sit in a
 * TreeMap, so they come out ordered by filterId. Points are placed at x 0, 1, 2 and so on, and the
 * axis formatter maps that index back to a date. With isTotal set, every point of every line is
 * summed into the description.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories

import android.graphics.Color
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetOptions
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions.asString
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import java.util.Date
import java.util.TreeMap

class LineChartDataSetFactory : DataSetFactory() {
    override fun <T : ChartData<IDataSet<Entry>>> provideDataSet(
        dataSetOptions: DataSetOptions
    ): T {
        val defaultValue = 0f
        // This map holds the interval timestamps shared by every item; each item fills its own copy.
        val dataList = HashMap<Long, Float>()
        populateMapWithTimestamps(
            map = dataList,
            startEndDateInterval = dataSetOptions.startEndDateInterval,
            synergyDateInterval = dataSetOptions.synergyDateInterval
            )
        val filterAndLineColor = TreeMap<String, Pair<Int, ArrayList<Pair<Long, Float>>>>()

        val filter =
            dataSetOptions.filterAutocompleteItem.filter { dataSetOptions.dataIds.contains(it.filterId) } // there we use datasets which use in diagram
        filter.forEach { chartData ->
            val values: ArrayList<Pair<Long, Float>> = ArrayList()
            // Copying keeps one item's values from leaking into the next item's line.
            val itemDataList = HashMap(dataList)
            val valueStats = chartData.valuesStat
            valueStats.toMutableMap().forEach {
                val value = it.value?.asString?.toFloatOrNull() ?: defaultValue
                // Statistic keys are read as timestamps, so a key that is not a whole number makes
                // toLong throw, while a value that doesn't parse becomes 0. For shared timestamps
                // 1000, 2000 and 3000 and stats {2000: "5"}, the item's line has three points,
                // with 5 at 2000.
                itemDataList[it.key.toLong()] = value
            }

            itemDataList.toSortedMap().forEach {
                values.add(Pair(it.key, it.value))
            }

            // A repeated filterId replaces the earlier item's line, and a filterId missing from
            // colorMap is drawn in black.
            filterAndLineColor[chartData.filterId] = Pair(dataSetOptions.colorMap[chartData.filterId] ?: Color.BLACK, values)
        }

        val data = LineData()

        filterAndLineColor.forEach { map ->
            // The x counter restarts for each line, so the lines overlay: two lines of 3 points both
            // get x 0..2.
            var entryX = 0f
            val entry: ArrayList<Entry> = ArrayList()
            map.value.second.forEach {
                entry.add(Entry(entryX, it.second))
                entryX++
            }
            val nameOfDataItem = dataSetOptions.filterItems.firstOrNull {
                map.key == it.id
            }?.name ?: "NOT FOUND"
            val lineDataSet = LineDataSet(entry, nameOfDataItem)
            lineDataSet.color = map.value.first
            data.addDataSet(lineDataSet)
        }

        dataSetOptions.chartView.xAxis.valueFormatter = object : ValueFormatter() {
            // Labels for all lines come from the line with the smallest filterId. They match the
            // other lines only while every line has the same timestamps, and an x at or past the
            // end of that list shows as ERROR.
            val dataValuesList: ArrayList<Pair<Long, Float>> = filterAndLineColor.firstEntry()?.value?.second ?: ArrayList()
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return if(value >= dataValuesList.size) {
                    "ERROR $value"
                } else {
                    DateTimeUtils.formatDate(
                        Date(dataValuesList[value.toInt()].first.toLong()),
                        dataSetOptions.dateFormat
                    )
                }
            }
        }

        (dataSetOptions.chartView as Chart<ChartData<*>>).data = data

        if (dataSetOptions.isTotal) {
            val description = dataSetOptions.chartView.description
            var sum = 0f
            for (i in 0 until data.dataSetCount) {
                val dataSet = data.getDataSetByIndex(i)
                for (j in 0 until dataSet.entryCount) {
                    sum += dataSet.getEntryForIndex(j).y
                }
            }

            description.text =
                SR.total.asString(dataSetOptions.chartView.context) + ": " + (dataSetOptions.textFormatter?.formatTextToStyle(sum.toString())
                    ?: sum.toString())
        }
        return data as T
    }
}
