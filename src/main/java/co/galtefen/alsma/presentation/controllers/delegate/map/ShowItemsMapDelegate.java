/*
 * Draws list items that carry coordinates as markers on a Google map and moves the camera to frame
 * them. When the map becomes ready, onMapReady reads the items the presenter's list adapter
 * already holds; later loads arrive through onSuccessDataLoad. Both paths keep only ICoordinatable
 * items via filterCoorditatables, hand them to showItems to add markers, and then frame them with
 * getCenterUpdate. onMapReady casts the presenter to ListPresenter, so any other presenter type
 * throws ClassCastException there.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;

import com.annimon.stream.Stream;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class ShowItemsMapDelegate extends MapDelegate implements IListDataDependableDelegate {
    @Override
    public void onMapReady() {
        super.onMapReady();
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();

        // Each adapter type exposes its items differently: BaseEndlessAdapter wraps them in a
        // holder, so two getItems calls are needed. An unrecognised adapter or a null holder
        // leaves items null, and no markers are drawn.
        List<?> items = null;
        if (adapter instanceof BaseEndlessAdapter && ((BaseEndlessAdapter) adapter).getItems() != null) {
            items = ((BaseEndlessAdapter) adapter).getItems().getItems();
        } else if (adapter instanceof ListEndlessAdapter && ((ListEndlessAdapter) adapter).getItems() != null) {
            items = ((ListEndlessAdapter) adapter).getItems();
        } else if (adapter instanceof ViewTypesAdapter) {
            items = ((ViewTypesAdapter) adapter).getItems();
        }
        if (items != null) {
            showItems(filterCoorditatables(items));
        }
    }

    private void showItems(List<ICoordinatable> items) {
        for (ICoordinatable item : items) {
            addMarker(item);
        }

        // The camera is framed on this batch only, not on markers added by earlier loads.
        CameraUpdate center = getCenterUpdate(items);
        if (center != null) {
            getGoogleMap().moveCamera(center);
        }
    }

    public CameraUpdate getCenterUpdate(List<? extends ICoordinatable> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return null;
        }

        // A single item gets a fixed zoom of 14 around it, and this path does not skip a zero
        // coordinate, unlike the multi-item loop below.
        if (itemList.size() == 1) {
            return CameraUpdateFactory.newLatLngZoom(new LatLng(itemList.get(0).lat(), itemList.get(0).lon()), 14);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            int counter = 0;
            for (ICoordinatable item : itemList) {
                // An item is left out of the bounds when its latitude or longitude is exactly 0.
                // For three items where one has lat 0, the bounds come from the other two; if
                // every item is skipped, counter stays 0, null is returned and the camera stays
                // put.
                if (item.lat() != 0 && item.lon() != 0) {
                    builder.include(new LatLng(item.lat(), item.lon())).build();
                    counter++;
                }
            }

            if (counter > 0) {
                // 10 is the padding in pixels kept between the bounds and the map edges.
                return CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
            }
        }
        return null;
    }

    private List<ICoordinatable> filterCoorditatables(List<?> items) {
        return Stream.of(items)
                .filter(item -> item instanceof ICoordinatable)
                .map(item -> (ICoordinatable) item)
                .collect(ArrayList::new, ArrayList::add);
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, int loadType) {
        // Loads that finish before the map exists are not drawn here; onMapReady can pick them up
        // later from the adapter.
        if (hasMap()) {
            // Only load type 0 clears existing markers first; any other type adds the new batch's
            // markers on top of those already drawn.
            if (loadType == 0) {
                getGoogleMap().clear();
            }
            if (exploreResponse.getItems() != null) {
                showItems(filterCoorditatables(exploreResponse.getItems()));
            }
        }
    }

    @Override
    public void onErrorDataLoad(Throwable e, int loadType) {

    }
}
