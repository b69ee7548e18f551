/*
 * Finds the wizard classification that names a given form field by walking a tree of fixed depth
 * and matching valueAsString against fieldName. getWizardStepForField takes the first
 * WizardClassification whose isWizard is true and treats its children as steps.
 * getWizardStepForFieldFromStepsCls starts directly from given steps. From the steps, the path
 * goes to their children that pass isStepType, then to those children's children that pass
 * isField. A null list at any point yields null, and if several fields match, the first in
 * traversal order is returned.
 */
package co.galtefen.alsma.presentation.wizard.utils

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel

object WizardUtils {

    fun getWizardStepForField(rawClassificationsHierarchy: List<Classification>?, fieldModel: FormFieldModel): WizardClassification? {
        val wizardCls = rawClassificationsHierarchy
                ?.filterIsInstance<WizardClassification>()
                ?.firstOrNull { it.isWizard() }

        val stepsCls = wizardCls?.childClassifications

        // Null child lists count as empty, and children that are not WizardClassification are
        // dropped before filtering.
        val subSectionsCls = stepsCls?.flatMap { it.childClassifications ?: listOf() }?.filterIsInstance<WizardClassification>()

        val stepTypesCls = subSectionsCls?.filter { it.isStepType() }

        val stepSubSectionsCls = stepTypesCls?.flatMap { it.childClassifications ?: emptyList() }?.filterIsInstance<WizardClassification>()

        val fieldCls = stepSubSectionsCls?.filter { it.isField() }

        return fieldCls?.firstOrNull { it.valueAsString == fieldModel.fieldName }
    }

    fun getWizardStepForFieldFromStepsCls(stepsClassifications: List<WizardClassification>?, fieldModel: FormFieldModel): WizardClassification? {

        val subSectionsCls = stepsClassifications?.flatMap { it.childClassifications ?: listOf() }?.filterIsInstance<WizardClassification>()

        val stepTypesCls = subSectionsCls?.filter { it.isStepType() }

        val stepSubSectionsCls = stepTypesCls?.flatMap { it.childClassifications ?: emptyList() }?.filterIsInstance<WizardClassification>()

        val fieldCls = stepSubSectionsCls?.filter { it.isField() }

        return fieldCls?.firstOrNull { it.valueAsString == fieldModel.fieldName }
    }
}
