/*
 * Builds a numeric counter for a wizard card from a field's classification tree and reports its
 * values through a callback. init reads a label plus min, max and step from the control-type
 * classification, sets up the inflated widget and wires three buttons. Each press turns the
 * widget's current value into a zero-based step index, stored as position, and sends the value,
 * index and step count to the callback. position and max read 0 until init runs.
 */
package co.galtefen.alsma.presentation.wizard.cards.input

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.databinding.WizardNumbersCounterWidgetBinding

class HCounterInputControls(field: FormFieldModel) : ExpandedWizardCardInputControl {

    private lateinit var binding: WizardNumbersCounterWidgetBinding

    private var ofMax: Int = 0

    private var animationPosition: Int = 0

    /**
     * First WizardClassification in the hierarchy flagged as an extended UX control type; if there
     * is none, init falls back to min 0, max 0 and step 1, which gives a single step.
     */
    private val controlTypeCls = field.classificationsHierarchy
            ?.filterIsInstance<WizardClassification>()
            ?.find { it.isExtUxControlType() }

    override val position: Int get() = animationPosition

    override val max: Int get() = ofMax

    override fun init(container: FrameLayout, callback: ExpandedWizardCardInputControl.Callback) {
        binding = WizardNumbersCounterWidgetBinding.inflate(LayoutInflater.from(container.context), container, false)
        val containerLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER
        }
        val value = controlTypeCls?.childClassifications?.find { it.classificationSymbolicName == "value_label" }?.valueAsString
        // Children of the value_type entry hold the min, max and step settings.
        val subClassifications = controlTypeCls?.childClassifications?.find { it.classificationSymbolicName == "value_type" }?.childClassifications
        // A missing entry or a non-numeric value counts as 0, so absent min or max fall back to 0;
        // a step that resolves to 0 falls back to 1.
        var intValueOf = { list: List<Classification>?, name: String ->
            list?.find { n -> n.classificationSymbolicName == name }?.valueAsString?.toIntOrNull() ?: 0
        }
        val min = intValueOf(subClassifications, "min")
        val max = intValueOf(subClassifications, "max")
        val step = intValueOf(subClassifications, "step").takeIf { it != 0 } ?: 1
        // Number of selectable steps between min and max, inclusive
        ofMax = (max - min) / step + 1
        animationPosition = 0
        binding.counterWidget.staticText = value
        binding.counterWidget.minValue = min
        binding.counterWidget.maxValue = max
        binding.counterWidget.stepSize = step
        binding.confirmBtn.setOnClickListener{
            val v:Int = binding.counterWidget.currentValue
            // Zero-based index of v counted from min: with min 0, max 10 and step 2 (ofMax 6), a
            // value of 4 gives 6 - 3 - 1 = 2, and max gives 5.
            animationPosition = ofMax-(max-v)/step-1
            // The value is reported before confirmation, so the callback already holds the final
            // value when onConfirmPressed fires.
            callback.onValueChange(v.toString(), animationPosition, ofMax)
            callback.onConfirmPressed()
        }
        binding.plusBtn.setOnClickListener{
            // The widget is stepped first, so the index is computed from the updated value.
            binding.counterWidget.incrementValue()
            val v:Int = binding.counterWidget.currentValue
            animationPosition = ofMax-(max-v)/step-1
            callback.onValueChange(v.toString(), animationPosition, ofMax)
        }
        binding.minusBtn.setOnClickListener{
            binding.counterWidget.decrementValue()
            val v:Int = binding.counterWidget.currentValue
            animationPosition = ofMax-(max-v)/step-1
            callback.onValueChange(v.toString(), animationPosition, ofMax)
        }
        // Added with the full-width, bottom-centered layout params built above.
        container.addView(binding.root, containerLayoutParams)
    }

}
