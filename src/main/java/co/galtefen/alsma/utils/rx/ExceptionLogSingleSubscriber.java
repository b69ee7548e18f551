/*
 * SingleSubscriber base whose onError only writes the throwable to Timber, with or without the
 * stored message. Success does nothing unless it is overridden or supplied through newInstance.
 */
package co.galtefen.alsma.utils.rx;

import androidx.annotation.Nullable;

import rx.SingleSubscriber;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * A SingleSubscriber whose errors are only logged, with the message it was given. Subclasses
 * override onSuccess; the plain class ignores the value.
 */
public class ExceptionLogSingleSubscriber<T> extends SingleSubscriber<T> {

    @Nullable
    private final String mErrorMessage;

    public ExceptionLogSingleSubscriber() {
        this(null);
    }

    public ExceptionLogSingleSubscriber(@Nullable String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * A subscriber that hands the value to the action and logs an error with the message.
     */
    public static <T> ExceptionLogSingleSubscriber<T> newInstance(@Nullable String errorMessage, Action1<T> onSuccess) {
        // The anonymous subclass keeps the parent's onError, so only success handling changes.
        return new ExceptionLogSingleSubscriber<T>(errorMessage) {
            @Override
            public void onSuccess(T value) {
                onSuccess.call(value);
            }
        };
    }

    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onError(Throwable error) {
        // A null message logs the throwable alone; the error is never rethrown or passed on.
        if (mErrorMessage != null) {
            Timber.e(error, mErrorMessage);
        } else {
            Timber.e(error);
        }
    }
}
