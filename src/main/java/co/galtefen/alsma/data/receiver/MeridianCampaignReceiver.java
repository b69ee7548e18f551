/*
 * Defines the PUSH_INFO extra key that MeridianPushReceiver reads; its onReceive does nothing with
 * broadcasts.
 */
package co.galtefen.alsma.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeridianCampaignReceiver extends BroadcastReceiver {

    public static final String PUSH_INFO = "push_info";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
