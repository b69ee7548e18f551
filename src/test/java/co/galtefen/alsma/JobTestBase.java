/*
 * Each job test gets a fresh PlatformServer on the app's fixed port, the manifest's App and the
 * SDK instance. On top of that comes a toolkit for driving the app as a device would: installing
 * the Play services packages, creating and binding the app's services, starting MainActivity,
 * walking and tapping the view tree, and waiting on Rx streams and suspend calls while the main
 * looper runs. A test typically bootstraps, signs in, starts MainActivity and then uses the view
 * helpers. Teardown pauses the activity, disconnects the socket and stops the server unless the
 * test already did. Peer plays a second member by sending HTTP calls straight to the same server.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor;
import co.galtefen.alsma.data.response.AuthUserResponse;
import co.galtefen.alsma.data.service.SocketService;
import co.galtefen.alsma.data.service.UploadAttachmentBoundService;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.controllers.MenuPresenter;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import standin.server.PlatformServer;

/**
 * Shared set-up of the job tests: the manifest's App (Dagger graph, SynergySDK, Room) and the server
 * stand-in on the port the app's api_url and socket_url name. Waiting runs the main looper, as the app's
 * Rx/coroutine work posts its results there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * restartServer replaces this, so it is always the instance that teardown shuts down.
     */
    protected PlatformServer server;
    protected App app;
    protected SynergySDK sdk;

    @Before
    public void startServerAndApp() throws IOException {
        server = startedServer();
        app = (App) RuntimeEnvironment.getApplication();
        // The SDK is kept in a field so teardown can disconnect its socket even when the test body
        // failed.
        sdk = SynergySDK.getInstance();
    }

    /**
     * This is true after stopServerNow, so neither teardown nor restartServer shuts the same
     * server down twice; restartServer clears it again.
     */
    private boolean serverStopped;

    @After
    public void stopServer() throws IOException {
        // The app leaves the front, so that its visible screens (an open chat) are not what the next test's app finds
        if (mainActivity != null) mainActivity.pause();
        // sdk stays null if setup threw before assigning it.
        if (sdk != null) sdk.getSocketApi().disconnect();
        if (!serverStopped) server.shutdown();
    }

    /** The server restarts with the sample's state: it knows none of the app's instance, session or seance. */
    protected void restartServer() throws IOException {
        if (!serverStopped) server.shutdown();
        // A new instance replaces the old one rather than restarting it, so everything the app
        // registered earlier is gone from the server.
        server = startedServer();
        serverStopped = false;
    }

    /** A fresh stand-in on the app's port; another run on this machine may hold the port for a while. */
    private static PlatformServer startedServer() throws IOException {
        // Binding is retried every 200 ms for up to 120 s; an IOException other than BindException
        // propagates at once.
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            PlatformServer fresh = new PlatformServer(PlatformServer.loadSample(null));
            try {
                fresh.start(PlatformServer.DEFAULT_PORT);
                return fresh;
            } catch (BindException e) {
                // Past the deadline the latest BindException is rethrown, so the test fails with
                // the port error.
                if (System.currentTimeMillis() > end) throw e;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException i) {
                    // Interruption becomes an AssertionError so the method throws only
                    // IOException.
                    throw new AssertionError(i);
                }
            }
        }
    }

    /** The server goes away (the app's calls then fail to connect). */
    protected void stopServerNow() throws IOException {
        server.shutdown();
        serverStopped = true;
    }

    /**
     * The device has Google Play services and the Play Store, as a phone does (Robolectric's has neither, so the
     * activities' Play services check would fail): both packages, enabled, at the version the app's library needs,
     * signed with the release certificate that play-services-basement's GoogleSignatureVerifier accepts. That
     * certificate is read from the library itself (its list com.google.android.gms.common.zzh.zzx, 17.0.0).
     */
    protected static void installGooglePlayServices() {
        Signature google;
        try {
            Field known = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
            known.setAccessible(true);
            // Only the first entry of the list is read, and its bytes become the one Signature
            // given to both packages.
            Object first = Array.get(known.get(null), 0);
            Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            google = new Signature((byte[]) bytes.invoke(first));
        } catch (ReflectiveOperationException e) {
            // A missing class or member fails the test here, naming the library, rather than later
            // inside the activity's check.
            throw new AssertionError("play-services-basement's certificate list", e);
        }
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // The version code equals the library's own required version, so GoogleApiAvailability
            // finds the installed services current.
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Android's side of the app's own services (Robolectric neither creates a service nor hands a binder on by
     * itself): the service each intent names is created, whoever binds with that intent (component and action) gets
     * its binder, and {@link #runStarted} delivers the starts the app asked for.
     */
    protected static final class DeviceServices {
        /**
         * The map is keyed by service class name, so several bind intents for one service share
         * one created instance.
         */
        private final Map<String, ServiceController<? extends Service>> created = new HashMap<>();

        public DeviceServices(Intent... binds) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            for (Intent bind : binds) {
                ComponentName name = bind.getComponent();
                // create() runs the service's onCreate only when its class first appears among the
                // intents.
                ServiceController<? extends Service> service = created.computeIfAbsent(name.getClassName(),
                        n -> Robolectric.buildService(serviceClass(name)).create());
                // onBind is called once per intent and its binder is registered for exactly that
                // intent, so each component and action the app binds with needs its own entry.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.get().onBind(bind));
            }
        }

        /** The running service of that class. */
        public <S extends Service> S get(Class<S> service) {
            // This throws NullPointerException for a class that no intent named, since created
            // holds no entry for it.
            return service.cast(created.get(service.getName()).get());
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Service> serviceClass(ComponentName name) {
            try {
                return (Class<? extends Service>) Class.forName(name.getClassName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }

        /** Each start the app asked for since the last call reaches its service's onStartCommand. */
        public void runStarted() {
            Intent start;
            // This drains Robolectric's queue of started services. A start for a service not
            // created here is consumed and not delivered.
            while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                ServiceController<? extends Service> service = created.get(start.getComponent().getClassName());
                // Every start is delivered with flags 0 and start id 1, whatever the real count of
                // starts.
                if (service != null) service.withIntent(start).startCommand(0, 1);
            }
        }
    }

    /** What the splash does (AuthActivity.prepareApp, then registerInstanceId): local data, then the server's. */
    protected void bootstrap() {
        AlsmaRegisterFlow flow = AlsmaRegisterFlow.getInstance();
        // Order matters: local preparation first, then registration with the server. await fails
        // the test if either stream errors or does not finish within the 30 s wait.
        await(flow.prepareApplication(app, true));
        await(flow.register(app));
    }

    /** Sign-in as the login and password screens make it: check_username, then authenticateUser. */
    protected AuthUserResponse signIn(String email, String password) {
        AuthenticationInteractor auth = app.getAppComponent().getAuthenticationInteractor();
        // The explicit type argument lets suspend return a Resource whose status is checked;
        // anything but SUCCESS fails the test.
        assertEquals(Status.SUCCESS, JobTestBase.this.<Resource<?>>suspend((s, c) -> auth.checkUserExistence(email, c)).getStatus());
        Resource<?> signedIn = suspend((s, c) -> auth.authenticate(password, null, null, null, null, true, null, null, c));
        // The Resource's error is the assertion message, so a failed sign-in shows its cause.
        assertEquals(String.valueOf(signedIn.getError()), Status.SUCCESS, signedIn.getStatus());
        // The cast relies on a successful authenticate carrying an AuthUserResponse as its data.
        return (AuthUserResponse) signedIn.getData();
    }

    protected void bootstrapAndSignInAda() {
        bootstrap();
        signIn("demo@example.org", "demo1234");
    }

    protected DeviceServices services;
    protected ActivityController<MainActivity> mainActivity;

    /**
     * MainActivity as Android starts it after sign-in, on a device with Play services: the services it binds run
     * the start commands it sends, and its socket connects.
     */
    protected MainActivity startMainActivity() {
        return startMainActivity(null);
    }

    /** MainActivity started with the given intent (a notification's tap, a call's answer). */
    protected MainActivity startMainActivity(Intent intent) {
        // The packages are installed on every start, because MainActivity checks Play services as
        // it is created.
        installGooglePlayServices();
        // Each intent's component and action must match what MainActivity binds with for its
        // binder to be found. The two WebRTCCallService intents share one instance.
        services = new DeviceServices(new Intent(app, SocketService.class).setAction("bind_action"),
                new Intent(app, WebRTCCallService.class).setAction("start_idle+bind"),
                new Intent(app, WebRTCCallService.class).setAction("bind_service"),
                new Intent(app, UploadAttachmentBoundService.class));
        // setup() brings the activity to resumed, and the controller is kept so teardown can pause
        // it.
        mainActivity = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainActivity.get();
        // This runs after setup, because MainActivity queues its service starts while it is being
        // created.
        services.runStarted();
        // The wait returns when the socket connects or when 30 s pass; callers that need the
        // connection assert it themselves.
        waitFor(() -> sdk.getSocketApi().isConnected());
        return main;
    }

    /** The texts a view and its visible children show, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped. The order is depth first, a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The view laid out at 1080x1920, as a phone shows it, its lists' rows bound. */
    protected static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The first text view under the view that says the text, or null. */
    protected static View find(View view, String text) {
        // contentEquals compares the characters of the CharSequence. Unlike texts and shown, this
        // ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The last shown text view that says the text. */
    protected static TextView shown(View view, String text) {
        TextView found = null;
        // A hidden view ends the search for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found = (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inside = shown(((ViewGroup) view).getChildAt(i), text);
                // A later match replaces an earlier one, so the last visible match in depth-first
                // order is returned.
                if (inside != null) found = inside;
            }
        }
        return found;
    }

    /** The first view of that type under the view (the view itself included), or null. */
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The data-binding rows of that layout under the view, in order (their views carry no ids). */
    protected static <B extends ViewDataBinding> List<B> rows(View view, Class<B> layout) {
        List<B> out = new ArrayList<>();
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        // A view counts when DataBindingUtil holds a binding of that class for it. The walk
        // continues into every child, so nested rows are found too.
        if (layout.isInstance(binding)) out.add(layout.cast(binding));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(rows(((ViewGroup) view).getChildAt(i), layout));
        }
        return out;
    }

    /** Taps the view that shows the text (the nearest of it and its parents that takes taps: the row or button). */
    protected static void tap(View root, String text) {
        View shown = find(root, text);
        assertNotNull(text + " shows", shown);
        while (!shown.hasOnClickListeners()) shown = (View) shown.getParent();
        // Before this, the loop climbs from the text view to the nearest ancestor with a click
        // listener. If none has one, the climb fails with an exception once it passes the root.
        shown.performClick();
    }

    /** Taps the text once the screen, laid out as a phone's, shows it: the nearest of its views that takes taps. */
    protected static void tapWhenShown(Activity activity, String text) {
        View screen = activity.getWindow().getDecorView();
        // The wait takes up to 30 s with the screen laid out on each pass; tap then asserts the
        // text shows, so a missing text fails there.
        waitOnScreen(activity, () -> find(screen, text) != null);
        tap(screen, text);
    }

    /** Where the view stands on the screen (its left and top). */
    protected static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** The view drawn topmost at the point: the last-drawn shown view there that draws (a leaf, or a group with a background). */
    private static View drawnAt(View view, int x, int y) {
        int[] at = at(view);
        // Bounds are half-open: a view 100 px wide at x 0 covers x 0 to 99, so a point at x 100
        // falls outside it.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (!(view instanceof ViewGroup)) return view;
        // Children are tried from last to first, since later children draw over earlier ones.
        for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            View inner = drawnAt(((ViewGroup) view).getChildAt(i), x, y);
            if (inner != null) return inner;
        }
        // A group with no child at the point counts only if it draws a background. Otherwise it
        // returns null, and its parent goes on to its earlier children.
        return view.getBackground() != null ? view : null;
    }

    /** The control shows on its laid-out screen with a size, and nothing is drawn over its middle. */
    protected static void assertShownUncovered(View control) {
        View root = laidOut(control.getRootView());
        // isShown requires the control and all its ancestors to be visible and attached to a
        // window.
        assertTrue(control + " shows with a size", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = at(control);
        // The probe is the control's centre: a control at (40, 600) sized 200x80 is probed at
        // (140, 640).
        View top = drawnAt(root, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
        // The walk goes up from the topmost view to the control. If the control is not an
        // ancestor, the walk reaches the root, whose parent is not a View, and the assertion fails
        // naming the covering view. A topmost view inside the control counts as uncovered.
        for (View v = top; v != control; v = (View) v.getParent()) {
            assertTrue(control + " is covered by " + top, v.getParent() instanceof View);
        }
    }

    /** The resumed fragment of that type, once the activity shows it with its view (the last such one). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // The wait is for a resumed instance that already has its view. After it, the last resumed
        // instance in the manager's list is returned, and the isInstance filter makes the
        // unchecked cast hold.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isResumed() && f.getView() != null));
        return (T) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed()).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError(type.getSimpleName() + " is not shown"));
    }

    /** The view of the resumed fragment of that type among the activity's fragments and theirs, or null. */
    protected static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // Child fragments are appended while the loop indexes through the list, so fragments
        // nested at any depth are visited breadth first. No waiting is done.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return f.getView();
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** Whether the app's progress dialog shows. */
    protected static boolean progressShown() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog Robolectric recorded is checked, so a progress dialog under a
        // newer dialog reads as not shown.
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /** The next activity of that class that the app starts. */
    protected Intent started(Class<?> activity) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Activity starts of other classes are drained and dropped while waiting.
            if (next != null && activity.getName().equals(next.getComponent().getClassName())) started.set(next);
            return started.get() != null;
        });
        assertNotNull(activity.getSimpleName() + " starts", started.get());
        return started.get();
    }

    /** Ada's main screen, from More on to that entry (Studio, with its Places, Tickets and Guests; Routes). */
    protected MainActivity openFromMore(String entry) {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        View screen = main.getWindow().getDecorView();
        // A known news title must show before More is tapped, so the start view has loaded before
        // the taps begin.
        waitOnScreen(main, () -> texts(screen).contains("Holiday hours"));
        tap(screen, "More");
        waitOnScreen(main, () -> texts(screen).contains(entry));
        tap(screen, entry);
        return main;
    }

    /** The main screen's side menu, opened as its menu button opens it: the menu's view. */
    protected static View sideMenu(MainActivity main) {
        // The wait is for a ContentFragment whose presenter is a MenuPresenter with side menu
        // items, then the menu is opened as its button would open it.
        waitFor(() -> menuPresenter(main) != null && !menuPresenter(main).getSideMenuItems().isEmpty());
        menuPresenter(main).showMainMenu(main.getWindow().getDecorView(), null);
        // One second of looper time lets the posted steps of showing the dialog run before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("the side menu shows", menu != null && menu.isShowing());
        return menu.getWindow().getDecorView();
    }

    private static MenuPresenter menuPresenter(MainActivity main) {
        // This returns the first ContentFragment whose presenter is a MenuPresenter, or null while
        // there is none.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentFragment && ((ContentFragment) f).getPresenter() instanceof MenuPresenter)
                .map(f -> (MenuPresenter) ((ContentFragment) f).getPresenter()).findFirst().orElse(null);
    }

    /** Like waitFor, while the screen's clock moves on and the activity's screen is laid out again. */
    protected static void waitOnScreen(Activity activity, BooleanSupplier done) {
        waitFor(() -> {
            // Each pass adds 50 ms of looper time on top of waitFor's own 10 ms and lays the
            // window out again, so views added since then take part in the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            laidOut(activity.getWindow().getDecorView());
            return done.getAsBoolean();
        });
    }

    /**
     * Runs the main looper until done, for at most 30 s, its clock moving on as the wall clock does: the app posts
     * some steps with a delay (BaseActivity.replaceFragment by 10 ms), which a looper whose clock stands never runs.
     */
    protected static void waitFor(BooleanSupplier done) {
        // The deadline is by wall clock, and a timeout returns silently, so callers assert the
        // condition themselves.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep gives the app's threads off the main looper time to progress and
                // post their results between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last value of the stream once it completes; fails on its error. */
    protected static <T> T await(Observable<T> observable) {
        // A copy-on-write list is used because values may arrive on a worker thread while this
        // thread reads the list afterwards.
        List<T> values = new CopyOnWriteArrayList<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        Subscription s = observable.subscribe(values::add, e -> {
            error.set(e);
            done.set(true);
        }, () -> done.set(true));
        waitFor(done::get);
        // A stream that ended has let its worker go; unsubscribing from here would interrupt that worker's thread
        if (!done.get()) s.unsubscribe();
        if (error.get() != null) throw new AssertionError(error.get());
        if (!done.get()) throw new AssertionError("no answer in time");
        // A stream that completes without values returns null; otherwise only the last value is
        // returned, so emitting 1, 2, 3 gives 3.
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    protected static <T> T await(Single<T> single) {
        // A Single becomes a one-value Observable, so this returns that value or fails on its
        // error.
        return await(single.toObservable());
    }

    /** The error the stream ends with; fails when it succeeds. */
    protected static Throwable awaitError(Observable<?> observable) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // Values are ignored. Completion without an error also ends the wait, and the
        // assertNotNull below then fails.
        Subscription s = observable.subscribe(v -> { }, e -> {
            error.set(e);
            done.set(true);
        }, () -> done.set(true));
        waitFor(done::get);
        if (!done.get()) s.unsubscribe();
        assertNotNull("fails", error.get());
        return error.get();
    }

    /** Runs a suspend call of the app off the main thread, as its callers' scopes do, while the main looper runs. */
    protected <T> T suspend(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        // runBlocking runs the suspend block on the new thread and blocks only that thread. The
        // test thread stays free to pump the main looper, so work the app posts there still runs.
        FutureTask<T> task = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block));
        new Thread(task).start();
        waitFor(task::isDone);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            // A failure inside the block arrives as an ExecutionException and fails the test with
            // it as the cause.
            throw new AssertionError(e);
        }
    }

    /** Another member of the network (Bob) on his own device: plain calls to the server, as his app would send them. */
    protected static final class Peer {
        private final OkHttpClient http = new OkHttpClient();
        private final String base = "http://127.0.0.1:" + PlatformServer.DEFAULT_PORT + "/api/";
        /**
         * session and seance stay null until their create calls answer, so the first calls go out
         * without them.
         */
        private String session;
        private String seance;

        /**
         * The sign-in order is: register an instance, create a session for it, start a seance,
         * then check the user name and the password. Each later call carries the ids the earlier
         * calls returned.
         */
        public Peer(String email, String password) throws IOException {
            String instance = form("instance/register_instance", "product_ver_id", "1").get("instance_id").getAsString();
            session = form("auth/create_session", "instance_id", instance).get("session_id").getAsString();
            seance = form("auth/seance_start", "client_dt", "1").get("seance_id").getAsString();
            form("auth/check_username", "username", email);
            form("auth/authenticateUser", "password", password);
        }

        public JsonObject form(String path, String... params) throws IOException {
            FormBody.Builder body = new FormBody.Builder();
            if (session != null) body.add("session_id", session);
            if (seance != null) body.add("seance_id", seance);
            // params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
            // on the last name.
            for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
            return send(new Request.Builder().url(base + path).post(body.build()).build());
        }

        public JsonObject sendMessage(long groupId, String text) throws IOException {
            JsonObject message = new JsonObject();
            message.addProperty("group_id", groupId);
            message.addProperty("msg", text);
            // nanoTime is used so that repeated sends from this peer do not reuse a guid.
            message.addProperty("guid", "peer-" + System.nanoTime());
            JsonArray batch = new JsonArray();
            batch.add(message);
            JsonObject body = new JsonObject();
            body.addProperty("session_id", session);
            body.addProperty("seance_id", seance);
            body.add("messages", batch);
            // The ids travel inside a JSON body here, unlike form, which posts them as form
            // fields.
            return send(new Request.Builder().url(base + "chat/send_messages_batch")
                    .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build());
        }

        /** The group's newest message as this member reads it. */
        public JsonObject newestMessage(long groupId) throws IOException {
            // Up to 10 messages are requested and the last element is taken as the newest, which
            // relies on the list being oldest first; an empty list throws.
            JsonArray msgs = form("chat/get_messages", "group_id", String.valueOf(groupId), "limit", "10").getAsJsonArray("msgs");
            return msgs.get(msgs.size() - 1).getAsJsonObject();
        }

        public String lastMessage(long groupId) throws IOException {
            return newestMessage(groupId).get("msg").getAsString();
        }

        /** Uploads a file as a member's composer does (multipart /file/upload); its file id. */
        public String upload(String name, String type, byte[] bytes) throws IOException {
            // Only the session id goes with the upload, not the seance.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("session_id", session)
                    .addFormDataPart("file", name, RequestBody.create(MediaType.get(type), bytes)).build();
            // The answer's id is the file id that file() later takes.
            return send(new Request.Builder().url(base + "file/upload").post(body).build()).get("id").getAsString();
        }

        /** A file the server serves, as any member's app loads it. */
        public byte[] file(String fileId) throws IOException {
            // The file is read from file/thumb/<id> without session or seance, and the whole body
            // is loaded into memory.
            try (Response response = http.newCall(new Request.Builder().url(base + "file/thumb/" + fileId).build()).execute()) {
                return response.body().bytes();
            }
        }

        private JsonObject send(Request request) throws IOException {
            try (Response response = http.newCall(request).execute()) {
                // Every answer must be a JSON object. try-with-resources closes the response once
                // the body has been read.
                return new JsonParser().parse(response.body().string()).getAsJsonObject();
            }
        }
    }
}
