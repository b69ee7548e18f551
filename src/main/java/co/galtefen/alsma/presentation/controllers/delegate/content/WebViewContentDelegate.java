/*
 * Holds one url from construction and pushes it into the presenter's layout manager each time the
 * view attaches.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;

/**
 * Loads the view's url into the screen's web view once the view is attached.
 */
public class WebViewContentDelegate extends BaseDelegate {

    /**
     * Fixed for the delegate's life, so each attach sets the same url again.
     */
    private final String mUrl;

    public WebViewContentDelegate(String url) {
        mUrl = url;
    }

    @Override
    public void onViewAttached() {
        BasePresenter presenter = getPresenter();
        // With no presenter, or a layout manager that is not a WebViewLayoutManager, the url is
        // not set.
        if (presenter != null && presenter.getLayoutManager() instanceof WebViewLayoutManager) {
            ((WebViewLayoutManager) presenter.getLayoutManager()).setUrl(mUrl);
        }
    }
}
