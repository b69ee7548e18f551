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
import android.view.ViewGroup;
import android.widget.TextView;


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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import standin.server.PlatformServer;

/**
 * The app starts the way Android starts it: the manifest's {@link App}, then the launcher {@link AuthActivity}
 * (splash: instance registration, session, seance, settings, dictionaries, views), which hands on to
 * the login screen (the app requires sign-in), all against the server stand-in on this machine.
 * Prints what the screen shows and writes it to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private PlatformServer server;

    @Before
    public void startServer() throws Exception {
        server = new PlatformServer(PlatformServer.loadSample(null));
        server.start(PlatformServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void startsThroughSplashToLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, AuthActivity.class.getName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launcher).setup().visible().get();
        // The app requires sign-in (R.bool.required_auth): after the splash's server sequence the login screen shows
        waitFor(() -> auth.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment && f.isResumed()));
        assertTrue("the login screen follows the splash",
                auth.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
        assertNotNull("the splash opened a session", SessionManager.getSessionId());
        assertNotNull("and a seance", SessionManager.getSeanceId());

        View root = auth.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Login screen shows: " + texts(root));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Login screen drawn to " + png.getAbsolutePath());
    }

    /** Runs the main looper while the app's background work (Rx, coroutines, OkHttp) answers; 60 s at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
