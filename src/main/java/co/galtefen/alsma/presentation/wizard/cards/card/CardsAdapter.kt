/*
 * Shows wizard fields as a RecyclerView of cards, with one view model built per field from the
 * field's classification hierarchy. In endless mode the list is padded at both ends with extra
 * view models copied from the opposite end, so one field id can appear at up to three positions.
 * updateValue rewrites every matching entry for that reason. Holders bind view models, set
 * transition names from the field id, and report card taps through WizardCardCallbacks.
 */
package co.galtefen.alsma.presentation.wizard.cards.card

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.SynergyFileProvider
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.presentation.wizard.cards.ItemWizardCarouselCardViewModel
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.databinding.ItemWizardCardBinding

class CardsAdapter(
    wizardFields: List<WizardField>,
    private val callbacks: WizardCardCallbacks,
    private val synergyFileProvider: SynergyFileProvider,
    private val isEndless: Boolean = false,
    private val dummyViewsCountOnOneSide: Int = 0
) :
    RecyclerView.Adapter<CardsAdapter.WizardCardViewHolder>() {

    private val data =
        wizardFields
            .map { createViewModel(it) }
            .toMutableList()

    init {
        // Pad both ends with copies of the opposite end's cards for endless scrolling
        if (isEndless) {
            val topItems = mutableListOf<ItemWizardCarouselCardViewModel>()
            val bottomItems = mutableListOf<ItemWizardCarouselCardViewModel>()
            // Walks backwards from the last field and inserts each at index 0, so order is kept:
            // with 5 fields and 2 dummies, topItems is [3,4], bottomItems is [0,1] and data
            // becomes [3,4,0,1,2,3,4,0,1]. dummyViewsCountOnOneSide must not exceed the field
            // count, or the indexing fails.
            for (i in wizardFields.size - 1 downTo wizardFields.size - dummyViewsCountOnOneSide) {
                topItems.add(0, createViewModel(wizardFields[i]))
            }
            for (i in 0 until dummyViewsCountOnOneSide) {
                bottomItems.add(createViewModel(wizardFields[i]))
            }

            data.addAll(0, topItems)
            data.addAll(bottomItems)
        }
    }

    private fun createViewModel(wizardField: WizardField): ItemWizardCarouselCardViewModel {
        val model = ItemWizardCarouselCardViewModel(wizardField)

        // Uses the first WizardClassification whose isExtUxControlType() is true; if the hierarchy
        // is null or has no match, title, value label and URL stay null.
        val classification = wizardField.formFieldModel.classificationsHierarchy
            ?.filterIsInstance<WizardClassification>()
            ?.firstOrNull { it.isExtUxControlType() == true }

        model.titleText =  classification?.childClassifications
            ?.firstOrNull { it.classificationSymbolicName == "ext_ux_header" }
            ?.valueAsString
        // A manually selected value takes precedence over the classification's start value.
        model.valueText = wizardField.manuallySelectedValue ?: classification?.childClassifications
            ?.firstOrNull { it.classificationSymbolicName == "ext_ux_start_value" }
            ?.valueAsString
        model.valueLabelText = classification?.childClassifications
            ?.firstOrNull { it.classificationSymbolicName == "value_label" }
            ?.valueAsString
        // The media child's valueId is turned into a full URL by the file provider.
        model.fileUrl = classification?.childClassifications
            ?.firstOrNull { it.classificationSymbolicName == "ext_ux_media" }
            ?.valueId
            ?.let(synergyFileProvider::getFullUrl)
        model.currentAnimationProgress = wizardField.animationProgress
        model.isCustomValueSet = wizardField.manuallySelectedValue != null

        return model
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WizardCardViewHolder =
        WizardCardViewHolder(
            ItemWizardCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            callbacks
        )

    override fun getItemCount(): Int = data.count()

    override fun onBindViewHolder(holder: WizardCardViewHolder, position: Int) {
        holder.bind(data[position])
    }

    fun updateValue(value: WizardField) {
        // Collects every index, because endless padding can hold several copies of the same field.
        val indexesToUpdate = data.withIndex()
            .filter { it.value.wizardField.formFieldModel.id == value.formFieldModel.id }

        indexesToUpdate.forEach { (i, viewModel) ->
            viewModel.wizardField = value
            viewModel.isCustomValueSet = (value.manuallySelectedValue != null)
            // A null manual value leaves the previous valueText in place instead of clearing it.
            value.manuallySelectedValue?.let {
                viewModel.valueText = it
            }
            viewModel.currentAnimationProgress = value.animationProgress

            notifyItemChanged(i)

        }
    }

    class WizardCardViewHolder(
        private val binding: ItemWizardCardBinding,
        private val callbacks: WizardCardCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The click reads binding.viewModel at tap time, so it sees whatever bind last set; it
            // throws if the card is tapped before any bind.
            binding.stepImageView.setCacheComposition(true)
            binding.card.setOnClickListener { callbacks.onCardOpen(binding.viewModel!!.wizardField, binding) }
        }

        fun bind(viewModel: ItemWizardCarouselCardViewModel) {
            // Names are keyed on the field id, so each field's views get stable, field-specific
            // transition names.
            binding.stepImageView.transitionName = "image_${viewModel.wizardField.formFieldModel.id}"
            binding.titleTextView.transitionName = "name_${viewModel.wizardField.formFieldModel.id}"
            binding.valueTextView.transitionName = "value_${viewModel.wizardField.formFieldModel.id}"
            binding.viewModel = viewModel
            viewModel.fileUrl?.let {
                binding.stepImageView.setAnimationFromUrl(it)
                // Progress is restored only when an animation URL exists, and defaults to 0 when
                // none was saved.
                binding.stepImageView.progress = viewModel.currentAnimationProgress ?: 0f
            }

        }
    }

    interface WizardCardCallbacks {
        fun onCardOpen(wizardField: WizardField, binding: ItemWizardCardBinding)
    }
}
