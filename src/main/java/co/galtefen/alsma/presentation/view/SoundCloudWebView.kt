package co.galtefen.alsma.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

class SoundCloudWebView : WebView {

    /**
     * This initializer runs for every constructor below, because each one delegates to a super
     * constructor.
     */
    init {
        getSettings().setJavaScriptEnabled(true)
        getSettings().setDomStorageEnabled(true)

        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // This matches the text anywhere in the URL, not only as the scheme.
                if (url != null && url.contains("intent://")) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, resolution goes only by action, data
                    // and categories.
                    intent.setComponent(null)
                    intent.setSelector(null)

                    handleSoundCloudIntent(intent)

                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean) : super(context, attrs, defStyleAttr, privateBrowsing)

    private fun handleSoundCloudIntent(intent: Intent) {
        // When no activity matches and the intent names no package, nothing is started, yet the
        // link is still consumed because true is returned.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            intent.getPackage()?.let { openPlayMarket(it) }
        } else {
            openSoundCloudApp(intent)
        }
    }

    private fun openPlayMarket(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
        getContext().startActivity(intent)
    }

    private fun openSoundCloudApp(intent: Intent) {
        getContext().startActivity(intent)
    }
}
