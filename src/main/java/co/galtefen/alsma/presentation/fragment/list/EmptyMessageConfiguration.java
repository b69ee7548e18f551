/*
 * Holds the bindable visibility of an empty-list message and forwards its button click to an
 * optional listener.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;

public class EmptyMessageConfiguration extends BaseObservable {
    private boolean visible = false;

    private EventsListener mEventsListener;

    public EmptyMessageConfiguration() {
    }

    public EmptyMessageConfiguration(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    public void setEventsListener(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    /**
     * Takes a View so data binding can use it as an onClick handler; without a listener the click
     * is ignored.
     */
    public void onButtonClick(View view) {
        if (mEventsListener != null) {
            mEventsListener.onButtonClick();
        }
    }

    public interface EventsListener {
        void onButtonClick();
    }
}
