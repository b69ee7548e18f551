/*
 * Submits the form shown on top of the explorable router's view stack. The last entry is looked
 * up, then on the main thread its submit is called in the way that fits whether it is a
 * FormViewFragment or a TableFormViewFragment.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitCurrentFormUseCase(
        private val screenCommunication: ScreenCommunication,
        private val actionEventModel: EventModelClassification
) : UseCaseCoroutine<Any?>() {
    override suspend fun executeOnBackground(): Resource<Any?> {
        val viewStack: FragmentStackObserver? = screenCommunication.getExplorableRouter()?.viewStack
        // Only the topmost entry is considered; a null router or stack leaves entry null.
        val entry = viewStack?.getLastEntry()
        withContext(Dispatchers.Main) {
            // Any other entry type, or null, matches no branch, so nothing is submitted and
            // success(null) is still returned.
            when (entry) {
                is FormViewFragment -> {
                    entry.submit(null, null)
                }
                is TableFormViewFragment<*> -> {
                    entry.submit()
                }
            }
        }
        return Resource.success(null)
    }
}
