/*
 * A screen's view builder and lifecycle receiver. getRoot only has something to return after
 * initView, so initView comes before the lifecycle calls. getWindowBehavior supplies the screen's
 * WindowBehavior alongside the views.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;

/**
 * Builds a screen's view tree (initView, then getRoot) and follows the presenter's lifecycle:
 * onAttached, onResumed, onPaused, onDetach.
 */
public interface LayoutManager {

    /**
     * Creates the views; parent only supplies layout params, nothing is added to it.
     */
    void initView(Context context, ViewGroup parent);

    View getRoot();

    /**
     * Receives the presenter's saved Bundle as given; the interface does not promise it is
     * non-null.
     */
    void onAttached(Bundle savedInstanceState);

    void onResumed();

    void onPaused();

    void onDetach();

    WindowBehavior getWindowBehavior();
}
