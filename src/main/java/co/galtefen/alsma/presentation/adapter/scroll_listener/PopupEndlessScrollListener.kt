/*
 * Asks the callback for more rows when an AbsListView scrolls within five items of its end. A
 * fresh request is only possible after the total item count has grown past the count recorded at
 * the previous request.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener

import android.widget.AbsListView

import co.galtefen.alsma.presentation.adapter.ILoadMore

class PopupEndlessScrollListener(private val mCallback: ILoadMore?) :
        AbsListView.OnScrollListener {
    private var loading = true
    private var previousTotal = 0
    private val visibleThreshold = 5

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // For example, with 50 items and 10 visible, this fires once the first visible index
        // reaches 35.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            mCallback?.loadMore()
            loading = true
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
    }
}
