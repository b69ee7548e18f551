/*
 * Filter item holding one selected value under a fixed id, with no editable parameters and no
 * change callbacks; every mutator is a no-op.
 */
package co.galtefen.alsma.data.model.filter

import androidx.databinding.Observable
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem
import java.util.Collections

class RadioChangeFilterItem(private val id: String,
                            private val value: String?) : IFilterItem {


    override fun getFilterParameters(): List<IFilterParameter> = Collections.emptyList()

    /**
     * An absent value shows as an empty name.
     */
    override fun getName(): String = value ?: ""

    override fun getId(): String = id

    override fun isHidden(): Boolean = false

    /**
     * False when no value is set, which lets callers tell an empty selection apart.
     */
    override fun hasValues(): Boolean = value != null

    override fun addParameter(filterParameter: IFilterParameter?) {}

    override fun removeParameter(parameter: IFilterParameter?) {}

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}

    override fun removeAllParameters() {}

    override fun setFilterParameters(parameters: MutableList<IFilterParameter>?) {}

    override fun toRequestItem(): IFilterRequestItem {
        // The single parameter gets the value for both constructor arguments and is added even
        // when the value is null.
        val list = ArrayList<FilterParameter>().apply {
            add(FilterParameter(value, value))
        }
        return FilterItem.FilterRequestItem(id, list, null)
    }
}
