/*
 * Holds the list layout handler for one view type and changes it as style objects are applied. A
 * horizontal list style switches the orientation to horizontal and swaps in a
 * HorizontalLayoutHandler, while a dull-scroll style turns on indicators. provideListConfiguration
 * then delegates to whichever handler is current and forces the scrollable flag.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.form.style.inversion.HorizontalListStyleable
import co.galtefen.alsma.data.model.form.style.inversion.HorizontallyDullScrollable
import co.galtefen.alsma.data.model.form.style.list.HorizontalListStyle
import co.galtefen.alsma.data.model.form.style.list.HorizontallyDullScroll
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.fragment.horizontal.HorizontalLayoutHandler
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration

class ListStylesHandler(private var layoutHandler: IListLayouHandler,
                        private val viewType: IViewType<*>) : HorizontalListStyleable,
                                                              HorizontallyDullScrollable {
    @IListLayouHandler.Orientation
    private var orientation: Int = IListLayouHandler.VERTICAL
    private var isWithIndicators = false
    /**
     * Stays -4 until a horizontal list style is applied, because only that path assigns it.
     */
    var itemsPerSnap = -4
        private set

    override fun applyStyle(horizontalListStyle: HorizontalListStyle) {
        orientation = IListLayouHandler.HORIZONTAL
        // A positive column count from the current handler wins over the style value: 3 columns
        // with a style value of 2 give 3 items per snap, while 0 columns with a style value of 2
        // give 2.
        itemsPerSnap = when {
            layoutHandler.columnsCount() > 0 -> layoutHandler.columnsCount()
            else -> horizontalListStyle.value
        }
        // Margins fall back to 4f when the view type leaves them null.
        layoutHandler = HorizontalLayoutHandler(itemsPerSnap,
                                                viewType.topMargin ?: 4f,
                                                viewType.innerMargin ?: 4f)
        (layoutHandler as HorizontalLayoutHandler).isWithIndicators = isWithIndicators
    }

    override fun applyStyle(horizontallyDullScroll: HorizontallyDullScroll) {
        // The flag is kept so that a later horizontal style passes it to the new handler, which
        // gives the same result in either call order.
        isWithIndicators = true
        (layoutHandler as? HorizontalLayoutHandler)?.isWithIndicators = isWithIndicators
    }

    fun provideListConfiguration(context: Context,
                                 isScrollable: Boolean,
                                 @IListLayouHandler.Orientation orientation: Int = this.orientation,
                                 isNested: Boolean = false,
                                 scrollListener: RecyclerView.OnScrollListener? = null): ListConfiguration {
        val listConfig = layoutHandler.provideListConfiguration(
                context, orientation, isNested, scrollListener)
        // Applied after the handler builds the configuration, so it overrides whatever scroll
        // setting the handler chose.
        listConfig.setScrollable(isScrollable)
        return listConfig
    }
}
