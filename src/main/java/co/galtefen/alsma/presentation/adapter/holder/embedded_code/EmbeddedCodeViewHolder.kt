/*
 * Builds the view holder for an embedded-code item, choosing both the layout and the subclass from
 * item.getEmbeddedType() when the holder is created, rather than from a view type. Binding is left
 * to the subclasses, and three of them share the generic layout that holds a web view.
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.EmbeddedCodeType
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.databinding.ItemEmbeddedOtherBinding
import co.galtefen.databinding.ItemEmbeddedSoundcloudBinding
import co.galtefen.databinding.ItemEmbeddedYoutubeBinding

abstract class EmbeddedCodeViewHolder constructor(
    itemView: View,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(itemView, screenCommunication) {

    companion object {

        fun newInstance(
            parent: ViewGroup,
            screenCommunication: ScreenCommunication?,
            item: SingleItemAdIdea
        ): EmbeddedCodeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // A null type falls back to OTHER, so an item with no recognised type still gets the
            // generic web view holder.
            val type = item.getEmbeddedType() ?: EmbeddedCodeType.OTHER

            // The when has no else branch and covers every EmbeddedCodeType constant, so adding a
            // constant stops this from compiling until it gets a branch.
            return when (type) {
                EmbeddedCodeType.YOUTUBE -> {
                    // Passing false leaves attaching the view to the caller, while parent still
                    // supplies the layout params.
                    val binding = ItemEmbeddedYoutubeBinding.inflate(inflater, parent, false)
                    YouTubeEmbeddedViewHolder(binding, screenCommunication)
                }
                EmbeddedCodeType.SOUNDLOUD -> {
                    val binding = ItemEmbeddedSoundcloudBinding.inflate(inflater, parent, false)
                    SoundCloudEmbeddedViewHolder(binding, screenCommunication)
                }
                EmbeddedCodeType.FACEBOOK -> {
                    val binding = ItemEmbeddedOtherBinding.inflate(inflater, parent, false)
                    FaceBookEmbeddedViewHolder(binding, screenCommunication)
                }
                EmbeddedCodeType.TWITTER -> {
                    val binding = ItemEmbeddedOtherBinding.inflate(inflater, parent, false)
                    TwitterEmbeddedViewHolder(binding, screenCommunication)
                }
                EmbeddedCodeType.OTHER -> {
                    val binding = ItemEmbeddedOtherBinding.inflate(inflater, parent, false)
                    OtherEmbeddedViewHolder(binding, screenCommunication)
                }
            }
        }

    }

}
