/*
 * Shows a form field's choices as a row or column of toggle-style options inside a wizard card and
 * reports the chosen one through a callback. The options, their order and the preselected value
 * come from the field's classification tree, which init reads once while it builds the views. Each
 * option pairs a RadioElementViewModel with its inflated binding, and both are kept at the same
 * index in two parallel lists. The tap and confirm handlers use that index to find the matching
 * option. Selection state lives in the view models and in selectedValue and animationPosition,
 * which back the position property.
 */
package co.galtefen.alsma.presentation.wizard.cards.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import co.galtefen.R
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Extensions.setEndMarginFromResource
import co.galtefen.alsma.utils.Extensions.setStartMarginFromResource
import co.galtefen.alsma.utils.Extensions.setTopMarginFromResource
import co.galtefen.alsma.utils.StateListDrawableBuilder
import co.galtefen.databinding.WizardRadioInputControlsBinding
import co.galtefen.databinding.WizardRadioInputElementBinding

class RadioInputControls(
    field: FormFieldModel,
    private val isHorizontal: Boolean
) : ExpandedWizardCardInputControl {

    private lateinit var binding: WizardRadioInputControlsBinding
    /**
     * Filled in the same order as viewModels and the sorted option classifications, so one index
     * addresses all three.
     */
    private val optionsViews = ArrayList<WizardRadioInputElementBinding>()
    private val viewModels = ArrayList<RadioElementViewModel>()

    private var selectedValue: Classification? = null
    private var animationPosition = 0

    /**
     * The first WizardClassification in the hierarchy for which isExtUxControlType() is true. It
     * is null when the field has no hierarchy or nothing matches, and then init adds no options.
     */
    private val controlTypeCls =
        field.classificationsHierarchy?.filterIsInstance(WizardClassification::class.java)
            ?.firstOrNull { it.isExtUxControlType() }

    override fun init(container: FrameLayout, callback: ExpandedWizardCardInputControl.Callback) {
        val context = container.context
        binding = WizardRadioInputControlsBinding.inflate(
            LayoutInflater.from(context), container, false
        )

        val radioContainer = binding.radioContainer

        binding.isHorizontal = isHorizontal

        val inputParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Anchors the control at the bottom of the card, centered across its width.
        inputParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        // Options are the ext_ux_values children of the first value_type child, sorted by order. A
        // null anywhere in this chain leaves rawValues null, and then no option is built.
        val rawValues = controlTypeCls
            ?.childClassifications
            ?.firstOrNull { it.classificationSymbolicName == "value_type" }
            ?.childClassifications
            ?.filter { it.classificationSymbolicName == "ext_ux_values" }
            ?.sortedBy { it.order }

        // The start value is matched to options by text rather than by identity, so it need not be
        // one of rawValues.
        val defaultClassification = controlTypeCls
            ?.childClassifications
            ?.firstOrNull { it.classificationSymbolicName == "ext_ux_start_value" }

        this.selectedValue = defaultClassification

        rawValues?.forEachIndexed { index, classification ->
            val viewModel = RadioElementViewModel()
            viewModel.radioElementText = classification.valueAsString ?: ""

            if (defaultClassification != null) {
                // Case-insensitive text match, so a start value of "Yes" preselects an option
                // labeled "yes".
                viewModel.radioElementSelected = viewModel.radioElementText.lowercase() ==
                        defaultClassification.valueAsString?.lowercase()

                animationPosition = index
            }

            val elementBinding = createElement(container)
            elementBinding.viewModel = viewModel

            viewModels.add(viewModel)
            optionsViews.add(elementBinding)

            // The element was inflated against the FrameLayout container without attaching, so its
            // root already carries layout params; their width and height are copied into
            // LinearLayout params for radioContainer.
            val btnParams = LinearLayout.LayoutParams(
                elementBinding.root.layoutParams.width,
                elementBinding.root.layoutParams.height
            )

            if (isHorizontal) {
                btnParams.setEndMarginFromResource(context, R.dimen.small_padding)
                btnParams.setStartMarginFromResource(context, R.dimen.small_padding)
            } else {
                // In a column only options after the first get a top gap, so the stack starts
                // flush. In a row every option gets equal start and end margins.
                if (index > 0) {
                    btnParams.setTopMarginFromResource(context, R.dimen.small_padding)
                }
            }

            btnParams.gravity = Gravity.CENTER
            radioContainer.addView(elementBinding.root, btnParams)
            elementBinding.root.setOnClickListener {
                // Clearing every view model first keeps at most one option selected.
                viewModels.forEach { it.radioElementSelected = false }
                viewModel.radioElementSelected = true

                this.selectedValue = classification

                val index = viewModels.indexOf(viewModel)
                animationPosition = index
                callback.onValueChange(viewModel.radioElementText, index, viewModels.size)

                // In the horizontal layout a tap confirms the choice right away
                if (isHorizontal) {
                    callback.onConfirmPressed()
                }
            }
        }


        binding.confirmBtn.setOnClickListener {
            // Gives -1 if nothing is selected, for example with no start value or no matching
            // start value. In that case nothing is confirmed.
            val index = viewModels.indexOfFirst { it.radioElementSelected }
            if (index < 0) return@setOnClickListener
            // Valid because each element of rawValues added exactly one view model in the same
            // order, so the index maps back to its classification.
            this.selectedValue = rawValues?.get(index)
            animationPosition = index
            callback.onValueChange(viewModels[index].radioElementText, index, viewModels.size)
            callback.onConfirmPressed()
        }

        container.addView(binding.root, inputParams)
    }

    /**
     * Number of options built by init; it is zero before init runs or when no values were found.
     */
    override val max: Int get() = viewModels.size
    override val position: Int get() = animationPosition

    private fun createElement(container: FrameLayout): WizardRadioInputElementBinding {
        val context = container.context
        val binding = WizardRadioInputElementBinding.inflate(
            LayoutInflater.from(context), container, false
        )
        // Each element gets its own new drawable and color list, so no instance is shared between
        // options.
        binding.statefulDrawable = createBgDrawable(context)
        binding.statefulTextColor = createStatefulTextColor()
        return binding
    }

    /**
     * Rounded 9dp background: filled with the accent color when checked, otherwise white with a
     * 2dp stroke in the same color.
     */
    private fun createBgDrawable(context: Context): Drawable {
        val selectedDrawable = GradientDrawable()
        val normalDrawable = GradientDrawable()

        selectedDrawable.setColor(Color.parseColor("#3366ff"))
        selectedDrawable.cornerRadius = DeviceUtils.convertDpToPixel(9f, context).toFloat()

        normalDrawable.setColor(Color.WHITE)
        normalDrawable.cornerRadius = DeviceUtils.convertDpToPixel(9f, context).toFloat()
        normalDrawable.setStroke(DeviceUtils.convertDpToPixel(2f, context), Color.parseColor("#3366ff"))

        return StateListDrawableBuilder.newBuilder()
            .addState(android.R.attr.state_checked, selectedDrawable)
            .addDefaultState(normalDrawable).build()
    }

    /**
     * Text turns white on the filled checked background and uses the accent color otherwise,
     * matching createBgDrawable.
     */
    private fun createStatefulTextColor(): ColorStateList {
        return ColorStateListBuilder.newBuilder()
            .addState(intArrayOf(android.R.attr.state_checked), Color.WHITE)
            .addDefaultState(Color.parseColor("#3366ff"))
            .build()
    }
}
