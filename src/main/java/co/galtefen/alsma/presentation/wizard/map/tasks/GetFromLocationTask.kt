/*
 * Turns coordinates into a one-line address by joining the lines of the first geocoder result with
 * ", ". If maxAddressLineIndex is 1 with lines A and B, the result is "A, B". Null coordinates, a
 * failed lookup, no result or -1 (an empty range) all give null.
 */
package co.galtefen.alsma.presentation.wizard.map.tasks

import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetFromLocationTask {

	/**
	 * Convert location to address string with all lines from it separated by ", " delimiter
	 */
	suspend fun getFromLocation(geoCoder: Geocoder, latLng: LatLng?): String? = getAddressesFromLocation(geoCoder, latLng)
		?.firstOrNull()
		?.let { address ->
			(0..address.maxAddressLineIndex).map { address.getAddressLine(it) }
				.reduceOrNull { acc, s -> "$acc, $s" }
		}

	/**
	 * The lookup runs off the main thread on Dispatchers.IO and asks for at most one result.
	 */
	suspend fun getAddressesFromLocation(geoCoder: Geocoder, latLng: LatLng?) = if (latLng == null) null else
		withContext(Dispatchers.IO) {
			try {
				geoCoder
					.getFromLocation(latLng.latitude, latLng.longitude, 1)
			} catch (t: Exception) {
				Timber.e(t)
				null
			}
		}
}
