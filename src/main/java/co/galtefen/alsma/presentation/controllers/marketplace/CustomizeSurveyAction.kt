/*
 * Opens a survey screen for one order item and refreshes the cart adapter once that screen reports
 * success. The screen type arrives at call time, while the order item and presenter are fixed at
 * construction.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import android.os.Bundle
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import rx.SingleSubscriber
import timber.log.Timber

internal class CustomizeSurveyAction(private val orderItem: SynergyOrderItem,
                                                          private val presenter: ShoppingCartPresenter)
    : (IViewType<out BaseExploreResponse<*>>) -> Unit {
    override fun invoke(type: IViewType<out BaseExploreResponse<*>>) {
        // The order item id goes in as extra data under "oi_id", while the survey id becomes the
        // item id of the parameters.
        val oiBundle = Bundle().apply { putString("oi_id", orderItem.id) }

        val parameters = Parameters.newBuilder()
                .itemId(orderItem.surveyId)
                .setViewState(ViewState.VIEW)
                .specificData(oiBundle)
                .build()

        presenter.showScreen(type, parameters, object : SingleSubscriber<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                // Any success value, including false or null, triggers the refresh; an error is
                // only logged.
                presenter.adapter?.dispatchUpdate()
            }

            override fun onError(error: Throwable) {
                Timber.e(error)
            }
        }, null)
    }
}
