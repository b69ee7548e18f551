/*
 * Geocodes a search string and moves the map pick to the result. Each new search cancels the one
 * still running, and a successful reply goes to PickMapDelegate.setPickCoordinates, which places
 * the marker and looks up the address.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickBySearchLocationDelegate extends SearchDelegate {
    /**
     * The latest request, kept so the next search can cancel it.
     */
    private Subscription mSubscription;

    //********************************************************************************************/
    // Search
    //********************************************************************************************/

    @Override
    protected void onStartSearch(String aSearchString, boolean aUserRawSearching) {
        // Cancelling first means only the newest search can move the pick, even when the new
        // search is raw and starts no request.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        // Raw searches only cancel; no geocoding request is made for them.
        if (aUserRawSearching) {
            return;
        }

        PickBySearchLocationDelegate delegate = this;
        // If no PickMapDelegate is registered, the returned coordinates are dropped; errors are
        // only logged.
        mSubscription = getPresenter().getDataAdapter().getAlsmSDK()
                                      .getCoordinatesByAddress(aSearchString)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .doOnSubscribe(delegate::showProgress)
                                      .doOnUnsubscribe(delegate::cancelProgress)
                                      .compose(getPresenter().getErrorHandler()
                                                             .builder()
                                                             .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE, 2)
                                                             .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                                             .createPolicySingle())
                                      .subscribe(aResponse -> getSingleDelegate(PickMapDelegate.class)
                                      .ifPresent(delegate1 -> delegate1.setPickCoordinates(aResponse.lat, aResponse.lon)),
                                                 e -> Timber.e(e, "Error loading coordinates"));

        // Also handed to the presenter's subscription list, besides the field used for cancelling.
        getPresenter().addSubscription(mSubscription);
    }

    @Override
    public void onChangeFilterState(boolean aFiltersState) {

    }
}
