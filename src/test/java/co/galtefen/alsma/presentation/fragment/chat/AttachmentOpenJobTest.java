/*
 * Checks how a tapped chat attachment is opened: a second account uploads a file and posts it to a
 * fixed group, the chat data provider loads the group's messages, and the newest attachment is
 * handed to MessageInteractionDelegate.onAttachmentClick. The delegate's choice is read back as
 * the next activity the host Activity started, and where a URL is handed on it is fetched again to
 * compare bytes with what was uploaded. The host activity is created lazily and kept within a
 * test, so started always reads from the screen the delegate was given.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.activity.PDFViewActivity;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.fragment.chat.delegates.MessageInteractionDelegate;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opening a received attachment: ChatFragment hands a tapped attachment to MessageInteractionDelegate,
 * which picks the media viewer, the web or PDF screen, or a viewer app for a downloaded file.
 */
public class AttachmentOpenJobTest extends JobTestBase {

    private static final long GROUP = 501;
    /**
     * The uploaded picture's bytes, compared with what the viewer's URL serves back.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 5, 6, 7, 8};

    private IChatDataProvider chat() {
        return app.getAppComponent().provideChatDataProvider();
    }

    private MessageInteractionDelegate delegate() {
        // A new delegate per call over the app component's chat provider, so no delegate state
        // carries between taps.
        return new MessageInteractionDelegate(sdk, app.getStringResources(), chat());
    }

    /** Bob sends a message with a file he uploaded; the file's id. */
    private static String bobSends(String name, String type, byte[] bytes) throws IOException {
        Peer bob = new Peer("bob@example.org", "bob12345");
        String fileId = bob.upload(name, type, bytes);
        // The guid takes System.nanoTime so each send is distinct even when one test sends several
        // files.
        bob.form("chat/send_message", "group_id", String.valueOf(GROUP), "msg", name, "guid", "peer-" + System.nanoTime(),
                "file_id", fileId);
        return fileId;
    }

    /** The newest message's attachment as the chat screen loads the group's messages. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private ChatAttachment newestAttachment(DataStrategy strategy) {
        GetChatMessagesRequest request = GetChatMessagesRequest.newBuilder().setGroupId(GROUP).build();
        // The Flow is raw because the suspend bridge passes an untyped continuation; FlowKt.single
        // then collects it and expects exactly one emission.
        Flow flow = suspend((s, c) -> chat().getChatMessages(request, 1, strategy, (kotlin.coroutines.Continuation) c));
        Resource<ChatMessagesResponse> got = suspend((s, c) -> FlowKt.single(flow, c));
        // The error goes into the message so a failed load shows why.
        assertEquals(String.valueOf(got.getError()), Status.SUCCESS, got.getStatus());
        List<ChatMessage> messages = got.getData().chatMessages;
        ChatMessage newest = null;
        // Keeps the attachment-carrying message with the highest id, so older attachments in the
        // same group are skipped.
        for (ChatMessage m : messages) {
            if (m.getAttachment() != null && (newest == null || m.getId() > newest.getId())) newest = m;
        }
        assertNotNull("a message carries the file", newest);
        return newest.getAttachment();
    }

    private static byte[] load(String url) throws IOException {
        // The try-with-resources closes the response even when the status check fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    private Activity host;

    /** The chat screen's context: the activity that shows ChatFragment. */
    private Activity screen() {
        // Created on first use and reused, so the delegate and started see the same activity.
        if (host == null) host = Robolectric.buildActivity(Activity.class).setup().get();
        return host;
    }

    private Intent started() {
        // getNextStartedActivity consumes the intent, so each call returns the next start in
        // order.
        Intent next = shadowOf(screen()).getNextStartedActivity();
        assertNotNull("a screen is started", next);
        return next;
    }

    /** A received picture opens the media viewer on the picture's file URL. */
    @Test
    public void receivedPictureOpensTheMediaViewer() throws Exception {
        bootstrapAndSignInAda();
        bobSends("photo.png", "image/png", PICTURE);
        ChatAttachment picture = newestAttachment(DataStrategy.NETWORK_ONLY);

        delegate().onAttachmentClick(screen(), picture);

        assertEquals(MediaActivity.class.getName(), started().getComponent().getClassName());
        // The viewer's media list is read from its static field by reflection; its first entry is
        // the tapped picture.
        Field handed = MediaActivity.class.getDeclaredField("sIMediaContainer");
        handed.setAccessible(true);
        IMediaContainer shown = ((List<IMediaContainer>) handed.get(null)).get(0);
        assertEquals(MediaType.IMAGE, shown.getMediaType());
        // The file URI is built with the SDK's URL provider and downloaded, proving it serves the
        // uploaded bytes.
        assertArrayEquals(PICTURE, load(shown.getFileUri(sdk.getFileUrProvider())));
    }

    /** Documents not downloaded yet: a PDF opens in the PDF screen, any other file in the web screen on its URL. */
    @Test
    public void documentsOpenInThePdfOrWebScreen() throws Exception {
        bootstrapAndSignInAda();
        byte[] notes = "Meeting notes".getBytes(StandardCharsets.UTF_8);
        bobSends("notes.txt", "text/plain", notes);
        delegate().onAttachmentClick(screen(), newestAttachment(DataStrategy.NETWORK_ONLY));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the file's URL in the WEB_URL extra, which must serve the text back
        // unchanged.
        assertArrayEquals(notes, load(web.getStringExtra("WEB_URL")));

        // Only a PDF header is sent, as the test checks which screen starts and not what it
        // renders.
        bobSends("report.pdf", "application/pdf", "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        delegate().onAttachmentClick(screen(), newestAttachment(DataStrategy.NETWORK_ONLY));
        assertEquals(PDFViewActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * A document's download is recorded by its local path (as FileLoadCompleteReceiver does) and the cached
     * messages carry it; when the downloaded file is gone, the path is dropped and the web screen opens instead.
     */
    @Test
    public void goneDownloadFallsBackToTheWebScreen() throws Exception {
        bootstrapAndSignInAda();
        String fileId = bobSends("table.xls", "application/vnd.ms-excel", new byte[]{1, 2, 3});
        // The network load stores the messages that the cache-only load below reads.
        newestAttachment(DataStrategy.NETWORK_ONLY); // the chat screen stores the messages
        // No file is written at this path, so the recorded download points at a file that is gone.
        File download = new File(app.getFilesDir(), "table.xls");
        suspend((s, c) -> chat().cacheAttachmentByFileId(fileId, download.getPath(), c));
        ChatAttachment downloaded = newestAttachment(DataStrategy.CACHE_ONLY);
        assertEquals(download.getPath(), downloaded.getCachedPath());

        delegate().onAttachmentClick(screen(), downloaded);

        // The click clears the cached path on the same attachment object it was handed.
        assertNull(downloaded.getCachedPath());
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
    }
}
