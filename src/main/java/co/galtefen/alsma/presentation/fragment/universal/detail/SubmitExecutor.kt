/*
 * Sends the request item's submit request through the SDK singleton. On success it stores the
 * returned id on the request item and hands follow-up work to SubmitResultSuccessUseCase, whose
 * callback runs the save actions of nested children that are not folded into the main submit. Both
 * stages drive the progress indicator held in the shared submitData, and the nested saves are kept
 * in a CompositeSubscription.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.request.IRequestItem
import co.galtefen.alsma.data.model.request.NestedSubmitData
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.usecase.submit.SubmitResultSuccessUseCase
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SubmitExecutor(private val requestItem: IRequestItem) {

    /**
     * Read once from the request item. submit and onSubmitSuccess force-unwrap it, so it must stay
     * non-null while a submit started by submitForm is pending.
     */
    var submitData: NestedSubmitData? = requestItem.nestedSubmitData
    private val mCompositeSubscription = CompositeSubscription()

    private fun showProgress() = submitData?.apply {
        progressIndicator?.showProgress()
    }

    private fun cancelProgress() = submitData?.apply {
        progressIndicator?.cancelProgress()
    }

    /**
     * Returns null with no side effects when there is no submit data. Otherwise the caller must
     * subscribe, and onSubmitSuccess runs before the subscriber's own success callback.
     */
    fun submitForm(): Single<SubmitResponse>?{
        if (submitData == null) return null
        return this
            .submit(SynergySDK.getInstance())
            .doOnSuccess{
                this.onSubmitSuccess(it)
            }.doOnError {
            }
    }

    private fun onSubmitSuccess(aSubmitResponse: SubmitResponse) {
        // The response id wins, and itemId is used only when id is null.
        requestItem.setId(aSubmitResponse.id ?: aSubmitResponse.itemId)
        val submitData = this.submitData!!
        val nestedChildren = submitData.nestedChildren
        // The lambda reads this.submitData again when it is invoked, so nested children come from
        // whatever submitData holds at that moment.
        SubmitResultSuccessUseCase(aSubmitResponse, nestedChildren) {
            submitNested(this.submitData!!.nestedChildren)
        }.execute()
    }

    private fun submit(sdk: SynergySDK) : Single<SubmitResponse>{
        val submitData = this.submitData!!
        return sdk
            .submit(submitData.submitRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.showProgress() }
            .doOnUnsubscribe { this.cancelProgress() }
            .compose(submitData.errorHandler.builder()
                ?.setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                ?.setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                ?.createPolicySingle()!!)
    }

    /**
     * Only children that keep their values out of the main submit and have a save action take
     * part. concatDelayError runs the saves one after another on the io scheduler, carries on past
     * a failure and reports the error at the end. count then collapses everything into one value,
     * so three saves that each emit true give a single 3.
     */
    private fun submitNested(nestedChildren: List<INestedChild>) {
        val obsList = ArrayList<Observable<Boolean>>()
        nestedChildren.filter {
            !it.shouldSendValuesToMainSubmit()
        }.forEach {
            it.saveAction?.toObservable()?.let { saveObservable -> obsList.add(saveObservable) }
        }
        // With no save actions nothing is subscribed and no progress is shown.
        if (obsList.isNotEmpty()) {
            mCompositeSubscription.add(Observable.concatDelayError(obsList)
                .subscribeOn(Schedulers.io())
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    this.showProgress()
                }
                .doOnError {
                    this.cancelProgress()
                }
                .compose(submitData!!.errorHandler.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicy())
                .subscribe({
                    this.cancelProgress()
                },{
                    this.cancelProgress()
                    Timber.e(it, "Error submitData nested request")
                }))
        }
    }
}
