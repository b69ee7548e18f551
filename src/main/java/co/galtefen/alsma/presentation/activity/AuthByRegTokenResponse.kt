/*
 * Authenticates through the interactor with only a registration token, passing null for the five
 * arguments before it.
 */
package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor

suspend fun AuthActivity.authByRegTokenResponse(
  interactor: AuthenticationInteractor,
  regToken: String,
) = interactor.authenticate(null, null, null, null, null, regToken = regToken)
