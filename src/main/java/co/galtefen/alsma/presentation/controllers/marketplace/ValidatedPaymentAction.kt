/*
 * Goes on to payment only when the presenter's validation returns no error and the response
 * carries an items hash. Otherwise it shows a short toast.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import android.widget.Toast
import co.galtefen.alsma.data.response.ShoppingCartExploreResponse

internal class ValidatedPaymentAction(private val presenter: ShoppingCartPresenter,
                                                               private val response: ShoppingCartExploreResponse)
    : () -> Unit {
    override fun invoke() {
        val validationError = presenter.validate()
        if (validationError != null || response.itemsHash == null) {
            Toast.makeText(presenter.getContext()!!, validationError, Toast.LENGTH_SHORT).show()
        } else {
            // Unlike the continue action, this path passes null as the continue flag.
            presenter.proceedWithPayment(response, null)
        }
    }
}
