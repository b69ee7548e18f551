/*
 * Builds a form screen from the view type's fields and handles the form's events and data
 * requests. initFormViews runs on each view attach. It turns the flat field list into a
 * parent/child tree, keeps the top-level views that fit the current ViewState, adds single views
 * to the forms container, then sets each view's state before calling onAttach. The same presenter
 * is passed to FormViewProvider and to every form view as their handler. submitActivity sends an
 * action through the data adapter behind an auth check, then notifies listeners and navigates
 * back.
 */
package co.galtefen.alsma.presentation.controllers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.controllers.delegate.InstantEditableDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.FormsLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Passes itself to FormViewProvider as both the events handler and the data provider, so every
 * callback from a built form view comes back to this class.
 */
public class FormsPresenter extends ContentPresenter
        implements IFormEventsHandler,
        IFormDataProvider {

    /**
     * Created once in the constructor with the state taken from the parameters, so every view it
     * builds uses that same state for the presenter's lifetime.
     */
    private final FormViewProvider mFormViewProvider;
    /**
     * Top-level views that passed shouldSkipFormView; updateStates and dispatchAttach walk this
     * list in insertion order.
     */
    @NonNull
    ArrayList<FormView> mTopFormFields = new ArrayList<>();

    /**
     * Each list holds every entity sharing a non-empty data name, in field order; fields with an
     * empty data name are left out.
     */
    private @NonNull HashMap<String, List<FormEntity>> mDataNameEntities = new HashMap<>();
    private @NonNull HashMap<String, List<FormEntity>> mFieldNameEntities = new HashMap<>();

    /**
     * Keyed by data name with no emptiness check, so HIDDEN fields whose data name is empty share
     * a single list under that key.
     */
    private @NonNull HashMap<String, List<FormEntity>> hiddenFormFields = new HashMap<>();

    private Map<String, IFormDataModel> mHiddenEntities;
    private ViewState mState;

    public FormsPresenter(IViewType aViewType, Parameters aParameters) {
        super(aViewType, aParameters);
        mState = aParameters.getViewState();

        // In VIEW state the toolbar has no background; in ADD and EDIT it gets the nested-view
        // toolbar drawable.
        Drawable viewBackground = mState == ViewState.VIEW
                ? null
                : ResourcesUtils.getDrawableCompat(getContext(), R.drawable.forms_nested_view_toolbar);
        ToolbarLayoutManager.ToolbarStyle style = new ToolbarLayoutManager.ToolbarStyle(viewBackground);
        mFormViewProvider = new FormViewProvider(this, mState, style, null, null, null, null);
    }

    @Override
    public void setToolbarHandler(ToolbarHandler aToolbarHandler) {
        // Replaces any toolbar model with one whose centre view shows the view type's name as
        // plain text.
        super.setToolbarHandler(aToolbarHandler);
        CustomToolbarModel model = new CustomToolbarModel();
        TextToolbarView toolbarView = new TextToolbarView();
        toolbarView.setText(getViewType().getName());
        model.setCenterToolbarView(toolbarView);
        aToolbarHandler.setToolbarModel(model);
    }

    @Override
    public void onViewAttach(LayoutManager aLayoutManager, Bundle aSavedInstanceState) {
        // The super call runs first so that getLayoutManager returns the attached manager before
        // initFormViews casts it.
        super.onViewAttach(aLayoutManager, aSavedInstanceState);
        initFormViews();

    }

    /**
     * Runs on every view attach. The name indexes and the top-level list are cleared first and
     * rebuilt from the view type's fields on each call.
     */
    public void initFormViews() {
        // Requires a FormsLayoutManager. The cast sits outside the try, so any other type throws
        // to the caller before anything is cleared.
        ViewGroup formsContainer = ((FormsLayoutManager) getLayoutManager()).getFormsContainer();
        // The indexes and the top-level list are cleared before each rebuild, so repeated attaches
        // do not duplicate entries in them.
        mDataNameEntities.clear();
        mFieldNameEntities.clear();
        hiddenFormFields.clear();
        mTopFormFields.clear();
        try {
            // here we do tree sort
            Map<Long, FormEntity> allEntities = new LinkedHashMap<>();

            for (FormFieldModel field : getViewType().getFields()) {
                FormEntity entity = new FormEntity(field, null);

                // If two fields share an id, the later one replaces the earlier in this map. The
                // earlier entity still stays in the name indexes but never enters the tree.
                allEntities.put(field.getId(), entity);

                if (!TextUtils.isEmpty(field.getDataName())) {
                    if (mDataNameEntities.get(field.getDataName()) == null) {
                        mDataNameEntities.put(field.getDataName(), new ArrayList<>());
                    }
                    mDataNameEntities.get(field.getDataName()).add(entity);
                }

                if (!TextUtils.isEmpty(field.getFieldName())) {
                    if (mFieldNameEntities.get(field.getFieldName()) == null) {
                        mFieldNameEntities.put(field.getFieldName(), new ArrayList<>());
                    }
                    mFieldNameEntities.get(field.getFieldName()).add(entity);
                }

                // Compared by identity against the enum constant.
                if (field.getTypeName() == FormFieldModel.TypeName.HIDDEN) {
                    if (hiddenFormFields.get(field.getDataName()) == null) {
                        hiddenFormFields.put(field.getDataName(), new ArrayList<>());
                    }
                    hiddenFormFields.get(field.getDataName()).add(entity);
                }
            }
            ArrayList<FormEntity> topEntities = new ArrayList<>();
            // Linking happens in a second pass, once every entity exists, so a child listed before
            // its parent still attaches. For example, field 5 with parent 9 followed by field 9
            // ends with 5 under 9. A child whose parent id is not in the map is dropped and is
            // neither top-level nor attached.
            for (Long key : allEntities.keySet()) {
                FormEntity fieldModel = allEntities.get(key);

                // A parent id of 0 marks a top-level field.
                if (fieldModel.getModel().getParentFieldId() == 0) {
                    topEntities.add(fieldModel);
                } else {
                    FormEntity parentEntity = allEntities.get(fieldModel.getModel().getParentFieldId());
                    if (parentEntity != null) {
                        parentEntity.addChild(fieldModel);
                    }
                }
            }
            for (FormEntity fieldModel : topEntities) {
                // The provider may return null for a field; such fields are skipped along with
                // those filtered by state.
                FormView formView = mFormViewProvider.getFormView(fieldModel, getActivity(), null, this);
                if(formView == null || shouldSkipFormView(formView))
                    continue;
                // Loadable views get this presenter's parameters and view type so they can load
                // their own content.
                if(formView instanceof ILoadableView) {
                    ((ILoadableView)formView).setParentParameters(getParameters(), getViewType());
                }

                mTopFormFields.add(formView);
                // Only SingleView instances are inflated into the container here. Other view kinds
                // are kept in mTopFormFields but add nothing to the container at this point.
                if (formView instanceof FormView.SingleView) {
                    View view = ((FormView.SingleView) formView).getView(formsContainer);
                    if (view != null) {
                        formsContainer.addView(view);
                    }
                }
            }
            // States are set after all top-level views are built and before any onAttach.
            updateStates();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only ADD hides the progress and shows the container here; every state then calls
        // onAttach on the built views.
        if(mState == ViewState.ADD){
            cancelProgress();
            formsContainer.setVisibility(View.VISIBLE);
            dispatchAttach();
        } else dispatchAttach();
    }

    /**
     * Pushes the presenter's state to each top-level view. One exception stops the loop, so later
     * views keep their earlier state.
     */
    private void updateStates(){
        try {
            for (FormView formView : mTopFormFields) {
                formView.setState(mState);
            }
        }catch (Exception e){e.printStackTrace();}

    }
    /**
     * Must run after updateStates, so views see their state when attached.
     */
    private void dispatchAttach(){
        for (FormView formView : mTopFormFields) {
            formView.onAttach();
        }
    }

    /**
     * Views that ignore state are always kept. Otherwise the model decides per state: ADD needs
     * isAtNew, EDIT needs isAtEdit, and VIEW or any other state needs isAtView. For example, in
     * EDIT a model with isAtEdit false is skipped.
     */
    private boolean shouldSkipFormView(FormView aFormView) {
        if (!aFormView.shouldConsiderState()) {
            return false;
        }
        FormFieldModelProxy model = aFormView.getModel();
        switch (mState) {
            case ADD:
                return !model.isAtNew();
            case EDIT:
                return !model.isAtEdit();
            default:
                return !model.isAtView();
        }
    }

    @Override
    public void setFieldValue(String fieldName, String text) {

    }

    @Override
    public void onClick(FormView formView) {

    }

    @Override
    public void attachNestedScreen(Fragment fragment, int containerId) {
        // Commits synchronously and is allowed after state is saved, so the nested fragment is in
        // the container when this method returns, even if the host is stopping.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, fragment);
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void submitActivity(IAction aIAction, boolean aIsTerminalError) {
        // An action with an empty id or name is never sent. On a terminal error the screen goes
        // back; otherwise nothing happens.
        if(TextUtils.isEmpty(aIAction.getActionId())||TextUtils.isEmpty(aIAction.getActionName())){
            if(aIsTerminalError){
                performSafeBackClick();
            }
            return;
        }



        showProgress();
        // The action passes the auth check, then goes to the data adapter. The result is handled
        // on the main thread.
        addSubscription(Single.just(aIAction).compose(getAuthWatcher().withAuthCheckingSingle()).flatMap(action -> getDataAdapter().submitAction(action))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    cancelProgress();
                    // On success, departure data listeners are notified before the screen goes
                    // back.
                    notifyDepartureDataChanges();
                    performSafeBackClick();
                }, throwable -> {
                    // On failure the progress is hidden and the error logged, and the screen stays
                    // open.
                    cancelProgress();
                    Timber.e(throwable, "Error submitData action");
                }));
    }

    @Override
    public void getViewData(String id, IViewDataListener listener) {
        // Looks up the view info by id and delivers it to the listener on the main thread. Errors
        // are logged with the id in the message instead of reaching the listener.
        addSubscription(getDataAdapter().getViewInfoInteractor()
                .getViewInfoById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id" + id,
                                                                    listener::onViewData)));
    }

    @Override
    public FormView.IInstantEditableListener getInstantEditableListener() {
        // Requires an InstantEditableDelegate to be registered on this presenter.
        return getSingleDelegate(InstantEditableDelegate.class).get()
                .getInstantEditableListener();
    }

    @Override
    public Activity getActivity() {
        // Form views get the activity of the hosting fragment.
        return getFragment().getActivity();
    }

    @Override
    public void enterNetwork(String url) {
        // Not supported in this presenter
    }

    @Override
    public void startLoadFile(String fileId) {

    }

    @Override
    public void delete(IFormFieldModel model) {

    }

    @Override
    public void getViewDataWithPreload(String viewId, IFormDataModel entity, IViewDataListener listener) {
    }

    /**
     * This and the following picker, screen, meeting, dialog and submit callbacks have empty
     * bodies, so such requests from form views have no effect in this presenter.
     */
    @Override
    public void pickSingle(IFormFieldModel model, String screenViewId, String itemId, IItemIdentificable preselectedItem, List<IItemIdentificable> excludedItems, IPickerSingleListener listener) {

    }

    @Override
    public void pickFile(String dirPath, IPickFileListener listener) {

    }

    @Override
    public void pickSingle(IFormFieldModel model, IItemIdentificable preselectedItem, List<IItemIdentificable> excludedItems, IPickerSingleListener listener) {

    }

    @Override
    public void pickMultiple(IFormFieldModel model, String symbolicName, String itemId, List<IItemIdentificable> preselectedItem, List<IItemIdentificable> excludedItems, IPickerMultipleListener listener) {

    }

    @Override
    public Bundle provideExtraData() {
        // No extra data is supplied to form views; callers receive null.
        return null;
    }

    @Override
    public void executeEventModel(EventModelClassification eventModel, List<EventModelClassification> allEventModels, IFormFieldModel model) {

    }

    @Override
    public void handleActivity(Object activity, AlsmaActivity aAlsmaActivity) {

    }

    @Override
    public void showScreen(IFormFieldModel model, String screenViewId, ViewState state) {

    }

    @Override
    public void showScreen(IFormFieldModel model, String itemId, String screenViewId, ViewState state) {

    }

    @Override
    public void pickSingle(IFormFieldModel model, IPickerViewType<?> screenViewId, String itemId, IItemIdentificable preselectedItem, List<IItemIdentificable> excludedItems, IPickerSingleListener listener) {

    }

    @Override
    public void pickSingle(IFormFieldModel model, String screenViewId, String itemId, ViewState state, IItemIdentificable preselectedItem, List<IItemIdentificable> excludedItems, IPickerSingleListener listener) {

    }

    @Override
    public void pickMultipleBySn(IFormFieldModel field, String entityName, String itemId, List<IItemIdentificable> selectedItems, List<IItemIdentificable> excludedItems, IPickerMultipleListener listener) {

    }

    @Override
    public void loadDataForNestedSimpleView(IViewType<?> viewType, Parameters parameters, IFormFieldModel formFieldModel, NestedViewFormView nestedViewFormView) {

    }

    @Override
    public void showItemScreen(IClickable clickable) {

    }

    @Override
    public void startScreen(Intent intent) {

    }

    @Override
    public void startZoomMeeting(IFormFieldModel model) {

    }
    @Override
    public void joinZoomMeeting(IFormFieldModel model) {

    }
    @Override
    public void joinZoomMeetingAsHost(IFormFieldModel model) {

    }
    @Override
    public void joinZoomWebinarMeeting(IFormFieldModel model) {

    }
    @Override
    public void joinZoomWebinarMeetingAsHost(IFormFieldModel model) {

    }
    @Override
    public void startZoomWebinarMeeting(IFormFieldModel model) {

    }

    @Override
    public void showDialogWithTextResourceId(String innerId, String[] macros, SR positiveText, SR negativeText, DialogInterface.OnClickListener onClickListener) {

    }

    @Override
    public void showPseudoLiveStream(FormView formView, IFormFieldModel model) {

    }

    @Override
    public void launchQrScan(Bundle extra, boolean continuous) {

    }

    @Override
    public void submitForm(Function0<Unit> afterSubmitAction) {

    }

    @Override
    public void downloadAndShareFile(FormView aFormView, IFormFieldModel aIFormFieldModel) {

    }

    @Override
    public void submitActivityAndShowView(FormView aFormView, IFormFieldModel aModel, Form aForm) {

    }

    @Override
    public void submitSurveyAsSubmit(IFormFieldModel aModel) {

    }
}
