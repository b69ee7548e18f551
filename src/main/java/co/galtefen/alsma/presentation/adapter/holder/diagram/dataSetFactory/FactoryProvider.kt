/*
 * Picks the concrete DataSetFactory for a chart type, so callers only work with the abstract
 * factory.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory

import co.galtefen.alsma.data.model.form.style.ChartTypeStyle
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories.FunnelChartDataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories.LineChartDataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories.PieChartDataSetFactory
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.factories.StackedBarChartDataSetFactory

class FactoryProvider {

    /**
     * Builds a new factory on each call. A null chartType or any unlisted type throws, with the
     * type named in the message.
     */
    fun getFactory(dataSetOptions: DataSetOptions): DataSetFactory {
        return when (dataSetOptions.chartType) {
            ChartTypeStyle.ChartType.STACKED_BAR_CHART -> StackedBarChartDataSetFactory()
            ChartTypeStyle.ChartType.FUNNEL_CHART -> FunnelChartDataSetFactory()
            ChartTypeStyle.ChartType.LINE_CHART -> LineChartDataSetFactory()
            ChartTypeStyle.ChartType.PIE_CHART -> PieChartDataSetFactory()
            else -> throw IllegalArgumentException("Unknown type ${dataSetOptions.chartType}")
        }
    }

}
