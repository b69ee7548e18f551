/*
 * Adding and removing take the same listener instance, so a screen can remove exactly the listener
 * it added.
 */
package co.galtefen.alsma.presentation.activity;

import co.galtefen.alsma.presentation.view.SwipeGestureListener;

/**
 * Implemented by the activities that detect edge swipes; screens register the listener that gets
 * them.
 */
public interface ISwipeDelegateCallbacks {
    void addOnSwipeListener(SwipeGestureListener.SwipeListener swipeListener);

    void removeOnSwipeListener(SwipeGestureListener.SwipeListener swipeListener);
}
