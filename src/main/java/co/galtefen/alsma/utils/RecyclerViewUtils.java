/*
 * Finds the first visible, first fully visible and last visible adapter positions for linear
 * managers, which include GridLayoutManager, and for staggered grids. A staggered grid reports one
 * position per span, so those arrays are reduced to their smallest or largest real position.
 */
package co.galtefen.alsma.utils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Visible positions for the layout managers the app uses; RecyclerView.NO_POSITION for any other.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    public static int findFirstVisiblePosition(@Nullable RecyclerView.LayoutManager layoutManager) {
        // instanceof is false for null, so a null layout manager falls through to NO_POSITION.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate a new array with one entry per span.
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        }
        return RecyclerView.NO_POSITION;
    }

    public static int findFirstFullyVisiblePosition(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null));
        }
        return RecyclerView.NO_POSITION;
    }

    public static int findLastVisiblePostion(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return max(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        }
        return RecyclerView.NO_POSITION;
    }

    private static int min(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int position : positions) {
            // NO_POSITION is -1, so it must be skipped or it would always win as the minimum. For
            // example, spans reporting {-1, 5, 3} give 3, and spans reporting only -1 give
            // NO_POSITION.
            if (position != RecyclerView.NO_POSITION && (result == RecyclerView.NO_POSITION || position < result)) {
                result = position;
            }
        }
        return result;
    }

    private static int max(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int position : positions) {
            // The maximum needs no skip, because -1 is below every real position; {-1, 5, 3} gives
            // 5.
            if (position > result) result = position;
        }
        return result;
    }
}
