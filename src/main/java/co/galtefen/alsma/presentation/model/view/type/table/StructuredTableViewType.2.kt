package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.ad.FillBg
import co.galtefen.alsma.data.model.form.style.filter.FilterChildViewClick
import co.galtefen.alsma.data.model.form.style.wow.CommonFieldsStyle
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider

open class StructuredTableViewType
    : BaseViewType<StructuredTableExploreResponse>(),
    FieldModelProvider,
    INestedViewType<StructuredTableExploreResponse>,
    ViewTypeWithData<StructuredTableItem>,
    IViewTypeAsView<StructuredTableExploreResponse>,
    IPickerViewType,
    ITableViewType {

    @Transient
    private var fieldsFromElementsGenerated = false

    private val currentFields = mutableListOf<FormFieldModel>()

    // Links group items to their form fields, applies shared styles to rows
    // and attaches filter items to filter elements.
    protected fun fixTableParam(tableParam: TableParameter) {
        // Group items are processed in children order, and each one is added to currentFields
        // before its items are looked up, so a group can refer to groups that came earlier in the
        // list.
        tableParam.children.filter { it.viewTypeSn == "group_item" }.forEach { element ->
            val providedFormFieldModel = provideFormFieldModelFromGroupItem(element).also {
                it.additionalStyles = element.styles
            }
            currentFields.add(providedFormFieldModel)
            if (element.styles.any { it is CommonFieldsStyle }) {
                // Only fields already added to currentFields can match, so a group listing a later
                // group's id gets nothing for it; unmatched ids are dropped by mapNotNull.
                providedFormFieldModel.commonFields = element.items?.mapNotNull { item -> currentFields.firstOrNull { it.id.toString() == item.paramId } }
            } else {
                // Matched fields are reparented to this group and their additionalStyles are
                // replaced by the item's styles, overwriting whatever an earlier pass set.
                element.items?.forEach { item ->
                    currentFields.firstOrNull { it.id.toString() == item.paramId }?.also {
                        it.parentFieldId = providedFormFieldModel.id
                        it.additionalStyles = item.styles
                        // One filterable member is enough to mark the whole group filterable; the
                        // flag is never cleared here.
                        if (it.isFilterable) {
                            providedFormFieldModel.setIsFilterable(true)
                        }
                    }
                }
            }
        }
        //возможно надо все это делать с декартовыми произведениями, как в моделях.

        //копируем на строчки стили, которые стоят на сетке
        tableParam.styles.filterIsInstance<InheritableByChild>().let { inheritingStyles ->
            tableParam.children.forEach {
                // Styles are appended, not replaced, so calling this again for the same parameter
                // adds the inherited styles a second time.
                it.styles.addAll(inheritingStyles)
                // Under a RealMatrixStyle each row also gets a fully transparent background fill.
                if (inheritingStyles.any { it is RealMatrixStyle }) {
                    it.styles.add(FillBg("#00ffffff"))
                }
            }
        }

        // styles is nullable; the == true check makes a null style list skip the whole matrix
        // block.
        if (styles?.any { it is RealMatrixStyle } == true) {
            val childViewClick = styles.firstOrNull { it is FilterChildViewClick }
            // Row and empty-state row layouts get the same treatment: transparent fill, the first
            // RealMatrixStyle, and the child click filter when present, both on each cell and on
            // the layout itself.
            getTableRowLayout()?.children?.forEach {
                it.styles.add(FillBg("#00ffffff"))
                it.styles.add(styles.first { it is RealMatrixStyle })
                if (childViewClick != null) {
                    it.styles.add(childViewClick)
                }
            }
            getEmptyTableRowLayout()?.children?.forEach {
                it.styles.add(FillBg("#00ffffff"))
                it.styles.add(styles.first { it is RealMatrixStyle })
                if (childViewClick != null) {
                    it.styles.add(childViewClick)
                }
            }
            if (childViewClick != null) {
                getTableRowLayout()?.styles?.add(childViewClick)
                getEmptyTableRowLayout()?.styles?.add(childViewClick)
            }
            styles?.firstOrNull { it is RealMatrixStyle }?.let {
                getTableRowLayout()?.styles?.add(it)
                getEmptyTableRowLayout()?.styles?.add(it)
            }
        }
        // Only children whose paramId resolves to a model reach the body; their styles replace the
        // model's additionalStyles, and linkOptionInfo is copied only when not null.
        tableParam.children.filter { it.paramId != null && getModelById(it.paramId!!) != null }.forEach { child ->
            if (child.paramId != null && getModelById(child.paramId!!) != null) {
                getModelById(child.paramId!!)!!.also {
                    it.additionalStyles = child.styles
                    child.linkOptionInfo?.let { linkOptionInfo ->
                        it.linkOptionInfo = linkOptionInfo
                    }
                }
            }
        }
        getTableParameters()?.let {
            // Filter links are rebuilt across every table parameter, not only tableParam; an
            // element whose id matches no filter gets null.
            it.flatMap { it.children.orEmpty() }.filterIsInstance<FilterTableLayoutElement>().forEach { element ->
                val paramId = element.paramId
                element.filterItem = filters.firstOrNull { it.id == paramId }
            }
            // A group element gets filter items only when its class is FiltersTableLayoutElement;
            // item ids without a filter are skipped.
            it.flatMap { it.children.orEmpty() }.filter { it.viewTypeSn == "group_item" }.filterIsInstance<FiltersTableLayoutElement>().forEach { element ->
                element.filterItems = element.items?.mapNotNull { item -> filters.firstOrNull { it.id == item.paramId } }
            }
        }
        // Field generation runs once per instance; the flag is @Transient, so a deserialized copy
        // starts false and regenerates from the fields collected above.
        if (!fieldsFromElementsGenerated) {
            FieldsFromTableElementsGenerator.generateFieldsForElements(this, currentFields)
            fieldsFromElementsGenerated = true
        }
    }

    // Layout lookups with a null displayType pass null through to TableParameter's selection by ad
    // placement name.
    private fun getTableRowLayout(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, getRowParamAdPlacementName())
    }

    private fun getMainGrid(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "main_grid")
    }

    private fun getTableFormLayout(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "table_form_layout")
    }

    override fun getInnerTop(displayType: DisplayType?): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "inner_top")
    }

    fun getInnerBottom(displayType: DisplayType?): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "inner_bottom")
    }

    fun getTableHeader(displayType: DisplayType? = null): TableParameter? {
        // Header, tools and bottom space are found by a child's viewTypeSn rather than by ad
        // placement; a parameter whose children list is null never matches.
        return TableParameter.getTableParameterForDisplayTypeByPredicate(getTableParameters(), displayType) {
            it.children?.any { it.viewTypeSn == "table_header" } ?: false
        }
    }

    fun getTableTools(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(getTableParameters(), displayType) {
            it.children?.any { it.viewTypeSn == "filter_holder" } ?: false
        }
    }

    fun getBottomSpace(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(getTableParameters(), displayType) {
            it.children?.any { it.viewTypeSn == "bottom_space" } ?: false
        }
    }

    private fun getEmptyTableRowLayout(displayType: DisplayType? = null): TableParameter? {
        // Empty-state lookups use TableParameter's empty-state selector with the same placement
        // names as the normal ones.
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, getRowParamAdPlacementName())
    }

    private fun getEmptyMainGrid(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "main_grid")
    }

    private fun getEmptyInnerTop(displayType: DisplayType?): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "inner_top")
    }

    private fun getEmptyInnerBottom(displayType: DisplayType?): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(getTableParameters(), displayType, "inner_bottom")
    }

    private fun getEmptyTableHeader(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(getTableParameters(), displayType) {
            it.children?.any { it.viewTypeSn == "table_header_empty" } ?: false
        }
    }

}
