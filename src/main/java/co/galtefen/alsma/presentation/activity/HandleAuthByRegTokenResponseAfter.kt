/*
 * Shows an API error through the optional error handler; a null handler drops the error without
 * showing it.
 */
package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.presentation.error.SynergyErrorHandler

fun AuthActivity.handleAuthByRegTokenResponseAfter(
  errorHandler: SynergyErrorHandler?,
  error: ApiError
) {
  errorHandler?.showApiError(error)
}
