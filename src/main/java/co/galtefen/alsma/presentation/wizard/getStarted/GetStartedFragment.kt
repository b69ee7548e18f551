/*
 * Shows the wizard's get-started step with fixed title, subtitle and button texts. Tapping the
 * button asks the router to advance to the next step. newInstance puts the WizardClassification
 * step into the arguments bundle, and onCreate reads it back from there.
 */
package co.galtefen.alsma.presentation.wizard.getStarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.databinding.WizardStepGetStartedBinding

class GetStartedFragment : BaseFragment<GetStartedWizardRouter>() {

    override fun onSetupWindowBehavior(): WindowBehavior? = null

    override fun onSetupWithComponent(aScreenComponent: ScreenComponent) {
    }

    private lateinit var binding: WizardStepGetStartedBinding

    private var wizardStep: WizardClassification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both !! throw if the fragment was created without arguments or without the step, so it
        // must be built through newInstance.
        wizardStep = arguments!!.getParcelable<WizardClassification>(EXTRA_WIZARD_STEP)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = WizardStepGetStartedBinding.inflate(inflater, container, false)

        // The button only hands control to the router; this fragment does no navigation of its
        // own.
        binding.onGotIt = View.OnClickListener { router.onNextStep() }
        binding.subTitleText = "Answer a few quotations and create yourself a beautiful property profile."
        binding.titleText = "Let’s start building the STORY"
        binding.gotItText = "Got It"


        return binding.root
    }

    companion object {

        /**
         * The same key is written in newInstance and read in onCreate, so the two must stay in
         * step.
         */
        private const val EXTRA_WIZARD_STEP = "step"

        fun newInstance(wizardStep: WizardClassification) = GetStartedFragment()
                .apply {
                    arguments = Bundle().apply { putParcelable(EXTRA_WIZARD_STEP, wizardStep) }
                }
    }
}
