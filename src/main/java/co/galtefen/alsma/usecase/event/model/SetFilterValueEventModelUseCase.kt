/*
 * Sends a filter value taken from an action event model to a FilterChangesListener as a single
 * FilterParameter whose second argument is null. execute reads the value from a DISPLAYED_ITEMS
 * entry under the model's VALUE event and picks the filter by id. setFilterParameterForItem
 * targets a given filter and resolves the value from the VALUE child's string or, failing that,
 * from its first function child.
 */
package co.galtefen.alsma.usecase.event.model

import androidx.lifecycle.lifecycleScope
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.synscript.function.GetValueFromFieldFunction
import co.galtefen.alsma.synscript.function.GetVarFunction
import co.galtefen.alsma.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SetFilterValueEventModelUseCase(
    private val actionEventModel: EventModelClassification,
    private val filterChangesListener: FilterChangesListener,
    private val filters: List<FilterItem>
) : UseCase<Boolean>() {

    override fun execute(): Boolean {
        // The FILTER classification's value is the id matched against filters below; without it
        // nothing is sent and false is returned.
        val filterItem = actionEventModel.getValueForClassType(EventModelType.Type.FILTER)?: return false
        // Searches events, whereas setFilterParameterForItem searches childClassifications.
        val value = actionEventModel.events.firstOrNull {it.eventModelType?.type == EventModelType.Type.VALUE}
        val songType = value?.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.DISPLAYED_ITEMS }
        // A missing VALUE event or DISPLAYED_ITEMS child sends nothing but still returns true.
        if (songType != null) {
            // An unknown filter id is the only other case that returns false.
            val currentFilterItem = filters.firstOrNull { it.id == filterItem } ?: return false
            val displayedItemss=songType.selectedValue
            filterChangesListener.onFilterParametersChanged(currentFilterItem, listOf(FilterParameter(displayedItemss, null)))
        }
        return true
    }

    fun setFilterParameterForItem(aScreenCommunication: ScreenCommunication, aFilterItem: FilterItem) {
        val value = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.VALUE }
        // A plain string on the VALUE child wins; the function lookup runs only when it is null.
        var filterParamValue:String? = value?.valueAsString
        if (filterParamValue == null) {
            value?.let {  valueModel ->
                valueModel.childClassifications?.takeIf { it.isNotEmpty() }?.let {
                    valueModel.childClassifications?.firstOrNull { it.isFunction }?.let { eventModel ->
                        eventModel.getClassificationsByType(EventModelType.Type.GET_VAR)?.let {
                            // If GET_VAR entries exist but the screen is not a BasePresenter, the
                            // value stays null and the field fallback is skipped, because this if
                            // yields Unit, not null.
                            if(aScreenCommunication is BasePresenter) {
                                // Resolve the variable on IO and block until it is available
                                runBlocking {
                                    val job = aScreenCommunication.fragment.lifecycleScope.launch(Dispatchers.IO) {
                                        filterParamValue = GetVarFunction(eventModel, aScreenCommunication).getDataAsString()
                                    }

                                    job.join()
                                }
                            }
                        } ?: run {
                            // Reached only when getClassificationsByType returns null for GET_VAR.
                            filterParamValue = GetValueFromFieldFunction.getDataAsString(null, eventModel, aScreenCommunication)
                        }
                    }
                }
            }
        }

        // Sent even when every lookup failed, with a null parameter value.
        filterChangesListener.onFilterParametersChanged(aFilterItem, listOf(FilterParameter(filterParamValue, null)))
    }
}
