/*
 * Reloads a list when the network comes back after being lost. renew registers on the default
 * EventBus and records whether the device is offline at that moment, and clear unregisters, so the
 * two calls come in pairs. Each ConnectionChange event is delivered on the main thread and forces
 * a reload only on an offline-to-online transition.
 */
package co.galtefen.alsma.presentation.controllers.delegate.connection

import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.Renewable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DataConnectionDelegate : BaseDelegate(), Renewable {

    protected var wasOffline = false

    override fun clear() {
        EventBus.getDefault().unregister(this)
    }

    override fun renew() {
        EventBus.getDefault().register(this)
        wasOffline = !NetworkUtil.isConnected(presenter?.getContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onConnectionChange(connectionChange: ConnectionChange) {
        if (NetworkUtil.isConnected(presenter?.getContext())) {
            // The flag is cleared right after this, so each reconnection reloads once and later
            // online events do not reload again.
            if (wasOffline) {
                (presenter as? ListPresenter)?.forceReload(true)
            }
            wasOffline = false
        } else {
            wasOffline = true
        }
    }
}
