package co.galtefen.alsma.presentation.view.chart.funnel

import com.github.mikephil.charting.data.Entry

/**
 * One stage of the funnel: its value, held as y, and its label.
 */
class FunnelEntry(value: Float, val label: String?) : Entry(0f, value) {

	override fun copy(): FunnelEntry {
		return FunnelEntry(y, label)
	}
}
