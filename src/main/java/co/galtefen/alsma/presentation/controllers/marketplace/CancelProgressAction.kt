/*
 * A no-argument callback that calls the presenter's cancelProgress when invoked.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

internal class CancelProgressAction(private val presenter: ShoppingCartPresenter)
    : () -> Unit {
    override fun invoke() {
        presenter.cancelProgress()
    }
}
