/*
 * Holds a presenter reference that setPresenter assigns and gives subclasses empty lifecycle
 * callbacks to override. Its helpers forward progress, delegate lookup and subscription calls to
 * that presenter, so other delegates on the same presenter can be found through it.
 */
package co.galtefen.alsma.presentation.controllers.delegate

import co.galtefen.alsma.presentation.controllers.BasePresenter
import com.annimon.stream.Optional
import com.annimon.stream.Stream
import rx.Subscription

abstract class BaseDelegate: IDelegate {
    private var mPresenter: BasePresenter? = null

    /**
     * This reads through presenter!!, so it throws if setPresenter has not yet set a presenter;
     * isResumed, getDelegates, getSingleDelegate and addSubscription have the same precondition.
     */
    val isAttached: Boolean
        get() = presenter!!.isViewAttached

    val isResumed: Boolean
        get() = presenter!!.isResumed

    /**
     * Unlike the other helpers, the progress calls are skipped when no presenter is set.
     */
    protected fun showProgress() {
        if (mPresenter != null)
            mPresenter!!.showProgress()
    }

    protected fun cancelProgress() {
        if (mPresenter != null)
            mPresenter!!.cancelProgress()
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}

    override fun onPostAttach() {}

    override fun onResume() {}

    override fun onPause() {}

    protected fun <D : IDelegate> getDelegates(type: Class<D>): Stream<D> {
        return presenter!!.getDelegates(type)
    }

    fun <D : IDelegate> getSingleDelegate(type: Class<D>): Optional<D> {
        return presenter!!.getSingleDelegate(type)
    }

    override fun setPresenter(presenter: BasePresenter?) {
        mPresenter = presenter
    }

    val presenter: BasePresenter?
        get() = mPresenter

    protected fun addSubscription(subscription: Subscription) {
        presenter!!.addSubscription(subscription)
    }
}
