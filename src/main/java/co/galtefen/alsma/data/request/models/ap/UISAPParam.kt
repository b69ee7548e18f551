/*
 * Holds a category and a list of filter groups, each a List of IFilterRequestItem.
 */
package co.galtefen.alsma.data.request.models.ap

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

data class UISAPParam(
    val category: String,
    val filters_set: List<List<IFilterRequestItem>>
)
