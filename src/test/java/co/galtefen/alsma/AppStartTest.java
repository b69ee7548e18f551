/*
 * The whole start-up runs as one Robolectric test against a local PlatformServer that is started
 * before the test and shut down after it. The flow goes from the launcher intent into
 * AuthActivity, through sign-in typed into the fragments' generated bindings, to a MainActivity
 * built from the intent AuthActivity started. Every wait pumps the main looper through this
 * class's own waitFor, because the app's background work reports back on that looper. Once the
 * news shows, the laid-out window is drawn into a PNG.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.data.service.SocketService;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;
import standin.server.PlatformServer;

/**
 * The app starts the way Android starts it: the manifest's {@link App}, then the launcher {@link AuthActivity}
 * (splash: instance registration, session, seance, settings, dictionaries, views), which hands on to
 * the login screen (the app requires sign-in); the user signs in with e-mail and password, and MainActivity opens the
 * start view, all against the server stand-in on this machine. Prints what the screens show and writes the first
 * screen to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private PlatformServer server;

    @Before
    public void startServer() throws Exception {
        // The server starts from PlatformServer's sample data, which supplies the news titles
        // checked at the end.
        server = new PlatformServer(PlatformServer.loadSample(null));
        server.start(PlatformServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() throws Exception {
        // The socket is disconnected before the server goes away, so the SDK instance is not left
        // connected to a closed server.
        SynergySDK.getInstance().getSocketApi().disconnect();
        server.shutdown();
    }

    @Test
    public void startsThroughSplashAndSignInToFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names; this checks that it is
        // App.
        assertTrue(app instanceof App);
        // The packages are installed before AuthActivity is built, because the activity checks
        // Play services as it starts.
        JobTestBase.installGooglePlayServices();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, AuthActivity.class.getName());
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so the views can be laid out and drawn.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launcher).setup().visible().get();
        // The app requires sign-in (R.bool.required_auth): after the splash's server sequence the login screen shows
        waitFor(() -> resumed(auth, LoginFragment.class) != null);
        // The fragment is looked up again after the wait, since the lambda keeps no result; a
        // timeout leaves it null and the assert fails.
        Fragment loginScreen = resumed(auth, LoginFragment.class);
        assertNotNull("the login screen follows the splash", loginScreen);
        assertNotNull("the splash opened a session", SessionManager.getSessionId());
        assertNotNull("and a seance", SessionManager.getSeanceId());
        System.out.println("Login screen shows: " + JobTestBase.texts(auth.getWindow().getDecorView()));

        // Firebase has given the device its push token, which the main screen registers with the server
        Robolectric.buildService(FCMService.class).create().get().onNewToken("device-token-1");

        // The user types the e-mail, then the password, as on a phone
        FragmentLoginBinding login = DataBindingUtil.getBinding(loginScreen.requireView());
        // The views are taken from the generated binding on the fragment's root view, not looked
        // up by id.
        login.usernameView.setText("demo@example.org");
        login.next.performClick();
        // The password fragment appears only after the app has handled the click, so the test
        // waits for it to resume.
        waitFor(() -> resumed(auth, PasswordFragment.class) != null);
        FragmentPasswordBinding password = DataBindingUtil.getBinding(resumed(auth, PasswordFragment.class).requireView());
        password.password.setText("demo1234");
        password.next.performClick();

        // Signed in, the splash's preparation runs again and AuthActivity hands on to MainActivity
        AtomicReference<Intent> started = new AtomicReference<>();
        // Started activities are drained from the shadow's queue until MainActivity's intent
        // appears; other starts seen meanwhile are consumed and dropped.
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) started.set(next);
            return started.get() != null;
        });
        assertNotNull("the main screen starts after sign-in", started.get());
        assertTrue("the auth screens close", auth.isFinishing());

        // These services are created before MainActivity is built, so the binds it makes while
        // being set up find them and their binders.
        JobTestBase.DeviceServices services = new JobTestBase.DeviceServices(
                new Intent(app, SocketService.class).setAction("bind_action"),
                new Intent(app, WebRTCCallService.class).setAction("start_idle+bind"));
        // MainActivity is built from the captured intent so it receives whatever AuthActivity put
        // in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get()).setup().visible().get();
        // This delivers the service starts MainActivity queued during setup; without it none would
        // reach onStartCommand.
        services.runStarted();
        // The main screen connects the socket that brings the server's events
        waitFor(() -> SynergySDK.getInstance().getSocketApi().isConnected());
        assertTrue("the socket connects", SynergySDK.getInstance().getSocketApi().isConnected());
        View root = main.getWindow().getDecorView();
        // The start view (the sample's bottom menu) opens its default item, the news list, with the server's items
        waitFor(() -> JobTestBase.texts(laidOut(root)).contains("Holiday hours"));
        List<String> shown = JobTestBase.texts(laidOut(root));
        System.out.println("First screen shows: " + shown);
        assertTrue(shown.toString(), shown.contains("News"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Opening day", "New courses", "Holiday hours")));

        // The bitmap matches the 1080x1920 layout so the whole window fits. The class's NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value does not matter here; compress returns false
            // when writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("First screen drawn to " + png.getAbsolutePath());
    }

    private static Fragment resumed(AuthActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed instance counts, so a fragment still starting or already paused is
            // skipped. The first match in the manager's list wins.
            if (type.isInstance(f) && f.isResumed()) return f;
        }
        return null;
    }

    /**
     * Runs the main looper, its clock moving on as the wall clock does, while the app's background work (Rx,
     * coroutines, OkHttp) answers; 60 s at most.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is by wall clock. When it passes the method simply returns, and the
        // caller's next assertion reports the failure.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock 20 ms and runs what is due, then sleeps 20 ms of
            // real time so other threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The screen laid out at 1080x1920. */
    private static View laidOut(View root) {
        // Both sizes are EXACTLY, so the root fills 1080x1920 whatever its layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

}
