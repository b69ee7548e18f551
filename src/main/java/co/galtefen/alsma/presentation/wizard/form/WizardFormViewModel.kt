/*
 * View model for the wizard form that adds nothing to ViewModelWithLoading.
 */
package co.galtefen.alsma.presentation.wizard.form

import co.galtefen.alsma.presentation.viewModel.auth.ViewModelWithLoading

class WizardFormViewModel: ViewModelWithLoading()
