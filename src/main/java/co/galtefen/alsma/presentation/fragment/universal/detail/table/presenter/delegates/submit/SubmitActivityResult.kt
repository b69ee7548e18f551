/*
 * Handles a submit response by running SubmitActivityResultUseCase with the field model, the
 * handler's result event handler, the presenter's current language entity and the form view's
 * classification list. It then passes the same response on to an optional follow-up callback.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.fragment.universal.SubmitActivityResultEventHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.usecase.submit.SubmitActivityResultUseCase

internal class SubmitActivityResult(private val fieldModel: IFormFieldModel, private val submitHandler: SubmitHandler, private val aFormView: FormView,
                                    private val onSubmitDone: ((SubmitResponse) -> Unit)?) : (SubmitResponse) -> Unit {

    override fun invoke(response: SubmitResponse){
        // The cast requires submitResultEventHandler to be a SubmitActivityResultEventHandler; any
        // other type throws ClassCastException before execute() runs.
        SubmitActivityResultUseCase(
                response,
                fieldModel,
                (submitHandler.submitResultEventHandler as SubmitActivityResultEventHandler),
                submitHandler.presenter.currentLangEntity,
                aFormView.classificationList
        ).execute()

        // This is reached only after execute() returns, and a null callback means nothing further
        // happens.
        onSubmitDone?.invoke(response)
    }

}
