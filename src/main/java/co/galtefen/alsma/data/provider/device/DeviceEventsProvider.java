/*
 * Acts as an in-memory event hub with two separate streams. App delegate registrations and
 * removals are pushed into two Rx subjects, and subscribers see only delegates sent after they
 * subscribe, since PublishSubject replays nothing. Phone call start and stop are kept as a
 * PhoneCallState in LiveData, so a newly added observer receives the latest state once one has
 * been posted.
 */
package co.galtefen.alsma.data.provider.device;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

import rx.Observable;
import rx.subjects.PublishSubject;

public class DeviceEventsProvider implements IDeviceEventsProvider {
    private final PublishSubject<IAppDelegate> mDelegatesSubject = PublishSubject.create();
    private final PublishSubject<IAppDelegate> mDelegatesRemovalSubject = PublishSubject.create();
    private final MutableLiveData<PhoneCallState> mPhoneCallLiveData = new MutableLiveData<>();

    @Override
    public void registerAppDelegate(IAppDelegate appDelegate) {
        mDelegatesSubject.onNext(appDelegate);
    }

    @Override
    public void unregisterAppDelegate(IAppDelegate appDelegate) {
        mDelegatesRemovalSubject.onNext(appDelegate);
    }

    @Override
    public void onPhoneCallStart() {
        // postValue hands the update to the main thread, so these methods may be called from any
        // thread; a start and stop posted before delivery can collapse into the last value only.
        mPhoneCallLiveData.postValue(PhoneCallState.HAS_CALL);
    }

    @Override
    public void onPhoneCallStop() {
        mPhoneCallLiveData.postValue(PhoneCallState.NO_CALLS);
    }

    @Override
    public void observePhoneCallState(Observer<PhoneCallState> observer) {
        // observeForever keeps the observer active until stopObservingPhoneCallState removes the
        // same instance.
        mPhoneCallLiveData.observeForever(observer);
    }

    @Override
    public void stopObservingPhoneCallState(Observer<PhoneCallState> observer) {
        mPhoneCallLiveData.removeObserver(observer);
    }

    @Override
    public Observable<IAppDelegate> delegateAdded() {
        return mDelegatesSubject.share();
    }

    @Override
    public Observable<IAppDelegate> delegateRemoved() {
        return mDelegatesRemovalSubject.share();
    }
}
