/*
 * Shows a fixed empty-state layout in a photo list. newInstance inflates PhotoEmptyStateBinding,
 * and the row shows only what that layout defines. bind and both click-listener setters do
 * nothing, so no item data and no click listener ever reaches this holder. viewType exposes the
 * layout id so an adapter can select this holder.
 */
package co.galtefen.alsma.presentation.adapter.holder.empty

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.PhotoEmptyStateBinding

class EmptyStatePhotoViewHolder private constructor(
    private val binding: PhotoEmptyStateBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea?>(binding.getRoot(), screenCommunication) {
    override fun bind(item: SingleItemAdIdea?) {
        // do nothing
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        // do nothing
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        // do nothing
    }

    companion object {
        val viewType: Int
            get() = R.layout.photo_empty_state

        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun newInstance(
            viewGroup: ViewGroup,
            screenCommunication: ScreenCommunication?
        ): EmptyStatePhotoViewHolder {
            return EmptyStatePhotoViewHolder(
                PhotoEmptyStateBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false),
                screenCommunication
            )
        }
    }
}
