/*
 * Declares one source that returns a collection of users, with no paging or parameters.
 */
package co.galtefen.alsma.data.provider.discussion_board

import co.galtefen.alsma.data.models.User

interface UsersProvider {
    fun provideUsers(): Collection<User>
}
