/*
 * Takes the ad idea and the holder to fill together, so the layout logic stays outside the holder
 * and is chosen per grid kind.
 */
package co.galtefen.alsma.presentation.adapter.holder.grid

import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder

/**
 * Lays out the grid of a grid ad idea in its view holder; one helper per kind of grid.
 */
interface GridLayoutHelper {
    fun layoutGrid(gridAdIdea: GridAdIdea, gridItemAdViewHolder: GridItemAdViewHolder)
}
