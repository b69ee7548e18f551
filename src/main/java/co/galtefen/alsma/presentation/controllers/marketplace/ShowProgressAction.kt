/*
 * A no-argument callback that calls the presenter's showProgress when invoked.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

internal class ShowProgressAction(private val presenter: ShoppingCartPresenter)
    : () -> Unit {
    override fun invoke() {
        presenter.showProgress()
    }
}
