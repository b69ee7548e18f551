/*
 * Matches a user whose string id equals the current SDK account's string id.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.models.User

object OwnUserFilter : (User) -> Boolean {
  override fun invoke(user: User): Boolean {
    return user.idAsString == SynergySDK.getInstance().account.idAsString
  }

}
