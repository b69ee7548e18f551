/*
 * Registers only when the presenter's context implements ISwipeDelegateCallbacks; onSwipe then
 * performs a back click on the parent router.
 */
package co.galtefen.alsma.presentation.controllers.delegate.swipe

import co.galtefen.alsma.presentation.activity.ISwipeDelegateCallbacks
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.view.SwipeGestureListener

/**
 * While the screen is resumed, an edge swipe recognised by the activity acts as a back click on
 * the screen's parent router.
 */
class SwipeDelegate : BaseDelegate(), SwipeGestureListener.SwipeListener {

    override fun onResume() {
        (presenter?.getContext() as? ISwipeDelegateCallbacks)?.addOnSwipeListener(this)
    }

    override fun onPause() {
        (presenter?.getContext() as? ISwipeDelegateCallbacks)?.removeOnSwipeListener(this)
    }

    override fun onSwipe(): Boolean {
        // Without a presenter or a parent router, the swipe is not consumed and false is returned.
        val router = presenter?.parentRouter ?: return false
        router.performBackClick()
        return true
    }
}
