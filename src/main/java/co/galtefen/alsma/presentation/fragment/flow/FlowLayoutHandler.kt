/*
 * Sets up a horizontal flow-style list for mosaic table views. The create methods work out
 * columns, margins and grid item spacing from a table view type, and provideListConfiguration
 * turns those percentage margins into pixel padding and an item decoration. The constructor is
 * private, so the create methods are the only way in, and both set gridItemMargin before
 * returning. Margins stay as percentages of screen width until a context is passed to
 * provideListConfiguration.
 */
package co.galtefen.alsma.presentation.fragment.flow

import android.content.Context
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.MosaicViewColumn
import co.galtefen.alsma.data.model.form.style.GridItemMargin
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.utils.DeviceUtils

class FlowLayoutHandler private constructor(
        mosaicViewColumns: List<MosaicViewColumn>,
        topPadding: Float,
        innerMargin: Float,
        listSideMargin: Float,
        screenCommunication: ScreenCommunication?
) : MosaicLayoutHandler(mosaicViewColumns, topPadding, innerMargin, listSideMargin, screenCommunication) {

    override fun provideListConfiguration(context: Context, @RecyclerView.Orientation orientation: Int,
                                          isNested: Boolean, onScrollListener: RecyclerView.OnScrollListener?): ListConfiguration {
        val layoutManager = SynergyFlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            removeItemPerLineLimit()
        }

        // Margins are percentages of the screen width
        val screenSize = DeviceUtils.getScreenSize(context)
        // Half of the side margin goes on each side. With listSideMargin 4 on a 1080 px wide
        // screen this is 4 / 2 * 1080 / 100 = 21.6, truncated to 21 px.
        val listSideMarginPx = listSideMargin / 2 * screenSize.x / 100
        // The top padding is reduced by half the side margin and clamped at zero. topPadding 5
        // with listSideMargin 4 gives (5 - 2) * 10.8 = 32.4, so 32 px, while topPadding 1 gives 0.
        val topMarginPx = if (topPadding < (listSideMargin / 2)) 0f else (topPadding - (listSideMargin / 2)) * screenSize.x / 100

        // Bottom padding is always zero. The inner margin uses the same percentage-of-width rule
        // before it reaches the decoration.
        return ListConfiguration.builder()
                .setLayoutManager(layoutManager)
                .setNested(isNested)
                .setItemDecorations(MosaicLayoutHandler.MosaicItemDecoration(this.dividerSize, this.innerMargin * screenSize.x / 100, this.gridItemMargin))
                .setPadding(Rect(listSideMarginPx.toInt(), topMarginPx.toInt(), listSideMarginPx.toInt(), 0))
                .build()
    }

    /**
     * Returns horizontal whatever orientation is passed in.
     */
    @RecyclerView.Orientation
    override fun map(@RecyclerView.Orientation orientation: Int): Int {
        return RecyclerView.HORIZONTAL
    }

    companion object {
        fun create(aTableViewType: StructuredTableViewType, screenCommunication: ScreenCommunication?): FlowLayoutHandler {
            // Missing columns become an empty list and a missing top margin becomes 0.
            val viewColumns = aTableViewType.mosaicViewsColumns.orEmpty()
            val topMargin = aTableViewType.topMargin ?: 0f
            // The inner margin prefers the value for the current display type, then the general
            // value, then 0. The side margin has no general fallback.
            val innerMargin = aTableViewType.getInnerMargin(screenCommunication?.displayType) ?: aTableViewType.innerMargin ?: 0f
            val listSideMargin = aTableViewType.getListSideMargin(screenCommunication?.displayType) ?: 0f

            val result = FlowLayoutHandler(viewColumns, topMargin, innerMargin, listSideMargin, screenCommunication)
            aTableViewType.run {
                // Only the first GridItemMargin style is used. Without one, gridItemMargin is left
                // untouched.
                styles.firstOrNull { it is GridItemMargin }?.let { result.gridItemMargin = it as GridItemMargin }
            }
            return result
        }

        fun create(tableViewType: StructuredTableViewType, mainGridTableParameter: TableParameter, tableRowLayout: TableParameter?, screenCommunication: ScreenCommunication?): FlowLayoutHandler {
            // Columns given by the grid parameter replace those of the view type.
            val columns = mainGridTableParameter.getColumns()
            val mosaicViewColumns = if (columns == null) {
                tableViewType.mosaicViewsColumns
            } else {
                MosaicLayoutHandler.createMosaicViewColumns(columns)
            }

            // Tries the top margin for the main grid's display type, then for the row layout's
            // display type, then the general top margin, then 0.
            val topMargin = tableViewType.getTopMargin(mainGridTableParameter.supportedDisplayType)
                    ?: tableRowLayout?.let { tableViewType.getTopMargin(it.supportedDisplayType) }
                    ?: tableViewType.topMargin
                    ?: 0f

            val innerMargin = tableViewType.getInnerMargin(screenCommunication?.displayType) ?: tableViewType.innerMargin ?: 0f
            val listSideMargin = tableViewType.getListSideMargin(screenCommunication?.displayType) ?: 0f

            return FlowLayoutHandler(mosaicViewColumns, topMargin, innerMargin, listSideMargin, screenCommunication).also {
                it.gridItemMargin = MosaicLayoutHandler.getGridItemMargin(tableViewType, tableRowLayout)
            }
        }
    }
}
