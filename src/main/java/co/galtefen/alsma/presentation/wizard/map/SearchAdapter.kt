/*
 * Lists autocomplete predictions and forwards the prediction of a tapped row to
 * OnAutocompleteSelectedListener. setAddresses replaces the whole list, and each row looks up its
 * prediction by position.
 */
package co.galtefen.alsma.presentation.wizard.map

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.databinding.WizardAddressSearchViewHolderBinding

import com.google.android.libraries.places.api.model.AutocompletePrediction

class SearchAdapter(private val onAutocompleteSelectedListener: OnAutocompleteSelectedListener) :
        RecyclerView.Adapter<LocationSearchViewHolder>() {

    private val items = mutableListOf<AutocompletePrediction>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list are not
     * seen. It then redraws all rows, because notifyDataSetChanged gives no per-item diff.
     */
    fun setAddresses(addresses: List<AutocompletePrediction>) {
        items.clear()
        items.addAll(addresses)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationSearchViewHolder {
        val binding = WizardAddressSearchViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The lambda indexes items when the click happens, so it resolves whichever prediction is
        // at that position at that moment.
        return LocationSearchViewHolder(binding) { onAutocompleteSelectedListener.onAutocompleteSelected(items[it]) }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LocationSearchViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
