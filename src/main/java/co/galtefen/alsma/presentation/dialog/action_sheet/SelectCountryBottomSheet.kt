/*
 * Shows a bottom sheet listing countries with a flag, name and calling code, and hands the tapped
 * country to the caller's callback before closing. The binding is inflated once per dialog. It
 * serves both as the content view and as the root the base dialog animates. The init block
 * attaches a vertical list with dividers to the nested adapter. The adapter maps a tapped row's
 * position back to the country list, and the view holder looks up the flag drawable from the
 * country code.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.models.device.Country
import co.galtefen.alsma.presentation.view.DividerItemDecoration
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.databinding.BottomSheetSelectCountryBinding
import co.galtefen.databinding.ItemSelectCountryBinding

class SelectCountryBottomSheet(
    context: Context,
    private val countries: List<Country>,
    private val onCountrySelected: (Country) -> Unit
) : BottomSheetDialog(context) {

    private val binding = BottomSheetSelectCountryBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        // The callback runs before dismiss, so the caller receives the selection even though the
        // sheet closes right after.
        val adapter = Adapter(countries) {
            onCountrySelected(it)
            dismiss()
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val decoration = DividerItemDecoration(context)

        with(binding) {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(decoration)
        }
    }

    override fun provideContentView(): View {
        return binding.root
    }

    /**
     * Returns the same root as provideContentView, so the whole sheet is what gets animated.
     */
    override val rootViewToAnimate: View get() {
        return binding.root
    }

    class Adapter(
        private val countries: List<Country>,
        private val onCountrySelected: (Country) -> Unit
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSelectCountryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // The holder reports only a position; the adapter resolves it against the same list it
            // binds from, so the clicked country matches the displayed row.
            return ViewHolder(binding) {
                onCountrySelected(countries[it])
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(countries[position])
        }

        override fun getItemCount() = countries.size
    }

    class ViewHolder(
        private val binding: ItemSelectCountryBinding,
        onSelected: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than at bind time, so a recycled
                // holder reports the row it currently shows.
                onSelected(adapterPosition)
            }
        }

        fun bind(country: Country) {
            val context = binding.root.context
            // The drawable name is "flag_" plus the country code; for example, code "de" looks up
            // drawable flag_de.
            val id = ResourcesUtils.getResourceId(
                context, ResourcesUtils.ResourceType.drawable, "flag_" + country.code
            )
            // A non-positive id means no matching drawable was found, and the image view is then
            // left unchanged.
            if (id > 0) {
                binding.flagImageView.setImageResource(id)
            }
            binding.countryName.text = country.name
            binding.phoneCode.text = country.callingCode
        }
    }

    companion object {
        fun show(
            context: Context,
            countries: List<Country>,
            onCountrySelected: (Country) -> Unit
        ): SelectCountryBottomSheet {
            // The dialog is returned after show() so the caller can keep a handle and dismiss it
            // later.
            val dialog = SelectCountryBottomSheet(context, countries, onCountrySelected)
            dialog.show()
            return dialog
        }
    }

}
