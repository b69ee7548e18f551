/*
 * Drives the schedule's online class form under Robolectric against the test server from
 * JobTestBase, and checks both what the meeting SDK's MeetingService reports and what the server
 * stores for the class. The meeting test must keep its order: join while the form holds no number,
 * then start, then wait for the form to reload before joining again, since the second join can
 * only use a number the reloaded form carries. The webinar test follows the tapped button to the
 * WebActivity it started, then fetches the page that activity's WebView loaded.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.resources.SR;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * Zoom meetings from a form: the back class, tapped on the schedule (More's sub-menu), opens the sample's
 * online class form (view 130), which has a start and a join button. Start opens a meeting on the meeting SDK and sends
 * its number and password with the button's activity; join joins the meeting whose number and password the form holds,
 * and without a number shows the app's error, also once the form has reloaded the class with the meeting. The webinar
 * class's join opens its page in WebActivity.
 */
public class ZoomMeetingsJobTest extends JobTestBase {

    @Test
    public void theFormStartsAMeetingAndJoinsIt() throws Exception {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        for (String text : new String[]{"More", "Schedule", "Back class"}) tapWhenShown(main, text);
        // Waiting for the progress to hide as well as for the button means the form's first load
        // has finished, so the first join runs on the form as loaded, with no meeting number yet.
        waitFor(() -> button(main, "Join meeting") != null && !progressShown());
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();

        // Read before the join so the test can prove the failed join left the SDK's current
        // meeting untouched, whatever that value was.
        String before = meetings.getCurrentMeetingNumber();
        button(main, "Join meeting").performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getStringResources().getString(SR.undefined_error_text), ShadowToast.getTextOfLatestToast());
        assertEquals("joins nothing", before, meetings.getCurrentMeetingNumber());

        // Clearing the toasts lets the final assertNull show that the second join raised no error,
        // rather than finding the first join's toast.
        ShadowToast.reset();
        // Kept so the later check can tell a new ProgressDialog from one left over from the form's
        // own load.
        Dialog earlier = ShadowDialog.getLatestDialog();
        button(main, "Start meeting").performClick();
        // A second member reads the class from the server over its own session, so the checks
        // below see what Start sent rather than what the app holds.
        Peer bob = new Peer("bob@example.org", "bob12345");
        // Polls until the start activity reaches the server; the meeting number is read only after
        // this, once the SDK has opened the meeting.
        waitFor(() -> item(bob).has("last_activity"));
        JsonObject item = item(bob);
        assertEquals("event_zoom_start_conference_btn", item.get("last_activity").getAsString());
        String number = meetings.getCurrentMeetingNumber();
        // The stored id is compared through the JSON text with contains, so quotes or an enclosing
        // array around the value do not matter.
        assertTrue(item.get("event_zoom_call_id").toString(), item.get("event_zoom_call_id").toString().contains(number));
        assertTrue(item.get("event_zoom_password").toString().contains(meetings.getCurrentMeetingPassword()));
        assertTrue("progress shows", ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog() != earlier);
        assertFalse("progress hides", progressShown());

        // the socket's system:refresh_items reloads the form, which then holds the meeting as the server sends it
        waitFor(() -> formLoads() > 1);
        // The button is looked up again because the reload rebuilt the form.
        waitOnScreen(main, () -> button(main, "Join meeting") != null && !progressShown());
        button(main, "Join meeting").performClick();
        waitFor(() -> !progressShown());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The join used the number Start created, so the SDK reports the same meeting as before.
        assertEquals(number, meetings.getCurrentMeetingNumber());
    }

    /** Webinar: the webinar class's join answers with its page on the server, which WebActivity opens. */
    @Test
    public void theWebinarClassOpensItsPage() throws Exception {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        for (String text : new String[]{"More", "Schedule", "Posture webinar", "Join webinar"}) tapWhenShown(main, text);
        // Robolectric only records the intent the tap started and does not launch it, so the
        // WebActivity is built here from that intent and brought to the visible state.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started(WebActivity.class)).setup().visible().get();
        String url = shadowOf(find(laidOut(page.getWindow().getDecorView()), WebView.class)).getLastLoadedUrl();
        assertEquals(server.url() + "api/webinar/704", url);
        // A separate OkHttpClient fetches the loaded URL, proving the server really serves the
        // webinar's page there and not only that a URL was set.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("<h1>Posture webinar</h1>"));
        }
    }

    /** The button's text view, which takes its clicks, on the screen. */
    private static View button(Activity activity, String text) {
        // Returns null while no view with that text is on the activity's window, which the waits
        // rely on.
        return find(activity.getWindow().getDecorView(), text);
    }

    /** How often the app loaded the class into its form. */
    private int formLoads() {
        int n = 0;
        // Only requests naming view 130 count, so loads of the schedule or other views are
        // ignored: the form's first load gives 1 and the reload after the socket's refresh gives
        // 2.
        for (JsonObject p : server.received("/api/view/explore")) if (p.has("view_id") && p.get("view_id").getAsString().equals("130")) n++;
        return n;
    }

    /** The class as another member's app reads it from the server. */
    private static JsonObject item(Peer peer) {
        try {
            // Reads item 701 of view 108 with the peer's session and takes the first entry of
            // data; the IOException is rethrown unchecked so this can run inside a waitFor lambda.
            return peer.form("view/explore", "view_id", "108", "item_id", "701").getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
