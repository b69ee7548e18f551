package co.galtefen.alsma.presentation.fragment.universal.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.resources.SR;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * Job 30, Zoom meetings from a form: the back class, tapped on the schedule (More's sub-menu), opens the sample's
 * online class form (view 130), which has a start and a join button. Start opens a meeting on the meeting SDK and sends
 * its number and password with the button's activity; join joins the meeting whose number and password the form holds,
 * and without a number shows the app's error.
 */
public class ZoomMeetingsJobTest extends JobTestBase {

    @Test
    public void theFormStartsAMeetingAndJoinsIt() throws Exception {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        for (String text : new String[]{"More", "Schedule", "Back class"}) tap(main, text);
        waitFor(() -> button(main, "Join meeting") != null && !progressShown());
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();

        String before = meetings.getCurrentMeetingNumber();
        button(main, "Join meeting").performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getStringResources().getString(SR.undefined_error_text), ShadowToast.getTextOfLatestToast());
        assertEquals("joins nothing", before, meetings.getCurrentMeetingNumber());

        ShadowToast.reset();
        Dialog earlier = ShadowDialog.getLatestDialog();
        button(main, "Start meeting").performClick();
        Peer bob = new Peer("bob@example.org", "bob12345");
        waitFor(() -> item(bob).has("last_activity"));
        JsonObject item = item(bob);
        assertEquals("event_zoom_start_conference_btn", item.get("last_activity").getAsString());
        String number = meetings.getCurrentMeetingNumber();
        assertTrue(item.get("event_zoom_call_id").toString(), item.get("event_zoom_call_id").toString().contains(number));
        assertTrue(item.get("event_zoom_password").toString().contains(meetings.getCurrentMeetingPassword()));
        assertTrue("progress shows", ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog() != earlier);
        assertFalse("progress hides", progressShown());

        button(main, "Join meeting").performClick();
        waitFor(() -> !progressShown());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(number, meetings.getCurrentMeetingNumber());
    }

    private static boolean progressShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /** The button's text view, which takes its clicks, on the screen. */
    private static View button(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text once the screen, laid out as a phone's, shows it: the nearest of its views that takes taps. */
    private static void tap(Activity activity, String text) {
        View screen = activity.getWindow().getDecorView();
        waitOnScreen(activity, () -> find(screen, text) != null);
        tap(screen, text);
    }

    /** The class as another member's app reads it from the server. */
    private static JsonObject item(Peer peer) {
        try {
            return peer.form("view/explore", "view_id", "108", "item_id", "701").getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
