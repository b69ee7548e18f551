/*
 * Subclass of SimpleSubmitResultEventHandler that overrides two result events. Every constructor
 * argument except the submit handler goes straight to the base class. The submit handler is kept
 * so that those two events can reach its fragment and its data handler.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.activity.WebActivity
import co.galtefen.alsma.presentation.fragment.form.SimpleSubmitResultEventHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.router.IExplorableRouter

import rx.SingleSubscriber

/**
 * Form-specific submit result handling: zoom webinar redirects open an OAuth web screen, and
 * reload refetches the form data.
 */
internal class SubmitFormResultEventHandler(
    presenter: TableFormPresenter,
    private val submitHandler: SubmitHandler,
    router: IExplorableRouter,
    subscriber: SingleSubscriber<Boolean>?,
    parametersProvider: SubmitParametersProvider,
    contextProvider: SubmitContextProvider,
    backgroundProvider: SubmitBackgroundProvider,
    showProgressAction: SubmitResultShowProgress,
    cancelProgressAction: SubmitResultCancelProgress
) : SimpleSubmitResultEventHandler(
    presenter,
    router,
    subscriber,
    parametersProvider,
    contextProvider,
    backgroundProvider,
    showProgressAction,
    cancelProgressAction
) {

    override fun onZoomWebinar(redirectUri: String) {
        // The OAuth web screen is opened from the submit handler's fragment, and the redirect URI
        // is passed on unchanged.
        WebActivity.showOAuth(submitHandler.fragment, redirectUri)
    }

    override fun onReload() {
        // Passing null requests a plain refetch of the current data.
        submitHandler.dataHandler.fetchData(null)
    }
}
