/*
 * Builds the grid for one table container by clearing the target layout and then setting up the
 * SynergyGridLayout's padding, columns, rows and row heights from the container and its table
 * styles. For each element it asks the view provider for a view and applies its z-index,
 * background, margin/padding and alignment styles. Each view is then wrapped in grid layout params
 * built from that element's dimension. Fields whose parent field is among the built views are
 * attached to the parent's form entity rather than placed in the grid. The remaining views are
 * added in start-row order.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.MarginStyle
import co.galtefen.alsma.data.model.form.style.PaddingStyle
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.ad.GridColumnsStyle
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.IViewSizeStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.presentation.view.StyleableSpace
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout

import timber.log.Timber

/**
 * Subclasses can change how parent and child fields are merged, and can call layout directly with
 * an already-cast grid.
 */
open class TableContainerLayoutCreator(protected val viewProvider: IElementViewProvider) : ITableContainerLayoutCreator {
    override fun create(container: TableElementsContainer,
                        synergyLayout: ViewGroup,
                        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
                        formEventsHandler: IFormEventsHandler) {
        // Clearing first makes repeated calls rebuild the grid instead of adding a second set of
        // children.
        synergyLayout.removeAllViews()
        // The cast is unchecked, so any ViewGroup other than a SynergyGridLayout throws a
        // ClassCastException here.
        layout(container, synergyLayout as SynergyGridLayout, aParentMediaItemInfoHolder, formEventsHandler)
    }

    protected fun layout(container: TableElementsContainer,
                         synergyGridLayout: SynergyGridLayout,
                         aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
                         formEventsHandler: IFormEventsHandler) {
        Timber.d("TableContainerLayoutCreator start: elements.size =${container.elements.size}")

        // Each margin is looked up in order: an explicit style on the table params first, then the
        // structured view type for the supported display type, then the view type's default.
        val viewType = container.viewType

        //region Top Margin
        val topMargin: Float? = container.tableParam.styles.firstOrNull { it is TopMarginStyle }
                ?.let { it as TopMarginStyle }?.asDimension?.value
                ?: (viewType as? StructuredTableViewType)?.getTopMargin(container.tableParam.supportedDisplayType)
                ?: viewType.getTopMargin()
        //endregion

        //region Inner Margin
        val sidesInnerMargin: Float? = container.tableParam.styles.firstOrNull { it is InnerMarginStyle }
                ?.let { (it as InnerMarginStyle).value }
                ?: (viewType as? StructuredTableViewType)?.getInnerMargin(container.tableParam.supportedDisplayType)
                ?: viewType.getInnerMargin()
        //endregion

        //region margins
        synergyGridLayout.setTopPaddingPercent(sidesInnerMargin?.times(0) ?: 4f)
        // Because the inner margin is multiplied by zero, top and side padding are 0 whenever an
        // inner margin resolves and 4 only when all three lookups give null.
        synergyGridLayout.setSidePaddingPercent(sidesInnerMargin?.times(0) ?: 4f)
        //endregion

        val columns: FloatArray = (container.columns ?: floatArrayOf(100f))
        val occupiedRows = container.occupiedRows

        // A container without columns gets one column of width 100f.
        synergyGridLayout.setColumns(columns)
        synergyGridLayout.setRowCount(occupiedRows)
        synergyGridLayout.setDefaultRowHeight(0)
        // Only the presence of a GridColumnsStyle is passed on; its contents are not read here.
        synergyGridLayout.setGridColumnsStyle(container.tableParam.styles.any { it is GridColumnsStyle })
        synergyGridLayout.setRowDetails(container.rowDetails)
        // Row heights already on the grid are kept, so only the first layout on a given grid takes
        // the table's rowsHeight.
        if (synergyGridLayout.getGridRowsHeight() == null) {
            synergyGridLayout.setGridRowsHeight(container.tableParam.rowsHeight)
        }
        synergyGridLayout.setHasSvmHeightDefinitionAlgoVerStandard(container.tableParam.hasSvmHeightDefinitionAlgoVerStandard())

        val elements = container.elements
        val layoutParams = ArrayList<Pair<View, SynergyGridLayout.LayoutParams>>()
        // dimensionsArray is read with the same index as elements, so it must be at least as long
        // and hold GridAdIdea.Dimension entries, or the cast throws.
        for (i in 0 until elements.size) {
            val element = elements[i]
            val dimension = container.dimensionsArray[i] as GridAdIdea.Dimension

            val view: View? = viewProvider.provideElementView(element, synergyGridLayout,
                    aParentMediaItemInfoHolder, formEventsHandler)
            // When the provider returns null the element is skipped and gets no grid entry.
            view?.let { v ->
                (element.styles.firstOrNull { it is ZIndexStyle } as ZIndexStyle?)?.let {
                    // Views that handle z-index themselves get the raw value; any other view gets
                    // it as elevation plus one, so a z-index of 2 gives z = 3f.
                    if (v is ZIndexApplicable)
                        v.setZIndex(it.getZIndex())
                    else
                        v.z = it.getZIndex() + 1f
                }

                //region фикс отсутствия отрисовки BG для StyleableSpace
                checkSpaceFillBG(v, element)
                //endregion

                //region фикс отсутствия margins and paddings для StyleableSpace
                checkSpaceMarginPaddingStyles(v, element)
                //endregion

                val gridLayoutParams = SynergyGridLayout.LayoutParams(dimension.top, dimension.left, dimension.height,
                        dimension.width, element.rowsHeight, element.isFlexible, element.isAutoWidth)
                // An element with -1 as its start span or start row is marked as having no fixed
                // grid position.
                gridLayoutParams.setPositionLessView(element.startSpan() == -1 || element.startRow() == -1)
                gridLayoutParams.setOverriddenHeight(-1)
                // Only views judged by canViewResizeFlexibleRow may grow a flexible row.
                gridLayoutParams.setCanResizeFlexibleRow(canViewResizeFlexibleRow(v))
                val hAlignStyle = element.styles.firstOrNull { it is HAlignStyle } as? HAlignStyle
                val vAlignStyle = element.styles.firstOrNull { it is VAlignStyle } as? VAlignStyle
                // Gravity is set only when the horizontal and vertical align values produce one,
                // so otherwise the params keep their default.
                TextAlign.Align(hAlignStyle?.value, vAlignStyle?.value).gravity
                        ?.let { gridLayoutParams.setGravity(it) }
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // The view's own margins are copied across because addView replaces its layout
                    // params with the grid params.
                    gridLayoutParams.leftMargin = it.leftMargin
                    gridLayoutParams.rightMargin = it.rightMargin
                    gridLayoutParams.topMargin = it.topMargin
                    gridLayoutParams.bottomMargin = it.bottomMargin
                }
                layoutParams.add(Pair(v, gridLayoutParams))
            }
        }

        // This must run before the views are added so that child fields taken out of the list
        // never reach the grid.
        handleFieldsWithParentFields(viewType, layoutParams)

        // sortedBy is stable, so views that start on the same row keep their element order.
        layoutParams
                .sortedBy { it.second.startRow }
                .forEach { synergyGridLayout.addView(it.first, it.second) }

        Timber.d("TableContainerLayoutCreator end: synergyGridLayout.childrens =${synergyGridLayout.childCount}")
    }

    protected open fun handleFieldsWithParentFields(viewType: IViewType<*>, viewsToAdd: MutableList<Pair<View, SynergyGridLayout.LayoutParams>>) {
        //take out the fields that have a parent field (unless the parent is a radio control without the filtrable
        // classification) and add their form entities as children of the parent's form entity
        viewsToAdd.filter {
            // A view without a fields-container tag or model gets 0, which counts as having no
            // parent.
            val parentFieldId = (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.model?.parentFieldId
                    ?: 0L
            return@filter if (parentFieldId != 0L) {
                // The parent is searched only among the views built for this container.
                val parentFormView = (viewsToAdd.firstOrNull { (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.model?.let { it.id == parentFieldId } ?: false }?.first?.tag as? FieldsContainerLayout.FieldsContainerTag)
                // A child stays in the grid only when its parent is a radio control without the
                // "filtrable" classification. If no parent view is found, this test is true and
                // the child is still taken out.
                !(parentFormView?.formView?.model?.typeName == FormFieldModel.TypeName.RADIO_CONTROL && !parentFormView.formView.model.hasClassification("filtrable"))
            } else false
        }
                .onEach { viewsToAdd.remove(it) }
                .forEach {
                    // The parent lookup is repeated for each child. When a parent is found, the
                    // child's form entity is forced non-null and throws if it is missing.
                    val parentFieldId = (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.model?.parentFieldId
                    (viewsToAdd.firstOrNull { (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.model?.let { it.id == parentFieldId } ?: false }?.first?.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.formEntity?.addChild((it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.formEntity!!)
                }
    }

    /**
     * The background styles go to spaces and to view groups with no children; a space is also made
     * visible unless its element is flexible.
     */
    protected fun checkSpaceFillBG(aView: View, aElement: ITableLayoutElement) {
        if (aView is StyleableSpace || (aView is ViewGroup && aView.childCount == 0)) {
            if (aView is StyleableSpace && !aElement.isFlexible) {
                (aView as StyleableSpace).setVisibility(ViewGroup.VISIBLE)
            }

            DrawableGenerator.applyBackgroundStyles(aView, aElement.styles)
        }
    }

    /**
     * Only the first margin or padding style in the element's styles is applied, so a space that
     * has both gets just one of them.
     */
    protected fun checkSpaceMarginPaddingStyles(aView: View, aElement: ITableLayoutElement) {
        if (aView !is StyleableSpace) {
            return
        }
        aElement.styles.firstOrNull { it is MarginStyle || it is PaddingStyle }?.let {
            if (it is PaddingStyle) {
                it.applyStyle(aView as PaddingStyleable)
            } else {
                (it as MarginStyle).applyStyle(aView as MarginStyleable)
            }
        }
    }

    /**
     * Spaces, image form views, and view groups that are empty or hold a single ImageView cannot
     * resize a flexible row. The one exception is a view group whose height is set from a style.
     */
    private fun canViewResizeFlexibleRow(
            aView: View
    ): Boolean {
        return when {
            aView is StyleableSpace -> false
            aView is ViewGroup
                    && (aView.childCount == 0
                    || (aView.childCount == 1 && aView.getChildAt(0) is ImageView))
                    && !(aView is IViewSizeStyleable
                    && (aView as IViewSizeStyleable).isSetHeightFromStyle()) -> false
            (aView.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView is ImageFormView -> false
            else -> true
        }
    }
}
