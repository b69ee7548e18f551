/*
 * Acts as the app-wide facade over the remote API, socket API, Room database and on-disk view
 * cache, and exposes Rx subjects that screens subscribe to for badges, unread counts,
 * authentication, locale, string resources and data changes. Network calls go through AlsmApi.
 * Many responses are then passed to ApiUtils settings checks, published as IChange events, or used
 * to clear the explorer cache before they reach the caller. View definitions for a context are
 * written to a per-hash JSON file by getViewsByContext and later read back by loadViews into the
 * view-info and menu interactors. Contexts whose files are outdated are kept as a set in
 * Preferences; shouldUpdateCache reads that set.
 */
package co.galtefen.alsma.data;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.room.Room;

import co.galtefen.R;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.downloadViewMenu.DownloadViewMenuInteractor;
import co.galtefen.alsma.data.data_providers.explore.Explorer;
import co.galtefen.alsma.data.data_providers.explore.IExplorer;
import co.galtefen.alsma.data.data_providers.utils.ApiUtils;
import co.galtefen.alsma.data.data_providers.viewInfo.GetViewInfoInteractor;
import co.galtefen.alsma.data.database.SynergyDatabase;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.change.ChatGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.BadgeStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.device.ReferralDetails;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.request.models.ContextModelRequest;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.CoordinatesByAddressResponse;
import co.galtefen.alsma.data.response.DownloadMenuResponse;
import co.galtefen.alsma.data.response.EnterNetworkResponse;
import co.galtefen.alsma.data.response.ExploreDataToTextResponse;
import co.galtefen.alsma.data.response.GetBadgeItemsResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.JoinCommunityResponse;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse;
import co.galtefen.alsma.data.response.ViewCacheResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.response.base.IAppSettingsResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.utils.LastSelectionsStorage;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.usecase.ClearDatabaseUseCase;
import co.galtefen.alsma.usecase.LeaveChatGroupUseCase;
import co.galtefen.alsma.usecase.RemoveParticipantsFromGroupUseCase;
import co.galtefen.alsma.usecase.SendMediaChatMessageUseCase;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.NetworkUtil;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

/**
 * The constructor stores itself in Holder, so getInstance returns the most recently constructed
 * instance, or null before any is built.
 */
public class SynergySDK {
    public static final String KEY_CHAT = "chat";
    /**
     * Preferences key for the account: saveAccount writes it and the constructor reads it back.
     */
    private static final String ACCOUNT_KEY = "alsma_account_key";
    /**
     * Preferences key for the set of contexts whose view files are outdated;
     * appendInvalidatedContexts merges into it, updateInvalidatedContexts overwrites it and
     * getInvalidatedContexts reads it.
     */
    private static final String INVALIDATED_CONTEXTS_KEY = "invalidated_contexts";
    /**
     * Preferences key that updateRebuildCacheDt writes the server's rebuild value under.
     */
    private static final String REBUILD_CACHE_DT = "rebuild_cache_dt";

    /**
     * Used by every explore overload that gets no strategy or a null one.
     */
    private static final DataStrategy DEFAULT_DATA_STRATEGY = DataStrategy.CACHE_THEN_NETWORK;
    private static final String VIEWS_DIR = "views";
    /**
     * The %s is replaced with a context hash, so hash "ab12" gives the file name
     * "views_data_by_context_ab12" inside the files/views folder.
     */
    static final String VIEWS_FILE_BY_CONTEXT = "views_data_by_context_%s";
    static final String HASHES_FILE_NAME = "keys_hashes";
    /**
     * Static, so the server time and its offset are shared by all instances and can be read
     * without an SDK instance.
     */
    private static long sServerTime;
    /**
     * Server time minus local time at the moment setServerTime ran; positive when the server clock
     * is ahead.
     */
    private static long sServerTimeDelta;
    private FileUrProvider mFileUrProvider;
    private boolean mSeanceActive;

    /**
     * Starts at 0 and replays the latest count to each new subscriber; the decrement paths clamp
     * it so it never drops below 0.
     */
    private BehaviorSubject<Integer> mUnreadMessagesCountSubject = BehaviorSubject.create(0);
    /**
     * Replays nothing, so only subscribers present at the time see the true sent by joinCommunity
     * or the false sent by clear. authentications and getAuthenticationSubject both return this
     * same subject.
     */
    private PublishSubject<Boolean> mAuthenticatedSubject = PublishSubject.create();
    /**
     * Fed by publishChange; subscribers get only the changes published after they subscribe.
     */
    private PublishSubject<IChange> mDataChangesSubject = PublishSubject.create();
    /**
     * Begins with IStringResources.EMPTY, so a subscriber always gets a value at once, even before
     * real resources are set.
     */
    private Subject<IStringResources, IStringResources> mStringResourcesSubject =
            BehaviorSubject.create(IStringResources.EMPTY);
    /**
     * Replays nothing: a locale set before subscribing is not delivered.
     */
    private Subject<java.util.Locale, java.util.Locale> mLocaleSubject = PublishSubject.create();
    private Optional<LangsEntity> mCurrentLanguage = Optional.empty();
    private Optional<ContextModelResponse> mCurrentContext = Optional.empty();
    private List<LangsEntity> mSupportedLanguages = Collections.emptyList();
    private final Context mContext;
    /**
     * A plain list, so adding the same chat twice stores it twice, and remoteNewParticipantChat
     * removes only one copy.
     */
    private List<String> mNewParticipantInChats = new ArrayList<>();
    /**
     * Has no initial value; it replays the latest badge data pushed by listItemOpen or
     * updateBadge.
     */
    private BehaviorSubject<UpdateBadgeData> mBadgesSubject = BehaviorSubject.create();
    private PublishSubject<Object> mUpdateAllBadgesSubject = PublishSubject.create();
    /**
     * Emits the invalidated contexts paired with true each time invalidateCachesForContexts runs.
     */
    private PublishSubject<Pair<List<ContextModelResponse>, Boolean>> mCacheInvalidationSubject = PublishSubject.create();
    private final String mBaseURL;
    private AlsmApi mApi;
    private SocketApi mSocketApi;
    private User mAccount;
    private SynergyDatabase mSynergyDatabase;
    private File mCacheDir;
    /**
     * Stays null until setLanguageId or setCurrentLanguage with a non-null language is called.
     */
    private Long mLanguageId = null;

    /**
     * Settings-check actions queued by saveDelayedSettingsCheck and drained by
     * applyDelayedSettingsChecks.
     */
    private List<Function0<Unit>> mSettingsCheckActions = new ArrayList<>();

    /**
     * Inverted by isViewCacheEnabled.
     */
    private boolean mIsNoViewCache;
    /**
     * Read once from NetworkUtil at construction; after that it changes only through
     * setIsConnectedToInternet.
     */
    private boolean mIsConnected;
    private IExplorer mExplorer;
    private DownloadViewMenuInteractor mDownloadViewMenuInteractor;
    private GetViewInfoInteractor mGetViewInfoInteractor;

    /**
     * The instance is registered as the shared one before the API, session and instance managers
     * and interactors are built. Code that calls getInstance while those are being built therefore
     * sees this object before its later fields are assigned. The Explorer and both interactors
     * receive this instance and call back into it.
     */
    public SynergySDK(final Context context, final String baseUrl, IViewTypeFactory viewTypeFactory, final String socketUrl, boolean aIsNoViewCache) {
        mIsNoViewCache = aIsNoViewCache;
        mIsConnected = NetworkUtil.isConnected(context);
        mContext = context.getApplicationContext();
        Holder.HOLDER_INSTANCE = this;
        mBaseURL = baseUrl;
        mApi = new AlsmApi(baseUrl, viewTypeFactory);
        SessionManager.initialize();
        InstanceManager.initialize();
        mSocketApi = new SocketApi(socketUrl);
        // Restores the persisted account; if nothing was saved, a fresh User is used instead.
        final User account = Preferences.getObject(ACCOUNT_KEY, User.class);
        mAccount = account != null ? account : new User();
        // With fallbackToDestructiveMigration, Room drops and recreates the tables when the schema
        // version changes and no migration is supplied, so cached rows are lost rather than
        // causing a crash.
        mSynergyDatabase = Room
                .databaseBuilder(context, SynergyDatabase.class, "synergy_db")
                .fallbackToDestructiveMigration()
                .build();
        // Only exposed through getCacheDir; the view files are kept under the files directory
        // instead (see getAndCreateViewsAssembleFilesFolder).
        mCacheDir = context.getCacheDir();
        mExplorer = new Explorer(this);
        mDownloadViewMenuInteractor = new DownloadViewMenuInteractor(this);
        mGetViewInfoInteractor = new GetViewInfoInteractor(this);
    }

    /**
     * On success the badge data is also pushed into the badge subject, so badgeUpdates subscribers
     * see it without a separate call.
     */
    public Single<UpdateBadgeData> listItemOpen(String id) {
        return mApi.listItemOpen(id).doOnSuccess(mBadgesSubject::onNext);
    }

    public static SynergySDK getInstance() {
        return Holder.HOLDER_INSTANCE;
    }

    /**
     * Plain concatenation with no separator handling: base "b/" with path "p" gives "b/p", and a
     * path that also starts with "/" yields a double slash.
     */
    public String appendWithBaseUrl(String path) {
        return mBaseURL + path;
    }

    public File getCacheDir() {
        return mCacheDir;
    }

    /**
     * An account id of 0 counts as logged out; clear resets the id to 0.
     */
    public boolean isLoggedIn() {
        return getAccount().getIdLong() != 0;
    }

    public SynergyDatabase getSynergyDatabase() {
        return mSynergyDatabase;
    }

    /**
     * The network that is current is captured before the pop, so it can be pushed back after the
     * target is read. The target is the network that becomes current once the top of the stack is
     * removed.
     */
    public Single<EnterNetworkResponse> popNetwork() {
        SynergyNetwork currentNetwork = SessionManager.getCurrentNetwork();
        String networkToEnterId;

        //Pop last network from stack
        SessionManager.popLastNetwork();
        //Set networkToEnterId as the last network from stack
        networkToEnterId = SessionManager.getCurrentNetworkId();

        //Add currentNetwork to stack
        SessionManager.addNetworkToStack(currentNetwork.getNetworkName(), currentNetwork.getNetworkId());

        // When the stack gives no target, the default network is tried next, then the network of
        // the current context; if neither exists, null is passed to enterNetwork.
        if (networkToEnterId == null) {
            if (SessionManager.getDefaultNetworkId() != null) {
                networkToEnterId = SessionManager.getDefaultNetworkId();
            } else {
                networkToEnterId = SessionManager.getCurrentContext() == null ? null : SessionManager.getCurrentContext().getNetworkId();
            }
        }

        return enterNetwork(networkToEnterId);
    }

    public PublishSubject<Boolean> getAuthenticationSubject() {
        return mAuthenticatedSubject;
    }

    /**
     * Meant for Single.compose. On each success it runs the authentication variant of the settings
     * check when isAuthentication is set, and the plain check otherwise. Errors pass through
     * unchanged.
     */
    public <T extends IAppSettingsResponse> Single.Transformer<T, T> withAppSettingsCheck(boolean withContextCheck, boolean withRestart, boolean isAuthentication) {
        return single -> single.doOnSuccess(response -> {
            if (isAuthentication) {
                ApiUtils.INSTANCE.checkSettingsAuthentication(response, withContextCheck, withRestart);
            } else {
                ApiUtils.INSTANCE.checkSettings(response, withContextCheck, withRestart);
            }
        });
    }

    /**
     * The Observable counterpart of withAppSettingsCheck; the check runs once for every emitted
     * response.
     */
    public <T extends IAppSettingsResponse> Observable.Transformer<T, T> withSettingsCheck(boolean withContextCheck, boolean withRestart, boolean isAuthentication) {
        return observable -> observable.doOnNext(response -> {
            if (isAuthentication) {
                ApiUtils.INSTANCE.checkSettingsAuthentication(response, withContextCheck, withRestart);
            } else {
                ApiUtils.INSTANCE.checkSettings(response, withContextCheck, withRestart);
            }
        });
    }

    /**
     * All explore overloads delegate to the Explorer and only differ in how the strategy is
     * chosen: a null strategy falls back to CACHE_THEN_NETWORK.
     */
    public <T extends BaseExploreResponse<?>> Observable<T> explore(IViewType<T> viewType, ExploreRequest request, DataStrategy dataStrategy) {
        DataStrategy ds = dataStrategy == null ? DEFAULT_DATA_STRATEGY : dataStrategy;
        return mExplorer.explore(viewType, request, ds);
    }

    public <T extends BaseExploreResponse<?>> Observable<T> explore(IViewType<T> viewType, ExploreRequest request) {
        return mExplorer.explore(viewType, request, DEFAULT_DATA_STRATEGY);
    }

    public <T extends BaseExploreResponse<?>> Observable<T> explore(ExploreRequest request, Class responseClass, DataStrategy dataStrategy) {
        DataStrategy ds = dataStrategy == null ? DEFAULT_DATA_STRATEGY : dataStrategy;
        return mExplorer.explore(request, responseClass, ds);
    }

    public <T extends BaseExploreResponse<?>> Observable<T> explore(ExploreRequest request, Class responseClass) {
        return mExplorer.explore(request, responseClass, DEFAULT_DATA_STRATEGY);
    }

    /**
     * Always uses CACHE_WITH_NETWORK_FALLBACK, whatever the default strategy is.
     */
    public Observable<? extends BaseListExploreResponse<AutocompleteListItem>> exploreWithItemFieldResponse(ExploreRequest request, ExploreItemField itemField) {
        return mExplorer.exploreWithItemFieldResponse(request, itemField, DataStrategy.CACHE_WITH_NETWORK_FALLBACK);
    }

    public Observable<? extends BaseMapExploreResponse<? extends IFormDataModel>> exploreWithModelsResponse(ExploreRequest request, Map<String, Class<? extends IFormDataModel>> akvMap) {
        return mExplorer.exploreWithModelsResponse(request, akvMap, DEFAULT_DATA_STRATEGY);
    }

    public Observable<ExploreDataToTextResponse> exploreForExploreDataToText(ExploreRequest request, DataStrategy dataStrategy) {
        DataStrategy ds = dataStrategy == null ? DEFAULT_DATA_STRATEGY : dataStrategy;
        return mExplorer.explore(request, ExploreDataToTextResponse.class, ds);
    }

    public Observable<ExploreDataToTextResponse> exploreForExploreDataToText(ExploreRequest request) {
        return mExplorer.explore(request, ExploreDataToTextResponse.class, DEFAULT_DATA_STRATEGY);
    }

    /**
     * Three success hooks run in order: publish a change for the submitted item, run the settings
     * check, then clear the explorer cache so later explores do not serve stale results. On error
     * none of them run.
     */
    public Single<SubmitResponse> submit(SubmitRequest data) {
        return mApi.submit(data).doOnSuccess(response -> {
            publishChange(Change.change(data.getItemId(), response));
        }).doOnSuccess(response -> {
            // A restart is allowed only when the response carries an empty wizard.
            ApiUtils.INSTANCE.checkSettings(response, data.isWithContextCheck(), response.getWizard().isEmpty());
        }).doOnSuccess(response -> {
            mExplorer.clearCache();
        });
    }

    public Single<SubmitResponse> submitActivity(SubmitActivityRequest data) {
        // Runs the settings check without a context check and with restart allowed, before the
        // delete change is published.
        return mApi.submitActivity(data).doOnSuccess(response -> ApiUtils.INSTANCE.checkSettings(response, false, true)).doOnSuccess(response -> {
            // The isEmpty guard keeps a null activity from reaching equals; only the exact
            // activity "delete" publishes a delete change.
            if (!TextUtils.isEmpty(data.getActivity()) && data.getActivity().equals("delete")) {
                publishChange(Change.delete(data.getItemId()));
            }
        }).doOnSuccess(response -> {
            mExplorer.clearCache();
        });
    }

    /**
     * For example ("m", "p") gives "m_p", while ("m", null) or ("m", "") gives "m".
     */
    private String getMenuId(String initialId, String parentId) {
        return TextUtils.isEmpty(parentId) ? initialId : initialId + "_" + parentId;
    }

    /**
     * Builds a media-chat message whose data is {"info":"CallAnswer"} when the call is accepted
     * and {"info":"CallReject"} otherwise, with the user's own id as both this and remote id. A
     * random UUID serves as the temporary message id.
     */
    public Single<BaseResponse> notifyIncomeCallAction(final ChatStream chatStream,
                                                       final String myUserId,
                                                       boolean accepted) {
        JsonObject data = new JsonObject();
        data.addProperty("info", accepted ? "CallAnswer" : "CallReject");
        MediaChatMessage mediaChatMessage = new MediaChatMessage();
        mediaChatMessage.setData(data.toString());
        mediaChatMessage.setThisId(myUserId);
        mediaChatMessage.setRemoteId(myUserId);
        String tempId = UUID.randomUUID().toString();
        return new SendMediaChatMessageUseCase(getApi(), chatStream.getStringId()
                , mediaChatMessage, chatStream.getMediaChatId(), myUserId, tempId).execute();
    }

    /**
     * Clears the menu and view-info interactors, the explorer cache and then the Room database.
     * The database callback ignores its result and only returns Unit.
     */
    public void clearCache() {
        mDownloadViewMenuInteractor.clearAll();
        mGetViewInfoInteractor.clearAll();
        mExplorer.clearCache();
        new ClearDatabaseUseCase(mSynergyDatabase).execute((aVoid) -> Unit.INSTANCE);
    }

    public boolean isViewCacheEnabled() {
        return !mIsNoViewCache;
    }

    /**
     * getGeocoder runs right away on the calling thread, because Single.just takes an already
     * built value. The geocoder lookup and the mapping steps run on the io scheduler once
     * subscribed. An IOException becomes an error of the Single. An empty result list makes get(0)
     * throw, and Rx turns that into an error as well.
     */
    public Single<AddressByCoordinatesResponse> getAddressByCoordinates(final double latitude, final double longitude, final Long language_id) {
        return Single.just(getGeocoder(language_id))
                .flatMap(geocoder -> {
                    try {
                        return Single.just(geocoder.getFromLocation(latitude, longitude, 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return Single.error(e);
                    }
                })
                .flatMap(data -> Single.just(data.get(0)))
                .subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    AddressByCoordinatesResponse response = new AddressByCoordinatesResponse(data, language_id);

                    response.latitude = latitude;
                    response.longitude = longitude;

                    return Single.just(response);
                });
    }

    /**
     * Picks the first supported language with a matching id and uses its locale, or the
     * device-default Geocoder when no language matches or its locale is null. lang_id must not be
     * null while supported languages are set, because it is unboxed for each comparison.
     */
    private Geocoder getGeocoder(Long lang_id) {
        Optional<LangsEntity> first = Stream.of(getSupportedLanguages())
                .filter(entity -> entity.getId() == lang_id.longValue())
                .findFirst();

        if (first.isPresent()) {
            LangsEntity langsEntity = first.get();
            Locale loc = langsEntity.getLocale();
            return loc != null ? new Geocoder(mContext, langsEntity.getLocale()) : new Geocoder(mContext);
        } else {
            return new Geocoder(mContext);
        }
    }

    /**
     * Always uses a device-default Geocoder and asks for at most one match; as with
     * getAddressByCoordinates, no match ends in an error from get(0).
     */
    public Single<CoordinatesByAddressResponse> getCoordinatesByAddress(final String request) {
        return Single.just(new Geocoder(mContext))
                .flatMap(geocoder -> {
                    try {
                        return Single.just(geocoder.getFromLocationName(request, 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return Single.error(e);
                    }
                })
                .flatMap(data -> Single.just(data.get(0)))
                .subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    CoordinatesByAddressResponse response = new CoordinatesByAddressResponse();
                    response.lat = data.getLatitude();
                    response.lon = data.getLongitude();

                    return Single.just(response);
                });
    }

    /**
     * Creates files/views on first use; the result of mkdirs is not checked.
     */
    File getAndCreateViewsAssembleFilesFolder() {
        File rootFiles = mContext.getFilesDir();
        File viewsDir = new File(rootFiles, VIEWS_DIR);
        if (!viewsDir.exists()) {
            viewsDir.mkdirs();
        }
        return viewsDir;
    }

    /**
     * The invalidation event is emitted before the files are deleted, so a subscriber that reacts
     * synchronously may still find the old files on disk.
     */
    void invalidateCachesForContexts(List<ContextModelResponse> contexts) {
        mCacheInvalidationSubject.onNext(new Pair<>(contexts, true));
        invalidateCachesForContextsWithoutNotify(contexts);
    }

    /**
     * Marks the contexts as invalidated and deletes their cached view files,
     * without emitting a cache invalidation event.
     */
    void invalidateCachesForContextsWithoutNotify(List<ContextModelResponse> contexts) {
        // Mark contexts as outdated
        Set<ContextModelResponse> invalidated =
                new HashSet<>(contexts.size());
        // Copying into a set drops duplicates according to ContextModelResponse equality.
        invalidated.addAll(contexts);
        // Besides persisting the contexts, this clears the menu and view-info caches for the
        // contexts' networks.
        appendInvalidatedContexts(invalidated);
        // Deletes the per-hash view file of each context; contexts whose file is missing are
        // skipped.
        Stream.of(contexts)
                .map(ContextModelRequest::getHash)
                .map(h -> String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, h))
                .map(s -> new File(getAndCreateViewsAssembleFilesFolder(), s))
                .filter(File::exists)
                .forEach(File::delete);

    }

    /**
     * For each response, the old per-hash file is replaced with the first view cache entry,
     * written as UTF-8 JSON. The context is then dropped from the invalidated set and the server's
     * rebuild value is stored. Any failure, including a response with no view cache entry, is
     * wrapped in a RuntimeException and emitted as an error. On success it emits true.
     */
    public Observable<Boolean> getViewsByContext(ContextModelRequest context) {
        return mApi.getViewsByContext(context).flatMap(response -> {
            JsonWriter stringsJsonWriter = null;
            try {
                File viewsDir = getAndCreateViewsAssembleFilesFolder();
                File viewsJsonFile = new File(viewsDir, String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, context.getHash()));
                if (viewsJsonFile.exists()) {
                    viewsJsonFile.delete();
                }
                stringsJsonWriter = new JsonWriter(new PrintWriter(viewsJsonFile, "UTF-8"));
                mApi.getGson().toJson(response.getViewCache().get(0), ViewCacheResponse.class, stringsJsonWriter);

                // The stored set is rewritten only when this context was in it; the match uses set
                // equality, not just the hash.
                Set<ContextModelResponse> invCtxs = getInvalidatedContexts();
                if (invCtxs != null && invCtxs.contains(context)) {
                    invCtxs.remove(context);
                    updateInvalidatedContexts(invCtxs);
                }
                updateRebuildCacheDt(response.getRebuildCacheDt());
            } catch (Exception e) {
                return Observable.error(
                        new RuntimeException("Error write views assemble to file ", e));
            } finally {
                // The writer is closed in finally so the file handle is released even when
                // serialization fails; a close failure is only logged.
                if (stringsJsonWriter != null) {
                    try {
                        stringsJsonWriter.close();
                    } catch (IOException e) {
                        Timber.e(e, "Error close stringsJsonWriter");
                    }
                }
            }

            return Observable.just(true);
        });
    }

    /**
     * Returns whatever Preferences holds for the key, so callers check for null before use.
     */
    Set<ContextModelResponse> getInvalidatedContexts() {
        return Preferences.getObject(INVALIDATED_CONTEXTS_KEY,
                new TypeToken<Set<ContextModelResponse>>() {}.getType());
    }

    /**
     * Stores the union of the given contexts and the already stored ones. Only the networks of the
     * newly given contexts have their menu and view-info caches cleared.
     */
    void appendInvalidatedContexts(Set<ContextModelResponse> contexts) {
        Set<ContextModelResponse> toApply = new HashSet<>();
        Set<ContextModelResponse> invCtxs = getInvalidatedContexts();
        toApply.addAll(contexts);
        List<String> networkIds = Stream.of(contexts).map(ContextModelResponse::getNetworkId)
                .collect(Collectors.toList());

        mDownloadViewMenuInteractor.clearForNetworks(networkIds);
        mGetViewInfoInteractor.clearForNetworks(networkIds);

        if (invCtxs != null) {
            toApply.addAll(invCtxs);
        }
        Preferences.saveObject(INVALIDATED_CONTEXTS_KEY, toApply);
    }

    /**
     * Overwrites the stored set completely, unlike appendInvalidatedContexts.
     */
    void updateInvalidatedContexts(Set<ContextModelResponse> contexts) {
        Preferences.saveObject(INVALIDATED_CONTEXTS_KEY, contexts);
    }

    public Observable<Pair<List<ContextModelResponse>, Boolean>> getCacheInvalidationEvents() {
        return mCacheInvalidationSubject;
    }

    void updateRebuildCacheDt(String newRebuildCacheDt) {
        Preferences.saveString(REBUILD_CACHE_DT, newRebuildCacheDt);
    }

    /**
     * Reads the rebuild_cache_dt string resource, not the stored preference; an empty resource
     * gives null.
     */
    String getRebuildCacheDt() {
        String rebuildCacheDtTestEnv = mContext.getString(R.string.rebuild_cache_dt);
        return TextUtils.isEmpty(rebuildCacheDtTestEnv) ? null : rebuildCacheDtTestEnv;
    }

    public Single<EnterNetworkResponse> enterNetwork(String networkId) {
        // observeOn moves the success hook to the main thread, where the start screen id is taken
        // from the response's view id and a NetworkChange for the entered network is published.
        return mApi.networkEnter(networkId).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(response -> {
            AlsmaRegisterFlow.getInstance().setStartScreenId(response.getViewId());
            publishChange(new NetworkChange(networkId));
        });
    }

    public Observable<ScheduleResponse> saveSchedule(final AlsmRequestSchedule entry) {
        // A group-add change is published only when the entry includes sub-events.
        return mApi.saveSchedule(entry).doOnNext(response -> notifyScheduleGroupAddChange(entry.getId(), response.mSchedule.getScheduleId(), entry.getIncludeSubEvents()));
    }

    /**
     * Every emitted seance response is passed to the settings check with context checking on, and
     * a restart only when allowRestart is set.
     */
    public Observable<StartSeanceResponse> startSeance(boolean allowRestart) {
        return mApi.startSeance().doOnNext(data -> {
            ApiUtils.INSTANCE.checkSettings(data, true, allowRestart);
        });
    }

    private void notifyScheduleGroupAddChange(final String parentItemId,
                                              final Long schedulePublicId,
                                              final boolean isGroupItem){
        if (isGroupItem) {
            publishChange(new AgendaGroupChange(parentItemId, String.valueOf(schedulePublicId), true));
        }
    }

    /**
     * When the deleted item is a group item, a removal change for that item id is published with
     * no parent.
     */
    public Observable<ScheduleResponse> deleteSchedule(final String itemId, final boolean isGroupItem) {
        return mApi.deleteSchedule(itemId, isGroupItem).doOnNext(response -> notifyScheduleGroupDeleteChange(null, itemId, isGroupItem));
    }

    private void notifyScheduleGroupDeleteChange(final String parentItemId,
                                                 final String itemId,
                                                 final boolean isGroupItem){
        if (isGroupItem) {
            publishChange(new AgendaGroupChange(null, itemId, false));
        }
    }

    /**
     * Returns true only when there is a current context with a hash and the stored invalidated set
     * holds a context with the same hash. Matching here is by hash, not by full equality.
     */
    boolean shouldUpdateCache() {
        ContextModelResponse currentContext = SessionManager.getCurrentContext();
        String viewsFileName = Optional.ofNullable(currentContext)
                .map(ContextModelResponse::getHash)
                .map(h -> String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, h))
                .orElse(null);

        if (viewsFileName == null) {
            return false;
        }
        Set<ContextModelResponse> invCtxs = getInvalidatedContexts();
        return
                invCtxs != null &&
                        Stream.of(invCtxs)
                        .filter(c -> c.getHash().equals(currentContext.getHash()))
                        .findFirst().isPresent();
    }

    /**
     * Reads the current context's view file, if there is one, and feeds each view entry to
     * processView. A view that fails is logged and skipped, and a failure to open or parse the
     * file is logged and ends the load. Nothing is reported to the caller.
     */
    void loadViews() {
        String viewsFileName = Optional.ofNullable(SessionManager.getCurrentContext())
                .map(ContextModelResponse::getHash)
                .map(h -> String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, h))
                .orElse(null);

        if (viewsFileName == null) {
            return;
        }
        File viewsDir = getAndCreateViewsAssembleFilesFolder();
        File viewsFile = new File(viewsDir, viewsFileName);
        if (!viewsFile.exists()) {
            return;
        }
        Gson gson = getApi().getGson();
        JsonReader jsonReader = null;
        try {
            FileInputStream fis = new FileInputStream(viewsFile);
            jsonReader = new JsonReader(new InputStreamReader(fis, "UTF-8"));
            for (JsonElement viewItem : gson.<ViewCacheResponse>fromJson(jsonReader, ViewCacheResponse.class).getViews()) {
                try {
                    JsonObject jsonObject = gson.fromJson(viewItem, JsonObject.class);
                    processView(jsonObject, gson);
                } catch (Exception e) {
                    Timber.e(e, "Error read view loop");
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error reading views in loadViews()");
        } finally {
            if (jsonReader != null) {
                try {
                    // Closing the reader also closes the wrapped FileInputStream.
                    jsonReader.close();
                } catch (IOException e) {
                    Timber.e(e, "Error closing reader in loadViews()");
                }
            }
        }
    }

    /**
     * These JSON helpers all share the Gson instance held by AlsmApi, so they use the same
     * configuration as API parsing.
     */
    public JsonElement convertToJson(Object object) {
        return mApi.getGson().toJsonTree(object);
    }

    public String toJson(Object object) {
        return mApi.getGson().toJson(object);
    }

    public String toJson(Object object, Type typeOfSrc) {
        return mApi.getGson().toJson(object, typeOfSrc);
    }

    public <T> T fromJson(JsonElement element, Class<T> clazz) {
        return mApi.getGson().fromJson(element, clazz);
    }
    
    public <T> T fromJson(String json, Class<T> clazz) {
        return mApi.getGson().fromJson(json, clazz);
    }

    public <T> T fromJson(JsonReader reader, Class<T> clazz) {
        return mApi.getGson().fromJson(reader, clazz);
    }

    /**
     * Returns null when the file is missing, is a directory, cannot be read or fails to parse; a
     * parse failure is only logged.
     */
    public <T> T fromJsonFile(File jsonFile, Class<T> clazz) {
        if (jsonFile.exists() && !jsonFile.isDirectory() && jsonFile.canRead()) {
            try {
                FileReader reader = new FileReader(jsonFile);
                return mApi.getGson().fromJson(reader, clazz);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * The raw view JSON is stored in the view-info interactor under the current network, keyed by
     * the deserialized view type. When the view has a menu_items array, that menu is cached first.
     * Any styles marked InheritableByChild are then appended to the styles of the cached menu
     * items.
     */
    private void processView(final JsonObject data, Gson gson) {
        final IViewType viewType = gson.fromJson(data, IViewType.class);

        mGetViewInfoInteractor.putViewInfo(
                viewType,
                data.toString(), SessionManager.getCurrentNetworkId()
        );

        JsonElement menuArr = data.get("menu_items");
        if (menuArr != null && menuArr.isJsonArray()) {
            processMenu(menuArr.getAsJsonArray(), viewType.getViewId(), gson);

            List inheritableByChildren =
                    (List) Stream.of(viewType.getStyles())
                            .filter(i -> i instanceof InheritableByChild)
                            .collect(Collectors.toList());
            if (CollectionsUtils.isNotEmpty(inheritableByChildren)) {
                // This runs after processMenu has stored the menu, and the styles are appended
                // asynchronously on the main thread. Errors are only logged.
                mDownloadViewMenuInteractor.getFromCache(
                        new DownloadMenuRequest(null, viewType.getViewId(), null),
                                SessionManager.getCurrentNetworkId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(downloadMenuResponse -> {
                            if (downloadMenuResponse != null) {
                                Stream.of(downloadMenuResponse.getMenuItems())
                                .forEach(menuItem -> menuItem.getStyles().addAll(inheritableByChildren));
                            }
                        }, Timber::e);
            }
        }
    }

    private void processMenu(JsonArray menuArr, String viewViewId, Gson gson) {
        // The TypeToken keeps the List<MenuItem> element type, which Gson would otherwise lose to
        // erasure.
        java.lang.reflect.Type type = new TypeToken<List<MenuItem>>() {}.getType();
        List<MenuItem> menuItemList = gson.fromJson(menuArr, type);
        DownloadMenuResponse downloadMenuResponse = new DownloadMenuResponse();
        downloadMenuResponse.setMenuItems(menuItemList);
        // The menu is cached under a request that holds only the view id, the same key shape
        // processView uses to read it back.
        mDownloadViewMenuInteractor.putDownloadViewMenu(
                downloadMenuResponse,
                new DownloadMenuRequest(null, viewViewId, null),
                SessionManager.getCurrentNetworkId()
        );
    }

    /**
     * Looks up the view in the current network by symbolic name alone.
     */
    public Single<? extends IViewType> getViewTypeBySymbolicName(final String symbolicName) {
        return mGetViewInfoInteractor.getViewInfo(null, symbolicName, SessionManager.getCurrentNetworkId());
    }

    public Single<? extends IViewType<?>> getViewInfoByIdSingle(final String id) {
        // An empty or null id fails at once without reaching the interactor.
        if (TextUtils.isEmpty(id)) {
            return Single.error(new IllegalArgumentException("View id must not be null or empty"));
        }
        return mGetViewInfoInteractor.getViewInfo(id, null, SessionManager.getCurrentNetworkId());
    }

    public Observable<? extends IViewType<?>> getViewInfoById(final String id) {
        return getViewInfoByIdSingle(id).toObservable();
    }

    public Observable<List<MenuItem>> downloadViewMenu(IViewType viewType, DownloadMenuRequest request) {
        // The view id is the cache key when present, otherwise the symbolic name; if both are
        // empty the result is an error.
        String cacheKey = request.getViewId() == null ? request.getSymbolicName() : request.getViewId();
        if (TextUtils.isEmpty(cacheKey)) {
            return Observable.error(new IllegalArgumentException("downloadViewMenu. id is empty or null"));
        }
        List<IStyle> viewStyles = viewType.getStyles();
        List<IStyle> inhStlytes = new ArrayList<>();
        for (IStyle viewStyle : viewStyles) {
            if (viewStyle instanceof InheritableByChild) {
                inhStlytes.add(viewStyle);
            }
        }

        return mDownloadViewMenuInteractor.downloadViewMenu(
                        request,
                        viewType,
                        SessionManager.getCurrentNetworkId()
                )
                .map(DownloadMenuResponse::getMenuItems)
                .map(menuItems -> {
                    List<MenuItem> resultList = new ArrayList<>();
                    processMenuItems(menuItems, resultList);
                    return resultList;
                });
    }

    /**
     * Child lists are cleared first, so running this again on the same item objects does not add
     * children twice. Each item with a parent id is then attached to its parent. For example,
     * items 1 (no parent) and 2 (parent "1") give [1] with 2 as its child. An item whose parent id
     * matches no item is neither attached nor returned.
     */
    private void processMenuItems(List<MenuItem> menuItems, List<MenuItem> resultList) {
        Stream.of(menuItems)
                .forEach(menuItem -> {
                    List<MenuItem> list = menuItem.getChildrenList();
                    if (list != null) {
                        list.clear();
                    }
                });
        Stream.of(menuItems)
                .peek(MenuItem::isChildMenuInList)
                .peek(MenuItem::getChildMenuInListItems)
                .peek(MenuItem::isDrillDown)
                .filter(menuItem -> menuItem.getParentId() != null)
                .forEach(menuItem -> findAndAddChild(menuItems, menuItem));
        Stream.of(menuItems)
                .filter(menuItem -> menuItem.getParentId() == null)
                .forEach(resultList::add);
    }

    private void findAndAddChild(List<MenuItem> menuItems, final MenuItem menuItem) {
        for (MenuItem menuItemInner : menuItems) {
            // String.valueOf lets a numeric id be compared with the string parent id; only the
            // first matching item receives the child.
            if (String.valueOf(menuItemInner.getId()).equals(menuItem.getParentId())) {
                menuItemInner.addChild(menuItem);
                break;
            }
        }
    }

    public void setLanguageId(final long languageId) {
        mLanguageId = languageId;
    }

    public Long getLanguageId() {
        return mLanguageId;
    }

    /**
     * Built lazily with a class-level lock and a second null check, so concurrent first calls
     * create a single provider. The session id is passed as a method reference, so it is read when
     * needed rather than fixed at creation.
     */
    public FileUrProvider getFileUrProvider() {
        if (mFileUrProvider == null) {
            synchronized (SynergySDK.class) {
                if (mFileUrProvider == null) {
                    mFileUrProvider = new FileUrProvider(mBaseURL,
                            mApi.getApiUrl(),
                            SessionManager::getSessionId);
                }
            }
        }

        return mFileUrProvider;
    }

    public Observable<IStringResources> getStringResources() {
        return mStringResourcesSubject;
    }

    public void setStringResources(final IStringResources stringResources) {
        mStringResourcesSubject.onNext(stringResources);
    }

    public void setCurrentLanguage(@Nullable final LangsEntity currentLang) {
        // A null language clears the optional but leaves the previously set language id in place.
        mCurrentLanguage = Optional.ofNullable(currentLang);
        if (currentLang != null) {
            setLanguageId(currentLang.getId());
        }
    }

    /**
     * Returns true when the context is stored, either as the first context or under a new hash.
     * A null context changes nothing.
     */
    public boolean setCurrentContext(@Nullable final ContextModelResponse currentContext) {
        boolean isContextChanged = false;

        // A context with the same hash as the stored one is ignored, even if other fields differ,
        // and SessionManager is not updated.
        if (mCurrentContext.isPresent() && currentContext != null
                && !currentContext.getHash().equals(mCurrentContext.get().getHash())) {
            isContextChanged = true;
            mCurrentContext = Optional.ofNullable(currentContext);
            SessionManager.saveCurrentContext(currentContext);
        } else if (!mCurrentContext.isPresent() && currentContext != null) {
            isContextChanged = true;
            mCurrentContext = Optional.ofNullable(currentContext);
            SessionManager.saveCurrentContext(currentContext);
        }
        if (isContextChanged) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public Optional<LangsEntity> getCurrentLanguage() {
        return mCurrentLanguage;
    }

    @NonNull
    public List<LangsEntity> getSupportedLanguages() {
        return mSupportedLanguages;
    }

    /**
     * Needs an exact short-code match and returns null when no supported language has it.
     */
    public String getLanguageLocaleName(@NonNull final String forLangCode) {
        LangsEntity lang = Stream.of(mSupportedLanguages)
                .filter(ln -> ln.getShortCode().equals(forLangCode)).findFirst().orElse(null);
        return lang == null ? null : lang.getLangName();
    }

    public void setSupportedLanguages(@NonNull final List<LangsEntity> supportedLanguages) {
        // Keeps the given list itself rather than a copy.
        mSupportedLanguages = supportedLanguages;
    }

    public Observable<Locale> locale() {
        return mLocaleSubject;
    }

    public void setLocale(Locale locale) {
        mLocaleSubject.onNext(locale);
    }

    public void clearAccount() {
    }

    public void saveAccount() {
        Preferences.saveObject(ACCOUNT_KEY, mAccount);
    }

    public Observable<Boolean> authentications() {
        return mAuthenticatedSubject;
    }

    public Observable<Boolean> logout() {
        // Logout is treated as done either on success or on a 401 error, and the local state is
        // then cleared while the session id is kept. Any other error is passed on and nothing is
        // cleared.
        return mApi.logout().doOnNext(response -> ApiUtils.INSTANCE.checkSettingsAuthentication(response, false, false)).map(l -> true).onErrorResumeNext(t -> {
            if (t instanceof ApiError && ((ApiError) t).getStatus() == 401) {
                return Observable.just(true);
            }

            return Observable.error(t);
        }).doOnNext(aBoolean -> clear(false));
    }

    /**
     * Resets the account id to 0 and saves it, clears session user ids and all caches, sets the
     * unread count to 0, announces a logout and clears the last selections. Session id, seance id
     * and network stack are reset only when withSessionId is set.
     */
    public void clear(final boolean withSessionId) {
        mAccount.setId(0l);
        if (withSessionId) {
            SessionManager.saveSessionId(null);
            SessionManager.setCurrentSeanceId(null);
            SessionManager.clearNetworksStack();
            SessionManager.popLastNetwork();
        }
        SessionManager.savePersonaId(0L);
        SessionManager.saveUserId(0L);
        saveAccount();
        clearCache();
        mUnreadMessagesCountSubject.onNext(0);
        mAuthenticatedSubject.onNext(false);
        LastSelectionsStorage.INSTANCE.clear();
    }

    public Observable<JoinCommunityResponse> joinCommunity(final String communityPassword,
                                                           final String accountId,
                                                           final String networkId,
                                                           final ReferralDetails referralDetails) {
        // After the authentication settings check, with context check and restart, it emits true
        // on the authentication subject.
        return mApi
                .joinCommunity(communityPassword, accountId, networkId, referralDetails)
                .doOnNext(
                        response -> ApiUtils.INSTANCE.checkSettingsAuthentication(response, true, true)
                ).doOnNext(response -> mAuthenticatedSubject.onNext(true));
    }

    public Single<SwitchUserInNetworkResponse> switchUserInNetwork(String newPersonaId) {
        return mApi.switchUserInNetwork(newPersonaId)
                .doOnSuccess(response -> ApiUtils.INSTANCE.checkSettings(response, true, true));
    }

    public Observable<String> itemDataChanges(final String itemId) {
        // Returns an Observable that never emits and never completes.
        return Observable.never();
    }

    public Observable<InstancePreferences> preferencesChanges() {
        return mApi.preferencesChanges();
    }

    public AlsmApi getApi() {
        return mApi;
    }

    public SocketApi getSocketApi() {
        return mSocketApi;
    }

    public User getAccount() {
        return mAccount;
    }

    /**
     * A null user is never the own account.
     */
    public boolean isMyAccount(final User user) {
        if (user != null) {
            return isMyAccount(user.getIdLong());
        }
        return false;
    }

    public boolean isMyAccount(final long userId) {
        // An id of 0 never matches, so a cleared account is nobody's.
        return userId != 0 && mAccount.getIdLong() == userId;
    }

    public void setSeanceActive(final boolean seanceActive) {
        mSeanceActive = seanceActive;
    }

    public boolean isSeanceActive() {
        return mSeanceActive;
    }

    public void markReadMessages(List<ChatMessage> messages) {
        markReadMessages(messages.size());
    }

    /**
     * Subtracts and clamps at zero: 3 unread minus 5 read gives 0.
     */
    public void markReadMessages(int count) {
        Integer unreadMessagesCount = mUnreadMessagesCountSubject.getValue();
        if (unreadMessagesCount != null) {
            unreadMessagesCount -= count;
            if (unreadMessagesCount < 0) {
                unreadMessagesCount = 0;
            }

            mUnreadMessagesCountSubject.onNext(unreadMessagesCount);
        }
    }

    @Deprecated
    public Single<Boolean> removeParticipantsFromGroup(@NonNull final ChatStream group,
                                                       List<String> ids) {
        return new RemoveParticipantsFromGroupUseCase(group, mApi, ids).execute().map(response -> {
            final String currentUserId = mAccount.getIdAsString();
            boolean isRemove = ids != null && Stream.of(ids)
                    .anyMatch(id -> id.equals(currentUserId));
            // Passes 1 when the current user's id is among the given ids, otherwise 2.
            publishChange(new ChatGroupChange(group, isRemove ? 1 : 2));
            return true;
        });
    }

    @Deprecated
    public Single<Boolean> leaveGroup(@NonNull final ChatStream group,
                                      List<String> ids) {
        // Leaves through LeaveChatGroupUseCase, then decides between 1 and 2 from the given ids in
        // the same way as removeParticipantsFromGroup.
        return new LeaveChatGroupUseCase(group, mApi).execute().map(response -> {
            final String currentUserId = mAccount.getIdAsString();
            boolean isRemove = ids != null && Stream.of(ids)
                    .anyMatch(id -> id.equals(currentUserId));
            publishChange(new ChatGroupChange(group, isRemove ? 1 : 2));
            return true;
        });
    }

    /**
     * Returns a callback suitable for subscribe that forwards badge data to badgeUpdates
     * subscribers.
     */
    public Action1<UpdateBadgeData> updateBadge() {
        return updateBadgeData -> mBadgesSubject.onNext(updateBadgeData);
    }

    public Observable<UpdateBadgeData> badgeUpdates() {
        return mBadgesSubject;
    }

    public Single<GetBadgeItemsResponse> getBadgeItems(final BadgeStyle badgeStyle) {
        return mApi.getBadgeItems(badgeStyle.getValue());
    }

    /**
     * Each invocation emits true to updateAllBadgesEvents subscribers.
     */
    public Action0 updateAllBadges() {
        return () -> mUpdateAllBadgesSubject.onNext(true);
    }

    public Observable<Object> updateAllBadgesEvents() {
        return mUpdateAllBadgesSubject;
    }

    public void publishChange(final IChange change) {
        mDataChangesSubject.onNext(change);
    }

    public Observable<IChange> getDataChanges() {
        return mDataChangesSubject;
    }

    public Observable<Integer> getUnreadMessagesCount() {
        return mUnreadMessagesCountSubject;
    }

    public Action0 increaseUnreadMessagesCount() {
        // getValue is never null here because the subject starts at 0.
        return () -> mUnreadMessagesCountSubject.onNext(mUnreadMessagesCountSubject.getValue() + 1);
    }

    public Action0 decreaseUnreadMessagesCount() {
        return () -> {
            // Clamped so a decrement at 0 stays at 0.
            final int unreadMessagesCount = mUnreadMessagesCountSubject.getValue() - 1;
            mUnreadMessagesCountSubject.onNext(unreadMessagesCount < 0 ? 0 : unreadMessagesCount);
        };
    }

    public Action1<Integer> setUnreadMessagesCount() {
        // Sets the count as given, with no clamping.
        return mUnreadMessagesCountSubject::onNext;
    }

    public boolean isNewParticipantInChat(String chatID) {
        return mNewParticipantInChats.contains(chatID);
    }

    public void addNewParticipantChat(String chatID) {
        mNewParticipantInChats.add(chatID);
    }

    public void remoteNewParticipantChat(String chatID) {
        mNewParticipantInChats.remove(chatID);
    }

    /**
     * Keeps the input order; the list must not be null.
     */
    public static List<String> toStringList(final List<IItemIdentificable> list) {
        final List<String> result = new ArrayList<>();
        for (final IItemIdentificable item : list) {
            result.add(item.getId());
        }
        return result;
    }

    /**
     * Example: server time 1,000,500 while the local clock reads 1,000,000 gives a delta of 500.
     * When the local clock later reads 1,002,000, getCurrentTimeWithServerDiff returns 1,002,500.
     */
    public static void setServerTime(long serverTime) {
        sServerTime = serverTime;
        sServerTimeDelta = sServerTime - System.currentTimeMillis();
    }

    public static long getCurrentTimeWithServerDiff() {
        return System.currentTimeMillis() + sServerTimeDelta;
    }

    public static long getLatestServerTime() {
        return sServerTime;
    }

    public void setIsConnectedToInternet(boolean isConnected) {
        mIsConnected = isConnected;
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public void saveDelayedSettingsCheck(Function0<Unit> action) {
        mSettingsCheckActions.add(action);
    }

    /**
     * Runs the queued actions newest first, removing each before it is invoked. An action queued
     * while the loop runs lands past the current index, stays queued and runs on the next call.
     */
    public void applyDelayedSettingsChecks() {
        for(int i = mSettingsCheckActions.size() - 1; i >= 0; i--) {
            mSettingsCheckActions.remove(i).invoke();
        }
    }

    public boolean hasDelayedSettingsCheck() {
        return mSettingsCheckActions.size() > 0;
    }

    private void applyPersonToContextStyle(MenuItem menuItem) {
    }

    public void saveActionForStartup(String action) {
        // The action string is stored under itself as key, so getActionForStartup with the same
        // string finds it.
        Preferences.saveString(action, action);
    }

    /**
     * Removes the entry once it has been read, so a saved action is returned only once.
     */
    public String getActionForStartup(String key) {
        String res = Preferences.getString(key);
        if (res != null) {
            Preferences.removeString(key);
        }
        return res;
    }

    /**
     * Holds the shared instance assigned by the constructor; getInstance reads it.
     */
    public static class Holder {
        public static SynergySDK HOLDER_INSTANCE;
    }
}
