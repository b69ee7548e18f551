/*
 * Contract for device events. It covers registering app delegates with Rx streams that announce
 * additions and removals, plus observer registration for phone call state and notifications when a
 * call starts or stops.
 */
package co.galtefen.alsma.interactor;

import androidx.lifecycle.Observer;

import co.galtefen.alsma.data.provider.device.PhoneCallState;
import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

import rx.Observable;

public interface IDeviceEventsProvider {
    void registerAppDelegate(IAppDelegate appDelegate);
    void unregisterAppDelegate(IAppDelegate appDelegate);

    Observable<IAppDelegate> delegateAdded();

    Observable<IAppDelegate> delegateRemoved();

    void observePhoneCallState(Observer<PhoneCallState> observer);

    void stopObservingPhoneCallState(Observer<PhoneCallState> observer);

    void onPhoneCallStart();

    void onPhoneCallStop();
}
