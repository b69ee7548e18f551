/*
 * Shows a Google Map in the content area of a search-view layout and passes the host's lifecycle
 * calls on to the MapView. initView inflates and attaches the map layout. onAttached creates the
 * MapView and requests the map asynchronously, and onPaused, onResumed and onDetach forward to the
 * MapView. The ready listener from the builder's configuration is called when a map becomes usable
 * while the layout is attached. initView must come before onAttached, which uses the binding
 * without a null check.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutMapLayoutManagerBinding;

import com.google.android.gms.maps.GoogleMap;

public class MapLayoutManager extends SearchViewLayoutManager implements IMapLayoutManager{
    private LayoutMapLayoutManagerBinding mBinding;
    /**
     * Null until the async callback delivers a map, and null again after onDetach.
     */
    private GoogleMap mGoogleMap;

    private MapConfiguration mMapConfiguration;

    public MapLayoutManager(Builder builder){
        mMapConfiguration = builder.mapConfiguration;
        setToolbarConfiguration(builder.toolbarConfiguration);
        setSearchViewConfiguration(builder.searchViewConfiguration);
    }

    @Override
    public void initView(final Context context, final ViewGroup parent) {
        super.initView(context, parent);
        ViewGroup contentViewGroup = getContentViewGroup();
        // Attached to the content group at once, unlike the list layouts, which add their root
        // later.
        mBinding = LayoutMapLayoutManagerBinding.inflate(LayoutInflater.from(context), contentViewGroup, true);
        // Cleared so the next attach goes through MapView creation even if a map was held before.
        mGoogleMap = null;
    }

    private void onCreateViewForMap(LayoutMapLayoutManagerBinding binding, Bundle savedInstanceState) {
    }

    @Override
    public GoogleMap getGoogleMap() {
        return mGoogleMap;
    }

    @Override
    public void setMapConfiguration(MapConfiguration mapConfiguration) {
    }

    @Override
    public void onAttached(Bundle savedInstanceState) {
        super.onAttached(savedInstanceState);
        // An attach without a live map creates the MapView and waits for the map asynchronously;
        // otherwise the map is reused and listeners are notified at once.
        if(mGoogleMap == null){
            mBinding.map.onCreate(savedInstanceState);
            // The callback can run after this method returns, so it stores the map but notifies
            // only if the layout is still attached.
            mBinding.map.getMapAsync(googleMap -> {
                this.mGoogleMap = googleMap;
                if(isAttached()){
                    notifyMapReady();
                }
            });
        } else {
            notifyMapReady();
        }
    }

    private void notifyMapReady(){
        // Without a configuration or a listener, the notification is dropped.
        if(mMapConfiguration != null && mMapConfiguration.mMapReadyListener != null){
            mMapConfiguration.mMapReadyListener.onMapReady();
        }
    }

    @Override
    public void onDetach() {
        // A detach before initView has no binding, so there is no MapView to destroy.
        if(mBinding != null) {
            mBinding.map.onDestroy();
        }
        // The map dies with the MapView; the next attach requests a new one.
        mGoogleMap = null;
        super.onDetach();
    }

    @Override
    public void onPaused() {
        // The MapView is paused before the superclass; onResumed below also resumes it before the
        // superclass.
        if(mBinding != null) {
            mBinding.map.onPause();
        }
        super.onPaused();
    }

    @Override
    public void onResumed() {
        if(mBinding != null) {
            mBinding.map.onResume();
        }
        super.onResumed();
    }

    /**
     * Holds only the ready listener; MappedListLayoutManager reads the field directly because it
     * is in the same package.
     */
    public static class MapConfiguration{
        IMapReadyListener mMapReadyListener;

        public MapConfiguration(final IMapReadyListener aMapReadyListener) {
            mMapReadyListener = aMapReadyListener;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unset values stay null; with a null map configuration, no listener is told when the map is
     * ready.
     */
    public static final class Builder{
        protected ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration;
        protected SearchViewConfiguration searchViewConfiguration;
        protected MapConfiguration mapConfiguration;

        protected Builder() {

        }

        public Builder setToolbarConfiguration(final ToolbarLayoutManager.ToolbarConfiguration aToolbarConfiguration) {
            toolbarConfiguration = aToolbarConfiguration; return this;
        }

        public Builder setSearchViewConfiguration(final SearchViewConfiguration aSearchViewConfiguration) {
            searchViewConfiguration = aSearchViewConfiguration; return this;
        }

        public Builder setMapConfiguration(final MapConfiguration aMapConfiguration) {
            mapConfiguration = aMapConfiguration; return this;
        }

        public MapLayoutManager build() {
            return new MapLayoutManager(this);
        }
    }

    public interface IMapReadyListener {
        void onMapReady();
    }
}
