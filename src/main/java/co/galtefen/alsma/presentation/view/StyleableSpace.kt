/*
 * Grid placeholder view that records the margins and padding it is given before passing them to
 * the apply delegates. When the grid reports the column width through onSpaceWidthCalculated, the
 * recorded values are applied again with that width. getMargins and getPadding return them as
 * given.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.presentation.view.containers.grid.GridSpace
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate

/**
 * Blank cell of a table grid that keeps the slot of an element without a field. Unlike a Space it
 * can draw a background and take margins and padding. It starts invisible; the table makes the
 * spaces of non-flexible elements visible.
 */
class StyleableSpace @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle), MarginStyleable, PaddingStyleable, GridSpace {

    /**
     * Left, top, right, bottom order as passed in; null until the matching apply call runs, which
     * makes onSpaceWidthCalculated skip it.
     */
    private var margins: Array<ElementSpace?>? = null
    private var padding: Array<ElementSpace?>? = null

    init {
        // INVISIBLE rather than GONE, so the space still takes its place in layout.
        visibility = INVISIBLE
    }

    override fun applyMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        margins = arrayOf(left, top, right, bottom)
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    override fun applyPadding(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        padding = arrayOf(left, top, right, bottom)
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    override fun onSpaceWidthCalculated(width: Int) {
        // Margins and padding given relative to the column are applied again with its width.
        padding?.let { ApplyPaddingDelegate.applyPadding(this, it[0], it[1], it[2], it[3], width) }
        margins?.let { ApplyMarginsDelegate.applyMargins(this, width, it[0], it[1], it[2], it[3]) }
    }

    /**
     * Returns the stored array itself, so callers see later changes and can modify it.
     */
    override fun getMargins() = margins
    override fun getPadding() = padding
}
