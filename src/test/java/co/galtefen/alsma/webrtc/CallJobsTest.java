/*
 * Drives voice and video calls through the real activity, call screen, call service and peer
 * connection client, with the test server relaying signalling. Peers act as remote members: they
 * post SDP offers and answers as media chat messages, and the test reads the signed-in user's
 * outgoing SDP from the server's record of send_message requests. Because the call service must
 * start before the call screen binds it, callScreenOpens steps the main looper one task at a time.
 * Call state is read by reflection from the call handler's connections manager. The
 * workManagerOfThisApp and dropWorkManager pair installs a synchronous WorkManager for the push
 * test and removes it after every test.
 */
package co.galtefen.alsma.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bradarex.apprtc.connection.ConnectionsManager;
import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.bradarex.apprtc.connection.SinglePeerConnection;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallService;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.webrtc.call.PeerConnectionHandler;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.CallFragment;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.GroupVideoCallFragment;

/**
 * A call from the chat's call button (the chat toolbar to MainActivity/AppWebRTCManager, the call
 * screen and WebRTCCallService, the peer connection client and the signalling through the server), and the call an
 * incoming-call push answers. Bob's side is a peer that signals as the app does (SDP offers and answers as media
 * chat messages), over the server; the WebRTC engine is the org.webrtc stand-in.
 */
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class CallJobsTest extends JobTestBase {

    /**
     * Ids as the server knows them; ADA, CAROL and ADA_THERAPIST are the participant ids the first
     * test puts into its group of four, and the messages use them as thisId and remoteId.
     */
    private static final String GROUP = "501";
    private static final String ADA = "11";
    private static final String BOB = "12";
    private static final String CAROL = "13";
    private static final String ADA_THERAPIST = "16";
    /** The offer of Bob's app for an audio call, with its data channel. */
    private static final String BOBS_OFFER = "v=0\r\no=- 7 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 127.0.0.1\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n"
            + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 127.0.0.1\r\na=mid:1\r\n";

    /**
     * Returns every notification posted so far through the shadowed NotificationManager; an empty
     * list means the worker has not shown anything yet.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Scans the peer's group list for the matching group_id and returns its media_chat_id element
     * as is, which is JSON null until a media chat exists; a missing group fails the test.
     */
    private static JsonElement mediaChatIdAsBobSees(Peer bob, String group) throws IOException {
        for (JsonElement g : bob.form("chat/get_groups").getAsJsonArray("groups")) {
            JsonObject found = g.getAsJsonObject();
            if (group.equals(found.get("group_id").getAsString())) return found.get("media_chat_id");
        }
        throw new AssertionError("Bob is not in group " + group);
    }

    private static String mediaChatOnServer(Peer bob, String group) throws IOException {
        // Polls until the server reports a non-null media chat id for the group, which happens
        // only once the call has created it; an IOException from the request is rethrown as an
        // assertion failure because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return !mediaChatIdAsBobSees(bob, group).isJsonNull();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        return mediaChatIdAsBobSees(bob, group).getAsString();
    }

    /**
     * Set by each test before any helper that reads the screen or the call fragment is used.
     */
    private MainActivity main;

    private View screen() {
        return laidOut(main.getWindow().getDecorView());
    }

    /**
     * The call screen opens and binds the call service, which holds its call. Android runs a service's start before a
     * bind that follows it (the call screen starts the call service, then binds it), so the main looper runs one task at
     * a time here, each after the service starts asked for so far (Robolectric's own start runs the looper: those
     * pending from before are delivered first).
     */
    private void callScreenOpens(Runnable opening) {
        // Delivers starts already queued before the tap, so the new start cannot be overtaken by
        // one queued earlier.
        services.runStarted();
        opening.run();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 30 seconds of wall time; the assertion below then reports that the call
        // screen never got its call.
        long end = System.currentTimeMillis() + 30_000;
        while (!callScreenBound() && System.currentTimeMillis() < end) {
            services.runStarted();
            // When the looper has nothing due, the fake clock moves 10 ms so delayed tasks become
            // due, and the thread sleeps 10 ms so background threads can post their results;
            // otherwise exactly one task runs and started services are delivered again before the
            // next one.
            if (looper.isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            } else {
                looper.runOneTask();
            }
        }
        assertTrue("the call screen shows the call", callScreenBound());
    }

    private boolean callScreenBound() {
        CallFragment call = main.getCurrentCallFragment();
        // The call screen counts as bound only when it is attached and its call object has been
        // set, which happens once the service connection has delivered the call.
        return call != null && call.isAdded() && call.getCall() != null;
    }

    /** The chat toolbar's call button (VIDEO_CALL, AUDIO_CALL) once it shows: the image that takes the tap. */
    private View callButton(String tag) {
        View button = screen().findViewWithTag(tag);
        // The tagged toolbar item is a container whose first child is the image that takes the
        // tap.
        View image = button == null ? null : ((ViewGroup) button).getChildAt(0);
        // Returns null until the image is shown, laid out with a width and has a click listener,
        // so waitOnScreen can poll this until the button is usable.
        return image != null && image.isShown() && image.getWidth() > 0 && image.hasOnClickListeners() ? image : null;
    }

    /** The call screen's control of that id, once the call screen shows it (each of mute, camera, speaker, end). */
    private View control(int id) {
        CallFragment call = main.getCurrentCallFragment();
        View control = call == null || call.getView() == null ? null : laidOut(call.getView()).findViewById(id);
        // Controls that are hidden, not laid out yet or not clickable count as absent.
        if (control == null || !control.isShown() || control.getWidth() == 0 || !control.isClickable()) return null;
        // The control must also lie vertically within the 1920-pixel screen set by the test's
        // qualifiers (at mdpi one dp is one pixel), so a control pushed off screen counts as
        // absent.
        return at(control)[1] >= 0 && at(control)[1] + control.getHeight() <= 1920 ? control : null;
    }

    /** The SDP message (offer or answer) Ada's app sent that member through the server, as send_message of type video. */
    private JsonObject adaSent(String type, String group, String to) {
        for (JsonObject sent : server.received("/api/chat/send_message")) {
            // Only video-type send_message requests for this group are considered; each carries
            // the signalling message as a JSON string in msg.
            if (!sent.has("type") || !"video".equals(sent.get("type").getAsString()) || !group.equals(sent.get("group_id").getAsString())) continue;
            JsonObject message = JsonParser.parseString(sent.get("msg").getAsString()).getAsJsonObject();
            JsonObject data = message.getAsJsonObject("data");
            // A request matches when this user sent it to the given member and its data type is
            // the asked one; the first match in request order is returned, so a later offer to the
            // same member is not seen while an earlier one exists.
            if (ADA.equals(message.get("thisId").getAsString()) && to.equals(message.get("remoteId").getAsString())
                    && data.has("type") && data.get("type").getAsString().equals(type)) return message;
        }
        return null;
    }

    /** The member's app (Bob's, Carol's) signals as SocketAppRtcClient does: a media chat message to Ada with the SDP. */
    private static void peerSends(Peer peer, String from, String group, String mediaChatId, String type, String sdp, String sid) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("sdp", sdp);
        MediaChatMessage message = new MediaChatMessage();
        // The SDP is wrapped as a JSON string inside data, which is itself a string field of the
        // message, so the receiving app parses twice.
        message.setData(data.toString());
        message.setSid(sid);
        message.setThisId(from);
        message.setRemoteId(ADA);
        // The guid joins sender, type and nanoTime so that every message sent is distinct from the
        // one before.
        peer.form("chat/send_message", "group_id", group, "to_person_id", ADA, "media_chat_id", mediaChatId,
                "msg", new Gson().toJson(message), "type", "video", "guid", from + "-" + type + System.nanoTime());
    }

    /**
     * The member joins the call (media_chat_user_ready): the server has Ada's app offer the call to them, and they answer;
     * their engine (the org.webrtc stand-in) takes the offer and that answer, and receives Ada's video.
     */
    private void joinsAndAnswers(Peer peer, String id, String group, String mediaChatId) throws IOException {
        // Joining is what makes the server have the signed-in user's app send its offer to this
        // member, so the wait below depends on this call coming first.
        peer.form("chat/media_chat_user_ready", "group_id", group, "media_chat_id", mediaChatId);
        waitFor(() -> adaSent("offer", group, id) != null);
        JsonObject offer = adaSent("offer", group, id);
        assertNotNull("Ada's app offers the call to " + id, offer);
        String offered = offer.getAsJsonObject("data").get("sdp").getAsString();
        // Swaps the direction attributes through a temporary token: a=recvonly becomes a=SEND,
        // then a=sendonly becomes a=recvonly, then a=SEND becomes a=sendonly. Replacing one
        // direction straight into the other would let the second replace undo the first.
        String answer = offered.replace("a=recvonly", "a=SEND").replace("a=sendonly", "a=recvonly").replace("a=SEND", "a=sendonly");
        List<String> received = new CopyOnWriteArrayList<>();
        // One proxy serves as both peer connection observer and SDP observer; it records the kind
        // of every track added, and every other callback returns null.
        Object engine = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PeerConnection.Observer.class, SdpObserver.class}, (p, method, args) -> {
            if (method.getName().equals("onAddTrack")) received.add(((RtpReceiver) args[0]).track().kind());
            return null;
        });
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        PeerConnection connection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(List.of()), (PeerConnection.Observer) engine);
        // The offer is applied as the remote description and the mirrored answer as the local one,
        // which is when the receiving side reports the tracks it gets.
        connection.setRemoteDescription((SdpObserver) engine, new SessionDescription(SessionDescription.Type.OFFER, offered));
        connection.setLocalDescription((SdpObserver) engine, new SessionDescription(SessionDescription.Type.ANSWER, answer));
        waitFor(() -> received.contains("video"));
        assertTrue(id + " receives Ada's video", received.contains("video"));
        // Takes the text after the first m=video line up to the next media line, which is the
        // video section alone, and requires sendrecv there; an offer without a video section fails
        // with an index error instead.
        assertTrue("Ada's app offers " + id + " its video both ways", offered.split("m=video")[1].split("\r\nm=")[0].contains("a=sendrecv"));
        connection.dispose();
        factory.dispose();
        // The answer goes back under the offer's sid, which the receiving app uses to match it to
        // its own offer.
        peerSends(peer, id, group, mediaChatId, "answer", answer, offer.get("sid").getAsString());
    }

    /**
     * The call screen shows the call with its controls; in a video call with those members its camera button turns the
     * camera off and on again (see cameraOffAndOn) and the call goes on; end sends the reject and closes it.
     */
    private void callShowsItsControlsAndEnds(String group, String... members) throws ReflectiveOperationException {
        // Waits for the call state and for either end button; which one shows tells video from
        // audio below.
        waitOnScreen(main, () -> main.getCurrentCallFragment().getState() == ICallView.State.CALL
                && (control(R.id.btn_call_end_big) != null || control(R.id.btn_call_end_small) != null));
        boolean video = control(R.id.btn_call_end_small) != null;
        // Both arrays list mute, camera, speaker and end in that order, so controls[3] is always
        // the end button.
        int[] controls = video
                ? new int[]{R.id.btn_call_mute_small, R.id.btn_call_video_small, R.id.btn_call_speaker_small, R.id.btn_call_end_small}
                : new int[]{R.id.btn_call_mute_big, R.id.btn_call_video_big, R.id.btn_call_speaker_big, R.id.btn_call_end_big};
        for (int id : controls) {
            assertNotNull(main.getResources().getResourceEntryName(id) + " shows", control(id));
            assertShownUncovered(control(id));
        }
        if (video) cameraOffAndOn(members);
        // The count is taken before the tap, so index rejects is the request this tap sends: with
        // one earlier reject recorded, get(1) is the new one.
        int rejects = server.received("/api/chat/media_chat_user_reject").size();
        control(controls[3]).performClick();
        // Both the reject request and the call screen's removal must happen before the group is
        // checked.
        waitOnScreen(main, () -> server.received("/api/chat/media_chat_user_reject").size() > rejects && !main.getCurrentCallFragment().isAdded());
        assertEquals(group, server.received("/api/chat/media_chat_user_reject").get(rejects).get("group_id").getAsString());
        assertFalse("the call screen closes", main.getCurrentCallFragment().isAdded());
    }

    /** The connections the call screen's call sends through, one a member. */
    private ConnectionsManager sendingConnections() throws ReflectiveOperationException {
        // Follows private fields from the call handler to its peer connection handler's client and
        // from there to the client's connections manager, since none of them is exposed.
        Field handler = RtcCallHandler.class.getDeclaredField("mPeerConnectionHandler");
        Field connections = PeerConnectionClient.class.getDeclaredField("connectionsManager");
        handler.setAccessible(true);
        connections.setAccessible(true);
        return (ConnectionsManager) connections.get(((PeerConnectionHandler) handler.get(main.getCurrentCallFragment().getCall())).getClient());
    }

    /**
     * The call screen's camera button, tapped off and on: each member's connection still sends one video track, the
     * camera's (ARDAMSv0), on again; no offer Ada's app sent has a second video section, and the call goes on.
     */
    private void cameraOffAndOn(String... members) throws ReflectiveOperationException {
        // The manager is read once; its connection list is read again in each wait below, so later
        // changes to it are seen.
        ConnectionsManager sending = sendingConnections();
        control(R.id.btn_call_video_small).performClick();
        // Turning the camera off is judged on the first connection only: it must no longer have
        // any sender with an enabled video track.
        waitOnScreen(main, () -> !sending.getConnections().get(0).getPeerConnection().getSenders().stream().anyMatch(s -> s.track() instanceof VideoTrack && s.track().enabled()));
        control(R.id.btn_call_video_small).performClick();
        // Turning it back on must re-enable a video sender on every connection, not just the
        // first.
        waitOnScreen(main, () -> sending.getConnections().stream().allMatch(c -> c.getPeerConnection().getSenders().stream().anyMatch(s -> s.track() instanceof VideoTrack && s.track().enabled())));
        // One connection per member and no other, keyed by the members' ids.
        assertEquals(Set.of(members), sending.getIds());
        for (SinglePeerConnection connection : sending.getConnections()) {
            // Each connection keeps exactly one video sender, the camera track, so switching off
            // and on added no second sender.
            List<MediaStreamTrack> sent = connection.getPeerConnection().getSenders().stream().map(RtpSender::track).filter(t -> t instanceof VideoTrack).collect(Collectors.toList());
            assertEquals("one video sender, the camera's", List.of("ARDAMSv0"), sent.stream().map(MediaStreamTrack::id).collect(Collectors.toList()));
            assertTrue("the camera is on again", sent.get(0).enabled());
        }
        for (JsonObject sent : server.received("/api/chat/send_message")) {
            // Splitting with limit -1 keeps trailing pieces, so the piece count is the number of
            // m=video occurrences plus one; at most two pieces means no request carried more than
            // one video section.
            assertTrue("no offer has a second video section", sent.toString().split("m=video", -1).length <= 2);
        }
        assertEquals("the call goes on", ICallView.State.CALL, main.getCurrentCallFragment().getState());
    }

    /**
     * Ada opens her chat with Bob and taps its video call button: the call screen opens and the app creates the
     * media chat; Bob joins (media_chat_user_ready), the server has Ada's app offer to him, and he answers. The call
     * screen shows the call with its controls, its camera turned off and on goes on sending to Bob once, its end rejects
     * the call and returns to the chat. A later video call in a group of four, which the three others answer (each
     * offered Ada's video, which each receives), shows the group's call screen with its controls, goes on the same way
     * after the camera is turned off and on, and ends; a later audio call from the chat with Bob creates its media chat.
     */
    @Test
    public void chatCallReachesTheOtherMemberWhoAnswersAndEnds() throws IOException, ReflectiveOperationException {
        // the phone plays the app's ringing tone while the call rings
        Uri ringing = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ringing);
        // Registers the ringing resource with the shadow media player, 3000 ms long, so preparing
        // and playing the tone can succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringing), new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(app).grantPermissions(CallFragment.MANDATORY_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // The group is created by Bob's peer with the other three ids as participants, giving a
        // group of four that includes the signed-in user.
        String four = bob.form("chat/create_group", "participants", "[11,13,16]", "name", "Ada, Bob, Carol and Ada T").get("group_id").getAsString();
        main = startMainActivity();
        tapWhenShown(main, "Chat");
        tapWhenShown(main, "Ada and Bob");
        waitOnScreen(main, () -> callButton("VIDEO_CALL") != null);
        // Taken before the first call screen opens, so the check after the call ends compares
        // against the handler that was in place before the call.
        Thread.UncaughtExceptionHandler appsHandler = Thread.getDefaultUncaughtExceptionHandler();
        callScreenOpens(() -> callButton("VIDEO_CALL").performClick());
        // Bob's side waits for the call's media chat to exist before joining, because joining
        // needs its id.
        joinsAndAnswers(bob, BOB, GROUP, mediaChatOnServer(bob, GROUP));
        callShowsItsControlsAndEnds(GROUP, BOB);
        assertSame("the app's crash handler is back once the call screen is gone", appsHandler, Thread.getDefaultUncaughtExceptionHandler());

        // Back returns from the chat to the list of chats, where the group of four can be tapped.
        main.onBackPressed();
        tapWhenShown(main, "Ada, Bob, Carol and Ada T");
        waitOnScreen(main, () -> callButton("VIDEO_CALL") != null);
        callScreenOpens(() -> callButton("VIDEO_CALL").performClick());
        String groupCall = mediaChatOnServer(bob, four);
        joinsAndAnswers(bob, BOB, four, groupCall);
        // Each member joins in turn and must get and answer its own offer before the next one
        // joins.
        joinsAndAnswers(new Peer("carol@example.org", "carol123"), CAROL, four, groupCall);
        joinsAndAnswers(new Peer("ada.therapist@example.org", "therapy12"), ADA_THERAPIST, four, groupCall);
        waitOnScreen(main, () -> fragmentView(main, GroupVideoCallFragment.class) != null);
        callShowsItsControlsAndEnds(four, BOB, CAROL, ADA_THERAPIST);
        main.onBackPressed();
        tapWhenShown(main, "Ada and Bob");
        waitOnScreen(main, () -> callButton("AUDIO_CALL") != null);
        // Counted before the tap so the wait below sees this call's create_media_chat request, not
        // one from earlier calls.
        int created = server.received("/api/chat/create_media_chat").size();
        callScreenOpens(() -> callButton("AUDIO_CALL").performClick());
        waitFor(() -> server.received("/api/chat/create_media_chat").size() > created);
        assertEquals("a later audio call creates its media chat", created + 1, server.received("/api/chat/create_media_chat").size());
    }

    /**
     * WorkManager as the app's own (default) process has it, where it runs its work, here at once (synchronous
     * executors; androidx.work's testing artifact is not served). Robolectric keeps WorkManager's singleton of
     * an earlier test's app otherwise.
     */
    private void workManagerOfThisApp() {
        // WorkManager is told this is the app's default process, where it runs its work; the
        // process name is taken from the app's own info.
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        // Both executors run each task on the calling thread, so work the push enqueues has run by
        // the time enqueueing returns.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // Replaces WorkManager's singleton with one built for this test's app.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void dropWorkManager() {
        // Clears the singleton after every test, so no later test gets an instance bound to this
        // test's app.
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * A voip push for a group whose call is ringing (one Bob has just made) is shown by the worker
     * (API 31+) as the incoming-call notification; its answer button opens MainActivity on the call, already
     * answered: the call screen opens and the app tells the server it is ready (media_chat_user_ready), upon which
     * Bob's app offers it the call; Ada's app answers, the camera she turns on once ICE has completed is offered to
     * Bob (and turned off again), and the call screen shows the call with its controls and ends.
     */
    @Test
    public void incomingCallPushShowsAnAnswerableNotification() throws IOException, ReflectiveOperationException {
        workManagerOfThisApp();
        shadowOf(app).grantPermissions(CallFragment.MANDATORY_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // The group holds the peer's user, the signed-in user and CAROL's id, and a media chat is
        // created for it right away, which makes its call ring.
        String team = bob.form("chat/create_group", "participants", "[11,13]").get("group_id").getAsString();
        bob.form("chat/create_media_chat", "group_id", team);
        // Ada's app is in the background when the push comes
        main = startMainActivity();
        // Pausing and stopping the activity puts the app in the background, as the push is meant
        // to find it.
        mainActivity.pause().stop();
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alert", "{\"title\":\"Bob Sample\",\"body\":\"Incoming call\"}")
                .addData("data", "{\"type\":\"voip_type_msg\",\"chat_group_id\":\"" + team + "\"}")
                .build();

        // The push is delivered straight to a created service instance; its data marks a voip
        // message for the group, and the worker, running at once, posts the notification.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(push);
        waitFor(() -> !shown().isEmpty());

        // Reads the notification posted under that id; its channel and big view are then checked.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10115);
        assertNotNull("the incoming-call notification", notification);
        assertEquals("INCOMING_CALLS", notification.getChannelId());
        // The big content view is inflated into a throwaway parent so its group name text can be
        // read.
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Bob Sample, Ada Demo, Carol Sample", ((TextView) big.findViewById(R.id.call_group_name)).getText().toString());

        big.findViewById(R.id.answer_container).performClick();
        // Clicking the answer area starts MainActivity with the group id and an already-answered
        // flag, which is what the assertions below check.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(team, answer.getStringExtra("CALL_GROUP_ID"));
        assertTrue(answer.getBooleanExtra("ALREADY_ANSWERED", false));

        // The answer brings MainActivity back with the intent: the call screen it opens starts the call service (which
        // runs the start, see callScreenOpens) and binds it once in front
        mainActivity.newIntent(answer);
        // Binds the call service directly, then keeps delivering started services until the
        // service holds a call handler for the group.
        WebRTCCallService.RtcCallBinder calls = (WebRTCCallService.RtcCallBinder) services.get(WebRTCCallService.class).onBind(null);
        waitFor(() -> {
            services.runStarted();
            return calls.getCallHandler(team) != null;
        });
        // Only after restart and resume is the activity in front, where its call screen binds the
        // service.
        mainActivity.restart().resume();
        waitOnScreen(main, this::callScreenBound);
        waitFor(() -> !server.received("/api/chat/media_chat_user_ready").isEmpty());
        assertEquals(team, server.received("/api/chat/media_chat_user_ready").get(0).get("group_id").getAsString());

        // The media chat id is awaited on the server first; the offer carries sid "1".
        peerSends(bob, BOB, team, mediaChatOnServer(bob, team), "offer", BOBS_OFFER, "1");
        waitFor(() -> adaSent("answer", team, BOB) != null);
        assertTrue("Ada's app answers Bob's offer", adaSent("answer", team, BOB).getAsJsonObject("data").get("sdp").getAsString().contains("m=audio"));
        // ICE goes on to completed, as the engine reports once every candidate pair is checked; the camera Ada then
        // turns on is offered to Bob
        waitOnScreen(main, () -> main.getCurrentCallFragment().getState() == ICallView.State.CALL && control(R.id.btn_call_video_big) != null);
        // The test itself reports ICE as completed to the peer's connection observer, since only
        // once ICE has completed is the camera turned on offered to the peer.
        sendingConnections().getConnection(BOB).getPcObserver().onIceConnectionChange(PeerConnection.IceConnectionState.COMPLETED);
        control(R.id.btn_call_video_big).performClick();
        // Until now this user had sent only an answer to the peer, so the first offer found is the
        // one that adds the camera.
        waitFor(() -> adaSent("offer", team, BOB) != null);
        assertNotNull("Ada's app offers Bob her camera", adaSent("offer", team, BOB));
        assertTrue(adaSent("offer", team, BOB).getAsJsonObject("data").get("sdp").getAsString().contains("m=video"));
        // With video on, the small controls show; tapping the small camera button turns the camera
        // off, and the big controls coming back confirm an audio-only view before the call is
        // ended.
        waitOnScreen(main, () -> control(R.id.btn_call_video_small) != null);
        control(R.id.btn_call_video_small).performClick();
        waitOnScreen(main, () -> control(R.id.btn_call_end_big) != null);
        callShowsItsControlsAndEnds(team);
    }
}
