/*
 * Receives wizard element requests, reloads the cart, and proceeds with payment using them once
 * the new data arrives.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.WizardElementRequest

internal class WizardsDataAction(private val presenter: ShoppingCartPresenter,
                                                      private val isContinue: Boolean?)
    : (List<WizardElementRequest>) -> Unit {
    override fun invoke(wizard: List<WizardElementRequest>) {
        // Payment resumes once the reloaded cart data arrives
        presenter.onDataArrival = { response ->
            if (response != null) {
                // A null response leaves payment untouched. Otherwise the wizard list and the
                // continue flag given at construction are passed along with it.
                presenter.proceedWithPayment(response, isContinue, wizard)
            }
        }
        presenter.adapter?.reload()
    }
}
