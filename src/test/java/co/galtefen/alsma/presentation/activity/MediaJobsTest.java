/*
 * Sends a real file through the chat as the signed-in member, then reads the message back as
 * another member sees it, so the attachment carries the server's file id. It replays the chat's
 * tap through MessageInteractionDelegate on a plain Activity, takes the intent that activity
 * recorded, and builds the viewer from it. The playback checks run the main looper with the clock
 * moving, through advanceUntil, until ExoPlayer reports a state. The WAV and WebM clips are built
 * in memory from the same half-second PCM ramp, so no media files are needed. The live-class test
 * instead walks the main screen's menus and checks the start offset the app computes.
 */
package co.galtefen.alsma.presentation.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.response.UploadResponse;
import co.galtefen.alsma.data.service.PseudoLiveVideoService;
import co.galtefen.alsma.presentation.activity.pseudo_live_video.PseudoLiveVideoActivity;
import co.galtefen.alsma.presentation.fragment.chat.delegates.MessageInteractionDelegate;

/**
 * A chat attachment, tapped as the chat's MessageInteractionDelegate handles it, opens the media
 * viewer (ExoPlayer through the caching proxy; audio first loaded to a file; a picture saved once storage access is
 * granted) or the PDF viewer, which fetch the file from the server; a live class's stream plays in the live video screen,
 * which its close button leaves.
 */
public class MediaJobsTest extends JobTestBase {

    /** Ada's and Bob's group in the sample instance. */
    private static final long GROUP = 501;

    /** A video attachment plays through ExoPlayer from the proxy's address for the file's URL. */
    @Test
    public void videoAttachmentPlaysTheFileThroughExoPlayer() throws IOException {
        bootstrapAndSignInAda();
        byte[] video = webmClip();
        ChatAttachment attachment = sentAttachment("clip.webm", video);

        MediaActivity viewer = open(MediaActivity.class, attachment);
        SimpleExoPlayer player = player(viewer);
        Uri source = player.getCurrentMediaItem().playbackProperties.uri;
        // The server URL the proxy must be serving for this file.
        String fileUrl = app.getString(R.string.api_url) + "api/file/thumb/" + attachment.getFileId();
        // The proxy's address carries the file URL, encoded, as its path; dropping the leading
        // slash and decoding gives the URL back.
        assertEquals(fileUrl, Uri.decode(source.getPath().substring(1)));
        // playWhenReady being true means the viewer starts playback by itself, without a tap.
        assertTrue(player.getPlayWhenReady());
        playsThrough(player);
    }

    /** Audio: the file is loaded into the app's "audio" folder first, and ExoPlayer plays that file. */
    @Test
    public void audioAttachmentIsLoadedThenPlayed() throws IOException {
        bootstrapAndSignInAda();
        byte[] audio = wavClip();
        ChatAttachment attachment = sentAttachment("voice.wav", audio);

        MediaActivity viewer = open(MediaActivity.class, attachment);
        SimpleExoPlayer player = player(viewer);
        // Audio is loaded to a file before the player gets a media item, so the test waits for the
        // item to appear.
        advanceUntil(() -> player.getCurrentMediaItem() != null);
        File loaded = new File(player.getCurrentMediaItem().playbackProperties.uri.getPath());
        assertEquals(new File(app.getFilesDir(), "audio"), loaded.getParentFile());
        // The local copy must be byte for byte what was uploaded.
        assertArrayEquals(audio, Files.readAllBytes(loaded.toPath()));
        assertTrue(player.getPlayWhenReady());
        playsThrough(player);
    }

    /** Save: the picture's download asks for storage access (Nammu); the grant hands the file to DownloadManager. */
    @Test
    public void savingAPictureAsksForStorageThenDownloads() throws IOException {
        bootstrapAndSignInAda();
        ChatAttachment picture = sentAttachment("studio.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        MediaActivity viewer = open(MediaActivity.class, picture);

        assertShownUncovered(viewer.mBinding.downloadButton);
        viewer.mBinding.downloadButton.performClick();
        // The click must only ask for storage access; the next check shows nothing is queued yet.
        ShadowActivity.PermissionsRequest asked = shadowOf(viewer).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // Robolectric never answers a permission request by itself, so the grant is recorded and
        // then handed to the activity's callback directly.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        viewer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        // An empty Query matches every download; with exactly one request counted, the first row
        // is the picture's.
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            long id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
            assertEquals(app.getString(R.string.api_url) + "api/file/thumb/" + picture.getFileId(),
                    shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        }
    }

    /** A PDF attachment opens the PDF viewer, which fetches the file and hands it to the PDF view. */
    @Test
    public void pdfAttachmentIsFetchedIntoThePdfView() throws IOException {
        bootstrapAndSignInAda();
        ChatAttachment attachment = sentAttachment("terms.pdf", "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));

        PDFViewActivity viewer = open(PDFViewActivity.class, attachment);
        View progress = viewer.findViewById(R.id.progressBarPDF);
        // The spinner shows until the viewer has fetched the bytes.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The view answers (loaded, or without pdfium's native library here, failed) only once it has the bytes
        advanceUntil(() -> progress.getVisibility() == View.GONE);
        // advanceUntil simply returns once its 30 s are up, so this assert is what fails if the
        // spinner never went away.
        assertEquals(View.GONE, progress.getVisibility());
    }

    /**
     * Live video: the live class's "Join live class" (on the schedule, More's sub-menu) opens
     * PseudoLiveVideoActivity on the class's stream, which plays from the seconds since the class began.
     */
    @Test
    public void liveClassPlaysItsStreamFromTheTimeSinceItBegan() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        // Whole seconds between the class's fixed start and now; the integer division truncates.
        long since = (System.currentTimeMillis() - Instant.parse("2026-12-01T08:00:00Z").toEpochMilli()) / 1000;
        // Taps each label once it shows, in order, down to the live class's join button.
        for (String text : new String[]{"More", "Schedule", "Live class", "Join live class"}) tapWhenShown(main, text);
        Intent started = started(PseudoLiveVideoActivity.class);
        assertEquals(server.url() + "api/file/thumb/9002", started.getStringExtra("URL_KEY"));
        // Reads -1 when the extra is absent.
        long offset = started.getLongExtra("START_TIME_OFFSET_KEY", -1);
        // The app computes its offset a little after the test does, so a window of up to a minute
        // is allowed.
        assertTrue(since + " s since the start, joined at " + offset, offset >= since && offset <= since + 60);

        new DeviceServices(new Intent(app, PseudoLiveVideoService.class));
        // visible() attaches the window, so the PlayerView is laid out and can get its player.
        PseudoLiveVideoActivity live = Robolectric.buildActivity(PseudoLiveVideoActivity.class, started).setup().visible().get();
        PlayerView view = find(live.getWindow().getDecorView(), PlayerView.class);
        // The screen attaches its player after the service connects, so the test waits for it.
        advanceUntil(() -> view.getPlayer() != null);
        Player player = view.getPlayer();
        assertNotNull("the screen shows the stream's player", player);
        advanceUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        assertNull(player.getPlayerError());
        // The position is in milliseconds and the offset in seconds; playback must begin at or
        // after the offset, not at zero.
        assertTrue(player.getCurrentPosition() / 1000 >= offset);
        View close = laidOut(live.getWindow().getDecorView()).findViewById(R.id.close_btn);
        assertShownUncovered(close);
        close.performClick();
        assertTrue("close leaves the live class", live.isFinishing());
    }

    /** Ada sends the file in the group; the attachment as the group's members receive it. */
    private ChatAttachment sentAttachment(String name, byte[] bytes) throws IOException {
        // Writes the bytes to the cache folder so the upload can read them from a path.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        // The progress callback does nothing; await blocks until the upload responds with the
        // stored file's id.
        UploadResponse uploaded = await(sdk.getApi().uploadWithProgress(file.getAbsolutePath(), null, p -> { }));
        ChatMessage message = new ChatMessageFactory().createMessage(true, GROUP, sdk.getAccount(), (ChatMessage) null);
        // The message only references the uploaded file by its id; the server fills in the
        // attachment.
        message.setFileId(uploaded.id);
        // suspend adapts sendMessage's callback into a blocking call, so the message is stored
        // before the peer reads it.
        suspend((s, c) -> app.getAppComponent().provideChatDataProvider().sendMessage(app, message, new SpannableString(name), c));
        Peer bob = new Peer("bob@example.org", "bob12345");
        // The attachment is read from the server's copy of the message, so it carries the server's
        // file id and details, not the local ones.
        return sdk.fromJson(bob.newestMessage(GROUP), ChatMessage.class).getAttachment();
    }

    /** The tap on the attachment in a chat screen, then the viewer it starts, shown. */
    private <A extends Activity> A open(Class<A> viewerClass, ChatAttachment attachment) {
        // A plain Activity is enough as the chat screen: the delegate's startActivity is only
        // recorded on its shadow.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new MessageInteractionDelegate(sdk, null, null).onAttachmentClick(chat, attachment);
        Intent started = shadowOf(chat).getNextStartedActivity();
        // Confirms the delegate picked the expected viewer for this attachment.
        assertEquals(viewerClass.getName(), started.getComponent().getClassName());
        A viewer = Robolectric.buildActivity(viewerClass, started).setup().visible().get();
        // Drains posted work so the viewer has begun loading before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static SimpleExoPlayer player(MediaActivity viewer) {
        // The player sits inside the view pager's page, so it is found by type rather than by id.
        PlayerView view = find(viewer.mBinding.viewPager, PlayerView.class);
        assertNotNull("the page shows a player", view);
        return (SimpleExoPlayer) view.getPlayer();
    }

    /** The player loads and reads the media and reaches its ready (or, played out, ended) state without error. */
    private static void playsThrough(SimpleExoPlayer player) {
        // An error also ends the wait, so a failed load is reported at once instead of after the
        // full 30 s.
        advanceUntil(() -> player.getPlayerError() != null || player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.getPlayerError());
        assertTrue("state " + player.getPlaybackState(), player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED);
        // A positive duration shows the media's length was actually read from the file.
        assertTrue(player.getDuration() > 0);
    }

    /** Runs the main looper with the clock moving (ExoPlayer's playback thread waits on it), for at most 30 s. */
    private static void advanceUntil(BooleanSupplier done) {
        // The limit is wall-clock time; when it passes, the method just returns, and callers
        // assert the condition themselves.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moves Robolectric's clock 10 ms and runs whatever is due, since ExoPlayer's playback
            // thread waits on that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // A short real sleep gives the playback thread time to run between clock steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Half a second of 16-bit mono PCM at 8 kHz: a ramp. */
    private static byte[] pcm() {
        // 4000 samples of 2 bytes each make 8000 bytes; at 8000 samples a second that is half a
        // second.
        ByteBuffer samples = ByteBuffer.allocate(8000).order(ByteOrder.LITTLE_ENDIAN);
        // Samples rise from 0 to 3999 × 8 = 31992, which stays below the 16-bit maximum of 32767.
        for (int i = 0; i < 4000; i++) samples.putShort((short) (i * 8));
        return samples.array();
    }

    private static byte[] wavClip() {
        byte[] data = pcm();
        // A standard 44-byte WAV header plus 8000 data bytes gives 8044 bytes.
        ByteBuffer wav = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 more header bytes plus the
        // data, so 8036 here.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // The 16-byte fmt chunk: format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes a second (8000 ×
        // 2), 2-byte blocks and 16 bits, matching pcm().
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
        return wav.array();
    }

    /** A WebM (Matroska) clip with the PCM as its one track, in one cluster. */
    private static byte[] webmClip() {
        // One block: a 4-byte header followed by the 8000 PCM bytes, 8004 bytes in all.
        byte[] block = ByteBuffer.allocate(4 + 8000).put(new byte[]{(byte) 0x81, 0, 0, (byte) 0x80}).put(pcm()).array();
        // Nests the elements with el(); the track's double 8000 and its 16 match pcm()'s rate and
        // sample width.
        return concat(
                el(0x1A45DFA3, el(0x4282, "webm".getBytes(StandardCharsets.US_ASCII)), el(0x4285, uint(2))),
                el(0x18538067,
                        el(0x1549A966, el(0x2AD7B1, uint(1_000_000)), el(0x4489, ByteBuffer.allocate(4).putFloat(500f).array())),
                        el(0x1654AE6B, el(0xAE, el(0xD7, uint(1)), el(0x73C5, uint(1)), el(0x83, uint(2)),
                                el(0x86, "A_PCM/INT/LIT".getBytes(StandardCharsets.US_ASCII)),
                                el(0xE1, el(0xB5, ByteBuffer.allocate(8).putDouble(8000).array()), el(0x9F, uint(1)), el(0x6264, uint(16))))),
                        el(0x1F43B675, el(0xE7, uint(0)), el(0xA3, block))));
    }

    /** An EBML element: its id, its size as an 8-byte varint, its content. */
    private static byte[] el(int id, byte[]... content) {
        // The content parts are joined first so their total length can be written as the size.
        byte[] body = concat(content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the id big-endian, skipping its leading zero bytes, so a one-byte id takes one
        // byte and a four-byte id takes four.
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0) out.write(id >>> shift);
        }
        // A first size byte of 1 marks an 8-byte size: this marker plus the 7 bytes below.
        out.write(1);
        // The low 7 bytes of the length, big-endian; a 3-byte body gives 01 00 00 00 00 00 00 03.
        for (int shift = 48; shift >= 0; shift -= 8) out.write((int) ((long) body.length >>> shift));
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private static byte[] uint(long value) {
        // Always 8 bytes big-endian, so 1 becomes seven zero bytes followed by 01.
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Parts are written in argument order with nothing between them.
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
