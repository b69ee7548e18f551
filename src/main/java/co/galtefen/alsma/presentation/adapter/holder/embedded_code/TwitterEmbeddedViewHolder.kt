/*
 * Shows a TWITTER embed by loading the item's markup, or an empty string, into the generic web
 * view with no base URL.
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemEmbeddedOtherBinding

class TwitterEmbeddedViewHolder constructor(
    private val binding: ItemEmbeddedOtherBinding,
    screenCommunication: ScreenCommunication?
) : EmbeddedCodeViewHolder(binding.root, screenCommunication) {

    private var item: SingleItemAdIdea? = null

    override fun bind(item: SingleItemAdIdea?) {
        if (item == this.item) return
        this.item = item
        // loadDataWithBaseURL takes the markup as given, whereas loadData needs characters such as
        // # and % encoded; a null base URL means about:blank.
        binding.webView.loadDataWithBaseURL(null, item?.getAmcText() ?: "", "text/html", "UTF-8", null)
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun setClickListener(clickListener: IClickableClickListener?) {}

}
