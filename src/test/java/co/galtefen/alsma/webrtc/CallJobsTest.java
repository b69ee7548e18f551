package co.galtefen.alsma.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.CallFragment;

/**
 * Jobs 21 and 22: a call started from the chat (MainActivity/AppWebRTCManager to the call service, the peer
 * connection client and the signalling through the server), and the incoming-call push.
 * WebRTC's native core (libjingle_peerconnection_so, an Android library) does not load on the JVM: the
 * client's factory creation stops at PeerConnectionFactory.initialize, so no SDP of the app's own is made here.
 */
public class CallJobsTest extends JobTestBase {

    private static final String GROUP = "501";

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private ChatStream group() {
        Resource<ChatStream> group = suspend((s, c) -> sdk.getApi().getGroup(GROUP, null, c));
        return group.getData();
    }

    private static JsonElement mediaChatIdAsBobSees(Peer bob) throws IOException {
        for (JsonElement g : bob.form("chat/get_groups").getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            if (GROUP.equals(group.get("group_id").getAsString())) return group.get("media_chat_id");
        }
        throw new AssertionError("Bob is not in group " + GROUP);
    }

    private MainActivity main;
    private ChatStream group;

    /** The video call MainActivity starts for the chat (as the chat's call button and the chat_video_call action do). */
    private WebRTCCallService.RtcCallBinder startCall() {
        shadowOf(app).grantPermissions(CallFragment.MANDATORY_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        main = startMainActivity();
        group = group();
        main.startCallFragment(group, true, false, false, false);
        waitFor(() -> main.getCurrentCallFragment() != null && main.getCurrentCallFragment().isAdded());
        assertTrue("the call screen shows", main.getCurrentCallFragment().isAdded());
        services.runStarted();
        return (WebRTCCallService.RtcCallBinder) services.get(WebRTCCallService.class).onBind(null);
    }

    private static String mediaChatOnServer(Peer bob) throws IOException {
        waitFor(() -> {
            try {
                return !mediaChatIdAsBobSees(bob).isJsonNull();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        return mediaChatIdAsBobSees(bob).getAsString();
    }

    /**
     * Job 21: the call runs through AppWebRTCManager and the call screen to WebRTCCallService, whose call
     * creates its PeerConnectionClient and the media chat on the server; the offer Bob's app then sends
     * through send_message (type video) reaches this call as a connection for Bob.
     */
    @Test
    public void chatCallCreatesTheMediaChatAndTakesTheOtherMembersOffer() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        WebRTCCallService.RtcCallBinder calls = startCall();
        RtcCallHandler call = calls.getCallHandler(GROUP);
        assertNotNull("the call service holds the call, with its peer connection client", call);
        String mediaChatId = mediaChatOnServer(bob);
        assertTrue("create_media_chat opened the call on the server", mediaChatId.startsWith("mc-"));

        // Bob's app sends its offer as SocketAppRtcClient sends signalling: a media chat message to Ada
        String bobId = group.getParticipantsWithOutMe().get(0).getIdAsString();
        MediaChatMessage offer = new MediaChatMessage();
        offer.setData("{\"type\":\"offer\",\"sdp\":\"v=0\\r\\no=- 1 2 IN IP4 127.0.0.1\\r\\ns=-\\r\\nt=0 0\\r\\n\"}");
        offer.setSid("1");
        offer.setThisId(bobId);
        offer.setRemoteId(sdk.getAccount().getIdAsString());
        bob.form("chat/send_message", "group_id", GROUP, "to_person_id", sdk.getAccount().getIdAsString(),
                "media_chat_id", mediaChatId, "msg", new Gson().toJson(offer), "type", "video", "guid", "bob-offer-1");

        waitFor(() -> calls.getTotalPeers(GROUP) == 1);
        assertEquals("Bob's offer made a connection of the call for him", 1, calls.getTotalPeers(GROUP));
    }

    /**
     * WorkManager as the app's own (default) process has it, where it runs its work, here at once (synchronous
     * executors; androidx.work's testing artifact is not served). Robolectric keeps WorkManager's singleton of
     * an earlier test's app otherwise.
     */
    private void workManagerOfThisApp() {
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void dropWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * Job 22: a voip push for a group whose call is ringing (one Bob has just made) is shown by the worker
     * (API 31+) as the incoming-call notification; its answer button opens MainActivity on the call, already
     * answered: the call screen shows and the app tells the server it is ready (media_chat_user_ready).
     */
    @Test
    public void incomingCallPushShowsAnAnswerableNotification() throws IOException {
        workManagerOfThisApp();
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        String team = bob.form("chat/create_group", "participants", "[11,13]").get("group_id").getAsString();
        bob.form("chat/create_media_chat", "group_id", team);
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alert", "{\"title\":\"Bob Sample\",\"body\":\"Incoming call\"}")
                .addData("data", "{\"type\":\"voip_type_msg\",\"chat_group_id\":\"" + team + "\"}")
                .build();

        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(push);
        waitFor(() -> !shown().isEmpty());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10115);
        assertNotNull("the incoming-call notification", notification);
        assertEquals("INCOMING_CALLS", notification.getChannelId());
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Bob Sample, Ada Demo, Carol Sample", ((TextView) big.findViewById(R.id.call_group_name)).getText().toString());

        big.findViewById(R.id.answer_container).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(team, answer.getStringExtra("CALL_GROUP_ID"));
        assertTrue(answer.getBooleanExtra("ALREADY_ANSWERED", false));

        shadowOf(app).grantPermissions(CallFragment.MANDATORY_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        main = startMainActivity(answer);
        waitFor(() -> main.getCurrentCallFragment() != null && main.getCurrentCallFragment().isAdded());
        assertTrue("the call screen shows", main.getCurrentCallFragment() != null && main.getCurrentCallFragment().isAdded());
        services.runStarted();
        waitFor(() -> !server.received("/api/chat/media_chat_user_ready").isEmpty());
        assertEquals(team, server.received("/api/chat/media_chat_user_ready").get(0).get("group_id").getAsString());
    }
}
