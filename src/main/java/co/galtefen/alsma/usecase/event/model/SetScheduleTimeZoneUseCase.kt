/*
 * Copies a time-zone name into the soft-refresh parameters of a filter, on the main thread. The
 * action names the filter by id, and that id is looked up among the screen's FilterDelegate items.
 * The zone comes from the 'param_selected' parameter of the owner's filter item, which is reached
 * only through a GET_FILTER_VALUE function under the action's VALUE child. The name is then
 * resolved against the app's time-zone list and written under 'param_time_zone_shift_ms_key'.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.usecase.UseCaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetScheduleTimeZoneUseCase(
    private val actionEventModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication,
    private val ownerEM: IOwnerEventModel?
) : UseCaseCoroutine<Any?>() {

    override suspend fun executeOnBackground(): Resource<Any?> = withContext(Dispatchers.Main) {


        // A screen that is not a BasePresenter, or a filter id with no matching item, counts as
        // success(true); a missing filter id or a missing zone gives success(false).
        if (screenCommunication !is BasePresenter)
            return@withContext Resource.success(true)

        val filterId =
            actionEventModel.getValueForClassType(EventModelType.Type.FILTER)
                ?: return@withContext Resource.success(false)

        val filterDelegate = screenCommunication
            .getSingleDelegate(FilterDelegate::class.java).get()

        val filterItem = filterDelegate.filterItems.find { it.getId() == filterId }
            ?: return@withContext Resource.success(true)

        val timeZoneFromES =
            actionEventModel.getClassificationByType(EventModelType.Type.VALUE)

        val pairIdWithName: FilterParameter? =
            if (timeZoneFromES == null || timeZoneFromES.valueAsString != null) {
                null

            } else {

                val valueEM =
                    timeZoneFromES.childClassifications?.first()

                if (valueEM != null && valueEM.isFunction && valueEM.valueAsString != null) {
                    var valueEMType = valueEM.valueRaw?.let { EventModelType.fromWildCardValue(it) }
                    val valueEMMTypeType = valueEMType?.type

                    // The owner must itself be one of the filter items; the last item equal to it
                    // supplies the selected parameter.
                    if (valueEMMTypeType == EventModelType.Type.GET_FILTER_VALUE && ownerEM != null) {
                        (filterDelegate.filterItems.lastOrNull { it is FilterItem && it == ownerEM } as FilterItem?)
                            ?.getSoftRefreshParameters()?.get("param_selected")
                    } else null
                } else null
            }

        if (pairIdWithName == null) return@withContext Resource.success(false)

        App.getApplication(screenCommunication.getContext())
            .appComponent
            .getTimeZonesProvider()
            .getTimeZones()
            .subscribe { list ->
                // Prefer the dictionary name, otherwise keep the selected parameter's name
                val timeZoneName =
                    list.find { it.id == pairIdWithName.valueId }?.name ?: pairIdWithName.name

                // The stored parameter carries only the name, with a null id.
                val param = FilterParameter(null, timeZoneName)

                (filterItem as FilterItem).setSoftRefreshParameter(
                    "param_time_zone_shift_ms_key",
                    param
                )
            }

        Resource.success(true)
    }

}
