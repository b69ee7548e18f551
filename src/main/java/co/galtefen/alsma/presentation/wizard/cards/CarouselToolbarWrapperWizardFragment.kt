/*
 * Hosts a wizard step as a carousel of collapsed field cards inside a toolbar wrapper, and swaps
 * in an expanded card when one is opened. newInstance stores the current step and all steps in the
 * arguments and assigns the field list directly, and createFragment turns that list into the
 * collapsed carousel. Expanding replaces the child content with a back-stacked expanded card and
 * sets isExpanded. Selecting a value records it locally, notifies the top fragment, forwards it to
 * the router by field name, then pops back to the carousel.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionSet

import co.galtefen.R
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.wizard.cards.input.UpdatableValueFragment
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.alsma.presentation.wizard.toolbarWrapper.WizardToolbarWrapperFragment
import co.galtefen.alsma.presentation.wizard.utils.WizardUtils

class CarouselToolbarWrapperWizardFragment : WizardToolbarWrapperFragment<CarouselRouter>(), WizardCollapsedCardsRouter, WizardExpandedCardRouter {
    private lateinit var currentStep: WizardClassification
    private var allSteps: ArrayList<WizardClassification>? = null
    /**
     * True while the expanded card sits on top of the child back stack; back presses use it to
     * decide whether to collapse.
     */
    private var isExpanded = false
    private lateinit var wizardFields: List<WizardField>
    /**
     * Last value chosen per field, keyed by the form field id as a string, and used to seed the
     * expanded card with the earlier choice.
     */
    private val currentlySelectedValues = HashMap<String, String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! throw if the fragment was not built through newInstance; the step list itself
        // may stay null.
        currentStep = arguments!!.getParcelable(CURRENT_STEP)!!
        allSteps = arguments?.getParcelableArrayList(ALL_STEPS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createFragment(): Fragment {
        return WizardCarouselCardCollapsedFragment.newInstance(wizardFields, currentStep)
    }

    override fun onBackPressed(): Boolean {
        return handleBackPress()
    }


    /**
     * Consumes the press by collapsing when a card is expanded; otherwise the wrapper's own
     * handling decides.
     */
    override fun handleBackPress(): Boolean {
        val result: Boolean
        if(isExpanded) {
            collapse()
            result = true
        } else {
            result = super.handleBackPress()
        }
        return result
    }

    private fun collapse() {
        isExpanded = false
        childFragmentManager.popBackStack()
    }

    private fun getTopFragment(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.content_container)
    }

    override fun showExpandedCard(wizardField: WizardField, sharedElements: List<Pair<View, String>>) {
        expand(wizardField, sharedElements)
    }

    override fun showHome() {
        router.showHome()
    }

    override fun onNextStep() {
    }

    override fun onPreviousStep() {
        router.onPreviousStep()
    }

    override fun getDataForField(fieldName: String): String? {
        return router.getDataForField(fieldName)
    }

    override fun setValueForField(fieldName: String, value: String?) {
        router.setValueForField(fieldName, value)
    }

    override fun setTopText(text: String) {
        setTitleText(text)
    }

    /**
     * The top fragment is looked up before collapse() pops the stack, so while a card is expanded
     * it is the card that showed the choice.
     */
    override fun onItemSelected(wizardField: WizardField, selectedValue: String?) {
        currentlySelectedValues[wizardField.formFieldModel.id.toString()] = selectedValue
        wizardField.manuallySelectedValue = selectedValue
        val f = getTopFragment()
        if(f is UpdatableValueFragment<*>) {
            @Suppress("UNCHECKED_CAST")
            (f as UpdatableValueFragment<WizardField?>).onValueUpdated(wizardField)
        }

        // The router is keyed by field name, unlike the local map, which uses the field id.
        val keyToSet = wizardField.formFieldModel.fieldName
        setValueForField(keyToSet, selectedValue)
        collapse()
    }

    private fun expand(wizardField: WizardField, sharedElements: List<Pair<View, String>>) {
        isExpanded = true

        // The !! throws if the field belongs to no step; newInstance keeps only fields for which
        // this same lookup is non-null.
        val expandedCard = WizardCarouselCardExpandedFragment.newInstance(wizardField, WizardUtils.getWizardStepForFieldFromStepsCls(allSteps, wizardField.formFieldModel)!!, currentlySelectedValues[wizardField.formFieldModel.id.toString()])
        expandedCard.sharedElementEnterTransition = CustomTransition()
        expandedCard.sharedElementReturnTransition = CustomTransition()
        expandedCard.enterTransition = Fade()
        val cf = childFragmentManager.findFragmentById(R.id.content_container)
        cf?.exitTransition = Fade()

        // Reordering is allowed so the shared-element transitions can run, and the back-stack
        // entry lets collapse() return to the carousel by popping.
        val transaction = childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .addToBackStack(null)
        for((first, second) in sharedElements) {
            transaction.addSharedElement(first, second)
        }
        // commitAllowingStateLoss lets this run after state is saved, at the cost that the
        // transaction may not survive a restore.
        transaction.replace(getContentContainerId(), expandedCard).commitAllowingStateLoss()
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent?) {

    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun onLargeButton() {
    }

    @Suppress("NewApi")
    private class CustomTransition: TransitionSet() {
        init {
            ordering = ORDERING_TOGETHER

            addTransition(ChangeBounds())
                    .addTransition(ChangeTransform())
                    .addTransition(ChangeImageTransform())
        }
    }

    companion object {
        private const val CURRENT_STEP = "CURRENT_STEP"
        private const val ALL_STEPS = "ALL_STEPS"

        fun newInstance(selectedStep: WizardClassification? = null, allSteps: ArrayList<WizardClassification>, formFieldModels: List<FormFieldModel>, titleText: String): CarouselToolbarWrapperWizardFragment {
            val fragment = CarouselToolbarWrapperWizardFragment()
            val arguments = Bundle()
            // With no selected step the first entry of allSteps is used, so an empty list throws
            // here.
            arguments.putParcelable(CURRENT_STEP, selectedStep ?: allSteps[0])
            arguments.putParcelableArrayList(ALL_STEPS, allSteps)
            arguments.putString("title", titleText)
            // Fields are kept only if a step in allSteps claims them; the list is set on the
            // instance, not in the arguments bundle.
            fragment.wizardFields = formFieldModels.filter {
                WizardUtils.getWizardStepForFieldFromStepsCls(allSteps, it) != null
            }.map { WizardField(it) }
            fragment.arguments = arguments
            return fragment
        }
    }
}
