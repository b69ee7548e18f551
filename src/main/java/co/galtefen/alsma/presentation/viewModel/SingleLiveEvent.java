/*
 * Wraps every observer so that a value passes only while the mPending flag is set. setValue raises
 * the flag before it dispatches, and the first wrapper to see the flag clears it with
 * compareAndSet. A second observer therefore receives nothing, and an observer that subscribes
 * again finds the replayed latest value already consumed.
 */
package co.galtefen.alsma.presentation.viewModel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * LiveData for one-off events (navigation, a dialog, a toast): each value set is delivered once,
 * so an observer that subscribes again (e.g. after a rotation) does not get the old event. Only
 * one observer is notified.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * True from a setValue until one wrapped observer has consumed that value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, value -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        mPending.set(true);
        super.setValue(value);
    }
}
