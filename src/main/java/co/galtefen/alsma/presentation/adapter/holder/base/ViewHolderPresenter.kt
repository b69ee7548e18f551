/*
 * Base presenter tied to one view holder; it keeps listener references and collects Rx
 * subscriptions so that clear() can end them together.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class ViewHolderPresenter<T : BaseViewHolder<*>>(
    val baseViewHolder: T
) {

    var mActivityClickListener: IActivityClickListener? = null

    var mClickableClickListener: IClickableClickListener? = null

    private var mSubs: CompositeSubscription? = CompositeSubscription()

    protected fun addSubscription(subscription: Subscription) {
        mSubs?.add(subscription)
    }

    /**
     * After clearing, mSubs is null, so the safe call drops any later addSubscription.
     */
    open fun clear() {
        mSubs?.clear()
        mSubs = null
    }

    abstract fun onBoundToViewHolder()

}
