/*
 * Owns the form's EventModelExecutor. onInitialize creates and starts it, and later explore and
 * submit responses are forwarded to it. clear stops it. Because of the null-safe calls, forwarding
 * before onInitialize, or after initialization failed, does nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.universal.detail.EventModelExecutor
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate

class FormEventModelDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    private var eventModelExecutor: EventModelExecutor? = null

    suspend fun onInitialize() {
        eventModelExecutor =
            EventModelExecutor(
                presenter.getViewType(),
                presenter.getTopFormViews(),
                presenter as ScreenCommunication,
                {
                    // The executor reports through this callback whether showing the content must
                    // wait for event models to finish.
                    presenter.setNeedWaitFinishEventModelsToShowContent(it)
                })
        // The start call receives whether the presenter already holds an explore response.
        eventModelExecutor!!.start(presenter.hasExploreResponse(), true)
    }

    suspend fun onHandleExploreResponse() {
        eventModelExecutor?.onHandleExploreResponse(true)
    }

    fun onHandleSubmitResponse(aFragment: Fragment, aSubmitResponse: SubmitResponse) {
        eventModelExecutor?.onHandleSubmitResponse(aFragment, aSubmitResponse)
    }

    override fun clear() {
        super.clear()
        // Stops the executor after the base delegate clears.
        eventModelExecutor?.stop()
    }
}
