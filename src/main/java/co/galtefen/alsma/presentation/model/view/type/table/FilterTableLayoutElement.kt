/*
 * Table layout element that carries a single, non-serialized filter item.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.filter.FilterItem

class FilterTableLayoutElement : TableLayoutElement() {

    @Transient
    var filterItem: FilterItem? = null
}
