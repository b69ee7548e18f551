/*
 * Lets a ScrollView's scrolling be switched off at runtime. setScrollable stores a flag that both
 * touch entry points read, so while it is false the view neither intercepts nor consumes touches
 * and the gesture falls through to other views.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view whose scrolling can be turned off; when off it takes no touch events, so they go to
 * its parent (e.g. the list it sits in).
 */
public class CustomScrollView extends ScrollView {

    private boolean mScrollable = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while scrolling is off super is never called and no drag or
        // fling starts.
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also means the view never steals a drag from its children, so they
        // keep receiving the events.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
