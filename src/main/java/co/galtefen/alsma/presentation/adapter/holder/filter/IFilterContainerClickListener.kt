/*
 * Declares two callbacks: one for clearing filters and one for opening a sheet.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

interface IFilterContainerClickListener {

    fun clearFilters()
    fun openSheet()

}
