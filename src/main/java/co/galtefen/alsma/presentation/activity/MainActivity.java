/*
 * Hosts the signed-in app: onCreate checks the session, wires SDK-backed collaborators, starts the
 * socket connection and loads the start screen, and later requests to show views, clickables,
 * chats and calls end up as fragments added to this activity. Every socket message arrives in
 * onReceive, which fans it out to EventBus posts, chat-cache writes through the chat provider,
 * badge and unread counters, and the WebRTC manager. The socket service is bound in
 * connectSocketIfNeed (from onCreate, onResume and after login) and unbound in disconnectSocket
 * (onPause, logout, onDestroy). Receivers are registered in onStart/onResume and unregistered in
 * onStop/onPause. Nested children connect through connectChildren, which also hands them any
 * pending message extra from the launch intent.
 */
package co.galtefen.alsma.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.TermsAndConditionsData;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.change.AppAuthChange;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.chat.MessageMarkedAsRead;
import co.galtefen.alsma.data.models.chat.StreamPermissionsUpdate;
import co.galtefen.alsma.data.models.device.OnSocketServiceReady;
import co.galtefen.alsma.data.models.device.RefreshItems;
import co.galtefen.alsma.data.models.device.ToastMessageSynergy;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.device.UpdateViewData;
import co.galtefen.alsma.data.models.ecommerce.PaymentGroupUpdateMessage;
import co.galtefen.alsma.data.models.media_chat.Command;
import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.data.models.media_chat.MediaChatNewParticipant;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.receiver.NetworkChangesReceiver;
import co.galtefen.alsma.data.receiver.UpdateReceiver;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.ExplorePushMeridianResponse;
import co.galtefen.alsma.data.service.IncomingCallHeadsUpNotificationManager;
import co.galtefen.alsma.data.service.SocketService;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.controllers.EventModelClickReactionHandler;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.controllers.stack.StackEntry;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog_;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeContainerBottomActionSheet;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.error.SynergyErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.chat.delegates.ChatActualTimeDelegate;
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatAcceptInvite;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.ChatInviteEvent;
import co.galtefen.alsma.presentation.fragment.chat.event.UpdatePartsEvent;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.editor.EditPickDialog;
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment;
import co.galtefen.alsma.presentation.fragment.support.LifecycleScopeHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel;
import co.galtefen.alsma.presentation.model.view.type.UISViewType;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.NestedParentForm;
import co.galtefen.alsma.presentation.view.SwipeGestureListener;
import co.galtefen.alsma.presentation.webrtc.AppWebRTCManager;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.usecase.GetChatGroupsUseCase;
import co.galtefen.alsma.usecase.GetUsersInfoUseCase;
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileChooserHelper;
import co.galtefen.alsma.utils.kotlin.ErrorHandlingContinuation;
import co.galtefen.alsma.utils.kotlin.KActions;
import co.galtefen.alsma.webrtc.ui.CallFragment;
import co.galtefen.alsma.webrtc.ui.IncomeCallDialog;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MainActivity extends GoogleServicesDependedActivity implements SocketApi.TrackingListener,
        IExplorableRouter, AuthWatcher.Holder, IExplorableContainer, NestedParentForm, IncomeCallDialog.IncomeCallRouter, CallFragment.CallRouter, TermsAndCondsFragment.TermsAndCondsRouter, ISwipeDelegateCallbacks, IAttachmentPicker, ScreenCommunication {

    public static final String CALL_OPEN = "CALL_OPEN";
    public static final String CALL_OPEN_STREAM_ID = "CALL_OPEN_STREAM_ID";
    /**
     * When the launch intent carries this extra, onCreate adds window flags so the activity shows
     * over the lock screen, dismisses the keyguard and turns the screen on, for example when an
     * incoming call opens the app.
     */
    public static final String CALL_GROUP_ID = "CALL_GROUP_ID";

    public static final String ALREADY_ANSWERED = "ALREADY_ANSWERED";

    /**
     * Preference flag saved as true once a device-token registration succeeds while no user is
     * logged in, so registerDeviceToken skips later anonymous registrations; a logged-in user
     * registers whatever the flag holds.
     */
    private static final String KEY_NOT_AUTHORIZED_REGISTER_DEVICE_TOKEN = "not_authorized_register_device_token";
    /**
     * Bundle key under which packMessageExtra stores a parcelable IMessage; checkMessages reads it
     * back from the intent and removes it once a nested child reports it handled the message.
     */
    private static final String KEY_MESSAGE = "MESSAGE";
    /**
     * Created in onCreate from the chat provider; it is told about onResume and sees every
     * non-null socket message before onReceive dispatches on the message type.
     */
    private ChatActualTimeDelegate mActualTimeDelegate;
    /**
     * Owns incoming-call and call-fragment handling; it is built before the session check in
     * onCreate, and onDestroy calls into it even when onCreate finished early.
     */
    private AppWebRTCManager mWebRTCManager;

    /**
     * Builds a launch intent whose extras hold the message under KEY_MESSAGE, so that
     * checkMessages can deliver it to nested children after they connect or after onNewIntent.
     */
    public static Intent startIntentWithMessage(Context context, IMessage iMessage) {
        Bundle bundle = new Bundle();
        MainActivity.packMessageExtra(iMessage, bundle);

        return MainActivity.startIntent(context).putExtras(bundle);
    }

    public static Intent startIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static void packMessageExtra(IMessage iMessage, Bundle bundle) {
        bundle.putParcelable(KEY_MESSAGE, iMessage);
    }

    private AuthWatcher mAuthWatcher;

    /**
     * Started in onResume and stopped in onPause; each event it emits triggers an explore request
     * whose result is shown with showDialogMeridianDialog.
     */
    private MeridianBroadcastInterceptor mInterceptor;
    /**
     * Last dialog shown by showDialogMeridianDialog, kept so a new one is not stacked on top while
     * it is still showing.
     */
    private AlertDialog mMeridianDialog;

    private IStringResources mStringResources;
    /**
     * Set when the bound socket service connects, and cleared on service disconnect, on unbind in
     * disconnectSocket and in onStop; callers of getSocketBinder must expect null.
     */
    private SocketService.SocketBinder mSocketBinder;
    /**
     * Non-null while this activity holds a binding to the socket service; connectSocketIfNeed
     * binds only when it is null, so repeated calls do not bind twice.
     */
    private ServiceConnection mSocketServiceConnection;
    private SynergySDK mSynergySDK;
    private IChatDataProvider mChatProvider;
    private SynergyEntitiesInteractor mEntitiesInteractor;
    private NetworkChangesReceiver mNetworkChangesReceiver;
    /**
     * Created lazily by connectChildren; children get this activity as parent and are detached
     * with setParent(null) in onDestroy.
     */
    private List<INestedChild> mChildren;
    private MenuStyle mMenuStyle;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    private UpdateReceiver mUpdateReceiver;
    /**
     * Helper waiting for a camera or file-picker result, set by openCamera or openFileChooser and
     * handed exactly one onActivityResult call before being cleared.
     */
    private FileChooserHelper mCurrentFileChooser;
    /**
     * Fed with every touch through dispatchTouchEvent and reports gestures to mGestureListener,
     * which holds the swipe listeners added by fragments.
     */
    private GestureDetectorCompat mDetector;
    private SwipeGestureListener mGestureListener;

    public AppWebRTCManager getAppWebRtcManager() {
        return mWebRTCManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state without a retained non-configuration instance means the activity is being
        // rebuilt from saved state rather than kept across a configuration change; super gets null
        // then so fragments are not restored, and the code further down sends the user to
        // AuthActivity.
        boolean isRestore = savedInstanceState != null && getLastNonConfigurationInstance() == null;
        super.onCreate(isRestore ? null : savedInstanceState);

        // Guard keeps an existing receiver instance; onStart registers and onStop unregisters this
        // same object, so it must not be swapped between them.
        if (mNetworkChangesReceiver == null) {
            mNetworkChangesReceiver = new NetworkChangesReceiver();
        }

        setContentView(R.layout.activity_main);

        final Intent intent = getIntent();
        if (intent != null && intent.getStringExtra(CALL_GROUP_ID) != null) {
            // The three flags are distinct bits, so adding them gives the same mask as OR-ing
            // them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD + WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED + WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        mSynergySDK = getScreenComponent().getAlsmSdk();
        mChatProvider = getScreenComponent().provideChatDataProvider();
        mEntitiesInteractor = getScreenComponent().getEntitiesInteractor();
        mActualTimeDelegate = new ChatActualTimeDelegate(mChatProvider);
        mWebRTCManager = new AppWebRTCManager(mSynergySDK, mChatProvider, getScreenComponent().getCallFragmentProvider());
        // On a rebuild from saved state, or with no active session, the activity restarts
        // AuthActivity with a cleared stack, forwards the launch extras and finishes; the return
        // leaves mAuthWatcher and later fields null, so nothing below may run in that case.
        if (isRestore || !mSynergySDK.isSeanceActive()) {
            startActivityAndClearStack(AuthActivity.class, getIntent().getExtras());
            finish();
            return;
        }
        mAuthWatcher = new AuthWatcher(this, this);

        mStringResources = App.getApplication(this).getStringResources();

        // Startup order: forget any opened chat, register the push token, listen to socket
        // messages through onReceive, bind the socket service, then refresh the unread chat count;
        // the listener must be added before connecting so no early message is missed.
        App.clearCurrentChatOpened();
        registerDeviceToken();
        mSynergySDK.getSocketApi().addListener(this);
        connectSocketIfNeed();

        updateUnreadMessages().call();

        IColorResources colorResources = App.getApplication(this).getColorResources();
        // Toolbar tint: selected items use the toolbar content color, unselected and default
        // states use the disabled color.
        ColorStateList toolbarColorStateList = ColorStateListBuilder.newBuilder().addState(new int[]{android.R.attr.state_selected}, colorResources.getColorInt(CR.toolbar_content_color))
                .addState(new int[]{-android.R.attr.state_selected}, colorResources.getColorInt(CR.toolbar_content_disabled_color))
                .addDefaultState(colorResources.getColorInt(CR.toolbar_content_disabled_color)).build();

        // Alternate tint with the same selected color but transparent for unselected and default
        // states, so unselected content is hidden instead of greyed.
        ColorStateList toolbarColorStateListAlt = ColorStateListBuilder.newBuilder().addState(new int[]{android.R.attr.state_selected}, colorResources.getColorInt(CR.toolbar_content_color))
                .addState(new int[]{-android.R.attr.state_selected}, Color.TRANSPARENT)
                .addDefaultState(Color.TRANSPARENT).build();

        mMenuStyle = new MenuStyle(colorResources.getColorInt(CR.colorPrimary), toolbarColorStateList, toolbarColorStateListAlt);
        mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(colorResources.getColorInt(CR.colorPrimary));

        // Runs only on first creation, not when savedInstanceState is present: the start screen is
        // added and device permissions are requested from the default preferences, which may
        // arrive as null and are then skipped.
        if (savedInstanceState == null) {
            loadStartScreen();
            InstanceManager.getDefaultPreferences(mSynergySDK.getApi().getGson(), preferences -> {
                if (preferences != null) {
                    preferences.requestDevicePermissions(this);
                }
                return Unit.INSTANCE;
            });
        }

        // Login transitions drive the socket: true reconnects, re-registers the token and
        // refreshes unread counts, false unbinds the socket service; the buffer keeps emissions
        // that arrive faster than the main thread handles them.
        Subscription subscription = mSynergySDK.authentications().onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogged -> {
                    if (isLogged) {
                        connectSocketIfNeed();
                        registerDeviceToken();
                        sendAnalytics();
                        updateUnreadMessages().call();
                    } else {
                        disconnectSocket();
                    }
                });

        addSubscription(subscription);
        // A sign-in or joined community that changed the session's context restarts the app into it
        addSubscription(mSynergySDK.getDataChanges().filter(change -> change instanceof AppAuthChange).observeOn(AndroidSchedulers.mainThread())
                .subscribe(change -> startActivity(AuthActivity.intentForNetworkChange(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)), Timber::e));

        // Called once at startup and again on each login emission above.
        sendAnalytics();

        // The listener holds swipe listeners registered through addOnSwipeListener; the detector
        // wraps it and is fed from dispatchTouchEvent.
        mGestureListener = new SwipeGestureListener(this);

        mDetector = new GestureDetectorCompat(this, mGestureListener);

        // Captured for the lambdas below so they call showDialogMeridianDialog on this activity.
        MainActivity thisActivity = this;

        mInterceptor = new MeridianBroadcastInterceptor();
        // Each interceptor event becomes an explore request for its campaign id in the current
        // language, as a list with limit 50, page 1 and selector "meridian_info"; the response is
        // cast, reduced to title, click view id and id, and shown as a dialog on the main thread.
        Subscription meridianSubscription = mInterceptor.interceptorEvents().flatMap(interceptorInfo -> {
            ExploreRequest meridianInfoRequest = ExploreRequest.newBuilder().itemId(interceptorInfo.getCampaignId())
                    .setLanguageId(mSynergySDK.getCurrentLanguage().get().getId())
                    .setDisplayType(DisplayType.LIST).limit(50).page(1).setSelectorName("meridian_info").build();
            return mSynergySDK.explore(meridianInfoRequest, ExplorePushMeridianResponse.class);
        }).map(baseExploreResponse -> (ExplorePushMeridianResponse) baseExploreResponse)
                .map(exploreResponse -> {
                    ExplorePushMeridianResponse.MeridianExploreDialogModel exploreDialogModel = exploreResponse.getModel();
                    return new MeridianPushDialogViewModel(exploreDialogModel.getTitle(),
                            exploreDialogModel.getOn_click_view_id(), exploreDialogModel.getId());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> thisActivity.showDialogMeridianDialog(model),
                        error -> Timber.e(error, "Error in getting event from interceptor")
                );
        addSubscription(meridianSubscription);

        // A launch from a push that carries KEY_TO_OPEN_BOOTH_DETAILS builds the same explore
        // request from the parcelable "push_info" and shows the same dialog; a missing parcelable
        // skips it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_TO_OPEN_BOOTH_DETAILS")) {
            InterceptorInfo interceptorInfo = getIntent().getExtras().getParcelable("push_info");
            if (interceptorInfo != null) {
                ExploreRequest meridianInfoRequest = ExploreRequest.newBuilder().itemId(interceptorInfo.getCampaignId())
                        .setLanguageId(mSynergySDK.getCurrentLanguage().get().getId())
                        .setDisplayType(DisplayType.LIST).limit(50).page(1).setSelectorName("meridian_info").build();
                Subscription explorePushMeridian = mSynergySDK.explore(meridianInfoRequest, ExplorePushMeridianResponse.class)
                        .map(baseExploreResponse -> (ExplorePushMeridianResponse) baseExploreResponse)
                        .map(exploreResponse -> {
                            ExplorePushMeridianResponse.MeridianExploreDialogModel exploreDialogModel = exploreResponse.getModel();
                            return new MeridianPushDialogViewModel(exploreDialogModel.getTitle(),
                                    exploreDialogModel.getOn_click_view_id(), exploreDialogModel.getId());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                model -> thisActivity.showDialogMeridianDialog(model),
                                error -> Timber.e(error, "Error in opening view from push")
                        );
                addSubscription(explorePushMeridian);
            }
        }

        // Window setup: translucent bars are turned off and the status and navigation bars are
        // drawn in the primary dark color.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
        getWindow().setNavigationBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered in onStart and unregistered in onStop so the receiver is registered once per
        // visible period.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mNetworkChangesReceiver, intentFilter);
    }

    private void showDialogMeridianDialog(MeridianPushDialogViewModel model) {
        // A second dialog requested while one is still showing is dropped, not queued.
        if (mMeridianDialog != null && mMeridianDialog.isShowing()) return;
        // With no click view id the dialog only shows the title and an OK button; with one, Open
        // builds Parameters from the model id and current language and calls showScreen with the
        // view id, which passes the request to the top fragment's router.
        if (TextUtils.isEmpty(model.getOnClickViewId())) {
            mMeridianDialog = new AlertDialog.Builder(this)
                    .setMessage(model.getTitle())
                    .setNegativeButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            mMeridianDialog = new AlertDialog.Builder(this)
                    .setMessage(model.getTitle())
                    .setPositiveButton(mStringResources.getString(SR.open_text), (dialog, which) -> {
                        Parameters parameters = Parameters.newBuilder().itemId(model.getId())
                                .setLanguageId(mSynergySDK.getCurrentLanguage().get().getId())
                                .build();
                        showScreen(model.getOnClickViewId(), parameters, null);
                        dialog.dismiss();
                    })
                    .setNegativeButton(mStringResources.getString(SR.close_text), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before normal dispatch, and its result is ignored, so
        // swipe detection never consumes a touch.
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns an Action0 instead of running at once, so the login check happens each time call()
     * is invoked; when logged in it fetches chat groups from the network only and sets the SDK
     * unread count from the response's unreadCnt.
     */
    private Action0 updateUnreadMessages() {
        return () -> {
            if (mAuthWatcher.isLoggedIn()) {
                GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(null, null, 1, null, null, null);
                Subscription subscription = new GetChatGroupsUseCase(mChatProvider, request, DataStrategy.NETWORK_ONLY).execute()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            mSynergySDK.setUnreadMessagesCount().call(response.unreadCnt);
                        }, (e) -> {
                            Timber.e(e, "Error update unread messages");
                        });
                addSubscription(subscription);
            }
        };
    }

    private void sendAnalytics() {
        mSynergySDK.isLoggedIn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkMessages();
        checkIncomeCall();
    }

    private void loadStartScreen() {
        // If the register flow supplies a start UIS id the fragment is built at once; otherwise
        // the view info for the start screen id is loaded behind a progress indicator, and an
        // offline placeholder gets a reload action that runs loadStartScreen again.
        String mSplashUISId = AlsmaRegisterFlow.getInstance().getStartUISId();
        if (mSplashUISId != null) {
            Timber.d("loadStartScreen() use UIS instead of view_info: UISId = " + mSplashUISId);
            UISViewType splashViewType = new UISViewType();
            addFragment(splashViewType.provideView(mSplashUISId, Parameters.empty(), null, null));
        } else {
            showProgress();
            addSubscription(getScreenComponent().getViewInfoInteractor()
                    .getViewInfoById(AlsmaRegisterFlow.getInstance().getStartScreenId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(viewType -> viewType.provideView(Parameters.empty(), null, null))
                    .subscribe(fragment -> {
                        cancelProgress();

                        if (fragment instanceof OfflineHolderFragment) {
                            ((OfflineHolderFragment) fragment).setOnReloadAction(() -> {
                                loadStartScreen();
                                return Unit.INSTANCE;
                            });
                        }
                        addFragment(fragment);
                    }, throwable -> {
                        cancelProgress();
                        Timber.e(throwable, "Error loading main screen");
                    }));
        }
    }

    @Override
    protected void onResume() {
        // Resume order: time delegate, interceptor, visibility flag, update receiver, socket
        // binding, pending incoming call from the intent, badge refresh, then dismissing the
        // heads-up call notification widget.
        super.onResume();
        mActualTimeDelegate.onResume();
        mInterceptor.start(this);
        App.setApplicationVisible(true);
        registerUpdateReceiver();
        connectSocketIfNeed();
        checkIncomeCall();
        mSynergySDK.updateAllBadges().call();
        IncomingCallHeadsUpNotificationManager.Companion.onDismissNotificationWidget(false);
    }

    private void checkIncomeCall() {
        // Gives the WebRTC manager the current intent and four callbacks: show the incoming-call
        // dialog, show the call fragment, answer by group id and dismiss by group id.
        Intent intent = getIntent();

        mWebRTCManager.checkIncomeCall(this, intent, onIncomeCallReady, onShowCallFragmentReady, (id) -> {
            // Answer path: the group's stream is looked up cache first, then network; an empty
            // stream list is filtered out so nothing happens, otherwise the first stream is
            // answered with a null dialog.
            GetSynergyStreamsRequest request = new GetSynergyStreamsRequest();
            request.setGroupId(id);
            new GetChatGroupsUseCase(mChatProvider, request, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                    .execute()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .filter(chatStreamsResponse -> CollectionsUtil.isNotEmpty(chatStreamsResponse.streams))
                    .subscribe((response) -> {
                        this.onIncomeCallAnswer(null, response.streams.get(0));
                    }, Timber::e);
            return Unit.INSTANCE;
        }, (id) -> {
            // Dismiss path mirrors the answer path and rejects the first stream found for the
            // group id.
            GetSynergyStreamsRequest request = new GetSynergyStreamsRequest();
            request.setGroupId(id);
            new GetChatGroupsUseCase(mChatProvider, request, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                    .execute()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .filter(chatStreamsResponse -> CollectionsUtil.isNotEmpty(chatStreamsResponse.streams))
                    .subscribe((response) -> {
                        this.onIncomeCallDismiss(response.streams.get(0));
                    }, Timber::e);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause stops the interceptor, marks the app hidden, unregisters the update receiver and
        // unbinds the socket; onResume undoes each of these.
        mInterceptor.stop(this);
        App.setApplicationVisible(false);

        unregisterUpdateReceiver();
        disconnectSocket();
    }

    @Override
    protected void onStop() {
        // Unregisters the connectivity receiver registered in onStart and drops the socket binder;
        // the visibility flag is set hidden again after super.
        this.unregisterReceiver(mNetworkChangesReceiver);
        mSocketBinder = null;
        super.onStop();
        App.setApplicationVisible(false);
    }

    private void connectSocketIfNeed() {
        // Does nothing while logged out; otherwise it starts the socket service on every call but
        // binds only when no connection exists yet, then starts the WebRTC service.
        if (mAuthWatcher.isLoggedIn()) {
            SocketService.Companion.startSocketService(this);
            if (mSocketServiceConnection == null) {
                mSocketServiceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        // The binder is stored before OnSocketServiceReady is posted, so EventBus
                        // subscribers reacting to it can read it with getSocketBinder.
                        mSocketBinder = (SocketService.SocketBinder) iBinder;
                        EventBus.getDefault().post(new OnSocketServiceReady());
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        mSocketBinder = null;
                    }
                };

                SocketService.Companion.bindSocketService(this, mSocketServiceConnection);
            }

            mWebRTCManager.startWebRTCService(this);
        }
    }

    public SocketService.SocketBinder getSocketBinder() {
        return mSocketBinder;
    }

    private void disconnectSocket() {
        // Unbinds only a connection this activity created, then clears it so the next
        // connectSocketIfNeed binds again.
        if (mSocketServiceConnection != null) {
            unbindService(mSocketServiceConnection);
            mSocketServiceConnection = null;
            mSocketBinder = null;
        }
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mAuthWatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The auth watcher gets the result first and super runs only when the watcher did not
        // consume it.
        if (!mAuthWatcher.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // A pending file chooser gets the result whether or not the watcher consumed it, and is
        // cleared so one chooser handles one result.
        if (mCurrentFileChooser != null) {
            mCurrentFileChooser.handleActivityResult(this, requestCode, resultCode, data);
            mCurrentFileChooser = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Children are detached from this parent before the list is dropped, so none keeps a
        // reference to the destroyed activity.
        if (mChildren != null) {
            for (INestedChild child : mChildren) {
                child.setParent(null);
            }

            mChildren = null;
        }

        // Teardown releases call state, the update receiver, the opened-chat marker, the socket
        // listener added in onCreate and the socket binding.
        mWebRTCManager.onDestroy(this);
        unregisterUpdateReceiver();
        App.clearCurrentChatOpened();
        mSynergySDK.getSocketApi().removeListener(this);
        disconnectSocket();
        super.onDestroy();
    }

    private void unregisterUpdateReceiver() {
        // onPause and onDestroy both call this; the try absorbs the exception from unregistering a
        // receiver that is not registered, and the field is cleared only after a successful
        // unregister.
        if (mUpdateReceiver != null) {
            try {
                mUpdateReceiver.setRouter(null);
                unregisterReceiver(mUpdateReceiver);
                mUpdateReceiver = null;
            } catch (Exception ignore) {
                //nothing to do
            }
        }
    }

    /**
     * The receiver is created once and reused; the router does nothing with the connectivity flag.
     */
    private void registerUpdateReceiver() {
        if (mUpdateReceiver == null) {
            mUpdateReceiver = new UpdateReceiver();
            mUpdateReceiver.setRouter(aBoolean -> {
                return;
            });
        }
        // Registering can throw, for example when the receiver is already registered, and the
        // exception is ignored.
        try {
            registerReceiver(mUpdateReceiver, UpdateReceiver.getIntentFilter());
        } catch (Exception ignore) {
            //nothing to do
        }
    }

    private void registerDeviceToken() {
        // Registers when logged in, or when no anonymous registration has succeeded yet; for
        // example a logged-out first launch registers and sets the flag, the next logged-out
        // launch skips, and any logged-in launch registers again.
        if (mAuthWatcher.isLoggedIn() || !Preferences.getBoolean(KEY_NOT_AUTHORIZED_REGISTER_DEVICE_TOKEN)) {
            mSynergySDK.getApi().registerDeviceToken().observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io()).subscribe((model) -> {
                if (!mAuthWatcher.isLoggedIn()) {
                    Preferences.saveBoolean(KEY_NOT_AUTHORIZED_REGISTER_DEVICE_TOKEN, true);
                }
            }, (e) -> {
                Timber.e(e, "Error while registering token");
            });
        }
    }

    @Override
    public void onConnect() {
        Timber.i("onConnect: ");
    }

    @Override
    public void onReceive(SocketResponse message) {
        Timber.i("onReceive: " + message);
        // Null messages are ignored; every other message first goes to the actual-time delegate,
        // then one branch below handles it by event type.
        if (message == null) return;

        mActualTimeDelegate.onSocketMessageReceived(message);

        // Payment group updates are posted as they are for EventBus subscribers.
        if (message.getEvent() == SocketMessageType.PAYMENT_GROUP_UPDATE) {
            PaymentGroupUpdateMessage paymentGroupUpdateMessage = (PaymentGroupUpdateMessage) message.getData();
            EventBus.getDefault().post(paymentGroupUpdateMessage);
        } else if (message.getEvent() == SocketMessageType.UPDATE_ONLINE_STATUS) {
            // Sends the online status through a Kotlin suspend API from Java, using an empty
            // coroutine context; failures are logged and the result is ignored.
            mSynergySDK.getApi().setOnlineStatus(new ErrorHandlingContinuation<Resource<? extends BaseResponse>>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWithException(Throwable throwable) {
                    Timber.e(throwable, "Error while sending online status");
                }

                @Override
                public void resume(Resource<? extends BaseResponse> resource) {

                }
            });
        } else if (message.getEvent() == SocketMessageType.UPDATE_VIEW) {
            // View updates reach the top fragment only when it is an IExplorableContainer;
            // otherwise the message has no effect.
            Fragment topFragment = getTopFragment();
            UpdateViewData data = (UpdateViewData) message.getData();
            if (topFragment instanceof IExplorableContainer) {
                IExplorableContainer explorableContainer = (IExplorableContainer) topFragment;
                explorableContainer.checkAndUpdateViewIfNecessary(data.getViewId(), data.getItemId());
            }
        } else if (message.getEvent() == SocketMessageType.REFRESH_ITEMS) {
            RefreshItems data = (RefreshItems) message.getData();
            EventBus.getDefault().post(data);
        } else if (message.getEvent() == SocketMessageType.CHAT_MESSAGE && (message.getData() instanceof ChatMessage)) {
            ChatMessage data = (ChatMessage) message.getData();
            // A message without a server creation date gets the device time instead, so it still
            // has a timestamp.
            if (TextUtils.isEmpty(data.getDateCreation())) {
                data.setDeviceTimestamp(System.currentTimeMillis());
            }
            final List<String> authorId = Collections.singletonList(data.getAuthor().getIdAsString());

            GetSynergyStreamsRequest chatStreamRequest = new GetSynergyStreamsRequest();
            chatStreamRequest.setGroupId(String.valueOf(data.getGroupId()));

            // The group's stream is looked up cache first, then network; the message is saved, the
            // stream's last message and unread count are updated and saved, and the author is
            // fetched and the message saved again with the full author.
            Subscription subscription = new GetChatGroupsUseCase(mChatProvider, chatStreamRequest, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                    .execute()
                    .subscribe((response) -> {
                        data.convertDateCreation();
                        LifecycleScopeHelper.INSTANCE.saveMessage(mChatProvider, data)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((isSaved) -> {
                                }, Timber::e);

                        if (CollectionsUtil.isNotEmpty(response.streams)) {
                            ChatStream stream = response.streams.get(0);
                            // The stream's last message moves forward only for a newer message:
                            // last at 10:00 and message modified at 10:05 replaces it, a 09:55
                            // message leaves it; the last update time changes only if it is older
                            // in milliseconds.
                            if (stream.getLastMsgDate() == null || stream.getLastMsgDate().before(data.getModifiedDate())) {
                                stream.setLastMsg(data.getMessage());
                                stream.setLastMsgDate(data.getModifiedDateString());
                                if (stream.getUpdatedTime() < data.getModifiedDate().getTime()) {
                                    stream.setLastUpdateTime(data.getModifiedDateString());
                                }
                            }
                            // Each unread message raises the stream's unread count by one.
                            if (!data.isRead()) {
                                stream.setUnreadCount(stream.getUnreadCount() + 1);
                            }

                            stream.convertDates();
                            LifecycleScopeHelper.INSTANCE.saveStream(mChatProvider, stream)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((isSaved) -> {
                                    }, Timber::e);
                        }

                        Subscription usersInfoSubscription = new GetUsersInfoUseCase(mChatProvider, authorId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                                .execute()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((authors) -> {
                                    if (CollectionsUtil.isNotEmpty(authors)) {
                                        data.setAuthor(authors.get(0));
                                        LifecycleScopeHelper.INSTANCE.saveMessage(mChatProvider, data)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe((isSaved) -> {
                                                }, Timber::e);
                                    }
                                }, Timber::e);
                        addSubscription(usersInfoSubscription);
                    }, Timber::e);

            addSubscription(subscription);

            // Runs before the asynchronous saves above finish: the global unread count is set from
            // the count carried by the message, and a ChatEvent is posted right away.
            mSynergySDK.setUnreadMessagesCount().call(((ChatMessage) message.getData()).getUnreadCount());

            EventBus.getDefault().post(new ChatEvent(message.getEvent(), (ChatMessage) message.getData()));
        } else if (message.getEvent() == SocketMessageType.CHAT_DELETE_MESSAGE && (message.getData() instanceof ChatMessage)) {
            ChatMessage data = (ChatMessage) message.getData();

            EventBus.getDefault().post(new ChatEvent(message.getEvent(), data));
        } else if (message.getEvent() == SocketMessageType.MEDIA_CHAT_COMMAND && (message.getData() instanceof MediaChatCommand)) {
            MediaChatCommand commandMessage = (MediaChatCommand) message.getData();

            // The close flag is recorded for every media command, true only for CLOSE_CHAT.
            mWebRTCManager.setCloseChatCommand(commandMessage.getCommand() == Command.CLOSE_CHAT);

            // A CREATE_CHAT from someone other than the current account starts the incoming-call
            // flow, which adds the dialog through onIncomeCallReady.
            if (commandMessage.getCommand() == Command.CREATE_CHAT && !commandMessage.getSenderId().equals(SynergySDK.getInstance().getAccount().getIdAsString())) {
                mWebRTCManager.incomeCall(commandMessage.getGroupId(), onIncomeCallReady);
            }

            // Create and close commands are posted as CallChangeEvent only when something
            // subscribes, and a close also stops a ringing incoming call.
            if ((commandMessage.getCommand() == Command.CREATE_CHAT || commandMessage.getCommand() == Command.CLOSE_CHAT) && EventBus.getDefault().hasSubscriberForEvent(CallChangeEvent.class)) {
                EventBus.getDefault().post(new CallChangeEvent(commandMessage.getGroupId()));
            }

            if (commandMessage.getCommand() == Command.CLOSE_CHAT) {
                mWebRTCManager.stopIncomeCall();
            }
        } else if (message.getEvent() == SocketMessageType.CHAT_MESSAGE_INVITE) {
            ChatMessage data = (ChatMessage) message.getData();
            String groupId = String.valueOf(data.getGroupId());
            GetSynergyStreamsRequest chatStreamsRequest = new GetSynergyStreamsRequest();
            chatStreamsRequest.setGroupId(groupId);
            // Invites look up the group's stream cache first; ChatInviteEvent is posted with the
            // first stream only when a subscriber exists, and an empty result posts nothing.
            Subscription subscription = new GetChatGroupsUseCase(mChatProvider, chatStreamsRequest, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                    .execute()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(chatStreamsResponse -> CollectionsUtils.isNotEmpty(chatStreamsResponse.streams))
                    .subscribe((response) -> {
                        if (EventBus.getDefault().hasSubscriberForEvent(ChatInviteEvent.class)) {
                            ChatStream mStream = response.streams.get(0);
                            EventBus.getDefault().post(new ChatInviteEvent(mStream));
                        }
                    }, Timber::e);

            addSubscription(subscription);
        } else if (message.getEvent() == SocketMessageType.CHAT_ACCEPT_INVITE) {
            EventBus.getDefault().post(new ChatAcceptInvite());
        } else if (message.getEvent() == SocketMessageType.MEDIA_CHAT_NEW_PARTICIPANT) {
            MediaChatNewParticipant commandMessage = (MediaChatNewParticipant) message.getData();
            // A new participant marks the group, bumps the unread count by one, and rings only
            // when the message has a media chat id.
            mSynergySDK.addNewParticipantChat(commandMessage.getGroupId());
            mSynergySDK.increaseUnreadMessagesCount().call();
            if (((MediaChatNewParticipant) message.getData()).getMediaChatId() != null) {
                mWebRTCManager.incomeCall(commandMessage.getGroupId(), onIncomeCallReady);
            }
        } else if (message.getEvent() == SocketMessageType.CHAT_UPDATE_PARTS) {
            MediaChatUpdateParts commandMessage = (MediaChatUpdateParts) message.getData();
            GetSynergyStreamsRequest streamsRequest = new GetSynergyStreamsRequest();
            streamsRequest.setGroupId(commandMessage.getGroupId());

            // Participant changes are fetched from the network only and posted as UpdatePartsEvent
            // with the first stream.
            Subscription subscription = new GetChatGroupsUseCase(mChatProvider, streamsRequest, DataStrategy.NETWORK_ONLY)
                    .execute()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(response -> response != null && CollectionsUtil.isNotEmpty(response.streams))
                    .map(response -> response.streams.get(0))
                    .map(chatStream -> new UpdatePartsEvent(chatStream))
                    .subscribe((event) -> {
                        EventBus.getDefault().post(event);
                    }, Timber::e);

            addSubscription(subscription);

            // If the current account is among the new users the incoming-call flow starts; the
            // return ends the loop and the method, and nothing follows this branch.
            for (User user : commandMessage.getNewUsers()) {
                if (user.getIdAsString().equals(SynergySDK.getInstance().getAccount().getIdAsString())) {
                    mWebRTCManager.incomeCall(commandMessage.getGroupId(), onIncomeCallReady);
                    return;
                }
            }
        } else if (message.getEvent() == SocketMessageType.UPDATE_BADGE) {
            UpdateBadgeData updateBadgeData = (UpdateBadgeData) message.getData();
            mSynergySDK.updateBadge().call(updateBadgeData);
        } else if (message.getEvent() == SocketMessageType.MARK_AS_READ) {
            MessageMarkedAsRead messageMarkedAsRead = (MessageMarkedAsRead) message.getData();

            // The SDK's unread stream must be a BehaviorSubject or this cast throws; getValue is
            // null if nothing was emitted yet.
            Integer unreadCount = ((BehaviorSubject<Integer>) mSynergySDK.getUnreadMessagesCount()).getValue();

            if (messageMarkedAsRead.isAllMarked()) {
                LifecycleScopeHelper.INSTANCE.markAllAsRead(mChatProvider, unreadCount, messageMarkedAsRead)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((isDone) -> {
                        }, Timber::e);
            } else {
                LifecycleScopeHelper.INSTANCE.markAsRead(mChatProvider, unreadCount, messageMarkedAsRead)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((isDone) -> {
                        }, Timber::e);
            }
        } else if (message.getEvent() == SocketMessageType.STREAM_PERMISSIONS_UPDATE) {
            StreamPermissionsUpdate permissionsUpdate = (StreamPermissionsUpdate) message.getData();
            GetSynergyStreamsRequest chatStreamsRequest = new GetSynergyStreamsRequest();
            chatStreamsRequest.setGroupId(permissionsUpdate.getStreamId());
            // Cache-only lookup; when the stream is not cached, single() gets an empty sequence
            // and signals an error, which is logged, so the permission change is not applied.
            Subscription subscription = new GetChatGroupsUseCase(mChatProvider, chatStreamsRequest, DataStrategy.CACHE_ONLY)
                    .execute()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> response.streams)
                    .filter(CollectionsUtil::isNotEmpty)
                    .map(chatStreams -> chatStreams.get(0))
                    .single()
                    .subscribe((stream) -> {
                        stream.setAllowedToSeeStream(permissionsUpdate.getPermissions().isAllowedToSeeStream());
                        LifecycleScopeHelper.INSTANCE.saveStream(mChatProvider, stream)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((isSaved) -> {
                                }, Timber::e);
                    }, Timber::e);

            addSubscription(subscription);
        } else if (message.getEvent() == SocketMessageType.MEDIA_CHAT_VIDEO && message.getData() != null) {
            MediaChatVideo chatMessage = (MediaChatVideo) message.getData();
            MediaChatMessage msg = chatMessage.getMsg();
            // The nested message data is parsed as JSON; an object with an "info" of CallAnswer or
            // CallReject closes the incoming-call UI without sending a reject, other payloads are
            // ignored.
            JsonElement dataJSON = mSynergySDK.fromJson(msg.getData(), JsonElement.class);
            if (dataJSON.isJsonObject()) {
                if (dataJSON.getAsJsonObject().has("info")) {
                    String socketInfo = dataJSON.getAsJsonObject().get("info").getAsString();
                    if ("CallAnswer".equals(socketInfo)) {
                        mWebRTCManager.closeIncomeCallWithoutReject();
                    } else if ("CallReject".equals(socketInfo)) {
                        mWebRTCManager.closeIncomeCallWithoutReject();
                    }
                }
            }
        } else if (message.getEvent() == SocketMessageType.TOAST_MESSAGE) {
            ToastMessageSynergy toastMessageSynergy = (ToastMessageSynergy) message.getData();
            // Only force-click toasts act here, opening the given view for the object id through
            // the top fragment's router.
            if (toastMessageSynergy != null && toastMessageSynergy.isForceClick()) {
                String messageObjectId = toastMessageSynergy.getMessageObjectId();
                String viewId = toastMessageSynergy.getMessageViewId();
                showScreen(viewId, messageObjectId);
            }
        }
    }

    private void clearExtras() {
        getIntent().putExtras(Bundle.EMPTY);
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        // Fragments come in fragment manager order and only IExplorableContainer ones are kept.
        return Stream.of(getSupportFragmentManager().getFragments())
                .filter(fragment -> fragment instanceof IExplorableContainer)
                .map(fragment -> (IExplorableContainer) fragment)
                .collect(ArrayList::new, List::add);
    }

    private void checkMessages() {
        Intent intent = getIntent();
        // Needs both an intent and a children list; anyMatch stops at the first child that handles
        // the message, and the extra is removed only then, so an unhandled message waits for
        // children that connect later.
        if (intent != null && mChildren != null) {
            IMessage iMessage = intent.getParcelableExtra(KEY_MESSAGE);

            if (iMessage == null) {
                return;
            }

            if (Stream.of(mChildren).anyMatch(child -> child.handleMessage(iMessage))) {
                intent.removeExtra(KEY_MESSAGE);
            }
        }
    }

    @Override
    public void disconnect(INestedChild nestedBinder) {
        if (mChildren != null) {
            mChildren.remove(nestedBinder);
        }
    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {
        // The list is created on the first connect; each new child gets this parent and gets a
        // chance at a pending message right away.
        if (mChildren == null) {
            mChildren = new ArrayList<>();
        }

        mChildren.add(nestedBinder);
        nestedBinder.setParent(this);

        checkMessages();
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mMenuStyle;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentActionsSubscriber) {
        // The view type passes the auth check first, the fragment is built on the main thread, and
        // an offline placeholder gets a reload action that repeats this same call with the same
        // arguments.
        Subscription subscription = Observable.just(viewType)
                .compose(getAuthWatcher().withAuthChecking())
                .observeOn(AndroidSchedulers.mainThread())
                .map(explorableViewType -> explorableViewType.provideView(parameters, changesCallback, parentActionsSubscriber))
                .subscribe(fragment -> {
                    if (fragment instanceof OfflineHolderFragment) {
                        ((OfflineHolderFragment) fragment).setOnReloadAction(() -> {
                            showScreen(viewType, parameters, changesCallback, parentActionsSubscriber);
                            return Unit.INSTANCE;
                        });
                    }
                    addFragment(fragment);
                }, (throwable) -> {
                    Timber.e(throwable, "Error retrieving view");
                });

        addSubscription(subscription);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber) {
        // Routing by view id is passed to the top fragment's router; if the top fragment is not an
        // IExplorableContainer the request is dropped.
        Fragment currentFragment = getTopFragment();
        if (currentFragment instanceof IExplorableContainer) {
            IExplorableRouter explorableRouter = ((IExplorableContainer) currentFragment).getExplorableRouter();
            explorableRouter.showScreen(viewId, parameters, parentActionsSubscriber);
        }
    }

    @Override
    public void showShoppingCart() {
        Fragment currentFragment = getTopFragment();
        if (currentFragment instanceof IExplorableContainer) {
            IExplorableRouter explorableRouter = ((IExplorableContainer) currentFragment).getExplorableRouter();
            explorableRouter.showShoppingCart();
        }
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber) {
        // After the auth check the fragment is built with no changes callback and added through
        // showScreen(Fragment).
        Single.just(viewType)
                .compose(mAuthWatcher.withAuthCheckingSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((explorableViewType) -> {
                    showScreen(viewType.provideView(parameters, null, parentActionsSubscriber));
                }, Timber::e);
    }

    @Override
    public void showScreen(IMediaContainer container) {
        MediaActivity.start(this, container);
    }

    @Override
    public void showScreen(List<? extends IMediaContainer> containers, IMediaContainer current) {
        MediaActivity.start(this, (List) containers, current);
    }

    @Override
    public void showScreen(Fragment view) {
        addFragment(view);
    }

    /**
     * Field initialisers run before onCreate, so this callback exists when the WebRTC manager or
     * onReceive use it; the incoming-call dialog is added like any other fragment.
     */
    private Function1<IncomeCallDialog, Unit> onIncomeCallReady = (dialog) -> {
        addFragment(dialog);
        return Unit.INSTANCE;
    };

    private Function1<CallFragment, Unit> onShowCallFragmentReady = (fragment) -> {
        // Call fragments go into the separate R.id.call container, not the content container;
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        String tag = getFragmentDefaultTag(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.call, fragment, tag);
        transaction.commitAllowingStateLoss();
        return Unit.INSTANCE;
    };

    @Override
    public void showScreen(IClickable clickable, ParentActionsSubscriber parentActionsSubscriber) {
        // Starts with the clickable's own reaction; the private overload may call itself again
        // with a follow-up reaction.
        showScreen(clickable, clickable.getClickReaction(), parentActionsSubscriber);
    }

    /**
     * Reaction types: REACTION_NONE does nothing, REACTION_OPEN_VIEW opens a view by id,
     * WITH_AUTH_CHECK runs auth and then the next reaction, REACTION_OPEN_DIAL dials a phone,
     * REACTION_CHECK_EVENT_MODEL goes to the event handler, and any other value opens the data as
     * a URI.
     */
    private void showScreen(IClickable clickable, IClickable.ClickReaction clickReaction, ParentActionsSubscriber parentActionsSubscriber) {
        if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_NONE) {
            return;
        } else if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_VIEW) {
            showProgress();
            // View info is loaded by the id in the reaction data behind a progress indicator and
            // the auth check, and an offline placeholder gets a reload action that repeats this
            // reaction.
            Subscription subscription = mSynergySDK.getViewInfoByIdSingle(clickReaction.getData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getAuthWatcher().withAuthCheckingSingle())
                    .map(type -> {
                        // Parameters carry the reaction's filters, search text, view state,
                        // context and the clickable's item id.
                        Parameters.Builder builder = Parameters.newBuilder()
                                .setPassthroughFilters(clickReaction.getClickViewFilters())
                                .setInitialSearchString(clickReaction.getInitialSearchString())
                                .setViewState(clickReaction.getViewState())
                                .setContext(clickReaction.getContext())
                                .itemId(clickable.getItemId());
                        // For navigation-style reactions the item id is moved out of the
                        // parameters into the specific data bundle as "navigation_item_id", a
                        // hidden-entities action for the navigation id is set and id and name are
                        // sent back, plus the reaction's result subscriber when there is one.
                        if (clickReaction.isFromNavigationStyle()) {
                            builder.setHiddenEntitiesAction(KActions.INSTANCE.navigationItemId(clickReaction.getData()));
                            builder.itemId(null);
                            builder.setShouldSendBackIdAndName(true);
                            Bundle bundle = builder.currentSpecificData();
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            bundle.putString("navigation_item_id", clickable.getItemId());
                            builder.specificData(bundle);
                            if (clickReaction.getResultSubscriber() != null) {
                                builder.setResultSubscriber(clickReaction.getResultSubscriber());
                            }
                        }
                        return type.provideView(builder.build(), null, parentActionsSubscriber);
                    })
                    .subscribe(fragment -> {
                        cancelProgress();

                        if (fragment instanceof OfflineHolderFragment) {
                            ((OfflineHolderFragment) fragment).setOnReloadAction(() -> {
                                showScreen(clickable, clickReaction, parentActionsSubscriber);
                                return Unit.INSTANCE;
                            });
                        }
                        addFragment(fragment);
                    }, (e) -> {
                        cancelProgress();
                        Timber.e(e, "Error open screen");
                    });
            addSubscription(subscription);
        } else if (clickReaction.getReactionType() == IClickable.ClickReaction.WITH_AUTH_CHECK) {
            showProgress();
            // Clickables with WITH_AUTH_CHECK must implement IAuthenticable, or this cast throws;
            // after a successful check the next reaction is run through this same method.
            Single.just((IAuthenticable) clickable)
                    .compose(getAuthWatcher().withAuthCheckingSingle())
                    .subscribe((authenticable) -> {
                        cancelProgress();
                        showScreen(clickable, clickReaction.getNextReaction(), parentActionsSubscriber);
                    }, (e) -> {
                        cancelProgress();
                        Timber.e(e, "Error in clickable click");
                    });

        } else if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_DIAL) {
            // The number is checked without a "tel:" prefix and the prefix is added if missing, so
            // "12345" becomes "tel:12345"; empty or non-matching numbers are ignored without
            // feedback.
            String phone = clickReaction.getData();
            if (!TextUtils.isEmpty(phone)) {
                if (Patterns.PHONE.matcher(phone.replace("tel:", "")).matches()) {
                    if (!phone.startsWith("tel:")) {
                        phone = "tel:" + phone;
                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    // From Android P the dial intent gets FLAG_ACTIVITY_NEW_TASK; a toast shows
                    // when no app can handle it or starting it fails.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (DeviceUtils.hasIntentHandlers(this, intent)) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Timber.e(e, "Error start dial app");
                            Toast.makeText(this, "Error start dial app", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Can not resolve activity to handle dial app", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_CHECK_EVENT_MODEL) {
            showProgress();
            EventModelClickReactionHandler clickReactionHandler = new EventModelClickReactionHandler();
            // All three completion callbacks hide the progress indicator, so it is dismissed
            // whichever way the handler finishes.
            clickReactionHandler.handleReactionAsync(clickable, this, null, () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        cancelProgress();
                        return Unit.INSTANCE;
                    });

        } else {
            try {
                // Any other reaction type treats the data as a URI to view; a parse failure or a
                // missing handler is logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickReaction.getData()));
                startActivity(intent);
            } catch (Exception e) {
                Timber.e(e, "Error open url");
            }
        }

    }

    @Override
    public void openCamera(FileChooserHelper fileChooserHelper) {
        // The helper is stored before the picker opens so onActivityResult can forward the result
        // to it.
        mCurrentFileChooser = fileChooserHelper;
        fileChooserHelper.openCamera(this);
    }

    @Override
    public void openFileChooser(FileChooserHelper fileChooserHelper, boolean isImage) {
        mCurrentFileChooser = fileChooserHelper;
        fileChooserHelper.openFileChooser(this, isImage);
    }

    @Override
    public void clearFiltersViewFilters() {

    }

    @Override
    public void removeFiltersViewFilter(IFilterItem filterItem, IItemIdentificable parameterItem) {

    }

    @Override
    public DisplayType getDisplayType() {
        return null;
    }

    @Override
    public void setItemPositionToLayout(int parentItemPosition) {

    }

    @Override
    public void setItemLayout(String layoutClassificationSn) {

    }


    @Override
    public void showAppModeManageScreen() {

    }

    private static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";

    @Override
    public void showEditModeScreen(View anchor) {
        EditPickDialog.newInstance(anchor).show(getSupportFragmentManager(), TAG_EDIT_DIALOG);
    }

    @Override
    public void handleAction(Object model, AlsmaActivity activity) {
        // After the auth check the action type name selects the branch; "chat" with a clickable
        // model is accepted and needs nothing here, and an unknown type name does nothing.
        Subscription subscription = Observable.just(activity)
                .compose(getAuthWatcher().withAuthChecking())
                .subscribe(explorableViewType -> {
                    if (activity.getTypeName().equals("chat") && model instanceof IClickable) {
                        // clickable chat items need no action here
                    } else if (activity.getTypeName().equals("schedulable") && model instanceof ISchedulable) {
                        toggleSchedule((ISchedulable) model);
                    } else if (activity.getTypeName().equals("app_mode") && model instanceof IconicSelectionItem) {
                        IconicSelectionItem iconicSelectionItem = (IconicSelectionItem) model;

                        if (iconicSelectionItem.isUnsupported()) {
                            new AlertDialog.Builder(this)
                                    .setMessage(iconicSelectionItem.getUnsupportedName())
                                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    } else if (activity.getTypeName().equals("reload")) {
                        // "reload" clears the SDK cache and restarts the auth screen with a
                        // cleared stack.
                        mSynergySDK.clearCache();
                        startActivityAndClearStack(AuthActivity.class);
                    } else if (activity.getTypeName().equals("phone")) {
                        // "phone" reads the number from the params value; it must match the phone
                        // pattern and is dialled with a "tel:" prefix, and anything else is
                        // ignored.
                        String phone = activity.getParams() == null ? null : activity.getParams().getValue();
                        if (!TextUtils.isEmpty(phone)) {
                            if (Patterns.PHONE.matcher(phone).matches()) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                if (DeviceUtils.hasIntentHandlers(this, intent)) {
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Timber.e(e, "Error start dial app");
                                    }
                                }
                            }
                        }
                    } else if (activity.getTypeName().equals("network_switch")) {
                        String networkId = activity.getParams().getId();
                        // "network_switch" runs behind progress; on success a model that is an
                        // Action0 is run only when the switch does not restart the app.
                        mSynergySDK.switchUserInNetwork(networkId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnUnsubscribe(this::cancelProgress)
                                .doOnSubscribe(this::showProgress)
                                .subscribe(switchUserInNetworkResponse -> {
                                    if (model instanceof Action0 && !switchUserInNetworkResponse.isGoingToRestart) {
                                        ((Action0) model).call();
                                    }
                                }, (throwable) -> {
                                    Timber.e(throwable);
                                    // An ApiError carrying "terms_and_conds" data shows the terms
                                    // screen for that network, with the model passed as its
                                    // Action0.
                                    if (throwable instanceof ApiError) {
                                        ApiError apiError = (ApiError) throwable;
                                        if (apiError.getErrorData("terms_and_conds") != null) {
                                            addFragment(TermsAndCondsFragment.createInstance((TermsAndConditionsData) apiError.getErrorData("terms_and_conds"), networkId, (Action0) model));
                                        }
                                    }
                                });
                    } else if (activity.getTypeName().equals("chat_video_call")) {
                        // "chat_video_call" creates a group with the params id and the current
                        // account, then starts a video call on the returned group if there is one.
                        String networkId = activity.getParams().getId();
                        List<String> memberIds = new ArrayList<>();
                        memberIds.add(networkId);

                        memberIds.add(SynergySDK.getInstance().getAccount().getIdAsString());
                        LifecycleScopeHelper.INSTANCE.createChatGroup(mChatProvider, memberIds)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(this::showProgress)
                                .doOnUnsubscribe(this::cancelProgress)
                                .subscribe(response -> {
                                    ChatStream chatStream = response.group;
                                    if (chatStream != null) {
                                        startCallFragment(chatStream, true, false, false, false);
                                    }
                                }, Timber::e);
                    }
                }, throwable -> {
                    Timber.e(throwable, "Error asking auth");
                });

        addSubscription(subscription);
    }

    private void toggleSchedule(ISchedulable schedulable) {
        // An item that already has a schedule id is being removed, otherwise added.
        boolean isRemovingSchedule = schedulable.getScheduleItemId() != null;
        IItemAgendaItem itemAgendaItem;
        // The choice dialog appears for items with children that are not agenda items, or are
        // first in root, or have no parent; other items are toggled directly below.
        if (schedulable.hasChildren() && (!(schedulable instanceof IItemAgendaItem)
                || (itemAgendaItem = ((IItemAgendaItem) schedulable)).isFirstInRoot() || !itemAgendaItem.hasParent())) {
            ChoiceAddEventDialog addEventDialog = new ChoiceAddEventDialog_();
            SR dialogMessageSR = isRemovingSchedule ? SR.all_events_question_removal : SR.all_events_question;
            SR dialogLeftTextSR = isRemovingSchedule ? SR.remove_all_agenda_items : SR.add_all_agenda_items;
            addEventDialog.setMessage(dialogMessageSR).setLeftButtonText(dialogLeftTextSR);
            addEventDialog.show(getSupportFragmentManager(), "");
            addEventDialog.setCallback((item) -> {
                // A null choice means the dialog was dismissed and nothing changes.
                if (item == null) {
                    return;
                }

                if (isRemovingSchedule) {
                    String scheduleId = schedulable.getScheduleItemId();

                    if (TextUtils.isEmpty(scheduleId)) return;

                    // Choice 0 becomes the boolean passed to deleteSchedule; the other choice
                    // passes false.
                    Subscription subscription = mSynergySDK.deleteSchedule(scheduleId, (int) item == 0)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(responseData -> {
                                schedulable.setScheduleItemId(null);
                                removeEventsFromCalendar(scheduleId);
                            }, throwable -> {
                                Timber.e(throwable, "Error deleting event");
                            });
                    addSubscription(subscription);
                } else {
                    // The EVENT type entity is looked up by symbolic name, a schedule is built
                    // with the same choice-0 flag and saved, and the new id is stored on the item
                    // before its calendar event is added.
                    Subscription subscription = mEntitiesInteractor.getMsiTypeEntityBySymbolicName(AlsmSchedule.ScheduleType.EVENT.toString())
                            .flatMap((msiType) -> Observable.just(AlsmSchedule.createFromSchedulable(schedulable, (int) item == 0, msiType.getId())))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.newThread())
                            .flatMap(alsmSchedule -> mSynergySDK.saveSchedule(alsmSchedule))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((scheduleResponse) -> {
                                long scheduleId = scheduleResponse.mSchedule.getScheduleId();
                                schedulable.setScheduleItemId(Long.toString(scheduleId));
                                addEventToCalendar(scheduleId, schedulable);
                            }, (throwable) -> {
                                Timber.e(throwable, "Error add event");
                            });
                    addSubscription(subscription);
                }
            });
        } else {
            if (isRemovingSchedule) {
                String scheduleId = schedulable.getScheduleItemId();

                if (TextUtils.isEmpty(scheduleId)) return;
                // Without the dialog, removal passes false and creation passes null for the choice
                // flag.
                Subscription subscription = mSynergySDK.deleteSchedule(scheduleId, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData -> {
                            schedulable.setScheduleItemId(null);
                            removeEventsFromCalendar(scheduleId);
                        }, throwable -> {
                            Timber.e(throwable, "Error deleting event");
                        });
                addSubscription(subscription);
            } else {
                Subscription subscription = mEntitiesInteractor.getMsiTypeEntityBySymbolicName(AlsmSchedule.ScheduleType.EVENT.toString())
                        .map((msiTypeEntity -> AlsmSchedule.createFromSchedulable(schedulable, null, msiTypeEntity.getId())))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.newThread())
                        .flatMap(alsmSchedule -> mSynergySDK.saveSchedule(alsmSchedule))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((scheduleResponse) -> {
                            long scheduleId = scheduleResponse.mSchedule.getScheduleId();
                            schedulable.setScheduleItemId(Long.toString(scheduleId));

                            addEventToCalendar(scheduleId, schedulable);
                        }, (throwable) -> {
                            Timber.e(throwable, "Error add schedule");
                        });
                addSubscription(subscription);
            }
        }
    }

    private void addEventToCalendar(long scheduleId, ISchedulable schedulable) {
        // The calendar helper adds the item's event; the result is only logged.
        Subscription subscription = getScreenComponent().getCalendarHelper().startAddEvent(schedulable)
                .subscribe((success) -> {
                    Timber.i("Success add event to calendar");
                }, (throwable) -> {
                    Timber.e(throwable, "Error add event to calendar");
                });
        addSubscription(subscription);
    }

    private void removeEventsFromCalendar(long scheduleId) {

    }

    private void removeEventsFromCalendar(String strScheduleId) {
        long scheduleId;
        try {
            // Non-numeric ids are logged and become -1, which is skipped: "42" goes on as 42,
            // "abc" and "-5" are not passed on.
            scheduleId = Long.parseLong(strScheduleId);
        } catch (NumberFormatException e) {
            scheduleId = -1;
            Timber.e(e, "Error parsing schedule id %s", strScheduleId);
        }
        if (scheduleId >= 0) {
            removeEventsFromCalendar(scheduleId);
        }
    }

    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    @Override
    public boolean checkAndUpdateViewIfNecessary(String viewId, String itemId) {
        return false;
    }

    @Override
    public Parameters getParameters() {
        return null;
    }

    @Override
    public SynergyErrorHandler getSynergyErrorHandler() {
        return getScreenComponent().provideSynergyErrorHandler();
    }

    @Override
    public IChatDataProvider getChatDataProvider() {
        return mChatProvider;
    }

    @Override
    public void showChatGroupScreen(ChatStream chatGroup, ChatStreamsResponse groupsResponse) {
        // The chat fragment gets the group under "chat_group" and, when a groups response is
        // given, its profile view id under "profile_view_id".
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putParcelable("chat_group", chatGroup);
        if (groupsResponse != null) {
            args.putString("profile_view_id", groupsResponse.on_click_profile_view_id);
        }
        chatFragment.setArguments(args);

        addFragment(chatFragment);
    }

    @Override
    public void showChatGroupScreen(String strId) {
        GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(null, strId, null, null, null, null);
        // Groups are looked up cache first and only a stream whose numeric id printed as text
        // equals strId is opened, so "17" matches id 17 but "017" does not; no match opens
        // nothing.
        Subscription subscription = new GetChatGroupsUseCase(mChatProvider, request, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    List<ChatStream> streams = response.streams;
                    if (streams == null || streams.isEmpty()) return;

                    Stream.of(streams).filter(stream -> Long.toString(stream.getIdLong()).equals(strId))
                            .findFirst()
                            .ifPresent((model -> {
                                showChatGroupScreen(model, response);
                            }));

                }, (e) -> {
                    Timber.e(e, "Error loading chat groups");
                });

        addSubscription(subscription);
    }

    @Override
    public void showMainMenu(View anchor, List<? extends MenuItem> extraItems) {

    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        if (toolbarHandler != null) {
            // A toolbar handler is refreshed with null; a null handler is ignored.
            toolbarHandler.updateToolbar(null);
        }
    }

    @Override
    public IAttachmentPicker getAttachmentPicker() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FilterChangesListener getFilterChangesListener() {
        return null;
    }

    @Override
    public void openFiltersOverlay(List<? extends FilterAutocompleteItem> filterAutocompleteItems) {

    }

    @Override
    public void showFiltersActionSheet(List<? extends FilterItem> filterItems, FilterChangesListener filterChangesListener) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onDataArrived(IFormFieldModel formFieldModel) {

    }

    @Override
    public void submitActivityAndShowView(FormView formView, IFormFieldModel actionModel, Form form) {

    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentActionsSubscriber) {

    }

    @Override
    public int getFragmentContainerId() {
        return R.id.content;
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return null;
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {

        // Counts position among BaseFragment entries only: for [A, dialog, B] with A and B
        // BaseFragments, B sits at i=2 with one skipped entry and gets 1; a fragment that is not
        // found also gets 0, like the first one.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        int dec = 0;
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (f instanceof BaseFragment) {
                if (f == fragment) {
                    return i - dec;
                }
            } else {
                dec++;
            }
        }

        return 0;
    }

    @Override
    public void addOnSwipeListener(SwipeGestureListener.SwipeListener swipeListener) {
        mGestureListener.addSwipeListener(swipeListener);
    }

    @Override
    public void removeOnSwipeListener(SwipeGestureListener.SwipeListener swipeListener) {
        mGestureListener.removeSwipeListener(swipeListener);
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    @Override
    public void onIncomeCallAnswer(IncomeCallDialog incomeCallDialog, ChatStream stream) {
        // Progress shows when the call starts and hides on error; the dialog is null when the call
        // is answered from the intent path in checkIncomeCall.
        Function0<Unit> callStartFunction = () -> {
            showProgress();
            return Unit.INSTANCE;
        };

        Function0<Unit> callErrorFunction = () -> {
            cancelProgress();
            return Unit.INSTANCE;
        };

        mWebRTCManager.onIncomeCallAnswer(this, incomeCallDialog, stream, callStartFunction, callErrorFunction, onShowCallFragmentReady);
        // After the call UI is started the server is told the current account accepted (true).
        mSynergySDK.notifyIncomeCallAction(stream, mSynergySDK.getAccount().getIdAsString(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    Timber.i("notified income call action successfully");
                }, Timber::e);
    }

    @Override
    public void onIncomeCallDismiss(ChatStream stream) {
        // The reject request comes first, and the declined notice (false) is sent only after it
        // succeeds; a failure in either is logged.
        SynergySDK.getInstance().getApi().userReject(stream.getStringId(), stream.getMediaChatId())
                .toSingle()
                .flatMap((response) -> {
                    return mSynergySDK.notifyIncomeCallAction(stream, mSynergySDK.getAccount().getIdAsString(), false)
                            .doOnSuccess(success -> {
                                Timber.i("notified income call action successfully");
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, Timber::e);
    }

    @Override
    public void onBackPressed() {
        // An active call fragment gets the back press first and may consume it.
        if (mWebRTCManager.checkCallFragmentOnBack()) return;
        super.onBackPressed();
    }

    public void startCallFragment(ChatStream stream, boolean isVideo, boolean incomeCall, boolean isResumeCall, boolean shouldRing) {
        // With a disconnected socket this only tries to connect and returns without starting the
        // call, so the caller must ask again later.
        if (!SynergySDK.getInstance().getSocketApi().isConnected()) {
            connectSocketIfNeed();
            return;
        }
        mWebRTCManager.startCallFragment(this, stream, isVideo, incomeCall, isResumeCall, shouldRing, onShowCallFragmentReady);
    }

    public CallFragment getCurrentCallFragment() {
        return mWebRTCManager.getCurrentCallFragment();
    }

    @Override
    public void onCallClose(CallFragment fragment) {
        removeFragment(fragment);
    }

    public void rejectAndEndActiveCall() {
        mWebRTCManager.rejectAndEndCall();
    }

    public void closeActiveCallWithoutReject() {
        mWebRTCManager.hangupWithoutReject();
    }

    @Override
    public void showChatFromCall(ChatStream stream) {
        showChat(stream);
    }

    private void showChat(ChatStream stream) {
        Fragment topFragment = getTopFragment();
        // Opens the chat through the top fragment's router with no groups response, so no profile
        // view id is passed.
        if (topFragment != null && topFragment instanceof IExplorableContainer) {
            IExplorableContainer explorableContainer = (IExplorableContainer) topFragment;
            IExplorableRouter explorableRouter = explorableContainer.getExplorableRouter();
            explorableRouter.showChatGroupScreen(stream, null);
        }
    }

    @Override
    public void showScreen(String viewId, String itemId) {
        showScreen(viewId, Parameters.newBuilder().itemId(itemId).build(), null);
    }

    @Override
    public FragmentStackObserver getViewStack() {
        return getStackObserver();
    }

    @Override
    public void replaceViewStack(IViewType<?> type, Parameters parameters) {
        // Like showScreen, but after the auth check the fragment replaces the current stack with a
        // fade; an offline placeholder reloads by repeating this call.
        Subscription subscription = Observable.just(type)
                .compose(getAuthWatcher().withAuthChecking())
                .map(t -> t.provideView(parameters, null, null))
                .subscribe(fragment -> {
                    if (fragment instanceof OfflineHolderFragment) {
                        ((OfflineHolderFragment) fragment).setOnReloadAction(() -> {
                            replaceViewStack(type, parameters);
                            return Unit.INSTANCE;
                        });
                    }
                    replaceFragmentImmediate(fragment, BaseActivity.FragmentAnimation.FADE, false);

                }, (throwable) -> {
                    Timber.e(throwable, "Error retrieving view");
                });

        addSubscription(subscription);
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return getScreenComponent().getErrorHandler();
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters) {
        showScreen(viewType, parameters, null);
    }

    @Override
    public void onTermsAndCondsSuccess() {
        // Each terms callback closes the top screen through onBackPressed, which first lets an
        // active call fragment take the press.
        onBackPressed();
    }

    @Override
    public IViewType<?> getCurrentViewType() {
        return getViewType();
    }

    @Override
    public void termsAndCondsCodeValid(String code, TermsAndConditionsData termsAndConditionsData) {
        onBackPressed();
    }

    @Override
    public void termsAndCondsClose() {
        onBackPressed();
    }

    @Override
    public IFormDataModel getDataFromView(String viewId, String actionParam, SSFuncInfo aFuncInfo) {

        // A null view id reads from the last stack entry, otherwise from the entry for that view
        // id; a missing stack or entry yields null.
        FragmentStackObserver stackObserver = getViewStack();
        if (viewId == null) {

            if (stackObserver != null) {
                StackEntry entry = stackObserver.getLastEntry();
                if (entry != null) {
                    return entry.getData(actionParam, aFuncInfo);
                } else {
                    return null;
                }
            }
            return null;
        } else {
            if (stackObserver != null) {
                StackEntry entry = stackObserver.getEntryByViewId(viewId);
                if (entry != null) {
                    return entry.getData(actionParam, aFuncInfo);
                } else {
                    return null;
                }
            }

            return null;
        }
    }

    @Override
    public IFormDataModel getDataFromViewByMediaItemId(String viewId, String mediaItemId) {
        return null;
    }

    @Override
    public void setDataForView(String viewId, String actionParam, IFormDataModel result) {

        FragmentStackObserver stackObserver = getViewStack();
        // Writes into the stack entry for the view id; a missing stack or entry drops the data
        // silently.
        if (stackObserver != null) {
            StackEntry entry = stackObserver.getEntryByViewId(viewId);
            if (entry != null) {
                entry.setData(actionParam, result);

            }
        }
    }

    @Override
    public void setDataForViewByMediaItemId(String viewId, String mediaItemId, IFormDataModel result) {

    }

    @Override
    public void onAddClick() {

    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return null;
    }

    @Override
    public void showAlertDialog(SR title, String dynamicTitle, String message, SR positiveButtonTextSR, SR negativeButtonTextSR, Function0<Unit> aPositiveAction, DialogInterface.OnClickListener aNegativeAction, Function0<Unit> aNeutralAction) {

    }

    @Override
    public void setLastEntryFormDataModelsEventsContainer(ILastEntryFormDataModelsEventsContainer aEventsContainer) {

    }

    @Override
    public void handleLinkOption(LinkOptionInfo aLinkOptionInfo, Parameters aOptionParameters) {

    }

    @Override
    public void showActionSheet(IClickable clickable) {
        IClickable.ClickReaction clickReaction = clickable.getClickReaction();
        // Action sheets open only for REACTION_OPEN_VIEW and REACTION_PROCEED_WITH_LINK_OPTIONS;
        // the link option's view id takes priority over the reaction data.
        if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_VIEW ||
                clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_PROCEED_WITH_LINK_OPTIONS) {
            LinkOptionInfo linkOptionInfo = clickReaction.getLinkOptionInfo();
            String viewId = "";
            // Parameters carry the clickable's item id and context; the link option's view id
            // replaces the reaction data when present.
            Parameters parameters = Parameters.newBuilder().itemId(clickable.getItemId()).setContext(clickable.getContext()).build();
            if (linkOptionInfo != null) {
                viewId = linkOptionInfo.getViewId();
            } else {
                viewId = clickReaction.getData();
            }
            Subscription subscription = getScreenComponent().getViewInfoInteractor()
                    .getViewInfoById(viewId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .subscribe((viewType) -> {
                        // The sheet background comes from the current view type, so the view stack
                        // must have a last entry here.
                        String bgImageUrl = getViewType().getBgImageUrl();
                        ViewTypeContainerBottomActionSheet.Companion.newInstance(viewType, parameters, bgImageUrl).show(getSupportFragmentManager(), null);
                    }, (e) -> {
                        Timber.e(e);
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void showScreenBySn(String symbolicName) {
        // The view type is found by symbolic name behind progress and the auth check, and the
        // screen is titled with the type's name.
        SynergySDK.getInstance().getViewTypeBySymbolicName(symbolicName)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .subscribe(type -> {
                    Parameters parameters = Parameters.newBuilder().setTitle(type.getName()).build();
                    showScreen(type.provideView(parameters, null, null));
                }, Timber::e);
    }

    @Override
    public void showScreen(IFormFieldModel formFieldModel, String itemId, String screenViewId, ViewState viewState) {
        // After the auth check the screen opens by view id with the item id, view state and
        // current language, through the top fragment's router.
        Observable.just(formFieldModel)
                .compose(getAuthWatcher().withAuthChecking())
                .subscribe((model) -> {
                    Parameters parameters = Parameters.newBuilder().itemId(itemId)
                            .setViewState(viewState)
                            .setLanguageId(mSynergySDK.getCurrentLanguage().get().getId())
                            .build();
                    showScreen(screenViewId, parameters, null);
                }, Timber::e);
    }

    @Override
    public IViewType<?> getViewType() {
        // Requires a view stack with a last entry; with none, the dereference throws.
        StackEntry lastEntry = getViewStack().getLastEntry();
        return lastEntry.getViewType();
    }

    @Override
    public void setMediaItemMode(String viewId, String agendaLayoutId, ClassificationValueConstants.ModeID aModeID) {

    }
}
