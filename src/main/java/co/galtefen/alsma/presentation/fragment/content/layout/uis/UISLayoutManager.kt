/*
 * Builds the UIS screen: it inflates the fragment layout, adds it on top, and drives a base
 * StatusBarDelegate from the network state. initView must run first, because the later methods
 * rely on layoutBinding being set. Both onResumed and the main-thread ConnectionChange event
 * recheck connectivity and switch the strip online or offline.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.uis

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.presentation.controllers.delegate.uis.UISViewLayoutDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.ContainerLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.UisFragmentBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class UISLayoutManager : ContainerLayoutManager() {

    var layoutBinding: UisFragmentBinding? = null
    private var statusBarDelegate: StatusBarDelegate? = null

    override fun initView(context: Context, parent: ViewGroup?) {
        super.initView(context, parent)

        layoutBinding = UisFragmentBinding.inflate(LayoutInflater.from(context), root as ViewGroup?, false)
        addTop(layoutBinding!!.root)

        val statusBar = layoutBinding!!.statusBar
        // The anonymous subclass overrides nothing, so the default behaviour applies.
        statusBarDelegate = object : StatusBarDelegate(statusBar) {}

        // Shifts every strip position up by the standard height.
        statusBarDelegate?.let { it.yOffset = (-DeviceUtils.convertDpToPixel(StatusBarDelegate.STANDARD_HEIGHT, context)).toInt() }

        layoutBinding!!.executePendingBindings()
    }

    override fun onResumed() {
        super.onResumed()
        // The event payload is ignored, so null is enough to resync state that may have changed
        // while the screen was paused.
        onConnectionChange(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        // Events that arrive before initView are ignored.
        if (statusBarDelegate == null) return

        if (NetworkUtil.isConnected(root!!.context)) {
            statusBarDelegate?.setOnline()
        } else {
            statusBarDelegate?.setOffline()
        }
    }

    fun buildUISViewLayout(aUISViewLayoutDelegate: UISViewLayoutDelegate) {
        // If the delegate returns no view, the content holder stays empty.
        val rootView = aUISViewLayoutDelegate.getRootView(layoutBinding!!.contentHolder)

        rootView?.let {
            layoutBinding!!.contentHolder.addView(rootView)
        }
    }
}
