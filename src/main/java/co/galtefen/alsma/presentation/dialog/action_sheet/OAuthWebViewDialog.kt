/*
 * Shows a web login page in a bottom sheet and closes it when a navigation reaches a URL that the
 * supplied behavior treats as the end of the flow. On construction, the WebView's cache, history
 * and cookies are cleared, and JavaScript and DOM storage are turned on. Each page start is then
 * passed to the behavior together with this dialog, and the behavior decides whether to dismiss
 * it. The companion's show builds and displays the dialog in one call.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.utils.WebViewUtils
import co.galtefen.databinding.DialogOauthWebBinding

class OAuthWebViewDialog(
    context: Context,
    private val behavior: Behavior
) : BottomSheetDialog(context) {

    /**
     * Subclasses supply the start URL and inspect every page start; they receive the dialog so
     * they can dismiss it themselves.
     */
    abstract class Behavior(val url: String) {
        abstract fun onPageStarted(oAuthWebViewDialog: OAuthWebViewDialog, url: String)
    }

    class FaceBookBehavior(
        url: String,
        private val onDone: () -> Unit
    ): Behavior(url) {

        override fun onPageStarted(oAuthWebViewDialog: OAuthWebViewDialog, url: String) {
            // The flow is finished once the page redirects back to the app's own backend
            if (url.startsWith("https://portal") ||
                url.startsWith("http://portal") ||
                url.startsWith(SynergySDK.getInstance().api.apiUrl) ||
                (url.startsWith("https://pp") && url.contains("portal.example/api/tp_auth"))||
                (url.startsWith("http://pp") && url.contains("portal.example/api/tp_auth"))
            ) {
                // The dialog is dismissed before onDone runs, so the callback runs with the sheet
                // already closing.
                oAuthWebViewDialog.dismiss()
                onDone.invoke()
            }
        }
    }

    private val binding = DialogOauthWebBinding.inflate(LayoutInflater.from(context))

    init {
        binding.webView.let { webView ->
            webView.clearCache(true)
            webView.clearHistory()
            WebViewUtils.clearCookies(context)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // This fires for every page start, including redirects, so the behavior sees
                    // each URL the flow passes through.
                    behavior.onPageStarted(this@OAuthWebViewDialog, url!!)
                }
            }
            webView.loadUrl(behavior.url)
        }
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    override val rootViewToAnimate: View get() = binding.root

    override fun provideContentView(): View = binding.root

    companion object {
        fun show(context: Context, behavior: Behavior): OAuthWebViewDialog {
            return OAuthWebViewDialog(context, behavior).apply {
                show()
            }
        }
    }
}
