/*
 * Implements IMapProvider with a constructor that ignores its key and a provideMap that returns
 * null.
 */
package co.galtefen.alsma.meridian;

import androidx.fragment.app.Fragment;

@SuppressWarnings("unused")
public final class MeridianMapProvider implements IMapProvider{
    public MeridianMapProvider(String initAppKey) {
    }

    @Override
    public Fragment provideMap(String initAppKey) {
        return null;
    }

}
