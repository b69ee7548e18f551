/*
 * When the form view has table parameters, this copies each table element's styles and link option
 * onto the field whose id matches the element's paramId, then generates extra fields for the
 * elements.
 */
package co.galtefen.alsma.presentation.model.view.type

import co.galtefen.alsma.data.model.form.style.ExploreDataToText
import co.galtefen.alsma.presentation.model.view.type.table.FieldsFromTableElementsGenerator
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType

class TableFieldModelProvider(formViewViewType: FormViewViewType) : DefaultFieldModelProvider(formViewViewType) {

    /**
     * This runs after the superclass constructor, so fields is already populated. Null or empty
     * table parameters leave it unchanged.
     */
    init {
        val tableParams = formViewViewType.provideTableParams()
        if (!tableParams.isNullOrEmpty()) {
            val elements = mutableListOf<ITableLayoutElement>()
            tableParams.forEach {
                elements += it.children
            }
            elements.forEach { element ->
                val model = fields.firstOrNull { it.id.toString() == element.paramId }
                // ExploreDataToText styles are dropped before the rest are attached. Elements with
                // no matching field are skipped.
                model?.setAdditionalStyles(element.styles.filterNot { it is ExploreDataToText })
                element.linkOptionInfo?.let {
                    model?.linkOptionInfo = it
                }
            }

            // The cast throws ClassCastException if formViewViewType does not implement
            // ITableViewType.
            FieldsFromTableElementsGenerator.generateFieldsForElements(formViewViewType as ITableViewType, fields)
        }

    }

}
