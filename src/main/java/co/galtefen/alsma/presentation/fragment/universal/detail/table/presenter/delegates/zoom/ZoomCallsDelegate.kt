/*
 * Runs Zoom meeting actions for a form field on behalf of the table form presenter. Each public
 * call first makes sure a ZoomCallsInteraction exists, built from the presenter's FormViewHandler
 * and SubmitHandler delegates. It then hands that interaction the presenter's context, the field's
 * data name and the presenter's show and cancel progress callbacks. The interaction is kept across
 * calls and cleared along with this delegate.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomFormBridge
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomSubmitBridge
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler

class ZoomCallsDelegate(tableFormPresenter: TableFormPresenter) : BaseFormPresenterDelegate(tableFormPresenter) {

    /**
     * Null until the first meeting call, then reused for every later one.
     */
    private var zoomCallsInteraction: ZoomCallsInteraction? = null
    /**
     * Lazy, so the lookup happens on first use rather than at construction. The !! throws at that
     * point if the presenter has no such delegate.
     */
    private val viewsHandler: FormViewHandler by lazy {
        presenter.getDelegate(FormViewHandler::class.java)!!
    }
    private val submitHandler: SubmitHandler by lazy {
        presenter.getDelegate(SubmitHandler::class.java)!!
    }

    fun startCall(model: IFormFieldModel) {
        checkZoomHandler()

        // The safe call does not skip, because checkZoomHandler has just assigned the field.
        zoomCallsInteraction?.startCall(
                presenter.context,
                model.getDataName(),
                { presenter.showProgress() },
                { presenter.cancelProgress() })
    }

    fun joinCall(model: IFormFieldModel) {
        checkZoomHandler()

        zoomCallsInteraction?.joinCall(
                presenter.context,
                model.getDataName(),
                { presenter.showProgress() },
                { presenter.cancelProgress() })
    }

    fun startWebinar(model: IFormFieldModel) {
        checkZoomHandler()

        zoomCallsInteraction?.startWebinarCall(
                presenter.context,
                model.getDataName(),
                { presenter.showProgress() },
                { presenter.cancelProgress() })
    }

    fun joinWebinar(model: IFormFieldModel) {
        checkZoomHandler()

        zoomCallsInteraction?.joinWebinarCall(
                presenter.context,
                model.getDataName(),
                { presenter.showProgress() },
                { presenter.cancelProgress() })
    }

    fun joinWebinarAsHost(model: IFormFieldModel) {
        checkZoomHandler()

        zoomCallsInteraction?.joinWebinarCallAsHost(
                presenter.context,
                model.getDataName(),
                { presenter.showProgress() },
                { presenter.cancelProgress() })
    }

    fun joinCallAsHost(model: IFormFieldModel) {
        checkZoomHandler()

        zoomCallsInteraction?.joinCallAsHost(
                presenter.context,
                model.getDataName(),
                { presenter.showProgress() },
                { presenter.cancelProgress() })
    }

    private fun checkZoomHandler() {
        if (zoomCallsInteraction == null) {
            // The casts throw if the delegates do not implement the bridge interfaces.
            zoomCallsInteraction = ZoomCallsInteraction(viewsHandler as ZoomFormBridge, submitHandler as ZoomSubmitBridge)
            // Fetches the SDK instance up front. withMeetingService checks it again before each
            // action.
            zoomCallsInteraction?.checkHandler()
        }
    }

    override fun clear() {
        // The field stays set after clearing, so a later call reuses this interaction, which then
        // fetches the SDK instance again.
        zoomCallsInteraction?.clear()
        super.clear()
    }
}
