/*
 * Builds the fragments that show, edit, pick from or nest a form view, and chooses between a
 * table-backed fragment and a plain form fragment. Each entry point first adds filters taken from
 * Parameters to the inherited filters list, which lives on this instance across calls. It then
 * creates a fragment and passes it this view type, a view state, the parameters and the field
 * model. The tableParameters getter prefers the filtered list set through setFilteredTableParams
 * over the "table_params" list read from JSON. That choice decides which fragment is built and
 * where margins are found, while this type's own styles control the toolbar, the title and forced
 * edit disabling.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.text.TextUtils

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.ForceDisableEditStyle
import co.galtefen.alsma.data.model.form.style.HideViewTitleStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.NoFormTitleStyle
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.wow.ValueIDFromMainKeyStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeWithResult
import co.galtefen.alsma.data.model.view.type.InWizardViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.FormViewExploreResponse
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.model.view.type.table.TableParameterUtils
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.utils.CollectionsUtils

import com.annimon.stream.Stream
import com.google.gson.annotations.SerializedName

import rx.SingleSubscriber

open class FormViewViewType : BaseViewType<FormViewExploreResponse>(),
    IPickerViewType<FormViewExploreResponse>,
    IViewTypeWithResult<FormViewExploreResponse>,
    INestedViewType<FormViewExploreResponse>,
    ITableViewType,
    InWizardViewType {
    companion object {
        const val NAME = "form_view"
    }

    /**
     * Gson fills this from the "table_params" key; it stays null when the key is absent.
     */
    @SerializedName("table_params")
    private var _tableParameters: List<TableParameter>? = null
    /**
     * Set only through setFilteredTableParams; while null, the unfiltered list is used.
     */
    private var _filteredTableParameters: List<TableParameter>? = null

    /**
     * Any non-null filtered list wins, even an empty one: if setFilteredTableParams(emptyList())
     * was called, this returns the empty list and does not fall back to _tableParameters.
     */
    val tableParameters: List<TableParameter>?
        get() =
            if (_filteredTableParameters !=
                null
            )
                _filteredTableParameters
            else _tableParameters

    /**
     * Computed once, on first access; a null classificationsHierarchy gives false.
     */
    val isFieldLevelEditable: Boolean
            by lazy {
                        classificationsHierarchy?.any { it.classificationSymbolicName ==
                                "field_level_editable" } ?: false }

    /**
     * The form fragment reports one picked item, so that item is wrapped in a one-element list for
     * the multi-pick caller.
     */
    override fun pickMultiple(
        parameters: Parameters?, preselected: List<IItemIdentificable>?,
        excluded: List<IItemIdentificable>?, minimum: Int,
        subscriber: SingleSubscriber<List<IItemIdentificable>>?
    ): Fragment {
        // Additional filters are added only when the list is non-empty; they go into the shared
        // filters before the fragment exists.
        if (parameters?.additionalFilters?.isNotEmpty() == true)
            filters.addAll(parameters.additionalFilters)

        val fragment = FormViewFragment
            .newInstance(null, null, DefaultFieldModelProvider(this))
        // Pass-through filters are added after the fragment is created but before setViewType
        // hands it this instance.
        parameters?.passThroughFilters?.let { filters.addAll(it) }
        @Suppress("UNCHECKED_CAST")
        val listSubscriber = subscriber as? SingleSubscriber<List<IItemIdentificable>>
        // The fragment picks a single item; the caller expects a list
        fragment.mPickSubscriber = object : SingleSubscriber<IItemIdentificable>() {
            override fun onSuccess(value: IItemIdentificable) {
                listSubscriber?.onSuccess(listOf(value))
            }

            override fun onError(error: Throwable) {
                listSubscriber?.onError(error)
            }
        }
        fragment.setViewType(this)
        fragment.setState(ViewState.ADD)
        fragment.setParameters(parameters)
        fragment.setFormFieldModel(parameters?.formFieldModel)

        // A separate nested submit before the main submit is enabled only when the field model
        // does not send its values to the main submit; pickSingle enables it unconditionally.
        parameters?.formFieldModel?.let {
            if (!it.shouldSendValuesToMainSubmit())
                fragment.setCanSeparateNestedSubmitBeforeMainSubmit(true)
        }

        return fragment
    }

    override fun pickSingle(
        parameters: Parameters?, preselected: IItemIdentificable?,
        excluded: List<IItemIdentificable>?, minimum: Int,
        subscriber: SingleSubscriber<IItemIdentificable>?
    ): Fragment {
        if (parameters?.additionalFilters?.isNotEmpty() == true)
            filters.addAll(parameters.additionalFilters)

        val fragment = FormViewFragment
            .newInstance(null, null, DefaultFieldModelProvider(this))

        parameters?.passThroughFilters?.let { filters.addAll(it) }
        // A null subscriber leaves mPickSubscriber null.
        fragment.mPickSubscriber = subscriber as? SingleSubscriber<IItemIdentificable?>
        fragment.setViewType(this)
        fragment.setState(ViewState.ADD)
        fragment.setParameters(parameters)
        fragment.setFormFieldModel(parameters?.formFieldModel)
        fragment.setCanSeparateNestedSubmitBeforeMainSubmit(true)
        return fragment
    }

    override fun provideView(
        parameters: Parameters,
        changesSubscriber: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ): Fragment {
        var viewState = parameters.viewState

        // Default-editable types are forced to EDIT whatever state was requested, so the VIEW-only
        // filter step below is then skipped.
        if (isDefaultEditable) viewState = ViewState.EDIT

        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters) && viewState == ViewState.VIEW)
            filters.addAll(parameters.additionalFilters)

        // For each entry, only the first filter whose mainClsId equals the key gets its parameters
        // replaced. For example, an entry ("12", "abc") sets filterParameters to a single
        // FilterParameter("abc", null) on the first filter with id "12".
        parameters.crossEnrichmentFilterValues?.forEach { (filterId, value) ->
            filters.firstOrNull { filterId == it.mainClsId }
                ?.apply {
                    filterParameters = listOf(FilterParameter(value, null))
                }
        }

        // This runs after the loop above, so for filters carrying ValueIDFromMainKeyStyle the
        // "main_key" value replaces whatever that loop set.
        parameters.crossEnrichmentFilterValues?.get("main_key")?.let { mainKey ->
            filters.filter { it.styles?.any { it is ValueIDFromMainKeyStyle } ?: false }
                .forEach { it.filterParameters = listOf(FilterParameter(mainKey, null)) }
        }

        // The table fragment is chosen only when table parameters exist and a form body is defined
        // for this view state; otherwise the plain form fragment is built.
        if (CollectionsUtils.isNotEmpty(tableParameters)
                && TableParameterUtils.getFormBodyForViewState(tableParameters!!, viewState) != null) {
            val fragment = TableFormViewFragment.newInstance(
                    changesSubscriber, parentActionsSubscriber, TableFieldModelProvider(this))
            fragment.parameters = parameters
            fragment.setOnDialogResultListener(parameters.dialogResultListener)
            fragment.viewType = this
            fragment.viewState = viewState
            fragment.changesSubscriber = changesSubscriber
            fragment.pickSubscriber = parameters.resultSubscriber
            fragment.isNoToolbar = styles.any { it is NoFormTitleStyle }
            fragment.formFieldModel = parameters.formFieldModel
            return fragment
        } else {
            val fragment = FormViewFragment
                    .newInstance(
                            changesSubscriber,
                            parentActionsSubscriber,
                            DefaultFieldModelProvider(this))
            // Pass-through filters are added only on the plain-form path; the table path leaves
            // filters unchanged here.
            filters.addAll(parameters.passThroughFilters)
            fragment.setParameters(parameters)
            fragment.setOnDialogResultListener(parameters.dialogResultListener)
            fragment.setViewType(this)
            fragment.setState(viewState)
            fragment.setChangesCallback(changesSubscriber)
            fragment.mPickSubscriber = parameters.resultSubscriber
            fragment.setNoToolbar(styles.any { it is NoFormTitleStyle })
            fragment.setFormFieldModel(parameters.formFieldModel)
            return fragment
        }
    }

    /**
     * Delegates with no preloaded model.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel?, parameters: Parameters): Fragment
            = provideNestedView(formFieldModel, null, parameters)

    override fun provideNestedView(
        formFieldModel: IFormFieldModel?,
        preloadedModel: FormViewExploreResponse?,
        parameters: Parameters
    ): Fragment {
        var viewState = parameters.viewState

        if (isDefaultEditable) viewState = ViewState.EDIT

        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters) && viewState == ViewState.VIEW)
            filters.addAll(parameters.additionalFilters)

        // Unlike provideView, the nested path checks only that table parameters are non-empty, not
        // that a form body exists for the state.
        if (CollectionsUtils.isNotEmpty(tableParameters))
            // Nested fragments get no changes or parent-actions subscribers, always hide the
            // toolbar and are marked nested.
            return TableFormViewFragment.newInstance(null, null, TableFieldModelProvider(this)).apply {
                this.parameters = parameters
                viewType = this@FormViewViewType
                this.viewState = viewState
                isNoToolbar = true
                isNested = true
                this.formFieldModel = formFieldModel
            }
        else
            return FormViewFragment
                    .newInstance(null, null, DefaultFieldModelProvider(this))
                    .apply {
                        this@FormViewViewType.filters.addAll(parameters.passThroughFilters)
                        setParameters(parameters)
                        setViewType(this@FormViewViewType)
                        setState(viewState)
                        setNoToolbar(true)
                        mIsNested = true
                        setFormFieldModel(formFieldModel)
                    }
    }

    /**
     * Returns false only when the state is not VIEW and viewSymbolicName is exactly
     * "account_detail". For example, EDIT with "account_detail" gives false, and VIEW with
     * "account_detail" gives true.
     */
    override fun isMultiLingual(viewState: ViewState): Boolean =
        viewState == ViewState.VIEW ||
                TextUtils.isEmpty(viewSymbolicName) || viewSymbolicName != "account_detail"

    /**
     * Builds the fragment through the ParentActions overload, then attaches the addition callback
     * in the way each of the two fragment types exposes it; any other fragment type gets no
     * callback.
     */
    @Deprecated("deprecated in favor of ParentActions")
    override fun provideView(
        parameters: Parameters,
        changesSubscriber: SingleSubscriber<Boolean>?,
        callback: IAdditionResultCallback
    ): Fragment {
        val fragment = provideView(parameters, changesSubscriber, null)
        when (fragment) {
            is FormViewFragment -> fragment.setAdditionCallback(callback)
            is TableFormViewFragment<*> -> fragment.additionCallback = callback
        }
        return fragment
    }

    /**
     * A wizard step always hides the toolbar, whatever NoFormTitleStyle says.
     */
    override fun provideInWizardView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>): Fragment {
        val view = provideView(parameters, changesSubscriber, null)
        if (view is FormViewFragment) {
            view.setNoToolbar(true)
        } else if (view is TableFormViewFragment<*>) {
            view.isNoToolbar = true
        }
        return view
    }

    override fun provideTableParams() = tableParameters
    /**
     * Looks up the table parameter for this display type placed at "inner_top".
     */
    override fun getInnerTop(displayType: DisplayType?) =
        TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "inner_top")
    /**
     * Scans the styles of all table parameters in list order and takes the first InnerMarginStyle.
     * The super value is used when there are no table parameters, no such style, or the style's
     * value is null.
     */
    override fun getInnerMargin() = tableParameters
        ?.flatMap { if (it.styles.isNotEmpty()) ArrayList(it.styles) else ArrayList() }
        ?.firstOrNull { it is InnerMarginStyle }
        ?.let { (it as? InnerMarginStyle)?.value }
        ?: super.getInnerMargin()

    /**
     * The same scan for the first TopMarginStyle, reading its dimension value and falling back to
     * super when any step yields null.
     */
    override fun getTopMargin() = tableParameters
        ?.flatMap { if (it.styles.isNotEmpty()) ArrayList(it.styles) else ArrayList() }
        ?.firstOrNull { it is TopMarginStyle }
        ?.let { (it as? TopMarginStyle)?.asDimension?.value }
        ?: super.getTopMargin()

    override fun isMosaicInnerTop()
            = false

    /**
     * Replaces, or with null clears, the override that tableParameters prefers.
     */
    override fun setFilteredTableParams(aFilteredTableParams: List<TableParameter>?) {
        _filteredTableParameters = aFilteredTableParams
    }

    override fun provideExploreResponseClass() = FormViewExploreResponse::class.java

    override fun canContainEdit() = true

    /**
     * True when at least one HideViewTitleStyle reports hidden; isHidden() returning null throws
     * at the !! assertion.
     */
    open fun needHideTitle(): Boolean =
        Stream.of(this.styles).filter { style: IStyle? -> style is HideViewTitleStyle }
            .map { it: IStyle? -> it as HideViewTitleStyle }.filter { it.isHidden()!! }.findFirst().isPresent

    /**
     * True when at least one ForceDisableEditStyle reports that editing must be disabled.
     */
    open fun forceDisableEdit(): Boolean =
        Stream.of(this.styles).filter { style: IStyle? -> style is ForceDisableEditStyle }
            .map { it: IStyle? -> it as ForceDisableEditStyle }.filter { it.needDisable() }.findFirst().isPresent
}
