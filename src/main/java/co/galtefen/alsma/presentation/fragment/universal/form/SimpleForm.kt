/*
 * Implements Form with answers that report no fields, ids, views or data. It is open so that
 * subclasses override only the members they need and inherit these defaults for the rest.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType

open class SimpleForm : Form {
    override fun getFormViewType(): FormViewViewType? {
        return null
    }

    /**
     * Ignores the request, so nothing scrolls on a child's behalf.
     */
    override fun childWantsToScroll(view: View) {

    }

    override fun getField(fieldName: String): FormFieldModel? {
        return null
    }

    override fun getViewId(): String? {
        return null
    }

    override fun getItemId(): String? {
        return null
    }

    /**
     * Returns Kotlin's read-only empty map, so callers must not cast it and write to it.
     */
    override fun getFieldsData(): Map<String, String> {
        return emptyMap()
    }

    /**
     * Reports no data for any field name, consistent with getField returning null.
     */
    override fun fieldHasData(fieldName: String): Boolean {
        return false
    }

    override fun hasFieldValueIdInData(fieldName: String, valueId: String): Boolean {
        return false
    }

    override fun getFormView(fieldName: String): FormView? {
        return null
    }

    override fun getFormViewByDataName(dataName: String): FormView? {
        return null
    }

    /**
     * An empty list lets callers iterate top views without a null check.
     */
    override fun getTopFormViews(): List<FormView> {
        return emptyList()
    }

    override fun isTopOnFragmentStack(): Boolean {
        return false
    }

    override fun hasOnServerResponseEventModel(): Boolean {
        return false
    }

    /**
     * With false here, submitting never blocks the back action.
     */
    override fun shouldPreventPerformBackOnSubmit(): Boolean {
        return false
    }

    override fun checkVisibility() {

    }

    /**
     * Leaves the caller's map untouched, adding no entries.
     */
    override fun getExploreItemsMap(map: MutableMap<String, IFormDataModel>) {

    }

    override fun getExploreItemsMap(): StructuredTableItem? {
        return null
    }
}
