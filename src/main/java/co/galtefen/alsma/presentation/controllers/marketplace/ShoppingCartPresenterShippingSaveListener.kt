/*
 * Action-sheet save listener that refreshes the presenter's adapter through dispatchUpdate after
 * saving. It has no effect while the adapter is null.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.presentation.dialog.action_sheet.SaveCancelViewTypeActionSheet

class ShoppingCartPresenterShippingSaveListener(private val presenter: ShoppingCartPresenter) :
    SaveCancelViewTypeActionSheet.OnSaveListener {
    override fun onSave() {
        presenter.adapter?.dispatchUpdate()
    }
}
