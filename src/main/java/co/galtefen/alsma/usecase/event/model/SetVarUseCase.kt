/*
 * Resolves a value for one event action and stores it under a variable name. The value comes
 * either directly from the action's VALUE child or by running a function or get-from child through
 * SynScript. It is written to EventModelDataContainer and, for session scope, also to the session
 * database. When SynScript answers later through a dialog callback, the answer is stored the same
 * way. The actions after this one in the parent list then run on the main thread.
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.database.saveto.SaveToSessionScopeEntity
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.usecase.UseCaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class SetVarUseCase(private val action: EventModelClassification,
                    private val parentActionList: List<EventModelClassification>?,
                    private val screenCommunication: ScreenCommunication,
                    private val ownerEM: IOwnerEventModel?,
                    private val mediaItem: IAdIdea?,
                    private val clickable: IClickable? = null,
                    private val viewByMediaItemIdProvider: ((viewId: String, type: EventModelType.Type) -> View?)? = null,
                    private val viewsByClassificationProvider: ((fromVarName: String, byMediaItemId: String) -> HashMap<String, View>?)? = null)
    : UseCaseCoroutine<Boolean>(), OnDialogResultListener {

    /**
     * Read once at construction from the first GET_VAR child; null if there is none.
     */
    private val varName: String? = action.childClassifications
        ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.GET_VAR }
        ?.valueAsString

    override suspend fun executeOnBackground(): Resource<Boolean> {
        var value = action.childClassifications
            ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.VALUE }
            ?.valueAsString

        // A null direct value means the VALUE child's own children must produce it.
        if (value == null) {
            action.childClassifications
                ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.VALUE }
                ?.childClassifications?.takeIf { it.isNotEmpty() }
                ?.run {
                    // a function child takes precedence over a get-from child
                    when {
                        any { it.isFunction } -> firstOrNull { it.isFunction }
                        any { it.isGetFrom } -> firstOrNull { it.isGetFrom }
                        else -> null
                    }
                }
                ?.also {
                    // This use case is passed as the dialog listener, so a dialog's answer can
                    // arrive later through onDialogResult instead of as a result here.
                    val result = SynScript.checkAndExecute(screenCommunication,
                        it, this)
                    when (result) {
                        is String -> value = result
                        is TextLocaleFormDataModel -> value = result.value?.firstOrNull()?.value
                        is LocaleEntityDataModel -> value = result.id
                        is List<*> -> {
                            // Only lists whose first element is a String are encoded. For example,
                            // ["a","b"] becomes "it_is_list,a,b". Other list types and unmatched
                            // result types leave value null.
                            if (result.firstOrNull() is String) {
                                value = IT_IS_LIST + LIST_SEPARATOR +
                                        result.joinToString(separator = LIST_SEPARATOR)
                            }
                        }
                    }
                }
        }

        // Runs before the result check, so a non-null value is stored even when the call then
        // reports an error for a missing varName.
        saveValue(value)

        return when {
            // Success requires both a value and a variable name; otherwise an error resource is
            // returned.
            value != null && varName != null -> Resource.success(true)
            else -> Resource.error(IllegalArgumentException("Value or Varname == null"))
        }
    }

    private suspend fun saveValue(aValue: String?) {
        // The container write needs only a non-null value; varName is passed as it is.
        aValue?.also { EventModelDataContainer.setData(varName, it) }

        if (aValue != null && varName != null) {
            val scope = action.getClassificationByType(EventModelType.Type.SCOPE)?.valueAsString
            // Only the exact scope string "session" also persists the pair through the
            // session-scope DAO. Any other scope, or a missing one, keeps it only in the
            // container.
            if (scope == "session") {
                screenCommunication.getScreenComponent()
                    ?.alsmSdk
                    ?.synergyDatabase
                    ?.sessionScopeDao()
                    ?.insertData(SaveToSessionScopeEntity(varName, aValue))
            }
        }
    }

    override fun onDialogResult(aDialogResult: ClassificationValueConstants.DialogResult) {
        // Forwards the dialog's ids string to the String overload, which stores it as the
        // variable's value.
        onDialogResult(aDialogResult.ids)
    }

    override fun onDialogResult(aDialogResult: Boolean) {
        // ids of the positive and negative answers
        if (aDialogResult) {
            onDialogResult("2882303765587386414")
        } else {
            onDialogResult("2882303765734974579")
        }
    }
    override fun onDialogResult(aDialogResult: String) {
        // Saving runs on the IO dispatcher; continuing the action chain switches to Main
        // afterwards.
        scope.launch(Dispatchers.IO) {
            saveValue(aDialogResult)
            Timber.d("SetVarUseCase.onDialogResult: aDialogResult = $aDialogResult")

            withContext(Dispatchers.Main) {
                // With no parent list there is nothing to resume, so only the save takes effect.
                val currentActionIndex = parentActionList?.indexOf(action)
                    ?: return@withContext

                // Takes the actions after this one. For example, with four actions and this one at
                // index 1, actions 2 and 3 run.
                val restActionList = parentActionList.subList(currentActionIndex + 1, parentActionList.size)
                if (restActionList.isEmpty())
                    return@withContext

                val useCase = EventModelHandleUseCase(
                    restActionList,
                    restActionList,
                    screenCommunication,
                    ownerEM,
                    mediaItem,
                    clickable,
                    viewByMediaItemIdProvider,
                    viewsByClassificationProvider)

                Timber.d("SetVarUseCase.onDialogResult: before execute restActionList = $restActionList")

                // The remaining actions are handed to a new EventModelHandleUseCase, which resumes
                // the chain that the dialog interrupted.
                useCase.executeSuspend()
                Timber.d("SetVarUseCase.onDialogResult: after execute  restActionList = $restActionList")
            }
        }
    }

    companion object {
        /**
         * Prefix marking a string that encodes a list of strings.
         */
        const val IT_IS_LIST = "it_is_list"

        /**
         * Separates the list marker from the first item and each item from the next.
         */
        const val LIST_SEPARATOR = ","
    }

    override fun setParentDialogResultListener(aParentDRL: OnDialogResultListener?) {}
}
