package co.galtefen.alsma.presentation.controllers.delegate.navigation;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that may take over the back action of the presenter.
 */
public interface INavigationDelegate extends IDelegate {
    /**
     * @return true when the back press was consumed
     */
    boolean onBackPressed();
}
