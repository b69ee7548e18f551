/*
 * Tells a ListEndlessCallback that the RecyclerView is near its end, but only while the callback
 * reports that more data exists. Each scroll event checks whether the first visible position plus
 * the number of attached children reaches four short of the item count. No loading flag is kept
 * here, so onReachListEnd may run on every scroll event near the end; hasMore is the only gate.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager

class ReachEndEndlessListListener(private val mCallback: ListEndlessAdapter.ListEndlessCallback)
    : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Throws if no layout manager is attached to the RecyclerView.
        val layoutManager = recyclerView.layoutManager!!
        val itemCount = layoutManager.itemCount
        // An empty list never counts as reaching its end.
        if (itemCount <= 0)
            return
        val reachingEnd = isReachingEnd(layoutManager)
        if (reachingEnd && mCallback.hasMore()) {
            mCallback.onReachListEnd()
        }
    }

    private fun isReachingEnd(layoutManager: RecyclerView.LayoutManager): Boolean {
        val visibleItemCount = layoutManager.childCount
        val minItemsToShow = 4
        // With 20 items, total is 16, so a linear list whose first visible position is 10 with 6
        // children counts as reaching the end.
        val total = layoutManager.itemCount - minItemsToShow
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be matched first;
        // both branches use the same formula.
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= total
            is StaggeredGridLayoutManager -> {
                // Only the first span's first visible position is compared.
                val firstPositions = layoutManager.findFirstVisibleItemPositions(null)
                firstPositions != null && firstPositions.isNotEmpty() && (firstPositions[0] + visibleItemCount >= total)
            }
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= total
            is MosaicLayoutManager -> {
                val firstPositions = layoutManager.findFirstVisibleItemPositions(null)
                firstPositions != null && firstPositions.isNotEmpty() && (firstPositions[0] + visibleItemCount >= total)
            }
            else -> {
                // Any other layout manager makes onScrolled throw.
                throw IllegalArgumentException("Wrong Layout Manager Type. Use LinearLayoutManager, StaggeredGridLayoutManager, GridLayoutManager")
            }
        }
    }
}
