/*
 * Checks that a chat push given to FCMService becomes a shown notification with title, text and an
 * inline-reply action, and that the notification's content intent, started as MainActivity, leads
 * to a resumed ChatFragment showing the message. A Peer first makes a new group with users 11 and
 * 13 and posts in it, then posts in group 501, so the pushed group is not the newest one. shown()
 * reads what Robolectric's NotificationManager shadow recorded, and chatShows lays the window out
 * at phone size and walks the fragment tree to read the chat screen. Both waits poll, since
 * posting and loading finish asynchronously.
 */
package co.galtefen.alsma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;

/**
 * A chat push reaches FCMService and becomes a notification with an inline reply (AppController); tapped,
 * it opens the group's chat in MainActivity, here a group Bob has just made, which the app has not stored yet.
 */
public class PushJobTest extends JobTestBase {

    /**
     * The shadow keeps every posted notification, so this list stays empty until the service has
     * posted one.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void chatPushShowsAReplyableNotification() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // The new group's id is taken from the create_group answer's group_id field; the
        // participants go as a JSON array in a string.
        long team = bob.form("chat/create_group", "participants", "[11,13]").get("group_id").getAsLong();
        bob.sendMessage(team, "Hi Ada");
        // then in their old group, which so is the newest: the only group the main screen's start stores
        bob.sendMessage(501, "And see you on Friday");
        // Builds the push in the shape FCM delivers it: alert holds title and body as JSON, and
        // data holds the chat_msg type with the new group's id, which is the group a tap must
        // open.
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alert", "{\"title\":\"Bob Sample\",\"body\":\"Hi Ada\"}")
                .addData("data", "{\"type\":\"chat_msg\",\"chat_group_id\":\"" + team + "\",\"chat_message_id\":\"2\"}")
                .build();

        // Calls onMessageReceived directly on a created service instead of going through FCM; the
        // notification appears later, which is why the wait follows.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(push);
        waitFor(() -> !shown().isEmpty());

        Notification notification = shown().get(0);
        assertEquals("Bob Sample", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Hi Ada", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The first action must carry at least one RemoteInput, which is what lets the user reply
        // from the notification itself.
        assertTrue("inline reply", notification.actions[0].getRemoteInputs().length > 0);

        // The shadow hands back the Intent saved in the PendingIntent, so MainActivity starts just
        // as a tap on the notification would start it.
        MainActivity main = startMainActivity(shadowOf(notification.contentIntent).getSavedIntent());
        // Polls until the chat screen has loaded the message; the assert after it repeats the
        // check, with the shown texts as its failure message.
        waitFor(() -> chatShows(main).contains("Hi Ada"));
        assertTrue(String.valueOf(chatShows(main)), chatShows(main).contains("Hi Ada"));
    }

    /** What the resumed chat screen shows, as laid out on a phone. */
    private static List<String> chatShows(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 1080x1920, because unmeasured views have
        // zero size and lists inflate no rows, so texts would read nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The list is copied because the loop appends each fragment's children while walking it,
        // and i < all.size() is re-read on every pass, so the whole tree is visited breadth first.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            // Only a resumed ChatFragment counts, so a chat screen left on the back stack is never
            // read.
            if (all.get(i) instanceof ChatFragment && all.get(i).isResumed()) return texts(all.get(i).requireView());
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // An empty list when no resumed chat screen exists yet keeps the caller's waitFor polling.
        return new ArrayList<>();
    }
}
