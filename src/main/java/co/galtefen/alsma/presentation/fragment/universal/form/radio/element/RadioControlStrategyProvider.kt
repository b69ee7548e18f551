/*
 * Picks the strategy that drives a radio-style form field from the field's styles, its type name
 * and its classification hierarchy. All the flags are computed up front. The when block then tests
 * them in a fixed priority order and builds the first matching strategy with the same model and
 * container. Only the fallback ControlButtonStrategy gets an extra argument, which is true exactly
 * when the type is RADIO_CONTROL.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element

import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsBrickStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsStringStyle
import co.galtefen.alsma.data.model.form.style.radio.ReplaceValueWithColorStyle
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.BrickStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.CheckboxStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.ColorSampleStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.ControlButtonStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.InnerViewStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.NoDeselectableStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.RadioButtonStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.RadioControlStrategy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.StringControlButtonStrategy

object RadioControlStrategyProvider {
    fun provideStrategy(model: FormFieldModelProxy, radioControlContainer: RadioControlContainer): RadioControlStrategy {
        val isSurvey = model.styles.any { it is SurveyStyle }
        val isForcedEditable = model.styles.any { it is ForcedEditableStyle }
        val hasBrickStyle = model.styles.any { it is RadioButtonsBrickStyle }
        // A null hierarchy counts as having no view_id classification; any entry with that
        // symbolic name sets the flag.
        val hasViewId = model.classificationsHierarchy?.find { it.classificationSymbolicName == "view_id" } != null
        val hasStringStyle = model.styles.any { it is RadioButtonsStringStyle }
        val hasColorStyle = model.styles.any { it is ReplaceValueWithColorStyle }

        // Order settles overlaps. A CHECKBOX_GROUP field that also has a
        // ReplaceValueWithColorStyle gets ColorSampleStrategy. A field with both SurveyStyle and
        // RadioButtonsBrickStyle gets RadioButtonStrategy rather than BrickStrategy. A plain
        // RADIO_CONTROL field with none of these styles falls through to ControlButtonStrategy
        // with true.
        return when {
            hasColorStyle -> ColorSampleStrategy(model, radioControlContainer)
            model.typeName == FormFieldModel.TypeName.CHECKBOX_GROUP -> CheckboxStrategy(model, radioControlContainer)
            model.typeName == FormFieldModel.TypeName.CHECKBOXES -> NoDeselectableStrategy(model, radioControlContainer)
            hasStringStyle -> StringControlButtonStrategy(model, radioControlContainer)
            hasViewId -> InnerViewStrategy(model, radioControlContainer)
            isSurvey -> RadioButtonStrategy(model, radioControlContainer)
            hasBrickStyle -> BrickStrategy(model, radioControlContainer)
            else -> ControlButtonStrategy(model, radioControlContainer,
                    model.typeName == FormFieldModel.TypeName.RADIO_CONTROL)
        }
    }
}
