/*
 * Asks for more data when a scrolled list nears its end. On each scroll event it adds the number
 * of attached child views to the first visible position and calls loadMore once that sum reaches
 * four items before the item count. Each scroll event inside that zone calls loadMore again, so
 * the ILoadMore target must cope with repeated calls.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager;

/**
 * Класс ReachEndListListener используется для автоматической подгрузки
 * данных при прокрутке и приближении к концу recycler view
 */

public class ReachEndListListener extends RecyclerView.OnScrollListener {

    /**
     * Called each time a scroll event lands inside the end threshold.
     */
    private ILoadMore mCallback;

    public ReachEndListListener(ILoadMore loadMore) {
        mCallback = loadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // An empty list has no end to approach, so no load is asked for here.
        if (layoutManager.getItemCount() <= 0) {
            return;
        }

        // getChildCount counts the views currently attached, including partly visible ones, so it
        // roughly stands for how many items are on screen.
        int visibleItemCount = layoutManager.getChildCount();
        int allItemsCount = layoutManager.getItemCount();
        int scrolledItemsCount;

        // For example, with 30 items the threshold is 26. With 6 children attached and the first
        // visible position at 20, 6 + 20 = 26 reaches it and loadMore fires.
        int thresholdItem = allItemsCount - 4;


        if (layoutManager instanceof LinearLayoutManager) {
            scrolledItemsCount = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            if (visibleItemCount + scrolledItemsCount >= thresholdItem) {
                mCallback.loadMore();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate the array, which holds one entry per
            // span. Only the first span is checked.
            int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);

            if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0
                    && visibleItemCount + firstVisibleItemPositions[0] >= thresholdItem) {
                mCallback.loadMore();
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            scrolledItemsCount = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (visibleItemCount + scrolledItemsCount >= thresholdItem) {
                mCallback.loadMore();
            }
        } else if (layoutManager instanceof MosaicLayoutManager) {
            int[] firstVisibleItemPositions = ((MosaicLayoutManager) layoutManager).findFirstVisibleItemPositions(null);

            if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0
                    && visibleItemCount + firstVisibleItemPositions[0] >= thresholdItem) {
                mCallback.loadMore();
            }
        } else {
            throw new IllegalArgumentException("Wrong Layout Manager Type. Use LinearLayoutManager, StaggeredGridLayoutManager, GridLayoutManager");
        }
    }
}
