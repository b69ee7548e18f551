/*
 * Contract for layout elements exposing a settable, nullable filter list.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.filter.FilterItem

interface FiltersTableLayoutElement : ITableLayoutElement {

    var filterItems: List<FilterItem>?
}
