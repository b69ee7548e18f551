/*
 * A view implementing this interface is handed one FittingType value to lay out its elements.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingType

/**
 * A view whose elements take the fitting that [ElementsFittingType] sets.
 */
interface FittingTypeStyleable : ModularStyles {
    fun apply(value: ElementsFittingType.FittingType)
}
