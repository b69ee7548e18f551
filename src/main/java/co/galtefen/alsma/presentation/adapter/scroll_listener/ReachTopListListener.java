/*
 * Asks for more data when a scrolled list nears its top, for example to load older entries above
 * the current ones. On each scroll event it reads the first visible position and calls loadMore
 * when that position is 4 or less. An empty list also triggers loadMore at once. The call repeats
 * on every event that matches, so the ILoadMore target must ignore requests it cannot serve.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager;

/**
 * Класс ReachTopListListener используется для автоматической подгрузки
 * данных при прокрутке и приближении к верху recycler view
 */

public class ReachTopListListener extends RecyclerView.OnScrollListener {

    /**
     * Called whenever the first visible item is within the top five positions, and also when the
     * list is empty.
     */
    private ILoadMore mCallback;

    public ReachTopListListener(ILoadMore loadMore) {
        mCallback = loadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int scrolledItems;

        // An empty list starts loading at once, so the first data can arrive without scrolling.
        if (layoutManager.getItemCount() == 0) {
            mCallback.loadMore();
            return;
        }

        // GridLayoutManager is tested first because it extends LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            scrolledItems = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Positions 0 through 4 count as near the top. For example, a first visible position
            // of 3 triggers a load, and 5 does not.
            if (scrolledItems <= 4) {
                mCallback.loadMore();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            scrolledItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (scrolledItems <= 4) {
                mCallback.loadMore();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One entry per span. The first span decides, and a null or empty array skips the
            // load.
            int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0
                    && firstVisibleItemPositions[0] <= 4) {
                mCallback.loadMore();
            }
        } else if (layoutManager instanceof MosaicLayoutManager) {
            int[] firstVisibleItemPositions = ((MosaicLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0
                    && firstVisibleItemPositions[0] <= 4) {
                mCallback.loadMore();
            }
        } else {
            throw new IllegalArgumentException("Wrong Layout Manager Type. Use LinearLayoutManager, StaggeredGridLayoutManager, GridLayoutManager");
        }
    }
}
