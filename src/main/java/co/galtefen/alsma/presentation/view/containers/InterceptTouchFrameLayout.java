/*
 * A FrameLayout that takes every touch event away from its children and drives its first child
 * itself. A GestureDetector turns drags into scrollBy calls on child 0 and single taps into this
 * layout's click listener. Events the detector does not consume go straight to child 0's
 * onTouchEvent. setScrollEnabled decides whether ancestors may intercept, and it also toggles
 * scrollbars.
 */
package co.galtefen.alsma.presentation.view.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class InterceptTouchFrameLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    private GestureDetector mDetector;
    /**
     * Defaults to false, so ancestors may intercept until setScrollEnabled(true) is called.
     */
    private boolean isScrollEnabled;

    public InterceptTouchFrameLayout(Context context) {
        super(context);
        init();
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so mDetector exists before any event arrives.
     */
    private void init() {
        mDetector = new GestureDetector(getContext(), this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This runs on each intercepted event. Passing true stops ancestors from taking the
        // gesture. Returning true sends the whole stream to this layout's onTouchEvent.
        getParent().requestDisallowInterceptTouchEvent(isScrollEnabled);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unhandled events reach child 0 directly. The down event is one of them, because onDown
        // returns false, and so are taps. Moves that onScroll consumes do not.
        if (!mDetector.onTouchEvent(event)) {
            View v = getChildAt(0);
            if (v != null) {
                v.onTouchEvent(event);
            }
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
        setVerticalScrollBarEnabled(scrollEnabled);
        setHorizontalScrollBarEnabled(scrollEnabled);
        // Only scrollbars of direct children are changed. onScroll does not check the flag.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setVerticalScrollBarEnabled(scrollEnabled);
            v.setHorizontalScrollBarEnabled(scrollEnabled);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning false lets the tap also fall through to child 0.
        if (hasOnClickListeners()) {
            callOnClick();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View v = getChildAt(0);
        if (v != null) {
            // Distances are truncated per event, so a 0.8px move scrolls nothing.
            v.scrollBy((int) distanceX, (int) distanceY);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
