/*
 * Consumes the back press only when the presenter's layout is a web view layout whose goBack
 * reports success; every other case returns false.
 */
package co.galtefen.alsma.presentation.controllers.delegate.navigation;

import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;

/**
 * Back first goes back in the web view's own history; only when there is none does the screen
 * close.
 */
public class WebViewNavigationDelegate extends BaseDelegate implements INavigationDelegate {

    @Override
    public boolean onBackPressed() {
        BasePresenter presenter = getPresenter();
        // The cast runs only after the instanceof check, and a null presenter returns false before
        // anything else.
        return presenter != null && presenter.getLayoutManager() instanceof WebViewLayoutManager
                && ((WebViewLayoutManager) presenter.getLayoutManager()).goBack();
    }
}
