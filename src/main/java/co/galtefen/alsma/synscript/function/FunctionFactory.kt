/*
 * Turns an EventModelType into the SSFunction that carries it out. Each case passes its
 * constructor the parts it needs: the screen communication, the function model node, or the item
 * id. provideFunction builds a new object on every call and returns null for types it does not
 * map. The companion's executeFunction runs the timezone functions without a factory instance,
 * choosing one by the FUNCTION child's value.
 */
package co.galtefen.alsma.synscript.function

import android.content.Context
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.event.model.InvokeApUseCase
import co.galtefen.alsma.usecase.event.model.OpenViewEventModelUseCase

class FunctionFactory {

    /**
     * type alone selects the class. functionModel is the node whose children the chosen function
     * reads, and aItemId reaches only the cases that take it.
     */
    fun provideFunction(
        screenCommunication: ScreenCommunication,
        type: EventModelType,
        functionModel: EventModelClassification,
        aItemId: String?
    ): SSFunction<Any>? {
        // The final cast to SSFunction<Any> is unchecked because of generic erasure. The object
        // keeps its own result type, such as String or LatLng, so callers must expect that type.
        return when (type.type) {
            EventModelType.Type.OPEN_VIEW -> OpenViewEventModelUseCase(
                actionEventModel = functionModel,
                basePresenter = screenCommunication,
                itemId = aItemId
            )
            EventModelType.Type.INVOKE_AP -> {
                // The access point interactor comes from the application component, found through
                // the screen's context.
                InvokeApUseCase(
                    actionEventModel = functionModel,
                    accessPointInteractor = App.getApplication(screenCommunication.getContext()).appComponent.accessPointInteractor,
                    itemId = aItemId,
                    screenCommunication = screenCommunication
                )
            }
            EventModelType.Type.GET_DEVICE_OS -> GetDeviceOSFunction()
            EventModelType.Type.EMPTY -> EmptyFunction()
            // Both types build the same function with the same arguments, so they behave alike.
            EventModelType.Type.CURRENT_ITEM,
            EventModelType.Type.PRIMARY_CONTEXT_ITEM -> GetCurrentItemFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.GET_CURRENT_USER -> GetCurrentUserFunction(
                screenCommunication = screenCommunication
            )
            EventModelType.Type.VALIDATE -> GetValidateFunction(
                function = functionModel,
                screenCommunication = screenCommunication
            )

            EventModelType.Type.GET_VALUE_FROM_VIEW_FIELD -> GetValueFromFieldFunction(
                screenCommunication = screenCommunication
            )
            EventModelType.Type.GET_VAR -> GetVarFunction(
                screenCommunication = screenCommunication,
                function = functionModel
            )
            EventModelType.Type.COMPARE -> {
                // This is the only case that gets the factory itself, along with the item id.
                CompareFunction(
                    functionModel = functionModel,
                    screenCommunication = screenCommunication,
                    functionFactory = this,
                    itemId = aItemId
                )
            }
            EventModelType.Type.REPLACED_TEXT_ENTRIES -> ReplaceTextEntriesFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.DT_FORMATTING -> DtFormattingFunction(
                functionModel = functionModel
            )
            EventModelType.Type.SERVER_RESPOND -> GetServerRespondFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.GET_SELECTED_ITEMS -> GetSelectedItemsFunction(screenCommunication = screenCommunication)
            EventModelType.Type.GET_MI_CONTENT -> GetValueFromMediaItemFunction(
                screenCommunication = screenCommunication
            )
            EventModelType.Type.GET_CURRENT_USER_EMAIL -> GetCurrentUserEmail(screenCommunication = screenCommunication)
            EventModelType.Type.LOCATE_CURRENT_TIMEZONE -> GetLocateCurrentTimeZoneFunction()
            EventModelType.Type.CONCAT -> ConcatFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.DIV -> DivFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.COMPOSE_LINK -> ComposeLinkFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.SUBTRACTION -> SubtractionFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.GET_CURRENT_GPS_LOCATION -> GetCurrentGpsLocationFunction()
            EventModelType.Type.GET_DIRECT_DISTANCE_BY_LOCATION -> GetDirectDistanceByLocationFunction(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.GET_LOCATION_FROM_ADDRESS -> GetLocationFromAddress(
                functionModel = functionModel,
                screenCommunication = screenCommunication
            )
            EventModelType.Type.SET_MEDIA_ITEM_MODE -> SetMediaItemModeFunction(screenCommunication = screenCommunication,
                functionEventModel = functionModel)
            // The four record commands share one class, which tells them apart by the command
            // value it receives.
            EventModelType.Type.NEXT_RECORD_AVAILABLE,
            EventModelType.Type.PREV_RECORD_AVAILABLE,
            EventModelType.Type.GOTO_NEXT_RECORD,
            EventModelType.Type.GOTO_PREV_RECORD -> ListRecordFunction(
                command = type.type,
                screenCommunication = screenCommunication,
                itemId = aItemId
            )
            // Only GET_ITEMS_COUNT reaches this branch, so command is always that value here.
            EventModelType.Type.GET_ITEMS_COUNT -> {
                GetItemsCountFunction(
                    screenCommunication = screenCommunication,
                    command = type.type,
                    itemId = aItemId
                )
            }
            EventModelType.Type.SUM -> {
                SumFunction(
                    functionModel = functionModel,
                    screenCommunication = screenCommunication
                )
            }
            else -> null
        } as SSFunction<Any>?
    }

    /**
     * Entry point reached through the class rather than an instance. It does not go through
     * provideFunction.
     */
    companion object {
        /**
         * Method to execute function from clsModel
         */
        fun executeFunction(aContext: Context,
                            clsModel: Classification,
                            callBackFunc: ((HashMap<String, String>) -> Unit)? = null): Boolean {

            // The function name is the value of the first child whose symbolic name is FUNCTION.
            // If there is no such child, the name is null, no branch matches, and the result is
            // false.
            val function = clsModel.childClassifications?.firstOrNull {
                EventModelType.Type.FUNCTION.isOfType(it.classificationSymbolicName)
            }?.valueAsString

            // The legacy timezone type is checked first. Any name matching neither type returns
            // false without running anything.
            return when  {
                // The legacy variant also receives the Context. Both variants receive
                // callBackFunc.
                EventModelType.Type.LEGACY_LOCATE_CURRENT_TIMEZONE.isOfType(function) -> LegacyLocateCurrentTimeZoneFunction(aContext, callBackFunc).executeFun()
                EventModelType.Type.LOCATE_CURRENT_TIMEZONE.isOfType(function) -> GetLocateCurrentTimeZoneFunction().executeFun(callBackFunc)
                else -> false
            }
        }
    }

}
