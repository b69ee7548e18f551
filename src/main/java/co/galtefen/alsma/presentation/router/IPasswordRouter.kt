/*
 * Callbacks through which a password screen reports login, forgot password, going back, a required
 * password change or terms and conditions, plus the inherited welcome view callback.
 */
package co.galtefen.alsma.presentation.router

import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.presentation.fragment.auth.BasePasswordFragment

interface IPasswordRouter : OnWelcomeViewRouter {
    fun onLoginSuccess()
    fun onForgotPassword(email: String?)
    fun onBackFromPassword()
    fun onPasswordShouldBeChanged()
    fun onTermsAndConditionFromPasswordFragment(data: TermsAndConditionsData?, aPasswordFragment: BasePasswordFragment?)
}
