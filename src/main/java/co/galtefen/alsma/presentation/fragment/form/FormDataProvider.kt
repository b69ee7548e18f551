/*
 * Supplies form view data by fetching it through the screen component's view info interactor. It
 * also exposes the fragment that was on top of the view stack when the provider was created.
 */
package co.galtefen.alsma.presentation.fragment.form

import android.app.Activity

import androidx.fragment.app.Fragment

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class FormDataProvider(
        val screenCommunication: ScreenCommunication?
) : SimpleFormDataProvider() {
    /**
     * Read once at construction, so later navigation does not change it, and getActivity follows
     * it.
     */
    private var topFragment: Fragment? = screenCommunication?.getExplorableRouter()?.viewStack?.getLastFragmentFromStack()
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    override fun getViewData(viewId: String?, listener: IFormDataProvider.IViewDataListener?) {
        val screenComponent = screenCommunication?.getScreenComponent()
        // Without a screen component the request is dropped and the listener is never called.
        // Errors are only logged.
        if (screenComponent != null && subscriptions != null)
            subscriptions?.add(screenComponent.viewInfoInteractor.getViewInfoById(viewId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ listener?.onViewData(it) }, { Timber.e(it) }))
    }

    override fun getActivity(): Activity? {
        return topFragment?.activity
    }

    override fun getFragment(): Fragment? {
        return topFragment
    }
}
