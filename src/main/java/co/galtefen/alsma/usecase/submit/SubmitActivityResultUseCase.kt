/*
 * Turns a submit response and the form field's styles into at most one follow-up action on the
 * handler. The checks run in a fixed priority order: a view id in the response, then the close
 * style, the reload style, a Zoom webinar with a redirect URL, and finally the success-popup
 * style. If none match, nothing is called. The response is returned unchanged in every case.
 */
package co.galtefen.alsma.usecase.submit

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.CloseAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.ReloadAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.wow.ShowSuccessfullyPopupAfterSubmitStyle
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.fragment.universal.SubmitActivityResultEventHandler
import co.galtefen.alsma.usecase.UseCase

class SubmitActivityResultUseCase constructor(
    private val submitResponse: SubmitResponse,
    private val model: IFormFieldModel,
    private val resultHandler: SubmitActivityResultEventHandler,
    private val currentLangEntity: LangsEntity?,
    private val classificationsList: List<Classification>?
): UseCase<SubmitResponse>() {

    override fun execute(): SubmitResponse {
        // Order decides ties. A response with onClickViewId set shows that view even if the form
        // also has Close or Reload styles, and a form with both Close and Reload styles closes.
        if (submitResponse.onClickViewId != null) {
            resultHandler.onShowViewById(submitResponse)
        } else if (model.getStyle(CloseAfterSubmitStyle::class.java).isPresent) {
            resultHandler.onClose()
        } else if (model.getStyle(ReloadAfterSubmitStyle::class.java).isPresent) {
            resultHandler.onReload()
        } else if (submitResponse.isZoomWebinar &&  submitResponse.redirectUrl != null) {
            resultHandler.onZoomWebinar(submitResponse.redirectUrl!!)
        } else if (model.getStyle(ShowSuccessfullyPopupAfterSubmitStyle::class.java).isPresent) {
            // A null classifications list is passed as an empty list.
            resultHandler.onShowSuccessfullyPopup(model, submitResponse, (model.getStyle(ShowSuccessfullyPopupAfterSubmitStyle::class.java).get() as ShowSuccessfullyPopupAfterSubmitStyle).value!!, classificationsList ?: emptyList())
        }
        return submitResponse
    }

}
