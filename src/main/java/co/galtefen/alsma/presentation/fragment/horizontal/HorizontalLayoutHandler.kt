/*
 * Builds the list setup for a paged list: a LinearLayoutManager in the mapped orientation, a
 * CustomPagerSnapHelper that snaps itemsPerSnap items at a time, the indicator flag, zero list
 * padding, and 4 dp item offsets on the left and right.
 */
package co.galtefen.alsma.presentation.fragment.horizontal

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.mosaic.IListLayouHandler
import co.galtefen.alsma.utils.DeviceUtils

class HorizontalLayoutHandler(private val itemsPerSnap: Int,  private val topPadding: Float,
                              private val sidePadding: Float): IListLayouHandler {

    override fun provideListConfiguration(context: Context, orientation: Int, isNested: Boolean, onScrollListener: RecyclerView.OnScrollListener?): ListConfiguration {
        val layout = LinearLayoutManager(context, map(orientation), false)
        return ListConfiguration.builder()
            .setLayoutManager(layout)
            .setNested(isNested)
            .setSnapHelper(CustomPagerSnapHelper(itemsPerSnap))
            .setIndicators(isWithIndicators, itemsPerSnap)
            .setPadding(Rect(0,0,0,0))
            .setItemDecorations(Decoration(context))
            .setScrollListener(onScrollListener)
            .build()
    }

    /**
     * The page size in items is reported as the column count.
     */
    override fun columnsCount(): Int {
        return itemsPerSnap
    }

    /**
     * Read only when provideListConfiguration builds the configuration, so it must be set before
     * that call.
     */
    var isWithIndicators = false

    /**
     * The result goes straight into LinearLayoutManager, whose HORIZONTAL is 0 and VERTICAL is 1;
     * any other input gives a horizontal list.
     */
    override fun map(orientation: Int): Int {
        return when(orientation){
            RecyclerView.VERTICAL ->  1
            RecyclerView.HORIZONTAL -> 0
            else -> 0
        }
    }

    private class Decoration(context: Context) : androidx.recyclerview.widget.RecyclerView.ItemDecoration(){

        val offset = DeviceUtils.convertDpToPixel( 4f, context)

        override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
            // 4 dp on each side gives 8 dp between neighbours; these offsets count in the
            // decorated sizes the snap helper uses to step back to page heads.
            outRect.right = offset
            outRect.left = offset
        }

    }

}
