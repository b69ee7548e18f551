/*
 * Stores a user in the holder's user map under the user's string id.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.models.User

class UserMapUpdater(
    private val holder: AdSpaceDiscussionBoardWidgetViewHolder
) : (User) -> Unit {
    override fun invoke(user: User) {
        // If an entry already has the same id, the new user replaces it.
        holder.mUsersMap.put(user.idAsString, user)
    }
}
