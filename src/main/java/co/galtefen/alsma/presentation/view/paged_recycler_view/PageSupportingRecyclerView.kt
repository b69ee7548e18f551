/*
 * A RecyclerView built on the nested-scrolling parent base that passes page changes on to
 * registered listeners. changePage gives the previous and current page numbers to each listener in
 * registration order. Registering the same listener twice keeps only one entry.
 */
package co.galtefen.alsma.presentation.view.paged_recycler_view

import android.content.Context
import android.util.AttributeSet
import co.galtefen.alsma.presentation.view.containers.NestedScrollingParentRecyclerView

class PageSupportingRecyclerView : NestedScrollingParentRecyclerView, PagingRecyclerView {

    /**
     * The list is created on first access, so a view that never gets a listener allocates no list.
     */
    private val pageChangeListeners by lazy { mutableListOf<PageChangeListener>() }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun changePage(previousPage: Int, currentPage: Int) {
        pageChangeListeners.forEach {
            it.onPageChanged(previousPage, currentPage)
        }
    }

    fun addPageChangeListener(pageChangeListener: PageChangeListener) {
        // contains uses equals, so a second registration of an equal listener is ignored and it is
        // notified once per change.
        when (pageChangeListeners.contains(pageChangeListener)) {
            true -> return
            else -> pageChangeListeners.add(pageChangeListener)
        }
    }

    fun removePageChangeListener(pageChangeListener: PageChangeListener) {
        pageChangeListeners.remove(pageChangeListener)
    }
}
