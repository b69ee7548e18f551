/*
 * Inserts a wallet-specific nested screen into the form field's container once the field is
 * attached. The view type for the field's selection view is fetched asynchronously from the wallet
 * data provider. The callback builds parameters from the current parameters, the combined context,
 * the view state and the styles. It turns the type into a fragment through
 * WalletExploreDataViewType and asks the events handler to attach that fragment into the
 * container.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter.WalletFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter.WalletFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.WalletExploreDataViewType

/**
 * Extension version of NestedViewFormView that provides the nested screen through WalletExploreDataViewType.
 */
class WalletNestedViewFormView(
        model: FormEntity,
        eventsHandler: WalletFormEventsHandler,
        dataProvider: WalletFormDataProvider
    ) : NestedViewFormView(model, eventsHandler, dataProvider) {

    /**
     * Holds the provider under its wallet type so the wallet-specific getViewData call can be made
     * on it.
     */
    private val dataProvider: WalletFormDataProvider = dataProvider

    override fun insertViewOnAttach() {
        dataProvider.getViewData(model.selectionViewId) { type: IViewType<*>? ->
            if (!isAttached || mContainer == null) {
                return@getViewData // if already detached / destroyed now we shouldn't insert anything
            }
            // The context joins the current parameters' context with the parent view type and this
            // field, both cast to IContextItem. The item id and additional filters carry over
            // unchanged.
            val parameters = Parameters.newBuilder()
                    .itemId(mParameters.itemId)
                    .setContext(ContextConcatenation.combineContext(mParameters.context, mParentViewType as IContextItem, model as IContextItem))
                    .setViewState(map(state))
                    .setAdditionalStyles(model.getStyles())
                    .addFilters(mParameters.additionalFilters)
                    .build()
            // At runtime only the BaseViewType class is checked by this cast. The generic response
            // argument is erased and is not verified.
            val fragment = WalletExploreDataViewType(type as BaseViewType<BaseExploreResponse<IExploreListModel>>).provideNestedView(model as IFormFieldModel, parameters)

            eventsHandler.attachNestedScreen(fragment, mContainer.id)

            // The inserted flag is set right away, while the container becomes visible on a later
            // main-thread pass through post. That pass re-checks the container for null because it
            // may be gone by then.
            mInsertedView = true
            mContainer.post(Runnable {
                if (mContainer != null) {
                    mContainer.visibility = View.VISIBLE //make visible after view inserted
                }
            })
        }
    }
}
