/*
 * Wraps a runtime permission request in an RxJava Observable. The request is made when the
 * Observable is subscribed to, and the callback's answer becomes either a single emission or an
 * error.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.Observable;

public final class PermissionsUtil {

    private PermissionsUtil() {
    }

    /**
     * Asks for the runtime permissions through Nammu (BaseActivity hands it the results). Emits
     * true and completes when all are granted; fails with SecurityException when any is refused
     * or there is no activity to ask from.
     */
    public static Observable<Boolean> requestPermissions(@Nullable Activity activity, String... permissions) {
        // Observable.create runs this block once per subscription, so each subscriber triggers its
        // own permission request.
        return Observable.create(subscriber -> {
            if (activity == null) {
                subscriber.onError(new SecurityException("No activity to request permissions from"));
                return;
            }
            Nammu.askForPermission(activity, permissions, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    // The answer can arrive after the subscriber has unsubscribed; nothing is
                    // emitted then.
                    if (subscriber.isUnsubscribed()) return;
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }

                @Override
                public void permissionRefused() {
                    if (subscriber.isUnsubscribed()) return;
                    subscriber.onError(new SecurityException("Permission refused"));
                }
            });
        });
    }
}
