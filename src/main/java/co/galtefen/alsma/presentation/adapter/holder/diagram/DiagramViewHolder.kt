/*
 * Binds a diagram card by first preparing each DiagramTableLayoutElement child of the item's
 * GridAdIdea, then handing the idea to a wrapped GridItemAdViewHolder that draws it. For each
 * element, bind resets its data items and picks a time-frame filter and SynergyDateInterval from
 * its FilterSourceStyle. It also gives the element a 30-day date range if it has none. Then it
 * copies results fed into the view model onto matching elements. State lives on the element
 * objects, so choices such as selectedFilterParameterId persist across rebinds.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.classification.ClassificationValue
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.FilterSourceStyle
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement
import java.util.Calendar

class DiagramViewHolder private constructor(
    itemView: View,
    private val gridItemViewHolder: GridItemAdViewHolder
) : BaseViewHolder<DiagramsViewModel>(itemView, gridItemViewHolder.screenCommunication) {

    /**
     * Listeners are ignored here and are not passed on to the inner holder.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}
    override fun setClickListener(clickListener: IClickableClickListener?) {}

    override fun bind(item: DiagramsViewModel) {
        val diagramTableLayoutElements = item.gridAdIdea.getChildren().filterIsInstance<DiagramTableLayoutElement>()
        // Data items are cleared first so that a rebind does not stack duplicates added by the
        // loop further down.
        diagramTableLayoutElements.forEach { diagramTableLayoutElement ->
            diagramTableLayoutElement.clearDataItems()
            // Fallback date range filter whose default value is the last 30 days
            val dateRange = item.dateRange ?: object : FilterItem() {

                private val clsValue = ClassificationValue(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "dr_last_30_days",
                    "default_value",
                    "default_value",
                    null,
                    null,
                    null
                )

                override fun clone(): Any {
                    return super.clone()
                }

                // Ignores the key, so any lookup on the fallback yields the dr_last_30_days value.
                override fun getClassificationValue(key: String?): ClassificationValue {
                    return clsValue
                }
            }
            // Only the first FilterSourceStyle counts; without one the element gets no time-frame
            // filter and a WEEK interval.
            val styleSynergy = diagramTableLayoutElement.styles.firstOrNull { styleI ->
                styleI is FilterSourceStyle
            } as? FilterSourceStyle

            if (styleSynergy == null) {
                diagramTableLayoutElement.timeFrameFilter = null
                diagramTableLayoutElement.synergyDateInterval = SynergyDateInterval.WEEK
            } else {
                // The style's value must be non-null; it is used as the system name to look up
                // among the view model's filters.
                val filterItem = item.getFilterWithSystemName(styleSynergy.value!!)
                if (filterItem != null) {
                    diagramTableLayoutElement.timeFrameFilter = filterItem
                    diagramTableLayoutElement.synergyDateInterval = SynergyDateInterval.WEEK

                    // A null selection means the default_value classification decides both the
                    // interval and the selected parameter.
                    if (diagramTableLayoutElement.selectedFilterParameterId == null) {
                        val classificationValue = filterItem.getClassificationValue("default_value")

                        if (classificationValue != null) {
                            val symbolName = classificationValue.valueSymbolicName ?: ""
                            // A missing symbolic name is passed as an empty string, and a null
                            // result from fromString becomes WEEK.
                            val synergyDateInterval: SynergyDateInterval =
                                SynergyDateIntervalUtils.fromString(symbolName) ?: SynergyDateInterval.WEEK

                            diagramTableLayoutElement.synergyDateInterval = synergyDateInterval
                        }

                        // Takes the first parameter whose valueId equals the default's. With no
                        // classification value, it matches a parameter whose valueId is null. If
                        // nothing matches, the selection stays null and this branch runs again on
                        // the next bind.
                        val filterParameter = filterItem.filterParameters.firstOrNull { filterParameter ->
                            filterParameter.valueId == classificationValue?.valueId
                        }

                        diagramTableLayoutElement.selectedFilterParameterId = filterParameter?.valueId

                    } else {
                        // An existing selection is kept and the interval is re-derived from that
                        // parameter's name; if the parameter is no longer offered, the WEEK set
                        // above stays.
                        val filterParameter = filterItem.filterParameters.firstOrNull { filterParameter ->
                            filterParameter.valueId == diagramTableLayoutElement.selectedFilterParameterId
                        }

                        if (filterParameter != null) {
                            val synergyDateInterval: SynergyDateInterval =
                                SynergyDateIntervalUtils.fromString(filterParameter.name) ?: SynergyDateInterval.WEEK
                            diagramTableLayoutElement.synergyDateInterval = synergyDateInterval
                        }
                    }
                } else {
                    diagramTableLayoutElement.timeFrameFilter = null
                    diagramTableLayoutElement.synergyDateInterval = SynergyDateInterval.WEEK
                }
            }

            // Only elements without a dateRange get one, so a range set earlier survives rebinds.
            if (diagramTableLayoutElement.dateRange == null) {
                @Suppress("SpellCheckingInspection")
                if (dateRange.getClassificationValue("default_value")?.valueSymbolicName == "dr_last_30_days") {
                    val current = Calendar.getInstance()
                    val then = DateTimeUtils.clearTime(current.getTimeInMillis())
                    current.add(Calendar.DAY_OF_YEAR, -30)
                    val now = DateTimeUtils.clearTime(current.getTimeInMillis())
                    // The earlier time goes first: bound on day 100 of a year, the interval runs
                    // from day 70 to day 100, with both ends passed through
                    // DateTimeUtils.clearTime.
                    diagramTableLayoutElement.dateRange = DateTimeUtils.DateInterval(now, then)
                } else {
                    val current = Calendar.getInstance()
                    val then = DateTimeUtils.clearTime(current.getTimeInMillis())
                    current.add(Calendar.DAY_OF_YEAR, -30)
                    val now = DateTimeUtils.clearTime(current.getTimeInMillis())
                    diagramTableLayoutElement.dateRange = DateTimeUtils.DateInterval(now, then)
                }
            }
        }

        // Each fed result goes to every element whose diagram filter list has a FilterItem with an
        // id equal to its filterId. One result can land on several elements, and elements with no
        // list are skipped.
        item.getFiltersFromResponse().forEach { filter ->
            item.gridAdIdea.getChildren().filterIsInstance<DiagramTableLayoutElement>().filter { diagramTableLayoutElement ->
                diagramTableLayoutElement.getFilterItemsForDiagram() != null
            }.forEach { diagramTableLayoutElement ->
                if (diagramTableLayoutElement.getFilterItemsForDiagram()!!.any { filterItem ->
                        filterItem.id == filter.filterId
                    }) {
                    diagramTableLayoutElement.addDataItem(filter)
                }
            }
        }

        // Runs last so the inner holder draws elements that were already updated above.
        gridItemViewHolder.bind(item.gridAdIdea)
    }

    companion object {
        /**
         * Builds the inner GridItemAdViewHolder from the same arguments, then wraps its itemView
         * in a new FrameLayout that becomes this holder's root.
         */
        fun newInstance(
            viewGroup: ViewGroup,
            screenCommunication: ScreenCommunication?,
            sideMarginPercent: Float,
            svmViewportHeight: SynergyDimension?
        ): DiagramViewHolder {
            val viewHolder =
                GridItemAdViewHolder.newInstance(viewGroup, screenCommunication, sideMarginPercent, svmViewportHeight)
            val layout = FrameLayout(viewGroup.context)
            layout.addView(viewHolder.itemView)
            return DiagramViewHolder(layout, viewHolder)
        }
    }

}
