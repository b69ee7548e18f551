package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import co.galtefen.alsma.data.model.DefaultOfflineExploreData
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IContextItem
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
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider
import rx.SingleSubscriber

open class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(),
        FieldModelProvider,
        INestedViewType<StructuredTableExploreResponse>,
        ViewTypeWithData<StructuredTableItem>,
        IViewTypeAsView<StructuredTableExploreResponse>,
        IPickerViewType,
        ITableViewType {
    private val currentFields = ArrayList<FormFieldModel>()

    private open class OfflineDataConfiguration(viewType: StructuredTableViewType, parameters: Parameters, private val data: List<StructuredTableItem>, changesSubscriber: SingleSubscriber<Boolean>?) : ConfigurationImpl(viewType, parameters, changesSubscriber) {
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            // The whole list counts as the total and starts at offset 0, so all rows come from
            // memory as a single page.
            val preloadedData = DefaultOfflineExploreData<StructuredTableItem>(data.size, 0, data, null, null)
            val provider = OfflineExploreDataProvider<StructuredTableItem>(preloadedData).apply {
                // Offline data is always shown as a grid, whatever the view type's own display
                // type.
                displayType = DisplayType.GRID
            }
            return provider
        }
    }

    private open class NestedConfiguration(viewType: StructuredTableViewType,
                                           parameters: Parameters,
                                           private val formFieldModel: IFormFieldModel?)
        : ConfigurationImpl(viewType, parameters, null) {
        /**
         * A background colour of 0 is fully transparent, so the nested table shows its parent's
         * background.
         */
        override fun getBgColor(): Int = 0

        override fun getScreenName(): String? = null

        override fun hasFilters(): Boolean = false

        override fun isNested(): Boolean = true

        override fun provideSearchViewConfiguration(context: Context): SearchViewConfiguration? = null

        override fun provideSearchConfiguration(context: Context): SearchViewConfiguration? = null

        override fun provideApplyDelegate(): IApplyDelegate? = null

        override fun installDelegates(basePresenter: BasePresenter, context: Context) {
            super.installDelegates(basePresenter, context)
            basePresenter.apply {
                // The three nested delegates are installed together, and only when a form field
                // model is present; without one the table is not linked to any field.
                formFieldModel?.let {
                    addDelegate(NestedConnectionDelegate())
                    addDelegate(NestedViewListAddApplyDelegate(it, viewType.viewId))
                    addDelegate(FieldGetterDelegate(it))
                }
            }

            // The click-to-select handler is added only when the view type carries a
            // ClickToSelectStyle.
            doOnAvailableStyle(viewType, {
                basePresenter.apply { addDelegate(ClickToSelectHandler()) }
            }, ClickToSelectStyle::class.java)

            // Delete setup and delete handling are installed in every state except VIEW, so
            // read-only tables cannot remove rows.
            if (mParameters.viewState != ViewState.VIEW) {
                basePresenter.apply {
                    addDelegate(DeleteSetupDelegate())
                    addDelegate(DeleteItemDelegate())
                }
            }
        }

        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            // The cast assumes the base configuration builds an ExploreDataProvider; any other
            // provider type fails here with a ClassCastException.
            return (super.provideDataProvider(screenComponent) as ExploreDataProvider<StructuredTableItem>).apply {
                // The request context is the parameters' context combined with this view type's
                // own context, so nested rows are scoped to their parent item.
                context = ContextConcatenation.combineContextIgnoreWithoutContext(
                    mParameters.context, viewType as IContextItem
                )
                // With no form field, fieldId stays null and the request is not tied to a field.
                fieldId = formFieldModel?.id?.toString()
            }.let { NestedDataProviderWrapper(it, this).apply { inAddMode = mParameters.viewState == ViewState.ADD } }
        }

        override fun provideAddDelegate(): IAddActionDelegate {
            return ListAddActionDelegate(formFieldModel?.selectionViewId)
        }

        override fun provideAdapter(): ViewTypesAdapter {
            return mViewType.provideNestedConfigurationAdapter(mPresenter!!, isEmptyDataTableParams)
        }

        // Own background style first, then the one of the row parameter; otherwise transparent for real matrices and white for the rest
        override fun getListBackground(aContext: Context): Drawable? {
            // Lookup order is this view type's own TableBgColorStyle, then the one on the table
            // parameter whose placement name matches rowParamAdPlacementName.
            val color: TableBgColorStyle? = mViewType.getStyles().find { style -> style is TableBgColorStyle } as? TableBgColorStyle
                    ?: mViewType.tableParameters?.let {
                        it.find { param -> param.adPlacementOptionNameSn == viewType.rowParamAdPlacementName }
                    }?.styles?.find { style -> style is TableBgColorStyle } as? TableBgColorStyle
            if (color != null) return color.colorDrawable

            val realMatrixStyle: RealMatrixStyle? = mViewType.getStyles()
                    .find { style -> style is RealMatrixStyle } as? RealMatrixStyle
            // Any RealMatrixStyle gives a transparent background; with neither style present the
            // list is white.
            return realMatrixStyle?.let {
                return ColorDrawable(Color.TRANSPARENT)
            } ?: ColorDrawable(Color.WHITE)
        }

        override fun provideToolbarDelegate(): IToolbarDelegate? {
            // A nested table without a form field gets no toolbar delegate.
            if (formFieldModel == null) {
                return null
            }

            val styles = ArrayList<IStyle>()
            // Label styles from the additional parameters go into the list before the field's own
            // label styles, so the order of the list is additional first, field second.
            mParameters.getAdditionalStyles()?.let {
                it.filterIsInstance(ILabelStyle::class.java).forEach { styles.add(it) }
            }
            formFieldModel.getStyles(ILabelStyle::class.java)?.forEach { styles.add(it) }

            return FormToolbarDelegate(
                    formFieldModel, styles, mParameters.shouldResetDefaultMarginPadding()
            )
        }

        override fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            val formFieldModel = formFieldModel ?: return null
            // The toolbar is hidden only when the label is marked invisible and the state is VIEW;
            // in any other case it is built, provided a toolbar style is given.
            return if (!formFieldModel.isLabelIsInvisible || mParameters.viewState != ViewState.VIEW) {
                toolbarStyle?.let {
                    ToolbarConfigurationHelper.generateCustomStyleConfig(
                        it, isNested()
                    )
                }
            } else null
        }

        /**
         * Int.MAX_VALUE means a nested table never stops at a view-more limit.
         */
        override fun getViewMoreCount(): Int = Int.MAX_VALUE
    }

    private class NestedPreloadedConfig(viewType: StructuredTableViewType,
                                        parameters: Parameters,
                                        private val mFormFieldModel: IFormFieldModel,
                                        private val preloadedData: StructuredTableExploreResponse)
        : NestedConfiguration(viewType, parameters, mFormFieldModel) {
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            // Each preloaded item is run through mParser with this view type before being handed
            // to the provider, so rows arrive in the same parsed state as rows that are loaded
            // remotely.
            preloadedData.items.forEach { mParser.parse(it, mViewType) }
            // The total count comes from the response rather than from items.size, so paging sees
            // the server's total even though only the preloaded items are served.
            val dataProvider = OfflineExploreDataProvider<StructuredTableItem>(DefaultOfflineExploreData<StructuredTableItem>(preloadedData.totalCount(), 0, preloadedData.items, null, ExploreAccessItem()))
            dataProvider.let { it.displayType = viewType.displayType }

            return dataProvider
        }
    }

    private class SinglePickConfiguration(viewType: StructuredTableViewType,
                                          parameters: Parameters,
                                          changesSubscriber: SingleSubscriber<Boolean>?,
                                          private val preselected: IItemIdentificable?,
                                          private val excluded: List<IItemIdentificable>,
                                          private val minimum: Int,
                                          private val isNeedTableTools: Boolean,
                                          private val subscriber: SingleSubscriber<IItemIdentificable>)
        : ConfigurationImpl(viewType, parameters, changesSubscriber) {
        override fun getBgColor(): Int = 0

        override fun installDelegates(basePresenter: BasePresenter, context: Context) {
            super.installDelegates(basePresenter, context)
            basePresenter.apply {
                // A NavigationStyle turns the table into navigation, so the pick setup and the
                // click-to-select handler are skipped.
                val hasNavigation = viewType.styles
                    .any { s -> s is NavigationStyle }

                addDelegate(SinglePickActionApplyDelegate(subscriber))
                // Excluded items are removed from the list, so they can never be picked.
                addDelegate(ExcludedRemoveDelegate(excluded))
                // With no preselected item the change delegate receives null and not an empty
                // list.
                addDelegate(SinglePickChangeDelegate(preselected?.let { listOf(it) }))

                if(!hasNavigation) {
                    addDelegate(PickSetupDelegate())
                    doOnAvailableStyle(
                        viewType, { addDelegate(ClickToSelectHandler()) },
                        ClickToSelectStyle::class.java
                    )
                }

                // PickDependableDelegate is added only when the caller asks for table tools.
                if (isNeedTableTools) {
                    addDelegate(PickDependableDelegate())
                }
            }
        }

        override fun provideToolbarDelegate(): IToolbarDelegate? {
            val hasNavigation = viewType.styles.any { s -> s is NavigationStyle }
            // With navigation, the toolbar comes from the base configuration and not from a
            // selection toolbar.
            if(hasNavigation) {
                return super.provideToolbarDelegate()
            }

            // The save button's label comes from the first SAVE_BUTTON field currently held; with
            // none, the name passed on is null.
            val saveButtonName = viewType.currentFields
                .firstOrNull { it.typeName == FormFieldModel.TypeName.SAVE_BUTTON }?.name

            // minimum is passed on as the least number of selected items that
            // SelectToolbarDelegate is given.
            val toolbarDelegate = SelectToolbarDelegate(minimum, saveButtonName)
            toolbarDelegate.showSelectedSubtitle = false

            return toolbarDelegate
        }

        /**
         * No apply delegate is supplied from here; picking is applied through the
         * SinglePickActionApplyDelegate installed in installDelegates.
         */
        override fun provideApplyDelegate(): IApplyDelegate? = null
    }
}
