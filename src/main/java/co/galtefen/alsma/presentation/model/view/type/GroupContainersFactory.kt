/*
 * Supplies view holders for group rows, choosing per item between the parameter for a plain list
 * row and the one for a picked row. initParams keeps only parameters whose placement name is
 * listed in PLACEMENT_OPTIONS_NAME, keyed by that name. getViewType tags each item by its isPicked
 * flag. provideViewHolder turns that tag back into a parameter key, builds a container from it and
 * wraps both in a GroupContainerViewHolder.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.GroupContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableContainersFactory
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.databinding.ItemGroupContainerBinding

class GroupContainersFactory(
    params: List<TableParameter>,
    aPresenter: StructuredTablePresenter,
    viewType: IViewType<*>,
    parameters: Parameters,
    tableRowLayout: TableParameter?
) : StructuredTableContainersFactory(params, aPresenter, viewType, parameters, tableRowLayout) {

    // 611196121: selected list item, 1169458101: list item
    override fun getViewType(item: StructuredTableItem): Int {
        return if (item.isPicked)
            611196121
        else
            1169458101
    }

    override fun initParams(parameters: List<TableParameter>) {
        parameters.forEach { param ->
            param.isFlexible
        }
        // When two kept parameters share a placement name, associateBy leaves the later one in the
        // map.
        mParamsForData = parameters.filter {
            PLACEMENT_OPTIONS_NAME.indexOf(it.adPlacementOptionNameSn) > -1
        }.associateBy { it.adPlacementOptionNameSn ?: "" }.toMutableMap()
    }

    override fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int,
        screenCommunication: ScreenCommunication?,
        aDescriptorCLS: String?
    ): BaseContainerViewHolder {
        val item = ItemGroupContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only the plain-row code maps to LIST_ITEM_LAYOUT; every other value, including the
        // picked code, maps to the selected layout.
        val key = if (viewType == 1169458101) {
            GroupViewType.LIST_ITEM_LAYOUT
        } else {
            GroupViewType.SEL_LIST_ITEM_LAYOUT
        }
        // If that key is absent, the first stored parameter is used; with no parameters at all,
        // first() throws NoSuchElementException.
        val tableParameter = mParamsForData[key] ?: mParamsForData.values.first()
        val container = containerCreator.provideContainer(tableParameter)

        val viewHolder = GroupContainerViewHolder(item, container, screenCommunication)
        onProvideViewHolder(parent, viewHolder, viewType)
        return viewHolder
    }


}
