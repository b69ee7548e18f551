/*
 * Lets the user pick one location on a map and resolves it to an address. A pick comes from a map
 * tap, from the preselected value once the map is ready, or from another delegate calling
 * setPickCoordinates. Each pick redraws the marker, moves the camera and requests the address for
 * those coordinates. The response is kept for getPickedItem, and one IPickDependableDelegate is
 * told a single item is picked. A preselected value with an address but zero coordinates is
 * instead handed to PickBySearchLocationDelegate for a search.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.presentation.controllers.delegate.map.MapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.PickBySearchLocationDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickMapDelegate extends MapDelegate {
    private final ICoordinatable mPreselected;
    /**
     * Lowest zoom used when centring on a pick; a closer current zoom is kept.
     */
    private static final float MAX_SELECTED_ZOOM = 14;
    /**
     * Last address returned for a pick; null until the first lookup succeeds.
     */
    private AddressByCoordinatesResponse mAddressByCoordinatesResponse;
    /**
     * Held as a field so one listener instance is reused each time the map becomes ready.
     */
    private GoogleMap.OnMapClickListener mOnMapClickListener = lng -> setPickCoordinates(lng.latitude, lng.longitude);

    public PickMapDelegate(ICoordinatable aPreselected) {
        mPreselected = aPreselected;
    }

    //********************************************************************************************/
    // Map Flow
    //********************************************************************************************/

    @Override
    public void onMapReady() {
        super.onMapReady();

        GoogleMap map = getGoogleMap();

        if (map != null) {
            map.setOnMapClickListener(mOnMapClickListener);
        }

        if (mPreselected != null) {
            // if no coordinates and address is not null, then need to get coordinates from address
            if (mPreselected.getAddress() != null && mPreselected.lat() == 0 && mPreselected.lon() == 0 && getPresenter() != null) {
                getPresenter().getSingleDelegate(PickBySearchLocationDelegate.class)
                              .orElse(null).onStartSearchClick(mPreselected.getAddress());
            } else {
                // Otherwise the stored coordinates are used as they are, including zero latitude
                // and longitude when there is no address.
                setPickCoordinates(mPreselected.lat(), mPreselected.lon());
            }
        }
    }

    public AddressByCoordinatesResponse getPickedItem() {
        return mAddressByCoordinatesResponse;
    }

    public void setPickCoordinates(double aLat, double aLon) {
        clearMap();

        addMarker(new ICoordinatable.Stub(aLat, aLon));
        adjustMap(aLat, aLon);

        // The address language comes from the presenter parameters, falling back to the SDK's
        // current language when none is set.
        Long languageId = getPresenter().getParameters().getLanguageId() == null ?
                SynergySDK.getInstance().getCurrentLanguage().get().getId() :
                getPresenter().getParameters().getLanguageId();

        PickMapDelegate delegate = this;
        // The request is registered with the presenter; progress is shown while it is subscribed
        // and hidden when it ends or is cancelled.
        getPresenter().addSubscription(
                getPresenter().getDataAdapter().getAlsmSDK()
                              .getAddressByCoordinates(aLat, aLon, languageId)
                              .observeOn(AndroidSchedulers.mainThread())
                              .doOnSubscribe(delegate::showProgress)
                              .doOnUnsubscribe(delegate::cancelProgress)
                              .compose(getPresenter().getErrorHandler()
                                                     .builder()
                                                     .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE, 2)
                                                     .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                                     .createPolicySingle())
                              .subscribe(aResponse -> {
                                  // Only a successful lookup replaces the stored address; on error
                                  // the previous response stays and the error is logged.
                                  mAddressByCoordinatesResponse = aResponse;
                                  // Always reports a count of one, and only to a single dependable
                                  // delegate, if one is registered.
                                  getSingleDelegate(IPickDependableDelegate.class).ifPresent(pickDependableDelegate -> pickDependableDelegate.onPickedAmountChanged(1));
                              }, e -> Timber.e(e, "Error loading address"))
        );
    }

    private void adjustMap(double aPickLat, double aPickLon) {
        // Example: at zoom 10 the camera moves to 14; at zoom 16 it keeps 16 and only recentres.
        float zoom = getZoom();
        if (zoom < MAX_SELECTED_ZOOM) {
            zoom = MAX_SELECTED_ZOOM;
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(aPickLat, aPickLon), zoom);
        getGoogleMap().animateCamera(update);
    }

    //********************************************************************************************/
    // BaseDelegate
    //********************************************************************************************/

    @Override
    public void onViewDetached() {
        super.onViewDetached();

        GoogleMap map = getGoogleMap();
        if (map != null) {
            // Removing the listener stops map taps from starting lookups after the view is gone.
            map.setOnMapClickListener(null);
        }
    }
}
