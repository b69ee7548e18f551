/*
 * Runs a multi-step wizard over the elements of a response, showing one fragment per step. It
 * moves to the next step only after the current form submits successfully or the current picker
 * returns an item. execute starts at index 0 and merges that step's fragment with a subject.
 * Fragments for all later steps are pushed into the subject from inside the step callbacks. Each
 * finished step appends a request to a shared list, and once the index passes the last element the
 * list goes to the supplied callback and the subject completes.
 */
package co.galtefen.alsma.usecase.wizard

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.WizardElement
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.WizardContainingResponse
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.parent_action.SaveItemIdFromSubmit
import co.galtefen.alsma.usecase.UseCaseObservableRx

import rx.Observable
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

import timber.log.Timber

class WizardUseCaseRx(private val requestWithWizardCall: (List<WizardElementRequest>) -> Unit,
                      private val firstResponse : WizardContainingResponse,
                      private val errorHandler: ErrorHandler?,
                      private val showProgress: () -> Unit,
                      private val cancelProgress: () -> Unit
) : UseCaseObservableRx<Fragment>() {

    /**
     * Later steps start from callbacks rather than from the chain returned by execute, so their
     * fragments reach subscribers only through this subject, which finishWizard completes.
     */
    private val fragmentsEmitter = PublishSubject.create<Fragment>()


    /**
     * Holds one request per completed step, in step order. It is cleared by execute and handed
     * whole to requestWithWizardCall at the end.
     */
    private val wizardElementsRequest: MutableList<WizardElementRequest> = mutableListOf()
    /**
     * Keyed by the wizard element's hashCode as a string. It is written when a
     * SaveItemIdFromSubmit action arrives and read when that element's form submit succeeds.
     */
    private val wizardElementToItemIdMap: MutableMap<String, String?> = hashMapOf()

    override fun execute(): Observable<Fragment> {
        // Only the request list is reset here; item ids saved in wizardElementToItemIdMap by an
        // earlier run stay.
        wizardElementsRequest.clear()
        return Observable.merge(handleWizardsProcess(0), fragmentsEmitter)
    }

    /**
     * Recursive over the wizard list. For an index at or past its size the wizard finishes and
     * nothing is emitted; with three elements, index 3 calls finishWizard.
     */
    private fun handleWizardsProcess(wizardElementIndex: Int): Observable<Fragment> {
        if (wizardElementIndex >= firstResponse.wizard.size) {
            finishWizard()
            return Observable.empty()
        }
        val wizardElement = firstResponse.wizard[wizardElementIndex]
        val viewId = wizardElement.viewId
                ?: return Observable.error<Fragment>(Exception("view_id is empty"))
        // Every step opens in ADD state with back-on-submit prevented, carrying the element's own
        // item id, filters and submit context.
        val parameters = Parameters.newBuilder()
                .itemId(wizardElement.itemId)
                .addFilters(wizardElement.filters)
                .setViewState(ViewState.ADD)
                .setSubmitContext(wizardElement.submitContext)
                .setPreventPerformBackOnSubmit(true)
                .build()

        // Progress is shown on subscribe and cancelled on unsubscribe, and the view info is
        // handled on the main thread before the fragment is built.
        return SynergySDK.getInstance()
                .getViewInfoByIdSingle(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .doOnSubscribe(showProgress)
                .doOnUnsubscribe(cancelProgress)
                .flatMap {
                    // Only form and picker view types yield a fragment; any other type makes this
                    // step emit an error.
                    val fragment: Fragment? = when (it) {
                        is FormViewViewType -> {
                            it.provideView(parameters, object : SingleSubscriber<Boolean>() {
                                override fun onSuccess(t: Boolean?) {
                                    // Only a true result advances the wizard; false, null or an
                                    // error leaves it on this step.
                                    if (t == true) {
                                        val wizardElementRequest = WizardElementRequest(wizardElement)
                                        val wizardElementId = wizardElement.hashCode().toString()
                                        // Item id saved from the form submit overrides the request's item id
                                        wizardElementToItemIdMap[wizardElementId]?.let { itemId ->
                                            wizardElementRequest.itemId = itemId
                                            // With a saved item id, instanceId falls back to that
                                            // id only when the element had none, and the other
                                            // context fields are copied unchanged.
                                            wizardElementRequest.submitContext = WizardElement.SubmitContext(
                                                    schemaId = wizardElement.submitContext?.schemaId,
                                                    instanceId = wizardElement.submitContext?.instanceId ?: itemId,
                                                    productId = wizardElement.submitContext?.productId,
                                                    oiId = wizardElement.submitContext?.oiId
                                            )
                                        }
                                        wizardElementsRequest.add(wizardElementRequest)
                                        // Subscribing to the next step here routes its fragment
                                        // into fragmentsEmitter, and its errors are only logged.
                                        handleWizardsProcess(wizardElementIndex + 1).subscribe(
                                                { fragmentsEmitter.onNext(it) },
                                                { Timber.e(it) }
                                        )
                                    }
                                }

                                override fun onError(error: Throwable?) {
                                }

                            }, ParentActionsSubscriber { parentActions ->
                                parentActions?.forEach {
                                    // Only SaveItemIdFromSubmit actions are recorded; other parent
                                    // actions are ignored.
                                    if (it is SaveItemIdFromSubmit) {
                                        val wizardElementId = wizardElement.hashCode().toString()
                                        wizardElementToItemIdMap[wizardElementId] = it.itemId
                                    }
                                }
                            })
                        }
                        is IPickerViewType<*> -> {
                            it.pickSingle(parameters, null, null,
                                    1,
                                    object : SingleSubscriber<IItemIdentificable>() {
                                        override fun onSuccess(t: IItemIdentificable?) {
                                            t?.let {
                                                // A non-null picked item advances with the element's
                                                // request as is, without the saved item id override
                                                // used for forms; a null item leaves the wizard on
                                                // this step.
                                                wizardElementsRequest.add(WizardElementRequest(wizardElement))
                                                handleWizardsProcess(wizardElementIndex + 1).subscribe(
                                                        { fragmentsEmitter.onNext(it) },
                                                        { Timber.e(it) }
                                                )
                                            }
                                        }

                                        override fun onError(error: Throwable?) {
                                        }
                                    })
                        }
                        else -> null
                    }
                    // Возвращаем фрагмент, либо завершаем эмитить
                    fragment?.let { Observable.just(fragment) }
                            ?: Observable.error<Fragment>(Exception("invalid view info with no picking type"))
                }
    }

    private fun finishWizard() {
        // Called once the index passes the last element, so the callback receives every step's
        // request before the subject completes.
        requestWithWizardCall.invoke(wizardElementsRequest)
        fragmentsEmitter.onCompleted()
    }

}
