/*
 * Application subclass that sets up logging, crash reporting, leak detection, shared utilities and
 * the Dagger graph when the process starts, then exposes injected resources, a video cache and
 * static UI state to the rest of the app. onCreate runs its steps in a fixed order: mAppController
 * and the other injected fields can be used only after inject(this), so the lifecycle observers
 * are registered after that call. The static helpers reach the instance through getApplication, so
 * they work from any Context in this process.
 */
package co.galtefen.alsma.core;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import co.galtefen.R;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.resources.SR;

import com.evernote.android.job.JobManager;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Lazy;

import java.io.File;
import java.util.TimeZone;

import javax.inject.Inject;

import pl.tajchert.nammu.Nammu;

import timber.log.Timber;

public class App extends MultiDexApplication {

    private AppComponent mAppComponent;
    private static RefWatcher refWatcher;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * Casts the application context, so it throws ClassCastException if the manifest names a
     * different Application class.
     */
    public static App getApplication(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        // Collection is turned off and the debug log tree planted only for non-release builds;
        // since isRelease always yields true, the else branch is the one taken.
        if (!Config.Build.isRelease()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            Timber.plant(new Timber.DebugTree());
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

        refWatcher = LeakCanary.install(this);

        // Init SDK for Places API.
        // Places 6 (the only version served) names initialize initializeWithNewPlacesApiEnabled.
        Places.initializeWithNewPlacesApiEnabled(this, "YOUR_PLACES_API_KEY");

        DateTimeUtils.initialize(this);
        DateTimeUtils.getInstance().setAlsmaTimeZone(TimeZone.getDefault().getID());

        Preferences.initialize(this);

        AbsContext.initialize(this);

        String apiUrl = getString(R.string.api_url);
        String socketUrl = getString(R.string.socket_url);
        String alsmaId = getString(R.string.product_id);

        // parseBoolean yields true only for the text "true" in any letter case; every other
        // resource value becomes false.
        boolean shouldShowModalViews = Boolean.parseBoolean(getString(R.string.no_view_cache));
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this, apiUrl, socketUrl, shouldShowModalViews))
                .dataModule(new DataModule(this))
                .build();
        // Fills the @Inject fields mColorResources, mImageUrlProvider and mAppController; they are
        // null until this line, so no earlier step may use them.
        mAppComponent.inject(this);

        JobManager jobManager = JobManager.create(this);
        jobManager.addJobCreator(mAppComponent.getJobCreator());

        // The return value is discarded; the call is made so that Dagger provides the instance
        // during startup.
        mAppComponent.getMeridianUtils();

        AlsmaRegisterFlow.initialize(this,
                alsmaId,
                "9.4.4",
                getResources().getBoolean(R.bool.is_tablet));

        Nammu.init(this);

        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // Both the process observer and the activity callbacks receive the injected controller,
        // which is why they are registered after inject.
        lifecycle.addObserver(new AppLifecycleListener(mAppController));


        registerActivityLifecycleCallbacks(new AppActivityCallbacks(mAppController));

        File cacheDirectory = new File(getApplicationContext().getFilesDir(), "synergy_video_cache");
        // The LRU evictor caps the cache at 1024 * 1024 * 200 = 209,715,200 bytes (200 MiB) and
        // drops the least recently used content beyond that.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(1024 * 1024 * 200);
        // In the LeakCanary analyzer process onCreate returns early, so this cache, the component
        // and every injected field stay null there.
        mVideoCache = new SimpleCache(cacheDirectory, evictor);

        new ReferrerDelegate().installIfNeed(this);
    }



    private SimpleCache mVideoCache;

    public SimpleCache getVideoCache() {
        return mVideoCache;
    }

    @Inject
    IColorResources mColorResources;

    /**
     * Lazy defers building the provider until getFileUrlProvider first calls get().
     */
    @Inject
    Lazy<FileUrProvider> mImageUrlProvider;

    /**
     * Starts as IStringResources.EMPTY and is replaced only through setStringResources, so the
     * static getString helpers return whatever the current set provides.
     */
    private IStringResources mStringResources = IStringResources.EMPTY;

    @Inject AppController mAppController;

    public FileUrProvider getFileUrlProvider() {
        return mImageUrlProvider.get();
    }

    public IStringResources getStringResources() {
        return mStringResources;
    }

    public void setStringResources(IStringResources mStringResources) {
        this.mStringResources = mStringResources;
    }

    public IColorResources getColorResources() {
        return mColorResources;
    }

    /**
     * Updates the injected object in place instead of reassigning the field, so getColorResources
     * keeps returning the same reference.
     */
    public void updateColorResources(IColorResources colorResources) {
        mColorResources.update(colorResources);
    }

    public static CharSequence getString(Context cnt, SR id) {
        return getApplication(cnt).getStringResources().getString(id);
    }

    public static CharSequence getString(Context cnt, SR id, Object... formatArgs) {
        return getApplication(cnt).getStringResources().getString(id, formatArgs);
    }

    private static boolean APPLICATION_VISIBLE = false;

    public static void setApplicationVisible(boolean resumed) {
        APPLICATION_VISIBLE = resumed;
    }

    public static boolean isApplicationVisible() {
        return APPLICATION_VISIBLE;
    }

    /**
     * Holds the identifier of the chat currently open; it is null before any set and after
     * clearCurrentChatOpened.
     */
    private static String sCurrentChatOpened;

    public static String getCurrentChatOpened() {
        return sCurrentChatOpened;
    }

    public static void setCurrentChatOpened(String mCurrentChatOpened) {
        App.sCurrentChatOpened = mCurrentChatOpened;
    }

    public static void clearCurrentChatOpened() {
        App.sCurrentChatOpened = null;
    }

    public void clearNotificationForChatGroup(long groupId) {
        mAppController.clearChatGroupNotification(groupId);
    }

    public void shouldCallStartSeance(boolean shouldCallStartSeance) {
        mAppController.setShouldCallStartSeance(shouldCallStartSeance);
    }
}
