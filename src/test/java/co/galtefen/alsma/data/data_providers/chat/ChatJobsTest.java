/*
 * Covers messages between the app and the test server. sendMessage queues a message and sends it,
 * and NetworkChangesReceiver drains the queue on reconnect. UploadAttachmentBoundService uploads a
 * file whose id travels with the message. SocketService connects the SDK's SocketApi so that
 * incoming messages reach the added listeners. Results are checked from another member's side
 * through Peer, and local state through the SDK's Room DAOs. Asynchronous effects are always
 * awaited with waitFor before the assertion repeats the check.
 */
package co.galtefen.alsma.data.data_providers.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.SpannableString;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.data_providers.chat.db.OfflineMessageAndMessage;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.receiver.NetworkChangesReceiver;
import co.galtefen.alsma.data.service.SocketService;
import co.galtefen.alsma.data.service.UploadAttachmentBoundService;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;

/** Chat messages out through the offline queue, in through the socket, and the resync on reconnect. */
public class ChatJobsTest extends JobTestBase {

    /** Ada's and Bob's group in the sample instance. */
    private static final long GROUP = 501;

    private IChatDataProvider chat() {
        return app.getAppComponent().provideChatDataProvider();
    }

    private ChatMessage newMessage(boolean online) {
        // The cast on null selects the factory overload that takes a ChatMessage. The boolean is
        // passed through unchanged.
        return new ChatMessageFactory().createMessage(online, GROUP, sdk.getAccount(), (ChatMessage) null);
    }

    /**
     * The IOException is wrapped in an AssertionError so this helper can be called inside lambdas
     * that do not declare it.
     */
    private static String lastMessageOf(Peer peer) {
        try {
            return peer.lastMessage(GROUP);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private Object lastTimeOnline() {
        // The data stays null until a last-online time has been stored, and the waitFor in
        // reconnectSendsTheQueuedMessage relies on that.
        Resource<?> stored = suspend((s, c) -> chat().getLastTimeOnline(c));
        return stored.getData();
    }

    /** Sending: the composer's text is queued, sent as a batch, and the other member reads it. */
    @Test
    public void sentMessageReachesTheOtherMember() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        ChatMessage message = newMessage(true);

        // The message object supplies the group and guid, while the text comes separately as a
        // spannable, as it does from the composer.
        suspend((s, c) -> chat().sendMessage(app, message, new SpannableString("Hi Bob"), c));

        assertTrue(lastMessageOf(bob).contains("Hi Bob"));
        // The queue is read back after sending. An empty queue means the successful batch removed
        // the entry.
        List<?> queued = suspend((s, c) -> sdk.getSynergyDatabase().messageDao().getOfflineMessages(c));
        assertTrue("a sent message leaves the offline queue", queued.isEmpty());
    }

    /**
     * The error path: a batch the server never answers leaves the message in the Room queue, and it goes
     * out when the connection comes back.
     */
    @Test
    public void failedSendKeepsTheMessageQueued() throws IOException {
        bootstrapAndSignInAda();
        // The server is stopped after sign-in, so the session already exists but the batch cannot
        // be answered.
        stopServerNow();
        ChatMessage message = newMessage(true);

        suspend((s, c) -> chat().sendMessage(app, message, new SpannableString("Kept"), c));

        List<OfflineMessageAndMessage> queued = suspend((s, c) -> sdk.getSynergyDatabase().messageDao().getOfflineMessages(c));
        assertEquals(1, queued.size());
        // The queued row's id is the message's guid, which ties the queue entry to the message.
        assertEquals(message.getGuid(), queued.get(0).getOfflineChatMessage().getId());

        restartServer();
        // After the restart, the test signs in again before simulating the reconnect.
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        NetworkChangesReceiver receiver = new NetworkChangesReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver.onReceive(app, change); // the first broadcast only reports the current state
        // Only the second broadcast counts as a change, and that change is what sends the queued
        // message.
        receiver.onReceive(app, change);

        waitFor(() -> lastMessageOf(bob).contains("Kept"));
        assertTrue(lastMessageOf(bob).contains("Kept"));
    }

    /** The composer's attachment is uploaded by UploadAttachmentBoundService and sent with the message. */
    @Test
    public void attachmentGoesWithTheMessage() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // Arbitrary bytes written to a file. The peer's download is compared with them byte for
        // byte.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = new File(app.getCacheDir(), "photo.png");
        Files.write(file.toPath(), picture);

        // Only create is called. setFileForUpload starts the upload, and getFileId stays null
        // until the server has returned an id.
        UploadAttachmentBoundService uploader = Robolectric.buildService(UploadAttachmentBoundService.class).create().get();
        uploader.setFileForUpload(file);
        waitFor(() -> uploader.getFileId() != null);
        String fileId = uploader.getFileId();
        ChatMessage message = newMessage(true);
        message.setFileId(fileId);
        suspend((s, c) -> chat().sendMessage(app, message, new SpannableString("Photo"), c));

        // newestMessage reads the group's latest message as JSON, whose file object carries the
        // file_id.
        JsonObject received = bob.newestMessage(GROUP);
        assertEquals(fileId, received.getAsJsonObject("file").get("file_id").getAsString());
        // Downloading by the same id must return exactly the bytes written, which shows the whole
        // file was uploaded.
        assertArrayEquals(picture, bob.file(fileId));
    }

    /** Receiving: SocketService connects the app's socket, which hands the other member's message to listeners. */
    @Test
    public void socketDeliversTheOtherMembersMessage() throws IOException {
        bootstrapAndSignInAda();
        // A CopyOnWriteArrayList lets the waitFor loop iterate over the list while listener
        // callbacks add to it.
        List<SocketResponse> received = new CopyOnWriteArrayList<>();
        AtomicBoolean connected = new AtomicBoolean();
        // The listener is added before the service starts, so it sees onConnect and every later
        // message.
        sdk.getSocketApi().addListener(new SocketApi.TrackingListener() {
            @Override
            public void onConnect() {
                connected.set(true);
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onReceive(SocketResponse message) {
                received.add(message);
            }
        });
        // Under Robolectric this only records the start intent. The test takes that intent, then
        // builds and starts the service itself.
        SocketService.Companion.startSocketService(app);
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SocketService.class, start).create().startCommand(0, 1);
        waitFor(connected::get);
        assertTrue(sdk.getSocketApi().isConnected());

        new Peer("bob@example.org", "bob12345").sendMessage(GROUP, "Hi Ada");
        ChatMessage[] got = new ChatMessage[1];
        waitFor(() -> {
            for (SocketResponse r : received) {
                // Other events may arrive too. Only CHAT_MESSAGE events are kept, and the last one
                // seen wins.
                if (r.getEvent() == SocketMessageType.CHAT_MESSAGE) got[0] = (ChatMessage) r.getData();
            }
            return got[0] != null;
        });
        assertNotNull(got[0]);
        assertEquals("Hi Ada", got[0].getMessage());
        assertEquals(GROUP, got[0].getGroupId());
    }

    /** The socket of a signed-in MainActivity left idle past its 15 s read timeout stays connected and delivers a late message. */
    @Test
    public void idleSocketStaysConnected() throws IOException, InterruptedException {
        bootstrapAndSignInAda();
        // Here MainActivity is left to open the socket, unlike the previous test, which started
        // SocketService itself.
        startMainActivity();
        List<SocketResponse> received = new CopyOnWriteArrayList<>();
        sdk.getSocketApi().addListener(new SocketApi.TrackingListener() {
            @Override
            public void onConnect() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onReceive(SocketResponse message) {
                received.add(message);
            }
        });
        // The loop runs for forty seconds, more than twice the read timeout, idling the main
        // looper every 100 ms so posted work keeps running while the socket sits idle.
        for (long end = System.currentTimeMillis() + 40_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        new Peer("bob@example.org", "bob12345").sendMessage(GROUP, "Still there?");
        waitFor(() -> received.stream().anyMatch(r -> r.getEvent() == SocketMessageType.CHAT_MESSAGE));
        // The same filter picks the first chat message so its text can be checked.
        SocketResponse message = received.stream().filter(r -> r.getEvent() == SocketMessageType.CHAT_MESSAGE).findFirst().get();
        assertEquals("Still there?", ((ChatMessage) message.getData()).getMessage());
        // A single request to /api/wsc shows the socket never reconnected while idle. A reconnect
        // would make the count two.
        assertEquals("one connect", 1, server.received("/api/wsc").size());
    }

    /** A message written offline stays queued; when the connection comes back it is sent and the last-online time stored. */
    @Test
    public void reconnectSendsTheQueuedMessage() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // false builds the message as an offline one. Its text is set directly because no composer
        // is involved.
        ChatMessage message = newMessage(false);
        message.setMessage("Written offline");
        // The message is saved straight into the queue, so only the reconnect path can send it.
        suspend((s, c) -> chat().saveOfflineMessage(new OfflineChatMessage(message), c));

        NetworkChangesReceiver receiver = new NetworkChangesReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver.onReceive(app, change); // the first broadcast only reports the current state
        receiver.onReceive(app, change);

        // The wait requires the peer's last message to equal the offline text, not merely contain
        // it.
        waitFor(() -> "Written offline".equals(lastMessageOf(bob)));
        assertEquals("Written offline", lastMessageOf(bob));
        // The last-online time is stored separately from the send, so it gets its own wait.
        waitFor(() -> lastTimeOnline() != null);
        assertNotNull("the last-online time is stored in Room", lastTimeOnline());
    }
}
