/*
 * Shows a single-choice or multi-choice group of options as button rows, or as a dropdown summary,
 * and keeps nested form views for each option. Choosing an option hides every option's nested
 * layout and then shows and attaches only the chosen one's. A strategy picked from the model
 * builds and marks the buttons, calling back through radioControlContainer. getView must run
 * first: it inflates the binding, applies styles, builds rows and nested forms, and reapplies
 * stored filters. Later, data-set callbacks, filter updates and state changes reselect options,
 * while getSubmitData and validate read the current selection and its nested forms.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ValueItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringArrayFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle
import co.galtefen.alsma.data.model.form.style.inversion.ContentStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.radio.AutoDropdown
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsBrickStyle
import co.galtefen.alsma.data.model.form.style.radio.ReplaceValueWithColorStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.dialog.action_sheet.CustomDataSinglePickSheetDialog
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView.ComplexFilterHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView.HasMultipleSubmitData
import co.galtefen.alsma.presentation.fragment.universal.form.FormView.HasSubmitData
import co.galtefen.alsma.presentation.fragment.universal.form.FormView.SingleView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView
import co.galtefen.alsma.presentation.fragment.universal.form.IValidateFormVew
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlStrategyProvider
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy.RadioControlStrategy
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder
import co.galtefen.alsma.presentation.view.text.LabelTextView
import co.galtefen.databinding.FormViewRadioControlBinding

import com.annimon.stream.Optional

/**
 * mChangesListener is told about changes made from the dropdown sheet, the cancel button and
 * user-originated data; the strategy gets the same listener in getView.
 */
class RadioControlFormView(
    entity: FormEntity?,
    private val mToolbarStyle: ToolbarLayoutManager.ToolbarStyle?,
    private val mFormViewProvider: FormViewProvider,
    val mChangesListener: RadioChangesListener?,
    private val formEventsHandler: IFormEventsHandler?
) : FormView(entity), SingleView, HasMultipleSubmitData, ILoadableView, IFormContainer,
    ComplexFilterHandler, IValidateFormVew {

    /**
     * One vertical layout per option whose typeName is SINGLE_LINE_TEXT, keyed by that option's
     * model id and appended under the binding root. Its size, not the number of buttons, is
     * compared against mMaxTillDropDown.
     */
    private val mItemLayouts = HashMap<Long, LinearLayout>()
    /**
     * Nested form views per option, with the same keys as mItemLayouts; getChildren, validate and
     * getSubmitData read only the selected option's entry when it has one.
     */
    private val mItemForms = HashMap<Long, List<FormView>>()
    /**
     * Buttons per row. lastLinearLayout opens a new row when the last row holds this many
     * children, so changing it only affects rows created afterwards.
     */
    private var mCurrentColSpan = DEFAULT_COL_SPAN
    /**
     * Fixed in init from the model's typeName. It decides whether selectRadioButtonBy clears other
     * buttons and whether the multi-selection list exists.
     */
    private var isCheckbox: Boolean = false
    private var isLeftLabel: Boolean = false
    private var externalChildren: ArrayList<FormEntity>? = null
    /**
     * With the default Integer.MAX_VALUE the test "layouts > threshold" can never pass, so the
     * dropdown only appears after an AutoDropdown style sets a max. Example: max 3 and 4 option
     * layouts gives the dropdown.
     */
    private var mMaxTillDropDown: Int = NO_DROP_DOWN
    private var oldStylesHash: Int = -1

    /**
     * Null until the first getView call. setCurrentActiveFilters and checkVisibility return early
     * while it is null, but methods using mBinding!! need getView to have run.
     */
    var mBinding: FormViewRadioControlBinding? = null
    private var mIsSurveyStyle: Boolean = false
    private var mIsForceEditable: Boolean = false
    /**
     * A copy of the last non-null filter list. It feeds the dropdown sheet and summary text, and
     * it is reapplied at the end of getView when filters arrived before inflation.
     */
    private var mLastFilters: ArrayList<ValueItem>? = null
    private var mParameters: Parameters? = null
    private var mParentViewType: IViewType<*>? = null
    @JvmField
    var mCurrentSelectedFormField: FormFieldModel? = null
    /**
     * Non-null only in checkbox mode. Its nullness, not isCheckbox, picks the multi-value branch
     * in getSubmitData.
     */
    private var mCurrentSelectedFormFields: ArrayList<FormFieldModel>? = null
    /**
     * Once the strategy reports a user selection, data-set callbacks on formEntity stop
     * reselecting from data, so a user's pick is not overwritten.
     */
    private var isSelectedByUser: Boolean = false
    private var mDropDownContainer: View? = null
    private val radioControlStrategy: RadioControlStrategy
    val radioControlContainer: RadioControlContainer

    init {
        isCheckbox = entity?.model?.typeName == FormFieldModel.TypeName.CHECKBOX_GROUP
        isLeftLabel = entity?.model?.styles?.any { it is LeftLabelStyle } ?: false
        if (isCheckbox) {
            mCurrentSelectedFormFields = ArrayList()
        }
        // Bridge handed to the strategy. It reads and writes this view's selection fields and
        // routes selectControlBy into selectRadioButtonBy.
        radioControlContainer = object : RadioControlContainer {
            override fun setSelectedByUser() {
                isSelectedByUser = true
            }

            override fun isForcedEditable(): Boolean = mIsForceEditable

            // In checkbox mode each call toggles membership. Example: A, then B, then A gives
            // current = A and list [B], because the second A removes it while still becoming
            // current.
            override fun setCurrentSelectedFormField(model: FormFieldModel?) {
                mCurrentSelectedFormField = model
                mCurrentSelectedFormFields?.let {
                    // This return leaves the whole method, so null clears the single selection but
                    // leaves the checkbox list unchanged.
                    if (model == null) {
                        return
                    }

                    if (it.contains(model)) {
                        it.remove(model)
                    } else {
                        it.add(model)
                    }
                }
            }

            // Matches by id, so a different instance with the same id counts as selected.
            override fun isCurrentSelectedFormField(model: FormFieldModel): Boolean {
                val currentSelectedFormField = mCurrentSelectedFormField
                return currentSelectedFormField != null && model.getId() == currentSelectedFormField.getId()
            }

            override fun getState(): ViewState = this@RadioControlFormView.state

            override fun selectControlBy(id: Long) = selectRadioButtonBy(id)

            override fun getCurrentSelectedFormField(): FormFieldModel? = mCurrentSelectedFormField

            // The !! throws when the provider has no screen component or router, so the strategy
            // must not call these before the provider holds them.
            override fun getScreenComponent(): ScreenComponent = mFormViewProvider.screenComponent!!

            override fun getExplorableRouter(): IExplorableRouter = mFormViewProvider.router!!

            override fun getParameters(): Parameters? = mParameters
        }

        // The strategy gets the container at construction, before any view exists; it creates
        // buttons only later, from getView.
        this.radioControlStrategy = RadioControlStrategyProvider.provideStrategy(model, radioControlContainer)
    }

    /**
     * Inflates only once, and later calls return the cached root. The first call needs a non-null
     * root, because root!! supplies the context and parent.
     */
    override fun getView(root: ViewGroup?): View? {
        if (mBinding == null) {
            mBinding = FormViewRadioControlBinding.inflate(LayoutInflater.from(root!!.context), root, false)
            mBinding!!.setDarkModeEnable(InstanceManager.isDarkModeEnable())
            mBinding!!.hasLeftLabel = isLeftLabel
            mDropDownContainer = mBinding!!.dropDownContainer
            mDropDownContainer!!.visibility = View.GONE
            mBinding!!.hasTitle = hasTitle()
            mBinding!!.toolbarStyle = mToolbarStyle
            // The dropdown sheet lists the stored filters and preselects the current field's
            // dataName.
            mBinding!!.selectorContainer.setOnClickListener {
                // The dropdown offers the last active filters, so a click does nothing before
                // setCurrentActiveFilters has stored a list.
                val filters = mLastFilters ?: return@setOnClickListener
                CustomDataSinglePickSheetDialog.show(
                    root.context,
                    model.name,
                    filters,
                    mCurrentSelectedFormField?.dataName
                ) { valueItem: ValueItem ->
                    formEntity.childFormEntities.firstOrNull { it.model.dataName == valueItem.id }?.let {
                        mCurrentSelectedFormField = it.model.realModel
                        checkChildren()
                        // The listener hears about dropdown picks only in VIEW state.
                        if (mChangesListener != null && state == ViewState.VIEW) {
                            mChangesListener.onChanged()
                        }
                    }
                }
            }

            // Clears only the single selection and hides the selected summary. The checkbox list
            // and the button states are left as they are.
            mBinding!!.cancelButton.setOnClickListener { _: View? ->
                mCurrentSelectedFormField = null

                mBinding!!.selectedContainer.visibility = View.GONE

                if (mChangesListener != null && state == ViewState.VIEW) {
                    mChangesListener.onChanged()
                }
            }

            mBinding!!.title = model.name
            mBinding!!.titleLeftImage = ImageData.ofImaginable(model as IImaginable)
            mBinding!!.titleImagePlaceholder = DrawablePlaceholder()

            formEntity.setOnDataSetListener { _ ->
                checkStyles()
                if (!isSelectedByUser)
                    onItemDataSet(false)
                }

            // Must come after inflation, since it writes through mBinding!!, and before the
            // buttons are built, so that mCurrentColSpan and mMaxTillDropDown are set when rows
            // are created.
            checkStyles()

            val toolbar: LabelTextView = mBinding!!.toolbar
            radioControlStrategy.configureToolbar(toolbar)

            // Filterable groups allow up to 10 lines of uncased title with an end margin, and
            // other groups allow 2 lines.
            if (model.isFilterable) {
                mBinding!!.toolbar.maxLines = 10
                mBinding!!.toolbar.isAllCaps = false
                val lp = mBinding!!.toolbar.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginEnd = mBinding!!.root.context.resources.getDimensionPixelSize(R.dimen.default_padding)
                mBinding!!.toolbar.layoutParams = lp
            } else {
                mBinding!!.toolbar.maxLines = 2
            }


            // The listener is handed over before the buttons are built, so the strategy has it
            // from the first button on.
            this.radioControlStrategy.changesListener = mChangesListener
            // Passes a supplier rather than a fixed row, so each call gets the current last row,
            // with a new one opened whenever the last is full.
            this.radioControlStrategy.addChildEntities(
                { lastLinearLayout },
                formEntity.childFormEntities)

            // Nested layouts are appended after the button rows, and only SINGLE_LINE_TEXT options
            // get one.
            for (entity in formEntity.childFormEntities) {
                addChild(entity)
            }
            checkChildren()
            mBinding!!.executePendingBindings()
            checkVisibility()
            // setCurrentActiveFilters stores the filters but stops when no binding exists, so this
            // replays filters that arrived before inflation.
            if (mLastFilters != null) {
                setCurrentActiveFilters(mLastFilters)
            }
        }
        return mBinding?.root
    }

    fun createExternalChild(child: FormEntity, parentView: View): View? =
        radioControlStrategy.createChildEntity(parentView, child)

    fun addExternalChild(externalChild: FormEntity) {
        if (externalChildren == null) {
            externalChildren = ArrayList()
        }
        externalChildren!!.add(externalChild)
    }

    override fun showTitleOnly() {
        mBinding?.controlButtonsLayout?.let {
            it.visibility = View.GONE
        }
        mBinding?.dropDownContainer?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Null is ignored and keeps the previous filters. Otherwise every button is disabled, the
     * dropdown text is refreshed, and only options whose ids appear in the list are made active
     * again.
     */
    override fun setCurrentActiveFilters(values: List<ValueItem>?) {
        if (values == null) {
            return
        }

        mLastFilters = ArrayList(values)

        if (mBinding == null) {
            return
        }

        disableAll()

        checkChildren()

        radioControlStrategy.setCurrentActiveItems(values.map{v -> v.id})
    }

    private fun disableAll() {
        radioControlStrategy.disableAll()
    }

    /**
     * Acts only in dropdown mode. It hides the buttons and joins the names of children whose
     * dataName is among the filter ids. Example: filters "a" and "c" matching children named X and
     * Z give "X, Z". With no match the options text is left unchanged, and with no selection the
     * selected summary is not touched.
     */
    fun checkChildren() {
        if (mItemLayouts.size > mMaxTillDropDown) {
            mDropDownContainer!!.visibility = View.VISIBLE
            mBinding!!.controlButtonsLayout.visibility = View.GONE

            val entities = formEntity.childFormEntities
            val filtered = ArrayList<FormEntity>()
            for (e in entities) {
                if (mLastFilters?.any {v -> v.id == e.model.dataName} == true) {
                    filtered.add(e)
                }
            }

            val formatted = filtered.map { it.model.name }.reduceOrNull { t: String, t1: String -> "$t, $t1" }

            formatted?.let { mBinding!!.setOptionsText(it) }

            if (mCurrentSelectedFormField != null) {
                mBinding!!.setSelectedText(mCurrentSelectedFormField!!.name)
                mBinding!!.selectedContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun checkStyles() {

        // The hash covers the whole styles list, so any change to its elements triggers a full
        // reapply.
        val newStylesHash = model.styles.hashCode()

        if (oldStylesHash == newStylesHash) {
            return
        }

        oldStylesHash = model.styles.hashCode()

        val styles = model.styles

        val forcedEditable = styles.filterIsInstance<ForcedEditableStyle>().firstOrNull()
        mIsForceEditable = forcedEditable != null && forcedEditable.isEnabled

        val surveyStyle = styles.filterIsInstance<SurveyStyle>().firstOrNull()
        mIsSurveyStyle = surveyStyle != null && surveyStyle.isEnabled
        // Later checks win: color replacement (unbounded span, so every button shares one row)
        // beats brick (2), which beats survey (1). A later call with none of these styles keeps
        // the previous span.
        if (mIsSurveyStyle) {
            mCurrentColSpan = SURVEY_COL_SPAN
        }
        if (styles.any { it is RadioButtonsBrickStyle }) {
            mCurrentColSpan = BRICK_COL_SPAN
        }
        if (styles.any { it is ReplaceValueWithColorStyle }) {
            mCurrentColSpan = Integer.MAX_VALUE
        }

        // An AutoDropdown whose max is null keeps the current threshold.
        styles.filterIsInstance<AutoDropdown>().firstOrNull()?.let { style ->
            if (style.max != null) {
                mMaxTillDropDown = style.max!!
            }
        }

        // Only StyleApplyHelper styles are applied. Label styles target the toolbar and left
        // label, content styles target the button rows and dropdown, and all others target the
        // root, which must implement ModularStyles for the cast.
        styles.forEach { style ->

            if (style !is StyleApplyHelper<*>) {
                return@forEach
            }

            if (style is ILabelStyle) {
                with(style) {
                    if (this.isSupported(mBinding!!.toolbar)) {
                        this.applyStyle(mBinding!!.toolbar)
                    }
                    if (this.isSupported(mBinding!!.leftLabel)) {
                        this.applyStyle(mBinding!!.leftLabel)
                    }
                }
            } else if (style is ContentStyleable) {
                with(style) {
                    if (this.isSupported(mBinding!!.controlButtonsLayout)) {
                        this.applyStyle(mBinding!!.controlButtonsLayout)
                    }
                    if (this.isSupported(mBinding!!.dropDownContainer)) {
                        this.applyStyle(mBinding!!.dropDownContainer)
                    }
                }
            } else {
                with(style) {
                    if (this.isSupported(mBinding!!.root)) {
                        this.applyStyle(mBinding!!.root as ModularStyles)
                    }
                }
            }
        }
    }

    /**
     * Goes through getChildren, so when an option is selected and has nested forms, only those get
     * the new language.
     */
    override fun setCurrentLangsEntity(currentLangsEntity: Optional<LangsEntity>) {
        super.setCurrentLangsEntity(currentLangsEntity)

        for (view in children) {
            view.setCurrentLangsEntity(currentLangsEntity)
        }
    }

    /**
     * Example: a selected id with no nested forms gives a null lookup, so the elvis falls back to
     * every option's forms flattened together.
     */
    override fun getChildren(): List<FormView> =
        mCurrentSelectedFormField?.let { mItemForms[it.id] } ?: mItemForms.values.flatten()

    /**
     * EDIT and ADD always show the buttons and title and select the first option when nothing is
     * chosen. VIEW shows the buttons only for survey, filterable or isAtView models, and hides
     * them in dropdown mode.
     */
    override fun checkVisibility() {
        if (mBinding == null) {
            return
        }

        when (state) {
            ViewState.EDIT, ViewState.ADD -> {
                mBinding!!.controlButtonsLayout.visibility = View.VISIBLE
                mBinding!!.toolbar.visibility = View.VISIBLE
                // Edit and add modes select the first option when no option is selected yet.
                if (mCurrentSelectedFormField == null) {
                    selectFirst()
                }
            }
            ViewState.VIEW -> {
                if (mIsSurveyStyle || model.isFilterable|| model.realModel.isAtView) {
                    if (mItemLayouts.size > mMaxTillDropDown) {
                        mBinding!!.controlButtonsLayout.visibility = View.GONE
                    } else {
                        mBinding!!.controlButtonsLayout.visibility = View.VISIBLE
                    }

                    mBinding!!.toolbar.visibility =
                        if (!model.isLabelIsInvisible && !isLeftLabel) View.VISIBLE else View.GONE
                } else {
                    mBinding!!.controlButtonsLayout.visibility = View.GONE
                    mBinding!!.toolbar.visibility = View.GONE
                }
            }
            else -> {
                mBinding!!.controlButtonsLayout.visibility = View.VISIBLE
                mBinding!!.toolbar.visibility =
                    if (model.isLabelIsInvisible && !isLeftLabel) View.VISIBLE else View.GONE
                // Outside EDIT, ADD and VIEW the first option is selected on every call, even when
                // another is already chosen.
                selectFirst()
            }
        }
    }

    /**
     * Picks the first child whatever its type, through the same container path the strategy uses.
     * The return inside let leaves the method, and an empty list does nothing.
     */
    private fun selectFirst() {
        formEntity.childFormEntities?.let {
            if (it.isEmpty()) return@let
            val firstChild = it[0]
            val firstModel = firstChild.model

            radioControlContainer.setCurrentSelectedFormField(firstModel.realModel)
            radioControlContainer.selectControlBy(firstModel.id)
            return
        }
    }

    /**
     * State reaches every option's nested forms, not only the selected one's, so switching options
     * later shows forms already in the right state.
     */
    override fun setState(state: ViewState) {
        super.setState(state)
        if (mBinding != null) {
            mBinding!!.isNotAtView = state != ViewState.VIEW
        }
        for (forms in mItemForms.values) {
            for (view in forms) {
                view.setState(state)
            }
        }
    }

    override fun setParentParameters(parameters: Parameters, viewType: IViewType<*>?) {
        mParameters = parameters
        mParentViewType = viewType
    }

    fun getCurrentSelectedFormField(): FormFieldModel? = mCurrentSelectedFormField

    /**
     * Unlike the container's setter this does not touch the checkbox list, and a non-null value
     * only records the field without changing buttons or layouts. Null also deselects all buttons.
     */
    fun setCurrentSelectedFormField(formField: FormFieldModel?) {
        mCurrentSelectedFormField = formField
        if(mCurrentSelectedFormField == null) {
            deselectAll()
        }
    }

    /**
     * Data set on this option's nested children counts as user input: onItemDataSet(true) notifies
     * the listener.
     */
    private fun addChild(entity: FormEntity) {
        if (entity.model.typeName == FormFieldModel.TypeName.SINGLE_LINE_TEXT) {
            for (child in entity.childFormEntities) {
                child.setOnDataSetListener { _ -> onItemDataSet(true) }
            }

            // getView(null) returns the cached root here because the binding already exists, and
            // the new layout uses that root's context.
            val layout = LinearLayout(this.getView(null)?.context)
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            layout.orientation = LinearLayout.VERTICAL

            (mBinding!!.root as ViewGroup).addView(layout)

            mItemLayouts[entity.model.id] = layout

            val formViews = ArrayList<FormView>()

            for (e in entity.childFormEntities) {
                // Options whose entity yields no form view are skipped, so the list may be shorter
                // than childFormEntities.
                val formView = mFormViewProvider.getFormView(e, mBinding!!.root.context, parentMediaItemInfoHolder, formEventsHandler)
                if (formView != null) {
                    formViews.add(formView)
                    formView.setCurrentLangsEntity(currentLangsEntity)

                    // Parent parameters are copied as they are now; a later setParentParameters on
                    // this view only stores them and does not forward them.
                    if (formView is ILoadableView) {
                        formView.setParentParameters(mParameters, mParentViewType)
                    }

                    // Only SingleView forms get a view inside the option's layout, but all of them
                    // take part in state, submit and validation.
                    if (formView is SingleView) {
                        layout.addView(formView.getView(layout))
                    }
                    formView.setState(state)
                }
            }

            mItemForms[entity.model.id] = formViews
        }
    }

    private fun deselectAll() {
        radioControlStrategy.deselectAll()
    }

    /**
     * Hides every option layout, clears other buttons in radio mode, marks id, then shows and
     * attaches only that option's nested forms. An id with no layout, such as -1, leaves every
     * layout hidden.
     */
    private fun selectRadioButtonBy(id: Long) {
        for (layout in mItemLayouts.values) {
            layout.visibility = View.GONE
        }

        if (!isCheckbox) {
            deselectAll()
        }

        radioControlStrategy.setSelected(id)

        mItemLayouts[id]?.let {
            it.visibility = View.VISIBLE
            mItemForms[id]?.let {
                for (view in it) {
                    view.onAttach()
                }
            }
        }
    }

    override fun onFinishUpdate(screenCommunication: ScreenCommunication?) {
        super.onFinishUpdate(screenCommunication)
        for (formView in children) {
            formView.onFinishUpdate(screenCommunication)
        }
    }

    /**
     * The data is cast to StringFormDataModel, so this group's data must hold one string value
     * naming the chosen option's dataName.
     */
    private fun onItemDataSet(isUser: Boolean) {
        if (data == null) return
        val itemDataName = (data as StringFormDataModel).value
        selectRadioButton(isUser, itemDataName)
        checkVisibility()
    }

    /**
     * If several children share the name, the last one wins. With no match, id stays -1 and the
     * current field is kept, yet a user change still notifies the listener.
     */
    private fun selectRadioButton(isUser: Boolean, name: String) {
        var id = -1L
        for (entity in formEntity.childFormEntities) {
            if (data != null && entity.model.dataName == name) {
                id = entity.model.id
                mCurrentSelectedFormField = entity.model.realModel
            }
        }

        if (mChangesListener != null && isUser) {
            mChangesListener.onChanged()
        }

        for (i in 0 until mBinding!!.controlButtonsLayout.childCount) {
            val horizontalLayout = mBinding!!.controlButtonsLayout.getChildAt(i) as LinearLayout
            for (j in 0 until horizontalLayout.childCount) {
                val button = horizontalLayout.getChildAt(j)
                if (button != null && data != null && button.tag != null && button.tag == name) {
                    selectRadioButtonBy(id)
                    return
                }
            }
        }

        selectRadioButtonBy(id)
    }

    // Last row of buttons; a new row is added when there is none yet or the last one is full.
    private val lastLinearLayout: StyleableLinearLayout
        get() {
            // getChildAt(-1) on an empty container returns null. The childCount == 0 check runs
            // first, so layout!! is only reached when a row exists.
            val childCount = mBinding!!.controlButtonsLayout.childCount
            var layout: StyleableLinearLayout? =
                mBinding!!.controlButtonsLayout.getChildAt(childCount - 1) as StyleableLinearLayout?

            if (childCount == 0 || layout!!.childCount == mCurrentColSpan) {
                val newLayout = StyleableLinearLayout(mBinding!!.root.context);
                newLayout.orientation = LinearLayout.HORIZONTAL;
                newLayout.setShouldWrapContentHeight(true)

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
                );

                // The row's weightSum equals the span. Example: span 3 and 7 buttons give rows of
                // 3, 3 and 1.
                newLayout.weightSum = mCurrentColSpan.toFloat()

                // Each row is added with weight 1 while the container's weightSum grows by 1, so
                // the third row makes it 3 and the rows split the height equally.
                if (childCount == 0) {
                    mBinding!!.controlButtonsLayout.weightSum = 1.0f
                } else {
                    mBinding!!.controlButtonsLayout.weightSum =
                        mBinding!!.controlButtonsLayout.weightSum + 1f
                }

                mBinding!!.controlButtonsLayout.addView(newLayout, params)

                layout = newLayout
            }

            return layout!!
        }

    override fun getSubmitData(): Map<String, IFormDataModel> {
        val map = HashMap<String, IFormDataModel>()

        // Checkbox mode submits the dataNames of all toggled fields as one array under the group's
        // dataName.
        if (mCurrentSelectedFormFields != null) {
            val field = StringArrayFormDataModel()

            mCurrentSelectedFormFields?.let {
                for (formField in it.map{i -> i.dataName}) {
                    field.add(formField)
                }
            }
            map[model.dataName] = field
            // Nested data comes only from the most recently toggled field's forms. The array alone
            // is returned when that field is missing or has no nested forms.
            val formViews = mCurrentSelectedFormField?.let { mItemForms[it.id] } ?: return map

            for (formView in formViews) {
                if (formView is HasSubmitData) {
                    val formViewModel = formView.getModel()
                    val data = formView.getSubmitData()
                    map[formViewModel.dataName] = data
                } else if (formView is HasMultipleSubmitData) {
                    val data = formView.getSubmitData()
                    map.putAll(data)
                }
            }
        } else  if (mCurrentSelectedFormField != null) {
                // Radio mode submits the chosen field's dataName as a single string, followed by
                // that option's nested data.
                val field = StringFormDataModel()
                field.setValue(mCurrentSelectedFormField!!.dataName)
                map[model.dataName] = field

                val formViews = mItemForms[mCurrentSelectedFormField!!.id] ?: return map

                for (formView in formViews) {
                    if (formView is HasSubmitData) {
                        val formViewModel = formView.getModel()
                        val data = formView.getSubmitData()
                        map[formViewModel.dataName] = data
                    } else if (formView is HasMultipleSubmitData) {
                        val data = formView.getSubmitData()
                        map.putAll(data)
                    }
                }
            }
        else {
            // With no selection the group's key is still present, holding an empty string model.
            map[model.dataName] = StringFormDataModel()
        }
        return map
    }

    override fun canOverrideClickListener(aView: View): Boolean = false

    /**
     * Returns the first message any validating nested form reports, and stops checking after it.
     */
    override fun validate(withMandatory: Boolean): Optional<CharSequence?> {
        // Only the selected option's nested forms are validated. Without a current selection
        // there is nothing to validate.
        val forms = mCurrentSelectedFormField?.let { mItemForms[it.id] } ?: return Optional.empty()

        for (formView in forms) {
            if (formView is IValidateFormVew) {
                formView as IValidateFormVew
                val optional = formView.validate(withMandatory)
                if (optional.isPresent()) {
                    return optional
                }
            }
        }

        return Optional.empty()
    }

    override fun doSomethingOnErrorValidate(): Boolean = false

    /**
     * Callback for selection changes that should be saved or reacted to; it is invoked only where
     * shown above and by the strategy that receives it.
     */
    interface RadioChangesListener {
        fun onChanged()
    }

    companion object {
        private const val NO_DROP_DOWN: Int = Integer.MAX_VALUE
        /**
         * Buttons per row for brick styling; survey styling uses 1 per row, and the default is 3.
         */
        private const val BRICK_COL_SPAN = 2
        private const val SURVEY_COL_SPAN = 1
        private const val DEFAULT_COL_SPAN = 3
    }
}
