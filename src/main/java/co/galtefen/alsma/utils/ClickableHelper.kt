/*
 * Derives event-model classifications from a FormView and wraps the form in an IClickable whose
 * click reaction carries them. getEMClassificationList gathers the classifications, testOnClickEM
 * looks among them for an on-click prerequisite, and formClickableFromFormView builds the
 * anonymous IClickable that calls getEMClassificationList whenever its reaction is requested.
 */
package co.galtefen.alsma.utils

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.FieldsFromTableElementsGenerator
import com.google.gson.JsonElement

object ClickableHelper {

    fun getEMClassificationList(aFormView: FormView): List<EventModelClassification>? {
        // Ad-space fields use only the table item's classifications; others append the model's
        // hierarchy to them. If the table item or its list is null, either branch falls back to
        // the hierarchy alone, so null comes back only when both sources are missing. Entries that
        // are not EventModelClassification are dropped.
        val list = if (aFormView.model.realModel is FieldsFromTableElementsGenerator.AdSpaceFormFieldModel) {
            aFormView.tableLayoutItem?.classifications?.mapNotNull { item ->
                item as? EventModelClassification
            }
        } else {
            (aFormView.tableLayoutItem?.classifications?.let { classifications -> classifications + (aFormView.model?.classificationsHierarchy ?: listOf()) })?.mapNotNull { item ->
                item as? EventModelClassification
            }
        }?: (aFormView.model?.classificationsHierarchy?.mapNotNull { item ->
            item as? EventModelClassification
        })

        return list

    }

    fun testOnClickEM(aEventModels: List<EventModelClassification>?): EventModelClassification? {
        if (aEventModels == null) return null
        // Multi-event items are replaced by their events; the result is the PREREQUISITES
        // classification of the first one that counts as on-click, not the event itself, and null
        // when none does or the list is empty.
        return aEventModels.flatMap { if (it.isMultipleEvents) it.events else listOf(it) }
            .map { it.getClassificationByType(EventModelType.Type.PREREQUISITES) }.firstOrNull { ClassificationValueConstants.EventModel.isPrerequisitesOnClick(it?.valueAsString) }
    }

    fun formClickableFromFormView(formView: FormView): IClickable {
        // The item id is read once here, while the classification list is rebuilt on each
        // getClickReaction call from the form view's state at that moment.
        val itemId = formView.getFormEntity().form?.itemId
        return object : IClickable {
            override fun getItemId(): String? = itemId

            override fun isWithoutContext(): Boolean = true

            override fun getClickReaction(): IClickable.ClickReaction {
                return IClickable.ClickReaction.newInstance(
                    null, null, null, null, false,
                    getEMClassificationList(formView),
                    formView
                )
            }

            override fun getContext(): JsonElement? = null

            override fun getId(): String? = null

        }
    }
}
