/*
 * Subscribes once, in its constructor, to delegate additions and removals, FCM pushes and settings
 * changes. A push goes to onMessage, which picks the call, chat or view path by the message's
 * type; the chat and view paths build on baseNotification and post through notify, while calls go
 * to IncomingCallNotificationHandler. The resumed activity, set by AppActivityCallbacks, decides
 * whether a call opens directly and whether an ignore-in-application view push is dropped. The
 * delegate list is shared between the stream callbacks and the lifecycle passes, so every access
 * to it is synchronized.
 */
package co.galtefen.alsma.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.change.AppSettingsChange;
import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.model.message.IMediaMessage;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.IViewMessage;
import co.galtefen.alsma.data.model.message.MessageRaw;
import co.galtefen.alsma.data.model.message.ViewMessageImpl;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.receiver.ReplyReceiver;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;
import co.galtefen.alsma.presentation.app_delegates.IDisposableDelegate;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.IBackgroundForegroundDelegate;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.LastTimeOnlineAppDelegate;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.SeanceStartDelegate;
import co.galtefen.alsma.presentation.notification.IncomingCallNotificationHandler;
import co.galtefen.alsma.presentation.resources.SR;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * App-wide controller, one per process (AppModule provides it as a singleton and App holds it).
 * It turns the FCM pushes into notifications or calls, runs the app delegates when the app goes
 * to the background or comes back (AppLifecycleListener), knows which activity is in front
 * (AppActivityCallbacks), and restarts the app when its settings change (another network,
 * account, context, language or start view).
 */
public class AppController {

    /**
     * Every notification here is built on this channel; notify creates it on Android O and later
     * before posting.
     */
    static final String MESSAGES_CHANNEL_ID = "MESSAGES_CHANNEL_ID";

    private final Application mApplication;
    private final SynergySDK mSynergySDK;

    /**
     * Delegates registered through IDeviceEventsProvider, plus the seance start and last time
     * online delegates that the app always runs.
     */
    private final List<IAppDelegate> mDelegates = new ArrayList<>();

    /**
     * Cleared by AuthActivity while it prepares the app, which starts the seance itself; the next
     * return to the foreground then skips the seance start once.
     */
    private boolean mShouldCallStartSeance = true;

    /**
     * A weak reference, so the process-long controller never keeps a finished activity alive; an
     * empty reference means no activity is in front.
     */
    private WeakReference<Activity> mResumedActivity = new WeakReference<>(null);

    public AppController(Application application, IFCMProvider fcmProvider, SynergySDK synergySDK,
                         IDeviceEventsProvider deviceEventsProvider) {
        mApplication = application;
        mSynergySDK = synergySDK;

        // Added first, so in each foreground and background pass these two run before any delegate
        // added later, as the snapshot keeps list order.
        mDelegates.add(new SeanceStartDelegate());
        mDelegates.add(new LastTimeOnlineAppDelegate());

        // The streams are not moved to a thread here, which is why the delegate list is guarded by
        // synchronized methods. An error is logged and, as RxJava ends a stream after onError,
        // stops that subscription.
        deviceEventsProvider.delegateAdded().subscribe(this::addDelegate, Timber::e);
        deviceEventsProvider.delegateRemoved().subscribe(this::removeDelegate, Timber::e);
        fcmProvider.fcmMessages().subscribe(this::onMessage, Timber::e);
        // Settings changes are moved to the main thread before restart starts an activity.
        synergySDK.getDataChanges().filter(change -> change instanceof AppSettingsChange)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(change -> restart(), Timber::e);
    }

    /**
     * The splash prepares the app again, asking for the new settings, and opens their start view.
     */
    private void restart() {
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the current task so the splash starts alone.
        mApplication.startActivity(AuthActivity.intentForNetworkChange(mApplication)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private synchronized void addDelegate(IAppDelegate delegate) {
        // Equal delegates are added once, so a repeated addition does not make one run twice per
        // pass.
        if (!mDelegates.contains(delegate)) mDelegates.add(delegate);
    }

    private synchronized void removeDelegate(IAppDelegate delegate) {
        mDelegates.remove(delegate);
    }

    public void setShouldCallStartSeance(boolean shouldCallStartSeance) {
        mShouldCallStartSeance = shouldCallStartSeance;
    }

    public void onAppInForeground() {
        // The flag is read and reset to true, so a skip lasts one foreground pass: AuthActivity
        // clears it, the next pass runs every delegate but SeanceStartDelegate, and the pass after
        // that runs it again.
        boolean callStartSeance = mShouldCallStartSeance;
        mShouldCallStartSeance = true;
        // Loops over a snapshot outside the lock, so delegates added or removed while callbacks
        // run do not disturb the loop.
        for (IBackgroundForegroundDelegate delegate : backgroundForegroundDelegates()) {
            if (!callStartSeance && delegate instanceof SeanceStartDelegate) continue;
            delegate.onAppInForeground(mApplication);
        }
        // Runs after the callbacks, so a one-shot delegate has done its work before it takes
        // itself out.
        disposeDelegates();
    }

    public void onAppInBackground() {
        // Going to the background also resets the flag, so a skip set before this pass is lost and
        // the next foreground starts the seance.
        mShouldCallStartSeance = true;
        for (IBackgroundForegroundDelegate delegate : backgroundForegroundDelegates()) {
            delegate.onAppInBackground(mApplication);
        }
        disposeDelegates();
    }

    private synchronized List<IBackgroundForegroundDelegate> backgroundForegroundDelegates() {
        List<IBackgroundForegroundDelegate> result = new ArrayList<>();
        for (IAppDelegate delegate : mDelegates) {
            if (delegate instanceof IBackgroundForegroundDelegate) {
                result.add((IBackgroundForegroundDelegate) delegate);
            }
        }
        return result;
    }

    /**
     * Lets one-shot delegates take themselves out of the list once they have run.
     */
    private synchronized void disposeDelegates() {
        // dispose is handed the live list and may remove from it; looping over a copy keeps such
        // removals from breaking the iteration.
        for (IAppDelegate delegate : new ArrayList<>(mDelegates)) {
            if (delegate instanceof IDisposableDelegate) {
                ((IDisposableDelegate) delegate).dispose(mDelegates);
            }
        }
    }

    void setResumedActivity(Activity activity) {
        mResumedActivity = new WeakReference<>(activity);
    }

    void clearResumedActivity(Activity activity) {
        // Identity check: an older activity's pause or destroy never clears a newer activity that
        // has already resumed.
        if (mResumedActivity.get() == activity) {
            mResumedActivity = new WeakReference<>(null);
        }
    }

    @Nullable
    public Activity getResumedActivity() {
        return mResumedActivity.get();
    }

    /**
     * Removes the notification of the chat group's messages, e.g. when that chat is opened.
     */
    public void clearChatGroupNotification(long groupId) {
        // Uses the same id onChatMessage posted under, so the cancel hits that group's
        // notification.
        NotificationManagerCompat.from(mApplication).cancel(chatNotificationId(groupId));
    }

    private static int chatNotificationId(long groupId) {
        // Folds the 64-bit id to an int by XOR of its halves: 5 gives 5, and 0x100000002 gives 1 ^
        // 2 = 3. Different groups can fold to the same id and then share a notification.
        return (int) (groupId ^ (groupId >>> 32));
    }

    private void onMessage(MessageRaw messageRaw) {
        IMessage message = messageRaw.getData();
        // The first matching type wins, so a message implementing several of these interfaces is
        // handled as a call before a chat or view.
        if (message instanceof IMediaMessage) {
            onCallMessage((IMediaMessage) message);
        } else if (message instanceof IChatMessage) {
            onChatMessage(messageRaw, (IChatMessage) message);
        } else if (message instanceof IViewMessage) {
            onViewMessage(messageRaw, (IViewMessage) message);
        } else {
            Timber.w("push: message of unknown type, alert = %s", messageRaw.getAlert());
        }
    }

    /**
     * A ringing call opens the call screen when the app is in front, otherwise it is announced by
     * the incoming-call notification.
     */
    private void onCallMessage(IMediaMessage message) {
        if (!mSynergySDK.isLoggedIn()) return;
        // Any resumed activity counts as the app being in front, whatever screen it is.
        if (getResumedActivity() != null) {
            IncomingCallNotificationHandler.INSTANCE.openIncomeCall(mApplication, message);
        } else {
            IncomingCallNotificationHandler.INSTANCE.showNotificationAndTryOpenCallFragment(mApplication, message);
        }
    }

    /**
     * One notification per chat group, with an inline reply that ReplyReceiver sends. Nothing is
     * shown while that group's chat is open in front.
     */
    private void onChatMessage(MessageRaw messageRaw, IChatMessage message) {
        if (!mSynergySDK.isLoggedIn() || message.getChatGroupId() == null) return;
        long groupId;
        try {
            // A group id that is not a number is logged and the push dropped, since the
            // notification id is derived from the number.
            groupId = Long.parseLong(message.getChatGroupId());
        } catch (NumberFormatException e) {
            Timber.e(e, "push: bad chat group id");
            return;
        }
        if (App.isApplicationVisible() && message.getChatGroupId().equals(App.getCurrentChatOpened())) {
            return;
        }
        int notificationId = chatNotificationId(groupId);

        Intent replyIntent = new Intent(mApplication, ReplyReceiver.class)
                .putExtra(ReplyReceiver.KEY_GROUP_ID, message.getChatGroupId())
                .putExtra(ReplyReceiver.KEY_MESSAGE_ID, message.getMessageId())
                .putExtra(ReplyReceiver.KEY_NOTIFICATION_TAG, notificationId);
        // The request code is the group's notification id, so each group has its own
        // PendingIntent, and FLAG_UPDATE_CURRENT puts the latest message's extras into it.
        PendingIntent replyPendingIntent = PendingIntent.getBroadcast(mApplication, notificationId,
                replyIntent, PendingIntent.FLAG_UPDATE_CURRENT | mutableFlag());
        CharSequence replyLabel = App.getString(mApplication, SR.reply);
        NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(
                R.drawable.ic_chat_push, replyLabel, replyPendingIntent)
                .addRemoteInput(new RemoteInput.Builder(ReplyReceiver.KEY_REPLY_MESSAGE)
                        .setLabel(replyLabel)
                        .build())
                .build();

        NotificationCompat.Builder builder = baseNotification(messageRaw, message, notificationId, R.drawable.ic_chat_push)
                .addAction(replyAction);
        // Posting under the group's id replaces that group's previous notification with the newest
        // message.
        notify(notificationId, builder);
    }

    private void onViewMessage(MessageRaw messageRaw, IViewMessage message) {
        // ignoreInApplication drops the push only while some activity is in front; in the
        // background it is still shown.
        if (message instanceof ViewMessageImpl && ((ViewMessageImpl) message).isIgnoreInApplication()
                && getResumedActivity() != null) {
            return;
        }
        String key = message.getNotifId() != null ? message.getNotifId() : message.getOnClickViewId();
        // notifId wins over onClickViewId; pushes with the same key replace each other, and pushes
        // with neither both use 0 and so also replace each other.
        int notificationId = key != null ? key.hashCode() : 0;
        notify(notificationId, baseNotification(messageRaw, message, notificationId, R.drawable.ic_push_universal));
    }

    /**
     * Title and text of the push; tapping it opens MainActivity with the message, which hands it to
     * the screen that handles it.
     */
    private NotificationCompat.Builder baseNotification(MessageRaw messageRaw, IMessage message,
                                                        int requestCode, int smallIcon) {
        // CLEAR_TOP with SINGLE_TOP hands the message to a MainActivity already on top instead of
        // stacking another.
        Intent openIntent = MainActivity.startIntentWithMessage(mApplication, message)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code makes one PendingIntent per notification id; it shares that code with
        // the chat reply intent, but one is an activity and one a broadcast, so they stay apart.
        PendingIntent contentIntent = PendingIntent.getActivity(mApplication, requestCode, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        CharSequence title = messageRaw.getTitle() != null ? messageRaw.getTitle()
                : mApplication.getApplicationInfo().loadLabel(mApplication.getPackageManager());
        return new NotificationCompat.Builder(mApplication, MESSAGES_CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(messageRaw.getAlert())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageRaw.getAlert()))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
    }

    private void notify(int notificationId, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing.
            manager.createNotificationChannel(new NotificationChannel(MESSAGES_CHANNEL_ID,
                    "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(notificationId, builder.build());
    }

    /**
     * The inline reply writes its text into the intent, so that PendingIntent must stay mutable.
     */
    private static int mutableFlag() {
        // FLAG_MUTABLE exists from Android S (API 31); earlier PendingIntents are mutable without
        // a flag, so 0 is passed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
