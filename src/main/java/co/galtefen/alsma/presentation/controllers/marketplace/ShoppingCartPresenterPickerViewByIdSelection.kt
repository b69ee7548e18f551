/*
 * Add-new handler for the id-based picker. For the shipping-group selector it creates a group and
 * refreshes. Otherwise it forwards viewId and the new item id to onAddNew.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

internal class ShoppingCartPresenterPickerViewByIdSelection(
    private val presenter: ShoppingCartPresenter,
    private val viewSN: String,
    private val viewId: String
) : Function1<String, Unit> {
    override fun invoke(itemId: String) {
        if (viewSN == "cart_select_shipping_group") {
            presenter.createShippingGroupAndRefresh(itemId)
        } else {
            presenter.onAddNew(viewId, itemId)
        }
    }
}
