/*
 * Holds a filter name with a mutable checked flag, unchecked by default.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

data class FiltersListItemViewModel(
    var name: String,
    var isChecked: Boolean = false
)
