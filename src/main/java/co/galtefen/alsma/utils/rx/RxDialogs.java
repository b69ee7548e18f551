/*
 * Wraps an AlertDialog in a Single. The dialog is built and shown on the main thread, whatever
 * thread subscribes. Each button or a cancel emits once, and the subscription owns the dialog's
 * lifetime.
 */
package co.galtefen.alsma.utils.rx;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

public final class RxDialogs {

    private RxDialogs() {
    }

    /**
     * Shows an alert with a positive and an optional negative button. Emits 0 for the positive
     * button and 1 for the negative one or a cancel; unsubscribing dismisses the dialog.
     */
    public static Single<Integer> alarmDialog(Context context, CharSequence message, CharSequence positive,
                                              @Nullable CharSequence negative, boolean cancelable) {
        return Single.<Integer>create(subscriber -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positive, (dialog, which) -> subscriber.onSuccess(0))
                    .setOnCancelListener(dialog -> subscriber.onSuccess(1));
            if (negative != null) {
                builder.setNegativeButton(negative, (dialog, which) -> subscriber.onSuccess(1));
            }
            AlertDialog dialog = builder.show();
            // Unsubscribing before any click dismisses the dialog and emits no value.
            subscriber.add(Subscriptions.create(dialog::dismiss));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
