/*
 * Single-method callback that accepts a list of filter autocomplete items.
 */
package co.galtefen.alsma.presentation.adapter.holder

import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem

interface FilterDataConsumer {

    fun feed(filters: List<FilterAutocompleteItem>)
}
