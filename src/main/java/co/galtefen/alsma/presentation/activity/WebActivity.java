/*
 * The launch helpers put the URL, title and browser-button flag into the intent. onCreate builds
 * the layout in code, connects a toolbar model whose callbacks come back to this activity, then
 * loads the URL into a web view with JavaScript on. Hardware back walks the web view's history
 * before leaving, while the toolbar back button finishes at once.
 */
package co.galtefen.alsma.presentation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.model.WebActivityToolbarModel;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

import timber.log.Timber;

/**
 * In-app web screen: a toolbar (back, title and an optional open-in-browser button) over a web
 * view that shows one URL. Chat opens file attachments here (PDF files go to PDFViewActivity),
 * forms open the Zoom webinar sign-in page here.
 */
public class WebActivity extends BaseActivity implements WebActivityToolbarModel.WebActivityToolbarModelCallback {

    /**
     * newIntent writes these extra keys and onCreate reads them, so both sides must use these same
     * constants.
     */
    private static final String KEY_URL = "WEB_URL";
    private static final String KEY_TITLE = "WEB_TITLE";
    private static final String KEY_WITH_BROWSER_BUTTON = "WEB_WITH_BROWSER_BUTTON";

    private WebView mWebView;
    private String mUrl;

    /**
     * Opens a chat attachment that is not shown by the media viewer: a PDF in the PDF viewer, any
     * other file in the web view, with a button to open it in the browser.
     */
    public static void showAttachment(Context context, ChatAttachment attachment) {
        String fileName = attachment.getFileName();
        String fileUrl = attachment.getFileUrl();
        // A PDF match on either the name or the URL is enough to send the attachment to the PDF
        // viewer.
        if ((fileName != null && PDFViewActivity.isPDFFile(fileName))
                || (fileUrl != null && PDFViewActivity.isPDFFile(fileUrl))) {
            PDFViewActivity.showAttachment(context, attachment);
            return;
        }
        // The first slash is removed before the provider builds the full URL, so "/files/a.doc"
        // becomes "files/a.doc". A null file URL gives an empty string, which onCreate doesn't
        // load.
        String url = fileUrl == null ? "" : SynergySDK.getInstance().getFileUrProvider()
                .provideFileUrlWithRelativeUrl(fileUrl.replaceFirst("/", ""));
        context.startActivity(newIntent(context, url, fileName, true));
    }

    /**
     * Opens the sign-in page the server redirects to (Zoom webinar), with no browser button.
     */
    public static void showOAuth(Fragment fragment, String redirectUrl) {
        // requireContext throws if the fragment isn't attached; the title extra is null, so the
        // toolbar model gets a null title.
        fragment.startActivity(newIntent(fragment.requireContext(), redirectUrl, null, false));
    }

    private static Intent newIntent(Context context, String url, String title, boolean withBrowserButton) {
        return new Intent(context, WebActivity.class)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_WITH_BROWSER_BUTTON, withBrowserButton);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Kept in a field because the browser button opens it too; it is null when the extra is
        // missing.
        mUrl = getIntent().getStringExtra(KEY_URL);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ToolbarHolder toolbarHolder = new ToolbarHolder(this);
        root.addView(toolbarHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mWebView = new WebView(this);
        // A height of 0 with weight 1 lets the web view fill all the height the toolbar leaves.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        WebActivityToolbarModel toolbarModel = new WebActivityToolbarModel(getIntent().getStringExtra(KEY_TITLE),
                getIntent().getBooleanExtra(KEY_WITH_BROWSER_BUTTON, false));
        // The callback goes in before the handler asks the model for its views.
        toolbarModel.setCallBack(this);
        ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
        toolbarHandler.installToolbarHolder(toolbarHolder);
        toolbarHandler.setToolbarModel(toolbarModel);
        if (toolbarHandler.hasToolbarHolder()) {
            toolbarHandler.updateToolbar(null);
        }
        BindingAdapters.setBackgroundColorCR(toolbarHolder, CR.colorPrimary);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Redirects stay inside this web view.
        mWebView.setWebViewClient(new WebViewClient());
        // A null or empty URL leaves a blank page, but the screen still opens with its toolbar.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back steps back through the page history first and closes the activity only
        // from the first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick() {
        // Unlike hardware back, the toolbar back button ignores the page history and closes the
        // screen at once.
        finish();
    }

    @Override
    public void onExternalBrowserButtonClick() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // ACTION_VIEW throws when no app can handle the URL; the error is only logged and the
        // screen stays open.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
        } catch (Exception e) {
            Timber.e(e, "No browser for %s", mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // mWebView is still null if onCreate ended before it was created.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getFragmentContainerId() {
        // Fragments go straight into the window's content frame, because the layout built in
        // onCreate has no container of its own.
        return android.R.id.content;
    }
}
