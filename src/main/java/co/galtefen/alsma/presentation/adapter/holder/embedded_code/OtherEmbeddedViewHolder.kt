/*
 * Shows an OTHER embed in the generic web view. Markup starting with "<" is searched for an iframe
 * src; when one is found, that URL is loaded, with a SynergyWebViewClient built from
 * SynergyUtils.getSchemeUrlAndHostName. Anything else is loaded as HTML text.
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.view.SynergyWebViewClient
import co.galtefen.alsma.utils.SynergyUtils
import co.galtefen.databinding.ItemEmbeddedOtherBinding

class OtherEmbeddedViewHolder constructor(
    private val binding: ItemEmbeddedOtherBinding,
    screenCommunication: ScreenCommunication?
) : EmbeddedCodeViewHolder(binding.root, screenCommunication) {

    private var item: SingleItemAdIdea? = null

    override fun bind(item: SingleItemAdIdea?) {
        if (item == this.item) return
        this.item = item
        // A null item or text becomes the empty string, which does not start with "<" and so takes
        // the plain HTML branch.
        val content = item?.getAmcText() ?: ""
        if(content.startsWith("<")){
            // Markup with an iframe: load its src URL directly instead of the raw HTML
            var src: String? = SynergyUtils.extractSrcFromIframe(content)
            src = src?.replace("src=\"", "")
            src = src?.replace("\"", "")
            if (src != null) {
                val routeUrl = SynergyUtils.getSchemeUrlAndHostName(src)
                // A null route leaves the view's existing client in place, which may be one set by
                // an earlier bind of this holder.
                routeUrl?.let { binding.webView.webViewClient = SynergyWebViewClient(routeUrl) }
                binding.webView.loadUrl(src)
            } else {
                binding.webView.loadData(content, "text/html", "UTF-8")
            }
        } else{
            binding.webView.loadData(content, "text/html", "UTF-8")
        }
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun setClickListener(clickListener: IClickableClickListener?) {}

}
