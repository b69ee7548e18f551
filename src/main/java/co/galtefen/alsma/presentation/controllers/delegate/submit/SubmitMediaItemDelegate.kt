/*
 * Sends a media item, or a set of item deletions, to the submit API for one view. Both entry
 * points first make sure selectorId is known, fetching it from the view info once and caching it
 * in the field. A media submit uploads the local file first when a URL is present and stores the
 * returned id on the item. Only after that does it build the field map and request. Every request
 * goes through the presenter's data adapter with a progress indicator and the screen's error
 * policy. The presenter must be set before any call, since it is dereferenced with !!.
 */
package co.galtefen.alsma.presentation.controllers.delegate.submit

import android.text.TextUtils

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.MediaItem
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.error.ErrorHandler

import com.google.gson.JsonElement

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class SubmitMediaItemDelegate(private val viewTypeId: String, var selectorId: String?, private val submitContext: JsonElement, private val itemId: String, private val subType: String?) : BaseDelegate() {
    /**
     * If the screen component or interactor is null, nothing is sent and the callback never runs;
     * lookup errors are only logged.
     */
    fun submitItem(aMediaItem: MediaItem, aAfterSubmitAction: (SubmitResponse) -> Unit) {
        if (selectorId == null) {
            presenter!!.getScreenComponent()?.viewInfoInteractor?.getViewInfoById(viewTypeId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ info ->
                selectorId = info.selectorId
                submit(aMediaItem, aAfterSubmitAction)
            }, { error -> Timber.e(error) })
        } else {
            submit(aMediaItem, aAfterSubmitAction)
        }
    }

    /**
     * Progress shows on subscribe and is cancelled on unsubscribe. Network errors use the
     * try-again policy and API errors show a message. submitInner runs only after the upload
     * stream emits.
     */
    private fun submit(aMediaItem: MediaItem, aAfterSubmitAction: (SubmitResponse) -> Unit) {
        prepareMediaForSubmit(aMediaItem)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { presenter!!.showProgress() }
            .doOnUnsubscribe {
                presenter!!.cancelProgress()
            }
            .compose(presenter!!.getScreenComponent()!!.errorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy())
            .subscribe({
                submitInner(aMediaItem, aAfterSubmitAction)
            }, { error -> Timber.e(error) })
    }

    /**
     * Always emits true on success. With a URL, the id is written to fileId on the main thread
     * before true is emitted, so submitInner reads the new id; with an empty URL, fileId keeps its
     * current value.
     */
    private fun prepareMediaForSubmit(aMediaItem: MediaItem): Observable<Boolean> {
        val uri = aMediaItem.fileURL
        if (!TextUtils.isEmpty(uri)) {
            return SynergySDK.getInstance().api.upload(uri!!, null).subscribeOn(Schedulers.io())
                .flatMap { res -> Observable.just(res.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { id -> aMediaItem.fileId = id }
                .map { true }

        } else {
            return Observable.just(true)
        }
    }

    private fun submitInner(aMediaItem: MediaItem, aAfterSubmitAction: (SubmitResponse) -> Unit) {
        val itemsMap = HashMap<String, IFormDataModel>()
        getExploreItemsMap(aMediaItem, itemsMap)
        // The cast of the presenter's viewType to IContextItem throws if the view type does not
        // implement it.
        val request = SubmitRequest.newBuilder()
            .viewId(viewTypeId)
            .setFields(itemsMap)
            .setContext(ContextConcatenation.combineContext(submitContext, (presenter!!.viewType) as IContextItem))
            .setWithContextCheck(false)
            .selectorId(selectorId)
            .itemId(itemId)
            .build()
        submitForRequest(request, aAfterSubmitAction)
    }

    /**
     * Puts "file_id" and "name" (one locale entry, tagged 1) into the map, and "sub_type" only
     * when subType is set, overwriting any existing values under those keys.
     */
    fun getExploreItemsMap(aMediaItem: MediaItem, aMap: MutableMap<String, IFormDataModel>) {
        var mediaItemModel = StringFormDataModel()
        mediaItemModel.value = aMediaItem.fileId
        aMap["file_id"] = mediaItemModel
        val nameModel = TextLocaleFormDataModel()
        val strings = ArrayList<StringMultilocaleDataContainer>(1)
        strings.add(StringMultilocaleDataContainer(1, aMediaItem.name))
        nameModel.value = strings
        aMap["name"] = nameModel
        if(subType != null) {
            mediaItemModel = StringFormDataModel()
            mediaItemModel.value = subType
            aMap["sub_type"] = mediaItemModel
        }
    }

    /**
     * Resolves selectorId the same way submitItem does before sending the deletions.
     */
    fun submitDeleteItems(aItems: List<IItemIdentificable?>, aItemsDeleted: List<IItemIdentificable?>, aAfterSubmitAction: (SubmitResponse) -> Unit) {
        if (selectorId == null) {
            presenter!!.getScreenComponent()?.viewInfoInteractor?.getViewInfoById(viewTypeId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ info ->
                selectorId = info.selectorId
                submitDeleteInner(aItems, aItemsDeleted, aAfterSubmitAction)
            }, { error -> Timber.e(error) })
        } else {
            submitDeleteInner(aItems, aItemsDeleted, aAfterSubmitAction)
        }
    }

    /**
     * Unlike a media submit, only "sub_type" goes into the field map; the kept items and the
     * deleted ids are passed separately to the builder.
     */
    private fun submitDeleteInner(aItems: List<IItemIdentificable?>, aItemsDeleted: List<IItemIdentificable?>, aAfterSubmitAction: (SubmitResponse) -> Unit) {
        val itemsMap = HashMap<String, IFormDataModel>()
        if(subType != null) {
            val subTypeModel = StringFormDataModel()
            subTypeModel.value = subType
            itemsMap["sub_type"] = subTypeModel
        }
        val itemsDeletedIds = ArrayList<String>()
        for (item in aItemsDeleted) {
            itemsDeletedIds.add(item!!.id)
        }
        val request = SubmitRequest.newBuilder()
            .viewId(viewTypeId)
            .itemsAndFields(aItems, itemsDeletedIds, itemsMap)
            .setContext(ContextConcatenation.combineContext(submitContext, (presenter!!.viewType) as IContextItem))
            .setWithContextCheck(false)
            .selectorId(selectorId)
            .itemId(itemId)
            .build()
        submitForRequest(request, aAfterSubmitAction)
    }

    /**
     * Unlike submit, this calls the delegate's own showProgress and cancelProgress and uses the
     * single-value error policy. The callback runs on the main thread only on success, and errors
     * are just logged.
     */
    private fun submitForRequest(aRequest: SubmitRequest, aAfterSubmitAction: (SubmitResponse) -> Unit) {
        presenter!!
            .dataAdapter.submit(aRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnUnsubscribe {
                cancelProgress()
            }
            .compose(presenter!!.getScreenComponent()!!.errorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
            .subscribe({ actionResponse ->
                aAfterSubmitAction(actionResponse)
            }, { error -> Timber.e(error) })
    }
}
