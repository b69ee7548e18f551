/*
 * Receives FCM RemoteMessages and wraps each one into a MessageRaw, using a Gson set up with the
 * custom IMessage and AlertData deserializers. Messages that parse are published to subscribers of
 * fcmMessages(), and messages whose JSON is malformed are logged and dropped.
 */
package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.AlertData;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.MessageRaw;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class FCMController implements IFCMReceiver, IFCMProvider {
    private PublishSubject<MessageRaw> mMessagesSubject = PublishSubject.create();
    private Gson mGson;

    public FCMController() {
        GsonBuilder builder = new GsonBuilder();
        // These adapters are registered for the exact types, so Gson routes IMessage and AlertData
        // fields through MessageDeserializer and AlertDeserializer.
        builder.registerTypeAdapter(IMessage.class, new MessageDeserializer());
        builder.registerTypeAdapter(AlertData.class, new AlertDeserializer());
        mGson = builder.create();
    }

    @Override
    public void onReceiveMessage(RemoteMessage remoteMessage) {
        MessageRaw msg = null;
        try {
            // MessageRaw does the parsing with the shared Gson; only JsonSyntaxException is caught
            // here, and other exceptions reach the caller.
            msg = new MessageRaw(remoteMessage, mGson);
        } catch(JsonSyntaxException jsonExc){
            Timber.e(jsonExc, "Error parsing incoming message");
        }
        if(msg != null){
            mMessagesSubject.onNext(msg);
        }
    }

    @Override
    public Observable<MessageRaw> fcmMessages() {
        // Returns the subject itself, so subscribers get only messages that arrive after they
        // subscribe.
        return mMessagesSubject;
    }
}
