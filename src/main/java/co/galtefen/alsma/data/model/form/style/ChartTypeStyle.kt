/*
 * Deserializes a chart type from its snake_case name into one of four enum constants through
 * Gson's SerializedName mapping.
 */
package co.galtefen.alsma.data.model.form.style

import com.google.gson.annotations.SerializedName

class ChartTypeStyle(@SerializedValue val value: ChartType?) : IStyle {
    enum class ChartType {
        @SerializedName("pie_chart")
        PIE_CHART,
        @SerializedName("line_chart")
        LINE_CHART,
        @SerializedName("stacked_bar_chart")
        STACKED_BAR_CHART,
        @SerializedName("funnel_chart")
        FUNNEL_CHART
    }
}
