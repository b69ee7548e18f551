/*
 * Map helper for choosing a point: long clicks are enabled by the constructor, and each long click
 * replaces the map's markers with one at the pressed spot through addMarker(LatLng), queuing it if
 * the map isn't ready.
 */
package co.galtefen.alsma.presentation.fragment.map;

import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

@Deprecated
public class SelectMapHelper extends BaseMapHelper {

    private AddressByCoordinatesResponse mAddressByCoordinatesResponse;

    public static SelectMapHelper newInstance() {
        return new SelectMapHelper();
    }

    private SelectMapHelper() {
        mLongClickEnabled = true;
    }

    /**
     * Marks the point and, only if the map is ready, animates to zoom 5 on it; before then the
     * point is just queued.
     */
    private void showMarkerAt(LatLng markerPosition) {
        addMarker(markerPosition);
        if (googleMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerPosition, 5);
            googleMap.animateCamera(cameraUpdate);
        }
    }


    public void loadCoordinatesByAddress(String address) {
    }

    public AddressByCoordinatesResponse getAddressByCoordinatesResponse() {
        return mAddressByCoordinatesResponse;
    }

    public void clearAddressByCoordinatesResponse() {
        mAddressByCoordinatesResponse = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the held response so nothing is kept after the map is destroyed.
        clearAddressByCoordinatesResponse();
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

        if (!mLongClickEnabled) {
            return;
        }

        addMarker(latLng);
    }
}
