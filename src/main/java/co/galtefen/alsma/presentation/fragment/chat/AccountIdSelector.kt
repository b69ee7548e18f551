/*
 * Function object that maps an Account to its idLong value.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.Account

object AccountIdSelector : (Account) -> Long {
  override fun invoke(account: Account): Long = account.idLong
}
