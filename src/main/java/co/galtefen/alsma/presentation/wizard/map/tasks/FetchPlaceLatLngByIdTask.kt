/*
 * Fetches only the coordinates of a place by its id through the Places client. It signals loading
 * before sending the request, then passes the place to the result callback, or null on failure.
 */
package co.galtefen.alsma.presentation.wizard.map.tasks

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import timber.log.Timber

class FetchPlaceLatLngByIdTask {

	fun fetchPlace(placesClient: PlacesClient, placeId: String, onLoading: () -> Unit, onResult: (Place?) -> Unit) {
		val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.LAT_LNG)).build()
		onLoading()
		val task = placesClient.fetchPlace(request)
		task
			.addOnSuccessListener { response ->
				(onResult(response.place))
			}
			.addOnFailureListener { exception ->
				onResult(null)
				// The callback gets null without the exception, so callers cannot see why the
				// fetch failed.
				Timber.e(exception)
			}

	}
}
