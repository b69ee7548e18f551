/*
 * Turns a scanned QR result from a Bundle into either a direct click or a network lookup on the
 * list's data provider. Text that is not JSON becomes a scan-code search. JSON is read as a
 * QrScanSearchModel and sent down one of four paths. The isFromScan flag and previousContext are
 * shared between handleData, the lookup callbacks and onSuccessDataLoad. While isFromScan is true,
 * the next successful load is handled as the scan's result. Each lookup subscription is passed to
 * addSubscription, and results are handled on the main thread.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search

import android.os.Bundle
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.filter.ScanCodeFilter
import co.galtefen.alsma.data.models.device.QrScanSearchModel
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager
import co.galtefen.alsma.utils.JsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class QrSearchDelegate : BaseDelegate(), IListDataDependableDelegate {
    /**
     * Set when a bundle carries QR text. It is cleared by the direct-click branches, by
     * endScanLookup, by the items lookup's error callback and by onSuccessDataLoad.
     */
    private var isFromScan = false
    /**
     * The provider context from before the items lookup replaced it. It is restored in both lookup
     * callbacks and in onSuccessDataLoad's single-item path.
     */
    private var previousContext: JsonElement? = null
    private var codeFilter: IFilterItem? = null

    fun handleData(bundle: Bundle) {
        // A bundle without the key returns before the flag is touched.
        val qrText = bundle.getString("KEY_RESULT_QR") ?: return

        isFromScan = true
        if (!JsonUtils.isValidJson(qrText)) {
            Timber.i("malformed JSON: %s", qrText)
            searchWithText(qrText)
            return
        }
        val searchModel = SynergySDK.getInstance().fromJson(qrText, QrScanSearchModel::class.java)
        // Branches are tried in order and the first match wins. Items with viewInfo, or viewInfo
        // with searchValue, open the view at once. Items alone run a lookup. A searchValue alone
        // runs a text search. A model matching none of these leaves isFromScan true.
        when {
            searchModel.items.isNullOrEmpty().not() && searchModel.viewInfo != null -> {
                isFromScan = false
                performClick(clickableFrom(true, searchModel))
            }
            searchModel.viewInfo != null && searchModel.searchValue != null -> {
                isFromScan = false
                performClick(clickableFrom(true, searchModel))
            }
            searchModel.items.isNullOrEmpty().not() -> {
                // The current context is saved so it can be restored once the scanned item lookup
                // has finished.
                previousContext = presenter?.exploreDataProvider?.context
                // Merges the saved context with the clickable's context, which carries the first
                // item's item_id.
                val context = ContextConcatenation.combineContext(
                    previousContext,
                    clickableFrom(false, searchModel))
                presenter?.exploreDataProvider?.context = context
                // Fetches page 1 with a page size of 50, from the network only. Progress is shown
                // while the subscription is active and cancelled when it ends.
                val subscription = presenter!!.exploreDataProvider.getData(
                    50, 1, DataStrategy.NETWORK_ONLY)
                    .toSingle()
                    .doOnSubscribe { presenter?.showProgress() }
                    .doOnUnsubscribe { presenter?.cancelProgress() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        presenter?.exploreDataProvider?.context = previousContext
                        // isFromScan is still true at this point, so onSuccessDataLoad applies the
                        // scan handling. One clickable item is clicked, and three items switch the
                        // FAB to its cross state.
                        onSuccessDataLoad(it, 0)
                    }, {
                        Timber.e(it)
                        isFromScan = false
                        presenter?.exploreDataProvider?.context = previousContext
                    })
                addSubscription(subscription)
            }
            searchModel.searchValue != null -> {
                searchWithText(searchModel.searchValue)
            }
        }
    }

    private fun clickableFrom(withoutContext: Boolean, searchModel: QrScanSearchModel): IClickable {
        val context = JsonObject()
        if (!searchModel.items.isNullOrEmpty())
            // Only the first item is used; a null or empty list adds no item id.
            context.addProperty("item_id", searchModel.items.first().id)
        return object : IClickable {
            // getId and getItemId both return the first item's id, or null when the items are null
            // or empty.
            override fun getId(): String? = searchModel.items?.firstOrNull()?.id
            override fun getClickReaction(): IClickable.ClickReaction =
                    IClickable.ClickReaction.newInstance(null, searchModel.viewInfo?.id, null, null, false).apply {
                        if (searchModel.searchValue != null && searchModel.items.isNullOrEmpty())
                            initialSearchString = searchModel.searchValue
                    }
            override fun getContext(): JsonElement? = context
            override fun getItemId(): String? = searchModel.items?.firstOrNull()?.id
            override fun isWithoutContext(): Boolean = withoutContext
        }
    }

    private fun searchWithText(text: String) {
        // The callbacks capture this local, so endScanLookup removes this exact instance even if a
        // later scan replaces codeFilter.
        val filter: IFilterItem = ScanCodeFilter(text)
        codeFilter = filter
        // A list with no FilterDelegate (a plain list) sends the code through its data provider's filters
        getSingleDelegate(FilterDelegate::class.java).executeIfPresent {
            it.addFilter(codeFilter)
        }.executeIfAbsent { presenter!!.exploreDataProvider.run { filterItems = filterItems.orEmpty() + filter } }
        // Uses the same page, size, strategy and progress handling as the items lookup.
        val subscription = presenter!!.exploreDataProvider.getData(50, 1, DataStrategy.NETWORK_ONLY)
                .toSingle()
                .doOnSubscribe { presenter?.showProgress() }
                .doOnUnsubscribe { presenter?.cancelProgress() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Reset before the result is handled so the list load that a click or data
                    // replacement triggers is not treated as the scan. The scan filter is only
                    // meant for this one lookup, so it comes off before the result is applied.
                    endScanLookup(filter)
                    // With one item, the initial string is cleared and the item is clicked if it
                    // is IClickable. With two or more, the list data is replaced by the response
                    // and the FAB shows the cross. With zero items, nothing happens beyond the
                    // filter removal.
                    if (it?.items.orEmpty().size == 1) {
                        val item = it?.items?.firstOrNull()
                        (presenter?.layoutManager as SearchViewLayoutManager).searchViewConfiguration.initialSearchString = null
                        if (item is IClickable)
                            performClick(item as IClickable?)
                    } else if (it?.items.orEmpty().size > 1) {
                        if (presenter is ListPresenter)
                            (presenter as ListPresenter).onReplaceData(it)
                        presenter?.layoutManager.let({ (it as? FABLayoutManager)?.isCross = true })
                    }
                }, {
                    Timber.e(it)
                    endScanLookup(filter)
                })
        addSubscription(subscription)
        (presenter?.layoutManager as SearchViewLayoutManager).searchViewConfiguration.initialSearchString = text
    }

    /**
     * Ends a scan lookup, whether it succeeded or failed: the scan flag is reset and the scan
     * filter is taken off again.
     */
    private fun endScanLookup(filter: IFilterItem) {
        isFromScan = false
        // Mirrors the add path: the filter is removed from FilterDelegate if one exists, otherwise
        // from the provider's filterItems.
        getSingleDelegate(FilterDelegate::class.java).executeIfPresent { delegate ->
            delegate.removeFilter(filter)
        }.executeIfAbsent { presenter?.exploreDataProvider?.run { filterItems = filterItems.orEmpty() - filter } }
    }

    private fun performClick(item: IClickable?) {
        // Does nothing without a ClickSetupDelegate. Callers pass either a freshly built clickable
        // or an item already checked with is IClickable.
        getSingleDelegate(ClickSetupDelegate::class.java)?.executeIfPresent {
            it.onItemClick(item!!)
        }
    }

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        // The flag is cleared before the result is used, so later loads pass through without scan
        // handling.
        if (isFromScan) {
            isFromScan = false
            // With exactly one item, the context is restored and the item is clicked if it is
            // clickable. With more than one, the FAB shows the cross. A null response or an empty
            // list does nothing.
            if (exploreResponse?.items?.size == 1) {
                val item = exploreResponse.items?.firstOrNull()
                presenter?.exploreDataProvider?.context = previousContext
                if (item is IClickable)
                    performClick(item as IClickable?)
            } else {
                val result = exploreResponse?.items?.size ?: 0
                if (result > 1)
                    presenter?.layoutManager.let({ (it as? FABLayoutManager)?.isCross = true })
            }
        }
    }

    /**
     * Lookup failures are handled in the lookups' own error callbacks, not here.
     */
    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {}
}
