/*
 * Helpers that decide which filters are passed on, which are shown, and whether any filter holds a
 * value.
 */
package co.galtefen.alsma.data.model.filter

import com.annimon.stream.Stream

object FilterUtils {


    fun getFiltersToPass(filters: List<IFilterItem>?): List<FilterItem>? {
        // Keeps only FilterItem instances carrying the "restrictive_filter" classification; a null
        // input gives null, not an empty list.
        return filters?.filterIsInstance<FilterItem>()?.filter { it.hasClassification("restrictive_filter") }
    }

    fun getVisibleFilters(aFiltersData: List<FilterAutocompleteItem>?, aViewTypeFilters: List<IFilterItem>?): List<FilterAutocompleteItem> {
        // For each autocomplete filter, finds the view-type filter with the same id and keeps the
        // entry only if that filter is not hidden. Entries with no match are dropped, the result
        // keeps the order of aFiltersData, and either list being null gives an empty list.
        return if (aViewTypeFilters != null && aFiltersData != null) {
            val filters = ArrayList<FilterAutocompleteItem>()
            aFiltersData.forEach { autocompleteFilter ->

                for (filter in aViewTypeFilters) {
                    if (autocompleteFilter.filterId == filter.id) {
                        if (!filter.isHidden) {
                            filters.add(autocompleteFilter)
                        }
                        // Stops at the first id match, so with duplicate ids only the first
                        // view-type filter decides.
                        break
                    }
                }
            }
            filters
        } else {
            emptyList()
        }
    }

    fun hasFilters(filters: List<FilterAutocompleteItem>?): Boolean {
        // True only when at least one filter reports a count above zero; null or empty input gives
        // false.
        return if (filters.isNullOrEmpty()) {
            false
        } else {
            Stream.of(filters).anyMatch { filter ->
                filter.count() > 0
            }
        }
    }
}
