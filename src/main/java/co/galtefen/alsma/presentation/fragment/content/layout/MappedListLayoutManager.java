/*
 * Adds a map on top of a list layout and switches between the two. setMapConfiguration adds the
 * map view to the content group, and setListConfiguration removes it before binding the list
 * configuration. The map binding is inflated on the first show and kept while hidden. Showing
 * again reuses it and, when a map is already loaded and the layout is attached, notifies the
 * listener at once. Map calls need initView to have built the content group, and onDetach destroys
 * the MapView and drops the binding, so the next show starts over.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.ListLayoutDelegate;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutMapLayoutManagerBinding;

import com.google.android.gms.maps.GoogleMap;

public class MappedListLayoutManager extends ListLayoutManager implements IMapLayoutManager {

    /**
     * Null until the first showMap, and null again after onDetach.
     */
    private LayoutMapLayoutManagerBinding mapLayoutManagerBinding;
    /**
     * Set by the async callback; hiding the map does not clear it.
     */
    private GoogleMap mGoogleMap;
    private MapLayoutManager.MapConfiguration mMapConfiguration;
    // whether the map view is currently added to the content
    boolean mMapAdded;

    public MappedListLayoutManager(Builder builder) {
        super(builder);
    }

    /**
     * The overrides only narrow the return types, so chained calls keep this builder type and
     * build() returns this class.
     */
    public static class Builder extends ListLayoutDelegate.Builder {

        @Override
        public Builder setListConfiguration(final ListConfiguration aListConfiguration) {
            super.setListConfiguration(aListConfiguration);
            return this;
        }

        @Override
        public Builder setSearchViewConfiguration(final SearchViewConfiguration aSearchViewConfiguration) {
            super.setSearchViewConfiguration(aSearchViewConfiguration); return this;
        }

        @Override
        public Builder setEmptyMessageDelegate(final EmptyMessageConfiguration aEmptyMessageDelegate) {
            super.setEmptyMessageDelegate(aEmptyMessageDelegate); return this;
        }

        @Override
        public Builder setToolbarConfiguration(final ToolbarLayoutManager.ToolbarConfiguration aToolbarConfiguration) {
            super.setToolbarConfiguration(aToolbarConfiguration); return this;
        }

        @Override
        public MappedListLayoutManager build() {
            return new MappedListLayoutManager(this);
        }
    }

    @Override
    public void setMapConfiguration(MapLayoutManager.MapConfiguration mapConfiguration) {
        // A listener set while the map is already shown is not notified here; it hears only from
        // the next async callback or from nothing.
        mMapConfiguration = mapConfiguration;
        showMap();
    }

    @Override
    public void setListConfiguration(final ListConfiguration aListConfiguration) {
        // hideMap also clears the map configuration, so the ready listener that came with it is
        // dropped.
        hideMap();
        super.setListConfiguration(aListConfiguration);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public GoogleMap getGoogleMap() {
        return mGoogleMap;
    }

    /**
     * A second call while the map is shown returns before touching views or listeners.
     */
    public void showMap(){
        if(mMapAdded){
            return;
        }
        mMapAdded = true;
        ViewGroup viewGroup = this.getContentViewGroup();
        // The first show inflates without attaching and starts the map; later shows only re-add
        // the kept view.
        if(mapLayoutManagerBinding == null) {
            mapLayoutManagerBinding = LayoutMapLayoutManagerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            setupMap();
        } else if(mGoogleMap != null && isAttached()) {
            // Runs before the view is re-added, so the listener is called while the map view is
            // still outside the content group.
            notifyMapReady();
        }
        viewGroup.addView(mapLayoutManagerBinding.getRoot());
    }

    public void hideMap(){
        if(mMapAdded) {
            ViewGroup viewGroup = this.getContentViewGroup();
            // The binding is always present when mMapAdded is true, because showMap inflates it in
            // the same call that sets the flag.
            viewGroup.removeView(mapLayoutManagerBinding.getRoot());
            mMapAdded = false;
            mMapConfiguration = null;
        }
    }

    private void setupMap() {
        // No saved state is passed, and onResume follows at once, so a map shown after the host
        // has resumed starts without waiting for the next onResumed.
        mapLayoutManagerBinding.map.onCreate(null);
        mapLayoutManagerBinding.map.onResume();
        mapLayoutManagerBinding.map.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            if(isAttached()){
                notifyMapReady();
            }
        });
    }

    private void notifyMapReady(){
        if(mMapConfiguration != null && mMapConfiguration.mMapReadyListener != null){
            mMapConfiguration.mMapReadyListener.onMapReady();
        }
    }

    @Override
    public void onAttached(Bundle savedInstanceState) {
        super.onAttached(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // hideMap runs after onDestroy and still needs the binding to remove the view, so the
        // binding is cleared last.
        if(mapLayoutManagerBinding != null) {
            mapLayoutManagerBinding.map.onDestroy();
            hideMap();
            mapLayoutManagerBinding = null;
        }

        super.onDetach();
    }

    @Override
    public void onPaused() {
        if(mapLayoutManagerBinding != null) {
            mapLayoutManagerBinding.map.onPause();
        }
        super.onPaused();
    }

    @Override
    public void onResumed() {
        // Unlike onPaused, the superclass resumes first and the map after it.
        super.onResumed();
        if(mapLayoutManagerBinding != null) {
            mapLayoutManagerBinding.map.onResume();
        }
    }
}
