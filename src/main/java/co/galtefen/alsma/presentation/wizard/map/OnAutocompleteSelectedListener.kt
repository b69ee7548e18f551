/*
 * Callback that reports which autocomplete prediction the user tapped.
 */
package co.galtefen.alsma.presentation.wizard.map

import com.google.android.libraries.places.api.model.AutocompletePrediction

interface OnAutocompleteSelectedListener {
    fun onAutocompleteSelected(autocompletePrediction: AutocompletePrediction)
}
