/*
 * Reports which video surfaces are on screen once a list stops scrolling. On each transition to
 * the idle state it walks the layout manager's visible positions, searches each item view for its
 * first renderer and passes the collected renderers to the callback. Scrolling and settling states
 * produce no callback.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

class VideoViewsListScrollListener extends RecyclerView.OnScrollListener {

    public interface ISettledSurfaceViewsCallback {
        void onSettledSurfaceViews(List<MirrorSurfaceViewRenderer> surfaceViewRenderers);
    }

    /**
     * Receives each idle-state batch; the constructor stores it as given.
     */
    private ISettledSurfaceViewsCallback mCallback;

    public VideoViewsListScrollListener(ISettledSurfaceViewsCallback callback)
    {
        mCallback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        List<MirrorSurfaceViewRenderer> settledSurfaceViewRenderers = new ArrayList<>();

        // Only the idle state reports, so the callback fires once per settle rather than per
        // scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Get the LayoutManager for the RecyclerView
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Get the first and last visible item positions
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // With no items both positions are RecyclerView.NO_POSITION (-1), so the loop runs
            // once on -1, no view is found, and the callback receives an empty list.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();


            // Iterate through the visible items
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                // Collect the surface view renderer of each visible item.
                MirrorSurfaceViewRenderer renderer = findRenderer(layoutManager.findViewByPosition(i));
                // Positions whose view is missing or holds no renderer are skipped.
                if (renderer != null) {
                    settledSurfaceViewRenderers.add(renderer);
                }
            }

            mCallback.onSettledSurfaceViews(settledSurfaceViewRenderers);
        }
    }

    /**
     * Depth-first search returning the first renderer found; a null view is neither type, so it
     * yields null.
     */
    private static MirrorSurfaceViewRenderer findRenderer(View view) {
        if (view instanceof MirrorSurfaceViewRenderer) {
            return (MirrorSurfaceViewRenderer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int j = 0; j < group.getChildCount(); j++) {
                MirrorSurfaceViewRenderer found = findRenderer(group.getChildAt(j));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
