/*
 * Loads picker view data by id through the presenter's interactor, delivers it on the main thread,
 * and registers each request with the presenter so that onDestroy cancels it.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter

import android.app.Activity

import androidx.fragment.app.Fragment

import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.SimpleFormDataProvider
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

import rx.android.schedulers.AndroidSchedulers

class WalletFormDataProvider(private val presenter: WalletPresenter) : SimpleFormDataProvider() {
    override fun getViewData(viewId: String?, listener: IFormDataProvider.IViewDataListener?) {
        // A null id or listener skips the lookup entirely.
        if (viewId != null && listener != null) {
            // This relies on WalletPresenter.onCreate having set viewInfoInteractor, because !!
            // throws on null.
            presenter.addSubscription(
                    presenter.viewInfoInteractor!!.getSelectionViewById(viewId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id $viewId") { iPickerViewType -> listener.onViewData(iPickerViewType) })
            )
        }
    }

    override fun getActivity(): Activity? = presenter.fragment.activity as Activity?

    override fun getFragment(): Fragment = presenter.fragment
}
