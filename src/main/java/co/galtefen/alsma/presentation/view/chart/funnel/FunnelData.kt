/*
 * Wraps exactly one FunnelDataSet at index 0: setDataSet replaces it and notifies listeners, any
 * other index gives null, and getYValueSum adds the set's y values, giving 0 when the set is
 * missing.
 */
package co.galtefen.alsma.presentation.view.chart.funnel

import com.github.mikephil.charting.data.ChartData

class FunnelData : ChartData<FunnelDataSet> {

	constructor(funnelDataSet: FunnelDataSet) : super(funnelDataSet)

	constructor() : super()

	fun getDataSet(): FunnelDataSet? {
		return mDataSets[0]
	}

	fun setDataSet(funnelDataSet: FunnelDataSet) {
		mDataSets.clear()
		mDataSets.add(funnelDataSet)
		notifyDataChanged()
	}

	override fun getDataSetByIndex(index: Int): FunnelDataSet? {
		return if (index == 0) getDataSet() else null
	}

	fun getYValueSum(): Float {

		var sum = 0f
		val count = getDataSet()?.entryCount ?: 0

		for (i in 0 until count) {

			val y = getDataSet()?.getEntryForIndex(i)?.y
			sum += y ?: 0f
		}

		return sum
	}
}
