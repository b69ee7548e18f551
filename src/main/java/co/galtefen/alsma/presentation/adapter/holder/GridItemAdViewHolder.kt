/*
 * Binds a grid ad into a SynergyGridLayout. A GridLayoutHelper from GridLayoutHelperProvider lays
 * out the children, and the holder keeps the child view holders. Rebinding the same item instance
 * then only rebinds those holders instead of laying the grid out again. newInstance computes a
 * cell width from the parent and the side margins and stores it in a companion field shared by
 * every instance; calculateSpecificHeight later reads that field, so it depends on newInstance
 * having run. clear() forwards to each child holder that is Clearable.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.form.style.HideThisItemStyle
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.HeaderTopStyle
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.grid.GridLayoutHelper
import co.galtefen.alsma.presentation.adapter.holder.grid.GridLayoutHelperProvider
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener
import co.galtefen.alsma.presentation.view.containers.ZoomableContainer
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.DeviceUtils

/**
 * The constructor is private, so holders are built only through newInstance, which supplies the
 * computed cell width.
 */
class GridItemAdViewHolder private constructor(internal val parentViewGroup: ViewGroup,
                                               itemView: View,
                                               sideMarginPercent: Float,
                                               internal val width: Int,
                                               internal val svmViewportHeight: SynergyDimension?,
                                               screenCommunication: ScreenCommunication?
) :
        BaseViewHolder<GridAdIdea>(itemView, screenCommunication), Clearable, IMediaContainerViewHolder {

    /**
     * The value is stored halved, while newInstance doubles the full value to cover both borders;
     * passing 5 stores 2.5 here and gives a 10% border there.
     */
    internal val sideMarginPercent = sideMarginPercent / 2
    /**
     * Both casts throw unless the inflated root is a ZoomableContainer and the layout has a
     * SynergyGridLayout with id synergy_grid_root.
     */
    internal val synergyGridLayout: SynergyGridLayout = itemView.findViewById<View>(R.id.synergy_grid_root) as SynergyGridLayout
    internal val zoomRoot = itemView as ZoomableContainer

    internal var mediaContainerClickListener: IMediaContainerClickListener? = null
    internal var clickListener: IClickableClickListener? = null
    internal var activityClickListener: IActivityClickListener? = null
    /**
     * The list is created empty on the first bind and never replaced, so it persists across binds;
     * the rebind path and clear() walk it.
     */
    internal var viewHolders: MutableList<RecyclerView.ViewHolder>? = null
        private set
    private var currentItem: GridAdIdea? = null
    private var layoutHelper: GridLayoutHelper? = null
    private var mLastWidth: Int = 0

    /**
     * isHeaderTop and isFullWidth are recomputed from the item styles on every bind, so a flag
     * never carries over from a previous item.
     */
    internal var isHeaderTop = false
    internal var isFullWidth = false

    override fun setClickListener(clickListener: IClickableClickListener?) {
        this.clickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        this.activityClickListener = activityClickListener
    }

    override fun setMediaContainerClickListener(clickListener: IMediaContainerClickListener?) {
        mediaContainerClickListener = clickListener
    }

    override fun resetMediaContainerClickListener() {
        mediaContainerClickListener = null
    }

    override fun bind(item: GridAdIdea) {
        // This compares references, so an equal but distinct instance counts as changed and
        // triggers a full layout.
        val itemChanged = item !== currentItem
        synergyGridLayout.setAdSpaceMainGrid(item.position == IAdIdea.Position.MAIN_GRID)
        synergyGridLayout.setViewportHeight(svmViewportHeight)
        synergyGridLayout.setParentViewGroup(parentViewGroup)
        currentItem = item
        mLastWidth = 0

        isFullWidth = item.styles.firstOrNull { it is FullWidthStyle } != null
        isHeaderTop = item.styles.firstOrNull { it is HeaderTopStyle } != null

        if (viewHolders == null) {
            viewHolders = ArrayList()
        }

        // An existing helper is replaced only when the provider reports it incompatible with the
        // item; with no helper yet, one is always created.
        layoutHelper?.let { helper ->
            if (!GridLayoutHelperProvider.isLayoutHelperCompatible(helper, item)) {
                layoutHelper = GridLayoutHelperProvider.provideLayoutHelper(item)
            }
        } ?: let {
            layoutHelper = GridLayoutHelperProvider.provideLayoutHelper(item)
        }

        if (itemChanged) {
            // This line receives the holder itself, so the helper can reach the grid layout, the
            // listeners and the child holder list.
            layoutHelper?.layoutGrid(item, this)
        } else {
            // Same item again: rebind the existing child holders to the visible children
            val visibleChildren: List<IAdIdea> = item.getChildren().filter {
                it.styles.none { style ->
                    style is HideThisItemStyle
                }
            }

            viewHolders?.let { viewHolders ->
                viewHolders.map { it as BaseViewHolder<Any> }.withIndex().forEach {

                    it.value.bind(visibleChildren[it.index])
                }
            }
        }
    }

    /**
     * Only the children are cleared; the list, the listeners and the current item stay for the
     * next bind.
     */
    override fun clear() {
        if (viewHolders != null) {
            for (holder in viewHolders!!) {
                if (holder is Clearable) {
                    (holder as Clearable).clear()
                }
            }
        }
    }

    interface OnPivotalSizeAvailableListener {
        fun onSizeAvailable(size: Size)
    }

    companion object {
        /**
         * Each newInstance call overwrites this shared value, so heights always use the width of
         * the most recently created holder.
         */
        private var cellWidth: Int = 0

        fun newInstance(
                viewGroup: ViewGroup,
                screenCommunication: ScreenCommunication?,
                sideMarginPercent: Float,
                svmViewportHeight: SynergyDimension?
        ): GridItemAdViewHolder {

            val screenWidth = DeviceUtils.getScreenSize(viewGroup.context).x
            // With a screen width of 1080 and a margin of 5, the border is 1080*5/100*2 = 108; if
            // the parent measures 1000, the cell width is 892.
            val borderSize = (screenWidth * sideMarginPercent / 100 * 2).toInt()
            cellWidth = viewGroup.measuredWidth - borderSize
            // attachToRoot is false because the RecyclerView attaches the view itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_ad_grid, viewGroup, false)
            return GridItemAdViewHolder(viewGroup, view, sideMarginPercent, cellWidth, svmViewportHeight, screenCommunication)
        }

        // Width share of the first column, given in percent
        fun getColCountStyleSpanSize(width: Int, gridAdIdea: GridAdIdea): Float? {
            // This returns null unless col-count style is set; otherwise it takes the first column
            // percent of the width, so width 1000 and first column 40 give 400f.
            return if (!gridAdIdea.isColCountStyle) null else width * (gridAdIdea.getColumns()!!.first() * 0.01f)
        }

        /**
         * A layout resource id is unique among resources, so it serves as this holder's view type.
         */
        fun getViewType(): Int {
            return R.layout.item_ad_grid
        }

        fun calculateSpecificHeight(context: Context, gridAdIdea: GridAdIdea): Int {

            // Every child is cast to ViewAdIdea, so any other child type throws here.
            val ideaChildren: List<ViewAdIdea> = gridAdIdea.getChildren().map { it as ViewAdIdea }

            val sortedIdeas = ideaChildren
                    .sortedBy { it.startRow() }

            return calculateSpecificHeightInner(context, sortedIdeas)
        }

        private fun calculateSpecificHeightInner(context: Context, ideas: List<ViewAdIdea>): Int {
            var height = 0

            val sortedIdeas = ideas
                    .sortedWith(Comparator { idea1, idea2 ->

                        var compare = idea1.startRow().compareTo(idea2.startRow())

                        if (compare == 0) {
                            val occupied1 = idea1.getOccupiedRows() * -1
                            val occupied2 = idea2.getOccupiedRows() * -1

                            compare = occupied1.compareTo(occupied2)
                        }

                        compare
                    })

            val rowOccupiers = HashSet<Int>()

            // HashSet.add returns false for a row already seen, so only the first, tallest idea
            // per start row survives.
            val uniqueRowIdeas = sortedIdeas.filter {
                rowOccupiers.add(it.startRow())
            }

            uniqueRowIdeas.forEach {

                // With rowsHeightPercent 25 and cellWidth 892, rowSize is 223 px; without a
                // percent, the default dimension is used.
                val rowSize: Int = it.rowsHeightPercent?.let { percent ->
                    (percent / 100f * cellWidth).toInt()
                } ?: context.resources.getDimensionPixelSize(R.dimen.item_grid_ad_ides_default_row_size)

                val occupiedRows = it.getOccupiedRows()

                // An idea occupying 2 rows of 223 px adds 446 to the total.
                height += rowSize * occupiedRows
            }

            return height
        }
    }
}
