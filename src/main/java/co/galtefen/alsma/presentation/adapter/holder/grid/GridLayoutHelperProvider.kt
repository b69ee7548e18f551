/*
 * Chooses a layout strategy for a grid ad idea and uses it to fill a SynergyGridLayout with one
 * child view holder per visible mosaic item. provideLayoutHelper maps the idea's column-count and
 * flexible flags to one of four helpers, and isLayoutHelperCompatible says whether an existing
 * helper still fits an idea. The shared layoutGrid first clears the holder's views and holders,
 * then sets margins, rows, columns and row heights, then creates, positions, adds and binds each
 * child. The subclasses differ only in the row-height hooks that layoutGrid reads. The helper
 * state (column-count flag, pivotal flag, zoom root) is overwritten at the start of each
 * layoutGrid call and read later by the pivotal size listener.
 */
package co.galtefen.alsma.presentation.adapter.holder.grid

import android.graphics.Color
import android.util.Size
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.ad.BaseAdIdea
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.GroupAdItem
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.form.style.HideThisItemStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.ad.SpaceNormalBGColor
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.presentation.adapter.holder.AdObjectViewHolder
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.SingleItemAdIdeaViewHolder
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder
import co.galtefen.alsma.presentation.fragment.universal.form.group.FiltersGroupSpace
import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.view.containers.ZoomableContainer
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout.LayoutParams
import co.galtefen.alsma.utils.Utils
import kotlin.math.roundToInt

object GridLayoutHelperProvider {
    /**
     * Column-count style is checked first and flexibility only picks between the two helpers
     * inside each branch, e.g. colCount=true, flexible=true gives
     * ColCountFlexibleGridLayoutHelper, while colCount=false, flexible=true gives
     * FlexibleGridLayoutHelper.
     */
    fun provideLayoutHelper(gridAdIdea: GridAdIdea): GridLayoutHelper {
        return when {
            gridAdIdea.isColCountStyle -> {
                if (gridAdIdea.isFlexible) {
                    ColCountFlexibleGridLayoutHelper()
                } else {
                    ColCountGridLayoutHelper()
                }
            }

            gridAdIdea.isFlexible -> FlexibleGridLayoutHelper()
            else -> NormalGridLayoutHelper()
        }
    }

    fun isLayoutHelperCompatible(layoutHelper: GridLayoutHelper, gridAdIdea: GridAdIdea): Boolean {
        // This is true only for a plain ColCountGridLayoutHelper with a column-count idea, or a
        // NormalGridLayoutHelper with a non-column-count idea, so flexible and
        // column-count-flexible helpers always get false here.
        return (layoutHelper is ColCountGridLayoutHelper && layoutHelper !is ColCountFlexibleGridLayoutHelper && gridAdIdea.isColCountStyle)
                || (layoutHelper is NormalGridLayoutHelper && !gridAdIdea.isColCountStyle)
    }

    private abstract class AbsGridLayoutHelper : GridLayoutHelper {

        /**
         * This copies the idea's flag on every layoutGrid call; per-item row heights are divided
         * by the column count only when it is false.
         */
        protected var isColCountStyle = false
        /**
         * This is true only when the grid is zoomable and has a pivotal point style; the size
         * listener checks it again when the size arrives, so a later layout that clears it turns
         * an older listener into a no-op.
         */
        protected var isPivotalPointStyle = false

        /**
         * This is assigned at the top of layoutGrid, before the listener that reads it is created.
         */
        protected lateinit var zoomRoot: ZoomableContainer

        override fun layoutGrid(gridAdIdea: GridAdIdea, gridItemAdViewHolder: GridItemAdViewHolder) {

            zoomRoot = gridItemAdViewHolder.zoomRoot

            //inner margin styling
            val marginStyle = gridAdIdea.styles.firstOrNull { it is InnerMarginStyle } as? InnerMarginStyle

            // Both sources are halved and the style wins over the idea's own margin, e.g. a style
            // value of 16 gives 8; with neither present the margin is 0.
            gridItemAdViewHolder.synergyGridLayout.innerMargin =
                marginStyle?.value?.times(0.5f) ?: gridAdIdea.innerMargin?.times(0.5f) ?: 0f
            with(gridItemAdViewHolder.synergyGridLayout) {
                this@AbsGridLayoutHelper.isColCountStyle = gridAdIdea.isColCountStyle
                colCount = this@AbsGridLayoutHelper.isColCountStyle
                zoomRoot.setActive(gridAdIdea.isZoomable)
                // Views and holders are cleared before the row check, so a grid with no rows is
                // left empty rather than showing stale children; viewHolders must be non-null or
                // the !! throws.
                removeAllViews()
                gridItemAdViewHolder.clear()
                gridItemAdViewHolder.viewHolders!!.clear()

                val occupiedRows = gridAdIdea.occupiedRows

                if (occupiedRows <= 0) {
                    return
                }

                // With no column definition, the grid gets a single column spanning 100.
                val columns: FloatArray = gridAdIdea.getColumns() ?: floatArrayOf(100f)

                val width = gridItemAdViewHolder.width

                isPivotalPointStyle = if (gridAdIdea.isZoomable) {
                    gridAdIdea.hasPivotalPointStyle()
                } else {
                    false
                }

                val pivotalAdIdea = gridAdIdea.pivotalAdIdea

                val pivotalSizeListener = if (isPivotalPointStyle) {
                    object : GridItemAdViewHolder.OnPivotalSizeAvailableListener {
                        override fun onSizeAvailable(
                            size: Size
                        ) {
                            if (isPivotalPointStyle) {
                                // The pivotal image's reported size gives a minimum zoom
                                // coefficient, which is pushed to every mixed-type single item so
                                // that text sizes follow the zoom; a mixed holder whose child is
                                // not a MixedTypeItemViewHolder makes the cast throw.
                                val nonDrawScale =
                                    zoomRoot.getRealSizeAndMinZoomCoefficient(size, width)

                                gridItemAdViewHolder.viewHolders?.asSequence()
                                    ?.filterIsInstance<SingleItemAdIdeaViewHolder>()
                                    ?.filter { it.isMixed() }
                                    ?.map { it.childViewHolder }
                                    ?.map { it as MixedTypeItemViewHolder }
                                    ?.forEach {
                                        it.updateTextSizeCoefficient(nonDrawScale)
                                    }

                            }

                        }
                    }
                } else {
                    null
                }

                // The row count and column widths are set before any row heights or children are
                // applied.
                rowCount = occupiedRows
                setColumns(columns)

                val isLocatedInMainGrid = gridAdIdea.position == IAdIdea.Position.MAIN_GRID

                // Grid-wide row height percentages are applied only to column-count grids placed
                // in the main grid.
                if (gridAdIdea.isColCountStyle && isLocatedInMainGrid) {
                    setGridRowsHeight(gridAdIdea.rowsHeightPercent)
                }

                setRowDetails(gridAdIdea.rowDetails?.rowDetails)

                // Only a non-null result replaces the layout's default row height; the base hook
                // returns null, so the layout keeps its current value.
                getDefaultRowHeight(width, gridAdIdea)?.let { defaultRowHeight = it }

                getCustomHeightCalculationFormula()?.let { customHeightCalculation = it }

                setGridColumnsStyle(this@AbsGridLayoutHelper.isColCountStyle)
                var pivotalHolder: BaseViewHolder<IAdIdea>? = null

                // Index i counts only items that survive both filters, so dimensionsArray is read
                // in that order; a null array or one shorter than the visible items throws.
                gridAdIdea.getChildren()
                    //filter out those with hidden style
                    .filter { item ->
                        item.styles.none { style -> style is HideThisItemStyle }
                    }
                    .filterIsInstance<IMosaicableItem>()
                    //and laying out mosaic item to grid
                    .forEachIndexed { i, mosaicableItem ->
                        val dimensions = gridAdIdea.dimensionsArray!![i]

                        val viewHolder = getView(
                            gridItemAdViewHolder,
                            mosaicableItem as IAdIdea,
                            this,
                            pivotalSizeListener,
                            gridItemAdViewHolder.screenCommunication
                        ) as BaseViewHolder<IAdIdea>

                        gridItemAdViewHolder.viewHolders?.add(viewHolder)

                        with(viewHolder) {
                            setClickListener(gridItemAdViewHolder.clickListener)
                            setActivityClickListener(gridItemAdViewHolder.activityClickListener)

                            if (this is IMediaContainerViewHolder) {
                                gridItemAdViewHolder.mediaContainerClickListener?.let {
                                    setMediaContainerClickListener(it)
                                }
                            }
                            // Each child view gets a freshly generated id.
                            itemView.apply { id = Utils.generateViewId() }
                        }

                        var customRowHeight = getCustomRowHeight(mosaicableItem)

                        val isFlexibleHeight = mosaicableItem.isFlexible

                        // Outside column-count style a per-item percentage is divided by the
                        // column count, e.g. 50 with 4 columns becomes 12.5; with no columns the
                        // divisor is 1.
                        if (!isColCountStyle && customRowHeight != null) {
                            //scale the percentage by the column count
                            customRowHeight /= gridAdIdea.getColumns()?.size ?: 1
                        }

                        val params = LayoutParams(
                            dimensions.top,
                            dimensions.left,

                            dimensions.height,
                            dimensions.width,

                            customRowHeight,
                            isFlexibleHeight,
                            false
                        ).apply {
                            // An item whose start span or start row is -1 is marked as having no
                            // grid position.
                            positionLessView = mosaicableItem.startSpan() == -1 || mosaicableItem.startRow() == -1
                            overriddenHeight = -1
                            // Rows cannot be resized for image items or for single items whose
                            // media type is UNKNOWN; any other item type gives null from the safe
                            // cast, which differs from UNKNOWN, so it allows resizing.
                            this.canResizeFlexibleRow = mosaicableItem !is ImageAdIdea && (mosaicableItem as? SingleItemAdIdea)?.mediaType != MediaType.UNKNOWN
                            val hAlignStyle =
                                mosaicableItem.styles.firstOrNull { it is HAlignStyle } as HAlignStyle?
                            val vAlignStyle =
                                mosaicableItem.styles.firstOrNull { it is VAlignStyle } as VAlignStyle?

                            TextAlign.Align(hAlignStyle?.value, vAlignStyle?.value).gravity?.let {
                                gravity = it

                            }
                            // The item view's own margins are carried into the grid params when
                            // its inflated params support margins.
                            val mlp = viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
                            mlp?.let {
                                marginStart = it.marginStart
                                marginEnd = it.marginEnd
                                topMargin = it.topMargin
                                bottomMargin = it.bottomMargin
                            }
                        }

                        // The view is added to the grid before binding, so the holder binds while
                        // already attached to its parent.
                        prepareAndAddView(this, viewHolder, params, mosaicableItem, gridAdIdea)

                        // With a pivotal idea present, that item (matched by identity) is held
                        // back and every other item is bound right away.
                        if (pivotalAdIdea == null) {
                            viewHolder.bind(mosaicableItem)
                        } else if (mosaicableItem === pivotalAdIdea) {
                            pivotalHolder = viewHolder
                        } else {
                            viewHolder.bind(mosaicableItem)
                        }
                    }

                // The pivotal holder is bound after all other children; if the pivotal idea is not
                // among the visible children, nothing extra is bound.
                pivotalHolder?.run {
                    bind(pivotalAdIdea)
                }
            }
        }

        /**
         * This adds a zero-sized horizontal guideline at a fractional position of the
         * ConstraintLayout and records its id in rowIds[positionAt], so rowIds must have room for
         * that index.
         */
        protected fun putPercentGuidelineAtPosition(
            constraintLayout: ConstraintLayout,
            percent: Float,
            positionAt: Int, rowIds: IntArray
        ) {
            val context = constraintLayout.context
            val guideline = Guideline(context).also {
                it.id = Utils.generateViewId()
            }

            ConstraintLayout.LayoutParams(0, 0).also {
                it.orientation = ConstraintSet.HORIZONTAL
                it.guidePercent = percent
                constraintLayout.addView(guideline, it)
                rowIds[positionAt] = guideline.id
            }
        }

        /**
         * This returns the running total of items[0..position], e.g. [20, 30, 50] at position 1
         * gives 50; a negative position gives 0 and a position past the end throws.
         */
        protected fun getPercent(items: FloatArray, position: Int): Float {
            var percent = 0f
            if (position >= 0) {
                (0..position).forEach {
                    percent += items[it]
                }
            }
            return percent
        }

        protected fun prepareAndAddView(
            viewGroup: ViewGroup,
            viewHolder: BaseViewHolder<IAdIdea>,
            layoutParams: LayoutParams,
            adIdea: IAdIdea,
            gridAdIdea: GridAdIdea
        ) {
            viewHolder.itemView.let { view ->
                if (adIdea is BaseAdIdea) {
                    // In an inner-top grid the item's own position is cleared, unless it is an
                    // image with no item row height and the grid has no row details.
                    if (gridAdIdea.position == IAdIdea.Position.INNER_TOP && (adIdea !is ImageAdIdea || layoutParams.rowsHeight != null || gridAdIdea.rowDetails != null)) {
                        adIdea.clearPosition()
                    }
                    // Only z-index and transparent-background styles are handled here; other
                    // styles are left for the holder's bind.
                    adIdea.styles.filter { it is ZIndexStyle || it is SpaceNormalBGColor }
                        .forEach { style ->
                            when (style) {
                                is ZIndexStyle -> {
                                    if (view is ZIndexApplicable) {
                                        view.setZIndex(style.getZIndex())
                                    } else {
                                        // Views without their own z-index support get an elevation
                                        // one above the style's index, e.g. index 2 gives z = 3.
                                        view.z = (style.getZIndex() * 1f) + 1
                                    }
                                }

                                is SpaceNormalBGColor -> {
                                    // Card views need their card background cleared, because a
                                    // plain background color would leave the card's own fill.
                                    if (view is CardView) {
                                        view.setCardBackgroundColor(Color.TRANSPARENT)
                                    } else {
                                        view.setBackgroundColor(Color.TRANSPARENT)
                                    }
                                }

                                else -> {}
                            }
                        }
                }

                viewGroup.addView(view, layoutParams)
            }
        }

        /**
         * Tables and view ideas supply their own heights; any other item must be a BaseAdIdea or
         * the cast throws.
         */
        protected open fun getCustomRowHeight(adIdea: IMosaicableItem): Float? {
            return when (adIdea) {
                is ITableLayoutElement -> adIdea.rowsHeight
                is ViewAdIdea -> adIdea.rowsHeightPercent
                else -> (adIdea as BaseAdIdea).rowsHeightPercent
            }
        }

        /**
         * The base hooks return null, leaving the layout's own height calculation, default row
         * height and aspect ratio in place.
         */
        protected open fun getCustomHeightCalculationFormula(): ((SynergyGridLayout, Int, LayoutParams) -> Int)? =
            null

        protected open fun getDefaultRowHeight(parentWidth: Int, gridAdIdea: GridAdIdea): Int? =
            null

        protected open fun getAspectRatio(): Float? = null

        /**
         * This picks a holder type from the idea's runtime type, checking the branches in order,
         * so an idea matching several types gets the first match; unknown ideas throw
         * IllegalArgumentException.
         */
        protected fun getView(
            gridItemAdViewHolder: GridItemAdViewHolder,
            idea: IAdIdea,
            parent: ViewGroup,
            sizeAvailableListener: GridItemAdViewHolder.OnPivotalSizeAvailableListener?,
            screenCommunication: ScreenCommunication?
        ): BaseViewHolder<*> {

            val screenCommunication = gridItemAdViewHolder.screenCommunication

            return when (idea) {
                is CarouselAdIdea -> {
                    CarouselViewHolder.newInstance(parent, screenCommunication, false)
                }

                is ImageAdIdea -> {
                    ImageAdViewHolder.newInstance(
                        parent,
                        screenCommunication,
                        sizeAvailableListener
                    )
                }

                is ObjectAdIdea -> {
                    AdObjectViewHolder.newInstance(
                        parent,
                        AdObjectViewHolder.getViewType(idea),
                        screenCommunication
                    )
                }

                is GridAdIdea -> {
                    // A nested grid takes its side margin and viewport height from the enclosing
                    // grid holder.
                    GridItemAdViewHolder.newInstance(
                        parent,
                        screenCommunication,
                        gridItemAdViewHolder.sideMarginPercent,
                        gridItemAdViewHolder.svmViewportHeight
                    )
                }

                is SingleItemAdIdea -> {
                    // Single items with VIDEO media type get a video holder, and all others get
                    // the generic single-item holder with no extra listener.
                    if (idea.mediaType == MediaType.VIDEO) {
                        VideoViewHolder.newInstance(parent, screenCommunication)
                    } else {
                        SingleItemAdIdeaViewHolder.newInstance(parent, screenCommunication, null)
                    }
                }

                is DiagramTableLayoutElement -> DiagramItemViewHolder.newInstance(
                    parent,
                    screenCommunication
                )

                is GroupAdItem -> FiltersGroupSpace.newInstance(parent, screenCommunication)

                else -> throw IllegalArgumentException("Unknown idea $idea")
            }
        }

    }

    /**
     * This uses every base default: per-item percentages are scaled by column count and no default
     * row height is set.
     */
    private class NormalGridLayoutHelper : AbsGridLayoutHelper()

    private open class ColCountGridLayoutHelper : AbsGridLayoutHelper() {
        /**
         * Item percentages become fractions here, e.g. 50 becomes 0.5.
         */
        override fun getCustomRowHeight(adIdea: IMosaicableItem): Float? =
            super.getCustomRowHeight(adIdea)?.div(100f)

        /**
         * The default row height is the parent width times the column width percent times the row
         * height percent, e.g. 1080 px, 25 and 80 give 1080 × 0.25 × 0.8 = 216; a missing row
         * height percent counts as 100.
         */
        override fun getDefaultRowHeight(parentWidth: Int, gridAdIdea: GridAdIdea): Int? {
            val rowsHeightPercent = gridAdIdea.rowsHeightPercent ?: 100f
            val columnsWidth = gridAdIdea.getColumnsWidth() * 0.01f
            val widthScale = rowsHeightPercent / 100f

            return (parentWidth * columnsWidth * widthScale).roundToInt()
        }

        override fun getAspectRatio(): Float? = 1f

    }

    /**
     * This behaves exactly like the normal helper; only the compatibility check tells the two
     * apart.
     */
    private class FlexibleGridLayoutHelper : AbsGridLayoutHelper()

    /**
     * This keeps the column-count default row height formula and aspect ratio of 1 but drops
     * per-item row heights, so every item uses the default row height.
     */
    private class ColCountFlexibleGridLayoutHelper : ColCountGridLayoutHelper() {

        override fun getDefaultRowHeight(parentWidth: Int, gridAdIdea: GridAdIdea): Int? {
            val rowsHeightPercent = gridAdIdea.rowsHeightPercent ?: 100f
            val columnsWidth = gridAdIdea.getColumnsWidth() * 0.01f
            val widthScale = rowsHeightPercent / 100f

            return (parentWidth * columnsWidth * widthScale).roundToInt()
        }

        override fun getCustomRowHeight(adIdea: IMosaicableItem): Float? = null

    }

}
