package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import co.galtefen.alsma.data.model.DefaultOfflineExploreData
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.NavigationStyle
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider
import rx.SingleSubscriber

class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(),
        FieldModelProvider,
        INestedViewType<StructuredTableExploreResponse>,
        ViewTypeWithData<StructuredTableItem>,
        IViewTypeAsView<StructuredTableExploreResponse>,
        IPickerViewType,
        ITableViewType {

    /**
     * Fields read when building the select toolbar to find the save button name.
     */
    private val currentFields = ArrayList<FormFieldModel>()

    private class NestedPreloadedAsViewConfig(
            viewType: StructuredTableViewType,
            parameters: Parameters,
            private val formFieldModel: IFormFieldModel?,
            private val preloadedData: StructuredTableExploreResponse
    ) : ConfigurationImpl(viewType, parameters, null) {

        private var adapter: ViewTypesAdapter? = null


        override fun installDelegates(basePresenter: BasePresenter, context: Context?) {
            super.installDelegates(basePresenter, context)
            // Nested connection and nested add-apply delegates are only installed when the table
            // belongs to a form field.
            formFieldModel?.let {
                basePresenter.addDelegate(NestedConnectionDelegate())
                basePresenter.addDelegate(NestedViewListAddApplyDelegate(it, viewType.viewId))
            }

            doOnAvailableStyle(viewType, { basePresenter.addDelegate(ClickToSelectHandler()) }, ClickToSelectStyle::class.java)

            // Delete delegates are skipped in VIEW state so rows in a read-only table cannot be
            // removed.
            if (mParameters.viewState != ViewState.VIEW) {
                basePresenter.addDelegate(DeleteSetupDelegate())
                basePresenter.addDelegate(DeleteItemDelegate())
            }

        }

        override fun provideListLoadDelegate(): IEndlessListLoadDelegate<StructuredTableItem> {
            return ListLoadDelegate(mViewType.hasPagination(), viewMoreCount)
        }

        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem> {
            // Each preloaded item is parsed before the provider is built, so the adapter and the
            // offline data see already parsed items.
            preloadedData.items.forEach {
                mParser.parse(it, mViewType)
            }

            // The total count comes from the preloaded response and the offset is 0, so the
            // provider treats the preloaded list as the whole data set.
            val offlineData = DefaultOfflineExploreData(
                preloadedData.totalCount(),
                0, preloadedData.exploreItemList, null, ExploreAccessItem())

            return OfflineExploreDataProvider(offlineData).apply {
                displayType = viewType.displayType
            }
        }

        override fun provideAddDelegate(): IAddActionDelegate = ListAddActionDelegate(formFieldModel?.selectionViewId)

        override fun hasFilters() = false

        override fun getBgColor(): Int = 0

        // Int.MAX_VALUE as the view-more count means every preloaded row is shown at once and no
        // "view more" cut-off is reached.
        override fun getViewMoreCount(): Int = Int.MAX_VALUE

        override fun provideAdapter(): ViewTypesAdapter {
            // The adapter is created once and reused, so repeated calls return the same instance
            // bound to the first presenter.
            if (adapter == null) {
                // mPresenter must already be set when the adapter is first requested, otherwise
                // the !! throws.
                adapter = NestedPreloadedAdapter(
                    this,
                    mPresenter!!,
                    mViewType,
                    TableAdapterDataHandler(mViewType),
                    preloadedData.items)
            }
            return adapter!!
        }

        override fun isNested() = true


        override fun getListBackground(aContext: Context): Drawable {
            // A TableBgColorStyle on the view type itself takes priority over any row parameter
            // style.
            var bgStyle: IStyle? = mViewType.getStyles().find { it is TableBgColorStyle }

            // Falls back to the background style of the row parameter matching this table's placement
            if (bgStyle == null) {
                // The first TableBgColorStyle found on the matching row parameter wins; a null
                // tableParameters or no matching placement name leaves bgStyle null.
                bgStyle = mViewType.tableParameters?.find { it.adPlacementOptionNameSn == viewType.rowParamAdPlacementName }?.styles?.find { it is TableBgColorStyle }
            }

            if(bgStyle != null) {
                // The cast cannot fail here because bgStyle is only ever set from a find that
                // checks for TableBgColorStyle.
                return (bgStyle as TableBgColorStyle).colorDrawable
            }

            // Both branches build a fully transparent drawable, so a table carrying
            // RealMatrixStyle and one without it get the same background.
            return mViewType.getStyles().let { if (it.any { it is RealMatrixStyle }) ColorDrawable(0x000000000) else ColorDrawable(0) }
        }

        override fun provideApplyDelegate(): IApplyDelegate? = null

        override fun provideSearchViewConfiguration(context: Context): SearchViewConfiguration? = null

        override fun provideSearchConfiguration(context: Context): SearchViewConfiguration? = null

        override fun getScreenName(): String? = null

        override fun provideToolbarDelegate(): IToolbarDelegate? {
            // Without a form field there is no label to show, so no toolbar delegate is provided.
            return if (formFieldModel == null) {
                null
            } else {
                // Label styles from the additional parameters are collected first as overrides for
                // the form field's own label styles.
                val overrideList: MutableList<ILabelStyle> = ArrayList<ILabelStyle>().also { list ->
                    mParameters.additionalStyles?.forEach {
                        if (it is ILabelStyle) {
                            list.add(it)
                        }
                    }
                }

                val styles = formFieldModel.getStyles(ILabelStyle::class.java)
                val collector = LabelStyleCollector(overrideList)
                // The collector receives the form field's label styles and works against the
                // override list before it is handed to the toolbar delegate.
                styles.forEach(collector)
                FormToolbarDelegate(formFieldModel, overrideList, mParameters.shouldResetDefaultMarginPadding() )
            }
        }

        override fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            // A toolbar is configured only for a form-field table whose label is visible or that
            // is editable, and only when a toolbar style is given.
            return if (formFieldModel != null
                && (formFieldModel.isLabelIsInvisible.not() || mParameters.viewState != ViewState.VIEW )
                && toolbarStyle != null
                ) {
                ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyle, isNested())
            } else {
                null
            }
        }
    }

    private class MultiplePickConfiguration(
        viewType: StructuredTableViewType,
        parameters: Parameters,
        changesSubscriber: SingleSubscriber<Boolean>?,
        private val preselected: List<IItemIdentificable>?,
        private val excluded: List<IItemIdentificable>,
        private val minimum: Int,
        private val needToolBar: Boolean,
        private val subscriber: SingleSubscriber<List<IItemIdentificable>>
        ) : ConfigurationImpl(viewType, parameters, changesSubscriber) {

        override fun installDelegates(basePresenter: BasePresenter, context: Context?) {
            super.installDelegates(basePresenter, context)

            // A navigation style turns picking off, so no pick setup or click-to-select handler is
            // installed in that state.
            val isNavigationState = viewType.styles.any { it is NavigationStyle }
            // The apply delegate reports the selected items to the subscriber; excluded items are
            // removed and preselected items are fed into change tracking.
            basePresenter.addDelegate(MultiplePickActionApplyDelegate(subscriber))
            basePresenter.addDelegate(ExcludedRemoveDelegate(excluded))
            basePresenter.addDelegate(MultiplePickChangeDelegate(preselected))

            if (!isNavigationState) {
                basePresenter.addDelegate(PickSetupDelegate())
                doOnAvailableStyle(viewType,
                        { basePresenter.addDelegate(ClickToSelectHandler()) },
                        ClickToSelectStyle::class.java
                )
            }

            // Without a toolbar, PickDependableDelegate is added so picking can proceed without
            // the select toolbar.
            if (!needToolBar) basePresenter.addDelegate(PickDependableDelegate())

        }

        override fun provideToolbarDelegate(): IToolbarDelegate? {
            // No toolbar delegate is returned when the caller asked for no toolbar, matching the
            // PickDependableDelegate installed above.
            return if (needToolBar.not()) {
                null
            } else {
                val isNavigationState = viewType.styles.any { it is NavigationStyle }
                if (isNavigationState) {
                    super.provideToolbarDelegate()
                } else {
                    // The select toolbar gets the minimum pick count and the name of the first
                    // SAVE_BUTTON field, or null if no such field is present.
                    SelectToolbarDelegate(minimum,
                            viewType.currentFields.firstOrNull {
                                it.typeName == FormFieldModel.TypeName.SAVE_BUTTON
                            }?.name)
                }
            }
        }

        override fun provideApplyDelegate(): IApplyDelegate? = null

        override fun getBgColor(): Int {
            return Color.TRANSPARENT
        }

    }

}
