package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType

interface Form {
    fun getItemId(): String?
    fun getViewId(): String?
    fun getFormViewType(): FormViewViewType?
    fun getFieldsData(): Map<String, String>
    fun getFormView(formFieldName: String): FormView?
    fun getField(fieldName: String): FormFieldModel?
    fun getTopFormViews(): List<FormView>
    fun getExploreItemsMap(): StructuredTableItem?
    /**
     * Takes a map; the no-argument overload above returns a StructuredTableItem.
     */
    fun getExploreItemsMap(exploreItemsMap: MutableMap<String, IFormDataModel>)
    /**
     * When true, submitting the form does not trigger back navigation.
     */
    fun shouldPreventPerformBackOnSubmit(): Boolean
    fun checkVisibility()
    fun getFormViewByDataName(name: String): FormView?
    fun fieldHasData(fieldName: String): Boolean
    fun hasFieldValueIdInData(fieldDataName: String, valueId: String): Boolean
    fun hasOnServerResponseEventModel(): Boolean
    fun isTopOnFragmentStack(): Boolean
    /**
     * Lets a child view ask the form to scroll it into view, for example when it gains focus.
     */
    fun childWantsToScroll(view: View)
}
