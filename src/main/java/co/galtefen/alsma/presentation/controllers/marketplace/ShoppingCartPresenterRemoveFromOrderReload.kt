/*
 * Response callback that ignores the response and fully reloads the presenter's adapter, when one
 * is attached.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.BaseResponse

internal class ShoppingCartPresenterRemoveFromOrderReload(private val presenter: ShoppingCartPresenter) :
    kotlin.Function1<BaseResponse?, Unit> {
    override fun invoke(response: BaseResponse?) {
        presenter.adapter?.reload()
    }
}
