/*
 * Callback that receives both the page being left and the page now shown.
 */
package co.galtefen.alsma.presentation.view.paged_recycler_view

interface PageChangeListener {
    fun onPageChanged(previousPage: Int, currentPage: Int)
}
