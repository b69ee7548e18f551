/*
 * Registers itself at runtime for one action at priority 1 and republishes each received PUSH_INFO
 * parcelable on a PublishSubject. It aborts the broadcast only when that broadcast is ordered, so
 * lower-priority receivers don't get it. start and stop should be called on the same context;
 * mStarted makes a second start or a stop without a start do nothing.
 */
package co.galtefen.alsma.presentation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import co.galtefen.alsma.data.receiver.MeridianCampaignReceiver;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * While started, takes the campaign push broadcast before MeridianPushReceiver, hands its info on
 * through interceptorEvents and stops the broadcast, so no notification is shown for it.
 */
public class MeridianBroadcastInterceptor extends BroadcastReceiver {

    public static final String ACTION_PUSH_INTERCEPTOR = "co.galtefen.PUSH_INTERCEPTOR";

    /**
     * A PublishSubject passes on only the pushes that arrive after a subscription, so a subscriber
     * that attaches later misses the earlier ones.
     */
    private final PublishSubject<InterceptorInfo> mEvents = PublishSubject.create();
    private boolean mStarted;

    public Observable<InterceptorInfo> interceptorEvents() {
        return mEvents;
    }

    public void start(Context context) {
        if (mStarted) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_PUSH_INTERCEPTOR);
        // Above the manifest receiver, which has the default priority 0.
        filter.setPriority(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 33 the app's own signature permission keeps other apps' broadcasts out.
            context.registerReceiver(this, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        mStarted = true;
    }

    public void stop(Context context) {
        if (mStarted) {
            context.unregisterReceiver(this);
            mStarted = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the extras or PUSH_INFO are missing, the method returns before publishing or
        // aborting, so the broadcast goes on to the other receivers.
        InterceptorInfo info = intent.getExtras() == null ? null
                : intent.getExtras().getParcelable(MeridianCampaignReceiver.PUSH_INFO);
        if (info == null) {
            return;
        }
        mEvents.onNext(info);
        // An unordered broadcast is still published here but can't be aborted, so the other
        // receivers get it too.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
