/*
 * Builds the child views of one group container into a SynergyGroupLayout. create clears the
 * layout and hands off to layoutGroup. layoutGroup sets fixed density-scaled padding, asks the
 * element view provider for one view per container element, applies each element's z-index style
 * and pairs every view with grid layout params. The views are collected first, passed as a whole
 * to handleFieldsWithParentFields, and only then added to the layout in element order.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewProvider
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableContainerLayoutCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.presentation.view.containers.SynergyGroupLayout
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout

class GroupContainerLayoutCreator(elementViewProvider: IElementViewProvider) : TableContainerLayoutCreator(elementViewProvider) {

    override fun create(
        container: TableElementsContainer,
        synergyLayout: ViewGroup,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler
    ) {
        // Clearing first keeps a rebuilt container from stacking new children on top of those from
        // an earlier call. The cast below throws if the given layout is not a SynergyGroupLayout.
        synergyLayout.removeAllViews()
        layoutGroup(container, synergyLayout as SynergyGroupLayout, aParentMediaItemInfoHolder, formEventsHandler)
    }

    fun layoutGroup(
        container: TableElementsContainer,
        synergyGroupLayout: SynergyGroupLayout,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler
    ) {
        val viewType = container.viewType

        val topMargin = container.tableParam.styles.firstOrNull { style ->
            style is TopMarginStyle
        }?.let {
            (it as? TopMarginStyle)?.asDimension?.value
        } ?: (viewType as? StructuredTableViewType)?.getTopMargin(container.tableParam.supportedDisplayType) ?: viewType.topMargin
        val innerMargin = (container.tableParam.styles
            .find { style -> style is InnerMarginStyle }
                as? InnerMarginStyle)?.value
            ?: (viewType as? StructuredTableViewType)?.getInnerMargin(container.tableParam.supportedDisplayType) ?: viewType.innerMargin
        val res = synergyGroupLayout.context.resources
        val metrics = res.displayMetrics
        val density = metrics.density
        // Padding is 3dp above and below and 2dp at the sides, truncated to whole pixels; at
        // density 2.0 that gives 6px top and bottom and 4px left and right.
        val topSpace = (3 * density).toInt()
        val non_content_space = (2 * density).toInt()

        synergyGroupLayout.setPadding(non_content_space, topSpace, non_content_space, topSpace)

        val elements = container.elements

        val viewsForAdd: MutableList<Pair<View, SynergyGridLayout.LayoutParams>> = mutableListOf()
        for (i in elements.indices) {
            val element = elements[i]
            val elementView = viewProvider.provideElementView(
                element, synergyGroupLayout, aParentMediaItemInfoHolder, formEventsHandler
            )
            // Elements for which the provider returns no view are dropped, so positions in
            // viewsForAdd need not match positions in elements.
            if (elementView != null) {
                // Only the first ZIndexStyle counts. Views that implement ZIndexApplicable take
                // the value as is. Any other view gets it as elevation plus one, so a z-index of 2
                // becomes z = 3f.
                element.styles.firstOrNull { style ->
                    style is ZIndexStyle
                }?.let { zIndexStyle ->
                    (zIndexStyle as? ZIndexStyle)?.getZIndex()?.let { zIndex ->
                        when (elementView) {
                            is ZIndexApplicable -> elementView.setZIndex(zIndex)
                            else -> elementView.z = zIndex + 1f
                        }
                    }
                }
                checkSpaceFillBG(elementView, element)
                checkSpaceMarginPaddingStyles(elementView, element)

                // The four leading arguments are zero for every element; only the row height and
                // the flexible and auto-width flags differ between elements.
                val layoutParams = SynergyGridLayout.LayoutParams(
                    0, 0, 0, 0,
                    element.rowsHeight,
                    element.isFlexible,
                    element.isAutoWidth,
                )


                viewsForAdd.add(elementView to layoutParams)
            }
        }
        // Running this before any addView lets it work on the full set of collected views and
        // params at once.
        handleFieldsWithParentFields(viewType, viewsForAdd)
        viewsForAdd.forEach {
            synergyGroupLayout.addView(
                it.first, it.second
            )
        }

    }
}
