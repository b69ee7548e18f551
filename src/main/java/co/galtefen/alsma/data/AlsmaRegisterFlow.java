/*
 * Drives app startup against the backend. prepareApplication seeds the local database from bundled
 * raw resources, handles the view files on the first start and installs string resources. register
 * chains instance registration, session creation, seance start, preference update, dictionary and
 * language downloads, time zones, string resources and view preloading into one RxJava Observable.
 * Later steps read state that earlier steps leave behind: Preferences keys, SessionManager, the
 * SynergySDK singleton and instance fields such as mIsEmpty and mInstancePreferences. initialize
 * must run before getInstance returns an object, and register reads mIsEmpty, which only
 * prepareApplication assigns.
 */
package co.galtefen.alsma.data;

import android.content.Context;
import android.text.TextUtils;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.data_providers.instance.InstanceInteractor;
import co.galtefen.alsma.data.data_providers.stringResources.StringResourcesInteractor;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.error.RequiredUpdateError;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.resources.StringResourcesImpl;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;
import co.galtefen.alsma.data.response.SessionResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;
import co.galtefen.alsma.data.utils.AppVersionCheckUtil;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.usecase.InstancePreferencesUpdateUseCase;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.rx.RxCombine;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static rx.Observable.from;
import static rx.Observable.just;

/**
 * One process-wide instance is kept in Holder.HOLDER_INSTANCE. Most methods return lazy Rx streams
 * that do nothing until subscribed. register clears the SDK and createResources subscribes to its
 * own chain, so both act at once.
 */
public class AlsmaRegisterFlow {
    public static final String TAG = "co.galtefen.alsma.data.AlsmaRegisterFlow";
    /**
     * Fixed values sent to registerInstance as the OS name and environment. The UI platform sent
     * with them is tablet or phone, chosen by mIsTablet.
     */
    private static final String OS_NAME = "android";
    private static final String ENVIRONMENT = "native";
    private static final String UI_PLATFORM_PHONE = "phone";
    private static final String UI_PLATFORM_TABLET = "tablet";
    /**
     * Preferences key for the app version saved on the previous start. handleFirstStartUpdate
     * copies the bundled view files only while no value is stored under it.
     */
    private static final String KEY_PREVIOUS_APP_VERSION = "PREVIOUS_APP_VERSION";

    private final String mAppVersionName;
    /**
     * Preferences key for the registered instance id. reCreateSession sets it to null so that the
     * next registration always asks the server for a new id.
     */
    private static final String KEY_INSTANCE_ID = "INSTANCE_ID";
    private static final String KEY_START_SCREEN_ID = "START_SCREEN_ID";
    private static final String KEY_START_UIS_ID = "START_UIS_ID";
    private static final String KEY_IS_SETTINGS_UPDATE_AFTER_SUBMIT = "IS_SETTINGS_UPDATE_AFTER_SUBMIT";
    /**
     * Stays true until fillDatabase has seeded the database. prepareApplication reads it with a
     * default of true, so a fresh install counts as empty.
     */
    private static final String KEY_IS_EMPTY = "IS_EMPTY";
    private final boolean mIsTablet;
    /**
     * Saved after each registration as whether the server returned a non-null instance id.
     */
    private static final String KEY_DID_REGESTERED_INSTANCE = "didRegisteredInstance";
    /**
     * Preferences key for the product version id the instance was registered for. A mismatch with
     * mProductVersionID clears the SDK and forces a new registration.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID_KEY";

    /**
     * Read from a string resource in the constructor and sent unchanged to registerInstance.
     */
    private String mPreProdInstanceId;
    private String mProductVersionID;
    /**
     * Set once prepareApplication's single succeeds. Later calls that are not from the splash
     * screen then skip the preparation steps.
     */
    private boolean mPrepareDone;
    /**
     * Decided in updatePreferences. When true, preferences are fetched from the API and, if
     * connected, the server is told the settings update is complete.
     */
    private boolean mUsePrefsFromApi = false;
    /**
     * When this flag or the seance's settings_updated is true, terms and conditions are downloaded
     * and this flag is cleared.
     */
    private boolean mUpdateTerms;

    private AlsmApi mApi;
    private final InstanceInteractor mInstanceInteractor;
    private final TimeZonesInteractor mTimeZonesInteractor;
    private final SynergyEntitiesInteractor mEntitiesInteractor;
    private final StringResourcesInteractor mStringResourcesInteractor;
    private final SynergySDK mSynergySDK;

    /**
     * Filled only through preferencesApplied during updatePreferences. The font step and
     * createResources read it afterwards and would see null if they ran earlier.
     */
    private InstancePreferences mInstancePreferences;
    /**
     * Dictionary names used by fillDatabase and downloadResourcesIfNeed. time_zones has no raw
     * resource, so fillDatabase drops it and getDictItems downloads it from the API.
     */
    private ArrayList<String> mDictionaries;
    /**
     * Copy of KEY_IS_EMPTY taken in prepareApplication. When true, downloadResourcesIfNeed runs
     * every download step.
     */
    private boolean mIsEmpty;

    /**
     * Static holder for the single instance. HOLDER_INSTANCE stays null until initialize runs.
     */
    public static class Holder {
        public static AlsmaRegisterFlow HOLDER_INSTANCE;
    }

    /**
     * The constructor is private, so the instance comes from initialize. The four interactors come
     * from the app component, and the API and SDK come from the SynergySDK singleton.
     */
    private AlsmaRegisterFlow(Context context, String productVersionID, String appVersionName, boolean isTablet) {
        mAppVersionName = appVersionName;
        mIsTablet = isTablet;
        mApi = SynergySDK.getInstance().getApi();
        mSynergySDK = SynergySDK.getInstance();
        mInstanceInteractor = App.getApplication(context).getAppComponent().getInstanceInteractor();
        mTimeZonesInteractor = App.getApplication(context).getAppComponent().getTimeZonesProvider();
        mEntitiesInteractor = App.getApplication(context).getAppComponent().getEntitiesInteractor();
        mStringResourcesInteractor = App.getApplication(context).getAppComponent().getStringResourcesInteractor();
        mDictionaries = new ArrayList<>();
        mDictionaries.add("eml");
        mDictionaries.add("msi_alert_types");
        mDictionaries.add("msi_types");
        mDictionaries.add("langs_list");
        mDictionaries.add("colors");
        mDictionaries.add("time_zones");
        mProductVersionID = productVersionID;
        mPreProdInstanceId = context.getString(R.string.preprod_instance_id);
    }

    /**
     * Replaces any earlier instance, so fields such as mPrepareDone and mInstancePreferences start
     * again from their initial values.
     */
    public static void initialize(Context context, String productVerID,
                                  String appVersionName, boolean isTablet) {
        Holder.HOLDER_INSTANCE = new AlsmaRegisterFlow(context, productVerID, appVersionName, isTablet);
    }

    /**
     * Returns null if initialize has not been called.
     */
    public static AlsmaRegisterFlow getInstance() {
        return Holder.HOLDER_INSTANCE;
    }

    /**
     * Builds the preparation chain on a new thread: database seeding only when the database is
     * empty, then the first-start file handling, then string installation. If preparation already
     * succeeded and the call is not from the splash screen, the single just emits true.
     */
    public Single<Boolean> prepareApplication(Context context, boolean callFromSplash) {
        // Read on every call, so downloadResourcesIfNeed learns whether the database was empty
        // before this run. The field stays true for the rest of the run even after fillDatabase
        // clears the stored flag.
        mIsEmpty = Preferences.getBoolean(KEY_IS_EMPTY, true);

        Single<Boolean> single = Single.just(true);
        if (!mPrepareDone || callFromSplash) {
            // Seeding is chained in front of the other steps, so they start only after
            // fillDatabase's single emits.
            if (mIsEmpty) single = single.flatMap(aBoolean -> fillDatabase(context));
            single = single.flatMap(aBoolean -> handleFirstStartUpdate(context))
                    .flatMap(aBoolean -> preInstallStrings(context))
                    .subscribeOn(Schedulers.newThread());
        }
        // mPrepareDone is set only on success. After an error it stays false, so the next call
        // runs the full chain again.
        return single.doOnSuccess(aBoolean -> mPrepareDone = true);
    }

    /**
     * Runs only when no previous version is stored: it empties the views assemble folder and
     * copies the bundled view files into it. Copy errors are logged and do not fail the single.
     * The current version is then saved, so the next start skips the copy.
     */
    private Single<Boolean> handleFirstStartUpdate(Context context) {
        return Single.fromCallable(() -> {
            String previousVersion = Preferences.getString(KEY_PREVIOUS_APP_VERSION, null);
            if (previousVersion == null) {
                File viewsAssembleFilesFolder = mSynergySDK.getAndCreateViewsAssembleFilesFolder();
                FileUtils.deleteAllFilesInFolder(viewsAssembleFilesFolder);
                try {
                    getHashesAndCopyResourcesToFolder(context, "keys_hashes", viewsAssembleFilesFolder);
                } catch (Exception e) {
                    Timber.e(e, "Error in copying cache");
                }
            } else if (!previousVersion.equals(mAppVersionName)) {
                // Base version different current
            }
            Preferences.saveString(KEY_PREVIOUS_APP_VERSION, mAppVersionName);
            return true;
        });
    }

    /**
     * Reads the raw resource resName as a JSON array of strings. For each entry it copies the raw
     * resource named views_data_by_context_ plus that entry into folder. For an entry abc, both
     * the resource and the target file are named views_data_by_context_abc.
     */
    private void getHashesAndCopyResourcesToFolder(Context context,
                                                   String resName, File folder) throws Exception {
        int resourceId = ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.raw, resName);
        // A resource id of zero or less is treated as no such resource, and nothing is copied.
        if (resourceId <= 0) return;
        InputStream is = context.getResources().openRawResource(resourceId);
        InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
        JsonReader reader = new JsonReader(inputStreamReader);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = mApi.getGson().fromJson(reader, type);
        // A null parse result ends the method with nothing copied.
        if (list == null) return;
        for (String hash : list) {
            findAndCopyResourceToFolder(context, String.format(Locale.US, "views_data_by_context_%s", hash), folder);
        }
    }

    /**
     * Copies one raw resource into folder under its own resource name. A missing resource is
     * skipped silently; copy failures propagate to the caller.
     */
    private void findAndCopyResourceToFolder(Context context,
                                             String resName, File folder) throws Exception {
        int rawId = ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.raw, resName);
        if (rawId <= 0) return;
        InputStream inputStream = context.getResources().openRawResource(rawId);
        File srcFile = new File(folder, resName);
        FileUtils.copyToFile(inputStream, srcFile);
    }

    /**
     * Entry point of the online flow. If the product version differs from the stored PRODUCT_ID
     * (an empty string when none is stored), the SDK is cleared at once, before anyone subscribes.
     * Registration then reuses or creates the instance id, and afterRegisterFlow continues from
     * it.
     */
    public Observable<Boolean> register(Context context) {
        String productId = Preferences.getString(PRODUCT_ID, "");
        if (!mProductVersionID.equals(productId)) mSynergySDK.clear(true);

        return registerInstanceIfNeed(Preferences.getString(KEY_INSTANCE_ID), context)
                .compose(afterRegisterFlow(context));
    }

    /**
     * Composes the steps after registration in this order: session, seance start, resource
     * downloads, font update, time zones, string resources, view cache, view preload. Each step
     * waits for the previous emission. The observeOn calls switch between a new thread and the
     * main thread, so the font update runs on the main thread and createResources is started from
     * a new thread.
     */
    private Observable.Transformer<String, Boolean> afterRegisterFlow(Context context) {
        return upstream -> upstream
                .flatMap((String instanceId) -> createSessionIfNeed(context))
                .onErrorResumeNext((Throwable throwable) -> {
                    // An API error while creating the session drops the instance id, registers
                    // again and then creates a session. Any other error ends the stream.
                    if (throwable instanceof ApiError) return reCreateSession(context);
                    return Observable.error(throwable);
                })
                .flatMap((Boolean sessionCreated) -> afterCreatingSessionFlow(context))
                .observeOn(Schedulers.newThread())
                .flatMap((StartSeanceResponse response) -> downloadResourcesIfNeed(context, response))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Boolean aBoolean) -> {                     // update font
                    // Relies on updatePreferences having stored mInstancePreferences through
                    // preferencesApplied earlier in this chain.
                    String font = mInstancePreferences.getFont();
                    FontsHelper.updateCurrentFontName(font);
                })
                .flatMap((Boolean response) -> downloadTimeZonesIfNeed())
                .observeOn(Schedulers.newThread())
                .doOnNext((Boolean response) -> createResources(context))
                .flatMap((Boolean response) -> checkCache())
                .flatMap((Boolean needCache) -> {
                    // When the SDK says the cache needs updating, views for the current context
                    // are fetched. Any error from that fetch becomes false, so preloadViews still
                    // runs.
                    if (needCache) {
                        return mSynergySDK.getViewsByContext(SessionManager.getCurrentContext())
                                .onErrorResumeNext(throwable -> {
                                    if (throwable instanceof NetworkError) return just(false);
                                    return just(false);
                                });
                    }
                    return Observable.just(false);
                })
                .flatMap(aBoolean -> preloadViews());
    }

    /**
     * Downloads terms and conditions from the network only and then passes the given seance
     * response on unchanged. A failed download also yields the response, so this step does not
     * fail the chain.
     */
    private Observable<StartSeanceResponse> downloadTermsAndConds(StartSeanceResponse response) {
        return mInstanceInteractor
                .getTermsAndConditions(null, DataStrategy.NETWORK_ONLY)
                .flatMap(data -> just(response))
                .onErrorReturn(throwable -> response)
                .doOnError(throwable -> Timber.e(throwable, "downloadTermsAndConds: "));
    }

    /**
     * Seeds an empty database from bundled raw resources. The ui_tr strings are read, processed
     * and inserted, then each dictionary that has a raw resource is parsed and its items inserted.
     * The dictionary inserts are subscribed one by one and not awaited, so KEY_IS_EMPTY is saved
     * as false and true is emitted before they are known to finish. Their errors are only logged.
     */
    private Single<Boolean> fillDatabase(Context context) {
        return Observable.fromCallable(() ->  {
            InputStream is = context.getResources().openRawResource(R.raw.ui_tr);
            List<StringResource> stringResources = mStringResourcesInteractor.readStringResources(is);
            // A null read result fails the chain with this message instead of passing null on.
            Objects.requireNonNull(stringResources, "string resources cannot be null");
            return mStringResourcesInteractor.processStringResources(stringResources);
        }).flatMap(componentTypes ->
                    mStringResourcesInteractor
                            .insertOrUpdateStringResources(componentTypes)
                ).flatMap(dummy -> {
                    Stream.of(mDictionaries)
                            .map(s -> readLocalDictItems(context, s))
                            .filter(response -> response != null)
                            .map(DownloadDictionaryItemsResponse::getCurrentDict)
                            .filter(CollectionsUtils::isNotEmpty)
                            .forEach(list -> {
                                mEntitiesInteractor
                                        .insertOrUpdateEntities(list)
                                        .subscribe(ignored -> {}, Timber::e);
                            });

                    Preferences.saveBoolean(KEY_IS_EMPTY, false);
                    return Observable.just(true);
                }).toSingle();
    }

    /**
     * Installs string resources for the device language and for English, reading languages from
     * the cache and falling back to the network. Both lookups must return at least one language;
     * otherwise nothing is installed and the single still emits true through defaultIfEmpty.
     */
    private Single<Boolean> preInstallStrings(Context context) {
        String localeId = LocaleUtils.getLocaleId(Locale.getDefault());
        String engId = LocaleUtils.getLocaleId(Locale.ENGLISH);

        return Observable.zip(
                mEntitiesInteractor.getLangEntities(localeId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK),
                mEntitiesInteractor.getLangEntities(engId, DataStrategy.CACHE_WITH_NETWORK_FALLBACK),
                Pair::new)
                .filter(pair -> !pair.component1().isEmpty() && !pair.component2().isEmpty())
                .flatMap(pair -> {
                    // Only the first language of each lookup is used.
                    LangsEntity curLang = pair.component1().get(0);
                    LangsEntity engLang = pair.component2().get(0);
                    return Observable.zip(
                            getStringResources(curLang),
                            getStringResources(engLang),
                            Pair::new);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pair -> {
                    List<StringResource> loc = pair.component1();
                    List<StringResource> eng = pair.component2();
                    // StringResourcesImpl gets the device-language list first and the English list
                    // second. EMPTY is used only when both lists are null.
                    IStringResources resources = (loc == null && eng == null) ? IStringResources.EMPTY : new StringResourcesImpl(context, loc, eng);
                    App.getApplication(context).setStringResources(resources);
                })
                .map(pair -> true)
                .defaultIfEmpty(true)
                .toSingle();
    }

    /**
     * Asks the SDK, at subscription time, whether the views cache must be refreshed.
     */
    private Observable<Boolean> checkCache() {
        return Observable.fromCallable(mSynergySDK::shouldUpdateCache);
    }

    /**
     * Loads the views into the SDK on the subscribing thread and emits true when done.
     */
    private Observable<Boolean> preloadViews() {
        return Observable.fromCallable(() -> {
            mSynergySDK.loadViews();
            return true;
        });
    }

    /**
     * Picks the UI language from the cached languages and sets the SDK locale, current language
     * and supported languages. It then loads strings for the chosen language and for the instance
     * default language and installs them on the main thread. It subscribes itself and returns
     * nothing; errors are only logged.
     */
    private void createResources(Context context) {
        mEntitiesInteractor.getLangEntities(null, DataStrategy.CACHE_ONLY)
                .flatMap((List<LangsEntity> entities) -> {                    // prepare data
                    Long defaultLangId = mInstancePreferences.getDefaultUiLanguageId();

                    Optional<LangsEntity> optCurrent;
                    // Without a current context, the language comes from the instance preferences;
                    // with one, it comes from the context's language id.
                    if (SessionManager.getCurrentContext() == null) {
                        long id = mInstancePreferences.getCurrentLangId();
                        optCurrent = findLanguage(entities, id);
                    } else {
                        long id = Long.valueOf(SessionManager.getCurrentContext().getLangId());
                        optCurrent = findLanguage(entities, id);
                    }

                    // With no default UI language id there is no default-language fallback.
                    Optional<LangsEntity> optLangByDefLangId = defaultLangId == null ?
                            Optional.empty() : findLanguage(entities, defaultLangId);

                    // If the wanted language is not found, or has no short code, the first cached
                    // language is used instead, so optCurrent is filled whenever the list is
                    // non-empty. Example: languages 1 and 2 are cached and id 5 is wanted, so
                    // language 1 is used.
                    if (!optCurrent.isPresent()) {
                        if (entities.isEmpty()) optCurrent = Optional.empty();
                        else optCurrent = Optional.ofNullable(entities.isEmpty() ? null : entities.get(0));
                    }

                    // The default language is tried only while optCurrent is still empty. The
                    // result is kept only if its short code is not empty, because that code builds
                    // the Locale. For short code de, the SDK locale becomes new Locale("de").
                    Optional<LangsEntity> curLang = optCurrent
                            .or(() -> optLangByDefLangId)
                            .filter(langsEntity -> !TextUtils.isEmpty(langsEntity.getShortCode()));

                    if (curLang.isPresent()) {
                        LangsEntity langsEntity = curLang.get();
                        Locale newLocale = new Locale(langsEntity.getShortCode());
                        Locale defLocale = Locale.getDefault();
                        mSynergySDK.setLocale(newLocale);
                        mSynergySDK.setCurrentLanguage(langsEntity);
                    }

                    // All cached languages are handed to the SDK even when no current language was
                    // chosen.
                    mSynergySDK.setSupportedLanguages(entities);

                    // A missing language becomes just(null), so zip still emits. The second list
                    // comes from the default UI language, not necessarily English, and
                    // StringResourcesImpl receives it as its second list.
                    return Observable.zip(
                            optCurrent
                                    .map(this::getStringResources)
                                    .orElse(just(null)),
                            optLangByDefLangId
                                    .map(this::getStringResources)
                                    .orElse(just(null)),
                            RxCombine.Combine2::new
                    )
                            .subscribeOn(Schedulers.io());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (RxCombine.Combine2<List<StringResource>, List<StringResource>> combine) -> {
                            List<StringResource> loc = combine.getC1();
                            List<StringResource> eng = combine.getC2();

                            // As in preInstallStrings, EMPTY is used only when both lists are
                            // null.
                            IStringResources resources = (loc == null && eng == null) ? IStringResources.EMPTY : new StringResourcesImpl(context, loc, eng);
                            App.getApplication(context).setStringResources(resources);
                        },
                        Timber::e
                );
    }

    /**
     * Loads the stored string resources for the language's id.
     */
    private Observable<List<StringResource>> getStringResources(LangsEntity langsEntity) {
        return mStringResourcesInteractor.getStringResourcesByLangId(langsEntity.getId());
    }

    /**
     * Returns the first language with the given id whose short code is not empty. Languages
     * without a short code never match.
     */
    private Optional<LangsEntity> findLanguage(List<LangsEntity> entities, long langId) {
        return Stream.of(entities)
                .filter(langsEntity -> !TextUtils.isEmpty(langsEntity.getShortCode()) && langsEntity.getId() == langId)
                .findFirst();
    }

    /**
     * Starts the seance and recovers from some errors. It then saves the user ids and stops with
     * RequiredUpdateError if the app must be updated. Next it downloads terms and conditions when
     * asked to, and finally updates the instance preferences.
     */
    private Observable<StartSeanceResponse> afterCreatingSessionFlow(Context context) {
        return mSynergySDK.startSeance(false)
                .onErrorResumeNext(throwable -> checkClosedCommunityError(throwable).flatMap((Boolean e) -> {
                    if (e) {
                        String currentNetworkId = SessionManager.getCurrentNetworkId();
                        String defaultNetworkId = SessionManager.getDefaultNetworkId();

                        // Without both network ids there is no network to fall back to, so the
                        // original error is passed on.
                        if (currentNetworkId == null || defaultNetworkId == null) {
                            return Observable.error(throwable);
                        }

                        // Logged in on the default network: log out and start the seance again.
                        // Logged in elsewhere, or logged out elsewhere: clear the network stack,
                        // enter the default network and start again. Logged out on the default
                        // network: pass the error on.
                        if (mSynergySDK.isLoggedIn()) {
                            if (currentNetworkId.equals(defaultNetworkId)) {
                                return Observable.just(mSynergySDK.logout()).flatMap(aBoolean -> mSynergySDK.startSeance(false));
                            } else {
                                SessionManager.clearNetworksStack();
                                return mSynergySDK.enterNetwork(defaultNetworkId).flatMap(enterNetworkResponse -> mSynergySDK.startSeance(false).toSingle()).toObservable();
                            }
                        } else if (!currentNetworkId.equals(defaultNetworkId)) {
                            SessionManager.clearNetworksStack();
                            return mSynergySDK.enterNetwork(defaultNetworkId).flatMap(enterNetworkResponse -> mSynergySDK.startSeance(false).toSingle()).toObservable();
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                    // Any other API error drops the instance, registers and creates a session
                    // again, then starts the seance once more.
                    if (throwable instanceof ApiError) {
                        return reCreateSession(context).flatMap(bool -> mSynergySDK.startSeance(false));
                    }

                    // Offline, the seance stored in the database is used and marked active. If
                    // none is stored, the network error is passed on.
                    if (throwable instanceof NetworkError) {
                        StartSeanceResponse response = SynergySDK.getInstance().getSynergyDatabase().startSeanceDao().startSeance();
                        if (response == null) return Observable.error(throwable);
                        else {
                            mSynergySDK.setSeanceActive(true);
                            return just(response).subscribeOn(Schedulers.io());
                        }
                    }
                    return Observable.error(throwable);
                }))
                .retry(3)
                .doOnNext(this::saveUserIds)
                .flatMap((StartSeanceResponse response) -> {
                    // The version check compares the seance response with mAppVersionName. A
                    // required update ends the chain with an error that carries both versions.
                    if (AppVersionCheckUtil.checkIfRequiredToUpdateApp(response, mAppVersionName)) {
                        return Observable.error(new RequiredUpdateError(mAppVersionName, response.androidVersion));
                    } else {
                        return just(response);
                    }
                })
                .flatMap((StartSeanceResponse response) -> {
                    // mUpdateTerms is cleared before the download, so one request leads to one
                    // download.
                    if (mUpdateTerms || response.settings_updated) {
                        mUpdateTerms = false;
                        return downloadTermsAndConds(response);
                    }
                    return Observable.just(response);
                })
                .flatMap((StartSeanceResponse response) -> updatePreferences(context, response));
    }

    /**
     * Emits true only for an ApiError whose error id matches a cached eml entity with the symbolic
     * name closed_community_access_denied. A non-API error, or an API error without an id, emits
     * false at once.
     */
    private Observable<Boolean> checkClosedCommunityError(Throwable throwable) {
        return throwable instanceof ApiError ?
                ((ApiError) throwable).getErrorId() == null ?
                        Observable.just(false) :
                        mEntitiesInteractor.getEmlEntities().flatMap(emlEntities -> {
                            for (int i = 0; i < emlEntities.size(); i++) {
                                EmlEntity entity = emlEntities.get(i);
                                if (entity.getId() == ((ApiError) throwable).getErrorId() &&
                                        entity.getSymbolicName().equals("closed_community_access_denied")) {
                                    return Observable.just(true);
                                }
                            }
                            return Observable.just(false);
                        })
                : just(false);
    }

    /**
     * True only for an ApiError whose message is exactly instance_is_not_found.
     */
    private boolean isInstanceNotFoundError(Throwable throwable) {
        if (throwable instanceof ApiError) {
            return "instance_is_not_found".equals(((ApiError) throwable).getErrorMessage());
        }
        return false;
    }

    /**
     * Ids are saved only when both are non-zero. A response with either id at zero leaves the
     * stored ids unchanged.
     */
    private void saveUserIds(StartSeanceResponse response) {
        if (response.userId == 0 || response.personId == 0) return;
        SessionManager.saveUserId(response.userId);
        SessionManager.savePersonaId(response.personId);
    }

    /**
     * Reuses the stored instance id when it is non-empty and was registered for the current
     * product version. Otherwise it registers a new instance, sending the platform, environment,
     * OS, device locale and the SDK's cache rebuild time, and stores the returned id.
     */
    private Observable<String> registerInstanceIfNeed(String instanceId, Context context) {
        // check for non registered instance (initial state)
        // OR check for product change
        if (!TextUtils.isEmpty(instanceId)) {
            String productId = Preferences.getString(PRODUCT_ID, "");
            if (mProductVersionID.equals(productId)) return Observable.just(instanceId);
        }

        return mInstanceInteractor.registerInstance(
                mProductVersionID,
                mPreProdInstanceId,
                mIsTablet ? UI_PLATFORM_TABLET : UI_PLATFORM_PHONE,
                ENVIRONMENT,
                OS_NAME,
                LocaleUtils.getLocaleId(Locale.getDefault()),
                null,
                mSynergySDK.getRebuildCacheDt()
        ).toObservable()
                .doOnNext(response -> {
                    // The id is saved in both SessionManager and Preferences. PRODUCT_ID records
                    // the product it belongs to, so the check above can reuse it next time.
                    Preferences.saveBoolean(KEY_DID_REGESTERED_INSTANCE, response.instanceId != null );
                    SessionManager.saveInstanceId(response.instanceId);
                    setInstanceId(response.instanceId);
                    Preferences.saveString(PRODUCT_ID, mProductVersionID);
                })
                .map(registerInstanceResponse -> registerInstanceResponse.instanceId);

    }

    /**
     * Creates a session only when SessionManager has no session id. In that case the SDK is
     * cleared, then the session id, network, current context, start screen id and start UI service
     * id are saved. With a session already present it emits false without a network call.
     * afterRegisterFlow does not read the emitted value; it only waits for it.
     */
    private Observable<Boolean> createSessionIfNeed(Context context) {
        return SessionManager.getSessionId() == null ?
                mApi.createSession()
                        .doOnError(throwable -> Timber.e(throwable, "createSessionIfNeed: " + throwable.getMessage()))
                        .map((SessionResponse response) -> {
                            mSynergySDK.clear(true);
                            SessionManager.saveSessionId(response.sessionId);
                            ContextModelResponse currentContextResponse = response.current_state_context;
                            // Pushes the session's current network onto the network stack that
                            // afterCreatingSessionFlow later compares with the default network.
                            SessionManager.addNetworkToStack(currentContextResponse.getNetworkName(), currentContextResponse.getNetworkId());
                            mSynergySDK.setCurrentContext(response.current_state_context);
                            this.setStartScreenId(response.view_id);
                            this.setStartUISId(response.ui_service_id);
                            return true;
                        })
                .map(aBoolean -> null) :
                Observable.just(false);
    }

    /**
     * Reads the default instance preferences with a blocking call and decides whether to fetch
     * fresh ones from the API. It then applies the chosen preferences through the use case, which
     * reports them to preferencesApplied. When API preferences were used while connected, it also
     * tells the server the settings update is complete.
     */
    private Observable<StartSeanceResponse> updatePreferences(Context context, StartSeanceResponse response) {
        InstancePreferencesUpdateUseCase updateUseCase = new InstancePreferencesUpdateUseCase(response, mApi);
        return just(true)
                .flatMap(aBoolean -> just(updateUseCase.getDefaultInstancePreferencesBlocking()))
                .flatMap(instancePreferences -> {
                    mUsePrefsFromApi = (instancePreferences == null // when preferences missing
                            || getIsSettingsUpdateAfterSubmit()     // when settings update after submit was requested
                            || (SessionManager.getCurrentNetworkId() == null && response.settings_updated)); // when no current network and settings updated
                    // The after-submit request is cleared here, so it affects only this run.
                    setIsSettingsUpdateAfterSubmit(false);
                    // When offline, the settings from the seance response are used even if
                    // mUsePrefsFromApi is true. The flag still reaches execute as true.
                    return mUsePrefsFromApi && NetworkUtil.isConnected(context) ?
                            mApi.getInstancePreferences().toObservable() :
                            just(response.settings);
                })
                .flatMap(model -> updateUseCase.execute(context, model, mUsePrefsFromApi, this::preferencesApplied).toObservable())
                .subscribeOn(Schedulers.io())
                .flatMap(startSeanceResponse -> {
                    // The server is told the settings update is complete only when the API
                    // preferences were used, which needs a connection.
                    if (mUsePrefsFromApi && NetworkUtil.isConnected(context)) return mApi.sendSettingsUpdateComplete().flatMap(completeResponse -> just(startSeanceResponse));
                    return just(startSeanceResponse);
                });
    }

    /**
     * Callback given to the use case. It stores the applied preferences for the font step and
     * createResources, and returns Unit as the Kotlin function type requires.
     */
    private Unit preferencesApplied(InstancePreferences instancePreferences) {
        mInstancePreferences = instancePreferences;
        return Unit.INSTANCE;
    }

    /**
     * Clears the SDK and the stored instance id. registerInstanceIfNeed(null) then always
     * registers a new instance before a session is created.
     */
    private Observable<Boolean> reCreateSession(Context context) {
        mSynergySDK.clear(true);
        Preferences.saveString(KEY_INSTANCE_ID, null);
        return registerInstanceIfNeed(null, context)
                .flatMap((String s) -> createSessionIfNeed(context));
    }

    /**
     * Fetches time zones only for their side effect. A failure is logged and replaced by an empty
     * list, so the step emits true instead of failing.
     */
    private Observable<Boolean> downloadTimeZonesIfNeed() {
        return just(true)
                .flatMap(ignore -> mTimeZonesInteractor.getTimeZones())
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Observable.just(new ArrayList<>());
                })
                .map(list -> true);
    }

    /**
     * Maps a dictionary name to its raw JSON resource and parses it. Names without a resource,
     * such as time_zones, return null. Only an encoding error is caught, and then null is
     * returned.
     */
    private DownloadDictionaryItemsResponse readLocalDictItems(Context context, String dictName) {
        int raw;
        switch (dictName) {
            case "eml":
                raw = R.raw.eml;
                break;
            case "msi_types":
                raw = R.raw.msi_types;
                break;
            case "msi_alert_types":
                raw = R.raw.msi_alert_types;
                break;
            case "colors":
                raw = R.raw.colors;
                break;
            case "langs_list":
                raw = R.raw.langs_list;
                break;
            default:
                raw = -1;
        }

        if (raw == -1) {
            return null;
        }

        InputStream rawDict = context.getResources().openRawResource(raw);
        DownloadDictionaryItemsResponse response = null;

        try {
            InputStreamReader inputStreamReader = new InputStreamReader(rawDict, "UTF-8");
            JsonReader reader = new JsonReader(inputStreamReader);
            response = mSynergySDK.fromJson(reader, DownloadDictionaryItemsResponse.class);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Error reading dict item from RAW");
        }

        return response;
    }

    /**
     * Prefers the bundled dictionary and downloads it from the API only when no raw resource
     * exists.
     */
    private Observable<DownloadDictionaryItemsResponse> getDictItems(Context context, String dict) {
        DownloadDictionaryItemsResponse result = readLocalDictItems(context, dict);

        return result != null
                ? Observable.just(result) : mApi.downloadDictItems(dict);
    }

    /**
     * Offline it emits false at once. Online it reads five cached entity lists, treating a missing
     * table as an empty list, and builds a chain of download steps: dictionaries with text
     * resources, UI languages, data languages. Each step runs when the database was empty at the
     * start or when the seance flags or empty data call for it. If any step ran, the server is
     * told the settings update is complete.
     */
    private Observable<Boolean> downloadResourcesIfNeed(Context context, final StartSeanceResponse response) {
        Observable<Boolean> observable = Observable.just(true);

        boolean isConnected =  NetworkUtil.isConnected(context);
        if (!isConnected) return just(false);

        return observable.flatMap(aBoolean -> Observable.zip(
                mEntitiesInteractor
                        .getEmlEntities(DataStrategy.CACHE_ONLY)
                        .onErrorResumeNext(throwable ->
                                throwable instanceof NotInDatabaseException ?
                                        just(Collections.emptyList()) :
                                        Observable.error(throwable)),
                mEntitiesInteractor
                        .getLangEntities(null, DataStrategy.CACHE_ONLY)
                        .onErrorResumeNext(throwable ->
                                throwable instanceof NotInDatabaseException ?
                                        just(Collections.emptyList()) :
                                        Observable.error(throwable)),
                mEntitiesInteractor
                        .getMsiAlertTypeEntities(DataStrategy.CACHE_ONLY)
                        .onErrorResumeNext(throwable ->
                                throwable instanceof NotInDatabaseException ?
                                        just(Collections.emptyList()) :
                                        Observable.error(throwable)),
                mEntitiesInteractor
                        .getMsiColorEntities(DataStrategy.CACHE_ONLY)
                        .onErrorResumeNext(throwable ->
                                throwable instanceof NotInDatabaseException ?
                                        just(Collections.emptyList()) :
                                        Observable.error(throwable)),
                mEntitiesInteractor
                        .getMsiTypeEntities(DataStrategy.CACHE_ONLY)
                        .onErrorResumeNext(throwable ->
                                throwable instanceof NotInDatabaseException ?
                                        just(Collections.emptyList()) :
                                        Observable.error(throwable)),
                RxCombine.Combine5::new
                )
                .flatMap(combine -> {
                    // Any of the five lists being empty counts as missing data. Example: eml and
                    // languages are cached but no colors, so dataEmpty is true.
                    boolean dataEmpty = combine.getC1().isEmpty()
                            || combine.getC2().isEmpty()
                            || combine.getC3().isEmpty()
                            || combine.getC4().isEmpty()
                            || combine.getC5().isEmpty();

                    // The flow starts as just(false). If no step applies, this false is the
                    // result.
                    Observable<Boolean> flow = Observable.just(false);
                    boolean needComplete = false;

                    if (mIsEmpty || response.uiTextUpdated || dataEmpty) {
                        // Dictionaries go through getDictItems, so the bundled ones are read again
                        // from raw resources and only time_zones is downloaded. Each result's
                        // current list is inserted.
                        flow = from(mDictionaries)
                                .flatMap((String s) -> getDictItems(context, s))
                                .subscribeOn(Schedulers.newThread())
                                .flatMap((DownloadDictionaryItemsResponse responses) ->
                                        mEntitiesInteractor.insertOrUpdateEntities(responses.getCurrentDict()))
                                .count()
                                .flatMap((Integer count) -> mApi.downloadTextResourcesUpdates())
                                .flatMap((TextResourcesUpdateResponse textResourcesUpdate) -> mStringResourcesInteractor.getUpdatedTextResources())
                                .flatMap(responses -> {
                                    List<StringResource> stringResources = mStringResourcesInteractor.processStringResources(responses);
                                    return mStringResourcesInteractor.insertOrUpdateStringResources(stringResources);
                                })
                                .subscribeOn(Schedulers.newThread())
                                .map(dummy -> true);
                        needComplete = true;
                    }

                    if (mIsEmpty || response.supported_ui_langs_updated) {
                        // Each later step is chained onto the previous flow with flatMap, so the
                        // steps run in order and each starts only after the earlier one emits.
                        flow = flow.flatMap(stepResult -> mApi.downloadUiLangsUpdate())
                                .map(uiLangsUpdate -> true);
                        needComplete = true;
                    }

                    if (mIsEmpty || response.supported_data_langs_updated) {
                        flow = flow.flatMap(stepResult -> mApi.downloadDataLangsUpdate())
                                .observeOn(Schedulers.newThread())
                                .zipWith(
                                        mEntitiesInteractor.getLangEntities(null, DataStrategy.CACHE_ONLY),
                                        Pair::new)
                                .flatMap((Pair<LanguagesResourcesUpdateResponse, List<LangsEntity>> result) -> {
                                    LanguagesResourcesUpdateResponse langsUpdate = result.component1();
                                    List<LangsEntity> entities = result.component2();
                                    // A response without a data-language package skips the update,
                                    // and the step still maps to true.
                                    if (langsUpdate.data_langs_update_package == null) {
                                        return Observable.just(false);
                                    } else {
                                        return mEntitiesInteractor.updateDataLanguages(langsUpdate.data_langs_update_package)
                                                .flatMap(dummy -> Observable.just(true));
                                    }
                                })
                                .map(stepResult -> true);
                        needComplete = true;
                    }

                    if (needComplete) {
                        // A single completion call follows all the chained steps.
                        return flow.flatMap(stepResult -> mApi.sendSettingsUpdateComplete())
                                .map(completeResponse -> true);
                    }
                    return flow;
                })
        );
    }

    /**
     * Stores the instance id under KEY_INSTANCE_ID, where register reads it on the next start.
     */
    private void setInstanceId(String _value) {
        Preferences.saveString(KEY_INSTANCE_ID, _value);
    }

    /**
     * Written by createSessionIfNeed from the session's view id and kept in Preferences across
     * restarts.
     */
    public void setStartScreenId(String id) {
        Preferences.saveString(KEY_START_SCREEN_ID, id);
    }

    /**
     * Returns the screen id saved by the last session creation.
     */
    public String getStartScreenId() {
        return Preferences.getString(KEY_START_SCREEN_ID);
    }
    /**
     * Callers set this to make the next updatePreferences fetch preferences from the API.
     * updatePreferences clears it.
     */
    public void setIsSettingsUpdateAfterSubmit(Boolean aNeedSettingsUpdate) {
        Preferences.saveBoolean(KEY_IS_SETTINGS_UPDATE_AFTER_SUBMIT, aNeedSettingsUpdate);
    }

    public boolean getIsSettingsUpdateAfterSubmit() {
        return Preferences.getBoolean(KEY_IS_SETTINGS_UPDATE_AFTER_SUBMIT);
    }

    /**
     * Saved from the session's ui_service_id when a session is created.
     */
    public void setStartUISId(String id) {
        Preferences.saveString(KEY_START_UIS_ID, id);
    }

    /**
     * Returns the last saved UI service id.
     */
    public String getStartUISId() {
        return Preferences.getString(KEY_START_UIS_ID);
    }
}
