/*
 * Shows one wizard field as an expanded card. It reads the wizard item and any earlier chosen
 * value from the arguments, builds an input control for the field, and takes the header, start
 * value and media from the ext UX control in the field's classification hierarchy. Each change
 * from the control comes back through onValueChange, which records the value, moves the Lottie
 * animation and updates the value text. onConfirmPressed then hands that recorded value to the
 * router. Create it through newInstance, because that is the only place wizardField is set, and
 * onCreateView and getSharedElements both read it.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.SynergyFileProvider
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.wizard.cards.input.ExpandedWizardCardInputControl
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.databinding.WizardCardExpandedBinding

import timber.log.Timber

class WizardCarouselCardExpandedFragment : BaseFragment<WizardExpandedCardRouter>(),
                                           ExpandedWizardCardInputControl.Callback,
                                           SharedElementsFragment {

    private lateinit var binding: WizardCardExpandedBinding
    private lateinit var wizardItem: WizardClassification

    private var inputControl: ExpandedWizardCardInputControl? = null
    private var lottieAnimationHandler: LottieAnimationHandler? = null

    private var values: List<Classification>? = null
    /**
     * Starts as the value passed in the arguments and is replaced on every onValueChange; it is
     * what onConfirmPressed reports, so it stays null if nothing was preset or changed.
     */
    private var manuallySelectedValue: String? = null
    private lateinit var wizardField: WizardField

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both non-null assertions throw if the arguments or the item are missing; newInstance
        // always supplies them.
        wizardItem = arguments!!.getParcelable<Parcelable>(WIZARD_ITEM_KEY)!! as WizardClassification
        manuallySelectedValue = arguments!!.getString(MANUALLY_SELECTED_ITEM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val context = inflater.context

        binding = WizardCardExpandedBinding.inflate(inflater, container, false)

        // When no input control matches, the bare layout is returned with no header, value, colour
        // or animation set.
        val inputControl = InputControlsProvider.provideInputControls(listOf(wizardField.formFieldModel), wizardItem)
        if (inputControl == null) {
            Timber.e("No input controls found")
            return binding.root
        }

        // The first WizardClassification in the hierarchy for which isExtUxControlType is true; if
        // none is found, every lookup below yields null.
        val extUxControl = wizardField.formFieldModel.classificationsHierarchy
                ?.find { it is WizardClassification && it.isExtUxControlType() }

        val mediaValue = (extUxControl as? WizardClassification)
                ?.childClassifications
                ?.find { it.classificationSymbolicName == "ext_ux_media" }
        val startValue = (extUxControl as? WizardClassification)
                ?.childClassifications
                ?.find { it.classificationSymbolicName == "ext_ux_start_value" }
        // The ext_ux_values children of the value_type child, sorted by ascending order.
        values = (extUxControl as? WizardClassification)
                ?.childClassifications
                ?.find { it.classificationSymbolicName == "value_type" }
                ?.childClassifications
                ?.filter { it.classificationSymbolicName == "ext_ux_values" }
                ?.sortedBy { it.order }

        binding.stepValue = startValue?.valueAsString
        binding.stepName = (extUxControl as? WizardClassification)
                ?.childClassifications
                ?.find { it.classificationSymbolicName == "ext_ux_header" }
                ?.valueAsString

        // A preset value gets the highlight colour used by onValueChange; otherwise the value text
        // is grey.
        binding.valueTextView.setTextColor(if (manuallySelectedValue != null)
            Color.parseColor("#3366ff")
        else Color.parseColor("#666666"))

        this.inputControl = inputControl
        this.inputControl?.init(binding.inputControlsContainer, this)

        // Falls back to 1 when the control reports no max.
        val max = this.inputControl?.max ?: 1

        // The animation is set up only when a media value exists; its string is turned into a full
        // URL by SynergyFileProvider.
        mediaValue?.valueAsString?.let {
            this.lottieAnimationHandler = LottieAnimationHandler()

            val synergyFileProvider = SynergyFileProvider(context)
            binding.stepImageView.apply {
                setCacheComposition(true)
                // Once the composition is loaded, show the animation at the current input position
                addLottieOnCompositionLoadedListener {
                    // The position is read when loading finishes, not when the listener is added,
                    // so input made during loading is shown; it defaults to 0.
                    lottieAnimationHandler?.setAnimation(binding.stepImageView, max, this@WizardCarouselCardExpandedFragment.inputControl?.position ?: 0)
                }
                setAnimationFromUrl(synergyFileProvider.getFullUrl(it))
            }
        }

        return binding.root
    }

    /**
     * A null position moves the animation to 0; the text takes the highlight colour even if the
     * value equals the preset one.
     */
    override fun onValueChange(value: String, position: Int?, ofMax: Int?) {
        manuallySelectedValue = value
        lottieAnimationHandler?.updatePosition(binding.stepImageView, position ?: 0)

        binding.valueTextView.setTextColor(Color.parseColor("#3366ff"))
        binding.stepValue = value
    }

    /**
     * Sends the latest recorded value, which may be null.
     */
    override fun onConfirmPressed() {
        router.onItemSelected(wizardField, manuallySelectedValue)
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {}

    override fun onSetupWindowBehavior(): WindowBehavior? = null

    /**
     * Transition names are keyed by the form field id, so id 7 gives image_7, name_7 and value_7.
     */
    override fun getSharedElements(): List<Pair<View, String>> {
        return listOf(
                Pair(binding.stepImageView as View, "image_${wizardField.formFieldModel.id}"),
                Pair(binding.titleTextView as View, "name_${wizardField.formFieldModel.id}"),
                Pair(binding.valueTextView as View, "value_${wizardField.formFieldModel.id}"))
    }

    companion object {

        private const val WIZARD_ITEM_KEY = "wizard_item_key"
        private const val MANUALLY_SELECTED_ITEM = "manually_selected_item"

        /**
         * wizardField is set on the instance and not in the bundle, unlike the item and the
         * selected value.
         */
        fun newInstance(wizardField: WizardField, wizardItem: WizardClassification, selectedValue: String?): WizardCarouselCardExpandedFragment {
            val fragment = WizardCarouselCardExpandedFragment()
            fragment.wizardField = wizardField
            val bundle = Bundle()
            bundle.putParcelable(WIZARD_ITEM_KEY, wizardItem)
            bundle.putString(MANUALLY_SELECTED_ITEM, selectedValue)
            fragment.arguments = bundle
            return fragment
        }
    }
}
