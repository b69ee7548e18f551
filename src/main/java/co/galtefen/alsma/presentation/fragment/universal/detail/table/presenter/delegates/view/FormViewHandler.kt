/*
 * Turns a table form's field models into form views and keeps the lookup tables the rest of the
 * presenter reads. loadFields takes the provider's fields, adds a synthetic model for each
 * group_item layout element and links its items to it. onFormFieldsUpdated then builds one
 * FormEntity per field, nests children under parents, creates views for root entities and keeps
 * those named by the table layout as active. mergeFields appends fields found later and rebuilds
 * through the same path, while refreshViews also wipes the id set and name maps before reloading.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.general.FieldPositionStyle
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle
import co.galtefen.alsma.data.model.form.style.wow.CommonFieldsStyle
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomFormBridge
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.FormEventsHandlerDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.layout.FormTableLayoutHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RemoteChildRadioFormView
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.utils.Clearable

/*
 * Обрабатывает заполненную таблицу, приводит в представления
 * Промежуточный обработчик для прокидывания пользователю данных формы
*/
open class FormViewHandler(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter), FormViewProvider, ZoomFormBridge {
    //region Declaration

    private val fieldModelProvider: FieldModelProvider = presenter.fieldModelProvider
    private val alsmSDK: SynergySDK = presenter.synergySDK
    /**
     * viewType must already be set on the fragment when this handler is constructed.
     */
    private val viewType: FormViewViewType = presenter.fragment.viewType!!

    /**
     * Delegates are looked up on first use, not at construction; the !! and the cast throw if the
     * presenter has no such delegate at that moment.
     */
    private val toolbarDelegate: ToolbarDelegate by lazy { presenter.getDelegate(ToolbarDelegate::class.java)!! }
    private val formEventsHandlerDelegate: FormEventsHandlerDelegate by lazy { presenter.getDelegate(FormEventsHandlerDelegate::class.java) as FormEventsHandlerDelegate }
    private val formViewFactory: FormViewFactory by lazy { FormViewFactory(presenter.formViewProvider) }

    /**
     * Working list of models in display order after sorting; it also holds group models, cloned
     * group items, merged fields and custom entity models.
     */
    private val formFields: MutableList<FormFieldModel> = mutableListOf()
    private var customFormEntities: MutableList<FormEntity>? = null

    /**
     * Root views that passed shouldSkipView, in field order; layout and table filtering start from
     * this list.
     */
    val topFormViews: MutableList<FormView> = mutableListOf()
    /**
     * Every created view, including roots later skipped and the RemoteChildRadioFormView wrappers,
     * so provideFormViewById can also find radio children.
     */
    val allFormViews: MutableList<FormView> = mutableListOf()


    /**
     * Ids seen so far, used by mergeFields to ignore known models; only refreshViews clears it.
     */
    private val formFieldIds: HashSet<Long> = hashSetOf()
    /**
     * Several fields can share one data name, hence a list of entities per key.
     */
    private val dataNameEntitiesMap: MutableMap<String, MutableList<FormEntity>> = hashMapOf()
    /**
     * Fields added by mergeFields, kept so each merge can take the previous batch out of
     * formFields before appending the grown batch again.
     */
    private val fieldsFromExplore: ArrayList<FormFieldModel> = arrayListOf()
    /**
     * Exposed through getHiddenEntities; nothing in this class fills it.
     */
    val hiddenEntitiesMap: MutableMap<String, IFormDataModel> = hashMapOf()
    /**
     * Entities of HIDDEN fields, keyed by data name.
     */
    private val hiddenFormFields: MutableMap<String, MutableList<FormEntity>> = hashMapOf()
    private val fieldNameEntities: MutableMap<String, MutableList<FormEntity>> = hashMapOf()
    /**
     * Subset of topFormViews whose field, or one of whose group children, appears in the first
     * table parameter; only these receive the view state.
     */
    private val activeFormViews: MutableList<FormView> = mutableListOf()

    fun getHiddenFormEntityMap(): Map<String, List<FormEntity>> {
        return hiddenFormFields
    }

    fun getFieldNameEntitiesMap(): Map<String, List<FormEntity>> {
        return fieldNameEntities
    }

    fun getActiveTopViews(): List<FormView> {
        return activeFormViews
    }

    /**
     * The cast cannot fail because isInstance is checked first.
     */
    fun <T> getFieldsOfType(clazz: Class<T>): List<T> {
        return formFields.filter { clazz.isInstance(it) }.map { clazz.cast(it) }
    }

    fun <T> getViewsOfType(clazz: Class<T>): List<T> {
        return topFormViews.filter { clazz.isInstance(it) }.map { clazz.cast(it) }
    }

    /**
     * A missing ForcedEditableStyle counts as not forced.
     */
    fun getForcedEditableFields(): List<FormView> {
        return topFormViews.filter {
            val style = it.model.getStyle(ForcedEditableStyle::class.java)
            style.isPresent && style.get().isEnabled
        }
    }

    override fun getHiddenEntities(): Map<String, IFormDataModel> {
        return hiddenEntitiesMap
    }

    override fun getDataNameEntities(): Map<String, MutableList<FormEntity>> {
        return dataNameEntitiesMap
    }

    override fun getFields(): MutableList<FormFieldModel> {
        return formFields
    }

    //endregion

    fun mergeFields(fieldModels: List<FormFieldModel>) {
        // Only unseen ids visible in the current state are taken; in EDIT, a new model with
        // isAtEdit false is dropped.
        val newModels = fieldModels.filter { !formFieldIds.contains(it.id) && correspondsToState(it) }
        // Returning here leaves the existing views untouched when nothing new arrived.
        if (newModels.isEmpty()) {
            return
        }
        // Removing the previous batch and adding it back with the new models keeps all merged
        // fields together at the end, after the provider's fields.
        fieldsFromExplore.forEach {
            formFields.remove(it)
        }
        fieldsFromExplore.addAll(newModels)
        formFields.addAll(fieldsFromExplore)

        // Views are rebuilt from scratch by onFormFieldsUpdated.
        topFormViews.clear()
        allFormViews.clear()
        activeFormViews.clear()
        onFormFieldsUpdated()
    }

    /**
     * ADD requires isAtNew, EDIT isAtEdit, VIEW isAtView; any other state rejects the model.
     */
    private fun correspondsToState(formFieldModel: FormFieldModel): Boolean =
            when {
                formFieldModel.isAtNew && presenter.viewState == ViewState.ADD -> true
                formFieldModel.isAtEdit && presenter.viewState == ViewState.EDIT -> true
                formFieldModel.isAtView && presenter.viewState == ViewState.VIEW -> true
                else -> false
            }

    /**
     * Rebuilds the field list from the provider plus group models from the table layout, then
     * hands it to onFormFieldsUpdated to create views.
     */
    fun loadFields() {
        alsmSDK.currentLanguage.ifPresent { presenter.currentLangEntity = it }
        toolbarDelegate.onSetActionBar()
        // Lists are reset here but the id set and name maps are not; refreshViews clears those
        // before calling this.
        formFields.clear()
        topFormViews.clear()
        allFormViews.clear()
        activeFormViews.clear()
        formFields.addAll(fieldModelProvider.getFields())

        val tableParams = viewType.tableParameters
        if (tableParams != null) {
            // Children of every table parameter are flattened, so a group_item under any parameter
            // becomes a group model.
            val children = mutableListOf<ITableLayoutElement>()
            for (param in tableParams) {
                children.addAll(param.children)
            }

            val groupElements = children.filter {
                it.viewTypeSn == "group_item"
            }

            for (groupElement in groupElements) {
                val model = provideFormFieldModelFromGroupItem(groupElement)
                // The layout element's styles are added to the model, which is how it can carry
                // CommonFieldsStyle.
                model.setAdditionalStyles(groupElement.styles)

                val hasCommonFieldStyled = model.getStyle(CommonFieldsStyle::class.java).isPresent

                formFields.add(model)

                // Without CommonFieldsStyle each listed item becomes a real child of this group.
                if (!hasCommonFieldStyled) {
                    groupElement.items?.forEach { item ->
                        var itemModel = formFields.find { it.id.toString() == item.paramId }
                        itemModel?.let {
                            // a field already bound to another group is duplicated for this one
                            if (itemModel!!.parentFieldId != 0L) {
                                // find returns the first copy by id, the original, so later groups
                                // clone it again; field 7 under group 3 and listed again by group
                                // 5 gets a clone with parent 5 while the original keeps 3.
                                itemModel = it.clone()
                                formFields.add(itemModel!!)
                            }
                            itemModel!!.parentFieldId = model.id
                            itemModel!!.setAdditionalStyles(item.styles)
                            // One filterable item makes the whole group filterable.
                            if (itemModel!!.isFilterable) {
                                model.setIsFilterable(true)
                            }
                        }
                    }
                } else {
                    // With CommonFieldsStyle the items are only referenced by the group, their
                    // parentFieldId stays unchanged, and ids with no matching field are dropped by
                    // mapNotNull.
                    val commonFields = groupElement.items?.mapNotNull { ge -> formFields.find { ge.paramId == it.id.toString() } }
                    model.setCommonFields(commonFields)
                }
            }
        }

        onFormFieldsUpdated()
    }

    private fun provideFormFieldModelFromGroupItem(element: ITableLayoutElement): FormFieldModel = GroupFormFieldModel(element)

    /**
     * Indexes every field as an entity, nests entities, creates root views, runs layout, then
     * selects and initialises the active views.
     */
    private fun onFormFieldsUpdated() {
        formFieldIds.addAll(formFields.map { it.id })
        // Sorting runs before entities are built, so every later pass follows the sorted order.
        sortFormFieldsByStyle()

        // Field id to parentFieldId to entity; a field cloned into several groups has one entry
        // per parent, and key 0 is its root copy.
        val entityByParentId: LinkedHashMap<Long, HashMap<Long, FormEntity>> = linkedMapOf()


        formFields.forEach {
            val entity = FormEntity(it, presenter.fragment as Form)

            if (entityByParentId[it.id] == null) {
                entityByParentId[it.id] = hashMapOf()
            }

            entityByParentId[it.id]!![it.parentFieldId] = entity

            if (!it.dataName.isNullOrEmpty()) {
                if (dataNameEntitiesMap[it.dataName] == null) {
                    dataNameEntitiesMap[it.dataName] = arrayListOf()
                }
                dataNameEntitiesMap[it.dataName]?.add(entity)
            }

            if (!it.fieldName.isNullOrEmpty()) {
                if (fieldNameEntities[it.fieldName] == null) {
                    fieldNameEntities[it.fieldName] = arrayListOf()
                }
                fieldNameEntities[it.fieldName]?.add(entity)
            }

            // Hidden fields are also indexed by data and field name above, so they appear in all
            // three maps.
            if (it.typeName == FormFieldModel.TypeName.HIDDEN) {
                if (hiddenFormFields[it.dataName] == null) {
                    hiddenFormFields[it.dataName] = arrayListOf()
                }
                hiddenFormFields[it.dataName]?.add(entity)
            }
        }

        var entitiesWithChildren = mutableListOf<FormEntity>()

        // Roots, with parentFieldId 0, become view candidates; other entities are attached to
        // their parent's root copy, and the !! requires the parent id to exist in formFields.
        formFields.forEach {
            if (it.parentFieldId == 0L) {
                entitiesWithChildren.add(entityByParentId[it.id]!![it.parentFieldId]!!)
            } else {
                val parentEntity = entityByParentId[it.parentFieldId]!![0]
                val parentType = parentEntity?.model?.typeName

                // Group children are skipped here and attached in the next loop, following the
                // layout element's item order.
                if (parentType != FormFieldModel.TypeName.GROUP_ITEM) {
                    // Children of a non-filtrable radio control are not nested; the radio view
                    // takes them later as external children.
                    if (parentEntity?.model?.typeName == FormFieldModel.TypeName.RADIO_CONTROL && parentEntity.model?.hasClassification("filtrable") != true) {
                        return@forEach
                    }
                    parentEntity?.addChild(entityByParentId[it.id]!![it.parentFieldId]!!)
                }
            }
        }

        formFields.filterIsInstance(GroupFormFieldModel::class.java).forEach {
            it.element.items?.forEach { item ->
                val field = formFields.find { field -> field.id.toString() == item.paramId && field.parentFieldId == it.id }
                field?.let {
                    if (entityByParentId[field.parentFieldId] != null) {
                        entityByParentId[field.parentFieldId]!![0]?.addChild(entityByParentId[field.id]!![field.parentFieldId]!!)
                    }
                }
            }
        }

        // Only roots get views; nested entities are expected to be rendered by their parent's
        // view.
        entitiesWithChildren.forEach { entity ->
            var view: FormView? = formViewFactory.create(entity, presenter.context, formEventsHandlerDelegate)

            if (view != null) {
                allFormViews.add(view)
            }

            // Every entity naming this radio control as parent is handed to its view as an
            // external child, and a RemoteChildRadioFormView for each is registered in
            // allFormViews.
            if (entity.model.typeName == FormFieldModel.TypeName.RADIO_CONTROL && !entity.model.hasClassification("filtrable")) {
                val childrenFields = entityByParentId.values
                childrenFields.forEach { mapEntity ->
                    mapEntity.filter { it.value.model.parentFieldId == entity.model.id }.forEach {
                        (view as? RadioControlFormView)?.addExternalChild(it.value)
                        allFormViews.add(RemoteChildRadioFormView(it.value, view as RadioControlFormView))
                    }
                }

            }

            // A skipped root stays in allFormViews but is left out of topFormViews.
            if (view != null && shouldSkipView(view!!)) {
                view = null
            }

            if (view is ILoadableView) {
                (view as ILoadableView).setParentParameters(presenter.fragment.parameters, presenter.fragment.viewType)
            }

            view?.let {
                topFormViews.add(it)
            }
        }


        // Layout works on all topFormViews before the active subset is chosen.
        presenter.getDelegate(FormTableLayoutHandler::class.java)?.layout()

        val actualTableParams = topFormViews.filter { formView ->
            val tableParameters = presenter.fragment.viewType!!.tableParameters
            hasModelTableParam(formView.model.id.toString(), formView.model.typeName, tableParameters)
                    ||
            (formView is GroupItemFormView && formView.childFormViews.any { childItem -> hasModelTableParam(childItem.model.id.toString(), childItem.model.typeName, tableParameters) })
        }

        activeFormViews.addAll(actualTableParams)

        // State is pushed to active views and to one level of group children.
        for (v in activeFormViews) {
            v.setState(presenter.viewState)
            if (v is GroupItemFormView) {
                for (child in v.childFormViews) {
                    child.setState(presenter.viewState)
                }
            }
        }
        // Set again now that views exist; loadFields already set it once before building.
        toolbarDelegate.onSetActionBar()
    }

    // Checks the first table parameter's elements and their nested items for the model id
    private fun hasModelTableParam(aModelId: String, aTypeName: FormFieldModel.TypeName, aTableParams: List<TableParameter>?): Boolean {
        val isAdSpace = aTypeName == FormFieldModel.TypeName.AD_SPACE
        // AD_SPACE matches by element id, other types by param id, and a nested item's param id
        // also counts; null parameters give false. A text field with id "12" matches a child with
        // paramId "12" or one whose items include paramId "12".
        return aTableParams?.get(0)?.children?.any { (if (isAdSpace) it.elementId == aModelId else it.paramId == aModelId) || it.items?.any { it.paramId == aModelId } ?: false } ?: false
    }

    /**
     * Views that handle state themselves are never skipped; otherwise ADD checks isAtNew, EDIT
     * isAtEdit, and VIEW or any other state isAtView.
     */
    protected open fun shouldSkipView(formView: FormView): Boolean {
        if (formView.shouldConsiderState()) return false

        val model = formView.model
        return when (presenter.viewState) {
            ViewState.ADD -> !model.isAtNew
            ViewState.EDIT -> !model.isAtEdit
            else -> !model.isAtView
        }
    }

    /**
     * Each TOP field is moved to index 0 in turn, which reverses their relative order: [A, T1, B,
     * T2] becomes [T1, A, B, T2] and then [T2, T1, A, B].
     */
    private fun sortFormFieldsByStyle() {
        formFields.filter {
            val style = it.getStyle(FieldPositionStyle::class.java)
            style.isPresent && style.get().getPosition() == FieldPositionStyle.Position.TOP
        }.forEach {
            formFields.remove(it)
            formFields.add(0, it)
        }
    }


    /**
     * Clears the id set and name maps that loadFields leaves alone, so entities are not indexed
     * twice.
     */
    fun refreshViews() {
        formFields.clear()
        formFieldIds.clear()
        dataNameEntitiesMap.clear()
        fieldNameEntities.clear()
        hiddenFormFields.clear()
        topFormViews.clear()
        loadFields()
    }

    override fun provideFormViewById(id: String): FormView? {
        // id must parse as a Long, otherwise toLong throws NumberFormatException.
        return allFormViews.find { it.model.id == id.toLong() }
    }

    override fun provideFormViewProvider(): co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider {
        return presenter.formViewProvider
    }

    override fun getModelById(id: String): FormFieldModel? {
        return fieldModelProvider.getModelById(id)
    }

    override fun getModelByDataName(dataName: String): FormFieldModel? {
        return fieldModelProvider.getModelByDataName(dataName)
    }

    /**
     * Views are not rebuilt here; the model is picked up the next time mergeFields rebuilds, while
     * loadFields resets the list first.
     */
    override fun addCustomFormEntity(formEntity: FormEntity) {
        if (customFormEntities == null) {
            customFormEntities = mutableListOf()
        }
        customFormEntities?.add(formEntity)
        formFields.add(formEntity.model.realModel)
    }

    override fun clear() {
        super.clear()
        // Only top views implementing Clearable are cleared.
        topFormViews.filterIsInstance<Clearable>().forEach { it.clear() }
    }

    /**
     * Synthetic model for a group_item layout element, exposing the element's id and name through
     * the FormFieldModel interface.
     */
    private class GroupFormFieldModel(val element: ITableLayoutElement) : FormFieldModel() {
        override fun getId(): Long {
            // elementId must be numeric, otherwise toLong throws.
            return element.elementId.toLong()
        }

        override fun getName(): String {
            // A null element name becomes an empty string, which also leaves the field and data
            // names empty, so the group is not indexed in the name maps.
            return element.name ?: ""
        }

        override fun getTypeName(): FormFieldModel.TypeName {
            return FormFieldModel.TypeName.GROUP_ITEM
        }

        override fun getFieldName(): String {
            return getName()
        }

        override fun getDataName(): String {
            return getName()
        }

        /**
         * Group models are visible in VIEW state; their other state flags come from the base
         * class.
         */
        override fun isAtView(): Boolean {
            return true
        }
    }
}
