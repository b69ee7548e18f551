/*
 * Stores a user in the map under its string id, replacing any earlier entry.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.User

object HashMapUserPutter : (HashMap<String, User>, User) -> Unit {
  override fun invoke(users: HashMap<String, User>, user: User) {
    users[user.idAsString] = user
  }

}
