/*
 * Placeholder row for single-item ad entries whose UI services have no dedicated holder: it
 * inflates the stub layout and ignores binding and click listeners. It can only be built through
 * the companion's newInstance because the constructor is private, and getViewType exposes the
 * layout id as its view type.
 */
package co.galtefen.alsma.presentation.adapter.holder.ui_service

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.UiServiceStubLayoutBinding

class UIServiceStubViewHolder private constructor(binding: UiServiceStubLayoutBinding,
                              screenCommunication: ScreenCommunication?)
    : BaseViewHolder<SingleItemAdIdea>(binding.root, screenCommunication) {
    /**
     * Left empty, so the row keeps the inflated layout whatever item it receives.
     */
    override fun bind(item: SingleItemAdIdea) {

    }

    override fun setClickListener(clickListener: IClickableClickListener?) {

    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {

    }

    companion object {
        fun getViewType() = R.layout.ui_service_stub_layout

        fun newInstance(viewGroup: ViewGroup, screenCommunication: ScreenCommunication?): UIServiceStubViewHolder {
            // attachToParent is false because RecyclerView attaches holder views itself.
            return UIServiceStubViewHolder(UiServiceStubLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false),
                    screenCommunication)
        }
    }
}
