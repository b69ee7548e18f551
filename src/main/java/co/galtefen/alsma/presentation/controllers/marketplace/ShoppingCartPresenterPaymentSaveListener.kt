/*
 * Action-sheet save listener that refreshes the presenter's adapter through dispatchUpdate once
 * the sheet is saved. It has no effect while the adapter is null.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.presentation.dialog.action_sheet.SaveCancelViewTypeActionSheet

class ShoppingCartPresenterPaymentSaveListener(private val presenter: ShoppingCartPresenter) :
    SaveCancelViewTypeActionSheet.OnSaveListener {
    override fun onSave() {
        presenter.adapter?.dispatchUpdate()
    }
}
