/*
 * Evaluates an if/then/else event-model classification tree and runs the chosen branch.
 * executeOnBackground runs the FUNCTION found under the EXPRESSION child through SynScript, and a
 * Boolean result goes to handleExpressionFunctionResult; onDialogResult sends a dialog's Boolean
 * into the same path. A branch first checks its value for a delegation to a nested
 * IfThenElseUseCase or OpenViewEventModelUseCase. Otherwise its action children run through an
 * EventModelHandleUseCase kept in currentEMUseCase so stop can reach it, or its function children
 * run in order.
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.usecase.UseCaseCoroutine

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Passes itself in the listener position of SynScript.checkAndExecute, so the condition can
 * resolve from the returned value or later through onDialogResult.
 */
class IfThenElseUseCase(
    private val screenCommunication: ScreenCommunication,
    private val ownerEM: IOwnerEventModel?,
    private val ifElseModel: EventModelClassification,
    private val viewByMediaItemIdProvider: ((String, EventModelType.Type) -> View?)?,
    private val viewsByClassificationProvider:
        ((String, String) -> HashMap<String, View>?)?,
    private val itemId: String?
) : UseCaseCoroutine<Unit>(), OnDialogResultListener {

    /**
     * Holds only the latest action use case; each action branch replaces it.
     */
    private var currentEMUseCase: EventModelHandleUseCase? = null

    /**
     * A parent listener is not kept, so results are handled only here.
     */
    override fun setParentDialogResultListener(aParentDRL: OnDialogResultListener?) {

    }

    override suspend fun executeOnBackground(): Resource<Unit> {
        ifElseModel
            .childClassifications
            ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.EXPRESSION }
            ?.let { expressionCls ->
                expressionCls
                    .childClassifications
                    ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.FUNCTION }
                    ?.let {
                        val result = SynScript.checkAndExecute(screenCommunication, it, this, itemId, null)
                        // Any non-Boolean result, including null, selects no branch.
                        result.let { if (it is Boolean) handleExpressionFunctionResult(it) }
                    }

            }

        // Success is returned even when no EXPRESSION or FUNCTION child exists.
        return Resource.success(null)
    }

    private suspend fun handleExpressionFunctionResult(aResult: Boolean) {
        if (aResult) {
            val thenCls: EventModelClassification? =
                ifElseModel.childClassifications?.firstOrNull {
                    it.eventModelType?.type == EventModelType.Type.THEN
                }

            // A THEN child whose value delegates elsewhere skips its own children.
            if (!checkCallUseCaseByThenElseClsValue(thenCls))
                handleActionOrFunction(thenCls)
        } else {
            val elseCls: EventModelClassification? =
                ifElseModel.childClassifications?.firstOrNull {
                    it.eventModelType?.type == EventModelType.Type.ELSE
                }

            // An ELSE holding an IF child forms an else-if chain: the IF becomes the model of a
            // nested use case, which runs in this coroutine.
            if (!checkCallUseCaseByThenElseClsValue(elseCls)) {
                val ifCls = elseCls?.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.IF }
                if (ifCls != null) {
                    IfThenElseUseCase(screenCommunication, ownerEM, ifCls, viewByMediaItemIdProvider, viewsByClassificationProvider, itemId).executeOnBackground()
                } else {
                    handleActionOrFunction(elseCls)
                }
            }
        }
    }

    private suspend fun checkCallUseCaseByThenElseClsValue(
        aCls: EventModelClassification?
    ): Boolean {
        // A missing classification or value returns false, so the caller falls back to the
        // children.
        if (aCls?.valueAsString == null)
            return false

        // For example, "if" reuses aCls itself as a new if model, "em_open_view" opens a view, and
        // "x" returns false.
        return when (aCls.valueAsString) {
            "if" -> {
                IfThenElseUseCase(screenCommunication, ownerEM, aCls, viewByMediaItemIdProvider, viewsByClassificationProvider, itemId).executeOnBackground()
                true
            }
                "open_view",
                "em_open_view" ->
                    OpenViewEventModelUseCase(
                        aCls,
                        screenCommunication,
                        itemId
                    ).let {
                        it.execute()
                        true
                    }
                else -> false
            }
    }

    private suspend fun handleActionOrFunction(eventModelClassification: EventModelClassification?) {
        val childClassifications = eventModelClassification?.childClassifications
        // Actions take precedence: if any child is an action, all children go to
        // EventModelHandleUseCase and the function path is skipped.
        if (
            childClassifications?.any { it.isActions || it.isSingleAction } == true
        ) {
            currentEMUseCase = EventModelHandleUseCase(
                childClassifications,
                childClassifications,
                screenCommunication,
                ownerEM,
                null,
                null,
                viewByMediaItemIdProvider,
                viewsByClassificationProvider
            )
            Timber.d("IfThenElseUseCase.handleAction: before EventModelHandleUseCase.executeSuspend() currentEMUseCase = $currentEMUseCase")
            currentEMUseCase!!.executeSuspend()
            Timber.d("IfThenElseUseCase.handleAction: after EventModelHandleUseCase.executeSuspend() currentEMUseCase = $currentEMUseCase")
        } else if (childClassifications?.any { it.isFunction } == true) {
            // Functions are sorted by order, and each call gets its own coroutineScope, which
            // suspends until that call finishes, so they run one after another without the dialog
            // listener.
            val functionClassifications = childClassifications.filter { it.isFunction }
            ClassificationValueConstants.EventModel.sortByOrder(functionClassifications)?.forEach {
                coroutineScope {
                    SynScript.checkAndExecute(screenCommunication, it, itemId)
                }
            }
        }
    }

    override fun onDialogResult(aDialogResult: Boolean) {
        // A coroutine on the base scope is needed because handleExpressionFunctionResult suspends;
        // the branch then runs on the main dispatcher.
        scope.launch {
            withContext(Dispatchers.Main) {
                handleExpressionFunctionResult(aDialogResult)
            }
        }
    }

    /**
     * String and DialogResult answers are ignored; only a Boolean picks a branch.
     */
    override fun onDialogResult(aDialogResult: String) {
    }

    override fun onDialogResult(aDialogResult: ClassificationValueConstants.DialogResult) {
    }

    /**
     * Stops the base coroutine, then whichever action use case was last started.
     */
    override fun stop() {
        super.stop()
        currentEMUseCase?.stop()
        Timber.d("IfThenElseUseCase: stop currentEMUseCase currentEMUseCase = $currentEMUseCase")
    }
}
