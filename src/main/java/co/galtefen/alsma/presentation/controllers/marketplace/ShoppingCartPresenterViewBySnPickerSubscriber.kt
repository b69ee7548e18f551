/*
 * Single-result subscriber that passes the resolved item's id to onSelected, along with the
 * picker's viewId, the item id and the field name.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.view.type.IPickerViewType

import rx.SingleSubscriber

import timber.log.Timber

class ShoppingCartPresenterViewBySnPickerSubscriber(
    private val presenter: ShoppingCartPresenter,
    private val pickerView: IPickerViewType<*>,
    private val itemId: String,
    private val fieldName: String
) :
    SingleSubscriber<IItemIdentificable>() {
    override fun onSuccess(t: IItemIdentificable?) {
        // A null result throws here, because of the non-null assertion on the item.
        presenter.onSelected(pickerView.viewId, itemId, fieldName, t!!.id)
    }

    override fun onError(error: Throwable?) {
        // Errors are only logged, so the adapter is not refreshed on failure.
        Timber.e(error)
    }
}
