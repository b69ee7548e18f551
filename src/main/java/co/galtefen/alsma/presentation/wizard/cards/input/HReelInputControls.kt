/*
 * Builds a horizontal pager of values from the field's classification tree and reports the chosen
 * value through the card callback. init must run before anything else: it inflates the binding,
 * reads the values and the start value, and fills the adapter. The page-change listener keeps
 * animationPosition and the adapter's selectedPage in step with each swipe and reports every new
 * value. The confirm button sends the current value again and then confirms. position and max
 * expose the current index and the value count to the card.
 */
package co.galtefen.alsma.presentation.wizard.cards.input

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.wizard.cards.HReelAdapter
import co.galtefen.databinding.WizardHReelInputControlsBinding

/**
 * Horizontal reel wizard input: the allowed values are pages of a pager, swiping selects a value
 * and the confirm button commits it.
 */
class HReelInputControls(field: FormFieldModel) : ExpandedWizardCardInputControl {

    private lateinit var binding: WizardHReelInputControlsBinding

    /**
     * Index of the current value in values. It is 0 before init, and stays 0 when there are no
     * values.
     */
    private var animationPosition: Int = 0

    private var values: List<String> = emptyList()

    /**
     * Null when the field has no WizardClassification flagged isExtUxControlType; there are no
     * values then.
     */
    private val controlTypeCls = field.classificationsHierarchy
            ?.filterIsInstance<WizardClassification>()
            ?.find { it.isExtUxControlType() }

    override val position: Int get() = animationPosition

    /**
     * 0 before init, and whenever the classification tree yields no values.
     */
    override val max: Int get() = values.size

    override fun init(container: FrameLayout, callback: ExpandedWizardCardInputControl.Callback) {
        binding = WizardHReelInputControlsBinding.inflate(LayoutInflater.from(container.context), container, false)
        val containerLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Places the reel at the bottom of the container, centred and as wide as the
            // container.
            gravity = Gravity.BOTTOM or Gravity.CENTER
        }

        // The values are the "ext_ux_values" children of the "value_type" node, in their order;
        // the unit shown under each value is the "value_label".
        val valueType = controlTypeCls?.childClassifications?.find { it.classificationSymbolicName == "value_type" }
        // mapNotNull drops entries that have no string value, so indices count only usable values.
        // A null at any link of the chain leaves the list empty.
        values = valueType?.childClassifications
                ?.filter { it.classificationSymbolicName == "ext_ux_values" }
                ?.sortedBy { it.order }
                ?.mapNotNull { it.valueAsString }
                ?: emptyList()
        val startValue = controlTypeCls?.childClassifications
                ?.find { it.classificationSymbolicName == "ext_ux_start_value" }?.valueAsString
        // indexOfFirst gives -1 when the start value is null or not found, and coerceAtLeast turns
        // that into 0. For example, values [S, M, L] with start "m" give 1, because the match
        // ignores case.
        animationPosition = values.indexOfFirst { it.equals(startValue, ignoreCase = true) }.coerceAtLeast(0)

        val adapter = HReelAdapter()
        adapter.valueType = controlTypeCls?.childClassifications
                ?.find { it.classificationSymbolicName == "value_label" }?.valueAsString ?: ""
        adapter.setValues(values)
        // selectedPage is set only when there is a page to select.
        if (values.isNotEmpty()) adapter.selectedPage = animationPosition

        binding.pager.adapter = adapter
        binding.pager.setCurrentItem(animationPosition, false)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips positions outside values, so values[position] cannot throw.
                if (position !in values.indices) return
                adapter.selectedPage = position
                animationPosition = position
                callback.onValueChange(values[position], position, values.size)
            }
        })
        binding.confirmBtn.setOnClickListener {
            if (values.isNotEmpty()) {
                // Sends the current value before confirming, so the callback has a value even when
                // the user never swiped. With no values, only the confirm is sent.
                callback.onValueChange(values[animationPosition], animationPosition, values.size)
            }
            callback.onConfirmPressed()
        }
        container.addView(binding.root, containerLayoutParams)
    }
}
