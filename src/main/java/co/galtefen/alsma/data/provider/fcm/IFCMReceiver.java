/*
 * Single entry point through which each incoming Firebase RemoteMessage is passed on for handling.
 */
package co.galtefen.alsma.data.provider.fcm;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Takes the push messages that FCMService receives.
 */
public interface IFCMReceiver {

    void onReceiveMessage(RemoteMessage remoteMessage);
}
