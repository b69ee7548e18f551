/*
 * Hosts a WebView in the toolbar layout's content area, with JavaScript, DOM storage and overview
 * mode enabled, and the configuration handed to the data binding. A URL can be set before or after
 * initView: applyUrl loads only once both the binding and the URL exist, so whichever arrives last
 * starts the load. goBack lets a caller consume a back press while the WebView has history.
 * onPaused and onResumed forward the lifecycle to the WebView and its timers, and need initView to
 * have run first.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import co.galtefen.databinding.LayoutWebViewManagerBinding;

public class WebViewLayoutManager extends ToolbarLayoutManager {
    private String mUrl;
    private WebViewLayoutConfiguration mConfiguration;
    private LayoutWebViewManagerBinding mBinding;

    public void setConfiguration(WebViewLayoutConfiguration configuration) {
        this.mConfiguration = configuration;
    }

    public void setUrl(String url) {
        mUrl = url;
        applyUrl();
    }

    /**
     * Returns true only when a history step was taken; false before initView or on the first page.
     */
    public boolean goBack() {
        if (mBinding != null) {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void initView(Context context, ViewGroup parent) {
        super.initView(context, parent);
        // The guard stops a repeated initView from adding a second WebView.
        if (mBinding == null) {
            ViewGroup contentViewGroup = getContentViewGroup();
            mBinding = LayoutWebViewManagerBinding.inflate(LayoutInflater.from(context), contentViewGroup, false);
            prepareLayoutParamsForParent(contentViewGroup, mBinding.getRoot());
            contentViewGroup.addView(mBinding.getRoot());
            mBinding.webView.getSettings().setJavaScriptEnabled(true);
            mBinding.webView.getSettings().setDomStorageEnabled(true);
            mBinding.webView.getSettings().setLoadWithOverviewMode(true);
            mBinding.setConfiguration(mConfiguration);
            // Binding expressions run now, not on the next frame, so the configuration is applied
            // before applyUrl starts loading.
            mBinding.executePendingBindings();
            applyUrl();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        mBinding.webView.onPause();
        // pauseTimers pauses timers for every WebView in the process, not just this one.
        mBinding.webView.pauseTimers();
    }

    @Override
    public void onResumed() {
        // The WebView is resumed before the superclass handles the resume.
        mBinding.webView.onResume();
        mBinding.webView.resumeTimers();
        super.onResumed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void applyUrl() {
        if (mBinding != null && mUrl != null) {
            mBinding.webView.loadUrl(mUrl);
        }
    }

    /**
     * Carries the two clients for the binding; the constructor accepts null for either.
     */
    public static class WebViewLayoutConfiguration {
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        public WebViewLayoutConfiguration(WebChromeClient webChromeClient, WebViewClient webViewClient) {
            this.webChromeClient = webChromeClient;
            this.webViewClient = webViewClient;
        }

        public WebChromeClient getWebChromeClient() {
            return webChromeClient;
        }

        public WebViewClient getWebViewClient() {
            return webViewClient;
        }
    }
}
