/*
 * Gives form screens their view descriptions and picker screens by handing work to the presenter's
 * view-info interactor and parent router. getViewData merges parallel requests for the same view
 * id: the first caller starts the fetch, later callers wait in a per-id queue, and on success
 * every waiter is notified and the result goes into a short-lived cache that is emptied five
 * seconds after its newest entry. The queue map and the cache list are read and changed under this
 * instance's monitor, because the clear timer fires off the main thread. Picker methods load a
 * selection view, turn it into a picker fragment, show it through parentRouter and pass the chosen
 * item or items to the listener.
 */
package co.galtefen.alsma.presentation.controllers.table

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.InstantEditableDelegate
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider.IPickFileListener
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider.IPickerMultipleListener
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider.IPickerSingleListener
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider.IViewDataListener
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Every Rx subscription started here is registered with the presenter via addSubscription.
 */
class TableFormDataProvider(private val presenter: StructuredTablePresenter) : IFormDataProvider {
    /**
     * Handle of the pending cache-clear timer; each new cache entry replaces it, so the clear
     * happens five seconds after the most recent addition.
     */
    private var viewInfoCacheDelaySubscription: Subscription? = null
    /**
     * Listeners waiting on a fetch that is still running, keyed by view id; a key exists only
     * while its fetch is in flight, and the caller that started the fetch is the first element.
     */
    private val subscriberQueues = java.util.HashMap<String, java.util.ArrayList<IViewDataListener>>()
    /**
     * Recently fetched views, searched linearly by viewId.
     */
    private val viewInfoCacheList: MutableList<IViewType<BaseExploreResponse<Any>>> = ArrayList()

    override fun getViewData(viewId: String?, listener: IViewDataListener?) {
        if (listener == null) {
            return
        }
        if (viewId == null) {
            return
        }
        // A fetch starts only when the id is neither cached nor already being fetched.
        if (checkCreateQueueOfListenersOfResponse(viewId, listener)) {
            presenter.addSubscription(presenter.viewInfoInteractor!!.getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewInfo: IViewType<*> ->
                        listener.onViewData(
                            viewInfo
                        )
                        // The starting listener was notified just above, so it is passed as the
                        // one to skip and is not called twice.
                        checkQueueOfListenersOfResponse(viewInfo as IViewType<BaseExploreResponse<Any>>, listener)
                    },
                    {
                        Timber.e(it)
                        // Dropping the queue lets the next request for this id start a new fetch
                        // instead of waiting on one that has failed.
                        synchronized(this@TableFormDataProvider) { subscriberQueues.remove(viewId) }
                    }))
        }
    }

    /**
     * Returns true only when the caller must start the fetch. Example for "v1": A asks with
     * nothing cached, so the queue becomes [A] and it returns true; B asks while the fetch runs,
     * so the queue is [A, B] and it returns false; C asks within five seconds of success, gets the
     * cached view and it returns false.
     */
    @Synchronized
    private fun checkCreateQueueOfListenersOfResponse(
        viewId: String,
        listener: IViewDataListener
    ): Boolean {
        for (viewInfo in viewInfoCacheList) {
            if (viewId == viewInfo.viewId) {
                onViewDataFromCache(viewInfo, listener)
                return false
            }
        }
        return if (subscriberQueues[viewId] != null) {
            subscriberQueues[viewId]!!.add(listener)
            false
        } else {
            subscriberQueues[viewId] = ArrayList()
            subscriberQueues[viewId]!!.add(listener)
            true
        }
    }

    @Synchronized
    private fun checkQueueOfListenersOfResponse(
        aViewInfo: IViewType<BaseExploreResponse<Any>>,
        aExceptListener: IViewDataListener?
    ) {
        // Called after a successful fetch; every queued listener except the starting one gets the
        // result.
        val listListeners: java.util.ArrayList<IViewDataListener>? = subscriberQueues[aViewInfo.viewId]
        if (listListeners != null) {
            Timber.i(
                "get_view_info_cache: onViewData from subscriberQueues viewId ==  " + aViewInfo
                    .viewId + " listListeners.count = " + listListeners.size
            )
            for (listener in listListeners) {
                if (listener != aExceptListener) onViewDataFromCache(aViewInfo, listener)
            }
            // Removing the key marks the fetch as finished, so later callers hit the cache instead
            // of joining a dead queue.
            subscriberQueues.remove(aViewInfo.viewId)
            listListeners.clear()
        }
        tryAddViewInfoToShortTermCache(aViewInfo)
    }

    private fun onViewDataFromCache(
        aViewInfo: IViewType<BaseExploreResponse<Any>>,
        aListener: IViewDataListener
    ) {
        // observeOn schedules delivery on the main thread instead of calling the listener inline,
        // so a cache hit reaches its listener after getViewData has returned.
        Single.just(aViewInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                aListener.onViewData(it)
                Timber.i("get_view_info_cache : onViewData from cache viewId ==  " + aViewInfo.viewId)
            },
                { Timber.e(it) })
    }

    @Synchronized
    private fun tryAddViewInfoToShortTermCache(aViewInfo: IViewType<BaseExploreResponse<Any>>) {
        // Guards against duplicates, so each viewId appears at most once in the cache.
        var existInCache = false
        for (viewInfo in viewInfoCacheList) {
            if (aViewInfo.viewId == viewInfo.viewId) {
                existInCache = true
            }
        }
        if (!existInCache) {
            viewInfoCacheList.add(aViewInfo)
            Timber.i("get_view_info_cache: add ViewInfo to cache viewId = " + aViewInfo.viewId)

            // cancel old
            if (viewInfoCacheDelaySubscription != null) {
                if (!viewInfoCacheDelaySubscription!!.isUnsubscribed) viewInfoCacheDelaySubscription!!.unsubscribe()
            }
            // set timer that clear cache. Delay - 5 sec
            viewInfoCacheDelaySubscription = Observable.timer(
                5000,
                TimeUnit.MILLISECONDS
            ).onBackpressureBuffer().subscribe({
                clearViewInfoCache()
            }
            ) { throwable: Throwable? -> Timber.e(throwable) }
            if (viewInfoCacheDelaySubscription != null) presenter.addSubscription(viewInfoCacheDelaySubscription!!)
        }
    }

    @Synchronized
    private fun clearViewInfoCache() {
        Timber.i("get_view_info_cache: clear cache. Time is expired ")
        viewInfoCacheList.clear()
    }

    /**
     * Does nothing, so the listener passed here is never called.
     */
    override fun getViewDataWithPreload(
        viewId: String?,
        dataModel: IFormDataModel?,
        listener: IViewDataListener?
    ) {
    }

    /**
     * No extra arguments are supplied to the form.
     */
    override fun provideExtraData(): Bundle? {
        return null
    }

    override fun pickFile(selected: String?, pickFileListener: IPickFileListener?) {
        // The activity comes from getActivity, so the presenter's fragment must be attached.
        DeviceUtils.openFilePickerDialog(selected, pickFileListener, activity)
    }

    override fun pickMultiple(
        model: IFormFieldModel?,
        screenViewId: String?,
        itemId: String?,
        preselected: MutableList<IItemIdentificable>?,
        exclude: MutableList<IItemIdentificable>?,
        listener: IPickerMultipleListener?
    ) {
        // The map step builds the picker fragment from the loaded selection view, and the listener
        // is called later, from the inner subscriber, once the user picks. Only then is the
        // fragment shown through parentRouter.
        presenter.addSubscription(presenter.viewInfoInteractor!!.getSelectionViewById(screenViewId)
            .observeOn(AndroidSchedulers.mainThread()).compose(presenter.authWatcher.withAuthCheckingSingle())
            .map { viewInfo: IPickerViewType<*> ->
                viewInfo.pickMultiple(
                    Parameters.newBuilder().setViewState(ViewState.VIEW).itemId(itemId)
                        .build(), preselected,
                    exclude,
                    1,
                    object : ExceptionLogSingleSubscriber<List<IItemIdentificable?>>(
                        EXCEPTION_LOG_PICK_MULTIPLE
                    ) {
                        override fun onSuccess(value: List<IItemIdentificable?>) {
                            listener?.onPickResult(value)
                        }
                    })
            }
            .subscribe({ fragment: Fragment -> presenter.cancelProgress(); presenter.parentRouter.showScreen(fragment) }) { error: Throwable ->
                presenter.cancelProgress(); Timber.e(
                    error
                )
            })
    }

    override fun pickMultipleBySn(
        model: IFormFieldModel?,
        symbolicName: String?,
        itemId: String?,
        preselected: MutableList<IItemIdentificable?>?,
        exclude: MutableList<IItemIdentificable?>?,
        listener: IPickerMultipleListener?
    ) {
    }

    override fun pickSingle(
        model: IFormFieldModel?,
        screenViewId: String?,
        itemId: String?,
        preselected: IItemIdentificable?,
        exclude: MutableList<IItemIdentificable?>?,
        listener: IPickerSingleListener?
    ) {
        // Fills in the presenter's current viewState and delegates to the overload that takes a
        // view state.
        pickSingle(
            model = model,
            screenViewId = screenViewId,
            itemId = itemId,
            viewState = presenter.viewState,
            preselected = preselected,
            exclude = exclude,
            listener = listener
        )
    }

    override fun pickSingle(
        model: IFormFieldModel?,
        screenViewId: String?,
        itemId: String?,
        viewState: ViewState?,
        preselected: IItemIdentificable?,
        exclude: MutableList<IItemIdentificable?>?,
        listener: IPickerSingleListener?
    ) {
        // Progress is cancelled in both the success and the error handler, so it does not stay on
        // screen when loading fails.
        presenter.showProgress()
        presenter.addSubscription(presenter.viewInfoInteractor!!.getSelectionViewById(screenViewId)
            .observeOn(AndroidSchedulers.mainThread()).compose(presenter.authWatcher.withAuthCheckingSingle())
            .map { viewInfo: IPickerViewType<*> ->
                viewInfo.pickSingle(
                    Parameters.newBuilder().itemId(itemId).setViewState(viewState ?: ViewState.VIEW).build(),
                    preselected,
                    exclude,
                    1,
                    object : ExceptionLogSingleSubscriber<IItemIdentificable?>(
                        EXCEPTION_LOG_PICK_SINGLE
                    ) {
                        override fun onSuccess(value: IItemIdentificable?) {
                            listener?.onPickResult(value)
                        }
                    })
            }
            .subscribe({ fragment: Fragment ->
                presenter.cancelProgress(); presenter.parentRouter.showScreen(
                fragment
            )
            }) { error: Throwable ->
                presenter.cancelProgress(); Timber.e(
                error
            )
            })
    }

    override fun pickSingle(
        model: IFormFieldModel?,
        type: IPickerViewType<*>?,
        itemId: String?,
        preselected: IItemIdentificable?,
        exclude: MutableList<IItemIdentificable?>?,
        listener: IPickerSingleListener?
    ) {
        // Unlike the other overloads, no view is loaded here: the fragment is built directly from
        // the given type, with no progress indicator.
        val builder = Parameters.newBuilder().itemId(itemId).setViewState(ViewState.VIEW)
        // the model name is used as title only when the picker type has none
        val fragment = type!!.pickSingle(
            builder.setTitle(if (type.name.isNullOrEmpty()) model!!.name else null).build(),
            preselected,
            exclude,
            1,
            object : ExceptionLogSingleSubscriber<IItemIdentificable?>(EXCEPTION_LOG_PICK_SINGLE) {
                override fun onSuccess(value: IItemIdentificable?) {
                    listener?.onPickResult(value)
                }
            }
        )
        // The fragment is shown synchronously on the calling thread.
        presenter.parentRouter.showScreen(fragment)
    }

    override fun pickSingle(
        model: IFormFieldModel,
        preselected: IItemIdentificable?,
        exclude: MutableList<IItemIdentificable?>?,
        listener: IPickerSingleListener?
    ) {
        presenter.showProgress()
        // Both the selection view id and the item id come from the model through toString, instead
        // of from caller arguments.
        presenter.addSubscription(presenter.viewInfoInteractor!!.getSelectionViewById(model.selectionViewId.toString())
            .observeOn(AndroidSchedulers.mainThread()).compose(presenter.authWatcher.withAuthCheckingSingle())
            .map { viewInfo: IPickerViewType<*> ->
                viewInfo.pickSingle(
                    Parameters.newBuilder().itemId(model.id.toString())
                        .setViewState(ViewState.VIEW)
                        .build(), preselected,
                    exclude,
                    1,
                    object : ExceptionLogSingleSubscriber<IItemIdentificable>(
                        EXCEPTION_LOG_PICK_SINGLE
                    ) {
                        // The subscriber is typed with a non-null IItemIdentificable, unlike the
                        // other single pickers.
                        override fun onSuccess(iIdentificable: IItemIdentificable) {
                            listener?.onPickResult(iIdentificable)
                        }
                    })
            }
            .subscribe({ fragment: Fragment ->
                presenter.cancelProgress(); presenter.parentRouter.showScreen(
                fragment
            )
            }) { error: Throwable ->
                presenter.cancelProgress();Timber.e(
                error,
                "Error open pick screen"
            )
            })
    }

    override fun getActivity(): Activity {
        // requireActivity throws IllegalStateException when the presenter's fragment is not
        // attached to an activity.
        return presenter.fragment.requireActivity()
    }

    override fun getFragment(): Fragment {
        // Throws NullPointerException when the presenter has no fragment.
        return presenter.fragment!!
    }


    override fun getInstantEditableListener(): FormView.IInstantEditableListener? {
        // Returns the instantEditableListener of the presenter's InstantEditableDelegate, or null
        // when the delegate lookup yields nothing.
        return presenter.getSingleDelegate(InstantEditableDelegate::class.java).get()
            ?.instantEditableListener
    }

    companion object {
        /**
         * Tags passed to ExceptionLogSingleSubscriber for the multiple and single picker results.
         */
        private const val EXCEPTION_LOG_PICK_MULTIPLE = "Error pick data multiple"
        private const val EXCEPTION_LOG_PICK_SINGLE = "Error pick data single"
    }
}
