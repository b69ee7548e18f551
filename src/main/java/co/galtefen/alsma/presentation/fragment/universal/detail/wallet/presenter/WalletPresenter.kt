/*
 * Owns the wallet screen's form wiring and the Rx subscriptions started for it. onCreate must run
 * first to create the subscription set, the view provider and the interactor. onDestroy
 * unsubscribes everything.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.wallet.WalletFragment

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class WalletPresenter(val fragment: WalletFragment) {
    private var formViewProvider: FormViewProvider? = null
    var viewInfoInteractor: ViewInfoInteractor? = null
        private set
    private var subscriptions: CompositeSubscription? = null

    fun onCreate(screenComponent: ScreenComponent?) {
        subscriptions = CompositeSubscription()

        formViewProvider = WalletFormViewProvider(WalletFormDataProvider(this),
                ViewState.VIEW, fragment.toolbarStyle, screenComponent, null)

        // Stays null when no component is given; WalletFormDataProvider's lookup then throws.
        viewInfoInteractor = screenComponent?.viewInfoInteractor
    }

    /**
     * Before onCreate or after onDestroy the set is null, so the subscription is not tracked and
     * is never cancelled here.
     */
    fun addSubscription(subscription: Subscription) {
        subscriptions?.add(subscription)
    }

    fun onDestroy() {
        subscriptions?.clear()
        subscriptions = null
    }
}
