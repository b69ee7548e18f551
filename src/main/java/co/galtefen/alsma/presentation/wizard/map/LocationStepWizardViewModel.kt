/*
 * Drives a location-picking wizard step by tracking the chosen coordinate and publishing screen
 * state, marker position, zip code, place predictions and address text as LiveData for the
 * fragment to observe. Map clicks, camera moves, a preset place and a chosen autocomplete
 * prediction each set selectedLatLng, then reverse-geocode on the IO dispatcher and post a postal
 * code back on Main. Typing runs a bounded Places autocomplete search, and empty text or clearing
 * the model cancels it. Screen state starts at DEFAULT_ADDRESS and afterwards moves between MAP
 * and SEARCH_BY_NAME.
 */
package co.galtefen.alsma.presentation.wizard.map

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent
import co.galtefen.alsma.presentation.viewModel.auth.ViewModelWithLoading
import co.galtefen.alsma.presentation.wizard.map.tasks.FetchPlaceLatLngByIdTask
import co.galtefen.alsma.presentation.wizard.map.tasks.GetFromLocationTask
import co.galtefen.alsma.presentation.wizard.map.tasks.SearchPlacesTask
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationStepWizardViewModel : ViewModelWithLoading() {

    /**
     * Half-width in degrees of the autocomplete search box, so 0.1 gives a rectangle 0.2 degrees
     * tall and 0.2 degrees wide.
     */
    private val mapDeltaCoordinates = 0.1

    private val _state = SingleLiveEvent<LocationWizardStepFragment.ScreenState>()
    val stateEvents: LiveData<LocationWizardStepFragment.ScreenState> = _state

    private val _addressText = SingleLiveEvent<String?>()
    val addressText: LiveData<String?> = _addressText

    private val _markerPosition = SingleLiveEvent<LatLng?>()
    val markerPosition: LiveData<LatLng?> = _markerPosition

    private val _placesPredictions = SingleLiveEvent<List<AutocompletePrediction>>()
    val placesPrediction: LiveData<List<AutocompletePrediction>> = _placesPredictions

    private val _zipCode = SingleLiveEvent<String?>()
    val zipCodeChanges: LiveData<String?> = _zipCode

    private val fetchPlaceTask = FetchPlaceLatLngByIdTask()
    private val searchPlacesTask = SearchPlacesTask()
    private val getFromLocationTask = GetFromLocationTask()

    /**
     * The latest coordinate from any input path. It is null until a place is set, and a camera
     * move with a null position resets it to null.
     */
    var selectedLatLng: LatLng? = null
        private set

    init {
        _state.value = LocationWizardStepFragment.ScreenState.DEFAULT_ADDRESS
    }

    /**
     * The state switches to MAP even when latLng is null, so a missing preset still shows the map.
     * Geocoding runs only for a non-null point.
     */
    fun setPreSelectedPlace(latLng: LatLng?, geoCoder: Geocoder) {
        selectedLatLng = latLng
        _state.value = LocationWizardStepFragment.ScreenState.MAP
        if (latLng == null) return
        viewModelScope.launch {
            val address = withContext(Dispatchers.IO) {
                getFromLocationTask.getAddressesFromLocation(geoCoder, latLng)
            }
            withContext(Dispatchers.Main) {
                // Takes the first address with a non-empty postal code. If the list is null or no
                // entry has a code, the zip becomes null.
                _zipCode.value = address?.find {
                    !it.postalCode.isNullOrEmpty()
                }?.postalCode
            }
        }
    }

    fun onEnterAddressButtonClick() {
        _state.value = LocationWizardStepFragment.ScreenState.SEARCH_BY_NAME
    }

    fun onSearchBarClick() {
        _state.value = LocationWizardStepFragment.ScreenState.SEARCH_BY_NAME
    }

    fun onClearSearchClick() {
        _addressText.value = ""
    }

    /**
     * The marker and selection update at once, while the zip arrives later. Overlapping calls each
     * launch their own coroutine, so the one that finishes last sets the zip.
     */
    fun onMapClick(latLng: LatLng, geoCoder: Geocoder) {
        _markerPosition.value = latLng
        selectedLatLng = latLng
        viewModelScope.launch {
            val address = withContext(Dispatchers.IO) {
                getFromLocationTask.getAddressesFromLocation(geoCoder, latLng)
            }
            withContext(Dispatchers.Main) {
                _zipCode.value = address?.find {
                    !it.postalCode.isNullOrEmpty()
                }?.postalCode
            }
        }
    }

    /**
     * A null position clears the marker and selection but skips geocoding, so the previous zip
     * code stays as it was.
     */
    fun onCameraMoved(cameraPosition: CameraPosition?, geoCoder: Geocoder) {
        _markerPosition.value = cameraPosition?.target
        selectedLatLng = cameraPosition?.target
        if (cameraPosition == null) return
        // The filter runs inside the IO block here rather than on Main, but it picks the same
        // address as the other paths.
        val criteria = { address: Address -> !address.postalCode.isNullOrEmpty() }
        viewModelScope.launch {
            val address = withContext(Dispatchers.IO) {
                getFromLocationTask.getAddressesFromLocation(geoCoder, cameraPosition.target)?.find(criteria)
            }
            withContext(Dispatchers.Main) {
                _zipCode.value = address?.postalCode
            }
        }
    }

    fun onAutoCompletePredictionSelected(
        placesClient: PlacesClient,
        autoCompletePrediction: AutocompletePrediction,
        geoCoder: Geocoder
    ) {
        val placeId = autoCompletePrediction.placeId
        // The first lambda turns loading on when the fetch starts, and the trailing lambda
        // receives the place or null.
        fetchPlaceTask.fetchPlace(placesClient, placeId, {
            _isLoading.value = true
        }) { place ->
            _isLoading.value = false
            // A null place only resets loading, leaving state, marker and selection unchanged.
            if (place == null) return@fetchPlace
            selectedLatLng = place.latLng
            viewModelScope.launch {
                val address = withContext(Dispatchers.IO) {
                    getFromLocationTask.getAddressesFromLocation(geoCoder, place.latLng)
                }
                withContext(Dispatchers.Main) {
                    _zipCode.value = address?.find {
                        !it.postalCode.isNullOrEmpty()
                    }?.postalCode
                }
            }
            // State and marker are set right after geocoding is launched, without waiting for the
            // zip code.
            _state.setValue(LocationWizardStepFragment.ScreenState.MAP)
            _markerPosition.setValue(place.latLng)
        }
    }

    fun onSearchAddressTextChange(placesClient: PlacesClient, sequence: CharSequence?) {
        // Only non-empty text starts a search. Null or empty text cancels the pending search and
        // leaves the last predictions in place.
        if (sequence != null && sequence.isNotEmpty()) {
            val query = sequence.toString()
            // Predictions are limited to a box of +/- mapDeltaCoordinates degrees around a fixed point
            val latLngBounds = RectangularBounds.newInstance(
                LatLng(
                    53.3483331 - mapDeltaCoordinates,
                    -6.2598121 - mapDeltaCoordinates
                ),
                LatLng(
                    53.3483331 + mapDeltaCoordinates,
                    -6.2598121 + mapDeltaCoordinates
                )
            )
            searchPlacesTask.search(placesClient, query, latLngBounds, {
                _isLoading.setValue(true)
            }) { response ->
                _isLoading.value = false
                // A null response only ends loading and leaves the predictions unchanged.
                response?.let {
                    _placesPredictions.setValue(response.autocompletePredictions)
                }
            }
        } else {
            searchPlacesTask.cancel()
        }
    }

    /**
     * Returns true when it handled back by leaving search mode for the map. It returns false in
     * MAP or DEFAULT_ADDRESS so that the caller handles back.
     */
    fun onBackPressed(): Boolean {
        return if (_state.value == LocationWizardStepFragment.ScreenState.SEARCH_BY_NAME) {
            _state.value = LocationWizardStepFragment.ScreenState.MAP
            true
        } else false
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any search still running. Coroutines in viewModelScope are cancelled together with
        // the model.
        searchPlacesTask.cancel()
    }

    /**
     * Resolves the possibly null latLng to text on IO and calls onResult on Main. If the model is
     * cleared first, the scope's cancellation can keep onResult from ever being called.
     */
    fun getTextForLatLng(geoCoder: Geocoder, latLng: LatLng?, onResult: (String?) -> Unit) {
        viewModelScope.launch {
            val address = withContext(Dispatchers.IO) {
                getFromLocationTask.getFromLocation(geoCoder, latLng)
            }
            withContext(Dispatchers.Main) {
                onResult(address)
            }
        }

    }
}
