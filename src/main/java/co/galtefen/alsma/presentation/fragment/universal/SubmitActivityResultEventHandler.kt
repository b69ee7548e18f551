/*
 * Declares five callbacks through which an implementer handles a submit outcome: a redirect URI,
 * reload, close, a submit response, or a success popup built from a form field model, response,
 * optional style and classifications.
 */
package co.galtefen.alsma.presentation.fragment.universal

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.response.SubmitResponse

interface SubmitActivityResultEventHandler {
    fun onZoomWebinar(redirectUri: String)
    fun onReload()
    fun onClose()
    fun onShowViewById(response: SubmitResponse)
    fun onShowSuccessfullyPopup(model: IFormFieldModel, response: SubmitResponse, styleValue: String?,
                                classificationsList: List<Classification>)
}
