/*
 * Gives map-drawing delegates a null-checked path to the GoogleMap: getGoogleMap walks from the
 * presenter to its layout manager to the map on every call. Each helper does nothing, or returns a
 * neutral value, while any link in that chain is missing. onMapReady is an empty hook that
 * subclasses override to draw once the map exists.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.IMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Base of the delegates that draw on the map of the presenter's map layout. The map is read from
 * the layout each time, so it is null until the layout reports it ready.
 */
public class MapDelegate extends BaseDelegate implements IMapHandlerDelegate {

    @Override
    public void onMapReady() {
    }

    /**
     * Null when there is no presenter, when its layout manager is not a map layout, or when that
     * layout has no map yet.
     */
    protected GoogleMap getGoogleMap() {
        BasePresenter presenter = getPresenter();
        LayoutManager layoutManager = presenter != null ? presenter.getLayoutManager() : null;
        if (layoutManager instanceof IMapLayoutManager) {
            return ((IMapLayoutManager) layoutManager).getGoogleMap();
        }
        return null;
    }

    protected boolean hasMap() {
        return getGoogleMap() != null;
    }

    /**
     * Puts a marker with the item's name and address; items without coordinates are skipped.
     */
    protected void addMarker(ICoordinatable item) {
        GoogleMap map = getGoogleMap();
        // A null map or a null item also skips the marker, so callers need no checks of their own.
        if (map != null && item != null && item.hasCoordinates()) {
            map.addMarker(new MarkerOptions().position(new LatLng(item.lat(), item.lon()))
                    .title(item.getBrandName())
                    .snippet(item.getAddress()));
        }
    }

    /**
     * GoogleMap.clear removes every marker and shape on the map, not only those this delegate
     * added.
     */
    protected void clearMap() {
        GoogleMap map = getGoogleMap();
        if (map != null) {
            map.clear();
        }
    }

    /**
     * The current camera zoom; 0 while there is no map.
     */
    protected float getZoom() {
        GoogleMap map = getGoogleMap();
        return map != null ? map.getCameraPosition().zoom : 0;
    }
}
