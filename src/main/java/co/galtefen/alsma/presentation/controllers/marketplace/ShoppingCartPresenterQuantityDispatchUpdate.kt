/*
 * Response callback for a quantity change. It ignores the response, even a null one, and asks the
 * adapter, if present, to dispatch an update.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.BaseResponse

internal class ShoppingCartPresenterQuantityDispatchUpdate(private val presenter: ShoppingCartPresenter) :
    kotlin.Function1<BaseResponse?, Unit> {
    override fun invoke(response: BaseResponse?) {
        presenter.adapter?.dispatchUpdate()
    }
}
