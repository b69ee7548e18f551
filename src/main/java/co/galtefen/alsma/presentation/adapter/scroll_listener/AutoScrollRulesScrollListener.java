/*
 * Reports after each scroll event whether the last adapter item is completely visible, so that a
 * listener can turn auto-scrolling on or off. It reads the layout manager's last completely
 * visible position and compares it with the adapter's last index. The result is sent on every
 * scroll callback, even when it has not changed.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager;

public class AutoScrollRulesScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Receives true or false on every scroll event that reaches the comparison.
     */
    private final IAutoScrollChangesListener mListener;

    public interface IAutoScrollChangesListener {
        void onFullScrollPositionChanges(boolean isFullScrolled);
    }

    public AutoScrollRulesScrollListener(IAutoScrollChangesListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int scrolledPosition;
        // The adapter must be set before scrolling, because its count is read directly.
        int allItemsCount = recyclerView.getAdapter().getItemCount();

        // With no items there is no last position, so nothing is reported.
        if (allItemsCount == 0) {
            return;
        }

        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
        if (layoutManager instanceof GridLayoutManager) {
            scrolledPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }else if (layoutManager instanceof LinearLayoutManager) {
            scrolledPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered layouts return one position per span, and only the first span's value is
            // used.
            scrolledPosition = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null)[0];
        } else if (layoutManager instanceof MosaicLayoutManager) {
            scrolledPosition = ((MosaicLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null)[0];
        } else {
            throw new IllegalArgumentException("Wrong Layout Manager Type. Use LinearLayoutManager, StaggeredGridLayoutManager, GridLayoutManager");
        }


        // For example, with 20 items the result is true only when position 19 is completely
        // visible. NO_POSITION (-1), returned when no item is fully shown, gives false.
        mListener.onFullScrollPositionChanges(scrolledPosition == allItemsCount - 1);
    }
}
