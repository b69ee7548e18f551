/*
 * Wraps a GridItemAdViewHolder so the grid can be used as a holder for MainGridViewModel items.
 * newInstance builds the inner holder, gives it the click listener and then reuses its itemView as
 * this holder's root, so both holders drive the same view. Binding, listener setup, clearing and
 * the media container listener calls are all forwarded to the inner holder. bind passes it only
 * the model's gridAdIdea.
 */
package co.galtefen.alsma.presentation.adapter.holder.grid

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.DeviceUtils

class MainGridViewHolder private constructor(
        itemView: View,
        communication: ScreenCommunication?,
        private val oldGridViewHolder: GridItemAdViewHolder
) : BaseViewHolder<MainGridViewModel>(itemView, communication), Clearable, IMediaContainerViewHolder {

    /**
     * Kept here as well as on the inner holder; only the inner holder's copy is used for clicks.
     */
    private var clickListener: IClickableClickListener? = null
    private var activityClickListener: IActivityClickListener? = null

    companion object {

        fun getViewType() = MainGridViewModel.VIEW_TYPE

        /**
         * Lives in the companion, so it is shared by every instance and overwritten by each
         * newInstance call.
         */
        private var width = 0

        fun newInstance(
                viewGroup: ViewGroup,
                screenCommunication: ScreenCommunication?,
                sideMarginPercent: Float,
                svmViewportHeight: SynergyDimension?,
                clickableClickListener: IClickableClickListener?
        ): MainGridViewHolder {

            val size = DeviceUtils.getScreenSize(viewGroup.context)
            // The margin percent applies to both sides, hence the factor 2. Example: measuredWidth
            // 1080, screen width 1080, margin 5 gives 1080 * 5 / 100 * 2 = 108, so width is 972.
            width = viewGroup.measuredWidth - (size.x * sideMarginPercent / 100f * 2f).toInt()

            val gridViewHolder = GridItemAdViewHolder.newInstance(viewGroup, screenCommunication,
                    sideMarginPercent, svmViewportHeight)

            gridViewHolder.setClickListener(clickableClickListener)

            // The inner holder's itemView becomes this holder's root, so the adapter and the inner
            // holder share one view.
            return MainGridViewHolder(gridViewHolder.itemView,
                    screenCommunication,
                    oldGridViewHolder = gridViewHolder)
        }
    }

    override fun bind(item: MainGridViewModel?) {
        // A null item is ignored, so the view keeps whatever it showed before.
        if (item != null) {
            oldGridViewHolder.bind(item.gridAdIdea)
        }
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        this.clickListener = clickListener
        oldGridViewHolder.clickListener = clickListener
    }


    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        this.activityClickListener = activityClickListener
        oldGridViewHolder.activityClickListener = activityClickListener
    }


    override fun clear() {
        oldGridViewHolder.clear()
    }

    override fun setMediaContainerClickListener(clickListener: IMediaContainerClickListener?) {
        oldGridViewHolder.setMediaContainerClickListener(clickListener)
    }

    override fun resetMediaContainerClickListener() {
        oldGridViewHolder.resetMediaContainerClickListener()
    }

}
