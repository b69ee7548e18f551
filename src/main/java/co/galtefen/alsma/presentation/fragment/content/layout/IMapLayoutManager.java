/*
 * Two calls: getGoogleMap hands out the map object to draw on, and setMapConfiguration passes in a
 * MapLayoutManager.MapConfiguration for it.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import com.google.android.gms.maps.GoogleMap;

/**
 * A layout manager that shows a map; the map delegates draw on getGoogleMap.
 */
public interface IMapLayoutManager {

    GoogleMap getGoogleMap();

    void setMapConfiguration(MapLayoutManager.MapConfiguration mapConfiguration);
}
