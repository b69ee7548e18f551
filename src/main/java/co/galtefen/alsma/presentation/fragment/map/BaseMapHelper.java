/*
 * Wraps a Google MapView so callers can add markers and frame the camera whether or not the map is
 * ready yet. onCreateView stores the view, forwards onCreate and calls updateMap, which resumes
 * the view and waits for the GoogleMap. Until the map arrives, addMarker calls queue their items
 * in mItemToBeAdded, and the async callback replays them. Markers added to a ready map are also
 * collected in mItemsForCameraUpdate for the deferred, once-per-resume camera fit done by the
 * no-argument updateCamera. Subclasses supply the long-click behaviour, and the host must forward
 * onPause, onResume and onDestroy.
 */
package co.galtefen.alsma.presentation.fragment.map;

import android.content.Context;
import android.os.Bundle;

import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.model.ICoordinatable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapHelper implements GoogleMap.OnMapLongClickListener {

    protected GoogleMap googleMap;
    protected MapView mMapView;
    /**
     * Items queued while googleMap is still null; the getMapAsync callback replays them and then
     * empties the list.
     */
    private List<ICoordinatable> mItemToBeAdded = new ArrayList<>();
    /**
     * Items placed on a ready map that wait for updateCamera() to fit them; emptied once that fit
     * runs.
     */
    private List<ICoordinatable> mItemsForCameraUpdate = new ArrayList<>();

    private boolean mIsNeedAddMarkersOnReady = false;//check for google maps is ready
    /**
     * Set after the deferred camera fit runs, so later updateCamera() calls do nothing until
     * onPause resets it.
     */
    private boolean cameraUpdated;

    protected boolean mLongClickEnabled;


    public void onCreateView(final MapView mapView, Bundle savedInstanceState) {
        mMapView = mapView;
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            updateMap(mMapView.getContext());
        }
    }


    public void updateMap(final Context context) {
        if (mMapView != null) {
            onResume();
            // The callback receives the ready map; until it runs, googleMap stays null and marker
            // calls go to the queue.
            mMapView.getMapAsync(googleMap -> {
                BaseMapHelper.this.googleMap = googleMap;
                BaseMapHelper.this.googleMap.setOnMapLongClickListener(BaseMapHelper.this);
                BaseMapHelper.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                MapsInitializer.initialize(context);


                // On replay, addMarkers clears the map and adds each queued item directly, since
                // googleMap is now set.
                if (mIsNeedAddMarkersOnReady) {
                    addMarkers(mItemToBeAdded);
                    updateCamera(mItemToBeAdded);
                    mItemToBeAdded.clear();
                }
            });
        }
    }

    public void addMarker(ICoordinatable coordinatable) {
        if (coordinatable != null && coordinatable.hasCoordinates()) {
            double lat = coordinatable.lat();
            double lon = coordinatable.lon();

            if (googleMap != null) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon))
                        .title(coordinatable.getBrandName())
                        .snippet(coordinatable.getAddress()));
                // Only markers placed on a live map are kept for the later camera fit.
                mItemsForCameraUpdate.add(coordinatable);
            } else {
                mIsNeedAddMarkersOnReady = true;
                mItemToBeAdded.add(coordinatable);
            }
        }
    }

    public void addMarker(LatLng latLng) {
        if (googleMap != null) {
            // A point marker replaces everything on the map, so only one such marker is shown at a
            // time.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            mIsNeedAddMarkersOnReady = true;
            // Queued as a BrandItem so the replay can add it through the ICoordinatable path.
            mItemToBeAdded.add(new BrandItem(latLng.latitude, latLng.longitude));
        }
    }

    public void addMarkers(List<? extends ICoordinatable> itemList) {
        if (itemList != null) {
            // googleMap can be != null here
            if (googleMap != null) {
                googleMap.clear();
            }
            for (ICoordinatable item : itemList) {
                addMarker(item);
            }
            updateCamera(itemList);
        }
    }

    public void clear() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    public void updateCamera(List<? extends ICoordinatable> itemList) {
        // itemList must not be null here; an empty list leaves the camera where it is.
        if (googleMap != null && !itemList.isEmpty()) {
            CameraUpdate update = getCenterUpdate(itemList);
            if (update != null) {
                googleMap.moveCamera(update);
            }
        }
    }

    public void updateCamera() {
        if (cameraUpdated) {
            return;
        }

        if (mMapView != null) {
            // Posting to the view's queue runs the fit after pending layout, so the map has a size
            // before a bounds-based update is applied.
            mMapView.post(() -> {
                if (googleMap != null && !mItemsForCameraUpdate.isEmpty()) {
                    CameraUpdate update = getCenterUpdate(mItemsForCameraUpdate);
                    if (update != null) {
                        googleMap.moveCamera(update);
                    }
                    mItemsForCameraUpdate.clear();
                    cameraUpdated = true;
                }
            });
        }
    }

    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
            // Lets the next updateCamera() after resuming fit the camera again.
            cameraUpdated = false;
        }
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
            googleMap = null;
            // Clearing the flag stops a later map-ready callback from replaying queued items.
            mIsNeedAddMarkersOnReady = false;
        }
    }


    /**
     * With one item, centres on it at zoom 14 and skips the zero check. With several, builds
     * bounds from the non-zero points and applies 10 px padding; for example (48.1, 11.5), (0, 5)
     * and (48.2, 11.6) give bounds spanning only the first and third. Returns null for null or
     * empty input, or when every point is skipped.
     */
    public CameraUpdate getCenterUpdate(List<? extends ICoordinatable> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return null;
        } else if (itemList.size() == 1) {
            return CameraUpdateFactory.newLatLngZoom(
                    new LatLng(itemList.get(0).lat(), itemList.get(0).lon()), 14);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasPoint = false;
            for (ICoordinatable i : itemList) {
                // Items with a zero latitude or longitude are left out of the bounds. If every
                // item is skipped, null is returned.
                if (i.lat() != 0d && i.lon() != 0d) {
                    builder.include(new LatLng(i.lat(), i.lon())).build();
                    hasPoint = true;
                }
            }

            if (!hasPoint) {
                return null;
            }
            return CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
        }
    }


    public void setLongClickEnabled(boolean longClickEnabled) {
        this.mLongClickEnabled = longClickEnabled;
    }

    @Override
    public abstract void onMapLongClick(LatLng latLng);

}
