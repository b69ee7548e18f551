/*
 * Both shouldOverrideUrlLoading overloads end in one check. A null url, or one whose scheme and
 * host match the route url ignoring case, stays in the web view by returning false. Any other url
 * is sent to an ACTION_VIEW activity in a new task, and the web view load is stopped by returning
 * true. With no activity for it, the error is logged and the load is still blocked.
 */
package co.galtefen.alsma.presentation.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

/**
 * Web view client of embedded content: pages of the embedded site (same scheme and host as the
 * given route url) open inside the web view, any other link opens in an outside app.
 */
public class SynergyWebViewClient extends WebViewClient {

    private final String mRouteUrl;

    /**
     * @param routeUrl scheme and host of the embedded site, e.g. "https://example.org"
     */
    public SynergyWebViewClient(String routeUrl) {
        mRouteUrl = routeUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request form reuses the string form so both callback paths behave alike.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || isRouteUrl(url)) {
            return false;
        }
        try {
            // NEW_TASK lets the start work even when the view's context is not an activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
        return true;
    }

    private boolean isRouteUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri route = Uri.parse(mRouteUrl);
        return route.getScheme() != null && route.getScheme().equalsIgnoreCase(uri.getScheme())
                && route.getHost() != null && route.getHost().equalsIgnoreCase(uri.getHost());
    }
}
