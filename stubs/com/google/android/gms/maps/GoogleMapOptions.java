// Stand-in for the Maps SDK's GoogleMapOptions (see MapView): the options a MapView is made with; the app sets none.
package com.google.android.gms.maps;

/**
 * Empty in this stub, unlike the SDK's class with its option setters.
 */
public final class GoogleMapOptions {
}
