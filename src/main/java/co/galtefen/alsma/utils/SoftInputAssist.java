/*
 * Listens to the global layouts of the activity's content view. When the window's visible height
 * changes, it sets the first child's height to that height. The host must call onResume and
 * onPause to add and remove the listener, and onDestroy to drop the view references.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Makes the content of a full-screen (immersive) activity shrink above the soft keyboard, which
 * adjustResize does not do for such windows: the content's height follows the visible frame of
 * the window while the activity is resumed.
 */
public class SoftInputAssist {

    private ViewGroup contentContainer;
    private ViewTreeObserver viewTreeObserver;
    /**
     * A method reference makes a new object each time it is evaluated, so keeping one in a final
     * field lets removeOnGlobalLayoutListener find the listener that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener listener = this::possiblyResizeChildOfContent;
    private final Rect contentAreaOfWindowBounds = new Rect();
    private FrameLayout.LayoutParams rootViewLayout;
    private View rootView;
    private int usableHeightPrevious = 0;

    public SoftInputAssist(Activity activity) {
        contentContainer = activity.findViewById(android.R.id.content);
        rootView = contentContainer.getChildAt(0);
        // Resizing works only when the root child has FrameLayout parameters. Otherwise
        // rootViewLayout stays null and the listener does nothing.
        if (rootView != null && rootView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            rootViewLayout = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        }
    }

    public void onPause() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }

    public void onResume() {
        // A ViewTreeObserver can stop being alive, so a fresh one is fetched from the container
        // before the listener is added.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = contentContainer.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener);
    }

    public void onDestroy() {
        onPause();
        contentContainer = null;
        rootView = null;
        viewTreeObserver = null;
    }

    private void possiblyResizeChildOfContent() {
        if (contentContainer == null || rootView == null || rootViewLayout == null) return;
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds);
        int usableHeightNow = contentAreaOfWindowBounds.height();
        // Layouts run often, so the height is applied only when the visible height has changed.
        // For example, a keyboard opening from 2000 to 1200 visible pixels applies 1200 once.
        if (usableHeightNow != usableHeightPrevious) {
            rootViewLayout.height = usableHeightNow;
            // layout applies the visible-frame bounds at once, and requestLayout makes the next
            // pass measure with the new height.
            rootView.layout(contentAreaOfWindowBounds.left, contentAreaOfWindowBounds.top,
                    contentAreaOfWindowBounds.right, contentAreaOfWindowBounds.bottom);
            rootView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
