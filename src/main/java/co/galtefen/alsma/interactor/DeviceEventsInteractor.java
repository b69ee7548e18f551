/*
 * Passes app delegate registration and removal straight to the injected IDeviceEventsProvider and
 * exposes the provider's stream of added delegates.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

import javax.inject.Inject;

import rx.Observable;

public class DeviceEventsInteractor {

    private final IDeviceEventsProvider mEventsProvider;

    @Inject
    public DeviceEventsInteractor(IDeviceEventsProvider deviceEventsProvider) {
        mEventsProvider = deviceEventsProvider;
    }

    public void registerAppDelegate(IAppDelegate appDelegate) {
        mEventsProvider.registerAppDelegate(appDelegate);
    }

    public void unregisterAppDelegate(IAppDelegate appDelegate) {
        mEventsProvider.unregisterAppDelegate(appDelegate);
    }


    /**
     * Only additions are forwarded; the provider's delegateRemoved stream is not exposed here.
     */
    public Observable<IAppDelegate> appDelegatesListener() {
        return mEventsProvider.delegateAdded();
    }
}
