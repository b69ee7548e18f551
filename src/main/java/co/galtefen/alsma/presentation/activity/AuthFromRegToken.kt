/*
 * Suspending wrapper that passes the registration token unchanged to authByRegToken.
 */
package co.galtefen.alsma.presentation.activity

suspend fun AuthActivity.authFromRegToken(regToken: String) {
  authByRegToken(regToken)
}
