/*
 * Builds container view holders for a structured table, styling each new holder's background and
 * then handing it to the presenter's setup delegates. The base factory creates the holder, then
 * onProvideViewHolder styles it. Real matrix tables first get a transparent color. Drawable
 * forming styles then replace the background; the tile color is the fallback when there are none.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate
import co.galtefen.alsma.presentation.view.DrawableGenerator

open class StructuredTableContainersFactory(
    params: List<TableParameter>,
    aPresenter: StructuredTablePresenter,
    viewType: IViewType<*>,
    parameters: Parameters,
    tableRowLayout: TableParameter?
) : ContainersFactory(params, aPresenter.elementViewFactory, viewType, parameters) {

    val presenter = aPresenter
    /**
     * First TableTileColor among the view type's styles, or null when there is none.
     */
    val tileColorStyle: TableTileColor? = viewType.styles.find { it is TableTileColor } as? TableTileColor
    private val isRealMatrixStyle = viewType.styles.any { it is RealMatrixStyle }

    // Fully transparent background for real matrix styled tables
    private val realMatrixColor = TableTileColor("#00ffffff")
    /**
     * Null when no row layout is given; used only when the view type has no drawable styles of its
     * own.
     */
    private val _drawableFormingStyles = tableRowLayout?.styles?.filterIsInstance<DrawableFormingStyle>()

    override fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int,
        screenCommunication: ScreenCommunication?,
        aDescriptorCLS: String?
    ): BaseContainerViewHolder {
        return super.provideViewHolder(parent, viewType, screenCommunication, aDescriptorCLS).also {
            onProvideViewHolder(parent = parent, aVH = it, aViewType = viewType)
        }
    }

    fun onProvideViewHolder(parent: ViewGroup, aVH: BaseContainerViewHolder, aViewType: Int) {
        // Applied first, so a later background drawable or tile color can still override the
        // transparent color.
        if (isRealMatrixStyle) {
            realMatrixColor.applyStyle(aVH)
        }
        // A non-null but empty per-type list skips the row layout fallback and leads to the tile
        // color.
        val drawableStyles = getDrawableFormingStyles(aViewType) ?: _drawableFormingStyles

        if (!drawableStyles.isNullOrEmpty())
            aVH.setBackgroundDrawable(DrawableGenerator.fromStyles(parent.context, drawableStyles))
        else
            tileColorStyle?.applyStyle(aVH)

        // Delegates run last, so they see the fully styled holder.
        presenter.getDelegates(ISetupViewHolderDelegate::class.java).forEach {
            it.setupViewHolder(aVH)
        }

    }

}
