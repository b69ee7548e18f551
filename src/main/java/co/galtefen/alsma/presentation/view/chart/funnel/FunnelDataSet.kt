/*
 * Holds the funnel's entries and caches the sum of their y values, which the renderer divides by
 * to size each slice. Each override here that adds, removes or replaces entries clears the cache
 * first or right after, so the next valuesSum read recomputes it.
 */
package co.galtefen.alsma.presentation.view.chart.funnel

import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class FunnelDataSet(
		values: MutableList<FunnelEntry>?,
		label: String?) : DataSet<FunnelEntry>(values, label), IDataSet<FunnelEntry> {


	/**
	 * Each entry is copied into a new list, then copy(copied) carries this set's base settings
	 * over to the new set.
	 */
	override fun copy(): DataSet<FunnelEntry> {

		val yVals = ArrayList<FunnelEntry>()

		for (i in mValues.indices) {
			yVals.add(mValues[i].copy())
		}

		val copied: DataSet<FunnelEntry> = FunnelDataSet(yVals, label)
		copy(copied)

		return copied
	}

	override fun getEntryIndex(e: FunnelEntry?): Int {
		return mValues.indexOf(e)
	}

	override fun addEntry(e: FunnelEntry?): Boolean {
		_valuesSum = null
		return super.addEntry(e)
	}

	override fun addEntryOrdered(e: FunnelEntry?) {
		super.addEntryOrdered(e)
		_valuesSum = null
	}

	override fun removeEntry(e: FunnelEntry?): Boolean {
		_valuesSum = null
		return super.removeEntry(e)
	}

	override fun removeEntry(index: Int): Boolean {
		_valuesSum = null
		return super.removeEntry(index)
	}

	override fun removeFirst(): Boolean {
		_valuesSum = null
		return super.removeFirst()
	}

	override fun removeEntryByXValue(xValue: Float): Boolean {
		_valuesSum = null
		return super.removeEntryByXValue(xValue)
	}

	override fun removeLast(): Boolean {
		_valuesSum = null
		return super.removeLast()
	}

	override fun clear() {
		_valuesSum = null
		super.clear()
	}

	override fun setValues(values: MutableList<FunnelEntry>?) {
		_valuesSum = null
		super.setValues(values)
	}

	/**
	 * Only the y range is tracked, and a null entry is ignored.
	 */
	override fun calcMinMax(e: FunnelEntry?) {
		if (e == null) {
			return
		}
		calcMinMaxY(e)
	}

	private var _valuesSum: Float? = null

	/**
	 * Computed lazily: entries 30 and 70 give 100 on first read and reuse it until the cache is
	 * cleared. An empty set sums to 0.
	 */
	val valuesSum: Float
		get() {

			if (_valuesSum == null) {

				var sum = 0f

				for (i in 0 until entryCount) {
					sum += getEntryForIndex(i).y
				}

				_valuesSum = sum
			}

			return _valuesSum!!
		}

}
