/*
 * Base for RecyclerView holders that carry an optional ScreenCommunication and must handle
 * activity and click listeners; the long-click and position-based hooks do nothing by default.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import android.view.View
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener

abstract class BaseViewHolder<T>(
    itemView: View,
    val screenCommunication: ScreenCommunication?
) : BindableHolder<T>(itemView) {

    abstract fun setActivityClickListener(activityClickListener: IActivityClickListener?)

    abstract fun setClickListener(clickListener: IClickableClickListener?)

    /**
     * Does nothing by default, so only holders that react to long clicks need to override it.
     */
    open fun setOnLongClickListener(longClickListener: IClickableLongClickListener?) {}

    override fun handlePositionBasedActions(position: Int) {}

}
