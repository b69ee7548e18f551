/*
 * Drives two entry paths through AuthActivity as Android starts it, and checks what the screens
 * show afterwards. For the link, the intent is first resolved through the package manager, so a
 * broken intent filter fails before any sign-in. A valid token must lead to MainActivity and a
 * signed-in SDK; a stale one must leave the login fragment and the server's error dialog. For the
 * push, an ordered broadcast posts a notification, its saved tap intent starts AuthActivity, and
 * the MainActivity intent recorded from that start is built with the bound services so the
 * campaign dialog can appear.
 */
package co.galtefen.alsma.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.receiver.MeridianCampaignReceiver;
import co.galtefen.alsma.data.service.SocketService;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;

/**
 * The invitation link that signs the member in by its reg_token, on a fresh install, and a Meridian campaign push that becomes a
 * notification that opens the app, whose main screen shows the campaign, both through AuthActivity as Android
 * starts it.
 */
public class DeepLinkAndCampaignJobsTest extends JobTestBase {

    /** The invitation link of the e-mail, as Android hands it to the activity that the manifest gives it to. */
    private Intent invitation(String token) {
        // The scheme comes from the app's string resource, so the link matches whatever scheme the
        // manifest's filter uses.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(app.getString(R.string.app_schema) + "://signin?reg_token=" + token))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity uses the same manifest filters Android would, so this shows which
        // activity the link really reaches.
        ResolveInfo opens = app.getPackageManager().resolveActivity(link, 0);
        assertEquals("the manifest gives the app's links to AuthActivity",
                AuthActivity.class.getName(), opens.activityInfo.name);
        // Made explicit only after the check, so buildActivity creates exactly the resolved
        // activity.
        return link.setClassName(app, opens.activityInfo.name);
    }

    /**
     * The invited member installs the app and taps the link in the e-mail; AuthActivity signs Dan in by the
     * token and opens the app, whose side menu names him.
     */
    @Test
    public void invitationLinkSignsInByItsToken() {
        // Only setup() is needed, because the test looks at what AuthActivity starts rather than
        // at the activity itself.
        Robolectric.buildActivity(AuthActivity.class, invitation("invite-dan-5")).setup();

        started(MainActivity.class);
        assertTrue(sdk.isLoggedIn());
        // The signed-in account must be the one the server ties to the invitation token, not just
        // any account.
        assertEquals("signed in as Dan", 15L, sdk.getAccount().getIdLong());
        List<String> menu = texts(sideMenu(startMainActivity()));
        assertTrue(menu.toString(), menu.containsAll(Arrays.asList("Logged in as", "Dan Invited", "Log out")));
    }

    /** A link whose token the server no longer takes ends on the login screen, with the server's error. */
    @Test
    public void staleInvitationLinkEndsOnTheLoginScreen() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, invitation("invite-used")).setup().get();

        // A refused token must leave AuthActivity on its login fragment rather than moving on.
        shown(auth, LoginFragment.class);
        AlertDialog error = shownDialog();
        assertNotNull("the server's error shows", error);
        assertEquals("Access denied", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertFalse(sdk.isLoggedIn());
    }

    /**
     * The campaign broadcast reaches the manifest's MeridianPushReceiver, which posts a notification; tapping
     * it starts AuthActivity, which hands the push on to MainActivity; that explores the campaign (selector
     * meridian_info) and shows it in a dialog.
     */
    @Test
    public void campaignPushOpensItsDialogOnTheMainScreen() {
        bootstrapAndSignInAda();
        installGooglePlayServices();

        // setPackage limits the broadcast to this app's receivers; the PUSH_INFO extra carries the
        // campaign's id, title and text, and the title and text are checked on the notification.
        Intent push = new Intent(MeridianProvider.PUSH_INTERCEPTOR_ACTION).setPackage(app.getPackageName())
                .putExtra(MeridianCampaignReceiver.PUSH_INFO, new InterceptorInfo("7001", "Booth 12", "A free mat"));
        app.sendOrderedBroadcast(push, null);
        // The receiver posts the notification after the broadcast returns, so the test polls until
        // one is there.
        waitFor(() -> !notifications().isEmpty());
        Notification notification = notifications().get(0);
        assertEquals("Booth 12", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("A free mat", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, so building
        // AuthActivity with it matches a user's tap.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(AuthActivity.class, tapped).setup();
        Intent main = started(MainActivity.class);

        DeviceServices services = new DeviceServices(
                new Intent(app, SocketService.class).setAction("bind_action"),
                new Intent(app, WebRTCCallService.class).setAction("start_idle+bind"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        services.runStarted();
        // The dialog appears only after MainActivity's explore call for the campaign returns,
        // hence the wait.
        waitFor(() -> shownDialog() != null);
        AlertDialog dialog = shownDialog();
        assertNotNull("the campaign's dialog shows", dialog);
        assertEquals("Visit booth 12: a free mat for the first ten visitors",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Returns the first AlertDialog Robolectric recorded that is still showing, skipping dismissed
     * ones; null means none yet, which callers use as a wait condition.
     */
    private static AlertDialog shownDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    /**
     * Reads every notification the app has posted, through the shadow of the system
     * NotificationManager.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
