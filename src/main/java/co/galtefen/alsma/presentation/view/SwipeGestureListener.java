/*
 * Turns a horizontal fling that starts near a screen side edge into a call on the most recently
 * added SwipeListener. The edge is the left side for right-to-left layouts and the right side
 * otherwise, and its width comes from menu_swipe_area. Flings that start within the bottom bar's
 * height at the bottom of the screen are ignored. Only the last listener in the list is called,
 * and its return value tells the GestureDetector whether the fling was consumed.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import co.galtefen.R;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import java.util.LinkedList;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    private LinkedList<SwipeListener> mSwipeListeners = new LinkedList<>();

    private DisplayMetrics mMetrics;
    private int mScreenSizeTouchArea;
    private int mBottomPadding;

    private boolean mIsRtl;

    public SwipeGestureListener(Context context) {
        // Before API 17 this stays false, so only left-to-right handling applies.
        if(AndroidVersionHelper.hasJellyBeanMr1()) mIsRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        mMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Screen size is read once here, so later size changes are not seen by onFling.
        display.getMetrics(mMetrics);

        mScreenSizeTouchArea = context.getResources().getDimensionPixelSize(R.dimen.menu_swipe_area);
        mBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
    }

    public void addSwipeListener(SwipeListener swipeListener) {
        mSwipeListeners.add(swipeListener);
    }

    public void removeSwipeListener(SwipeListener swipeListener) {
        mSwipeListeners.remove(swipeListener);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The fling must be more horizontal than vertical and must start above the bottom bar
            // area.
            if (Math.abs(diffX) > Math.abs(diffY) && e1.getY() < mMetrics.heightPixels - mBottomPadding ) {
                // Both limits are 100: pixels for distance, pixels per second for velocity.
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        // A rightward fling counts only in right-to-left layouts and only when it
                        // starts within the swipe area from the left edge.
                        if( mIsRtl && mSwipeListeners.size() > 0 && e1.getX() < mScreenSizeTouchArea) {
                            result = mSwipeListeners.peekLast().onSwipe();
                        }
                    } else if(!mIsRtl && mSwipeListeners.size() > 0 && e1.getX() > mMetrics.widthPixels- mScreenSizeTouchArea){
                        result = mSwipeListeners.peekLast().onSwipe();
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception is printed and the fling is reported as not consumed.
            exception.printStackTrace();
        }
        return result;
    }

    public interface SwipeListener {
        boolean onSwipe();
    }
}
