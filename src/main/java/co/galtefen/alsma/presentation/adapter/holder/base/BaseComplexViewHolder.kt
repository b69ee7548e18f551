/*
 * Binds an item to a row through a presenter that the subclass builds in createPresenter, and
 * forwards clearing to that presenter. The presenter is made on the first bind and reused for
 * later items. On every bind, the two stored click listeners are copied into it before
 * onBoundToViewHolder runs.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import android.view.View

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.utils.Clearable

abstract class BaseComplexViewHolder<T, Presenter : ViewHolderPresenter<*>>
constructor(view: View, screenCommunication: ScreenCommunication?) : BaseViewHolder<T>(view, screenCommunication), Clearable {

    /** containing data fields for the item*/
    var item: T? = null

    private var clickListener: IClickableClickListener? = null
    private var activityClickListener: IActivityClickListener? = null

    protected var presenter: Presenter? = null


    override fun bind(item: T) {
        this.item = item
        // Only the first bind creates the presenter. A listener set after a bind reaches the
        // presenter only at the next bind, because the copy happens here and nowhere else.
        if (presenter == null)
            presenter = createPresenter()
        presenter?.mClickableClickListener = clickListener
        presenter?.mActivityClickListener = activityClickListener
        presenter?.onBoundToViewHolder()
    }

    /**
     * Before the first bind there is no presenter, so clearing does nothing.
     */
    override fun clear() {
        if (presenter != null)
            presenter!!.clear()
    }

    protected abstract fun createPresenter(): Presenter

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        this.activityClickListener = activityClickListener
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        this.clickListener = clickListener
    }
}
