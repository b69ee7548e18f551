/*
 * Wraps a property callback in a weak reference, and the wrapper itself is what gets registered on
 * the observable. Each change is relayed for as long as the real callback lives.
 */
package co.galtefen.alsma.utils.binding;

import androidx.databinding.Observable;

import java.lang.ref.WeakReference;

/**
 * Forwards property changes to a callback it holds only weakly, so an observable that lives longer
 * than the callback's owner does not keep that owner alive. Once the callback is gone, it removes
 * itself from the observable on the next change.
 */
public class WeakPropertyChangesCallback extends Observable.OnPropertyChangedCallback {

    /**
     * The owner must keep the real callback strongly reachable, or it can be collected at once and
     * nothing is relayed.
     */
    private final WeakReference<Observable.OnPropertyChangedCallback> mCallback;

    public WeakPropertyChangesCallback(Observable.OnPropertyChangedCallback callback) {
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        Observable.OnPropertyChangedCallback callback = mCallback.get();
        if (callback != null) {
            callback.onPropertyChanged(sender, propertyId);
        } else if (sender != null) {
            sender.removeOnPropertyChangedCallback(this);
        }
    }
}
