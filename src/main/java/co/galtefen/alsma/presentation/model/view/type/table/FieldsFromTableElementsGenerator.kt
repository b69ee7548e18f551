/*
 * Turns a table view's parameters into AdSpaceFormFieldModel entries and appends them to a list
 * the caller supplies. generateFieldsForElements makes four passes over provideTableParams, in
 * this order: parameters whose placement option name is found in
 * ContainersFactory.PLACEMENT_OPTIONS_NAME, then those found in
 * PLACEMENT_OPTIONS_NAME_EMPTY_STATE, then "inner_top", then "inner_bottom". The destination list
 * receives fields in that order. Children whose media type is FIELD are skipped. The nested
 * wrapper class exposes a layout element's id, styles and classifications through the form field
 * API.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.IStyle
import com.annimon.stream.Optional
import com.annimon.stream.Stream

object FieldsFromTableElementsGenerator {

    fun generateFieldsForElements(tableViewType: ITableViewType, destination: MutableList<FormFieldModel>) {
        generateFormFieldModel(tableViewType.provideTableParams()?.filter {
                                   ContainersFactory.PLACEMENT_OPTIONS_NAME.indexOf(it.adPlacementOptionNameSn) > -1
                               },
                               destination)

        generateFormFieldModel(tableViewType.provideTableParams()?.filter {
                                   ContainersFactory.PLACEMENT_OPTIONS_NAME_EMPTY_STATE.indexOf(it.adPlacementOptionNameSn) > -1
                               },
                               destination)

        // Unlike the placement-option passes, these two passes drop children with a null media
        // type and never unwrap group_item entries.
        tableViewType.provideTableParams()?.filter {
            it.adPlacementOptionNameSn == "inner_top"
        }?.let { parameters ->
            parameters.flatMap { it.children }
                    .filter { it.mediaType != MediaType.FIELD && it.mediaType != null }
                    .forEach { destination.add(createAdSpaceField(it)) }
        }

        tableViewType.provideTableParams()?.filter {
            it.adPlacementOptionNameSn == "inner_bottom"
        }?.let { parameters ->
            parameters.flatMap { it.children }
                    .filter { it.mediaType != MediaType.FIELD && it.mediaType != null }
                    .forEach { destination.add(createAdSpaceField(it)) }
        }
    }

    private fun generateFormFieldModel(tableParameters: List<TableParameter>?,
                                       destination: MutableList<FormFieldModel>) {
        if (tableParameters == null) return
        tableParameters.flatMap { it.children }
                .filter { it.mediaType != MediaType.FIELD }
                .forEach {
                    // A child with no media type and view type "group_item" acts as a container.
                    // Its own items, minus the FIELD ones, become fields instead of the child
                    // itself, and a null items list adds nothing.
                    if (it.mediaType == null && "group_item" == it.viewTypeSn) {
                        it.items?.filter { items -> MediaType.FIELD != items.mediaType }?.forEach { items ->
                            destination.add(createAdSpaceField(items))
                        }
                    } else {
                        destination.add(createAdSpaceField(it))
                    }
                }
    }

    private fun createAdSpaceField(element: ITableLayoutElement): FormFieldModel = AdSpaceFormFieldModel(element)


    class AdSpaceFormFieldModel(val element: ITableLayoutElement) : FormFieldModel() {

        // elementId must parse as a Long, or toLong throws NumberFormatException.
        override fun getId(): Long = element.elementId.toLong()

        override fun getTypeName(): FormFieldModel.TypeName? = FormFieldModel.TypeName.AD_SPACE

        override fun getDataName(): String = id.toString()

        override fun <T : IStyle> getStyle(type: Class<T>): Optional<T> = getStyles(type).findFirst()

        @Suppress("UNCHECKED_CAST")
        override fun <T : IStyle> getStyles(type: Class<T>): Stream<T> {
            // Only styles that are instances of type pass the filter, which is what the unchecked
            // cast relies on.
            return Stream.of(element.styles).filter { element: IStyle -> type.isInstance(element) } as Stream<T>
        }

        private val clsHierarchy = arrayListOf<Classification>()

        // Classifications are copied once, at construction. Later changes to the element's list
        // are not seen, and null leaves the hierarchy empty.
        init {
            element.classifications?.let { clsHierarchy.addAll(it) }
        }

        override fun getClassificationsHierarchy(): MutableList<Classification> {
            return clsHierarchy
        }

        val altText: String?
            get() = element.altText

        override fun isAtView(): Boolean = true
    }
}
