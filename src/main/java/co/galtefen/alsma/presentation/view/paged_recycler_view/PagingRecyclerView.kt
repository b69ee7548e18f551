/*
 * Contract for a view that can be told its page moved from one index to another.
 */
package co.galtefen.alsma.presentation.view.paged_recycler_view

interface PagingRecyclerView {
    fun changePage(previousPage: Int, currentPage: Int)
}
