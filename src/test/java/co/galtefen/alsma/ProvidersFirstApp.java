/*
 * Starts the app as a fresh device process would, so each test's app begins from a clean state.
 * First every manifest content provider is attached to this app. Then static state that an earlier
 * test's app left in the shared JVM is cleared: android-job's JobManager, LeakCanary's installed
 * watcher and RxJava's schedulers. Only after that does App.onCreate run.
 */
package co.galtefen.alsma;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.evernote.android.job.JobManager;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import co.galtefen.alsma.core.App;
import rx.schedulers.Schedulers;

/**
 * The manifest's {@link App} as Android starts it: the manifest's content providers (Firebase's init provider
 * among them) are installed before {@code Application.onCreate}, which Robolectric 4.18 leaves out.
 */
public class ProvidersFirstApp extends App {

    @Override
    public void onCreate() {
        // Any thread's uncaught exception is rethrown unchecked, and a checked one is wrapped in
        // IllegalStateException.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        });
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // A package that declares no providers reports null here, which is read as an empty
            // array.
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
            // android-job keeps its JobManager in a static field, which outlives a test's app; a new process has none.
            Field jobManager = JobManager.class.getDeclaredField("instance");
            jobManager.setAccessible(true);
            // Only an existing instance is destroyed; the first app in a process finds null and
            // skips this.
            if (jobManager.get(null) != null) {
                Method destroy = JobManager.class.getDeclaredMethod("destroy");
                destroy.setAccessible(true);
                destroy.invoke(jobManager.get(null));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // super.onCreate comes last, so the app's startup sees the providers already attached and
        // this static state already reset.
        LeakCanaryInternals.installedRefWatcher = null;
        Schedulers.reset();
        super.onCreate();
    }
}
