/*
 * Lists the actions a form view can raise toward its host. These cover submitting the form or an
 * activity, setting and deleting field values, and opening screens, files and dialogs. They also
 * cover Zoom meetings and webinars, event models, QR scanning and nested screens. Form views call
 * into this interface, and the implementer decides how each action runs.
 */
package co.galtefen.alsma.presentation.fragment.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IFormEventsHandler {
    /**
     * The error callback is a Kotlin function type, so Kotlin callers can pass a lambda that takes
     * no arguments and returns Unit.
     */
    void submitForm(Function0<Unit> error);
    void onClick(FormView view);
    void setFieldValue(String name, String value);
    void delete(IFormFieldModel formFieldModel);

    /**
     * There are three showScreen overloads: by field and view id, with an added filter schema
     * type, or with a ready fragment.
     */
    void showScreen(IFormFieldModel fieldModel, String viewId, ViewState viewState);
    void showScreen(IFormFieldModel fieldModel, String viewId, String filterSchemaType, ViewState viewState);
    void startLoadFile(String fileId);
    void downloadAndShareFile(FormView view, IFormFieldModel fieldModel);
    void submitActivity(IAction activity, boolean post);
    void submitActivityAndShowView(FormView view, IFormFieldModel fieldModel, Form form);
    void submitSurveyAsSubmit(IFormFieldModel fieldModel);
    void showItemScreen(IClickable item);
    void startZoomMeeting(IFormFieldModel fieldModel);
    void startZoomWebinarMeeting(IFormFieldModel fieldModel);
    void joinZoomMeeting(IFormFieldModel fieldModel);
    void joinZoomWebinarMeeting(IFormFieldModel fieldModel);
    void handleActivity(Object item, AlsmaActivity activity);
    void enterNetwork(String accountNetworkConnectUrl);
    void showScreen(Fragment fragment);

    /**
     * Receives the classification to run, the models listed to follow it, and the field that
     * triggered it.
     */
    void executeEventModel(EventModelClassification eventModelClassification, List<EventModelClassification> nextModels, IFormFieldModel fieldModel);

    /**
     * The message and OK label are given as SR values rather than literal strings;
     * onOkClickListener is the standard DialogInterface callback for the OK button.
     */
    void showDialogWithTextResourceId(String systemId, String[] params, SR textResource, SR okResource, DialogInterface.OnClickListener onOkClickListener);
    void joinZoomMeetingAsHost(IFormFieldModel fieldModel);
    void joinZoomWebinarMeetingAsHost(IFormFieldModel fieldModel);
    /**
     * Loads data for the nested simple view described by viewType and parameters, for the given
     * NestedViewFormView.
     */
    void loadDataForNestedSimpleView(IViewType<?> viewType, Parameters parameters, IFormFieldModel fieldModel, NestedViewFormView view);
    void showPseudoLiveStream(FormView formView, IFormFieldModel fieldModel);
    void startScreen(Intent intent);
    void launchQrScan(Bundle data, boolean openCamera);

    /**
     * Unlike the String view ids elsewhere in this interface, viewId here is an int supplied by
     * the caller.
     */
    void attachNestedScreen(Fragment fragment, int viewId);
}
