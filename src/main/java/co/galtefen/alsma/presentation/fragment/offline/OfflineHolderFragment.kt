/*
 * Fragment that covers the screen while offline and tracks connectivity through EventBus from
 * attach to detach. Each ConnectionChange event, and each resume, runs the same check. Offline
 * switches the status bar delegate to its offline state. Online switches it back, removes the
 * fragment synchronously and fires the reload callback once. The delegate is created in
 * onCreateView and doubles as a readiness flag, so events that arrive before the view exists are
 * ignored.
 */
package co.galtefen.alsma.presentation.fragment.offline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.presentation.model.view.type.OfflineHolderViewType
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.FragmentOfflineHolderBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Covers the screen while the device is offline. Once the device gets online it removes itself
 * and runs [onReloadAction].
 */
class OfflineHolderFragment : BaseFragment<IExplorableContainer>() {
    /**
     * One-shot callback: it is cleared after it runs, so a repeated online event before detach
     * does not reload twice.
     */
    var onReloadAction: (() -> Unit)? = null

    private var viewType: OfflineHolderViewType? = null
    private var statusBarDelegate: StatusBarDelegate? = null
    private var binding: FragmentOfflineHolderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.binding = FragmentOfflineHolderBinding.inflate(inflater, container, false)
        InstanceManager.getCurrentInstancePreferences(SynergySDK.getInstance().api.gson) {
            binding?.appBgColor = it?.mainAppBgColor
        }
        statusBarDelegate = StatusBarDelegate(binding!!.statusBar).apply {
            yOffset = -DeviceUtils.convertDpToPixel(54f, context)
        }
        return this.binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the check until onResume has returned, so the synchronous remove in
        // onConnectionChange does not run inside the fragment manager's own lifecycle pass;
        // passing null reuses the event handler without an event.
        view?.post { onConnectionChange(null) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        // Null until onCreateView has run, so events delivered after the attach-time registration
        // but before the view exists are dropped.
        if (statusBarDelegate == null) return
        if (NetworkUtil.isConnected(context)) {
            statusBarDelegate?.setOnline()
            // commitNow removes the fragment before the callback runs, and the state-loss variant
            // avoids an exception if state was already saved.
            fragmentManager?.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()
            onReloadAction?.invoke()
            onReloadAction = null
        } else {
            statusBarDelegate?.setOffline()
        }
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    companion object {
        fun newInstance(viewType: OfflineHolderViewType): OfflineHolderFragment {
            val fragment = OfflineHolderFragment()
            fragment.viewType = viewType
            return fragment
        }
    }
}
