/*
 * Hidden filter item wrapping one scanned code, which serves as its id, name and item id. Its
 * parameter and callback methods do nothing and its parameter list is always empty, yet hasValues
 * always reports true. The request form carries only the code. Equality and hash depend only on
 * the code, so two filters built from the same scan are interchangeable in sets and maps.
 */
package co.galtefen.alsma.data.model.filter

import androidx.databinding.Observable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

class ScanCodeFilter(private val scanCode: String): IFilterItem, IItemIdentificable {

    /**
     * Because this is always true, FilterUtils.getVisibleFilters drops any autocomplete entry
     * whose first id match is one of these.
     */
    override fun isHidden(): Boolean {
        return true
    }

    override fun getItemId(): String = scanCode

    override fun getName(): String {
        return scanCode
    }

    override fun getId(): String {
        return scanCode
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {

    }

    override fun addParameter(filterParameter: IFilterParameter?) {

    }

    override fun getFilterParameters(): List<IFilterParameter> {
        return emptyList()
    }

    override fun setFilterParameters(parameters: MutableList<IFilterParameter>?) {

    }

    override fun hasValues(): Boolean {
        return true
    }

    override fun removeAllParameters() {

    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {

    }

    override fun removeParameter(parameter: IFilterParameter?) {

    }

    override fun toRequestItem(): IFilterRequestItem {
        return ScanCodeFilterRequestItem(scanCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance with the same code is not equal.
        if (javaClass != other?.javaClass) return false

        other as ScanCodeFilter

        if (scanCode != other.scanCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same field equals compares, keeping the two consistent.
        return scanCode.hashCode()
    }


}
