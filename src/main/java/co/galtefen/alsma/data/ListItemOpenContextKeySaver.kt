/*
 * On each call it replaces SessionManager's context key with the one in the given UpdateBadgeData.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.models.device.UpdateBadgeData

/**
 * Stores the context key carried by the badge update data, so later requests use the newest value.
 */
private object ListItemOpenContextKeySaver : (UpdateBadgeData) -> Unit {
    override fun invoke(data: UpdateBadgeData) {
        SessionManager.saveContextKey(data.contextKey)
    }
}
