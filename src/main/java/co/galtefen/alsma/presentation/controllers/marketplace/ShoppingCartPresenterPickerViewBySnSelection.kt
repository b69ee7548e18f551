/*
 * Add-new handler for the sn-based picker. The shipping-group selector creates a group and
 * refreshes, and any other picker calls onAddNew with no view id.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

internal class ShoppingCartPresenterPickerViewBySnSelection(
    private val presenter: ShoppingCartPresenter,
    private val viewSn: String
) : Function1<String, Unit> {
    override fun invoke(itemId: String) {
        if (viewSn == "cart_select_shipping_group") {
            presenter.createShippingGroupAndRefresh(itemId)
        } else {
            presenter.onAddNew(null, itemId)
        }
    }
}
