/*
 * Row holder for address search that binds one autocomplete prediction and reports taps by adapter
 * position.
 */
package co.galtefen.alsma.presentation.wizard.map

import android.graphics.Color
import android.text.style.ForegroundColorSpan

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.databinding.WizardAddressSearchViewHolderBinding

import com.google.android.libraries.places.api.model.AutocompletePrediction

class LocationSearchViewHolder(private val binding: WizardAddressSearchViewHolderBinding, onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it follows rows
            // that have moved since binding.
            onClick(this.adapterPosition)
        }
    }

    fun bind(autocompletePrediction: AutocompletePrediction) {
        // The black span is applied to the parts of the primary text that match the query. Passing
        // null for the secondary text leaves it without highlighting.
        binding.addressLine = autocompletePrediction.getPrimaryText(ForegroundColorSpan(Color.BLACK))
        binding.country = autocompletePrediction.getSecondaryText(null)
    }
}
