package co.galtefen.alsma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.data.service.SendMessagesJob;
import co.galtefen.alsma.interactor.FilesInteractor;

/** Job 29 (a file download, retried as a DownloadFileJob) and B4 (SendMessagesJob), run as android-job runs them. */
public class BackgroundJobsTest extends JobTestBase {

    /** Ada's and Bob's group in the sample instance. */
    private static final long GROUP = 501;

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The one download handed to DownloadManager. */
    private ShadowDownloadManager.ShadowRequest download() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return shadowOf(downloads().getRequest(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))));
        }
    }

    /** What the job service does when the scheduler starts the job: the stored request, its job from the creators, run. */
    private Job.Result runScheduled(String tag) {
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(tag);
        assertEquals(1, requests.size());
        JobProxy.Common common = new JobProxy.Common(app, new JobCat("test"), requests.iterator().next().getJobId());
        JobRequest pending = common.getPendingRequest(true, true);
        return common.executeJobRequest(pending, null);
    }

    /** Job 29: a file field's download goes to DownloadManager under the name the server gives the file. */
    @Test
    public void fileDownloadIsHandedToDownloadManager() {
        bootstrapAndSignInAda();
        new FilesInteractor(sdk, app.getAppComponent().getDeviceDataProvider()).startFileLoad("9001");

        waitFor(() -> downloads().getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = download();
        assertEquals(sdk.getFileUrProvider().provideFileUrlById("9001"), request.getUri().toString());
        assertEquals("studio.png", request.getTitle().toString());
    }

    /** Job 29 offline: the download becomes a DownloadFileJob; AppJobCreator builds it by its tag, and its run enqueues the file. */
    @Test
    public void offlineDownloadIsScheduledAndRunByTag() throws IOException {
        bootstrapAndSignInAda();
        stopServerNow();
        new FilesInteractor(sdk, app.getAppComponent().getDeviceDataProvider()).startFileLoad("9001");
        waitFor(() -> !JobManager.instance().getAllJobRequestsForTag(DownloadFileJob.NAME).isEmpty());
        assertEquals(0, downloads().getRequestCount());

        restartServer();
        assertEquals(Job.Result.SUCCESS, runScheduled(DownloadFileJob.NAME));

        assertEquals("studio.png", download().getTitle().toString());
    }

    /** A message stored for the job, as the composer makes it. */
    private ChatMessage storedMessage(String text) {
        ChatMessage message = new ChatMessageFactory().createMessage(true, GROUP, sdk.getAccount(), (ChatMessage) null);
        message.setMessage(text);
        suspend((s, c) -> sdk.getSynergyDatabase().messageDao().saveMessage(message, c));
        return message;
    }

    private List<ChatMessage> storedMessages() {
        return suspend((s, c) -> sdk.getSynergyDatabase().messageDao().getAllMessagesRawBlockingNoJoin());
    }

    /** B4: SendMessagesJob, scheduled by its tag and built by AppJobCreator, sends the stored message with Chat.sendMessage. */
    @Test
    public void sendMessagesJobSendsTheStoredMessage() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        storedMessage("Sent by the job");

        SendMessagesJob.scheduleJobIfAbsent();
        assertEquals(Job.Result.SUCCESS, runScheduled(SendMessagesJob.NAME));

        assertEquals("Sent by the job", bob.lastMessage(GROUP));
        assertTrue("a sent message is no longer stored", storedMessages().isEmpty());
    }

    /** B4's error path: when the server can't be reached the message stays stored and the job asks to run again. */
    @Test
    public void sendMessagesJobKeepsTheMessageWhenTheServerIsGone() throws IOException {
        bootstrapAndSignInAda();
        ChatMessage message = storedMessage("Kept for later");
        stopServerNow();

        SendMessagesJob.scheduleJobIfAbsent();
        assertEquals(Job.Result.RESCHEDULE, runScheduled(SendMessagesJob.NAME));

        assertEquals(1, storedMessages().size());
        assertEquals(message.getGuid(), storedMessages().get(0).getGuid());
    }
}
