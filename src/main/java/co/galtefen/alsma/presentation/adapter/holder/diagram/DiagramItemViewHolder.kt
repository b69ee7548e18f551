/*
 * Binds one diagram element into a list row by turning its styles into a color map and name list,
 * inflating a chart layout on first use, and passing everything to DataSetHelper. When the element
 * has a time frame filter, the row also gets a strip of time-scale buttons. The holder keeps the
 * last bound item, the filter container binding and the button bindings across binds, and clears
 * them only when adItemId changes. Tapping a button stores its value id on the bound item, updates
 * which buttons are selected and reports the change through screenCommunication.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible

import co.galtefen.R
import co.galtefen.alsma.data.model.classification.chart.ChartSettings
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.form.style.AllDataTotalStyle
import co.galtefen.alsma.data.model.form.style.ChartColorRangeStyle
import co.galtefen.alsma.data.model.form.style.ChartTypeStyle
import co.galtefen.alsma.data.model.form.style.ChartTypeStyle.ChartType as Type
import co.galtefen.alsma.data.model.form.style.DataValueColor
import co.galtefen.alsma.data.model.form.style.DataValueOrderStyle
import co.galtefen.alsma.data.model.form.style.DiagramDataSourceStyle
import co.galtefen.alsma.data.model.form.style.HideTitle
import co.galtefen.alsma.data.model.form.style.TextFormatter
import co.galtefen.alsma.data.model.form.style.TextMarkStyle
import co.galtefen.alsma.data.model.form.style.TimeFormatStyle
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.diagram.dataSetFactory.DataSetHelper
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemDiagramItemLayoutBinding
import co.galtefen.databinding.ItemTimeScaleFilterItemLayoutBinding
import co.galtefen.databinding.ItemTimeScaleFilterLayoutBinding

import com.github.mikephil.charting.charts.Chart

import java.util.Collections
import java.util.TreeMap

class DiagramItemViewHolder private constructor(
    private val binding: ItemDiagramItemLayoutBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<DiagramTableLayoutElement>(binding.root, screenCommunication) {

    /**
     * Reused across rebinds of the same item and set back to null when a different item is bound,
     * so the container is inflated again.
     */
    private var filtersContainerBinding: ItemTimeScaleFilterLayoutBinding? = null
    private var currentItem: DiagramTableLayoutElement? = null
    private val dataSetFactory = DataSetHelper()
    /**
     * Built once per item and kept, so the selection state and listeners survive rebinds of the
     * same element.
     */
    private val timeScaleItems: ArrayList<ItemTimeScaleFilterItemLayoutBinding> = arrayListOf()

    override fun bind(item: DiagramTableLayoutElement) {

        val stubLayout = binding.plotViewStub
        // A rebind of the same adItemId keeps the existing filter views, and only the chart data
        // and the selection are refreshed.
        val isDifferentItem = item.adItemId != currentItem?.adItemId

        // Null when no classification is a ChartSettings, and DataSetHelper receives that null
        // unchanged.
        val chartSettingsClassification = item.classifications?.firstNotNullOfOrNull {
            it as? ChartSettings
        }

        if (isDifferentItem) {
            binding.topFilterContainer.removeAllViews()
            timeScaleItems.clear()
            filtersContainerBinding = null
        }

        currentItem = item
        binding.setNoTitle(item.styles.firstOrNull { it is HideTitle } != null)
        val names: MutableList<String> = ArrayList()
        // With no DataValueOrderStyle the comparator is null and the TreeMap below falls back to
        // natural String order.
        val defaultComparator = provideComparable(
            item.styles.firstOrNull { it is DataValueOrderStyle }
                ?.let { it as DataValueOrderStyle }?.getOrderedList()
        )
        val colors: MutableMap<String, Int> =
            if (defaultComparator == null) TreeMap() else TreeMap(defaultComparator)
        // Style precedence is DataValueColor, then ChartColorRangeStyle, then
        // DiagramDataSourceStyle, and only the first present style is used.
        if (item.styles.any { it is DataValueColor }) {
            val valueColor = item.styles.first { it is DataValueColor }.let { it as DataValueColor }
            colors.putAll(valueColor.getValueColorMap())
            // The TreeMap's comparator sets the order of these names, so order ["b","a"] with keys
            // a, b, c gives names b, a, c.
            names.addAll(colors.keys)
        } else if (item.styles.any { it is ChartColorRangeStyle }) {
            val colorStyle = item.styles.first { it is ChartColorRangeStyle }
            val colorRange = colorStyle.let { it as ChartColorRangeStyle }.colors
            var i = 0
            // Keys other than "total" take range colors in turn and wrap around. With 3 colors and
            // 5 names, the fourth and fifth names get colors 0 and 1 again.
            item.getDataItems()?.firstOrNull()?.valuesStat?.keys?.filter {
                it != "total"
            }?.let { l ->
                for (name in l) {
                    colors[name] = colorRange[i]
                    i++
                    if (i >= colorRange.size) i = 0
                }
            }

            item.getFilterItemsForDiagram()?.let { list ->
                names.addAll(list.map {
                    it.id
                })
                names.addAll(list.map { it.mainClsId })
            }
        } else {
            // This branch needs a DiagramDataSourceStyle, because first throws when there is none.
            val dataSorceStyle =
                item.styles.first { it is DiagramDataSourceStyle }.let { it as DiagramDataSourceStyle }
            dataSorceStyle.getSources().forEach { p ->
                colors[p.id] = p.color
                // The color is stored under the source id and also under the id of the filter
                // whose systemName matches it, so a lookup by either key finds it.
                item.getFilterItemsForDiagram()?.firstOrNull {
                    it.systemName == p.id
                }?.let {
                    colors[it.id] = p.color
                }
            }

            item.getFilterItemsForDiagram()?.let { list ->
                names.addAll(list.map {
                    it.id
                })

                names.addAll(list.map { it.mainClsId })
            }
        }

        // Every item must carry a ChartTypeStyle, because first throws otherwise.
        val chartType = item.styles.first { it is ChartTypeStyle }
            .let { it as ChartTypeStyle }
            .value

        // The layout is chosen only when the stub is first inflated, so later binds reuse that
        // chart view whatever chartType they carry.
        if (!stubLayout.isInflated) {
            when (chartType) {
                Type.PIE_CHART -> stubLayout.viewStub!!.layoutResource = R.layout.stub_pie_chart
                Type.LINE_CHART -> stubLayout.viewStub!!.layoutResource = R.layout.stub_line_chart
                Type.STACKED_BAR_CHART -> stubLayout.viewStub!!.layoutResource =
                    R.layout.stub_stacked_bar_chart

                Type.FUNNEL_CHART -> stubLayout.viewStub!!.layoutResource =
                    R.layout.stub_funnel_chart

                else -> Unit
            }
            stubLayout.viewStub!!.inflate()
        }

        // Data items must be non-null here, because the !! throws otherwise.
        val dataItems = item.getDataItems()!!
        val filterItem = item.getFilterItemsForDiagram() ?: emptyList()
        val rootName = item.name ?: ""
        // Every stub layout's root must be an MPAndroidChart Chart, because this cast fails
        // otherwise.
        val stub = stubLayout.root as Chart<*>
        val dateRange = item.dateRange
        val dateInterval: SynergyDateInterval? = item.synergyDateInterval

        // The item's own TimeFormatStyle wins, then the one on the time frame filter, and it is
        // null when neither exists.
        @TimeFormatStyle.TYPE
        val timeFormatStyle = item.styles.firstOrNull { it is TimeFormatStyle }
            ?.let { it as TimeFormatStyle }?.value
            ?: item.timeFrameFilter?.styles?.firstOrNull { it is TimeFormatStyle }
                ?.let { it as TimeFormatStyle }?.value

        val forceFirstIndexName = item.styles.any { it is AllDataTotalStyle }
        // The found TextMarkStyle is cast to TextFormatter, so that style type must implement it.
        val textMarkStyle = item.styles.firstOrNull { it is TextMarkStyle }?.let { it as TextFormatter }
        dataSetFactory.createDataSet(
            chartType,
            dataItems,
            filterItem,
            colors,
            names,
            rootName,
            stub,
            dateRange,
            dateInterval,
            timeFormatStyle,
            forceFirstIndexName,
            textMarkStyle,
            chartSettingsClassification,
        )

        item.timeFrameFilter?.let { filterItem ->


            filtersContainerBinding = filtersContainerBinding
                ?: ItemTimeScaleFilterLayoutBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.topFilterContainer,
                    false
                )

            // Buttons are created only when the list is empty, which happens on the first bind or
            // after a change of item. Each button's listener keeps the filterItem and scaleItem
            // from that bind.
            if (timeScaleItems.isEmpty()) {
                timeScaleItems.addAll(filterItem.filterParameters.filterIsInstance<FilterParameter>()
                    .map {
                        val scaleItem =
                            createTimeScaleFilterItem(filtersContainerBinding!!.root as ViewGroup)
                        scaleItem.setSelected(false)
                        scaleItem.setFilterParam(it)
                        scaleItem.setFilterSelectedListener { filterParameter ->

                            currentItem?.selectedFilterParameterId = filterParameter.valueId
                            deselectAllExcept(filterParameter.valueId)
                            scaleItem.setSelected(true)

                            screenCommunication?.filterChangesListener?.onFilterParametersChanged(
                                filterItem, Collections.singletonList(
                                    filterParameter
                                )
                            )
                        }
                        scaleItem
                    })
            }
            // A stored selection wins. Otherwise the filter's "default_value" classification must
            // exist, and its id is written back so later binds keep that choice.
            timeScaleItems.forEach { timeScaleItem ->
                if (item.selectedFilterParameterId != null) {
                    val filterValueId = item.selectedFilterParameterId
                    timeScaleItem.setSelected(
                        timeScaleItem.getFilterParam()?.valueId == filterValueId
                    )
                } else {
                    val defaultValue =
                        filterItem.getClassificationValue("default_value")!!
                    item.selectedFilterParameterId = defaultValue.valueId
                    timeScaleItem.setSelected(
                        timeScaleItem.getFilterParam()?.valueId == defaultValue.valueId
                    )
                }
            }
            // Clearing topFilterContainer on an item change detached the container, so the buttons
            // are put back into it and it is added again. Rebinds of the same item leave the views
            // as they are.
            if (isDifferentItem) {
                filtersContainerBinding?.root?.let {
                    it as? ViewGroup
                }
                    ?.let { viewGroup ->
                        viewGroup.removeAllViews()
                        timeScaleItems.forEach {
                            // Each button wraps its content and has an 8dp end margin, turned into
                            // pixels for the device.
                            viewGroup.addView(
                                it.root,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).also { layoutParams ->
                                    layoutParams.marginEnd = DeviceUtils.convertDpToPixel(
                                        8f, viewGroup.context
                                    )
                                })
                        }
                    }
                binding.topFilterContainer.addView(filtersContainerBinding!!.root)
            }
        }
        // The strip is shown only when the element has a time frame filter, which also hides views
        // left from an earlier bind.
        if (item.timeFrameFilter == null) binding.topFilterContainer.isVisible = false else binding.topFilterContainer.isVisible = true
    }

    /**
     * Every button must have a filter parameter set, because the !! throws otherwise. The button
     * whose valueId matches becomes selected and all others are cleared.
     */
    private fun deselectAllExcept(filterValueId: String) {
        timeScaleItems.forEach {
            it.setSelected(it.getFilterParam()!!.valueId == filterValueId)
        }
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {

    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {

    }

    /**
     * The parent is passed only for layout params. The binding is not attached here, and the
     * caller adds it with its own margins.
     */
    private fun createTimeScaleFilterItem(root: ViewGroup): ItemTimeScaleFilterItemLayoutBinding {
        return ItemTimeScaleFilterItemLayoutBinding.inflate(
            LayoutInflater.from(root.context), root, false
        )
    }

    // Names listed in the order come first, in that order; the rest go after them.
    private fun provideComparable(order: List<String>?): Comparator<String>? {
        if (order == null) return null

        // Each call runs indexOf twice, so its cost grows with the length of the order list.
        fun compare(name1: String, name2: String): Int {
            val index1 = order.indexOf(name1)
            val index2 = order.indexOf(name2)

            // With order ["x","y"], the pairs compare as x before y, y before z, and a before z.
            return when {
                // Two unlisted names are ordered naturally among themselves.
                index1 == -1 && index2 == -1 -> name1.compareTo(name2)
                index1 == -1 && index2 != -1 -> 1
                index1 != -1 && index2 == -1 -> -1
                else -> index1.compareTo(index2)
            }
        }

        return Comparator { name1, name2 -> compare(name1 = name1, name2 = name2) }
    }

    companion object {
        /**
         * Holders are built only through this factory, since the constructor is private. The row
         * is inflated with the given parent for layout params and is not attached to it.
         */
        fun newInstance(
            viewGroup: ViewGroup, screenCommunication: ScreenCommunication?
        ): DiagramItemViewHolder {
            val binding = ItemDiagramItemLayoutBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return DiagramItemViewHolder(
                binding, screenCommunication
            )
        }
    }
}
