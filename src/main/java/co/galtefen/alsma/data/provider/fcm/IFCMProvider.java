/*
 * Exposes received push messages as an RxJava Observable of raw message models that subscribers
 * listen to.
 */
package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.MessageRaw;

import rx.Observable;

/**
 * Hands on the received push messages to their subscribers.
 */
public interface IFCMProvider {

    Observable<MessageRaw> fcmMessages();
}
