/*
 * Single-result subscriber that reports the item resolved for a picker to the presenter's
 * onSelected. It passes the picker's viewId, the item id, the field name and the resolved item's
 * id.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.view.type.IPickerViewType

import rx.SingleSubscriber

import timber.log.Timber

class ShoppingCartPresenterViewByIdPickerSubscriber(
    private val presenter: ShoppingCartPresenter,
    private val pickerView: IPickerViewType<*>,
    private val itemId: String,
    private val fieldName: String
) :
    SingleSubscriber<IItemIdentificable>() {
    override fun onSuccess(t: IItemIdentificable?) {
        // A null result throws here, because the id is read through a non-null assertion.
        presenter.onSelected(pickerView.viewId, itemId, fieldName, t!!.id)
    }

    override fun onError(error: Throwable?) {
        Timber.e(error)
        // Unlike the sn-based picker subscriber, an error here also refreshes the adapter after it
        // is logged.
        presenter.adapter?.dispatchUpdate()
    }
}
