/*
 * Gathers, for each activity in the manifest, the intent the app's own start paths build, by
 * catching startActivity on a wrapping context instead of launching anything. It then builds each
 * activity with Robolectric from that intent, lets the bound services run and drains the main
 * looper. Each activity must reach RESUMED with children under its content view, and no log line
 * may name a missing resource or a failed inflation. Sign-in and Play Services setup come before
 * the intents are gathered, because the start paths run the app's real delegates and helpers.
 */
package co.galtefen.alsma.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.InflateException;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.data.service.PseudoLiveVideoService;
import co.galtefen.alsma.data.service.SocketService;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService;
import co.galtefen.alsma.presentation.activity.pseudo_live_video.PseudoLiveVideoActivity;
import co.galtefen.alsma.presentation.fragment.chat.delegates.MessageInteractionDelegate;
import co.obnedor.liqpaylib.CheckoutActivity;
import co.obnedor.liqpaylib.LiqPay;
import standin.server.PlatformServer;

/**
 * Every activity the manifest declares starts the way the app starts it (with the extras its callers give)
 * and reaches RESUMED with its content view inflated: no layout, style, drawable or string it needs is missing.
 */
public class ActivitiesStartTest extends JobTestBase {

    @Test
    public void everyDeclaredActivityResumesWithItsViews() throws Exception {
        // The manifest's list, read before the test hosts its own caller screen
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        installGooglePlayServices();
        bootstrapAndSignInAda();
        Map<String, Intent> starts = intentsTheAppStartsThemWith();
        // Android's side of the services the activities bind
        DeviceServices services = new DeviceServices(
                new Intent(app, SocketService.class).setAction("bind_action"),
                new Intent(app, WebRTCCallService.class).setAction("start_idle+bind"),
                new Intent(app, PseudoLiveVideoService.class));
        // Counts the activities checked; the final assertion uses it so an empty manifest list
        // fails instead of passing with nothing checked.
        int started = 0;
        for (ActivityInfo info : declared) {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = starts.get(info.name);
            // Every declared activity needs an entry in intentsTheAppStartsThemWith, so a newly
            // declared activity with no recorded start path fails here.
            assertNotNull("how the app starts " + info.name, intent);
            // Cleared per activity so the log check below sees only what this activity's start
            // wrote.
            ShadowLog.clear();
            // setup() drives the activity through create, start, resume and visible with the
            // captured intent, as the system would.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs after setup so any service the activity started or bound during its start is
            // served before the lifecycle is checked.
            services.runStarted();
            // Drains posted work, such as deferred fragment transactions or queued view inflation,
            // so their failures surface before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(info.name, Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A child under android.R.id.content shows that setContentView or a fragment actually
            // put views on screen.
            assertTrue(info.name + " shows its views", content.getChildCount() > 0);
            // Also what the app catches and logs (Timber writes the stack trace into the message)
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The message and the stack trace are joined because the exception's class name
                // can appear in either one.
                String logged = item.msg + " " + (item.throwable == null ? "" : Log.getStackTraceString(item.throwable));
                assertFalse(info.name + ": " + logged, logged.contains(Resources.NotFoundException.class.getName())
                        || logged.contains(InflateException.class.getName()));
            }
            started++;
        }
        // Proves the loop ran at least once.
        assertTrue(started > 0);
    }

    /** The intents the app's own start paths hand to startActivity, by activity class. */
    private Map<String, Intent> intentsTheAppStartsThemWith() {
        // Keyed by activity class name; if a class is started twice, the later intent replaces the
        // earlier one.
        Map<String, Intent> intents = new HashMap<>();
        Context caller = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                // Every intent handed to this context is explicit; an implicit one has no
                // component, and this line would throw on it.
                intents.put(intent.getComponent().getClassName(), intent);
            }
        };
        // The launcher, and the main screen AuthActivity hands on to with the launcher's extras
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, AuthActivity.class.getName());
        // The launcher intent names AuthActivity directly, so it is stored under that class like
        // any other start.
        caller.startActivity(launcher);
        caller.startActivity(new Intent(app, MainActivity.class));
        // The QR scanners, from a list's QR button (ContentPresenter)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(list, "list").commitNow();
        QrScannerActivity.scanQr(list, new ToolbarLayoutManager.ToolbarStyle(Color.BLUE), new Bundle());
        NewQRScannerActivity.Companion.show(list, new NewQRScannerActivity.QrScannerActivityData("101", "qr_search", "news",
                Parameters.empty(), ExploreRequest.newBuilder().setViewId("101").setSelectorId("news").build()));
        // The helpers start through the host, so its shadow's queue is drained into the caller
        // until getNextStartedActivity returns null.
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) caller.startActivity(i);
        // The login screen's "forgot password" (AuthActivity)
        caller.startActivity(new Intent(app, ForgotPasswordActivity.class).putExtra("email", "demo@example.org"));
        // Chat attachments, as the chat opens them: an image in the media viewer, a PDF in the PDF viewer, another file on the web screen
        MessageInteractionDelegate chat = new MessageInteractionDelegate(sdk, app.getStringResources(),
                app.getAppComponent().provideChatDataProvider());
        // The three MIME types send the delegate down its three branches: image, PDF and other
        // file. Each intent is stored under whichever class it picks.
        chat.onAttachmentClick(caller, attachment("studio.png", "image/png"));
        chat.onAttachmentClick(caller, attachment("plan.pdf", "application/pdf"));
        chat.onAttachmentClick(caller, attachment("notes.txt", "text/plain"));
        // A form's pseudo-live event (FormEventsHandlerDelegate, once the offset is checked)
        PseudoLiveVideoActivity.Companion.start(caller, "http://127.0.0.1:" + PlatformServer.DEFAULT_PORT + "/live/event.m3u8", 90);
        // The payment library's checkout screen with the post data it reads
        caller.startActivity(new Intent(app, CheckoutActivity.class).putExtra("postData", LiqPay.INSTANCE.postData("eyJhbW91bnQiOjF9", "c2lnbg==")));
        return intents;
    }

    /** A chat attachment as the server sends it. */
    private static ChatAttachment attachment(String name, String mimeType) {
        // Both thumbnail paths use the same file id, the one the attachment itself carries.
        return new ChatAttachment("9001", name, "/api/file/thumb/9001", "/api/file/thumb/9001", mimeType, "96", 16, 16, null, "1");
    }
}
