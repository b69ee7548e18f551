/*
 * Callback through which SizeNotifScrollView passes its new width and height, in pixels, after a
 * resize.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

/**
 * Listener of a size change of a {@link SizeNotifScrollView}, e.g. when the soft keyboard opens
 * and the scroll view gets shorter.
 */
public interface OnSizeChangeListener {
    void onSizeChanged(int width, int height);
}
