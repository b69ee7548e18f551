/*
 * Shows a server-described form for one item in view, edit or add state: it builds field views
 * from field models, fills them from an explore response and sends their values back as a submit.
 * The host configures the fragment through setters (view type, parameters, state, subscribers)
 * before it is created. onCreate then builds the toolbar model and the field-view provider,
 * onViewCreated runs loadViews and fetchData, and handleExploreData writes the response into
 * FormEntity maps keyed by data name and field name. Field views call back through
 * mFormEventsHandler for clicks, activities, uploads and meeting calls, and most navigation goes
 * on to the parent explorable router. Submitting validates, uploads local images and files one
 * after another, posts the request, runs the saves of connected nested children, and ends in
 * doneSubmit, which reports to the pick, change and parent-action subscribers and goes back.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.SynergyNetwork;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.model.BaseCachedItem;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.TermsAndConditionsData;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.filter.RadioChangeFilterItem;
import co.galtefen.alsma.data.model.form.data.model.EmbeddedPayloadFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringArrayFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.MultipleSubmitData;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LabeledLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.DefaultPresetStyle;
import co.galtefen.alsma.data.model.form.style.ForwardFieldsStyle;
import co.galtefen.alsma.data.model.form.style.ForwardFiltersStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ImageQualityStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.form.style.TitleStyle;
import co.galtefen.alsma.data.model.form.style.general.FieldPositionStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.wow.DoNotSendExplore;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.model.request.NestedSubmitData;
import co.galtefen.alsma.data.model.request.RequestEmbeddedData;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.data.models.device.RefreshItems;
import co.galtefen.alsma.data.models.device.UpdateByItemId;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.WizardElementRequest;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.service.PseudoLiveVideoForegroundService;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.data.validator.IValidator;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.pseudo_live_video.PseudoLiveVideoActivity;
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder;
import co.galtefen.alsma.presentation.controllers.SimplePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.form.SimpleSubmitResultEventHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom.ZoomCallsInteraction;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer;
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView;
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiver;
import co.galtefen.alsma.presentation.fragment.universal.form.IValidateFormVew;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.OnFillFormViewHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.PickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.FieldOptionsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.MixedLanguagesToolbarHandler;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.qr.CheckInCodeField;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider;
import co.galtefen.alsma.presentation.parent_action.ParentAction;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.parent_action.ReloadDataParentAction;
import co.galtefen.alsma.presentation.parent_action.SaveItemIdFromSubmit;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.NestedParentForm;
import co.galtefen.alsma.synscript.OnDialogResultListener;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.usecase.submit.SubmitActivityResultUseCase;
import co.galtefen.alsma.usecase.submit.SubmitActivityUseCaseSingleRx;
import co.galtefen.alsma.usecase.submit.SubmitResultErrorUseCase;
import co.galtefen.alsma.usecase.submit.SubmitResultSuccessUseCase;
import co.galtefen.alsma.usecase.submit.SubmitUseCaseSingleRx;
import co.galtefen.alsma.utils.ClickableHelper;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.kotlin.KAction;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;
import co.galtefen.databinding.FragmentFormViewBinding;
import co.galtefen.databinding.LayoutStatusBarBinding;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts at once as the container of its field views, as the router that field views and nested
 * children call (most routing goes on to the parent router), as a nested-parent form and as a
 * validator. Configuration arrives through setters before creation, while the lookup maps and view
 * lists below are rebuilt by loadViews each time the form is built.
 */
@Deprecated
public class FormViewFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer, IExplorableRouter, NestedParentForm, Form, IValidator {

    /**
     * Filters added at runtime by filterable radio controls. getSource appends them to the view
     * type's own filters on every explore, and the radio callback removes an entry with the same
     * filter id before adding the new one.
     */
    private List<IFilterItem> mAdditionalFilters = new ArrayList<>();
    /**
     * Style handed to nested forms through getToolbarStyle and to the FormViewProvider. It stays
     * null when the form has no toolbar, and it carries no background drawable in view state.
     */
    private ToolbarLayoutManager.ToolbarStyle mNestedFormsToolbarStyle;

    private StatusBarDelegate mStatusBarDelegate;
    /**
     * Set by setViewType before the fragment is created. onCreate removes the fragment when it is
     * still null, so the methods after creation read it without null checks.
     */
    FormViewViewType mViewType;

    /**
     * Language the form reads and writes data in. loadViews seeds it from the SDK's current
     * language, handleExploreData may replace it with a mixed-language entity, and the language
     * dialog sets it from the user's choice.
     */
    Optional<LangsEntity> mCurrentLangsEntity = Optional.empty();
    /**
     * Languages offered by the selector. In add state without a preset these are the SDK's data
     * languages, or all supported languages when none is a data language; after an explore they
     * are the supported languages whose ids the response lists, plus the mixed entity when one was
     * made.
     */
    private List<LangsEntity> mLangsEntities;
    /**
     * Display type sent with each explore. It switches to FORM_SEARCH when a filterable radio
     * control changes, and from then on getSource also sends the current field values.
     */
    private DisplayType mViewMode = DisplayType.FORM_INIT;

    private LayoutStatusBarBinding mStatusBar;
    private LayoutToolbarLayoutManagerBinding mToolbar;
    /**
     * Toolbar model built in onCreate: a CustomToolbarModel with cancel, title and save in edit
     * and add states, a StackToolbarModel with back and edit in view state. The toolbar code
     * branches on its concrete type.
     */
    private IToolbarModel mActionBar;
    private LinearLayout mRoot;
    private FragmentFormViewBinding mBinding;
    private NestedScrollView mScrollView;

    private boolean mIsNoToolbar;

    private SynergySDK mSynergySDK;

    /**
     * Last explore response that came from the network. It is replayed when field options add
     * models, read for the id a default preset created, and turned into a list item when the
     * picker wants id and name back.
     */
    private BaseMapExploreResponse<? extends IFormDataModel> mLatestExplore;

    ViewState mState = ViewState.VIEW;

    private IStringResources mStringResources;
    private LanguageToolbarView mLanguageToolbarView;

    private LangsEntity mMixedEntity = null;
    private ToolbarHandler mToolbarHandler;
    /**
     * True until the first handleExploreData finishes. Mixed-language detection runs only while it
     * is true, and fetchData with a supplied response sets it true again so detection runs on the
     * replay too.
     */
    private boolean mIsFirstDataLoad = true;

    private FormViewProvider mFormViewProvider;
    private ErrorHandler mErrorHandler;
    /**
     * Views of top-level entities only, in display order. Containers hold their own children,
     * which the lookup methods flatten one or two levels deep.
     */
    private ArrayList<FormView> mTopFormFields = new ArrayList<>();

    /**
     * Entities grouped by data name, filled by loadViews. Explore values are written through this
     * map, and it is shared with the field-options bridge and the meeting-call helper. Several
     * entities may share one data name, so each key holds a list.
     */
    private HashMap<String, List<FormEntity>> mDataNameEntities = new HashMap<>();
    /**
     * Entities grouped by field name; the access section of an explore response sets field
     * visibility through it.
     */
    private HashMap<String, List<FormEntity>> mFieldNameEntities = new HashMap<>();
    /**
     * HIDDEN-type entities grouped by data name; handleExploreData sends their explore values into
     * mHiddenEntities instead of a view.
     */
    private HashMap<String, List<FormEntity>> mHiddenFormFields = new HashMap<>();
    /**
     * Children connected through connectChildren. Their values either join the main submit or are
     * saved after it in submitNested, and they are told about language and item id changes.
     */
    private List<INestedChild> mNestedChildren = new ArrayList<>();

    /**
     * Values that have no visible field but are submitted: hidden-field and unclaimed explore
     * values, meeting id and password, and whatever the parameters' hidden-entities action puts
     * in. getExploreItemsMap adds this map last, so it overwrites a visible value with the same
     * key.
     */
    private Map<String, IFormDataModel> mHiddenEntities = new HashMap<>();

    /**
     * Models added at runtime by field options from an explore response. loadViews appends them to
     * the provider's fields, and refreshViews drops them before a rebuild.
     */
    private List<FormFieldModel> mFormsFromExplore;
    /**
     * Every model of the current build: provider fields, then runtime additions, reordered by
     * position style. getSource takes each data name's data type from it, and the field-options
     * bridge checks ids against it.
     */
    private List<FormFieldModel> mResultForms = new ArrayList<>();

    /**
     * Records that the device was seen offline, so onConnectionChange refetches and restores the
     * save buttons only on the offline-to-online change.
     */
    private boolean mWasOffline = false;

    private SimpleSubmitResultEventHandler mSubmitResultHandler = null;

    /**
     * When true the host activity is not told when this fragment's view becomes ready or is
     * removed.
     */
    public boolean mIsNested = false;
    /**
     * After the first explore in edit or add state this is true, and later explores then overwrite
     * only multi-locale entities, so single-language values the user typed survive a language
     * switch. In view state it stays false and every explore overwrites all entities.
     */
    private boolean mFirstObtained;

    /**
     * When set and still subscribed, the form is used to pick or create an item: doneSubmit hands
     * it the submitted item and clears it, and submitForm skips the server request and passes the
     * nested data along instead unless separation is allowed.
     */
    public SingleSubscriber<IItemIdentificable> mPickSubscriber;

    /**
     * Field that opened this form; when it asks for embedded payload data, doneSubmit attaches the
     * request data to the picked item.
     */
    private IFormFieldModel formFieldModel = null;

    private IAdditionResultCallback mAdditionCallback;
    private FilesInteractor mFilesInteractor;
    private FieldModelProvider mFieldModelProvider;
    /**
     * Told true after a calendar activity, a delete or a survey session succeeds, and false when
     * the view is destroyed.
     */
    private SingleSubscriber<Boolean> mChangesCallback;
    /**
     * Told true after a submit and false when the fragment is destroyed, and cleared after either,
     * so it hears one final result from them. getOwnChangesSubscriber also forwards to it the
     * results of screens this form opened.
     */
    private SingleSubscriber<Boolean> mChangesSubscriber;
    private ParentActionsSubscriber mParentActionsSubscriber;
    private ZoomCallsInteraction mZoomCallsInteraction;

    private OnDialogResultListener mDialogResultListener = null;

    private boolean canSeparateNestedSubmitBeforeMainSubmit = false;

    private List<EventModelClassification> mFormEventModels;
    /**
     * Runs the view type's event models. It is created after each build in initFormViews and told
     * about every explore and submit response.
     */
    private EventModelExecutor mEventModelExecutor = null;

    /**
     * True when the view type carries a DefaultPresetStyle. In add state it picks between showing
     * the form with no explore (no preset) and a new-mode explore whose returned id is reused by
     * the submit (preset).
     */
    boolean mHasDefaultPreset = false;

    /**
     * Set only for popup forms whose view type hides popup control UI; onCreate then builds the
     * edit toolbar without cancel and save.
     */
    private boolean mHideNotPopupUI = false;

    ViewInfoInteractor mViewInfoInteractor;

    /**
     * At most one language dropdown is kept: opening a new one dismisses the open one, and
     * onDestroyView dismisses it.
     */
    private DataLanguageSelectDialog mLanguageDialog;
    /**
     * Pickers and view lookups read the form's state from this fragment at call time.
     */
    private IFormDataProvider mDataProvider = new FormViewDataProvider(this);
    /**
     * Item id, context, specific data and carried values for this form; read throughout, and
     * several paths expect it to be set before data is loaded or submitted.
     */
    Parameters mParameters;

    /**
     * Receives field options found in explore data. Models are kept only when no model with the
     * same id is already built and the model is visible in the current state; if any remain, every
     * view is rebuilt and refilled from the stored explore.
     */
    private FieldOptionsHandler.FieldOptionsCommunicationBridge mBridge = new FieldOptionsHandler.FieldOptionsCommunicationBridge() {
        @Override
        public void onNewFormModelsAdded(List<FormFieldModel> models) {
            // A null list is a no-op.
            if (models == null) {
                return;
            }
            List<FormFieldModel> validAdditions = new ArrayList<>();
            boolean isResult;
            for (FormFieldModel model : models) {
                isResult = false;
                // Linear scan of the built list; a model whose id is already there is not added
                // again as a view.
                for (FormFieldModel item : mResultForms) {
                    if (item.getId() == model.getId()) {
                        isResult = true;
                        break;
                    }
                }
                if (!isResult && isStateAcceptable(model)) {
                    validAdditions.add(model);
                }
            }
            if (validAdditions.size() > 0) {
                if (mFormsFromExplore == null) {
                    mFormsFromExplore = new ArrayList<>(validAdditions.size());
                }
                mFormsFromExplore.addAll(validAdditions);
                // loadViews rebuilds all views from mResultForms, which now includes the
                // additions, and fetchData with the stored response refills them without a network
                // call.
                loadViews();
                fetchData(mLatestExplore);
            }
        }

        @Override
        public Map<String, List<FormEntity>> getDataNameEntities() {
            return mDataNameEntities;
        }
    };

    /**
     * A model is accepted only for the state it is flagged for; for example a model shown only at
     * edit passes in EDIT and fails in VIEW and ADD.
     */
    private boolean isStateAcceptable(FormFieldModel model) {
        return (model.isAtEdit() && mState == ViewState.EDIT) || (model.isAtNew() && mState == ViewState.ADD) || (model.isAtView() && mState == ViewState.VIEW);
    }

    @Override
    public String getItemId() {
        if (mParameters == null) {
            return null;
        }
        return mParameters.getItemId();
    }


    /**
     * Reads the raw last explore, not the views, so a value the user has just picked is not seen.
     * Returns false before any network explore or when the data is not a BaseFormDataModel;
     * aValueId must not be null.
     */
    @Override
    public boolean hasFieldValueIdInData(String aFieldDataName, String aValueId) {
        if (mLatestExplore == null) {
            return false;
        }
        IFormDataModel formDataModel = mLatestExplore.getMapItems().get(aFieldDataName);
        if (formDataModel instanceof BaseFormDataModel) {
            return aValueId.equals(((BaseFormDataModel) formDataModel).getId());
        } else {
            return false;
        }
    }

    /**
     * Uploads the receiver's local file on the io scheduler with the quality from its
     * ImageQualityStyle (null without one), then on the main thread stores the returned id and url
     * in the receiver, so the later submit data refers to the uploaded image. An empty path emits
     * true at once with no upload. The receiver is cast to FormView to read its model's style.
     */
    private Observable<Boolean> prepareImageForSubmit(ILocalImageReceiver aLocalFileReceiver) {
        String path = aLocalFileReceiver.getFilePath();
        Optional<ImageQualityStyle> qualityStyle = ((FormView) aLocalFileReceiver).getModel().getStyle(ImageQualityStyle.class);
        if (!TextUtils.isEmpty(path)) {
            return SynergySDK.getInstance().getApi().upload(path,
                    qualityStyle.isPresent() ? qualityStyle.get().getValue() : null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(response -> aLocalFileReceiver.setFileId(response.id, response.getUrl()))
                    .map(fileResponse -> true);
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Same upload flow for file fields, but only the returned id is stored back; an empty file url
     * emits true at once.
     */
    private Observable<Boolean> prepareFileForSubmit(FileFormView aFileFormView) {
        String path = aFileFormView.getFileUrl();
        Optional<ImageQualityStyle> qualityStyle = aFileFormView.getModel().getStyle(ImageQualityStyle.class);
        if (!TextUtils.isEmpty(path)) {
            return SynergySDK.getInstance().getApi().upload(path,
                    qualityStyle.isPresent() ? qualityStyle.get().getValue() : null)
                    .subscribeOn(Schedulers.io())
                    .flatMap((fileResponse) -> Observable.just(fileResponse.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aFileFormView::setFileId)
                    .map(fileResponse -> true);
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Actions that field views ask of the form. Most pass their argument through the auth
     * watcher's withAuthChecking transformer and act in the subscriber, so nothing runs if that
     * check does not emit.
     */
    private final IFormEventsHandler mFormEventsHandler = new IFormEventsHandler() {


        // Opens a screen only for a field laid out as a table item or one whose model has a
        // classification hierarchy; other clicks do nothing. The clickable is built from the field
        // view and shown through this fragment, which forwards it to the parent router.
        @Override
        public void onClick(FormView aFormView) {
            final Observable<FormFieldModelProxy> formFieldModelProxyObservable = Observable.just(aFormView.getModel());
            formFieldModelProxyObservable
                    .compose(getAuthWatcher().withAuthChecking())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((formFieldModelProxy -> {
                        boolean isTableItem = aFormView.getTableLayoutItem() != null;
                        boolean isFeedItem = formFieldModelProxy != null && formFieldModelProxy.getClassificationsHierarchy() != null;

                        if (isTableItem || isFeedItem) {
                            IClickable formClickable = ClickableHelper.INSTANCE.formClickableFromFormView(aFormView);
                            // Local action
                            getExplorableRouter().showScreen(formClickable, null);
                        }
                    }));
        }


        // Submits the field's activity with a context combined from parameters, view type and
        // field. When the response has both an offset and a live url, it stops the playback
        // service, checks the offset, and either opens the player at that offset or shows an
        // event-over message; a response lacking either value does nothing.
        @Override
        public void showPseudoLiveStream(FormView aFormView, IFormFieldModel aFormFieldModel) {
            Observable.just(aFormFieldModel)
                    .compose(getAuthWatcher().withAuthChecking())
                    .subscribe(aVoid -> {
                        SubmitActivityRequest.Builder builder = SubmitActivityRequest.newBuilder();

                        if (aFormFieldModel.getStyle(ForwardFieldsStyle.class).isPresent()) {
                            Map<String, IFormDataModel> data = new HashMap<>();
                            getExploreItemsMap(data);
                            builder.fields(data);
                        }

                        SubmitActivityRequest request = builder
                                .activity(aFormFieldModel.getDataName())
                                .itemId(mParameters.getItemId())
                                .viewId(mViewType.getViewId())
                                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType, aFormFieldModel))
                                .build();


                        Subscription subscription = FormViewFragment.this.submitActivity(request).subscribe(submitResponse -> {
                            if (submitResponse.getOffset() != null && submitResponse.getLiveUrl() != null) {
                                final long offset = submitResponse.getOffset();
                                final String url = submitResponse.getLiveUrl();

                                showProgress();

                                PseudoLiveVideoForegroundService.Companion.stop(getContext());

                                PseudoLiveVideoActivity.Companion.checkOffsetOk(getContext(), offset, url, isOk -> {
                                    cancelProgress();
                                    if (isOk) {
                                        PseudoLiveVideoActivity.Companion.start(getContext(), url, offset);
                                    } else {
                                        CharSequence message = mStringResources.getString(SR.event_is_over_message);

                                        DeviceUtils.createAlertDialogBuilder(getContext())
                                                .setMessage(message)
                                                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog1, which) -> dialog1.dismiss())
                                                .create()
                                                .show();
                                    }

                                    return Unit.INSTANCE;
                                });
                            }
                        }, aError -> Timber.e(aError, "Submitting activity"));
                        addSubscription(subscription);

                    }, Timber::e);
        }

        // Same pattern for every meeting action: return when detached, create the call helper on
        // first use, then pass the field's data name with callbacks that show and hide progress.
        @Override
        public void startZoomWebinarMeeting(IFormFieldModel aFormFieldModel) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            checkZoomCallsHandler();

            mZoomCallsInteraction.startWebinarCall(context, aFormFieldModel.getDataName(),
                    () -> {
                        showProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });
        }

        // Joins a webinar by the field's data name, sharing the helper and progress callbacks with
        // the other meeting actions.
        @Override
        public void joinZoomWebinarMeeting(IFormFieldModel aFormFieldModel) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            checkZoomCallsHandler();

            mZoomCallsInteraction.joinWebinarCall(context, aFormFieldModel.getDataName(),
                    () -> {
                        showProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });
        }

        // Joins a webinar as host by the field's data name.
        @Override
        public void joinZoomWebinarMeetingAsHost(IFormFieldModel aFormFieldModel) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            checkZoomCallsHandler();

            mZoomCallsInteraction.joinWebinarCallAsHost(context, aFormFieldModel.getDataName(),
                    () -> {
                        showProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });
        }

        // Joins a meeting as host by the field's data name.
        @Override
        public void joinZoomMeetingAsHost(IFormFieldModel aFormFieldModel) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            checkZoomCallsHandler();

            mZoomCallsInteraction.joinCallAsHost(context, aFormFieldModel.getDataName(),
                    () -> {
                        showProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });
        }

        // Starts a meeting by the field's data name.
        @Override
        public void startZoomMeeting(IFormFieldModel aFormFieldModel) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            checkZoomCallsHandler();

            mZoomCallsInteraction.startCall(context, aFormFieldModel.getDataName(),
                    () -> {
                        showProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });
        }

        @Override
        public void joinZoomMeeting(IFormFieldModel aFormFieldModel) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            checkZoomCallsHandler();

            // joins using the data name of the start conference button
            IFormFieldModel model = Stream.of(mTopFormFields)
                    .filter(formView -> formView.getModel().getDataName().equals("event_zoom_start_conference_btn"))
                    .map(FormView::getModel)
                    .map(FormFieldModelProxy::getRealModel)
                    .findFirst().get();

            // The data name comes from the start-conference field found above, not from
            // aFormFieldModel; a top-level field with that data name must exist, since get() on an
            // empty result throws before this call.
            mZoomCallsInteraction.joinCall(context, model.getDataName(),
                    () -> {
                        showProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });
        }

        // Builds the meeting helper once per fragment. It gets live views of the hidden entities
        // and the data-name map, a lookup from data name to real model, and a callback that
        // reports a created meeting back to the server.
        private void checkZoomCallsHandler() {
            if (mZoomCallsInteraction == null) {
                mZoomCallsInteraction = new ZoomCallsInteraction(new ZoomFormBridge() {
                    @Override
                    public Map<String, IFormDataModel> getHiddenEntities() {
                        return mHiddenEntities;
                    }

                    @Override
                    public Map<String, List<FormEntity>> getDataNameEntities() {
                        return mDataNameEntities;
                    }

                    @Override
                    public FormFieldModel getModelByDataName(String dataName) {
                        // getFormViewByDataName returns null for an unknown data name, so the
                        // helper must only ask for names that exist in the form.
                        return getFormViewByDataName(dataName).getModel().getRealModel();
                    }
                }, this::sendMeetingNumberAndPassToServer);
            }
        }

        // Stores the meeting id and password as single-language text under fixed hidden keys, so
        // later submits carry them too, then submits the field's activity with selector and item
        // id. With ForwardFieldsStyle all current values, hidden ones included, go with it. The
        // result is only logged.
        private void sendMeetingNumberAndPassToServer(IFormFieldModel aFormFieldModel, String meetingIdNum, String meetingPass) {
            TextLocaleFormDataModel meetingIdModel = new TextLocaleFormDataModel();
            List<StringMultilocaleDataContainer> containerList = new ArrayList<>(1);
            // The language id is null when no current language is known.
            containerList.add(new StringMultilocaleDataContainer(mCurrentLangsEntity.isPresent()
                    ? mCurrentLangsEntity.get().getId() : null, meetingIdNum));
            meetingIdModel.setValue(containerList);
            mHiddenEntities.put("event_zoom_call_id", meetingIdModel);

            TextLocaleFormDataModel meetingPassModel = new TextLocaleFormDataModel();
            List<StringMultilocaleDataContainer> containerListPass = new ArrayList<>(1);
            containerListPass.add(new StringMultilocaleDataContainer(mCurrentLangsEntity.isPresent()
                    ? mCurrentLangsEntity.get().getId() : null, meetingPass));
            meetingPassModel.setValue(containerListPass);
            mHiddenEntities.put("event_zoom_password", meetingPassModel);

            SubmitActivityRequest.Builder builder = new SubmitActivityRequest.Builder()
                    .activity(aFormFieldModel.getDataName())
                    .selectorId(mViewType.getSelectorId())
                    .selectorSn(mViewType.getSelectorName())
                    .itemId(mParameters.getItemId())
                    .viewId(mViewType.getViewId());

            if (aFormFieldModel.getStyle(ForwardFieldsStyle.class).isPresent()) {
                Map<String, IFormDataModel> data = new HashMap<>();
                getExploreItemsMap(data);
                builder.fields(data);
            }

            mSynergySDK.submitActivity(builder.build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Timber.i("Success sending co.galtefen.zoomlib.zoom meeting number to Synergy");
                    }, Timber::e);
        }

        // Enters the network of this form's item; on success the network is pushed onto the
        // session's network stack.
        @Override
        public void enterNetwork(String aNetworkId) {
            // Network errors get policy TRY_AGAIN, and API errors are left to this error callback
            // (policy NONE). This lets the terms-and-conditions and multiple-accounts cases be routed here.
            ErrorHandler.ErrorPolicyBuilder errorPolicyBuilder = mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE);
            Subscription subscription = SynergySDK.getInstance().enterNetwork(mParameters.getItemId())
                    .doOnSubscribe(FormViewFragment.this::showProgress)
                    .doOnUnsubscribe(FormViewFragment.this::cancelProgress)
                    .compose(errorPolicyBuilder.createPolicySingle())
                    .subscribe(response -> {
                        SessionManager.addNetworkToStack(response.getNetworkName(), response.getNetworkId());
                        Timber.i("Success");
                    }, e -> {
                        // An API error that carries terms-and-conditions data opens the terms
                        // screen on the parent's parent router, passing along any
                        // multiple-accounts data tagged with the item id; other API errors show
                        // their message. Network errors go through the try-again policy and are
                        // only logged here.
                        if (e instanceof ApiError) {
                            ApiError apiError = (ApiError) e;
                            MultipleAccountsData multipleAccountsData = null;

                            if (apiError.getErrorData("accounts") != null) {
                                multipleAccountsData = (MultipleAccountsData) apiError.getErrorData("accounts");
                                multipleAccountsData.setNetworkId(mParameters.getItemId());
                            }

                            if (apiError.getErrorData("terms_and_conds") != null) {
                                TermsAndConditionsData termsAndConditionsData = (TermsAndConditionsData) apiError.getErrorData("terms_and_conds");
                                TermsAndCondsFragment termsAndCondsFragment = TermsAndCondsFragment.createInstance(termsAndConditionsData, multipleAccountsData, new SynergyNetwork(mParameters.getItemId(), ""));
                                ((IExplorableContainer) getRouter()).getParentExplorableRouter().showScreen(termsAndCondsFragment);
                            } else {
                                errorPolicyBuilder.showApiErrorMessage((ApiError) e);
                            }
                        }
                        Timber.e(e);
                    });
            addSubscription(subscription);
        }

        // Opens another view for this form's item in the given state and current language; its
        // changes come back through getOwnChangesSubscriber, which reloads this form.
        @Override
        public void showScreen(IFormFieldModel aFormFieldModel, String screenViewId, ViewState viewState) {
            Observable.just(aFormFieldModel)
                    .compose(getAuthWatcher().withAuthChecking())
                    .subscribe(aVoid -> {
                        getParentExplorableRouter().showScreen(screenViewId,
                                Parameters.newBuilder()
                                        .itemId(mParameters.getItemId())
                                        .setViewState(viewState)
                                        .setLanguageId(mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                                        .build(), getOwnChangesSubscriber(), null);
                    }, Timber::e);

        }

        // Same as the previous method but for an explicit item id.
        @Override
        public void showScreen(IFormFieldModel aFormFieldModel, String itemId, String screenViewId, ViewState viewState) {
            Observable.just(aFormFieldModel)
                    .compose(getAuthWatcher().withAuthChecking())
                    .subscribe(aVoid -> {
                        getParentExplorableRouter().showScreen(screenViewId,
                                Parameters.newBuilder()
                                        .itemId(itemId)
                                        .setViewState(viewState)
                                        .setLanguageId(mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                                        .build(), getOwnChangesSubscriber(), null);
                    }, Timber::e);
        }

        // With forced-editable fields, validates, uploads their local images and files in order
        // and submits them as a survey. Otherwise it submits the field's activity through the use
        // case, which handles progress, may show a screen or take a wizard, and passes its
        // response to SubmitActivityResultUseCase with the field view's classifications.
        @Override
        public void submitActivityAndShowView(FormView aFormView, IFormFieldModel aFormFieldModel, Form aForm) {
            Observable.just(aFormFieldModel)
                    .compose(getAuthWatcher().withAuthChecking())
                    .subscribe(v -> {
                                if (hasForcedEditable()) {
                                    // validate returns true when the form is invalid, so a failing
                                    // form stops here after its dialog.
                                    if (validate(true)){
                                        return;
                                    }
                                    List<FormView> forcedEditable = getForcedEditable();
                                    // Only forced-editable views holding a local image or file are
                                    // uploaded; concatMap runs the uploads one at a time and
                                    // count() emits once all have finished.
                                    Subscription subscription = Observable.from(forcedEditable)
                                            .filter(i -> i instanceof ILocalImageReceiver || i instanceof FileFormView)
                                            .map(item -> {
                                                if ((item instanceof ILocalImageReceiver)) {
                                                    return prepareImageForSubmit(((ILocalImageReceiver) item));
                                                } else {
                                                    return prepareFileForSubmit(((FileFormView) item));
                                                }
                                            })
                                            .concatMap(observable -> observable)
                                            .count()
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnSubscribe(FormViewFragment.this::showProgress)
                                            .doOnError(throwable -> cancelProgress())
                                            .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy())
                                            .flatMap(o -> Observable.just(forcedEditable))
                                            .subscribe(formViews -> {
                                                // The emitted count is not used; the same list goes
                                                // to submitSurvey, which reads the ids the uploads
                                                // stored in the views.
                                                submitSurvey(forcedEditable, aFormFieldModel);
                                            }, throwable -> {
                                                cancelProgress();
                                                Timber.e(throwable, "Error submitting force editable survey");
                                            });
                                    addSubscription(subscription);
                                } else {
                                    SubmitActivityRequest.Builder builder = SubmitActivityRequest.newBuilder();

                                    if (aFormFieldModel.getStyle(ForwardFieldsStyle.class).isPresent()) {
                                        Map<String, IFormDataModel> data = new HashMap<>();
                                        getExploreItemsMap(data);
                                        builder.fields(data);
                                    }

                                    // Filters classified restrictive_filter are forwarded whenever
                                    // any exist, and ForwardFiltersStyle forwards every filter
                                    // instead.
                                    List allFilters = Stream.of(mViewType.getFilters()).filter(filter -> filter.hasClassification("restrictive_filter")).collect(ArrayList::new, ArrayList::add);

                                    if (aFormFieldModel.getStyle(ForwardFiltersStyle.class).isPresent()) {
                                        builder.setFilters(mViewType.getFilters());
                                    } else if (CollectionsUtil.isNotEmpty(allFilters)) {
                                        builder.setFilters(allFilters);
                                    }

                                    SubmitActivityRequest request = builder
                                            .activity(aFormFieldModel.getDataName())
                                            .itemId(mParameters.getItemId())
                                            .viewId(mViewType.getViewId())
                                            .build();

                                    SubmitActivityUseCaseSingleRx submitActivityUseCase = new SubmitActivityUseCaseSingleRx(
                                            request,
                                            mErrorHandler,
                                            () -> {showProgress(); return Unit.INSTANCE;},
                                            () -> {cancelProgress(); return Unit.INSTANCE;},
                                            (Fragment fragment) -> {showScreen(fragment); return Unit.INSTANCE;},
                                            (List<WizardElementRequest> wizard) -> {builder.wizard(wizard); return Unit.INSTANCE;}
                                    );

                                    Subscription subscription = submitActivityUseCase.execute()
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(response -> {
                                                new SubmitActivityResultUseCase(
                                                        response,
                                                        aFormFieldModel,
                                                        getSimpleSubmitHandler(),
                                                        mCurrentLangsEntity.orElse(null),
                                                        aFormView.getClassificationList()).execute();
                                            }, Timber::e);
                                    addSubscription(subscription);


                                    Subscription subscriptionOld = FormViewFragment.this.submitActivity(request).subscribe(submitResponse -> {

                                    }, e -> {
                                        Timber.e(e, "Submitting activity");
                                    });
                                    addSubscription(subscriptionOld);


                                }
                            },
                            Timber::e);

        }

        // Runs the full submit path with the field's data name as the activity.
        @Override
        public void submitSurveyAsSubmit(IFormFieldModel aFormFieldModel) {
            submit(aFormFieldModel.getDataName(), null);
        }

        // Asks for write-storage permission first; the download starts only when it is granted,
        // and refusal does nothing.
        @Override
        public void startLoadFile(String id) {
            Nammu.askForPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    mFilesInteractor.startFileLoad(id);
                }

                @Override
                public void permissionRefused() {

                }
            });
        }

        // Adds the fragment into container id through this fragment's child fragment manager and
        // commits synchronously, so the child exists when this returns; state loss is allowed, so
        // this may run after state is saved.
        @Override
        public void attachNestedScreen(Fragment aFragment, int id) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(id, aFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }

        @Override
        public void executeEventModel(EventModelClassification aEventModel, List<EventModelClassification> aAllEventModels, IFormFieldModel fieldModel) {

        }

        // Shows a confirm dialog whose message is looked up by textResourceId; the positive button
        // runs onOk and the negative one only dismisses.
        @Override
        public void showDialogWithTextResourceId(String textResourceId, String[] macros, SR okTextId, SR cancelTextId, DialogInterface.OnClickListener onOk) {
            DeviceUtils.createAlertDialogBuilder(getContext())
                    .setMessage(mStringResources.getString(textResourceId))
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), onOk)
                    .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog1, which) -> dialog1.dismiss())
                    .show();
        }


        @Override
        public void startScreen(Intent aIntent) {
            startActivity(aIntent);
        }

        @Override
        public void showScreen(Fragment aFragment) {
            getParentExplorableRouter().showScreen(aFragment);
        }

        @Override
        public void showItemScreen(IClickable clickable) {
            getParentExplorableRouter().showScreen(clickable, null);
        }

        @Override
        public void submitForm(Function0<Unit> afterSubmitAction) {
            submit(null, afterSubmitAction);
        }

        // Calendar activities are submitted from this form after the auth check; every other
        // activity type goes to the parent router.
        @Override
        public void handleActivity(Object caller, AlsmaActivity aAlsmaActivity) {
            if (aAlsmaActivity.getTypeName().equals("calendar")) {
                final Subscription subscription = Observable.just(aAlsmaActivity)
                        .compose(getAuthWatcher().withAuthChecking())
                        .subscribe(ignored -> {
                            submitCalendarActivityAfterAuthCheck(caller, aAlsmaActivity);
                        }, Timber::e);


                addSubscription(subscription);
            } else {
                getParentExplorableRouter().handleAction(caller, aAlsmaActivity);
            }
        }

        // Builds raw JSON fields from the activity's calendar, event and participant ids and the
        // caller's status, leaving out nulls; the caller must be a ParamStatus for the cast. On
        // success it refetches the form, which later hides the progress shown here, and tells the
        // changes callback; on error it hides progress itself.
        private void submitCalendarActivityAfterAuthCheck(Object caller, AlsmaActivity aAlsmaActivity) {
            Map<String, JsonElement> rawJson = new HashMap<>();
            String calendar_item_id = aAlsmaActivity.getParams().getCalendarItemId();
            String event_id = aAlsmaActivity.getParams().getEventId();
            String event_participant_id = aAlsmaActivity.getParams().getEventParticipantId();
            String status = ((AlsmaActivityParams.ParamStatus) caller).getSymbolicName();

            if (calendar_item_id != null) {
                rawJson.put("calendar_item_id", new JsonPrimitive(calendar_item_id));
            }

            if (event_id != null) {
                rawJson.put("event_id", new JsonPrimitive(event_id));
            }

            if (event_participant_id != null) {
                rawJson.put("event_participant_id", new JsonPrimitive(event_participant_id));
            }

            if (status != null) {
                rawJson.put("status", new JsonPrimitive(status));
            }

            SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
                    .viewId(mViewType.getViewId())
                    .itemId(mParameters.getItemId())
                    .selectorSn(mViewType.getSelectorName())
                    .selectorId(mViewType.getSelectorId())
                    .activity(aAlsmaActivity.getTypeName())
                    .fieldsRawJson(rawJson)
                    .build();
            if (!isProgressShowing()) {
                showProgress();
            }
            mSynergySDK.submitActivity(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                    .subscribe(submitResponse -> {
                        fetchData(null);
                        if (mChangesCallback != null) {
                            mChangesCallback.onSuccess(true);
                        }
                    }, throwable -> {
                        cancelProgress();
                        Timber.e(throwable);
                    });
        }

        // Submits the field's activity as a delete. On success it tells the changes callback,
        // performs back twice on the parent router, and sends a reload action to the
        // parent-actions subscriber. Progress ends when the single unsubscribes.
        @Override
        public void delete(IFormFieldModel aFormFieldModel) {
            SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
                    .activity(aFormFieldModel.getDataName())
                    .itemId(mParameters.getItemId())
                    .viewId(mViewType.getViewId())
                    .selectorId(mViewType.getSelectorId())
                    .selectorSn(mViewType.getSelectorName())
                    .build();

            Subscription subscription = SynergySDK.getInstance().submitActivity(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(FormViewFragment.this::showProgress)
                    .doOnUnsubscribe(FormViewFragment.this::cancelProgress)
                    .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                    .subscribe(submit -> {
                        if (mChangesCallback != null && !mChangesCallback.isUnsubscribed()) {
                            mChangesCallback.onSuccess(true);
                        }

                        final IExplorableRouter explorableRouter = getParentExplorableRouter();
                        explorableRouter.performBackClick();
                        explorableRouter.performBackClick();

                        if (mParentActionsSubscriber != null && !mParentActionsSubscriber.isUnsubscribed()) {
                            final List<ParentAction> parentActions = new ArrayList<>();
                            parentActions.add(new ReloadDataParentAction());
                            mParentActionsSubscriber.onSuccess(parentActions);
                        }
                    }, e -> Timber.e(e, "Error delete"));
            addSubscription(subscription);
        }


        @Override
        public void submitActivity(IAction action, boolean isTerminal) {

        }

        // Puts the item and view ids into the extras. A continuous scan starts with just those; a
        // single scan also carries the current submit request as JSON and a check-in field for
        // PARENT_FIELD_ID, and its result returns through onActivityResult.
        @Override
        public void launchQrScan(Bundle extra, boolean continuous) {
            extra.putString("KEY_ITEM_ID", mParameters.getItemId());
            extra.putString("KEY_VIEW_ID", mViewType.getViewId());

            if (continuous) {
                QrScannerActivity.scanQrContinuous(FormViewFragment.this, getParentExplorableRouter().getToolbarStyle(), extra);
            } else {
                SubmitRequest submitRequest = generateSubmitRequest(null);
                final JsonElement json = SynergySDK.getInstance().convertToJson(submitRequest);
                extra.putString("SUBMIT_REQUEST_PARAMS", json.toString());
                // getLong reads 0 when no parent id was given, and generateCheckInCodeField
                // returns null when no entity has the id, so the parcelable may be null.
                extra.putParcelable("SUBMIT_CODE_FIELD", generateCheckInCodeField(extra.getLong("PARENT_FIELD_ID")));
                QrScannerActivity.scanQr(FormViewFragment.this, getParentExplorableRouter().getToolbarStyle(), extra);
            }
        }

        // Finds the first field with that field name among top views and container children. Only
        // picker text fields get a value, an entity model holding just the id; other types are
        // left as they are. Visibility is rechecked whenever a field is found.
        @Override
        public void setFieldValue(String fieldName, String fieldValue) {
            FormView field = Stream.of(mTopFormFields)
                    .flatMap((fv) -> {
                        if (fv instanceof IFormContainer) {
                            List<FormView> childrenList = new ArrayList<>(((IFormContainer) fv).getChildren());
                            childrenList.add(fv);
                            return Stream.of(childrenList);
                        } else {
                            return Stream.of(fv);
                        }
                    })
                    .filter(fv -> fv.getModel().getFieldName().equals(fieldName))
                    .findFirst().orElse(null);

            if (field == null) {
                return;
            }

            if (field instanceof PickerTextFormView) {
                EntityFormDataModel model = new EntityFormDataModel();
                model.setId(fieldValue);
                field.getFormEntity().setData(model, true);
            }

            checkVisibility();

        }

        @Override
        public void loadDataForNestedSimpleView(IViewType<?> viewType, Parameters parameters, IFormFieldModel aFormFieldModel, NestedViewFormView nestedViewFormView) {

        }

        @Override
        public void downloadAndShareFile(FormView aFormView, IFormFieldModel aFormFieldModel) {
            //not implemented
        }

    };


    /**
     * The fragment is configured through setters instead of arguments, so these subscribers and
     * the provider are lost if the system recreates it; that copy, without its view type too,
     * removes itself in onCreate.
     */
    public static FormViewFragment newInstance(SingleSubscriber<Boolean> aReloadingForm, ParentActionsSubscriber aParentsActionsSubscriber, FieldModelProvider aFieldModelProvider) {
        FormViewFragment fragment = new FormViewFragment();
        fragment.mChangesSubscriber = aReloadingForm;
        fragment.mParentActionsSubscriber = aParentsActionsSubscriber;
        fragment.mFieldModelProvider = aFieldModelProvider;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A form the system recreated, after a rotation, has no view type to build its views
        // from, so it removes itself before it builds them, and the screen under it shows again.
        super.onCreate(mViewType != null ? savedInstanceState : null);
        if (mViewType == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        onCreate();
    }

    /**
     * Builds what needs no views: the preset flag, the toolbar model for the current state and the
     * field-view provider. It reads mState, mIsNoToolbar and mHideNotPopupUI, so their setters
     * must run before the fragment is created.
     */
    private void onCreate() {
        mHiddenFormFields = new HashMap<>();

        for (IStyle oneOfStyles : mViewType.getStyles()) {
            if (oneOfStyles instanceof DefaultPresetStyle) {
                mHasDefaultPreset = true;
                break;
            }
        }
        if (!mIsNoToolbar) {
            switch (mState) {
                case EDIT:
                case ADD:
                    // Edit and add states get a title in the middle; the language view is created
                    // here but set on the model only when invalidateToolbarModelWithLanguage finds
                    // more than one language.
                    CustomToolbarModel customToolbarModel = new CustomToolbarModel();

                    TitleToolbarView titleToolbarView = new TitleToolbarView();
                    titleToolbarView.setTitle(mViewType.getName());
                    titleToolbarView.setTitleVisibility(!mViewType.needHideTitle());

                    mLanguageToolbarView = new LanguageToolbarView();
                    mLanguageToolbarView.setClickListener(this::openDataLanguageDialog);

                    // Popup forms whose view type hides popup control UI get the title only, with
                    // no cancel or save.
                    if (!mHideNotPopupUI) {
                        TextToolbarView cancel = new TextToolbarView();
                        cancel.setOnClickListener(view -> {
                            getParentExplorableRouter().performBackClick();
                            if (mDialogResultListener != null) {
                                mDialogResultListener.onDialogResult(ClassificationValueConstants.DialogResult.ID_CANCELED);
                            }
                        });
                        cancel.setText(SR.cancel_text);
                        cancel.setGravity(Gravity.START);
                        customToolbarModel.setLeftToolbarView(cancel);

                        // A CANCEL_BUTTON field from the provider lends its styles to the cancel
                        // button, and a SAVE_BUTTON field lends its name and styles to save;
                        // without it save gets the default text.
                        FormFieldModel cancelField = Stream.of(mFieldModelProvider.getFields()).filter(field -> field.getTypeName() == FormFieldModel.TypeName.CANCEL_BUTTON).findFirst().orElse(null);

                        if (cancelField != null) {
                            cancel.setStyles(cancelField.getStyles());
                        }

                        TextToolbarView save = new TextToolbarView();

                        FormFieldModel saveField = Stream.of(mFieldModelProvider.getFields()).filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON).findFirst().orElse(null);
                        if (saveField != null) {
                            save.setText(saveField.getName());
                            save.setStyles(saveField.getStyles());
                        } else {
                            save.setText(App.getString(getContext(), SR.save_text).toString());
                        }

                        save.setGravity(Gravity.END);
                        save.setOnClickListener(view -> {
                            // Saving offline shows a connection error and redraws the toolbar
                            // instead of submitting.
                            if (!NetworkUtil.isConnected(getContext())) {
                                DeviceUtils.createAlertDialogBuilder(getContext())
                                        .setMessage(mStringResources.getString(SR.connection_failed_text))
                                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog1, which) -> dialog1.dismiss())
                                        .show();
                                onSetActionBar();
                            } else {
                                // After a successful submit the dialog listener hears SAVED and
                                // back is performed here unless parameters prevent it; because an
                                // action is passed, doneSubmit runs it instead of its own back
                                // step.
                                submit(null, (Function0<Unit>) () -> {
                                    if (mDialogResultListener != null) {
                                        mDialogResultListener.onDialogResult(ClassificationValueConstants.DialogResult.ID_SAVED);
                                    }

                                    if (!shouldPreventPerformBackOnSubmit()) {
                                        getParentExplorableRouter().performBackClick();
                                    }
                                    return null;
                                });
                            }
                        });
                        customToolbarModel.setRightToolbarView(save);
                    }
                    customToolbarModel.setCenterToolbarView(titleToolbarView);
                    mActionBar = customToolbarModel;
                    break;
                default:
                    // View state uses a stack toolbar. Edit starts hidden, and handleExploreData
                    // enables it when the response allows editing and the device is online.
                    StackToolbarModel editToolbarModel = new StackToolbarModel();
                    editToolbarModel.setTitle(mViewType.getName());
                    editToolbarModel.setTitleVisibility(!mViewType.needHideTitle());
                    editToolbarModel.setForcedDisableEdit(mViewType.forceDisableEdit());

                    editToolbarModel.setCallBack(new StackToolbarModel.StackToolbarModelCallBack() {
                        @Override
                        public void onBackClick() {
                            getParentExplorableRouter().performBackClick();
                        }

                        @Override
                        public void onLangsSelectorClick(View anchor) {
                            openDataLanguageDialog(anchor);
                        }

                        @Override
                        public void onEditClick() {
                            // Edit opens the edit view of the same item with this form's changes
                            // subscriber, so a save there reloads this form.
                            if (NetworkUtil.isConnected(getContext())) {
                                Parameters parameters = Parameters.newBuilder()
                                        .itemId(mParameters.getItemId())
                                        .setViewState(ViewState.EDIT)
                                        .build();

                                getParentExplorableRouter().showScreen(mViewType.provideView(parameters, getOwnChangesSubscriber(), mParentActionsSubscriber));
                            } else {
                                DeviceUtils.createAlertDialogBuilder(getContext())
                                        .setMessage(mStringResources.getString(SR.connection_failed_text))
                                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog1, which) -> dialog1.dismiss())
                                        .show();
                                editToolbarModel.setHasEdit(false);
                                onSetActionBar();
                            }
                        }
                    });
                    editToolbarModel.setHasEdit(false);
                    mActionBar = editToolbarModel;
                    break;
            }

            boolean isView = mState == ViewState.VIEW;
            final boolean isDarkModeEnable = InstanceManager.isDarkModeEnable();
            int backgroundDrawableId = isDarkModeEnable
                    ? R.drawable.forms_nested_view_toolbar_dark
                    : R.drawable.forms_nested_view_toolbar;

            // Nested forms get no toolbar background in view state and the light or dark drawable
            // otherwise, by the instance's dark-mode flag.
            Drawable backgroundDrawable = isView ? null : ResourcesUtils.getDrawableCompat(getContext(), backgroundDrawableId);

            mNestedFormsToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(backgroundDrawable);
        }

        // The provider's search callback runs when a filterable radio control changes. For each
        // filterable radio control at top level it replaces the runtime filter that has the same
        // filter id with one holding the chosen value, then refetches in FORM_SEARCH mode.
        mFormViewProvider = new FormViewProvider(mDataProvider, mState, mNestedFormsToolbarStyle, () -> {
            Stream.of(mTopFormFields)
                    .filter(formView -> formView.getModel().isFilterable() && formView.getModel().getTypeName() == FormFieldModel.TypeName.RADIO_CONTROL)
                    .map(formView -> (RadioControlFormView) formView)
                    .forEach(radioControlFormView -> {
                        FormFieldModel realModel = radioControlFormView.getModel().getRealModel();
                        String filterId = realModel.getClsFilterId();
                        // The radio's submit data under its own data name is read as a
                        // StringFormDataModel.
                        StringFormDataModel data = (StringFormDataModel) radioControlFormView.getSubmitData()
                                .get(realModel.getDataName());

                        List<IFilterItem> filters = mAdditionalFilters;

                        // indexed() pairs each filter with its position, so the old entry is
                        // removed by index before the new one is appended; filters [a, b] with
                        // filter id b become [a, b'].
                        Stream.of(filters)
                                .indexed()
                                .filter(pair -> pair.getSecond().getId().equals(filterId))
                                .findFirst()
                                .executeIfPresent(filter -> filters.remove(filter.getFirst()));

                        RadioChangeFilterItem filterModel = new RadioChangeFilterItem(filterId, data.getValue());
                        FilterItem filterItem = new FilterItem(filterModel);
                        filterItem.addParameter(new FilterParameter(data.getValue(), null));

                        filters.add(filterItem);
                    });

            mViewMode = DisplayType.FORM_SEARCH;
            fetchData(null);
        }, getScreenComponent(), this,
                new OnFillFormViewHandler(mDataProvider, () -> mTopFormFields, subscription -> {
                    addSubscription(subscription);
                    return Unit.INSTANCE;
                }, () -> mState, this, this));
    }

    /**
     * Takes its services from the screen component; the string resources come from the application
     * instead.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mViewInfoInteractor = component.getViewInfoInteractor();
        mFilesInteractor = component.getFilesInteractor();
        mErrorHandler = component.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
        mSynergySDK = component.getAlsmSdk();
    }

    /**
     * Inflates the binding and keeps its parts. loadViews returns early while mRoot is null, so
     * views can only be built after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentFormViewBinding.inflate(inflater, container, false);
        mRoot = mBinding.rootContainer;
        mToolbar = mBinding.toolbarHolder;
        mStatusBar = mBinding.statusBar;
        mScrollView = mBinding.scrollableView;
        return mBinding.getRoot();
    }

    /**
     * Top-level forms tell the host activity they are ready; then views are built, data is
     * requested and the screen name is set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof BaseActivity && !mIsNested) {
            ((BaseActivity) getActivity()).onStackEntryFragmentReady(this);
        }

        initFormViews();
        setScreenName();
    }

    /**
     * Depth-first search of the form's root for the focused view; returns the first focused view
     * found, or null when none is.
     */
    public View getFocusedView() {
        final int childCount = mRoot.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = mRoot.getChildAt(i);
            if (child.isFocused()) {
                return child;
            } else if (child instanceof ViewGroup) {
                View tmp = getFocusedView((ViewGroup) child);
                if (tmp != null) {
                    return tmp;
                }
            }
        }
        return null;
    }

    private View getFocusedView(ViewGroup v) {
        final int childCount = v.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = v.getChildAt(i);
            if (child.isFocused()) {
                return child;
            } else if (child instanceof ViewGroup) {
                View tmp = getFocusedView(((ViewGroup) child));
                if (tmp != null) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * The parameters' hidden-entities action, if any, fills mHiddenEntities at once, so those
     * values go out with every submit from this form.
     */
    public void setParameters(Parameters parameters) {
        mParameters = parameters;
        KAction<Map<String, IFormDataModel>> action = mParameters.getHiddenEntitiesAction();
        if (action != null) {
            action.invoke(mHiddenEntities);
        }
    }

    @Override
    public FormViewViewType getFormViewType() {
        return mViewType;
    }

    /**
     * Containers are replaced by their flattened children, leaving the container itself out. When
     * two views share a field name the later one wins the map entry, and an unknown name gives
     * false.
     */
    @Override
    public boolean fieldHasData(String fieldName) {
        FormView fv = Stream.of(mTopFormFields)
                .flatMap((formView) -> {
                    if (formView instanceof IFormContainer) {
                        IFormContainer container = ((IFormContainer) formView);
                        return Stream.of(getChildrenFormViews(container));
                    } else {
                        return Stream.of(formView);
                    }
                })
                .collect(HashMap<String, FormView>::new, (m, fv2) -> m.put(fv2.getModel().getFieldName(), fv2))
                .get(fieldName);
        return fv != null && fv.hasData();
    }

    /**
     * Searches only top-level views and returns the first real model with that field name, or
     * null.
     */
    @Override
    public FormFieldModel getField(String fieldName) {
        IFormFieldModel formFieldModel = Stream.of(mTopFormFields)
                .map(formView -> formView.getModel().getRealModel())
                .filter(model -> fieldName.equals(model.getFieldName()))
                .findFirst()
                .orElse(null);

        return (FormFieldModel) formFieldModel;
    }

    @Override
    public List<FormView> getTopFormViews() {
        return mTopFormFields;
    }

    /**
     * Reapplies the current state to every top-level view, letting each show or hide for that
     * state.
     */
    @Override
    public void checkVisibility() {
        Stream.of(mTopFormFields)
                .forEach((formView -> formView.setState(mState)));
    }

    /**
     * Of the views that have data, only local image receivers add an entry, mapping field name to
     * local file path; other views with data add nothing.
     */
    @Override
    public Map<String, String> getFieldsData() {
        return Stream.of(mTopFormFields)
                .flatMap((formView) -> {
                    if (formView instanceof IFormContainer) {
                        IFormContainer container = ((IFormContainer) formView);
                        return Stream.of(getChildrenFormViews(container));
                    } else {
                        return Stream.of(formView);
                    }
                })
                .filter(FormView::hasData)
                .collect(HashMap::new, (m, fv) -> {
                    if (fv instanceof ILocalImageReceiver) {
                        m.put(fv.getModel().getFieldName(), ((ImageFormView) fv).getFilePath());
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return getParentExplorableRouter().getAuthWatcher();
    }

    /**
     * Subscriber handed to screens this form opens; a new one is made on each call. On true it
     * shows progress, refetches and tells each nested child its data changed; either way the
     * result is forwarded to mChangesSubscriber.
     */
    SingleSubscriber<Boolean> getOwnChangesSubscriber() {
        return ExceptionLogSingleSubscriber.newInstance("Error changes callback", (aOk) -> {
            if (aOk && !isProgressShowing()) {
                showProgress();
            }
            if (aOk) {
                fetchData(null);
                if (mNestedChildren != null) {
                    for (INestedChild nestedChild : mNestedChildren) {
                        nestedChild.notifyDataSetChanged();
                    }
                }
            }
            if (mChangesSubscriber != null) {
                mChangesSubscriber.onSuccess(aOk);
            }
        });
    }

    public void setChangesCallback(SingleSubscriber<Boolean> aChangesCallback) {
        mChangesCallback = aChangesCallback;
    }

    public void setChangesSubscriber(SingleSubscriber<Boolean> aChangesSubscriber) {
        mChangesSubscriber = aChangesSubscriber;
    }


    /**
     * Besides storing the view type, collects its event-model classifications; calling it twice
     * collects them twice.
     */
    public void setViewType(FormViewViewType viewType) {
        mViewType = viewType;
        List<Classification> hierarchy = viewType.getClassificationHierarchy();
        if (CollectionsUtil.isNotEmpty(hierarchy)) {
            for (Classification cls : hierarchy) {
                if (cls.isEventModel()) {
                    addEventModelClassification(((EventModelClassification) cls));
                }
            }
        }
    }

    private void addEventModelClassification(EventModelClassification aEventModelClassification) {
        if (mFormEventModels == null) {
            mFormEventModels = new ArrayList<>();
        }
        mFormEventModels.add(aEventModelClassification);

    }

    /**
     * True when any collected event model has an on-server-response prerequisite; false when there
     * are none.
     */
    @Override
    public boolean hasOnServerResponseEventModel() {
        if (CollectionsUtil.isEmpty(mFormEventModels)) {
            return false;
        }
        for (EventModelClassification evModel : mFormEventModels) {
            if (ClassificationValueConstants.EventModel.Prerequisites.INSTANCE.getOnServerResponse(evModel) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void disconnect(INestedChild child) {
        mNestedChildren.remove(child);
    }

    /**
     * Forwards only to the top-level nested view whose model id matches; other view types and
     * unknown ids are ignored.
     */
    @Override
    public void onDataArrived(IFormFieldModel aFormFieldModel) {
        Stream.of(mTopFormFields)
                .filter((fv) -> fv.getModel().getId() == aFormFieldModel.getId())
                .findFirst()
                .executeIfPresent((formView -> {
                    if (formView instanceof NestedViewFormView) {
                        ((NestedViewFormView) formView).onDataArrived();
                    }
                }));
    }

    /**
     * Drops a language list below the anchor, offset by its bottom margin. In edit or add a choice
     * first validates without popups and saves the multi-language text for the old language, and
     * an invalid form keeps the old language. Then the language changes, nested children hear it
     * in view state, the toolbar is redrawn and data refetched. A current language must exist,
     * since get() is called on it.
     */
    void openDataLanguageDialog(View aView) {
        int yOffset = 0;

        ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams res = (ViewGroup.MarginLayoutParams) layoutParams;
            yOffset = res.bottomMargin;
        }
        if (mLanguageDialog != null && mLanguageDialog.isShowing()) {
            mLanguageDialog.dismiss();
        }
        mLanguageDialog = new DataLanguageSelectDialog(getContext(), mCurrentLangsEntity.get(), mLangsEntities, aEntity -> {
            if (mState != ViewState.VIEW) {
                if (validate(false)) {
                    return;
                }
                saveDataFromForms();
            }
            mCurrentLangsEntity = Optional.of(aEntity);
            if (mState == ViewState.VIEW) {
                notifyChildrenLangUpdate();
            }
            invalidateToolbarModelWithLanguage();
            onSetActionBar();
            fetchData(null);
        });
        mLanguageDialog.showAsDropDown(aView, 0, yOffset);
    }


    /**
     * Marks the form offline when disconnected, then runs the connection handler so the status bar
     * and buttons match the network.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWasOffline = !NetworkUtil.isConnected(getContext());
        onConnectionChange(null);
    }

    /**
     * Runs the same network sync when this form becomes the top of the stack, and reloads data
     * when the view type has a RefreshStyle.
     */
    @Override
    public void onTopOfStack() {
        if (getContext() != null) {
            mWasOffline = !NetworkUtil.isConnected(getContext());
            onConnectionChange(null);
        }

        boolean hasRefreshStyle = false;
        for (IStyle style : getFormViewType().getStyles()) {
            if (style instanceof RefreshStyle) {
                hasRefreshStyle = true;
                break;
            }
        }

        if (hasRefreshStyle) {
            fetchData(null);
        }
    }

    /*
        called only when mState != ViewState.VIEW
     */
    void saveDataFromForms() {
        // Without a current language id there is nothing to save the text under, so nothing is
        // saved.
        if (mCurrentLangsEntity.map(LangsEntity::getId).orElse(null) == null) {
            return;
        }
        Stream.of(mTopFormFields)
                .flatMap((fv) -> {
                    if (fv instanceof IFormContainer) {
                        List<FormView> childrenList = new ArrayList<>(((IFormContainer) fv).getChildren());
                        childrenList.add(fv);
                        return Stream.of(childrenList);
                    } else {
                        return Stream.of(fv);
                    }
                })
                .filter(formView -> formView instanceof FormView.MultiLanguageView)
                .forEach(formView -> ((FormView.MultiLanguageView) formView).onSaveData());
    }

    /**
     * Returns the first mandatory field with no value, walking top-level views in order, or null
     * when all are filled. Multi-value views are empty with a null or empty map; image and file
     * views only when no local path is set and their submit data reports none; otherwise null data
     * or an empty string counts as empty.
     */
    private IFormFieldModel getEmptyMandatoryField() {
        for (FormView fView : mTopFormFields) {
            Object data = null;
            if (fView instanceof FormView.HasSubmitData) {
                data = ((FormView.HasSubmitData) fView).getSubmitData();
            }
            // In view state with forced-editable fields, every multi-value view must have data,
            // whether mandatory or not.
            if (mState.equals(ViewState.VIEW) && hasForcedEditable()) {
                if (fView instanceof FormView.HasMultipleSubmitData) {
                    Map<String, IFormDataModel> multipleData = ((FormView.HasMultipleSubmitData) fView).getSubmitData();
                    data = multipleData;
                    if (multipleData == null || multipleData.isEmpty()) {
                        return fView.getModel();
                    }
                }
            }
            if (fView instanceof FormView.HasMultipleSubmitData && fView.getModel().isMandatory()) {
                Map<String, IFormDataModel> multipleData = ((FormView.HasMultipleSubmitData) fView).getSubmitData();
                data = multipleData;
                if (multipleData == null || multipleData.isEmpty()) {
                    return fView.getModel();
                }
            }
            if (fView instanceof ImageFormView) {
                if (TextUtils.isEmpty(((ImageFormView) fView).getFilePath()))
                    if (((ImageFormView) fView).getSubmitData() != null) {
                        IFormDataModel model = ((ImageFormView) fView).getSubmitData();
                        if (!model.hasData() && fView.getModel().isMandatory()) {
                            return fView.getModel();
                        }
                    }
            }

            if (fView instanceof FileFormView) {
                if (TextUtils.isEmpty(((FileFormView) fView).getFileUrl()))
                    if (((FileFormView) fView).getSubmitData() != null) {
                        IFormDataModel model = ((FileFormView) fView).getSubmitData();
                        if (!model.hasData() && fView.getModel().isMandatory()) {
                            return fView.getModel();
                        }
                    }
            }

            // Nested children are checked inside the view loop, so any empty mandatory child is
            // reported at the first view that reaches this step.
            if (!mNestedChildren.isEmpty()) {
                for (INestedChild nestedChild : mNestedChildren) {
                    if (nestedChild.isEmpty()) {
                        Optional<IFormFieldModel> model = nestedChild.getDelegate(FormToolbarDelegate.class).map(FormToolbarDelegate::getFormFieldModel);
                        if (model.isPresent() && model.get().isMandatory()) {
                            return model.get();
                        }
                    }
                }
            }

            // File and nested views were judged above or through their children; skipping them
            // keeps their null single-value data from flagging them.
            if (fView instanceof FileFormView ||
                    fView instanceof NestedViewFormView) {
                continue;
            }

            IFormFieldModel model = fView.getModel();
            if (!model.isMandatory()) {
                continue;
            }
            // Only StringFormDataModel values are checked for emptiness; any other non-null model
            // counts as filled.
            if (data == null || (data instanceof StringFormDataModel && TextUtils.isEmpty(((StringFormDataModel) data).getValue()))) {
                return fView.getModel();
            }
        }
        return null;
    }

    /**
     * Cancels subscriptions first so no pending response touches released views, detaches the
     * field views, and tells the changes callback false.
     */
    @Override
    public void onDestroyView() {
        clearSubscriptions();
        if (getActivity() instanceof BaseActivity && !mIsNested) {
            ((BaseActivity) getActivity()).onStackEntryFragmentRemoving(this);
        }
        if (mLanguageDialog != null) {
            mLanguageDialog.dismiss();
        }
        mLanguageDialog = null;
        mResultForms.clear();
        if (mTopFormFields != null) {
            for (FormView formView : mTopFormFields) {
                formView.onDetach();
            }
        }
        if (mChangesCallback != null) {
            mChangesCallback.onSuccess(false);
        }
        super.onDestroyView();
    }

    /**
     * Hides the keyboard, tells the changes subscriber false unless a submit already used it, and
     * destroys the field views.
     */
    @Override
    public void onDestroy() {
        Keyboard.hideKeyboard(getActivity());
        super.onDestroy();
        if (mChangesSubscriber != null && !mChangesSubscriber.isUnsubscribed()) {
            mChangesSubscriber.onSuccess(false);
            mChangesSubscriber = null;
        }
        if (mTopFormFields != null) {
            for (FormView formView : mTopFormFields) {
                formView.onDestroy();
            }
        }
    }

    /**
     * One view symbolic name gets a fixed color; otherwise the instance's page background color is
     * used when set, and white when not.
     */
    private ColorDrawable getBackground() {
        if (mViewType.getViewSymbolicName().equals("raw_rate_detail")) {
            return new ColorDrawable(Color.parseColor("#f7f7f7"));
        }
        InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
        if (preferences != null && preferences.getPagesBgColor() != null) {
            return new ColorDrawable(preferences.getPagesBgColor());
        }
        return new ColorDrawable(ResourcesUtils.getColorCompat(getContext(), android.R.color.white));
    }

    /**
     * Offline mode: hides the save side of a custom toolbar or marks the stack toolbar offline,
     * then redraws.
     */
    private void hideApplyActionsButtons() {
        if (mActionBar instanceof CustomToolbarModel) {
            ((CustomToolbarModel) mActionBar).hideRight();
        } else if (mActionBar instanceof StackToolbarModel) {
            ((StackToolbarModel) mActionBar).setOffline(true);
        }
        onSetActionBar();
    }

    private void showApplyActionsButtons() {
        if (mActionBar instanceof CustomToolbarModel) {
            ((CustomToolbarModel) mActionBar).showRight();
        } else if (mActionBar instanceof StackToolbarModel) {
            ((StackToolbarModel) mActionBar).setOffline(false);
        }
        onSetActionBar();
    }

    /**
     * Sets the status-bar offset and toolbar config, then builds the views, requests data and
     * starts the event-model executor. refreshViews calls it again for a full rebuild.
     */
    private void initFormViews() {
        mStatusBarDelegate = new StatusBarDelegate(mStatusBar);

        if (!mIsNoToolbar) {
            ToolbarLayoutManager.ToolbarConfiguration defaultConfig = ToolbarConfigurationHelper.INSTANCE.generateDefaultConfig(getContext());
            int statusBarHeight = defaultConfig.getToolbarHeight().getValue(mToolbar.toolbarHolder);
            // Only root forms add the toolbar height to the offset.
            int offset = getParentExplorableRouter().isRoot() ? statusBarHeight : 0;
            offset -= DeviceUtils.convertDpToPixel(54, getContext());
            mStatusBarDelegate.setYOffset(offset);

            mBinding.setToolbarConfig(defaultConfig);
        } else {
            mToolbar.getRoot().setVisibility(View.GONE);
            mStatusBar.getRoot().setVisibility(View.GONE);
        }

        loadViews();

        fetchData(null);
        startEventModelExecutor();
    }

    /**
     * Builds a new presenter on each call, wired to this fragment as both fragment and parent
     * router.
     */
    private SimplePresenter getPresenter() {
        SimplePresenter presenter = new SimplePresenter(mViewType, mParameters);
        presenter.setFragment(this, getScreenComponent());
        presenter.setParentRouter(this);
        return presenter;
    }

    /**
     * New-mode conduct applies in add state without a default preset, the same case in which
     * fetchData shows the form without an explore.
     */
    private void startEventModelExecutor() {
        SimplePresenter presenter = getPresenter();
        mEventModelExecutor = new EventModelExecutor(mViewType, mTopFormFields, presenter, null);
        boolean conductNewMode = (mState == ViewState.ADD) && !mHasDefaultPreset;
        mEventModelExecutor.start(this, conductNewMode, false);
    }


    @Override
    public String getViewId() {
        return mViewType.getViewId();
    }


    /**
     * Finds the first top-level view with that data name that carries submit data; a multi-value
     * view's map is wrapped in MultipleSubmitData. A null result is logged into the script
     * function's log when one is given.
     */
    @Override
    public IFormDataModel getData(String dataName, SSFuncInfo aFuncInfo) {
        IFormDataModel res = Stream.of(mTopFormFields)
                .filter(fv -> (fv instanceof FormView.HasSubmitData || fv instanceof FormView.HasMultipleSubmitData) && fv.getModel().getDataName() != null && fv.getModel().getDataName().equals(dataName))
                .findFirst()
                .map(((fv) -> {
                    if (fv instanceof FormView.HasSubmitData) {
                        return ((FormView.HasSubmitData) fv).getSubmitData();
                    } else if (fv instanceof FormView.HasMultipleSubmitData) {
                        return new MultipleSubmitData(((FormView.HasMultipleSubmitData) fv).getSubmitData());
                    } else {
                        return null;
                    }
                }))
                .orElse(null);
        if (res == null && aFuncInfo != null) {
            aFuncInfo.getLogList().add("FVF.getData: res is null. d:" + dataName + " fields.size:" + mTopFormFields.size());
        }
        return res;
    }

    /**
     * Writes into the first top-level view with that data name; children of containers are not
     * searched.
     */
    @Override
    public void setData(String dataName, IFormDataModel data) {
        Stream.of(mTopFormFields)
                .filter(fv -> dataName.equals(fv.getModel().getDataName()))
                .findFirst()
                .executeIfPresent((fv) -> {
                    fv.getFormEntity().setData(data, true);
                });
    }

    /**
     * Matches the table layout element's media item id without regard to case; null when no
     * top-level view matches.
     */
    @Override
    public IFormDataModel getDataByMediaItemId(String mediaItemId) {
        return Stream.of(mTopFormFields)
                .filter(fv -> fv.getTableLayoutItem() instanceof TableLayoutElement && ((TableLayoutElement) fv.getTableLayoutItem()).getMediaItemId().equalsIgnoreCase(mediaItemId))
                .findFirst()
                .map(((fv) -> {
                    return fv.getFormEntity().getData();
                }))
                .orElse(null);
    }

    @Override
    public void setDataByMediaItemId(String mediaItemId, IFormDataModel data) {
        Stream.of(mTopFormFields)
                .filter(fv -> fv.getTableLayoutItem() instanceof TableLayoutElement && ((TableLayoutElement) fv.getTableLayoutItem()).getMediaItemId().equalsIgnoreCase(mediaItemId))
                .findFirst()
                .executeIfPresent((fv) -> {
                    fv.getFormEntity().setData(data, true);
                });
    }

    /**
     * Returns the single view of a matching field or, for a date field, its title view; other
     * field kinds give null.
     */
    @Override
    public View getViewByMediaItemId(String mediaItemId, EventModelType.Type aEventModelType) {
        return Stream.of(mTopFormFields)
                .filter(fv -> fv.getTableLayoutItem() instanceof TableLayoutElement && ((TableLayoutElement) fv.getTableLayoutItem()).getMediaItemId().equalsIgnoreCase(mediaItemId))
                .findFirst()
                .map(((fv) -> {
                    View v = null;
                    if (fv instanceof FormView.SingleView) {
                        v = ((FormView.SingleView) fv).getView(null);
                    } else if (fv instanceof FormView.IDateFormView) {
                        v = ((FormView.IDateFormView) fv).getTitleView();
                    }
                    return v;
                }))
                .orElse(null);
    }

    /**
     * Called from the event bus and directly with null. Does nothing before the view exists. Going
     * online after being offline restores the buttons and refetches; going offline hides them and
     * marks the status bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectionChange aConnect) {
        if (mStatusBar == null) {
            return;
        }
        if (NetworkUtil.isConnected(getContext())) {
            mStatusBarDelegate.setOnline();
            if (mWasOffline) {
                showApplyActionsButtons();
                fetchData(null);
            }
            mWasOffline = false;
        } else {
            hideApplyActionsButtons();
            mStatusBarDelegate.setOffline();
            mWasOffline = true;
        }
    }

    /**
     * Reloads when the event names this form's item; parameters must be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateItem(UpdateByItemId updateModel) {
        if (updateModel.getItemId().equals(mParameters.getItemId())) {
            fetchData(null);
        }
    }

    /**
     * Reloads at most once when any listed id is this form's item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshItems(RefreshItems refreshItems) {
        if (CollectionsUtil.isNotEmpty(refreshItems.getItemIds())) {
            for (String itemId : refreshItems.getItemIds()) {
                if (mParameters != null && mParameters.getItemId() != null && mParameters.getItemId().equals(itemId)) {
                    fetchData(null);
                    break;
                }
            }
        }
    }

    protected void setScreenName() {
        setCurrentScreenName(mViewType.getViewSymbolicName(), getClass().getSimpleName());
    }

    /**
     * Drops runtime-added models and clears the lookup maps and view list when such models exist,
     * then rebuilds everything and requests data again.
     */
    private void refreshViews() {
        if (mFormsFromExplore != null && mFormsFromExplore.size() > 0) {
            mResultForms.removeAll(mFormsFromExplore);
            mDataNameEntities.clear();
            mFieldNameEntities.clear();
            mTopFormFields.clear();
            mFormsFromExplore.clear();
        }
        initFormViews();
    }

    /**
     * Moves models with a TOP position style to the front while keeping their relative order: [a,
     * b(TOP), c, d(TOP)] first collects [d, b], then moving d and then b to the front gives [b, d,
     * a, c]. Other positions stay in place.
     */
    private void sortAccordingToStyle() {
        List<FormFieldModel> changedPositionModels = new ArrayList<>();
        for (FormFieldModel model : mResultForms) {
            Optional<FieldPositionStyle> optional = model.getStyle(FieldPositionStyle.class);
            if (optional.isPresent()) {
                FieldPositionStyle fieldPositionStyle = optional.get();
                if (fieldPositionStyle.getPosition() == null) {
                    continue;
                }
                switch (fieldPositionStyle.getPosition()) {
                    case TOP:
                        changedPositionModels.add(0, model);
                        break;
                }
            }
        }

        for (FormFieldModel moved : changedPositionModels) {
            mResultForms.remove(moved);
            mResultForms.add(0, moved);
        }
    }


    /**
     * Rebuilds every field view from the models. Entities are keyed by model id in insertion
     * order; those with parent id 0 become views and the rest attach to their parent, or are
     * dropped when the parent is missing. In add state without a preset the form is shown at once,
     * otherwise it stays hidden until data arrives. Errors are logged and leave the form partly
     * built.
     */
    private void loadViews() {
        mSynergySDK.getCurrentLanguage()
                .ifPresent((lang) -> {
                    mCurrentLangsEntity = Optional.of(lang);
                });

        if (mRoot == null) {
            return;
        }
        boolean manuallyVisible = mState == ViewState.ADD && !mHasDefaultPreset;

        onSetActionBar();

        showProgress();
        // The root is hidden while rebuilding; the no-explore add path below or handleExploreData
        // shows it again.
        mRoot.setVisibility(View.GONE);
        mRoot.removeAllViews();
        mTopFormFields.clear();

        ResourcesUtils.setBackgroundCompat(getView(), getBackground());

        try {
            Map<Long, FormEntity> fullModels = new LinkedHashMap<>();
            mResultForms.clear();
            mResultForms.addAll(mFieldModelProvider.getFields());

            if (mFormsFromExplore != null) {
                mResultForms.addAll(mFormsFromExplore);
            }

            sortAccordingToStyle();

            for (FormFieldModel model : mResultForms) {
                FormEntity formEntity = new FormEntity(model, this);
                // A later model with the same id replaces the earlier entity here, but both
                // entities stay in the name maps.
                fullModels.put(model.getId(), formEntity);
                if (!TextUtils.isEmpty(model.getDataName())) {
                    if (mDataNameEntities.get(model.getDataName()) == null) {
                        mDataNameEntities.put(model.getDataName(), new ArrayList<>());
                    }
                    mDataNameEntities.get(model.getDataName()).add(formEntity);
                }
                if (!TextUtils.isEmpty(model.getFieldName())) {
                    if (mFieldNameEntities.get(model.getFieldName()) == null) {
                        mFieldNameEntities.put(model.getFieldName(), new ArrayList<>());
                    }
                    mFieldNameEntities.get(model.getFieldName()).add(formEntity);
                }
                if (model.getTypeName() == FormFieldModel.TypeName.HIDDEN) {
                    if (mHiddenFormFields.get(model.getDataName()) == null) {
                        mHiddenFormFields.put(model.getDataName(), new ArrayList<>());
                    }
                    mHiddenFormFields.get(model.getDataName()).add(formEntity);
                }
            }

            List<FormEntity> topFormEntity = new ArrayList<>();
            for (Long id : fullModels.keySet()) {
                FormEntity entity = fullModels.get(id);
                long parentFieldId = entity.getModel().getParentFieldId();

                if (parentFieldId == 0) {
                    topFormEntity.add(entity);
                } else {
                    FormEntity parentEntity = fullModels.get(entity.getModel().getParentFieldId());
                    if (parentEntity != null) {
                        parentEntity.addChild(entity);
                    }
                }
            }

            FormView lastFormView = null;
            View toolbarFormView = null;
            for (int i = 0; i < topFormEntity.size(); ++i) {
                FormView formView = mFormViewProvider.getFormView(topFormEntity.get(i), getActivity(), null, mFormEventsHandler);

                if (formView == null) {
                    continue;
                }

                // First follows entity position, so when the first entity yields no view no field
                // is marked first.
                if (i == 0) {
                    formView.setIsFirst(true);
                } else {
                    formView.setIsFirst(false);
                }

                // A skipped view has already been marked first or not, but it joins neither
                // mTopFormFields nor the layout.
                if (shouldSkipFormView(formView)){
                    continue;
                }

                if (formView instanceof ILoadableView) {
                    ((ILoadableView) formView).setParentParameters(mParameters, mViewType);
                }
                mTopFormFields.add(formView);

                if (formView instanceof FormView.SingleView) {
                    FormView.SingleView singleView = (FormView.SingleView) formView;
                    View view = singleView.getView(mRoot);
                    if (view != null) {
                        // An HTML_CONTENT field that would become the root's first child is held
                        // back: it goes to the top of the root when other views were added, or
                        // alone below the toolbar with the scroll view hidden when it is the only
                        // content.
                        boolean toolbar = mRoot.getChildCount() == 0 && topFormEntity.get(i).getModel().getTypeName() == FormFieldModel.TypeName.HTML_CONTENT;
                        if (toolbar) {
                            toolbarFormView = view;
                        } else {
                            mRoot.addView(view);
                        }
                        lastFormView = formView;
                    }
                } else if (formView instanceof FormView.IDateFormView) {
                    FormView.IDateFormView dateFormView = (FormView.IDateFormView) formView;
                    mRoot.addView(dateFormView.getTitleView());
                    lastFormView = formView;
                }
            }

            // Only the last view that produced a layout view is marked last.
            if (lastFormView != null) {
                lastFormView.setLast(true);
            }

            if (toolbarFormView != null) {
                if (mRoot.getChildCount() > 0) {
                    mRoot.addView(toolbarFormView, 0);
                } else {
                    mBinding.rootLayout.addView(toolbarFormView);
                    if (toolbarFormView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarFormView.getLayoutParams();
                        params.addRule(RelativeLayout.BELOW, mBinding.toolbarHolder.toolbarHolder.getId());
                        toolbarFormView.setLayoutParams(params);
                    }
                    mScrollView.setVisibility(View.GONE);
                }
            }

            updateStates();
            mRoot.scrollTo(0, 0);
        } catch (Exception e) {
            Timber.e(e, "Error in loadViews()");
        }

        if (manuallyVisible) {
            cancelProgress();
            if (mRoot != null) {
                mRoot.setVisibility(View.VISIBLE);
                dispatchAttach();
            }
        }
    }

    /**
     * Runs after each data fill as well as on the no-explore path, so views may receive onAttach
     * more than once.
     */
    private void dispatchAttach() {
        for (FormView formView : mTopFormFields) {
            formView.onAttach();
        }
    }

    /**
     * Each view gets the same new presenter once data has been applied.
     */
    private void dispatchFinishUpdate() {
        SimplePresenter presenter = FormViewFragment.this.getPresenter();
        for (FormView formView : mTopFormFields) {
            formView.onFinishUpdate(presenter);
        }
    }

    /**
     * Views that consider state themselves are always kept and handle visibility in setState;
     * others are dropped unless their model is shown in the current state, with VIEW as the
     * fallback case.
     */
    private boolean shouldSkipFormView(FormView formView) {
        if (formView.shouldConsiderState()) {
            return false;
        }

        IFormFieldModel model = formView.getModel();

        switch (mState) {
            case ADD:
                return !model.isAtNew();
            case EDIT:
                return !model.isAtEdit();
            default:
                return !model.isAtView();
        }
    }

    /**
     * Checks every model of the build, not only the top-level views.
     */
    private boolean hasForcedEditable() {
        return Stream.of(mResultForms).filter(model -> {
            final Optional<ForcedEditableStyle> forcedEditableStyle = model.getStyle(ForcedEditableStyle.class);
            return forcedEditableStyle.isPresent() && forcedEditableStyle.get().isEnabled();
        }).findFirst().isPresent();
    }

    /**
     * Collects top-level forced-editable views, plain ones first and containers after, so uploads
     * and survey data follow that order; children inside containers are not examined.
     */
    private List<FormView> getForcedEditable() {
        return Stream.concat(
                Stream.of(mTopFormFields).filterNot(formView -> formView instanceof IFormContainer)
                        .filter(item -> {
                            final Optional<ForcedEditableStyle> forcedEditableStyle = item.getModel().getStyle(ForcedEditableStyle.class);
                            return forcedEditableStyle.isPresent() && forcedEditableStyle.get().isEnabled();
                        }),
                Stream.of(mTopFormFields).filter(formView -> formView instanceof IFormContainer)
                        .filter(item -> {
                            final Optional<ForcedEditableStyle> forcedEditableStyle = item.getModel().getStyle(ForcedEditableStyle.class);
                            return forcedEditableStyle.isPresent() && forcedEditableStyle.get().isEnabled();
                        }))
                .collect(ArrayList::new, ArrayList::add);
    }

    /**
     * Progress shows on subscribe and hides on unsubscribe; network errors go through the
     * try-again policy and API errors show their message.
     */
    private Single<SubmitResponse> submitActivity(SubmitActivityRequest request) {
        return SynergySDK.getInstance().submitActivity(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle());
    }

    /**
     * Builds raw JSON from the forced-editable views: multi-value views send the string value
     * under their own data name, image views an object with the id, localized text its JSON form;
     * others are left out. Filters follow the same forward rules as activities. A survey session
     * in the response is registered with the oi_id and closes the form through the changes
     * callback; without one the form is rebuilt.
     */
    private void submitSurvey(List<FormView> forcedEditable, IFormFieldModel aFormFieldModel) {
        Map<String, JsonElement> data = new HashMap<>(forcedEditable.size());
        for (FormView formView : forcedEditable) {
            JsonElement jsonElement = null;

            if (formView instanceof FormView.HasMultipleSubmitData) {
                final IFormDataModel simpleData = ((FormView.HasMultipleSubmitData) formView).getSubmitData().get(formView.getModel().getDataName());

                // The view's data under its own data name is read as a StringFormDataModel.
                String valueId = ((StringFormDataModel) simpleData).getValue();
                jsonElement = new JsonPrimitive(valueId);
            } else if (formView instanceof ImageFormView) {
                final String imageId = ((ImageFormView) formView).getSubmitData().getImageId();

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", imageId);

                jsonElement = jsonObject;
            } else if (formView instanceof FormView.HasSubmitData) {
                FormView.HasSubmitData hasSubmitData = (FormView.HasSubmitData) formView;
                if (hasSubmitData.getSubmitData() instanceof TextLocaleFormDataModel) {
                    TextLocaleFormDataModel localizedData = (TextLocaleFormDataModel) hasSubmitData.getSubmitData();
                    jsonElement = SynergySDK.getInstance().convertToJson(localizedData);
                }
            }

            if (jsonElement != null) {
                data.put(formView.getModel().getDataName(), jsonElement);
            }
        }

        SubmitActivityRequest.Builder requestBuilder = SubmitActivityRequest.newBuilder()
                .activity(aFormFieldModel.getDataName())
                .itemId(mParameters.getItemId())
                .viewId(mViewType.getViewId())
                .fieldsRawJson(data);

        List filters = null;
        if (aFormFieldModel.getStyle(ForwardFiltersStyle.class).isPresent()) {
            filters = mViewType.getFilters();
        } else {
            boolean hasRestrictiveFilter = Stream.of(mViewType.getFilters()).anyMatch(filter -> filter.hasClassification("restrictive_filter"));

            if (hasRestrictiveFilter) {
                filters = Stream.of(mViewType.getFilters()).filter(filter -> filter.hasClassification("restrictive_filter")).collect(ArrayList::new, ArrayList::add);
            }
        }
        requestBuilder.setFilters(filters);

        addSubscription(submitActivity(requestBuilder.build()).subscribe(submitResponse -> {
            if (submitResponse.mSurveySessionId != null) {
                String itemId = mParameters.getSpecificData().getString("oi_id");
                addSubscription(mSynergySDK.getApi().setSurveySession(submitResponse.mSurveySessionId, itemId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (mChangesCallback != null) {
                                mChangesCallback.onSuccess(true);
                                getExplorableRouter().performBackClick();
                            }
                        }, Timber::e));
            } else {
                refreshViews();
            }
        }, e -> {
            Timber.e(e, "Error submitting survey");
        }));
    }

    /**
     * Searches top views and one level of container children, each child listed before its
     * container; null when nothing matches.
     */
    @Override
    public FormView getFormView(String formFieldName) {
        return Stream.of(mTopFormFields)
                .flatMap(fv -> {
                    if (fv instanceof IFormContainer) {
                        List<FormView> childrenList = new ArrayList<>(((IFormContainer) fv).getChildren());
                        childrenList.add(fv);
                        return Stream.of(childrenList);
                    } else {
                        return Stream.of(fv);
                    }
                })
                .filter(fv -> fv.getModel().getFieldName().equals(formFieldName))
                .findFirst()
                .orElse(null);
    }

    /**
     * Same search by data name; the argument is the receiver of equals, so views without a data
     * name are simply skipped.
     */
    @Override
    public FormView getFormViewByDataName(String dataName) {
        return Stream.of(mTopFormFields)
                .flatMap(fv -> {
                    if (fv instanceof IFormContainer) {
                        List<FormView> childrenList = new ArrayList<>(((IFormContainer) fv).getChildren());
                        childrenList.add(fv);
                        return Stream.of(childrenList);
                    } else {
                        return Stream.of(fv);
                    }
                })
                .filter(fv -> dataName.equals(fv.getModel().getDataName()))
                .findFirst()
                .orElse(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QR_REQUEST_CODE is the single-scan result. A PARENT_FIELD_ID of -1 means no parent field
        // was supplied, so no submit is completed.
        if (requestCode == QrScannerActivity.QR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // QR scan result
            if (data.getExtras() != null) {
                Bundle result = data.getExtras().getBundle("KEY_RESULT_QR_EXTRA");

                if (result == null) {
                    return;
                }

                long parentId = result.getLong("PARENT_FIELD_ID", -1);
                if (parentId != -1) {
                    String responseItemId = result.getString("SUBMIT_RESPONSE_ID");
                    // Only doneSubmit runs here with the scanner's response id, so reporting and
                    // back navigation happen without a new submit request.
                    doneSubmit(responseItemId, null, null);
                }
            }
        } else if (requestCode == 4500 && resultCode == Activity.RESULT_OK) {
            // continuous QR scan result
            if (data != null && data.getStringExtra("response_data") != null) {
                final String response = data.getStringExtra("response_data");
                BaseResponse baseResponse = SynergySDK.getInstance().fromJson(response, BaseResponse.class);

                // Any error id other than "0" is parsed again as an ApiError so its message can be
                // shown.
                if (!baseResponse.errorId.equals("0")) {
                    ApiError parse = SynergySDK.getInstance().fromJson(response, ApiError.class);
                    mErrorHandler.builder().showApiErrorMessage(parse);
                }
            }
        } else {
            // All other request codes go to the field-view provider.
            mFormViewProvider.handleActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    /**
     * Finds the data name of the entity with the given model id across all data-name groups,
     * returning null when none matches; the language is the current one, or 1 without one.
     */
    private CheckInCodeField generateCheckInCodeField(long parentFieldId) {
        Optional<String> dataName = Stream.of(mDataNameEntities)
                .map(Map.Entry::getValue)
                .flatMap(Stream::of)
                .filter(item -> item.getModel().getId() == parentFieldId)
                .findFirst()
                .map(item -> item.getModel().getDataName());

        return dataName.isPresent()
                ? new CheckInCodeField(
                dataName.get(),
                String.valueOf(mCurrentLangsEntity.isPresent() ? mCurrentLangsEntity.get().getId() : 1),
                null)
                : null;
    }

    /**
     * Writes the scan text as a single-language value into the first text or single-line entity of
     * the parent field's data name. setData(null) clears the entity, its data is then read back as
     * TextLocaleFormDataModel, and a new model is made when that is null.
     */
    private void setQrResultToParentField(long parentId, String result) {
        Optional<String> dataName = Stream.of(mDataNameEntities)
                .map(Map.Entry::getValue)
                .flatMap(Stream::of)
                .filter(item -> item.getModel().getId() == parentId)
                .findFirst()
                .map(item -> item.getModel().getDataName());

        if (dataName.isPresent()) {
            Stream.of(mDataNameEntities.get(dataName.get()))
                    .filter(item -> item.getData() instanceof TextFormDataModel || item.getModel().getTypeName().equals(FormFieldModel.TypeName.SINGLE_LINE_TEXT))
                    .findFirst()
                    .executeIfPresent(item -> {
                        item.setData(null, true);
                        TextLocaleFormDataModel textModel = (TextLocaleFormDataModel) item.getData();
                        if (textModel == null) {
                            textModel = new TextLocaleFormDataModel();
                        }
                        List<StringMultilocaleDataContainer> values = new ArrayList<>();
                        long freshId = mCurrentLangsEntity.isPresent() ? mCurrentLangsEntity.get().getId() : 1;
                        values.add(new StringMultilocaleDataContainer(freshId, result));
                        textModel.setValue(values);
                        item.setData(textModel, true);
                    });
        }
    }

    /**
     * Adds the fragment over the activity's fragment manager with a back-stack entry tagged by its
     * class name, so back removes it.
     */
    public void showAutocompletePopup(Fragment f, int root) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        String tag = f.getClass().getCanonicalName();
        trans.addToBackStack(tag);
        trans.add(root, f, tag);
        trans.commitAllowingStateLoss();
    }

    /**
     * The selector shows only when more than one language exists, the view type is multilingual in
     * the current state, and neither the instance preferences nor a form_view_no_data_lang_switch
     * classification disables it. Each toolbar model type takes the flag its own way;
     * mLangsEntities must already be set.
     */
    void invalidateToolbarModelWithLanguage() {
        if (mIsNoToolbar) {
            return;
        }
        InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
        boolean noDataLanguageSwitch = preferences != null && preferences.isNoDataLanguageSwitch();
        long count = Stream.of(mViewType.getClassificationHierarchy())
                .filter(cls -> "form_view_no_data_lang_switch".equals(cls.getClassificationSymbolicName()))
                .count();
        boolean noDataLang = count > 0;
        boolean langVisible = mLangsEntities.size() > 1 && (mViewType.isMultiLingual(mState)) && !noDataLanguageSwitch && !noDataLang;
        if (mActionBar instanceof EditToolbarModel) {
            EditToolbarModel editToolbarModel = (EditToolbarModel) mActionBar;
            editToolbarModel.setHasLangsSelector(langVisible);
            if (langVisible) {
                editToolbarModel.setCurrentLangsEntity(mCurrentLangsEntity.orElse(null));
            }
        } else if (mActionBar instanceof CustomToolbarModel) {
            CustomToolbarModel customToolbarModel = ((CustomToolbarModel) mActionBar);
            customToolbarModel.setLangSelectorView(langVisible ? mLanguageToolbarView : null);
            if (langVisible) {
                mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity.orElse(null));
            }
        } else if (mActionBar instanceof StackToolbarModel) {
            StackToolbarModel toolbarModel = ((StackToolbarModel) mActionBar);
            toolbarModel.setHasLangsSelector(langVisible);
            if (langVisible) {
                toolbarModel.setCurrentLangsEntity(mCurrentLangsEntity.orElse(null));
            }
        }
    }

    /**
     * Builds the explore: view and runtime filters, display mode, language (none for the mixed
     * entity), combined context and form action. Search mode also sends current values, and a
     * navigation_item_id in specific data is forwarded. Only view-state explores outside new mode
     * are cached, with CacheStyle's value or 0. Data types map per data name, a later model
     * overriding an earlier one with the same name.
     */
    private Observable<? extends BaseMapExploreResponse<? extends IFormDataModel>> getSource(boolean aConductNewMode) {
        ExploreRequest.Builder preprocessingBuilder = ExploreRequest.newBuilder(mViewType.getSelectorId());

        List filters = new ArrayList<>(mViewType.getFilters());
        filters.addAll(mAdditionalFilters);

        ExploreRequest.Builder builder = preprocessingBuilder
                .itemId(mParameters.getItemId())
                .setDisplayType(mViewMode)
                .setFilters(filters)
                .setViewId(mViewType.getViewId())
                .setLanguageId(mCurrentLangsEntity.filter((entity) -> !entity.isMixedLanguage()).map(LangsEntity::getId).orElse(null))
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .setFormAction(mState);

        if (mViewMode == DisplayType.FORM_SEARCH) {
            Map<String, IFormDataModel> items = new HashMap<>();
            getExploreItemsMap(items);
            builder.setFields(items);
        }
        builder.setIsNewFormMode(aConductNewMode);
        Bundle bundle = mParameters.getSpecificData();
        if (bundle != null && bundle.getString("navigation_item_id") != null) {
            builder.addForwardField("navigation_item_id", bundle.getString("navigation_item_id"));
        }

        CacheStyle cacheStyle = null;
        for (IStyle style : mViewType.getStyles()) {
            if (style instanceof CacheStyle) {
                cacheStyle = (CacheStyle) style;
                break;
            }
        }

        if (!aConductNewMode && mState == ViewState.VIEW) {
            builder.cacheResponse(true, cacheStyle != null ? cacheStyle.getValue() : 0);
        }

        final Map<String, Class<? extends IFormDataModel>> exploreTypes = new HashMap<>();

        for (FormFieldModel model : mResultForms) {
            exploreTypes.put(model.getDataName(), model.getDataType());
        }

        return SynergySDK.getInstance().exploreWithModelsResponse(builder.build(), exploreTypes).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Used when loading fails with a network error; other outcomes show the content again.
     */
    private void hideContent() {
        mScrollView.setVisibility(View.INVISIBLE);
    }

    private void showContent() {
        mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills top-level entities from values the parameters carry for their type, data name and
     * current language; fields with no such value keep what they had.
     */
    private void initEntitiesValuesForViewStateAdd() {
        if (mParameters == null) {
            return;
        }

        for (FormView formView : mTopFormFields) {
            FormEntity entity = formView.getFormEntity();
            IFormDataModel data = mParameters.getUpdatingData(entity.getModel().getTypeName(), entity.getModel().getDataName(), mCurrentLangsEntity.map(LangsEntity::getId).orElse(null));
            if (data != null) {
                entity.setData(data, true);
            }
        }
    }

    /**
     * Three paths: add state without a preset shows the form with no explore, using only languages
     * and parameter values; a null response either builds an empty response (DoNotSendExplore
     * style or parameters saying not to load) or explores the server; a given response is
     * replayed. Progress shown here is hidden at the end of each path.
     */
    protected void fetchData(BaseMapExploreResponse<? extends IFormDataModel> response) {
        if (!isProgressShowing()) {
            showProgress();
        }
        boolean manuallyVisible = mState == ViewState.ADD && !mHasDefaultPreset;

        if (manuallyVisible) {  // page without explore
            // Without an explore the languages come from the SDK: data languages, or every
            // supported language when none is a data language; the first becomes current when none
            // is set.
            mLangsEntities = Stream.of(mSynergySDK.getSupportedLanguages())
                    .filter(LangsEntity::isDataLanguage)
                    .collect(ArrayList::new, List::add);

            if (mLangsEntities.isEmpty()) {
                mLangsEntities = Stream.of(mSynergySDK.getSupportedLanguages())
                        .collect(ArrayList::new, List::add);
            }
            mCurrentLangsEntity.executeIfAbsent(() -> {
                mCurrentLangsEntity = mLangsEntities.isEmpty() ? Optional.empty() : Optional.of(mLangsEntities.get(0));
            });

            invalidateToolbarModelWithLanguage();
            onSetActionBar();

            for (FormView tView : mTopFormFields) {
                tView.setCurrentLangsEntity(mCurrentLangsEntity);
            }
            initEntitiesValuesForViewStateAdd();
            dispatchFinishUpdate();
            cancelProgress();
        } else {
            if (response == null) {
                if (Stream.of(mViewType.getStyles()).filter(style -> style instanceof DoNotSendExplore).findFirst().isPresent() || (mParameters != null && !mParameters.shouldLoadData())) {
                    cancelProgress();
                    HashMap<String, IFormDataModel> items = new HashMap<>();
                    if (mParameters != null) {
                        mParameters.fillDataModelsMapByNull(items);
                    }
                    // The empty response still goes through handleExploreData, so views, toolbar
                    // and visibility are finished as after a real explore.
                    handleExploreData(new FormViewExploreResponse(items, Collections.emptyList(), null, Collections.emptyList(), Collections.emptyList()));
                } else {
                    // With a default preset, add state explores in new-form mode, and the id in
                    // that response is passed to nested views and reused by generateSubmitRequest.
                    boolean conductNewMode = (mState == ViewState.ADD) && mHasDefaultPreset;
                    Subscription subscription = getSource(conductNewMode)
                            .subscribe(latestExplore -> {
                                showContent();
                                // Only network responses are stored here; replayed responses never
                                // replace the stored one.
                                mLatestExplore = latestExplore;
                                handleExploreData(latestExplore);
                            }, e -> {
                                // A network error hides the content while other errors keep it;
                                // the root is shown in both cases so the form is not left blank.
                                if (e instanceof NetworkError) {
                                    hideContent();
                                } else {
                                    showContent();
                                }
                                cancelProgress();
                                Timber.e(e, "Error fill forms");
                                mRoot.setVisibility(View.VISIBLE);
                            });

                    addSubscription(subscription);
                }
            } else {
                // A replay counts as a first load, so mixed-language detection runs again.
                mIsFirstDataLoad = true;
                Subscription subscription = Observable.just(response)
                        .subscribe(response1 -> {
                            handleExploreData(response1);
                        }, e -> {
                            cancelProgress();
                            Timber.e(e, "Error fill forms");
                            mRoot.setVisibility(View.VISIBLE);
                        });
                addSubscription(subscription);
            }
        }
    }

    /**
     * Mixed-language detection only considers entities shown in view state that are multi-locale
     * or not hidden.
     */
    @NonNull
    private Predicate<FormEntity> isValidForMixedLanguage() {
        return item -> (item.getModel().isMultiLocal() || item.getModel().getTypeName() != FormFieldModel.TypeName.HIDDEN) && mState == ViewState.VIEW && item.getModel().isAtView();
    }

    /**
     * Applies one explore response: passes a preset-created id to nested views, narrows the
     * languages, detects mixed languages on first load, writes values into entities, keeps
     * unclaimed values as hidden entities, applies field options and access rules, finishes views,
     * adds ads, then shows the form and runs post-explore event models.
     */
    private void handleExploreData(BaseMapExploreResponse<? extends IFormDataModel> exploreResponse) {
        Map<String, ? extends IFormDataModel> data = exploreResponse.getMapItems();

        if (mState == ViewState.ADD && mHasDefaultPreset) {
            IFormDataModel item = data.get("id");
            if (item instanceof JsonElementFormDataModel) {
                String itemId = ((JsonElementFormDataModel) item).getAsString();
                Stream.of(mTopFormFields).filter(item1 -> item1 instanceof NestedViewFormView)
                        .map(item1 -> (NestedViewFormView)item1)
                        .forEach(item1 -> item1.setChangedItemId(itemId));
            }
        }

        List<Long> arLangIds = exploreResponse.getLanguages();
        // A supported language is kept only if the response lists its id; supported ids [1, 2, 3]
        // with response [2] leave only language 2.
        mLangsEntities = Stream.of(mSynergySDK.getSupportedLanguages())
                .filter(langs -> Stream.of(arLangIds).anyMatch(lang -> lang.equals(langs.getId())))
                .collect(ArrayList::new, List::add);
        //// mixed language
        if (!mState.equals(ViewState.EDIT) && mIsFirstDataLoad && MixedLanguagesToolbarHandler.isMixedLanguage(Stream.of(data.entrySet())
                .filter(item -> mDataNameEntities.get(item.getKey()) != null)
                .filter(entry -> Stream.of(mDataNameEntities.get(entry.getKey())).anyMatch(isValidForMixedLanguage()))
                .map(Map.Entry::getValue)
                .collect(ArrayList::new, List::add), mCurrentLangsEntity)) {
            // When the visible values span several languages on a first load outside edit, a mixed
            // entity built from the current language becomes current and is appended to the list
            // below.
            mMixedEntity = MixedLanguagesToolbarHandler.createMixedEntity(mCurrentLangsEntity.orElse(null));
            mCurrentLangsEntity = Optional.ofNullable(mMixedEntity);
        }
        // Falls back to the first listed language when none is current, and stays empty when the
        // response lists none of the supported ones.
        mCurrentLangsEntity.executeIfAbsent(() -> mCurrentLangsEntity = mLangsEntities.isEmpty() ? Optional.empty() : Optional.of(mLangsEntities.get(0)));
        if (mMixedEntity != null) {
            mLangsEntities.add(mMixedEntity);
        }
        //// end mixed language
        invalidateToolbarModelWithLanguage();

        for (FormView tView : mTopFormFields) {
            tView.setCurrentLangsEntity(mCurrentLangsEntity);
        }
        Stream.of(mDataNameEntities)
                .map(Map.Entry::getValue)
                .flatMap(Stream::of)
                .forEach(form -> form.updateData(null));
        for (String id : data.keySet()) {
            boolean hasValue = false;
            if (mDataNameEntities.get(id) != null) {
                for (FormEntity formEntity : mDataNameEntities.get(id)) {
                    // After the first fill in edit or add only multi-locale entities take new
                    // values; see mFirstObtained.
                    boolean unhandledExplore = !mFirstObtained || formEntity.getModel().isMultiLocal();
                    if (!unhandledExplore) {
                        continue;
                    }
                    formEntity.setDataFromExplore(true);
                    // A value carried in the parameters for this type, data name and language
                    // takes precedence over the explore value.
                    IFormDataModel savedData = mParameters.getUpdatingData(formEntity.getModel().getTypeName(), id, mCurrentLangsEntity.map(LangsEntity::getId).orElse(null));
                    if (savedData != null) {
                        formEntity.setData(savedData, true);
                    } else {
                        formEntity.setData(data.get(id), true);
                    }
                }
                hasValue = true;
            }
            boolean hiddenExploreHandled = false;
            if (mHiddenFormFields.get(id) != null) {
                for (FormEntity formEntity : mHiddenFormFields.get(id)) {
                    if (formEntity != null) {
                        // Hidden fields keep their value under the data name; the check is on the
                        // entity, so a null value is stored too.
                        mHiddenEntities.put(id, data.get(id));
                    }
                }
                hiddenExploreHandled = true;
            }
            // Keys that no entity claims are kept as hidden entities when non-null, so they go
            // back with the submit.
            if (!hasValue && !hiddenExploreHandled) {
                if (data.get(id) != null) {
                    mHiddenEntities.put(id, data.get(id));
                }
            }
        }

        // Field options may add models, which rebuilds the views and replays the stored explore
        // through mBridge.
        FieldOptionsDataCollection optionsDataCollection = FieldOptionsHandler.getFieldOptions(data);
        if (optionsDataCollection != null) {
            FieldOptionsHandler.handleFieldOptions(optionsDataCollection, mBridge);
        }

        if (exploreResponse.access != null) {
            // The edit model takes an int flag (0 or 2) and the stack model a boolean; both offer
            // editing only when access allows it and the device is online.
            if (mActionBar instanceof EditToolbarModel) {
                ((EditToolbarModel) mActionBar).setHasEdit(exploreResponse.access.isCanEdit() && NetworkUtil.isConnected(getContext()) ? 0 : 2);
                onSetActionBar();
            } else if (mActionBar instanceof StackToolbarModel) {
                ((StackToolbarModel) mActionBar).setHasEdit(exploreResponse.access.isCanEdit() && NetworkUtil.isConnected(getContext()));
                onSetActionBar();
            }
            // Visibility rules are keyed by field name and reach every entity with that name.
            if (exploreResponse.access.getFieldsVisibility() != null) {
                for (Map.Entry<String, Boolean> entry : exploreResponse.access.getFieldsVisibility().entrySet()) {
                    if (mFieldNameEntities.get(entry.getKey()) != null) {
                        for (FormEntity formEntity : mFieldNameEntities.get(entry.getKey())) {
                            if (formEntity != null) {
                                formEntity.setAccessFieldVisibility(entry.getValue());
                            }
                        }
                    }
                }
            }
        }
        dispatchFinishUpdate();
        // to update lang selector's button's text
        onSetActionBar();
        //// set mixed language -> toolbar
        if (!mState.equals(ViewState.EDIT) && mIsFirstDataLoad && mMixedEntity != null && mActionBar != null && mActionBar.getLangSelectorView() != null) {
            ((LanguageToolbarView) mActionBar.getLangSelectorView()).setCurrentValue(mMixedEntity);
        }
        //// endset mixed language -> toolbar

        installAd(exploreResponse);

        cancelProgress();
        if (mEventModelExecutor != null) {
            mEventModelExecutor.onHandleExploreResponse(this, false);
        }
        // The form is made visible here (or on the no-explore path), and views get onAttach after
        // their data is set.
        mRoot.setVisibility(View.VISIBLE);
        dispatchAttach();

        // Set after the values above were written, so it only affects the next explore.
        mFirstObtained = mState != ViewState.VIEW;
        mIsFirstDataLoad = false;

        // A pending list-item-open id is reported, and cleared only after the server call
        // succeeds, so a failed report is sent again on the next fill.
        if (mParameters != null && mParameters.getListItemOpenId() != null) {
            addSubscription(mSynergySDK.listItemOpen(mParameters.getListItemOpenId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data1 -> {
                        mParameters.setListItemOpenId(null);
                    }, Timber::e));
        }
    }

    /**
     * Tells each nested child the current language id, or null without one.
     */
    void notifyChildrenLangUpdate() {
        if (mNestedChildren != null) {
            Stream.of(mNestedChildren)
                    .forEach((item) ->
                            item.setLanguageId(mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                    );
        }
    }


    /**
     * Adds each ad idea as a view with margins from resources. Top positions insert at index 0, so
     * several top ads end up in reverse order; bottom ones append; other positions are not placed.
     * The view's layout params are cast to margin params.
     */
    private void installAd(BaseExploreResponse<?> response) {
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.forms_ad_idea_side_margin);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.forms_ad_idea_vert_margin);
        Stream.of(response.getAdIdeas())
                .forEach((idea) -> {
                    View view = provideView(idea);

                    if (view == null) {
                        return;
                    }

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    params.bottomMargin = verticalMargin;
                    params.topMargin = verticalMargin;
                    params.rightMargin = horizontalMargin;
                    params.leftMargin = horizontalMargin;

                    switch (idea.getPosition()) {
                        case DETAILS_TOP:
                        case INNER_TOP:
                            mRoot.addView(view, 0);
                            break;
                        case DETAILS_BOTTOM:
                            mRoot.addView(view);
                            break;
                    }
                });
    }


    /**
     * Only image ad ideas produce a view; unknown and other kinds give null and are skipped.
     */
    private View provideView(IAdIdea aAdIdea) {
        if (aAdIdea instanceof IAdIdea.UnknownAdIdea) {
            return null;
        }

        if (aAdIdea instanceof ImageAdIdea) {
            final ImageAdViewHolder imageAdViewHolder = ImageAdViewHolder.newInstance(mRoot, null);
            ResourcesUtils.setBackgroundCompat(imageAdViewHolder.itemView, null);
            imageAdViewHolder.bind(((ImageAdIdea) aAdIdea));
            return imageAdViewHolder.itemView;
        }

        return null;
    }


    /**
     * Entry point for saving: validates with popups, then uploads each local image and file from
     * top views and container children in order, and on success runs submitForm. Any upload error
     * stops the submit after hiding progress.
     */
    public void submit(String activityName, Function0<Unit> afterSubmitAction) {
        if (validate(true)) {
            return;
        }

        addSubscription(Observable.from(mTopFormFields)
                .flatMap(item -> {
                    if (item instanceof IFormContainer) {
                        return Observable.from(getChildrenFormViews(((IFormContainer) item)));
                    }
                    return Observable.just(item);
                })
                .filter(item -> item instanceof ILocalImageReceiver || item instanceof FileFormView)
                .map(item -> {
                    if ((item instanceof ILocalImageReceiver)) {
                        return prepareImageForSubmit(((ILocalImageReceiver) item));
                    } else {
                        return prepareFileForSubmit(((FileFormView) item));
                    }
                })
                .concatMap(observable -> observable)
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnError(throwable -> cancelProgress())
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy())
                .subscribe(integer -> {
                    submitForm(activityName, afterSubmitAction);
                }, throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error uploading file");
                }));
    }

    /**
     * Flattens two levels: a child container contributes its own children but not itself, and
     * deeper levels are not expanded.
     */
    private List<FormView> getChildrenFormViews(IFormContainer formContainer) {
        return Stream.of(formContainer.getChildren())
                .flatMap(child -> {
                    if (child instanceof IFormContainer) {
                        return Stream.of(((IFormContainer) child).getChildren());
                    }
                    return Stream.of(child);
                })
                .collect(ArrayList::new, List::add);
    }

    void submitForm(String activityName, Function0<Unit> afterSubmitAction) {
        submitForm(activityName, afterSubmitAction, null);
    }

    /**
     * confirmed is null on the first try and true after the user accepts the all_tickets_will_pass
     * confirmation, which resubmits the same form.
     */
    void submitForm(String activityName, Function0<Unit> afterSubmitAction, @Nullable Boolean confirmed) {
        SubmitRequest request = generateSubmitRequest(activityName);
        request.setConfirmed(confirmed);

        // When picking without separation nothing is sent now: the current time in milliseconds is
        // passed as the item id, and the request with the nested children is packed into
        // NestedSubmitData for the picker.
        if (!getCanSeparateNestedSubmitBeforeMainSubmit() && mPickSubscriber != null && !mPickSubscriber.isUnsubscribed()) {
            // separating of nested values
            NestedSubmitData nestedSubmitData = new NestedSubmitData(request, mNestedChildren, mErrorHandler, this);
            doneSubmit(Long.toString(Calendar.getInstance().getTimeInMillis()), afterSubmitAction, nestedSubmitData);
            return;
        }

        Subscription subscription = SynergySDK.getInstance().submit(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FormViewFragment.this::showProgress)
                .doOnError(aError -> cancelProgress())
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                .subscribe(response -> {
                    // After success, event models see the response, nested children get the new id
                    // (the id field, else the item id), and their own saves run in submitNested.
                    if (mEventModelExecutor != null) {
                        mEventModelExecutor.onHandleSubmitResponse(this, response);
                    }
                    if (mNestedChildren != null) {
                        Stream.of(mNestedChildren)
                                .forEach(item -> item.itemIdChanged(response.id == null ? response.getItemId() : response.id));
                    }
                    submitNested(response, afterSubmitAction);
                }, e -> {
                    if (e instanceof ApiError) {
                        ApiError apiError = (ApiError) e;
                        String errorSn = apiError.getErrorSn();

                        if ("all_tickets_will_pass".equals(errorSn)) {
                            mErrorHandler.builder()
                                    .showApiErrorMessageConfirmationSingle((ApiError) e)
                                    .subscribe(result -> {
                                        // Only result 0 from the confirmation triggers the
                                        // confirmed resubmit.
                                        if (result == 0) {
                                            submitForm(activityName, afterSubmitAction, true);
                                        }
                                    }, error -> {
                                        Timber.e("Error in confirmation dialog");
                                    });
                        }
                    }

                    cancelProgress();
                    Timber.e(e, "Error submit data");
                });
        addSubscription(subscription);
    }


    /**
     * Use-case route for submitting. When the server asks for a wizard, it is set on the same
     * request and a new use case for that request is built and executed, which can repeat for
     * further wizard steps.
     */
    private SubmitUseCaseSingleRx createSubmitUseCase(SubmitRequest request, Function0<Unit> afterSubmitAction) {
        return new SubmitUseCaseSingleRx(
                request,
                mErrorHandler,
                () -> {showProgress(); return Unit.INSTANCE;},
                () -> {cancelProgress(); return Unit.INSTANCE;},
                (Fragment fragment) -> {showScreen(fragment); return Unit.INSTANCE;},
                (List<WizardElementRequest> wizard) -> {request.setWizard(wizard); executeSubmitUseCase(createSubmitUseCase(request, afterSubmitAction), afterSubmitAction); return Unit.INSTANCE;}
        );
    }


    /**
     * Success hands the response and nested children to SubmitResultSuccessUseCase, which calls
     * back into submitNested. On error progress is hidden and the error logged; the resubmit
     * callback resends the request's activity with confirmation.
     */
    private void executeSubmitUseCase(SubmitUseCaseSingleRx useCase, Function0<Unit> afterSubmitAction) {
        Subscription submitUseCaseSubscription = useCase.execute().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    new SubmitResultSuccessUseCase(
                            response,
                            mNestedChildren,
                            (SubmitResponse nestedResponse) -> {submitNested(nestedResponse, afterSubmitAction); return Unit.INSTANCE;}
                    ).execute();
                }, throwable -> {
                    new SubmitResultErrorUseCase(
                            throwable,
                            mErrorHandler,
                            () -> {submitForm(useCase.getRequest().getActivity(), afterSubmitAction, true); return Unit.INSTANCE;}
                    );

                    cancelProgress();
                    Timber.e(throwable, "Error submit data");

                });
        addSubscription(submitUseCaseSubscription);
    }


    /**
     * Collects every value to send: single values of top views under the entity's data name plus
     * additional data, multi-value maps as they are, nested children that send with the main
     * submit (their embedded payload, else their item ids as a string array), then hidden
     * entities. Later puts overwrite earlier keys, so hidden entities win.
     */
    @Override
    public void getExploreItemsMap(Map<String, IFormDataModel> dataMap) {
        for (FormView item : mTopFormFields) {
            if (item instanceof FormView.HasSubmitData) {
                dataMap.put(item.getFormEntity().getModel().getDataName(), ((FormView.HasSubmitData) item).getSubmitData());
                if (item.getSubmitAdditionalData() != null) {
                    dataMap.putAll(item.getSubmitAdditionalData());
                }
            } else if (item instanceof FormView.HasMultipleSubmitData) {
                Map<String, IFormDataModel> multipleData = ((FormView.HasMultipleSubmitData) item).getSubmitData();
                if (multipleData != null) {
                    dataMap.putAll(multipleData);
                }
            }
        }
        for (INestedChild nestedChild : mNestedChildren) {
            if (nestedChild.shouldSendValuesToMainSubmit()) {
                List<IItemIdentificable> items = nestedChild.getSubmitData();
                if (items == null) {
                    continue;
                }

                EmbeddedPayloadFormDataModel model = nestedChild.getEmbeddedPayloadFormDataModel();
                if (model != null) {
                    dataMap.put(nestedChild.getField().getDataName(), model);
                } else {
                    StringArrayFormDataModel stringsData = Stream.of(items)
                            .map(IItemIdentificable::getItemId)
                            .collect(StringArrayFormDataModel::new, ArrayList::add);
                    dataMap.put(nestedChild.getField().getDataName(), stringsData);
                }
            }
        }
        if (mHiddenEntities != null && !mHiddenEntities.isEmpty()) {
            dataMap.putAll(mHiddenEntities);
        }
    }

    /**
     * Builds the submit from getExploreItemsMap, passthrough and restrictive filters, combined
     * context and selector. The item id comes from parameters, is dropped for independent-newable
     * views, and in add state with a default preset comes from the stored explore's id, which that
     * path reads from mLatestExplore. Add state marks the request as a new form.
     */
    private SubmitRequest generateSubmitRequest(String aActivityIdFromButton) {
        Map<String, IFormDataModel> items = new HashMap<>();
        getExploreItemsMap(items);
        JsonElement context = mParameters == null ? null : mParameters.getContext();
        String itemId = mParameters == null ? null : mParameters.getItemId();

        if (mViewType.isIndependentNewable()) {
            itemId = null;
        }

        List<IStyle> styles = mViewType.getStyles();
        if (mState == ViewState.ADD && mHasDefaultPreset) {
            IFormDataModel item = mLatestExplore.getMapItems().get("id");
            if (item instanceof JsonElementFormDataModel) {
                itemId = ((JsonElementFormDataModel) item).getAsString();    // 'id'
            }
        }

        SubmitRequest.Builder builder = SubmitRequest.newBuilder()
                .addFilters(Stream.of(mViewType.getFilters())
                        .filter(filter -> filter.isPassthrough() || filter.hasClassification("restrictive_filter"))
                        .collect(ArrayList::new, ArrayList::add))
                .setSubmitContext(mParameters != null ? mParameters.getSubmitContext() : null)
                .viewId(mViewType.getViewId())
                .setActivity(aActivityIdFromButton)
                .setFields(items)
                .setContext(ContextConcatenation.combineContext(context, mViewType))
                .setWithContextCheck(false)
                .selectorId(mViewType.getSelectorId())
                .itemId(itemId);

        if (mState == ViewState.ADD) {
            builder.setFormModeNew(true);
        }

        return builder.build();
    }

    /**
     * Runs the apply and save actions of nested children allowed in this state that do not send
     * with the main submit. With none it finishes at once; otherwise actions run in order on io
     * with errors delayed so all run, and doneSubmit is called on success and failure alike. A
     * survey session id is registered with oi_id first and finishes only when a changes callback
     * exists.
     */
    void submitNested(SubmitResponse response, Function0<Unit> afterSubmitAction) {
        String itemId = response.id == null ? response.getItemId() : response.id;

        List<Observable<Boolean>> observableList = new ArrayList<>();

        for (INestedChild nestedChild : mNestedChildren) {
            if (!nestedChild.allowSubmitForCurrentViewState(mState) || nestedChild.shouldSendValuesToMainSubmit()) {
                continue;
            }
            List<Single<Boolean>> actions = nestedChild.getApplySubmitData();

            if (actions != null) {
                for (Single<Boolean> nestedAction : actions) {
                    observableList.add(nestedAction.toObservable());
                }
            }
            Single<Boolean> saveAction = nestedChild.getSaveAction();
            if (saveAction != null) {
                observableList.add(saveAction.toObservable());
            }
        }
        if (observableList.isEmpty()) {
            cancelProgress();
            if (response.mSurveySessionId != null &&
                    mParameters.getSpecificData() != null &&
                    mParameters.getSpecificData().getString("oi_id") != null) {
                String openItemId = mParameters.getSpecificData().getString("oi_id");
                String finalItemId = itemId;
                Subscription subscription = mSynergySDK.getApi().setSurveySession(response.mSurveySessionId, openItemId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (mChangesCallback != null) {
                                mChangesCallback.onSuccess(true);
                                doneSubmit(finalItemId, afterSubmitAction, null);
                            }
                        }, Timber::e);
                addSubscription(subscription);
            } else {
                doneSubmit(itemId, afterSubmitAction, null);
            }
        } else {
            String finalItemId = itemId;
            Subscription concatDelay = Observable.concatDelayError(observableList)
                    .subscribeOn(Schedulers.io())
                    .count()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnError(aError -> cancelProgress())
                    .compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(aLong -> {
                        cancelProgress();
                        if (response.mSurveySessionId != null) {
                            String openItemId = mParameters.getSpecificData().getString("oi_id");
                            Subscription subscription = mSynergySDK.getApi().setSurveySession(response.mSurveySessionId, openItemId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(item -> {
                                        if (mChangesCallback != null) {
                                            mChangesCallback.onSuccess(true);
                                            doneSubmit(finalItemId, afterSubmitAction, null);
                                        }
                                    }, Timber::e);
                            addSubscription(subscription);
                        } else {
                            doneSubmit(finalItemId, afterSubmitAction, null);
                        }

                    }, e -> {
                        cancelProgress();
                        doneSubmit(finalItemId, afterSubmitAction, null);
                        Timber.e(e, "Error submitData nested request");
                    });
            addSubscription(concatDelay);
        }
    }

    /**
     * Reports a finished submit: the parent gets the saved id, the changes subscriber true once,
     * and a pick subscriber an item built by view kind; the first title-style field's text goes to
     * the addition callback. Then the after-submit action runs, or back is performed unless
     * parameters prevent it.
     */
    void doneSubmit(String aSubmittedItemId, Function0<Unit> afterSubmitAction, NestedSubmitData nestedSubmitData) {
        List<IStyle> styles = mViewType.getStyles();

        if (mParentActionsSubscriber != null) {
            List<ParentAction> parentActions = new ArrayList<>();
            parentActions.add(new SaveItemIdFromSubmit(aSubmittedItemId));
            mParentActionsSubscriber.onSuccess(parentActions);
        }

        if (mChangesSubscriber != null && !mChangesSubscriber.isUnsubscribed()) {
            mChangesSubscriber.onSuccess(true);
            mChangesSubscriber = null;
        }

        // Pick results: gallery video and image views return a media item, a structured-table
        // result view gets the id with all field data, others get a list item with the name field;
        // a null item makes the subscriber fail.
        if (mPickSubscriber != null && !mPickSubscriber.isUnsubscribed() && mParameters != null && !mParameters.shouldSendBackIdAndName()) {
            BaseCachedItem item;
            if (mViewType.getViewSymbolicName().equals("gallery_video_detail")
                    || mViewType.getViewSymbolicName().equals("gallery_image_detail")) {
                item = showAsMedia(aSubmittedItemId);
            } else {
                IViewType<?> resultViewType = mParameters.getResultViewType();
                Map<String, IFormDataModel> dataItems = new HashMap<>();
                getExploreItemsMap(dataItems);

                if (resultViewType instanceof StructuredTableViewType) {
                    item = new StructuredTableItem(aSubmittedItemId, dataItems);
                } else {
                    item = showAsStructured(aSubmittedItemId);
                }

                if (item != null) {
                    if (formFieldModel != null && formFieldModel.shouldEmbeddedPayloadData()) {
                        RequestEmbeddedData requestEmbeddedData = new RequestEmbeddedData(dataItems, mViewType.getFilters(), mViewType.getViewId(), mViewType.getSelectorId(), null);
                        ((IRequestItem) item).setRequestEmbeddedData(requestEmbeddedData);
                    }

                    ((IRequestItem) item).setNestedSubmitData(nestedSubmitData);
                }
            }

            if (item == null) {
                mPickSubscriber.onError(new IllegalArgumentException("No item name selected"));
            } else {
                ((SingleSubscriber) mPickSubscriber).onSuccess(item);
            }
            mPickSubscriber = null;
        } else if (mParameters == null && mPickSubscriber != null && !mPickSubscriber.isUnsubscribed() && mState.equals(ViewState.ADD)) {
            IItemIdentificable item = new ItemIdFilter(aSubmittedItemId);
            mPickSubscriber.onSuccess(item);
            mPickSubscriber = null;
        } else if (mPickSubscriber != null && !mPickSubscriber.isUnsubscribed() && mParameters.shouldSendBackIdAndName() && mLatestExplore != null) {
            // We need to send back a StructuredListItem with a name
            IItemIdentificable item = ModelsConverter.INSTANCE.formExploreToStructuredListItem(mLatestExplore);

            mPickSubscriber.onSuccess(item);
            mPickSubscriber = null;
        }

        Stream.of(mTopFormFields)
                .filter(fv -> fv.getModel().getStyle(TitleStyle.class).isPresent())
                .filter(fv -> fv instanceof FormView.HasSubmitData)
                .findFirst().executeIfPresent(fieldHasTitle -> {
            if (mAdditionCallback != null) {
                String value = getValue(((FormView.HasSubmitData) fieldHasTitle));
                if (value != null) {
                    mAdditionCallback.call(value, aSubmittedItemId);
                }
            }
        });

        if (afterSubmitAction != null) {
            afterSubmitAction.invoke();
        } else if (!shouldPreventPerformBackOnSubmit()) {
            getParentExplorableRouter().performBackClick();
        }
    }

    /**
     * Only localized text yields a value, read in the current language or -1 without one.
     */
    private String getValue(FormView.HasSubmitData fieldHasTitle) {
        IFormDataModel data = fieldHasTitle.getSubmitData();
        String value;

        if (data instanceof TextLocaleFormDataModel) {
            long id = mCurrentLangsEntity.isPresent() ? mCurrentLangsEntity.get().getId() : -1;
            value = ((TextLocaleFormDataModel) data).getStringValue(id);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Uses the last top view whose data name is name, brand_name or legal_entities_id, reading its
     * text in that view's language (1 by default). No such view returns null, and a missing text
     * becomes an empty string.
     */
    private StructuredListItem showAsStructured(String aSubmittedItemId) {
        IFormDataModel data = null;
        long langId = -1L;
        for (FormView item : mTopFormFields) {
            String dataName = item.getModel().getDataName();
            if (dataName != null && (dataName.equals("name") || dataName.equals("brand_name") || dataName.equals("legal_entities_id"))) {
                langId = item.getCurrentLanguageId().orElse(1L);
                data = ((FormView.HasSubmitData) item).getSubmitData();
            }
        }
        if (data == null) {
            return null;
        }

        String text;
        if (data instanceof LocaleEntityDataModel) {
            text = ((LocaleEntityDataModel) data).getStringValue(langId);
        } else if (data instanceof EntityFormDataModel) {
            text = ((EntityFormDataModel) data).getName();
        } else if (data instanceof TextLocaleFormDataModel) {
            text = ((TextLocaleFormDataModel) data).getStringValue(langId);
        } else {
            text = ((TextFormDataModel) data).getValue();
        }

        if (text == null) {
            text = "";
        }
        return new StructuredListItem(aSubmittedItemId, Collections.singletonList(text));
    }

    /**
     * Takes the image from the view with data name image, else from the first image model or
     * labeled value in a multi-value view; without either the media type is UNKNOWN.
     */
    private MediaItem showAsMedia(String aSubmittedItemId) {
        StringFormDataModel titleImage = null;
        ImageFormDataModel newImage = null;
        for (FormView item : mTopFormFields) {
            if (item.getModel().getDataName() != null && item.getModel().getDataName().equals("image")) {
                titleImage = (StringFormDataModel) ((FormView.HasSubmitData) item).getSubmitData();
            } else if (item instanceof FormView.HasMultipleSubmitData) {
                Map<String, IFormDataModel> modelsMap = ((FormView.HasMultipleSubmitData) item).getSubmitData();
                for (IFormDataModel model : modelsMap.values()) {
                    if (model instanceof ImageFormDataModel) {
                        newImage = ((ImageFormDataModel) model);
                        break;
                    } else if (model instanceof LabeledLocaleFormDataModel) {
                        String imageUrl = ((LabeledLocaleFormDataModel) model).get(0).getValue();
                        titleImage = new StringFormDataModel();
                        titleImage.setValue(imageUrl);
                        break;
                    }
                }
            }
        }
        // A title string serves as both id and url; otherwise the image model's id and url are
        // used, or null for both.
        String imageId = titleImage == null ? newImage == null ? null : newImage.getImageId() : titleImage.getValue();
        String imageUrl = titleImage == null ? newImage == null ? null : newImage.getImageUrl() : titleImage.getValue();
        MediaType type;
        if (titleImage == null && newImage == null) {
            type = MediaType.UNKNOWN;
        } else {
            type = MediaType.IMAGE;
        }
        return new MediaItem(aSubmittedItemId, imageId, imageUrl, type);
    }

    /**
     * Returns true when the form is invalid. With popups an empty mandatory field is reported
     * first. Then each validating view is asked in order; the first error ends the scan, and when
     * that view handles the error itself the method returns without a dialog, otherwise a dialog
     * shows the message.
     */
    @Override
    public boolean validate(boolean aNeedPopup) {
        IFormFieldModel emptyMandatory;
        if (aNeedPopup && (emptyMandatory = getEmptyMandatoryField()) != null) {
            onEmptyMandatory(emptyMandatory);
            return true;
        }
        Optional<CharSequence> res = Optional.empty();
        for (FormView formView : mTopFormFields) {
            if (formView instanceof IValidateFormVew) {
                IValidateFormVew aFormView = (IValidateFormVew) formView;
                res = aFormView.validate(aNeedPopup);
                if (res.isPresent()) {
                    if (aFormView.doSomethingOnErrorValidate()) {
                        return true;
                    } else {
                        break;
                    }
                }
            }
        }
        if (res.isPresent()) {
            DeviceUtils.createAlertDialogBuilder(getContext())
                    .setMessage(res.get())
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Hides progress so the dialog naming the missing field is not covered.
     */
    private void onEmptyMandatory(IFormFieldModel model) {
        cancelProgress();
        DeviceUtils.createAlertDialogBuilder(getContext())
                .setMessage(mStringResources.getString(SR.mandatory_field_text, model.getName()))
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Must be called before onCreate, which picks the toolbar by state; a later call changes
     * behaviour without rebuilding views.
     */
    public void setState(ViewState state) {
        mState = state;
    }

    public ViewState getViewState() {
        return mState;
    }

    /**
     * Installs the toolbar handler once: root forms put their model into their own holder, others
     * hide it and ask the parent router to draw. Later calls only redraw. Does nothing before the
     * router exists or without a toolbar.
     */
    private void onSetActionBar() {
        if (getRouter() == null) {
            return;
        }
        if (mIsNoToolbar) {
            return;
        }
        if (mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
            ToolbarLayoutManager.ToolbarConfiguration defaultConfig = ToolbarConfigurationHelper.INSTANCE.generateDefaultConfig(getContext());
            mBinding.setToolbarConfig(defaultConfig);

            if (!getParentExplorableRouter().isRoot()) {
                mToolbar.getRoot().setVisibility(View.GONE);
            } else {
                mToolbarHandler.installToolbarHolder(mToolbar.toolbarHolder);
            }
            mToolbarHandler.setToolbarModel(mActionBar);
        }
        if (mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(null);
        } else {
            getParentExplorableRouter().requestToolbarUpdate(mToolbarHandler);
        }
    }

    /**
     * Applies the state to every top view and redraws the toolbar; errors are logged rather than
     * thrown.
     */
    private void updateStates() {
        try {
            for (FormView view : mTopFormFields) {
                view.setState(mState);
            }
            onSetActionBar();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void showMainMenu(View view, @Nullable List<? extends MenuItem> extraItems) {

    }

    @Override
    public void showEditModeScreen(View anchor) {

    }

    @Override
    public void showAppModeManageScreen() {

    }

    @Override
    public void showShoppingCart() {
        getParentExplorableRouter().showShoppingCart();
    }

    @Override
    public void showChatGroupScreen(String id) {

    }

    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    @Override
    public void onStackedInBack() {

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    /**
     * This fragment is the router its field views and nested children call; routing calls go on to
     * the parent.
     */
    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    @Override
    public StructuredTableItem getExploreItemsMap() {
        return null;
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * The host's router; every forwarding method here needs it to be set.
     */
    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    public MenuStyle getMenuStyle() {
        return getParentExplorableRouter().getMenuStyle();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mNestedFormsToolbarStyle;
    }

    @Override
    public void performBackClick() {
        getParentExplorableRouter().performBackClick();
    }

    @Override
    public void showScreen(IClickable clickable, ParentActionsSubscriber parentActionsSubscriber) {
        getParentExplorableRouter().showScreen(clickable, parentActionsSubscriber);

    }

    @Override
    public void showScreen(String viewId, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber) {
        getParentExplorableRouter().showScreen(viewId, parameters, parentActionsSubscriber);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentActionsSubscriber) {
        getParentExplorableRouter().showScreen(viewId, parameters, changesCallback, parentActionsSubscriber);
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber) {
        getParentExplorableRouter().showScreen(viewType, parameters, parentActionsSubscriber);
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentActionsSubscriber) {
        getParentExplorableRouter().showScreen(viewType, parameters, changesCallback, parentActionsSubscriber);
    }


    @Override
    public void showScreen(Fragment view) {
        getParentExplorableRouter().showScreen(view);
    }

    @Override
    public void handleAction(Object aCaller, AlsmaActivity aAlsmaActivity) {
        getParentExplorableRouter().handleAction(aCaller, aAlsmaActivity);
    }

    @Override
    public void handleLinkOption(LinkOptionInfo aLinkOptionInfo, Parameters aParameters) {
        getParentExplorableRouter().handleLinkOption(aLinkOptionInfo, aParameters);
    }

    @Override
    public void showChatGroupScreen(ChatStream chatGroup, ChatStreamsResponse aChatStreamsResponse) {
        getParentExplorableRouter().showChatGroupScreen(chatGroup, aChatStreamsResponse);
    }

    /**
     * Nested children hand in their own handler, which is redrawn at once; null is ignored.
     */
    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        if (toolbarHandler != null) {
            toolbarHandler.updateToolbar(null);
        }
    }

    /**
     * Registers a nested child and makes this form its parent; disconnect removes it again.
     */
    @Override
    public void connectChildren(INestedChild nestedChild) {
        nestedChild.setParent(this);
        mNestedChildren.add(nestedChild);
    }

    /**
     * Screen rectangle of this form's view with its view type; null before the view exists.
     */
    @Override
    public IExplorableContainerData getExplorableContainerData() {
        View view = getView();
        if (view == null || mViewType == null) {
            return null;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        final Rect rect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        return new ExploreContainerDataImpl(rect, mViewType);
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return Collections.emptyList();
    }

    @Override
    public void showScreen(IMediaContainer container) {
        getParentExplorableRouter().showScreen(container);
    }

    @Override
    public void showScreen(List<? extends IMediaContainer> showingItems, IMediaContainer selection) {
        getParentExplorableRouter().showScreen(showingItems, selection);
    }

    public void setAdditionCallback(IAdditionResultCallback aAdditionCallback) {
        mAdditionCallback = aAdditionCallback;
    }

    /**
     * May be called before or after the view exists; before it, initFormViews hides the bars.
     */
    public void setNoToolbar(boolean aIsNoToolbar) {
        mIsNoToolbar = aIsNoToolbar;
        if (mToolbar != null) {
            mToolbar.getRoot().setVisibility(aIsNoToolbar ? View.GONE : View.VISIBLE);
            mStatusBar.getRoot().setVisibility(aIsNoToolbar ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Read before onCreate builds the toolbar, which skips cancel and save when the popup's view
     * type hides control UI.
     */
    @Override
    public void setPopupPart(boolean aIsPopupPart, OnDialogResultListener aListener, int aPopupheight) {
        super.setPopupPart(aIsPopupPart, aListener, aPopupheight);
        mDialogResultListener = aListener;
        if (aIsPopupPart) {
            mHideNotPopupUI = mViewType.needHidePopupControlUI();
        }
    }

    public boolean isNoToolbar() {
        return mIsNoToolbar;
    }

    /**
     * The first nested child that needs the update reloads. Otherwise the whole form rebuilds when
     * the view id or item id matches. Returns whether anything was refreshed.
     */
    @Override
    public boolean checkAndUpdateViewIfNecessary(String aViewId, String aItemId) {
        Optional<INestedChild> match = Stream.of(mNestedChildren)
                .filter(child -> child.checkIfNeedsUpdate(aViewId, aItemId))
                .findFirst();

        match.ifPresent(INestedChild::reloadData);

        if (!match.isPresent()) {
            if (mViewType.getViewId().equals(aViewId)) {
                refreshViews();
                return true;
            } else if (mParameters != null && mParameters.getItemId() != null && mParameters.getItemId().equals(aItemId)) {
                refreshViews();
                return true;
            }
        }

        return match.isPresent();
    }

    /**
     * Built once and reused; it captures the changes callback held at that moment and reloads this
     * form on request.
     */
    private SimpleSubmitResultEventHandler getSimpleSubmitHandler() {
        if (mSubmitResultHandler == null) {
            mSubmitResultHandler = new SimpleSubmitResultEventHandler(getPresenter(), getParentExplorableRouter(), mChangesCallback, (response) -> Parameters
                    .newBuilder()
                    .itemId(response.getItemId())
                    .setLanguageId(mCurrentLangsEntity
                            .map(LangsEntity::getId)
                            .orElse(null))
                    .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType)).build(), this::getContext, this::getBackground, () -> {
                showProgress();
                return Unit.INSTANCE;
            }, () -> {
                cancelProgress();
                return Unit.INSTANCE;
            }) {
                @Override
                public void onZoomWebinar(String aRedirectUrl) {
                    WebActivity.showOAuth(FormViewFragment.this, aRedirectUrl);
                }

                @Override
                public void onReload() {
                    fetchData(null);
                }
            };
        }
        return mSubmitResultHandler;
    }

    @Override
    public FragmentStackObserver getViewStack() {
        return getParentExplorableRouter().getViewStack();
    }

    @Override
    public void replaceViewStack(IViewType<?> newViewType, Parameters parameters) {
        getParentExplorableRouter().replaceViewStack(newViewType, parameters);
    }

    /**
     * Scrolls by the hidden part of the child's height: a 300 px child with 120 px visible scrolls
     * 180 px. A child with no visible rect is left alone.
     */
    @Override
    public void childWantsToScroll(View view) {
        Rect visibleBounds = new Rect();
        if (view.getGlobalVisibleRect(visibleBounds)
                && (view.getMeasuredHeight() > visibleBounds.height())) {
            mBinding.scrollableView.smoothScrollBy(0, view.getMeasuredHeight() - visibleBounds.height());
        }
    }

    @Override
    public String getCurrentItemId() {
        if (mParameters == null) {
            return null;
        }
        return mParameters.getItemId();
    }

    @Override
    public void refreshView(boolean isTopOfEntryStack) {
        fetchData(null);
    }

    /**
     * Refreshes the first top view whose explore view id matches; false when none does.
     */
    @Override
    public boolean refreshNestedView(final String aViewId) {
        FormView formView = Stream.of(mTopFormFields).filter(formView1 -> formView1.getModel().getExploreViewId() != null && formView1.getModel().getExploreViewId().equals(aViewId)).findFirst().orElse(null);

        if (formView != null) {
            formView.refreshView();
            return true;
        }

        return false;
    }

    public void setFormFieldModel(IFormFieldModel aIFormFieldModel) {
        formFieldModel = aIFormFieldModel;
    }

    public boolean getCanSeparateNestedSubmitBeforeMainSubmit() {
        return canSeparateNestedSubmitBeforeMainSubmit;
    }

    public void setCanSeparateNestedSubmitBeforeMainSubmit(boolean aCanSeparateNestedSubmitBeforeMainSubmit) {
        canSeparateNestedSubmitBeforeMainSubmit = aCanSeparateNestedSubmitBeforeMainSubmit;
    }

    @Override
    public boolean shouldPreventPerformBackOnSubmit() {
        return mParameters != null && mParameters.shouldPreventPerformBackOnSubmit();
    }

    /**
     * True only when the stack's last entry is this fragment; false without a stack.
     */
    @Override
    public boolean isTopOnFragmentStack() {
        FragmentStackObserver stackObserver;

        if ((stackObserver = getViewStack()) == null) {
            return false;
        }

        return getViewStack().getLastEntry() == this;
    }

    @Override
    public IToolbarHolder getToolbarHolder() {
        if (mToolbar == null || mIsNoToolbar) {
            return null;
        }
        return mToolbar.toolbarHolder;
    }

    /**
     * Only view state shifts the progress bar below the toolbar holder.
     */
    @Override
    public boolean getNeedShiftProgressBarUnderToolbarHolder() {
        return mState == ViewState.VIEW;
    }


    public void setOnDialogResultListener(OnDialogResultListener aOnDialogResultListener) {
        mDialogResultListener = aOnDialogResultListener;
    }

    public OnDialogResultListener getOnDialogResultListener() {
        return mDialogResultListener;
    }
}
