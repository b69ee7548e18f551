package co.galtefen.alsma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.service.FCMService;

/** Job 31: a chat push reaches FCMService and becomes a notification with an inline reply (AppController). */
public class PushJobTest extends JobTestBase {

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void chatPushShowsAReplyableNotification() {
        bootstrapAndSignInAda();
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alert", "{\"title\":\"Bob Sample\",\"body\":\"Hi Ada\"}")
                .addData("data", "{\"type\":\"chat_msg\",\"chat_group_id\":\"501\",\"chat_message_id\":\"9\"}")
                .build();

        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(push);
        waitFor(() -> !shown().isEmpty());

        Notification notification = shown().get(0);
        assertEquals("Bob Sample", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Hi Ada", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue("inline reply", notification.actions[0].getRemoteInputs().length > 0);
    }
}
