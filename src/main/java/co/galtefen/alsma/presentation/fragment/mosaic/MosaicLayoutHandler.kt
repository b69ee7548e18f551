/*
 * Turns mosaic view types and table parameters into a RecyclerView setup: a mosaic layout manager,
 * a per-position span size for each adapter item, list padding and item offsets. A companion
 * create function reads margins, columns and styles from a view type and sets the handler's flags.
 * provideListConfiguration then builds the layout manager and routes its span lookup through
 * spanSizeFor, which checks the adapter kind before handing items to itemSpanSize.
 * MosaicItemDecoration spaces the laid-out children. It takes either the plain percent-based
 * offsets or, when SvmStyle margins are present, per-row balanced gaps.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.galtefen.alsma.Config
import co.galtefen.alsma.data.model.BannerItem
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.LinksItem
import co.galtefen.alsma.data.model.MosaicViewColumn
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.ad.BaseAdIdea
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.form.style.ContainerMarginStyle
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.GridItemMargin
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.HeaderTopStyle
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.adapter.holder.grid.MainGridViewModel
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.ErrorViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.LargeLoadingViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.SmallLoadingViewHolder
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.utils.DeviceUtils
import kotlin.jvm.JvmStatic

/**
 * The constructor is protected, so outside callers get instances through the companion create
 * functions. topPadding, innerMargin and listSideMargin are percent values.
 * provideListConfiguration scales all three by the screen width, including topPadding.
 */
open class MosaicLayoutHandler protected constructor(
    mosaicViewColumns: List<MosaicViewColumn>,
    @get:DeviceUtils.PercentsHeight val topPadding: Float,
    @param:DeviceUtils.PercentsWidth val innerMargin: Float,
    @param:DeviceUtils.PercentsWidth val listSideMargin: Float,
    private val screenCommunication: ScreenCommunication?,
    private val svmMargins: List<SvmStyle>? = null
) : IListLayouHandler {

    /**
     * Starts as the number of mosaic columns. provideListConfiguration raises a zero to 1, and
     * that value stays for later calls and for every span size built afterwards.
     */
    var columnAmount: Int = mosaicViewColumns.size
        internal set
    /**
     * Defaults to innerMargin. It is passed to MosaicItemDecoration as sideMargin, which halves
     * it, and it fills a grid ad's innerMargin when that is unset.
     */
    @DeviceUtils.DipMeasure
    var dividerSize: Float = innerMargin
    var displayType: DisplayType = DisplayType.GRID

    /**
     * Set by the create functions. The decoration uses it only for StructuredTableItem rows, to
     * size their four sides.
     */
    protected var gridItemMargin: GridItemMargin? = null
    /**
     * Holds a percent, such as 25 for a quarter. It is used only when it is positive, only for
     * StructuredListItem rows, and only on the ViewTypesAdapter path.
     */
    protected var structuredTableRowHeightPercent: Float = 0f
    /**
     * When true, a StructuredTableItem under ViewTypesAdapter takes a full-width, single-row,
     * non-lazy span.
     */
    var hasAutoHeightRowLayout: Boolean = false
    /**
     * Makes those auto-height table rows fill the height instead of wrapping their content.
     */
    var isTableAsFormLayout: Boolean = false
    /**
     * Selects MosaicWithAutoRowHeightLayoutManager, except when the requested orientation is 3.
     */
    var isFlexible: Boolean = false

    override fun columnsCount(): Int {
        return columnAmount
    }

    /**
     * Fallback sizing. spanSizeFor calls it for adapters that are neither ListEndlessAdapter nor
     * ViewTypesAdapter, and itemSpanSize calls it for items that match none of its known kinds.
     */
    var spanSizeLookup: ((Int, RecyclerView) -> MosaicLayoutManager.SpanSize?)? = null

    /**
     * Compares by equality with the ScreenCommunication the handler was built with.
     */
    fun isSameScreenCommunication(aScreenCommunication: ScreenCommunication?): Boolean {
        return screenCommunication == aScreenCommunication
    }

    /**
     * The returned factory maps each item to a view type and each view type to a holder. Every
     * holder gets this handler's screenCommunication.
     */
    fun provideViewHolderFactory(): IViewHolderFactory<BaseViewHolder<*>, Any> {
        return object : IViewHolderFactory<BaseViewHolder<*>, Any> {
            /**
             * Local view type ids for links tiles. In provideViewHolder the holder view types are
             * tested first, so if a holder type were also 1 or 2, that earlier branch would win.
             */
            private val LINKS_VERTICAL = 1
            private val LINKS_HORIZONTAL = 2

            /**
             * Links tiles wider than they are tall get the horizontal type: 3 columns by 2 rows is
             * horizontal, 2 by 2 is vertical. Anything that is not a links tile, a banner or a
             * StructuredListItem throws.
             */
            override fun getViewType(item: Any): Int {
                if (item is LinksItem) {
                    return if (item.occupiedColumns > item.occupiedRows) {
                        LINKS_HORIZONTAL
                    } else {
                        LINKS_VERTICAL
                    }
                } else if (item is BannerItem) {
                    return BannerViewHolder.getViewType()
                } else if (item !is StructuredListItem) {
                    throw IllegalArgumentException("Unknown model " + item.javaClass.name)
                }

                val verticalProportion = item.verticalProportion
                val horizontalProportion = item.horizontalProportion
                // A vertical proportion above 70 always chooses the simple holder. For example,
                // 80/90 is simple, 40/60 is horizontal, and 50/50 falls to vertical because ties
                // go vertical.
                if (verticalProportion > 70) {
                    return MosaicSimpleViewHolder.viewType
                }
                return if (horizontalProportion > verticalProportion) {
                    MosaicHorizontalViewHolder.viewType
                } else MosaicVerticalViewHolder.viewType
            }

            /**
             * Returns null for view types it doesn't know.
             */
            override fun provideViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? = when (viewType) {
                BannerViewHolder.getViewType() -> BannerViewHolder.newInstance(
                    parent, screenCommunication
                )
                
                MosaicVerticalViewHolder.viewType -> MosaicVerticalViewHolder.newInstance(
                    parent, screenCommunication
                ) as BaseViewHolder<*>
                
                MosaicHorizontalViewHolder.viewType -> MosaicHorizontalViewHolder.newInstance(
                    parent, screenCommunication
                ) as BaseViewHolder<*>
                
                MosaicSimpleViewHolder.viewType -> MosaicSimpleViewHolder.newInstance(
                    parent, screenCommunication
                ) as BaseViewHolder<*>
                
                LINKS_HORIZONTAL -> MosaicLinksViewHolder.newInstance(
                    parent, screenCommunication,
                    LINKS_HORIZONTAL
                )
                
                LINKS_VERTICAL -> MosaicLinksViewHolder.newInstance(
                    parent, screenCommunication,
                    LINKS_VERTICAL
                )
                
                else -> null
            }
        }
    }

    /**
     * Convenience overload for a vertical, non-nested list.
     */
    @JvmOverloads
    fun provideListConfiguration(context: Context, onScrollListener: RecyclerView.OnScrollListener? = null): ListConfiguration {
        return provideListConfiguration(
            context,
            RecyclerView.VERTICAL,
            false,
            onScrollListener
        )
    }

    /**
     * Overrides must call this implementation. Padding is computed from the screen width: half of
     * listSideMargin goes on each side, and the top is topPadding reduced by that half.
     */
    @CallSuper
    override fun provideListConfiguration(
        context: Context, orientation: Int, isNested: Boolean,
        onScrollListener: RecyclerView.OnScrollListener?
    ): ListConfiguration {
        if (columnAmount == 0) columnAmount = 1

        // Both managers get the same span count, mapped orientation and fixed aspect ratio
        // constant.
        val manager = if (isFlexible && orientation != 3) {
            MosaicWithAutoRowHeightLayoutManager(
                columnAmount,
                map(orientation), 0.8729447f
            )
        } else {
            MosaicLayoutManager(columnAmount, map(orientation), 0.8729447f)
        }

        // The lookup reads the RecyclerView's current adapter on every call, so swapping adapters
        // changes sizing without rebuilding the manager.
        manager.setSpanSizeLookup { i, view -> spanSizeFor(i, view) }

        val screenWidth = DeviceUtils.getScreenSize(context).x
        // Example: listSideMargin 4 gives half = 2, so on a 1080 px wide screen each side gets
        // 1080*2/100 = 21.6, truncated to 21 px.
        val half = listSideMargin / 2f
        val am = topPadding
        // The top padding never goes negative. With topPadding 5 and half 2, top is 3, which is 32
        // px at 1080. With topPadding 1, top is 0.
        val top = if (am < half) 0f else am - half

        // Accumulates padding across all SvmStyles, in list order.
        var margin: Rect? = null
        svmMargins?.forEach { style ->
            val staticStyle = if (style.isAffectingParentStyle()) {
                style.tryAndGetAsSynergyDimension()
            } else null

            val crntStyle = if (staticStyle != null) {
                // getType must not be null here. Static styles of any type other than the three
                // balanced ones give no rectangle.
                when (style.getType()!!) {
                    SvmStyle.Type.BALANCED_MARGIN -> Rect(
                        staticStyle.getValue(context, 1, 1),
                        staticStyle.getValue(context, 1, 1),
                        staticStyle.getValue(context, 1, 1), staticStyle.getValue(context, 1, 1)
                    )
                    SvmStyle.Type.BALANCED_VERTICAL_MARGIN -> Rect(
                        0, staticStyle.getValue(context, 1, 1),
                        0, staticStyle.getValue(context, 1, 1)
                    )
                    SvmStyle.Type.BALANCED_HORIZONTAL_MARGIN -> Rect(
                        staticStyle.getValue(context, 1, 1), 0,
                        staticStyle.getValue(context, 1, 1), 0
                    )
                    else -> null
                }
            } else Rect((screenWidth * half / 100).toInt(),
                (screenWidth * top / 100).toInt(),
                (screenWidth * half / 100).toInt(),
                0)

            // The first style's rectangle starts the padding. Each later one overwrites only its
            // non-zero sides, through unionForMargin.
            val current = margin
            if (current == null)
                margin = Rect(crntStyle)
            else if (crntStyle != null)
                unionForMargin(crntStyle, current)
        }

        // With no SvmStyles the loop never ran, so the padding is always the screen-based default.
        if (svmMargins.isNullOrEmpty())
            margin = Rect((screenWidth * half / 100).toInt(),
                (screenWidth * top / 100).toInt(),
                (screenWidth * half / 100).toInt(),
                0)

        // The decoration receives dividerSize as its side margin and innerMargin converted to
        // pixels as its bottom margin. For example, innerMargin 2 on a 1080 px screen gives 21.6.
        return ListConfiguration.builder()
            .setLayoutManager(manager)
            .setNested(isNested)
            .setItemDecorations(
                MosaicItemDecoration(
                    dividerSize,
                    screenWidth * innerMargin / 100,
                    gridItemMargin,
                    svmMargins
                )
            )
            .setPadding(margin)
            .setScrollListener(onScrollListener)
            .build()
    }

    // Span size of the item at the given adapter position; unknown items go to spanSizeLookup.
    private fun spanSizeFor(position: Int, recyclerView: RecyclerView): MosaicLayoutManager.SpanSize? {
        val adapter = recyclerView.adapter
        // Positions past loadedAmount, such as a trailing loader, span the full width in one row
        // and are not lazy.
        if (adapter is ListEndlessAdapter<*>) {
            val loadedAmount = adapter.loadedAmount
            if (position >= loadedAmount) {
                val size = MosaicLayoutManager.SpanSize(columnAmount, 1)
                size.isLazySupported = false
                return size
            }
            val item = adapter.getItem(position)
            // When more than one item is loaded, an empty-state stub gets a 0 by 0 span so it
            // takes no space. A stub that is the only item is sized by itemSpanSize.
            if (item is EmptyStateItemViewHolder.EmptyDataStub && loadedAmount > 1) {
                return MosaicLayoutManager.SpanSize(0, 0)
            }
            return itemSpanSize(item, position, recyclerView, false)
        } else if (adapter is ViewTypesAdapter) {
            val dataCount = adapter.dataCount
            // Same rule as above for positions past the real data.
            if (position >= dataCount) {
                val size = MosaicLayoutManager.SpanSize(columnAmount, 1)
                size.isLazySupported = false
                return size
            }
            val item = adapter.getItemAt(position)
            val isLargeLoading = item is LargeLoadingViewHolder.LargeLoadingDataItem
            // Loaders, errors, a lone empty stub and auto-height tables take a full-width row.
            // Large loaders, and tables in form layout, fill the height. The rest wrap their
            // content.
            if (isLargeLoading
                || item is SmallLoadingViewHolder.SmallLoadingDataItem
                || item is ErrorViewHolder.ErrorDataItem
                || (item is EmptyStateItemViewHolder.EmptyDataStub && dataCount == 1)
                || (item is StructuredTableItem && hasAutoHeightRowLayout)
            ) {
                val size = MosaicLayoutManager.SpanSize(columnAmount, 1)
                size.isLazySupported = false
                if (isLargeLoading) {
                    size.isFillHeight = true
                } else if (isTableAsFormLayout && item is StructuredTableItem) {
                    size.isFillHeight = true
                } else {
                    size.wrap_content = true
                }
                return size
            }
            // Among other data, an empty stub here still takes a full row, unlike the 0 by 0 span
            // it gets under ListEndlessAdapter.
            if (item is EmptyStateItemViewHolder.EmptyDataStub && dataCount > 1) {
                return MosaicLayoutManager.SpanSize(columnAmount, 1)
            }
            // Only this path lets StructuredListItem rows use structuredTableRowHeightPercent.
            return itemSpanSize(item, position, recyclerView, true)
        }
        // Unknown adapters get the external lookup's answer, or null when no lookup is set.
        return spanSizeLookup?.invoke(position, recyclerView)
    }

    /**
     * The checks run in order: grid ads, then the lazy/wrap rule, then carousel and image ads,
     * mosaicable items, filter containers and the fallback. An item can pick up values from an
     * earlier check before a later one returns.
     */
    private fun itemSpanSize(
        item: Any?, position: Int, recyclerView: RecyclerView,
        useTableRowHeight: Boolean
    ): MosaicLayoutManager.SpanSize? {
        // Turns an ad's percent into a fraction, so 50 becomes 0.5. Non-ads and missing values
        // give 0.
        val heightPercent = (item as? BaseAdIdea)?.rowsHeightPercent?.let { it * 0.01f } ?: 0f
        var ratio = 0.8729447f
        var colSpanSize = 0f
        var wrap = false
        var lazySupported = false

        if (item is GridAdIdea || item is MainGridViewModel) {
            val idea = if (item is GridAdIdea) item else (item as MainGridViewModel).gridAdIdea
            // Width passed in is the measured list width minus twice listSideMargin as an Int. For
            // example, 1000 px with listSideMargin 4 gives 992.
            val colCountStyleSpanSize = GridItemAdViewHolder.getColCountStyleSpanSize(
                recyclerView.measuredWidth - (listSideMargin * 2).toInt(), idea
            )
            if (colCountStyleSpanSize != null) {
                colSpanSize = colCountStyleSpanSize
            }
            // Writes defaults into the ad idea itself, so they persist for later layouts of the
            // same object.
            idea.innerMargin = idea.innerMargin ?: dividerSize
            idea.topMargin = idea.topMargin ?: innerMargin
            // Column-count-styled grids use a square ratio. All others keep the default constant.
            ratio = if (idea.isColCountStyle) 1f else 0.8729447f
            wrap = true
        }

        // A SingleItemAdIdea takes its wrap flag from isForcedWrapContent and is never lazy. Every
        // other item is lazy-capable.
        if (item is SingleItemAdIdea) {
            wrap = item.isForcedWrapContent
        } else {
            lazySupported = true
        }

        if (item is CarouselAdIdea || item is ImageAdIdea) {
            // Carousel and image ads span every column, with a row span of -1, and carry the ad's
            // height fraction.
            val size = MosaicLayoutManager.SpanSize(columnAmount, -1)
            size.rowsHeightPercent = heightPercent
            size.aspectRatio = ratio
            size.spanSize = colSpanSize
            size.setWrapContent(wrap)
            size.isLazySupported = lazySupported
            return size
        }

        if (item is IMosaicableItem) {
            var occupiedColumns = item.occupiedColumns
            val occupiedRows = item.occupiedRows
            // Inner-top ads are forced to full width, and that width is written back into the
            // item.
            if (item is IAdIdea && item.position == IAdIdea.Position.INNER_TOP) {
                occupiedColumns = columnAmount
                item.setDefaultOccupiedColumns(occupiedColumns)
            }
            // Clamps columns to 1..columnAmount: 0 becomes 1, and 5 becomes 4 when there are 4
            // columns. Rows below 1 become 1.
            if (occupiedColumns <= 0) occupiedColumns = 1
            if (occupiedColumns > columnAmount) occupiedColumns = columnAmount

            val size = MosaicLayoutManager.SpanSize(
                occupiedColumns,
                if (occupiedRows > 0) occupiedRows else 1
            )
            // With fixed mosaic enabled, the item's 1-based start row becomes 0-based. A start
            // column that would overflow is shifted left so the item ends at the last column. With
            // 4 columns and 2 occupied, a start of 3 or 4 becomes 2.
            if (Config.mosaicFixedEnabled()) {
                val startRow = item.startRow()
                val startSpan = item.startSpan()
                size.setExactlyPosition(
                    startRow - 1,
                    if (startSpan >= columnAmount || startSpan + occupiedColumns > columnAmount)
                        columnAmount - occupiedColumns
                    else startSpan
                )
            }
            // For example, a table row height of 25 gives 0.25. Otherwise the ad height fraction
            // is used, which is 0 for non-ads.
            size.rowsHeightPercent =
                if (useTableRowHeight && item is StructuredListItem && structuredTableRowHeightPercent > 0f)
                    structuredTableRowHeightPercent * 0.01f
                else heightPercent
            size.aspectRatio = ratio
            size.spanSize = colSpanSize
            size.isLazySupported = lazySupported
            size.setWrapContent(wrap)
            return size
        }

        // Filter containers take a full, wrapped row. Lazy support keeps the layout manager's
        // default here.
        if (item is FilterContainerViewModel) {
            val size = MosaicLayoutManager.SpanSize(columnAmount, 1)
            size.setWrapContent(true)
            return size
        }

        val lookup = spanSizeLookup
        return if (lookup != null) {
            lookup(position, recyclerView)
        } else {
            MosaicLayoutManager.SpanSize(columnAmount, 1)
        }
    }


    /**
     * Only RecyclerView.VERTICAL maps to vertical. Every other value, 3 included, maps to
     * horizontal.
     */
    override fun map(orientation: Int): Int {
        return when (orientation) {
            RecyclerView.VERTICAL -> StaggeredGridLayoutManager.VERTICAL
            else -> StaggeredGridLayoutManager.HORIZONTAL
        }
    }

    /**
     * sideMargin is halved into margin, a percent of the list width. bottomMargin is already in
     * pixels.
     */
    class MosaicItemDecoration(
        @DeviceUtils.DipMeasure sideMargin:
        Float, @param:DeviceUtils.DipMeasure private val bottomMargin: Float? = null,
        private val gridItemMargin: GridItemMargin? = null,
        private val svmMargins: List<SvmStyle>? = null
    ) : RecyclerView.ItemDecoration() {
        /**
         * These sets are only ever added to. A position keeps its full-width or no-top flag for
         * the life of the decoration, even if the item there changes.
         */
        private val noTopMarginPositions: MutableSet<Int> = HashSet()
        private val fullWidthPositions: MutableSet<Int> = HashSet()
        @DeviceUtils.DipMeasure
        internal var margin: Float

        /**
         * Filled from gridItemMargin by side. If two entries share a side, the later one wins.
         */
        var leftGridItemMargin: SynergyDimension? = null
        var rightGridItemMargin: SynergyDimension? = null
        var bottomGridItemMargin: SynergyDimension? = null
        var topGridItemMargin: SynergyDimension? = null

        init {
            this.margin = sideMargin / 2

            gridItemMargin?.getMargins()?.forEach {
                if (it.position == Position.LEFT) {
                    leftGridItemMargin = it.synergyDimension
                } else if (it.position == Position.RIGHT) {
                    rightGridItemMargin = it.synergyDimension
                } else if (it.position == Position.BOTTOM) {
                    bottomGridItemMargin = it.synergyDimension
                } else if (it.position == Position.TOP) {
                    topGridItemMargin = it.synergyDimension
                }
            }
        }

        /**
         * Any SvmStyle margin switches every child to the balanced-gap path.
         */
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (svmMargins.isNullOrEmpty())
                handleDefaultOffsets(outRect, view, parent, state)
            else
                handleSvmMarginOffsets(outRect, view, parent, state)
        }

        private fun handleSvmMarginOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                           state: RecyclerView.State) {
            // Leaves the offsets untouched under any other layout manager.
            val layoutManager = parent.layoutManager as? MosaicLayoutManager ?: return
            val spanCount = layoutManager.spanCount

            val getSizeSpan =
                { size: MosaicLayoutManager.SpanSize ->
                    if (layoutManager.orientation == RecyclerView.VERTICAL)
                        size.columnSpan
                    else size.rowSpan
                }

            val getStartSpan =
                { size: MosaicLayoutManager.SpanSize ->
                    if (layoutManager.orientation == RecyclerView.VERTICAL)
                        size.startSpan
                    else size.startRow
                }

            val getEndSpan =
                { size: MosaicLayoutManager.SpanSize ->
                    if (layoutManager.orientation == RecyclerView.VERTICAL)
                        size.startSpan + size.columnSpan
                    else size.startRow + size.rowSpan
                }

            // Collects the SvmStyle gaps. Only its non-zero sides are copied into outRect at the
            // end.
            val spMargin = Rect(0, 0, 0, 0)

            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.bottom = 0

            // Column position comes from adapterPos % spanCount, so this assumes one span per
            // item. With 3 spans and a 30 px gap, the first item gets 0 left and 20 right, a
            // middle one 10 and 10, and the last 20 and 0, giving 30 between each pair. With 2
            // spans each inner side gets 15.
            val setHorizontalMargin = { aSvmMargin: SvmStyle ->
                val staticParam = aSvmMargin.tryAndGetAsSynergyDimension().getValue(view)
                val adapterPos = parent.getChildAdapterPosition(view)

                val firstInRaw = adapterPos % spanCount == 0
                val lastInRaw = (adapterPos + 1) % spanCount == 0

                spMargin.left = if (firstInRaw)
                    0
                else if (spanCount < 3)
                    staticParam / 2
                else if (lastInRaw)
                    2 *staticParam / 3
                else staticParam / 3
                
                spMargin.right = if (lastInRaw)
                    0
                else if (spanCount < 3)
                    staticParam / 2
                else if (firstInRaw)
                    2 *staticParam / 3
                else staticParam / 3
            }

            // Items in the first spanCount positions get no top gap. The rest get half the gap on
            // top. The row count is ceil(itemCount / spanCount), so 7 items in 3 spans make 3
            // rows.
            val setVerticalMargin = { aSvmMargin: SvmStyle ->
                val adapterPos = parent.getChildAdapterPosition(view)
                val staticParam = aSvmMargin.tryAndGetAsSynergyDimension().getValue(view)
                
                val isInFirstLine = adapterPos < spanCount
                val rowCount = parent.adapter?.itemCount?.let {
                    Math.ceil((it.toFloat() / spanCount).toDouble()).toInt()
                } ?: 1
                val isInLastLine = adapterPos / spanCount.coerceAtLeast(1) == rowCount

                spMargin.top = if (isInFirstLine) 0 else staticParam / 2

                spMargin.bottom = if (isInLastLine) 0 else staticParam / 2
            }

            // Styles apply in list order, and a later style on the same axis overwrites the
            // earlier gap. Types not listed are ignored.
            svmMargins?.forEach { sMargin ->
                when (sMargin.getType()) {
                    SvmStyle.Type.BALANCED_VERTICAL_MARGIN,
                    SvmStyle.Type.INSIDE_VERTICAL_MARGIN -> setVerticalMargin(sMargin)

                    SvmStyle.Type.BALANCED_HORIZONTAL_MARGIN,
                    SvmStyle.Type.INSIDE_HORIZONTAL_MARGIN -> setHorizontalMargin(sMargin)

                    SvmStyle.Type.BALANCED_MARGIN,
                    SvmStyle.Type.INSIDE_MARGIN -> {
                        setHorizontalMargin(sMargin)
                        setVerticalMargin(sMargin)
                    }
                    else -> {}
                }
            }

            unionForMargin(spMargin, outRect)
        }

        /**
         * Works only under MosaicLayoutManager. Items first record their full-width and no-top
         * flags, then the shared sizing below applies.
         */
        private fun handleDefaultOffsets(outRect: Rect, view: View,
                                         parent: RecyclerView, state: RecyclerView.State) {
            if (parent.layoutManager is MosaicLayoutManager) {
                val adapter = parent.adapter
                val position = parent.getChildAdapterPosition(view)

                if (adapter is ListEndlessAdapter<*>) {
                    // Considers only loaded positions while the item list exists.
                    if ((adapter.items != null) && position >= 0 && position < adapter.loadedAmount) {
                        val item = adapter.getItem(position)

                        if (item is BaseAdIdea) {
                            val styles = item.styles
                            val fittedStyles =
                                styles?.filter { it is FullWidthStyle || it is HeaderTopStyle }

                            // FullWidthStyle drops the side offsets for this position.
                            // HeaderTopStyle drops the top offset.
                            fittedStyles?.forEach {
                                if (it is FullWidthStyle) {
                                    fullWidthPositions.add(position)
                                }
                                else {
                                    noTopMarginPositions.add(position)
                                }
                            }
                        } else if (item is StructuredTableItem) {
                            // Table rows take their four offsets straight from the grid item
                            // margin and return before the shared sizing.
                            if (gridItemMargin != null) {
                                outRect.left = leftGridItemMargin?.getValue(view) ?: 0

                                outRect.right = rightGridItemMargin?.getValue(view) ?: 0

                                outRect.bottom = bottomGridItemMargin?.getValue(view) ?: 0

                                outRect.top = topGridItemMargin?.getValue(view) ?: 0
                                return
                            }
                        }
                    }
                }
                else if (adapter is ViewTypesAdapter && (position >= 0)) {
                    if (position < adapter.itemCount) {
                        val item = adapter.getItemAt(position)

                        // Inner-top rows get no top offset.
                        if (item is InnerTopViewModel) {
                            noTopMarginPositions.add(position)
                        } else if (item is BaseAdIdea) {
                            val styles = item.styles
                            val fittedStyles =
                                styles?.filter { it is FullWidthStyle || it is HeaderTopStyle }
                            fittedStyles?.forEach {
                                if (it is FullWidthStyle) {
                                    fullWidthPositions.add(position)
                                }
                                else {
                                    noTopMarginPositions.add(position)
                                }
                            }

                        } else if (item is StructuredTableItem) {
                            // Under this adapter the grid item margin becomes the view's padding,
                            // and the shared offsets below still apply.
                            if (gridItemMargin != null) {
                                val leftMargin = leftGridItemMargin?.getValue(view) ?: 0

                                val topMargin = topGridItemMargin?.getValue(view) ?: 0

                                val rightMargin = rightGridItemMargin?.getValue(view) ?: 0

                                val bottomMargin = bottomGridItemMargin?.getValue(view) ?: 0

                                view.setPadding(leftMargin, topMargin, rightMargin, bottomMargin)
                            }
                        }
                    }
                }

                // Falls back to the measured width before the first layout. For example,
                // sideMargin 4 gives margin 2, which is 20 px on a 1000 px list. A positive margin
                // never rounds below 1 px.
                val width = if (parent.width > 0) parent.width else parent.measuredWidth
                val size = if (margin > 0) {
                    (width * margin / 100).toInt().coerceAtLeast(1)
                } else {
                    margin.toInt()
                }


                outRect.right = if (fullWidthPositions.contains(position)) 0 else size
                outRect.left = if (fullWidthPositions.contains(position)) 0 else size

                // No-top positions take the whole bottomMargin and others take half. For example,
                // 21.6 becomes 21 or 10. Without a bottomMargin, the side size is used.
                if (bottomMargin != null) {
                    outRect.bottom = if (noTopMarginPositions.contains(position)) {
                        bottomMargin.toInt()
                    }
                    else (bottomMargin * 0.5).toInt()
                } else {
                    outRect.bottom = size
                }

                outRect.top = if (noTopMarginPositions.contains(position)) 0 else size
            }
        }
    }

    companion object {

        /**
         * One MosaicViewColumn per value, in order.
         */
        @JvmStatic
        protected fun createMosaicViewColumns(cols: FloatArray): List<MosaicViewColumn> {
            return cols.map { MosaicViewColumn(it) }
        }

        /**
         * Looks in the table view type's own styles first, then in the first table parameter
         * holding a GridItemMargin. Failing both, it builds one from the row layout's
         * ContainerMarginStyle. It returns null when none is found.
         */
        @JvmStatic
        protected fun getGridItemMargin(
            tableViewType: StructuredTableViewType,
            tableRowLayout: TableParameter?
        ): GridItemMargin? {
            var thisGridItemMargin: GridItemMargin? = tableViewType.styles?.find {
                it is GridItemMargin
            } as? GridItemMargin

            if (thisGridItemMargin == null) {
                thisGridItemMargin = tableViewType.tableParameters
                    ?.map { it.styles }
                    ?.find { styles -> styles.any { it is GridItemMargin } }
                    ?.find { it is GridItemMargin } as? GridItemMargin
            }

            if (thisGridItemMargin == null) {
                val containerMarginStyle = tableRowLayout?.styles?.find {
                    it is ContainerMarginStyle
                } as? ContainerMarginStyle

                if (containerMarginStyle != null) {
                    thisGridItemMargin = GridItemMargin()
                    containerMarginStyle.applyStyle(object : MarginStyleable {

                        // Non-null sides are added in left, top, right, bottom order, and null
                        // sides are left out.
                        override fun applyMargins(left: ElementSpace?, top: ElementSpace?,
                                                  right: ElementSpace?, bottom: ElementSpace?) {
                            val margins = ArrayList<ElementSpace>()
                            if (left != null) {
                                margins.add(left)
                            }

                            if (top != null) {
                                margins.add(top)
                            }

                            if (right != null) {
                                margins.add(right)
                            }

                            if (bottom != null) {
                                margins.add(bottom)
                            }

                            (thisGridItemMargin as GridItemMargin).setMargins(margins)
                        }
                    })
                }
            }

            return thisGridItemMargin
        }

        /**
         * Throws for non-mosaicable view types. Missing margins default to 0, and a
         * display-specific inner margin wins over the general one. No SvmStyles are passed, so
         * padding always takes the screen-based default.
         */
        fun create(
            aViewType: BaseViewType<*>, screenCommunication: ScreenCommunication?,
            aTableRowLayout: TableParameter?
        ): MosaicLayoutHandler {
            if (!aViewType.isMosaicable) throw IllegalArgumentException("Can't create MosaicLayoutHandler for not mosaicable view type")
            val mosaicViewsColumns = aViewType.mosaicViewsColumns
            var topMargin = aViewType.topMargin
            var innerMargin =
                aViewType.getInnerMargin(screenCommunication?.displayType) ?: aViewType.innerMargin
            var listSideMargin = aViewType.getListSideMargin(screenCommunication?.displayType)
            if (topMargin == null) {
                topMargin = 0f
            }

            if (innerMargin == null) {
                innerMargin = 0f
            }

            if (listSideMargin == null) {
                listSideMargin = 0f
            }

            val layoutHandler = MosaicLayoutHandler(
                mosaicViewsColumns ?: emptyList(), topMargin,
                innerMargin, listSideMargin, screenCommunication
            )

            aViewType.styles.find {
                it is GridItemMargin
            }?.let {
                layoutHandler.gridItemMargin = it as GridItemMargin
            }

            layoutHandler.hasAutoHeightRowLayout =
                aTableRowLayout?.hasAutoHeightRow() ?: false

            // True only when the row layout's option name equals that exact string. A missing row
            // layout gives false.
            layoutHandler.isTableAsFormLayout =
                aTableRowLayout?.adPlacementOptionNameSn == "table_form_layout"

            return layoutHandler
        }

        /**
         * Columns come from the table parameter when it defines them, otherwise from the view
         * type. The top margin is taken from the main parameter's display type, then the row
         * layout's, then the general value.
         */
        fun create(
            tableViewType: StructuredTableViewType,
            mainGridTableParameter: TableParameter, tableRowLayout: TableParameter?,
            screenCommunication: ScreenCommunication?
        ): MosaicLayoutHandler {
            val columns = mainGridTableParameter.getColumns()
            val mosaicViewsColumns = if (columns == null) tableViewType.mosaicViewsColumns else createMosaicViewColumns(columns)
            var topMargin = tableViewType.getTopMargin(mainGridTableParameter.supportedDisplayType)
                    ?: tableRowLayout?.let { tableViewType.getTopMargin(it.supportedDisplayType) }
                    ?: tableViewType.topMargin
            var innerMargin = tableViewType.getInnerMargin(screenCommunication?.displayType)
                    ?: tableViewType.innerMargin
            var listSideMargin = tableViewType.getListSideMargin(
                screenCommunication?.displayType
            )
            // After these defaults the three values are non-null, so the !! below cannot throw.
            topMargin = topMargin ?: 0f
            innerMargin = innerMargin ?: 0f
            listSideMargin = listSideMargin ?: 0f

            // Only SvmStyle classifications that are margin styles are kept. A non-empty result
            // switches both the padding and the decoration to their SvmStyle paths.
            val marginStyles = mainGridTableParameter.classifications
                .filterIsInstance<SvmStyle>()
                .filter { it.isMarginStyle() }


            val layoutHandler = MosaicLayoutHandler(mosaicViewsColumns, topMargin!!,
                innerMargin!!, listSideMargin!!, screenCommunication,
                marginStyles)

            layoutHandler.gridItemMargin = getGridItemMargin(tableViewType, tableRowLayout)

            // A missing row layout gives 0, which itemSpanSize ignores.
            layoutHandler.structuredTableRowHeightPercent = tableRowLayout?.rowsHeight ?: 0f

            layoutHandler.hasAutoHeightRowLayout = tableRowLayout?.hasAutoHeightRow() ?: false

            layoutHandler.isTableAsFormLayout =
                tableRowLayout?.adPlacementOptionNameSn == "table_form_layout"

            return layoutHandler
        }

        /**
         * Copies only the non-zero sides, so a zero in the source never clears the destination.
         * For example, source (0,8,0,0) onto (4,4,4,4) gives (4,8,4,4).
         */
        fun unionForMargin(aSrcRect: Rect, aDstRect: Rect) {
            if (aSrcRect.left != 0) aDstRect.left = aSrcRect.left
            if (aSrcRect.top != 0) aDstRect.top = aSrcRect.top
            if (aSrcRect.right != 0) aDstRect.right = aSrcRect.right
            if (aSrcRect.bottom != 0) aDstRect.bottom = aSrcRect.bottom
        }
    }


}
