/*
 * A lazily created, single shared BaseMapHelper for showing item markers; long clicks are disabled
 * and ignored.
 */
package co.galtefen.alsma.presentation.fragment.map;

import com.google.android.gms.maps.model.LatLng;

public class ItemsMapHelper extends BaseMapHelper {

    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static ItemsMapHelper sInstance;

    public static ItemsMapHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ItemsMapHelper();
        }
        return sInstance;
    }

    private ItemsMapHelper() {
        setLongClickEnabled(false);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }
}
