/*
 * Debounces place autocomplete searches. Each call cancels the pending one, waits 400 ms, and
 * then, on the main thread, signals loading and sends the query. The response, or null on failure,
 * goes to the result callback, so only the latest call within the delay reaches the Places client.
 */
package co.galtefen.alsma.presentation.wizard.map.tasks

import com.google.android.libraries.places.api.model.LocationRestriction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class SearchPlacesTask {

	/**
	 * The pending search, which each call replaces and cancel clears.
	 */
	private var searchTask: Job? = null

	private var parentJob = Job()
	/**
	 * Main is added last and replaces IO in this context, so launched work starts on the main
	 * thread.
	 */
	private var coroutineContext: CoroutineContext =
		parentJob + Dispatchers.IO + Dispatchers.Main
	private var scope = CoroutineScope(coroutineContext)

	fun search(
		placesClient: PlacesClient,
		query: String,
		bounds: LocationRestriction? = null,
		onLoading: () -> Unit,
		onResult: (FindAutocompletePredictionsResponse?) -> Unit
	) {
		val request = FindAutocompletePredictionsRequest.builder()
			.setLocationRestriction(bounds)
			.setQuery(query)
			.build()

		cancel()
		searchTask = scope.launch {
			// debounce before querying
			withContext(Dispatchers.IO) {
				// Cancelling during this delay ends the coroutine before any request is sent.
				delay(400)
			}
			withContext(Dispatchers.Main) {
				onLoading()
				placesClient.findAutocompletePredictions(request)
					.addOnSuccessListener { response ->
						(onResult(response))
					}
					.addOnFailureListener { exception: Exception ->
						onResult(null)
						Timber.e(exception)
					}
			}
		}
	}

	fun cancel() {
		searchTask?.cancel()
		searchTask = null
	}
}
