/*
 * Returns true when the user's string id equals the string id of the current SDK account.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.models.User

object UpdateCallButtonsOwnUserFilter : (User) -> Boolean {
    override fun invoke(user: User): Boolean {
        return user.idAsString == SynergySDK.getInstance().account.idAsString
    }

  }
