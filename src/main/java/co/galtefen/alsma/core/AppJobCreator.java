/*
 * Turns a job tag into a new job instance each time; DownloadFileJob needs only the application,
 * while the message jobs take their collaborators from the app component when they are created.
 */
package co.galtefen.alsma.core;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.receiver.ReplyReceiver;
import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.data.service.SendMessagesJob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Builds the android-job jobs by the tag they were scheduled with. The job manager calls it for
 * every job it runs, including jobs that were persisted before the process restarted.
 */
public class AppJobCreator implements JobCreator {

    private final Application mApplication;

    public AppJobCreator(Application application) {
        mApplication = application;
    }

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        // Tags are compared by string value against each job's NAME constant, so a renamed NAME no
        // longer matches jobs persisted under the old tag.
        switch (tag) {
            case DownloadFileJob.NAME:
                return new DownloadFileJob(mApplication);
            case SendMessagesJob.NAME:
                return new SendMessagesJob(getAppComponent());
            case ReplyReceiver.SendReplyJob.NAME:
                return new ReplyReceiver.SendReplyJob(getAppComponent().provideChatDataProvider(),
                        new ChatMessageFactory());
            default:
                // Unknown tags are left to other creators.
                return null;
        }
    }

    private AppComponent getAppComponent() {
        // Read on each call, not cached, so App must have its component by the time one of these
        // jobs is created.
        return App.getApplication(mApplication).getAppComponent();
    }
}
