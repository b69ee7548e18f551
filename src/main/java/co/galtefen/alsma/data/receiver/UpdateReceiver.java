/*
 * Listens for connectivity changes and passes whether the device is connected to the router set
 * through setRouter; when no router is set, the broadcast is ignored. getIntentFilter supplies the
 * matching filter for registration.
 */
package co.galtefen.alsma.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.utils.NetworkUtil;

public class UpdateReceiver extends BroadcastReceiver {

    private IRouter mRouter;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtil.isConnected(context);

        if(mRouter != null) {
            mRouter.onData(connected);
        }
    }

    /**
     * Returns this so creating the receiver and setting its router can be chained into one
     * registration expression.
     */
    public UpdateReceiver setRouter(IRouter router) {
        mRouter = router;
        return this;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        return intentFilter;
    }
}
