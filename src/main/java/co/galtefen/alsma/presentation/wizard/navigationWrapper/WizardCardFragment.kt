/*
 * Hosts a wizard step inside a toolbar wrapper layout. The step is driven by a
 * WizardNavigationRouter, needs no component setup and supplies no window behavior.
 */
package co.galtefen.alsma.presentation.wizard.navigationWrapper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.databinding.WizardStepToolbarWrapperBinding

class WizardCardFragment : BaseFragment<WizardNavigationRouter>() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WizardStepToolbarWrapperBinding

    override fun onSetupWithComponent(screenComponent: ScreenComponent) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation still runs, but the view it returns is dropped and the binding
        // root is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is not attached here because the fragment framework adds the returned view to
        // the container itself.
        binding = WizardStepToolbarWrapperBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onSetupWindowBehavior(): WindowBehavior? = null
}
