/*
 * Unblocks the contact through the SDK singleton and only logs on error. On success it selects the
 * tab that is already selected again and then pops the child back stack.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.StructuredListItem

import timber.log.Timber

suspend fun ChatContainerFragment.unblockContactOnServer(item: StructuredListItem) {
    val result = SynergySDK.getInstance().api.unblockContact(item.id)

    if (result.status === Status.ERROR) {
        Timber.e(result.error)
        return
    }

    val tab = mTabLayout!!.selectedTabPosition
    selectTab(tab)

    childFragmentManager.popBackStack()
}
