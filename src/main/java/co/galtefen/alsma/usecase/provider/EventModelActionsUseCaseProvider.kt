/*
 * Turns one event-model action into the use case that carries it out, picked by the action's event
 * type. provideUseCase works out the type from the action's raw value, then builds the matching
 * use case from the caller's presenter, owner, media item, clickable and optional view lookups.
 * Some branches first gather extra data, such as server-response handlers or a video-call account
 * id. The two private helpers are fallback view lookups that search the router's view stack entry
 * by entry. The caller gets an unexecuted use case, or null when no branch applies.
 */
package co.galtefen.alsma.usecase.provider

import android.view.View
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.classify.ClassifyBuilder
import co.galtefen.alsma.data.model.classification.classify.ClassifyHandler
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BottomMenuPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.usecase.UseCase
import co.galtefen.alsma.usecase.event.model.ActivateCompetitiveItemUseCase
import co.galtefen.alsma.usecase.event.model.ApiCallEventModelUseCase
import co.galtefen.alsma.usecase.event.model.ApplyStyleUseCase
import co.galtefen.alsma.usecase.event.model.ChoosePhotoUseCase
import co.galtefen.alsma.usecase.event.model.ClearSelectionUseCase
import co.galtefen.alsma.usecase.event.model.CloseAppUseCase
import co.galtefen.alsma.usecase.event.model.CloseViewUseCase
import co.galtefen.alsma.usecase.event.model.FollowLinkEventModelUseCase
import co.galtefen.alsma.usecase.event.model.HideItemUseCase
import co.galtefen.alsma.usecase.event.model.IOwnerEventModel
import co.galtefen.alsma.usecase.event.model.IfThenElseUseCase
import co.galtefen.alsma.usecase.event.model.InitVideoCallUseCase
import co.galtefen.alsma.usecase.event.model.InvokeApUseCase
import co.galtefen.alsma.usecase.event.model.OpenViewEventModelUseCase
import co.galtefen.alsma.usecase.event.model.RefreshViewUseCase
import co.galtefen.alsma.usecase.event.model.ReplaceViewStackActionUseCase
import co.galtefen.alsma.usecase.event.model.RequestDevicePermissionActionUseCase
import co.galtefen.alsma.usecase.event.model.RolloutEventModelUseCase
import co.galtefen.alsma.usecase.event.model.SelectAllUseCase
import co.galtefen.alsma.usecase.event.model.SetFilterValueEventModelUseCase
import co.galtefen.alsma.usecase.event.model.SetLayoutUseCase
import co.galtefen.alsma.usecase.event.model.SetPrimaryContextItemUseCase
import co.galtefen.alsma.usecase.event.model.SetScheduleTimeZoneUseCase
import co.galtefen.alsma.usecase.event.model.SetUIModeUseCase
import co.galtefen.alsma.usecase.event.model.SetValueToViewFieldUseCase
import co.galtefen.alsma.usecase.event.model.SetValueToViewMediaItemUseCase
import co.galtefen.alsma.usecase.event.model.SetVarUseCase
import co.galtefen.alsma.usecase.event.model.ShowItemUseCase
import co.galtefen.alsma.usecase.event.model.SoftRefreshUseCase
import co.galtefen.alsma.usecase.event.model.SubmitCurrentFormUseCase
import co.galtefen.alsma.usecase.event.model.TakePhotoUseCase
import timber.log.Timber

/**
 * Stateless object, so every call depends only on its arguments and on what the presenter and SDK
 * return at that moment.
 */
object EventModelActionsUseCaseProvider {
    /**
     * Returns null when the type has no branch, when the type is OTHER, or when INIT_VIDEO_CALL
     * finds no entity id, so callers must handle a null result. The two view-provider lambdas are
     * optional. HIDE_ITEM, SHOW_ITEM, APPLY_STYLE and ACTIVATE_COMPETITIVE_ITEM fall back to the
     * view-stack helpers below when they are null.
     */
    fun provideUseCase(eventModelAction: EventModelClassification,
                       aParentActionList: List<EventModelClassification>,
                       allEventModels: List<EventModelClassification>?,
                       presenter: ScreenCommunication,
                       aOwnerEM: IOwnerEventModel?,
                       mediaItem: IAdIdea?,
                       clickable: IClickable? = null,
                       viewByMediaItemIdProvider: ((id: String, emType: EventModelType.Type) -> View?)? = null,
                       viewsByClassificationProvider: ((clName: String, value: String) -> HashMap<String, View>?)? = null
    ): UseCase<*>? {

        var useCase: UseCase<*>? = null
        // When the action has no raw value, or no type comes from it, the type becomes OTHER with
        // the string value. OTHER has no branch, so it reaches the logging else and the method
        // returns null.
        val eventType =  eventModelAction.valueRaw?.let { EventModelType.fromWildCardValue(it) }
                ?: EventModelType( EventModelType.Type.OTHER, eventModelAction.valueAsString)

        when(eventType.type) {
            EventModelType.Type.OPEN_VIEW -> useCase = OpenViewEventModelUseCase(eventModelAction, presenter, clickable?.itemId)
            EventModelType.Type.FOLLOW_LINK -> useCase = FollowLinkEventModelUseCase( clickable, presenter)
            // Both `!!` calls make a filter-changes listener and a view type on the presenter a
            // precondition. Without them this branch throws NullPointerException instead of
            // returning null.
            EventModelType.Type.SET_FILTER_VALUE -> useCase = SetFilterValueEventModelUseCase(eventModelAction, presenter.getFilterChangesListener()!!, presenter.viewType!!.getFilters())
            EventModelType.Type.CLOSE_APP -> useCase = CloseAppUseCase(presenter)
            EventModelType.Type.CLOSE_VIEW -> useCase = CloseViewUseCase(eventModelAction, presenter)
            EventModelType.Type.REFRESH_VIEW -> useCase = RefreshViewUseCase(eventModelAction, presenter)
            EventModelType.Type.API_CALL -> {

                // Flattens one level of multi-event classifications into their events, then keeps
                // only events with an ON_SERVER_RESPONSE prerequisite. For example, [A(multi: B,
                // C), D] becomes [B, C, D], and if only C and D react to server responses the list
                // is [C, D]. A null allEventModels gives a null list.
                val eventModelsList: List<EventModelClassification>? = allEventModels?.fold(mutableListOf<EventModelClassification>()) { acc, classification ->
                    acc.addAll(if(classification.isMultipleEvents)
                        classification.events else listOf(classification)); acc
                }?.filter{it.getPrerequisiteByType(EventModelType.Type.ON_SERVER_RESPONSE) != null}

                useCase = ApiCallEventModelUseCase(eventModelAction, eventModelsList, presenter, aOwnerEM, clickable, mediaItem)
            }
            EventModelType.Type.ROLLOUT_OBJECT -> {
                // The rollout handler needs the last start-seance response and a context. Both are
                // `!!`-asserted below, so this branch throws if either is missing.
                val response = SynergySDK.getInstance().api.lastStartSeanceResponse
                val context = presenter.getContext()!!
                // Only a BottomMenuPresenter exposes a current view type; any other presenter
                // passes null as the active view type.
                val activeViewType = when(presenter) {
                    is BottomMenuPresenter -> presenter.getCurrentViewType()
                    else -> null
                }

                // The ClassifyHandler is wrapped in a ClassifyBuilder that the rollout use case
                // receives. This branch does not run the classification itself.
                useCase = ClassifyBuilder(
                    ClassifyHandler(
                        context,
                        response!!,
                        mediaItem,
                        activeViewType,
                        allEventModels))
                        .let { classifyBuilder -> RolloutEventModelUseCase(eventModelAction, classifyBuilder) }

            }
            EventModelType.Type.INVOKE_AP -> {
                // The access-point interactor comes from the application's component, looked up
                // through the presenter's context.
                val accessPointInteractor = App.getApplication(presenter.getContext()).appComponent.accessPointInteractor
                useCase = InvokeApUseCase(eventModelAction, accessPointInteractor, presenter.parameters?.itemIdToPassIfNeed, presenter)
            }

            // The target is reached by walking three child levels, PERSON_TO_CALL, then
            // SPECIAL_VALUE_IDENTIFICATION, then ITEM, taking the first match at each level. A
            // miss at any level leaves the value null.
            EventModelType.Type.INIT_VIDEO_CALL -> {
               // The person to call is identified by an item value nested in the action's children
               val accountIdMediaItem = eventModelAction
                        .childClassifications
                        ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.PERSON_TO_CALL}
                        ?.childClassifications
                        ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.SPECIAL_VALUE_IDENTIFICATION}
                        ?.childClassifications
                        ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.ITEM }
                        ?.valueAsString

                // Picks the first forwarded field whose classification hierarchy has an entry
                // named "classificable" whose string value equals the item value found above.
                val accountIdFormEntity = presenter.parameters?.forwardFields
                        ?.firstOrNull { it.model.classificationsHierarchy?.any { it.classificationSymbolicName == "classificable" && accountIdMediaItem == it.valueAsString } == true }

                // Only an EntityFormDataModel carries the id used here. If no field matched, or
                // its data is another type, the safe cast gives null and the method returns null
                // for this action.
                useCase = accountIdFormEntity?.data.let { it as? EntityFormDataModel }
                        ?.id
                        ?.let { InitVideoCallUseCase(it, presenter) }
            }
            // The condition use case gets both view providers and the clicked item id, so it can
            // evaluate and run nested actions with the same context.
            EventModelType.Type.IF -> {
                useCase = IfThenElseUseCase(
                        presenter,
                        aOwnerEM,
                        eventModelAction,
                        viewByMediaItemIdProvider,
                        viewsByClassificationProvider,
                        clickable?.itemId)
            }
            EventModelType.Type.REPLACE_VIEW_STACK -> useCase = ReplaceViewStackActionUseCase(presenter, eventModelAction)

            EventModelType.Type.REQUEST_DEVICE_PERMISSIONS -> useCase = RequestDevicePermissionActionUseCase(eventModelAction, presenter)
            EventModelType.Type.TAKE_PHOTO -> useCase = TakePhotoUseCase(eventModelAction, presenter)
            EventModelType.Type.CHOOSE_PHOTO -> useCase = ChoosePhotoUseCase(eventModelAction, presenter)
            // SET_VAR is the only branch that receives the parent action list, alongside the full
            // calling context.
            EventModelType.Type.SET_VAR -> useCase = SetVarUseCase(
                    eventModelAction,
                    aParentActionList,
                    presenter,
                    aOwnerEM,
                    mediaItem,
                    clickable,
                    viewByMediaItemIdProvider,
                    viewsByClassificationProvider)
            EventModelType.Type.SET_VALUE_TO_VIEW_FIELD -> useCase = SetValueToViewFieldUseCase(eventModelAction, presenter)
            EventModelType.Type.SET_MI_CONTENT -> useCase = SetValueToViewMediaItemUseCase(eventModelAction, presenter)

            // When the caller supplies no lookup, views are resolved through the presenter's view
            // stack by media item id and type.
            EventModelType.Type.HIDE_ITEM ->
                useCase = HideItemUseCase(
                        eventModelAction,
                        viewByMediaItemIdProvider
                        ?: { aId, aEMType -> getViewByMediaItemId(aId, aEMType, presenter)})

            EventModelType.Type.SHOW_ITEM ->
            useCase = ShowItemUseCase(
                    eventModelAction,
                    viewByMediaItemIdProvider
                    ?: { aId, aEMType -> getViewByMediaItemId(aId, aEMType, presenter)})

            // The fallback lookup returns an empty map rather than null when nothing matches, so
            // the use case always gets a map.
            EventModelType.Type.ACTIVATE_COMPETITIVE_ITEM ->
            useCase = ActivateCompetitiveItemUseCase(
                    eventModelAction,
                    viewsByClassificationProvider
                    ?: {aClsName, aValue -> getViewsByClassification(aClsName,aValue,presenter) })

            EventModelType.Type.SET_PRIMARY_CONTEXT_ITEM -> useCase = SetPrimaryContextItemUseCase(presenter, eventModelAction)

            EventModelType.Type.SUBMIT_CURRENT_FORM -> useCase = SubmitCurrentFormUseCase(presenter, eventModelAction)
            EventModelType.Type.APPLY_STYLE ->
            useCase = ApplyStyleUseCase(
                    eventModelAction,
                    viewByMediaItemIdProvider
                    ?: { aId, aEMType -> getViewByMediaItemId(aId, aEMType, presenter)})

            // SET_ROWS_LAYOUT and SET_LAYOUT share one use case. Any difference between them has
            // to be handled inside SetLayoutUseCase using the action.
            EventModelType.Type.SET_ROWS_LAYOUT,
            EventModelType.Type.SET_LAYOUT -> useCase = SetLayoutUseCase(eventModelAction,presenter)
            EventModelType.Type.SELECT_ALL -> useCase = SelectAllUseCase (presenter)
            EventModelType.Type.CLEAR_SELECTION -> useCase = ClearSelectionUseCase (presenter)
            EventModelType.Type.SET_SCHEDULE_TIME_ZONE -> useCase = SetScheduleTimeZoneUseCase(eventModelAction, presenter, aOwnerEM)

            EventModelType.Type.SOFT_REFRESH -> useCase = SoftRefreshUseCase(eventModelAction, presenter)
            EventModelType.Type.SET_UI_MODE -> useCase = SetUIModeUseCase(eventModelAction,presenter, clickable?.itemId)

            else -> Timber.e("No UseCase found for eventModel ${eventModelAction}")
        }

        // Nothing here runs the use case; executing it is left to the caller.
        return useCase
    }

    /**
     * Searches view-stack entries in a fixed order and stops at the first non-null map: last
     * entry, previous entry, last non-nested content fragment entry, and finally, for a
     * TableFormPresenter only, the entry with the presenter's own view id.
     */
    private fun getViewsByClassification(
            aClsName: String,
            aValue: String?,
            aPresenter: ScreenCommunication): HashMap<String, View> {
        // A missing router or view stack makes every step below skip, which ends in an empty map.
        val viewStack = aPresenter.getExplorableRouter()?.viewStack
        var result = viewStack
                ?.getLastEntry()
                ?.getViewsByClassification(aClsName, aValue.orEmpty())

        // A null value is searched as an empty string at every step.
        if (result == null)
            result = viewStack
                    ?.getPreviousEntry()
                    ?.getViewsByClassification(aClsName, aValue.orEmpty())

        if (result == null && viewStack != null) {
            result = viewStack
                    .getLastNotNestedContentFragmentEntry()
                    ?.getViewsByClassification(aClsName, aValue.orEmpty())
        }

        // This step asserts the table presenter's view type with `!!`, so it throws if that view
        // type is null.
        if (result == null && aPresenter is TableFormPresenter && viewStack != null) {
            val id = aPresenter.viewType!!.viewId
            result = viewStack
                    .getEntryByViewId(id)
                    ?.getViewsByClassification(aClsName, aValue.orEmpty())
        }

        // An empty map signals "nothing found", so callers never receive null from this helper.
        return result ?: HashMap()
    }

    /**
     * Uses the same search order as getViewsByClassification without the table-presenter step, and
     * returns null rather than an empty result when nothing matches.
     */
    private fun getViewByMediaItemId(aId: String, aEMType: EventModelType.Type, aPresenter: ScreenCommunication): View? {

        // Without a router or view stack there is nothing to search, so the method returns null at
        // once.
        val viewStack = aPresenter.getExplorableRouter()?.viewStack
                ?: return null

        var result = viewStack
                .getLastEntry()
                ?.getViewByMediaItemId(aId, aEMType)

        if (result == null)
            result = viewStack
                    .getPreviousEntry()
                    ?.getViewByMediaItemId(aId, aEMType)

        // The last non-nested content fragment entry is the final place searched. If it also
        // yields null, the method returns null.
        if (result == null)
            result = viewStack
                    .getLastNotNestedContentFragmentEntry()
                    ?.getViewByMediaItemId(aId, aEMType)

        return result
    }
}
