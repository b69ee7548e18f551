/*
 * Stores the view type produced for a screen on the fragment: people_for_associates goes to
 * mPeopleViewType and chat_contacts to mContactsViewType. Offline placeholder types and other
 * names change nothing, while a null type overwrites the field with null.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.model.view.type.OfflineHolderViewType

internal class ShowScreenTypeFilter(
        private val viewSymbolicName: String,
        private val fragment: ChatContainerFragment) : (IViewType<*>?) -> Unit {

    override fun invoke(ivt: IViewType<*>?) {
        if (ivt is OfflineHolderViewType)
            return

        when (viewSymbolicName) {
            "people_for_associates" -> fragment.mPeopleViewType = ivt
            "chat_contacts" -> fragment.mContactsViewType = ivt
        }
    }
}
