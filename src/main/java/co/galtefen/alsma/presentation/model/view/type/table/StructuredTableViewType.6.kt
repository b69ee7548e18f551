package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.resources.SR

open class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(), FieldModelProvider, INestedViewType<StructuredTableExploreResponse>,
        ViewTypeWithData<StructuredTableItem>, IViewTypeAsView<StructuredTableExploreResponse>, IPickerViewType, ITableViewType {

    // Wires delegates, adapters, toolbars and content types for the table view.
    private class ConfigurationImpl(
            private val mViewType: StructuredTableViewType,
            parameters: Parameters) : BaseConfiguration() {

        private val mParameters: Parameters? = parameters
        private var mContainersFactory: ContainersFactory? = null

        private var mPresenter: StructuredTablePresenter? = null

        override fun provideApplyDelegate(): IApplyDelegate {
            return ListAddApplyDelegate(false)
        }

        override fun installListAdapter(listPresenter: ListPresenter) {
            val adapter = provideAdapter()
            // The presenter must be set before the adapter is installed; a null presenter throws
            // here.
            mPresenter!!.adapter = adapter as RecyclerView.Adapter<*>?
        }

        /**
         * True only when a factory exists and reports zero data params; a null factory gives
         * false, since null == 0 is false in Kotlin.
         */
        fun isEmptyDataTableParams(): Boolean {
            return mContainersFactory?.paramsDataCounts == 0
        }

        /**
         * Counts the adapter positions that are not data rows, so callers can offset positions
         * into the row data.
         */
        protected fun getAdapterNotDataItemCount(aAdapter: ViewTypesAdapter): Int {
            val withOnlyMainGrid: Boolean = mViewType.hasOnlyMainGrid()
            var notRowsCount = 0
            // When the table has more than the main grid and the factory reports no inner-top
            // params, no leading rows are counted at all, even if the adapter holds inner-top
            // items; a null factory skips this exit.
            if (!withOnlyMainGrid && (mContainersFactory?.paramsInnerTopCounts == 0)) {
                return notRowsCount
            }
            // With only the main grid, the grid items and the inner-top items both sit ahead of
            // the data rows; for example 3 grid items and 2 inner-top items give 5.
            if (withOnlyMainGrid) {
                notRowsCount += aAdapter.mainGridItemsSize
            }
            notRowsCount += aAdapter.innerTopItemsSize
            return notRowsCount
        }

        override fun provideAdapter(): ViewTypesAdapter {
            return StructuredTableAdapter(this, mPresenter!!, mViewType, TableAdapterDataHandler(mViewType))
        }

        override fun provideListLoadDelegate(): IEndlessListLoadDelegate<StructuredTableItem> {
            return StructuredTableListLoadDelegate(mViewType.hasPagination(), getViewMoreCount())
        }

        override fun provideToolbarDelegate(): IToolbarDelegate? {
            // Parameters must be non-null here, or this throws.
            return when (mParameters!!.getViewState()) {
                ViewState.ADD, ViewState.EDIT -> {
                    // The save button's name, if any field is one, labels the select toolbar; null
                    // when there is none.
                    val saveButtonName = mViewType.fields
                            .firstOrNull { item -> item.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON }?.getName()
                    // Without a row layout there is nothing to select, so a plain view toolbar is
                    // used even in add and edit states.
                    if (mViewType.getTableRowLayout() == null) {
                        ViewToolbarDelegate(false)
                    } else {
                        // The 1 is passed through to the select toolbar as given.
                        SelectToolbarDelegate(1, saveButtonName)
                    }
                }
                // The view toolbar's flag is true when any style is a SocialNetworkStyle.
                ViewState.VIEW -> ViewToolbarDelegate(mViewType.styles.firstOrNull{it is SocialNetworkStyle} != null)
                else -> ViewToolbarDelegate(mViewType.styles.firstOrNull{it is SocialNetworkStyle} != null)
            }
        }

        override fun provideAddDelegate(): IAddActionDelegate {
            return AddActionDelegate(mViewType.getNewableViewId())
        }

        override fun provideSearchConfiguration(context: Context): SearchViewConfiguration? {
            return SearchViewConfiguration(context)
        }

        /**
         * Builds the content types offered to the user, with the view's own display type first,
         * then every other supported type in enum order.
         */
        protected fun provideContentTypeDelegate(context: Context?, presenter: StructuredTablePresenter): IContentTypeDelegate {
            val list = ArrayList<ContentTypeDelegate.ContentType>()
            val restList = DisplayType.values().toMutableList()
            val displayType = mViewType.getDisplayType()
            var mainViewsGridType: ContentTypeDelegate.ContentType? = null
            var displayModeConfiguration: ContentType? = null
            if (displayType != null) {
                // The configuration for the declared display type is kept as the initial mode even
                // when that type is not supported and so is left out of the list.
                displayModeConfiguration = createConfiguration(context, presenter, displayType)
                // Removing it keeps the declared type from being added twice by the loop below.
                restList.remove(displayType)
                if (displayType.isSupport(mViewType) && supportDisplayMode(displayType)) {
                    list.add(displayModeConfiguration)
                }
            }
            for (restItem in restList) {
                if (restItem.isSupport(mViewType) && supportDisplayMode(restItem)) {
                    list.add(createConfiguration(context, presenter, restItem))
                }
            }

            // GRID is the fallback only when no display type was declared; a declared but
            // unsupported type can leave the list empty.
            if (list.isEmpty() && displayType == null) {
                list.add(createConfiguration(context, presenter, DisplayType.GRID))
            }

            // The search display type gets its own configuration, passed apart from the selectable
            // list.
            if (getViewType().searchDisplayType != null) {
                mainViewsGridType = createConfiguration(context, presenter, getViewType().searchDisplayType!!)
            }

            return ContentTypeDelegate(list, displayModeConfiguration, mainViewsGridType)
        }

        /**
         * Each content type gets an eager configuration and a lambda that builds a fresh one on
         * demand.
         */
        private fun createConfiguration(context: Context?, presenter: StructuredTablePresenter, displayType: DisplayType): ContentType {
            return when (displayType) {
                DisplayType.GRID -> {
                    ContentType(R.drawable.ic_content_type_grid, App.getString(context, SR.grid_select_btn), DisplayType.GRID, provideGridConfiguration(context, presenter))
                    {
                        provideGridConfiguration(context, presenter)
                    }
                }
                DisplayType.LIST -> {
                    ContentType(R.drawable.ic_content_type_list, App.getString(context, SR.list_select_btn), DisplayType.LIST, provideListConfiguration(context, presenter))
                    {
                        provideListConfiguration(context, presenter)
                    }
                }
                DisplayType.MAP -> {
                    // MAP needs the presenter to implement the map-ready listener; otherwise this
                    // cast throws a ClassCastException. Its lambda rebuilds a list configuration,
                    // not a map one.
                    ContentType(R.drawable.ic_content_type_map, App.getString(context, SR.map_select_btn), DisplayType.MAP, provideMapConfiguration(presenter as MapLayoutManager.IMapReadyListener))
                    {
                        provideListConfiguration(context, presenter)
                    }
                }
                else -> ContentType(R.drawable.ic_content_type_list, App.getString(context, SR.list_select_btn), DisplayType.LIST, provideListConfiguration(context, presenter))
                {
                    provideListConfiguration(context, presenter)
                }
            }

        }

        /**
         * The background is chosen in this order: the view's own TableBgColorStyle, then one on
         * the table parameter matching the row ad placement name, then transparent for a
         * RealMatrixStyle, else the configured background colour.
         */
        override fun getListBackground(aContext: Context): Drawable? {
            var backStyle =
                    mViewType.styles.firstOrNull { style -> style is TableBgColorStyle }
            if(backStyle == null){
                backStyle =
                        mViewType.tableParameters?.firstOrNull { item -> item.adPlacementOptionNameSn == getViewType().rowParamAdPlacementName }
                                ?.styles?.firstOrNull { style -> style is TableBgColorStyle }

            }

            // The fallback colour is read even when a style later wins.
            val bgColor = getBgColor()

            return when {
                backStyle != null -> (backStyle as TableBgColorStyle).getColorDrawable()
                mViewType.styles.any { item -> item is RealMatrixStyle } ->
                    ColorDrawable(Color.TRANSPARENT)
                else -> ColorDrawable(bgColor)
            }
        }

        protected fun provideListConfiguration(context: Context?, presenter: StructuredTablePresenter): ContentTypeDelegate.IContentConfiguration? {
            // the name of the first field is read but not used
            if (mViewType.fields != null && mViewType.fields.isNotEmpty()) {
                mViewType.fields[0].getName()
            }
            return provideConfiguration(context, presenter, DisplayType.LIST)
        }

        private fun provideGridConfiguration(context: Context?, presenter: StructuredTablePresenter): ContentTypeDelegate.IContentConfiguration? {
            return provideConfiguration(context, presenter, DisplayType.GRID)
        }

    }
}
