/*
 * Shows a FACEBOOK embed by loading the item's markup straight into the generic layout's web view
 * as HTML; both click hooks are empty.
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemEmbeddedOtherBinding

class FaceBookEmbeddedViewHolder constructor(
    private val binding: ItemEmbeddedOtherBinding,
    screenCommunication: ScreenCommunication?
) : EmbeddedCodeViewHolder(binding.root, screenCommunication) {

    private var item: SingleItemAdIdea? = null

    override fun bind(item: SingleItemAdIdea?) {
        // The equality check skips reloading when the same item is bound again; a null item on a
        // fresh holder also returns here, since the field starts null.
        if (item == this.item) return
        this.item = item
        binding.webView.loadData(item?.getAmcText() ?: "","text/html", "UTF-8")
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun setClickListener(clickListener: IClickableClickListener?) {}

}
