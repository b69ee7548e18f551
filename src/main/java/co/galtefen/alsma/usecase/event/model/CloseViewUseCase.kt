/*
 * Closes a view in response to an event model action, with all work done on the main dispatcher.
 * First, an optional result value is handed to the dialog-result listener of the top fragment on
 * the view stack. Next, the close is offered to any dialogs in the stack. If no dialog accepts it,
 * one or two back presses are performed, depending on where the target view sits in the stack.
 * Every path returns success(true).
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.usecase.UseCaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloseViewUseCase(
    private val actionEM: EventModelClassification,
    private val screenCommunication: ScreenCommunication
) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        // The view stack, the fragments and the back presses are all touched inside this block, so
        // the whole body runs on Dispatchers.Main.
        return withContext(Dispatchers.Main) {
            val viewStack = screenCommunication.getExplorableRouter()?.viewStack
            // The result is sent before any back press, so the listener of the fragment that is
            // still on top receives it.
            checkSendDialogResult(viewStack)
            val viewIdCl = actionEM.childClassifications?.firstOrNull { it.eventModelType?.type == Type.VIEW }
            // valueId is preferred over the string value; with no VIEW child the id is null, and
            // the code skips straight to a single back press.
            val viewId = viewIdCl?.valueId ?: viewIdCl?.valueAsString
            var closeAction = false
            viewStack?.let { fragmentStackObserver ->
                val dialogFragments = fragmentStackObserver.getDialogFragmentsFromStack()
                if (dialogFragments?.isNotEmpty() == true) {
                    // the first dialog that handles the back press ends the closing
                    for (dialogFragment in dialogFragments) {
                        // Each dialog gets the target id and the id of the last stack entry; a
                        // true return means it handled the close, so no back press follows.
                        if (dialogFragment.onBackPressed(viewId, fragmentStackObserver.getLastEntry()?.getViewId())) {
                            closeAction = true
                            break
                        }
                    }
                }
            }
            if (!closeAction) {
                var hasSuccessionEntry = false
                viewId?.let {
                    if (viewStack != null) {
                        val entryByViewId = viewStack.getEntryByViewId(it)
                        // A target view that is not in the stack has nothing to close, so this
                        // returns without pressing back.
                        if (entryByViewId == null) {
                            return@withContext Resource.success(true)
                        }
                        // This is read before the first back press, because that press changes the
                        // stack.
                        hasSuccessionEntry = viewStack.hasSuccessionEntryViewId(it)
                    }
                }

                screenCommunication.performBackClick()
                viewId?.let {
                    // A second press happens only if the target was recorded as having a
                    // succession entry and is still in the stack after the first pop.
                    if (hasSuccessionEntry) {
                        val entryByViewId = viewStack?.getEntryByViewId(it)
                        if (entryByViewId == null) {
                            return@withContext Resource.success(true)
                        }
                        screenCommunication.performBackClick()
                    }
                }
            }

            return@withContext Resource.success(true)
        }
    }

    private fun checkSendDialogResult(aViewStack: FragmentStackObserver?) {
        // Only the first VALUE child counts; without a string value nothing is delivered.
        actionEM.childClassifications?.firstOrNull { it.eventModelType?.type == Type.VALUE }?.valueAsString?.let { resultValue ->
            val fragment = aViewStack?.getLastFragmentFromStack()
            // Fragments of any other type give a null listener, so the result is dropped.
            val onDialogResultListener = when (fragment) {
                is TableFormViewFragment<*> -> {
                    fragment.getOnDialogResultListener()
                }
                is FormViewFragment -> {
                    fragment.onDialogResultListener
                }
                is ContentFragment -> {
                    fragment.onDialogResultListener
                }
                else -> null
            }
            onDialogResultListener?.onDialogResult(resultValue)
        }
    }
}
