/*
 * Builds view models for the app's auth, wizard and live-video screens, taking shared dependencies
 * from the application's component. create() gets the App from the Application, reads its
 * appComponent, then compares the requested class against a fixed set of classes and constructs
 * the one that matches. The auth models receive the authentication interactor, and two of them
 * also get the device data provider; the wizard and video models take no arguments. A class
 * outside the set ends in an IllegalArgumentException rather than a null.
 */
package co.galtefen.alsma.presentation.viewModel.factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.activity.pseudo_live_video.LiveVideoViewModel
import co.galtefen.alsma.presentation.viewModel.auth.ActivationCodeViewModel
import co.galtefen.alsma.presentation.viewModel.auth.LoginViewModel
import co.galtefen.alsma.presentation.viewModel.auth.PasswordViewModel
import co.galtefen.alsma.presentation.viewModel.auth.SignUpViewModel
import co.galtefen.alsma.presentation.wizard.map.LocationStepWizardViewModel
import co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeViewModel

class SynergyViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val app = App.getApplication(application)
        val appComponent = app.appComponent
        var vm: ViewModel? = null
        // Matching uses class equality, so a subclass of a listed view model does not match and
        // falls through to the exception.
        if (modelClass == LoginViewModel::class.java) {
            vm = LoginViewModel(
                    appComponent.authenticationInteractor,
                    appComponent.deviceDataProvider
            )
        } else if (modelClass == SignUpViewModel::class.java) {
            vm = SignUpViewModel(appComponent.authenticationInteractor)
        } else if (modelClass == PasswordViewModel::class.java) {
            vm = PasswordViewModel(
                    appComponent.authenticationInteractor,
                    appComponent.deviceDataProvider
            )
        } else if (modelClass == ActivationCodeViewModel::class.java) {
            vm = ActivationCodeViewModel(
                    appComponent.authenticationInteractor
            )
        } else if (modelClass == LocationStepWizardViewModel::class.java) {
            vm = LocationStepWizardViewModel()
        } else if (modelClass == WizardPriceRangeViewModel::class.java) {
            vm = WizardPriceRangeViewModel()
        } else if (modelClass == LiveVideoViewModel::class.java) {
            vm = LiveVideoViewModel()
        }
        // The unchecked cast holds because each branch constructs an instance of exactly the class
        // it compared against.
        if (vm != null) {
            return vm as T
        }
        throw IllegalArgumentException("unknown type: $modelClass")
    }
}
