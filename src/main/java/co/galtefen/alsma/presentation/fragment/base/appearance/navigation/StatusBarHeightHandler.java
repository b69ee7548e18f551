/*
 * Declares one callback that carries the height as an int, for implementers to apply.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

/**
 * Receives the system status bar height (pixels) when a WindowNavigationBehaviour is applied.
 */
public interface StatusBarHeightHandler {

    void onHandleStatusBarHeight(int statusBarHeight);
}
