package co.galtefen.alsma.presentation.adapter.chat.scroll_listener;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.chat.IDataHoleScrollListener;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoard;
import co.galtefen.alsma.utils.RecyclerViewUtils;

/**
 * Reports when the visible window, widened by sExtra rows on each side, may reach the adapter's
 * data hole.
 */
public class DataHoleScrollListener extends RecyclerView.OnScrollListener {

    private final IDataHoleScrollListener mListener;
    /**
     * Rows added beyond the visible range on each side; with rows 10..20 visible the checked
     * window is 6..24.
     */
    private static final int sExtra = 4;

    public DataHoleScrollListener(IDataHoleScrollListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (recyclerView.getAdapter() == null) {
            return;
        }

        if (recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }

        if (!(recyclerView.getAdapter() instanceof IDiscussionBoard)) {
            return;
        }

        IDiscussionBoard adapter = (IDiscussionBoard) recyclerView.getAdapter();

        if (adapter.hasDataHole() == false) {
            return;
        }

        final int dataHoleIndex = adapter.getDataHoleIndex();

        if (dataHoleIndex < 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisiblePosition = RecyclerViewUtils.findFirstVisiblePosition(layoutManager);
        int lastVisiblePostion = RecyclerViewUtils.findLastVisiblePostion(layoutManager);

        // Clamped to 0 and to the last adapter index so the window never leaves the list.
        int lowerIndex = Math.max(firstVisiblePosition - sExtra, 0);
        int upperIndex = Math.min(lastVisiblePostion + sExtra, recyclerView.getAdapter().getItemCount() - 1);

        // Direction comes from dy only: a positive dy counts as DOWN, while zero or negative
        // counts as UP.
        if (lowerIndex <= dataHoleIndex && dataHoleIndex <= upperIndex) {
            mListener.onEnteringDataHole(
                    dataHoleIndex,
                    dy > 0 ? DataHoleScrollDirection.DOWN : DataHoleScrollDirection.UP);
        }
    }

    public enum DataHoleScrollDirection {UP, DOWN}
}
