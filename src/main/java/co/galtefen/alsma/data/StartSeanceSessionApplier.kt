/*
 * Applies a started seance in three independent steps, each touching separate state. It records
 * the seance id, then renames the current or default network using network_name. Only when
 * supported_assembly_views_updated is set does it drop the SDK's view caches. A missing network
 * skips just the rename, and an unset update flag leaves every cache as it was.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.StartSeanceResponse

/**
 * Applies a started seance to session state: seance id, network name, and view caches.
 */
internal object StartSeanceSessionApplier : (StartSeanceResponse) -> Unit {
    override fun invoke(response: StartSeanceResponse) {
        // Runs first and unconditionally, so the seance id is stored even when no network is found
        // below.
        SessionManager.setCurrentSeanceId(response.seance_id)

        // Falls back to the default network when none is current; if both are null the name update
        // is skipped.
        var network: SynergyNetwork? = SessionManager.getCurrentNetwork()
        if (network == null)
            network = SessionManager.getDefaultNetwork()

        if (network != null)
            // Keeps the network id but replaces the name with the one from the response.
            SessionManager.updateCurrentNetwork(
                    SynergyNetwork(network.getNetworkId(), response.network_name))

        // The whole cache is cleared first; the per-context invalidation runs only when contexts
        // were sent.
        if (response.supported_assembly_views_updated) {
            SynergySDK.getInstance().clearCache()
            if (response.view_cache_contexts != null)
                SynergySDK.getInstance().invalidateCachesForContexts(response.view_cache_contexts)
        }
    }
}
