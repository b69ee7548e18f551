/*
 * Table view contract: it supplies its table parameters, accepts a filtered set, and picks the
 * inner-top parameter for a display type.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.DisplayType

interface ITableViewType {

    fun provideTableParams(): List<TableParameter>?

    fun isMosaicInnerTop(): Boolean

    fun setFilteredTableParams(aFilteredTableParams: List<TableParameter>?)

    fun getInnerTop(displayType: DisplayType?): TableParameter?
}
