/*
 * Collects event-model classifications from the current screen and runs those matching a
 * prerequisite type through EventModelHandleUseCase. Candidates come from the view type's
 * classification hierarchy plus, for table view types, each table parameter's classifications. run
 * and runWithCoroutine gather them and hand them to runWithCls, which groups them, optionally
 * shows progress, executes the use case and cancels progress. hasTrigger does the same grouping
 * only to report whether anything would run. needShowProgress persists between calls.
 */
package co.galtefen.alsma.presentation.controllers.delegate.events

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase
import co.galtefen.alsma.usecase.event.model.IOwnerEventModel
import kotlinx.coroutines.launch

class EventModelDelegate(
        val screenCommunication: ScreenCommunication?
) : BaseDelegate() {

    /**
     * Keeps its last value, so a direct call to run uses whatever the previous runWithCoroutine
     * call set.
     */
    private var needShowProgress = true

    fun runWithCoroutine(
            aParentFragment: Fragment,
            aPrerequisiteType: EventModelType.Type,
            aNeedShowProgress: Boolean = true,
            viewByMediaItemIdProvider: ((String?, EventModelType.Type) -> View?)? = null
    ) {
        needShowProgress = aNeedShowProgress
        // The launch is tied to the fragment's lifecycle scope, so the work stops when that scope
        // is cancelled.
        aParentFragment.lifecycleScope.launch {
            run(aPrerequisiteType, viewByMediaItemIdProvider)
        }
    }

    suspend fun run(
            aPrerequisiteType: EventModelType.Type,
            viewByMediaItemIdProvider: ((String?, EventModelType.Type) -> View?)? = null
    ) {
        val emcList = getAllEventModels() ?: return
        runWithCls(aPrerequisiteType, emcList, null, viewByMediaItemIdProvider)
    }

    /**
     * Returns null without a screen, otherwise a possibly empty list; viewType is asserted
     * non-null and throws if it is absent.
     */
    private fun getAllEventModels(): MutableList<Classification>? {
        if (screenCommunication == null) return null
        val emcList = ArrayList<Classification>()
        emcList.addAll(screenCommunication.viewType!!.classificationHierarchy.filter { it.isEventModel })
        (screenCommunication.viewType as? ITableViewType)?.provideTableParams()?.forEach {
            emcList.addAll(it.classifications.filter { it.isEventModel })
        }
        return emcList
    }


    suspend fun runWithCls(
            aPrerequisiteType: EventModelType.Type,
            aEventModels: List<Classification>,
            aOwnerEM: IOwnerEventModel?,
            viewByMediaItemIdProvider: ((String?, EventModelType.Type) -> View?)? = null
    ) {
        screenCommunication ?: return

        val emhList = EventModelHandleUseCase.getEventModelsGrouped(
                aEventModels.filterIsInstance<EventModelClassification>(),
                aPrerequisiteType
        )
        // With no group matching the prerequisite, progress is never shown and the use case is
        // never built.
        if (emhList.isEmpty()) return
        if (needShowProgress) screenCommunication.showProgress()
        val emhuc = EventModelHandleUseCase(
                emhList,
                aEventModels.filterIsInstance<EventModelClassification>(),
                screenCommunication,
                aOwnerEM,
                null,
                null,
                viewByMediaItemIdProvider
        )
        emhuc.executeSuspend()
        screenCommunication.cancelProgress()
        if (emhList.isEmpty())
            screenCommunication.cancelProgress()
    }

    fun hasTrigger(aPrerequisiteType: EventModelType.Type): Boolean {
        val emcList = getAllEventModels() ?: return false
        val emhList = EventModelHandleUseCase.getEventModelsGrouped(
                emcList.filterIsInstance<EventModelClassification>(),
                aPrerequisiteType
        )
        return emhList.isNotEmpty()
    }
}
