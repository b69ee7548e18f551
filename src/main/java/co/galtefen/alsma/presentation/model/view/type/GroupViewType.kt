/*
 * Describes the group view: a structured table whose rows come from two table parameters, one for
 * ordinary list items and one for selected ones, laid out by a FlowLayoutHandler and built through
 * GroupContainersFactory. load shares the view type's NoShadowStyle with both row parameters, and
 * fixStuffRowParam runs fixTableParam over their normal and empty-state variants. The presenter's
 * progress indicator is shown on onAttach and cancelled on onViewAttach. onInstallDelegates adds
 * pick-limit delegates only when the classification hierarchy sets mode to selection with a
 * numeric item limit.
 */
package co.galtefen.alsma.presentation.model.view.type

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.LimitPickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.LimitDependChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.LimitPickChangeDelegate
import co.galtefen.alsma.presentation.fragment.flow.FlowLayoutHandler
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterEventsListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.model.view.type.table.ContainersFactory
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter

class GroupViewType : StructuredTableViewType() {
    override
    fun load() {

        val list = getTableParam(LIST_ITEM_LAYOUT)
        val selList = getTableParam(SEL_LIST_ITEM_LAYOUT)

        // Only the first NoShadowStyle found is added, and the same instance goes into both row
        // parameters; a missing parameter is simply skipped.
        styles.find {
            it is NoShadowStyle
        }?.let {
            list?.styles?.add(it)
            selList?.styles?.add(it)
        }

    }

    /**
     * The display type passed in is ignored; each lookup uses a null display type.
     */
    override fun fixStuffRowParam(displayType: DisplayType?) {
        getTableParam(LIST_ITEM_LAYOUT)?.let {
            fixTableParam(it)
        }
        getEmptyTableParam(LIST_ITEM_LAYOUT)?.let {
            fixTableParam(it)
        }
        getTableParam(SEL_LIST_ITEM_LAYOUT)?.let {
            fixTableParam(it)
        }
        getEmptyTableParam(SEL_LIST_ITEM_LAYOUT)?.let {
            fixTableParam(it)
        }
    }

    private fun getTableParam(aKey: String, displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, aKey)
    }

    private fun getEmptyTableParam(aKey: String, displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, aKey)
    }

    /**
     * Every table parameter is returned whatever the display type, or an empty list when none are
     * set.
     */
    override fun getTableParamsForDisplayType(displayType: DisplayType): List<TableParameter> {
        return tableParameters ?: listOf()
    }

    override fun getContainersFactory(
        aTableParams: List<TableParameter>,
        aPresenter: StructuredTablePresenter,
        viewType: IViewType<*>,
        parameters: Parameters,
        tableRowLayout: TableParameter?
    ): ContainersFactory {
        return GroupContainersFactory(aTableParams, aPresenter, viewType, parameters, tableRowLayout)
    }

    override fun onAttach(aPresenter: StructuredTablePresenter?) {
        aPresenter?.showProgress()
    }

    override fun onViewAttach(aPresenter: StructuredTablePresenter?) {
        aPresenter?.cancelProgress()
    }

    override fun provideNestedConfigurationAdapter(aListener: AdapterEventsListener, isEmptyContentForAdapter: Boolean): ViewTypesAdapter {
        // The anonymous adapter reports zero items while isEmptyContentForAdapter is true and
        // otherwise defers to the base count.
        return object : ViewTypesAdapter(aListener, this@GroupViewType, TableAdapterDataHandler(this@GroupViewType)) {
            override fun getItemCount(): Int {
                return if (isEmptyContentForAdapter) 0 else super.getItemCount()
            }
        }
    }

    override fun onInstallDelegates(basePresenter: BasePresenter) {

        val basePickAction = classificationHierarchy.find {
            it.classificationSymbolicName == "mode"
        }?.valueAsString

        // For example, mode "selection" with selection_items_limit "3" installs the four delegates
        // below with a limit of 3; any other mode, or a missing limit, installs none.
        if (basePickAction == "selection") {
            try {
                classificationHierarchy.find {
                    it.classificationSymbolicName == "selection_items_limit"
                }?.valueAsString?.toInt()?.let {
                    // The delegates are added in this order: the pick-change one carrying the
                    // multi-select flag and the limit, then the dependent-change, apply and
                    // pick-setup ones.
                    basePresenter.addDelegate(
                        LimitPickChangeDelegate(null, isMultiSelectable(), it) as IDelegate
                    )
                    basePresenter.addDelegate(LimitDependChangeDelegate() as IDelegate)
                    basePresenter.addDelegate(LimitPickActionApplyDelegate() as IDelegate)
                    basePresenter.addDelegate(PickSetupDelegate() as IDelegate)
                }
            } catch (e: NumberFormatException) {
                // a non-numeric limit installs no delegates
            }

        }
    }

    override fun createLayoutHandler(
            mainGrid: TableParameter?,
            tableRowLayout: TableParameter?,
            presenter: StructuredTablePresenter
    ): MosaicLayoutHandler {
        // Without a main grid, the handler is built from the view type and presenter alone.
        return if (mainGrid != null)
            FlowLayoutHandler.create(this, mainGrid, tableRowLayout, presenter)
        else
            FlowLayoutHandler.create(this, presenter)
    }

    override fun getRowParamAdPlacementName(): String {
        return LIST_ITEM_LAYOUT
    }

    companion object {
        /**
         * Name for extract right TableParameter
         */
        const val LIST_ITEM_LAYOUT = "list_item_layout"
        /**
         * Key of the table parameter used for rows whose item is picked.
         */
        const val SEL_LIST_ITEM_LAYOUT = "selected_list_item_layout"

        /**
         * Name of view type
         */
        const val NAME = "group_view"

    }
}
