/*
 * Shows an integer changed by plus and minus buttons, starting from the "default_value"
 * classification or 0. The value stays within filterItem's min..max when both are set. Each
 * accepted value replaces the item's first filter parameter with one holding the value as text and
 * the old name. The full list then goes to the listener. Call inflate first, because getView
 * throws otherwise.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet.filter.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.databinding.FromRangeFilterViewBinding
import java.util.Objects

class FromRangeFilterView(
    filterItem: FilterItem,
    listener: FilterChangesListener?
) : FilterView(filterItem, listener){

    private var binding: FromRangeFilterViewBinding? = null

    override fun inflate(parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(parent.context)

        binding = FromRangeFilterViewBinding.inflate(layoutInflater, parent, false)
        binding?.plusBtn?.setOnClickListener {
            // Steps from the displayed value. A step past a bound is dropped by changeValue, so
            // the number stops at the edge.
            changeValue(binding!!.valueText + 1)
        }
        binding?.minusBtn?.setOnClickListener {
            changeValue(binding!!.valueText - 1)
        }
        var defValue = 0
        // Uses the first matching classification. A missing or non-numeric value gives 0.
        filterItem.classificationsHierarchy.firstOrNull { it.classificationSymbolicName == "default_value" }?.let {
            defValue = it.valueAsString?.toIntOrNull() ?: 0
        }
        binding?.titleText = filterItem.name
        // Notifies the listener during inflate too. A default outside min..max is rejected,
        // leaving valueText at the layout's initial state.
        changeValue(defValue)
        applyStyles()

        return binding!!.root
    }

    private fun changeValue(newValue: Int) {
        // Without both bounds, any integer is accepted.
        if(filterItem.min == null || filterItem.max == null){
            binding?.valueText = newValue
            changeFilterParam(newValue.toString())
            return
        }
        val min = filterItem.min!!
        val max = filterItem.max!!
        // The range is inclusive. With min 1 and max 5, pressing plus at 5 tries 6, which is
        // ignored, so there is no display change and no callback.
        if(newValue !in min..max){
            return
        }
        binding?.valueText = newValue
        changeFilterParam(newValue.toString())
    }

    private fun changeFilterParam(newValue: String){
        val iFilterParameters: List<IFilterParameter> = filterItem.filterParameters
        val filterParameters: MutableList<IFilterParameter> = iFilterParameters.toMutableList()
        // Only the first parameter is replaced, and the new one is appended, so [p1, p2] becomes
        // [p2, new]. The item's own list is untouched, so repeated clicks never pile up entries.
        val previousFilterParam: IFilterParameter? = filterItem.filterParameters.firstOrNull()
        val filterParam = FilterParameter(newValue, previousFilterParam?.name)
        previousFilterParam?.let {
            filterParameters.remove(it)
        }
        filterParameters.add(filterParam)
        filterChangesListener?.onFilterParametersChanged(filterItem, filterParameters)
    }

    override fun getView(): View {
        return Objects.requireNonNull(binding, "binding is null. Make sure to call inflate first")!!.root
    }

    private fun applyStyles() {
        // styles
        (filterItem.styles as List<IStyle>?)?.forEach {
            if(it is StyleApplyHelper<*>){
                @Suppress("UNCHECKED_CAST")
                it as StyleApplyHelper<ModularStyles>
                if(it.isSupported(binding!!.value)){
                    it.applyStyle(binding!!.value)
                }else if(it.isSupported(binding!!.root)){
                    it.applyStyle(binding!!.root)
                }
            }
        }
    }
}
