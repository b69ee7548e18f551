/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is passed to the FCM receiver
 * from the application's component, and each new registration token is logged and stored in
 * Preferences under "device_token".
 */
package co.galtefen.alsma.data.service;

import android.util.Log;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.utils.Preferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {
    private static final String TAG = "FCMService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        App.getApplication(this).getAppComponent().getFCMReceiver().onReceiveMessage(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken: " + token);
        sendRegistrationToServer(token);
    }

    /**
     * Only stores the token locally under "device_token"; nothing here contacts a server.
     */
    private void sendRegistrationToServer(String token) {
        Preferences.saveString("device_token", token);
    }
}
