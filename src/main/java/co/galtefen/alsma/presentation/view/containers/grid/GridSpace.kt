package co.galtefen.alsma.presentation.view.containers.grid

import co.galtefen.alsma.data.model.form.style.ElementSpace

/**
 * Implemented by views whose margins and padding depend on container width; those values can only
 * be resolved once that width is known.
 */
interface GridSpace {

    /**
     * An array of synergy margins that would be applied to the view once the relevant container
     * calculates its width and ready to apply other size dependable properties
     */
    fun getMargins(): Array<ElementSpace?>?

    /**
     * An array of synergy paddings that would be applied to the view once the relevant container
     * calculates its width and ready to apply other size dependable properties
     */
    fun getPadding(): Array<ElementSpace?>?

    /**
     * It is called when the container calculates its width and ready to apply other size
     * dependable properties
     */
    fun onSpaceWidthCalculated(width: Int)
}
