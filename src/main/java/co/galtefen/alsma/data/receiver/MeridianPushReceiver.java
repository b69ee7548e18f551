/*
 * Turns a broadcast carrying InterceptorInfo under PUSH_INFO into a system notification that opens
 * AuthActivity. On Android O and later, the channel object is built once for each receiver
 * instance and registered with NotificationManager on every broadcast. The notification is then
 * posted under an id derived from its text, and the broadcast is aborted.
 */
package co.galtefen.alsma.data.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.InterceptorInfo;

public class MeridianPushReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "CAMPAIGN_CHANNEL_ID";


    public static final String KEY_TO_OPEN_BOOTH_DETAILS = "KEY_TO_OPEN_BOOTH_DETAILS";


    private NotificationChannel mChannel;

    /**
     * NotificationChannel exists only from API 26, so on older versions mChannel stays null and
     * onReceive skips channel registration.
     */
    public MeridianPushReceiver() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mChannel =  new NotificationChannel(CHANNEL_ID,
                "Campaign", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mChannel != null && notificationManager != null) {
                // Registering a channel id that already exists does not create a duplicate, so
                // repeating this for each broadcast keeps the channel present.
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        InterceptorInfo interceptorInfo =
            intent.getExtras().getParcelable(MeridianCampaignReceiver.PUSH_INFO);
        // Without InterceptorInfo nothing is posted and the broadcast is not aborted.
        if (interceptorInfo == null) return;

        String title = interceptorInfo.getTitle();
        String message = interceptorInfo.getMessage();
        String campaignId = interceptorInfo.getCampaignId();

        Intent actionIntent;


        Intent startAppIntent = AuthActivity.intentForOpenMeridianPush(context, interceptorInfo);
        actionIntent = startAppIntent;


        // CLEAR_TOP with SINGLE_TOP reuses an existing AuthActivity at the top of its task,
        // delivering the intent to onNewIntent instead of stacking a new instance.
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // The notification id is also the PendingIntent request code. It is the hash of the first
        // non-null value among title, message and campaign id, with a fixed fallback, so two
        // pushes with the same title replace each other's notification.
        int notifId = title != null ? title.hashCode() :
            (message != null ? message.hashCode() : (campaignId != null ? campaignId.hashCode() :
                137180407));

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so a
        // tap carries this push's InterceptorInfo rather than older extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notifId, actionIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);
        notifBuilder.setContentTitle(title);
        notifBuilder.setContentText(message);
        notifBuilder.setSmallIcon(R.drawable.ic_push_universal);
        notifBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notifBuilder.setContentIntent(pendingIntent);
        notifBuilder.setChannelId("MERIDIAN_CHANNEL_ID");
        notifBuilder.setAutoCancel(true);
        // This later setChannelId call overrides the earlier one, so the notification is posted to
        // CHANNEL_ID, the channel registered above.
        notifBuilder.setChannelId(CHANNEL_ID);
        notificationManager.notify(notifId, notifBuilder.build());
        // abortBroadcast stops lower-priority receivers of an ordered broadcast from handling this
        // push once the notification is posted.
        abortBroadcast();
    }
}
