/*
 * Provides an IFormEventsHandler in which each event is accepted and ignored, covering navigation,
 * dialogs, meeting joins, form and activity submission, file loading, QR scanning and event model
 * execution. It is open so a handler can extend it and override only the events its screen reacts
 * to. Anything not overridden silently does nothing.
 */
package co.galtefen.alsma.presentation.fragment.form

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IAction
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.resources.SR

open class SimpleFormEventsHandler : IFormEventsHandler {
    /**
     * The showScreen overloads take either a ready fragment or a field model with a view id, an
     * optional item id and a view state.
     */
    override fun showScreen(fragment: Fragment?) {}
    override fun startScreen(activity: Intent?) {}
    override fun showItemScreen(clickable: IClickable?) {}
    override fun showPseudoLiveStream(formView: FormView, model: IFormFieldModel) {}

    override fun showScreen(model: IFormFieldModel?, screenViewId: String?, viewState: ViewState?) {}
    override fun showScreen(model: IFormFieldModel?, itemId: String?, screenViewId: String?, viewState: ViewState?) {}
    override fun attachNestedScreen(fragment: Fragment?, containerId: Int) {}
    override fun setFieldValue(fieldName: String, value: String?) {}
    override fun onClick(formView: FormView) {}
    override fun delete(model: IFormFieldModel?) {}

    /**
     * onOk is never called here, so no dialog is shown and the confirmed action never runs.
     */
    override fun showDialogWithTextResourceId(innerId: String, macros: Array<String>?, positiveText: SR?, negativeText: SR?,
                                              onOk: DialogInterface.OnClickListener) {}

    /**
     * All six meeting methods ignore the model they receive.
     */
    override fun joinZoomMeeting(model: IFormFieldModel?) {}
    override fun joinZoomWebinarMeeting(model: IFormFieldModel?) {}
    override fun joinZoomMeetingAsHost(model: IFormFieldModel?) {}
    override fun joinZoomWebinarMeetingAsHost(model: IFormFieldModel?) {}
    override fun startZoomMeeting(model: IFormFieldModel?) {}
    override fun startZoomWebinarMeeting(model: IFormFieldModel?) {}

    override fun loadDataForNestedSimpleView(viewType: IViewType<*>?, parameters: Parameters?, formFieldModel: IFormFieldModel?, nestedViewFormView: NestedViewFormView?){}

    /**
     * afterSubmitAction is not invoked, so work chained after submission does not happen with this
     * base handler.
     */
    override fun submitForm(afterSubmitAction: (() -> Unit)?){}
    override fun submitActivity(action: IAction?, isTerminal: Boolean) {}
    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?) {}
    override fun downloadAndShareFile(formView: FormView, model: IFormFieldModel) {}

    override fun startLoadFile(fileId: String?) {}

    /**
     * The event model and the full list it belongs to are both dropped.
     */
    override fun executeEventModel(eventModel: EventModelClassification, allEventModels: List<EventModelClassification>?, fieldModel: IFormFieldModel?) {}
    override fun launchQrScan(bundle: Bundle?, continuous: Boolean) {}

    override fun submitSurveyAsSubmit(model: IFormFieldModel?) {}
    override fun enterNetwork(networkId: String?) {}

    /**
     * item is typed Any?, so an override must check its type before use.
     */
    override fun handleActivity(item: Any?,
                                activity: AlsmaActivity?) { }
}
