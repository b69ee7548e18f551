/*
 * Declares one call that turns an init key into a map Fragment.
 */
package co.galtefen.alsma.meridian;

import androidx.fragment.app.Fragment;

public interface IMapProvider {
    Fragment provideMap(String initAppKey);
}
