/*
 * Runs the app's android-job jobs end to end against the test server. Each test signs Ada in and
 * starts work through the app's own entry points, such as FilesInteractor, the message DAO or an
 * FCM push. It then checks what reached the shadow DownloadManager, the server or Bob.
 * runScheduled stands in for the job service: it takes the single stored request for a tag and
 * executes it through JobProxy.Common. The test then compares the Job.Result it returns.
 */
package co.galtefen.alsma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.receiver.ReplyReceiver;
import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.data.service.SendMessagesJob;
import co.galtefen.alsma.interactor.FilesInteractor;

/** The android-job jobs that AppJobCreator builds by tag, run as the job service runs them: DownloadFileJob, SendMessagesJob and the notification reply's SEND_REPLY_JOB. */
public class BackgroundJobsTest extends JobTestBase {

    /** Ada's and Bob's group in the sample instance. */
    private static final long GROUP = 501;

    /**
     * The shadow keeps every request the app has enqueued with DownloadManager, so tests can read
     * their URI and title.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The one download handed to DownloadManager. */
    private ShadowDownloadManager.ShadowRequest download() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every download, so the count check proves that exactly one was
        // enqueued. Try-with-resources closes the cursor.
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return shadowOf(downloads().getRequest(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))));
        }
    }

    /** What the job service does when the scheduler starts the job: the stored request, its job from the creators, run. */
    private Job.Result runScheduled(String tag) {
        // Exactly one request per tag is expected, so a job scheduled twice fails here instead of
        // one copy running at random.
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(tag);
        assertEquals(1, requests.size());
        // Built with the stored request's job id; the pending request is then read back through
        // it, as the service would before running the job.
        JobProxy.Common common = new JobProxy.Common(app, new JobCat("test"), requests.iterator().next().getJobId());
        JobRequest pending = common.getPendingRequest(true, true);
        // Runs inside the base class's suspend helper, which returns the lambda's result.
        // RESCHEDULE is how a job asks to run again later.
        return suspend((scope, c) -> common.executeJobRequest(pending, null));
    }

    /** A file field's download goes to DownloadManager under the name the server gives the file. */
    @Test
    public void fileDownloadIsHandedToDownloadManager() {
        bootstrapAndSignInAda();
        new FilesInteractor(sdk, app.getAppComponent().getDeviceDataProvider()).startFileLoad("9001");

        // Enqueueing happens off the test thread, so the test waits for the shadow to hold the
        // request.
        waitFor(() -> downloads().getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = download();
        assertEquals(sdk.getFileUrProvider().provideFileUrlById("9001"), request.getUri().toString());
        // The title is the file's name on the test server, not the id that was passed in.
        assertEquals("studio.png", request.getTitle().toString());
    }

    /** Under a given name, as the PDF screen gives its attachment's: the file gets the extension of the server's file unless the name ends with it. */
    @Test
    public void namedDownloadKeepsTheFilesExtension() {
        bootstrapAndSignInAda();
        FilesInteractor files = new FilesInteractor(sdk, app.getAppComponent().getDeviceDataProvider());
        String url = sdk.getFileUrProvider().provideFileUrlById("9001");
        files.startFileLoadByUrl(url, "9001", "Studio");
        // The first call gets ".png" appended, giving "Studio.png". The second already ends with
        // it and stays "Studio.png", not "Studio.png.png".
        files.startFileLoadByUrl(url, "9001", "Studio.png");

        waitFor(() -> downloads().getRequestCount() == 2);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertEquals(2, cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits both downloads and each
            // must carry the same title.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                assertEquals("Studio.png", shadowOf(downloads().getRequest(id)).getTitle().toString());
            }
        }
    }

    /** Offline: the download becomes a DownloadFileJob; AppJobCreator builds it by its tag, and its run enqueues the file. */
    @Test
    public void offlineDownloadIsScheduledAndRunByTag() throws IOException {
        bootstrapAndSignInAda();
        // With the server gone, the load can't be enqueued directly and is deferred to a
        // DownloadFileJob.
        stopServerNow();
        new FilesInteractor(sdk, app.getAppComponent().getDeviceDataProvider()).startFileLoad("9001");
        waitFor(() -> !JobManager.instance().getAllJobRequestsForTag(DownloadFileJob.NAME).isEmpty());
        // Nothing reaches DownloadManager while the job is only scheduled.
        assertEquals(0, downloads().getRequestCount());

        // The server comes back before the job runs, so the run can fetch the file's details and
        // enqueue it.
        restartServer();
        assertEquals(Job.Result.SUCCESS, runScheduled(DownloadFileJob.NAME));

        assertEquals("studio.png", download().getTitle().toString());
    }

    /** A message stored for the job, as the composer makes it. */
    private ChatMessage storedMessage(String text) {
        ChatMessage message = new ChatMessageFactory().createMessage(true, GROUP, sdk.getAccount(), (ChatMessage) null);
        message.setMessage(text);
        // Saved through the DAO so SendMessagesJob finds it when it drains the stored messages.
        suspend((s, c) -> sdk.getSynergyDatabase().messageDao().saveMessage(message, c));
        return message;
    }

    private List<ChatMessage> storedMessages() {
        return suspend((s, c) -> sdk.getSynergyDatabase().messageDao().getAllMessagesRawBlockingNoJoin());
    }

    /** SendMessagesJob, scheduled by its tag and built by AppJobCreator, sends the stored message with Chat.sendMessage. */
    @Test
    public void sendMessagesJobSendsTheStoredMessage() throws IOException {
        bootstrapAndSignInAda();
        // Bob is a second signed-in client, used to read what actually arrived in the group.
        Peer bob = new Peer("bob@example.org", "bob12345");
        storedMessage("Sent by the job");

        SendMessagesJob.scheduleJobIfAbsent();
        assertEquals(Job.Result.SUCCESS, runScheduled(SendMessagesJob.NAME));

        assertEquals("Sent by the job", bob.lastMessage(GROUP));
        // Checks that the job sent exactly one request to this endpoint, so a retry or double send
        // fails here.
        assertEquals("sent once, with the deprecated send_message", 1, server.received("/api/chat/send_message").size());
        assertTrue("a sent message is no longer stored", storedMessages().isEmpty());
    }

    /** SendMessagesJob's error path: when the server can't be reached the message stays stored and the job asks to run again. */
    @Test
    public void sendMessagesJobKeepsTheMessageWhenTheServerIsGone() throws IOException {
        bootstrapAndSignInAda();
        ChatMessage message = storedMessage("Kept for later");
        // The server stops only after the message is stored, so the job itself meets the failure.
        stopServerNow();

        SendMessagesJob.scheduleJobIfAbsent();
        assertEquals(Job.Result.RESCHEDULE, runScheduled(SendMessagesJob.NAME));

        assertEquals(1, storedMessages().size());
        // The same guid shows the kept row is the original message, not a copy.
        assertEquals(message.getGuid(), storedMessages().get(0).getGuid());
    }

    /** The inline reply: the notification's reply goes to ReplyReceiver, whose SEND_REPLY_JOB AppJobCreator builds; its run sends the text. */
    @Test
    public void inlineReplyIsSentBySendReplyJob() throws Exception {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // The push names group 501 and message 9 with type chat_msg; the service builds a
        // notification with a reply action from it.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alert", "{\"title\":\"Bob Sample\",\"body\":\"Hi Ada\"}")
                .addData("data", "{\"type\":\"chat_msg\",\"chat_group_id\":\"" + GROUP + "\",\"chat_message_id\":\"9\"}")
                .build());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The test relies on the reply being the notification's first action.
        Notification.Action reply = shadowOf(notifications).getAllNotifications().get(0).actions[0];

        Intent typed = new Intent();
        Bundle text = new Bundle();
        text.putCharSequence(ReplyReceiver.KEY_REPLY_MESSAGE, "On my way");
        // The typed text is put into the fill-in intent under the receiver's key, the way the
        // system delivers an inline reply.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, text);
        reply.actionIntent.send(app, 0, typed);
        waitFor(() -> !JobManager.instance().getAllJobRequestsForTag(ReplyReceiver.SendReplyJob.NAME).isEmpty());
        // The receiver removes the notification as soon as it schedules the job, before the job
        // runs.
        assertTrue("the notification is dismissed", shadowOf(notifications).getAllNotifications().isEmpty());

        assertEquals(Job.Result.SUCCESS, runScheduled(ReplyReceiver.SendReplyJob.NAME));
        assertEquals("On my way", bob.lastMessage(GROUP));
    }
}
